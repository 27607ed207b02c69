/*
 * Shows the user's level page: a header with experience progress, level numbers and an optional ad
 * banner, followed by a list of experience missions. loadData starts two independent loads: the
 * level data, read from a local cache on a worker thread and fetched from the network at the same
 * time, and one slideshow banner, skipped while AVG.sTeenStatus is positive. Both results go into
 * shared fields (mMyLevelDataBean, mBannerBean) that the header and item holders read when the
 * adapter binds, and mLoadData makes the network result win over a late cached one. Scrolling
 * restyles the title bar and rechecks whether the banner impression should be logged, and
 * pull-to-refresh reloads after a one-second delay.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.MyLevelDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.LevelUpDialog;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The generic argument is the mission type handed to dataArrived as list items; the header instead
 * binds the whole DataBean held in mMyLevelDataBean.
 */
public class MyLevelFragment extends BasePageRecyclerViewFragment<MyLevelDataBean.DataBean.MissionBean> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    @BindView(R.id.title_text)
    public TextView mTitle;
    @BindView(R.id.title_text_1)
    public TextView mTitle1;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Running total of every dy seen by the scroll listener, compared against 164 sp to choose the
     * title bar style.
     */
    private int mHadScrollY = 0;
    private LayoutInflater mInflater;
    private Runnable mProgressRunnable;
    private boolean mHadDoAnimation = false;
    /**
     * True while the progress animation is stepping, so a rebind in that window does not overwrite
     * the animated value.
     */
    private boolean mInProgress;
    /**
     * Experience value currently drawn by the animation; it grows by one sixtieth of the target
     * per step.
     */
    private float exp = 0.0f;
    /**
     * First banner of the last successful ad response, or null when the response had none.
     */
    private BannerBean.DataBean mBannerBean;
    /**
     * Ad view of the most recently bound header; doAdShow measures its on-screen position.
     */
    public ImageView mBaseActivityAd;
    /**
     * Whether the impression was already logged for the current page visit; doAdShow(true) clears
     * it.
     */
    private boolean mAdShowed;
    /**
     * Set once the network level data arrives; after that a cached result is dropped, and only
     * then is the header progress bar filled.
     */
    private boolean mLoadData;
    private Runnable mReloadDataRunnable;
    /**
     * Profile values from the constructor, shown in the header as they are and never fetched by
     * this class.
     */
    private String mNameString;
    private String mIconString;
    private String mIconAttachmentString;
    private int mIconVip;
    private LevelUpDialog mLevelUpDialog;
    /**
     * Latest level data, from cache or network; while null the adapter reports no header.
     */
    private MyLevelDataBean.DataBean mMyLevelDataBean;

    /**
     * Logs at most one impression for the banner per page visit; newPage true resets the flag, as
     * onResume and a new banner do. It returns quietly until a header has been bound and a banner
     * exists. If sp2px gives 66 px, an ad with top at y=10 and height 40 ends at 50 and is not
     * logged, while at y=30 it ends at 70, which is at least 66, so it is logged once.
     */
    public void doAdShow(boolean newPage) {
        if (newPage) {
            mAdShowed = false;
        }
        if (mBaseActivityAd == null || mAdShowed || mBannerBean == null) {
            return;
        }
        int[] location = new int[2];
        mBaseActivityAd.getLocationInWindow(location);
        // Report the ad impression once it is visible below the title bar
        if (location[1] + mBaseActivityAd.getHeight() >= CommonUtil.sp2px(getActivity(), 50 + 16)) {
            mAdShowed = true;
            if (mBannerBean != null) {
                // The ad-specific fields are set on the object returned by copyPageParamBean
                // instead of on mPageParamBean directly.
                PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                pageParamBean.setPageDetailLocationName(mBannerBean.getBoardName());
                pageParamBean.setFromAdName(mBannerBean.getPhotoName());
                pageParamBean.setPhotoName(mBannerBean.getPhotoName());
                pageParamBean.setIsAdPage(1);
                // The logger takes a list, so the single banner is wrapped in a one-element list.
                List<BannerBean.DataBean> banners = new ArrayList<>();
                banners.add(mBannerBean);
                A13LogManager.getInstance().doAdsShowNew(pageParamBean, banners);
            }
        }
    }

    /**
     * With this constructor the name and icon fields stay null, so the header shows no name.
     */
    @SuppressLint("ValidFragment")
    public MyLevelFragment() {}

    /**
     * The values are kept only in fields, not in fragment arguments; the lint suppression covers
     * this non-default constructor.
     */
    @SuppressLint("ValidFragment")
    public MyLevelFragment(String name, String icon, String iconAttachment, int iconVip) {
        mNameString = name;
        mIconString = icon;
        mIconAttachmentString = iconAttachment;
        mIconVip = iconVip;
    }

    @OnClick(R.id.ic_back)
    public void click(View v) {
        if (v.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_level_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "http://app.example/me/level";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout relativeLayout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        relativeLayout.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return relativeLayout;
    }

    @Override
    public void initRecyclerView() {
        mLimit = 15;
        EventBus.getDefault().register(this);

        mInflater = LayoutInflater.from(getActivity());
        // A failure in status bar styling is swallowed so that the rest of the setup still runs.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((WrapContentLinearLayoutManager) mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The spacer gets the status bar's height so the header content sits below the status bar.
        ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(layoutParams);

        setTitle("我的等级", true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        if (mSwipeRefreshLayout != null) {
            // The spinner's end target, start offset and trigger distance all use 300 px, so a
            // pull must travel 300 px before onRefresh fires.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF7CC0"));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Without a context sp2px cannot convert the threshold, so scroll events after
                // detaching are ignored.
                if (getContext() == null) {
                    return;
                }
                // For example, scrolling down 100 and then 80 gives 180; if 164 sp converts to 164
                // px, 180 is past it and the white solid bar with the dark back icon is shown,
                // while scrolling back up lowers the total below the threshold and restores the
                // transparent style.
                mHadScrollY = mHadScrollY + dy;
                // Switch the title bar to its solid style once the header has scrolled away
                if (mHadScrollY >= CommonUtil.sp2px(getContext(), 164)) {
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                    mTitle.setTextColor(Color.parseColor("#333333"));
                    mStaBars.setAlpha(1);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mTitle1.setVisibility(View.VISIBLE);
                } else {
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mTitle1.setVisibility(View.INVISIBLE);
                }
                // Each scroll step rechecks the ad position; once the impression is logged this
                // returns straight away.
                doAdShow(false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Wraps reLoadData so an exception thrown while reloading cannot escape from the handler
        // callback.
        mReloadDataRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    reLoadData();
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * Removing the pending runnable before posting debounces refresh gestures, so several pulls
     * within one second lead to a single reLoadData. Nothing happens before initRecyclerView has
     * created the runnable or while there is no handler.
     */
    private void doReloadData() {
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
            mHandler.postDelayed(mReloadDataRunnable, 1000);
        }
    }

    @Override
    public void loadData() {
        loadMyLevel();
        loadAdInfo();
    }

    private void loadAdInfo() {
        // While the teen status is positive no banner is requested and mBannerBean keeps its
        // previous value.
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/slideshow/location/17", paramsMap, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                // Only the first banner of the response is used; an empty or missing list clears
                // it.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mBannerBean = response.getData().get(0);
                } else {
                    mBannerBean = null;
                }
                // View work is posted to the handler, and the attached check is repeated inside
                // because the fragment can detach before the runnable runs.
                if (mHandler != null && isAdded() && !isDetached()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mAdapter != null) {
                                // Rebinding the whole list lets the header show or hide the new
                                // banner; doAdShow(true) then allows an impression for it.
                                mAdapter.notifyDataSetChanged();
                                doAdShow(true);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Starts the cached read on a new thread and the network request at the same time; both feed
     * dataArrived with the mission list.
     */
    private void loadMyLevel() {
        // Show cached data first while the fresh request is running
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads what saveNetUrlData stores below under the same checked URL, so the cache
                // holds the last successful network response.
                final MyLevelDataBean myLevelDataBean = CommonUtil.getNetUrlData(MyLevelDataBean.class, CommonUtil.checkUrl("http://app.example/avg-portal-api/user/level/my"), getActivity(), true);
                if (myLevelDataBean != null && myLevelDataBean.getData() != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If the network result has already been delivered, the older cached
                            // one is dropped.
                            if (mLoadData) {
                                return;
                            }
                            mReloadData = true;
                            mMyLevelDataBean = myLevelDataBean.getData();
                            dataArrived(mMyLevelDataBean.getMission());
                        }
                    });
                }
            }
        });
        thread.start();
        HashMap<String, String> paramsMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/user/level/my", paramsMap, new ResultCallback<MyLevelDataBean>() {
            @Override
            public void onResponse(MyLevelDataBean response) {
                // The network path sets mLoadData, which blocks later cached results and unlocks
                // the progress bar fill in the header.
                if (response != null && response.getData() != null) {
                    mReloadData = true;
                    mLoadData = true;
                    mMyLevelDataBean = response.getData();
                    dataArrived(mMyLevelDataBean.getMission());
                    // A level-up shows a dialog, posted to the handler and with any exception
                    // swallowed; otherwise an unread gain is toasted, for example exp 120 and
                    // prevExp 100 give "+20".
                    if (mMyLevelDataBean.getLevelUp() == 1) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mLevelUpDialog = new LevelUpDialog(getActivity(), mMyLevelDataBean.getLv(), mMyLevelDataBean.getPercentageRank());
                                        mLevelUpDialog.show();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    } else {
                        if (mMyLevelDataBean.getIsRead() == 0) {
                            ToastUtil.getInstance().toast("+" + (mMyLevelDataBean.getExp() - mMyLevelDataBean.getPrevExp()) + " 经验值");
                        }
                    }
                    // Stores the response so the next cached read on this page shows it first.
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://app.example/avg-portal-api/user/level/my"));
                } else {
                    // A response without data shows an empty list and leaves the cached copy as it
                    // was.
                    List<MyLevelDataBean.DataBean.MissionBean> list = new ArrayList<>();
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String e) {
                // Network failure is passed to the base class's loadDataFail.
                loadDataFail();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的等级");
        mPageParamBean.setPageUrl("/me/level");
        mPageParamBean.setPageDetailType("me_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onRefresh() {
        doReloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        doAdShow(true);
    }

    /**
     * Single-page adapter: a header once data exists, then the missions, with no footer and no
     * paging.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<MyLevelDataBean.DataBean.MissionBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return mMyLevelDataBean != null;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Position 0 is the header, so the mission index is the position minus one.
                MyLevelDataBean.DataBean.MissionBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView(mMyLevelDataBean);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Calls the empty loadMore above.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder baseRecyclerViewHolder = null;
            // View type 0 is the header and 2 the loading footer; 1 and any other type get the
            // mission item layout.
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(R.layout.user_level_header_layout, parent, false);
                    baseRecyclerViewHolder = new HeaderViewHolder(headerView);
                    break;
                case 2:
                    View footerView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    baseRecyclerViewHolder = new LoadMoreViewHolder(footerView);
                    break;
                case 1:
                default:
                    View itemView = mInflater.inflate(R.layout.user_level_task_item, parent, false);
                    baseRecyclerViewHolder = new ItemViewHolder(itemView);
                    break;
            }
            return baseRecyclerViewHolder;
        }

        @Override
        public void deleteOneItem(int key) {

            super.deleteOneItem(key);
        }
    }

    /**
     * Finds all header views once at creation; bindView fills them from the level data and the
     * fragment's profile fields.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public UserIconView mPersonIcon;
        public TextView mUserName;
        public TextView mUserExperience;
        public ProgressBar mProgressBar;
        public TextView mProgressInfo;
        public TextView mCurrentLv;
        public TextView mNextLv;
        public View mListTitleLayout;
        public TextView mListTitle;
        public View mGiftMore;
        public TextView mGiftMoreText;
        public ImageView mActivityAd;

        public HeaderViewHolder(View view) {
            super(view);
            mPersonIcon = view.findViewById(R.id.user_icon);
            mUserName = view.findViewById(R.id.user_name);
            mUserExperience = view.findViewById(R.id.user_experience);
            mProgressBar = view.findViewById(R.id.progress);
            mProgressInfo = view.findViewById(R.id.progress_info);
            mCurrentLv = view.findViewById(R.id.current_lv);
            mNextLv = view.findViewById(R.id.next_lv);
            mListTitleLayout = view.findViewById(R.id.list_title_layout);
            mListTitle = view.findViewById(R.id.list_title);
            mGiftMore = view.findViewById(R.id.gift_more);
            mGiftMoreText = view.findViewById(R.id.gift_more_text);
            mActivityAd = view.findViewById(R.id.activity_ad);
        }

        /**
         * Returns without binding when there is no data or the fragment is not attached.
         */
        public void bindView(final MyLevelDataBean.DataBean dataBean) {
            if (dataBean == null || getActivity() == null || !isAdded()) {
                return;
            }
            CommonUtil.boldText(mListTitle);
            CommonUtil.boldText(mUserName);
            mUserName.setText(mNameString);
            // No next level: show the bar as full at the current level
            if (dataBean.getNextLvExp() == 0) {
                // This changes the shared bean itself, so later binds see the adjusted values too.
                // For example exp 500 with nextLvExp 0 becomes 500/500, a full bar, needing 0 and
                // the same level shown on both sides.
                dataBean.setNextLvExp(dataBean.getExp());
                dataBean.setNextLv(dataBean.getLv());
            }
            // A default tip text is shown when the server sends none.
            if (TextUtils.isEmpty(dataBean.getActivityTips())) {
                mGiftMoreText.setText("额外奖励待领取");
            } else {
                mGiftMoreText.setText(dataBean.getActivityTips());
            }
            mPersonIcon.bindView(mIconString, mIconAttachmentString, mIconVip);
            // The animation runs at most once per fragment instance and only after network data; a
            // bind from cached data alone leaves the bar untouched.
            if (!mHadDoAnimation && mLoadData) {
                mInProgress = true;
                // Animate the progress bar in 60 steps up to the current experience
                mProgressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mProgressBar != null) {
                            // For exp 600 each step adds 10, so it stops after about 60 posts of 7
                            // ms, around 420 ms; with nextLvExp 1000, step 30 shows 300/1000,
                            // which is 30. When exp is 0 the first run goes straight to the final
                            // value, 0.
                            if (dataBean.getExp() > 0 && exp <= dataBean.getExp() - (dataBean.getExp() / 60f)) {
                                exp = exp + dataBean.getExp() / 60f;
                                if (mProgressRunnable != null && mHandler != null) {
                                    // The next step is posted before the bar is updated, so the
                                    // chain continues until the condition fails.
                                    mHandler.postDelayed(mProgressRunnable, 7);
                                }
                                mProgressBar.setProgress((int) ((exp / dataBean.getNextLvExp()) * 100));
                            } else {
                                mInProgress = false;
                                // The last step sets the exact final percentage and clears
                                // mInProgress, so later binds may set the bar directly.
                                mProgressBar.setProgress((int) (((float) dataBean.getExp() / dataBean.getNextLvExp()) * 100));
                            }
                        }
                    }
                };
                mHandler.post(mProgressRunnable);
                mHadDoAnimation = true;
            } else if (mLoadData && !mInProgress) {
                // After the animation has finished, rebinds set the final percentage directly.
                mProgressBar.setProgress((int) (((float) dataBean.getExp() / dataBean.getNextLvExp()) * 100));
            }
            // The remaining experience is nextLvExp minus exp, also shown in the collapsed title
            // bar.
            mUserExperience.setText(new StringBuilder("我的经验值：").append(dataBean.getExp()).append("        升级还需：").append(dataBean.getNextLvExp() - dataBean.getExp()));
            // mTitle1 belongs to the fragment's title bar and is visible only in its solid style.
            mTitle1.setText("升级还需：" + (dataBean.getNextLvExp() - dataBean.getExp()));
            mProgressInfo.setText(new StringBuilder().append(dataBean.getExp()).append("/").append(dataBean.getNextLvExp()));
            mCurrentLv.setText(new StringBuilder("Lv").append(dataBean.getLv()));
            mNextLv.setText(new StringBuilder("Lv").append(dataBean.getNextLv()));
            CommonUtil.setTopGradientBackground(mListTitleLayout, getActivity(), 12, "#FFFFFF");
            // Publishes this header's ad view so doAdShow can measure it.
            mBaseActivityAd = mActivityAd;
            // The ad view is hidden when there is no banner or it has no photo.
            if (mBannerBean == null || TextUtils.isEmpty(mBannerBean.getPhoto())) {
                mActivityAd.setVisibility(View.GONE);
            } else {
                mActivityAd.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadOriBigImg(getActivity(), mBannerBean.getPhoto(), mActivityAd);
                // The click reads mBannerBean when tapped, so it opens the banner current at that
                // moment.
                mActivityAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                        pageParamBean.setPageDetailLocationName(mBannerBean.getBoardName());
                        pageParamBean.setFromAdName(mBannerBean.getPhotoName());
                        pageParamBean.setIsAdPage(1);
                        CommonUtil.openUrl(getActivity(), mBannerBean.getUrl(), mBannerBean.getUrlType(), pageParamBean);
                    }
                });
            }
            // Opens the daily activity page at once when logged in; otherwise it hands the same
            // runnable to LoginManager.loginIn.
            mGiftMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runnable runnable1 = new Runnable() {
                        @Override
                        public void run() {
                            BaseFragment activityFragment = new TodayActMianFragment();
                            activityFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), activityFragment);
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        runnable1.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), runnable1);
                    }
                }
            });
        }
    }

    /**
     * Finds each mission row's views once; bindView fills them from one mission and the shared
     * level data.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mTaskIcon;
        public TextView mTaskName;
        public TextView mTaskNum;
        public TextView mGet;
        public View mLine;
        public TextView mBottom;
        public ImageView mBoostImg;

        public ItemViewHolder(View view) {
            super(view);
            mTaskIcon = view.findViewById(R.id.task_icon);
            mTaskName = view.findViewById(R.id.task_name);
            mTaskNum = view.findViewById(R.id.task_num);
            mGet = view.findViewById(R.id.get_key);
            mLine = view.findViewById(R.id.line);
            mBottom = (TextView) view.findViewById(R.id.list_bottom);
            mBoostImg = view.findViewById(R.id.boost_img);
        }

        public void bindView(final MyLevelDataBean.DataBean.MissionBean dataBean, int position) {
            // Returns early when the mission or views are missing, or when the fragment is
            // detached or has no adapter or level data.
            if (dataBean == null || mTaskIcon == null) {
                return;
            }
            if (!isAdded() || mAdapter == null || mMyLevelDataBean == null) {
                return;
            }
            // Binding any mission stops the refresh spinner and makes sure the refresh layout is
            // visible.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            // The separator line follows the mission's needSlipLine flag, with 1 meaning shown.
            if (dataBean.getNeedSlipLine() == 1) {
                mLine.setVisibility(View.VISIBLE);
            } else {
                mLine.setVisibility(View.GONE);
            }
            int boost = dataBean.getBoost();
            // Boosts 2 and 3 get their badge; any other value clears the image so a reused row
            // shows no old badge.
            if (boost == 3) {
                mBoostImg.setImageResource(R.drawable.boost_3);
            } else if (boost == 2) {
                mBoostImg.setImageResource(R.drawable.boost_2);
            } else {
                mBoostImg.setImageDrawable(null);
            }
            // The last adapter position also shows the FAQ text from the level data and always
            // shows the separator line.
            if (position == mAdapter.getItemCount() - 1) {
                mBottom.setVisibility(View.VISIBLE);
                mLine.setVisibility(View.VISIBLE);
                mBottom.setText(mMyLevelDataBean.getFaq());
            } else {
                mBottom.setVisibility(View.GONE);
            }
            mTaskName.setText(dataBean.getName());
            mTaskNum.setText(dataBean.getDescription());
            // A mission counts as done once its exp reaches maxExp; otherwise it shows progress,
            // for example 30/50, formatted with buildNum.
            if (dataBean.getExp() >= dataBean.getMaxExp()) {
                mGet.setText("已完成");
                mGet.setTextColor(Color.parseColor("#CCCCCC"));
                mGet.setBackgroundResource(R.drawable.today_ac_status_bg_1);
                CommonUtil.setStrokeBackground(mGet, getActivity(), 14, "#CCCCCC");
            } else {
                mGet.setText(new StringBuilder().append(CommonUtil.buildNum(dataBean.getExp())).append("/").append(CommonUtil.buildNum(dataBean.getMaxExp())));
                mGet.setTextColor(Color.parseColor("#FF7CC0"));
                mGet.setBackgroundResource(R.drawable.play_online_color_bg);
                CommonUtil.setStrokeBackground(mGet, getActivity(), 14, "#FF7CC0");
            }

            // Pick the task icon by mission id
            int id = dataBean.getId();
            // Ids 11 and 12 keep this initial discuss icon, and ids not listed, such as 2, get the
            // login icon.
            int res = R.drawable.ic_task_discuss;
            switch (id) {
                case 1:
                    res = R.drawable.ic_task_5min;
                    break;
                case 3:
                    res = R.drawable.ic_task_share1;
                    break;
                case 4:
                    res = R.drawable.ic_task_like;
                    break;
                case 5:
                    res = R.drawable.ic_task_like_person;
                    break;
                case 6:
                case 10:
                    res = R.drawable.ic_task_publish;
                    break;
                case 7:
                case 8:
                    res = R.drawable.ic_task_reply;
                    break;
                case 9:
                    res = R.drawable.ic_task_add_bulletin;
                    break;
                case 11:
                case 12:
                    break;
                case 13:
                    res = R.drawable.ic_task_get_icon;
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                    res = R.drawable.ic_task_get_card;
                    break;
                case 18:
                    res = R.drawable.ic_task_get_badge;
                    break;
                case 19:
                    res = R.drawable.ic_task_consumption;
                    break;
                case 20:
                    res = R.drawable.ic_task_consumption_ticket;
                    break;
                default:
                    res = R.drawable.ic_task_login;
                    break;
            }
            mTaskIcon.setImageResource(res);
        }
    }
}
