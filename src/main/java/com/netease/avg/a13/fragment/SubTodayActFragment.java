/*
 * Shows the daily activity task list with a header that tracks activity progress, places gift
 * boxes along a progress bar, and shows one banner ad. Task data comes from two parallel sources:
 * a cached copy read on a background thread and a live network request. The network result wins
 * through a shared flag, so a late cache read never replaces fresher data. Tapping a task posts a
 * reward claim, and tapping a gift box opens it, either directly or after a reward video.
 * Scrolling restyles the header and the parent's tab bar, and EventBus events and successful
 * claims trigger a reload that is delayed and merged into one.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GetTaskBean;
import com.netease.avg.a13.bean.OpenGiftBoxBean;
import com.netease.avg.a13.bean.TodayAcBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.AdYcyCouponGetDialog;
import com.netease.avg.a13.common.view.AcCommonDialog;
import com.netease.avg.a13.common.view.AcRuleDialog;
import com.netease.avg.a13.common.view.BagTipDialog;
import com.netease.avg.a13.common.view.OpenBagDialog;
import com.netease.avg.a13.common.view.OpenBagCouponDialog;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.VideoPlayFinishDialog;
import com.netease.avg.a13.event.GetCardEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.fragment.mine.MyBagFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.AdShowResponseBean;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.event.PlayVideoFinishEvent;
import com.netease.avg.sdk.view.LoadingDialog;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.AdRewardBuilder;
import com.netease.yq.common.adsdk.tools.log.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A single-page list of task rows under one header row. It implements OnRefreshListener so that a
 * pull-to-refresh gesture reaches onRefresh, which only schedules a delayed reload.
 */
public class SubTodayActFragment extends BasePageRecyclerViewFragment<TodayAcBean.DataBean.TaskListBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the last accepted task response, from cache or network. The header, the share-task row
     * and hasHeader all read it, so the header row appears only after the first response with a
     * task list has been stored.
     */
    private TodayAcBean mTodayAcBean;
    private static String TAG = "TodayActFragment";
    /**
     * Time in milliseconds of the last gift-box request sent by openGiftBox. It drives the
     * one-second guard against repeated taps.
     */
    private long mLastSend;
    private LayoutInflater mInflater;
    /**
     * Running sum of every dy passed to onScrolled, used as the list's vertical offset when
     * choosing the header style band.
     */
    private int mHadScrollY = 0;
    private AnimationDrawable mBagAnimationDrawable;
    /**
     * Created in initRecyclerView. doReloadData removes any pending copy before posting it again,
     * so that a burst of triggers results in one reload.
     */
    private Runnable mReloadDataRunnable;
    /**
     * Replaced with a new dialog every time showGetTask runs. The previous reference is simply
     * overwritten.
     */
    private AcCommonDialog mAcCommonDialog;
    private VideoPlayFinishDialog mVideoPlayFinishDialog;
    /**
     * Reset to false at the start of requestYQRewardAd. The five-second timeout closes the loading
     * dialogs only while the flag is still false, then sets it to true.
     */
    private boolean mIsShowRewardVideo;
    /**
     * Ensures the banner impression is logged once until doAdShow(true) clears it again. That
     * happens on resume and after each banner load.
     */
    private boolean mAdShowed;
    /**
     * The first entry of the banner response, or null when the response is empty. The header shows
     * the ad image only when this is non-null and has a photo.
     */
    private BannerBean.DataBean mBannerBean;
    private AcRuleDialog mAcRuleDialog;
    /**
     * Starts at 10 and is overwritten by the video chance response or by a finished-video event.
     * Each change is followed by an adapter refresh.
     */
    private int mVideoLastChance = 10;
    /**
     * A pending "video finished" dialog. It is posted at once when the page is resumed, or else on
     * the next onResume, and it sets this field back to null after running. A non-null value
     * therefore means a result dialog has not been shown yet.
     */
    private Runnable mVideoDialogShowRunnable;
    /**
     * Caches the last header style band: 0 means none applied yet, 1 means the top band, 2 means
     * the middle band, 3 means the bottom band. Starting at 0 guarantees the first scroll event
     * styles the header.
     */
    private int scrollStatus = 0;
    /**
     * Bound by ButterKnife from the fragment layout. The fields are public so the binding code can
     * assign them.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.title_text)
    public TextView mTitle;
    @BindView(R.id.title_text_2)
    public TextView mTitle2;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    /**
     * Created on the first tap of the tip icon or second title, then reused for later taps.
     */
    private BagTipDialog mBagTipDialog;

    /**
     * Null when the no-argument constructor is used. Every tab-bar restyle in the scroll listener
     * checks for null first, so the fragment still works without a parent.
     */
    private TodayActMianFragment mParentFragment;
    /**
     * Only the value 3 matters in this class: it hides the back icon in initRecyclerView.
     */
    private int mFromType;
    private Map<Integer,String> mMainScenarioMap = new HashMap<>();
    private Map<Integer,String> mTestScenarioMap = new HashMap<>();

    /**
     * Leaves the parent null and the type 0, so the back icon stays visible and the parent's tabs
     * are never restyled.
     */
    @SuppressLint("ValidFragment")
    public SubTodayActFragment() {
    }

    /**
     * The arguments are kept only in fields. A fragment recreated by the system through the
     * no-argument constructor therefore comes back with a null parent and type 0.
     */
    @SuppressLint("ValidFragment")
    public SubTodayActFragment(TodayActMianFragment parentFragment, int fromType){
        mParentFragment = parentFragment;
        mFromType = fromType;
    }

    /**
     * Overridden with an empty body, so nothing runs here. The swipe layout is configured inside
     * initRecyclerView instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes attachToRoot false because the fragment framework attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_sub_today_ac_layout, container, false);
    }

    /**
     * View holder for row 0. It renders the activity counter and progress bar, one tappable bag
     * per gift box placed at its threshold, the unopened lucky bag count with its entry button,
     * and the optional banner ad.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public RelativeLayout mBags;
        public ProgressBar mProgressBar;
        public View mActiveTip1;
        public TextView mOpenTitle1;
        public TextView mOpenBagNum1;
        public View mOpenBag1;
        public TextView mActiveTitle1;
        public TextView mActiveNum1;
        public ImageView mActivityAd1;
        public ImageView mHeaderBg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mBags = itemView.findViewById(R.id.bags_layout);
            mProgressBar = itemView.findViewById(R.id.progress);
            mActiveTip1 = itemView.findViewById(R.id.active_tip_1);
            mOpenTitle1 = itemView.findViewById(R.id.open_title_1);
            mOpenBagNum1 = itemView.findViewById(R.id.open_bag_num_1);
            mOpenBag1 = itemView.findViewById(R.id.open_bag_1);
            mActiveTitle1 = itemView.findViewById(R.id.active_title_1);
            mActiveNum1 = itemView.findViewById(R.id.active_num_1);
            mActivityAd1 = itemView.findViewById(R.id.activity_ad_1);
            mHeaderBg = itemView.findViewById(R.id.header_bg);
        }

        public void bindView(TodayAcBean todayAcBean1) {
            final TodayAcBean todayAcBean = todayAcBean1;
            TodayAcBean.DataBean data = null;
            if (todayAcBean != null) data = todayAcBean.getData();
            // Stops before any drawing when the data is missing, when the maximum activity count
            // is zero or negative, or when the fragment is detached. The maximum is a divisor for
            // both the progress value and the bag positions, so zero must never reach them.
            if (data == null || mBags == null || data.getMaxActivityCount() <= 0 || getActivity() == null || !isAdded()) {
                return;
            }
            ImageLoadManager.getInstance().loadResId(SubTodayActFragment.this, R.drawable.sub_act_header_bg, mHeaderBg);
            // Captured once per bind. The open-bag button's visibility and its click handler both
            // use this value, so a new count appears only after the header is bound again.
            final int num = data.getUserLuckyBagCount();
            CommonUtil.boldText(mOpenTitle1);
            CommonUtil.boldText(mActiveTitle1);
            mOpenBagNum1.setText(String.valueOf(data.getUserLuckyBagCount()));
            StringBuilder acText = new StringBuilder(String.valueOf(data.getUserActivityCount())).append("/").append(data.getMaxActivityCount());
            mActiveNum1.setText(acText);

            // Removes every child except the first, which comes from the layout. Without this,
            // each rebind would stack another full set of bag items on top of the old ones.
            while (mBags.getChildCount() > 1) {
                mBags.removeViewAt(mBags.getChildCount() - 1);
            }

            // The percentage is computed in float and then truncated. For example, 45 of 120 gives
            // 0.375 × 100, which sets the progress to 37.
            mProgressBar.setProgress((int) ((float) data.getUserActivityCount() / (float) data.getMaxActivityCount() * 100));
            for (int i = 0; data.getGiftBoxList() != null && i < data.getGiftBoxList().size(); i++) {
                final TodayAcBean.DataBean.GiftBoxListBean bean = data.getGiftBoxList().get(i);
                // Skips null entries and boxes whose threshold is above the maximum. Such a box
                // would sit past the end of the track.
                if (bean == null || bean.getActivityCount() > data.getMaxActivityCount()) {
                    continue;
                }
                View item = mInflater.inflate(R.layout.today_bag_item_new, mBags, false);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (ViewGroup.LayoutParams.WRAP_CONTENT));
                int bagWidth = CommonUtil.sp2px(getContext(), 57);

                // The usable track width is the display width minus 49sp of side space. Bag
                // offsets are computed against this width.
                int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.sp2px(getContext(), 49);
                // The bag's left edge is placed at the threshold's share of the track, moved back
                // by the 57sp bag width and forward by 21sp. At a scale of 3 on a 1000px track, a
                // threshold of 60 out of 120 gives 500 − 171 + 63 = 392px.
                int leftMargin = (int) (screenWidth * (float)bean.getActivityCount() / (float)data.getMaxActivityCount()) - CommonUtil.sp2px(getContext(), 57) + CommonUtil.sp2px(getContext(), 21);
                // Clamps a bag that would run past the track. At a scale of 3, a threshold of 120
                // out of 120 gives 892px, and 171 + 892 ≥ 1000, so the margin becomes 1000 − 96 =
                // 904px.
                if (bagWidth + leftMargin >= screenWidth) {
                    leftMargin = screenWidth - CommonUtil.sp2px(getContext(), 32);
                }
                // Clamps bags with very small thresholds. A threshold of 0 gives −108px, which is
                // replaced by 11sp, or 33px at a scale of 3.
                if (leftMargin <= 0) {
                    leftMargin = CommonUtil.sp2px(getContext(), 11);
                }
                layoutParams.leftMargin = leftMargin;
                item.setLayoutParams(layoutParams);
                RelativeLayout bagBg = item.findViewById(R.id.bag_bg);
                ImageView bag = item.findViewById(R.id.bag);
                TextView bagAcNum = item.findViewById(R.id.bga_ac_num);
                ImageView boostImg = item.findViewById(R.id.boost_img);
                View boostBg = item.findViewById(R.id.boost_bg);
                TextView topText = item.findViewById(R.id.top_text);

                String acNumStr = String.valueOf(bean.getActivityCount());
                // The label starts with a fixed four-character prefix (three characters plus a
                // space). That is why the span below starts at index 4 and covers exactly the
                // digits of the count.
                String activeDegree = "活跃度 " +  acNumStr;
                SpannableString spannableString = new SpannableString(activeDegree);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7131")),4, 4 + acNumStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bagAcNum.setText(spannableString);
                // The text above each bag shows the credit with a leading plus sign, such as +30.
                topText.setText("+" + bean.getCredit());

                // The values 0, 1 and −1 each choose their own icon and text colour. Any other
                // value keeps whatever the inflated item layout provides.
                switch (bean.getReceived()) {
                    case 0:
                        bag.setImageResource(R.drawable.sub_act_can_claim_icon);
                        topText.setTextColor(Color.parseColor("#FE5D0C"));
                        break;
                    case 1:
                        bag.setImageResource(R.drawable.sub_act_claimed_icon);
                        topText.setTextColor(Color.parseColor("#FE5D0C"));
                        break;
                    case -1:
                        bag.setImageResource(R.drawable.sub_act_unclaim_icon);
                        topText.setTextColor(Color.parseColor("#FFFFFF"));
                        break;
                }

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The value is read at tap time from the bound bean. State 0 opens a
                        // dialog that offers either a direct claim or a reward video first. State
                        // 1 opens the box at once, and any other state ignores the tap.
                        if (bean.getReceived() == 0) {
                            new AdYcyCouponGetDialog(getActivity(), new AdYcyCouponGetDialog.Listener() {
                                @Override
                                public void claimDirect() {
                                    openGiftBox(bean.getCode());
                                }

                                @Override
                                public void continueLook() {
                                    // Plays a reward video of reward type 1, using the box's video
                                    // source type and ID. The sign-in event is turned off, and
                                    // after the reward is exchanged, requestYQRewardAd opens this
                                    // same box code.
                                    requestYQRewardAd(1, bean.getVideoAdSrcInfo().getSrcType(), bean.getVideoAdSrcInfo().getSrcId(), false, bean.getCode(), "REWARDVIDEO", "10016");
                                }
                            }, bean.getCredit(), bean.getLuckyBagCount()).show();
                        } else if (bean.getReceived() == 1) {
                            openGiftBox(bean.getCode());
                        }
                    }
                });
                mBags.addView(item);
            }
            // The rule dialog is built on the first tap and reused afterwards. Touching outside it
            // is disabled on every show.
            mActiveTip1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAcRuleDialog == null) {
                        mAcRuleDialog = new AcRuleDialog(getActivity());
                    }
                    mAcRuleDialog.setCanceledOnTouchOutside(false);
                    mAcRuleDialog.show();
                }
            });
            if (num > 0) {
                mOpenBag1.setVisibility(View.VISIBLE);
            } else {
                mOpenBag1.setVisibility(View.INVISIBLE);
            }
            // Exposes the header's ad view to doAdShow, which checks the view's on-screen position
            // for impression logging. The field stays null until a header has been bound.
            mBaseActivityAd = mActivityAd1;
            if (mBannerBean != null && !TextUtils.isEmpty(mBannerBean.getPhoto())) {
                mActivityAd1.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadOriBigImg(getActivity(), mBannerBean.getPhoto(), mActivityAd1);
                mActivityAd1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works on a copy so that the ad-specific page fields do not leak into the
                        // fragment's shared mPageParamBean, which later clicks and logs also read.
                        PageParamBean pageParamBean1 = CommonUtil.copyPageParamBean(mPageParamBean);
                        pageParamBean1.setPageDetailLocationName(mBannerBean.getBoardName());
                        pageParamBean1.setFromAdName(mBannerBean.getPhotoName());
                        pageParamBean1.setIsAdPage(1);
                        CommonUtil.openUrl(getActivity(), mBannerBean.getUrl(), mBannerBean.getUrlType(), pageParamBean1);
                    }
                });
            } else {
                mActivityAd1.setVisibility(View.GONE);
            }
            mOpenBag1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (num > 0) {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new MyBagFragment(1));
                    } else {
                        ToastUtil.getInstance().toast("没有未开福袋哦~");
                    }
                }
            });
        }
    }

    /**
     * Sets up the page once its view exists. It registers for EventBus here, and onDestroyView
     * unregisters to balance it. It also builds the adapter and layout manager, sizes the
     * status-bar spacer, configures the swipe layout, installs the scroll restyling, and creates
     * the reload runnable.
     */
    @Override
    public void initRecyclerView() {
        // Page size of 15. Because the adapter reports no more pages and no footer, only this
        // single page is ever shown.
        mLimit = 15;
        EventBus.getDefault().register(this);
        mInflater = LayoutInflater.from(getActivity());

        // A failure to apply the status-bar styling is ignored, and setup continues without it.
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {

        }


        mAdapter = new Adapter(getActivity());

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Gives the spacer exactly the status bar's height, so the header content starts below the
        // system bar.
        ViewGroup.LayoutParams paramsQ = mStaBars.getLayoutParams();
        paramsQ.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(paramsQ);

        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        if (mSwipeRefreshLayout != null) {
            // All three values are 300px. The spinner travels to 300px, and a pull of 300px
            // triggers the refresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);

            // 设置下拉刷新按钮的的箭头颜色
            mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF7CC0"));
            mSwipeRefreshLayout.setOnRefreshListener(this);

            setSwipeRefreshLayout(null);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getContext() == null) {
                    return;
                }
                doAdShow(false);
                mHadScrollY += dy;
                if (mHadScrollY < CommonUtil.getDimens(getContext(), R.dimen.dp_36)) {
                    if (scrollStatus == 1) {
                        return;
                    }
                    scrollStatus = 1;
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#909090"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        mParentFragment.getTabs().setAlpha(1);
                        mParentFragment.getTabs().setTabTextColor(Color.parseColor("#909090"));
                        mParentFragment.getTabs().setIndicatorColor(Color.parseColor("#FFFCB2"));
                        mParentFragment.getTabs().setSelectedTabTextColor(Color.parseColor("#010000"));
                    }
                } else if (mHadScrollY < CommonUtil.getDimens(getContext(), R.dimen.dp_128)) {
                    scrollStatus = 2;
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#909090"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        // Alpha is the offset divided by dp_120, times 0.3. At dp_120 = 360px, an
                        // offset of 240px gives 0.2. Across the band the alpha runs from about
                        // 0.09 up to about 0.32, then jumps to 1 in band 3.
                        mParentFragment.getTabs().setAlpha(1 * (float) mHadScrollY / (float) CommonUtil.getDimens(getContext(), R.dimen.dp_120) * 0.3f);
                    }
                } else {
                    if (scrollStatus == 3) {
                        return;
                    }
                    scrollStatus = 3;
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                    mTitle.setTextColor(Color.parseColor("#333333"));
                    mStaBars.setAlpha(1f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#333333"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        mParentFragment.getTabs().setAlpha(1);
                        mParentFragment.getTabs().setTabTextColor(Color.parseColor("#333333"));
                        mParentFragment.getTabs().setIndicatorColor(Color.parseColor("#FF5F72"));
                        mParentFragment.getTabs().setSelectedTabTextColor(Color.parseColor("#333333"));
                    }
                }
            }
        });

        // Any exception thrown by reLoadData is caught and dropped, so a failed reload does not
        // reach the main handler's looper.
        mReloadDataRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    reLoadData();
                } catch (Exception e) {

                }
            }
        };

        if (mFromType == 3) {
            mIcBack.setVisibility(View.GONE);
        } else {
            mIcBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the task request and the banner request together. Neither waits for the other, and
     * each refreshes the list on its own when it arrives.
     */
    @Override
    public void loadData() {
        loadActivity();
        loadAdInfo();
    }

    @Override
    public void onRefresh() {
        doReloadData();
    }

    /**
     * Delays the reload by one second and replaces any reload still pending. For example, two
     * events 400ms apart cause a single reload one second after the second event. Nothing happens
     * when the handler is null.
     */
    private void doReloadData() {
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
            mHandler.postDelayed(mReloadDataRunnable, 1000);
        }
    }

    /**
     * A true argument clears the once-only flag so the check can log again. The impression counts
     * when the ad's bottom edge, measured as window y plus height, is at or below 66sp from the
     * top. For example, y = −100 and height = 300 gives 200, which passes against 198px at a scale
     * of 3.
     */
    public void doAdShow(boolean init) {
        if (init) mAdShowed = false;
        if (mBaseActivityAd != null && !mAdShowed && mBannerBean != null) {
            int[] location = new int[2];
            mBaseActivityAd.getLocationInWindow(location);
            int y = location[1];
            int adHeight = mBaseActivityAd.getHeight();
            if (y + adHeight >= CommonUtil.sp2px(getActivity(), 66)) {
                mAdShowed = true;
                if (mBannerBean != null) {
                    PageParamBean pageParamBean1 = CommonUtil.copyPageParamBean(mPageParamBean);
                    pageParamBean1.setPageDetailLocationName(mBannerBean.getBoardName());
                    pageParamBean1.setFromAdName(mBannerBean.getPhotoName());
                    pageParamBean1.setPhotoName(mBannerBean.getPhotoName());
                    pageParamBean1.setIsAdPage(1);
                    List<BannerBean.DataBean> data = new ArrayList<>();
                    data.add(mBannerBean);
                    A13LogManager.getInstance().doAdsShowNew(pageParamBean1, data);
                }
            }
        }
    }

    /**
     * Assigned by the header's bind and read by doAdShow. While it is null, no impression can be
     * logged.
     */
    public ImageView mBaseActivityAd;

    private void loadAdInfo() {
        // Skipped whenever the static teen status is positive. In that case mBannerBean stays
        // unset and the header hides the ad view.
        if (AVG.sTeenStatus > 0) return;
        String url = "http://app.example/avg-portal-api/slideshow/location/18";

        final HashMap<String, String> params = new HashMap<String, String>();

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mBannerBean = response.getData().get(0);
                } else {
                    mBannerBean = null;
                }
                // The fragment state is checked before posting and again inside the posted
                // runnable. The fragment may detach between the network callback and the moment
                // the runnable runs.
                if (mHandler != null && isAdded() && !isDetached()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached() || mAdapter == null) {
                                return;
                            }
                            mAdapter.notifyDataSetChanged();
                            // Rebinds the header so the new ad image appears, then resets the
                            // impression flag. The freshly loaded banner can then be logged once.
                            doAdShow(true);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    private void loadVideoChance() {
        String url = "http://app.example/avg-portal-api/ad/sdk/credit/chance";
        final HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AdShowResponseBean>() {
            @Override
            public void onResponse(AdShowResponseBean response) {
                // A null response or missing data leaves mVideoLastChance unchanged and skips the
                // refresh.
                if (response != null && response.getData() != null) {
                    mVideoLastChance = response.getData().getChance();
                    if (mHandler != null && isAdded() && !isDetached()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached() && mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void loadActivity() {
        // A one-element array so that both the cache runnable and the network callback can share
        // the flag. The network response sets it, and the cache delivery checks it.
        final boolean[] netArrived = {false};
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the saved copy of the task response off the main thread. Its result is
                // delivered through the main handler.
                final TodayAcBean loadTodayAcBean = CommonUtil.getNetUrlData(TodayAcBean.class, CommonUtil.checkUrl("http://app.example/avg-portal-api/activity-task"), getActivity(), true);
                if (loadTodayAcBean != null && loadTodayAcBean.getData() != null && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A cache read that finishes after the network response is dropped
                            // here. Otherwise the older cached list would replace the live one.
                            if (netArrived[0]) return;
                            List<TodayAcBean.DataBean.TaskListBean> data = new ArrayList<>();
                            addTask(data, loadTodayAcBean.getData());
                            mReloadData = true;
                            // When the cached response has no task list, nothing is delivered. The
                            // share row built just above is discarded.
                            if (loadTodayAcBean.getData().getTaskList() != null) {
                                mTodayAcBean = loadTodayAcBean;
                                data.addAll(loadTodayAcBean.getData().getTaskList());
                                dataArrived(data);
                            }
                        }
                    });
                }
            }
        }).start();

        String url = "http://app.example/avg-portal-api/activity-task";
        final HashMap<String, String> params = new HashMap<String, String>();

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TodayAcBean>() {

            @Override
            public void onResponse(final TodayAcBean response) {
                // Set before anything else, so any cache delivery still queued on the handler sees
                // it and stops.
                netArrived[0] = true;
                List<TodayAcBean.DataBean.TaskListBean> data = new ArrayList<>();
                mReloadData = true;
                if (response != null && response.getData() != null && response.getData().getTaskList() != null) {
                    addTask(data, response.getData());
                    mTodayAcBean = response;
                    // Stores the live response under the same key the background thread reads. The
                    // next page open can then show it before its own network call returns.
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://app.example/avg-portal-api/activity-task"));
                    data.addAll(response.getData().getTaskList());
                    dataArrived(data);
                } else {
                    // A missing task list still calls dataArrived, but with an empty list, so the
                    // loading state ends in the base class's empty state.
                    dataArrived(data);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Network failure is handed to the base class. Data already shown from the cache
                // stays in mTodayAcBean.
                loadDataFail();
            }
        });
    }

    /**
     * Adds a synthetic share-task row with code −2, activity −1 and state −1 at the front of the
     * list. It is added only when AppConfig.mShowShareTask is 0 and the response carries
     * share-task info. The code −2 is what ItemViewHolder matches to give the row its own icon and
     * click handling.
     */
    private void addTask(List<TodayAcBean.DataBean.TaskListBean> data, TodayAcBean.DataBean dataBean) {
        if (data == null || dataBean == null) return;
        TodayAcBean.DataBean.TaskListBean taskListBean = new TodayAcBean.DataBean.TaskListBean();
        taskListBean.setDescription("分享任务");
        taskListBean.setActivityCount(-1);
        taskListBean.setReceived(-1);
        taskListBean.setCode(-2);
        if (AppConfig.mShowShareTask == 0 && dataBean.getAppUserShareTaskInfo() != null) {
            data.add(taskListBean);
        }
    }

    /**
     * A single-page adapter: loading more does nothing, there are no further pages and there is no
     * footer. onCreateViewHolder maps view type 0 to the header, 1 to a task row and 2 to the
     * load-more row, and falls back to a task row for any other type.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TodayAcBean.DataBean.TaskListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(R.layout.today_act_header_layout, parent, false);
                    return new HeaderViewHolder(headerView);
                case 1:
                    View itemView = mInflater.inflate(R.layout.today_ac_item, parent, false);
                    return new ItemViewHolder(itemView);
                case 2:
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    View itemView1 = mInflater.inflate(R.layout.today_ac_item, parent, false);
                    return new ItemViewHolder(itemView1);
            }
        }


        /**
         * True only once a task response has been stored, so the header row exists only from that
         * point on.
         */
        @Override
        public boolean hasHeader() {
            return mTodayAcBean != null;
        }


        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The header occupies position 0, so the task at list index i is shown at adapter
                // position i + 1.
                TodayAcBean.DataBean.TaskListBean bean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView(mTodayAcBean);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }
    }

    /**
     * View holder for one task row. It shows the icon, name, activity value and claim button, and
     * the last row also shows a link to the level page.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mAcIcon;
        public TextView mAcName;
        public TextView mAcNum;
        public TextView mGet;
        public View mBgView;
        public View mLine;
        public View mBottom;
        public View mItemView;
        public TextView mAddTag;
        public TextView mLastChance;
        public View mAcLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcIcon = itemView.findViewById(R.id.ac_icon);
            mAcName = itemView.findViewById(R.id.ac_name);
            mAcNum = itemView.findViewById(R.id.ac_num);
            mGet = itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(R.id.line);
            mBottom = itemView.findViewById(R.id.list_bottom);
            mAddTag = itemView.findViewById(R.id.add_tag);
            mLastChance = itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
        }

        public void bindView(final TodayAcBean.DataBean.TaskListBean dataBean, final int position) {
            // Skips binding when the bean is null, when the views were not found, or when the
            // fragment is detached.
            if (dataBean == null || mAcIcon == null || !isAdded() || mAcName == null) return;
            // Binding any row ends the pull-to-refresh spinner, so the spinner stops as soon as
            // new rows reach the screen.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(dataBean.getDescription());
            CommonUtil.boldText(mAcName);
            // These three views are reset to their defaults on every bind. A recycled holder that
            // last showed the share row would otherwise keep that row's layout.
            mAcLayout.setVisibility(View.VISIBLE);
            mAddTag.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            // Appends the activity label to the number; a value of 20 displays as 20 followed by
            // the label.
            mAcNum.setText(new StringBuilder(String.valueOf(dataBean.getActivityCount())).append("活跃度").toString());
            // Only state 0 gets the tappable gradient style. The click listener below also acts
            // only while the bound state is 0, so claimed or unfinished tasks ignore taps.
            switch (dataBean.getReceived()) {
                case 0:
                    mGet.setText("领取");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.play_online_color_bg);
                    CommonUtil.setGradientBackground(mGet, getActivity(), 50, "#FF7CC0");
                    break;
                case 1:
                    mGet.setText("已领取");
                    mGet.setTextColor(Color.parseColor("#FF7CC0"));
                    mGet.setBackgroundResource(R.drawable.today_ac_status_bg);
                    break;
                case -1:
                    mGet.setText("未完成");
                    mGet.setTextColor(Color.parseColor("#999999"));
                    mGet.setBackgroundResource(R.drawable.today_ac_status_bg_1);
                    break;
            }
            mGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getReceived() == 0) {
                        getTask(dataBean);
                    }
                }
            });

            mLine.setVisibility(View.VISIBLE);
            // Holders are recycled, so the top margin is reset to 0 first. Only position 1 is
            // pulled up by 16sp to overlap the header. Otherwise a recycled first-row holder would
            // keep its negative margin in another row.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            layoutParams.topMargin = -CommonUtil.sp2px(getContext(), 0);
            if (position == 1) {
                layoutParams.topMargin = -CommonUtil.sp2px(getContext(), 16);
                mBottom.setVisibility(View.GONE);
                // The bottom link appears on the row whose position equals mAdapter.getDataSize().
                // With a data size of 5, row 5 shows it. A single row is both the first row and
                // the last, so it keeps the 16sp pull-up and also shows the link.
                if (position == mAdapter.getDataSize()) {
                    mBottom.setVisibility(View.VISIBLE);
                }
            } else if (position == mAdapter.getDataSize()) {
                mBottom.setVisibility(View.VISIBLE);
            } else {
                mBottom.setVisibility(View.GONE);
            }
            mItemView.setLayoutParams(layoutParams);

            mBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user opens the level page at once. Otherwise login runs first,
                    // and the page opens from its callback only if user info is then available.
                    if (AppTokenUtil.hasLogin() && AppConfig.sUserBean != null) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new MyLevelFragment(
                                AppConfig.sUserBean.getUserName(), AppConfig.sUserBean.getAvatar(),
                                AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip()));
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                if (AppConfig.sUserBean != null) {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(), new MyLevelFragment(
                                            AppConfig.sUserBean.getUserName(), AppConfig.sUserBean.getAvatar(),
                                            AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip()));
                                }
                            }
                        });
                    }
                }
            });

            // The variable is reused to hold a drawable ID. Codes 0 and 1 share the login icon, as
            // do 2 to 4 and 5 and 6, and any unlisted code falls back to the login icon.
            int code = dataBean.getCode();

            switch (code) {
                case -2:
                    code = R.drawable.ic_task_share;
                    break;
                case 11:
                    code = R.drawable.ic_task_recharge;
                    break;
                case 7:
                    code = R.drawable.ic_task_publish;
                    break;
                case 0 :
                case 1:
                    code = R.drawable.ic_task_login;
                    break;
                case 2:
                case 3:
                case 4:
                    code = R.drawable.ic_task_5min;
                    break;
                case 5:
                case 6:
                    code = R.drawable.ic_task_share1;
                    break;
                case 8:
                    code = R.drawable.ic_task_reply;
                    break;
                case 9:
                    code = R.drawable.ic_task_discuss;
                    break;
                case 10:
                    code = R.drawable.ic_task_collect;
                    break;
                case -1:
                    code = R.drawable.ic_task_consumption_ticket;
                    break;
                default:
                    code = R.drawable.ic_task_login;
                    break;
            }
            mAcIcon.setImageResource(code);

            // 特殊处理分享任务
            if (dataBean.getCode() == -2) {
                // Overrides the generic row: it hides the add tag, shows the reward tip (or empty
                // text when there is none), and replaces the generic click listener. The replaced
                // listener would only claim rewards for state 0, so this row never calls getTask.
                mAcLayout.setVisibility(View.VISIBLE);
                mLastChance.setVisibility(View.VISIBLE);
                mAddTag.setVisibility(View.GONE);
                mAcNum.setText("完成分享任务得好礼");

                if (mTodayAcBean != null && mTodayAcBean.getData() != null &&
                        mTodayAcBean.getData().getAppUserShareTaskInfo() != null &&
                        !TextUtils.isEmpty(mTodayAcBean.getData().getAppUserShareTaskInfo().getLatestShareTaskRewardTips())) {
                    mLastChance.setText(mTodayAcBean.getData().getAppUserShareTaskInfo().getLatestShareTaskRewardTips());
                } else {
                    mLastChance.setText("");
                }
                mLastChance.setTextColor(Color.parseColor("#FFAA37"));
                mGet.setText("去完成");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                CommonUtil.setGradientBackground(mGet, getActivity(), 20, "#FFAA37");
                mGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Does nothing when the share-task info or its centre URL is missing at
                        // tap time. The check reads mTodayAcBean fresh, so it reflects the latest
                        // reload.
                        if (mTodayAcBean == null || mTodayAcBean.getData() == null ||
                                mTodayAcBean.getData().getAppUserShareTaskInfo() == null ||
                                TextUtils.isEmpty(mTodayAcBean.getData().getAppUserShareTaskInfo().getShareTaskCenterUrl())) {
                            return;
                        }
                        String url = mTodayAcBean.getData().getAppUserShareTaskInfo().getShareTaskCenterUrl();
                        // For URLs that contain the mission-list path, a source parameter is
                        // appended. It uses & when the URL already has a query and ? otherwise.
                        if (!TextUtils.isEmpty(url) && url.contains("cp/20210528/missionList")) {
                            if (url.contains("?")) {
                                url +=  "&source_page=daily_task";
                            } else {
                                url +=  "?source_page=daily_task";
                            }
                        }
                        CommonUtil.openUrl(getActivity(), url, 0, mPageParamBean);
                    }
                });
            }
        }
    }

    /**
     * Schedules a reload first, so the list reflects the claim, then shows the result dialog of
     * the given type. Posting through runOnUiThread works whichever thread the network callback
     * runs on. Any error while building the dialog is ignored.
     */
    private void showGetTask(final int type, final int num) {
        doReloadData();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAcCommonDialog = new AcCommonDialog(getContext(), type, num);
                        mAcCommonDialog.setCanceledOnTouchOutside(false);
                        mAcCommonDialog.show();
                    } catch (Exception e) {

                    }
                }
            });
        }

    }

    /**
     * Posts the task code as JSON built by Gson. State 200000 shows dialog type 0 and state 548100
     * shows type 1, both with the task's activity value. Any other state shows its message as a
     * toast. A null response or a network failure produces no feedback.
     */
    private void getTask(final TodayAcBean.DataBean.TaskListBean bean) {
        if (bean == null) return;
        String url = "http://app.example/avg-portal-api/activity-task/reward";
        Gson gson = new Gson();
        GetTaskBean rewardBean = new GetTaskBean();
        rewardBean.setCode(bean.getCode());
        final String params = gson.toJson(rewardBean);
        OkHttpManager.getInstance().postAsyn(url, params, new ResultCallback<BaseBean>() {

            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null
                        && response.getState().getCode() == 200000) {
                    showGetTask(0, bean.getActivityCount());
                } else if (response != null && response.getState() != null
                        && response.getState().getCode() == 548100) {
                    showGetTask(1, bean.getActivityCount());
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * ButterKnife routes taps on the back icon, tip icon and second title here. The back icon pops
     * this fragment, and the other two share one reused tip dialog.
     */
    @OnClick({R.id.ic_back, R.id.tip_icon_2, R.id.title_text_2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.title_text_2:
            case R.id.tip_icon_2:
                if (mBagTipDialog == null) {
                    mBagTipDialog = new BagTipDialog(getContext());
                    mBagTipDialog.setCanceledOnTouchOutside(false);
                }
                mBagTipDialog.show();
                break;
        }
    }

    @Override
    public String setClassName() {
        return "http://app.example/me/task";
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the status-bar styling is released. Errors during release
        // are ignored.
        super.onDestroy();

        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in initRecyclerView, and removes any pending reload so it
        // cannot run against a destroyed view.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadDataRunnable != null) mHandler.removeCallbacks(mReloadDataRunnable);
        if (mBagAnimationDrawable != null) {
            mBagAnimationDrawable.stop();
            mBagAnimationDrawable = null;
        }
    }

    @Override
    public void setPageParamInfo() {
        // Fills in this page's tracking fields after the base defaults. Ad clicks and impressions
        // start from copies of this bean.
        super.setPageParamInfo();
        mPageParamBean.setPageName("活跃奖励");
        mPageParamBean.setPageUrl("/me/task");
        mPageParamBean.setPageDetailType("me_task");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public RelativeLayout getEmptyView() {
        // The empty state has its own back button that pops this fragment. The header's back icon
        // lives in the list's page layout and may not be reachable here.
        RelativeLayout emptyView = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        View backView = emptyView.findViewById(R.id.ic_back_empty);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return emptyView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OpenFuDaiEvent event) {
        // Any non-null event schedules the merged, delayed reload.
        if (event != null) {
            doReloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlayVideoFinishEvent event) {
        // Only events with ad type −101 are handled. If a result dialog is still pending, a failed
        // playback is dropped so it cannot replace that result, while a success replaces it.
        if (event != null && event.mAdType == -101) {
            if (mVideoDialogShowRunnable != null && !event.mPlaySuccess) return;
            mVideoLastChance = event.mChance;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // The runnable captures this event, closes any result dialog still showing, shows the
            // new one and then clears the pending field.
            mVideoDialogShowRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mVideoPlayFinishDialog != null && mVideoPlayFinishDialog.isShowing()) {
                        mVideoPlayFinishDialog.dismiss();
                    }
                    mVideoPlayFinishDialog = new VideoPlayFinishDialog(getActivity(), event.mPlaySuccess, event.mCredit, event.mChance, event.mAdType);
                    mVideoPlayFinishDialog.show();
                    mVideoDialogShowRunnable = null;
                }
            };
            // When the page is not resumed, the runnable stays stored, and onResume posts it
            // later.
            if (mIsPageResume) {
                if (mHandler != null) {
                    mHandler.post(mVideoDialogShowRunnable);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the impression check and runs it right away, so coming back to the page can log
        // the visible banner again.
        doAdShow(true);
        if (mHandler != null && mVideoDialogShowRunnable != null) {
            mHandler.post(mVideoDialogShowRunnable);
        }
    }

    /**
     * Runs a reward video for one gift box. It shows a loading dialog and the base progress
     * dialog, which a five-second timeout closes. It then picks a placement ID and plays the ad
     * through the ad SDK. When the reward is exchanged, it logs the show to the server, reports
     * the returned coin value back to the SDK, and then opens the box for the given code.
     */
    private void requestYQRewardAd(final int rewardType, final int srcType, final int srcId, final boolean rewardSigin, final int code, String adType, String adPositionId) {
        // A one-element array so the nested server callbacks can write the coin value they
        // receive.
        final int[] saveYqCoin = {0};
        mIsShowRewardVideo = false;
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && ! mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    if (mHandler != null && isAdded()) {
                        // 5 秒后仍未展示广告则关闭加载框
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs five seconds after the dialogs appear. It closes them
                                // unless the flag is already true, and then sets the flag so the
                                // close happens at most once.
                                if (mIsShowRewardVideo) return;
                                mIsShowRewardVideo = true;
                                if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                    mProgressDialog.dismiss();
                                }
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }, 5000);
                    }
                }
            });
        }

        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        // Any network type other than 0 or 4 uses the test placement ID. Otherwise, the three
        // listed channels get their own ID only while the static welfare switch is on, and
        // everything else uses the default.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL) || "a13_sdk.vivo2".equals(AppConfig.APP_CHANNEL))) {
            placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
        }

        final String finalPlacementId = placementId;
        // The two empty strings and the ad type, position ID and reward type are passed straight
        // to the ad SDK's builder. The placement ID is not part of it and is used only in the show
        // log.
        AdRewardBuilder builder = new AdRewardBuilder.Builder(adType, adPositionId, "", "", rewardType).build();
        YQAdSdk.playRewardAdForYCY(getActivity(), builder, new YQAdSdk.OnYQRewardAdListener() {
            @Override
            public void onFetchedSuccess() {
                AdLog.d("【激励广告】一请onFetchedSuccess");
            }

            @Override
            public void showLoading() {
                AdLog.d("【激励广告】一请showLoading");
                if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                    mProgressDialog.setMessage("加载中...");
                }
            }

            @Override
            public void dismissLoading() {
                AdLog.d("【激励广告】一请dismissLoading1");
                if (mHandler != null) {
                    // Waits 500ms before closing the progress dialog, and closes it only if the
                    // dialog is still showing and the fragment is attached.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                AdLog.d("【激励广告】一请dismissLoading2");
                                mProgressDialog.dismiss();
                            }
                        }
                    }, 500);
                }

            }

            @Override
            public void exchangeReward(AdInfo adInfo) {
                AdLog.d("【激励广告】一请exchangeReward：" + adInfo);
                // The two branches differ only in the ad details sent. A null ad info logs ad type
                // 0 and an empty source, and both branches open the same gift box once the coin
                // value arrives.
                if (adInfo != null) {
                    A13LogManager.getInstance().logWelfareAdShow(srcType, srcId, finalPlacementId, adInfo.getAdType(), adInfo.getAdSource() + "", "",
                            new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int coin, String additionalText) {
                                    saveYqCoin[0] = coin;
                                    YQAdSdk.hasExchangeRewardSuccess(false, saveYqCoin[0], "积分");
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                openGiftBox(code);
                                            }
                                        });
                                    }
                                }
                            });
                } else {
                    A13LogManager.getInstance().logWelfareAdShow(srcType, srcId, finalPlacementId, 0, "", "",
                            new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int coin, String additionalText) {
                                    saveYqCoin[0] = coin;
                                    YQAdSdk.hasExchangeRewardSuccess(false, saveYqCoin[0], "积分");
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                openGiftBox(code);
                                            }
                                        });
                                    }
                                }
                            });
                }
                // Only callers that pass true post the sign-in event. The gift-box path passes
                // false.
                if (rewardSigin) {
                    EventBus.getDefault().post(new WelfareDayActiveSignEvent());
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            @Override
            public void onAbortWatch() {
                AdLog.d("【激励广告】一请onAbortWatch");
            }

            @Override
            public void onWatchedSuccess(AdInfo adInfo, boolean canContinue) {
                AdLog.d("【激励广告】一请onWatchedSuccess：" + adInfo);
            }

            @Override
            public void queryReward(AdInfo adInfo) {
                AdLog.d("【激励广告】一请时查询二请礼物数据 queryReward：" + adInfo);
            }

            @Override
            public void onFetchedFailure() {
                AdLog.d("【激励广告】一请onFetchedFailure");
                // A failed ad fetch closes the loading dialog at once. The progress dialog is left
                // to the five-second timeout.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPlayNextAd() {
                AdLog.d("【激励广告】一请onPlayNextAd");

            }
        });
    }

    /**
     * First checks that a network connection exists. It then applies a one-second guard, posts the
     * box code, and shows a dialog or toast based on the result code. In every case it hides the
     * loading indicator and schedules a reload.
     */
    final void openGiftBox(final int code) {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        /*
        保护点击，防止重复点击
         */
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 1000) {
            showBaseLoading("开启礼盒...");
            mLastSend = System.currentTimeMillis();
            GetTaskBean getTaskBean = new GetTaskBean();
            getTaskBean.setCode(code);
            String url = "http://app.example/avg-portal-api/activity-task/gift-box/reward";
            Gson gson = new Gson();
            String params = gson.toJson(getTaskBean);
            OkHttpManager.getInstance().postAsyn(url, params, new ResultCallback<OpenGiftBoxBean>() {
                @Override
                public void onResponse(final OpenGiftBoxBean response) {
                    hideBaseLoading();
                    // Reloads on every response, including error states, so the bag states and
                    // counts are refreshed from the server.
                    doReloadData();
                    if (response != null && response.getState() != null
                            && response.getState().getCode() == 200000) {

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A positive lucky bag count shows OpenBagDialog and posts
                                        // a GetCardEvent. Otherwise, only the credit is shown, in
                                        // OpenBagCouponDialog.
                                        if (getActivity() != null && response.getData() != null) {
                                            if (response != null && response.getData() != null &&
                                                    response.getData().getLuckyBagCount() > 0) {
                                                OpenBagDialog bagDialog = new OpenBagDialog(getActivity(), response.getData().getLuckyBagCount(), response.getData().getCredit(),
                                                        response.getData().getGameCardBoxId(), response.getData().getGameId());
                                                bagDialog.setCanceledOnTouchOutside(false);
                                                bagDialog.show();
                                                EventBus.getDefault().post(new GetCardEvent());
                                            } else {
                                                OpenBagCouponDialog bagDialog = new OpenBagCouponDialog(getActivity(), response.getData().getCredit());
                                                bagDialog.setCanceledOnTouchOutside(false);
                                                bagDialog.show();
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    } else if (response != null && response.getState() != null
                            && response.getState().getCode() == 548101) {
                        // State 548101 shows the common activity dialog in mode 2 with a zero
                        // value. Any other state with a message becomes a toast.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AcCommonDialog acDialog = new AcCommonDialog(getContext(), 2, 0);
                                        acDialog.setCanceledOnTouchOutside(false);
                                        acDialog.show();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    } else if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // A network failure only hides the loading indicator. No reload is scheduled
                    // and no message is shown.
                    hideBaseLoading();
                }
            });
        }
    }
}
