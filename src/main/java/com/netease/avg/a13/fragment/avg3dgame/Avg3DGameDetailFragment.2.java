package com.netease.avg.a13.fragment.avg3dgame;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class Avg3DGameDetailFragment extends BaseFragment implements
        GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    private GameDetailBean.DataBean mGameDetailBean;

    private int mGameId;

    private List<BaseFragment> mFragments = new ArrayList<>();

    @BindView(R.id.game_ad_10)
    public ImageView mGameAd10;
    @BindView(R.id.game_ad_10_banner)
    public BannerLayout mGameAd10Banner;

    @BindView(R.id.recommend_comment_view)
    public View mRecommendCommentView;
    @BindView(R.id.recommend_comment_list)
    public LinearLayout mRecommendCommentList;
    @BindView(R.id.game_comment)
    public View mGameComment;

    private List<String> mCommentHints;

    private LayoutInflater mInflater;

    private PageParamBean pageParamBean;

    private boolean mHasPersonMain;

    /**
     * A value of 1 switches the bottom bar into reserve mode in bindBottomStatus.
     */
    private int mReserve;

    private void bindActivity10(BannerBean bannerBean, int loadType) {
        // The first item must be non-null, because it supplies the logging names, the cover image
        // and the single-image click target. Null items later in the list are dropped below.
        if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0 && bannerBean.getData().get(0) != null) {
            mGameAd10.setVisibility(View.GONE);
            mGameAd10Banner.setVisibility(View.VISIBLE);
            // Copied once and then reused, so every later call and every click shares and mutates
            // the same copy, not mPageParamBean.
            if (pageParamBean == null) {
                pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
            }
            // With loadType 1, an ad impression is logged for the first item only, whatever the
            // number of banner items.
            if (loadType == 1) {
                pageParamBean.setPageDetailLocationName(bannerBean.getData().get(0).getBoardName());
                pageParamBean.setFromAdName(bannerBean.getData().get(0).getPhotoName());
                pageParamBean.setPhotoName(bannerBean.getData().get(0).getPhotoName());
                pageParamBean.setIsAdPage(1);
                List<BannerBean.DataBean> list = new ArrayList<>();
                list.add(bannerBean.getData().get(0));
                A13LogManager.getInstance().doAdsShowNew(pageParamBean, list);
            }

            List<BannerBean.DataBean> list = new ArrayList<>();
            if (bannerBean.getData() != null) {
                for (BannerBean.DataBean bean : bannerBean.getData()) {
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
            mGameAd10Banner.setRound();
            mGameAd10Banner.setViewUrls(Avg3DGameDetailFragment.this, list, 2, new ArrayList<>());
            mGameAd10Banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    // Position is checked against the unfiltered data list before indexing.
                    if (bannerBean.getData().size() <= position) {
                        return;
                    }
                    String url = bannerBean.getData().get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        CommonUtil.openUrl(getActivity(), url,
                                bannerBean.getData().get(position).getUrlType(),
                                pageParamBean);
                    }
                }
            });
            // Auto-play starts only with two or more non-null items. A single item stays still.
            if (list.size() > 1) {
                mGameAd10Banner.setNovelAutoPlay(true);
                mGameAd10Banner.startNovelAutoPlay();
            }
            // The single image view is hidden above, yet it still gets the first photo and a click
            // handler that opens the first item's URL.
            ImageLoadManager.getInstance().loadGameCover(0,
                    Avg3DGameDetailFragment.this, bannerBean.getData().get(0).getPhoto(), mGameAd10);
            mGameAd10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    String url = bannerBean.getData().get(0).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        CommonUtil.openUrl(getActivity(), url,
                                bannerBean.getData().get(0).getUrlType(),
                                pageParamBean);
                    }
                }
            });
        } else {
            mGameAd10.setVisibility(View.GONE);
            mGameAd10Banner.setVisibility(View.GONE);
        }
    }

    private int mBottomType;

    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    @BindView(R.id.play_online)
    public FrameLayout mPlayOnline;
    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;
    @BindView(R.id.pay_card_layout)
    public FrameLayout mPayCardLayout;
    @BindView(R.id.pay_card)
    public TextView mPayCard;
    @BindView(R.id.studio_reward)
    public TextView mStudioReward;
    @BindView(R.id.pay_card_red_point)
    public ImageView mPayCardRedPoint;

    /**
     * Records bottomType before the attach check, so the value is kept even when the views cannot
     * be updated yet. The mReserve block below runs last and overrides whatever visibility and
     * size the first branch chose.
     */
    private void bindBottomStatus(int bottomType) {
        mBottomType = bottomType;
        if (isAdded() && !isDetached() && mPlayPlay != null) {
            // With a positive bottomType the pay card is hidden in both cases below. Only its text
            // and sizes differ, so a later switch back to visible shows the correct label.
            if (bottomType > 0) {
                mPlayPlay.setVisibility(View.VISIBLE);
                if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                    mPayCard.setVisibility(View.GONE);
                    mPayCardLayout.setVisibility(View.GONE);
                    mPayCard.setText("领福袋");
                    LinearLayout.LayoutParams payCardParams = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                    if (payCardParams != null) {
                        payCardParams.width = CommonUtil.sp2px(getActivity(), 119);
                        payCardParams.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                        payCardParams.leftMargin = 0;
                        mPayCardLayout.setLayoutParams(payCardParams);
                    }
                    LinearLayout.LayoutParams playPlayParams = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                    if (playPlayParams != null) {
                        playPlayParams.width = CommonUtil.sp2px(getActivity(), 248);
                        playPlayParams.rightMargin = 0;
                        playPlayParams.leftMargin = 0;
                        mPlayPlay.setLayoutParams(playPlayParams);
                    }
                } else {
                    mPayCard.setVisibility(View.GONE);
                    mPayCardLayout.setVisibility(View.GONE);
                    mPayCard.setText("打赏作者");
                    LinearLayout.LayoutParams payCardParams = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                    if (payCardParams != null) {
                        payCardParams.width = CommonUtil.sp2px(getActivity(), 119);
                        payCardParams.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                        payCardParams.leftMargin = 0;
                        mPayCardLayout.setLayoutParams(payCardParams);
                    }
                    LinearLayout.LayoutParams playPlayParams = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                    if (playPlayParams != null) {
                        playPlayParams.width = CommonUtil.sp2px(getActivity(), 248);
                        playPlayParams.rightMargin = 0;
                        playPlayParams.leftMargin = 0;
                        mPlayPlay.setLayoutParams(playPlayParams);
                    }
                }
                mPlayOnline.setVisibility(View.GONE);
                mDownLoadButton.setVisibility(View.GONE);
            } else {
                mPlayPlay.setVisibility(View.GONE);
                // Only this case shows the pay card. The row is then 119 + 10 sp for the card plus
                // 248 + 10 sp for the online button.
                if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                    mPayCard.setVisibility(View.VISIBLE);
                    mPayCardLayout.setVisibility(View.VISIBLE);
                    mPayCard.setText("领福袋");
                    LinearLayout.LayoutParams payCardParams = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                    if (payCardParams != null) {
                        payCardParams.width = CommonUtil.sp2px(getActivity(), 119);
                        payCardParams.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                        payCardParams.leftMargin = 0;
                        mPayCardLayout.setLayoutParams(payCardParams);
                    }
                    LinearLayout.LayoutParams playOnlineParams = (LinearLayout.LayoutParams) mPlayOnline.getLayoutParams();
                    if (playOnlineParams != null) {
                        playOnlineParams.width = CommonUtil.sp2px(getActivity(), 248);
                        playOnlineParams.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                        playOnlineParams.leftMargin = 0;
                        mPlayOnline.setLayoutParams(playOnlineParams);
                    }
                    LinearLayout.LayoutParams downLoadParams = (LinearLayout.LayoutParams) mDownLoadButton.getLayoutParams();
                    if (downLoadParams != null) {
                        downLoadParams.width = CommonUtil.sp2px(getActivity(), 78);
                        downLoadParams.rightMargin = 0;
                        downLoadParams.leftMargin = 0;
                        mDownLoadButton.setLayoutParams(downLoadParams);
                    }
                } else {
                    mPayCard.setVisibility(View.GONE);
                    mPayCardLayout.setVisibility(View.GONE);
                    mPayCard.setText("打赏作者");
                    LinearLayout.LayoutParams payCardParams = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                    if (payCardParams != null) {
                        payCardParams.width = CommonUtil.sp2px(getActivity(), 119);
                        payCardParams.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                        payCardParams.leftMargin = 0;
                        mPayCardLayout.setLayoutParams(payCardParams);
                    }
                    LinearLayout.LayoutParams playOnlineParams = (LinearLayout.LayoutParams) mPlayOnline.getLayoutParams();
                    if (playOnlineParams != null) {
                        playOnlineParams.width = CommonUtil.sp2px(getActivity(), 248);
                        playOnlineParams.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                        playOnlineParams.leftMargin = 0;
                        mPlayOnline.setLayoutParams(playOnlineParams);
                    }
                    LinearLayout.LayoutParams downLoadParams = (LinearLayout.LayoutParams) mDownLoadButton.getLayoutParams();
                    if (downLoadParams != null) {
                        downLoadParams.width = CommonUtil.sp2px(getActivity(), 78);
                        downLoadParams.rightMargin = 0;
                        downLoadParams.leftMargin = 0;
                        mDownLoadButton.setLayoutParams(downLoadParams);
                    }
                }
                mPlayOnline.setVisibility(View.VISIBLE);
                mDownLoadButton.setVisibility(View.GONE);
                // The unlock style applies only when sourceType is 5, the unlock amount is
                // positive and the game is not yet unlocked. Otherwise the button style is reset,
                // so a style from an earlier call does not stay.
                if (mGameDetailBean != null && mGameDetailBean.getSourceType() == 5
                        && mGameDetailBean.getGameUnlockAmount() > 0
                        && !mGameDetailBean.isAlreadyGameUnlock()) {
                    bindUnlockButtonStyle(mGameDetailBean.getGameUnlockAmount());
                } else {
                    resetPlayOnlineButtonStyle();
                }
            }

            // Reserve mode wins over both bottomType branches: only mPlayPlay stays visible, at
            // 248 sp wide, and its look comes from bindReserveStatus. This block must stay after
            // the branches above or they would undo it.
            if (mReserve == 1) {
                mStudioReward.setVisibility(View.GONE);
                mPayCard.setVisibility(View.GONE);
                mPayCardLayout.setVisibility(View.GONE);
                mPlayOnline.setVisibility(View.GONE);
                mDownLoadButton.setVisibility(View.GONE);
                mPlayPlay.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams playPlayParams = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                if (playPlayParams != null) {
                    playPlayParams.width = CommonUtil.sp2px(getActivity(), 248);
                    playPlayParams.rightMargin = 0;
                    playPlayParams.leftMargin = 0;
                    mPlayPlay.setLayoutParams(playPlayParams);
                }
                if (mGameDetailBean != null) {
                    bindReserveStatus(mGameDetailBean.getIsReserved());
                }
            } else {
                // Restores the normal text, colour and background, because an earlier reserve-mode
                // pass may have restyled mPlayPlay.
                mPlayPlay.setText("开始看");
                mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
                mPlayPlay.setBackgroundResource(R.drawable.play_online_color_bg);
            }
        }
        // This runs even when the fragment is not added, unlike the block above.
        if (mHasPersonMain) {
            // start of today in GMT+8
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Example: at 01:30 in GMT+8, firstTime is 00:00 of that same GMT+8 day. A stored show
            // time after that midnight hides the red point. Any earlier time, including one from
            // yesterday, shows it and replaces the button text.
            final long firstTime = calendar.getTimeInMillis();
            long lastTime = AppTokenUtil.getGameRedpointShowLastTime(CommonUtil.getUserId(), mGameId);
            if (lastTime > firstTime) {
                mPayCardRedPoint.setVisibility(View.GONE);
            } else {
                mPayCard.setText("一键比心");
                mPayCardRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Time of the last accepted hint-tag tap, in epoch milliseconds. It is used for the 2-second
     * throttle.
     */
    public long mLastClickTime;

    /**
     * Starts a task only while getFinish is true and clears it straight after. Further calls do
     * nothing until the flag is set true again.
     */
    private void bindCacheStatus() {
        if (!getFinish) {
            return;
        }
        new GameAsyncTask(this).execute(new String[0]);
        getFinish = false;
    }

    /**
     * Works only when mHandler is non-null. The body is posted and checks again that the fragment
     * is still added, because it may run after detach.
     */
    private void bindCommentHints() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mCommentHints == null) {
                        return;
                    }
                    if (mRecommendCommentView == null) {
                        return;
                    }
                    if (mCommentHints.size() > 0) {
                        mRecommendCommentView.setVisibility(View.VISIBLE);
                        // Hint views are appended to mRecommendCommentList, and the list is not
                        // cleared here.
                        for (int i = 0; i < mCommentHints.size(); i++) {
                            View view = mInflater.inflate(
                                    R.layout.game_comment_hint_tag, mRecommendCommentList, false);
                            TextView tagView = view
                                    .findViewById(R.id.tag);
                            tagView.setText(mCommentHints.get(i));
                            CommonUtil.setStrokeGradientBackground(tagView, (Activity) getContext(),
                                    15, "#00D4D4D4", 2, "#D4D4D4");
                            // The cast assumes the tag view's parent in the hint layout is a
                            // RelativeLayout.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
                            // Margins in sp: the first tag gets 12 on the left, middle tags 6 on
                            // the left and 0 on the right, and the last 6 on the left and 12 on
                            // the right. Example with three hints: 12 | 6 | 6+12. A single hint
                            // only gets the first-tag margins.
                            if (i == 0) {
                                params.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                            } else if (i == mCommentHints.size() - 1) {
                                params.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                params.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                            } else {
                                params.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                params.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                            }
                            tagView.setLayoutParams(params);
                            final int index = i;
                            tagView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Ignores taps within 2 seconds of the last one. The timestamp
                                    // is shared by all hint tags, so tapping a different tag is
                                    // throttled too. Math.abs also blocks taps after the clock
                                    // moves backwards.
                                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 2 * 1000) {
                                        return;
                                    }
                                    mLastClickTime = System.currentTimeMillis();
                                    Runnable speechRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            publishComment(mCommentHints.get(index), new ArrayList<Integer>());
                                        }
                                    };
                                    // Logged-out users are sent to login, and the comment is not
                                    // published after login.
                                    if (AppTokenUtil.hasLogin()) {
                                        CommonUtil.canSpeech(getActivity(), speechRunnable);
                                    } else {
                                        LoginManager.getInstance().loginIn(getActivity(), null);
                                    }
                                }
                            });
                            mRecommendCommentList.addView(view);
                        }
                    } else {
                        mRecommendCommentView.setVisibility(View.GONE);
                    }
                    // Posted so that mGameComment has been laid out and has a real height. Before
                    // layout it would be 0.
                    mRecommendCommentView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Gives the third fragment's list a bottom padding equal to the
                                // comment view's height. Any failure is swallowed, e.g. fewer than
                                // three fragments or a view that is not a RecyclerView.
                                RecyclerView recyclerView = (RecyclerView) mFragments.get(2).getScrollableView();
                                recyclerView.setPadding(0, 0, 0, mGameComment.getHeight());
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Gate for bindCacheStatus. Only true lets a new task start.
     */
    public boolean getFinish;

    /**
     * If null, bindCommentHints does nothing.
     */
    Handler mHandler;
}
