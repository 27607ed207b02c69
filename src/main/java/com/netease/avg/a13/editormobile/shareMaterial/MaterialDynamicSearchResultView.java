/*
 * Shows search results for shared material as pages in a pager under a tab strip, with the kind of
 * search set by the searchType passed to the constructor. The constructor builds six result views
 * that share the context, this listener and that type, but only the main result view goes into the
 * list the pager's adapter reads; the other views are reached only through the page-change switch,
 * which starts their searches when a page is selected. goSearch hands a keyword to the main view,
 * and each result callback reschedules one shared runnable that reapplies the tab titles and
 * reselects a page 100 ms later. onDetachedFromWindow cancels any pending run of that runnable.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.fragment.dynamic.ResultCollectionView;
import com.netease.avg.a13.fragment.dynamic.ResultListener;
import com.netease.avg.a13.fragment.dynamic.ResultNovelView;
import com.netease.avg.a13.fragment.dynamic.ResultProductView;
import com.netease.avg.a13.fragment.dynamic.ResultTopicThemeView;
import com.netease.avg.a13.fragment.dynamic.ResultUserView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ResultListener so that the child result views, which get this instance in their
 * constructors, report their results back here.
 */
public class MaterialDynamicSearchResultView extends LinearLayout implements ResultListener{
    private Fragment mFragment;
    private NoScrollViewPager mViewPager;
    private SimpleViewPagerIndicator mTabs;
    private RelativeLayout mSearchNav;
    private View mSearchNavLine;
    private Adapter mAdapter;
    private Handler mHandler;
    private Runnable mUpdateTitleBarRunnable;
    private List<View> mViewList = new ArrayList<>();
    private MaterialResultMainView mResultMainView;
    private ResultUserView mUserListView;
    private ResultProductView mResultGameView;
    private ResultNovelView mResultNovelView;
    private ResultTopicThemeView mTopicListView;
    private ResultCollectionView mResultCollectionView;
    /**
     * These colours are passed in this order to mTabs.setTextColor in the constructor, before the
     * titles are set.
     */
    private static int COLOR_TEXT_NORMAL = 0xff333333;
    private static int COLOR_TEXT_UN_SELECT = 0xff999999;
    /**
     * The constructor replaces this array with a one-element array holding "话题", and userMain
     * later overwrites element 0 with "综合".
     */
    private String[] mTitles = {"综合", "用户", "作品", "话题"};
    /**
     * Holds the last page that onPageSelected recorded, and the title runnable reads it to restore
     * that page; for search type 2 it starts at 2.
     */
    private int mLastPos = 0;
    private int mFromType;
//    1:导航页搜索  2:发小说的话题搜索

    public long mClickSearchTime;

    public MaterialDynamicSearchResultView(Context context, Fragment fragment, int searchType) {
        super(context);
        mFragment = fragment;
        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.dynamic_novel_search_result_layout, this);
        mViewPager = findViewById(R.id.viewpager);
        mTabs = findViewById(R.id.tabs);
        mSearchNav = findViewById(R.id.search_nav);
        mSearchNavLine = findViewById(R.id.search_nav_line);
        // The search nav bar and its divider line are hidden for every search type.
        mSearchNav.setVisibility(GONE);
        mSearchNavLine.setVisibility(GONE);

        mFromType = searchType;
        // Every result view gets the same listener and type, and only the main view also receives
        // the fragment.
        mResultMainView = new MaterialResultMainView(getContext(), mFragment, this, mFromType);
        mUserListView = new ResultUserView(getContext(), this, mFromType);
        mResultGameView = new ResultProductView(getContext(), this, mFromType);
        mResultNovelView = new ResultNovelView(getContext(), this, mFromType);
        mTopicListView = new ResultTopicThemeView(getContext(), this, mFromType);
        mResultCollectionView = new ResultCollectionView(getContext(), this, mFromType);
        if (mFromType == 2) {
            mSearchNav.setVisibility(GONE);
            mSearchNavLine.setVisibility(GONE);
            mLastPos = 2;
        }
        // The tab titles are reduced to one entry, and mViewList gets one page in the next lines.
        mTitles = new String[1];
        mTitles[0] = "话题";
        mViewList.add(mResultMainView);
        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);
        // Keeps up to four pages on each side of the current one attached instead of destroyed.
        mViewPager.setOffscreenPageLimit(4);
        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        mHandler = new Handler();
        // One runnable is shared by every result callback, so reposting it replaces any refresh
        // that is still pending; its null checks let it run after fields are cleared.
        mUpdateTitleBarRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTabs != null && mTitles != null && mViewPager != null) {
                    mTabs.setTitles(mTitles);
                    // Copies mLastPos before the first setCurrentItem call, because selecting page
                    // 0 runs onPageSelected, which overwrites mLastPos with 0.
                    int curPos = mLastPos;
                    if (mFromType == 2) {
                        mViewPager.setCurrentItem(2);
                    }else {
                        mViewPager.setCurrentItem(0);
                        mViewPager.setCurrentItem(curPos);
                    }
                }
            }
        };

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Scroll progress from the pager moves the tab indicator, so the tabs follow a
                // drag.
                mTabs.scroll(position, positionOffset);
            }

            // Recolours the tab, records the position, then starts a search on the view mapped to
            // that page. The mapping for type 0 differs from the one for other types, and for type
            // 0 page 4 starts both the game and the novel searches.
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
                mLastPos = position;
                if (mFromType == 0) {
                    switch (position) {
                        // Page 0 starts nothing here because the main view is searched directly
                        // through goSearch(keyword).
                        case 0:
                            break;
                        case 1:
                            mTopicListView.goSearch();
                            break;
                        case 2:
                            mResultCollectionView.goSearch();
                            break;
                        case 3:
                            mUserListView.goSearch();
                            break;
                        case 4:
                            mResultGameView.goSearch();
                            mResultNovelView.goSearch();
                            break;
                        case 5:
                            mResultNovelView.goSearch();
                            break;
                        default:
                            break;
                    }
                }else {
                    switch (position) {
                        case 0:
                            break;
                        case 1:
                            mResultGameView.goSearch();
                            break;
                        case 2:
                            mResultNovelView.goSearch();
                            break;
                        case 3:
                            mTopicListView.goSearch();
                            break;
                        case 4:
                            mResultCollectionView.goSearch();
                            break;
                        case 5:
                            mUserListView.goSearch();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Posting makes this run after the constructor returns; it turns off swiping and selects
        // page 2 for search type 2.
        if (mFromType == 2) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setScroll(false);
                    mViewPager.setCurrentItem(2);
                }
            });
        }
    }

    @Override
    public void goPos(int pos) {
        // Jumps to the page without smooth scrolling, and any exception from the pager is caught
        // with no action.
        try {
            mViewPager.setCurrentItem(pos, false);
        }catch (Exception e) {

        }
    }

    /**
     * Pages come from mViewList by index and the page object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    public class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pagerView = mViewList.get(position);
            // If adding the view throws, the error is logged and the view is still returned as the
            // page object.
            try {
                container.addView(pagerView);
            }catch (Exception e) {
                L.error("Dynamic Search", "Exeception " + e);
            }
            return pagerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the view found by position in mViewList rather than the object argument,
            // which is the same view.
            container.removeView(mViewList.get(position));
        }

    }

    /**
     * Only the main view searches immediately; the other views search when their page is selected.
     */
    public void goSearch(String keyword) {
        mClickSearchTime = System.currentTimeMillis();
        mResultMainView.goSearch(keyword);
    }

    @Override
    public void userResult(int result) {
        // Removing the callback before posting collapses several callbacks that arrive within 100
        // ms into one title refresh; the result argument is not consulted.
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    @Override
    public void gameResult(int result) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    @Override
    public void novelResult(int result) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    @Override
    public void collectionResult(int result) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    @Override
    public void userMain(int result) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            // Unlike the other callbacks, this one also resets the first tab title to "综合" before
            // scheduling the refresh.
            mTitles[0] = "综合";
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    @Override
    public void topicResult(int result) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending title refresh so it does not touch the tabs or pager after the view
        // leaves the window.
        if (mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
        }
    }
}
