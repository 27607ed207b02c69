package com.netease.avg.a13.fragment.avg3dgame;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.pz.LoadingDialog2;
import avg.q10.EventDispatcher;
import avg.xe.RequestCancelHelper;

import butterknife.BindView;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.Avg3DPreloadService;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.flutter.GameGoodsFlutterFragment;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.BottomShareView;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.ntunisdk.base.SdkMgr;
import com.tencent.tauth.IUiListener;

/**
 * Game detail screen for 3D titles. It also listens for the bottom panel's "show more" requests,
 * pull-to-refresh and share-callback events.
 */
public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.avg3d_loading_view)
    public View mAvg3DLoadingView;
    @BindView(R.id.loading_image)
    public ImageView mLoadingImage;
    public RotateAnimation gearAnim;
    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    @BindView(R.id.pagerHeader)
    public View mTopView;
    @BindView(R.id.game_name)
    public LineTextView1 mGameName;
    @BindView(R.id.update)
    public TextView mTabUpdate;
    @BindView(R.id.update_line)
    public View mTabUpdateLine;
    @BindView(R.id.tab_detail)
    public TextView mTabDetail;
    @BindView(R.id.tab_detail_line)
    public View mTabDetailLine;
    @BindView(R.id.tab_comment)
    public TextView mTabComment;
    @BindView(R.id.tab_comment_line)
    public View mTabCommentLine;
    @BindView(R.id.matter)
    public TextView mMatter;
    @BindView(R.id.matter_line)
    public View mMatterLine;
    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    @BindView(R.id.pay_card)
    public TextView mPayCard;
    @BindView(R.id.tab_topic)
    public TextView mTabTopic;
    @BindView(R.id.tab_topic_line)
    public View mTabTopicLine;
    @BindView(R.id.tab_topic_layout)
    public View mTabTopicLayout;
    @BindView(R.id.popularity)
    public TextView mPopularity;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.game_name_layout)
    public View mGameLayout;
    @BindView(R.id.popularity_layout_big)
    public View mPopularityLayout;
    @BindView(R.id.top_collect_num)
    public TextView mTopCollectNum;
    @BindView(R.id.top_like_num)
    public TextView mTopLikeNum;
    @BindView(R.id.game_num)
    public TextView mTopGameNum;
    @BindView(R.id.studio_name)
    public TextView mStudioName;
    @BindView(R.id.reserve_update)
    public TextView mTabReserveUpdate;
    @BindView(R.id.reserve_update_line)
    public View mTabReserveUpdateLine;
    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;
    @BindView(R.id.check_in_icon)
    public ImageView mCheckinIcon;
    @BindView(R.id.fans_rank_title_2_red_point)
    public View mFansRankTitle2RedPoint;
    @BindView(R.id.team_chat)
    public TextView mTeamChat;
    @BindView(R.id.team_chat_line)
    public View mTeamChatLine;
    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;
    @BindView(R.id.close_discount_panel)
    public ImageView mCloseDiscountPanel;
    @BindView(R.id.buy_goods_btn)
    public View mBuyGoodsBtn;
    private int mShareType = -1;
    private String mShareSession ="";
    private int mSelectCommentTab;
    private boolean mIsFromKeySearch;
    private String mKeySearchCode;

    private GameDetailBean.DataBean mGameDetailBean;
    private int mGameId;
    private String mGameNameText;

    private View mPopUpView;
    private PopupWindow mPopupWindow;
    private PopupWindow mSharePopView;
    private int mWindowHeight;
    private TextView mMenuDelete;
    private TextView mMenuReEdit;
    private TextView mMenuReport;
    private View.OnClickListener mShareListener;
    private LayoutInflater mInflater;
    public long mLastTime;

    private LoadingDialog2 mOperateDownloadDialog;
    private String mMinVersion;
    private String mMinVersionToast;
    private int mMinMem;
    private String mMinMemToast;
    private DownLoadManager.OperateListener mOperateListener;
    private boolean isAdd;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;
    Handler mHandler;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (scrollableLayout != null) {
            scrollableLayout.setRequestFocus(false);
        }
        if (UserInfo.isIsLogin()) {
            L.error("UserId", ":" + UserInfo.getUId());
        }
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        CommonUtil.isGrantExternalRW(getActivity(), null);
        // Derives the soft keyboard height from the shrink of the visible window area
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int currentHeight = r.height();
                    // The first layout pass records the full visible height as the baseline. A
                    // later, smaller frame is read as the keyboard being open: a baseline of 2000
                    // and a current height of 1200 give a keyboard height of 800.
                    if (mWindowHeight == 0) {
                        mWindowHeight = currentHeight;
                    } else {
                        if (mWindowHeight != currentHeight) {
                            int softKeyboardHeight = mWindowHeight - currentHeight;
                            // Only the first nonzero difference is kept globally. Later resizes
                            // never overwrite it.
                            if (AppConfig.sSoftKeyboardHeight == 0) {
                                AppConfig.sSoftKeyboardHeight = softKeyboardHeight;
                            }
                        }
                    }
                }
            }
        };
        // The listener is registered only while no keyboard height has been recorded yet. Once any
        // instance stores it, later instances skip measuring.
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null && getActivity().getWindow().getDecorView().getViewTreeObserver() != null && AppConfig.sSoftKeyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        // Any failure here is swallowed so that the rest of the view setup still runs.
        try {
            RequestCancelHelper.with(this).configure(true, 0.9f).apply();
        }catch (Exception e){

        }

        // This handler is bound to the looper of the thread running onViewCreated. Runnables
        // posted through it later run on that same thread.
        mHandler = new Handler();
        mTitleText.setText(mGameNameText);
        CommonUtil.boldText(mGameName);
        CommonUtil.boldText(mTabDetail);
        CommonUtil.boldText(mTabUpdate);
        CommonUtil.boldText(mTabReserveUpdate);
        CommonUtil.boldText(mTabComment);
        CommonUtil.boldText(mTabTopic);
        CommonUtil.boldText(mMatter);
        CommonUtil.boldText(mTeamChat);
        CommonUtil.boldText(mPlayPlay);
        CommonUtil.boldText(mPayCard);
        CommonUtil.boldText(mDownLoadButton);
        CommonUtil.boldText(mPopularity);
        CommonUtil.boldText(mTopCollectNum);
        CommonUtil.boldText(mTopLikeNum);
        CommonUtil.boldText(mTopGameNum);
        CommonUtil.boldText(mStudioName);
        CommonUtil.setGradientBackground(mTabDetailLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mTabUpdateLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mTabReserveUpdateLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mTabCommentLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mMatterLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mTeamChatLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mTabTopicLine, getActivity(), 2f, "#333333");
        CommonUtil.setGradientBackground(mPopularityLayout, getActivity(), 8f, "#F9F9F9");
        CommonUtil.setTopGradientBackground(mGameLayout, getActivity(), 12, "#FFFFFF");
        mTopView.setVisibility(View.INVISIBLE);
        showSkeletonImg(true);

        // The operation dialog has no dim and cannot be dismissed by touch or back. Only
        // mDismissDialogRunnable closes it.
        mOperateDownloadDialog = new LoadingDialog2(getActivity());
        mOperateDownloadDialog.setMessage("解析作品中...");
        mOperateDownloadDialog.getWindow().setDimAmount(0);
        mOperateDownloadDialog.setCanceledOnTouchOutside(false);
        mOperateDownloadDialog.setCancelable(false);
        A13LogManager.getInstance().logUniSdk(getActivity());
        mInflater = LayoutInflater.from(getActivity());

        mPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.game_detail_pop_menu, null);
        mMenuReport = mPopUpView.findViewById(R.id.menu_report);
        mMenuDelete = mPopUpView.findViewById(R.id.menu_delete);
        mMenuReEdit = mPopUpView.findViewById(R.id.menu_re_edit);
        mMenuReEdit.setVisibility(View.GONE);
        mMenuDelete.setText("分享");
        View line2 = mPopUpView.findViewById(R.id.line2);
        // On the baidu channel with baidu sharing switched off, the share entry and its divider
        // are both hidden.
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
            mMenuDelete.setText("更多");
            mMenuDelete.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        mMenuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting does nothing until the detail bean has loaded, because the report URL
                // needs the game id.
                if (mGameDetailBean == null) return;
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                CommonUtil.openUrl(getActivity(), "http://reports.example/cp/reportCenter?gameId=" + mGameDetailBean.getId(), 0, mPageParamBean);
            }
        });

        if (SdkMgr.getInst() != null) {
            SdkMgr.getInst().getPropStr("APP_CHANNEL");
        }
        mDownLoadButton.setShowBorder(false);
        mDownLoadButton.setCurrentText("下载");
        // The dialog is dismissed only while isAdd is set. Exceptions are swallowed so a callback
        // arriving after the fragment is gone cannot crash.
        mOperateListener = new DownLoadManager.OperateListener() {
            @Override
            public void finish() {
                try {
                    if (getActivity() != null && isAdd) {
                        disDialog();
                    }
                } catch (Exception e) {
                }
            }
        };
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDownloadDialog != null) {
                        mOperateDownloadDialog.dismiss();
                    }
                    // Clearing isAdd makes a later finish() callback a no-op until the flag is set
                    // again.
                    isAdd = false;
                } catch (Exception e) {
                }
            }
        };
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Showing only when the dialog is not already visible lets this runnable be
                    // posted repeatedly without stacking shows. Once shown, the message switches
                    // to "处理中...".
                    if ((mOperateDownloadDialog != null && !mOperateDownloadDialog.isShowing())) {
                        mOperateDownloadDialog.show();
                        mOperateDownloadDialog.setMessage("处理中...");
                        mOperateDownloadDialog.setCanceledOnTouchOutside(false);
                        mOperateDownloadDialog.setCancelable(false);
                    }
                } catch (Exception e) {
                }
            }
        };

        mMenuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // The share popup is built on first use and reused afterwards.
                if (mSharePopView == null) {
                    BottomShareView shareView = new BottomShareView(getContext(), mShareListener, 1);
                    mSharePopView = CommonUtil.getSharePopupView(getActivity(), shareView);
                }
                if (mSharePopView != null) {
                    // The activity is dimmed to 0.3 alpha while the share sheet is open.
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        // Registration happens before initData so that events raised during loading are received.
        EventDispatcher.getDefault().register(this);
        initData();
        // When mSelectCommentTab is 1, the topic tab is opened by a simulated click. The click is
        // posted 300 ms later, so it runs after onViewCreated has returned.
        if (mSelectCommentTab == 1){
            if (mHandler != null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTabTopicLayout.callOnClick();
                    }
                }, 300);
            }
        }
        // Logged-out users always see the check-in tip and the unselected icon.
        if (!AppTokenUtil.hasLogin()) {
            mCheckInTip.setVisibility(View.VISIBLE);
            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
        } else {
            // If no user bean is present, the per-user lookups use id 0.
            int userId = AppConfig.sUserBean != null ? AppConfig.sUserBean.getId() : 0;
            // The tip is hidden for good once it has been shown for this user.
            if (AppTokenUtil.getCheckInHasShow(userId)) {
                mCheckInTip.setVisibility(View.GONE);
            } else {
                mCheckInTip.setVisibility(View.VISIBLE);
            }

            // The icon counts as checked in only while the current time is before the stored time
            // for this user and game.
            if (System.currentTimeMillis() < AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId)) {
                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon);
            } else {
                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
            }
        }
        if (mIsFromKeySearch){
            getUserCoupon(mKeySearchCode);
        }
        getSearchCode();
        // The red point shows only while the stored flag is 0.
        if (AppTokenUtil.getFansRankGuardRedpointShow() == 0) {
            mFansRankTitle2RedPoint.setVisibility(View.VISIBLE);
        }
        loadGameProgressPre();
        getTeamChatList();
        mCloseDiscountPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsDiscountPanel.setVisibility(View.GONE);
            }
        });
        mBuyGoodsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameGoodsFlutterFragment fragment = new GameGoodsFlutterFragment(mGameId,mGameNameText);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(),fragment);
            }
        });
        // The preload service is started every time this view is created.
        getContext().startService(new Intent(getContext(), Avg3DPreloadService.class));
    }

    /**
     * Stores the minimum memory value together with the message paired with it.
     */
    public void setMinMemGate(int minMem, String minMemMsg) {
        mMinMem = minMem;
        mMinMemToast = minMemMsg;
    }

    /**
     * Stores the minimum version together with the message paired with it.
     */
    public void setMinVersionGate(String minVersion, String minVersionMsg) {
        mMinVersion = minVersion;
        mMinVersionToast = minVersionMsg;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // mGameId must be set before this runs, otherwise the page URL and game id carry 0.
        mPageParamBean.setPageName("游戏详情");
        mPageParamBean.setPageUrl("/game/detail/" + mGameId);
        mPageParamBean.setPageDetailType("game_detail");
        mPageParamBean.setGameId(mGameId);
        mPageParamBean.setPageType("WEBSITE");
    }

    public void shareSuccess() {
        // Calls within 500 ms of the previous one are ignored. For example, a call at 10,300 ms
        // after one at 10,000 ms is dropped. Math.abs also treats a clock that moved backwards as
        // a repeat.
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        // The timestamp is updated before the activity check, so a call while detached still
        // starts a new 500 ms window.
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        // The fifth logShare argument is 1 for logged-in users and 0 otherwise.
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0,mShareSession);
        } else {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1,mShareSession);
        }
    }

    public void showLoadingDialog(String message) {
        // Does nothing before onViewCreated has created the handler. The animation is reloaded and
        // restarted on every call.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAvg3DLoadingView.setVisibility(View.VISIBLE);
                    gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.__picker_loading_bg);
                    mLoadingImage.startAnimation(gearAnim);
                }
            });
        }
    }
}
