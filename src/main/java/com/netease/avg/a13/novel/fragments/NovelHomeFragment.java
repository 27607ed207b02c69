/*
 * Shows the novel home screen: a title, a tab strip over a pager of five NovelHomeAllFragment
 * pages, a create button shown only while logged in, and an income row whose visibility depends on
 * a network result. Setup happens in onViewCreated, which builds the pages, attaches the pager
 * adapter and indicator, sizes the status bar, applies the login state and starts the income
 * request. The fragment registers with EventBus there and unregisters in onDestroy, and a
 * LoginChangeEvent re-applies the create button's visibility. Clicks on the back, create and
 * income views all go to click(), which picks the action by view id.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.NovelIncomeBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class NovelHomeFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.create_novel)
    public RelativeLayout mCreateButton;
    @BindView(R.id.novel_income)
    public LinearLayout mInComeLl;
    @BindView(R.id.title_text)
    public TextView mTitle;

    /**
     * Holds the pages in tab order; the adapter reads this list directly, so its order must match
     * the titles in getPageTitle.
     */
    private List<BaseFragment> mViewList = new ArrayList<BaseFragment>();
    private Adapter mAdapter;
    /**
     * Only the value 6 has an effect, opening the pager on the second tab; the no-argument
     * constructor leaves it at 0, so the first tab shows.
     */
    private int mType;

    @SuppressLint("ValidFragment")
    public NovelHomeFragment() {
    }

    @SuppressLint("ValidFragment")
    public NovelHomeFragment(int type) {
        mType = type;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_novel_home, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // Cleared first because onViewCreated runs again whenever the view is recreated, and would
        // otherwise append a second set of five pages.
        mViewList.clear();
        // Guarded because the fragment instance outlives its view, so it may still be registered
        // from an earlier view; EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each page gets a status value: position 0 uses the no-argument constructor, 1 uses 0, 2
        // uses 2, 3 uses 1 and 4 uses -1, so the value does not follow the position.
        NovelHomeAllFragment allFragment = new NovelHomeAllFragment();
        NovelHomeAllFragment createFragment = new NovelHomeAllFragment(0);
        NovelHomeAllFragment publishFragment = new NovelHomeAllFragment(2);
        NovelHomeAllFragment waitingFragment = new NovelHomeAllFragment(1);
        NovelHomeAllFragment failFragment = new NovelHomeAllFragment(-1);
        mViewList.add(allFragment);
        mViewList.add(createFragment);
        mViewList.add(publishFragment);
        mViewList.add(waitingFragment);
        mViewList.add(failFragment);
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(10);
        // The indicator reads the page count and titles from the pager, so the adapter must be set
        // before this call.
        mTabs.setViewPager(mViewPager);
        // Example: new NovelHomeFragment(6) selects position 1, the page built with 0; any other
        // type leaves position 0 selected.
        if (mType == 6) {
            mViewPager.setCurrentItem(1);
        }
        // mStatusBar comes from the base class and may be absent; when present it is sized to the
        // device's status-bar height, and on API 21 and below it also gets a solid background
        // colour.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        // Same check as in the LoginChangeEvent handler, so the button is correct on first display
        // and after any later login change.
        if (AppTokenUtil.hasLogin()) {
            mCreateButton.setVisibility(View.VISIBLE);
        } else {
            mCreateButton.setVisibility(View.GONE);
        }
        loadNovelInCome();
    }

    @OnClick({R.id.create_novel, R.id.novel_income, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.create_novel:
                NovelCreateNovelFragment fragment = new NovelCreateNovelFragment();
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.novel_income:
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new NovelIncomeFragment());
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions it has not yet added to the fragment
     * manager, so mViewList must be filled before the adapter is attached.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "全部";
            }
            if (position == 1) {
                return "新建";
            }
            if (position == 2) {
                return "已发布";
            }
            if (position == 3) {
                return "审核中";
            }
            if (position == 4) {
                return "审核不通过";
            }
            // Positions past 4 fall back to the first title.
            return "全部";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (AppTokenUtil.hasLogin()) {
            // Runs on the main thread because of ThreadMode.MAIN, so the view can be changed
            // directly here.
            mCreateButton.setVisibility(View.VISIBLE);
        } else {
            mCreateButton.setVisibility(View.GONE);
        }
    }

    private void loadNovelInCome() {
        // Logged-out users make no request, so the income row keeps the visibility the layout
        // gives it.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        String url = "http://host.example/editor-api/novel/income";
        HashMap<String, String> params = new HashMap<>();
        // Only the first page of results is asked for; the check below uses nothing but the
        // totals.
        params.put("offset", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelIncomeBean>() {
            @Override
            public void onResponse(NovelIncomeBean response) {
                // The update is skipped when the body or its data is missing, the base-class
                // handler is null or the fragment is no longer added; otherwise the view change is
                // posted through mHandler instead of being applied inside the callback.
                if (response != null && response.getData() != null && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Either total above zero shows the row: income 0 with 3 readers shows
                            // it, while 0 and 0 hides it.
                            if (response.getData().getTotalIncome() > 0 || response.getData().getTotalReader() > 0) {
                                mInComeLl.setVisibility(View.VISIBLE);
                            } else {
                                mInComeLl.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failure goes to the base class's loadDataFail; the income row is not touched.
                loadDataFail();
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("角色榜");
        mPageParamBean.setPageUrl("/rankList#character");
        mPageParamBean.setPageDetailType("rank_list");
        mPageParamBean.setPageType("WEBSITE");
    }
}
