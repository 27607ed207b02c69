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
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import java.util.Calendar;
import java.util.TimeZone;
import android.view.Gravity;
import androidx.viewpager.widget.ViewPager;
import com.netease.avg.a13.common.view.FansUserIconView;
import com.netease.avg.a13.common.view.TongrenFansUserIconView;
import com.netease.avg.a13.common.view.TongrenFirstFansUserIconView;
import java.util.TimerTask;
import com.netease.a14.AVG;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.PreloadUtils;
import java.text.DecimalFormat;
import java.util.HashMap;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import androidx.fragment.app.FragmentActivity;
import avg.immersionbar.ImmersionBar;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.MainUnityActivity;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.AppVersionBean;
import com.netease.avg.a13.common.bigpic.SystemConfig;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import android.net.Uri;
import com.google.gson.Gson;
import com.netease.avg.a13.bean.DeepLinkBean;
import com.netease.avg.a13.bean.GameTeamChatBean;
import com.netease.avg.a13.bean.KeySearchCouponListBean;
import com.netease.avg.a13.bean.KeySearchReqBean;
import com.netease.avg.a13.bean.RealDeviceBean;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.manager.DBCacheManager;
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
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.bean.CommentHintBean;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import java.lang.reflect.Type;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.sdk.bean.BriefBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameUpdateLogBean;
import com.netease.avg.a13.bean.StarSandConfigBean;
import com.netease.avg.a13.common.dialog.A13CommonDialogV2;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.Button;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.UserMobileBean;
import com.netease.avg.a13.common.dialog.GameUnlockDialog;
import com.netease.avg.a13.fragment.game.AddGameCommentFragmentNew;
import android.graphics.drawable.ColorDrawable;
import butterknife.OnClick;
import com.netease.avg.a13.common.dialog.RewardGameAuthorDialog;
import com.netease.avg.a13.common.view.GameCollectBottomPopView;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.GameBoxFragment;
import com.netease.avg.a13.fragment.celebrity.HandHeartCardFragment;
import com.netease.avg.a13.fragment.game.FansRankFragment;
import com.netease.avg.a13.fragment.game.TongrenFansRankFragment;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;
import com.netease.avg.a13.fragment.rank.GuardRankFlutterFragment;
import com.netease.avg.a13.webgl.WebglPlayActivity;
import com.netease.avg.sdk.util.SDCardUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import com.netease.avg.a13.Avg3DPreloadService;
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
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.GameCommentTabChangeEvent;
import com.netease.avg.a13.event.GameDetailmainPersonDataEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.GameTeamChatCollectEvent;
import com.netease.avg.a13.event.GoGameTopicPosEvent;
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
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.tencent.tauth.UiError;
import java.lang.ref.WeakReference;



/**
 * Three callback roles meet here: GameDetailBottomFragment calls showMore to jump to a comment or
 * topic tab, the swipe layout calls onRefresh on pull-down, and the Tencent share SDK reports a
 * share result through onComplete, onCancel and onError.
 */
public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    public static final String REPORT_URL = "http://reports.example/cp/reportCenter";
    /**
     * Index of the selected tab in mViewPager. It is static, so every instance of this class reads
     * and writes the same value; selectPagerItem writes it and mBindViewRunnable reads it to
     * decide whether the bottom bar and discount panel may be shown.
     */
    public static int sPosition = 0;
    /**
     * Points at the detail record of the page last given data; set in gameDetailArrived and
     * cleared in onDestroy, so other code can reach the current game while this page is alive.
     */
    public static GameDetailBean.DataBean sCurrentGameDetailBean;
    /**
     * Static handle to the full-screen video container; bindView and onResume point it at
     * mFrameLayout and onDestroyView drops it, so the view is not held after the page's views are
     * gone.
     */
    public static FrameLayout mVideoFullView;
    /**
     * Independent copy of the cached detail response, made by a Gson round trip in loadGameDetail.
     * The network callback compares its JSON with the fresh response and only rebinds the page
     * when the two differ.
     */
    public GameDetailBean gameDetailBean;
    /**
     * Rotation animation of the loading gear; showLoadingDialog loads and starts it each time the
     * overlay is shown.
     */
    public RotateAnimation gearAnim;
    @BindView(R.id.loading_image)
    public ImageView mLoadingImage;
    /**
     * Enabled only while the header is scrolled to the top (onScroll sets it to currentY == 0);
     * the cover pager and the comment editor also switch it off while they are in use.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Collapsing header container; its scrollable child is switched to the fragment of the
     * selected tab so nested scrolling follows the visible list.
     */
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    /**
     * Spacer sized to the status bar height; the comment editor sets its height to 0 and
     * disMissEditView restores it.
     */
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    /**
     * Together with mTopMore, swapped between two icon sets when the header fade passes alpha 0.95
     * in the scroll listener.
     */
    @BindView(R.id.ic_back)
    public ImageView mTopBack;
    @BindView(R.id.ic_top_more)
    public ImageView mTopMore;
    @BindView(R.id.home_share_more)
    public ImageView mHomeShare;
    /**
     * Its height is subtracted from the cover pager height to get mHeight, the scroll distance
     * over which the title bar fades in.
     */
    @BindView(R.id.top_mask_img)
    public View mTopMask;
    @BindView(R.id.top_mask_img1)
    public View mTopMask1;
    /**
     * Hidden in initData when the user's daily share status of type 0 reports shared == 1.
     */
    @BindView(R.id.top_send_gift_img)
    public View mTopSendGifImg;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    /**
     * Starts fully transparent in initData and takes the scroll ratio as alpha, so it appears as
     * the cover scrolls away.
     */
    @BindView((R.id.header_layout))
    public View mHeaderView;
    /**
     * Kept INVISIBLE from onViewCreated until mBindViewRunnable shows it with real data.
     */
    @BindView(R.id.pagerHeader)
    public View mTopView;
    /**
     * Full-screen loading overlay used while checkVersion asks the server whether this app version
     * may launch the game.
     */
    @BindView(R.id.avg3d_loading_view)
    public View mAvg3DLoadingView;
    /**
     * Row holding the online-risk notice; shown only when the record has isOnlineRisky == 1 and a
     * non-empty tip, and only while the first tab is selected.
     */
    @BindView(R.id.ll_3d_reservation_tips)
    public LinearLayout mLlReservationTips;
    @BindView(R.id.tv_3d_online_risky_tip)
    public TextView mTvOnlineRiskyTip;
    /**
     * Host for the skeleton placeholder that showSkeletonImg adds and removes.
     */
    @BindView(R.id.skeleton_img_layout)
    public ViewGroup mSkeletonLayout;
    @BindView(R.id.update_layout)
    public View mUpdateLayout;
    @BindView(R.id.reserve_update_layout)
    public View mReserveUpdateLayout;
    /**
     * Plain cover image; besides display it is the bitmap source for share thumbnails built in
     * mShareListener.
     */
    @BindView(R.id.game_image1)
    public ImageView mGameImage1;
    @BindView(R.id.game_name_layout)
    public View mGameLayout;
    @BindView(R.id.game_name)
    public LineTextView1 mGameName;
    @BindView(R.id.game_sub_title)
    public TextView mGameSubTitle;
    /**
     * Single-image ad slot. bindActivity10 always hides it when banner data exists and shows
     * mGameAd10Banner instead, although it still loads the first photo into it and gives it a
     * click handler.
     */
    @BindView(R.id.game_ad_10)
    public ImageView mGameAd10;
    @BindView(R.id.game_ad_10_banner)
    public BannerLayout mGameAd10Banner;
    /**
     * The pay card area doubles as "领福袋", "打赏作者" or "一键比心" depending on card boxes and the daily
     * red point; bindBottomStatus sets its size and text.
     */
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
    /**
     * Row 1 of the rank block: star-light or fans rank avatars built by bindFansRankView.
     */
    @BindView(R.id.fans_rank_item_layout_1)
    public LinearLayout mFansRankItemLayout1;
    @BindView(R.id.view_icon)
    public CircleImageView mFansRankIcon1;
    @BindView(R.id.user_name1)
    public TextView mUserName1;
    @BindView(R.id.fans_rank_title_1)
    public TextView mFansRankTitle1;
    /**
     * The three rank entry views; layout 2 opens the guard rank, layouts 1 and 3 open a fans rank
     * page in click.
     */
    @BindView(R.id.fans_rank_layout1)
    public View mFansRankView1;
    @BindView(R.id.fans_rank_layout2)
    public View mFansRankView2;
    @BindView(R.id.fans_rank_layout3)
    public View mFansRankView3;
    /**
     * Row 2 of the rank block: guard star avatars (total and month).
     */
    @BindView(R.id.fans_rank_item_layout_2)
    public LinearLayout mFansRankItemLayout2;
    /**
     * Red dot on the guard rank entry; shown in onViewCreated until the stored flag says it was
     * opened once.
     */
    @BindView(R.id.fans_rank_title_2_red_point)
    public View mFansRankTitle2RedPoint;
    @BindView(R.id.fans_rank_total_layout)
    public LinearLayout mFansRankTotalLayout;
    @BindView(R.id.fans_rank_title_3)
    public TextView mFnasRankTitle3;
    /**
     * Background of the single top-fan card shown in mFansRankView3.
     */
    @BindView(R.id.view_bg)
    public View mFansRankView3Bg;
    /**
     * Tab labels and underline views; selectPagerItem greys all of them and then highlights the
     * one for the chosen position.
     */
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
    /**
     * Bottom action bar; visible only while tab 0 is selected and data has been bound.
     */
    @BindView(R.id.bottom_bg)
    public View mBottomLayout;
    /**
     * Team chat tab; hidden when the per-user switch is off or the server returns no team.
     */
    @BindView(R.id.team_chat_layout)
    public View mTeamChatLayout;
    @BindView(R.id.team_chat)
    public TextView mTeamChat;
    @BindView(R.id.team_chat_line)
    public View mTeamChatLine;
    /**
     * Placeholder cover drawn while the carousel loads; bindView removes it from its parent and
     * nulls the field one second after binding.
     */
    @BindView(R.id.game_cover_mask)
    public ImageView mGameCoverMask;
    /**
     * Shows "current/total" for the carousel, counting only real images even when the carousel
     * list is doubled.
     */
    @BindView(R.id.game_cover_position)
    public TextView mGameCoverPosition;
    /**
     * Looping cover carousel driven by CoverPagerAdapter.
     */
    @BindView(R.id.game_cover_view_pager)
    public FixBugViewpager mGameCoverViewPager;
    /**
     * Check-in entry whose icon shows whether the user already checked in today for this game.
     */
    @BindView(R.id.check_in_icon)
    public ImageView mCheckinIcon;
    @BindView(R.id.check_in_layout)
    public RelativeLayout mCheckInLayout;
    @BindView(R.id.check_in_tip)
    public TextView mCheckInTip;
    /**
     * Download button whose text and progress come from the stored download record; states 0, 1
     * and 2 are set for idle, running and paused or waiting.
     */
    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;
    @BindView(R.id.buy_goods_btn)
    public View mBuyGoodsBtn;
    /**
     * Root layout; the comment editor overlay is added to and removed from it.
     */
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    /**
     * Discount strip in the header with a live countdown driven by mDisCountTimeTimer.
     */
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
    /**
     * Comment input bar shown on tab 2; its height becomes the bottom padding of the comment list
     * so the last items are not hidden under it.
     */
    @BindView(R.id.game_comment)
    public View mGameComment;
    /**
     * Row of quick-reply hint tags filled by bindCommentHints.
     */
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
    /**
     * Holds the child fragments in the order of mFragments; tabs move it through selectPagerItem
     * rather than by swiping.
     */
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
    /**
     * Tapping it opens the inline comment editor; it is made INVISIBLE while the editor is open
     * and restored by disMissEditView.
     */
    @BindView(R.id.edit_comment)
    public TextView mEditComment;
    /**
     * Floating publish button, visible only on the topics tab (position 3).
     */
    @BindView(R.id.write_comment)
    public ImageView mWriteComment;
    /**
     * Online play button used when no installed copy is found; when unlock is required its text is
     * replaced by the unlock layout.
     */
    @BindView(R.id.play_online)
    public FrameLayout mPlayOnline;
    @BindView(R.id.play_online_text)
    public TextView mPlayOnlineText;
    @BindView(R.id.play_online_unlock_layout)
    public LinearLayout mPlayOnlineUnlockLayout;
    @BindView(R.id.play_online_unlock_text)
    public TextView mPlayOnlineUnlockText;

    /**
     * Multi-purpose bottom button: "开始看" for an installed game, or the reserve button ("立即预约" /
     * "已预约") when mReserve == 1.
     */
    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    /**
     * Studio block shown only when the record carries a studio name.
     */
    @BindView(R.id.studio_layout)
    public View mStudioLayout;
    @BindView(R.id.studio_icon)
    public UserIconView mStudioIcon;
    @BindView(R.id.studio_name)
    public TextView mStudioName;
    @BindView(R.id.studio_reward)
    public TextView mStudioReward;
    /**
     * Bottom and top like and favorite counters; every change updates both the bottom and top text
     * views together.
     */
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
    /**
     * Full-screen container published through mVideoFullView.
     */
    @BindView(R.id.video_full_container)
    public FrameLayout mFrameLayout;
    /**
     * Goods discount panel; mCloseDiscountPanel hides it only until the next tab change or bind
     * shows it again.
     */
    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;
    @BindView(R.id.close_discount_panel)
    public ImageView mCloseDiscountPanel;
    /**
     * Image of the sliding activity entry filled from loadGameActEntry.
     */
    @BindView(R.id.act_entry_img)
    public ImageView mAniActImg;

    @BindView(R.id.act_entry_layout)
    public View mActEntryLayout;

    /**
     * First slide of the per-game activity location, kept for reference after loadGameActEntry.
     */
    public BannerBean.DataBean mActEntryBannerBean;
    /**
     * Makes bindView send the "作品预览" module-show log only once per instance even though bindView
     * runs on every data arrival.
     */
    private boolean isBindPending;
    private View mPopUpView;
    private PopupWindow mPopupWindow;
    /**
     * Null until the comments tab is first opened; the tab click only calls loadCommentHint while
     * this is null, so hints are requested once unless a login reloads them.
     */
    private List<String> mCommentHints;
    /**
     * The inflated editor overlay and its helper; doBack treats the editor as open only while both
     * are non-null, and disMissEditView nulls the helper.
     */
    private View mCommentEditView;
    private CommentEditViewUtil mCommentEditViewUtil;
    /**
     * Draft key "game_comment_<id>" built in loadGameDetail; onDestroyView removes it from
     * AppConfig.sCommentEditMap.
     */
    private String mCommentEditKeyName;
    /**
     * No-argument constructor kept for fragment re-creation; mGameId stays 0, so loadGameDetail
     * pops the page while mClosePage is true.
     */
    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment() {
    }
    /**
     * mCoverImgNumber counts the real images, while mCoverViewList and mCoverViewSrcList may hold
     * a doubled list (two images become four entries) to keep the loop working.
     */
    private CoverPagerAdapter mCoverPagerAdapter;
    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private int mCoverImgNumber = 1;

    /**
     * Child fragments in a fixed order: 0 detail, 1 update log, 2 comments, 3 topics, 4 matter, 5
     * reserve log, 6 team chat. Hard-coded indices in selectPagerItem, loadGameDetail and showMore
     * depend on this order.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Expected child count: 2 in teen mode, otherwise 6 or 7 by the team chat switch.
     * selectPagerItem refuses to run and loadGameDetail skips child refreshes unless
     * mFragments.size() equals it.
     */
    private int mFragmentSize = 7;
    /**
     * Thumbnail bitmap of the last share built in mShareListener.
     */
    private Bitmap bitmap = null;
    private FragmentPagerAdapter mAdapter;

    /**
     * Current detail record; null until the first successful arrival, which also lets the cache
     * thread apply cached data only when nothing has arrived yet.
     */
    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * Record handed in by the DataBean constructor; it seeds mGameId and mGameNameText.
     */
    private GameDetailBean mFromGameDetailBean;

    /**
     * Full game config fetched by loadGameConfig; bindCacheStatus(GameConfigBean) reads its
     * resource size for the download label.
     */
    private GameTotalConfigBean mTotalConfigBean;
    private BannerBean mBannerBean;

    /**
     * Latest version id from loadGameVersion, -1 until it arrives; it is compared with the stored
     * version to offer "更新", and downLoadGame only adds a record directly when it is above 0.
     */
    private int mGameVersion = -1;
    /**
     * Package size from loadGameVersion; GameAsyncTask adds it to the "下载" label when it is above
     * 0.
     */
    private long mGameSizeNum = 0;
    /**
     * Fade distance in pixels, recomputed on each scroll; starts at 1 so a division before layout
     * never divides by zero.
     */
    private int mHeight = 1;
    /**
     * Visible window height from the first global layout pass, the baseline for measuring the soft
     * keyboard.
     */
    private int mWindowHeight;
    /**
     * Set when a share goes through wx or wxp; onResume then logs the share as successful and
     * clears it, since that channel returns to the app instead of calling back.
     */
    private boolean mFromWx = false;
    private int mAuthorId;
    /**
     * Channel code used in share logs: 0 wx, 1 wxp, 2 qqhy, 3 qqzn, 4 wb.
     */
    private int mShareType = -1;
    private View.OnClickListener mShareListener;

    private String mShareSession = "";
    /**
     * False when the page is embedded in the home screen; then initData waits for
     * MainHomePageFragment.mNeedPagePreload >= 2, the swipe layout gets a top margin and
     * onPause/onResume leave the visible hint alone.
     */
    private boolean mIsNormalPage = true;
    /**
     * Scope of the next reload: -1 before the first response, 0 full reload, 1 comments only, 2
     * topics only. The first network response turns -1 into 0, and bindView hands the value to the
     * detail tab and then resets it to 0.
     */
    private int mRefreshType = -1;

    private LayoutInflater mInflater;
    private ProgressDialog mInitX5Dialog;
    /**
     * Played time with a sign flag: the cache thread stores the cached value negated, and the
     * network response overwrites it only while it is negative. Example: cache 300 gives -300,
     * then a response of 420 sets 420, and later responses leave 420 in place. doBack adds it to
     * mNowPlayTime.
     */
    private int mPlayedTime = -1;
    /**
     * Game ids for which the collect reminder already popped; loaded from the key-value store
     * "had_popup_game_ids" when empty and saved again whenever doBack adds an id.
     */
    private List<String> mHadPopIds = new ArrayList<>();
    private GameCommentsFragment mGameCommentsFragment;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private GameMatterFragment mGameMatterFragment;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameReserveLogFragment mGameReserveLogFragment;
    private GameTeamChatFragment mGameTeamChatFragment;
    /**
     * Card box list delivered by GameDetailDataEvent type 1; the pay card opens one box directly
     * when it holds exactly one entry.
     */
    private GameBoxBean.DataBean mGameBoxBean;
    private int mGameCommentNum;
    private List<MaterialBean.DataBean.MaterialListBean> mMatterListBean = new ArrayList<>();
    /**
     * When 1 (set by the index constructor), onViewCreated clicks the topic tab 300 ms after
     * setup.
     */
    private int mSelectCommentTab = 0;
    /**
     * Set by the key-search constructor; onViewCreated then claims coupons with mKeySearchCode.
     */
    private boolean mIsFromKeySearch = false;
    private String mKeySearchCode = "";
    private int numSponsor;
    private boolean showDialog;

    /**
     * True when the main-person data for this game has entries; bindBottomStatus then checks the
     * daily red point on the pay card.
     */
    private boolean mHasPersonMain = false;
    /**
     * Launch gates set through setMinVersionGate and setMinMemGate; the play click refuses to
     * start when the app version is lower or the device memory is below the minimum.
     */
    private String mMinVersion = "";
    private String mMinVersionToast = "";
    private int mMinMem = 0;
    private String mMinMemToast = "";
    /**
     * True while a download dialog flow is running; mOperateListener.finish only calls disDialog
     * while it is set, and the dismiss runnable clears it.
     */
    private boolean isAdd = false;
    /**
     * Shared debounce time for hint tags (2 s), the download button (1 s) and the comment box (300
     * ms), so a tap on one delays the others too.
     */
    public long mLastClickTime = 0;
    public String mAppVersion = "";
    private boolean mDoCache = false;
    private int mClickTime = 0;
    /**
     * True when no GameAsyncTask is running; bindCacheStatus skips while it is false and
     * onPostExecute sets it back.
     */
    public boolean getFinish = true;
    /**
     * Last bottom type passed to bindBottomStatus (-19 before any call); setGameUnlocked and the
     * person-data event replay it to redraw the bar.
     */
    private int mBottomType = -19;
    /**
     * Together with mGameId == 0, makes loadGameDetail pop the page.
     */
    private boolean mClosePage = true;
    private int mGameId;
    private String mGameNameText;
    /**
     * One-second countdown timer of the discount strip; replaced on each bind and cancelled when
     * the discount disappears or the view is destroyed.
     */
    private Timer mDisCountTimeTimer;
    /**
     * Private copy of the page parameters with ad fields filled in, created on first use in
     * bindActivity10 so ad logging does not alter mPageParamBean.
     */
    private PageParamBean pageParamBean;
    /**
     * Set by bindHeaderView so the carousel is built only once per instance, even if there were no
     * images to show.
     */
    private boolean mHadBindHeaderCover;
    public View mSkeletonView;

    /**
     * Reserve flag of the record; when 1 the bottom bar shows the reserve button, the update tab
     * is hidden and the "预约中" tag replaces "连载中".
     */
    private int mReserve;
    private GameDetailBottomFragment mGameDetailBottomFragment;
    private LoadingDialog2 mOperateDownloadDialog;
    private String mGameDesc;
    /**
     * Whether the activity entry is currently slid in; doActEntryAni only animates when the
     * requested state differs from it.
     */
    private boolean mActEntryIn = true;
    private AlertDialog mNoNetDialog;
    private PopupWindow mGroupPopupWindow;
    private WorksSoldOutDialog mWorksSoldOutDialog;
    private TextView mMenuDelete;
    private TextView mMenuReEdit;
    private TextView mMenuReport;
    private PopupWindow mSharePopView;
    /**
     * Dialog listeners wrapped by DetachClickListener; onDestroyView destroys them with the
     * no-network dialog.
     */
    private DetachClickListener mPositiveButtonListener;
    private DetachClickListener mNegativeButtonListener;
    /**
     * Re-created on every onResume; publishComment attaches its validate string to the posted
     * comment.
     */
    A13CaptchaManager mCaptchaManager;
    /**
     * Main-thread handler created in onViewCreated; null before that, so every post checks it.
     */
    Handler mHandler = null;
    private Runnable mLoadDataRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mVersionLoadRunnable;
    private Runnable mDialogCancelRunnable;
    private Runnable mShowDialogRunnable;
    /**
     * Download progress callback handed to the download manager; its finish closes the processing
     * dialog. onDestroyView drops it.
     */
    private DownLoadManager.OperateListener mOperateListener;
    /**
     * Time of the last logged share success, for a 500 ms debounce in shareSuccess.
     */
    public long mLastTime;
    /**
     * Play time reported through GamePlayEdTimeEvent for this game while the page lives; doBack
     * adds it to mPlayedTime and compares the sum with 600.
     */
    private int mNowPlayTime;
    private Runnable mSkeletonImgRunnable;
    private Runnable mShowEmpty;
    private Runnable mDisLoadingDelay;
    private Runnable mGameCollectRunnable;
    private Runnable mGameUnLikeRunnable;

    private Runnable mGameLikeRunnable;
    private Runnable mGameAnimationLikeRunnable;
    private Runnable mGameAnimationUnLikeRunnable;
    /**
     * Runnable that shows the bottom bar, top views and calls bindView; posted by
     * gameDetailArrived and removed in onDestroyView.
     */
    private Runnable mBindViewRunnable;
    /**
     * Keyboard height probe registered only while the global keyboard height is unknown; removed
     * in onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;

    /**
     * Binds the location-10 ad banner. loadType 1 comes from the network fetch and logs an ad show
     * for the first slide; loadType 0 comes from bindView reusing PreloadUtils data and logs
     * nothing. Empty or missing data hides both ad views.
     */
    private void bindActivity10(BannerBean bannerBean, int loadType) {
        if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0 && bannerBean.getData().get(0) != null) {
            // The single-image view is hidden whenever data exists; the banner carries the slides,
            // while the image and click handler below still use slide 0.
            mGameAd10.setVisibility(View.GONE);
            mGameAd10Banner.setVisibility(View.VISIBLE);
            if (pageParamBean == null) {
                pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
            }
            // Fills the ad fields from slide 0 before logging, so the show log names the board and
            // photo that was on screen first.
            if (loadType == 1) {
                pageParamBean.setPageDetailLocationName(bannerBean.getData().get(0).getBoardName());
                pageParamBean.setFromAdName(bannerBean.getData().get(0).getPhotoName());
                pageParamBean.setPhotoName(bannerBean.getData().get(0).getPhotoName());
                pageParamBean.setIsAdPage(1);
                List<BannerBean.DataBean> list = new ArrayList<>();
                list.add(bannerBean.getData().get(0));
                A13LogManager.getInstance().doAdsShowNew(pageParamBean, list);
            }

            // Null slides are dropped here, so positions in the click handler index this filtered
            // list and not bannerBean.getData().
            List<BannerBean.DataBean> list = new ArrayList<>();
            if (bannerBean.getData() != null) {
                for (BannerBean.DataBean bean : bannerBean.getData()) {
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
            // The banner gets the filtered slides; setViewUrls is passed this fragment, a fixed 2
            // and an empty list.
            mGameAd10Banner.setRound();
            mGameAd10Banner.setViewUrls(Avg3DGameDetailFragment.this, list, 2, new ArrayList<>());
            mGameAd10Banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Clicks without a network only toast; nothing is opened.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    // Position is checked against the filtered list handed to the banner.
                    if (list.size() <= position) {
                        return;
                    }
                    String url = list.get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        CommonUtil.openUrl(getActivity(), url,
                                list.get(position).getUrlType(),
                                pageParamBean);
                    }
                }
            });
            // Auto-play runs only with at least two slides; a single slide stays still.
            if (list.size() > 1) {
                mGameAd10Banner.setNovelAutoPlay(true);
                mGameAd10Banner.startNovelAutoPlay();
            }
            // Loads slide 0 into the hidden single-image view; its click opens slide 0's link with
            // the same page parameters as the banner.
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

    /**
     * Picks the bottom buttons. bottomType > 0 means an installed copy was found (status 2 passes
     * 1): "开始看" is shown and online play and download are hidden. Otherwise online play is shown,
     * and the pay card appears only with card boxes. mReserve == 1 overrides both with the reserve
     * button. The type is stored first so later replays use the latest one even if the views were
     * not ready.
     */
    private void bindBottomStatus(int bottomType) {
        mBottomType = bottomType;
        // Layout work runs only while the fragment is attached and the views are bound; the
        // red-point step at the end runs outside this check.
        if (isAdded() && !isDetached() && mPlayPlay != null) {
            if (bottomType > 0) {
                mPlayPlay.setVisibility(View.VISIBLE);
                // Card boxes change the pay card text to "领福袋"; in this installed branch the card
                // stays hidden either way, only the text and widths are set.
                if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                    mPayCard.setVisibility(View.GONE);
                    mPayCardLayout.setVisibility(View.GONE);
                    mPayCard.setText("领福袋");
                    // Width 119 and 248 are passed through sp2px, so the pay card and the play
                    // button share the bar in that ratio on any screen density.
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
                // Without an installed copy, card boxes make the pay card visible next to online
                // play; the download button keeps its 78 width but is hidden below.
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
                // Source type 5 with an unlock price that is not yet paid turns online play into
                // the "N 解锁" button; otherwise the normal text is restored.
                if (mGameDetailBean != null && mGameDetailBean.getSourceType() == 5
                        && mGameDetailBean.getGameUnlockAmount() > 0
                        && !mGameDetailBean.isAlreadyGameUnlock()) {
                    bindUnlockButtonStyle(mGameDetailBean.getGameUnlockAmount());
                } else {
                    resetPlayOnlineButtonStyle();
                }
            }

            // Reserve mode hides every action but mPlayPlay, widens it to 248 and lets
            // bindReserveStatus pick its text and colour from the record.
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
                // Outside reserve mode the same button must be reset, because an earlier reserve
                // bind may have left the grey "已预约" style on it.
                mPlayPlay.setText("开始看");
                mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
                mPlayPlay.setBackgroundResource(R.drawable.play_online_color_bg);
            }
        }
        // The red point shows once per GMT+8 day: onDestroy stores the leave time, and if that
        // time is after today's midnight the dot stays hidden. Example: leaving at 21:00 hides it
        // for the rest of that day; the next morning the stored time is before midnight and the
        // dot and "一键比心" return.
        if (mHasPersonMain) {
            // start of today in GMT+8
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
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
     * Starts a GameAsyncTask that reads the stored download record off the main thread; getFinish
     * stops a second task while one is still pending.
     */
    private void bindCacheStatus() {
        if (!getFinish) {
            return;
        }
        new GameAsyncTask(this).execute(new String[0]);
        getFinish = false;
    }

    /**
     * Rebuilds the quick-reply tags from mCommentHints on the main thread, because loadCommentHint
     * calls it from a network callback. Tapping a tag posts its text as a comment after a 2 s
     * debounce, a login check and CommonUtil.canSpeech.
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
                        // Hint views are appended to mRecommendCommentList, which is cleared first
                        // so that a reload does not add a second row of tags.
                        mRecommendCommentList.removeAllViews();
                        // Margins: the first tag gets 12 on the left, the last 6 left and 12
                        // right, middle tags 6 left. A single hint only takes the first case, so
                        // it gets no right margin.
                        for (int i = 0; i < mCommentHints.size(); i++) {
                            View view = mInflater.inflate(
                                    R.layout.game_comment_hint_tag, mRecommendCommentList, false);
                            TextView tagView = view
                                    .findViewById(R.id.tag);
                            tagView.setText(mCommentHints.get(i));
                            CommonUtil.setStrokeGradientBackground(tagView, (Activity) getContext(),
                                    15, "#00D4D4D4", 2, "#D4D4D4");
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagView.getLayoutParams();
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
                                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 2 * 1000) {
                                        return;
                                    }
                                    mLastClickTime = System.currentTimeMillis();
                                    Runnable speechRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // Posts the tag text as it stands with an empty card
                                            // list; publishComment has its own send debounce.
                                            publishComment(mCommentHints.get(index), new ArrayList<Integer>());
                                        }
                                    };
                                    if (AppTokenUtil.hasLogin()) {
                                        CommonUtil.canSpeech(getActivity(), speechRunnable);
                                    } else {
                                        // Without login the tap only opens login; no comment is
                                        // posted after logging in.
                                        LoginManager.getInstance().loginIn(getActivity(), null);
                                    }
                                }
                            });
                            mRecommendCommentList.addView(view);
                        }
                    } else {
                        mRecommendCommentView.setVisibility(View.GONE);
                    }
                    // Posted so mGameComment has been measured. Fragment 2 is the comments tab;
                    // the try/catch covers teen mode, where index 2 does not exist, or a
                    // scrollable view that is not a RecyclerView.
                    mRecommendCommentView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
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
     * Starts a one-second countdown to endTime in the discount strip. An earlier timer is always
     * cancelled first; nothing starts when less than one whole second remains, because the integer
     * division turns 999 ms into 0.
     */
    private void bindDisCountTime(long endTime) {
        if (mDisCountTimeTimer != null) {
            mDisCountTimeTimer.cancel();
            mDisCountTimeTimer = null;
        }
        if ((endTime - System.currentTimeMillis()) / 1000 <= 0) {
            return;
        }
        mDisCountTimeTimer = new Timer();
        mDisCountTimeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Splits the remaining seconds into days and zero-padded hours, minutes and
                // seconds. Example: 90061 s gives 1 day, 1 h, 1 min, 1 s, shown as
                // "距结束：1天01:01:01".
                long diff = (endTime - System.currentTimeMillis()) / 1000;
                if (diff >= 0) {
                    long second = diff % 60;
                    long minute = (diff / 60) % 60;
                    long hours = (diff / 60 / 60) % 24;
                    long day = diff / 60 / 60 / 24;
                    final StringBuilder builder = new StringBuilder();
                    builder.append("距结束：");
                    builder.append(day + "天");
                    if (hours < 10) {
                        builder.append("0" + hours + ":");
                    } else {
                        builder.append(hours + ":");
                    }
                    if (minute < 10) {
                        builder.append("0" + minute + ":");
                    } else {
                        builder.append(minute + ":");
                    }
                    if (second < 10) {
                        builder.append("0" + second);
                    } else {
                        builder.append(second);
                    }
                    // TimerTask runs on the timer's own thread, so the text is posted to the main
                    // handler and applied only while the fragment is attached.
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached()) {
                                    if (mDiscountTime != null) {
                                        mDiscountTime.setText(builder);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // countdown finished: reload the detail to refresh the price
                    loadGameDetail();
                    if (mDisCountTimeTimer != null) {
                        mDisCountTimeTimer.cancel();
                    }
                }
            }
        }, 0, 1000);

    }

    /**
     * Fills the two rank rows from the record. Row 2 shows up to three guard star avatars and up
     * to three monthly ones with a divider between; if none was added it falls back to one fan
     * card. Row 1 prefers star-light ranks (up to three total plus one weekly) and otherwise shows
     * fans ranks (up to three total plus three weekly).
     */
    private void bindFansRankView() {
        if (mGameDetailBean != null) {
            // Both rows are cleared first because bindView runs on every data arrival.
            mFansRankItemLayout1.removeAllViews();
            mFansRankItemLayout2.removeAllViews();
            List<GameDetailBean.DataBean.StarRankBean> starRank = mGameDetailBean.getGuardStarRank();
            List<GameDetailBean.DataBean.StarRankBean> monthStarRank = mGameDetailBean.getGuardStarMonthRank();
            List<GameDetailBean.DataBean.FansRankBean> FansRank = mGameDetailBean.getFansRank();
            if ((starRank != null && starRank.size() > 0) || (monthStarRank != null && monthStarRank.size() > 0) || (FansRank != null && FansRank.size() > 0)) {
                mFansRankView2.setVisibility(View.VISIBLE);
                int starSize = 0;
                if (starRank != null && starRank.size() > 0) {
                    for (int i = 0; i < starRank.size(); i++) {
                        // The limit counts list positions, not added icons, so a null entry among
                        // the first three leaves fewer than three avatars.
                        if (i < 3) {
                            GameDetailBean.DataBean.StarRankBean starRankBean = starRank.get(i);
                            if (starRankBean != null) {
                                FansUserIconView fansUserIconView = new FansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                fansUserIconView.setLayoutParams(layoutParams);
                                fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                mFansRankItemLayout2.addView(fansUserIconView);
                                starSize++;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // The thin divider is drawn only when both the total and the monthly list have
                // entries.
                if (starRank != null && starRank.size() > 0 && monthStarRank != null && monthStarRank.size() > 0) {
                    View view1 = new View(getActivity());
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                    layoutParams1.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                    layoutParams1.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                    layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                    view1.setBackgroundColor(Color.parseColor("#DFDFDF"));
                    view1.setLayoutParams(layoutParams1);
                    mFansRankItemLayout2.addView(view1);
                }

                if (monthStarRank != null && monthStarRank.size() > 0) {
                    for (int i = 0; i < monthStarRank.size(); i++) {
                        if (i < 3) {
                            GameDetailBean.DataBean.StarRankBean starRankBean = monthStarRank.get(i);
                            if (starRankBean != null) {
                                FansUserIconView fansUserIconView = new FansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                fansUserIconView.setLayoutParams(layoutParams);
                                fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                mFansRankItemLayout2.addView(fansUserIconView);
                                starSize++;
                            }
                        } else {
                            break;
                        }
                    }
                }

                // starSize is 0 when neither star list added an avatar; row 2 then gives way to
                // the single-card view built from the first fans rank entry.
                if (starSize <= 0) {
                    mFansRankView2.setVisibility(View.GONE);
                    mFansRankView3.setVisibility(View.VISIBLE);
                    for (int i = 0; i < FansRank.size(); i++) {
                        if (i < 1) {
                            GameDetailBean.DataBean.FansRankBean fansRankBean = FansRank.get(i);
                            if (fansRankBean != null) {
                                CommonUtil.setGradientBackground(mFansRankView3Bg, getActivity(), 20, "#FFC772");
                                ImageLoadManager.getInstance().loadUserCircleImage(getActivity(), fansRankBean.getAvatar(), mFansRankIcon1);
                                mUserName1.setText(fansRankBean.getUserName());
                                mFnasRankTitle3.setText(fansRankBean.getFanTitle());
                            }
                        } else {
                            break;
                        }
                    }
                }
            } else {
                mFansRankView2.setVisibility(View.GONE);
            }
            if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) || (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
                mFansRankView1.setVisibility(View.VISIBLE);
                mFansRankTotalLayout.setVisibility(View.VISIBLE);
                mFansRankTitle1.setText("星光榜");
                if ((mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) || (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0)) {
                    mFansRankView1.setVisibility(View.VISIBLE);
                    mFansRankTotalLayout.setVisibility(View.VISIBLE);
                    if (mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0) {
                        for (int i = 0; i < mGameDetailBean.getStarLightRank().size(); i++) {
                            if (i < 3) {
                                GameDetailBean.DataBean.FansRankBean starRankBean = mGameDetailBean.getStarLightRank().get(i);
                                if (starRankBean != null) {
                                    // The first star-light entry uses a wider 41 by 28 view; the
                                    // rest use 28 by 28 icons with a 3 right margin.
                                    if (i == 0) {
                                        TongrenFirstFansUserIconView fansUserIconView = new TongrenFirstFansUserIconView(getActivity());
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 41), CommonUtil.sp2px(getActivity(), 28));
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                                        fansUserIconView.setLayoutParams(layoutParams);
                                        fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                        mFansRankItemLayout1.addView(fansUserIconView);
                                    } else {
                                        TongrenFansUserIconView fansUserIconView = new TongrenFansUserIconView(getActivity());
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                        fansUserIconView.setLayoutParams(layoutParams);
                                        fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                        mFansRankItemLayout1.addView(fansUserIconView);
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    }

                    if (mGameDetailBean.getStarLightRank() != null && mGameDetailBean.getStarLightRank().size() > 0 && mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0) {
                        View view2 = new View(getActivity());
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 24));
                        layoutParams2.rightMargin = CommonUtil.sp2px(getActivity(), 8);
                        layoutParams2.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
                        view2.setBackgroundColor(Color.parseColor("#AFADB0"));
                        view2.setLayoutParams(layoutParams2);
                        mFansRankItemLayout1.addView(view2);
                    }

                    if (mGameDetailBean.getWeekStarLightRank() != null && mGameDetailBean.getWeekStarLightRank().size() > 0) {
                        for (int i = 0; i < mGameDetailBean.getWeekStarLightRank().size(); i++) {
                            // Only the first weekly star-light entry is shown, after the divider.
                            if (i < 1) {
                                GameDetailBean.DataBean.FansRankBean starRankBean = mGameDetailBean.getWeekStarLightRank().get(i);
                                if (starRankBean != null) {
                                    TongrenFansUserIconView fansUserIconView = new TongrenFansUserIconView(getActivity());
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                    fansUserIconView.setLayoutParams(layoutParams);
                                    fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                    mFansRankItemLayout1.addView(fansUserIconView);
                                }
                            } else {
                                break;
                            }
                        }
                    }
                } else {
                    mFansRankView1.setVisibility(View.GONE);
                    mFansRankTotalLayout.setVisibility(View.GONE);
                }
            } else if ((mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) || (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0)) {
                mFansRankView1.setVisibility(View.VISIBLE);
                mFansRankTotalLayout.setVisibility(View.VISIBLE);
                if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) {
                    for (int i = 0; i < mGameDetailBean.getFansRank().size(); i++) {
                        if (i < 3) {
                            GameDetailBean.DataBean.FansRankBean starRankBean = mGameDetailBean.getFansRank().get(i);
                            if (starRankBean != null) {
                                FansUserIconView fansUserIconView = new FansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                fansUserIconView.setLayoutParams(layoutParams);
                                fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                mFansRankItemLayout1.addView(fansUserIconView);
                            }
                        } else {
                            break;
                        }
                    }
                }

                if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0 && mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                    View view2 = new View(getActivity());
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                    layoutParams2.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                    layoutParams2.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                    layoutParams2.gravity = Gravity.CENTER_VERTICAL;
                    view2.setBackgroundColor(Color.parseColor("#DFDFDF"));
                    view2.setLayoutParams(layoutParams2);
                    mFansRankItemLayout1.addView(view2);
                }

                if (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                    for (int i = 0; i < mGameDetailBean.getWeekFansRank().size(); i++) {
                        if (i < 3) {
                            GameDetailBean.DataBean.FansRankBean starRankBean = mGameDetailBean.getWeekFansRank().get(i);
                            if (starRankBean != null) {
                                FansUserIconView fansUserIconView = new FansUserIconView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 28), CommonUtil.sp2px(getActivity(), 28));
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                                fansUserIconView.setLayoutParams(layoutParams);
                                fansUserIconView.bindView(starRankBean.getAvatar(), i + 1);
                                mFansRankItemLayout1.addView(fansUserIconView);
                            }
                        } else {
                            break;
                        }
                    }
                }
            } else {
                mFansRankView1.setVisibility(View.GONE);
                mFansRankTotalLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the cover carousel once. The flag is set before the early return, so a record without
     * images is not retried on later binds.
     */
    private void bindHeaderView() {
        mHadBindHeaderCover = true;
        initCoverViewPager();
        if (mCoverViewSrcList.size() < 1) {
            return;
        }
        mGameCoverViewPager.setAdapter(mCoverPagerAdapter);
        mCoverPagerAdapter.notifyDataSetChanged();
        mGameCoverViewPager.setOffscreenPageLimit(1);
        // start in the middle of the virtual page range so the pager can loop both ways
        int index = 0;
        // Example: 4 views start at page 2000; 2000 % 4 == 0, so the first image is shown and
        // about 2000 pages lie on each side.
        if (mCoverViewList.size() > 1) {
            index = mCoverViewList.size() * 500;
        }
        mGameCoverViewPager.setCurrentItem(index);
        mGameCoverPosition.setText("1/" + mCoverImgNumber);
        // Every view gets its image now, since CoverPagerAdapter reuses the same views instead of
        // creating them per page.
        for (int i = 0; i < mCoverViewList.size(); i++) {
            showImage(mCoverViewList.get(i), i);
        }
        if (mCoverViewList.size() > 1) {
            mGameCoverPosition.setVisibility(View.VISIBLE);
        } else {
            mGameCoverPosition.setVisibility(View.GONE);
        }
        mGameCoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the virtual page to a view, then to a real image. Example with two images
                // doubled to four views: page 2003 gives 3, then 3 % 2 == 1, shown as "2/2".
                position = position % mCoverViewList.size();
                if (position < mCoverViewList.size()) {
                    if (mCoverImgNumber > 0) {
                        position = position % mCoverImgNumber;
                    }
                    mGameCoverPosition.setText((position + 1) + "/" + mCoverImgNumber);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                // disable pull-to-refresh while the pager is being dragged
                if (state == 1) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (state == 2) {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });
        CommonUtil.setGradientBackground(mGameCoverPosition, getActivity(), 10, "#80000000");
    }

    /**
     * 1 means reserved: grey "已预约"; any other value shows the pink "立即预约".
     */
    private void bindReserveStatus(int status) {
        if (status == 1) {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20, "#F5F5F5");
            mPlayPlay.setText("已预约");
            mPlayPlay.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20, "#FF7CC0");
            mPlayPlay.setText("立即预约");
            mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Shows the studio block only when a studio name exists; the badge's bottom tip opens the
     * studio help page, guarded by CommonUtil.isClickQuickly against double taps.
     */
    private void bindStudioInfo(){
        if(mGameDetailBean == null || mStudioLayout == null){
            return;
        }
        if(!TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
            mStudioLayout.setVisibility(View.VISIBLE);
            mStudioName.setText(mGameDetailBean.getStudioName());
            mStudioIcon.bindView(mGameDetailBean.getStudioLogo(), mGameDetailBean.getStudioLvImg(), 0);
            mStudioIcon.setBottomTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(CommonUtil.isClickQuickly()){
                        return;
                    }
                    String url = "http://help.example/appHelp/studioIntroduce.html";
                    BaseFragment baseFragment = new H5PageFragment(CommonUtil.checkUrl(url), true);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getActivity(), baseFragment);
                }
            });
        } else {
            mStudioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tag row in a fixed order: recommend reason, "预约中", current status, "独家", "完结",
     * "连载中", "签约", "全屏". Most tags open ClassifyFragment with one CategoriesBean whose name is the
     * filter field, id the label and key the value; teen mode blocks those clicks with a toast.
     */
    private void bindTag(){
        if(!isAdded() || isDetached()){
            return;
        }
        if(mGameTagLayout == null || mGameDetailBean == null){
            return;
        }
        // Cleared first because bindView can run several times per page.
        mGameTagLayout.removeAllViews();
        if(!TextUtils.isEmpty(mGameDetailBean.getRecommendReasonName())) {
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText(mGameDetailBean.getRecommendReasonName());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("recommendReason");
                    // The recommend tag filters by the numeric reason id as key and its name as
                    // label.
                    categoriesBean.setId(mGameDetailBean.getRecommendReasonName());
                    categoriesBean.setKey(String.valueOf(mGameDetailBean.getRecommendReason()));
                    List<GameDetailBean.DataBean.CategoriesBean> categoriesBeans = new ArrayList<>();
                    categoriesBeans.add(categoriesBean);
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }

        // Reserve mode adds a tag that cannot be clicked.
        if(mReserve == 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("预约中");
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        if(!TextUtils.isEmpty(mGameDetailBean.getCurrentStatusName())) {
            // Inflated without a parent, so the layout's own layout_ values are dropped and
            // addView gives it LinearLayout defaults; the cast after addView still works.
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, null, false);
            tag.setText(mGameDetailBean.getCurrentStatusName());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        if(mGameDetailBean.getIsExclusive() == 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("独家");
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        if(mGameDetailBean.getIsFinish() == 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("完结");
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        // "连载中" appears only for works that are neither finished nor in reserve mode, and it
        // cannot be clicked.
        if(mGameDetailBean.getIsFinish() != 1 && mReserve != 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("连载中");
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        if(mGameDetailBean.getIsContract() == 1){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("签约");
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
        // Adapt mode 2 marks a full-screen work and filters with key "2".
        if(mGameDetailBean.getAdaptMode() == 2){
            final TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout, false);
            tag.setText("全屏");
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    BaseFragment baseFragment = new ClassifyFragment(categoriesBeans, 0);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
            });
            mGameTagLayout.addView(tag);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2, "#F3F3F5");
        }
    }

    /**
     * Hides the plain play text and shows the unlock price, e.g. 30 becomes "30 解锁".
     */
    private void bindUnlockButtonStyle(int num) {
        mPlayOnlineText.setVisibility(View.GONE);
        mPlayOnlineUnlockText.setText(num + " 解锁");
        mPlayOnlineUnlockLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Copies mGameDetailBean into every header and bottom view. It returns early until data
     * exists, the tab views are bound and an activity is attached; otherwise it binds the carousel
     * once, discounts, counts, ranks, banner, titles, tags, studio and the download state, and
     * schedules the placeholder removal and the detail tab load.
     */
    private void bindView() {
        if (!isBindPending) {
            isBindPending = true;
            String text = "作品预览";
            A13LogManager.getInstance().gameModuleShow(mGameId,"0",text);
        }
        if (mGameDetailBean == null) {
            return;
        }
        if (mTabCommentNum == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (!mHadBindHeaderCover) {
            bindHeaderView();
        }

        // The goods panel shows when the game discount comes with goods info or any goods are
        // discounted.
        if (mGameDetailBean.getDiscountV1Info() != null) {
            if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1
                    || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                mGoodsDiscountPanel.setVisibility(View.VISIBLE);
            } else {
                mGoodsDiscountPanel.setVisibility(View.GONE);
            }
            if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1) {
                // Discounts are fractions: 0.75 becomes 7.5 and "全场7.5折". The red span starts at
                // index 4, right after the four characters of "限时特惠", and covers the discount
                // text.
                String discount25 = "全场" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount()*10) + "折";
                SpannableString spannableString = new SpannableString("限时特惠" + discount25);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                        Color.parseColor("#F73750"));
                spannableString.setSpan(foregroundColorSpan1, 4, 4 + discount25.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip2.setText(spannableString);

                // "%.0f" rounds half up, so 0.75 gives "8折" here while the tip above says 7.5; the
                // doubled size covers every character except the trailing "折".
                String tempNum = String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getGameDiscount()*10);
                SpannableString spannableString1 = new SpannableString(tempNum);
                RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(2f);
                spannableString1.setSpan(sizeSpan1, 0, tempNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip1.setText(spannableString1);
            } else if (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0.0f  && mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                String discount25 = "全场" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount()*10) + "折";
                SpannableString spannableString = new SpannableString("限时特惠" + discount25);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                        Color.parseColor("#F73750"));
                spannableString.setSpan(foregroundColorSpan1, 4, 4 + discount25.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip2.setText(spannableString);

                String tempNum = String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getGameDiscount()*10);
                SpannableString spannableString1 = new SpannableString(tempNum);
                RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(2f);
                spannableString1.setSpan(sizeSpan1, 0, tempNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip1.setText(spannableString1);
            } else if (mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                String discount25 = "低至" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount()*10) + "折";
                SpannableString spannableString = new SpannableString("限时特惠" + discount25);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(
                        Color.parseColor("#F73750"));
                spannableString.setSpan(foregroundColorSpan1, 4, 4 + discount25.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip2.setText(spannableString);

                String tempNum = String.format("%.0f折", mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount()*10);
                SpannableString spannableString1 = new SpannableString(tempNum);
                RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(2f);
                spannableString1.setSpan(sizeSpan1, 0, tempNum.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountTip1.setText(spannableString1);
            }

            // The buy button is only ever made visible here; nothing in this method hides it
            // again.
            if (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1
                    || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                mBuyGoodsBtn.setVisibility(View.VISIBLE);
            }
        }

        if (mGameDetailBean.getIsOnlineRisky() == 1
                && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
            mLlReservationTips.setVisibility(View.VISIBLE);
            mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
        } else {
            mLlReservationTips.setVisibility(View.GONE);
        }

        mVideoFullView = mFrameLayout;

        mTabCommentNum.setText(CommonUtil.buildNum(mGameDetailBean.getCommentCount()));
        mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount()));

        // The detail tab is loaded 40 ms later with the pending refresh type, which is then reset
        // to 0 so a later bind does a normal load.
        if (mRefreshType >= 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && mGameDetailBottomFragment != null) {
                        mGameDetailBottomFragment.loadData(mGameDetailBean, mRefreshType);
                        mRefreshType = 0;
                    }
                }
            }, 40);
        }

        // Uses the banner stored by loadGameDetailActivity, possibly from an earlier page, and
        // binds it without logging a show.
        mBannerBean = PreloadUtils.sGameDeatilBannerBean;

        bindFansRankView();
        bindActivity10(mBannerBean, 0);

        String coverUrl = mGameDetailBean.getCover();
        // The animated cover is used only when the record has one and AppConfig.sUseCoverGif is
        // on.
        if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
            coverUrl = mGameDetailBean.getCoverGif();
        }
        ImageLoadManager.getInstance().loadGameCover(0, this, coverUrl, mGameCoverMask);
        ImageLoadManager.getInstance().loadGameCover(2, this, mGameDetailBean.getCover(), mGameImage1);

        // After one second the placeholder cover is detached and the field nulled, so later binds
        // skip it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                if (mGameCoverMask != null) {
                    mGameCoverMask.setImageDrawable(null);
                    ViewGroup group = (ViewGroup) mGameCoverMask.getParent();
                    if (group != null) {
                        group.removeView(mGameCoverMask);
                    }
                    mGameCoverMask = null;
                }
            }
        }, 1000);


        String text = mGameDetailBean.getGameName();
        mTitleText.setText(text);
        mGameNameText = text;
        mGameName.setText(text);
        CommonUtil.boldText(mGameName);
        mGameName.setMText(text);
        mGameName.setTextSize(20);
        mGameName.setTextColor(Color.parseColor("#000000"));
        mGameName.invalidate();

        // An empty subtitle hides the view; a non-empty one only sets the text and leaves the
        // visibility as it was.
        if (TextUtils.isEmpty(mGameDetailBean.getSubtitle())) {
            mGameSubTitle.setVisibility(View.GONE);
        } else {
            mGameSubTitle.setText(mGameDetailBean.getSubtitle());
        }

        if (mReserve == 1) {
            mGamaNumLayout.setVisibility(View.VISIBLE);
            mUpdateLayout.setVisibility(View.GONE);

        } else {
            mUpdateLayout.setVisibility(View.VISIBLE);
            mGamaNumLayout.setVisibility(View.VISIBLE);
        }
        // The header strip prefers the whole-game discount and its end time; only without it does
        // it show "部分商品低至" with the goods end time. No discount clears the strip and stops the
        // countdown.
        if ((mGameDetailBean.getDiscountV1Info() != null
                && (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0.0f || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f))) {
            mDiscountLayout.setVisibility(View.VISIBLE);
            mDiscountLayout.setBackgroundResource(R.drawable.game_detail_discount_bg);
            mDiscountIcon.setImageResource(R.drawable.game_detail_discount_icon);
            String discount = "";
            if (mGameDetailBean.getDiscountV1Info().getGameDiscount() > 0.0f) {
                discount = "限时" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getGameDiscount()* 10) + "折";
                bindDisCountTime(mGameDetailBean.getDiscountV1Info().getGameDiscountEndTime());
            } else if (mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0.0f) {
                discount = "部分商品低至" + new DecimalFormat("#.#").format(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount()* 10) + "折";
                bindDisCountTime(mGameDetailBean.getDiscountV1Info().getMinGoodsDiscountEndTime());
            }
            mDiscountInfo.setText(discount);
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

        bindTag();

        bindStudioInfo();

        bindCacheStatus();

        mTopGameNum.setText(CommonUtil.buildNum(mGameDetailBean.getWordCount()));
        mPopularity.setText(CommonUtil.buildNum(mGameDetailBean.getPopularity()));
        mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
        mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
        mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        // Like and favorite colours come from the server flags, overriding any local toggles made
        // before this bind.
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
     * Toggles the favorite through UserCollectManager and updates the icon and both counters only
     * after the server confirms. type 1 is the post-login path: it only adds a favorite and sends
     * its own tracker event, since the click path tracks the other cases.
     */
    private void bottomCollect(final int type) {
        if (mGameDetailBean == null) {
            return;
        }
        // The direction is fixed when the request starts, so the success runnable applies it even
        // if another update changed the flag in between.
        final boolean collect = !mGameDetailBean.isIsFavorite();
        // type 为 1 时只处理收藏，不处理取消收藏
        if (!collect && type == 1) {
            return;
        }
        mGameCollectRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcCollect == null) {
                    return;
                }
                if (mCollectNum == null) {
                    return;
                }
                if (mGameDetailBean == null) {
                    return;
                }
                if (collect) {
                    if (type == 1) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("itemId", mGameId + "");
                        params.put("itemType","GAME");
                        params.put("scene","game_detail");
                        params.put("type","0");
                        LofterTracker.trackEventMap("game-collect",params);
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
        // Failures are ignored, leaving the icon and counts as they were.
        UserCollectManager.getInstance().userCollect("", getActivity(), 2, collect, mGameId, new UserCollectManager.UserFavoriteListener() {
            @Override
            public void success(String data) {
                if (mHandler != null && mGameCollectRunnable != null) {
                    mHandler.post(mGameCollectRunnable);
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Cancels a pending show and the 15 s cancelable switch, then dismisses the processing dialog
     * 400 ms later.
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
     * Closes the inline comment editor and restores the page: keyboard and emoji panel hidden,
     * overlay removed, helper destroyed, swipe margin, status bar spacer and immersion restored.
     * Clicking the comment tab afterwards reloads and re-selects the comments. Errors are
     * swallowed.
     */
    private void disMissEditView() {
        try {
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            // Nulling the helper marks the editor closed for doBack, which needs both the view and
            // the helper.
            mCommentEditViewUtil = null;
            FragmentActivity activity = getActivity();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(true);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout
                        .getLayoutParams();
                layoutParams.topMargin = 0;
                mSwipeRefreshLayout.setLayoutParams(layoutParams);
                status_bar_fix
                        .setLayoutParams(new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, SystemConfig
                                .getStatusHeight(getActivity())));
            }
            if (null != activity) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.9f).init();
            }
            // Triggers the comment tab click, which calls needLoadData and selects tab 2.
            mTabCommentLayout.callOnClick();
            if (mEditComment != null && mEditComment.getVisibility() == View.INVISIBLE) {
                mEditComment.setVisibility(View.VISIBLE);
            }
            if (mRecommendCommentView != null && mRecommendCommentView.getVisibility() == View.INVISIBLE) {
                mRecommendCommentView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Slides the activity entry in or out over 400 ms by its own width; fillAfter keeps it at the
     * end position and clickability follows the state. The state is stored even when the entry is
     * not visible, so a hidden entry never plays a pending animation later.
     */
    private void doActEntryAni(boolean show) {
        if (show) {
            if (mActEntryIn == show) {
                return;
            }
            if (mActEntryLayout != null && mActEntryLayout.getVisibility() == View.VISIBLE) {
                mActEntryLayout.setClickable(true);
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(400);
                translateAnimation.setRepeatMode(Animation.REVERSE);
                translateAnimation.setRepeatCount(0);
                translateAnimation.setInterpolator(new LinearInterpolator());
                translateAnimation.setFillAfter(true);
                mActEntryLayout.startAnimation(translateAnimation);
            }
        } else {
            if (mActEntryIn == show) {
                return;
            }
            if (mActEntryLayout != null && mActEntryLayout.getVisibility() == View.VISIBLE) {
                mActEntryLayout.setClickable(false);
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(400);
                translateAnimation.setRepeatMode(Animation.REVERSE);
                translateAnimation.setRepeatCount(0);
                translateAnimation.setInterpolator(new LinearInterpolator());
                translateAnimation.setFillAfter(true);
                mActEntryLayout.startAnimation(translateAnimation);
            }
        }
        mActEntryIn = show;
    }

    /**
     * Toggles the like. It first builds four runnables: like (state, pop animation, count + 1,
     * then the selected icon 200 ms later) and unlike (state, count − 1, then the grey icon at
     * once). The server call picks one by the current flag and posts it only on success; failures
     * toast.
     */
    private void bottomLike(int type) {
        mGameLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike == null || mLikeNum == null || mTopLikeNum == null) {
                    return;
                }
                mGameDetailBean.setIsLike(true);
                mIcLike.setAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.like_animation_show));
                mGameDetailBean
                        .setRevisedLikeCount(mGameDetailBean.getRevisedLikeCount() + 1);
                mLikeNum
                        .setText(CommonUtil.buildNum(mGameDetailBean
                                .getRevisedLikeCount()));
                mTopLikeNum
                        .setText(CommonUtil.buildNum(mGameDetailBean
                                .getRevisedLikeCount()));
                if (mHandler != null && mGameAnimationLikeRunnable != null) {
                    mHandler.postDelayed(mGameAnimationLikeRunnable, 200);
                }
            }
        };
        mGameUnLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike == null || mLikeNum == null || mTopLikeNum == null) {
                    return;
                }
                mGameDetailBean.setIsLike(false);
                mGameDetailBean
                        .setRevisedLikeCount(mGameDetailBean.getRevisedLikeCount() - 1);
                mLikeNum
                        .setText(CommonUtil.buildNum(mGameDetailBean
                                .getRevisedLikeCount()));
                mTopLikeNum
                        .setText(CommonUtil.buildNum(mGameDetailBean
                                .getRevisedLikeCount()));

                if (mHandler != null && mGameAnimationUnLikeRunnable != null) {
                    mHandler.post(mGameAnimationUnLikeRunnable);
                }
            }
        };
        mGameAnimationLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike == null || mLikeNum == null || mTopLikeNum == null) {
                    return;
                }
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(
                        R.color.main_theme_color));
            }
        };
        mGameAnimationUnLikeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIcLike == null || mLikeNum == null || mTopLikeNum == null) {
                    return;
                }
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources()
                        .getColor(R.color.text_color_99));
            }
        };

        // type 1 is the post-login path, which only likes; an already liked work is left as is.
        if (mGameDetailBean == null || (mGameDetailBean.isIsLike() && type == 1)) {
            return;
        }
        if (mGameDetailBean != null && !mGameDetailBean.isIsLike()) {
            HashMap<String, String> likeParams = new HashMap<>();
            likeParams.put("itemId", "" + mGameId);
            likeParams.put("itemType", "GAME");
            likeParams.put("scene", "game_detail");
            LofterTracker.trackEventMap("game-like", likeParams);

            UserLikeManager.getInstance().userLike("", getActivity(), 2, true, mGameId,
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            if (mHandler != null && mGameLikeRunnable != null) {
                                mHandler.post(mGameLikeRunnable);
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            ToastUtil.getInstance().toast(msg);
                        }
                    });

        } else {
            HashMap<String, String> unlikeParams = new HashMap<>();
            unlikeParams.put("itemId", "" + mGameId);
            unlikeParams.put("itemType", "GAME");
            unlikeParams.put("scene", "game_detail");
            LofterTracker.trackEventMap("game-like-cancel", unlikeParams);
            UserLikeManager.getInstance().userLike("", getActivity(), 2, false, mGameId,
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            if (mHandler != null && mGameUnLikeRunnable != null) {
                                mHandler.post(mGameUnLikeRunnable);
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            ToastUtil.getInstance().toast(msg);
                        }
                    });

        }
    }

    /**
     * Checks with the server whether this app version may launch the game, then starts
     * MainUnityActivity with the game id, tokens, orientation and network type. The overlay is
     * shown first; any failure or an upgrade prompt hides it at once, a logged-in launch hides it
     * after 10 s.
     */
    private void checkVersion() {
        showLoadingDialog("作品加载中");
        PackageManager manager = getActivity().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            mAppVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty version name is kept as an empty string, which makes the check below ask for an
        // upgrade.
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = "";
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("platform", String.valueOf(2));
        param.put("channel", AppConfig.APP_CHANNEL);
        L.error("channel:", AppConfig.APP_CHANNEL);
        param.put("version", mAppVersion);
        param.put("signatures", com.netease.avg.sdk.util.CommonUtil.getSHA1(getActivity()));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/app/version", param, new ResultCallback<AppVersionBean>() {
            @Override
            public void onResponse(AppVersionBean response) {
                if (response != null && response.getData() != null) {
                    // The reply also carries teen mode settings, applied here before the version
                    // decision.
                    AVG.setTeenStatus(response.getData().getTeenStatus(), response.getData().getTeenLockTip(), 0);
                    AVG.sShowTeenDialog = response.getData().getShowTeenSlide();
                    if (response.getData().getApp() != null) {
                        try {
                            if (TextUtils.isEmpty(mAppVersion) || TextUtils.isEmpty(response.getData().getApp().getVersion())) {
                                ToastUtil.getInstance().toast("请升级版本");
                                dismissLoadingDialog(false);
                                return;
                            }
                            // CommonUtil.lessVer returning true for the local and server versions
                            // is treated as "upgrade needed".
                            boolean needUpgrade = CommonUtil.lessVer(mAppVersion, response.getData().getApp().getVersion());
                            if (needUpgrade) {
                                ToastUtil.getInstance().toast("请升级版本");
                                dismissLoadingDialog(false);
                            } else {
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (AppTokenUtil.hasLogin()) {
                                                Intent intent = new Intent();
                                                intent.setClass(getContext(), MainUnityActivity.class);
                                                intent.putExtra("extra_game_id", mGameId);
                                                intent.putExtra("extra_csrf_token", TextInfoUtil.getCsrfToken());
                                                intent.putExtra("extra_a13_token", TextInfoUtil.getA13Token());
                                                intent.putExtra("extra_token", TextInfoUtil.getToken());
                                                intent.putExtra("extra_orientation", mGameDetailBean.getOrientationMode());
                                                intent.putExtra("extra_net_type", MainActivity.mNetType);
                                                getActivity().startActivity(intent);
                                                // The launch path hides the overlay 10 s later
                                                // instead of at once.
                                                dismissLoadingDialog(true);
                                            } else {
                                                // Without login the launch waits for login; the
                                                // overlay is hidden now and does not return for that
                                                // launch.
                                                LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent();
                                                        intent.setClass(getContext(), MainUnityActivity.class);
                                                        intent.putExtra("extra_game_id", mGameId);
                                                        intent.putExtra("extra_csrf_token", TextInfoUtil.getCsrfToken());
                                                        intent.putExtra("extra_a13_token", TextInfoUtil.getA13Token());
                                                        intent.putExtra("extra_token", TextInfoUtil.getToken());
                                                        intent.putExtra("extra_orientation", mGameDetailBean.getOrientationMode());
                                                        intent.putExtra("extra_net_type", MainActivity.mNetType);
                                                        getActivity().startActivity(intent);
                                                    }
                                                });
                                                dismissLoadingDialog(false);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            dismissLoadingDialog(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                dismissLoadingDialog(false);
            }
        });
    }
    /**
     * Starts, pauses or resumes the download of this game; called on a worker thread by the
     * download click. No stored record: add one with the latest version, or fetch the config first
     * if the version is unknown. A record with a feature version that is not installed, or
     * installed but not older: resume states 4 and 7, pause states 1, 5 and 6. Otherwise add again
     * with the new version.
     */
    private void downLoadGame() {
        DBCacheManager.getInstance().deleteAvgNetease();
        // Shows the processing dialog through mHandler, which is safe from this worker thread, and
        // arms the 15 s cancel switch.
        showDialog();
        final GameConfigBean gameConfigBean = DBCacheManager.getInstance().getGameConfigBean(mGameId);
        String coverImage;
        if (gameConfigBean == null) {
            // Adding directly needs the download service, the record and a version above 0;
            // otherwise loadGameConfig(true) fetches the config and adds the game when it arrives.
            if (DownLoadService.getDownLoadManager() != null && mGameDetailBean != null && mGameVersion > 0) {
                coverImage = mGameDetailBean
                        .getCover();
                if (!TextUtils.isEmpty(mGameDetailBean
                        .getCoverGif()) && AppConfig.sUseCoverGif) {
                    coverImage = mGameDetailBean.getCoverGif();
                }
                DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(), mGameVersion,
                        mGameDetailBean.getGameName(), coverImage, 0, mOperateListener, true);
            } else {
                loadGameConfig(true, null);
            }
        } else if (gameConfigBean.getFeatureVersion() != 0 && (gameConfigBean.status != 2 || mGameVersion <= gameConfigBean.gameVersion)) {
            // Status codes of the stored game config decide whether to resume or stop the download
            switch (gameConfigBean.getStatus()) {
                // 4 is shown as "已暂停" and 7 as "等待中" in bindCacheStatus; both resume with the
                // stored version.
                case 4:
                case 7:
                    if (DownLoadService.getDownLoadManager() != null) {
                        DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean
                                        .getId(), gameConfigBean.gameVersion,
                                mGameDetailBean.getGameName(), mGameDetailBean
                                        .getCover(), 0, mOperateListener, true);
                    } else {
                        if (mOperateListener != null) {
                            mOperateListener.finish();
                        }
                        ToastUtil.getInstance().toast("服务异常，请稍后重试");
                    }
                    break;
                // 1, 5 and 6 are shown as "下载中"; a tap stops the download with state 4 on its own
                // thread.
                case 1:
                case 5:
                case 6:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (DownLoadService.getDownLoadManager() != null) {
                                DownLoadService.getDownLoadManager().stopGameDownload((int) gameConfigBean.gameId,
                                        4, mOperateListener, 0);
                            } else {
                                if (mOperateListener != null) {
                                    mOperateListener.finish();
                                }
                                ToastUtil.getInstance().toast("服务异常，请稍后重试");
                            }
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        } else {
            // Reached for records without a feature version and for installed copies older than
            // mGameVersion; the last argument 1 differs from the 0 used for a new record.
            coverImage = mGameDetailBean
                    .getCover();
            if (!TextUtils.isEmpty(mGameDetailBean
                    .getCoverGif()) && AppConfig.sUseCoverGif) {
                coverImage = mGameDetailBean.getCoverGif();
            }
            if (DownLoadService.getDownLoadManager() != null) {
                DownLoadService.getDownLoadManager().addGameInfoToDB((int) gameConfigBean.gameId,
                        mGameVersion, mGameDetailBean.getGameName(), coverImage, 1, mOperateListener, true);
            } else {
                mOperateListener.finish();
                ToastUtil.getInstance().toast("服务异常，请稍后重试");
            }
        }
    }

    /**
     * Applies a detail response. Code 200000 stores the record, copies reserve, description,
     * comment count and author into fields and posts the bind runnable. 505103 shows the sold-out
     * dialog (server message or a default) whose OK pops the page. Any other result shows the
     * empty view with the server message when there is one.
     */
    private void gameDetailArrived(GameDetailBean response) {
        if (response != null && response.getData() != null && response.getState() != null && response.getState()
                .getCode() == 200000) {
            mGameDetailBean = response.getData();
            sCurrentGameDetailBean = mGameDetailBean;
            mReserve = mGameDetailBean.getReserve();
            mGameDesc = mGameDetailBean.getDescription();
            mGameCommentNum = mGameDetailBean.getCommentCount();
            mAuthorId = mGameDetailBean.getAuthorId();
            // The comments tab may already exist from initData, so it receives the author id here;
            // a 0 id is not passed on.
            if (mGameCommentsFragment != null && mAuthorId != 0) {
                mGameCommentsFragment.setAuthorId(mAuthorId);
            }
            if (mHandler != null && mBindViewRunnable != null) {
                mHandler.post(mBindViewRunnable);
            }
        } else {
            if (response != null && response.getState() != null && response.getState()
                    .getCode() == 505103) {
                mShowEmpty = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        StringBuilder stringBuilder = null;
                        if (!TextUtils.isEmpty(response
                                .getState().getMessage())) {
                            stringBuilder = new StringBuilder(response
                                    .getState().getMessage());
                        } else {
                            stringBuilder = new StringBuilder("该内容已失效，无法访问");
                        }
                        mWorksSoldOutDialog = new WorksSoldOutDialog(getActivity(), new WorksSoldOutDialog.ClickListener() {
                            @Override
                            public void ok() {
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        }, stringBuilder.toString());
                        mWorksSoldOutDialog.show();
                        // With a server message the empty view also says "作品已下架"; without one the
                        // second empty style is used.
                        if (!TextUtils.isEmpty(response
                                .getState().getMessage())) {
                            setEmptyText("作品已下架");
                            showEmptyView(true, 0);
                        } else {
                            showEmptyView(true, 1);
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mShowEmpty);
                }
            } else {
                mShowEmpty = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (response != null && response
                                .getState() != null && !TextUtils.isEmpty(response
                                .getState().getMessage())) {
                            setEmptyText(response
                                    .getState().getMessage());
                            showEmptyView(true, 0);
                        } else {
                            showEmptyView(true, 1);
                        }
                    }
                };
                if (mHandler != null) {
                    mHandler.post(mShowEmpty);
                }
            }
        }
    }

    /**
     * Asks the server for a deferred deep link and, when it carries a searchCode parameter, claims
     * the coupon for that code after a login if needed. It only proceeds while the stored
     * first-install flag is at least 2, and writes 2 back.
     */
    private void getSearchCode() {
        if (AppTokenUtil.getFirstInstallDeepLink() < 2) {
            return;
        }
        AppTokenUtil.setFirstInstallDeepLink(2);
        RealDeviceBean bean = new RealDeviceBean();
        RealDeviceBean.ClientInfoBean clientInfoBean = new RealDeviceBean.ClientInfoBean();
        clientInfoBean.setDeviceId(DeviceUtils.getRealDeId());
        clientInfoBean.setTid(DeviceUtils.getDeId(true));
        clientInfoBean.setImei(DeviceUtils.getIMEI());
        String oaid = SdkMgr.getInst().getPropStr("OAID");
        // OAID values that are empty or the literal "unknown" are left out of the request.
        if (!TextUtils.isEmpty(oaid) && !oaid.equals("unknown")) {
            clientInfoBean.setOaid(oaid);
        }
        String msaOaid = SdkMgr.getInst().getPropStr("MSA_OAID");
        if (!TextUtils.isEmpty(msaOaid) && !msaOaid.equals("unknown")) {
            clientInfoBean.setMsaOaid(msaOaid);
        }
        bean.setClientInfo(clientInfoBean);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        String url = "https://api.example/avg-portal-api/deeplink/get";
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<DeepLinkBean>() {
            @Override
            public void onResponse(final DeepLinkBean response) {
                // Only replies whose data string contains "searchCode" are used; the code is read
                // from that string as a URI query parameter.
                if (response != null && !TextUtils.isEmpty(response
                        .getData()) && response.getData().contains("searchCode") && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    Uri newUri = Uri.parse(response
                                            .getData());
                                    String searchCode = newUri.getQueryParameter("searchCode");
                                    getUserCoupon(searchCode);
                                }
                            };
                            if (AppTokenUtil.hasLogin()) {
                                runnable.run();
                            } else {
                                LoginManager.getInstance().loginIn(getActivity(),
                                        runnable);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        });
    }


    /**
     * Requests the first five team chats of this game; an empty or missing list hides the team
     * chat tab. Failures go to loadDataFail.
     */
    private void getTeamChatList() {
        String url = "https://api.example/avg-nim-api/team/" + mGameId;
        HashMap<String, String> param = new HashMap<>();
        param.put("gameId", String.valueOf(mGameId));
        param.put("offset", String.valueOf(0));
        param.put("limit", String.valueOf(5));
        OkHttpManager.getInstance().getAsyn(url, param, new ResultCallback<GameTeamChatBean>() {
            @Override
            public void onResponse(final GameTeamChatBean response) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (response != null && response.getData() != null) {
                                if (response.getData().size() <= 0) {
                                    if (mTeamChatLayout != null && isAdded()) {
                                        mTeamChatLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (mTeamChatLayout != null && isAdded()) {
                                    mTeamChatLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String exception) {
                loadDataFail();
            }
        });
    }

    /**
     * Claims coupons for a search code with a PUT request; when any come back a dialog lists them,
     * and confirming starts the game through whichever play button is visible.
     */
    private void getUserCoupon(String searchCode) {
        final KeySearchReqBean reqBean = new KeySearchReqBean();
        reqBean.setGameId(mGameId);
        reqBean.setCode(searchCode);
        Gson gson = new Gson();
        String json = gson.toJson(reqBean);
        final StringBuilder url = new StringBuilder("https://api.example/avg-portal-api/search-password/receive");

        OkHttpManager.getInstance().putAsyn(url
                .toString(), json, new ResultCallback<KeySearchCouponListBean>() {
            @Override
            public void onResponse(final KeySearchCouponListBean response) {
                if (response != null && response.getData() != null
                        && response.getData().getCoupons() != null
                        && response.getData().getCoupons().size() > 0
                        && mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            KeySearchCouponDialog couponDialog = new KeySearchCouponDialog(getActivity(),
                                    new KeySearchCouponDialog.Callback() {
                                        @Override
                                        public void confirm() {
                                            // Online play wins; mPlayPlay is clicked only when it
                                            // shows "开始看", so the reserve button is never
                                            // triggered from here.
                                            if (mPlayOnline.getVisibility() == View.VISIBLE) {
                                                mPlayOnline.callOnClick();
                                            } else if (mPlayPlay.getVisibility() == View.VISIBLE
                                                    && mPlayPlay.getText().toString().equals("开始看")) {
                                                mPlayPlay.callOnClick();
                                            }
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, response.getData().getCoupons());
                            couponDialog.show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String exception) {
            }
        });
    }

    /**
     * Collects the cover (animated if allowed) plus the comma-separated preview pictures, dropping
     * empty entries, and creates one page view per entry. Example: cover c and "a,,b" give [c, a,
     * b] and mCoverImgNumber 3.
     */
    private void initCoverViewPager() {
        mCoverViewList.clear();
        List<String> imageList = new ArrayList<>();
        mCoverViewSrcList.clear();
        if (mGameDetailBean != null) {
            String coverImage = mGameDetailBean.getCover();
            if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                coverImage = mGameDetailBean.getCoverGif();
            }
            if (!TextUtils.isEmpty(coverImage)) {
                imageList.add(coverImage);
            }
        }
        if (mGameDetailBean != null && !TextUtils.isEmpty(mGameDetailBean.getPreviewPictures())) {
            String s = mGameDetailBean.getPreviewPictures();
            String[] strings = s.split(",");
            if (strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    if (!TextUtils.isEmpty(strings[i])) {
                        imageList.add(strings[i]);
                    }
                }
            }
        }
        mCoverImgNumber = imageList.size();
        // With offscreen limit 1 the pager keeps the pages before and after the current one, and
        // with only two views those two would be the same view, which can only have one parent.
        // Doubling two images to four keeps the three held pages distinct; three or more images
        // are used as they are.
        if (imageList.size() < 2) {
            mCoverViewSrcList.addAll(imageList);
        } else if (imageList.size() < 3) {
            mCoverViewSrcList.add(imageList.get(0));
            mCoverViewSrcList.add(imageList.get(1));
            mCoverViewSrcList.add(imageList.get(0));
            mCoverViewSrcList.add(imageList.get(1));
        } else {
            mCoverViewSrcList.addAll(imageList);
        }
        for (int i = 0; i < mCoverViewSrcList.size(); i++) {
            View view = mInflater.inflate(R.layout.game_detail_cover_1, null, false);
            mCoverViewList.add(view);
        }
    }

    /**
     * One-time page setup: swipe layout, share status, child fragments, tab adapter, scroll and
     * fade behaviour, the empty view retry, the bind runnable and the share handler, then the
     * first loadGameData. An embedded home page waits until preload stage 2 and is re-run by
     * HomePageTabChangeEvent. The whole body sits in a try/catch that swallows errors.
     */
    private void initData() {
        try {
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
            if (mSwipeRefreshLayout != null) {
                // All three values are 300, so the spinner travels 300 px and a sync starts after
                // a 300 px pull.
                mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
                mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
                mSwipeRefreshLayout.setDistanceToTriggerSync(300);
                mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
                mSwipeRefreshLayout.setOnRefreshListener(this);
                setSwipeRefreshLayout(null);
            }

            if (AppConfig.sUserBean != null &&
                    AppConfig.sUserBean.getTodayCreditShareStatusList() != null) {
                List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> todayCreditShareStatusList = AppConfig.sUserBean.getTodayCreditShareStatusList();
                if (todayCreditShareStatusList != null) {
                    // A type 0 entry marked shared == 1 hides the send-gift icon.
                    for (UserInfoBean.DataBean.TodayCreditShareStatusListBean bean : todayCreditShareStatusList) {
                        if (bean != null && bean.getType() == 0) {
                            if (bean.getShared() == 1) {
                                if (mTopSendGifImg != null) {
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
            status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SystemConfig.getStatusHeight(getActivity())));
            status_bar_fix.setAlpha(0f);
            mTitleText.setAlpha(0f);
            mHeaderView.setAlpha(0f);
            mCoverPagerAdapter = new CoverPagerAdapter();
            mGameCoverViewPager.setAdapter(mCoverPagerAdapter);

            mFragments.clear();
            // The detail tab gets mBottomLayout so it can work with the bottom bar.
            mGameDetailBottomFragment = new GameDetailBottomFragment(this, mBottomLayout, true);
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
            mGameMatterFragment.setParentPageParamInfo(mPageParamBean);
            mGameTeamChatFragment = new GameTeamChatFragment(mGameId);
            mGameTeamChatFragment.setParentPageParamInfo(mPageParamBean);
            mFragments.add(mGameDetailBottomFragment);
            mFragments.add(mGameUpdateLogFragment);
            // Teen mode keeps only detail and update log; the remaining tabs are added in
            // mFragments order, with team chat last and only when its switch is on, matching the
            // count updateTeen stores in mFragmentSize.
            if (AVG.sTeenStatus <= 0) {
                mFragments.add(mGameCommentsFragment);
                mFragments.add(mGameTopicsFragmentNew);
                mFragments.add(mGameMatterFragment);
                mFragments.add(mGameReserveLogFragment);
                if (AppTokenUtil.getTeamChatSwitch(CommonUtil.getUserId()) == 1) {
                    mFragments.add(mGameTeamChatFragment);
                    mTeamChatLayout.setVisibility(View.VISIBLE);
                } else {
                    mTeamChatLayout.setVisibility(View.GONE);
                }
            }

            updateTeen();

            int diffTotalMargin = 0;
            // Embedded pages sit below the home header, so the swipe layout gets the home top
            // margin and the collapse offset shrinks by margin − 20.
            if (!mIsNormalPage) {
                int margin = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.topMargin = margin;
                    mSwipeRefreshLayout.setLayoutParams(layoutParams);
                }
                mHomeShare.setVisibility(View.VISIBLE);
                mHomeShare.setImageResource(R.drawable.ic_nav_share2);
                diffTotalMargin = margin - 20;
            }

            scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));
            // The header stops collapsing at status bar + 43 sp + action bar height, which keeps
            // the title bar and tab strip on screen.
            scrollableLayout.setTopOffset(
                    CommonUtil.getStatusBarHeight(getActivity())
                            + CommonUtil.sp2px(getActivity(), 43)
                            + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height)
                            - diffTotalMargin);

            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    scrollableLayout.setCurrentScrollableContainer(mFragments.get(position));
                }
            });
            scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                @Override
                public void onScroll(int currentY, int maxY) {
                    // When fully collapsed (and there is room to collapse) the activity entry
                    // slides out; any other position slides it back in.
                    if (currentY >= maxY && maxY > 0) {
                        doActEntryAni(false);
                    } else {
                        doActEntryAni(true);
                    }
                    if (mHeaderView == null || mTitleText == null) {
                        return;
                    }
                    if (mGameDetailBottomFragment != null && mViewPager != null && mViewPager.getCurrentItem() == 0) {
                        mGameDetailBottomFragment.doScrollChange();
                    }
                    mSwipeRefreshLayout.setEnabled(currentY == 0);
                    if (mTopMask.getHeight() > 1 && mGameCoverViewPager.getHeight() > 1) {
                        mHeight = mGameCoverViewPager.getHeight() - mTopMask.getHeight();
                        if (mHeight < 1) {
                            return;
                        }
                        // Fade ratio over mHeight. Example: cover 600 px and mask 150 px give
                        // mHeight 450; scrolling 300 px gives alpha 0.67, and the dark icon set
                        // appears from about 428 px (alpha 0.95). Values above 1 are passed on
                        // unchanged.
                        float alpha = currentY * 1f / mHeight;
                        if (alpha < 0.95) {
                            mTopMore.setImageResource(R.drawable.ic_nav_share2);
                            mTopBack.setImageResource(R.drawable.ic_nav_back2);
                        } else {
                            mTopMore.setImageResource(R.drawable.ic_nav_share_game_2);
                            mTopBack.setImageResource(R.drawable.ic_nav_back_game_2);
                        }
                        mHeaderView.setAlpha(alpha);
                        mTitleText.setAlpha(alpha);
                        mTopMask1.setAlpha(alpha);
                        mTopMask1.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The empty view's retry hides the content, shows the loading view and reloads; the
            // swipe layout becomes visible again 500 ms after a successful response.
            setEmptyListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    showEmptyView(false);
                    showLoadingViewNow();
                    loadGameData();
                }
            });
            mAdapter = new PagerAdapter(getChildFragmentManager());
            // Keeps up to four pages on each side alive, so most tabs keep their state while
            // switching.
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            selectPagerItem(0);
            // The bottom bar stays hidden until mBindViewRunnable decides from sPosition whether
            // to show it.
            mBottomLayout.setVisibility(View.GONE);
            L.error("error_mark", "mBottomLayout INVISIBLE -> GONE ======================" + sPosition);

            setEmptyText("作品已下架");
            setEmptyImg(R.drawable.empty_1);

            mDisLoadingDelay = new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissLoadingView();
                    } catch (Exception e) {

                    }

                }
            };
            mBindViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread after data arrives; shows the bottom bar, discount
                    // panel and risk tip only on tab 0, reveals the top views, clears loading and
                    // empty views, then binds. Errors in bindView are swallowed.
                    if (!isAdded() || isDetached() || mBottomLayout == null) {
                        return;
                    }
                    L.error("error_mark", "mBindViewRunnable sPosition ======================" + sPosition);
                    if (sPosition == 0) {
                        mBottomLayout.setVisibility(View.VISIBLE);
                        L.error("error_mark", "mBottomLayout VISIBLE ======================" + sPosition);
                        if (mGameDetailBean != null && mGameDetailBean.getDiscountV1Info() != null &&
                                (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1
                                        || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
                            mGoodsDiscountPanel.setVisibility(View.VISIBLE);
                        } else {
                            mGoodsDiscountPanel.setVisibility(View.GONE);
                        }
                        if (mGameDetailBean != null && mGameDetailBean.getIsOnlineRisky() == 1
                                && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
                            mLlReservationTips.setVisibility(View.VISIBLE);
                            mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
                        } else {
                            mLlReservationTips.setVisibility(View.GONE);
                        }
                    } else {
                        L.error("error_mark", "mBottomLayout GONE ======================" + sPosition);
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
            };
            // Posted with mLoadDataDelay and removed in onDestroyView; its body does nothing.
            mLoadDataRunnable = new Runnable() {
                @Override
                public void run() {
                }
            };
            mHandler.postDelayed(mLoadDataRunnable, mLoadDataDelay);

            // Handles the share sheet. Cancel and copy link return without logging; the other
            // channels fill a ShareInfo, dismiss the sheet, log the share attempt with a fresh
            // session id and dispatch. wb checks its app after logging, qqhy and qqzn go through
            // the Tencent SDK with this fragment as listener, everything else through shareWx.
            mShareListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGameDetailBean == null) {
                        return;
                    }
                    ShareInfo shareInfo = new ShareInfo();
                    switch (v.getId()) {
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                        case R.id.copy_link:
                            // Copies the web link of this game to the clipboard.
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameId));
                            ToastUtil.getInstance().toast("复制成功");
                            mSharePopView.dismiss();
                            return;
                        case R.id.wb:
                            mShareType = 4;
                            // wb shares text plus a thumbnail built from the header cover image.
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mGameImage1);
                            shareInfo.setShareChannel(100);
                            String url = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WB_TAG;
                            shareInfo.setText("不管别人的故事多精彩，这次我要做主角！来 #示例阅读# 体验《" + mGameDetailBean.getGameName() + "》吧! 传送门:" + CommonUtil.checkUrl(url));
                            shareInfo.setTitle("");
                            shareInfo.setDesc("");
                            shareInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wx:
                            // wx and wxp stop here when the app is missing, before anything is
                            // logged; success is logged later by onResume through mFromWx.
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mShareType = 0;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle("《" + mGameDetailBean.getGameName() + "》" + "| 示例阅读：示例互动阅读平台");
                            shareInfo.setText(mGameDetailBean.getDescription());
                            shareInfo.setDesc("");
                            String url1 = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WX_TAG;
                            shareInfo.setLink(CommonUtil.checkUrl(url1));
                            shareInfo.setShareThumb(bitmap);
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
                            shareInfo.setShareChannel(102);
                            shareInfo.setTitle("《" + mGameDetailBean.getGameName() + "》" + "| 示例阅读：示例互动阅读平台");
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            String url11 = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WXP_TAG;
                            shareInfo.setLink(CommonUtil.checkUrl(url11));
                            shareInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            mFromWx = true;
                            break;
                        case R.id.qqhy:
                            mShareType = 2;
                            shareInfo.setShareChannel(105);
                            shareInfo.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                            shareInfo.setText(mGameDetailBean.getDescription());
                            shareInfo.setDesc("");
                            // The QQ channels send the cover URL as image and no thumbnail bitmap.
                            shareInfo.setImage(mGameDetailBean.getCover());
                            String url111 = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQ_TAG;
                            shareInfo.setLink(CommonUtil.checkUrl(url111));
                            shareInfo.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.qqzn:
                            mShareType = 3;
                            shareInfo.setShareChannel(106);
                            shareInfo.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                            shareInfo.setText(mGameDetailBean.getDescription());
                            shareInfo.setDesc("");
                            shareInfo.setImage(mGameDetailBean.getCover());
                            String url1111 = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQP_TAG;
                            shareInfo.setLink(CommonUtil.checkUrl(url1111));
                            shareInfo.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        default:
                            break;
                    }
                    mShareSession = DeviceUtils.getShareSession();
                    // The fifth argument marks logged-in users (1) versus guests (0); the fourth
                    // is 0 for an attempt and 1 in shareSuccess.
                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(0, mGameId, mShareType,
                                0, 1, mShareSession);
                    } else {
                        A13LogManager.getInstance().logShare(0, mGameId, mShareType,
                                0, 0, mShareSession);
                    }
                    if (v.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareThumb());
                    } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                        CommonUtil.shareQQ(getActivity(), shareInfo, Avg3DGameDetailFragment.this);
                    } else {
                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                    }

                }
            };

            loadGameData();
        } catch (Exception e) {
        }
    }

    /**
     * Serves the child fragments straight from mFragments, so any change to that list must be
     * followed by notifyDataSetChanged.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    
    }

    /**
     * Callback of GameUnlockDialog after payment; marks the record unlocked and replays the last
     * bottom type, which now picks the normal play style.
     */
    private void setGameUnlocked() {
        mGameDetailBean.setAlreadyGameUnlock(true);
        bindBottomStatus(mBottomType);
    }

    /**
     * Fetches quick-reply hints for the comment box. The list is created before the request so the
     * tab click, which only loads while it is null, does not request again; each reply replaces
     * the list and rebinds.
     */
    private void loadCommentHint() {
        if (mCommentHints == null) {
            mCommentHints = new ArrayList<>();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/comment/new/hint", params, new ResultCallback<CommentHintBean>() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onResponse(CommentHintBean response) {
                if (mCommentHints != null) {
                    mCommentHints.clear();
                    if (response != null && response.getData() != null
                            && response.getData().getList() != null) {
                        mCommentHints.addAll(response.getData().getList());
                    }
                    bindCommentHints();
                }
            }
        });
    }

    /**
     * Loads the per-game activity slide. A slide makes the floating entry visible with its image
     * and a click that opens the link after login; no slide hides the entry. mActEntryIn is set
     * first so the slide animation starts from the right state.
     */
    private void loadGameActEntry() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/game/" + mGameId, params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onFailure(String message) {
                        mActEntryIn = false;
                    }


                    @Override
                    public void onResponse(final BannerBean response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
                            mActEntryIn = true;
                            mActEntryBannerBean = response.getData().get(0);
                            // The slide is stored even when the view is gone; only the UI work is
                            // skipped.
                            if (getActivity() == null || mActEntryLayout == null || !isAdded()
                                    || mAniActImg == null || isDetached()) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mActEntryLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    PageParamBean sPageParamBean1 = CommonUtil.copyPageParamBean(mPageParamBean);
                                                    sPageParamBean1.setPageDetailLocationName(response.getData().get(0).getBoardName());
                                                    sPageParamBean1.setFromAdName(response.getData().get(0).getPhotoName());
                                                    sPageParamBean1.setPhotoName(response.getData().get(0).getPhotoName());
                                                    sPageParamBean1.setIsAdPage(1);
                                                    String url = response.getData().get(0).getUrl();
                                                    if (!TextUtils.isEmpty(url)) {
                                                        CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), sPageParamBean1);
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
                                    GlideApp.with(getActivity())
                                            .load(response.getData().get(0).getPhoto())
                                            .thumbnail(0.1f)
                                            .into(mAniActImg);
                                }
                            });
                        } else {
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
     * Chooses what to reload: types 1 and 2 only refresh the detail record (loadGameDetail then
     * refreshes the comments or topics tab), any other value also reloads the ad banner, the
     * version and the star sand config. The activity entry and the team chat tab are reloaded
     * every time.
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
        loadGameActEntry();
        if (mGameTeamChatFragment != null) {
            mGameTeamChatFragment.needLoadData();
        }
    }

    /**
     * Loads the detail record twice over: a worker thread reads the cached response and applies it
     * only while nothing has arrived yet, and a network request applies the fresh record when it
     * differs from that cache, saves it and refreshes the child tabs chosen by mRefreshType.
     */
    private void loadGameDetail() {
        // With id 0 and mClosePage the page is popped, but the rest of the method still runs.
        if (mClosePage && mGameId == 0) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
        mCommentEditKeyName = "game_comment_" + mGameId;
        final String url = "http://portal.example/avg-portal-api/game" + "/" + mGameId + "/detail";
        // Show cached detail data first while the network request runs
        new Thread(new Runnable() {
            @Override
            public void run() {
                GameDetailBean responseBean = CommonUtil.getNetUrlData(GameDetailBean.class, CommonUtil.checkUrl(url), getActivity(), true);
                if (responseBean != null) {
                    // The Gson round trip gives an independent copy, so later changes to the
                    // applied record do not change what onResponse compares against.
                    gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.class, new Gson().toJson(responseBean));
                    // Both paths lock on the fragment, so the cache and network results never
                    // apply at the same time; the cache only wins while no record exists.
                    synchronized (Avg3DGameDetailFragment.this) {
                        if (mGameDetailBean == null) {
                            gameDetailArrived(responseBean);
                        }
                    }
                    showSkeletonImg(false);
                    if (gameDetailBean != null && gameDetailBean.getData() != null && gameDetailBean.getData().getPlayedTime() > 0) {
                        // The cached played time is stored negated as a marker that the network
                        // value may still replace it.
                        mPlayedTime = -gameDetailBean.getData().getPlayedTime();
                    }
                }
            }
        }).start();

        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        // Teen mode adds isTeenMode=1; showStaff is already "1".
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
                showSkeletonImg(false);
                // Even after a failure the list of shown collect reminders is read from the store
                // if it is still empty, so doBack knows which games were already reminded.
                if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() != null) {
                    String ids = new KeyValueDaoUtils(getActivity()).queryString("had_popup_game_ids");
                    if (!TextUtils.isEmpty(ids)) {
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        mHadPopIds = new Gson().fromJson(ids, type);
                    }
                }
            }

            @Override
            public void onResponse(final GameDetailBean response) {
                int typeNum = 0;
                Gson gson = new Gson();
                if (response != null && response.getData() != null) {
                    mGameCommentsFragment.setHasDanmu(response.getData().getHasBarrages());
                    if (mPlayedTime < 0) {
                        mPlayedTime = response.getData().getPlayedTime();
                    }
                    typeNum = response.getData().getSponsorAndAudioCnt();
                    // Turns the relative discount time into an absolute end time on the record.
                    response.getData().setDiscountEndTime1(System.currentTimeMillis() + response.getData().getDiscountLeftTime());
                }
                if (mRefreshType == -1) {
                    mRefreshType = 0;
                }
                // Rebinds when there was no cache, when the response is null (which shows the
                // empty view), or when its JSON differs from the cached copy.
                if (gameDetailBean == null || response == null ||
                        !gson.toJson(gameDetailBean).equals(gson.toJson(response))) {
                    synchronized (Avg3DGameDetailFragment.this) {
                        gameDetailArrived(response);
                    }
                }
                // The fresh response becomes the cache for the next visit.
                CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(url));
                // Child refreshes need the full tab set (size equal to mFragmentSize) and a
                // record: type 1 refreshes comments, type 2 topics, any other value the update
                // log, comments and topics.
                if (mFragments != null && mFragments.size() == mFragmentSize && response != null &&
                        response.getData() != null) {
                    if (mRefreshType == 1) {
                        if (mFragmentSize > 2) {
                            ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                        }
                    } else if (mRefreshType == 2) {
                        if (mFragmentSize > 3) {
                            ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                        }
                    } else {
                        ((GameUpdateLogFragment) mFragments.get(1)).onRefresh();
                        if (mFragmentSize > 2) {
                            ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                        }
                        if (mFragmentSize > 3) {
                            ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                        }
                    }
                }
                showSkeletonImg(false);
                if (mHandler != null) {
                    int finalTypeNum = typeNum;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // With no sponsor or audio entries the matter tab is hidden; it is
                            // never shown again from here.
                            if (finalTypeNum <= 0 && mMatterLayout != null) {
                                mMatterLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    // The refresh spinner stops 500 ms after the response and the swipe layout is
                    // made visible again after the empty view retry.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached() && mSwipeRefreshLayout != null) {
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, 500);
                }
                if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() != null) {
                    String ids = new KeyValueDaoUtils(getActivity()).queryString("had_popup_game_ids");
                    if (!TextUtils.isEmpty(ids)) {
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        mHadPopIds = new Gson().fromJson(ids, type);
                    }
                }
            }
        });
    }

    /**
     * Fetches the location-10 banner (skipped in teen mode), stores it in PreloadUtils for later
     * pages and binds it with loadType 1 so the show is logged.
     */
    private void loadGameDetailActivity() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/10", params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onFailure(String message) {
                    }


                    @Override
                    public void onResponse(final BannerBean response) {
                        mBannerBean = response;
                        PreloadUtils.sGameDeatilBannerBean = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached()) {
                                        if (mGameAd10 != null && getActivity() != null) {
                                            bindActivity10(mBannerBean, 1);
                                        }
                                    }

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fetches the first ten progress entries; the reserve update tab is shown only when the list
     * has entries.
     */
    private void loadGameProgressPre() {
        int gameId = mGameId;
        String url = "http://app.example/avg-portal-api/game/" + gameId + "/progress";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(10));
        OkHttpManager.getInstance().getAsyn(url, params,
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
                    public void onFailure(final String errorMsg) {
                        loadDataFail();
                    }
                });
    }

    /**
     * Reads the latest version id and package size, then re-runs bindCacheStatus 100 ms later so
     * the download label can show the size or "更新".
     */
    private void loadGameVersion() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/game/brief", paramsMap,
                new ResultCallback<BriefBean>() {
                    @Override
                    public void onResponse(BriefBean response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            BriefBean.DataBean dataBean = response.getData().get(0);
                            if (dataBean != null) {
                                mGameVersion = dataBean.getLatestVersionId();
                                mGameSizeNum = dataBean.getSize();

                                mVersionLoadRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        bindCacheStatus();
                                    }
                                };
                                if (mHandler != null) {
                                    mHandler.postDelayed(mVersionLoadRunnable, 100);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        finishRefresh();
                    }
                });
    }

    /**
     * Fetched once per process: a stored AppConfig.sStarSandConfigBean skips the request.
     */
    private void loadStarSandConfig() {
        if (AppConfig.sStarSandConfigBean != null) {
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/card-box/card/star-sand/config", paramsMap,
                new ResultCallback<StarSandConfigBean>() {
                    @Override
                    public void onResponse(StarSandConfigBean response) {
                        if (response != null && response.getData() != null) {
                            AppConfig.sStarSandConfigBean = response.getData();
                        }
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                    }
                });
    }

    /**
     * Opens the full-screen web page of a source type 4 work with the given orientation in the
     * query.
     */
    private void openTavernUrl(int gameId, int oriField) {
        String url = "http://app.example/m/trpg/" + gameId + "?a13fullscreen=1&ori=" + oriField;
        CommonUtil.openUrl(getActivity(), url, mPageParamBean);
    }

    /**
     * Posts a comment with the given text and card ids, not as a bulletin, and with the current
     * captcha validate value. CommonUtil.isSendQuickly(0) drops repeated sends; the server result
     * is shown as a toast.
     */
    final void publishComment(String content, List<Integer> cards) {
        if (CommonUtil.isSendQuickly(0)) {
            return;
        }
        String url = "http://app.example/avg-portal-api/game/" + mGameId + "/comment";
        AddTopicCommentBean bean = new AddTopicCommentBean();
        bean.setContent(content);
        bean.setCardIds(cards);
        bean.setIsBulletin(0);
        if (mCaptchaManager != null) {
            bean.setValidate(mCaptchaManager.getmValidate());
        }
        Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
        String json = mGson.toJson(bean);

        OkHttpManager.getInstance().postAsyn(url,
                json,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("发布成功");
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.getInstance().toast(errorMsg);
                    }
                });
    }

    /**
     * Sends the daily check-in for this game; on success it toasts and refreshes the tip and icon
     * from the stored check-in times. Server errors toast their message, network failures are
     * silent.
     */
    private void punchIn() {
        Constant.PublishTopicParam info = new Constant.PublishTopicParam();
        info.setGameId(mGameId);
        Gson gson = new Gson();
        String json = gson.toJson(info);
        final int gameId = mGameId;
        String url = "http://app.example/avg-portal-api/game/" + gameId + "/punch-in";
        OkHttpManager.getInstance().postAsyn(url,
                json,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("打卡成功");
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!AppTokenUtil.hasLogin()) {
                                            mCheckInTip.setVisibility(View.VISIBLE);
                                            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
                                        } else {
                                            int userId = AppConfig.sUserBean.getId();
                                            if (AppTokenUtil.getCheckInHasShow(userId)) {
                                                mCheckInTip.setVisibility(View.GONE);
                                            } else {
                                                mCheckInTip.setVisibility(View.VISIBLE);
                                            }
                                            if (System.currentTimeMillis() < AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId)) {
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
                    public void onFailure(final String errorMsg) {
                    }
                });
    }

    /**
     * Toggles the reservation: (isReserved + 1) % 2 turns 0 into 1 (reserve) and 1 into 0
     * (cancel). Reserving a work with an online-risk tip first asks for confirmation. The page's
     * reserve state is not changed here; the GameReserveEvent handler updates it.
     */
    private void reserveChange(final GameDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        final int status = (dataBean.getIsReserved() + 1) % 2;
        if (status == 1 && dataBean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(dataBean.getOnlineRiskyTip())) {
            A13CommonDialogV2 reservationCheckAgainDialog = new A13CommonDialogV2(getContext(), "", dataBean.getOnlineRiskyTip(), "仍然预约", "知道了", false, new A13CommonDialogV2.Listener() {
                @Override
                public void cancel() {

                }

                @Override
                public void ok() {
                    reserveChangeRequest(status, dataBean);
                }
            });
            reservationCheckAgainDialog.show();
        } else {
            reserveChangeRequest(status, dataBean);
        }
    }

    private void resetPlayOnlineButtonStyle() {
        mPlayOnlineUnlockLayout.setVisibility(View.GONE);
        mPlayOnlineText.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the tab at position and restyles the tab strip. It returns without change until
     * the view is attached, the tabs are bound and the full tab set exists. Tab 0 shows the bottom
     * bar and discount panel, tab 2 the comment box and tab 3 the publish button; the chosen tab's
     * list scrolls to the top.
     */
    private void selectPagerItem(int position) {
        L.error("error_mark", "selectPagerItem start ======================");
        // Writes the current call stack to the error log under "error_mark" on every tab change.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            L.error("error_mark", " getMethodName:" + stackTraceElement.getMethodName() + " getClassName:" + stackTraceElement.getClassName() + " getLineNumber:" + stackTraceElement.getLineNumber() + " getFileName:" + stackTraceElement.getFileName() + " getClass" + stackTraceElement.getClass());
        }
        L.error("error_mark", "selectPagerItem end ======================");
        L.error("error_mark", "selectPagerItem position ======================" + position);

        if (!isAdded() || isDetached()) {
            return;
        }
        if (mTabDetail == null) {
            return;
        }
        // In teen mode the count is 2, matching mFragments, so the hard-coded higher positions are
        // only reached when those tabs exist.
        if (mFragments.size() != mFragmentSize) {
            return;
        }
        int lastPosition = sPosition;
        sPosition = position;

        // The matter tab updates its audio icon on every tab change.
        if (mGameMatterFragment != null) {
            mGameMatterFragment.changeAudioImg();
        }

        if (position == 0) {
            mBottomLayout.setVisibility(View.VISIBLE);
            L.error("error_mark", "mBottomLayout VISIBLE ======================" + sPosition);
            if (mGameDetailBean != null && mGameDetailBean.getDiscountV1Info() != null && (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
                mGoodsDiscountPanel.setVisibility(View.VISIBLE);
            } else {
                mGoodsDiscountPanel.setVisibility(View.GONE);
            }

            if (mGameDetailBean != null && mGameDetailBean.getIsOnlineRisky() == 1
                    && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
                mLlReservationTips.setVisibility(View.VISIBLE);
                mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
            } else {
                mLlReservationTips.setVisibility(View.GONE);
            }

        } else {
            mBottomLayout.setVisibility(View.GONE);
            L.error("error_mark", "mBottomLayout GONE ======================" + sPosition);
            mGoodsDiscountPanel.setVisibility(View.GONE);
            mLlReservationTips.setVisibility(View.GONE);
        }
        if (position == 3) {
            mWriteComment.setVisibility(View.VISIBLE);
        } else {
            mWriteComment.setVisibility(View.GONE);
        }
        if (position == 2) {
            mGameComment.setVisibility(View.VISIBLE);
            CommonUtil.setGradientBackground(mEditComment, getActivity(), 15, "#F6F7F9");
        } else {
            mGameComment.setVisibility(View.GONE);
        }
        if (mGameDetailBottomFragment != null) {
            mGameDetailBottomFragment.doViewRecycler();
        }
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
                ((GameDetailBottomFragment) mFragments.get(0)).scrollTop();
                break;
            case 1:
                mTabUpdate.setTextColor(Color.parseColor("#333333"));
                mTabUpdateLine.setVisibility(View.VISIBLE);
                ((GameUpdateLogFragment) mFragments.get(1)).scrollTop();
                break;
            case 2:
                mTabComment.setTextColor(Color.parseColor("#333333"));
                mTabCommentLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).scrollToTop();
                }
                break;
            case 3:
                mWriteComment.setImageResource(R.drawable.ic_community_publish_normal);
                mTabTopic.setTextColor(Color.parseColor("#333333"));
                mTabTopicLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).scrollTop();
                }
                break;
            case 4:
                mMatter.setTextColor(Color.parseColor("#333333"));
                mMatterLine.setVisibility(View.VISIBLE);
                if (mFragmentSize > 4) {
                    ((GameMatterFragment) mFragments.get(4)).scrollTop();
                }
                break;
            case 5:
                mTabReserveUpdate.setTextColor(Color.parseColor("#333333"));
                mTabReserveUpdateLine.setVisibility(View.VISIBLE);
                ((GameReserveLogFragment) mFragments.get(5)).scrollTop();
                break;
            case 6:
                mTeamChat.setTextColor(Color.parseColor("#333333"));
                mTeamChatLine.setVisibility(View.VISIBLE);
                ((GameTeamChatFragment) mFragments.get(6)).scrollTop();
                break;
            default:
                break;
        }
        // The pager follows sPosition, which was just set to position.
        mViewPager.setCurrentItem(sPosition);
        // notify voice lines only when the selected tab actually changed
        if(lastPosition != position){
            EventBus.getDefault().post(new VoiceLineNotifyEvent());
        }
    }

	/**
	 * Starts the processing dialog for a download action: isAdd lets the listener's finish close
	 * it, and after 15 s the dialog becomes cancelable so it can be closed if finish never comes.
	 */
	private void showDialog() {
		isAdd = true;
		if (mHandler != null && mShowDialogRunnable != null) {
			mHandler.post(mShowDialogRunnable);
		}
		mDialogCancelRunnable = new Runnable() {
			public void run() {
				try {
					if (mOperateDownloadDialog != null) {
						mOperateDownloadDialog.setCancelable(true);
					}
				} catch (Exception e) {

				}
			}
		};
		if (mHandler != null) {
			mHandler.postDelayed(mDialogCancelRunnable, 15000l);
		}
	}

	/**
	 * Shows the unlock purchase dialog with the game's name, price and id; a successful unlock
	 * calls setGameUnlocked.
	 */
	private void showGameUnlockDialog() {
		if (mGameDetailBean != null && getActivity() != null) {
			new GameUnlockDialog(getActivity(), mGameDetailBean.getGameName(), mGameDetailBean
					.getGameUnlockAmount(), mGameDetailBean.getId(),
					() -> setGameUnlocked()).show();
		}
	}

	/**
	 * Loads the image for list index i into the page view; indexes past the source list are
	 * ignored.
	 */
	private void showImage(View view, int i) {
		if (view != null && mCoverViewSrcList.size() > i) {
			ImageView imageView = view.findViewById(R.id.image);
			ImageLoadManager.getInstance().loadGameCover(
					0, this, mCoverViewSrcList.get(i), imageView);
		}
	}

	/**
	 * Shows the no-network dialog with a shortcut to system settings.
	 * DetachClickListener.clearOnDetach ties the listeners to the dialog, and onDestroyView
	 * dismisses it and destroys them.
	 */
	private void showNoNet() {
		mPositiveButtonListener = DetachClickListener.wrap(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				startActivity(intent);
			}
		});
		mNegativeButtonListener = DetachClickListener.wrap(new DialogInterface
				.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
			}
		});
		mNoNetDialog = new AlertDialog.Builder(getContext()).setTitle("网络提示").setMessage("网络未连接")
				.setPositiveButton("去设置", mPositiveButtonListener).setNegativeButton("关闭",
						mNegativeButtonListener).create();
		mPositiveButtonListener.clearOnDetach(mNoNetDialog);
		mNegativeButtonListener.clearOnDetach(mNoNetDialog);
		mNoNetDialog.show();
		// Colours the two standard dialog buttons; the try/catch covers a missing button.
		try {
			((Button) mNoNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor(
					"#FF7CC0"));
			((Button) mNoNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor(
					"#999999"));
		} catch (Exception e) {

		}
	}

	/**
	 * Shows or hides the skeleton placeholder. The first call with true posts the show 100 ms
	 * later; once the runnable exists, a later call cancels a show that has not run yet and
	 * removes the placeholder. A cached record that arrives within 100 ms therefore never flashes
	 * the skeleton.
	 */
	private void showSkeletonImg(boolean show) {
		if (mHandler != null) {
			if (mSkeletonImgRunnable == null) {
				if (show) {
					mSkeletonImgRunnable = new Runnable() {
						@Override
						public void run() {
							if (isAdded() && !isDetached() && mSkeletonLayout != null) {
								if (mSkeletonView != null) {
									mSkeletonLayout.removeView(mSkeletonView);
								}
								mSkeletonView = mInflater.inflate(R.layout
												.skeleton_game_detail_layout, mSkeletonLayout,
										false);
								mSkeletonLayout.addView(mSkeletonView);
								mSkeletonLayout.setVisibility(View.VISIBLE);
							}
						}
					};
				}
				mHandler.postDelayed(mSkeletonImgRunnable, 100);
			} else {
				mHandler.removeCallbacks(mSkeletonImgRunnable);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (isAdded() && !isDetached() && mSkeletonLayout != null) {
							if (mSkeletonView != null) {
								mSkeletonLayout.removeView(mSkeletonView);
							}
							mSkeletonLayout.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}

	/**
	 * Refreshes the check-in tip and icon: guests see the tip and the grey icon; logged-in users
	 * see the tip until it has been shown once, and the lit icon until the stored next-midnight
	 * time passes.
	 */
	private void updateChcekInInfo() {
		if (!AppTokenUtil.hasLogin()) {
			mCheckInTip.setVisibility(View.VISIBLE);
			mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
		} else {
			UserInfoBean.DataBean userInfoBean = AppConfig.sUserBean;
			if (userInfoBean != null) {
				int userId = userInfoBean.getId();
				if (AppTokenUtil.getCheckInHasShow(userId)) {
					mCheckInTip.setVisibility(View.GONE);
				} else {
					mCheckInTip.setVisibility(View.VISIBLE);
				}
				if (System.currentTimeMillis() < AppTokenUtil.getCheckInReadLastZeroTime(userId,
						mGameId)) {
					mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon);
				} else {
					mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
				}
			}
		}
	}

	/**
	 * Applies teen mode to the tab strip and sets mFragmentSize. Teen mode pads the strip by 55,
	 * hides the comment, topic and matter tabs and expects two tabs; otherwise it shows them and
	 * expects six, or seven with team chat.
	 */
	private void updateTeen() {
		if (AVG.sTeenStatus > 0) {
			mTabLayout.setPadding(CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px
					(getActivity(), 0),
					CommonUtil.sp2px(getActivity(), 55), CommonUtil.sp2px(getActivity(),
							0));
			mTabCommentLayout.setVisibility(View.GONE);
			mTabTopicLayout.setVisibility(View.GONE);
			mMatterLayout.setVisibility(View.GONE);
			mFragmentSize = 2;
		} else {
			mTabLayout.setPadding(0,
					0, 0,
					0);
			mTabCommentLayout.setVisibility(View.VISIBLE);
			mTabTopicLayout.setVisibility(View.VISIBLE);
			mMatterLayout.setVisibility(View.VISIBLE);
			if (mFragments.size() == 2) {
				mFragments.add(mGameDetailBottomFragment);
				mFragments.add(mGameUpdateLogFragment);
				mFragments.add(mGameMatterFragment);
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
			if (AppTokenUtil.getTeamChatSwitch(CommonUtil.getUserId()) == 1) {
				mFragmentSize = 7;
			} else {
				mFragmentSize = 6;
			}
		}
	}

	/**
	 * Asks the server whether the user may post for this game. If allowed, the comments tab opens
	 * the comment editor page, any other tab opens the post composer with this game's topic theme
	 * filled in; otherwise the server message is shown.
	 */
	private void writeComment() {
		if (mGameDetailBean == null) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("gameId", String.valueOf(mGameDetailBean.getId()));
		OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/statement/control", params, new
				ResultCallback<UserMobileBean>() {
			@Override
			public void onResponse(UserMobileBean response) {
				if (response != null && response.getData() != null) {
					if (mHandler != null && isAdded()) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mViewPager.getCurrentItem() == 2) {
									if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils
											.NetWorkType.NONE) {
										ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
										return;
									}
									if (mGameDetailBean != null) {
										BaseFragment fragment = new AddGameCommentFragmentNew
												(mGameId, -1, mGameDetailBean
														.getAuthorId(), false);
										fragment.setFromPageParamInfo(mPageParamBean);
										A13FragmentManager.getInstance().startActivity
												(getActivity(),
												fragment);
									}
								} else {
									if (mGameDetailBean != null) {
										SearchTopicThemeBean.DataBean.ListBean listBean = new
												SearchTopicThemeBean.DataBean.ListBean
												();
										listBean.setId(mGameDetailBean.getTopicThemeId());
										listBean.setName(mGameDetailBean.getGameName());
										listBean.setGameId(mGameDetailBean.getId());
										List<SearchTopicThemeBean.DataBean.ListBean> topicThemeList=
												new ArrayList<>();
										topicThemeList.add(listBean);
										CommonUtil.showAddDynamic(getActivity(), mHeaderView,
												mGameDetailBean.getId(), topicThemeList,
												mPageParamBean, mGameDetailBean.getId());
									}
								}
							}
						});
					}
				} else if(response != null && response.getState() != null) {
					ToastUtil.getInstance().toast(response.getState().getMessage());
				}
			}
			@Override
			public void onFailure(String msg) {
				ToastUtil.getInstance().toast(msg);
			}
		});
	}

    /**
     * ButterKnife routes clicks of the listed views here; the switch dispatches by R.id.
     */
    @OnClick({2131298674, 2131297102, 2131297065, 2131303067, 2131303061, 2131303105, 2131298308, 2131298715,
            2131298633, 2131303782, 2131297914, 2131297058, 2131302972, 2131297973, 2131301751, 2131301747, 2131301649,
            2131304115, 2131300220, 2131297420, 2131302979, 2131298078, 2131298079, 2131298080, 2131302208, 2131303168})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // The detail tab, the comment editor and the collect reminder may consume back
                // first; only then is the page popped.
                if (!doBack()) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                break;
            case R.id.ic_top_more:
            case R.id.home_share_more:
                // The menu popup is created once and reused; a transparent background lets it
                // close on outside touch.
                if (null == mPopupWindow) {
                    mPopupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    ColorDrawable dw = new ColorDrawable(0x00000000);
                    mPopupWindow.setBackgroundDrawable(dw);
                }
                int width = CommonUtil.getDimens(getContext(), R.dimen.dp_120);
                int dp_16 = CommonUtil.getDimens(getContext(), R.dimen.dp_16);
                if (view.getId() == R.id.home_share_more) {
                    // Shifts the menu left so its right side lines up near the icon. Example:
                    // width 120 dp and dp_16 of 16 dp give an x offset of −112 dp.
                    mPopupWindow.showAsDropDown(mHomeShare, -(width - dp_16 / 2), 0);
                } else {
                    mPopupWindow.showAsDropDown(mTopMore, -(width - dp_16 / 2), 0);
                }
                break;
            case R.id.write_comment:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (AppTokenUtil.hasLogin()) {
                    if (null != mGameDetailBean) {
                        // Closed comments still allow super managers, the author and works that
                        // CommonUtil.checkTakenOverByDataBean accepts.
                        if (mGameDetailBean.getCloseComment() == 1) {
                            if (AVG.sIsSuperManager != 1 && AppConfig.sUserBean.getId() != mGameDetailBean.getAuthorId() && !CommonUtil.checkTakenOverByDataBean(mGameDetailBean)) {
                                ToastUtil.getInstance().toast("暂时无法发布内容~");
                                return;
                            }
                        }
                    }
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            writeComment();
                        }
                    });
                } else {
                    writeComment();
                }
                break;
            case R.id.check_in_layout:
                Runnable checkInAction = new Runnable() {
                    @Override
                    public void run() {
                        // The check-in is refused while the current time is before the stored
                        // next-midnight time of this user and game.
                        long nowTime = System.currentTimeMillis();
                        final int userId = AppConfig.sUserBean.getId();
                        updateChcekInInfo();
                        if (nowTime < AppTokenUtil.getCheckInReadLastZeroTime(userId, mGameId)) {
                            ToastUtil.getInstance().toast("今日已打卡");
                        } else {
                            AppTokenUtil.setCheckInReadLastTime(nowTime, userId, mGameId);
                            mCheckInTip.setVisibility(View.GONE);
                            // Adds the default zone's raw offset, floors to a day boundary, then
                            // subtracts the offset again to reach local midnight. With a raw
                            // offset of 8 hours (28,800,000 ms), any time of the local day maps to
                            // 16:00 UTC the day before, which is 00:00 local. Adding one day
                            // (86,400,000 ms) below stores the earliest time the next check-in is
                            // accepted.
                            long nowDayTime = (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().getRawOffset();
                            AppTokenUtil.setCheckInReadLastZeroTime(nowDayTime + 24 * 60 * 60 * 1000, userId, mGameId);
                            AppTokenUtil.setCheckInHasShow(true, userId);
                            punchIn();
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    checkInAction.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), checkInAction);
                }
                break;
            case R.id.download_game:
                // Without external storage permission the click does nothing more.
                if (!CommonUtil.isGrantExternalRW(getActivity(), null)) {
                    return;
                }
                HashMap downloadMap = new HashMap();
                downloadMap.put("scene", "game_detail");
                downloadMap.put("itemId", "" + mGameId);
                downloadMap.put("itemType", "GAME");
                LofterTracker.trackEventMap("game-download", downloadMap);
                // Free space, network and the download action run on a new thread; downLoadGame
                // posts its UI work through mHandler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Requires at least 20 MiB (20 * 1024 * 1024 = 20,971,520 bytes) of free
                        // space.
                        if (SDCardUtil.getHaveSize() < 20 * 1024 * 1024) {
                            ToastUtil.getInstance().toast("容量空间不足，请清理空间");
                        } else {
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
                            } else {
                                // Taps closer than one second apart are dropped; this shares
                                // mLastClickTime with other controls.
                                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                                    return;
                                }
                                mLastClickTime = System.currentTimeMillis();
                                downLoadGame();
                            }
                        }
                    }
                }).start();
                break;
            case R.id.fans_rank_layout2:
                // The guard rank page gets a nested JSON payload with role 0, this game id and
                // page type 1; opening it also stores that the red dot was seen.
                String payload = "{\"payload\":\"{\\\"roleId\\\":0,\\\"gameId\\\":" + mGameId + ",\\\"pageType\\\":1}\"}";
                BaseFragment fragment = new GuardRankFlutterFragment(payload, mGameId);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                AppTokenUtil.setFansRankGuardRedpointShow(1);
                mFansRankTitle2RedPoint.setVisibility(View.GONE);
                break;
            case R.id.fans_rank_layout1:
            case R.id.fans_rank_layout3:
                if (null != mGameDetailBean) {
                    // Creative type 3 or any star-light list (even empty) opens the tongren rank
                    // page; other works open the plain fans rank page.
                    if (mGameDetailBean.getCreativeType() == 3 || mGameDetailBean.getWeekStarLightRank() != null || mGameDetailBean.getStarLightRank() != null) {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new TongrenFansRankFragment(mGameId, 0).setFromPageParamInfo(mPageParamBean));
                        return;
                    }
                }
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new FansRankFragment(mGameId).setFromPageParamInfo(mPageParamBean));
                break;
            case R.id.pay_card:
                final Calendar cd = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                cd.set(Calendar.HOUR_OF_DAY, 0);
                cd.set(Calendar.MINUTE, 0);
                cd.set(Calendar.SECOND, 0);
                cd.set(Calendar.MILLISECOND, 0);
                final long todayZeroTime = cd.getTimeInMillis();
                // The red point was already cleared today (leave time after GMT+8 midnight), so
                // the card acts as "领福袋" or "打赏作者". Otherwise the tap opens the hand-heart page
                // and hides the dot.
                if (AppTokenUtil.getGameRedpointShowLastTime(CommonUtil.getUserId(), mGameId) > todayZeroTime) {
                    Runnable payCardAction = new Runnable() {
                        @Override
                        public void run() {
                            String result = "";
                            result = mPayCard.getText().toString();
                            if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() > 0) {
                                if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null) {
                                    // Exactly one card box opens its detail directly; several open
                                    // the box list. A missing box list does nothing.
                                    if (mGameBoxBean.getBoxes().size() == 1) {
                                        if (mGameBoxBean.getBoxes().get(0) != null) {
                                            BaseFragment fragment = new CardBoxDetailFragment(mGameBoxBean.getBoxes().get(0).getId());
                                            fragment.setFromPageParamInfo(mPageParamBean);
                                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                                        }
                                    } else {
                                        BaseFragment fragment = new GameBoxFragment(mGameBoxBean, mGameId);
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    }
                                }
                            } else {
                                HashMap gameGiftMap = new HashMap();
                                gameGiftMap.put("itemId", "" + mGameId);
                                gameGiftMap.put("itemType", "GAME");
                                gameGiftMap.put("scene", "game_detail");
                                gameGiftMap.put("type", "0");
                                LofterTracker.trackEventMap("game-gift", gameGiftMap);
                                new RewardGameAuthorDialog(getActivity(), mGameId, "0").show();
                            }
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        payCardAction.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(), payCardAction);
                    }
                } else {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity());
                    } else {
                        mPayCardRedPoint.setVisibility(View.GONE);
                         A13FragmentManager.getInstance().startShareActivity(getContext(), new HandHeartCardFragment
                         (mGameId));
                    }
                }
                break;
            case R.id.play_play:
            case R.id.play_online:
                // In reserve mode the same button toggles the reservation instead of playing.
                if (mReserve == 1) {
                    reserveChange(mGameDetailBean);
                    return;
                }
                String currentVersion = CommonUtil.getCurrentAppVersion(getContext());
                if (!TextUtils.isEmpty(mMinVersion) && !TextUtils.isEmpty(currentVersion)) {
                    if (CommonUtil.lessVer(currentVersion, mMinVersion)) {
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinVersionToast) ? "当前版本不支持，请升级后重试" : mMinVersionToast);
                        return;
                    }
                }

                // Rounds getTotalRam()/1024 up before comparing with mMinMem. Example: 5,800,000
                // gives 5664.06, rounded to 5665. A result of 0 or a minimum of 0 skips the check.
                int totalRam = (int) Math.ceil(CommonUtil.getTotalRam() / 1024.0);
                if (mMinMem > 0 && totalRam > 0 && totalRam < mMinMem) {
                    ToastUtil.getInstance().toast(TextUtils.isEmpty(mMinMemToast) ? "当前机型内存不足，请换高端机后尝试" : mMinMemToast);
                    return;
                }

                // Source type 5 launches the native engine through checkVersion, after an unlock
                // if one is due; type 6 opens the WebGL activity; type 4 opens the web page; other
                // types also use checkVersion.
                if (null != mGameDetailBean && mGameDetailBean.getSourceType() == 5) {
                    if (mGameDetailBean.getGameUnlockAmount() > 0 && !mGameDetailBean.isAlreadyGameUnlock()) {
                        showGameUnlockDialog();
                        return;
                    }
                    checkVersion();

                } else if (null != mGameDetailBean && mGameDetailBean.getSourceType() == 6) {
                    Intent intent = new Intent(getContext(), WebglPlayActivity.class);
                    intent.putExtra("playId", Integer.toString(mGameDetailBean.getId()));
                    startActivity(intent);
                } else if (null != mGameDetailBean && mGameDetailBean.getSourceType() == 4) {
                    // Fetch the game's orientation before opening it; default to 2, or 1 on failure
                    final int tavernGameId = mGameDetailBean.getId();
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("gameId", String.valueOf(tavernGameId));
                    OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/brief",
                            paramsMap, new ResultCallback<com.netease.avg.sdk.bean.BriefBean>() {

                                @Override
                                public void onResponse(com.netease.avg.sdk.bean.BriefBean response) {
                                    final int orientation;
                                    if (response != null && response.getData() != null
                                            && response.getData().size() > 0 && response.getData().get(0) != null) {
                                        int result = response.getData().get(0).getOrientationMode();
                                        // An orientation of 0 from the server is treated as 2.
                                        result = result == 0 ? 2 : result;
                                        orientation = result;
                                    } else {
                                        orientation = 2;
                                    }
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                openTavernUrl(tavernGameId, orientation);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    openTavernUrl(tavernGameId, 1);
                                }
                            });
                } else {
                    checkVersion();
                }
                break;
            case R.id.tab_detail_layout:
                selectPagerItem(0);
                break;
            case R.id.tab_topic_layout:
                if (null !=  mGameTopicsFragmentNew) {
                    mGameTopicsFragmentNew.needLoadData();
                }
                selectPagerItem(3);
                break;
            case R.id.tab_comment_layout:
                if (null != mGameCommentsFragment) {
                    mGameCommentsFragment.needLoadData();
                }
                selectPagerItem(2);
                // Hints are requested only the first time the comments tab is opened.
                if (null == mCommentHints) {
                    loadCommentHint();
                }
                break;
            case R.id.update_layout:
                if (null != mGameUpdateLogFragment) {
                    mGameUpdateLogFragment.needLoadData();
                }
                selectPagerItem(1);
                break;
            case R.id.matter_layout:
                if (null != mGameMatterFragment) {
                    mGameMatterFragment.needLoadData();
                }
                selectPagerItem(4);
                break;
            case R.id.reserve_update_layout:
                if (null != mGameReserveLogFragment) {
                    mGameReserveLogFragment.needLoadData();
                }
                selectPagerItem(5);
                break;
            case R.id.team_chat_layout:
                if (null != mGameTeamChatFragment) {
                    mGameTeamChatFragment.needLoadData();
                }
                selectPagerItem(6);
                break;
            case R.id.studio_layout:
                if (null != mGameDetailBean) {
                    if (!TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
                        BaseFragment fragment2 = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                        fragment2.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment2);
                    }
                }
                break;
            case R.id.studio_reward:
                Runnable rewardAction = new Runnable() {
                    @Override
                    public void run() {
                        new RewardGameAuthorDialog(getActivity(), mGameId, "2").show();
                        HashMap gameGiftMap = new HashMap();
                        gameGiftMap.put("itemId", "" + mGameId);
                        gameGiftMap.put("itemType", "GAME");
                        gameGiftMap.put("scene", "game_detail");
                        gameGiftMap.put("type", "2");
                        LofterTracker.trackEventMap("game-gift", gameGiftMap);
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    rewardAction.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), rewardAction);
                }
                break;
            case R.id.bottom_like_layout:
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomLike(1);
                        }
                    });
                } else {
                    bottomLike(0);
                }
                break;
            case R.id.bottom_collect_layout:
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomCollect(1);
                        }
                    });
                } else {
                    // A logged-in user removing a favorite gets a sheet with cancel favorite, add
                    // to group and close; adding a favorite happens directly.
                    if (mGameDetailBean != null && mGameDetailBean.isFavorite()) {
                        if (mGroupPopupWindow == null) {
                            GameCollectBottomPopView gameCollectPlayListView = new GameCollectBottomPopView(getActivity(), mGameId, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.cancel_collect:
                                            bottomCollect(0);
                                            mGroupPopupWindow.dismiss();

                                            HashMap collectCancelMap = new HashMap();
                                            collectCancelMap.put("itemId", "" + mGameId);
                                            collectCancelMap.put("itemType", "GAME");
                                            collectCancelMap.put("scene", "game_detail");
                                            collectCancelMap.put("type", "0");
                                            LofterTracker.trackEventMap("game-collect-cancel", collectCancelMap);

                                            break;
                                        case R.id.group:
                                            mGroupPopupWindow.dismiss();
                                            List<Long> list = new ArrayList<>();
                                            list.add(Long.valueOf(mGameId));
                                            CommonUtil.showGameGroupList(getActivity(), getView(), 0, mGameId, 0L, list, null, mPageParamBean);
                                            break;
                                        case R.id.cancel:
                                            mGroupPopupWindow.dismiss();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                            // The sheet is built once and reused for later taps.
                            mGroupPopupWindow = CommonUtil.getSharePopupView(getActivity(), gameCollectPlayListView);
                        }
                        if (null != mGroupPopupWindow) {
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                            mGroupPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    } else {
                        bottomCollect(0);

                        HashMap collectMap = new HashMap();
                        collectMap.put("itemId", "" + mGameId);
                        collectMap.put("itemType", "GAME");
                        collectMap.put("scene", "game_detail");
                        collectMap.put("type", "0");
                        LofterTracker.trackEventMap("game-collect", collectMap);

                    }
                }
                break;
            case R.id.edit_comment:
                // Taps within 300 ms of the last guarded tap are ignored.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // Opens the inline editor: hides the input bar and hint row, pulls the swipe
                // layout up by the status bar height, drops the spacer, and adds the overlay over
                // the whole container. Tapping the overlay outside the editor closes it.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mCommentEditView = mInflater.inflate(R.layout.comment_edit_view_layout_new, null, false);
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            if (mEditComment != null) {
                                mEditComment.setVisibility(View.INVISIBLE);
                            }
                            if (mRecommendCommentView != null && mRecommendCommentView.getVisibility() == View.VISIBLE) {
                                mRecommendCommentView.setVisibility(View.INVISIBLE);
                            }
                            if (mSwipeRefreshLayout != null) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                                layoutParams.topMargin = -CommonUtil.getStatusBarHeight(getActivity());
                                mSwipeRefreshLayout.setLayoutParams(layoutParams);
                                mSwipeRefreshLayout.setEnabled(false);
                            }
                            status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                            ImmersionBar.with(activity).statusBarDarkFont(true, 0.9f).init();
                        }
                        mCommentEditView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disMissEditView();
                            }
                        });
                        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), mGameId, -1, mAuthorId, mCommentEditKeyName, 0, mPageParamBean, mCommentEditView, 0);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mContainer.addView(mCommentEditView, layoutParams);
                    }
                };
                Runnable commentAction = new Runnable() {
                    @Override
                    public void run() {
                        if (null != mGameDetailBean) {
                            if (mGameDetailBean.getCloseComment() == 1) {
                                // Here the author is compared through CommonUtil.getUserId rather
                                // than AppConfig.sUserBean.
                                if (AVG.sIsSuperManager != 1 && CommonUtil.getUserId() != mGameDetailBean.getAuthorId() && !CommonUtil.checkTakenOverByDataBean(mGameDetailBean)) {
                                    ToastUtil.getInstance().toast("暂时无法发布内容~");
                                    return;
                                }
                            }
                        }

                        HashMap commentLogMap = new HashMap();
                        commentLogMap.put("scene", "game_detail");
                        commentLogMap.put("itemId", "" + mGameId);
                        commentLogMap.put("itemType", "GAME");
                        commentLogMap.put("type", "0");
                        commentLogMap.put("text", "");
                        LofterTracker.trackEventMap("game-comment-send", commentLogMap);
                        // CommonUtil.canSpeech decides whether the editor may open; it receives
                        // the runnable above.
                        CommonUtil.canSpeech(getActivity(), runnable);
                    }
                };
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), commentAction);
                } else {
                    commentAction.run();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the launch overlay; true delays it by 10 s, which the logged-in launch path uses right
     * after starting the game activity, false hides it on the next loop.
     */
    public void dismissLoadingDialog(boolean update) {
        if (mHandler != null) {
            if (update) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAvg3DLoadingView.setVisibility(View.GONE);
                    }
                }, 10000);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAvg3DLoadingView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Handles back: the detail tab may consume it, an open comment editor is closed, and otherwise
     * the collect reminder pops once per game when the played time reaches 600 and the work is not
     * favorited. Returns true when back was consumed.
     */
    public boolean doBack() {
        boolean result = false;
        if (mGameDetailBottomFragment != null) {
            result = mGameDetailBottomFragment.doBack();
        }
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            result = true;
        }
        // mNowPlayTime + mPlayedTime must reach 600; the game id must not be in mHadPopIds yet,
        // which is saved so the reminder never repeats for that game.
        if (!result && mHadPopIds != null && !mHadPopIds.contains(String.valueOf(mGameId)) && mNowPlayTime + mPlayedTime >= 600 && mGameDetailBean != null && !mGameDetailBean.isFavorite()) {
            GameCollectRemindDialog dialog = new GameCollectRemindDialog(getActivity(), mGameId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
            });
            dialog.show();
            mHadPopIds.add(String.valueOf(mGameId));
            // The updated id list is written to the key-value store off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && isAdded() && !isDetached() && mHadPopIds != null) {
                        KeyValueDaoUtils keyValueDaoUtils = new KeyValueDaoUtils(getActivity());
                        keyValueDaoUtils.insertData("had_popup_game_ids", new Gson().toJson(mHadPopIds));
                    }
                }
            }).start();
            result = true;
        }
        return result;
    }

    /**
     * Returns the child of the pager's current page, or null when the index is past the list.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mFragments == null || mViewPager == null) {
            return null;
        } else {
            int position = mViewPager.getCurrentItem();
            if (mFragments.size() > position) {
                return mFragments.get(position);
            } else {
                return null;
            }
        }
    }

    /**
     * The empty view carries its own back button that pops this page.
     */
    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        layout.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return layout;
    }

    /**
     * Reports the exposure time in whole seconds: 12,345 ms becomes "12".
     */
    @Override
    public void heatHeat(long duration) {
        super.heatHeat(duration);
        HashMap params = new HashMap<>();
        params.put("scene", "game_detail");
        params.put("duration", duration / 1000 + "");
        LofterTracker.trackEventMap("game-detail-exptime", params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands share results to the Tencent SDK with this fragment as listener, so onComplete,
        // onCancel and onError receive them.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes, so its fields survive while
        // the views are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sCurrentGameDetailBean = null;
        // Storing the leave time hides the pay card red point for the rest of this GMT+8 day; see
        // bindBottomStatus.
        AppTokenUtil.setGameRedpointShowLastTime(System.currentTimeMillis(), CommonUtil.getUserId(), mGameId);
        try {
            ImmersionBar.with(this).destroy();
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {
        }
        LofterTracker.clearGameSource();
    }

    /**
     * Stops everything bound to this view: drafts, timers, captcha, listeners, pending runnables,
     * the no-network dialog and the EventBus subscription. It also posts OpenGameDetailEvent with
     * this game id.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        EventBus.getDefault().post(new OpenGameDetailEvent(mGameId));
        AddThemeFragment.mGameId = 0;
        if (mDisCountTimeTimer != null) {
            mDisCountTimeTimer.cancel();
            mDisCountTimeTimer = null;
        }
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }

        if (mHandler != null && mShowEmpty != null) {
            mHandler.removeCallbacks(mShowEmpty);
        }

        if (mOperateListener != null) {
            mOperateListener = null;
        }

        if (scrollableLayout != null) {
            scrollableLayout.setOnScrollListener(null);
        }

        if (mGlobalLayoutListener != null && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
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

        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }

        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }

        // Clears every remaining callback and message of the handler, including ones not listed
        // above.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }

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
        if (mVideoFullView != null) {
            mVideoFullView = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * An embedded home page that skipped setup does it here once preload stage 2 is reached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event != null && !mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
            mRefreshType = 0;
            initData();
        }
    }

    /**
     * A finished cache or download record for this game redraws the download button from the
     * event's record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CacheFileSuccess event) {
        if (event != null && event.mBean != null && event.mBean.gameId == mGameId) {
            bindCacheStatus(event.mBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread17(GameDetailDataEvent event) {
        if (event != null && mGameId == event.mGameId && event.mType == 1) {
            mGameBoxBean = event.mGameBoxBean;
        }
    }

    /**
     * After a task that needed login, everything is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread3(AfterLoginDoTaskEvent event) {
        if (event != null) {
            mRefreshType = 0;
            loadGameData();
        }
    }

    /**
     * A login reloads the page and hints; any login change refreshes the check-in view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread4(LoginChangeEvent event) {
        if (event != null && event.mLogin) {
            L.error("share", "share1");
            mRefreshType = 0;
            loadGameData();
            loadCommentHint();
        }
        updateChcekInInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(GamePlayEdTimeEvent event) {
        if (event != null && mGameId == event.mGameId) {
            mNowPlayTime += event.mTime;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only normal pages drive the visible hint; embedded home pages are left to their host.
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
        CommonUtil.loadGlobalConfig();
        // A new captcha manager is made on every resume after destroying the old one.
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
        A13LogManager.sPageDetailType = "game_detail";
        A13LogManager.sFromPageDetailType = "game_detail";
        // With a topic session the page logs as COMMUNITY, otherwise as WEBSITE.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }
        AddThemeFragment.mGameId = 0;
        MainDynamicDetailFragment.mPersonId = mGameId;
        // Returning from a wx share counts as a successful share.
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
        try {
            if (mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {

        }
        if (mFrameLayout != null) {
            mVideoFullView = mFrameLayout;
        }
        updateChcekInInfo();
    }

    /**
     * Starts the preload service 400 ms after start, unless the handler does not exist yet.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(getTrackSource())) {
            LofterTracker.setYiciyuanSource(getTrackSource());
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getContext().startService(new Intent(getContext(), Avg3DPreloadService.class));
                }
            }, 400);
        }

    }

    /**
     * Builds the page once the view exists. Order matters: mHandler, the inflater, the dialogs and
     * the download listener must exist before initData, which posts runnables and inflates views,
     * and EventBus registration comes first so early events are received.
     */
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
                    if (mWindowHeight == 0) {
                        mWindowHeight = currentHeight;
                    } else {
                        if (mWindowHeight != currentHeight) {
                            int softKeyboardHeight = mWindowHeight - currentHeight;
                            if (AppConfig.sSoftKeyboardHeight == 0) {
                                AppConfig.sSoftKeyboardHeight = softKeyboardHeight;
                            }
                        }
                    }
                }
            }
        };
        // The probe is registered only while the global height is still 0.
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null && getActivity().getWindow().getDecorView().getViewTreeObserver() != null && AppConfig.sSoftKeyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            mGlobalLayoutListener = onGlobalLayoutListener;
        }
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.9f).init();
        }catch (Exception e){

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
        // The skeleton appears 100 ms later unless data arrives first.
        showSkeletonImg(true);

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
        // The baidu channel with its share switch off hides the share entry and its divider.
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
            mMenuDelete.setText("更多");
            mMenuDelete.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
        mMenuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGameDetailBean == null) return;
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                CommonUtil.openUrl(getActivity(), "http://reports.example/cp/reportCenter?gameId=" + mGameDetailBean.getId(), 0, mPageParamBean);
            }
        });

        // Reads the channel property of the SDK; the value is not kept.
        if (SdkMgr.getInst() != null) {
            SdkMgr.getInst().getPropStr("APP_CHANNEL");
        }
        mDownLoadButton.setShowBorder(false);
        mDownLoadButton.setCurrentText("下载");
        // Callback of the download manager; it closes the processing dialog only while a flow is
        // running (isAdd).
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
                    isAdd = false;
                } catch (Exception e) {
                }
            }
        };
        // Shows the processing dialog once, not cancelable until the 15 s switch in showDialog.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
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
                if (mSharePopView == null) {
                    BottomShareView shareView = new BottomShareView(getContext(), mShareListener, 1);
                    mSharePopView = CommonUtil.getSharePopupView(getActivity(), shareView);
                }
                if (mSharePopView != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        EventBus.getDefault().register(this);
        initData();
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
        // Same check-in rule as updateChcekInInfo, with user id 0 when no user bean is loaded.
        if (!AppTokenUtil.hasLogin()) {
            mCheckInTip.setVisibility(View.VISIBLE);
            mCheckinIcon.setImageResource(R.drawable.game_comment_check_in_icon_unselect);
        } else {
            int userId = AppConfig.sUserBean != null ? AppConfig.sUserBean.getId() : 0;
            if (AppTokenUtil.getCheckInHasShow(userId)) {
                mCheckInTip.setVisibility(View.GONE);
            } else {
                mCheckInTip.setVisibility(View.VISIBLE);
            }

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
        if (AppTokenUtil.getFansRankGuardRedpointShow() == 0) {
            mFansRankTitle2RedPoint.setVisibility(View.VISIBLE);
        }
        // Loads the reserve progress and team chat tab data right away, independent of the detail
        // request.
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
        // The preload service is started here and again from onStart after 400 ms.
        getContext().startService(new Intent(getContext(), Avg3DPreloadService.class));
    }

    /**
     * Minimum memory and message checked by the play click; 0 disables the check.
     */
    public void setMinMemGate(int minMem, String minMemMsg) {
        mMinMem = minMem;
        mMinMemToast = minMemMsg;
    }

    /**
     * Minimum app version and message checked by the play click; an empty version disables the
     * check.
     */
    public void setMinVersionGate(String minVersion, String minVersionMsg) {
        mMinVersion = minVersion;
        mMinVersionToast = minVersionMsg;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page parameters used by logging and passed to every page opened from here.
        mPageParamBean.setPageName("游戏详情");
        mPageParamBean.setPageUrl("/game/detail/" + mGameId);
        mPageParamBean.setPageDetailType("game_detail");
        mPageParamBean.setGameId(mGameId);
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Logs a successful share once; calls within 500 ms of each other, such as onResume and the
     * Tencent onComplete, count once.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0,mShareSession);
        } else {
            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1,mShareSession);
        }
    }

    /**
     * Shows the launch overlay and spins the gear on the main thread; the message argument is not
     * displayed.
     */
    public void showLoadingDialog(String message) {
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

    /**
     * Jumps from the detail tab to a list: −1, 0 and 1 open comments with modes 3, 1 and 2; 2, 3
     * and 4 open topics with modes 4, 1 and 2. Other values do nothing.
     */
    @Override
    public void showMore(int type) {
        switch (type) {
            case -1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).bindComments(3);
                }
                break;
            case 0:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).bindComments(1);
                }
                break;
            case 1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).bindComments(2);
                }
                break;
            case 2:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).dataTypeChange(4);
                }
                break;
            case 3:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).dataTypeChange(1);
                }
                break;
            case 4:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).dataTypeChange(2);
                }
                break;


        }

    }

    /**
     * Redraws the download button from a record delivered by CacheFileSuccess. No record or no
     * feature version shows "下载" with the config size; an installed older copy shows "更新"; other
     * statuses show progress, and status 2 switches to the installed play layout.
     */
    private void bindCacheStatus(GameConfigBean gameConfigBean) {
        if (isAdded() && mDownLoadButton != null) {
            mDownLoadButton.setVisibility(View.VISIBLE);
            mDownLoadButton.setState(0);
            mDownLoadButton.setCurrentText("下载");
        }

        if (mDownLoadButton == null) {
            return;
        }
        // Resets the bar to the not-installed layout before the status decides.
        bindBottomStatus(-1);
        if (gameConfigBean == null || gameConfigBean.getFeatureVersion() == 0) {
            if (mTotalConfigBean == null) {
                return;
            }
            mDownLoadButton.setState(0);
            // An empty formatted size leaves the plain "下载" label.
            if (TextUtils.isEmpty(ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()))) {
                mDownLoadButton.setCurrentText("下载");
            } else {
                mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()) + ")");
            }

            return;
        }
        // an installed game with an older version than the current one can be updated
        if (gameConfigBean.status == 2 && gameConfigBean.getGameVersion() < mGameVersion) {
            mDownLoadButton.setCurrentText("更新");
        } else {
            switch (gameConfigBean.getStatus()) {
                case 1:
                case 5:
                case 6:
                    mDownLoadButton.setState(1);
                    mDownLoadButton.setProgressText("下载中", gameConfigBean.getBaiFen());
                    break;
                case 4:
                    mDownLoadButton.setState(2);
                    mDownLoadButton.setProgressText("已暂停", gameConfigBean.getBaiFen());
                    break;
                case 7:
                    mDownLoadButton.setState(2);
                    mDownLoadButton.setProgressText("等待中", gameConfigBean.getBaiFen());
                    break;
                case 2:
                    mPlayPlay.setVisibility(View.VISIBLE);
                    bindBottomStatus(1);
                    break;

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent teenStatusChangeEvent) {
        if (teenStatusChangeEvent != null && teenStatusChangeEvent.mType != -1) {
            onRefresh();
        }
    }

    /**
     * Records whether main-person data exists for this game and redraws the bottom bar with the
     * last type, which adds or removes the daily red point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameDetailmainPersonDataEvent gameDetailmainPersonDataEvent) {
        if (gameDetailmainPersonDataEvent != null && mGameId == gameDetailmainPersonDataEvent.mGameId) {
            if (gameDetailmainPersonDataEvent.mGamePersonBean != null && gameDetailmainPersonDataEvent.mGamePersonBean.getData() != null
                    && gameDetailmainPersonDataEvent.mGamePersonBean.getData().getList() != null && gameDetailmainPersonDataEvent.mGamePersonBean.getData().getList().size() > 0) {
                mHasPersonMain = true;
                bindBottomStatus(mBottomType);
            }else {
                mHasPersonMain = false;
                bindBottomStatus(mBottomType);
            }
        }
    }

    /**
     * Applies a reservation change for this game: reserving also marks the work favorited locally,
     * the bar is redrawn in reserve style, and the changed record is saved to the detail cache on
     * a worker thread so the next visit shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent gameReserveEvent) {
        if (gameReserveEvent != null && gameReserveEvent.mGameId == mGameId && mGameDetailBean != null) {
            try {
                if (gameReserveEvent.mIsReserve == 1 && !mGameDetailBean.isFavorite()) {
                    mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                    mGameDetailBean.setFavorite(true);
                    mIcCollect.setSelected(true);
                    mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                    mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                }
                mGameDetailBean.setIsReserved(gameReserveEvent.mIsReserve);
                bindBottomStatus(-1);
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

    /**
     * Joining a team chat also marks the work favorited locally if it was not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameTeamChatCollectEvent gameTeamChatCollectEvent) {
        if (gameTeamChatCollectEvent != null && mGameDetailBean != null) {
            try {
                if (!mGameDetailBean.isFavorite()) {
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

    /**
     * Constructor for normal or embedded pages; mIsNormalPage false makes the page wait for home
     * preload.
     */
    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(int mGameId, boolean mIsNormalPage) {
        this.mGameId = mGameId;
        this.mLogGameId = mGameId;
        this.mIsNormalPage = mIsNormalPage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent removeTopicEvent) {
        // Shows the stored topic count minus one; the record's count itself is not changed.
        if (removeTopicEvent != null && removeTopicEvent.mId > 0) {
            try {
                mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount() - 1));
            } catch (Exception e) {

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoGameTopicPosEvent goGameTopicPosEvent) {
        // A negative position asks to show the topics tab.
        if (goGameTopicPosEvent != null && goGameTopicPosEvent.mPos < 0) {
            try {
                selectPagerItem(3);
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentTabChangeEvent gameCommentTabChangeEvent) {
        // Any comment tab change makes the check-in entry visible.
        if (gameCommentTabChangeEvent != null && mCheckInLayout != null) {
            mCheckInLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent addCommentEvent) {
        if (addCommentEvent != null) {
            // Types 1 and 2 for this game refresh the comment data; type 1 also closes the inline
            // editor, and the comments tab's index list is cleared.
            if ((addCommentEvent.mType == 1 || addCommentEvent.mType == 2)
                    && addCommentEvent.mId == mGameId) {
                mRefreshType = 1;
                loadGameData();
                if (addCommentEvent.mType == 1) {
                    disMissEditView();
                }
                if (mGameCommentsFragment != null && mGameCommentsFragment.mIndexList != null) {
                    mGameCommentsFragment.mIndexList.clear();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentChangeEvent gameCommentChangeEvent) {
        if (gameCommentChangeEvent != null) {
            // Type 0 refreshes comments and type 1 topics; any other type reloads with the
            // previous refresh type.
            if (gameCommentChangeEvent.mType == 0) {
                mRefreshType = 1;
            }
            if (gameCommentChangeEvent.mType == 1) {
                mRefreshType = 2;
            }
            loadGameData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserLikeEvent userLikeEvent) {
        // Type 2 events carry the server like count for a work, which replaces the local count.
        if (userLikeEvent != null && userLikeEvent.mType == 2) {
            if (userLikeEvent.mIsLike) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mGameDetailBean.setRevisedLikeCount(userLikeEvent.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mGameDetailBean.setRevisedLikeCount(userLikeEvent.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCollectEvent userCollectEvent) {
        // Type 2 events carry the server favorite count; both directions send a tracker event with
        // type 2.
        if (userCollectEvent != null && userCollectEvent.mType == 2) {
            if (userCollectEvent.mIsFavorite) {
                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIcCollect.setSelected(true);
                mGameDetailBean.setIsFavorite(true);
                mGameDetailBean.setRevisedFavoriteCount(userCollectEvent.mFavoriteCount);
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
                mGameDetailBean.setRevisedFavoriteCount(userCollectEvent.mFavoriteCount);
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

    /**
     * Constructor used when the caller already knows the name, so the title can show before data
     * arrives.
     */
    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(int mGameId, String mGameNameText) {
        this.mGameId = mGameId;
        this.mGameNameText = mGameNameText;
        this.mLogGameId = mGameId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineTrackerEvent engineTrackerEvent) {
        // Forwards three engine events (play exposure, pay and pay success) to the tracker with
        // their fields; other event ids are ignored.
        if (engineTrackerEvent != null && engineTrackerEvent.mParam != null) {
            EngineGameTrackerParam param = engineTrackerEvent.mParam;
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
                map.put("type", param.getType() + "");
                map.put("cost", param.getCost() + "");
                map.put("giftType", param.getGiftType());
                map.put("giftId", param.getGiftId());
                LofterTracker.trackEventMap("game-pay", map);
            } else if (param.getEventId().equals("game-pay-success")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", param.getItemId());
                map.put("itemType", param.getItemType());
                map.put("scene", param.getScene());
                map.put("cost", param.getCost() + "");
                map.put("giftType", param.getGiftType());
                map.put("giftId", param.getGiftId());
                LofterTracker.trackEventMap("game-pay-success", map);
            }
        }

    }

    /**
     * Constructor for pages opened from a key search; onViewCreated claims coupons with the code.
     */
    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(int mGameId, String mGameNameText, boolean mIsFromKeySearch, String mKeySearchCode) {
        this.mGameId = mGameId;
        this.mGameNameText = mGameNameText;
        this.mIsFromKeySearch = mIsFromKeySearch;
        this.mKeySearchCode = mKeySearchCode;
    }

    @Override
    public void onWarning(int versionCode) {
    }

    /**
     * 刷新评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent publishTopicEvent) {
        // The event's id string is checked with contains, so id 12 also matches a string holding
        // 123. A match refreshes the topics and clears the topics tab's index list.
        if (null != publishTopicEvent && null != publishTopicEvent.mGameId && publishTopicEvent.mGameId.contains(String.valueOf(mGameId))) {
            mRefreshType = 2;
            loadGameData();
            if (null != mGameTopicsFragmentNew && null != mGameTopicsFragmentNew.mIndexList) {
                mGameTopicsFragmentNew.mIndexList.clear();
            }
        }
    }

    /**
     * 刷新评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent deleteDynamicEvent) {
        // Same match and topics refresh as for published topics.
        if (null != deleteDynamicEvent && null != deleteDynamicEvent.mGameId && deleteDynamicEvent.mGameId.contains(String.valueOf(mGameId))) {
            mRefreshType = 2;
            loadGameData();
            if (null != mGameTopicsFragmentNew && null != mGameTopicsFragmentNew.mIndexList) {
                mGameTopicsFragmentNew.mIndexList.clear();
            }
        }
    }

    /**
     * Pull-to-refresh and teen changes reload with the current mRefreshType.
     */
    @Override
    public void onRefresh() {
        loadGameData();
    }

    /**
     * Constructor whose index 1 opens the topics tab after setup.
     */
    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(int gameId, String gameNameText, int index) {
        mGameId = gameId;
        mGameNameText = gameNameText;
        mLogGameId = gameId;
        this.mSelectCommentTab = index;
    }

    /**
     * Constructor from an existing record; a null record leaves the id 0.
     */
    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(GameDetailBean.DataBean dataBean) {
        if (dataBean != null) {
            mFromGameDetailBean = new GameDetailBean();
            mFromGameDetailBean.setData(dataBean);
            mGameId = dataBean.getId();
            mGameNameText = dataBean.getGameName();
            mLogGameId = dataBean.getId();
        }
    }


    /**
     * Fetches the full game config and stores it in mTotalConfigBean. With isNet and a known
     * version the game is added to the download records; every other outcome, including parse
     * errors and failures, closes the processing dialog.
     */
    private void loadGameConfig(final boolean isNet, final GameConfigBean gameConfigBean) {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + mGameId + "/config/total", null, new ResultCallback<CommonBean>() {
            @Override
            public void onResponse(CommonBean response) {
                if (response != null && response.getData() != null) {
                    Gson mGson = new Gson();
                    try {
                        GameTotalConfigBean gameTotalConfigBean = mGson.fromJson(response.getData(), GameTotalConfigBean.class);
                        mTotalConfigBean = gameTotalConfigBean;
                        if (isNet) {
                            if (DownLoadService.getDownLoadManager() != null && mGameDetailBean != null && mGameVersion > 0) {
                                DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(),
                                        mGameVersion, mGameDetailBean.getGameName(), mGameDetailBean.getCover(), 0, mOperateListener, true);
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
                } else {
                    mDoCache = false;
                    isAdd = false;
                    disDialog();
                }
            }

            @Override
            public void onFailure(String message) {
                isAdd = false;
                mDoCache = false;
                disDialog();
            }
        });

    }

    /**
     * Sends the reserve change; failures toast and success does nothing here.
     */
    private void reserveChangeRequest(final int cancel, final GameDetailBean.DataBean dataBean) {
        UserLikeManager.getInstance().userGameReserve(getActivity(), cancel, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast(msg);
            }

            @Override
            public void success(String msg) {

            }
        });
    }


    /**
     * Share cancel and error from the Tencent SDK are only logged; success goes to shareSuccess.
     */
    @Override
    public void onCancel() {
        L.error("qqqq", "1112");
    }

    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    @Override
    public void onError(UiError uiError) {
        L.error("qqqq", "11122");
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_detail_layout_3d, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Fixed position 1 reported to BaseFragment.
     */
    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Override
    public String setClassName() {
        return "http://portal.example/game/detail/";
    }


    /**
     * Looping carousel adapter. With more than one view the count is Integer.MAX_VALUE and page p
     * uses view p % size; destroyItem keeps views attached, so instantiateItem moves a view that
     * is already in the container to the end before returning it.
     */
    public class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            return (mCoverViewList.size() > 1) ? Integer.MAX_VALUE : mCoverViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                if (mCoverViewList.size() > 0) {
                    View mImageview = mCoverViewList.get(position % mCoverViewList.size());
                    if (container.equals(mImageview.getParent())) {
                        container.removeView(mImageview);
                    }
                    container.addView(mImageview);
                    return mImageview;
                }
            } catch (Exception e) {

            }
            return null;
        }
    }

    /**
     * Reads the stored download record of the fragment's game off the main thread and redraws the
     * download button with it. The weak reference lets the fragment be collected while the task
     * runs; every step checks it first.
     */
    public static class GameAsyncTask extends AsyncTask<String, Void, GameConfigBean> {
        private WeakReference<Avg3DGameDetailFragment> weakFragment;

        public GameAsyncTask(Avg3DGameDetailFragment avg3DGameDetailFragment) {
            weakFragment = new WeakReference<>(avg3DGameDetailFragment);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public GameConfigBean doInBackground(String... strings) {
            return weakFragment != null && weakFragment.get() != null ?
                    DBCacheManager.getInstance().getGameConfigBean(weakFragment.get().mGameId) : null;
        }

        @Override
        public void onPostExecute(GameConfigBean mGameConfigBean) {
            super.onPostExecute(mGameConfigBean);
            if (weakFragment != null && weakFragment.get() != null) {
                // Clearing the pending flag first lets bindCacheStatus start a new task even if
                // this one stops early.
                weakFragment.get().getFinish = true;
                if (weakFragment.get().mDownLoadButton == null) {
                    return;
                } else {
                    if (weakFragment.get().isAdded() && weakFragment.get().mDownLoadButton != null) {
                        // Here the download button is hidden while its state and label are reset.
                        weakFragment.get().mDownLoadButton.setVisibility(View.GONE);
                        weakFragment.get().mDownLoadButton.setState(0);
                        weakFragment.get().mDownLoadButton.setCurrentText("下载");
                    }
                }
                weakFragment.get().mPlayPlay.setVisibility(View.GONE);
                weakFragment.get().bindBottomStatus(-1);
                // No record or no feature version: "下载", with the package size from
                // loadGameVersion when it is known.
                if (mGameConfigBean == null || mGameConfigBean.getFeatureVersion() == 0) {
                    weakFragment.get().mDownLoadButton.setState(0);
                    if (weakFragment.get().mGameSizeNum <= 0) {
                        weakFragment.get().mDownLoadButton.setCurrentText("下载");
                    } else {
                        weakFragment.get().mDownLoadButton.setCurrentText("下载" + "(" + ImageCatchUtil.getFormatSize1(weakFragment.get().mGameSizeNum) + ")");
                    }
                } else {
                    // An installed copy older than the latest version only changes the label to
                    // "更新".
                    if (mGameConfigBean.status == 2 && mGameConfigBean.getGameVersion() < weakFragment.get().mGameVersion) {
                        weakFragment.get().mDownLoadButton.setCurrentText("更新");
                        return;
                    }
                    switch (mGameConfigBean.getStatus()) {
                        // Status 2 is an installed, current copy: the play layout replaces the
                        // download button.
                        case 2:
                            weakFragment.get().mPlayPlay.setVisibility(View.VISIBLE);
                            weakFragment.get().bindBottomStatus(1);
                            break;
                        case 1:
                        case 5:
                        case 6:
                            weakFragment.get().mDownLoadButton.setState(1);
                            weakFragment.get().mDownLoadButton.setProgressText("下载中", mGameConfigBean.getBaiFen());
                            break;
                        case 4:
                            weakFragment.get().mDownLoadButton.setState(2);
                            weakFragment.get().mDownLoadButton.setProgressText("已暂停", mGameConfigBean.getBaiFen());
                            break;
                        case 7:
                            weakFragment.get().mDownLoadButton.setState(2);
                            weakFragment.get().mDownLoadButton.setProgressText("等待中", mGameConfigBean.getBaiFen());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
