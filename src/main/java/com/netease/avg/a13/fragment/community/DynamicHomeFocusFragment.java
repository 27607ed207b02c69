package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import butterknife.BindView;

/**
 * The community page of the users and topics one follows, a tab of the main screen: the feed of
 * recent topics over the whole page, with no bar of its own nor the feed's (their back arrows would
 * close the app).
 */
public class DynamicHomeFocusFragment extends BaseFragment {
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    private RecentlyTopicFragment mListFragment;

    @SuppressLint("ValidFragment")
    public DynamicHomeFocusFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feed's page has a bar with a back arrow of its own, for when it opens as a screen.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                if (f instanceof RecentlyTopicFragment) {
                    ((View) v.findViewById(R.id.ic_back).getParent()).setVisibility(View.GONE);
                }
            }
        }, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_home_focus_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStaBars != null && getActivity() != null) {
            ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStaBars.setLayoutParams(layoutParams);
        }
        if (mSwipeRefreshLayout != null) {
            // The list below has its own pull-to-refresh.
            mSwipeRefreshLayout.setEnabled(false);
        }
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.focus_container);
        if (fragment instanceof RecentlyTopicFragment) {
            mListFragment = (RecentlyTopicFragment) fragment;
        } else {
            mListFragment = new RecentlyTopicFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.focus_container, mListFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public String setClassName() {
        return "DynamicHomeFocusFragment";
    }

    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void scrollToTop() {
        if (mListFragment != null) {
            mListFragment.scrollToTop();
        }
    }
}
