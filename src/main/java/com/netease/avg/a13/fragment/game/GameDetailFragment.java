package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.avg.a13.bean.CrowdfundingBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameRoleSugarBean;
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
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.sdk.bean.PageParamBean;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Detail page fragment. Besides its own views, it takes pull-to-refresh callbacks from the swipe
 * layout, "show more" callbacks from the bottom fragment, and Tencent SDK UI callbacks through
 * IUiListener.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    public static final String REPORT_URL = "http://reports.example/cp/reportCenter";
    /**
     * ButterKnife only binds fields that are neither private nor static, so every bound view here
     * is public. Each stays null until the binding has run for the inflated layout.
     */
    @BindView(R.id.pagerHeader)
    public View mTopView;
    @BindView(R.id.crowdfunding_detail_layout)
    public LinearLayout mCrowdfundingDetailLayout;
    @BindView(R.id.crowdfunding_arrow_img)
    public ImageView mCrowdfundingArrowImg;
    @BindView(R.id.crowdfunding_backer_count)
    public TextView mCrowdfundingBackerCount;
    @BindView(R.id.crowdfunding_banner_layout)
    public FrameLayout mCrowdfundingBannerLayout;
    @BindView(R.id.crowdfunding_bg)
    public ImageView mCrowdfundingBg;
    @BindView(R.id.crowdfunding_days_text)
    public TextView mCrowdfundingDaysText;
    @BindView(R.id.crowdfunding_detail_image)
    public ImageView mCrowdfundingDetailImage;
    @BindView(R.id.crowdfunding_detail_title)
    public TextView mCrowdfundingDetailTitle;
    @BindView(R.id.crowdfunding_dots_layout)
    public LinearLayout mCrowdfundingDotsLayout;
    @BindView(R.id.crowdfunding_goal_text)
    public TextView mCrowdfundingGoalText;
    @BindView(R.id.crowdfunding_hour)
    public TextView mCrowdfundingHour;
    @BindView(R.id.crowdfunding_label_img)
    public ImageView mCrowdfundingLabelImg;
    @BindView(R.id.crowdfunding_minute)
    public TextView mCrowdfundingMinute;
    @BindView(R.id.crowdfunding_percent_text)
    public TextView mCrowdfundingPercentText;
    @BindView(R.id.crowdfunding_progress_fill)
    public View mCrowdfundingProgressFill;
    @BindView(R.id.crowdfunding_progress_frame)
    public FrameLayout mCrowdfundingProgressFrame;
    @BindView(R.id.crowdfunding_raised_amount)
    public TextView mCrowdfundingRaisedAmount;
    @BindView(R.id.crowdfunding_second)
    public TextView mCrowdfundingSecond;
    @BindView(R.id.crowdfunding_success_img)
    public ImageView mCrowdfundingSuccessImg;
    @BindView(R.id.crowdfunding_support_btn)
    public TextView mCrowdfundingSupportBtn;
    @BindView(R.id.crowdfunding_time_value)
    public TextView mCrowdfundingTimeValue;
    private CrowdfundingBean.CrowdfundingItem mCrowdfundingItem;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private int mFragmentSize = 7;
    private boolean mActEntryIn = true;
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    private int mReserve;
    @BindView(R.id.game_cover_view_pager)
    public FixBugViewpager mGameCoverViewPager;
    @BindView(R.id.game_num)
    public TextView mTopGameNum;
    @BindView(R.id.game_num_layout)
    public View mGamaNumLayout;
    @BindView(R.id.popularity_layout_big)
    public View mPopularityLayout;
    @BindView(R.id.fans_rank_title_2_red_point)
    public View mFansRankTitle2RedPoint;
    @BindView(R.id.view_icon)
    public CircleImageView mFansRankIcon1;
    @BindView(R.id.user_name1)
    public TextView mUserName1;
    @BindView(R.id.fans_rank_item_layout_1)
    public LinearLayout mFansRankItemLayout1;
    @BindView(R.id.fans_rank_item_layout_2)
    public LinearLayout mFansRankItemLayout2;
    @BindView(R.id.update)
    public TextView mTabUpdate;
    @BindView(R.id.update_line)
    public View mTabUpdateLine;
    @BindView(R.id.update_layout)
    public View mUpdateLayout;
    @BindView(R.id.view_bg)
    public View mFansRankView3Bg;
    @BindView(R.id.fans_rank_title_1)
    public TextView mFansRankTitle1;
    @BindView(R.id.fans_rank_layout1)
    public View mFansRankView1;
    @BindView(R.id.fans_rank_title_3)
    public TextView mFnasRankTitle3;
    @BindView(R.id.matter)
    public TextView mMatter;
    @BindView(R.id.matter_layout)
    public View mMatterLayout;
    @BindView(R.id.team_chat)
    public TextView mTeamChat;
    @BindView(R.id.team_chat_layout)
    public View mTeamChatLayout;
    @BindView(R.id.tab_team_chat_num)
    public TextView mTabTeamchatNum;
    @BindView(R.id.matter_line)
    public View mMatterLine;
    @BindView(R.id.team_chat_line)
    public View mTeamChatLine;
    @BindView(R.id.home_share_more)
    public ImageView mHomeShare;
    @BindView(R.id.ic_top_more)
    public ImageView mTopMore;
    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    @BindView(R.id.play_online)
    public TextView mPlayOnline;
    private GameTotalConfigBean mTotalConfigBean;
    @BindView(R.id.fans_rank_layout2)
    public View mFansRankView2;
    @BindView(R.id.fans_rank_layout3)
    public View mFansRankView3;
    @BindView(R.id.recommend_comment_view)
    public View mRecommendCommentView;
    @BindView(R.id.reserve_update)
    public TextView mTabReserveUpdate;
    @BindView(R.id.reserve_update_line)
    public View mTabReserveUpdateLine;
    @BindView(R.id.tab_comment)
    public TextView mTabComment;
    @BindView(R.id.tab_comment_num)
    public TextView mTabCommentNum;
    @BindView(R.id.tab_comment_layout)
    public View mTabCommentLayout;
    @BindView(R.id.game_image1)
    public ImageView mGameImage1;
    @BindView(R.id.game_name_layout)
    public View mGameLayout;
    @BindView(R.id.game_name)
    public LineTextView1 mGameName;
    @BindView(R.id.game_sub_title)
    public TextView mGameSubTitle;
    @BindView(R.id.game_tag_layout)
    public LinearLayout mGameTagLayout;
    @BindView(R.id.reserve_update_layout)
    public View mReserveUpdateLayout;
    @BindView(R.id.edit_comment)
    public TextView mEditComment;
    @BindView(R.id.tab_comment_line)
    public View mTabCommentLine;
    @BindView(R.id.game_cover_position)
    public TextView mGameCoverPosition;
    @BindView(R.id.skeleton_img_layout)
    public ViewGroup mSkeletonLayout;
    @BindView(R.id.game_cover_mask)
    public ImageView mGameCoverMask;
    @BindView(R.id.game_ad_10)
    public ImageView mGameAd10;
    @BindView(R.id.pay_card)
    public TextView mPayCard;
    @BindView(R.id.pay_card_layout)
    public FrameLayout mPayCardLayout;
    public View mSkeletonView;
    private AlertDialog mNoNetDialog;
    private LoadingDialog2 mOperateDownloadDialog;
    private int mSelectCommentTab = 0;
    private Bitmap bitmap = null;
    @BindView(R.id.video_full_container)
    public FrameLayout mFrameLayout;
    @BindView(R.id.fans_rank_total_layout)
    public LinearLayout mFansRankTotalLayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.top_like_num)
    public TextView mTopLikeNum;
    @BindView(R.id.top_collect_num)
    public TextView mTopCollectNum;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.check_in_layout)
    public RelativeLayout mCheckInLayout;
    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;
    @BindView(R.id.pay_card_red_point)
    public ImageView mPayCardRedPoint;
    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;
    @BindView(R.id.ll_reservation_tips)
    public LinearLayout mLlReservationTips;
    @BindView(R.id.tab_topic)
    public TextView mTabTopic;
    @BindView(R.id.tab_topic_line)
    public View mTabTopicLine;
    @BindView(R.id.tab_topic_num)
    public TextView mTabTopicNum;
    @BindView(R.id.tab_topic_layout)
    public View mTabTopicLayout;
    @BindView(R.id.top_mask_img)
    public View mTopMask;
    @BindView(R.id.top_mask_img1)
    public View mTopMask1;
    @BindView(R.id.top_send_gift_img)
    public View mTopSendGifImg;
    @BindView(R.id.tab_detail)
    public TextView mTabDetail;
    @BindView(R.id.tab_detail_line)
    public View mTabDetailLine;
    @BindView(R.id.tab_layout)
    public LinearLayout mTabLayout;
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.popularity)
    public TextView mPopularity;
    @BindView(R.id.close_discount_panel)
    public ImageView mCloseDiscountPanel;
    @BindView(R.id.tv_online_risky_tip)
    public TextView mTvOnlineRiskyTip;
    @BindView(R.id.buy_goods_btn)
    public View mBuyGoodsBtn;
    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;
    @BindView(R.id.discount_icon)
    public ImageView mDiscountIcon;
    @BindView(R.id.discount_tip1)
    public TextView mDiscountTip1;
    @BindView(R.id.discount_tip2)
    public TextView mDiscountTip2;
    @BindView(R.id.discount_time)
    public TextView mDiscountTime;
    @BindView(R.id.discount_layout)
    public View mDiscountLayout;
    @BindView(R.id.discount_info)
    public TextView mDiscountInfo;
    @BindView(R.id.studio_name)
    public TextView mStudioName;
    @BindView(R.id.studio_reward)
    public TextView mStudioReward;
    @BindView(R.id.studio_icon)
    public UserIconView mStudioIcon;
    @BindView(R.id.studio_layout)
    public View mStudioLayout;
    @BindView(R.id.bottom_collect_num)
    public TextView mCollectNum;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.bottom_ic_collect)
    public ImageView mIcCollect;
    @BindView(R.id.game_ad_10_banner)
    public BannerLayout mGameAd10Banner;
    @BindView(R.id.check_in_icon)
    public ImageView mCheckinIcon;
    @BindView(R.id.bottom_bg)
    public View mBottomLayout;
    @BindView(R.id.write_comment)
    public ImageView mWriteComment;
    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private int mCoverImgNumber = 1;
    private CommentEditViewUtil mCommentEditViewUtil;
    private View mCommentEditView;
    private int mWindowHeight;
    private int mGameVersion = -1;
    private long mGameSizeNum = 0;
    private CountDownTimer mCrowdfundingTimer;
    private List<String> mCommentHints;
    private String mGameDesc;
    private int mNowPlayTime;
    private int mAuthorId;
    private int mGameCommentNum;
    private int numSponsor;
    private boolean mFlag;
    @BindView(R.id.ai_chat_entry_layout)
    public View mAiChatEntryLayout;    // AI聊天入口布局
    @BindView(R.id.ai_chat_entry_avatar)
    public CircleImageView mAiChatEntryAvatar;  // AI聊天入口头像
    @BindView(R.id.ai_chat_entry_close)
    public ImageView mAiChatEntryClose;    // AI聊天入口关闭按钮
    private List<GameRoleSugarBean.DataBean.RoleItem> mAiChatRoleList;  // AI角色列表数据
    private Runnable mAiChatCarouselRunnable;    // 轮播任务，定时切换头像
    private int mAiChatCurrentIndex = 0;  // 当前轮播索引
    private boolean mHasPersonMain;
    @BindView(R.id.header_layout)
    public View mHeaderView;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    @BindView(R.id.ic_back)
    public ImageView mTopBack;
    private String mCommentEditKeyName;
    private boolean mLoadComments = false;
    private boolean mHadBindHeaderCover;

    private int mRefreshType = -1;
    private int mClickTime; // 快速点击次数
    private int mHeight = 1;

    private Timer mDisCountTimeTimer;
    /**
     * Static, so there is one value for all instances of this fragment. Opening a second detail
     * page replaces the value the first page would read.
     */
    public static GameDetailBean.DataBean sCurrentGameDetailBean;
    private boolean isAdd;
    private String mShareSession = "";

    Handler mHandler;
    private LayoutInflater mInflater;
    private TextView mMenuDelete, mMenuReEdit, mMenuReport;

    private DetachClickListener mNegativeButtonListener;
    private DetachClickListener mPositiveButtonListener;
    public long mLastTime;
    public long mLastClickTime = 0;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private Runnable mBindViewRunnable;
    private int mGameId;
    private String mGameNameText;
    private boolean mIsNormalPage = true;
    private Runnable mSkeletonImgRunnable;
    private List<MaterialBean.DataBean.MaterialListBean> mMatterListBean = new ArrayList<>();
    public BannerBean.DataBean mActEntryBannerBean;
    @BindView(R.id.act_entry_layout)
    public View mActEntryLayout;
    @BindView(R.id.act_entry_img)
    public ImageView mAniActImg;
    private DownLoadManager.OperateListener mOperateListener;
    private WorksSoldOutDialog mWorksSoldOutDialog;
    private boolean mDoCache = false;
    @BindView(R.id.game_comment)
    public View mGameComment;
    private PopupWindow mGroupPopupWindow;
    private BannerBean mBannerBean;
    @BindView(R.id.recommend_comment_list)
    public LinearLayout mRecommendCommentList;
    private GameBoxBean.DataBean mGameBoxBean;
    private GameCommentsFragment mGameCommentsFragment;
    private GameDetailBottomFragment mGameDetailBottomFragment;
    private String mMinVersion = "";
    private String mMinVersionToast = "";
    private int mMinMem = 0;
    private String mMinMemToast = "";
    private int mPlayedTime = -1;
    private boolean mFromWx = false;
    private int mShareType = -1;
    private PopupWindow mSharePopView;
    private boolean showDialog;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    private GameMatterFragment mGameMatterFragment;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameReserveLogFragment mGameReserveLogFragment;
    private GameTeamChatFragment mGameTeamChatFragment;
    private String mKeySearchCode = "";
    private boolean mIsFromKeySearch = false;//判断搜索页进入
    private Runnable mVersionLoadRunnable;
    private View.OnClickListener mShareListener;
    private ProgressDialog mInitX5Dialog;
    private Runnable mGameLikeRunnable;
    private Runnable mGameCollectRunnable;
    private Runnable mGameAnimationLikeRunnable;
    private Runnable mGameAnimationUnLikeRunnable;
    private Runnable mShowEmpty;
    private Runnable mLoadDataRunnable;
    private Runnable mDisLoadingDelay;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mDialogCancelRunnable;
    private PageParamBean pageParamBean;
    private Runnable mGameUnLikeRunnable;
    public boolean getFinish = true;
    private int mBottomType = -19;
    private boolean mClosePage = true;
    /**
     * Static like sCurrentGameDetailBean. Every instance reads and writes the same container and
     * the same position.
     */
    public static FrameLayout mVideoFullView;
    public static int sPosition;
    private GameDetailBean.DataBean mGameDetailBean;
    public GameDetailBean gameDetailBean; // detailBean 全量
    private GameDetailBean mFromGameDetailBean;
    private PopupWindow mPopupWindow;
    private View mPopUpView;
    private FragmentPagerAdapter mAdapter;
    private CoverPagerAdapter mCoverPagerAdapter;
    private List<String> mHadPopIds = new ArrayList<>();
    A13CaptchaManager mCaptchaManager;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay even though it is empty. The lint suppression only silences the ValidFragment check on
     * this class.
     */
    @SuppressLint("ValidFragment")
    public GameDetailFragment() {
    }

    /**
     * Endless cover pager built over mCoverViewList. There are no page views per position: every
     * position whose index modulo the list size is the same gets the same View object. That object
     * moves inside the container rather than being copied.
     */
    public class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            // With zero or one cover, the real size is returned, so a single cover cannot be
            // swiped. With two or more, the count is Integer.MAX_VALUE, so paging has no practical
            // end and positions wrap in instantiateItem.
            if (mCoverViewList.size() <= 1) {
                return mCoverViewList.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so a page matches only when
            // it is that same object.
            return view == object;
        }

        /**
         * Left empty on purpose. Because positions share views, the view behind a page being
         * destroyed can be the one another live position is showing. With 2 covers, positions 4
         * and 6 both use index 0. Removing it here would blank that page. Views stay attached
         * until instantiateItem moves them.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // Guards the modulo below. With an empty list, position % 0 would throw, so the
                // method skips to returning null.
                if (mCoverViewList.size() > 0) {
                    // Positions are never negative, so the index is always in range. Example: with
                    // 3 covers, position 7 gives 7 % 3 = 1, the second cover. Position 1_000_000
                    // gives index 1 as well.
                    View view = mCoverViewList.get(position % mCoverViewList.size());
                    // A View can have only one parent, and addView throws IllegalStateException if
                    // it already has one. destroyItem never detaches, so this view may still sit
                    // in the container from an earlier position. It is taken out first and then
                    // added again.
                    if (container.equals(view.getParent())) {
                        container.removeView(view);
                    }
                    // Re-adding puts the view last in the container's child order, wherever it was
                    // before.
                    container.addView(view);
                    return view;
                }
            } catch (Exception e) {
                // a failed page is left empty
            }
            // Reached when the list is empty or when adding the view failed. A null key matches no
            // view in isViewFromObject, so that page shows nothing.
            return null;
        }
    }

}
