package com.netease.avg.a13.fragment.avg3dgame;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.dialog.LoadingDialog2;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameTotalConfigBean;
import com.netease.avg.a13.bean.MaterialBean;
import com.netease.avg.a13.common.DetachClickListener;
import com.netease.avg.a13.common.dialog.WorksSoldOutDialog;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.CircleImageView;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.game.GameCommentsFragment;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.game.GameMatterFragment;
import com.netease.avg.a13.fragment.game.GameReserveLogFragment;
import com.netease.avg.a13.fragment.game.GameTeamChatFragment;
import com.netease.avg.a13.fragment.game.GameTopicsFragmentNew;
import com.netease.avg.a13.fragment.game.GameUpdateLogFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.sdk.bean.PageParamBean;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * IUiListener is the Tencent SDK callback interface. This fragment receives its complete, error
 * and cancel results. ShowMoreListener and OnRefreshListener tie it to the bottom fragment and to
 * the pull-to-refresh layout.
 */
public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    /**
     * A public static final String is a compile-time constant, so Java copies its value into every
     * class that reads it. Changing it only takes effect in those classes once they are
     * recompiled.
     */
    public static final String REPORT_URL = "http://reports.example/cp/reportCenter";

    /**
     * Static, so this value is shared by every instance of this fragment and outlives each one.
     * Opening a second detail page overwrites what the first one stored here.
     */
    public static int sPosition;
    /**
     * Static like the field above, so only one game's detail data is held here at a time,
     * whichever instance wrote it last.
     */
    public static GameDetailBean.DataBean sCurrentGameDetailBean;
    /**
     * Static view field. It is not released when the fragment is destroyed, and any instance can
     * reach the same view through it.
     */
    public static FrameLayout mVideoFullView;
    public GameDetailBean gameDetailBean;
    public RotateAnimation gearAnim;
    @BindView(R.id.loading_image)
    public ImageView mLoadingImage;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    @BindView(R.id.ic_back)
    public ImageView mTopBack;
    @BindView(R.id.ic_top_more)
    public ImageView mTopMore;
    @BindView(R.id.home_share_more)
    public ImageView mHomeShare;
    @BindView(R.id.top_mask_img)
    public View mTopMask;
    @BindView(R.id.top_mask_img1)
    public View mTopMask1;
    @BindView(R.id.top_send_gift_img)
    public View mTopSendGifImg;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView((R.id.header_layout))
    public View mHeaderView;
    @BindView(R.id.pagerHeader)
    public View mTopView;
    @BindView(R.id.avg3d_loading_view)
    public View mAvg3DLoadingView;
    @BindView(R.id.ll_3d_reservation_tips)
    public LinearLayout mLlReservationTips;
    @BindView(R.id.tv_3d_online_risky_tip)
    public TextView mTvOnlineRiskyTip;
    @BindView(R.id.skeleton_img_layout)
    public ViewGroup mSkeletonLayout;
    @BindView(R.id.update_layout)
    public View mUpdateLayout;
    @BindView(R.id.reserve_update_layout)
    public View mReserveUpdateLayout;
    @BindView(R.id.game_image1)
    public ImageView mGameImage1;
    @BindView(R.id.game_name_layout)
    public View mGameLayout;
    @BindView(R.id.game_name)
    public LineTextView1 mGameName;
    @BindView(R.id.game_sub_title)
    public TextView mGameSubTitle;
    @BindView(R.id.game_ad_10)
    public ImageView mGameAd10;
    @BindView(R.id.game_ad_10_banner)
    public BannerLayout mGameAd10Banner;
    @BindView(R.id.pay_card_layout)
    public FrameLayout mPayCardLayout;
    @BindView(R.id.pay_card)
    public TextView mPayCard;
    @BindView(R.id.pay_card_red_point)
    public ImageView mPayCardRedPoint;
    @BindView(R.id.game_tag_layout)
    public LinearLayout mGameTagLayout;
    @BindView(R.id.popularity)
    public TextView mPopularity;
    @BindView(R.id.game_num)
    public TextView mTopGameNum;
    @BindView(R.id.game_num_layout)
    public View mGamaNumLayout;
    @BindView(R.id.popularity_layout_big)
    public View mPopularityLayout;
    @BindView(R.id.fans_rank_item_layout_1)
    public LinearLayout mFansRankItemLayout1;
    @BindView(R.id.view_icon)
    public CircleImageView mFansRankIcon1;
    @BindView(R.id.user_name1)
    public TextView mUserName1;
    @BindView(R.id.fans_rank_title_1)
    public TextView mFansRankTitle1;
    @BindView(R.id.fans_rank_layout1)
    public View mFansRankView1;
    @BindView(R.id.fans_rank_layout2)
    public View mFansRankView2;
    @BindView(R.id.fans_rank_layout3)
    public View mFansRankView3;
    @BindView(R.id.fans_rank_item_layout_2)
    public LinearLayout mFansRankItemLayout2;
    @BindView(R.id.fans_rank_title_2_red_point)
    public View mFansRankTitle2RedPoint;
    @BindView(R.id.fans_rank_total_layout)
    public LinearLayout mFansRankTotalLayout;
    @BindView(R.id.fans_rank_title_3)
    public TextView mFnasRankTitle3;
    @BindView(R.id.view_bg)
    public View mFansRankView3Bg;
    @BindView(R.id.reserve_update)
    public TextView mTabReserveUpdate;
    @BindView(R.id.reserve_update_line)
    public View mTabReserveUpdateLine;
    @BindView(R.id.tab_layout)
    public LinearLayout mTabLayout;
    @BindView(R.id.update)
    public TextView mTabUpdate;
    @BindView(R.id.update_line)
    public View mTabUpdateLine;
    @BindView(R.id.bottom_bg)
    public View mBottomLayout;
    @BindView(R.id.team_chat_layout)
    public View mTeamChatLayout;
    @BindView(R.id.team_chat)
    public TextView mTeamChat;
    @BindView(R.id.team_chat_line)
    public View mTeamChatLine;
    @BindView(R.id.game_cover_mask)
    public ImageView mGameCoverMask;
    @BindView(R.id.game_cover_position)
    public TextView mGameCoverPosition;
    @BindView(R.id.game_cover_view_pager)
    public FixBugViewpager mGameCoverViewPager;
    @BindView(R.id.check_in_icon)
    public ImageView mCheckinIcon;
    @BindView(R.id.check_in_layout)
    public RelativeLayout mCheckInLayout;
    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;
    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;
    @BindView(R.id.buy_goods_btn)
    public View mBuyGoodsBtn;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    @BindView(R.id.discount_layout)
    public View mDiscountLayout;
    @BindView(R.id.discount_icon)
    public ImageView mDiscountIcon;
    @BindView(R.id.discount_tip1)
    public TextView mDiscountTip1;
    @BindView(R.id.discount_tip2)
    public TextView mDiscountTip2;
    @BindView(R.id.discount_time)
    public TextView mDiscountTime;
    @BindView(R.id.discount_info)
    public TextView mDiscountInfo;
    @BindView(R.id.game_comment)
    public View mGameComment;
    @BindView(R.id.recommend_comment_view)
    public View mRecommendCommentView;
    @BindView(R.id.recommend_comment_list)
    public LinearLayout mRecommendCommentList;
    @BindView(R.id.matter_layout)
    public View mMatterLayout;
    @BindView(R.id.matter)
    public TextView mMatter;
    @BindView(R.id.matter_line)
    public View mMatterLine;
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.tab_detail)
    public TextView mTabDetail;
    @BindView(R.id.tab_detail_line)
    public View mTabDetailLine;
    @BindView(R.id.tab_comment_layout)
    public View mTabCommentLayout;
    @BindView(R.id.tab_comment)
    public TextView mTabComment;
    @BindView(R.id.tab_comment_num)
    public TextView mTabCommentNum;
    @BindView(R.id.tab_comment_line)
    public View mTabCommentLine;
    @BindView(R.id.tab_topic_layout)
    public View mTabTopicLayout;
    @BindView(R.id.tab_topic)
    public TextView mTabTopic;
    @BindView(R.id.tab_topic_num)
    public TextView mTabTopicNum;
    @BindView(R.id.tab_topic_line)
    public View mTabTopicLine;
    @BindView(R.id.edit_comment)
    public TextView mEditComment;
    @BindView(R.id.write_comment)
    public ImageView mWriteComment;
    @BindView(R.id.play_online)
    public FrameLayout mPlayOnline;
    @BindView(R.id.play_online_text)
    public TextView mPlayOnlineText;
    @BindView(R.id.play_online_unlock_layout)
    public LinearLayout mPlayOnlineUnlockLayout;
    @BindView(R.id.play_online_unlock_text)
    public TextView mPlayOnlineUnlockText;
    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    @BindView(R.id.studio_layout)
    public View mStudioLayout;
    @BindView(R.id.studio_icon)
    public UserIconView mStudioIcon;
    @BindView(R.id.studio_name)
    public TextView mStudioName;
    @BindView(R.id.studio_reward)
    public TextView mStudioReward;
    @BindView(R.id.bottom_ic_collect)
    public ImageView mIcCollect;
    @BindView(R.id.bottom_collect_num)
    public TextView mCollectNum;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.top_collect_num)
    public TextView mTopCollectNum;
    @BindView(R.id.top_like_num)
    public TextView mTopLikeNum;
    @BindView(R.id.video_full_container)
    public FrameLayout mFrameLayout;
    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;
    @BindView(R.id.close_discount_panel)
    public ImageView mCloseDiscountPanel;
    @BindView(R.id.act_entry_img)
    public ImageView mAniActImg;

    @BindView(R.id.act_entry_layout)
    public View mActEntryLayout;

    public BannerBean.DataBean mActEntryBannerBean;
    private boolean isBindPending;
    private View mPopUpView;
    private PopupWindow mPopupWindow;
    private List<String> mCommentHints;
    /**
     * The comment editor view and its helper start unset and stay null until created.
     */
    private View mCommentEditView;
    private CommentEditViewUtil mCommentEditViewUtil;
    private String mCommentEditKeyName;
    /**
     * Android recreates fragments by reflection through a public no-argument constructor, for
     * example after a configuration change or process restore. This constructor must stay public
     * and take no arguments, and state passed any other way is lost on recreation.
     */
    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment() {
    }
    private CoverPagerAdapter mCoverPagerAdapter;
    /**
     * The collections from here on start empty rather than null, so they can be iterated before
     * any data has loaded.
     */
    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private int mCoverImgNumber = 1;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private int mFragmentSize = 7;
    private Bitmap bitmap = null;
    private FragmentPagerAdapter mAdapter;

    /**
     * mGameDetailBean and mFromGameDetailBean are separate references and start as null until
     * assigned.
     */
    private GameDetailBean.DataBean mGameDetailBean;
    private GameDetailBean mFromGameDetailBean;

    private GameTotalConfigBean mTotalConfigBean;
    private BannerBean mBannerBean;
    private int mGameVersion = -1;
    private long mGameSizeNum = 0;
    private int mHeight = 1;
    private int mWindowHeight;
    private boolean mFromWx = false;
    private int mAuthorId;
    private int mShareType = -1;
    private View.OnClickListener mShareListener;

    /**
     * Starts as an empty string rather than null. The other String fields initialised to "" below
     * follow the same rule.
     */
    private String mShareSession = "";
    private boolean mIsNormalPage = true;
    private int mRefreshType = -1;

    private LayoutInflater mInflater;
    private ProgressDialog mInitX5Dialog;
    private int mPlayedTime = -1;
    private List<String> mHadPopIds = new ArrayList<>();
    private GameCommentsFragment mGameCommentsFragment;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private GameMatterFragment mGameMatterFragment;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameReserveLogFragment mGameReserveLogFragment;
    private GameTeamChatFragment mGameTeamChatFragment;
    private GameBoxBean.DataBean mGameBoxBean;
    private int mGameCommentNum;
    private List<MaterialBean.DataBean.MaterialListBean> mMatterListBean = new ArrayList<>();
    private int mSelectCommentTab = 0;
    private boolean mIsFromKeySearch = false;
    private String mKeySearchCode = "";
    private int numSponsor;
    private boolean showDialog;
    private boolean mHasPersonMain = false;
    private String mMinVersion = "";
    private String mMinVersionToast = "";
    private int mMinMem = 0;
    private String mMinMemToast = "";
    private boolean isAdd = false;
    /**
     * Public click timestamp, starting at 0, so the first comparison against the current time sees
     * a large gap.
     */
    public long mLastClickTime = 0;
    public String mAppVersion = "";
    private boolean mDoCache = false;
    private int mClickTime = 0;
    public boolean getFinish = true;
    private int mBottomType = -19;
    private boolean mClosePage = true;
    private int mGameId;
    private String mGameNameText;
    /**
     * A java.util.Timer runs its tasks on one background thread that keeps running until cancel()
     * is called. Any view update from a timer task has to be handed to the main thread.
     */
    private Timer mDisCountTimeTimer;
    private PageParamBean pageParamBean;
    private boolean mHadBindHeaderCover;
    public View mSkeletonView;
    private int mReserve;
    private GameDetailBottomFragment mGameDetailBottomFragment;
    private LoadingDialog2 mOperateDownloadDialog;
    private String mGameDesc;
    private boolean mActEntryIn = true;
    private AlertDialog mNoNetDialog;
    private PopupWindow mGroupPopupWindow;
    private WorksSoldOutDialog mWorksSoldOutDialog;
    private TextView mMenuDelete;
    private TextView mMenuReEdit;
    private TextView mMenuReport;
    private PopupWindow mSharePopView;
    private DetachClickListener mPositiveButtonListener;
    private DetachClickListener mNegativeButtonListener;
    A13CaptchaManager mCaptchaManager;

    /**
     * Handler.removeCallbacks matches by instance, so a pending Runnable can only be cancelled
     * with the same object that was posted. A newly built Runnable with the same body will not
     * remove it. Posted Runnables still run after the views are gone unless they are removed.
     */
    Handler mHandler;
    private Runnable mLoadDataRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mVersionLoadRunnable;
    private Runnable mDialogCancelRunnable;
    private Runnable mShowDialogRunnable;
    private DownLoadManager.OperateListener mOperateListener;
    /**
     * Public timestamp with no initial value, so it starts at 0 like mLastClickTime.
     */
    public long mLastTime;
    private int mNowPlayTime;
    private Runnable mSkeletonImgRunnable;
    private Runnable mShowEmpty;
    private Runnable mDisLoadingDelay;
    private Runnable mGameCollectRunnable;
    private Runnable mGameUnLikeRunnable;

    private Runnable mGameLikeRunnable;
    private Runnable mGameAnimationLikeRunnable;
    private Runnable mGameAnimationUnLikeRunnable;
    private Runnable mBindViewRunnable;
}
