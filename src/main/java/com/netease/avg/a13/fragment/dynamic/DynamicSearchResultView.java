/*
 * Hosts a tabbed search-results screen: a view pager whose pages are search-result views, with a
 * tab strip kept in step with the pager. The constructor picks the page order and the tab labels
 * from fromType and from the user's team-chat switch, so labels and pages stay aligned by index.
 * goSearch hands a new key to every page, but only the main page searches at once. The others run
 * their own goSearch() when their tab is selected. Each page reports back through the
 * ResultListener callbacks, which schedule a debounced refresh of the tab titles and current page.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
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
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passed as the listener to every result page it creates, so each page's results arrive back here
 * through the callbacks below.
 */
public class DynamicSearchResultView extends LinearLayout implements ResultListener {
    private static int COLOR_TEXT_NORMAL = 0xff333333;
    private static int COLOR_TEXT_UN_SELECT = 0xff999999;
    private Handler mHandler;
    private Runnable mUpdateTitleBarRunnable;
    private NoScrollViewPager mViewPager;
    private SimpleViewPagerIndicator mTabs;
    private Adapter mAdapter;
    private ResultMainView mResultMainView;
    private ResultProductView mResultGameView;
    private ResultUserView mUserListView;
    private ResultNovelView mResultNovelView;
    private ResultTopicThemeView mTopicListView;
    private ResultCollectionView mResultCollectionView;
    private ResultTeamchatView mResultTeamchatView;
    private RelativeLayout mSearchNav;
    private View mSearchNavLine;
    /**
     * Set to the wall-clock time of the last goSearch call.
     */
    public  long mClickSearchTime;
    /**
     * Branches below treat 0 and 2 specially; any other value takes the general layout.
     */
    private int       mFromType   = 0;
    /**
     * Pages in pager order; the adapter serves these exact instances and never creates new ones.
     */
    private List<View> mViewList = new ArrayList<View>();
    /**
     * Replaced in every branch of the constructor, so these four labels are never shown.
     */
    private String[] mTitles = {"综合", "用户", "作品", "话题"};
    private Fragment                      mFragment;

    public DynamicSearchResultView(Context context, Fragment fragment, int fromType) {
        super(context);
        mFragment = fragment;
        LayoutInflater.from(context).inflate(R.layout.dynamic_novel_search_result_layout, this);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        mTabs = (SimpleViewPagerIndicator) findViewById(R.id.tabs);
        mSearchNav = (RelativeLayout)findViewById(R.id.search_nav);
        mSearchNavLine = findViewById(R.id.search_nav_line);
        mFromType = fromType;
        mResultMainView = new ResultMainView(getContext(), mFragment, this, mFromType);
        mUserListView = new ResultUserView(getContext(), this, mFromType);
        mResultGameView = new ResultProductView(getContext(), this, mFromType);
        mResultTeamchatView = new ResultTeamchatView(getContext(), this, mFromType);
        mResultNovelView = new ResultNovelView(getContext(), this, mFromType);
        mTopicListView = new ResultTopicThemeView(getContext(), this, mFromType);
        mResultCollectionView = new ResultCollectionView(getContext(), this, mFromType);
        // For fromType 2 the search nav is hidden and the remembered position starts at 2. The
        // posted runnable further down pins the pager to the literature page.
        if(mFromType == 2){
            mSearchNav.setVisibility(GONE);
            mSearchNavLine.setVisibility(GONE);
            mLastPos = 2;
        }
        // Page order here must match the six labels one for one, since the tab strip and the pager
        // share indices.
        if(mFromType == 0) {
            mTitles = new String[]{"综合", "话题", "合集", "用户", "作品", "文学"};
            mViewList.add(mResultMainView);
            mViewList.add(mTopicListView);
            mViewList.add(mResultCollectionView);
            mViewList.add(mUserListView);
            mViewList.add(mResultGameView);
            mViewList.add(mResultNovelView);
        }else {
            // The switch is read once here and again in onPageSelected. Both reads must agree, or
            // titles, pages and the position-to-title map drift apart.
            int uid = CommonUtil.getUserId();
            if (AppTokenUtil.getTeamChatSwitch(uid) == 1) {
                mTitles = new String[]{"综合", "作品", "群聊", "文学", "话题", "合集", "用户"};
            } else {
                mTitles = new String[]{"综合", "作品", "文学", "话题", "合集", "用户"};
            }
            // With the switch on there are seven pages and team chat sits at index 2, pushing
            // literature to 3. With it off there are six and literature is at 2.
            mViewList.add(mResultMainView);
            mViewList.add(mResultGameView);
            if (AppTokenUtil.getTeamChatSwitch(uid) == 1) {
                mViewList.add(mResultTeamchatView);
            }
            mViewList.add(mResultNovelView);
            mViewList.add(mTopicListView);
            mViewList.add(mResultCollectionView);
            mViewList.add(mUserListView);
        }
        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);
        // Keeps up to four pages on each side alive. With six or seven pages, most stay attached
        // and keep their results while the user switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        mHandler = new Handler();
        // Runs after result callbacks, debounced by them. It reapplies the titles and re-selects a
        // page so the tab strip matches the pager.
        mUpdateTitleBarRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTabs != null && mTitles != null && mViewPager != null) {
                    mTabs.setTitles(mTitles);
                    // Copied before the pager moves, because selecting item 0 fires onPageSelected
                    // and overwrites mLastPos with 0.
                    int lastPos = mLastPos;
                    if(mFromType == 2) {
                        mViewPager.setCurrentItem(mViewList.indexOf(mResultNovelView));
                    }else{
                        // Moving to 0 and then back makes the pager report lastPos as newly
                        // selected when it is not 0. onPageSelected then runs that tab's goSearch
                        // again.
                        mViewPager.setCurrentItem(0);
                        mViewPager.setCurrentItem(lastPos);
                    }
                }
            }
        };
        // Tab-strip scrolling follows the pager. Each selection records the position and starts
        // the search for the page just shown.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                mTabs.scroll(arg0, arg1);
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
                mLastPos = position;
                // Indices follow the fromType 0 list above. Case 0 is the main page, which already
                // searched in goSearch.
                if(mFromType == 0) {
                    switch (position) {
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
                            break;
                        case 5:
                            mResultNovelView.goSearch();
                            break;
                    }
                }else{
                    // The map rebuilds the same title order used for the pages, minus index 0.
                    // Example: with team chat off, position 2 maps to "文学", so the literature page
                    // searches. With it on, position 2 is "群聊" and the team-chat page searches
                    // instead.
                    Map<Integer, String> map = new HashMap<>();
                    int userId = CommonUtil.getUserId();
                    if (AppTokenUtil.getTeamChatSwitch(userId) == 1) {
                        map.put(1,"作品");
                        map.put(2,"群聊");
                        map.put(3,"文学");
                        map.put(4,"话题");
                        map.put(5,"合集");
                        map.put(6,"用户");
                    }else{
                        map.put(1,"作品");
                        map.put(2,"文学");
                        map.put(3,"话题");
                        map.put(4,"合集");
                        map.put(5,"用户");
                    }
                    String title = map.get(position);
                    // Position 0 (the main page) has no entry, and so does any position beyond the
                    // map, so nothing is searched.
                    if(TextUtils.isEmpty(title)){
                        return;
                    }
                    switch (title){
                        case "作品":
                            mResultGameView.goSearch();
                            break;
                        case "话题":
                            mTopicListView.goSearch();
                            break;
                        case "用户":
                            mUserListView.goSearch();
                            break;
                        case "文学":
                            mResultNovelView.goSearch();
                            break;
                        case "群聊":
                            mResultTeamchatView.goSearch();
                            break;
                        case "合集":
                            mResultCollectionView.goSearch();
                            break;
                        default:

                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Posted so it runs after the constructor returns. Swiping is turned off and the pager is
        // pinned to the literature page of the list built above.
        if(mFromType == 2) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setScroll(false);
                    mViewPager.setCurrentItem(mViewList.indexOf(mResultNovelView));
                }
            });
        }
    }

    /**
     * Last selected pager index, updated in onPageSelected and used by the title-refresh runnable
     * to restore the page.
     */
    private int mLastPos = 0;

    /**
     * Serves the prebuilt views from mViewList by position. isViewFromObject compares identity
     * because the returned key is the view itself.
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
            View v = mViewList.get(position);
            try{
                // addView throws if the view still has a parent. The error is logged, and the same
                // view is still returned as the page key.
                container.addView(v);

            }catch (Exception e){
                L.error("Dynamic Search", "Exeception " + e);
            }
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page view only. The instance stays in mViewList and is reattached if
            // the page comes back within range.
            container.removeView(mViewList.get(position));
        }
    }

    @Override
    public void collectionResult(int num) {
        if(mTitles!=null) {
            if (mHandler != null && mUpdateTitleBarRunnable != null) {
                mHandler.removeCallbacks(mUpdateTitleBarRunnable);
                mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
            }
        }
    }

    @Override
    public void gameResult(int num) {
        if(mTitles!=null) {
            if (mHandler != null && mUpdateTitleBarRunnable != null) {
                mHandler.removeCallbacks(mUpdateTitleBarRunnable);
                mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
            }
        }
    }

    /**
     * Only the main page searches immediately. The other pages just receive the key through
     * clearSearch, and their search starts when onPageSelected calls their goSearch().
     */
    public void goSearch(String key){
        mClickSearchTime = System.currentTimeMillis();
        mResultMainView.goSearch(key);
        mResultGameView.clearSearch(key);
        mResultTeamchatView.clearSearch(key);
        mResultNovelView.clearSearch(key);
        mUserListView.clearSearch(key);
        mTopicListView.clearSearch(key);
        mResultCollectionView.clearSearch(key);
    }

    @Override
    public void novelResult(int num) {
        if(mTitles!=null) {
            if (mHandler != null && mUpdateTitleBarRunnable != null) {
                mHandler.removeCallbacks(mUpdateTitleBarRunnable);
                mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending title refresh so it does not touch the pager after the view leaves the
        // window.
        if (mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
        }
    }

    @Override
    public void topicResult(int num) {
        if(mTitles!=null) {
            if (mHandler != null && mUpdateTitleBarRunnable != null) {
                mHandler.removeCallbacks(mUpdateTitleBarRunnable);
                mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
            }
        }
    }

    @Override
    public void userMain(int num) {
        if(mTitles!=null) {
            if (mHandler != null && mUpdateTitleBarRunnable != null) {
                // Writes the first label back to "综合" before scheduling the same debounced refresh
                // as the other callbacks.
                mTitles[0] = "综合";
                mHandler.removeCallbacks(mUpdateTitleBarRunnable);
                mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
            }
        }
    }

    @Override
    public void userResult(int num) {
        if(mTitles!=null) {
            if (mHandler != null && mUpdateTitleBarRunnable != null) {
                mHandler.removeCallbacks(mUpdateTitleBarRunnable);
                mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
            }
        }
    }

    @Override
    public void goPos(final int pos) {
        try {
            mViewPager.setCurrentItem(pos, false);
        }catch (Exception e){

        }
    }
}
