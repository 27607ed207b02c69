package com.netease.avg.a13.fragment.game;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.dialog.LoadingDialog2;
import avg.event.EventDispatcher;
import avg.helper.RequestCancelHelper;

import butterknife.BindView;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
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
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.ntunisdk.base.SdkMgr;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Game detail screen with a header and a pager of tabs. It also handles show-more requests from
 * the bottom fragment, pull-to-refresh and share callbacks.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Number of pager pages that showMore relies on when indexing mFragments.
     */
    private int mFragmentSize = 7;
    /**
     * -1 until a share type is chosen.
     */
    private int mShareType = -1;
    private String mShareSession = "";
    private String mMinVersion = "";
    private String mMinVersionToast = "";
    private int mMinMem = 0;
    private String mMinMemToast = "";
    private int mSelectCommentTab;
    private boolean mIsFromKeySearch;
    private String mKeySearchCode;

    @BindView(R.id.pagerHeader)
    public View mTopView;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.check_in_icon)
    public ImageView mCheckinIcon;

    @BindView(R.id.tab_detail)
    public TextView mTabDetail;
    @BindView(R.id.tab_detail_line)
    public View mTabDetailLine;
    @BindView(R.id.update)
    public TextView mTabUpdate;
    @BindView(R.id.update_line)
    public View mTabUpdateLine;
    @BindView(R.id.reserve_update)
    public TextView mTabReserveUpdate;
    @BindView(R.id.reserve_update_line)
    public View mTabReserveUpdateLine;
    @BindView(R.id.tab_comment)
    public TextView mTabComment;
    @BindView(R.id.tab_comment_line)
    public View mTabCommentLine;
    @BindView(R.id.tab_topic)
    public TextView mTabTopic;
    @BindView(R.id.tab_topic_line)
    public View mTabTopicLine;
    @BindView(R.id.tab_topic_layout)
    public View mTabTopicLayout;
    @BindView(R.id.matter)
    public TextView mMatter;
    @BindView(R.id.matter_line)
    public View mMatterLine;
    @BindView(R.id.team_chat)
    public TextView mTeamChat;
    @BindView(R.id.team_chat_line)
    public View mTeamChatLine;

    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;

    @BindView(R.id.popularity_layout_big)
    public View mPopularityLayout;
    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    @BindView(R.id.play_online)
    public TextView mPlayOnline;
    @BindView(R.id.pay_card)
    public TextView mPayCard;
    @BindView(R.id.popularity)
    public TextView mPopularity;
    @BindView(R.id.game_name)
    public LineTextView1 mGameName;
    @BindView(R.id.studio_name)
    public TextView mStudioName;
    @BindView(R.id.game_num)
    public TextView mTopGameNum;
    @BindView(R.id.top_collect_num)
    public TextView mTopCollectNum;
    @BindView(R.id.top_like_num)
    public TextView mTopLikeNum;

    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;

    @BindView(R.id.game_name_layout)
    public View mGameLayout;

    @BindView(R.id.fans_rank_title_2_red_point)
    public View mFansRankTitle2RedPoint;

    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;
    @BindView(R.id.close_discount_panel)
    public ImageView mCloseDiscountPanel;
    @BindView(R.id.buy_goods_btn)
    public View mBuyGoodsBtn;

    private int mGameId;
    private String mGameNameText;

    private GameDetailBean.DataBean mGameDetailBean;

    private View mPopUpView;
    private PopupWindow mPopupWindow;
    private PopupWindow mSharePopView;
    private TextView mMenuReport;
    private TextView mMenuDelete;
    private TextView mMenuReEdit;

    /**
     * Visible display height from the first layout pass, 0 until measured.
     */
    private int mWindowHeight;

    /**
     * Time of the last counted share, used by shareSuccess to ignore repeats within 500 ms.
     */
    public long mLastTime;
    private LayoutInflater mInflater;

    Handler mHandler;
    private LoadingDialog2 mOperateDownloadDialog;
    private DownLoadManager.OperateListener mOperateListener;
    private View.OnClickListener mShareListener;
    private Runnable mShowDialogRunnable;
    private Runnable mDismissDialogRunnable;
    private boolean isAdd;

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if (scrollableLayout != null) {
            scrollableLayout.setRequestFocus(false);
        }

        if (UserInfo.isIsLogin()) {
            L.error("UserId", ":" + UserInfo.getUId());
        }

        // A value of 1 turns the whole page gray.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(v, 0);
        }

        CommonUtil.isGrantExternalRW(getActivity(), null);

        ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                //将根布局在整个屏幕内的展示区域高度与上一次的高度比较,横/竖屏切换也会执行此处
                Rect r = new Rect();
                if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int displayHeight = r.height();
                    // A 0 height means nothing has been measured yet, so the first layout only
                    // records the baseline.
                    if (mWindowHeight == 0) {
                        mWindowHeight = displayHeight;
                    } else {
                        // Keyboard height is the drop in visible height against the first
                        // measurement, e.g. 2000 px at first layout and 1200 px with the keyboard
                        // open gives 800. Any nonzero difference is taken, and only while the
                        // shared value is still 0, so it is recorded once per process.
                        int keyBoardHeight = mWindowHeight - displayHeight;
                        if (AppConfig.sSoftKeyboardHeight == 0 && mWindowHeight != displayHeight) {
                            AppConfig.sSoftKeyboardHeight = keyBoardHeight;
                        }
                    }
                }
            }
        };
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            // The listener is only attached while no keyboard height is known; once any screen has
            // stored it, later instances skip the measuring.
            if (getActivity().getWindow().getDecorView().getViewTreeObserver() != null && AppConfig.sSoftKeyboardHeight == 0) {
                getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }
        }
        // Exceptions here are swallowed so a failure in this helper cannot stop the rest of view
        // setup.
        try {
            RequestCancelHelper.with(this).setDarkFont(true, 0.9f).init();
        } catch (Exception e) {

        }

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
        CommonUtil.boldText(mPlayOnline);
        CommonUtil.boldText(mDownLoadButton);
        CommonUtil.boldText(mPopularity);
        CommonUtil.boldText(mTopCollectNum);
        CommonUtil.boldText(mTopLikeNum);
        CommonUtil.boldText(mTopGameNum);
        CommonUtil.boldText(mStudioName);


        CommonUtil.setGradientBackground(mTabDetailLine, getActivity(), 2.0f, "#333333");
        CommonUtil.setGradientBackground(mTabUpdateLine, getActivity(), 2.0f, "#333333");
        CommonUtil.setGradientBackground(mTabReserveUpdateLine, getActivity(), 2.0f, "#333333");
        CommonUtil.setGradientBackground(mTabCommentLine, getActivity(), 2.0f, "#333333");
        CommonUtil.setGradientBackground(mMatterLine, getActivity(), 2.0f, "#333333");
        CommonUtil.setGradientBackground(mTeamChatLine, getActivity(), 2.0f, "#333333");
        CommonUtil.setGradientBackground(mTabTopicLine, getActivity(), 2.0f, "#333333");


        CommonUtil.setGradientBackground(mPopularityLayout, getActivity(), 8.0f, "#F9F9F9");
        CommonUtil.setTopGradientBackground(mGameLayout, getActivity(), 12, "#FFFFFF");


        // The header stays invisible behind the skeleton placeholder at startup.
        mTopView.setVisibility(View.INVISIBLE);
        showSkeletonImg(true);

        mOperateDownloadDialog = new LoadingDialog2(getActivity());
        mOperateDownloadDialog.setLoadingText("解析作品中...");
        mOperateDownloadDialog.getWindow().setDimAmount(0f);
        // Dim is off and the dialog cannot be cancelled by touch or back, so it stays up until
        // mDismissDialogRunnable dismisses it.
        mOperateDownloadDialog.setCanceledOnTouchOutside(false);
        mOperateDownloadDialog.setCancelable(false);

        A13LogManager.getInstance().logUniSdk(getActivity());


        mInflater = LayoutInflater.from(getActivity());
        mPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.game_detail_pop_menu, null);
        mMenuReport = (TextView) mPopUpView.findViewById(R.id.menu_report);
        mMenuDelete = (TextView) mPopUpView.findViewById(R.id.menu_delete);
        mMenuReEdit = (TextView) mPopUpView.findViewById(R.id.menu_re_edit);
        mMenuReEdit.setVisibility(View.GONE);
        mMenuDelete.setText("分享");
        View line2 = mPopUpView.findViewById(R.id.line2);

        // On the baidu channel with its share switch at 0, the share entry and its divider are
        // hidden.
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
            mMenuDelete.setText("更多");
            mMenuDelete.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        mMenuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until game details are loaded, since the report link needs the game
                // id.
                if (mGameDetailBean == null) {
                    return;
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                String url = "http://portal.example/cp/reportCenter?gameId=" + mGameDetailBean.getId();
                CommonUtil.openUrl(getActivity(), url, 0, mPageParamBean);
            }
        });

        if (SdkMgr.getInst() != null) {
            SdkMgr.getInst().getPropStr("APP_CHANNEL");
        }

        mDownLoadButton.setShowBorder(false);
        mDownLoadButton.setCurrentText("下载");

        mOperateListener = new DownLoadManager.OperateListener() {
            @Override
            public void finish() {
                try {
                    // Only acts while isAdd is set and the fragment is attached.
                    // mDismissDialogRunnable clears isAdd, so a later finish() does nothing until
                    // it is set again.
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
                    isAdd = false;
                } catch (Exception e) {

                }
            }
        };

        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The isShowing check keeps a repeated post from showing it twice. The text is
                    // replaced after show, overriding the text set at creation.
                    if (mOperateDownloadDialog != null && !mOperateDownloadDialog.isShowing()) {
                        mOperateDownloadDialog.show();
                        mOperateDownloadDialog.setLoadingText("处理中...");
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

                // The share sheet is built on the first click and reused, so it keeps whatever
                // mShareListener held at that moment.
                if (mSharePopView == null) {
                    BottomShareView bottomShareView = new BottomShareView(getContext(),
                            mShareListener, 1);
                    mSharePopView = CommonUtil.getSharePopupView(getActivity(),
                            bottomShareView);
                }
                if (mSharePopView != null) {
                    // Dims the activity to 30% behind the sheet.
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        EventDispatcher.getDefault().register(this);

        initData();

        if (mSelectCommentTab == 1 && mHandler != null) {
            // Posted to the main-thread Handler, so the topic tab is clicked 300 ms after this
            // method returns rather than inline.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabTopicLayout.callOnClick();
                }
            }, 300);
        }

        if (!AppTokenUtil.hasLogin()) {
            mCheckInTip.setVisibility(View.VISIBLE);
            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
        } else {
            int userId = CommonUtil.getUserId();
            // The check-in tip is shown until the per-user flag says it has already been shown.
            // Logged-out users always see it.
            boolean checkIntipHasShow = AppTokenUtil.getCheckInHasShow(userId);
            if (checkIntipHasShow) {
                mCheckInTip.setVisibility(View.GONE);
            } else {
                mCheckInTip.setVisibility(View.VISIBLE);
            }

            long signTime = System.currentTimeMillis();
            long zeroTime = AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId);
            // The stored time works as an expiry. The icon stays selected while now is before it,
            // e.g. stored 1000 and now 900 gives selected, now 1000 gives unselected.
            if (signTime < zeroTime) {
                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon);
            } else {
                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
            }
        }

        // The coupon is only fetched when the page was opened from a key search.
        if (mIsFromKeySearch) {
            getUserCoupon(mKeySearchCode);
        }
        getSearchCode();

        // The red point shows only while the guard flag is 0.
        if (AppTokenUtil.getFansRankGuardRedpointShow() == 0) {
            mFansRankTitle2RedPoint.setVisibility(View.VISIBLE);
        }

        loadGameProgressPre();

        mCloseDiscountPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsDiscountPanel.setVisibility(View.GONE);
            }
        });

        mBuyGoodsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment = new GameGoodsFlutterFragment(mGameId, mGameNameText);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            }
        });
    }

    public void setMinMemGate(int minMem, String toast) {
        mMinMem = minMem;
        mMinMemToast = toast;
    }

    /**
     * The parameter shadows the field of the same name, so "this." is required to store it.
     */
    public void setMinVersionGate(String minVersion, String mMinVersionToast) {
        mMinVersion = minVersion;
        this.mMinVersionToast = mMinVersionToast;
    }

    @Override
    public void setPageParamInfo() {
        // Runs super first so these game-specific values replace the base defaults, e.g. game 123
        // gives page URL "/game/detail/123".
        super.setPageParamInfo();
        mPageParamBean.setPageName("游戏详情");
        mPageParamBean.setPageUrl("/game/detail/" + mGameId);
        mPageParamBean.setPageDetailType("game_detail");
        mPageParamBean.setGameId(mGameId);
        mPageParamBean.setPageType("WEBSITE");
    }

    public void shareSuccess() {
        // Calls less than 500 ms apart count as one share. Math.abs keeps a clock set backwards
        // from blocking shares. The timestamp is updated before the activity check, so a call
        // while detached still starts the window.
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();

        if (getActivity() == null) {
            return;
        }

        // The fifth argument records login state, 1 when logged in and 0 otherwise.
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1, mShareSession);
        }
    }

    @Override
    public void showMore(int type) {
        switch (type) {
            case 0:
                selectPagerItem(2);
                // The guard checks mFragmentSize, not the list itself, so it only holds while
                // mFragments really has that many pages. Index 2 must hold a GameCommentsFragment
                // and index 3 a GameTopicsFragmentNew, or the casts throw.
                if (mFragmentSize > 2) {
                    GameCommentsFragment fragment = (GameCommentsFragment) mFragments.get(2);
                    fragment.bindComments(1);
                }
                break;
            case 1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    GameCommentsFragment fragment = (GameCommentsFragment) mFragments.get(2);
                    fragment.bindComments(2);
                }
                break;
            case -1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    GameCommentsFragment fragment = (GameCommentsFragment) mFragments.get(2);
                    fragment.bindComments(3);
                }
                break;
            case 3:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    GameTopicsFragmentNew fragment = (GameTopicsFragmentNew) mFragments.get(3);
                    fragment.dataTypeChange(1);
                }
                break;
            case 4:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    GameTopicsFragmentNew fragment = (GameTopicsFragmentNew) mFragments.get(3);
                    fragment.dataTypeChange(2);
                }
                break;
            case 2:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    GameTopicsFragmentNew fragment = (GameTopicsFragmentNew) mFragments.get(3);
                    fragment.dataTypeChange(4);
                }
                break;
        }
    }

}
