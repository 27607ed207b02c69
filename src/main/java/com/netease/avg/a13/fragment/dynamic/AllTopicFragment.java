/*
 * Shows topic themes as tabs over a view pager, with one TopicListFragment page per theme that is
 * non-null and has a positive id. Themes come either from the constructor with a starting tab, or,
 * when none are given, from the theme-category endpoint in one request of up to 500. Tab titles
 * are cut to 12 characters and use the same filter as the pages, so title index matches page
 * index. bindData posts the pager setup to mHandler, and onDestroyView removes it if it has not
 * yet run. EventBus is registered in onViewCreated and unregistered in onDestroyView.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.TopicThemeListBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AllTopicFragment extends BaseFragment {
    public class Adapter extends FragmentStatePagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to the fixed title when there is no title for this index.
            if (mTitles.size() > position) {
                return mTitles.get(position);
            }
            return "自然";
        }

        @Override
        public int getCount() {
            // The page count comes from mViewList, which bindData builds; before then the pager
            // has no pages.
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }
    }

    @BindView(R.id.tabs)
    public A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.viewpager)
    public FixBugViewpager mViewPager;

    @BindView(R.id.title_text)
    public TextView mTitle;

    private Adapter mAdapter;
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mViewList = new ArrayList<>();
    private int mPosition;

    public List<TopicThemeListBean.DataBean> mListBeans = new ArrayList<>();

    /**
     * Shows the loading view, then fetches themes from offset 0 with limit 500. On failure it
     * hides the loading view and shows the load-failure state. A null result or null data leaves
     * the loading view showing.
     */
    private void loadDataList() {
        showLoadingView(500);
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(500));
        OkHttpManager.getInstance().getAsyn("http://site.example/avg-portal-api/topic/theme/category",
                params,
                new ResultCallback<TopicThemeListBean>() {
                    @Override
                    public void onFailure(String msg) {
                        dismissLoadingView();
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(TopicThemeListBean result) {
                        if (result != null && result.getData() != null) {
                            dismissLoadingView();
                            showEmptyView(false);
                            for (TopicThemeListBean.DataBean dataBean : result.getData()) {
                                if (dataBean != null && dataBean.getId() > 0) {
                                    // Example: a 15-character name becomes its first 12
                                    // characters; names of 12 characters or fewer are kept whole.
                                    if (dataBean.getName().length() > 12) {
                                        mTitles.add(dataBean.getName().substring(0, 12));
                                    } else {
                                        mTitles.add(dataBean.getName());
                                    }
                                }
                            }
                            mListBeans.clear();
                            mListBeans.addAll(result.getData());
                            // A fetched list always opens on the first tab.
                            mPosition = 0;
                            bindData();
                        }
                    }
                });
    }

    @SuppressLint("ValidFragment")
    public AllTopicFragment(List<TopicThemeListBean.DataBean> listBeans, int position) {
        if (listBeans != null) {
            for (TopicThemeListBean.DataBean dataBean : listBeans) {
                if (dataBean != null && dataBean.getId() > 0) {
                    if (dataBean.getName().length() > 12) {
                        mTitles.add(dataBean.getName().substring(0, 12));
                    } else {
                        mTitles.add(dataBean.getName());
                    }
                }
            }
            mListBeans.addAll(listBeans);
        }
        mPosition = position;
    }

    @SuppressLint("ValidFragment")
    public AllTopicFragment() {
    }

    private Runnable mBindDateRunnable;

    private void bindData() {
        // Built as a field so onDestroyView can remove it if it is still queued.
        mBindDateRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable runs later, so it stops if the fragment has been removed or
                // detached or its views are no longer bound.
                if (!isAdded() || isDetached() || mViewPager == null) {
                    return;
                }
                try {
                    // Each run rebuilds every page as a new TopicListFragment, so calling bindData
                    // again replaces the earlier pages.
                    mViewList.clear();
                    for (TopicThemeListBean.DataBean dataBean : mListBeans) {
                        if (dataBean != null && dataBean.getId() > 0) {
                            mViewList.add(new TopicListFragment(dataBean.getId(), 0));
                        }
                    }
                    // The child fragment manager is used because the pages live inside this
                    // fragment. Exceptions during setup are swallowed, leaving the pager as it
                    // was.
                    mAdapter = new Adapter(getChildFragmentManager());
                    mViewPager.setAdapter(mAdapter);
                    mTabs.setViewPager(mViewPager);
                    // Keeps one page on each side of the current page alive.
                    mViewPager.setOffscreenPageLimit(1);
                    mViewPager.setCurrentItem(mPosition, true);
                } catch (Exception e) {

                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mBindDateRunnable);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_topic_layout, container, false);
    }

    @OnClick(R.id.ic_back)
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDateRunnable != null) {
            mHandler.removeCallbacks(mBindDateRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Sizes the status-bar spacer to the real status-bar height. On API 21 and below it also
        // gets a solid background color.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= 21) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        CommonUtil.boldText(mTitle);
        // Themes given to the constructor are bound directly; otherwise they are fetched.
        if (mListBeans.size() > 0) {
            bindData();
        } else {
            loadDataList();
        }
        // Tapping the empty view retries the fetch only while no themes are held.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListBeans.size() <= 0) {
                    loadDataList();
                }
            }
        });
    }

    @Override
    public String setClassName() {
        // Besides returning the page path, it sets the log page type fields as a side effect.
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_search_theme";
        return "http://site.example/topic/search/theme/";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankDataLoadedEvent event) {
        if (event != null) {
            dismissLoadingViewDelay(200);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区搜索主题");
        mPageParamBean.setPageUrl("/topic/search/theme");
        mPageParamBean.setPageDetailType("topic_search_theme");
        mPageParamBean.setPageType("COMMUNITY");
    }
}
