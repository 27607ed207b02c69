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
import android.graphics.Color;
import android.text.TextUtils;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.fragment.aichat.RoleChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TimeZone;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.avg.a13.GlideApp;
import java.text.DecimalFormat;
import java.util.TimerTask;
import android.view.Gravity;
import androidx.viewpager.widget.ViewPager;
import com.netease.avg.a13.common.view.FansUserIconView;
import com.netease.avg.a13.common.view.TongrenFansUserIconView;
import com.netease.avg.a13.common.view.TongrenFirstFansUserIconView;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.a14.AVG;
import com.netease.avg.a13.fragment.ClassifyFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.util.PreloadUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import androidx.fragment.app.FragmentActivity;
import avg.immersionbar.ImmersionBar;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.UserLikeManager;
import android.net.Uri;
import com.google.gson.Gson;
import com.netease.avg.a13.bean.DeepLinkBean;
import com.netease.avg.a13.bean.KeySearchCouponListBean;
import com.netease.avg.a13.bean.KeySearchReqBean;
import com.netease.avg.a13.bean.RealDeviceBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.KeySearchCouponDialog;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.ntunisdk.base.SdkMgr;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.ntunisdk.base.ShareInfo;
import android.util.Log;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.bean.CommentHintBean;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import com.netease.avg.a13.common.bigpic.SystemConfig;
import java.lang.reflect.Type;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.sdk.bean.BriefBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameUpdateLogBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.common.dialog.A13CommonDialogV2;
import com.netease.avg.a13.db.DataHelper;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.manager.CommentForbidInfoManager;
import java.util.Map;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.UserMobileBean;
import android.graphics.drawable.ColorDrawable;
import butterknife.OnClick;
import com.netease.avg.a13.common.dialog.RewardGameAuthorDialog;
import com.netease.avg.a13.common.view.GameCollectBottomPopView;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.GameBoxFragment;
import com.netease.avg.a13.fragment.celebrity.HandHeartCardFragment;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.a13.fragment.rank.GuardRankFlutterFragment;
import com.netease.avg.sdk.util.SDCardUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.common.dialog.GameCollectRemindDialog;
import com.netease.avg.a13.event.AfterLoginDoTaskEvent;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.event.GameDetailDataEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.sdk.event.GamePlayEdTimeEvent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.tauth.Tencent;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.common.flutter.GameGoodsFlutterFragment;
import com.netease.avg.a13.common.view.BottomShareView;
import com.netease.avg.sdk.UserInfo;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.bean.GameMainPersonBean;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.GameCommentTabChangeEvent;
import com.netease.avg.a13.event.GameDetailmainPersonDataEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.GameTeamChatCollectEvent;
import com.netease.avg.a13.event.GoGameTopicPosEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.sdk.bean.EngineGameTrackerParam;
import com.netease.avg.sdk.event.EngineTrackerEvent;
import com.netease.avg.sdk.event.UserCollectEvent;
import com.netease.avg.sdk.event.UserLikeEvent;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import com.netease.avg.a13.bean.CommonBean;
import com.tencent.tauth.UiError;
import java.lang.ref.WeakReference;



/**
 * Fragment for one game's detail page. As GameDetailBottomFragment.ShowMoreListener it receives
 * showMore and jumps to the comments or topics tab with a chosen sub-mode. As the swipe-refresh
 * listener its onRefresh reloads with whatever mRefreshType is set. As IUiListener it receives
 * share results from the Tencent SDK, and only onComplete counts as a successful share.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    public static final String REPORT_URL = "http://reports.example/cp/reportCenter";
    /**
     * Whole header block. onViewCreated makes it invisible and mBindViewRunnable shows it again
     * once detail data is bound, so the skeleton and loading views cover the page until then.
     */
    @BindView(R.id.pagerHeader)
    public View mTopView;

    /**
     * 众筹卡片
     */
    @BindView(R.id.crowdfunding_detail_layout)
    public LinearLayout mCrowdfundingDetailLayout;
    /**
     * The views from here through mCrowdfundingTimeValue make up the crowdfunding banner and
     * detail card. bindCrowdfundingBanner, bindCrowdfundingDetailCard and the crowdfunding
     * countdown fill them from mCrowdfundingItem.
     */
    @BindView(R.id.crowdfunding_arrow_img)
    public ImageView mCrowdfundingArrowImg;
    @BindView(R.id.crowdfunding_backer_count)
    public TextView mCrowdfundingBackerCount;

    /**
     * 众筹条横幅
     */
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
    /**
     * First entry of the crowdfunding list, or null when the list is empty or absent. While it is
     * non-null the discount strip stays hidden: loadCrowdfundingInfo hides it and cancels its
     * timer, and bindView only shows the strip when this is null.
     */
    private CrowdfundingBean.CrowdfundingItem mCrowdfundingItem;

    /**
     * 碎片集合
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Number of tabs the pager must hold: 2 in teen mode, otherwise 6, or 7 when the per-user team
     * chat switch is 1; updateTeen sets it. mFragments keeps the pages in a fixed order (0 detail,
     * 1 update log, 2 comments, 3 topics, 4 material, 5 reserve log, 6 team chat), and code
     * elsewhere casts pages by those indexes. selectPagerItem does nothing unless
     * mFragments.size() equals this value.
     */
    private int mFragmentSize = 7;
    /**
     * Whether the activity entry is slid in. doActEntryAni only animates when the requested state
     * differs from this, and loadGameActEntry sets it from whether entry data came back.
     */
    private boolean mActEntryIn = true;
    /**
     * Scroller holding the header and the pager. Its current scrollable container is switched to
     * the selected child fragment, so vertical scrolling hands over between the header and that
     * page.
     */
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    /**
     * Reserve-stage flag copied from the detail data. When it is 1, the bottom bar shows only a
     * wide reserve button, the tag row shows a reserve tag instead of the serializing tag, and the
     * update tab is hidden.
     */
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
    /**
     * Total config parsed in loadGameConfig. bindCacheStatus(GameConfigBean) needs it to show the
     * package size when the game has no cached download config, and leaves the button as plain
     * "下载" while this is null.
     */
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
    /**
     * Skeleton placeholder that showSkeletonImg adds to mSkeletonLayout and removes again once
     * data arrives.
     */
    public View mSkeletonView;
    private AlertDialog mNoNetDialog;
    /**
     * Blocking "processing" dialog for download operations. mShowDialogRunnable shows it,
     * mDialogCancelRunnable makes it cancelable after 15 seconds, and mDismissDialogRunnable
     * closes it. It starts non-cancelable, so taps outside and the back key do not close it before
     * then.
     */
    private LoadingDialog2 mOperateDownloadDialog;

    /**
     * Set by the three-argument constructor. A value of 1 makes onViewCreated click the topic tab
     * 300 ms after setup.
     */
    private int mSelectCommentTab = 0;
    /**
     * Share thumbnail built from mGameImage1 for the channels that send a bitmap; it is rebuilt on
     * each such share tap.
     */
    private Bitmap bitmap = null;
    /**
     * Host for full-screen video. bindView and onResume publish it through the static
     * mVideoFullView, and onDestroyView clears that static.
     */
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
    public TextView mDiscountTime;//折扣剩余时间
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

  //bottom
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

    /**
     * One inflated page view per URL in mCoverViewSrcList, at the same index. The cover adapter
     * reuses these View objects for every page position instead of inflating new ones.
     */
    private List<View> mCoverViewList = new ArrayList<>();
    /**
     * Image URLs for the cover pages, possibly with the originals repeated; initCoverViewPager
     * decides the repetition.
     */
    private List<String> mCoverViewSrcList = new ArrayList<>();

    /**
     * Count of distinct cover images before any repetition, used for the "n/total" label. With two
     * images mCoverViewList holds four views, but this stays 2.
     */
    private int mCoverImgNumber = 1;
    /**
     * Helper for the full-screen comment editor. It and mCommentEditView are created together on
     * the edit_comment click and torn down by disMissEditView, and doBack treats both being
     * non-null as "editor open".
     */
    private CommentEditViewUtil mCommentEditViewUtil;
    private View mCommentEditView;

    /**
     * Visible window height seen at the first global layout. It is the baseline the
     * keyboard-height probe compares later heights against.
     */
    private int mWindowHeight;
    /**
     * Latest version id from the brief endpoint, -1 until it loads. A completed cached download
     * with a lower version shows "更新", and downLoadGame only queues a new download directly when
     * this is above 0.
     */
    private int mGameVersion = -1;
    /**
     * Package size from the brief endpoint. GameAsyncTask shows it on the download button when it
     * is above 0 and the game has no cached config.
     */
    private long mGameSizeNum = 0;
    /**
     * Crowdfunding countdown. It is cancelled through stopCrowdfundingTimer before a new one
     * starts and again in onDestroyView.
     */
    private CountDownTimer mCrowdfundingTimer;
    /*
    推荐评论
     */

    private List<String> mCommentHints;
    private String mGameDesc;
    /**
     * Play time added up from GamePlayEdTimeEvent for this game while the page is alive. doBack
     * adds it to mPlayedTime for the collect reminder.
     */
    private int mNowPlayTime;
    private int mAuthorId;
    private int mGameCommentNum; // 点评的数量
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
    /**
     * Reset to 0 whenever a new role list is applied and advanced modulo the list size, so it
     * always indexes mAiChatRoleList. A tap on the entry opens the role at this index.
     */
    private int mAiChatCurrentIndex = 0;  // 当前轮播索引

    /**
     * True when GameDetailmainPersonDataEvent reported a non-empty list for this game.
     * bindBottomStatus then may relabel the pay card "一键比心" and show its red point.
     */
    private boolean mHasPersonMain = false;
    @BindView(R.id.header_layout)
    public View mHeaderView;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    @BindView(R.id.ic_back)
    public ImageView mTopBack;
    /**
     * Draft key for the comment editor: "game_comment_" plus the game id. loadGameDetail sets it,
     * and onDestroyView removes that key from AppConfig.sCommentEditMap.
     */
    private String mCommentEditKeyName;
    /**
     * False until the first full reload hands the comments fragment its data with setDataBean.
     * Later full reloads call loadDataNew instead.
     */
    private boolean mLoadComments = false;
    /**
     * Set by bindHeaderView, so the cover carousel is built once per view even though bindView
     * runs on every delivery of detail data.
     */
    private boolean mHadBindHeaderCover;
    /**
     * loadGameDetail turns -1 into 0 on the first network response. The task bindView posts then
     * resets it to 0 after handing the value to the detail fragment, so a comments-only or
     * topics-only value lasts for one reload.
     */
    private int mRefreshType = -1;  // -1 首次加载   0 全部刷新  1 仅刷新评论  2 仅刷新话题

    private int mClickTime = 0;
    /**
     * Scroll distance over which the top bar fades in: cover height minus top-mask height,
     * recomputed in the scroll listener. It starts at 1.
     */
    private int mHeight = 1;
    private Timer mDisCountTimeTimer; // 折扣计时器
    /**
     * Detail data from the most recent delivery on any instance. It is set in gameDetailArrived
     * and cleared in onDestroy, so it belongs to whichever detail page received data last.
     */
    public static GameDetailBean.DataBean sCurrentGameDetailBean;

    /**
     * True from showDialog until mDismissDialogRunnable runs. The operate listener's finish only
     * schedules a dismiss while this is true.
     */
    private boolean isAdd = false;
    /**
     * Session id made on each share tap and reused by shareSuccess, so the start log and the
     * success log carry the same id.
     */
    private String mShareSession = "";

    /**
     * handler
     */
    Handler mHandler;
    private LayoutInflater mInflater;
    private TextView mMenuDelete, mMenuReEdit, mMenuReport;

    /**
     * Wrapped listeners for the no-network dialog. clearOnDetach ties them to that dialog, and
     * onDestroyView destroys them.
     */
    private DetachClickListener mNegativeButtonListener;
    private DetachClickListener mPositiveButtonListener;

    /**
     * Time of the last logged share success. shareSuccess drops calls that come within 500 ms of
     * it.
     */
    public long mLastTime;
    /**
     * Shared debounce stamp for three actions with different windows: hint tags (2000 ms), opening
     * the editor (300 ms) and downloading (1000 ms). A tap on any of them restarts the window for
     * the others as well.
     */
    public long mLastClickTime = 0;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    /**
     * Created in initData and posted by gameDetailArrived on each successful delivery. It shows
     * the page and calls bindView, and onDestroyView removes it.
     */
    private Runnable mBindViewRunnable;
    /**
     * Keyboard-height probe, registered in onViewCreated and removed in onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * 游戏ID
     */
    private int mGameId;
    private String mGameNameText;
    /**
     * False when the page is built for embedding on the home page. In that case initData waits for
     * MainHomePageFragment.mNeedPagePreload to reach 2, the refresh layout gets a top margin, the
     * home share button shows, and onPause and onResume leave the visibility hint alone.
     */
    private boolean mIsNormalPage = true;
    /**
     * Delayed task that shows the skeleton; showSkeletonImg explains the delay.
     */
    private Runnable mSkeletonImgRunnable;
    private List<MaterialBean.DataBean.MaterialListBean> mMatterListBean = new ArrayList<>();
    /**
     * First entry from the game's slideshow location, kept when loadGameActEntry receives data.
     */
    public BannerBean.DataBean mActEntryBannerBean;
    @BindView(R.id.act_entry_layout)
    public View mActEntryLayout;
    @BindView(R.id.act_entry_img)
    public ImageView mAniActImg;
    /**
     * Download-manager callback whose finish schedules the processing dialog's dismissal.
     * onDestroyView sets it to null.
     */
    private DownLoadManager.OperateListener mOperateListener;
    private WorksSoldOutDialog mWorksSoldOutDialog;
    private boolean mDoCache = false;
    @BindView(R.id.game_comment)
    public View mGameComment;
    /**
     * Bottom popup for a game that is already a favorite (group, cancel favorite, close). It is
     * created on first use and reused afterwards.
     */
    private PopupWindow mGroupPopupWindow;
    /**
     * Banners for ad slot 10. This is either the fresh response of loadGameDetailActivity or the
     * preloaded copy that bindView reads from PreloadUtils.
     */
    private BannerBean mBannerBean;
    @BindView(R.id.recommend_comment_list)
    public LinearLayout mRecommendCommentList;
    /**
     * Card boxes of this game, delivered by GameDetailDataEvent with type 1. pay_card opens the
     * box detail when there is exactly one box and the box list otherwise.
     */
    private GameBoxBean.DataBean mGameBoxBean;
    private GameCommentsFragment mGameCommentsFragment;
    private GameDetailBottomFragment mGameDetailBottomFragment;
    /**
     * Minimum app version and memory gates with their toasts, set through setMinVersionGate and
     * setMinMemGate and checked before playing. An empty version or a memory of 0 turns the
     * matching gate off.
     */
    private String mMinVersion = "";
    private String mMinVersionToast = "";
    private int mMinMem = 0;
    private String mMinMemToast = "";
    /**
     * Played time used by the collect reminder. Any negative value, including the initial -1,
     * means no network value yet: the cached detail stores its time negated, and the first network
     * response replaces a negative value with its own.
     */
    private int mPlayedTime = -1;
    /**
     * Set when sharing through the two channels sent by CommonUtil.shareWx. onResume then calls
     * shareSuccess once and clears it.
     */
    private boolean mFromWx = false;
    /**
     * Channel index of the last share tap, 0 to 4. The share listener and shareSuccess both log
     * it.
     */
    private int mShareType = -1;
    /**
     * Bottom share sheet, created on the first tap of the share menu item. Every channel handler
     * dismisses it.
     */
    private PopupWindow mSharePopView;
    private boolean showDialog;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    private GameMatterFragment mGameMatterFragment;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameReserveLogFragment mGameReserveLogFragment;
    private GameTeamChatFragment mGameTeamChatFragment;
    /**
     * Code and flag from the key-search constructor. onViewCreated claims the coupon with this
     * code when the flag is set.
     */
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
    /**
     * Guards bindCacheStatus so only one GameAsyncTask runs at a time. It is cleared when a task
     * starts and set again in the task's onPostExecute.
     */
    public boolean getFinish = true;


    /**
     * Last status passed to bindBottomStatus, -19 before the first call. The person-main event
     * rebinds the bar with it.
     */
    private int mBottomType = -19;
    /**
     * When true, loadGameDetail closes the page if the game id is 0.
     */
    private boolean mClosePage = true;
    /**
     * Static handle to the current full-screen video container. Because it is static, the last
     * page to bind or resume owns it.
     */
    public static FrameLayout mVideoFullView;

    /**
     * Index of the selected tab, static and so shared by all instances. bindView and
     * mBindViewRunnable use it to decide whether the bottom bar and discount panel show.
     */
    public static int sPosition;
    /**
     * Detail data the page is bound to. It is replaced on every successful delivery and edited in
     * place by the like, favorite and reserve handlers.
     */
    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * A copy of the cached response made by a JSON round trip. The network callback serializes
     * this and the response and rebinds only when the two strings differ.
     */
    public GameDetailBean gameDetailBean; // detailBean 全量
    private GameDetailBean mFromGameDetailBean;
    private PopupWindow mPopupWindow;
    private View mPopUpView;
    /**
     * Adapter over mFragments. The fragments are created once in initData and returned by index.
     */
    private FragmentPagerAdapter mAdapter;
    private CoverPagerAdapter mCoverPagerAdapter;
    /**
     * Ids of games whose collect reminder has already been shown. It is loaded from the key-value
     * store after a detail load while still empty, and saved there whenever doBack adds an id.
     */
    private List<String> mHadPopIds = new ArrayList<>();
    /**
     * Captcha helper, destroyed and recreated on every resume. publishComment sends its validate
     * value with each comment.
     */
    A13CaptchaManager mCaptchaManager;

    /**
     * Leaves the game id at 0, which makes loadGameDetail close the page.
     */
    @SuppressLint("ValidFragment")
    public GameDetailFragment() {
    }

    /**
     * Cover pager that loops without end. It keeps one View per entry in mCoverViewList and maps
     * any page position onto them by modulo, moving an existing view to its new position. With the
     * offscreen limit of 1 at most three pages are live at once, so as long as there are at least
     * three views no view is needed at two positions at the same time.
     */
    public class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            // Zero or one view gives that many pages and no swiping. More views give
            // Integer.MAX_VALUE pages, so the user never reaches an end.
            if (mCoverViewList.size() <= 1) {
                return mCoverViewList.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Left empty because the same views are reused at every position; instantiateItem detaches
         * and re-adds a view when it is needed again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // With four views, position 2001 maps to view 1.
                if (mCoverViewList.size() > 0) {
                    View view = mCoverViewList.get(position % mCoverViewList.size());
                    // A view still attached at an older position is detached first, because
                    // addView rejects a child that already has a parent.
                    if (container.equals(view.getParent())) {
                        container.removeView(view);
                    }
                    container.addView(view);
                    return view;
                }
            } catch (Exception e) {
                // a failed page is left empty
            }
            // Gives a null page when there are no views or adding the view fails.
            return null;
        }
    
    }

    //推荐ai聊天角色
    private void applyAiChatRoleList(List<GameRoleSugarBean.DataBean.RoleItem> list) {
        // Picks and shows the AI chat roles. If any role is liked, only the liked roles are shown,
        // sorted by getSubSugar descending; otherwise every role is shown, sorted by getSugar
        // descending. Sorting runs on the calling thread, and all view work goes through
        // runOnUiThread after a lifecycle check.
        if (list == null) {
            list = new ArrayList<>();
        }
        //筛选出用户收藏的角色
        List<GameRoleSugarBean.DataBean.RoleItem> likeRoles = new ArrayList<>();
        // Collects roles whose isLike is true into a separate list, in their received order.
        for (GameRoleSugarBean.DataBean.RoleItem role : list) {
            if (role.isLike()) {
                likeRoles.add(role);
            }
        }
        //按亲密度逆序排列,优先级：用户收藏角色>别的角色
        if (!likeRoles.isEmpty()) {
            // Descending order: subSugar values 30, 80, 55 come out as 80, 55, 30.
            Collections.sort(likeRoles, new Comparator<GameRoleSugarBean.DataBean.RoleItem>() {
                @Override
                public int compare(GameRoleSugarBean.DataBean.RoleItem role, GameRoleSugarBean.DataBean.RoleItem t1) {
                    return t1.getSubSugar() - role.getSubSugar();
                }
            });
            // Roles that are not liked are dropped from what is shown.
            list = likeRoles;
        } else {
            // With no liked roles, the caller's list itself is sorted in place by getSugar
            // descending, so the caller sees the new order too. A null list was replaced by an
            // empty one at the start.
            Collections.sort(list, new Comparator<GameRoleSugarBean.DataBean.RoleItem>() {
                @Override
                public int compare(GameRoleSugarBean.DataBean.RoleItem role, GameRoleSugarBean.DataBean.RoleItem t1) {
                    return t1.getSugar() - role.getSugar();
                }
            });
        }
        // When the page is gone nothing is applied, and mAiChatRoleList keeps its previous value.
        if (getActivity() == null || !isAdded() || isDetached()) {
            return;
        }
        // Final local so the UI runnable can capture whichever list was chosen.
        List<GameRoleSugarBean.DataBean.RoleItem> displayList = list;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAiChatEntryLayout == null) {
                    return;
                }
                mAiChatRoleList = displayList;
                // An empty result hides the entry; the carousel is not started.
                if (mAiChatRoleList == null || mAiChatRoleList.isEmpty()) {
                    mAiChatEntryLayout.setVisibility(View.GONE);
                    return;
                }
                // A new list restarts at its first role, and the avatar is loaded before the
                // close-time check, so it is ready even when the entry stays hidden.
                mAiChatCurrentIndex = 0;
                showAiChatEntryAvatar();
                // The entry stays hidden until the stored per-user close time has passed.
                // Logged-out users skip this check and always see the entry.
                if (AppConfig.sUserBean != null && AppTokenUtil.getAiChatEntryCloseTime(AppConfig.sUserBean.getId()) > System.currentTimeMillis()) {
                    return;
                }
                mAiChatEntryLayout.setVisibility(View.VISIBLE);

                // Exposure event for the first role, sent once per applied list even if the
                // carousel later shows others.
                HashMap<String, String> map = new HashMap<>();
                map.put("scene", "game_detail");
                map.put("gameid", String.valueOf(mAiChatRoleList.get(0).getGameId()));
                map.put("roleid", String.valueOf(mAiChatRoleList.get(0).getId()));
                LofterTracker.trackEventMap("AIchat-exp", map);

                // Closing hides the entry and stops the carousel. For a logged-in user it also
                // stores the next local midnight (today 00:00 plus 24 h), so closing at 15:00
                // keeps the entry hidden until 00:00 the next day.
                mAiChatEntryClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAiChatEntryLayout.setVisibility(View.GONE);
                        stopAiChatCarousel();
                        if (AppConfig.sUserBean != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            AppTokenUtil.setAiChatEntryCloseTime(calendar.getTimeInMillis() + 24 * 60 * 60 * 1000, AppConfig.sUserBean.getId());
                        }
                    }
                });
                mAiChatEntryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mAiChatRoleList == null || mAiChatRoleList.isEmpty()){
                            return;
                        }
                        // Opens the role the carousel is currently showing.
                        final GameRoleSugarBean.DataBean.RoleItem role = mAiChatRoleList.get(mAiChatCurrentIndex);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("scene", "game_detail");
                        map.put("gameid", String.valueOf(role.getGameId()));
                        map.put("roleid", String.valueOf(role.getId()));
                        LofterTracker.trackEventMap("AIchat-clk", map);

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                RoleChatFlutterFragment chatFragment = new RoleChatFlutterFragment(role.getId(), role.getGameId(), role.getPainting(), role.getRoleName());
                                chatFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(getActivity(), chatFragment);
                            }
                        };
                        // Logged-in users go straight to the chat; otherwise the same runnable
                        // goes to LoginManager.loginIn.
                        if (AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        }
                    }
                });
                // Cycles avatars only when more than one role is shown.
                startAiChatCarousel();
            }
        });

    }

    /**
     * Binds ad slot 10. With a non-null first banner, the single-image view is hidden and the
     * banner view shown; otherwise both are hidden. type 1 marks a fresh network result and is the
     * only case that logs an ad impression for the first banner; bindView passes 0 for the
     * preloaded copy.
     */
    private void bindActivity10(final BannerBean response, final int type) {
        if (response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
            mGameAd10.setVisibility(View.GONE);
            mGameAd10Banner.setVisibility(View.VISIBLE);

            HashMap<String, String> map = new HashMap<>();
            map.put("location", "10");
            map.put("pos", "0");
            LofterTracker.trackEventMap("insitead-exp", map);
            // Page parameters are copied once and reused, then stamped with the first banner's
            // board and photo names when type is 1.
            if (pageParamBean == null) {
                pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
            }
            if (type == 1) {
                pageParamBean.setPageDetailLocationName(response.getData().get(0).getBoardName());
                pageParamBean.setFromAdName(response.getData().get(0).getPhotoName());
                pageParamBean.setPhotoName(response.getData().get(0).getPhotoName());
                pageParamBean.setIsAdPage(1);
                final List<BannerBean.DataBean> banners = new ArrayList<>();
                banners.add(response.getData().get(0));
                A13LogManager.getInstance().doAdsShowNew(pageParamBean, banners);
            }

            // Null entries are left out of the list handed to the banner view.
            final List<BannerBean.DataBean> banners = new ArrayList<>();
            if (response.getData() != null) {
                for (BannerBean.DataBean bean : response.getData()) {
                    if (bean != null) {
                        banners.add(bean);
                    }
                }
            }
            mGameAd10Banner.setRound();
            mGameAd10Banner.setViewUrls(GameDetailFragment.this, banners, 2, new ArrayList<>());
            mGameAd10Banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    // Clicks look up the URL in the response list by position and ignore positions
                    // past its end; with no network they only show a toast.
                    if (response.getData().size() <= position) {
                        return;
                    }
                    String url = response.getData().get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("location", "10");
                        map.put("pos", String.valueOf(position));
                        LofterTracker.trackEventMap("insitead-clk", map);
                        CommonUtil.openUrl(getActivity(), url, response.getData().get(position).getUrlType(), pageParamBean);
                    }
                }
            });
            // Auto-scroll runs only when there is more than one banner to cycle.
            if (banners.size() > 1) {
                mGameAd10Banner.setNovelAutoPlay(true);
                mGameAd10Banner.startNovelAutoPlay();
            }

            // The hidden single image is still loaded and wired to the first banner.
            ImageLoadManager.getInstance().loadGameCover(0, this, response.getData().get(0).getPhoto(), mGameAd10);
            mGameAd10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    String url = response.getData().get(0).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("location", "10");
                        map.put("pos", "0");
                        LofterTracker.trackEventMap("insitead-clk", map);
                        CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), pageParamBean);
                    }
                }
            });

        } else {
            mGameAd10.setVisibility(View.GONE);
            mGameAd10Banner.setVisibility(View.GONE);
        }
    }

    /**
     * 底部状态 大于0：卡包、玩 0：卡包、在线
     */
    private void bindBottomStatus(int status) {
        // Status above 0 shows the pay card and the start-read button at 119 sp each; any other
        // value shows pay card, read-online and download at 78 sp each. The pay card reads "领福袋"
        // when the game has card boxes and "打赏作者" otherwise. Reserve stage then overrides
        // everything with one 248 sp reserve button. The person-main red point is applied last,
        // even when the fragment is not attached.
        mBottomType = status;
        if (isAdded() && !isDetached()) {
            if (mPlayPlay != null) {
                if (mBottomType > 0) {
                    mPlayPlay.setVisibility(View.VISIBLE);
                    if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                        mPayCard.setVisibility(View.VISIBLE);
                        mPayCardLayout.setVisibility(View.VISIBLE);
                        mPayCard.setText("领福袋");
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                        if (params != null) {
                            params.width = CommonUtil.sp2px(getActivity(), 119);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params.leftMargin = 0;
                            mPayCardLayout.setLayoutParams(params);
                        }
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                        if (params2 != null) {
                            params2.width = CommonUtil.sp2px(getActivity(), 119);
                            params2.rightMargin = 0;
                            params2.leftMargin = 0;
                            mPlayPlay.setLayoutParams(params2);
                        }
                    } else {
                        mPayCard.setVisibility(View.VISIBLE);
                        mPayCardLayout.setVisibility(View.VISIBLE);
                        mPayCard.setText("打赏作者");
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                        if (params != null) {
                            params.width = CommonUtil.sp2px(getActivity(), 119);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params.leftMargin = 0;
                            mPayCardLayout.setLayoutParams(params);
                        }
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                        if (params2 != null) {
                            params2.width = CommonUtil.sp2px(getActivity(), 119);
                            params2.rightMargin = 0;
                            params2.leftMargin = 0;
                            mPlayPlay.setLayoutParams(params2);
                        }
                    }
                    mPlayOnline.setVisibility(View.GONE);
                    mDownLoadButton.setVisibility(View.GONE);
                } else {
                    mPlayPlay.setVisibility(View.GONE);
                    if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                        mPayCard.setVisibility(View.VISIBLE);
                        mPayCardLayout.setVisibility(View.VISIBLE);
                        mPayCard.setText("领福袋");
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                        if (params != null) {
                            params.width = CommonUtil.sp2px(getActivity(), 78);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params.leftMargin = 0;
                            mPayCardLayout.setLayoutParams(params);
                        }
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mPlayOnline.getLayoutParams();
                        if (params2 != null) {
                            params2.width = CommonUtil.sp2px(getActivity(), 78);
                            params2.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params2.leftMargin = 0;
                            mPlayOnline.setLayoutParams(params2);
                        }
                        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mDownLoadButton.getLayoutParams();
                        if (params3 != null) {
                            params3.width = CommonUtil.sp2px(getActivity(), 78);
                            params3.rightMargin = 0;
                            params3.leftMargin = 0;
                            mDownLoadButton.setLayoutParams(params3);
                        }
                    } else {
                        mPayCard.setVisibility(View.VISIBLE);
                        mPayCardLayout.setVisibility(View.VISIBLE);
                        mPayCard.setText("打赏作者");
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPayCardLayout.getLayoutParams();
                        if (params != null) {
                            params.width = CommonUtil.sp2px(getActivity(), 78);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params.leftMargin = 0;
                            mPayCardLayout.setLayoutParams(params);
                        }
                        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mPlayOnline.getLayoutParams();
                        if (params2 != null) {
                            params2.width = CommonUtil.sp2px(getActivity(), 78);
                            params2.rightMargin = CommonUtil.sp2px(getActivity(), 10);
                            params2.leftMargin = 0;
                            mPlayOnline.setLayoutParams(params2);
                        }
                        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mDownLoadButton.getLayoutParams();
                        if (params3 != null) {
                            params3.width = CommonUtil.sp2px(getActivity(), 78);
                            params3.rightMargin = 0;
                            params3.leftMargin = 0;
                            mDownLoadButton.setLayoutParams(params3);
                        }
                    }
                    mPlayOnline.setVisibility(View.VISIBLE);
                    mDownLoadButton.setVisibility(View.VISIBLE);
                }
                // Reserve stage hides the reward, pay card, online and download controls and turns
                // the play button into the reserve button, whose look comes from
                // bindReserveStatus.
                if (mReserve == 1) {
                    mStudioReward.setVisibility(View.GONE);
                    mPayCard.setVisibility(View.GONE);
                    mPayCardLayout.setVisibility(View.GONE);
                    mPlayOnline.setVisibility(View.GONE);
                    mDownLoadButton.setVisibility(View.GONE);
                    mPlayPlay.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPlayPlay.getLayoutParams();
                    if (params != null) {
                        params.width = CommonUtil.sp2px(getActivity(), 248);
                        params.rightMargin = 0;
                        params.leftMargin = 0;
                        mPlayPlay.setLayoutParams(params);
                    }
                    if (mGameDetailBean != null) {
                        bindReserveStatus(mGameDetailBean.getIsReserved());
                    }
                } else {
                    // Outside reserve stage the play button is reset to "开始看", undoing a reserve
                    // look left by an earlier bind.
                    mPlayPlay.setText("开始看");
                    mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
                    mPlayPlay.setBackgroundResource(R.drawable.play_on_new_bg);
                }
            }
        }
        //有人格主时，根据时间判断小红点是否显示
        if (mHasPersonMain) {
            // Today's 00:00 in GMT+8. A pay-card tap stored after that moment hides the red point
            // for the rest of that day; otherwise the card reads "一键比心" and the red point shows. A
            // tap at 09:00 keeps it hidden until the next midnight. The pay_card click uses the
            // same boundary.
            Calendar currentDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.MILLISECOND, 0);
            long time = currentDate.getTimeInMillis();
            long lastTime = AppTokenUtil.getGameRedpointShowLastTime(CommonUtil.getUserId(), mGameId);
            if (lastTime > time) {
                mPayCardRedPoint.setVisibility(View.GONE);
            } else {
                mPayCard.setText("一键比心");
                mPayCardRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 绑定cache状态
     */
    private void bindCacheStatus() {
        // Starts a GameAsyncTask that reads the cached download config off the main thread. While
        // one is running (getFinish false) further calls return at once, and the task's
        // onPostExecute sets getFinish back.
        if (!getFinish) {
            return;
        }
        GameAsyncTask gameAsyncTask = new GameAsyncTask(this);
        gameAsyncTask.execute();
        getFinish = false;
    }

    /**
     * 绑定评论提示
     */
    private void bindCommentHints() {
        // Rebuilds the hint tags on the main thread. The first tag gets a 12 sp left margin,
        // middle tags 6 sp left and 0 right, and the last 6 sp left and 12 sp right; with a single
        // hint only the first-tag rule applies. A tap publishes that hint as a comment through
        // CommonUtil.canSpeech, at most once per 2000 ms. Logged-out users get the login screen
        // with no follow-up action, so they must tap again.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }

                    if (mCommentHints == null || mRecommendCommentView == null) {
                        return;
                    }

                    if (mCommentHints.size() > 0) {
                        mRecommendCommentView.setVisibility(View.VISIBLE);
                        mRecommendCommentList.removeAllViews();
                        for (int i = 0; i < mCommentHints.size(); i++) {
                            View hintView = mInflater.inflate(R.layout.game_comment_hint_tag, mRecommendCommentList, false);
                            TextView startBt = hintView.findViewById(R.id.tag);
                            startBt.setText(mCommentHints.get(i));
                            CommonUtil.setStrokeGradientBackground(startBt, (Activity) getContext(), 15, "#00D4D4D4", 2, "#D4D4D4");
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) startBt.getLayoutParams();
                            if (i == 0) {
                                lp.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                            } else if (i == mCommentHints.size() - 1) {
                                lp.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                lp.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                            } else {
                                lp.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                lp.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                            }
                            startBt.setLayoutParams(lp);
                            final int finalI = i;
                            startBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 2000) {
                                        return;
                                    }
                                    mLastClickTime = System.currentTimeMillis();

                                    //发布所点的推荐评论
                                    Runnable runnableCanSpeech = new Runnable() {
                                        @Override
                                        public void run() {
                                            publishComment(mCommentHints.get(finalI), new ArrayList<>());
                                        }
                                    };
                                    if (AppTokenUtil.hasLogin()) {
                                        CommonUtil.canSpeech(getActivity(), runnableCanSpeech);
                                    } else {
                                        LoginManager.getInstance().loginIn(getActivity(), null);
                                    }

                                }
                            });
                            mRecommendCommentList.addView(hintView);
                        }
                    } else {
                        mRecommendCommentView.setVisibility(View.GONE);
                    }

                    //列表底部留出评论栏的高度
                    mRecommendCommentView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so the bottom comment bar has been measured. The comments
                            // list is padded by the bar's height so its last item can scroll clear
                            // of the bar. Exceptions, such as the comments page not existing in
                            // teen mode, are ignored.
                            try {
                                ((RecyclerView) mFragments.get(2).getScrollableView()).setPadding(0, 0, 0, mGameComment.getHeight());
                            } catch (Exception e) {
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * 绑定众筹条横幅进度
     */
    private void bindCrowdfundingBanner() {
        // Shows the crowdfunding banner for mCrowdfundingItem, or hides it and stops its countdown
        // when there is no item.
        if (mCrowdfundingBannerLayout == null) {
            return;
        }

        CrowdfundingBean.CrowdfundingItem item = mCrowdfundingItem;
        if (item == null) {
            mCrowdfundingBannerLayout.setVisibility(View.GONE);
            mCrowdfundingSuccessImg.setVisibility(View.GONE);
            stopCrowdfundingTimer();
            return;
        }

        mCrowdfundingBannerLayout.setVisibility(View.VISIBLE);
        mCrowdfundingBg.setImageResource(R.drawable.crowdfunding_bg);
        mCrowdfundingArrowImg.setImageResource(R.drawable.crowdfunding_arrow_img);

        double currentAmount = parseCrowdfundingAmount(item.getCurrentAmount());
        double targetAmount = item.getTargetAmount();
        // Counts as completed when the target is above 0 and the raised amount reaches it: "1500"
        // of 1000 shows the success image, "800" of 1000 shows the label image.
        boolean completed = targetAmount > 0 && currentAmount >= targetAmount;
        if (completed) {
            mCrowdfundingLabelImg.setVisibility(View.GONE);
            mCrowdfundingSuccessImg.setVisibility(View.VISIBLE);
            mCrowdfundingSuccessImg.setImageResource(R.drawable.crowdfunding_success_img);
        } else {
            mCrowdfundingSuccessImg.setVisibility(View.GONE);
            mCrowdfundingLabelImg.setVisibility(View.VISIBLE);
            mCrowdfundingLabelImg.setImageResource(R.drawable.crowdfunding_label_img);
        }

        // The countdown and detail card are refreshed together with the banner.
        startCrowdfundingTimer(item.getEndTime());
        bindCrowdfundingDetailCard(item);
    }

    /**
     * 绑定众筹卡片
     */
    private void bindCrowdfundingDetailCard(CrowdfundingBean.CrowdfundingItem item) {
        // Fills the detail card. The raised amount is shown with thousands separators after its
        // decimals are dropped, so 12345.67 becomes "12,345".
        if (mCrowdfundingDetailLayout == null) {
            return;
        }
        if (item == null) {
            mCrowdfundingDetailLayout.setVisibility(View.GONE);
            return;
        }
        mCrowdfundingDetailLayout.setVisibility(View.VISIBLE);
        mCrowdfundingDetailTitle.setText(item.getTitle());
        if (item.getHeadImages() != null && !item.getHeadImages().isEmpty() && !TextUtils.isEmpty(item.getHeadImages().get(0)) && getActivity() != null) {
            GlideApp.with(getActivity()).load(item.getHeadImages().get(0)).into(mCrowdfundingDetailImage);
        }

        double currentAmount = parseCrowdfundingAmount(item.getCurrentAmount());
        double targetAmount = item.getTargetAmount();
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        mCrowdfundingRaisedAmount.setText(decimalFormat.format((long) currentAmount));
        // Percent is raised × 100 / target, truncated and capped at 100, and 0 when the target is
        // not positive: 2,345 of 10,000 gives 23%.
        int percent = targetAmount > 0 ? (int) (currentAmount * 100 / targetAmount) : 0;
        if (percent > 100) {
            percent = 100;
        }
        mCrowdfundingPercentText.setText(percent + "%");

        // The fill width is a fraction of the frame width and is set after layout, because the
        // width is 0 before then; a 300 px frame at 23% gets a 69 px fill.
        final float fillFraction = Math.min(percent / 100f, 1f);
        mCrowdfundingProgressFrame.post(new Runnable() {
            @Override
            public void run() {
                if (mCrowdfundingProgressFrame == null || mCrowdfundingProgressFill == null) {
                    return;
                }
                int frameWidth = mCrowdfundingProgressFrame.getWidth();
                if (frameWidth <= 0) {
                    return;
                }
                ViewGroup.LayoutParams fillLayoutParams = mCrowdfundingProgressFill.getLayoutParams();
                fillLayoutParams.width = (int) (frameWidth * fillFraction);
                mCrowdfundingProgressFill.setLayoutParams(fillLayoutParams);
            }
        });

        mCrowdfundingGoalText.setText("众筹目标: ¥" + decimalFormat.format((long) targetAmount));
        mCrowdfundingBackerCount.setText(item.getSupportedUserCount() + "人");

        mCrowdfundingSupportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Support taps are refused once the end time has passed; an end time of 0 or less
                // turns this check off. Otherwise the tap opens the product page for this game and
                // item.
                if (item.getEndTime() > 0 && System.currentTimeMillis() >= item.getEndTime()) {
                    ToastUtil.getInstance().toast("众筹已结束");
                    return;
                }
                String shareUrl = "http://store.example/cp/shop/game/" + mGameId + "/product/"
                        + item.getId() + "?a13htb=1&a13fullscreen=1";
                CommonUtil.openUrl(getActivity(), shareUrl, null);
            }
        });
    }

    /**
     * 绑定价格折扣倒计时
     *
     * @param disCountTime 折扣结束时间（毫秒）
     */
    private void bindDisCountTime(long disCountTime) {
        // Countdown for the price discount. Any earlier timer is cancelled first, and no timer
        // starts when less than one whole second remains, since the integer division gives 0.
        if (mDisCountTimeTimer != null) {
            mDisCountTimeTimer.cancel();//clear
            mDisCountTimeTimer = null;
        }
        if ((disCountTime - System.currentTimeMillis()) / 1000 <= 0) {
            return;
        }
        mDisCountTimeTimer = new Timer();
        mDisCountTimeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Recomputed from the wall clock on each tick, starting at once and then every
                // second. 90,061 s gives 1 day, 1 h, 1 min, 1 s, shown as "距结束：1天01:01:01". Text
                // goes to the view through mHandler because this runs on the Timer thread.
                long remainingSecond = (disCountTime - System.currentTimeMillis()) / 1000;
                if (remainingSecond >= 0) {
                    long second = remainingSecond % 60;
                    long minute = remainingSecond / 60 % 60;
                    long hour = remainingSecond / 60 / 60 % 24;
                    long day = remainingSecond / 60 / 60 / 24;

                    StringBuilder timeStr = new StringBuilder("距结束：");
                    timeStr.append(day);
                    timeStr.append("天");
                    if (hour < 10) {
                        timeStr.append("0");
                        timeStr.append(hour);
                        timeStr.append(":");
                    } else {
                        timeStr.append(hour);
                        timeStr.append(":");
                    }
                    if (minute < 10) {
                        timeStr.append("0");
                        timeStr.append(minute);
                        timeStr.append(":");
                    } else {
                        timeStr.append(minute);
                        timeStr.append(":");
                    }
                    if (second < 10) {
                        timeStr.append("0");
                        timeStr.append(second);
                    } else {
                        timeStr.append(second);
                    }
                    if( mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if(mDiscountTime != null)
                                    mDiscountTime.setText(timeStr);
                            }
                        });
                    }
                } else {
                    // Once the remainder turns negative, the detail is reloaded from the Timer
                    // thread and the timer cancels itself.
                    loadGameDetail();
                    if (mDisCountTimeTimer != null) {
                        mDisCountTimeTimer.cancel();
                    }
                }
            }
        }, 0, 1000);
    }

    //详情
    private void bindHeaderView() {
        // Builds the cover carousel once. The flag is set before anything else, so later bindView
        // calls skip this even when there are no images.
        mHadBindHeaderCover = true;
        initCoverViewPager();
        if (mCoverViewSrcList.size() < 1) {
            return;
        }

        mGameCoverViewPager.setAdapter(mCoverPagerAdapter);
        mCoverPagerAdapter.notifyDataSetChanged();
        mGameCoverViewPager.setOffscreenPageLimit(1);
        int currenItem;
        // Starts at views × 500 (2000 for four views), a multiple of the count, so the first image
        // shows and the user can swipe backwards as well.
        if (mCoverViewList.size() > 1) {
            currenItem = mCoverViewList.size() * 500;
        } else {
            currenItem = 0;
        }
        mGameCoverViewPager.setCurrentItem(currenItem);

        mGameCoverPosition.setText("1" + "/" + mCoverImgNumber);
        for (int i = 0; i < mCoverViewList.size(); i++) {
            showImage(mCoverViewList.get(i), i);
        }

        if (mCoverViewList.size() > 1) {
            mGameCoverPosition.setVisibility(View.VISIBLE);
        }else{
            mGameCoverPosition.setVisibility(View.GONE);
        }

        mGameCoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The label folds repeated views back onto real images: with two images shown as
                // four views, position 2003 gives 2003 % 4 = 3, then 3 % 2 = 1, shown as "2/2".
                int index = position % mCoverViewList.size();
                if (index < mCoverViewList.size()) {
                    if (mCoverImgNumber > 0) {
                        index = index % mCoverImgNumber;
                    }
                    mGameCoverPosition.setText(index + 1 + "/" + mCoverImgNumber);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


                // Pull-to-refresh is off while the cover is being dragged and back on when the
                // page settles, so a horizontal swipe does not start a refresh.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
        CommonUtil.setGradientBackground(mGameCoverPosition,getActivity(),10f,"#80000000");
    }

    /**
     * Status 1 is reserved and shows a grey "已预约"; any other value shows a pink "立即预约".
     */
    private void bindReserveStatus(int status) {
        if (status == 1) {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20f,"#F5F5F5");
            mPlayPlay.setText("已预约");
            mPlayPlay.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20f,"#FF7CC0");
            mPlayPlay.setText("立即预约");
            mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Fills the two rank strips. The guard strip shows up to 3 total and 3 monthly avatars, with a
     * separator when both lists are non-empty. The top strip prefers star-light ranks over fans
     * ranks and is hidden when neither has entries.
     */
    private void bindFansRankView() {
        if (mGameDetailBean == null) {
            return;
        }

        mFansRankItemLayout1.removeAllViews();
        mFansRankItemLayout2.removeAllViews();
        List<GameDetailBean.DataBean.StarRankBean> users = mGameDetailBean.getGuardStarRank();
        List<GameDetailBean.DataBean.StarRankBean> monthUsers = mGameDetailBean.getGuardStarMonthRank();
        List<GameDetailBean.DataBean.FansRankBean> fansBean = mGameDetailBean.getFansRank();
        if ((users != null && users.size() > 0) || (monthUsers != null && monthUsers.size() > 0)  || (fansBean != null && fansBean.size() > 0)) {
            mFansRankView2.setVisibility(View.VISIBLE);
            int userSize = 0;
            if (users != null && users.size() > 0) {
                //显示前3名
                int bukuDefaultSize = 3;
                for (int i = 0; i < users.size() && i < bukuDefaultSize; i++) {
                    GameDetailBean.DataBean.StarRankBean oneStarRank = users.get(i);
                    if (oneStarRank != null) {
                        FansUserIconView iconView = new FansUserIconView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                        iconView.setLayoutParams(layoutParams);
                        iconView.bindView(oneStarRank.getAvatar(), i + 1);
                        mFansRankItemLayout2.addView(iconView);
                        userSize++;
                    }
                }
            }

            if ((users != null && users.size() > 0) && (monthUsers != null && monthUsers.size() > 0)) {
                View lineView = new View(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                lineView.setBackgroundColor(Color.parseColor("#DFDFDF"));
                lineView.setLayoutParams(layoutParams);
                mFansRankItemLayout2.addView(lineView);
            }

            //上月星光榜
            if (monthUsers != null && monthUsers.size() > 0) {
                int bukuDefaultSize = 3;
                for (int i = 0; i < monthUsers.size() && i < bukuDefaultSize; i++) {
                    GameDetailBean.DataBean.StarRankBean oneStarRank = monthUsers.get(i);
                    if (oneStarRank != null) {
                        FansUserIconView iconView = new FansUserIconView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                        iconView.setLayoutParams(layoutParams);
                        iconView.bindView(oneStarRank.getAvatar(), i + 1);
                        mFansRankItemLayout2.addView(iconView);
                        userSize++;
                    }
                }
            }
            // No guard avatar was added (the lists were empty or held only nulls), so a single
            // card for the top fans-rank entry replaces the guard strip.
            if(userSize <= 0){
                mFansRankView2.setVisibility(View.GONE);
                mFansRankView3.setVisibility(View.VISIBLE);
                for (int i = 0; i < fansBean.size() && i < 1; i++) {
                    GameDetailBean.DataBean.FansRankBean oneFansRank = fansBean.get(i);
                    if (oneFansRank != null) {
                        CommonUtil.setGradientBackground(mFansRankView3Bg,getActivity(),20,"#FFC772");
                        ImageLoadManager.getInstance().loadUserCircleImage(getActivity(),oneFansRank.getAvatar(),mFansRankIcon1);
                        mUserName1.setText(oneFansRank.getUserName());
                        mFnasRankTitle3.setText(oneFansRank.getFanTitle());
                    }
                }
            }
        } else {
            mFansRankView2.setVisibility(View.GONE);
        }

        //同人
        if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) || (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
            // Star-light ranks take the top strip when either the total or the weekly list has
            // entries; fans ranks are used only when both are empty.
            mFansRankView1.setVisibility(View.VISIBLE);
            mFansRankTotalLayout.setVisibility(View.VISIBLE);
            mFansRankTitle1.setText("星光榜");

            if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) || (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
                mFansRankView1.setVisibility(View.VISIBLE);
                mFansRankTotalLayout.setVisibility(View.VISIBLE);
                if (mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) {
                    //星光榜，显示前3榜
                    int bukuDefaultSize = 3;
                    for (int i = 0; i < mGameDetailBean.getStarLightRank().size() && i < bukuDefaultSize; i++) {
                        GameDetailBean.DataBean.FansRankBean oneFansRank = mGameDetailBean.getStarLightRank().get(i);
                        if (oneFansRank != null) {
                            // The first star-light entry gets the wider 41×28 sp icon; the others
                            // are 28×28 sp.
                            if (i == 0) {
                                TongrenFirstFansUserIconView iconView = new TongrenFirstFansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 41), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                                iconView.setLayoutParams(layoutParams);
                                iconView.bindView(oneFansRank.getAvatar(), i + 1);
                                mFansRankItemLayout1.addView(iconView);
                            } else {
                                TongrenFansUserIconView iconView = new TongrenFansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                iconView.setLayoutParams(layoutParams);
                                iconView.bindView(oneFansRank.getAvatar(), i + 1);
                                mFansRankItemLayout1.addView(iconView);
                            }
                        }
                    }
                }

                if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) && (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
                    View lineView = new View(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 24));
                    layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 8);
                    layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    lineView.setBackgroundColor(Color.parseColor("#AFADB0"));
                    lineView.setLayoutParams(layoutParams);
                    mFansRankItemLayout1.addView(lineView);
                }

                //上星期星光榜
                if (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0) {
                    // The weekly star-light list contributes just its first entry.
                    int bukuDefaultSize = 1;
                    for (int i = 0; i < mGameDetailBean.getWeekStarLightRank().size() && i < bukuDefaultSize; i++) {
                        GameDetailBean.DataBean.FansRankBean oneFansRank = mGameDetailBean.getWeekStarLightRank().get(i);
                        if (oneFansRank != null) {
                            TongrenFansUserIconView iconView = new TongrenFansUserIconView(getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                            iconView.setLayoutParams(layoutParams);
                            iconView.bindView(oneFansRank.getAvatar(), i + 1);
                            mFansRankItemLayout1.addView(iconView);
                        }
                    }
                }
            } else {
                mFansRankView1.setVisibility(View.GONE);
                mFansRankTotalLayout.setVisibility(View.GONE);
            }

        } else if ((mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) || (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0)) {
            // Fans ranks: up to 3 total and up to 3 weekly avatars, with a short separator when
            // both lists have entries.
            mFansRankView1.setVisibility(View.VISIBLE);
            mFansRankTotalLayout.setVisibility(View.VISIBLE);
            //粉丝榜
            if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) {
                //显示前3名
                int bukuDefaultSize = 3;
                for (int i = 0; i < mGameDetailBean.getFansRank().size() && i < bukuDefaultSize; i++) {
                    GameDetailBean.DataBean.FansRankBean oneFansRank = mGameDetailBean.getFansRank().get(i);
                    if (oneFansRank != null) {
                        FansUserIconView iconView = new FansUserIconView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                        iconView.setLayoutParams(layoutParams);
                        iconView.bindView(oneFansRank.getAvatar(), i + 1);
                        mFansRankItemLayout1.addView(iconView);
                    }
                }
            }

            if ((mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) && (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0)) {
                View lineView = new View(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                lineView.setBackgroundColor(Color.parseColor("#DFDFDF"));
                lineView.setLayoutParams(layoutParams);
                mFansRankItemLayout1.addView(lineView);
            }

            //周粉丝榜
            if (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                int bukuDefaultSize = 3;
                for (int i = 0; i < mGameDetailBean.getWeekFansRank().size() && i < bukuDefaultSize; i++) {
                    GameDetailBean.DataBean.FansRankBean oneFansRank = mGameDetailBean.getWeekFansRank().get(i);
                    if (oneFansRank != null) {
                        FansUserIconView iconView = new FansUserIconView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                        iconView.setLayoutParams(layoutParams);
                        iconView.bindView(oneFansRank.getAvatar(), i + 1);
                        mFansRankItemLayout1.addView(iconView);
                    }
                }
            }
        } else {
            mFansRankView1.setVisibility(View.GONE);
            mFansRankTotalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The studio row shows only when a studio name is present. Tapping the icon's bottom tips
     * opens the studio help page, ignoring taps that come too quickly.
     */
    private void bindStudioInfo() {
        if (mGameDetailBean == null || mStudioLayout == null) {
            return;
        }
        if (!TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
            mStudioLayout.setVisibility(View.VISIBLE);
            mStudioName.setText(mGameDetailBean.getStudioName());
            mStudioIcon.bindView(mGameDetailBean.getStudioLogo(), mGameDetailBean.getStudioLvImg(), 0);
            mStudioIcon.setBottomTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommonUtil.isClickQuickly()) {
                        return;
                    }
                    BaseFragment pigGodFragment = new H5PageFragment(CommonUtil.checkUrl("http://help.example/appHelp/studioIntroduce.html"), true);
                    pigGodFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getActivity(), pigGodFragment);
                }
            });

        } else {
            mStudioLayout.setVisibility(View.GONE);
        }
    }

    // Builds the row of tag labels on the game detail page; most tags open a filtered category list when clicked.
    private void bindTag() {
        // Tags are rebuilt from scratch on each bind, in a fixed order: recommend reason, reserve,
        // current status, exclusive, finished, serializing, contract, full screen. A clickable tag
        // opens ClassifyFragment with one filter whose name is the field, whose id is the label
        // and whose key is the value; in teen mode it only shows a toast.
        if (isAdded() && !isDetached() && mGameTagLayout != null && mGameDetailBean != null) {
            mGameTagLayout.removeAllViews();

            if (!TextUtils.isEmpty(mGameDetailBean.getRecommendReasonName())) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText(mGameDetailBean.getRecommendReasonName());
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("recommendReason");
                        categoriesBean.setId(mGameDetailBean.getRecommendReasonName());
                        categoriesBean.setKey(String.valueOf(mGameDetailBean.getRecommendReason()));
                        List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                        categoriesBeans.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
            CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }

            if (mReserve==1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("预约中");
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");
            }


            if (!TextUtils.isEmpty(mGameDetailBean.getCurrentStatusName())) {
                // Inflated without a parent, so the root's XML layout params are not kept. addView
                // then gives it LinearLayout default params, which the following lines adjust like
                // the other tags.
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, null, false);
                tvItem.setText(mGameDetailBean.getCurrentStatusName());
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }

                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("currentStatus");
                        categoriesBean.setId(mGameDetailBean.getCurrentStatusName());
                        categoriesBean.setKey(String.valueOf(mGameDetailBean.getCurrentStatus()));
                        List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                        categoriesBeans.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
            if (mGameDetailBean.getIsExclusive() == 1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("独家");
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("isExclusive");
                        categoriesBean.setId("独家");
                        categoriesBean.setKey("1");
                        List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                        categoriesBeans.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
            if (mGameDetailBean.getIsFinish() == 1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("完结");
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("isFinish");
                        categoriesBean.setId("完结");
                        categoriesBean.setKey("1");
                        List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                        categoriesBeans.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
            // The serializing tag shows only when the game is neither finished nor in reserve
            // stage, and it is not clickable.
            if (mGameDetailBean.getIsFinish() != 1&&mReserve!=1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("连载中");
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }

            if (mGameDetailBean.getIsContract() == 1) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("签约");
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("isContract");
                        categoriesBean.setId("签约");
                        categoriesBean.setKey("1");
                        List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                        categoriesBeans.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
            if (mGameDetailBean.getAdaptMode() == 2) {
                TextView tvItem = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
                tvItem.setText("全屏");
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("adaptMode");
                        categoriesBean.setId("全屏");
                        categoriesBean.setKey("2");
                        List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                        categoriesBeans.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(categoriesBeans, 0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mGameTagLayout.addView(tvItem);
                LinearLayout.LayoutParams lp1=(LinearLayout.LayoutParams) tvItem.getLayoutParams();
                if (lp1 != null) {
                    lp1.rightMargin=CommonUtil.sp2px(getActivity(),4.0f);
                    tvItem.setLayoutParams(lp1);
                }
                CommonUtil.setGradientBackground(tvItem, getActivity(), 2, "#F3F3F5");

            }
        }
    }
  /**
   * Makes the module-show log fire once per fragment instance.
   */
  private boolean mModuleShown;

  /**
   * Binds all header data from mGameDetailBean. It runs on the main thread from mBindViewRunnable
   * after every successful delivery, cached or network. The module log comes before the null
   * check, so it fires even before data exists.
   */
  private void bindView() {
    if (!mModuleShown) {
      mModuleShown = true;
      A13LogManager.getInstance().gameModuleShow(mGameId, "0", "作品预览");
    }
    if (mGameDetailBean == null || mTabCommentNum == null || getActivity() == null) {
      return;
    }

    if (!mHadBindHeaderCover) {
      bindHeaderView();
    }

    // The goods-discount panel shows only on the detail tab, and only for a game-wide discount
    // with goods or a positive goods discount.
    if (mGameDetailBean.getDiscountV1Info() != null) {
      if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {
        if (sPosition == 0) {
          mGoodsDiscountPanel.setVisibility(View.VISIBLE);
        } else {
          mGoodsDiscountPanel.setVisibility(View.GONE);
        }
      } else {
        mGoodsDiscountPanel.setVisibility(View.GONE);
      }
      if (mGameDetailBean.getTeamCount() > 0) {
        mTabTeamchatNum.setText(CommonUtil.buildNum(mGameDetailBean.getTeamCount()));
        mTabTeamchatNum.setVisibility(View.VISIBLE);
      } else {
        mTabTeamchatNum.setVisibility(View.INVISIBLE);
      }

      // Branch order: the has-goods flag uses the game discount; otherwise both discounts positive
      // also uses the game discount; otherwise a positive goods minimum uses that.
      if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1) {

        // Discounts are fractions. 0.85 gives "全场8.5折" in the red span after the four characters
        // "限时特惠", while the large label rounds half up to "9折"; anything below 0.1 shows "1折".
        // RelativeSizeSpan doubles every character except the last.
        String str = "全场" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10) + "折";
        SpannableString ss = new SpannableString("限时特惠" + str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F73750"));
        ss.setSpan(colorSpan, 4, 4 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDiscountTip2.setText(ss);
        String discountText = mGameDetailBean.getDiscountV1Info().getGameDiscount() < 0.1 ? "1折" : String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10);
        SpannableString ss1 = new SpannableString(discountText);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        ss1.setSpan(relativeSizeSpan, 0, discountText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDiscountTip1.setText(ss1);
      } else if (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0 && mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {

        String str = "全场" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10) + "折";
        SpannableString ss = new SpannableString("限时特惠" + str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F73750"));
        ss.setSpan(colorSpan, 4, 4 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDiscountTip2.setText(ss);
        String discountText = mGameDetailBean.getDiscountV1Info().getGameDiscount() < 0.1 ? "1折" : String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10);
        SpannableString ss1 = new SpannableString(discountText);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        ss1.setSpan(relativeSizeSpan, 0, discountText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDiscountTip1.setText(ss1);
      } else if (mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {


        String str = "低至" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() * 10) + "折";
        SpannableString ss = new SpannableString("限时特惠" + str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F73750"));
        ss.setSpan(colorSpan, 4, 4 + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mDiscountTip2.setText(ss);
        String discountText = mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() < 0.1 ? "1折" : String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() * 10);
        SpannableString ss1 = new SpannableString(discountText);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
        ss1.setSpan(relativeSizeSpan, 0, discountText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDiscountTip1.setText(ss1);
      }

      // The buy button is shown in the same cases as the panel; this method never hides it again.
      if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {
        mBuyGoodsBtn.setVisibility(View.VISIBLE);
      }
    }

    if(mGameDetailBean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())){
      mLlReservationTips.setVisibility(View.VISIBLE);
      mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
    } else {
      mLlReservationTips.setVisibility(View.GONE);
    }

    // Republishes the full-screen container for video playback on every bind.
    mVideoFullView = mFrameLayout;

    mTabCommentNum.setText(CommonUtil.buildNum(mGameDetailBean.getCommentCount()));
    mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount()));

    // The detail fragment gets data only once the network has answered (that is what turns
    // mRefreshType from -1 to 0), so an earlier cached delivery skips it. The hand-off waits 40 ms
    // and then resets the type to 0.
    if (mRefreshType >= 0) {
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!isAdded() || mGameDetailBottomFragment == null) {
            return;
          }
          mGameDetailBottomFragment.loadData(mGameDetailBean, mRefreshType);
          mRefreshType = 0;
        }
      }, 40);
    }

    // Uses the preloaded slot-10 banners; type 0 means no impression is logged.
    mBannerBean = PreloadUtils.sGameDeatilBannerBean;
    bindFansRankView();
    bindActivity10(mBannerBean, 0);

    // The animated cover is used for the mask when allowed. mGameImage1 always gets the static
    // cover, and the share thumbnails are built from it.
    String coverUrl = mGameDetailBean.getCover();
    if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
      coverUrl = mGameDetailBean.getCoverGif();
    }
    ImageLoadManager.getInstance().loadGameCover(0, this, coverUrl, mGameCoverMask);
    ImageLoadManager.getInstance().loadGameCover(2, this, mGameDetailBean.getCover(), mGameImage1);

    // drop the cover mask once the real cover has had time to load
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isDetached() || !isAdded()) {
          return;
        }
        // The mask is removed and the field set to null one second after the first bind, so later
        // binds do not bring it back.
        if (mGameCoverMask != null) {
          mGameCoverMask.setImageDrawable(null);
          ViewGroup parent = (ViewGroup) mGameCoverMask.getParent();
          if (parent != null) {
            parent.removeView(mGameCoverMask);
          }
          mGameCoverMask = null;
        }
      }
    }, 1000);

    String gameName = mGameDetailBean.getGameName();
    mTitleText.setText(gameName);
    mGameNameText = gameName;
    mGameName.setText(gameName);
    CommonUtil.boldText(mGameName);
    mGameName.setMText(gameName);
    mGameName.setTextSize(20);
    mGameName.setTextColor(Color.parseColor("#000000"));
    mGameName.invalidate();

    // An empty subtitle hides the subtitle view; this method never shows it again.
    if (TextUtils.isEmpty(mGameDetailBean.getSubtitle())) {
      mGameSubTitle.setVisibility(View.GONE);
    } else {
      mGameSubTitle.setText(mGameDetailBean.getSubtitle());
    }

    // Reserve stage hides the update tab; the word-count block shows in both cases.
    if (mReserve == 1) {
      mGamaNumLayout.setVisibility(View.VISIBLE);
      mUpdateLayout.setVisibility(View.GONE);
    } else {
      mUpdateLayout.setVisibility(View.VISIBLE);
      mGamaNumLayout.setVisibility(View.VISIBLE);
    }

    // The discount strip shows only when there is no crowdfunding item, and it prefers the
    // game-wide discount. 0.75 gives "限时7.5折" with the game discount's end time; otherwise the
    // goods minimum gives "部分商品低至…" with its own end time. When hidden, the strip's timer is
    // cancelled.
    if (mCrowdfundingItem == null && mGameDetailBean.getDiscountV1Info() != null && (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0
        || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
      mDiscountLayout.setVisibility(View.VISIBLE);
      mDiscountLayout.setBackgroundResource(R.drawable.game_detail_discount_bg);
      mDiscountIcon.setImageResource(R.drawable.game_detail_discount_icon);

      String disCountInfo = "";
      if (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0) {
        disCountInfo = "限时" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount() * 10) + "折";
        bindDisCountTime(mGameDetailBean.getDiscountV1Info().getGameDiscountEndTime());
      } else if (mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0) {
        disCountInfo = "部分商品低至" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() * 10) + "折";
        bindDisCountTime(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscountEndTime());
      }
      mDiscountInfo.setText(disCountInfo);
      CommonUtil.boldText(mDiscountInfo);
    } else {
      mDiscountLayout.setVisibility(View.GONE);
      mDiscountLayout.setBackground(null);
      mDiscountIcon.setImageDrawable(null);
      if (mDisCountTimeTimer != null) {
        mDisCountTimeTimer.cancel();
        mDisCountTimeTimer = null;
      }
    }

    // Tags, crowdfunding, studio, then the cached download state, which finishes asynchronously.
    bindTag();
    bindCrowdfundingBanner();
    bindStudioInfo();
    bindCacheStatus();

    mTopGameNum.setText(CommonUtil.buildNum(mGameDetailBean.getWordCount()));
    mPopularity.setText(CommonUtil.buildNum(mGameDetailBean.getPopularity()));
    mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
    mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));

    mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
    mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
    // Like and favorite icons and counts follow the bound data, in the theme color when set and
    // gray otherwise.
    if (mGameDetailBean.isIsLike()) {
      mIcLike.setSelected(true);
      mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
    } else {
      mIcLike.setSelected(false);
      mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
    }
    if (mGameDetailBean.isIsFavorite()) {
      mIcCollect.setSelected(true);
      mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
    } else {
      mIcCollect.setSelected(false);
      mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
    }
  }

  /**
   * from 0 (a tap while logged in) toggles the favorite. from 1 (after login) only adds one and
   * stops if the game is already a favorite.
   */
  private void bottomCollect(final int from) {
    if (mGameDetailBean == null) {
      return;
    }
    // yes is the requested new state: true adds a favorite, false removes it.
    boolean yes = !mGameDetailBean.isIsFavorite();
    if (!yes) {
      if (from == 1) {
        return;
      }
    }
    final boolean collect = yes;
    mGameCollectRunnable = new Runnable() {
      @Override
      public void run() {
        // Runs only after the server reports success, so the icon and count change only then; a
        // failure leaves them as they were. The tracking event is sent here only for from 1,
        // because the tap path sends its own.
        if (mIcCollect == null || mCollectNum == null || mGameDetailBean == null) {
          return;
        }
        if (collect) {
          if (from == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("itemId", mGameId + "");
            map.put("itemType", "GAME");
            map.put("scene", "game_detail");
            map.put("type", "0");
            LofterTracker.trackEventMap("game-collect", map);
          }
          mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
          mIcCollect.setSelected(true);
          mGameDetailBean.setIsFavorite(true);
          mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
        } else {
          mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
          mIcCollect.setSelected(false);
          mGameDetailBean.setIsFavorite(false);
          mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() - 1);
        }

        mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
      }
    };

    // Type 2 and the game id identify this game to UserCollectManager; success posts the runnable
    // built above.
    UserCollectManager.getInstance().userCollect("", getActivity(), 2, yes, mGameId, new UserCollectManager.UserFavoriteListener() {
      @Override
      public void success(String message) {
        if (mHandler != null && mGameCollectRunnable != null) {
          mHandler.post(mGameCollectRunnable);
        }
      }

      @Override
      public void fail(String message) {

      }
    });

  }

    /**
     * Likes or unlikes the game. isLike 1 comes from the login path and only adds a like; 0
     * toggles. The four runnables are rebuilt on each call. A like success sets the flag, adds one
     * to the count and starts the pop animation, then switches the icon color 200 ms later; an
     * unlike success subtracts one and resets the icon at once. Failures show the server message.
     */
    private void bottomLike(final int isLike) {
        mGameLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike != null && mLikeNum != null && mTopLikeNum != null) {
                    mGameDetailBean.setIsLike(true);
                    mIcLike.setAnimation(AnimationUtils.loadAnimation
                            (getContext(), R.anim.like_animation_show));
                    mGameDetailBean.setRevisedLikeCount(mGameDetailBean.getRevisedLikeCount() + 1);
                    mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                    mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                    if (mHandler != null && mGameAnimationLikeRunnable != null) {
                        mHandler.postDelayed(mGameAnimationLikeRunnable, 200);
                    }
                }
            }
        };
        mGameUnLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike != null && mLikeNum != null && mTopLikeNum != null) {
                    mGameDetailBean.setIsLike(false);
                    mGameDetailBean.setRevisedLikeCount(mGameDetailBean.getRevisedLikeCount() - 1);
                    mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                    mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                    if (mHandler != null && mGameAnimationUnLikeRunnable != null) {
                        mHandler.post(mGameAnimationUnLikeRunnable);
                    }
                }
            }
        };
        mGameAnimationLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike != null && mLikeNum != null && mTopLikeNum != null) {
                    mIcLike.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                }
            }
        };
        mGameAnimationUnLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike != null && mLikeNum != null && mTopLikeNum != null) {
                    mIcLike.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
            }
        };
        // Checked after the runnables are built; already liked on the login path means nothing to
        // do.
        if (mGameDetailBean == null || (mGameDetailBean.isIsLike() && isLike == 1)) {
            return;
        } else if (mGameDetailBean != null && !mGameDetailBean.isIsLike()) {
            // 未点赞点赞
            HashMap<String, String> map = new HashMap<>();
            map.put("itemId", mGameId + "");
            map.put("itemType", "GAME");
            map.put("scene", "game_detail");
            LofterTracker.trackEventMap("game-like", map);
            UserLikeManager.getInstance().userLike("", getActivity(), 2,
                    true,
                    mGameId,
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String message) {
                            if (mHandler != null && mGameLikeRunnable != null)
                                mHandler.post(mGameLikeRunnable);
                        }

                        @Override
                        public void fail(String message) {
                            ToastUtil.getInstance().toast(message);
                        }
                    });
        } else {
            // 已点赞取消点赞
            HashMap<String, String> map = new HashMap<>();
            map.put("itemId", mGameId + "");
            map.put("itemType", "GAME");
            map.put("scene", "game_detail");
            LofterTracker.trackEventMap("game-like-cancel", map);
            UserLikeManager.getInstance().userLike("", getActivity(), 2,
                    false,
                    mGameId,
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String message) {
                            if (mHandler != null && mGameUnLikeRunnable != null)
                                mHandler.post(mGameUnLikeRunnable);
                        }

                        @Override
                        public void fail(String message) {
                            ToastUtil.getInstance().toast(message);
                        }
                    });

        }
    }

    /**
     * Cancels any pending show and the 15-second cancelable switch, then closes the dialog 400 ms
     * later.
     */
    final void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDialogCancelRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.postDelayed(mDismissDialogRunnable, 400);
        }
    }



    /**
     * Closes the comment editor and undoes the layout changes made on edit_comment: it hides the
     * keyboard and emoji list, removes the overlay, destroys the helper, restores the refresh
     * layout's top margin and the status-bar spacer, clicks the comments tab and unhides the edit
     * bar and hint row. An exception in any step skips the remaining steps.
     */
    private void disMissEditView() {
        try {
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            mCommentEditViewUtil = null;
            final FragmentActivity activity = getActivity();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(true);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                // The swipe layout's top margin goes back to 0, and the status bar spacer is
                // resized to the status bar height from SystemConfig.getStatusHeight.
                layoutParams.topMargin = 0;
                mSwipeRefreshLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams status = new RelativeLayout.LayoutParams(RelativeLayout
                        .LayoutParams.MATCH_PARENT, SystemConfig.getStatusHeight(getActivity()));
                status_bar_fix.setLayoutParams(status);
            }
            if (activity != null) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.9f)
                        .init();
            }
            // Clicking the comments tab reselects it and triggers its needLoadData.
            mTabCommentLayout.callOnClick();
            if (mEditComment != null && mEditComment.getVisibility() == View.INVISIBLE) { /** 如果编辑框隐藏了，把它显示出来 */
                mEditComment.setVisibility(View.VISIBLE);
            }
            if (mRecommendCommentView != null && mRecommendCommentView.getVisibility() == View.INVISIBLE) {
                /** 如果推荐评论隐藏了，把它显示出来 */
                mRecommendCommentView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Slides the activity entry. Showing moves it from one own width to the right into place;
     * hiding moves it one width to the right. The animation runs 400 ms, linear, and holds its end
     * position. It only runs on a change of state for a visible entry, and clickability follows
     * the state. mActEntryIn records the request even when nothing animates.
     */
    private void doActEntryAni(boolean isShow) {
        if (isShow) {
            if (mActEntryIn != isShow && mActEntryLayout != null && mActEntryLayout.getVisibility() == View.VISIBLE) {
                mActEntryLayout.setClickable(true);
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(400);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(0);
                animation.setInterpolator(new LinearInterpolator());
                animation.setFillAfter(true);
                mActEntryLayout.startAnimation(animation);
            }
        } else {
            if (mActEntryIn != isShow && mActEntryLayout != null && mActEntryLayout.getVisibility() == View.VISIBLE) {
                mActEntryLayout.setClickable(false);
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(400);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(0);
                animation.setInterpolator(new LinearInterpolator());
                animation.setFillAfter(true);
                mActEntryLayout.startAnimation(animation);
            }
        }
        mActEntryIn = isShow;
    }

    /**
     * Starts, pauses, resumes or updates the download, running on the thread the download click
     * starts. The dialog is shown through the Handler, and the cached config for this game decides
     * the action.
     */
    private void downLoadGame() {
        DBCacheManager.getInstance().deleteAvgNetease();
        showDialog();
        final GameConfigBean bean = DBCacheManager.getInstance().getGameConfigBean(mGameId);
        if (bean == null) {
            if (DownLoadService.getDownLoadManager() != null && mGameDetailBean != null) {
                // With no cached config, a known version queues a new download (flag 0) with the
                // animated cover when allowed; otherwise loadGameConfig fetches the total config
                // first.
                if (mGameVersion > 0) {
                    String coverUrl = mGameDetailBean.getCover();
                    if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                        coverUrl = mGameDetailBean.getCoverGif();
                    }
                    DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(), mGameVersion,
                            mGameDetailBean.getGameName(), coverUrl, 0, mOperateListener, true);
                } else {
                    loadGameConfig(true, null);
                }
            } else {
                loadGameConfig(true, null);
            }
        } else {
            // Entered for a cached config with a feature version, unless it is a completed
            // download (status 2) older than the latest version.
            if (bean.getFeatureVersion() != 0 && (bean.status != 2 || mGameVersion <= bean.gameVersion)) {
                switch (bean.getStatus()) {
                    // Statuses 1, 5 and 6 (shown as "下载中") are stopped on a new thread with the
                    // value 4, the same code GameAsyncTask labels "已暂停". Statuses 4 and 7 are
                    // re-queued with the cached version.
                    case 1:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (DownLoadService.getDownLoadManager() != null) {
                                    DownLoadService.getDownLoadManager()
                                            .stopGameDownload((int) bean.gameId, 4, mOperateListener, 0);
                                } else {
                                    if (mOperateListener != null) {
                                        mOperateListener.finish();
                                    }
                                    ToastUtil.getInstance().toast("服务异常，请稍后重试");
                                }
                            }
                        }).start();

                        break;
                    case 5:
                    case 6:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (DownLoadService.getDownLoadManager() != null) {
                                    DownLoadService.getDownLoadManager()
                                            .stopGameDownload((int) bean.gameId, 4, mOperateListener, 0);
                                } else {
                                    if (mOperateListener != null) {
                                        mOperateListener.finish();
                                    }
                                    ToastUtil.getInstance().toast("服务异常，请稍后重试");
                                }
                            }
                        }).start();
                        break;
                    case 4:
                    case 7:
                        if (DownLoadService.getDownLoadManager() != null) {
                            DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(),
                                    bean.gameVersion,
                                    mGameDetailBean.getGameName(),
                                    mGameDetailBean.getCover(), 0, mOperateListener, true);
                        } else {
                            if (mOperateListener != null) {
                                mOperateListener.finish();
                            }
                            ToastUtil.getInstance().toast("服务异常，请稍后重试");
                        }
                        break;

                }
            } else {
                // A config without a feature version, or a completed but older download, is queued
                // again with the latest version and flag 1.
                String coverUrl = mGameDetailBean.getCover();
                if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    coverUrl = mGameDetailBean.getCoverGif();
                }
                if (DownLoadService.getDownLoadManager() != null) {
                    DownLoadService.getDownLoadManager().addGameInfoToDB((int) bean.gameId, mGameVersion,
                            mGameDetailBean.getGameName(),
                            coverUrl, 1, mOperateListener, true);
                } else {
                    mOperateListener.finish();
                    ToastUtil.getInstance().toast("服务异常，请稍后重试");
                }
            }
        }
    }

    private void gameDetailArrived(final GameDetailBean response) {
        if (response != null && response.getData() != null &&
                response.getState() != null && response.getState().getCode() == 200000) {
            // Code 200000 with data: the data is stored, published in the static field, copied
            // into the reserve, description, comment count and author fields, and bindView is
            // posted. Callers hold the fragment's lock, and the call can come off the main thread,
            // so all UI work is posted.
            mGameDetailBean = response.getData();
            sCurrentGameDetailBean = mGameDetailBean;
            mReserve = mGameDetailBean.getReserve();
            mGameDesc = mGameDetailBean.getDescription();
            mGameCommentNum = mGameDetailBean.getCommentCount();
            mAuthorId = mGameDetailBean.getAuthorId();
            if (mGameCommentsFragment != null && mAuthorId != 0) {
                mGameCommentsFragment.setAuthorId(mAuthorId);
            }
            if (mHandler != null && mBindViewRunnable != null) {
                mHandler.post(mBindViewRunnable);
            }
        } else if (response != null && response.getState() != null &&
                response.getState().getCode() == 505103) {
            // 空页面
            mShowEmpty = new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    // Code 505103 opens a dialog that closes the page on OK, with the server's
                    // message or this default text, then shows the empty view. Any other failure
                    // shows the empty view with the server message when there is one.
                    StringBuilder message = new StringBuilder("该内容已失效，无法访问");
                    if (TextUtils.isEmpty(response.getState().getMessage())) {
                        mWorksSoldOutDialog = new WorksSoldOutDialog(getActivity(), new WorksSoldOutDialog
                                .ClickListener() {
                            @Override
                            public void ok() {
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        }, message.toString());
                    } else {
                        message = new StringBuilder(response.getState().getMessage());
                        mWorksSoldOutDialog = new WorksSoldOutDialog(getActivity(), new WorksSoldOutDialog
                                .ClickListener() {
                            @Override
                            public void ok() {
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        }, message.toString());
                    }
                    mWorksSoldOutDialog.show();
                    if (!TextUtils.isEmpty(response.getState().getMessage())) {
                        setEmptyText("作品已下架");
                        showEmptyView(true, 0);
                    } else {
                        showEmptyView(true, 1);
                    }
                }
            };
            if (mHandler != null)
                mHandler.post(mShowEmpty);
        } else {
            mShowEmpty = new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    BaseBean bean = response;
                    if (bean != null && bean.getState() != null &&
                            !TextUtils.isEmpty(response.getState().getMessage())) {
                        setEmptyText(response.getState().getMessage());
                        showEmptyView(true, 0);
                    } else {
                        showEmptyView(true, 1);
                    }
                }
            };
            if (mHandler != null)
                mHandler.post(mShowEmpty);
        }
    }

    /**
     * Deep-link coupon lookup. It runs only when the stored first-install flag is at least 2, and
     * it stores 2. It sends device identifiers, and when the returned string contains "searchCode"
     * it parses that query parameter and claims the coupon after login.
     */
    private void getSearchCode() {
        if (AppTokenUtil.getFirstInstallDeepLink() < 2){
            return;
        }
        AppTokenUtil.setFirstInstallDeepLink(2);
        String url = "https://portal.example/avg-portal-api/deeplink/get";
        RealDeviceBean reqBean = new RealDeviceBean();
        RealDeviceBean.ClientInfoBean clientInfoBean = new RealDeviceBean.ClientInfoBean();
        clientInfoBean.setDeviceId(DeviceUtils.getRealDeId());
        clientInfoBean.setTid(DeviceUtils.getDeId(true));
        clientInfoBean.setImei(DeviceUtils.getIMEI());

        // OAID values that are empty or equal to "unknown" are left out of the request.
        String OAID = SdkMgr.getInst().getPropStr("OAID");
        if (!TextUtils.isEmpty(OAID) && !OAID.equals("unknown")) {
            clientInfoBean.setOaid(OAID);
        }
        String msaOAID = SdkMgr.getInst().getPropStr("MSA_OAID");
        if (!TextUtils.isEmpty(msaOAID) && !msaOAID.equals("unknown")) {
            clientInfoBean.setMsaOaid(msaOAID);
        }

        reqBean.setClientInfo(clientInfoBean);
        String json = new Gson().toJson(reqBean);
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<DeepLinkBean>() {
            @Override
            public void onResponse(final DeepLinkBean response) {
                if (response != null && !TextUtils.isEmpty(response.getData())
                        && response.getData().contains("searchCode")) {
                    if (mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // The returned data is parsed as a URI, and its searchCode
                                        // query parameter is the code to claim.
                                        String searchCode = Uri.parse(response.getData()).getQueryParameter("searchCode");
                                        getUserCoupon(searchCode);
                                    }
                                };
                                if (AppTokenUtil.hasLogin()){
                                    runnable.run();
                                } else {
                                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                                }
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Claims the coupons for a search code. When at least one coupon comes back a dialog lists
     * them; a failure or empty result shows nothing.
     */
    private void getUserCoupon(String searchCode) {
        KeySearchReqBean reqBean = new KeySearchReqBean();
        reqBean.setGameId(mGameId);
        reqBean.setCode(searchCode);
        String json = new Gson().toJson(reqBean);
        StringBuilder builder = new StringBuilder("https://portal.example/avg-portal-api/search-password/receive");
        OkHttpManager.getInstance().putAsyn(builder.toString(), json, new ResultCallback<KeySearchCouponListBean>() {
            @Override
            public void onResponse(final KeySearchCouponListBean response) {
                if (response != null && response.getData() != null && response.getData().getCoupons() != null && response.getData().getCoupons().size() > 0){
                    if (mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                KeySearchCouponDialog keySearchCouponDialog = new KeySearchCouponDialog(getActivity(), new KeySearchCouponDialog.Callback() {
                                    @Override
                                    public void confirm() {
                                        // Confirm starts reading: the online button when it is
                                        // visible, otherwise the play button when it reads "开始看".
                                        if (mPlayOnline.getVisibility() == View.VISIBLE){
                                            mPlayOnline.callOnClick();
                                        } else if (mPlayPlay.getVisibility() == View.VISIBLE && mPlayPlay.getText().toString().equals("开始看")){
                                            mPlayPlay.callOnClick();
                                        }
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }, response.getData().getCoupons());
                                keySearchCouponDialog.show();
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Builds the cover URL list. The cover comes first (animated when allowed), then the
     * comma-separated preview pictures.
     */
    private void initCoverViewPager() {
        mCoverViewList.clear();
        List<String> tempCoverList = new ArrayList<>();
        mCoverViewSrcList.clear();
        if (mGameDetailBean != null) {
            String coverUrl = mGameDetailBean.getCover();
            if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif){
                coverUrl = mGameDetailBean.getCoverGif();
            }
            if (!TextUtils.isEmpty(coverUrl)) {
                tempCoverList.add(coverUrl);
            }
        }
        // Empty pieces are skipped, so "a.jpg,,b.jpg" adds two pictures.
        if (mGameDetailBean != null && !TextUtils.isEmpty(mGameDetailBean.getPreviewPictures())) {
            String[] pic = mGameDetailBean.getPreviewPictures().split(",");
            if (pic.length > 0) {
                for (int i = 0; i < pic.length; i++) {
                    if (!TextUtils.isEmpty(pic[i])) {
                        tempCoverList.add(pic[i]);
                    }
                }
            }
        }
        // The label count is taken before any repetition.
        mCoverImgNumber = tempCoverList.size();
        // One image, or three or more, are used as they are. Exactly two are repeated to four, so
        // the carousel's three live pages never need the same view twice.
        if (tempCoverList.size() < 2) {
            mCoverViewSrcList.addAll(tempCoverList);
        } else if (tempCoverList.size() < 3) {
            // Two images are listed twice so the pager has enough pages to cycle
            mCoverViewSrcList.add(tempCoverList.get(0));
            mCoverViewSrcList.add(tempCoverList.get(1));
            mCoverViewSrcList.add(tempCoverList.get(0));
            mCoverViewSrcList.add(tempCoverList.get(1));
        } else {
            mCoverViewSrcList.addAll(tempCoverList);
        }

        for (int i = 0; i < mCoverViewSrcList.size(); i++) {
            View viewPagerCover1 = mInflater.inflate(R.layout.game_detail_cover_1, null, false);
            mCoverViewList.add(viewPagerCover1);
        }
    }

    /**
     * FragmentPagerAdapter over mFragments. getItem returns the instances created in initData, so
     * each page fragment is created once.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    
    }

    /**
     * Builds the pager and listeners, then runs the first load. The whole body sits in a try, so
     * an exception stops it silently partway through.
     */
    private void initData() {
        try {
            // Normal pages set up at once. Embedded pages wait until mNeedPagePreload reaches 2;
            // HomePageTabChangeEvent calls this again.
            if(mIsNormalPage || MainHomePageFragment.mNeedPagePreload >= 2) {
                if (mSwipeRefreshLayout != null) {
                    // The refresh spinner travels 300 px and a 300 px pull triggers a refresh.
                    mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
                    mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
                    mSwipeRefreshLayout.setDistanceToTriggerSync(300);
                    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
                    mSwipeRefreshLayout.setOnRefreshListener(this);
                    setSwipeRefreshLayout(null);
                }
                // The send-gift icon is hidden when today's share status list has a type 0 entry
                // marked shared.
                if(AppConfig.sUserBean != null && AppConfig.sUserBean.getTodayCreditShareStatusList() != null) {
                    List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> todayCreditShareStatusList = AppConfig.sUserBean.getTodayCreditShareStatusList();
                    if(todayCreditShareStatusList != null) {
                        for(UserInfoBean.DataBean.TodayCreditShareStatusListBean item: todayCreditShareStatusList) {
                            if(item != null) {
                                if(item.getType() == 0 && item.getShared() == 1) {
                                    if(mTopSendGifImg != null) {
                                        mTopSendGifImg.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
                mInitX5Dialog = new ProgressDialog(getActivity());
                mInitX5Dialog.setMessage("初始化引擎...");
                mInitX5Dialog.setCanceledOnTouchOutside(false);

                // The status-bar spacer, header and title start fully transparent, and the scroll
                // listener fades them in.
                status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SystemConfig.getStatusHeight(getActivity())));
                status_bar_fix.setAlpha(0);
                mTitleText.setAlpha(0);
                mHeaderView.setAlpha(0);
                mCoverPagerAdapter = new CoverPagerAdapter();
                mGameCoverViewPager.setAdapter(mCoverPagerAdapter);
                mFragments.clear();
                // Children are created with the current name, description and counts, which are
                // still empty before the first delivery; gameDetailArrived passes the author id to
                // the comments page later.
                mGameDetailBottomFragment = new GameDetailBottomFragment(GameDetailFragment.this, mBottomLayout, false);
                mGameDetailBottomFragment.setParentPageParamInfo(mPageParamBean);
                mGameUpdateLogFragment = new GameUpdateLogFragment(mGameId);
                mGameUpdateLogFragment.setParentPageParamInfo(mPageParamBean);
                mGameReserveLogFragment = new GameReserveLogFragment(mGameId);
                mGameReserveLogFragment.setParentPageParamInfo(mPageParamBean);
                mGameCommentsFragment = new GameCommentsFragment(mGameId, mGameNameText, mGameDesc, mGameCommentNum, mAuthorId);
                mGameCommentsFragment.setParentPageParamInfo(mPageParamBean);
                mGameTopicsFragmentNew = new GameTopicsFragmentNew(mGameId, 1);
                mGameTopicsFragmentNew.setParentPageParamInfo(mPageParamBean);
                mGameMatterFragment = new GameMatterFragment(mGameId);
                mGameTeamChatFragment = new GameTeamChatFragment(mGameId);
                mGameMatterFragment.setParentPageParamInfo(mPageParamBean);
                mGameTeamChatFragment.setParentPageParamInfo(mPageParamBean);
                mFragments.add(mGameDetailBottomFragment);
                mFragments.add(mGameUpdateLogFragment);
                // Teen mode keeps only the detail and update-log pages. Otherwise comments,
                // topics, material and reserve log follow, plus team chat when the switch is 1.
                // This order fixes the indexes used everywhere else.
                if(AVG.sTeenStatus > 0) {
                    mTeamChatLayout.setVisibility(View.GONE);
                } else {
                    mFragments.add(mGameCommentsFragment);
                    mFragments.add(mGameTopicsFragmentNew);
                    mFragments.add(mGameMatterFragment);
                    mFragments.add(mGameReserveLogFragment);
                    // The team chat tab is visible exactly when its page is added.
                    if (AppTokenUtil.getTeamChatSwitch(CommonUtil.getUserId()) == 1) {
                        mFragments.add(mGameTeamChatFragment);
                        mTeamChatLayout.setVisibility(View.VISIBLE);
                    } else {
                        mTeamChatLayout.setVisibility(View.GONE);
                    }
                }

                // Must run after the list is built, because it sets the mFragmentSize that
                // selectPagerItem compares against.
                updateTeen();
                int toTopMarginDiff = 0;
                // Embedded pages push the refresh layout down by a dimension and lower the
                // header's pin point by that margin minus 20.
                if (!mIsNormalPage) {
                    int topMargin = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = topMargin;
                        mSwipeRefreshLayout.setLayoutParams(layoutParams);
                    }

                    toTopMarginDiff = topMargin - 20;
                    mHomeShare.setVisibility(View.VISIBLE);
                    mHomeShare.setImageResource(R.drawable.ic_nav_share2);
                }

                scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));
                // The header pins at status bar height + 43 sp + action bar height, minus the
                // embedded adjustment.
                scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 43) + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) - toTopMarginDiff);
                mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the header scroller attached to the page being shown.
                        scrollableLayout.setCurrentScrollableContainer(mFragments.get(position));
                    }
                });
                scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                    @Override
                    public void onScroll(int currentY, int maxY) {
                        // At the very bottom (maxY reached, with maxY above 0) the activity entry
                        // slides out; anywhere else it slides back in.
                        if(currentY >= maxY && maxY > 0) {
                            GameDetailFragment.this.doActEntryAni(false);
                        } else {
                            GameDetailFragment.this.doActEntryAni(true);
                        }
                        if (mHeaderView == null || mTitleText == null) {
                            return;
                        }
                        if (mGameDetailBottomFragment != null && mViewPager != null && mViewPager.getCurrentItem() == 0) {
                            mGameDetailBottomFragment.doScrollChange();
                        }
                        // Pull-to-refresh is allowed only when the page is scrolled to the top.
                        mSwipeRefreshLayout.setEnabled(currentY == 0);
                        // Both heights must be measured, above 1, before a fade ratio is computed.
                        if (mTopMask.getHeight() > 1 && mGameCoverViewPager.getHeight() > 1) {
                            mHeight = mGameCoverViewPager.getHeight() - mTopMask.getHeight();
                            if (mHeight < 1) {
                                return;
                            }
                            // Fade ratio: with a 600 px cover and a 150 px mask, mHeight is 450,
                            // so scrolling 225 px gives alpha 0.5. At 0.95 or more the dark back
                            // and share icons replace the light ones.
                            float alpha = currentY * 1f / mHeight;
                            if (alpha >= 0.95) {
                                mTopMore.setImageResource(R.drawable.ic_nav_share_game_2);
                                mTopBack.setImageResource(R.drawable.ic_nav_back_game_2);
                            } else {
                                mTopMore.setImageResource(R.drawable.ic_nav_share2);
                                mTopBack.setImageResource(R.drawable.ic_nav_back2);
                            }
                            mHeaderView.setAlpha(alpha);
                            mTitleText.setAlpha(alpha);
                            mTopMask1.setAlpha(alpha);
                            mTopMask1.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Retrying from the empty view hides the content, shows the loading view and
                // reloads.
                setEmptyListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        showEmptyView(false);
                        showLoadingViewNow();
                        loadGameData();
                    }
                });
                // Child fragments go through the child fragment manager, so they live with this
                // fragment.
                mAdapter = new PagerAdapter(getChildFragmentManager());
                // Up to four pages on each side stay alive, so tab switches do not recreate them.
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // The first tab starts selected; this only takes effect when the list already
                // matches mFragmentSize.
                selectPagerItem(0);

                // The bottom bar stays hidden until mBindViewRunnable shows it.
                mBottomLayout.setVisibility(View.INVISIBLE);
                setEmptyText("作品已下架");
                setEmptyImg(R.drawable.empty_1);
                mDisLoadingDelay = new Runnable() {
                    @Override public void run() {
                        try {
                            GameDetailFragment.this.dismissLoadingView();
                        } catch (Exception e) {
                        }
                    }
                };
                // Shows the page once data is bound. It repeats selectPagerItem's bottom-bar logic
                // for the current tab, shows the top controls, clears the loading and empty views,
                // and calls bindView, ignoring its exceptions.
                mBindViewRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            if (mBottomLayout != null) {
                                // The bottom bar, discount panel and risk tip belong to the detail
                                // tab only.
                                if (sPosition == 0) {
                                    mBottomLayout.setVisibility(View.VISIBLE);
                                    if (mGameDetailBean != null && mGameDetailBean.getDiscountV1Info() != null &&
                                            (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
                                        mGoodsDiscountPanel.setVisibility(View.VISIBLE);
                                    } else {
                                        mGoodsDiscountPanel.setVisibility(View.GONE);
                                    }
                                    if (mGameDetailBean != null && mGameDetailBean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
                                        mLlReservationTips.setVisibility(View.VISIBLE);
                                        mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
                                    } else {
                                        mLlReservationTips.setVisibility(View.GONE);
                                    }
                                } else {
                                    mBottomLayout.setVisibility(View.GONE);
                                    mGoodsDiscountPanel.setVisibility(View.GONE);
                                    mLlReservationTips.setVisibility(View.GONE);
                                }
                                mTopMore.setVisibility(View.VISIBLE);
                                mTopView.setVisibility(View.VISIBLE);
                                dismissLoadingView();
                                showEmptyView(false);
                                try {
                                    bindView();
                                } catch (Exception e) {
                                }
                            }
                        }

                    }
                };
                mLoadDataRunnable = new Runnable() {
                    @Override
                    public void run() {
                    }
                };

                mHandler.postDelayed(mLoadDataRunnable, mLoadDataDelay);
                // Handles the share sheet. Each channel sets a type from 0 to 4, the share text
                // and a link with that channel's tag; two channels first check that their client
                // is installed. Copy-link and cancel return before any logging. The others log the
                // share start with a login flag and a fresh session id, then send through
                // CommonUtil.
                mShareListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGameDetailBean == null) {
                            return;
                        }
                        ShareInfo info = new ShareInfo();
                        switch (v.getId()) {
                            case R.id.wx:
                                if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                mShareType = 0;
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                                info.setShareChannel(101);
                                info.setTitle("《" + mGameDetailBean.getGameName() + "》| 示例阅读：示例互动阅读平台");
                                info.setText(mGameDetailBean.getDescription());
                                info.setDesc("");
                                info.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WX_TAG));
                                info.setShareThumb(bitmap);
                                mSharePopView.dismiss();
                                mFromWx = true;
                                break;
                            case R.id.wxp:
                                if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                mShareType = 1;
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                                info.setShareChannel(102);
                                info.setTitle("《" + mGameDetailBean.getGameName() + "》| 示例阅读：示例互动阅读平台");
                                info.setText("");
                                info.setDesc("");
                                info.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WXP_TAG));
                                info.setShareThumb(bitmap);
                                mSharePopView.dismiss();
                                mFromWx = true;
                                break;
                            case R.id.qqhy:
                                mShareType = 2;
                                info.setShareChannel(105);
                                info.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                                info.setText(mGameDetailBean.getDescription());
                                info.setDesc("");
                                info.setImage(mGameDetailBean.getCover());
                                info.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQ_TAG));
                                info.setShareThumb(null);
                                mSharePopView.dismiss();
                                break;
                            case R.id.qqzn:
                                mShareType = 3;
                                info.setShareChannel(106);
                                info.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                                info.setText(mGameDetailBean.getDescription());
                                info.setDesc("");
                                info.setImage(mGameDetailBean.getCover());
                                info.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQP_TAG));
                                info.setShareThumb(null);
                                mSharePopView.dismiss();
                                break;
                            case R.id.wb:
                                mShareType = 4;
                                bitmap = CommonUtil.buildSinaBitmap(getActivity(), mGameImage1);
                                info.setShareChannel(100);
                                info.setText("不管别人的故事多精彩，这次我要做主角！来 #示例阅读# 体验《" + mGameDetailBean.getGameName() + "》吧! 传送门:" + CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WB_TAG));
                                info.setTitle("");
                                info.setDesc("");
                                info.setShareThumb(bitmap);
                                mSharePopView.dismiss();
                                break;
                            // Copies the plain detail link and returns before logging.
                            case R.id.copy_link:
                                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameId));
                                ToastUtil.getInstance().toast("复制成功");
                                mSharePopView.dismiss();
                                return;
                            case R.id.cancel_share:
                                mSharePopView.dismiss();
                                return;
                            default:
                                break;
                        }
                        // A fresh session id on each share, reused by shareSuccess.
                        mShareSession = DeviceUtils.getShareSession();
                        if (AppTokenUtil.hasLogin()) {
                            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 0, 1, mShareSession);
                        } else {
                            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 0, 0, mShareSession);
                        }

                        // The channel built with only text and a thumbnail goes through
                        // CommonUtil.shareWB after its install check; two others go through
                        // shareQQ with this fragment as the result listener; the rest go through
                        // shareWx.
                        if (v.getId() == R.id.wb) {
                            if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微博客户端");
                                return;
                            }
                            CommonUtil.shareWB(getActivity(), info.getText(), info.getShareThumb());
                        } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                            CommonUtil.shareQQ(getActivity(), info, GameDetailFragment.this);
                        } else {
                            CommonUtil.shareWx(1, getActivity(), info);
                        }
                    }
                };
                // The loading view covers the page until mBindViewRunnable or the empty view
                // replaces it.
                showLoadingViewNow();
                loadGameData();
            }

        } catch (Exception e) {

        }

    }


    /**
     * Requests the AI chat roles. A null list is applied as an empty one, which hides the entry.
     */
    private void loadAiChatEntry() {
        HashMap<String, String> params = new HashMap();
        String url = "https://portal.example/avg-portal-api/game/" + mGameId + "/role/sugar";

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameRoleSugarBean>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(GameRoleSugarBean response) {
                List<GameRoleSugarBean.DataBean.RoleItem> roleList = null;
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    roleList = response.getData().getList();
                }
                applyAiChatRoleList(roleList);
            }
        });
    }

    // 拉取评论提示
    private void loadCommentHint() {
        // The list is created before the request, so the comments tab does not request hints
        // again; a failed request leaves it empty.
        if (mCommentHints == null) {
            mCommentHints = new ArrayList<>();
        }
        HashMap<String, String> params = new HashMap();
        String url = "https://portal.example/avg-portal-api/game/comment/new/hint";
        params.put("gameId", String.valueOf(mGameId));

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<CommentHintBean>() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onResponse(CommentHintBean bean) {
                if (mCommentHints == null) {
                    return;
                }
                // Each response replaces the hints rather than adding to them.
                mCommentHints.clear();
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    mCommentHints.addAll(bean.getData().getList());
                }
                bindCommentHints();
            }
        });
    }

    // 拉取众筹信息
    private void loadCrowdfundingInfo() {
        // Without a game id there is nothing to request.
        if (mGameId == 0) {
            return;
        }
        String url = "https://portal.example/avg-shop-api/game/game/" + mGameId + "/crowdfunding";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<CrowdfundingBean>() {
            @Override
            public void onFailure(String error) {
                Log.e("zhangsan", "info : " + error);

            }

            @Override
            public void onResponse(final CrowdfundingBean response) {
                if (mHandler == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        // Only the first crowdfunding entry is used; no list gives null, which
                        // hides the banner when it is bound.
                        mCrowdfundingItem = response != null && response.getList() != null && !response.getList().isEmpty() ? response.getList().get(0) : null;

                        // A crowdfunding item replaces the discount strip: the strip is hidden and
                        // its timer stopped.
                        if (mCrowdfundingItem != null && mDiscountLayout != null) {
                            mDiscountLayout.setVisibility(View.GONE);
                            mDiscountLayout.setBackground(null);
                            mDiscountIcon.setImageDrawable(null);
                            if (mDisCountTimeTimer != null) {
                                mDisCountTimeTimer.cancel();
                                mDisCountTimeTimer = null;
                            }
                        }
                        bindCrowdfundingBanner();
                    }
                });
            }
        });
    }

    /*
     * 拉取活动入口数据
     */
    private void loadGameActEntry() {
        // Loads the game's activity entry. With data, the entry is shown and its tap, which needs
        // login, opens the banner URL. Without data the entry is hidden, and a failure only
        // records it as not shown.
        HashMap params = new HashMap();
        String url = "https://portal.example/avg-portal-api/slideshow/location/game/" + mGameId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<BannerBean>() {
            @Override
            public void onFailure(String error) {
                // The entry counts as slid out, so the scroll listener will not animate it.
                mActEntryIn = false;
            }

            @Override
            public void onResponse(final BannerBean response) {
                // The first banner decides everything; the rest of the list is ignored.
                if (response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
                    mActEntryIn = true;
                    mActEntryBannerBean = response.getData().get(0);
                    if (getActivity() == null || mActEntryLayout == null || !isAdded() || mAniActImg == null || isDetached()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mActEntryLayout == null) {
                                return;
                            }
                            mActEntryLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                            pageParamBean.setPageDetailLocationName(response.getData().get(0).getBoardName());
                                            pageParamBean.setFromAdName(response.getData().get(0).getPhotoName());
                                            pageParamBean.setPhotoName(response.getData().get(0).getPhotoName());
                                            pageParamBean.setIsAdPage(1);
                                            String url = response.getData().get(0).getUrl();
                                            // Mission-list URLs get a source marker: "…?a=1"
                                            // becomes "…?a=1&source_page=game_detail", and a URL
                                            // with no "?" gets "?source_page=game_detail". Only
                                            // these URLs send the click and exposure events.
                                            if (!TextUtils.isEmpty(url) && url.contains("cp/20210528/missionList")) {
                                                if (url.contains("?")) {
                                                    url = url + "&source_page=game_detail";
                                                } else {
                                                    url = url + "?source_page=game_detail";
                                                }
                                                HashMap<String, String> mapTrack = new HashMap<>();
                                                mapTrack.put("location", "1");
                                                mapTrack.put("activityId", response.getData().get(0).getPhoto());
                                                mapTrack.put("activityName", response.getData().get(0).getName());
                                                LofterTracker.trackEventMap("insitead-clk", mapTrack);
                                            }
                                            if (!TextUtils.isEmpty(url)) {
                                                CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), pageParamBean);
                                            }
                                        }
                                    };
                                    if (AppTokenUtil.hasLogin()) {
                                        runnable.run();
                                    } else {
                                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                                    }

                                }
                            });
                            mActEntryLayout.setClickable(true);
                            mActEntryLayout.setVisibility(View.VISIBLE);
                            GlideApp.with(getActivity()).load(response.getData().get(0).getPhoto()).thumbnail(0.1f).into(mAniActImg);
                            String url = response.getData().get(0).getUrl();
                            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url)) {
                                if (url.contains("cp/20210528/missionList")) {
                                    HashMap<String, String> mapTrack = new HashMap<>();
                                    mapTrack.put("location", "1");
                                    mapTrack.put("activityId", response.getData().get(0).getPhoto());
                                    mapTrack.put("activityName", response.getData().get(0).getName());
                                    LofterTracker.trackEventMap("insitead-exp", mapTrack);
                                }
                            }
                        }
                    });
                } else { // 无活动入口数据时隐藏入口
                    mActEntryIn = false;
                    if (getActivity() == null || mActEntryLayout == null || !isAdded() || isDetached()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mActEntryLayout.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * mRefreshType 1 or 2 reloads only the detail. Any other value also reloads slot 10, the
     * version and the star-sand config.
     */
    private void loadGameData() {
        if (mRefreshType == 1) {
            loadGameDetail();
        } else if (mRefreshType == 2) {
            loadGameDetail();
        } else {
            loadGameDetail();
            loadGameDetailActivity();
            loadGameVersion();
            loadStarSandConfig();
        }

        // The activity entry, AI roles and team chat reload on every call, whatever the refresh
        // type.
        loadGameActEntry();
        loadAiChatEntry();
        if (mGameTeamChatFragment != null) {
            mGameTeamChatFragment.needLoadData();
        }
    }

    /**
     * Loads the detail by two paths: a background read of the locally cached response and a
     * network request. The cached copy is delivered only when nothing is bound yet; the network
     * response is delivered when it differs from the cached copy, then saved as the new cache and
     * passed to the child pages.
     */
    private void loadGameDetail() {
        // A game id of 0 closes the page; the no-argument constructor leaves the id at 0.
        if (mClosePage && mGameId == 0) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
        // The editor's draft key is set here, before any delivery.
        mCommentEditKeyName = "game_comment_" + mGameId;

        // Crowdfunding data is fetched on every detail load.
        loadCrowdfundingInfo();
        final StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/game");
        url.append("/");
        url.append(mGameId);
        url.append("/detail");

        // 先读取本地缓存的详情数据展示
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the response saved for this URL, on a background thread.
                GameDetailBean netUrlData = CommonUtil.getNetUrlData(GameDetailBean.class, CommonUtil.checkUrl(url.toString()), getActivity(), true);
                if (netUrlData != null) {
                    gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.class, new Gson().toJson(netUrlData));
                    // The check and delivery happen under the fragment's lock, as the network
                    // delivery does, so a cached result cannot replace data already bound.
                    synchronized (GameDetailFragment.this) {
                        if (mGameDetailBean == null) {
                            gameDetailArrived(netUrlData);
                        }
                    }

                    showSkeletonImg(false);
                    // The cached played time is stored negated so the network value takes
                    // precedence.
                    if (gameDetailBean != null && gameDetailBean.getData() != null && gameDetailBean.getData().getPlayedTime() > 0) {
                        mPlayedTime = -gameDetailBean.getData().getPlayedTime();
                    }
                }
            }
        });
        thread.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        // Teen mode adds the teen flag to the request.
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onFailure(String error) {
                loadDataFail();
                showSkeletonImg(false);
                if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() != null) {
                    final String value = new KeyValueDaoUtils(getActivity()).queryString("had_popup_game_ids");
                    if (!TextUtils.isEmpty(value)) {
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        mHadPopIds = new Gson().fromJson(value, type);
                    }
                }
            }

            @Override
            public void onResponse(final GameDetailBean response) {
                Gson gson = new Gson();
                final int sponsorAndAudioCnt;

                if (response != null && response.getData() != null) {
                    // The danmaku flag goes to the comments page before any comparison.
                    mGameCommentsFragment.setHasDanmu(response.getData().getHasBarrages());
                    // A negative value means no network time has been taken yet, so this response
                    // supplies it.
                    if (mPlayedTime < 0) {
                        mPlayedTime = response.getData().getPlayedTime();
                    }
                    sponsorAndAudioCnt = response.getData().getSponsorAndAudioCnt();
                    // The remaining discount time becomes an absolute end time: 60,000 ms left
                    // gives now plus 60 s.
                    response.getData().setDiscountEndTime1(System.currentTimeMillis() + response.getData().getDiscountLeftTime());
                } else {
                    sponsorAndAudioCnt = 0;
                }
                // The first network response moves -1 to 0, so bindView hands data to the detail
                // page from now on.
                if (mRefreshType == -1) {
                    mRefreshType = 0;
                }
                // 与缓存数据不一致时重新绑定
                if (gameDetailBean == null || response == null || !gson.toJson(gameDetailBean).equals(gson.toJson(response))) {
                    synchronized (GameDetailFragment.this) {
                        gameDetailArrived(response);
                    }
                }
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(url.toString()));
                    // Child pages are refreshed only when the full tab list exists; in teen mode
                    // that means two pages.
                    if (mFragments != null && mFragments.size() == mFragmentSize && response != null && response.getData() != null) {
                        // A comments-only reload refreshes the comments page, and a topics-only
                        // reload the topics page; a full reload refreshes the update log, comments
                        // and topics.
                        if (mRefreshType == 1) {
                            if (mFragmentSize > 2 && mFragments.size() > 2 && mFragments.get(2) != null) {
                                ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                            }
                        } else if (mRefreshType == 2) {
                            if (mFragmentSize > 3 && mFragments.size() > 3 && mFragments.get(3) != null) {
                                ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                            }
                        } else {
                            ((GameUpdateLogFragment) mFragments.get(1)).onRefresh();
                            // The first full reload hands the comments page its data once; later
                            // ones refresh it.
                            if (!mLoadComments) {
                                if (mFragments.size() > 2 && mFragments.get(2) != null) {
                                    mLoadComments = true;
                                    ((GameCommentsFragment) mFragments.get(2)).setDataBean(response.getData());
                                }
                            }  else {
                                if (mFragmentSize > 2 && mFragments.size() > 2 && mFragments.get(2) != null) {
                                    ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                                }
                            }
                            if (mFragmentSize > 3 && mFragments.size() > 3 && mFragments.get(3) != null) {
                                ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                            }
                        }
                    }
                    // The skeleton goes away whether or not the response is usable.
                    showSkeletonImg(false);
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The material tab is hidden when there is no sponsor or audio
                                // content; this never shows it again.
                                if (sponsorAndAudioCnt <= 0) {
                                    if (mMatterLayout != null && isAdded()) {
                                        mMatterLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // The refresh spinner stops and the content shows 500 ms after the
                        // response.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    if (mSwipeRefreshLayout != null) {
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, 500);
                    }

                    // The shown-reminder ids are read from the store once, while the list is still
                    // empty.
                    if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() != null) {
                        final String value = new KeyValueDaoUtils(getActivity()).queryString("had_popup_game_ids");
                        if (!TextUtils.isEmpty(value)) {
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            mHadPopIds = new Gson().fromJson(value, type);
                        }
                    }
                }
            });
        }

    /**
     * Loads ad slot 10, except in teen mode.
     */
    private void loadGameDetailActivity() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/10", params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onResponse(final BannerBean response) {
                        // Stored in PreloadUtils as well, so bindView here and on other detail
                        // pages can reuse it.
                        mBannerBean = response;
                        PreloadUtils.sGameDeatilBannerBean = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached() && mGameAd10 != null && getActivity() != null) {
                                        bindActivity10(mBannerBean, 1);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Fetches only the first 10 progress entries, and only to decide whether the reserve-update
     * tab is shown. A missing or empty list hides it. A failed request leaves the page as it is:
     * whether the page or its failure view shows is the detail's to decide.
     */
    private void loadGameProgressPre() {
        int gameId = mGameId;
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(10));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/progress", params,
                new ResultCallback<GameUpdateLogBean>() {
                    @Override
                    public void onResponse(final GameUpdateLogBean response) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                                        if (response.getData().getList().size() <= 0) {
                                            if (mReserveUpdateLayout != null) {
                                                mReserveUpdateLayout.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (mReserveUpdateLayout != null) {
                                                mReserveUpdateLayout.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        if (mReserveUpdateLayout != null) {
                                            mReserveUpdateLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Loads the latest version id and package size.
     */
    private void loadGameVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/brief", params, new ResultCallback<BriefBean>() {
            @Override
            public void onResponse(final BriefBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    final BriefBean.DataBean dataBean = response.getData().get(0);
                    if (dataBean != null) {
                        // Both values feed the download button.
                        mGameVersion = dataBean.getLatestVersionId();
                        mGameSizeNum = dataBean.getSize();
                        mVersionLoadRunnable = new Runnable() {
                            @Override
                            public void run() {
                                bindCacheStatus();
                            }
                        };
                        if (mHandler != null) {
                            // The button is refreshed 100 ms later, so it can show the size or
                            // "更新".
                            mHandler.postDelayed(mVersionLoadRunnable, 100);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure only ends the refresh spinner.
                finishRefresh();
            }
        });
    }

    private void loadStarSandConfig() {
        // The star-sand config is loaded once per process and kept in AppConfig.
        if (AppConfig.sStarSandConfigBean != null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/card-box/card/star-sand/config", params, new ResultCallback<StarSandConfigBean>() {
            @Override
            public void onResponse(StarSandConfigBean response) {
                if (response != null && response.getData() != null) {
                    AppConfig.sStarSandConfigBean = response.getData();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Parses a crowdfunding amount: "12.5" gives 12.5, while null, "" or "abc" give 0.
     */
    private double parseCrowdfundingAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    /**
     * Posts a comment with optional card ids and the captcha value.
     */
    final void publishComment(final String content, final List<Integer> cards) {
        // Repeated sends that come too quickly are dropped.
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }

        String url = "http://portal.example/avg-portal-api/game/" + mGameId + "/comment";
        AddTopicCommentBean bean = new AddTopicCommentBean();
        bean.setContent(content);
        bean.setCardIds(cards);
        bean.setIsBulletin(0);
        if (mCaptchaManager != null) {
            bean.setValidate(mCaptchaManager.getmValidate());
        }
        // HTML escaping is off, so characters such as < and & stay literal in the JSON.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<AddCommentBean>() {
            @Override
            public void onResponse(final AddCommentBean response) {
                // Codes 200000 and 200100 are both success. The comment is added to the list only
                // when the comments tab is showing, and with an empty image list.
                if (response != null && response.getState() != null && (response.getState().getCode() == 200000 || response.getState().getCode() == 200100)) {

                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the pager on the main thread, through the Handler.
                                if (mViewPager.getCurrentItem() == 2) {
                                    GameCommentsFragment gameCommentsFragment = (GameCommentsFragment) mFragments.get(2);
                                    if (gameCommentsFragment != null) {
                                        List<Integer> images = new ArrayList<>();
                                        gameCommentsFragment.addComment(content, images);
                                    }
                                }
                            }
                        });
                    }
                } else if (response != null && response.getState() != null && response.getState().getCode() == 200206) {
                    // 200206 means a duplicate comment.
                    ToastUtil.getInstance().toast("评论重复");

                } else if (response != null && response.getState() != null && (response.getState().getCode() == 200101 || response.getState().getCode() == 200102)) {
                    // 200101 with a validate string opens the captcha, and passing it resends the
                    // same content and cards. 200101 without one, or 200102, shows the risk toast.
                    if (response.getState().getCode() == 200101 && response.getData() != null && !TextUtils.isEmpty(response.getData().getValidate())) {
                        CommentForbidInfoManager.getInstance().setCommentForbidInfo("");
                        CommonUtil.showValidateDialog(getActivity(), response.getData().getValidate(), DataHelper.LOGIN_VALIDATE_GAME_COMMENT_SOURCE, false, new A13CaptchaManager.Listener() {
                            @Override
                            public void onCaptchaValidate(String validate) {
                                publishComment(content, cards);
                            }
                        });
                    } else {

                        ToastUtil.getInstance().toast("抱歉，您的操作存在风险，请稍后重试");
                    }

                } else if (response != null && response.getState() != null) {

                    // Any other state shows the server's message; network failures show nothing.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Reports a check-in for this game. Success shows a toast and refreshes the check-in views;
     * any other state shows the server message.
     */
    private void punchIn() {
        Constant.PublishTopicParam param = new Constant.PublishTopicParam();
        param.setGameId(mGameId);
        String json = new Gson().toJson(param);
        int gameId = mGameId;
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/punch-in",
                json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("打卡成功");
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Mirrors updateChcekInInfo, but takes the user id from
                                        // CommonUtil.getUserId.
                                        if (!AppTokenUtil.hasLogin()) {
                                            mCheckInTip.setVisibility(View.VISIBLE);
                                            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
                                        } else {
                                            int uid = CommonUtil.getUserId();
                                            if (AppTokenUtil.getCheckInHasShow(uid)) {
                                                mCheckInTip.setVisibility(View.GONE);
                                            } else {
                                                mCheckInTip.setVisibility(View.VISIBLE);
                                            }
                                            if (System.currentTimeMillis() < AppTokenUtil.getCheckInReadLastZeroTime(uid, mGameId)) {
                                                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon);
                                            } else {
                                                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
                                            }
                                        }
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * Toggles the reservation for the given detail.
     */
    private void reserveChange(GameDetailBean.DataBean bean) {
        if (bean == null || getActivity() == null) {
            return;
        }
        // (x + 1) % 2 flips the state: 0 becomes 1 and 1 becomes 0.
        final int reversed = (bean.getIsReserved() + 1) % 2;
        // Reserving a game flagged risky with a tip asks first, and only "仍然预约" proceeds.
        // Cancelling, or un-reserving, needs no dialog.
        if (reversed == 1 && bean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(bean.getOnlineRiskyTip())) {
            final GameDetailBean.DataBean finalBean = bean;
            String content = bean.getOnlineRiskyTip();
            A13CommonDialogV2 dialog = new A13CommonDialogV2(getContext(), "", content,
                    "仍然预约", "知道了", false, new A13CommonDialogV2.Listener() {
                @Override
                public void cancel() {

                }

                @Override
                public void ok() {
                    reserveChangeRequest(reversed, finalBean);
                }
            });
            dialog.show();
        } else {
            reserveChangeRequest(reversed, bean);
        }
    }

    /**
     * Switches to a tab and updates everything tied to it.
     */
    private void selectPagerItem(int position) {
        // Does nothing until the fragment list matches mFragmentSize, so the casts by index below
        // hold.
        if (!isAdded() || isDetached() || mTabDetail == null || mFragments.size() != mFragmentSize) {
            return;
        }
        // The previous tab is kept to detect a real change.
        int lastPosition = sPosition;
        sPosition = position;
        if (mGameMatterFragment != null) {
            mGameMatterFragment.changeAudioImg();
        }

        // The bottom bar, discount panel and risk tip belong to the detail tab only.
        if (position == 0) {
            mBottomLayout.setVisibility(View.VISIBLE);
            if (mGameDetailBean != null && mGameDetailBean.getDiscountV1Info() != null &&
                    (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
                mGoodsDiscountPanel.setVisibility(View.VISIBLE);
            } else {
                mGoodsDiscountPanel.setVisibility(View.GONE);
            }
            if (mGameDetailBean != null && mGameDetailBean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
                mLlReservationTips.setVisibility(View.VISIBLE);
                mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
            } else {
                mLlReservationTips.setVisibility(View.GONE);
            }
        } else {
            mBottomLayout.setVisibility(View.GONE);
            mGoodsDiscountPanel.setVisibility(View.GONE);
            mLlReservationTips.setVisibility(View.GONE);
        }

        // The write button shows only on the topics tab.
        if (position == 3) {
            mWriteComment.setVisibility(View.VISIBLE);
        } else {
            mWriteComment.setVisibility(View.GONE);
        }

        // The comment bar shows only on the comments tab.
        if (position == 2) {
            mGameComment.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mEditComment, getActivity(), 15.0f, "#F6F7F9");
        } else {
            mGameComment.setVisibility(View.GONE);
        }
        // The detail page is told about the switch whatever the target.
        if (mGameDetailBottomFragment != null) {
            mGameDetailBottomFragment.doViewRecycler();
        }
        // All tabs are reset to gray with hidden underlines, then the chosen one is highlighted
        // and its page scrolled to the top.
        mTabDetail.setTextColor(Color.parseColor("#999999"));
        mTabUpdate.setTextColor(Color.parseColor("#999999"));
        mTabReserveUpdate.setTextColor(Color.parseColor("#999999"));
        mTabComment.setTextColor(Color.parseColor("#999999"));
        mTabTopic.setTextColor(Color.parseColor("#999999"));
        mMatter.setTextColor(Color.parseColor("#999999"));
        mTeamChat.setTextColor(Color.parseColor("#999999"));
        mTabDetailLine.setVisibility(View.INVISIBLE);
        mTabUpdateLine.setVisibility(View.INVISIBLE);
        mTabReserveUpdateLine.setVisibility(View.INVISIBLE);
        mTabCommentLine.setVisibility(View.INVISIBLE);
        mTabTopicLine.setVisibility(View.INVISIBLE);
        mMatterLine.setVisibility(View.INVISIBLE);
        mTeamChatLine.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                mTabDetail.setTextColor(Color.parseColor("#333333"));
                mTabDetailLine.setVisibility(View.VISIBLE);
                GameDetailBottomFragment bottomFragment = (GameDetailBottomFragment) mFragments.get(0);
                bottomFragment.scrollTop();
                break;
            case 1:
                mTabUpdate.setTextColor(Color.parseColor("#333333"));
                mTabUpdateLine.setVisibility(View.VISIBLE);
                GameUpdateLogFragment updateLogFragment = (GameUpdateLogFragment) mFragments.get(1);
                updateLogFragment.scrollTop();
                break;
            case 2:
                mTabComment.setTextColor(Color.parseColor("#333333"));
                mTabCommentLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 2) {
                    GameCommentsFragment gameCommentsFragment = (GameCommentsFragment) mFragments.get(2);
                    gameCommentsFragment.scrollToTop();
                }
                break;
            case 3:
                mWriteComment.setImageResource(R.drawable.ic_community_publish_normal);
                mTabTopic.setTextColor(Color.parseColor("#333333"));
                mTabTopicLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 3) {
                    GameTopicsFragmentNew gameTopicsFragment = (GameTopicsFragmentNew) mFragments.get(3);
                    gameTopicsFragment.scrollTop();
                }
                break;
            case 4:
                mMatter.setTextColor(Color.parseColor("#333333"));
                mMatterLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 4) {
                    GameMatterFragment gameMatterFragment = (GameMatterFragment) mFragments.get(4);
                    gameMatterFragment.scrollTop();
                }
                break;
            case 5:
                mTabReserveUpdate.setTextColor(Color.parseColor("#333333"));
                mTabReserveUpdateLine.setVisibility(View.VISIBLE);
                if (mFragments.size() > 5) {
                    GameReserveLogFragment reserveLogFragment = (GameReserveLogFragment) mFragments.get(5);
                    reserveLogFragment.scrollTop();
                }
                break;
            case 6:
                mTeamChat.setTextColor(Color.parseColor("#333333"));
                mTeamChatLine.setVisibility(View.VISIBLE);
                if (mFragments.size() > 6) {
                    GameTeamChatFragment teamChatTabFragment = (GameTeamChatFragment) mFragments.get(6);
                    teamChatTabFragment.scrollTop();
                }
                break;
            default:
                break;
        }
        // The pager moves only after the tab UI is set.
        mViewPager.setCurrentItem(sPosition);
        // VoiceLineNotifyEvent is sent only when the tab actually changed.
        if (lastPosition != position) {

            EventBus.getDefault().post(new VoiceLineNotifyEvent());
        }
    }

    /**
     * Shows the avatar of the role at mAiChatCurrentIndex, or the default avatar when the role has
     * no painting.
     */
    private void showAiChatEntryAvatar() {
        if (mAiChatRoleList == null || mAiChatRoleList.isEmpty() || mAiChatEntryAvatar == null || getActivity() == null) {
            return;
        }
        GameRoleSugarBean.DataBean.RoleItem item = mAiChatRoleList.get(mAiChatCurrentIndex);
        if (!TextUtils.isEmpty(item.getPainting())) {
            GlideApp.with(getActivity()).load(item.getPainting()).thumbnail(0.1f).into(mAiChatEntryAvatar);
        } else {
            mAiChatEntryAvatar.setImageResource(R.drawable.avatar_demo);
        }
    }

    /**
     * Starts the processing dialog. It can be called from any thread because the dialog work is
     * posted.
     */
    private void showDialog() {
        isAdd = true;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
        // A new timeout task replaces the old one on each call.
        mDialogCancelRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mOperateDownloadDialog != null) {
                        mOperateDownloadDialog.setCancelable(true);
                    }
                } catch (Exception e) {
                }
            }
        };
        // After 15 s the dialog becomes cancelable, so it can be closed even if no finish callback
        // arrives.
        if (mHandler != null) {
            mHandler.postDelayed(mDialogCancelRunnable, 15 * 1000);
        }
    }


    /**
     * Loads the cover image for the view at the given index, if a URL exists at that index.
     */
    private void showImage(View view, int position) {
        if (view == null) {
            return;
        }
        if (mCoverViewSrcList.size() > position) {
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            ImageLoadManager.getInstance().loadGameCover(0, this, mCoverViewSrcList.get(position), imageView);
        }
    }


    /**
     * Shows the no-network dialog; "去设置" opens the system settings screen.
     */
    private void showNoNet() {
        mPositiveButtonListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //跳转到系统设置界面
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });

        mNegativeButtonListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Both listeners are wrapped before the dialog is built and then tied to it.
        mNoNetDialog = new AlertDialog.Builder(getContext()).setTitle("网络提示").setMessage("网络未连接").setPositiveButton("去设置", mPositiveButtonListener).setNegativeButton("关闭", mNegativeButtonListener).create();
        mPositiveButtonListener.clearOnDetach(mNoNetDialog);
        mNegativeButtonListener.clearOnDetach(mNoNetDialog);
        mNoNetDialog.show();
        // Styling runs after show, because the buttons exist only from then; failures are ignored.
        try {
            ((Button) mNoNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
            ((Button) mNoNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
        } catch (Exception e) {

        }
    }

    /**
     * Shows or hides the skeleton. The first call decides: with show true it creates the runnable
     * and posts it 100 ms later. Once the runnable exists, every later call takes the hide path
     * whatever its argument. If cached data arrives within 100 ms, the pending show is removed and
     * the skeleton never appears.
     */
    private void showSkeletonImg(boolean show) {
        if (mHandler == null) {
            return;
        }
        // The runnable is created only once per view.
        if (mSkeletonImgRunnable == null) {
            if (show) {
                mSkeletonImgRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mSkeletonLayout != null) {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_game_detail_layout, mSkeletonLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            // Shown after a 100 ms delay.
            mHandler.postDelayed(mSkeletonImgRunnable, 100);
        } else {
            // Hiding cancels a show still pending and removes any skeleton already added.
            if (mSkeletonImgRunnable != null) {
                mHandler.removeCallbacks(mSkeletonImgRunnable);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mSkeletonLayout != null) {
                        if (mSkeletonView != null) {
                            mSkeletonLayout.removeView(mSkeletonView);
                        }
                        mSkeletonLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Cycles the avatar every 10 s, starting 10 s after the call. With three roles the index goes
     * 0, 1, 2, 0. Any running cycle is stopped first.
     */
    private void startAiChatCarousel() {
        stopAiChatCarousel();
        // One role or fewer means nothing to cycle.
        if (mAiChatRoleList == null || mAiChatRoleList.size() <= 1) {
            return;
        }
        mAiChatCarouselRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAiChatRoleList == null || mAiChatEntryAvatar == null) {
                    return;
                }
                // 切换到下一个角色
                mAiChatCurrentIndex = (mAiChatCurrentIndex + 1) % mAiChatRoleList.size();
                showAiChatEntryAvatar();
                // 10秒后继续下一次切换
                if (mHandler != null) {
                    mHandler.postDelayed(this, 10000);
                }
            }
        };
        if (mHandler != null) {
            // 首次10秒后开始轮播
            mHandler.postDelayed(mAiChatCarouselRunnable, 10000);
        }
    }

    /**
     * Removes the pending cycle and drops the runnable, so the next start creates a new one.
     */
    private void stopAiChatCarousel() {
        if (mHandler != null && mAiChatCarouselRunnable != null) {
            mHandler.removeCallbacks(mAiChatCarouselRunnable);
            mAiChatCarouselRunnable = null;
        }
    }

    /**
     * Starts the crowdfunding countdown toward a wall-clock end time. Any previous countdown is
     * stopped first.
     */
    private void startCrowdfundingTimer(long saleEndTime) {
        stopCrowdfundingTimer();
        long targetTime = saleEndTime;
        long currentTime = System.currentTimeMillis();
        long remainingTime = targetTime - currentTime;
        // An end time already passed shows "已结束" with zero hours, minutes and seconds, and starts
        // no timer.
        if (remainingTime <= 0) {
            // 已经结束了
            if (mCrowdfundingHour != null) {
                mCrowdfundingDaysText.setVisibility(View.VISIBLE);
                mCrowdfundingDaysText.setText("已结束");
                mCrowdfundingHour.setText("00");
                mCrowdfundingMinute.setText("00");
                mCrowdfundingSecond.setText("00");
            }
            if (mCrowdfundingTimeValue != null) {
                mCrowdfundingTimeValue.setText("已结束");
            }
            return;
        }

        // 初始化显示
        updateCrowdfundingTime(remainingTime);

        // Ticks every second. Each tick recomputes the remainder from the end time instead of
        // using millisUntilFinished, so the display follows the clock.
        mCrowdfundingTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A remainder of 0 or less leaves the last text in place until onFinish shows
                // "已结束".
                long remaining = targetTime - System.currentTimeMillis();
                if (remaining > 0) {
                    updateCrowdfundingTime(remaining);
                }
            }

            @Override
            public void onFinish() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mCrowdfundingHour != null) {
                    mCrowdfundingDaysText.setVisibility(View.VISIBLE);
                    mCrowdfundingDaysText.setText("已结束");
                    mCrowdfundingHour.setText("00");
                    mCrowdfundingMinute.setText("00");
                    mCrowdfundingSecond.setText("00");
                }
                if (mCrowdfundingTimeValue != null) {
                    mCrowdfundingTimeValue.setText("已结束");
                }
            }
        }.start();
    }

    private void stopCrowdfundingTimer() {
        if (mCrowdfundingTimer != null) {
            mCrowdfundingTimer.cancel();
            mCrowdfundingTimer = null;
        }
    }
    /**
     * Shows a remainder in milliseconds across the countdown views.
     */
    private void updateCrowdfundingTime(long millis) {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mCrowdfundingHour != null) {
            long totalSeconds = millis / 1000;
            if (totalSeconds < 0) {
                return;
            }
            // 93,784,000 ms is 93,784 s: 1 day, 2 h, 3 min, 4 s. That shows "距结束1天" and "02",
            // "03", "04", and the compact value "1天2:03:04".
            long days = totalSeconds / (24 * 60 * 60);
            long hours = (totalSeconds / (60 * 60)) % 24;
            long minutes = (totalSeconds / 60) % 60;
            long seconds = totalSeconds % 60;
            if (days >= 0) {
                // 显示距结束的天数
                mCrowdfundingDaysText.setVisibility(View.VISIBLE);
                mCrowdfundingDaysText.setText("距结束" + days + "天");
            } else {
                mCrowdfundingDaysText.setVisibility(View.GONE);
            }
            mCrowdfundingHour.setText(String.format("%02d", hours));
            mCrowdfundingMinute.setText(String.format("%02d", minutes));
            mCrowdfundingSecond.setText(String.format("%02d", seconds));

            if (mCrowdfundingTimeValue != null) {
                String timeText;
                // The compact value drops the day part when it is 0: 3,723 s shows "1:02:03".
                if (days > 0) {
                    timeText = days + "天" + hours + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                } else {
                    timeText = hours + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                }
                mCrowdfundingTimeValue.setText(timeText);
            }
        }
    }

    /**
     * Refreshes the check-in tip and icon. Logged-out users see the tip and the unselected icon.
     */
    private void updateChcekInInfo() {
        if (!AppTokenUtil.hasLogin()) {
            mCheckInTip.setVisibility(View.VISIBLE);
            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
        } else {
            UserInfoBean.DataBean sUserBean = AppConfig.sUserBean;
            if (sUserBean != null) {
                int userId = sUserBean.getId();
                if (AppTokenUtil.getCheckInHasShow(userId)) {
                    mCheckInTip.setVisibility(View.GONE);
                } else {
                    mCheckInTip.setVisibility(View.VISIBLE);
                }

                // Checked in today while now is before the stored next-midnight time.
                if (System.currentTimeMillis() < AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId)) {
                    mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon);
                } else {
                    mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
                }
            }
        }
    }
    /**
     * Sets the tab bar and the expected tab count for teen mode. Teen mode pads the bar by 55 sp
     * on each side, hides the comments, topics and material tabs, and expects 2 tabs.
     */
    private void updateTeen() {
        if (AVG.sTeenStatus > 0) {
            mTabLayout.setPadding(CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px(getActivity(), 0), CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px(getActivity(), 0));
            mTabCommentLayout.setVisibility(View.GONE);
            mTabTopicLayout.setVisibility(View.GONE);
            mMatterLayout.setVisibility(View.GONE);
            mFragmentSize = 2;
        } else {
            mTabLayout.setPadding(0, 0, 0, 0);
            mTabCommentLayout.setVisibility(View.VISIBLE);
            mTabTopicLayout.setVisibility(View.VISIBLE);
            mMatterLayout.setVisibility(View.VISIBLE);
            // If the list holds only two entries, three more fragments are appended and the
            // adapter is notified.
            if (mFragments.size() == 2) {
                mFragments.add(mGameDetailBottomFragment);
                mFragments.add(mGameUpdateLogFragment);
                mFragments.add(mGameMatterFragment);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            // Outside teen mode, 7 tabs are expected when the team chat switch is 1 and 6
            // otherwise.
            if (AppTokenUtil.getTeamChatSwitch(CommonUtil.getUserId()) == 1) {
                mFragmentSize = 7;
            } else {
                mFragmentSize = 6;
            }
        }
    }

    // 校验发言权限后，在评论页打开写评论，其他页打开发动态
    private void writeComment() {
        if (mGameDetailBean == null) {
            return;
        }
        // Asks the server whether the user may post. Data present means allowed; otherwise the
        // server message is shown.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gameId", String.valueOf(mGameDetailBean.getId()));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/statement/control", hashMap, new ResultCallback<UserMobileBean>() {
            @Override
            public void onResponse(final UserMobileBean tipsBean) {
                if (tipsBean != null && tipsBean.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // On the comments tab, a network check is followed by opening the
                                // new-comment page.
                                if (mViewPager.getCurrentItem() == 2) {
                                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                                    } else {
                                        if (mGameDetailBean != null) {
                                            AddGameCommentFragmentNew gameCommentFragment = new AddGameCommentFragmentNew(mGameId, -1, mGameDetailBean.getAuthorId(), false);
                                            gameCommentFragment.setFromPageParamInfo(mPageParamBean);
                                            A13FragmentManager.getInstance().startActivity(getActivity(), gameCommentFragment);
                                        }
                                    }
                                } else {
                                    // On any other tab, the add-dynamic flow opens with the game's
                                    // topic theme preselected.
                                    if (mGameDetailBean != null) {
                                        SearchTopicThemeBean.DataBean.ListBean listBean = new SearchTopicThemeBean.DataBean.ListBean();
                                        listBean.setId(mGameDetailBean.getTopicThemeId());
                                        listBean.setName(mGameDetailBean.getGameName());
                                        listBean.setGameId(mGameDetailBean.getId());
                                        List<SearchTopicThemeBean.DataBean.ListBean> data = new ArrayList<>();
                                        data.add(listBean);
                                        CommonUtil.showAddDynamic(getActivity(), mHeaderView, mGameDetailBean.getId(), data, mPageParamBean, mGameDetailBean.getId());
                                    }
                                }
                            }
                        });
                    }
                } else if (tipsBean != null && tipsBean.getState() != null) {
                    ToastUtil.getInstance().toast(tipsBean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.getInstance().toast(message);
            }
        });
    }

    @OnClick({2131298674, 2131297102, 2131297065, 2131303067, 2131303061, 2131303105, 2131298308, 2131298715,
            2131298633, 2131303782, 2131297914, 2131297058, 2131302972, 2131297973, 2131301751, 2131301747, 2131301649,
            2131304115, 2131300220, 2131297420, 2131302979, 2131298078, 2131298079, 2131298080, 2131302208, 2131303168})
    public void click(View v) {
        // Dispatches clicks for the views bound through the @OnClick list by their ids.
        switch (v.getId()) {
            case R.id.home_share_more:
            case R.id.ic_top_more:
                // The menu popup is created on first use with a transparent background.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
                }
                // The menu opens below its anchor, shifted left by its width minus half the
                // padding. With 120 and 16, the offset is -112, so the menu ends 8 past the
                // anchor's left edge.
                int width = CommonUtil.getDimens(getContext(), R.dimen.dp_120);
                int padding = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                if (v.getId() == R.id.home_share_more) {
                    mPopupWindow.showAsDropDown(mHomeShare, -(width - padding / 2), 0);
                } else {
                    mPopupWindow.showAsDropDown(mTopMore, -(width - padding / 2), 0);
                }
                break;
            case R.id.studio_reward: {
                Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        // Both the reward dialog and the gift event need login; logged-out users
                        // go to LoginManager.loginIn with this runnable.
                        new RewardGameAuthorDialog(getActivity(), mGameId, "2").show();

                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", mGameId + "");
                        map.put("itemType", "GAME");
                        map.put("scene", "game_detail");
                        map.put("type", "2");
                        LofterTracker.trackEventMap("game-gift", map);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable2.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable2);
                }
                break;
            }
            case R.id.check_in_layout: {
                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        // The check-in views are refreshed before the state is tested.
                        long nowTime = System.currentTimeMillis();
                        int userId = CommonUtil.getUserId();
                        updateChcekInInfo();
                        // Already checked in today (now is before the stored next midnight) only
                        // shows a toast; otherwise the time is stored, the tip hidden and the
                        // check-in reported.
                        if (nowTime < AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId)) {
                            ToastUtil.getInstance().toast("今日已打卡");
                        } else {
                            AppTokenUtil.setCheckInReadLastTime(nowTime, userId, mGameId);
                            mCheckInTip.setVisibility(View.GONE);
                            // Next local midnight after now. Adding the zone's raw offset and
                            // flooring to a multiple of 86,400,000 ms gives the local day's start;
                            // subtracting the offset and adding a day moves it to the next local
                            // midnight. With GMT+8 (28,800,000 ms) and now at local 02:00 (UTC
                            // 18:00 the day before): local 00:00 today, plus 24 h is local 00:00
                            // tomorrow. The raw offset leaves daylight saving out.
                            long lastNight = (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().getRawOffset() + 24 * 60 * 60 * 1000;
                            AppTokenUtil.setCheckInReadLastZeroTime(lastNight, userId, mGameId);
                            AppTokenUtil.setCheckInHasShow(true, userId);
                            // 上报打卡
                            punchIn();
                        }

                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable1.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable1);
                }
                break;
            }
            case R.id.tab_comment_layout:
                // Each tab click first lets its page load, then selects the tab.
                if (mGameCommentsFragment != null) {
                    mGameCommentsFragment.needLoadData();
                }
                selectPagerItem(2);
                // Hints are fetched the first time the comments tab opens.
                if (mCommentHints == null) {
                    loadCommentHint();
                }
                break;
            case R.id.team_chat_layout:
                if (mGameTeamChatFragment != null) {
                    mGameTeamChatFragment.needLoadData();
                }
                selectPagerItem(6);
                break;
            case R.id.update_layout:
                if (mGameUpdateLogFragment != null) {
                    mGameUpdateLogFragment.needLoadData();
                }
                selectPagerItem(1);
                break;
            case R.id.matter_layout:
                if (mGameMatterFragment != null) {
                    mGameMatterFragment.needLoadData();
                }
                selectPagerItem(4);
                break;
            case R.id.tab_topic_layout:
                if (mGameTopicsFragmentNew != null) {
                    mGameTopicsFragmentNew.needLoadData();
                }
                selectPagerItem(3);
                break;
            case R.id.reserve_update_layout:
                if (mGameReserveLogFragment != null) {
                    mGameReserveLogFragment.needLoadData();
                }
                selectPagerItem(5);
                break;
            case R.id.tab_detail_layout:
                selectPagerItem(0);
                break;
            case R.id.write_comment:
                // Posting requires a network connection.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }

                // With comments closed, only the author, a super manager or a taken-over game may
                // post.
                if (AppTokenUtil.hasLogin() && mGameDetailBean != null && !CommonUtil.checkTakenOverByDataBean(mGameDetailBean) && mGameDetailBean.getCloseComment() == 1 && AVG.sIsSuperManager != 1) {
                    if (CommonUtil.getUserId() != mGameDetailBean.getAuthorId()) {
                        ToastUtil.getInstance().toast("暂时无法发布内容~");
                        return;
                    }
                }

                if (AppTokenUtil.hasLogin()) {
                    writeComment();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            writeComment();
                        }
                    });
                }
                break;
            case R.id.edit_comment: {
                // Taps within 300 ms of the previous stamped action are ignored.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();

                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Builds the full-screen editor overlay. The edit bar and hint row are
                        // hidden, the refresh layout is pulled up by the status-bar height and
                        // disabled, and the spacer collapses to 0. A tap on the overlay closes it
                        // again.
                        mCommentEditView = mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);
                        final FragmentActivity activity = getActivity();
                        if (activity != null) {
                            if (mEditComment != null) {
                                mEditComment.setVisibility(View.INVISIBLE);
                            }
                            if (mRecommendCommentView != null && mRecommendCommentView.getVisibility() == View.VISIBLE) {
                                mRecommendCommentView.setVisibility(View.INVISIBLE);
                            }
                            // The refresh layout moves up by the status-bar height while the
                            // editor is open, and disMissEditView puts it back at 0.
                            if (mSwipeRefreshLayout != null) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                                int baseTopMargin = CommonUtil.getStatusBarHeight(getActivity());
                                params.topMargin = -baseTopMargin;
                                mSwipeRefreshLayout.setLayoutParams(params);
                                mSwipeRefreshLayout.setEnabled(false);
                            }
                            // The status-bar spacer is collapsed to zero height.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                            status_bar_fix.setLayoutParams(params);
                            ImmersionBar.with(activity).statusBarDarkFont(true, 0.9f).init();
                        }
                        if (mCommentEditView == null) {
                            return;
                        }
                        mCommentEditView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disMissEditView();
                            }
                        });
                        // canTakenOver is 1 only when the current user is the game's non-zero
                        // taker.
                        int feedType = -1;
                        int canTakenOver = 0;
                        if (mGameDetailBean != null && mGameDetailBean.getGameTaker() != 0 && mGameDetailBean.getGameTaker() == CommonUtil.getUserId()) {
                            canTakenOver = 1;
                        }
                        // The helper is built with the draft key, so an unfinished draft is kept
                        // per game.
                        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), mGameId, feedType, mAuthorId, mCommentEditKeyName, 0, mPageParamBean, mCommentEditView, 0, canTakenOver);
                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        mContainer.addView(mCommentEditView, params2);
                    }
                };
                final Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        // The closed-comment rule is checked again after login, before tracking
                        // and the speech check.
                        if (mGameDetailBean != null && mGameDetailBean.getCloseComment() == 1 && AVG.sIsSuperManager != 1 && CommonUtil.getUserId() != mGameDetailBean.getAuthorId() && !CommonUtil.checkTakenOverByDataBean(mGameDetailBean)) {
                            ToastUtil.getInstance().toast("暂时无法发布内容~");
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("scene", "game_detail");
                        map.put("itemId", mGameId + "");
                        map.put("itemType", "GAME");
                        map.put("type", "0");
                        map.put("text", "");
                        LofterTracker.trackEventMap("game-comment-send", map);
                        // The overlay opens only through CommonUtil.canSpeech.
                        CommonUtil.canSpeech(getActivity(), runnable);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable2.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable2);
                }
                break;
            }
            case R.id.pay_card: {
                // Today's 00:00 in GMT+8, the same boundary bindBottomStatus uses for the red
                // point.
                Calendar todayStart = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                todayStart.set(Calendar.HOUR_OF_DAY, 0);
                todayStart.set(Calendar.MINUTE, 0);
                todayStart.set(Calendar.SECOND, 0);
                todayStart.set(Calendar.MILLISECOND, 0);
                long todayStartTimestamp = todayStart.getTimeInMillis();
                long localLastClickTime = AppTokenUtil.getGameRedpointShowLastTime(CommonUtil.getUserId(), mGameId);
                // Once the red point has been cleared today, the card acts as a box entry or a
                // reward button.
                if (localLastClickTime > todayStartTimestamp) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            String action = mPayCard.getText().toString();
                            // Games with boxes open a box detail for one box and the box list for
                            // several; nothing opens until the box data has arrived.
                            if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                                if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null) {
                                    if (mGameBoxBean.getBoxes().size() == 1) {
                                        if (mGameBoxBean.getBoxes().get(0) != null) {
                                            BaseFragment articleFragment = new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(0).getId());
                                            articleFragment.setFromPageParamInfo(mPageParamBean);
                                            A13FragmentManager.getInstance().startShareActivity(getContext(), articleFragment);
                                        }
                                    } else {
                                        BaseFragment articleFragment = new GameBoxFragment(mGameBoxBean, mGameId);
                                        articleFragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), articleFragment);
                                    }
                                }
                            } else {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("itemId", mGameId + "");
                                map.put("itemType", "GAME");
                                map.put("scene", "game_detail");
                                map.put("type", "0");
                                LofterTracker.trackEventMap("game-gift", map);
                                new RewardGameAuthorDialog(getActivity(), mGameId, "0").show();
                            }
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        runnable.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    }
                } else {
                    // The first tap of the day clears the red point, opens the hand-heart page and
                    // stores the tap time.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity());
                    } else {
                        mPayCardRedPoint.setVisibility(View.GONE);
                        BaseFragment articleFragment = new HandHeartCardFragment(mGameId);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), articleFragment);
                        AppTokenUtil.setGameRedpointShowLastTime(System.currentTimeMillis(), CommonUtil.getUserId(), mGameId);
                    }
                }
                break;
            }
            case R.id.bottom_collect_layout:
                // For a favorite, the popup offers grouping or cancelling; otherwise the tap adds
                // a favorite.
                if (AppTokenUtil.hasLogin()) {
                    if (mGameDetailBean != null && mGameDetailBean.isFavorite()) {
                        if (mGroupPopupWindow == null) {
                            // The popup is built once; cancelling goes through bottomCollect(0),
                            // which toggles the favorite off.
                            GameCollectBottomPopView gameCollectBottomPopView = new GameCollectBottomPopView(getActivity(), mGameId, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.group:
                                            mGroupPopupWindow.dismiss();
                                            List<Long> selectedList = new ArrayList<>();
                                            selectedList.add(Long.valueOf(mGameId));
                                            CommonUtil.showGameGroupList(getActivity(), getView(), 0, mGameId, 0L, selectedList, null, mPageParamBean);
                                            break;
                                        case R.id.cancel_collect:
                                            bottomCollect(0);
                                            mGroupPopupWindow.dismiss();
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("itemId", mGameId + "");
                                            map.put("itemType", "GAME");
                                            map.put("scene", "game_detail");
                                            map.put("type", "0");
                                            LofterTracker.trackEventMap("game-collect-cancel", map);
                                            break;
                                        case R.id.cancel:
                                            mGroupPopupWindow.dismiss();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            // The bottom popup is dimmed to 0.3 alpha behind it.
                            mGroupPopupWindow = CommonUtil.getSharePopupView(getActivity(), gameCollectBottomPopView);
                        }
                        if (mGroupPopupWindow != null) {
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mGroupPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        bottomCollect(0);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("itemId", mGameId + "");
                        map.put("itemType", "GAME");
                        map.put("scene", "game_detail");
                        map.put("type", "0");
                        LofterTracker.trackEventMap("game-collect", map);
                    }
                } else {
                    // After login the favorite is only added, never toggled off.
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomCollect(1);
                        }
                    });
                }
                break;
            // Logged-in taps toggle the like; after login a like is only added.
            case R.id.bottom_like_layout:
                if (AppTokenUtil.hasLogin()) {
                    bottomLike(0);
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomLike(1);
                        }
                    });
                }
                break;
            case R.id.ic_back:
                // The back icon first tries doBack, which may close the editor or show the
                // reminder.
                if (!doBack()) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.download_game: {

                // Nothing happens without storage permission.
                if (!CommonUtil.isGrantExternalRW(getActivity(), null)) {
                    return;
                }

                HashMap<String, String> map1 = new HashMap<>();
                map1.put("scene", "game_detail");
                map1.put("itemId", mGameId + "");
                map1.put("itemType", "GAME");
                LofterTracker.trackEventMap("game-download", map1);

                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Needs at least 20 MB free: 20 × 1024 × 1024 = 20,971,520 bytes.
                        long size = SDCardUtil.getHaveSize();
                        if (size < 20 * 1024 * 1024) {
                            ToastUtil.getInstance().toast("容量空间不足，请清理空间");
                            return;
                        }
                        // Without network, the no-network dialog is posted to the main thread.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            if (isAdded() && mHandler != null) {

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded()) {
                                            showNoNet();
                                        }
                                    }
                                });
                            }
                            return;
                        }
                        long currentTime = System.currentTimeMillis();
                        // A second download tap within 1 s is ignored.
                        if (Math.abs(currentTime - mLastClickTime) < 1000) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();

                        downLoadGame();
                    }
                });
                thread.start();
                break;
            }
            case R.id.play_online: {
                // In reserve stage this button toggles the reservation.
                if (mReserve == 1) {
                    reserveChange(mGameDetailBean);
                } else {
                    String version = CommonUtil.getCurrentAppVersion(getContext());
                    // Blocked when the app version is below the gate, with the gate's toast or a
                    // default one.
                    if (!TextUtils.isEmpty(mMinVersion) && !TextUtils.isEmpty(version) && CommonUtil.lessVer(version, mMinVersion)) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinVersionToast) ? "当前版本不支持，请升级后重试" : mMinVersionToast);
                        return;
                    }

                    // The value from CommonUtil.getTotalRam is divided by 1024 and rounded up. A
                    // reading of 3,900 gives 4, which is blocked by a gate of 6.
                    int needRam = mMinMem;
                    int totalRAM = (int) Math.ceil(CommonUtil.getTotalRam() / (double) 1024);
                    if (mMinMem > 0 && totalRAM > 0 && totalRAM < needRam) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinMemToast) ? "当前机型内存不足，请换高端机后尝试" : mMinMemToast);
                        return;
                    }

                    A13FragmentManager.getInstance().playGame(getActivity(), mGameId, mGameNameText, mPageParamBean);
                    DBCacheManager.getInstance().deleteAvgNetease();
                    // v is play_online in this case, so the type stays "0".
                    String type = "0";
                    if (v.getId() == R.id.play_play) {
                        type = "1";
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", mGameId + "");
                    map.put("itemType", "GAME");
                    map.put("scene", "game_detail");
                    map.put("type", type);
                    LofterTracker.trackEventMap("game-start-play", map);
                }
                break;
            }
            case R.id.play_play: {
                // Same gates as play_online; only the tracked type differs.
                if (mReserve == 1) {
                    reserveChange(mGameDetailBean);
                } else {
                    String version = CommonUtil.getCurrentAppVersion(getContext());
                    if (!TextUtils.isEmpty(mMinVersion) && !TextUtils.isEmpty(version) && CommonUtil.lessVer(version, mMinVersion)) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinVersionToast) ? "当前版本不支持，请升级后重试" : mMinVersionToast);
                        return;
                    }

                    int needRam = mMinMem;
                    int totalRAM = (int) Math.ceil(CommonUtil.getTotalRam() / (double) 1024);
                    if (mMinMem > 0 && totalRAM > 0 && totalRAM < needRam) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinMemToast) ? "当前机型内存不足，请换高端机后尝试" : mMinMemToast);
                        return;
                    }

                    A13FragmentManager.getInstance().playGame(getActivity(), mGameId, mGameNameText, mPageParamBean);
                    DBCacheManager.getInstance().deleteAvgNetease();

                    // "1" marks the start-read button.
                    String type = "0";
                    if (v.getId() == R.id.play_play) {
                        type = "1";
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", mGameId + "");
                    map.put("itemType", "GAME");
                    map.put("scene", "game_detail");
                    map.put("type", type);
                    LofterTracker.trackEventMap("game-start-play", map);
                }
                break;
            }
            case R.id.studio_layout:
                // Opens the studio page only when a studio name exists.
                if (mGameDetailBean != null && !TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
                    BaseFragment articleFragment = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                    articleFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), articleFragment);
                }
                break;
            case R.id.fans_rank_layout1:
            case R.id.fans_rank_layout3:
                // Creative type 3, or any star-light list present, opens the star-light rank;
                // otherwise the fans rank opens.
                if (mGameDetailBean != null && (mGameDetailBean.getCreativeType() == 3 || mGameDetailBean.getWeekStarLightRank() != null || mGameDetailBean.getStarLightRank() != null)) {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(),
                            new TongrenFansRankFragment(mGameId, 0).setFromPageParamInfo(mPageParamBean));
                } else {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(),
                            new FansRankFragment(mGameId).setFromPageParamInfo(mPageParamBean));
                }
                break;
            case R.id.fans_rank_layout2:
                // The Flutter page gets a JSON string whose payload is itself escaped JSON, with
                // roleId 0, this gameId and pageType 1.
                String json = "{\"payload\":\"{\\\"roleId\\\":0,\\\"gameId\\\":" + mGameId + ",\\\"pageType\\\":1}\"}";
                BaseFragment fansRankFragmentNew = new GuardRankFlutterFragment(json, mGameId);
                fansRankFragmentNew.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fansRankFragmentNew);
                // Opening the guard rank clears its red point for good.
                AppTokenUtil.setFansRankGuardRedpointShow(1);
                mFansRankTitle2RedPoint.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is also passed to the Tencent SDK's result handler with this fragment as
        // listener.
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // For the request code and result codes listed, the data also goes to
        // Tencent.handleResultData.
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * Handles back. Returns true when it consumed the press.
     */
    public boolean doBack() {
        boolean doBack = false;
        if (mGameDetailBottomFragment != null) {
            doBack = mGameDetailBottomFragment.doBack();
        }
        // An open comment editor is closed and the press consumed.
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            doBack = true;
        }
        // Otherwise the collect reminder shows once per game, when stored and session play time
        // add up to 600 or more and the game is not a favorite. For example, 450 + 200 = 650 shows
        // it, and OK closes the page.
        if (!doBack) {
            //游戏详情页返回键拦截
            if (mHadPopIds != null && !mHadPopIds.contains(String.valueOf(mGameId)) &&
                    mPlayedTime + mNowPlayTime >= 600 && mGameDetailBean != null && !mGameDetailBean.isFavorite()) {
                GameCollectRemindDialog gameCollectRemindDialog = new GameCollectRemindDialog(getActivity(), mGameId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                });
                gameCollectRemindDialog.show();
                // The id is recorded before saving, so the reminder does not show again for this
                // game.
                mHadPopIds.add(String.valueOf(mGameId));
                // The list is written to the key-value store off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && isAdded() && !isDetached() && mHadPopIds != null) {
                            KeyValueDaoUtils utils = new KeyValueDaoUtils(getActivity());
                            Gson gson = new Gson();
                            utils.insertData("had_popup_game_ids", gson.toJson(mHadPopIds));
                        }
                    }
                }).start();
                doBack = true;
            }

        }
        return doBack;
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        // Returns the page at the pager's current index, or null when the list is shorter.
        Fragment fragment = null;
        if (mFragments != null && mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            if (mFragments.size() > position) {
                fragment = mFragments.get(position);
            }
        }
        return fragment;
    }

    @Override
    public RelativeLayout getEmptyView() {
        // The empty view has its own back button that closes the page.
        RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        view.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so fields such as the game id survive while views
        // are recreated.
        setRetainInstance(true);
    }

    @Override
    public void heatHeat(long duration) {
        super.heatHeat(duration);
        // Duration arrives in milliseconds and is tracked in whole seconds: 12,345 becomes "12".
        HashMap pairs = new HashMap<>();
        pairs.put("scene", "game_detail");
        pairs.put("duration", duration / 1000 + "");
        LofterTracker.trackEventMap("game-detail-exptime", pairs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static detail and releases all video players.
        sCurrentGameDetailBean = null;
        try {
            // Status-bar and video cleanup failures are ignored.
            ImmersionBar.with(this).destroy();
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {

        }
        LofterTracker.clearGameSource();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops this game's comment draft.
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        // Announces that this game's page is closing.
        EventBus.getDefault().post(new OpenGameDetailEvent(mGameId));
        // Resets the static game id that onResume also resets.
        AddThemeFragment.mGameId = 0;
        if (mDisCountTimeTimer != null) {
            mDisCountTimeTimer.cancel();
            mDisCountTimeTimer = null;
        }

        // Stops both countdowns, so no tick touches released views.
        stopCrowdfundingTimer();
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }

        // Removes pending tasks one by one; removeCallbacksAndMessages below then clears whatever
        // else is queued, including the carousel and posted binds.
        if (mHandler != null && mShowEmpty != null) {
            mHandler.removeCallbacks(mShowEmpty);
        }

        // Later download callbacks no longer reach this page.
        mOperateListener = null;


        if (scrollableLayout != null) {
            scrollableLayout.setOnScrollListener(null);
        }

        // The keyboard probe is removed from the window's tree.
        if (mOnGlobalLayoutListener != null && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mOnGlobalLayoutListener = null;
        }

        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mDisLoadingDelay != null) {
            mHandler.removeCallbacks(mDisLoadingDelay);
        }
        if (mHandler != null && mGameCollectRunnable != null) {
            mHandler.removeCallbacks(mGameCollectRunnable);
        }
        if (mHandler != null && mGameLikeRunnable != null) {
            mHandler.removeCallbacks(mGameLikeRunnable);
        }
        if (mHandler != null && mLoadDataRunnable != null) {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
        stopAiChatCarousel();
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }

        // Every queued task and message on the Handler is dropped.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        // The no-network dialog is closed and its wrapped listeners destroyed.
        if (mNoNetDialog != null) {
            if (mNoNetDialog.isShowing()) {
                mNoNetDialog.dismiss();
            }
            mNoNetDialog = null;
            if (mNegativeButtonListener != null) {
                mNegativeButtonListener.destroy();
                mNegativeButtonListener = null;
            }
            if (mPositiveButtonListener != null) {
                mPositiveButtonListener.destroy();
                mPositiveButtonListener = null;
            }
        }
        // The static video container is cleared.
        if (mVideoFullView != null) {
            mVideoFullView = null;
        }
        // Unregistered here, to match the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        // Only embedded pages react to home tab changes.
        if (event == null || mIsNormalPage) {
            return;
        }
        // Setup runs once the home page allows preloading at level 2 or higher.
        if (MainHomePageFragment.mNeedPagePreload >= 2) {
            mRefreshType = 0;
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread3(AfterLoginDoTaskEvent event) {
        // After a login task, a full reload follows.
        if (event != null) {
            mRefreshType = 0;
            loadGameData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread4(LoginChangeEvent event) {
        // A login reloads everything plus the hints; any login change refreshes the check-in
        // views.
        if (event != null && event.mLogin) {
            L.error("share", "share1");
            mRefreshType = 0;
            loadGameData();

            loadCommentHint();
        }

        // Runs on logout too, showing the logged-out check-in state.
        updateChcekInInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread17(GameDetailDataEvent event) {
        // Accepts box data only for this game and type 1.
        if (event != null && mGameId == event.mGameId && event.mType == 1) {
            mGameBoxBean = event.mGameBoxBean;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CacheFileSuccess event) {
        // A finished cache file for this game rebinds the download button at once from the event's
        // config.
        if (event != null && event.mBean != null && event.mBean.gameId == mGameId) {
            bindCacheStatus(event.mBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(GamePlayEdTimeEvent event) {
        // Adds played time reported for this game.
        if (event != null && mGameId == event.mGameId) {
            mNowPlayTime = mNowPlayTime + event.mTime;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Normal pages mark themselves hidden while paused.
        if (mIsNormalPage) {
            setUserVisibleHint(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsNormalPage) {
            setUserVisibleHint(true);
        }
        // The global config reloads on every resume.
        CommonUtil.loadGlobalConfig();

        // Each resume gets a fresh captcha helper.
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
        mCaptchaManager = new A13CaptchaManager(getContext(),this);

        A13LogManager.sPageDetailType = "game_detail";
        A13LogManager.sFromPageDetailType = "game_detail";
        // The page type logged is "COMMUNITY" while a topic session id exists and "WEBSITE"
        // otherwise.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }

        // Static ids are pointed at this game on every resume.
        AddThemeFragment.mGameId = 0;
        MainDynamicDetailFragment.mPersonId = mGameId;
        // Coming back after sharing through the two channels that have no callback here counts as
        // a successful share.
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }

        try {
            // Reopens the keyboard when the editor is still open.
            if (mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {
        }

        if (mFrameLayout != null) {
            mVideoFullView = mFrameLayout;
        }
        // The check-in state may have changed elsewhere.
        updateChcekInInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(getTrackSource())) {
            LofterTracker.setYiciyuanSource(getTrackSource());
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Stops the header scroller from requesting focus.
        if (scrollableLayout != null) {
            scrollableLayout.setRequestFocus(false);
        }

        if (UserInfo.isIsLogin()) {
            L.error("UserId", ":" + UserInfo.getUId());
        }

        if (mViewPageGray == 1) {
            CommomUtil.viewGray(v, 0);
        }

        // Asks for storage permission up front.
        CommonUtil.isGrantExternalRW(getActivity(), null);

        // Measures the keyboard once per app run. The first layout records the full height, and a
        // later smaller height gives the keyboard size: 2,200 then 1,400 stores 800 in
        // AppConfig.sSoftKeyboardHeight, which no later layout overwrites.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                //将根布局在整个屏幕内的展示区域高度与上一次的高度比较,横/竖屏切换也会执行此处
                Rect r = new Rect();
                if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int displayHeight = r.height();
                    if (mWindowHeight == 0) {
                        mWindowHeight = displayHeight;
                    } else {
                        int keyBoardHeight = mWindowHeight - displayHeight;
                        // Only the first difference is stored.
                        if (AppConfig.sSoftKeyboardHeight == 0 && mWindowHeight != displayHeight) {
                            AppConfig.sSoftKeyboardHeight = keyBoardHeight;
                        }
                    }
                }
            }
        };
        // Registered only while the keyboard height is still unknown.
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            if (getActivity().getWindow().getDecorView().getViewTreeObserver() != null && AppConfig.sSoftKeyboardHeight == 0) {
                getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            }
        }
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.9f).init();
        } catch (Exception e) {

        }

        // Created before initData and the loads that post to it. Network callbacks check it for
        // null because they can arrive after onDestroyView has run.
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


        // The header stays hidden and the skeleton is scheduled until the first bind.
        mTopView.setVisibility(View.INVISIBLE);
        showSkeletonImg(true);

        // The download dialog is built undimmed and non-cancelable.
        mOperateDownloadDialog = new LoadingDialog2(getActivity());
        mOperateDownloadDialog.setLoadingText("解析作品中...");
        mOperateDownloadDialog.getWindow().setDimAmount(0f);
        mOperateDownloadDialog.setCanceledOnTouchOutside(false);
        mOperateDownloadDialog.setCancelable(false);

        A13LogManager.getInstance().logUniSdk(getActivity());


        // The inflater is needed by every later bind.
        mInflater = LayoutInflater.from(getActivity());
        mPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.game_detail_pop_menu, null);
        mMenuReport = (TextView) mPopUpView.findViewById(R.id.menu_report);
        mMenuDelete = (TextView) mPopUpView.findViewById(R.id.menu_delete);
        mMenuReEdit = (TextView) mPopUpView.findViewById(R.id.menu_re_edit);
        mMenuReEdit.setVisibility(View.GONE);
        // The menu's delete item is reused as the share entry.
        mMenuDelete.setText("分享");
        View line2 = mPopUpView.findViewById(R.id.line2);

        // For one channel value with sharing switched off in AppConfig, the share item and its
        // divider are hidden.
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
            mMenuDelete.setText("更多");
            mMenuDelete.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // Report opens the report page for this game and closes the menu.
        mMenuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The download button starts as plain "下载", without a border.
        mDownLoadButton.setShowBorder(false);
        mDownLoadButton.setCurrentText("下载");

        // finish only schedules a dismissal while a download dialog is active.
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

        // Closing the dialog also ends the active state.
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

        // Shows the dialog only when it is not already showing, relabelled "处理中..." and
        // non-cancelable.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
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

        // The share entry closes the menu and shows the bottom share sheet, built on first use.
        mMenuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

                if (mSharePopView == null) {
                    BottomShareView bottomShareView = new BottomShareView(getContext(),
                            mShareListener, 1);
                    mSharePopView = CommonUtil.getSharePopupView(getActivity(),
                            bottomShareView);
                }
                if (mSharePopView != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        // Registered before initData, so events during the first load are received.
        EventBus.getDefault().register(this);

        // Builds the pager and starts the first load.
        initData();

        // After 300 ms the topic tab is clicked, once setup has settled.
        if (mSelectCommentTab == 1 && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTabTopicLayout.callOnClick();
                }
            }, 300);
        }

        // Logged-out users see the check-in tip and the unselected icon.
        if (!AppTokenUtil.hasLogin()) {
            mCheckInTip.setVisibility(View.VISIBLE);
            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
        } else {
            int userId = CommonUtil.getUserId();
            boolean checkIntipHasShow = AppTokenUtil.getCheckInHasShow(userId);
            if (checkIntipHasShow) {
                mCheckInTip.setVisibility(View.GONE);
            } else {
                mCheckInTip.setVisibility(View.VISIBLE);
            }

            // Checked in today while now is before the stored next midnight.
            long signTime = System.currentTimeMillis();
            long zeroTime = AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId);
            if (signTime < zeroTime) {
                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon);
            } else {
                mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
            }
        }

        // Pages opened from key search claim their coupon right away.
        if (mIsFromKeySearch) {
            getUserCoupon(mKeySearchCode);
        }
        // Also checks the first-install deep link for a coupon code.
        getSearchCode();

        // The guard-rank red point shows until that rank is opened once.
        if (AppTokenUtil.getFansRankGuardRedpointShow() == 0) {
            mFansRankTitle2RedPoint.setVisibility(View.VISIBLE);
        }

        // Decides whether the reserve-update tab shows.
        loadGameProgressPre();

        // The discount panel can be dismissed for the current view.
        mCloseDiscountPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsDiscountPanel.setVisibility(View.GONE);
            }
        });

        // Opens the goods page for this game.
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
        // A value of 0 turns the memory gate off.
        mMinMem = minMem;
        mMinMemToast = toast;
    }

    public void setMinVersionGate(String minVersion, String mMinVersionToast) {
        // An empty version turns the version gate off.
        mMinVersion = minVersion;
        this.mMinVersionToast = mMinVersionToast;
    }

    @Override
    public void setPageParamInfo() {
        // Page info logged for this page: name, URL path with the game id, detail type, game id
        // and page type.
        super.setPageParamInfo();
        mPageParamBean.setPageName("游戏详情");
        mPageParamBean.setPageUrl("/game/detail/" + mGameId);
        mPageParamBean.setPageDetailType("game_detail");
        mPageParamBean.setGameId(mGameId);
        mPageParamBean.setPageType("WEBSITE");
    }

    public void shareSuccess() {
        // Calls within 500 ms of the last one are dropped, since both onResume and the share
        // callback can report the same share.
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();

        if (getActivity() == null) {
            return;
        }

        // The success log carries the channel type, session id and login flag.
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1, mShareSession);
        }
    }

    @Override
    public void showMore(int type) {
        // Types 0, 1 and -1 open comments in modes 1, 2 and 3. Types 3, 4 and 2 open topics in
        // modes 1, 2 and 4.
        switch (type) {
            case 0:
                selectPagerItem(2);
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

    @SuppressLint("ValidFragment")
    public GameDetailFragment(int id, String gameName) {
        // The logged game id follows the shown game.
        mGameId = id;
        mGameNameText = gameName;
        mLogGameId = id;
    }

    @SuppressLint("ValidFragment")
    public GameDetailFragment(int id, String gameName, boolean fromKeySearch, String keySearchCode) {
        // The key-search constructor sets no logged game id.
        mGameId = id;
        mGameNameText = gameName;
        mIsFromKeySearch = fromKeySearch;
        mKeySearchCode = keySearchCode;
    }

    @SuppressLint("ValidFragment")
    public GameDetailFragment(int id, String gameName, int selectCommentTab) {
        // Also keeps the tab choice that onViewCreated acts on.
        mGameId = id;
        mGameNameText = gameName;
        mLogGameId = id;
        mSelectCommentTab = selectCommentTab;
    }

    @SuppressLint("ValidFragment")
    public GameDetailFragment(GameDetailBean.DataBean fromGameDetailBean) {
        // A null bean leaves the id at 0, which closes the page on load.
        if (fromGameDetailBean != null){
            mFromGameDetailBean = new GameDetailBean();
            mFromGameDetailBean.setData(fromGameDetailBean);
            mGameId = fromGameDetailBean.getId();
            mGameNameText = fromGameDetailBean.getGameName();
            mLogGameId = fromGameDetailBean.getId();
        }
    }

    private void bindCacheStatus(GameConfigBean tempDBBean) {
                // Synchronous rebind of the download button from a given config, used when a cache
                // file finishes.
                int status;
                if (isAdded() && mDownLoadButton != null) {
                    mDownLoadButton.setVisibility(View.VISIBLE);
                    mDownLoadButton.setState(0);
                    mDownLoadButton.setCurrentText("下载");
                }
                if (mDownLoadButton == null) {
                    return;
                }
                // The bar is reset with -1 before the state decides whether the play button shows.
                bindBottomStatus(-1);
                if (tempDBBean != null && tempDBBean.getFeatureVersion() != 0) {
                    // A completed download older than the latest version shows "更新".
                    if (tempDBBean.status == 2 && tempDBBean.getGameVersion() < mGameVersion) {
                        // 更新游戏
                        mDownLoadButton.setCurrentText("更新");
                    } else {
                        status = tempDBBean.getStatus();
                        if (status != 1) {
                            if (status != 4) {
                                if (status == 2) {
                                    mPlayPlay.setVisibility(View.VISIBLE);
                                    bindBottomStatus(1);
                                } else if (status != 5 && status != 6) {
                                    if (status == 7) {
                                        mDownLoadButton.setState(2);
                                        mDownLoadButton.setProgressText("等待中", tempDBBean.getBaiFen());
                                    }
                                } else {
                                    mDownLoadButton.setState(1);
                                    mDownLoadButton.setProgressText("下载中", tempDBBean.getBaiFen());
                                }
                            } else {
                                mDownLoadButton.setState(2);
                                mDownLoadButton.setProgressText("已暂停", tempDBBean.getBaiFen());
                            }
                        } else {
                            mDownLoadButton.setState(1);
                            mDownLoadButton.setProgressText("下载中", tempDBBean.getBaiFen());
                        }
                    }
                } else {
                    // Without a cached config the size comes from the total config; with neither,
                    // the button stays plain "下载".
                    if(mTotalConfigBean == null) {
                        return;
                    }
                    // 显示大小，点击下载
                    mDownLoadButton.setState(0);
                    if (TextUtils.isEmpty(ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()))) {
                        mDownLoadButton.setCurrentText("下载");
                    } else {
                        mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()) + ")");
                    }
                }
            }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        // Shows the stored topic count minus one; the stored count itself is not changed.
        if (event != null && event.mId > 0) {
            try {
                mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount() - 1));
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        // A topic posted for a game list containing this id triggers a topics-only reload and
        // clears the topics page's index list.
        if (event != null) {
            if (event.mGameId != null && event.mGameId.contains(String.valueOf(mGameId))) {
                mRefreshType = 2;
                loadGameData();
                if (mGameTopicsFragmentNew != null && mGameTopicsFragmentNew.mIndexList != null) {
                    mGameTopicsFragmentNew.mIndexList.clear();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event != null) {
            if (event.mGameId != null && event.mGameId.contains(String.valueOf(mGameId))) {
                mRefreshType = 2;
                loadGameData();
                if (mGameTopicsFragmentNew != null && mGameTopicsFragmentNew.mIndexList != null) {
                    mGameTopicsFragmentNew.mIndexList.clear();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentChangeEvent event) {
        // Type 0 reloads comments only and type 1 topics only; any other type keeps the current
        // refresh type.
        if (event != null) {
            if(event.mType == 0) {
                mRefreshType = 1;
            }
            if(event.mType == 1) {
                mRefreshType = 2;
            }
            loadGameData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoGameTopicPosEvent event) {
        // A negative position opens the topics tab.
        if (event != null) {
            if (event.mPos < 0) {
                try {
                    selectPagerItem(3);
                } catch (Exception e) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserLikeEvent event) {
        // Type 2 events sync the like state and count from the event's numbers.
        if (event != null && event.mType == 2) {
            if (event.mIsLike) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mGameDetailBean.setRevisedLikeCount(event.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mGameDetailBean.setRevisedLikeCount(event.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCollectEvent event) {
        // Type 2 events sync the favorite and count, and track a collect or cancel.
        if (event != null && event.mType == 2) {
            if (event.mIsFavorite) {
                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIcCollect.setSelected(true);
                mGameDetailBean.setIsFavorite(true);
                mGameDetailBean.setRevisedFavoriteCount(event.mFavoriteCount);

                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", mGameId + "");
                map.put("itemType", "GAME");
                map.put("scene", "game_detail");
                map.put("type", "2");
                LofterTracker.trackEventMap("game-collect", map);
            } else {
                mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mIcCollect.setSelected(false);
                mGameDetailBean.setIsFavorite(false);
                mGameDetailBean.setRevisedFavoriteCount(event.mFavoriteCount);

                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", mGameId + "");
                map.put("itemType", "GAME");
                map.put("scene", "game_detail");
                map.put("type", "2");
                LofterTracker.trackEventMap("game-collect-cancel", map);
            }
            mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
            mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineTrackerEvent event) {
        // Forwards three engine event kinds to tracking: play exposure, payment and payment
        // success.
        if (event != null) {
            EngineGameTrackerParam param = event.mParam;
            if (param != null) {
                if (param.getEventId().equals("game-play-exp")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", param.getItemId());
                    map.put("itemType", param.getItemType());
                    map.put("scene", param.getScene());
                    LofterTracker.trackEventMap("game-play-exp", map);
                } else if (param.getEventId().equals("game-pay")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", param.getItemId());
                    map.put("itemType", param.getItemType());
                    map.put("scene", param.getScene());
                    map.put("type", "" + param.getType());
                    map.put("cost", "" + param.getCost());
                    map.put("giftType", param.getGiftType());
                    map.put("giftId", param.getGiftId());
                    LofterTracker.trackEventMap("game-pay", map);
                } else if (param.getEventId().equals("game-pay-success")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", param.getItemId());
                    map.put("itemType", param.getItemType());
                    map.put("scene", param.getScene());
                    map.put("cost", "" + param.getCost());
                    map.put("giftType", param.getGiftType());
                    map.put("giftId", param.getGiftId());
                    LofterTracker.trackEventMap("game-pay-success", map);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameDetailmainPersonDataEvent event) {
        // Rebinds the bottom bar with its last status once the person-main state for this game is
        // known.
        if (event != null) {
            if (mGameId == event.mGameId) {
                if (event.mGamePersonBean != null
                        && event.mGamePersonBean.getData() != null
                        && event.mGamePersonBean.getData().getList() != null
                        && event.mGamePersonBean.getData().getList().size() > 0) {
                    mHasPersonMain = true;
                    bindBottomStatus(mBottomType);
                } else {
                    mHasPersonMain = false;
                    bindBottomStatus(mBottomType);
                }
            }
        }
    }

    // 预约
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        // Reserve changes for this game update the bound data and its cache.
        if (event != null) {
            if (event.mGameId == mGameId) {
                if (mGameDetailBean != null) {
                    try {
                        // Reserving also adds a favorite when the game is not one yet.
                        if (event.mIsReserve == 1) {
                            if(!mGameDetailBean.isFavorite()) {
                                mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                                mGameDetailBean.setFavorite(true);
                                mIcCollect.setSelected(true);
                                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                                mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                            }
                        }
                        mGameDetailBean.setIsReserved(event.mIsReserve);
                        // The bar is rebound with -1, which redraws the reserve button.
                        bindBottomStatus(-1);
                        // The edited data is saved as this game's cached detail off the main
                        // thread, so the next cached load shows the new state.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GameDetailBean gameDetailBean = new GameDetailBean();
                                gameDetailBean.setData(mGameDetailBean);
                                CommonUtil.saveNetUrlData(gameDetailBean, CommonUtil.checkUrl("http://portal.example/avg-portal-api/game/" + mGameId + "/detail"));
                            }
                        }).start();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameTeamChatCollectEvent event) {
        // Joining a team chat also marks the game as a favorite when it is not one yet.
        if (event != null) {
            if (mGameDetailBean != null) {
                try {
                    if(!mGameDetailBean.isFavorite()) {
                        mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                        mGameDetailBean.setFavorite(true);
                        mIcCollect.setSelected(true);
                        mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                        mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                        mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        // A teen-mode change reloads data with the current refresh type.
        if (event != null) {
            if (event.mType != -1) {
                onRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentTabChangeEvent event) {
        // Shows the check-in row when the comment tab changes.
        if (event != null) {
            if (mCheckInLayout != null) {
                mCheckInLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // 添加评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent event) {
        // New comments of type 1 or 2 for this game trigger a comments-only reload and clear the
        // comments page's index list; type 1 also closes the editor.
        if (event != null) {
            if ((event.mType == 1 || event.mType == 2) && event.mId == mGameId) {
                mRefreshType = 1;
                loadGameData();
                if (event.mType == 1) {
                    disMissEditView();
                }
                if (mGameCommentsFragment != null) {
                    List<Integer> indexList = mGameCommentsFragment.mIndexList;
                    if (indexList != null) {
                        indexList.clear();
                    }
                }
            }
        }
    }


    @SuppressLint("ValidFragment")
    public GameDetailFragment(int id, boolean isNormalPage) {
        // Constructor for the embedded home-page variant.
        mGameId = id;
        mLogGameId = id;
        mIsNormalPage = isNormalPage;
    }

    @Override
    public String setClassName() {
        return "http://portal.example/game/detail/";
    }

    public static class GameAsyncTask extends AsyncTask<String, Void, GameConfigBean> {
        /**
         * Held weakly, so a pending task does not keep a closed page alive.
         */
        private WeakReference<GameDetailFragment> weakFragment;

        /**
         * Reads the cached download config in the background and binds the download button on the
         * main thread.
         */
        public GameAsyncTask(GameDetailFragment fragment) {
            weakFragment = new WeakReference<>(fragment);
        }

        @Override
        public GameConfigBean doInBackground(String... params) {
            // Returns null when the page is gone.
            if (weakFragment != null && weakFragment.get() != null) {
                return DBCacheManager.getInstance().getGameConfigBean(weakFragment.get().mGameId);
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(GameConfigBean gameConfigBean) {
            super.onPostExecute(gameConfigBean);
            // Setting getFinish first lets the next bindCacheStatus start a new task even if
            // binding stops early.
            if (weakFragment != null && weakFragment.get() != null) {
                // Clears the running flag.
                weakFragment.get().getFinish = true;
                if (weakFragment.get().mDownLoadButton == null) {
                    return;
                }
                if (weakFragment.get().isAdded() && weakFragment.get().mDownLoadButton != null) {
                    weakFragment.get().mDownLoadButton.setVisibility(View.VISIBLE);
                    weakFragment.get().mDownLoadButton.setState(0);
                    weakFragment.get().mDownLoadButton.setCurrentText("下载");
                }
                // The play button is hidden until the status shows a completed download.
                weakFragment.get().mPlayPlay.setVisibility(View.GONE);
                weakFragment.get().bindBottomStatus(-1);
                // No config, or no feature version, shows "下载" with the size when it is known.
                if (gameConfigBean == null || gameConfigBean.getFeatureVersion() == 0) {
                    weakFragment.get().mDownLoadButton.setState(0);
                    if (weakFragment.get().mGameSizeNum <= 0) {
                        weakFragment.get().mDownLoadButton.setCurrentText("下载");
                    } else {
                        weakFragment.get().mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(weakFragment.get().mGameSizeNum) + ")");
                    }
                }else if (gameConfigBean.status == 2 && gameConfigBean.getGameVersion() < weakFragment.get().mGameVersion) {
                    // A completed download older than the latest version shows "更新".
                    weakFragment.get().mDownLoadButton.setCurrentText("更新");
                } else {
                    // Statuses 1, 5 and 6 show "下载中", 4 "已暂停", 7 "等待中", and 2 shows the play
                    // button through bindBottomStatus(1).
                    int status = gameConfigBean.getStatus();
                    switch (status) {
                        case 1:
                        case 5:
                        case 6:
                            weakFragment.get().mDownLoadButton.setState(1);
                            weakFragment.get().mDownLoadButton.setProgressText("下载中", gameConfigBean.getBaiFen());
                            break;
                        case 4:
                            weakFragment.get().mDownLoadButton.setState(2);
                            weakFragment.get().mDownLoadButton.setProgressText("已暂停", gameConfigBean.getBaiFen());
                            break;
                        case 7:
                            weakFragment.get().mDownLoadButton.setState(2);
                            weakFragment.get().mDownLoadButton.setProgressText("等待中", gameConfigBean.getBaiFen());
                            break;
                        case 2:
                            weakFragment.get().mPlayPlay.setVisibility(View.VISIBLE);
                            weakFragment.get().bindBottomStatus(1);
                            break;
                    }
                }
            }
        }
    }

    private void loadGameConfig(final boolean cache, final GameConfigBean gameConfigBean) {
        // Fetches the total config for this game, with no query parameters.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + mGameId + "/config/total", null, new ResultCallback<CommonBean>() {
            @Override
            public void onFailure(String errorMessage) {
                // A failure ends the active state and closes the dialog.
                isAdd = false;
                mDoCache = false;
                disDialog();
            }

            @Override
            public void onResponse(CommonBean commonBean) {
                if (commonBean == null || commonBean.getData() == null) {
                    mDoCache = false;
                    isAdd = false;
                    disDialog();
                } else {
                    Gson gson = new Gson();
                    try {
                        // The data is parsed and stored for the size display.
                        GameTotalConfigBean gameTotalConfigBean = gson.fromJson(commonBean.getData(), GameTotalConfigBean.class);
                        mTotalConfigBean = gameTotalConfigBean;
                        // With cache true, known detail and version, the game is queued as a new
                        // download; otherwise the dialog just closes.
                        if (cache) {
                                if (DownLoadService.getDownLoadManager() != null && mGameDetailBean != null && mGameVersion > 0) {
                                    DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(), mGameVersion, mGameDetailBean.getGameName(), mGameDetailBean.getCover(), 0, mOperateListener, true);
                                } else {
                                    disDialog();
                                }
                        } else {
                            disDialog();
                        }
                    } catch (Exception e) {
                        disDialog();
                    }
                    mDoCache = false;
                }
            }
        });
    }

    private void reserveChangeRequest(final int type, final GameDetailBean.DataBean bean) {
        // Success does nothing here; the GameReserveEvent handler rebinds the reserve state, and
        // failures show the error.
        UserLikeManager.getInstance().userGameReserve(getActivity(), type, bean.getId(), new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String response) {
            }

            @Override
            public void fail(String error) {
                ToastUtil.getInstance().toast(error);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the page layout.
        return inflater.inflate(R.layout.fragment_game_detail_layout, container, false);
    }

    @Override
    public void onError(UiError uiError) {
        // Share errors and cancels are only logged.
        L.error("qqqq", "11122");
    }

    @Override
    public void onCancel() {
        L.error("qqqq", "1112");
    }

    /**
     * Completion counts as a successful share.
     */
    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    @Override
    public void onWarning(int i) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the current refresh type.
        loadGameData();
    }

    @Override
    public int getCurrentPos() {
        // Fixed position value 1 reported to the base fragment.
        return 1;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
