/*
 * Shows one topic post as a two-column staggered RecyclerView: position 0 is a header with the
 * post body, images, audio, tags, collection navigation and comment sort tabs, then one full-width
 * row per comment, a comment footer, and related posts as half-width cards. loadData resets the
 * load flags and starts the comment, related-post and collection requests in parallel. The
 * first-page comment callback and the related-post callback each set their own flag and call
 * commentDataArrived, and until both flags are set the adapter shows only the header and a
 * skeleton row. Comment pages may carry placeholder entries with innerToponType 1, which the
 * adapter turns into feed-ad rows filled from mFlowAdList once the ad request returns. Like,
 * collect, follow, share and the moderation menu go through manager singletons, and their results
 * update the bottom bar through runnables posted to the fragment's handler.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import org.greenrobot.eventbus.EventBus;
import butterknife.BindView;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CloseFeedbackBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.dialog.LikeShineAnimDialog;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.event.LikeNumChangeEvent;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import avg.immersionbar.ImmersionBar;
import com.netease.a14.AVG;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialAddPicsFragment;
import com.netease.avg.a13.event.CommentEditViewShowEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicTextFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVoiceFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.bean.FromPageInfo;
import java.util.HashMap;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.model.AdStyle;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import java.util.Map;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroupOverlay;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicDialog;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicHomeFragment;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.video.utils.UIUtils;
import java.util.Set;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import butterknife.OnClick;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.sdk.bean.PageParamBean;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.Subscribe;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.event.TopicDetailFromNetEvent;
import com.netease.avg.a13.event.TopicDetailRefreshEvent;
import com.tencent.tauth.Tencent;
import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.UiError;
import androidx.viewpager.widget.ViewPager;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.home.UnKnowItem;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;
import android.util.DisplayMetrics;
import androidx.viewpager.widget.PagerAdapter;
import com.netease.avg.a13.manager.ImageLoadManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.event.PreTopicEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.yq.common.adsdk.tools.AndroidHelper;





/**
 * The paging base class's adapter data holds only the related posts; comments are kept apart in
 * mCommentList and spliced in by position. IUiListener is implemented so the share calls that pass
 * this fragment as listener report back through onComplete, which is treated as a successful
 * share.
 */
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {

    private static final String TAG = "PicTextDynamicToponAd";

    private TextView mAdExpandClose;

    /**
     * Scene of the post-bottom ad request, set by requestPostBottomFeedAd; the header binds the ad
     * card only when this and mRewardFeedsAdInfo are both non-null.
     */
    private AdSceneBuilder mAdSceneBuilder;
    @BindView(R.id.author_img)
    public UserIconView mAuthorImg;
    @BindView(R.id.author_lv)
    public ImageView mAuthorLv;
    /**
     * Classic bottom bar; the header bind shows either this or mMaterialBottomView depending on
     * materialType, and disMissEditView resets its bottom margin to 0 when the comment editor
     * closes.
     */
    @BindView(R.id.bottom_comment_layout_new)
    public View mBottomView;
    /**
     * Copied from isCanModify on every header bind; the owner entries of the share menu come from
     * the flag that showMore builds, not from this field.
     */
    private boolean mCanEdit;
    /**
     * Reason code 1 to 5 picked in the ad feedback popup by refreshFeedBack and sent by
     * closeFeedback on confirm. Deselecting a reason leaves the old code here, but the confirm
     * button is disabled in that state.
     */
    private int mCloseReason;
    private String mCloseSource;
    /**
     * Holds the last UI update posted after a successful collect request; kept in a field only so
     * onDestroyView can remove it from the handler.
     */
    private Runnable mCollectFailRunnable;
    @BindView(R.id.bottom_collect_num)
    public TextView mCollectNum;
    @BindView(R.id.bottom_collect_num_material)
    public TextView mCollectNumMaterial;
    /**
     * Set in commentDataArrived to "topic_comment_" plus the topic id; passed to
     * CommentEditViewUtil as the draft key and removed from AppConfig.sCommentEditMap in
     * onDestroyView.
     */
    private String mCommentEditKeyName;
    /**
     * Overlay inflated when the comment editor opens and added to mContainer. disMissEditView
     * removes it but does not null it, so doBack also checks mCommentEditViewUtil, which is nulled
     * there.
     */
    private View mCommentEditView;
    /**
     * Parent the comment editor overlay is added to at full size and later removed from.
     */
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    /**
     * Pixel size of the image showImage is laying out, from sp2px of the ImageInfoBean width and
     * height; only meaningful during one showImage call.
     */
    private int mDrawImageHeight;
    private int mDrawImageWidth;
    /**
     * Ad close-feedback popup from showPopWindow; the confirm handler dismisses it, and its
     * dismiss listener clears the dim overlay.
     */
    private PopupWindow mFeedbackWindow;
    /**
     * Game detail loaded by loadGameDetail for mFromGameId. When present, it can block posting
     * comments (getCloseComment() == 1) and selects the privileged ReportFragment variant in
     * doReport.
     */
    private GameDetailBean mGameDetail;

    /**
     * Reset to 0 on each first comment page and set to 1 by any page that reports blocked entries;
     * ItemViewHolder then marks the last comment with bottom type 4 instead of 1.
     */
    private int mHadBlockItem;//有没有被屏蔽内容 hadBlockItem
    /**
     * Makes likeClick count only the first like made in this fragment instance toward the guide
     * counter.
     */
    private boolean mHadLike;
    /**
     * True once loadTopicCommentFirstPage has cached a first page; the hottest tab fetches the hot
     * first page only while this is false. loadData and the type 3 refresh event reset it.
     */
    private boolean mHadLoadHotData;
    /**
     * Current collect state; the next bottomCollect requests its inverse, and the header bind
     * resets it from the post's isFavorite.
     */
    private boolean mHasCollect;
    /**
     * Favorite count from the post, adjusted by one on each successful collect toggle; it is not
     * shown on screen by the bar, which shows labels instead.
     */
    private int mHasCollectNum;
    /**
     * Comment count handed to every comment row; ItemViewHolder refreshes it from the post before
     * each bind.
     */
    private int mHasCommentNum;
    private boolean mHasLike;
    private int mHasScroll;
    @BindView(R.id.bottom_ic_collect)
    public ImageView mIcCollect;
    @BindView(R.id.bottom_ic_collect_material)
    public ImageView mIcCollectMaterial;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.bottom_ic_like_material)
    public ImageView mIcLikeMaterial;
    @BindView(R.id.ic_share)
    public ImageView mIcShare;
    private String mImages;
    /**
     * Resource URL of the first image of an image post, set on header bind; the qqzn and qqhy
     * share branches use it as the share image and fall back to the app image when empty.
     */
    private String mImgCover;
    @BindView(R.id.cover_img)
    public ImageView mImgCoverImg;
    @BindView(R.id.job)
    public TextView mJob;
    /**
     * Time of the last accepted reply tap; used to drop taps within 300 ms and set only after the
     * closed-comment check passes.
     */
    private long mLastClickTime;
    /**
     * Time of the last image pager rebuild; with mLastImgs it lets a header rebind within 500 ms
     * with the same image JSON skip rebuilding the pages.
     */
    private long mLastImgTime;
    /**
     * Image JSON string the pager was last built from.
     */
    private String mLastImgs;
    /**
     * Time of the last counted share success, used to ignore a second callback within 500 ms.
     */
    public long mLastTime;
    /**
     * Hint shown next to the like icon; getLikeTips positions it and shows it after enough views
     * without interaction, and a successful like hides it.
     */
    @BindView(R.id.left_icon_text)
    public LeftIconText mLeftIconText;
    /**
     * Recolors the like icons and counts from the post's isLike; created in onViewCreated and
     * posted after each like or unlike.
     */
    private Runnable mLikeAnimationRunnable;
    /**
     * Holds the last UI update posted after a successful like request, kept only so onDestroyView
     * can remove it.
     */
    private Runnable mLikeFailRunnable;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.bottom_like_num_material)
    public TextView mLikeNumMaterial;
    /**
     * Follow button for the post's author; changeStatus styles it and the like_status click
     * toggles the follow.
     */
    @BindView(R.id.like_status)
    public TextView mLikeStatus;
    /**
     * Bottom bar variant used when materialType is 1; its like, collect and comment texts mirror
     * the classic bar.
     */
    @BindView(R.id.bottom_comment_layout_material)
    public View mMaterialBottomView;
    /**
     * Set only by later pages that come back empty, unblocked, with no comments loaded; the header
     * shows its no-reply view when this is 1 or when the post's comment count is zero or less.
     */
    private int mNoComments;//尾部无评论的情况 noComments
    private TextView mReasonConfirm;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    /**
     * Blocked count from the latest related-posts response, 0 on failure or empty response; passed
     * to dataArrivedGame with each related page.
     */
    private int mRecommendBlock;//相关推荐是否有被屏蔽的内容  recommendBlock
    /**
     * Confirmation dialog of removeTopic; its buttons and message are recolored after show.
     */
    private AlertDialog mRemoveDialog;
    /**
     * The header's rich view, captured when a HeaderViewHolder is created; initShare's listener
     * returns early while it is null, so sharing works only once the header exists.
     */
    private A13RichView mRichView;
    /**
     * Comment hint; getCommentTips shows it once the guide counter reaches 4, and the reply action
     * hides it.
     */
    @BindView(R.id.right_icon_text)
    public RightIconText mRightIconText;
    /**
     * Rebinds the whole adapter; the scroll listener posts it 300 ms after scrolling stops past
     * position 2 and removes it when scrolling starts again.
     */
    private Runnable mScrollRunnable;
    /**
     * One-shot scroll that lifts the header so the comments come into view, posted by
     * scrollToComment(int) only while mScrollToComment is true.
     */
    private Runnable mScrollToCommentRunnable;
    /**
     * Click handler for every share and menu button, created by initShare in onViewCreated.
     * HeaderViewHolder attaches it at construction, so initShare must run before the first header
     * holder is created.
     */
    private View.OnClickListener mShareListener;
    /**
     * Highest last-visible adapter position already reported through topicShow; the scroll
     * callbacks report only positions above it, so each related post is logged once per pass down
     * the list.
     */
    private int mShowPosition;
    /**
     * Public view set from outside; onViewCreated hides it when today's share list has a shared
     * entry of type 1.
     */
    public View mSongImage;
    @BindView(R.id.title_text_1)
    public TextView mTitle1;
    /**
     * Author block in the toolbar, swapped with the plain title by showDetail.
     */
    @BindView(R.id.title_text_layout)
    public View mTitleTextLayout;
    @BindView(R.id.bottom_comment_num)
    public TextView mTopCommentNum;
    @BindView(R.id.bottom_comment_num_material)
    public TextView mTopCommentNumMaterial;
    /**
     * Set to 1 only when a first page is blocked, empty and no comments are held; the header then
     * shows mListBottom, whose tap loads the next page.
     */
    private int mTopNoComments;//无评论  topNoComments
    /**
     * Hides the loading view after 600 ms and either shows the deleted empty view or rebinds the
     * adapter; created in onViewCreated and posted by bindData.
     */
    private Runnable mUpdateRunnable;
    /**
     * The header's audio line, captured when the header holder is built, so onPause can stop
     * playback.
     */
    private VoicePlayLineView1 mVoicePlayLineView1;
    /**
     * Visible window height seen on the first global layout; later heights are compared with it to
     * measure the soft keyboard.
     */
    private int mWindowHeight;
    /**
     * Global layout listener registered in initRecyclerView while the keyboard height is unknown;
     * kept so onDestroyView can unregister it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    /**
     * Channel code set by each share button and passed to logShare; -1 until a share button is
     * tapped.
     */
    private int mShareType = -1;
    /**
     * Set when a wx or wxp share starts; onResume treats coming back with it set as a successful
     * share, then clears it.
     */
    private boolean mFromWx = false;
    /**
     * 1 picks the material bottom bar, 0 the classic one; the four-argument constructor sets it
     * from getSpecialThemeType() == 2, and the no-argument constructor keeps the default 1.
     */
    private int materialType = 1;
    private String mTopicNameText = "";
    /**
     * When true, initRecyclerView skips its initial scroll to the top and scrollToComment(int) may
     * post mScrollToCommentRunnable, which clears it after one scroll.
     */
    private boolean mScrollToComment = false;
    /**
     * Thumbnail built for the last share; replaced on every share that builds one.
     */
    public Bitmap bitmap = null;
    /**
     * First page of related posts, cached so commentDataArrived can hand page 0 to dataArrivedGame
     * even when the comment callback, which carries no list, is the one that arrives second.
     */
    private volatile List<TopicListBean.DataBean.ListBean> mRecommendFirstPage = new ArrayList<>();
    /**
     * First page of comments in hot order (sort 1), placeholders included; the hottest tab copies
     * it into mCommentList.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentListHot = new ArrayList<>();
    /**
     * First page of comments in newest order (sort 2); the newest tab copies it into mCommentList.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentListNew = new ArrayList<>();
    /**
     * Set by loadData; checked only by bindData, which posts mUpdateRunnable once this and the
     * comment and related flags are all set.
     */
    private boolean mHadLoadDetail = false;
    /**
     * Set when the first comment request finishes, even on failure; with mHadLoadRecommentd it
     * ends the skeleton state of the adapter.
     */
    private boolean mHadLoadCommentList = false;
    /**
     * Set when any related-posts request finishes, even on failure; with mHadLoadCommentList it
     * ends the skeleton state of the adapter.
     */
    private boolean mHadLoadRecommentd = false;
    /**
     * True when no more comments can be loaded; the last comment row then shows an end marker
     * instead of a load-more link. onViewCreated sets it, loadData clears it, and an empty
     * unblocked page sets it again.
     */
    private boolean mHadLoadCommentAll = false;
    /**
     * Offset of the last requested comment page; advances by mLimit on each load-more tap and
     * resets to 0 on sort change or refresh.
     */
    private long mCommentOffset = 0L;
    /**
     * Height of the first visible child, captured by mScrollToCommentRunnable the first time it
     * runs with children present; loadData resets it.
     */
    private int mFirstItemHeight = 0;

    /**
     * Sent as the sort parameter by loadTopicCommentList; the tab handlers swap mCommentList to
     * the cached list of the new order instead of refetching when they can.
     */
    private int mSort = 2;//1 热门 2 最新
    /**
     * Size of the image view inside a pager page, rebuilt for every page by showImage.
     */
    private RelativeLayout.LayoutParams params = null;
    /**
     * Size of a pager page's item layout; built only for index 0 and reused for later pages.
     */
    private RelativeLayout.LayoutParams layoutParams = null;
    /**
     * Page size from the first image; showImage reuses it for pages after the first, so index 0
     * must be laid out before the others, which the header bind loop does.
     */
    private int layoutHeight = 0;
    private int layoutWight = 0;


    /**
     * Comment feed ads from the latest response, sorted by CommonUtil.sortYqFlowAdList; entry 0
     * fills the ad row at mIndexSt and entry 1 the row at mIndexNd.
     */
    private List<YqSdkFlowAdBean> mFlowAdList = new ArrayList<>();

    // positions at which placeholder entries are inserted into the first comment page
    private int mIndexSt = 3;
    /**
     * Both positions count comment rows from 1, so with defaults 3 and 9 the placeholders sit at
     * list indexes 2 and 8, which are adapter positions 3 and 9 because the header takes position
     * 0.
     */
    private int mIndexNd = 9;
    /**
     * True while the post-bottom ad request is pending; the header then shows a placeholder image
     * in the ad slot.
     */
    public boolean mNeedYqAdBottomPlaceholderMap = false;
    /**
     * True while the comment ad request is pending; ad rows with no ad yet show a placeholder
     * instead of being removed.
     */
    public boolean mNeedYqAdCommentPlaceholderMap = false;

    /**
     * Comment-list indexes of ad rows the user dismissed; onBindViewHolder skips them and shifts
     * the target positions by CommonUtil.getIndexOffset. Cleared on each new comment ad response.
     */
    private List<Integer> mRemoveEdList = new ArrayList<>();
    /**
     * Set to the same fixed values by both constructors.
     */
    private final String mPostBottomCategory;
    private final String mPostBottomLocations;
    private final String mCommentCategory;
    /**
     * Index of the image page currently selected, shown as the 1-based number in the position
     * indicator.
     */
    private int mLastPosition;
    /**
     * The post shown; comes from the four-argument constructor and is replaced by
     * TopicDetailRefreshEvent and TopicDetailFromNetEvent. Most menu actions and all bottom-bar
     * updates read it.
     */
    private TopicDetailBean.DataBean mTopicDetailBean;
    /**
     * When true, the adapter reports no rows and mUpdateRunnable shows the deleted empty view
     * instead of rebinding.
     */
    private boolean mHadDelete;
    /**
     * Id of the post shown; every request URL, draft key and event match uses it, and the refresh
     * events change it with the post.
     */
    private int mTopicId;
    /**
     * Collection the post belongs to, from the constructor, loadCollection or a refresh event;
     * getPosType, getPreId and getNextId walk its topics list.
     */
    private TopicCollectionBean.DataBean mTopicCollectionBean;

    private ImageView mTopArrow;
    private ImageView mBottomArrow;

    /**
     * Helper of the open comment editor; non-null only while the editor is open, because
     * disMissEditView destroys and nulls it.
     */
    private CommentEditViewUtil mCommentEditViewUtil;
    @BindView(R.id.job_layout)
    public LinearLayout mJobLayout;

    /**
     * Set by the previous and next buttons; a type 5 TopicDetailRefreshEvent is accepted only
     * while it is set and clears it, so one tap accepts one such event.
     */
    private boolean mShowNextTopic;

    /**
     * Post-bottom ad picked from the ad response by its place id; null while pending, on error, or
     * when no entry matches.
     */
    private RewardFeedsAdInfo mRewardFeedsAdInfo;
    /**
     * Id passed to UserDeleteManager.remove when the post is removed from its parent.
     */
    private int mRemoveFromId;

    /**
     * Passed to the share menu as its remove flag, only when mFromPageInfo refers to this post.
     */
    private int mCanRemoveFrom;
    /**
     * Two-span vertical layout manager; the scroll callbacks read the first and last visible
     * position of each span from it.
     */
    public StaggeredGridLayoutManager mGridLayoutManager;

    /**
     * Set on every counted share success.
     */
    private boolean mFromShare = false;
    /**
     * Session id taken from DeviceUtils when a share starts and passed again by shareSuccess, so
     * the start and success logs carry the same session.
     */
    private String mShareSession = "";
    /**
     * Game the post was opened from, set by setFromGameId. The value 0 skips the game detail
     * request, and any non-zero value is sent as fromGameId with comment pages.
     */
    private int mFromGameId = -1;
    /**
     * True once the user likes, collects, comments or shares here; onDestroyView then resets the
     * guide browse counter instead of incrementing it.
     */
    private boolean mHasBrowse = false;

    /**
     * The header rebuilds its rich view only when this is true and clears it after a non-empty
     * body is drawn. Binding any row past position 6 sets it, so returning to the header draws the
     * body again, and the refresh events set it when the post changes.
     */
    private boolean mUpdateHeaderRichView = true;

    private MakeSureDialog mMakeSureDialog;

    /**
     * Comments shown, ad placeholders included; adapter position p in 1..size binds entry p - 1.
     * Wrapped in a synchronized list because network callbacks and the main thread both touch it.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());

    /**
     * Sets only the fixed ad categories; the post, its ids and the remove options come from the
     * four-argument constructor or a later refresh event.
     */
    @SuppressLint("ValidFragment")
    public PicTextDynamicDetailFragment() {
        mPostBottomCategory = "POSTBOTTOM";
        mPostBottomLocations = "10001";
        mCommentCategory = "COMMENT";
        mLastPosition = 0;
    }

    /**
     * Posts mUpdateRunnable only when detail, comment list and related posts are all loaded, so
     * the final rebind happens once every part is ready.
     */
    private synchronized void bindData() {
        if (mHadLoadDetail && mHadLoadCommentList) {
            if (mHandler != null && mUpdateRunnable != null && mHadLoadRecommentd) {
                mHandler.post(mUpdateRunnable);
            }
        }
    }

    /**
     * Menu popup built by showMore; the menu actions call dismiss on it, so they expect showMore
     * to have run first.
     */
    private PopupWindow mSharePopView;

    /**
     * Serializes the chosen reason and mCloseSource into a CloseFeedbackBean JSON body and posts
     * it. A state code of 200000 is taken as success and stays silent, any other state shows its
     * message as a toast, and a transport failure is ignored.
     */
    private void closeFeedback(int feedbackCode, String feedback) {
        Gson gson = new Gson();
        CloseFeedbackBean closeFeedbackBean = new CloseFeedbackBean();
        closeFeedbackBean.setCloseReason(feedbackCode);
        closeFeedbackBean.setSource(feedback);
        String json = gson.toJson(closeFeedbackBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/ad-close-feedback",
                json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // Success needs a response, a state and the exact code 200000; anything
                        // else with a state is reported.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Whichever of the first-page comment callback and the related-post callback finishes second
     * passes the flag check and hands a related page to dataArrivedGame; the one finishing first
     * only sets the draft key. Any exception is swallowed, so a failed bind leaves the adapter as
     * it was.
     */
    private synchronized void commentDataArrived(int pageIndex, List<TopicListBean.DataBean.ListBean> dataList, int totalCount,
                                                 int from) {
        try {
            mCommentEditKeyName = "topic_comment_" + mTopicId;
            // Example: comments arrive first with mHadLoadRecommentd false, so nothing binds; the
            // related callback then sets its flag, finds both true and binds its page. Later
            // related pages from loadMore also pass here because both flags stay true.
            if (mHadLoadRecommentd && mHadLoadCommentList) {
                // the first page uses the cached recommendations
                if (pageIndex == 0) {
                    dataArrivedGame(mRecommendBlock, pageIndex, mRecommendFirstPage);
                } else {
                    dataArrivedGame(mRecommendBlock, pageIndex, dataList);
                }
            }
        } catch (Exception e) {

        }
    }

    private PopupWindow mPopupWindow;
    /**
     * Collection catalog popup opened from the header's content item; its close listener dismisses
     * it.
     */
    private PopupWindow mCollectionContentPopupWindow;
    /**
     * Time of the last catalog open, used to ignore taps within 500 ms.
     */
    private long mCollectionContentClickTime;

    /**
     * Puts the post's link, passed through CommonUtil.checkUrl, on the clipboard, shows a toast
     * and closes the menu. Any exception, such as a missing activity, ends it silently without the
     * toast.
     */
    private void copyLink() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            //将内容赋值到剪贴板中
            clipboardManager.setText(CommonUtil.checkUrl("http://api.example/topic/detail/" + mTopicId));

            ToastUtil.getInstance().toast("复制成功");
            mSharePopView.dismiss();
        } catch (Exception e) {

        }
    }


    /**
     * The target state is the inverse of mHasCollect, taken before the request. Only the success
     * runnable changes mHasCollect, the count and both bars, so a failed request leaves all of
     * them as they were and only shows the message.
     */
    private void bottomCollect() {
        final boolean isCollect = !mHasCollect;
        UserCollectManager.getInstance().userCollect(mXParentPageParamBean, getActivity(), 1,
                isCollect, mTopicId, new UserCollectManager.UserFavoriteListener() {
                    @Override
                    public void success(String message) {
                        mCollectFailRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The request can finish after the fragment or its views are gone,
                                // so the update runs only while the fragment is added and the
                                // bound views exist.
                                if (isAdded() && mIcCollect != null && mCollectNum != null) {
                                    if (!isCollect) {
                                        mHasCollectNum--;
                                        mIcCollect.setSelected(false);
                                        mIcCollectMaterial.setSelected(false);
                                        mCollectNum.setTextColor(getResources().getColor(R.color.text_color_33));
                                        mCollectNum.setText("收藏");
                                        mCollectNumMaterial.setTextColor(getResources().getColor(R.color.text_color_33));
                                        mCollectNumMaterial.setText("收藏");
                                    } else {
                                        mHasCollectNum++;
                                        // Counts the collect for the guide words, resets the
                                        // browse counter, and sets mHasBrowse so onDestroyView
                                        // keeps that counter at 0.
                                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                                        GuideWordsUtil.setBrowse(0);
                                        mHasBrowse = true;


                                        mIcCollect.setSelected(true);
                                        mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                        mCollectNum.setText("已收藏");
                                        mIcCollectMaterial.setSelected(true);
                                        mCollectNumMaterial.setTextColor(getResources().getColor(R.color.main_theme_color));
                                        mCollectNumMaterial.setText("已收藏");
                                    }
                                    // Committed last, after the UI matches, so the next tap
                                    // requests the opposite of what is now shown.
                                    mHasCollect = isCollect;
                                }
                            }
                        };
                        // Posted through the handler so the views change on the main thread even
                        // when the manager calls back on another one.
                        if (mHandler != null) {
                            mHandler.post(mCollectFailRunnable);
                        }
                    }

                    @Override
                    public void fail(String message) {
                        ToastUtil.getInstance().toast(message);
                    }
                });
    }

    /**
     * Does nothing until the post is loaded. The target is the inverse of the post's isLike, and
     * on success the runnable updates the post's like flag and count, both bars and the guide
     * counters, then posts LikeNumChangeEvent with the new values for other subscribers.
     */
    private void bottomLike() {
        if (mTopicDetailBean != null) {
            final boolean isLike = !mTopicDetailBean.isLike();
            // The game id from the source page goes with the like; 0 when the post was not opened
            // from a page with game info.
            int gameId = 0;
            if (mFromPageInfo != null) {
                gameId = mFromPageInfo.getGameId();
            }
            UserLikeManager.getInstance().userLike(mXParentPageParamBean, getActivity(), 1, isLike, mTopicId, gameId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String message) {
                    mLikeFailRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Skipped once the fragment is detached or the bar views are gone, so
                            // a late callback leaves both the post and the bar unchanged.
                            if (isAdded() && mIcLike != null && mLikeNum != null) {
                                if (isLike) {
                                    likeClick();
                                    mLeftIconText.setVisibility(View.GONE);

                                    if (mHandler != null) {
                                        // Posted, not run, so it runs after this runnable has set
                                        // the post's like flag and picks up the new state.
                                        mHandler.post(mLikeAnimationRunnable);
                                    }
                                    mIcLike.setAnimation(AnimationUtils.loadAnimation(getContext(),
                                            R.anim.like_animation_show));

                                    mIcLikeMaterial.setAnimation(AnimationUtils.loadAnimation(getContext(),
                                            R.anim.like_animation_show));

                                    // The post bean is updated in place, so later binds and the
                                    // LikeNumChangeEvent read the new count.
                                    mTopicDetailBean.setLike(true);
                                    mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() + 1);

                                    mLikeNum.setText(String.valueOf(mTopicDetailBean.getLikeCount()));
                                    mLikeNumMaterial.setText(String.valueOf(mTopicDetailBean.getLikeCount()));
                                    ToastUtil.getInstance().toast(GuideWordsUtil.getLikes());

                                    LikeShineAnimDialog shineAnimDialog = new LikeShineAnimDialog(getActivity());
                                } else {
                                    if (mHandler != null) {
                                        mHandler.post(mLikeAnimationRunnable);
                                    }

                                    mTopicDetailBean.setLike(false);

                                    mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() - 1);

                                    // Example: with 1 like, unliking drops the count to 0 and the
                                    // bars show the plain label instead of a number.
                                    if (mTopicDetailBean.getLikeCount() > 0) {
                                        mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                                        mLikeNumMaterial.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                                    } else {
                                        mLikeNum.setText("点赞");
                                        mLikeNumMaterial.setText("点赞");
                                    }
                                }
                                // Sent for both like and unlike, with the post's id, count and
                                // flag as they stand after the update.
                                EventBus.getDefault().post(new LikeNumChangeEvent(mTopicDetailBean.getId(),
                                        mTopicDetailBean.getLikeCount(), mTopicDetailBean.isLike()));
                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mLikeFailRunnable);
                    }
                }

                @Override
                public void fail(String message) {
                    ToastUtil.getInstance().toast(message);
                }
            });
        }
    }

    /**
     * Styles the follow button for the given post. It is hidden when the logged-in user wrote the
     * post; otherwise it shows the followed style when getIsAuthorFocus() is 1 and the follow
     * style for any other value. It also returns early while the fragment is not added or
     * mTopicDetailBean is null.
     */
    private void changeStatus(TopicDetailBean.DataBean dataBean, TextView focusStatus) {
        if (dataBean == null || focusStatus == null || !isAdded() || mTopicDetailBean == null) {
            return;
        }
        // Authorship is checked against mTopicDetailBean, while the follow state is read from the
        // dataBean passed in.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mTopicDetailBean.getAuthorId()) {
            focusStatus.setVisibility(View.GONE);
        } else {
            focusStatus.setVisibility(View.VISIBLE);
            if (dataBean.getIsAuthorFocus() == 1) {
                focusStatus.setBackgroundResource(R.drawable.bg_cc_50);
                focusStatus.setTextColor(Color.parseColor("#CCCCCC"));
                focusStatus.setText("已关注");
            } else {
                CommonUtil.setGradientBackground(focusStatus, getActivity(), 12.0F, "#FFF3F9");
                focusStatus.setTextColor(Color.parseColor("#FF7CC0"));
                focusStatus.setText(getString(R.string.focus));
            }
        }
    }

    /**
     * One flag per reason in the ad feedback popup; refreshFeedBack keeps at most one of them
     * true.
     */
    private boolean selectReasonUnlike;
    private boolean selectReasonNotInterest;
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonDirectClose;

    /**
     * Leaves an already visible hint alone; otherwise shows the comment hint once the guide
     * comment counter reaches 4 and resets the counter, so the hint reappears only after four more
     * counts.
     */
    private void getCommentTips() {
        if(mRightIconText.getVisibility() == View.VISIBLE) {
            return;
        }
        if(GuideWordsUtil.getLike_comment() >= 4) {
            mRightIconText.setVisibility(View.VISIBLE);
            GuideWordsUtil.setLike_comment(0);
        } else {
            mRightIconText.setVisibility(View.GONE);
        }

    }

    /**
     * Asks for confirmation, then deletes the post through UserDeleteManager with type 1. On
     * success it posts DeleteDynamicEvent with the post's game ids and closes the screen, and on
     * failure it shows the error. The menu is closed right after the dialog is shown, so the
     * dialog outlives it.
     */
    private void deleteTopic() {
        mMakeSureDialog = new MakeSureDialog(getContext(), "是否删除该条动态", new MakeSureDialog.Listener() {
            @Override
            public void ok() {
                UserDeleteManager.getInstance().delete(getActivity(), 1,
                        mTopicId, 0, new UserDeleteManager.UserDeleteListener() {
                            @Override
                            public void success(String tips) {
                                // The event is posted only while the post bean is known, because
                                // the game id list is built from its themes.
                                if(mTopicDetailBean != null) {
                                    String tagPar = "";
                                    if(mTopicDetailBean.getThemes() != null) {
                                        for(ThemeTopicBean.DataBean dataBean : mTopicDetailBean.getThemes()) {
                                            if(dataBean != null && dataBean.getGameId() > 0) {
                                                // Each theme with a game id adds a comma and the id;
                                                // themes 12, 0 and 7 give ",12,7", and a post with
                                                // no game themes posts an empty string.
                                                tagPar = tagPar + "," + dataBean.getGameId();
                                            }
                                        }
                                    }
                                    EventBus.getDefault().post(new DeleteDynamicEvent(tagPar));
                                }
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                                ToastUtil.getInstance().toast("删除成功");
                            }

                            @Override
                            public void fail(String error) {
                                ToastUtil.getInstance().toast(error);
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });

        // Outside taps do not close the dialog, so only ok or cancel ends it.
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
        mSharePopView.dismiss();
    }

    /**
     * Opens a report for the post's content. The variant with the extra true flag is used when the
     * loaded game marks the user as super assistant or the user is the game's author. Requires
     * mTopicDetailBean, whose content goes into the report.
     */
    private void doReport() {
        ReportFragment reportFragment = new ReportFragment(ReportFragment.TOPIC, mTopicId, mTopicDetailBean.getContent());
        if(mGameDetail != null && mGameDetail.getData() != null) {
            // The privileged check runs only once loadGameDetail has stored the game; before that,
            // the plain report is used.
            if(mGameDetail.getData().getIsSuperAssistant() == 1 || (AppConfig.sUserBean != null && mGameDetail.getData().getAuthorId() == AppConfig.sUserBean.getId())) {
                reportFragment = new ReportFragment(ReportFragment.TOPIC, mTopicId, mTopicDetailBean.getContent(), true);
            }
        }
        // Passes the source page's game id to the report when the post was opened from a page with
        // game info.
        if(mFromPageInfo != null) {
            reportFragment.setFromGameId(mFromPageInfo.getGameId());
        }
        A13FragmentManager.getInstance().startActivity(getContext(), reportFragment);
        mSharePopView.dismiss();
    }

    /**
     * Resets the static AddThemeFragment.mReEditGameId before setting it, so an id left by an
     * earlier screen does not carry into this edit, then opens the editor matching the post type.
     */
    private void doEdit() {
        AddThemeFragment.mReEditGameId = 0;
        if(mFromPageInfo != null) {
            AddThemeFragment.mReEditGameId = mFromPageInfo.getGameId();
        }
        // Type 2 posts open an image editor, the material one when getSpecialThemeType() is 2;
        // type 4 opens the voice editor; every other type opens the text-and-image editor.
        if(mTopicDetailBean.getType() == 2) {
            if(mTopicDetailBean.getSpecialThemeType() == 2) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new MaterialAddPicsFragment(mTopicDetailBean));
            } else {
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddPicsFragment(mTopicDetailBean));
            }
        } else if(mTopicDetailBean.getType() == 4) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddVoiceFragment(mTopicDetailBean));
        } else {
            A13FragmentManager.getInstance().startActivity(getActivity(), new AddPicTextFragment(mTopicDetailBean));
        }

        mSharePopView.dismiss();
    }

    /**
     * Increments the guide like counter only on the first like of this fragment instance and marks
     * the user as having interacted.
     */
    private void likeClick() {
        if(!mHadLike) {
            GuideWordsUtil.setLike(GuideWordsUtil.getLike() + 1);
            GuideWordsUtil.setBrowse(0);
            mHasBrowse = true;
        }
        mHadLike = true;
    }

    /**
     * Position of the current post in its collection: 4 when there is no collection or at most one
     * topic, 3 when it is first, 2 when it is last, and 1 otherwise, including when its id is not
     * in the list. Example: topics [5, 8, 9] give 1 for id 8 and 2 for id 9.
     */
    private int getPosType() {
        if(mTopicCollectionBean != null && mTopicCollectionBean.getTopics() != null) {
            if(mTopicCollectionBean.getTopics().size() <= 1) {
                return 4;
            }
            int posType;
            if(mTopicCollectionBean.getTopics().get(0).getId() == mTopicId) {
                posType = 3;
            } else {
                posType = 1;
            }
            // Checked after the first-item test so a last match overrides it; a two-topic
            // collection still reaches here with distinct first and last.
            if(mTopicCollectionBean.getTopics().get(mTopicCollectionBean.getTopics().size() - 1).getId() == mTopicId) {
                posType = 2;
            }

            return posType;
        } else {
            return 4;
        }

    }

    /**
     * Finds the current post in the collection, then walks back to the nearest non-null topic
     * whose type is not 3 and returns its id. Example: [A type 1, B type 3, current] returns A's
     * id. Returns -1 when there is no collection, the post is not found, or only type 3 entries
     * lie before it, and the header then shows a toast.
     */
    private int getPreId() {
        if(mTopicCollectionBean != null && mTopicCollectionBean.getTopics() != null) {
            int selIndex = -1;
            for(int i = 0; i < mTopicCollectionBean.getTopics().size(); i ++) {
                TopicCollectionBean.DataBean.TopicsBean topicsBean = mTopicCollectionBean.getTopics().get(i);
                if(topicsBean != null && topicsBean.getId() == mTopicId) {
                    selIndex = i;
                    break;
                }
            }

            if(selIndex >= 0) {
                for(int i = selIndex - 1; i >= 0; i --) {
                    TopicCollectionBean.DataBean.TopicsBean topicsBean = mTopicCollectionBean.getTopics().get(i);
                    if(topicsBean != null) {
                        // Type 3 topics are skipped rather than returned, so navigation passes
                        // over them.
                        if(topicsBean.getType() == 3) {
                            continue;
                        }
                        return topicsBean.getId();
                    }
                }
                return -1;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Mirror of getPreId going forward: returns the id of the nearest following non-null topic
     * whose type is not 3, or -1.
     */
    private int getNextId() {
        if(mTopicCollectionBean != null && mTopicCollectionBean.getTopics() != null) {
            int selIndex = -1;
            for(int i = 0; i < mTopicCollectionBean.getTopics().size(); i ++) {
                TopicCollectionBean.DataBean.TopicsBean topicsBean = mTopicCollectionBean.getTopics().get(i);
                if(topicsBean != null && topicsBean.getId() == mTopicId) {
                    selIndex = i;
                    break;
                }
            }

            if(selIndex >= 0) {
                for(int i = selIndex + 1; i < mTopicCollectionBean.getTopics().size(); i ++) {
                    TopicCollectionBean.DataBean.TopicsBean topicsBean = mTopicCollectionBean.getTopics().get(i);
                    if(topicsBean != null) {
                        if(topicsBean.getType() == 3) {
                            continue;
                        }
                        return topicsBean.getId();
                    }
                }
                return -1;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Dispatches a menu button by the integer stored under R.id.id_click_tag: 1 copy link, 2
     * report, 3 edit, 4 delete, 5 remove from parent, 6 toggle essential, 7 admin delete, 8 pin, 9
     * hide the author's posts, 10 block or unblock the author, 11 edit themes. Unknown tags do
     * nothing.
     */
    private void itemClick(View view) {
        int tag = (int) view.getTag(R.id.id_click_tag);
        switch (tag) {
            case 1:
                copyLink();
                break;
            case 2:
                doReport();
                break;
            case 3:
                doEdit();
                break;
            case 4:
                deleteTopic();
                break;
            case 5:
                removeTopic();
                break;
            case 6:
                // Toggles essential with (isEssential + 1) % 2, so 0 becomes 1 and 1 becomes 0,
                // and only when the source page allows it; the popup closes either way.
                if(mFromPageInfo != null && mFromPageInfo.getCanAddEssential() == 1) {
                    UserLikeManager.getInstance().topicEssential(getActivity(), mFromPageInfo.getGameId(), mTopicId, (mFromPageInfo.getIsEssential() + 1) % 2);
                }
                mSharePopView.dismiss();
                break;
            case 7:
                supperDelete();
                break;
            case 8:
                toTop();
                break;
            case 9:
                // Hiding the author needs a login; when logged out, the login flow runs it after
                // success.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        noSee();
                    }
                };
                if(AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case 10:
                supperBlock();
                break;
            case 11:
                supperEditTopic();
                if(mSharePopView != null && mSharePopView.isShowing()) {
                    mSharePopView.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the comment editor in order: hides the keyboard and emoji panel while the util still
     * exists, removes the overlay, destroys and nulls the util, then restores the status bar
     * height, the bottom bar margin and the dark status font. The adapter is rebound and
     * CommentEditViewShowEvent(false) is posted.
     */
    private void disMissEditView() {
        try {
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            // The overlay stays referenced in mCommentEditView after removal; doBack relies on the
            // nulled util to tell that the editor is closed.
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            mCommentEditViewUtil = null;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if(mStatusBar != null) {
                    // Opening the editor set the status bar spacer to 0 height, so closing
                    // restores it to the real status bar height.
                    ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStatusBar.setLayoutParams(layoutParams);
                }


                // Drops any bottom margin on the classic bar so it sits back at the bottom of the
                // screen.
                if(mBottomView != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBottomView.getLayoutParams();
                    lp.bottomMargin = 0;
                    mBottomView.setLayoutParams(lp);
                }

                ImmersionBar.with(activity).statusBarDarkFont(true, 0.2f).init();
            }
            // Rebinds every row so rows that depend on the editor state redraw.
            mAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new CommentEditViewShowEvent(false));
        } catch (Exception e) {
        }
    }

    /**
     * Runs only when the post belongs to a collection. A response with a collection id above 0
     * replaces mTopicCollectionBean and rebinds; any other response leaves it null without a
     * rebind, and a failure keeps the old value.
     */
    private void loadCollection() {
        if(mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0) {
            int topicId = mTopicId;

            StringBuilder stringBuilder = new StringBuilder().append("http://api.example/avg-portal-api/topic/").append(topicId).append("/collection");

            HashMap<String, String> params = new HashMap<>();

            OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), params, new ResultCallback<TopicCollectionBean>() {
                @Override
                public void onResponse(TopicCollectionBean response) {
                    // Cleared before the check, so an empty or invalid response drops a collection
                    // set earlier.
                    mTopicCollectionBean = null;
                    if(response != null && response.getData() != null && response.getData().getId() > 0) {
                        mTopicCollectionBean = response.getData();
                        adapterNotifyData();
                    }
                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
        }
    }

    /**
     * Loads the source game's detail for the comment and report checks; skipped when mFromGameId
     * is 0. The result is stored only when it has data, and a failure keeps any earlier value.
     */
    private void loadGameDetail() {
        if(mFromGameId == 0) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder().append("http://api.example/avg-portal-api/game")
                .append("/").append(mFromGameId).append("/detail");


        HashMap<String, String> params = new HashMap<>();
        // showStaff is 1 in both branches; teen mode adds isTeenMode=1.
        params.put("showStaff", String.valueOf(1));
        if(AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }

        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(),
                params, new ResultCallback<GameDetailBean>() {
                    @Override
                    public void onResponse(GameDetailBean response) {
                        if(response != null && response.getData() != null) {
                            mGameDetail = response;
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });
    }

    /**
     * Fetches the first comment page in the given sort for the hottest tab, inserts ad
     * placeholders, and caches the page in the hot or new list. It then posts the runnable to the
     * handler so the tab switch runs on the main thread. Only offset 0 caches the page and runs
     * the runnable; a failure only shows a toast, so the tab does not switch.
     */
    private void loadTopicCommentFirstPage(long offset, long limited, int sort, final Runnable runnable) {
        StringBuilder stringBuilder = new StringBuilder().append("http://api.example/avg-portal-api/topic")
                .append("/").append(mTopicId).append("/comment/new/v2");


        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limited));
        int childrenLimitNum = 3;
        params.put("childrenLimit", String.valueOf(childrenLimitNum));
        params.put("sort", String.valueOf(sort));
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(),
                params, new ResultCallback<TopicCommentBean>() {
                    @Override
                    public void onResponse(TopicCommentBean response) {
                        if(response != null && response.getData() != null && response.getData().getList() != null) {
                            try {
                                // Placeholders are entries whose only set field is innerToponType
                                // 1; the adapter renders them as ad rows.
                                boolean adOn = AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1;
                                if(adOn && response.getData().getList().size() >= mIndexSt) {
                                    TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                                    dataBean.innerToponType = 1;
                                    // Both checks use the list as it grows. Example with 8
                                    // comments: the first placeholder goes to index 2, making 9
                                    // entries, which meets mIndexNd 9, so a second goes to index
                                    // 8; with 2 comments neither is inserted.
                                    response.getData().getList().add(mIndexSt - 1, dataBean);
                                }
                                if(adOn && response.getData().getList().size() >= mIndexNd) {
                                    TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                                    dataBean.innerToponType = 1;
                                    response.getData().getList().add(mIndexNd - 1, dataBean);
                                }
                                if (adOn) {
                                    // Requests as many comment ads as the grown list size allows,
                                    // after the placeholders are in place.
                                    requestCommentFeedAd(response.getData().getList().size());
                                }
                                // Sets mHadLoadHotData for either sort, so the hottest tab stops
                                // refetching once any first page was cached here.
                                if(offset == 0) {
                                    if(sort == 1) {
                                        mCommentListHot.clear();
                                        mCommentListHot.addAll(response.getData().getList());
                                    } else {
                                        mCommentListNew.clear();
                                        mCommentListNew.addAll(response.getData().getList());
                                    }
                                    mHadLoadHotData = true;
                                    // Posted through the handler because the tab runnable changes
                                    // mCommentList and the views; its exceptions are swallowed.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                runnable.run();
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtil.getInstance().toast(errMsg);
                    }
                });
    }

    /**
     * Loads a comment page in mSort order, updates the empty and blocked markers, inserts ad
     * placeholders into a first page, and appends the page to mCommentList, replacing it when
     * offset is 0. Then it rebinds and scrolls when isRefresh is set, goes through
     * commentDataArrived for a first page, or just rebinds for a later page.
     */
    private void loadTopicCommentList(final long offset, long limit, final boolean isRefresh) {
        String url = "http://api.example/avg-portal-api/topic/" + mTopicId + "/comment/new/v2";
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("childrenLimit", String.valueOf(3));
        params.put("sort", String.valueOf(mSort));
        // The source game id goes with the request only when it is non-zero.
        if (mFromGameId != 0) {
            params.put("fromGameId", String.valueOf(mFromGameId));
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicCommentBean>() {
            @Override
            public void onFailure(String errMsg) {
                // A failure still marks the comment list as loaded, so the adapter can leave the
                // skeleton state once related posts arrive.
                mHadLoadCommentList = true;
                if (offset == 0) {
                    commentDataArrived((int) offset, null,0,0);
                }
            }

            @Override
            public void onResponse(final TopicCommentBean response) {
                // The comment list is the adapter's: it changes on the main thread, between its layouts.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse(response);
                        }
                    });
                    return;
                }
                // Marked loaded before the payload checks, so an empty or broken response still
                // ends the skeleton state.
                mHadLoadCommentList = true;
                if (offset == 0) {
                    mNoComments = 0;
                    mTopNoComments = 0;
                    mHadBlockItem = 0;
                }
                // A null payload stops here, after the counters were reset; a first page still
                // calls commentDataArrived.
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    if (offset == 0) {
                        commentDataArrived((int) offset, null, 0, 0);
                    }
                    return;
                }

                // mTopNoComments is recomputed on every page: 1 only when the page is blocked,
                // empty, and no comments are held.
                int blocked = response.getData().getBlocked();
                if (blocked != 0 && mCommentList.size() == 0 && response.getData().getList().size() == 0) {
                    mTopNoComments = 1;
                }else{
                    mTopNoComments = 0;
                }

                // Once a page reports blocked entries, the flag stays 1 until the next first page
                // resets it.
                if (blocked != 0) {
                    mHadBlockItem = 1;
                }

                // For later pages, an empty unblocked page with nothing held marks the tail as
                // having no comments.
                if (offset != 0) {
                    if (blocked == 0 && mCommentList.size() == 0 && response.getData().getList().size() == 0) {
                        //等于0，没有被屏蔽，追加size也是0，list也是0，表示没有评论了
                        mNoComments = 1;
                    }
                }
                // Only an empty, unblocked page marks the end; a short page still leaves the
                // load-more link on the last comment.
                if (response.getData().getList().size() == 0 && blocked == 0) {
                    mHadLoadCommentAll = true;
                }
                if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0) {
                    // insert ad placeholders into the first page
                    int adNum = 0;
                    if (response.getData().getList().size() >= mIndexSt) {
                        TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                        dataBean.innerToponType = 1;
                        response.getData().getList().add(mIndexSt - 1, dataBean);
                        adNum += 1;
                    }
                    // adNum removes the first placeholder from the count, so the second needs
                    // mIndexNd real comments. Example: 8 comments become 9 entries after the first
                    // insert, and 9 - 1 = 8 < 9, so no second; 9 comments give 10 - 1 = 9, so a
                    // second goes to index 8.
                    if (response.getData().getList().size() - adNum >= mIndexNd) {
                        TopicCommentBean.DataBean dataBean = new TopicCommentBean.DataBean();
                        dataBean.innerToponType = 1;
                        response.getData().getList().add(mIndexNd - 1, dataBean);
                    }
                }
                // Example: 4 comments become 5 entries, so requestCommentFeedAd asks for one ad;
                // 12 comments become 14 entries, so it asks for two.
                if (AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1 && offset == 0) {
                    requestCommentFeedAd(response.getData().getList().size());
                }

                try {
                    // A first page replaces the held comments and a later page appends to them, so
                    // load-more keeps earlier pages on screen.
                    if (offset == 0) {
                        mCommentList.clear();
                    }
                    mCommentList.addAll(response.getData().getList());
                    // Only first pages refresh the per-sort cache, so switching tabs later shows
                    // just the first page of the other order.
                    if (offset == 0) {
                        if (mSort == 1)  {
                            mCommentListHot.clear();
                            mCommentListHot.addAll(response.getData().getList());
                        } else {
                            mCommentListNew.clear();
                            mCommentListNew.addAll(response.getData().getList());
                        }
                    }
                } catch (Exception e) {
                    L.error("PicTextDynamicToponAd", "Exception : " + e);
                }
                // The type 3 refresh path rebinds and scrolls to the comments itself, without
                // going through commentDataArrived.
                if (isRefresh) {
                    adapterNotifyData();
                    scrollToComment(100, true);
                } else {
                    if (offset == 0) {
                        commentDataArrived((int) offset, null, blocked, 0);
                    } else {
                        adapterNotifyData();
                    }
                }
            }
        });
    }

    /**
     * Fetches the latest post and opens the share menu with it, falling back to the held bean when
     * the response has no data. A failure only shows a toast, so no menu opens. The argument is
     * not used; the URL uses mTopicId.
     */
    private void loadTopicDetail(int topicId) {
        String url = "http://api.example/avg-portal-api/topic/" + mTopicId;
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<TopicDetailBean>() {
            @Override
            public void onFailure(String errMsg) {
                ToastUtil.getInstance().toast(errMsg);
            }

            @Override
            public void onResponse(final TopicDetailBean response) {
                if (null != mHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The menu needs an attached fragment for its view and context, so a
                            // response arriving after detach is dropped.
                            if (isAdded() && !isDetached()) {
                                if (response == null || response.getData() == null) {
                                    showMore(mTopicDetailBean);
                                } else {
                                    showMore(response.getData());
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Loads a page of related posts and always marks them loaded, even on failure, so the adapter
     * can leave the skeleton state. The first page is cached for commentDataArrived, and each page
     * is handed on with its blocked count kept in mRecommendBlock.
     */
    private void loadTopicRecommend(final long offset, long limit) {
        String url = "http://api.example/avg-portal-api/topic/" + mTopicId + "/related";
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // childrenLimit 0 asks for related posts without child items.
        params.put("childrenLimit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String errMsg) {
                // A failure counts as a loaded page with no posts and a blocked count of 0.
                mHadLoadRecommentd = true;
                mRecommendBlock = 0;
                commentDataArrived((int) offset, null, 0, 1);
            }

            @Override
            public void onResponse(final TopicListBean response) {
                mHadLoadRecommentd = true;
                mRecommendBlock = 0;
                List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mRecommendBlock = response.getData().getBlocked();
                    list.addAll(response.getData().getList());
                }
                // Only offset 0 replaces the cache, so later pages never overwrite the first page
                // commentDataArrived reuses.
                if (offset == 0 && mRecommendFirstPage != null) {
                    mRecommendFirstPage.clear();
                    mRecommendFirstPage.addAll(list);
                }
                commentDataArrived((int) offset, list, 0, 1);
            }
        });
    }

    /**
     * Toggles hiding the author's posts: when the source page, for this same post, says they are
     * already hidden, the mark is deleted, otherwise it is added. The results are ignored;
     * mFromPageInfo changes only when the SupperDoEvent handler receives a matching event.
     */
    private void noSee() {
        mSharePopView.dismiss();
        int userId = 0;
        if(mTopicDetailBean != null) {
            userId = mTopicDetailBean.getAuthorId();
        }
        int noSee = 0;
        // Hidden state is read only when the source page refers to this post; otherwise it is
        // taken as 0 and the add call is used.
        if(mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            noSee = mFromPageInfo.getIsNoSee();
        }
        if(noSee == 1) {
            UserLikeManager.getInstance().delNotLook(userId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String str) {

                }

                @Override
                public void fail(String str) {

                }
            });
        } else {
            UserLikeManager.getInstance().putNotLook(getActivity(), userId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String str) {

                }

                @Override
                public void fail(String str) {

                }
            });
        }
    }

    /**
     * Resets all five reasons to unselected and disables confirm, then handles the tapped one: an
     * unselected reason becomes selected, enables confirm and stores code position + 1, while a
     * selected one is just deselected. The other four flags are cleared, so at most one reason
     * stays selected.
     */
    private void refreshFeedBack(int position) {
        mReasonSame.setTextColor(Color.parseColor("#000000"));
        mReasonSame.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonShit.setTextColor(Color.parseColor("#000000"));
        mReasonShit.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonUnlike.setTextColor(Color.parseColor("#000000"));
        mReasonUnlike.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonDirectClose.setTextColor(Color.parseColor("#000000"));
        mReasonDirectClose.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonNotInterest.setTextColor(Color.parseColor("#000000"));
        mReasonNotInterest.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonConfirm.setTextColor(Color.parseColor("#D3D3D3"));
        mReasonConfirm.setText("确定");
        mReasonConfirm.setBackgroundResource(R.drawable.search_result_product_tag_bg);
        mReasonConfirm.setEnabled(false);
        // Positions 0 to 4 match the listeners set in showPopWindow and map to codes 1 to 5; any
        // other value leaves everything reset.
        switch (position) {
            case 0:
                // Tapping the selected reason again deselects it; confirm stays disabled from the
                // reset above.
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor("#F9627D"));
                    mReasonSame.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 1;
                }
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 1:
                if (selectReasonShit) {
                    selectReasonShit = false;
                } else {
                    selectReasonShit = true;
                    mReasonShit.setTextColor(Color.parseColor("#F9627D"));
                    mReasonShit.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 2;
                }
                selectReasonSame = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 2:
                if (selectReasonUnlike) {
                    selectReasonUnlike = false;
                } else {
                    selectReasonUnlike = true;
                    mReasonUnlike.setTextColor(Color.parseColor("#F9627D"));
                    mReasonUnlike.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 3;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 3:
                if (selectReasonDirectClose) {
                    selectReasonDirectClose = false;
                } else {
                    selectReasonDirectClose = true;
                    mReasonDirectClose.setTextColor(Color.parseColor("#F9627D"));
                    mReasonDirectClose.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 4;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonNotInterest = false;
                break;
            case 4:
                if (selectReasonNotInterest) {
                    selectReasonNotInterest = false;
                } else {
                    selectReasonNotInterest = true;
                    mReasonNotInterest.setTextColor(Color.parseColor("#F9627D"));
                    mReasonNotInterest.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 5;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                break;
        }

    }

    /**
     * Confirms, then removes the post from its parent with mRemoveFromId. On success it posts
     * RemoveTopicEvent and closes the screen; on failure it shows the message.
     */
    private void removeTopic() {
        mRemoveDialog = new AlertDialog.Builder(getContext()).setTitle("移除动态").setMessage("确定将此动态从作品下移除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        UserDeleteManager.getInstance().remove(getActivity(), mTopicId, mRemoveFromId, new UserDeleteManager.UserDeleteListener() {
                            @Override
                            public void success(String msg) {
                                ToastUtil.getInstance().toast("移除成功");
                                EventBus.getDefault().post(new RemoveTopicEvent(mTopicId));
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
                dialog.dismiss();
            }
        }).create();
        mRemoveDialog.setCanceledOnTouchOutside(false);
        mRemoveDialog.show();

        // AlertDialog builds its button and message views when shown, so they are looked up only
        // after show(); a missing view is caught and leaves the default colors.
        try {
            Button btn1 = (Button) mRemoveDialog.findViewById(android.R.id.button1);
            btn1.setTextColor(Color.parseColor("#FF7CC0"));
            Button btn2 = (Button) mRemoveDialog.findViewById(android.R.id.button2);
            btn2.setTextColor(Color.parseColor("#999999"));
            TextView textView = (TextView) mRemoveDialog.findViewById(android.R.id.message);
            textView.setTextColor(Color.parseColor("#999999"));
        } catch (Exception e) {
        }
        // The menu is closed while the confirmation stays open.
        mSharePopView.dismiss();
    }
    /**
     * Requests comment feed ads sized to the list: fewer entries than mIndexSt request none, fewer
     * than mIndexNd request one place, otherwise two. While waiting, ad rows show placeholders. A
     * load fills and sorts mFlowAdList; an error empties it so the rows are removed when bound.
     */
    private void requestCommentFeedAd(int orgListSize) {
        // The size passed in includes the placeholders already inserted.
        if (orgListSize < mIndexSt) {
            return;
        }
        String adId;
        // The two literal place ids are passed to the SDK as given, comma-separated when both are
        // requested.
        if (orgListSize < mIndexNd) {
            adId = "20001";
        } else {
            adId = "20001,20002";
        }
        if (!TextUtils.isEmpty(adId)) {
            HashMap<String, String> extra = new HashMap<>();
            final AdSceneBuilder adSceneBuilder = new AdSceneBuilder.Builder("COMMENT", adId, AdStyle.COMMENT, 0).setExtra(extra).build();
            // Set before the request so ad rows bound while waiting show a placeholder instead of
            // being removed.
            mNeedYqAdCommentPlaceholderMap = true;
            YQAdSdk.requestFeedAds(getActivity(), adSceneBuilder, new YQAdSdk.OnFeedAdFetchListener() {
                @Override
                public void onAdError(int code, String message) {
                    // With no ads, the flag and lists are cleared and every row rebound;
                    // onBindViewHolder then removes the placeholder rows.
                    mNeedYqAdCommentPlaceholderMap = false;
                    mRemoveEdList.clear();
                    mFlowAdList.clear();
                    adapterNotifyData();
                    AdLog.d("易次元信息流", "onAdError:" + code + " " + message);
                }

                @Override
                public void onAdLoaded(HashMap<String, RewardFeedsAdInfo> feedAdMap) {
                    // The flag clears before the null check, so a null map leaves the old ad list
                    // but ends placeholder display.
                    mNeedYqAdCommentPlaceholderMap = false;
                    if (null == feedAdMap) {
                        AdLog.d("易次元信息流", "onAdLoaded: feedAdMap is null");
                        return;
                    }
                    // A fresh response drops earlier ads and the dismissal record, so targets are
                    // computed from the new list only.
                    mFlowAdList.clear();
                    mRemoveEdList.clear();
                    for (Map.Entry<String, RewardFeedsAdInfo> entry : feedAdMap.entrySet()) {
                        AdLog.d("易次元信息流", "onAdLoaded:" + entry.getKey() + " " + entry.getValue() + " " + Thread.currentThread());
                        mFlowAdList.add(new YqSdkFlowAdBean(entry.getKey(), entry.getValue(), adSceneBuilder));
                    }
                    // Sorted so entry 0 is the ad bound at mIndexSt and entry 1 the one at
                    // mIndexNd.
                    CommonUtil.sortYqFlowAdList(mFlowAdList);
                    adapterNotifyData();
                }
            });
        }

    }

    /**
     * Requests the single post-bottom ad shown in the header. A placeholder shows while the
     * request is pending; on load, only the entry whose key equals the place id is kept, and on
     * error the ad is cleared and the header rebound so the slot hides.
     */
    private void requestPostBottomFeedAd() {
        String adPlaceId = "10001";
        if(!TextUtils.isEmpty(adPlaceId)){
            HashMap<String, String> map = new HashMap<>();
            mAdSceneBuilder = new AdSceneBuilder.Builder("POSTBOTTOM", adPlaceId, AdStyle.POSTBOTTOM,0)
                    .setExtra(map)
                    .build();
            // Set before the request so the header, if bound meanwhile, shows its placeholder.
            mNeedYqAdBottomPlaceholderMap = true;
            YQAdSdk.requestFeedAds(getActivity(), mAdSceneBuilder, new YQAdSdk.OnFeedAdFetchListener() {
                @Override
                public void onAdLoaded(HashMap<String, RewardFeedsAdInfo> feedAdMap) {
                    mNeedYqAdBottomPlaceholderMap = false;
                    if(feedAdMap == null){
                        AdLog.d("易次元信息流", "onAdLoaded: feedAdMap is null");
                        return;
                    }
                    // Cleared before scanning, so a response without the matching key leaves no ad
                    // shown.
                    mRewardFeedsAdInfo = null;
                    Set<Map.Entry<String, RewardFeedsAdInfo>> entrySet = feedAdMap.entrySet();
                    for (Map.Entry<String, RewardFeedsAdInfo> entry : entrySet) {
                        AdLog.d("易次元信息流", "onAdLoaded:" + entry.getKey() + " " + entry.getValue() + " " + Thread.currentThread());
                        // Only the entry keyed by the requested place id is used; other keys are
                        // logged and dropped.
                        if (TextUtils.equals(adPlaceId, entry.getKey())) {
                            mRewardFeedsAdInfo = entry.getValue();
                            adapterNotifyData();
                        }
                    }
                }
                @Override
                public void onAdError(int error_code, String error_message) {
                    // Clears the placeholder and ad, then rebinds so the header hides the whole ad
                    // slot.
                    mNeedYqAdBottomPlaceholderMap = false;
                    mRewardFeedsAdInfo = null;
                    adapterNotifyData();
                    AdLog.d("易次元信息流", "onAdError:" + error_code + " " + error_message);
                }

            });
        }

    }

    /**
     * After the delay, scrolls so position 1 sits just below the top, then checks 30 ms later
     * whether the header's comment section landed within 10 sp of 88 sp from the screen top. If
     * not, it retries once with needRetry false, so there is never more than one retry.
     */
    private void scrollToComment(int duration, boolean needRetry) {
        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int height = 0;
                        // With comments the offset is 37 sp; with none it is 268 sp, which leaves
                        // room for the empty-comments view.
                        if(mCommentList != null && mCommentList.size() > 0){
                            height = CommonUtil.sp2px(getActivity(), 37);
                        }else{
                            height = CommonUtil.sp2px(getActivity(), 268);
                        }
                        ((StaggeredGridLayoutManager)mRecyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(1, height);

                        // The 30 ms wait lets the scroll lay out before the header position is
                        // measured.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // retry once when the comment header has not settled near its target position
                                    boolean reTry = false;
                                    if(mRecyclerView != null && mRecyclerView.getChildCount()>0 && mRecyclerView.getChildAt(0) != null
                                            && mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0)) != null){
                                        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
                                        if(holder instanceof HeaderViewHolder){
                                            View commentLayout = ((HeaderViewHolder)holder).mCommentHeaderLayout;
                                            if(commentLayout != null){
                                                int[] location = new int[2];
                                                commentLayout.getLocationOnScreen(location);
                                                // Example: if sp2px doubles values, the target is
                                                // 176 px with 20 px slack; a comment header at 250
                                                // px is 74 px away, so the scroll is retried.
                                                if(Math.abs(location[1] - CommonUtil.sp2px(getActivity(), 88)) > CommonUtil.sp2px(getActivity(), 10)){
                                                    reTry = true;
                                                }else{
                                                    reTry = false;
                                                }
                                            }else{
                                                reTry = false;
                                            }
                                        }else{
                                            // A first child that is not the header means the list
                                            // scrolled past it, which also triggers the retry.
                                            reTry = true;
                                        }

                                    }else{
                                        reTry = false;
                                    }
                                    // The retry passes false, so the retry itself never schedules
                                    // another one.
                                    if(needRetry && reTry){
                                        scrollToComment(10, false);
                                    }
                                }catch(Exception e1){

                                }
                            }
                        }, 30);

                    }catch(Exception e){

                    }
                }
            }, duration);
        }

    }

    /**
     * After the delay, scrolls the header to the very top; needRetry is not read. Exceptions are
     * swallowed.
     */
    private void scrollToTop(int duration, boolean needRetry) {
        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((StaggeredGridLayoutManager)mRecyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(0,  0);
                    }catch(Exception e){

                    }
                }
            }, duration);
        }

    }

    /**
     * Swaps the toolbar between the author block and a bold plain title. The scroll callback calls
     * it with false once the first visible item of the second span is past the comments. Hiding
     * also hides both bottom bars and both hints; showing does not bring the bars back, which
     * happens on the next header bind.
     */
    private void showDetail(boolean show) {
        if (show) {
            mAuthorImg.setVisibility(View.VISIBLE);
            mIcShare.setVisibility(View.VISIBLE);
            mTitleTextLayout.setVisibility(View.VISIBLE);
            mTitle1.setVisibility(View.GONE);
            changeStatus(mTopicDetailBean, mLikeStatus);
        } else {
            mAuthorImg.setVisibility(View.GONE);
            mIcShare.setVisibility(View.GONE);
            mTitleTextLayout.setVisibility(View.GONE);
            mTitle1.setVisibility(View.VISIBLE);
            CommonUtil.boldText(mTitle1);
            // Both bar variants are hidden so neither shows while the related posts fill the
            // screen.
            mBottomView.setVisibility(View.GONE);
            mMaterialBottomView.setVisibility(View.GONE);
            mRightIconText.setVisibility(View.GONE);
            mLeftIconText.setVisibility(View.GONE);
            mLikeStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the material download dialog with the post's images. Images come from the image JSON
     * with entries lacking a resource dropped, and invalid JSON gives an empty list. Game,
     * category and catalog ids come from the static sOpenShareMaterialBean when it is set and are
     * 0 otherwise.
     */
    private void showMaterialDynamicDialog() {
        List<ImageInfoBean> imageList = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JsonParser parser = new JsonParser();
            // getImageInfo() is parsed as a JSON array of ImageInfoBean; any parse error is
            // swallowed.
            JsonArray jsonArray = parser.parse(mTopicDetailBean.getImageInfo()).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                ImageInfoBean bean = gson.fromJson(jsonElement, ImageInfoBean.class);
                if(bean != null && !TextUtils.isEmpty(bean.getRes())){
                    imageList.add(bean);
                }
            }
        }catch(Exception e){

        }
        MaterialDynamicDialog dialog = null;
        // The ids come from static state shared with the material home screen, so they reflect the
        // last material screen opened there.
        if(MaterialDynamicHomeFragment.sOpenShareMaterialBean != null){
            int gameId = MaterialDynamicHomeFragment.sOpenShareMaterialBean.getGameId();
            int categoryId = MaterialDynamicHomeFragment.sOpenShareMaterialBean.getCategoryId();
            int catalogId = MaterialDynamicHomeFragment.sOpenShareMaterialBean.getCatalogId();
            dialog = new MaterialDynamicDialog(getActivity(), imageList, gameId, categoryId, catalogId);
        }else{
            dialog = new MaterialDynamicDialog(getActivity(), imageList, 0, 0, 0);
        }
        dialog.show();

    }


    /**
     * Builds and shows the share and moderation menu for the given post. Owner comes from
     * isCanModify, and deleted from isDelete == 1 or review status -1. The moderation flags and
     * game id are filled only when mFromPageInfo refers to this same post and are all 0 otherwise.
     * The background dims to 0.3 while the menu shows.
     */
    private void showMore(TopicDetailBean.DataBean topicDetailBean) {
        boolean isOwner = false;
        if (topicDetailBean != null && topicDetailBean.isCanModify()) {
            isOwner = true;
        }
        boolean isDeleted = false;
        if (topicDetailBean != null) {
            // A null post is treated as not owned and not deleted.
            isDeleted = topicDetailBean.getIsDelete() == 1 || topicDetailBean.getReviewStatus() == -1;
        }
        int isHandle = 0;
        int isHasEssential = 0;
        int isEssential = 0;
        int canTop = 0;
        int isTop = 0;
        int isNoSee = 0;
        int isBlock = 0;
        int gameId = 0;
        // A source page about another post would give wrong moderation options, so its flags are
        // ignored.
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            isHasEssential = mFromPageInfo.getCanAddEssential();
            isEssential = mFromPageInfo.getIsEssential();
            isNoSee = mFromPageInfo.getIsNoSee();
            isBlock = mFromPageInfo.getIsBlock();
            canTop = mFromPageInfo.getCanTop();
            isTop = mFromPageInfo.getIsTop();
            isHandle = mCanRemoveFrom;
            gameId = mFromPageInfo.getGameId();
        }
        int authorId = 0;
        if (topicDetailBean != null) {
            authorId = topicDetailBean.getAuthorId();
        }
        TopicShareView topicShareView = new TopicShareView(getContext(), mShareListener,
                isOwner ? 1 : 0, isDeleted, isHandle, isHasEssential, isEssential, mTopicId, canTop,
                isTop, isNoSee, isBlock, gameId, authorId, mFromGameId, topicDetailBean);
        mSharePopView = CommonUtil.getSharePopupView(getActivity(), topicShareView);
        if (mSharePopView != null) {
            // Dims only when the popup was created; a null popup shows nothing.
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Inflates the ad close-feedback popup, binds the five reasons to refreshFeedBack indexes 0 to
     * 4, and makes confirm send the feedback, hide bottomLayout and close. It dims the window at
     * 0.6 and clears the dim on dismiss.
     */
    private void showPopWindow(View anchorView, View bottomLayout) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout_pictext, null);
        mReasonSame = contentView.findViewById(R.id.close_reason_same);
        mReasonShit = contentView.findViewById(R.id.close_reason_shit);
        mReasonUnlike = contentView.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = contentView.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = contentView.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = contentView.findViewById(R.id.close_reason_confirm);
        mTopArrow = contentView.findViewById(R.id.top_arrow);
        mBottomArrow = contentView.findViewById(R.id.bottom_arrow);
        mReasonSame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(0);
            }
        });
        mReasonShit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(1);
            }
        });
        mReasonUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(2);
            }
        });
        mReasonDirectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(3);
            }
        });
        mReasonNotInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(4);
            }
        });
        // Confirm sends mCloseReason and mCloseSource as they are, then hides the ad layout passed
        // in.
        mReasonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFeedback(mCloseReason, mCloseSource);
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });
        // Focusable popup with a transparent background, so taps outside dismiss it.
        mFeedbackWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置背景透明色和点击外部区域自动消失
        mFeedbackWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dim is a drawable on the root overlay; the dismiss listener clears it again.
        applyDim(0.6f);
        // 计算弹窗和anchor 距离屏幕距离
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int y = location[1];
        int screenHeight = UIUtils.getScreenHeight();
        // Every dismissal path clears the overlay, including outside taps and confirm.
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // show below the anchor when there is enough room beneath it, otherwise above it
        if (screenHeight - y > UIUtils.dp2Px(190)) {
            mTopArrow.setVisibility(View.VISIBLE);
            mBottomArrow.setVisibility(View.INVISIBLE);
            mFeedbackWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        } else {
            mTopArrow.setVisibility(View.INVISIBLE);
            mBottomArrow.setVisibility(View.VISIBLE);
            // Shown above the anchor by shifting it up 220 dp, with the bottom arrow pointing down
            // at the anchor.
            mFeedbackWindow.showAsDropDown(anchorView, 0, -UIUtils.dp2Px(220), Gravity.TOP);
        }
    }

    /**
     * Blocks or unblocks the post's author in the source game. When the source page, for this same
     * post, says the author is not blocked, it opens SuperMuteDialog to choose the block;
     * otherwise it unblocks directly. Both results are ignored here.
     */
    private void supperBlock() {
        mSharePopView.dismiss();
        int gameId = 0;
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            gameId = mFromPageInfo.getGameId();
        }
        int authorId = 0;
        if (mTopicDetailBean != null) {
            authorId = mTopicDetailBean.getAuthorId();
        }
        int isBlock = 0;
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            isBlock = mFromPageInfo.getIsBlock();
        }
        // isBlock defaults to 0 when the source page is about another post, so the block dialog
        // opens.
        if (isBlock == 0) {

            UserLikeManager.UserLikeManagerListener listener = new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {

                }

                @Override
                public void fail(String msg) {

                }
            };
            SuperMuteDialog dialog = new SuperMuteDialog(getActivity(), authorId, gameId, "屏蔽", listener);
            dialog.show();
        } else {
            // Direct unblock: the false argument lifts the block, and the 0 passes through to the
            // manager.
            UserLikeManager.getInstance().userBlock(authorId, gameId, 0, false, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {

                }

                @Override
                public void fail(String msg) {

                }
            });
        }

    }

    /**
     * Deletes the post with admin rights (type 3). On success it shows a toast, posts
     * DeleteDynamicEvent with the post's game ids, and closes the screen; a failure is silent.
     */
    private void supperDelete() {
        mSharePopView.dismiss();
        UserLikeManager.getInstance().userDel(3, mTopicId, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                ToastUtil.getInstance().toast("操作成功！");
                // Builds the same comma-prefixed game id list as deleteTopic, skipping null
                // themes.
                String themes = "";
                if(mTopicDetailBean != null && mTopicDetailBean.getThemes() != null){
                    for(ThemeTopicBean.DataBean tmpBean : mTopicDetailBean.getThemes()){
                        if(tmpBean == null){
                            continue;
                        }
                        if(tmpBean.getGameId() > 0){
                            themes = themes + "," + tmpBean.getGameId();
                        }
                    }
                }
                if(mTopicDetailBean != null){
                    DeleteDynamicEvent deleteDynamicEvent = new DeleteDynamicEvent(themes);
                    EventBus.getDefault().post(deleteDynamicEvent);
                }

                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Opens the theme editor for the post's themes; it needs a network connection and a loaded
     * post and does nothing otherwise.
     */
    private void supperEditTopic() {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mTopicDetailBean != null) {

            AddThemeFragment addFragment = new AddThemeFragment(mTopicDetailBean.getId(), mTopicDetailBean.getThemes());
            A13FragmentManager.getInstance().startActivity(getActivity(), addFragment.setFromPageParamInfo(mPageParamBean));
        }

    }

    /**
     * Casts the menu's content view to TopicShareView, lets it pin the post, then closes the menu.
     */
    private void toTop() {
        TopicShareView shareView = (TopicShareView) mSharePopView.getContentView();
        shareView.toTop();
        mSharePopView.dismiss();

    }

    /**
     * Dims the whole window by adding a black drawable sized to the root view to its overlay; the
     * alpha is 255 × dimAmount, so 0.6 gives 153.
     */
    public void applyDim(float dimAmount) {
        ViewGroup rootView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
        // The drawable is sized once, so a root view that later resizes keeps the old dim area.
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = rootView.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears every drawable in the root overlay, not only the dim that applyDim added.
     */
    public void clearDim() {
        ViewGroup rootView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = rootView.getOverlay();
        overlay.clear();
    }

    /**
     * Wiggles the view ±30° over one second; a repeat count of 1 plays it twice, two seconds in
     * all.
     */
    public void clickToRotate(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 30f, -30f, 30f, -30f, 0f);
        animator.setDuration(1000);//设置动画时间
        animator.setRepeatCount(1);//动画次数
        animator.start();
    }

    /**
     * Returns true, consuming back, when the comment editor is open and closes it; otherwise
     * returns false so the host handles back.
     */
    public boolean doBack() {
        boolean back = false;
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            back = true;
        }
        return back;
    }

    /**
     * Dispatches the toolbar, bottom bar and header author clicks bound by ButterKnife.
     */
    @OnClick({
            R.id.ic_back,
            R.id.ic_share,
            R.id.reply,
            R.id.bottom_like_layout_material,
            R.id.bottom_collect_layout_material,
            R.id.bottom_collect_layout,
            R.id.bottom_like_layout,
            R.id.bottom_download_layout_material,
            R.id.bottom_collect_layout_material_classic,
            R.id.bottom_icon_comment_layout_material,
            R.id.bottom_comment_layout,
            R.id.like_status,
            R.id.author_img,
            R.id.author_table
    })
    public void click(View view) {
        switch (view.getId()) {
            // Follow toggle; taps on one's own post are ignored. It needs the post to be loaded.
            case R.id.like_status:
                if (AppConfig.sUserBean != null &&
                        AppConfig.sUserBean.getId() == mTopicDetailBean.getAuthorId()) {
                    return;
                }
                // The request flips the current follow state, and only success writes the new
                // state to the post and restyles the button.
                final boolean isFoucs = mTopicDetailBean.getIsAuthorFocus() != 0;
                UserLikeManager.getInstance()
                        .userFoucs((Activity) getContext(), !isFoucs, mTopicDetailBean.getAuthorId(),
                                new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void success(String toast) {
                                        // The manager may call back off the main thread, so the
                                        // update runs through runOnUiThread and is dropped once
                                        // the fragment is detached.
                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isAdded()
                                                            && mTopicDetailBean != null) {
                                                        if (!isFoucs) {
                                                            mTopicDetailBean.setIsAuthorFocus(1);
                                                        } else {
                                                            mTopicDetailBean.setIsAuthorFocus(0);
                                                        }
                                                        changeStatus(mTopicDetailBean, mLikeStatus);
                                                    }
                                                }
                                            });

                                        }
                                    }

                                    @Override
                                    public void fail(String toast) {
                                        ToastUtil.getInstance().toast(toast);
                                    }
                                });
                break;
            case R.id.bottom_icon_comment_layout_material:
            case R.id.reply:
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) { // 过滤300毫秒内的多次点击
                    return;
                }
                // When the game closes comments, logged-in users other than super managers,
                // taken-over cases and the game's author are stopped here; logged-out users pass
                // and meet login first.
                if (AppTokenUtil.hasLogin()) {
                    if (mGameDetail != null) {
                        if (mGameDetail.getData().getCloseComment() == 1 && AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver
                                (mGameDetail)
                                && CommonUtil.getUserId() != mGameDetail.getData().getAuthorId()) {
                            ToastUtil.getInstance().toast("暂时无法发布内容~");
                            return;
                        }
                    }

                }

                // The debounce time is recorded only after the closed-comment check, so a blocked
                // tap does not delay the next one.
                mLastClickTime = System.currentTimeMillis();
                mRightIconText.setVisibility(View.GONE);
                mLeftIconText.setVisibility(View.GONE);
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }

                // Opens the editor: counts the comment for the guide words, inflates the overlay,
                // hides the status bar spacer, builds CommentEditViewUtil with the draft key and
                // game id, adds the overlay, and posts CommentEditViewShowEvent(true).
                final Runnable runnable2 = new Runnable() {
                    @Override
                    public void run() {
                        GuideWordsUtil.setComment(GuideWordsUtil.getComment() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;

                        // The editor needs a page param bean, so an empty one is made when the
                        // parent gave none.
                        if (mXParentPageParamBean == null) {
                            mXParentPageParamBean = new PageParamBean();
                        }
                        mCommentEditView = mInflater.inflate
                                (R.layout.comment_edit_view_layout,
                                        null, false);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        // Collapsing the spacer lets the full-screen overlay reach the top;
                        // disMissEditView restores it.
                        if (getActivity() != null) {
                            if (mStatusBar != null) {
                                ViewGroup.LayoutParams layoutParams = mStatusBar
                                        .getLayoutParams();
                                layoutParams.height = 0;
                                mStatusBar.setLayoutParams(layoutParams);
                            }
                            ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.9f).init();
                        }
                        // Tapping the overlay outside the editor closes it.
                        mCommentEditView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disMissEditView();
                            }
                        });
                        int gameId = 0;
                        if (mFromPageInfo != null) {
                            gameId = mFromPageInfo.getGameId();
                        }
                        mCommentEditViewUtil = new CommentEditViewUtil(getActivity(),
                                -1,
                                mTopicId, -1,
                                mCommentEditKeyName,
                                gameId, mXParentPageParamBean, mCommentEditView, 0);

                        // The overlay fills the container at MATCH_PARENT in both directions.
                        mContainer.addView(mCommentEditView, params);
                        EventBus.getDefault().post(new CommentEditViewShowEvent(true));
                        mAdapter.notifyDataSetChanged();
                    }
                };

                // Runs CommonUtil.canSpeech, which receives the editor runnable and decides
                // whether to run it.
                final Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.canSpeech(getActivity(), runnable2);
                    }
                };

                // Logged-out users are sent to login first, and the check and editor run after
                // login.
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), runnable1);
                } else {
                    runnable1.run();
                }
                break;
            // Fetches the latest post before opening the menu, so the owner and deleted flags
            // reflect the server.
            case R.id.ic_share:
                loadTopicDetail(0);
                break;
            case R.id.bottom_download_layout_material:
                showMaterialDynamicDialog();
                break;
            // Collect needs a network connection and a login; after login it runs the collect
            // directly.
            case R.id.bottom_collect_layout_material_classic:
            case R.id.bottom_collect_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomCollect();
                        }
                    });
                    return;
                }
                bottomCollect();
                break;
            // This material button opens the download dialog, like the material download button.
            case R.id.bottom_collect_layout_material:
                showMaterialDynamicDialog();
                break;
            // Shows the closed-comment toast in the same cases as reply, otherwise scrolls to the
            // comments after 300 ms with one retry.
            case R.id.bottom_comment_layout:
                if (AppTokenUtil.hasLogin()) {
                    if (mGameDetail != null) {
                        if (mGameDetail.getData().getCloseComment() == 1 &&
                                AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver
                                (mGameDetail)
                                && CommonUtil.getUserId() != mGameDetail.getData().getAuthorId()) {
                            ToastUtil.getInstance().toast("暂时无法发布内容~");
                            return;
                        }
                    }
                }
                scrollToComment(300, true);
                break;
            // Like needs a network connection and a login; after login it runs the like directly.
            case R.id.bottom_like_layout:
            case R.id.bottom_like_layout_material:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            bottomLike();
                        }
                    });
                    return;
                }
                bottomLike();
                break;
            // Opens the author's profile once the post is loaded.
            case R.id.author_img:
            case R.id.author_table:
                if (mTopicDetailBean != null) {
                    A13FragmentManager.getInstance().
                            startPersonActivity(getActivity(),
                                    new PersonInfoFragment(mTopicDetailBean.getAuthorId()));
                }
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Sets up the list: measures the keyboard height once, sizes the status bar spacer, sets the
     * hint texts, a page limit of 10, EventBus, the adapter and a two-span staggered layout. It
     * also registers the empty-view retry, the exposure logging of related posts on scroll, and
     * starts loading the source game.
     */
    @Override
    public void initRecyclerView() {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        if (getActivity() == null
                                || getActivity().getWindow() == null || getActivity().getWindow().getDecorView() == null) {
                            return;
                        }
                        getActivity().getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);

                        int windowHeight = r.height();

                        // The first measurement records the window height without a keyboard; any
                        // later different height is taken as the keyboard.
                        if (mWindowHeight == 0) {
                            // 保存原始高度值
                            mWindowHeight = windowHeight;
                        } else {
                            if (mWindowHeight != windowHeight) {
                                // 当持有该方法对象的页面所占窗口高度发生变化时调用。
                                int spaceHeight = mWindowHeight - windowHeight;
                                // Only the first difference is kept. Example: a window of 2000 px
                                // that shrinks to 1200 px stores 800 px.
                                if (AppConfig.sSoftKeyboardHeight == 0) {
                                    AppConfig.sSoftKeyboardHeight = spaceHeight;
                                }
                            }
                        }
                    }
                };
        // The listener is registered only while no keyboard height is known, and is kept for
        // removal in onDestroyView.
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null
                && getActivity().getWindow().getDecorView().getViewTreeObserver() != null && AppConfig.sSoftKeyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(onGlobalLayoutListener);
            mGlobalLayoutListener = onGlobalLayoutListener;
        }
        // The spacer takes the real status bar height so content starts below it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar
                    .getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Decides on the comment hint before its text is set.
        getCommentTips();
        mRightIconText.setText(GuideWordsUtil.getComments());
        mLeftIconText.setText(GuideWordsUtil.getTips());
        // Page size for both comment and related requests and for the load-more offsets.
        mLimit = 10;
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }
        // Registered here and unregistered in onDestroyView, so the event handlers only run while
        // the view exists.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        // Two spans; onViewAttachedToWindow makes every row except related posts span both.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("Oops，该话题被删除了~");
        setEmptyImg(R.drawable.empty_1);
        // Retry from the empty view shows the loading view and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });

        // Unless opening at the comments, jumps back to the top 10 ms later when mHasScroll is
        // above 1.
        if (!mScrollToComment) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRecyclerView != null) {
                            if (mHasScroll > 1) {
                                mRecyclerView.scrollToPosition(0);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, 10);
        }

        // Full rebind used after scrolling settles; see the scroll listener.
        mScrollRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        };

        // Both callbacks report related posts newly scrolled into view to topicShow and move
        // mShowPosition forward.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    int[] lastVisibleItemPosition = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPosition);
                    int showPosition = lastVisibleItemPosition[1];
                    if (lastVisibleItemPosition[0] > lastVisibleItemPosition[1]) {
                        showPosition = lastVisibleItemPosition[0];
                    }
                    List<Integer> topicIds = new ArrayList<>();
                    // Related post at position j maps to index j - 2 - comment count (header,
                    // comments, comment footer). Example: 5 comments put the footer at 6 and the
                    // first related post at 7, index 0; the loop starts above count + 1 for that
                    // reason.
                    for (int j = mShowPosition + 1; j <= showPosition && j > mCommentList.size() + 1; j++) {
                        if (mAdapter.getDataSize() > j - 2
                                - mCommentList.size()) {
                            topicIds.add(mAdapter.getData().get(j - 2
                                    - mCommentList.size()).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, topicIds);
                    // Advanced only on valid positions, so -1 from an empty span is ignored.
                    if (showPosition >= 0) {
                        mShowPosition = showPosition;
                    }
                    int[] firstVisibleItemPosition = new int[2];
                    mGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPosition);
                    int firstPosition = firstVisibleItemPosition[0];
                    if (firstVisibleItemPosition[0] > firstVisibleItemPosition[1]) {
                        firstPosition = firstVisibleItemPosition[1];
                    }
                    // Idle with the first visible item past position 2 schedules a rebind 300 ms
                    // later; each new stop replaces the pending one.
                    if (newState == 0 && mHandler != null && mScrollRunnable != null && firstPosition > 2) {
                        mHandler.removeCallbacks(mScrollRunnable);
                        mHandler.postDelayed(mScrollRunnable, 300);
                    } else if ((newState == 1 || newState == 2) && mHandler != null && mScrollRunnable != null) {
                        mHandler.removeCallbacks(mScrollRunnable);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] lastVisibleItemPosition = new int[2];
                int[] firstVisibleItemPosition = new int[2];
                mGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPosition);
                try {
                    // The second span's first visible item past the comments, at count + 1 or
                    // beyond, means the related posts have reached the top, so the toolbar
                    // switches to the title.
                    if (firstVisibleItemPosition[1] >= mCommentList.size() + 1) {
                        showDetail(false);
                    } else {
                        showDetail(true);
                    }
                    mGridLayoutManager.findLastVisibleItemPositions(lastVisibleItemPosition);
                    int showPosition = lastVisibleItemPosition[1];
                    if (lastVisibleItemPosition[0] > lastVisibleItemPosition[1]) {
                        showPosition = lastVisibleItemPosition[0];
                    }
                    List<Integer> topicIds = new ArrayList<>();
                    for (int j = mShowPosition + 1; j <= showPosition && j > mCommentList.size() + 1; j++) {
                        if (mAdapter.getDataSize() > j - 2
                                - mCommentList.size()) {
                            topicIds.add(mAdapter.getData().get(j - 2
                                    - mCommentList.size()).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, topicIds);
                    if (showPosition >= 0) {
                        mShowPosition = showPosition;
                    }
                } catch (Exception e) {

                }
            }
        });
        // Runs after the list is set up, so the comment checks may use the game once it arrives.
        loadGameDetail();
    }

    /**
     * Resets paging, comment state and the load flags, then starts the first comment page, the
     * first related page and the collection, plus the post-bottom ad when the welfare center and
     * ad switch are on.
     */
    @Override
    public void loadData() {
        mHadLoadDetail = true;
        mHadLoadCommentAll = false;
        mHadLoadRecommentd = false;
        mHadLoadCommentList = false;
        mOffset = 0;
        // For a deleted post both list flags are set at once, so nothing waits on them.
        if(mHadDelete){
            mHadLoadCommentList = true;
            mHadLoadRecommentd = true;
        }
        mCommentOffset = 0;
        mFirstItemHeight = 0;
        // Clearing both lists first keeps rows of the previous post from showing while the new
        // pages load.
        mCommentList.clear();
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        mHadLoadHotData = false;
        loadTopicCommentList(0, mLimit, false);
        loadTopicRecommend(0, mLimit);
        loadCollection();
        // The comment ad is requested later from the comment callback; only the header ad starts
        // here.
        if (AppTokenUtil.getWelfareCenter() && AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1) {
            requestPostBottomFeedAd();
        }
    }

    /**
     * Forwards activity results to the Tencent SDK with this fragment as listener; for the request
     * and result codes listed it also calls handleResultData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100
                && (resultCode == 10103
                || resultCode == 10104
                || resultCode == 11103)) {
            Tencent.handleResultData(data, this);
        }
        // Request 1000 coming back with result 1001 closes this screen.
        if (requestCode == 1000 && resultCode == 1001) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Undoes what the view set up: EventBus, the keyboard listener, the draft, the pending
     * runnables and the status bar styling. The guide browse counter goes up by one when the user
     * did not interact here and resets to 0 when they did.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mGlobalLayoutListener != null && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
        mGlobalLayoutListener = null;
        // Drops the saved draft of this post's comment.
        if(AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        // Each runnable touches views, so pending ones are removed before the view is gone.
        if(mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if(mHandler != null && mLikeFailRunnable != null) {
            mHandler.removeCallbacks(mLikeFailRunnable);
        }
        if(mHandler != null && mCollectFailRunnable != null) {
            mHandler.removeCallbacks(mCollectFailRunnable);
        }
        if(mHandler != null && mScrollToCommentRunnable != null) {
            mHandler.removeCallbacks(mScrollToCommentRunnable);
        }
        if(mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }
        // Example: a counter at 8 becomes 9 after a visit without interaction; getLikeTips shows
        // the like hint at 9 or more.
        if (!mHasBrowse) {
            GuideWordsUtil.setBrowse(GuideWordsUtil.getBrowse() + 1);
        } else {
            GuideWordsUtil.setBrowse(0);
        }

        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the source page's essential flag in step with toggles for this post, so the next
     * essential action inverts the right value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final AddGameEssentialEvent event) {
        if(event != null && event.mId == mTopicId){
            if(mFromPageInfo != null) {
                mFromPageInfo.setIsEssential(event.mIsEssential);
            }
        }
    }

    /**
     * Stops audio playback when the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mVoicePlayLineView1 != null) {
            mVoicePlayLineView1.setScrollNoStop(false);
            mVoicePlayLineView1.resetStatus();
        }
    }

    /**
     * Coming back from a wx or wxp share counts as success; the flag is cleared so a later resume
     * does not count again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
        try {
            // Reopens the keyboard for an editor that was open when the screen paused.
            if(mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs a share success once per 500 ms with the session from when the share started; with no
     * activity, only the time and mFromShare are updated.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            // 500毫秒内的重复回调直接忽略，避免重复统计
            return;
        }
        // The time is stored before the activity check, so any call within the window is dropped.
        mLastTime = System.currentTimeMillis();
        // 分享成功回调
        mFromShare = true;
        if (getActivity() == null) {
            return;
        }
        // logShare gets 1 as the fourth argument here, against 0 when the share starts, and 1 or 0
        // for the login state.
        A13LogManager.getInstance().topicShare(mTopicId);
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 1, mShareSession);
        }
    }

    /**
     * Posts mScrollToCommentRunnable after the delay, only while mScrollToComment is set.
     */
    private void scrollToComment(int delay) {
        if (mScrollToComment) {
            if (mHandler != null && mScrollToCommentRunnable != null) {
                mHandler.postDelayed(mScrollToCommentRunnable, delay);
            }
        }
    }

    /**
     * Creates the runnables the callbacks post, the share listener and the ad positions, then
     * rebinds. initShare must run here, before any header holder exists, because the header
     * attaches mShareListener when it is constructed.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(mTopicNameText, true);

        // Posted by bindData once all parts are loaded.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingViewDelay(600);
                // A deleted post ends in the empty view instead of a rebind.
                if (isAdded() && getActivity() != null && mHadDelete) {
                    setEmptyText("动态已删除");
                    setEmptyImg(R.drawable.empty_3);
                    showEmptyView(true, 0);
                    return;
                }
                if(mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        // Scrolls by the first child's height minus 37 sp with comments or 268 sp without, so the
        // comment section lands near the top, then clears mScrollToComment so it runs only once.
        mScrollToCommentRunnable = new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
                    // The first child's height is stored the first time only.
                    if (mFirstItemHeight <= 0) {
                        mFirstItemHeight = mRecyclerView.getChildAt(0).getHeight();
                    }
                    if (mCommentList != null && mCommentList.size() > 0) {
                        mRecyclerView.scrollBy(0, mRecyclerView.getChildAt(0).getHeight() - CommonUtil.sp2px(getActivity(), 37.0F));
                    } else {
                        mRecyclerView.scrollBy(0, mRecyclerView.getChildAt(0).getHeight() - CommonUtil.sp2px(getActivity(), 268.0F));
                    }
                    mScrollToComment = false;
                }
            }
        };

        // Colors the like icons and counts from the post's flag; the like flow posts it after the
        // flag changes.
        mLikeAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTopicDetailBean != null) {
                    boolean isLike = mTopicDetailBean.isLike();
                    if (mIcLike != null && mLikeNum != null) {
                        if (isLike) {
                            mIcLike.setSelected(true);
                            mIcLikeMaterial.setSelected(true);
                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                            mLikeNumMaterial.setTextColor(getResources().getColor(R.color.main_theme_color));
                        } else {
                            mIcLike.setSelected(false);
                            mIcLikeMaterial.setSelected(false);
                            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                            mLikeNumMaterial.setTextColor(getResources().getColor(R.color.text_color_33));
                        }
                    }
                }
            }
        };

        setTitle(mTopicNameText, true);

        // Any shared entry of type 1 in today's list hides mSongImage.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getTodayCreditShareStatusList() != null) {
            List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> todayCreditShareStatusListBeanList = AppConfig.sUserBean.getTodayCreditShareStatusList();
            if (todayCreditShareStatusListBeanList != null) {
                for (UserInfoBean.DataBean.TodayCreditShareStatusListBean tempBean : todayCreditShareStatusListBeanList) {
                    if (tempBean != null && tempBean.getType() == 1 && tempBean.getShared() == 1) {
                        //已经分享过了
                        if (mSongImage != null) {
                            mSongImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // Must come before any header holder is created; see mShareListener.
        initShare();

        dismissLoadingView();
        // Starts as all loaded; the first unblocked empty comment page keeps it true, and loadData
        // clears it.
        mHadLoadCommentAll = true;

        // The configured positions are read both when placeholders are inserted and when ad rows
        // are bound, so both see the same values only if they are set before the first comment
        // page arrives.
        if (AppConfig.getAd() != null && AppConfig.getAd().getComment() != null && AppConfig.getAd().getComment().getPosSeq() != null
                && AppConfig.getAd().getComment().getPosSeq().getTopicComment() != null) {
            List<Integer> topicComment = AppConfig.getAd().getComment().getPosSeq().getTopicComment();
            if(topicComment.size() > 1) {
                mIndexSt = topicComment.get(0);
            }
            if(topicComment.size() > 2){
                mIndexNd = topicComment.get(1);
            }
        }
        // Rebinds so rows already present see the runnables and positions set above.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the source page's hide and block flags in step when an event names this post's author:
     * type 1 sets the hide flag, type 2 the block flag, other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final SupperDoEvent event) {
        if (event != null && mTopicDetailBean != null && mTopicDetailBean.getAuthorId() == event.mUserId) {
            if (mFromPageInfo != null) {
                if (event.mType == 1) {
                    // 不看TA
                    mFromPageInfo.setIsNoSee(event.mStatus);
                } else if (event.mType == 2) {
                    // 拉黑
                    mFromPageInfo.setIsBlock(event.mStatus);
                }
            }
        }
    }

    /**
     * Compares the event's mGameId with mTopicId and copies its mIsTop flag into the source page
     * info on a match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final GameCommentChangeEvent event) {
        if (event != null && event.mGameId == mTopicId) {
            if (mFromPageInfo != null) {
                mFromPageInfo.setIsTop(event.mIsTop);
            }
        }
    }

    /**
     * Handles edits and navigation: a matching post id, or type 5 navigation, closes any open
     * editor and takes the new post and collection. Types 1 and 5 redraw the header and reload
     * everything, type 5 also scrolling to the top, and type 3 reloads the first comment page
     * newest-first with a scroll to the comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final TopicDetailRefreshEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null) {
            // Type 5 passes even with a different id, because it is how the previous and next
            // buttons switch posts.
            if (mTopicDetailBean.getId() == event.mDataBean.getId() || event.mType == 5) {
                disMissEditView();
                // A type 5 event not triggered by this screen's previous or next tap returns after
                // closing the editor and changes nothing else.
                if (event.mType == 5) {
                    if (mShowNextTopic) {
                        mShowNextTopic = false;
                    } else {
                        return;
                    }
                }

                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                // The collection comes from the new post when it has one, otherwise it is cleared.
                if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
                    mTopicCollectionBean = mTopicDetailBean.getCollection();
                } else {
                    mTopicCollectionBean = null;
                }

                // Setting mUpdateHeaderRichView makes the header redraw the body of the new post.
                if (event.mType == 1 || event.mType == 5) {
                    mUpdateHeaderRichView = true;
                    if(event.mType == 5) {
                        scrollToTop(0, false);
                    }
                    loadData();
                } else if (event.mType == 3) {
                    mSort = 2;
                    mCommentOffset = 0;
                    mHadLoadHotData = false;
                    loadTopicCommentList(0, mLimit, true);
                }
            }
        }
    }

    /**
     * Replaces the post with a fresh copy of the same post and rebinds. The rich view is rebuilt
     * only if content, image JSON or audio JSON changed to a non-empty different value, or the
     * creation time differs; for example, a copy that differs only in like count leaves the body
     * as drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final TopicDetailFromNetEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null) {
            if (mTopicDetailBean.getId() == event.mDataBean.getId()) {
                mUpdateHeaderRichView = false;
                // An empty incoming value never forces a redraw, even if the held one was not
                // empty.
                if (!TextUtils.isEmpty(event.mDataBean.getContent()) && !event.mDataBean.getContent().equals(mTopicDetailBean.getContent())) {
                    mUpdateHeaderRichView = true;
                }
                if (!TextUtils.isEmpty(event.mDataBean.getImageInfo()) && !event.mDataBean.getImageInfo().equals(mTopicDetailBean.getImageInfo())) {
                    mUpdateHeaderRichView = true;
                }
                if (!TextUtils.isEmpty(event.mDataBean.getAudioInfo()) && !event.mDataBean.getAudioInfo().equals(mTopicDetailBean.getAudioInfo())) {
                    mUpdateHeaderRichView = true;
                }
                // Equal content, images and audio with a different creation time still redraw the
                // body.
                if (event.mDataBean.getCreateTime() != mTopicDetailBean.getCreateTime()) {
                    mUpdateHeaderRichView = true;
                }

                // The post is replaced after the comparisons, which read the old values.
                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
                    mTopicCollectionBean = mTopicDetailBean.getCollection();
                } else {
                    mTopicCollectionBean = null;
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the screen for a given post: its id, whether it was deleted, the remove-from options
     * and, when the post carries one, its collection. materialType becomes 1 for special theme
     * type 2 and 0 otherwise.
     */
    @SuppressLint("ValidFragment")
    public PicTextDynamicDetailFragment(boolean hadDelete, TopicDetailBean.DataBean topicDetailBean, int canRemoveFrom, int removeFromId) {
        mPostBottomCategory = "POSTBOTTOM";
        mPostBottomLocations = "10001";
        mCommentCategory = "COMMENT";
        mLastPosition = 0;
        this.mTopicDetailBean = topicDetailBean;
        mHadDelete = hadDelete;
        if (topicDetailBean != null) {
            mTopicId = topicDetailBean.getId();
        }
        this.mCanRemoveFrom = canRemoveFrom;
        this.mRemoveFromId = removeFromId;
        if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
            mTopicCollectionBean = mTopicDetailBean.getCollection();
        }
        // This decides which bottom bar the header shows.
        if (this.mTopicDetailBean != null && this.mTopicDetailBean.getSpecialThemeType() == 2) {
            materialType = 1;
        } else {
            materialType = 0;
        }
    }

    /**
     * Returns an empty class name to the base class.
     */
    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Inflates the screen layout; the base class binds the views and the list after this.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_pic_text_layout, container, false);
        return view;
    }



    @Override
    public void onRefresh() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * After 200 ms, moves the like hint so it lines up with the like icon, then shows it once the
     * browse counter reaches 9 and resets the counter. Example: a width of 1080, an icon at x 900
     * and 46 sp of 138 px give a right margin of 42. Errors are swallowed.
     */
    private void getLikeTips() {
        mHandler.postDelayed(new Runnable()
        {
            public void run()
            {
                try {
                    int[] location = new int[2];
                    mIcLike.getLocationInWindow(location);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLeftIconText.getLayoutParams();
                    // The margin is measured from the right edge, so the icon's window x is
                    // subtracted from the stored screen width.
                    params.rightMargin = A13LogManager.mWidth - location[0] - CommonUtil.sp2px(getActivity(), 46.0F);
                    mLeftIconText.setLayoutParams(params);
                    if (mLeftIconText.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // A hint already showing stays; otherwise it appears at 9 or more and the
                    // counter resets.
                    if (GuideWordsUtil.getBrowse() >= 9) {
                        mLeftIconText.setVisibility(View.VISIBLE);
                        GuideWordsUtil.setBrowse(0);
                    } else {
                        mLeftIconText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

            }
        }, 200);
    }

    /**
     * Read by loadGameDetail in initRecyclerView and by comment requests, so it must be set before
     * the view is created.
     */
    public void setFromGameId(int fromGameId) {
        mFromGameId = fromGameId;
    }

    /**
     * Every hide of the loading view waits 600 ms.
     */
    @Override
    public void dismissLoadingView() {
        dismissLoadingViewDelay(600);
    }

    /**
     * Builds the shared listener for the share and menu buttons. Share buttons fill a ShareInfo
     * for their channel, log the share start with a new session, then hand off to the matching
     * share call. Cancel just closes the menu, and report ids go to itemClick; neither is logged.
     * It needs the post and the header's rich view.
     */
    private void initShare() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInfo shareInfo = new ShareInfo();
                TopicDetailBean.DataBean mDynamicItem = mTopicDetailBean;
                // No share is built until the post and the header's rich view exist.
                if (mDynamicItem == null || mRichView == null) {
                    return;
                }

                String contentSt = mDynamicItem.getContent();
                String title = "我在易次元社区发现一篇不错的内容，分享给你";
                StringBuilder summarySt = new StringBuilder("");

                // The default title is replaced by the post's title when it has one.
                switch (v.getId()) {
                    case R.id.cancel_share:
                        mSharePopView.dismiss();
                        return;
                    // The wx branch counts a collect for the guide words and stops with a toast
                    // when the client is missing.
                    case R.id.wx:
                        // 微信
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        // Checked after the counters, so a missing client still counts as an
                        // interaction.
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        // onResume counts the share as done when the user returns.
                        mFromWx = true;
                        mShareType = 0;
                        // The thumbnail comes from the cover image for type 2, a voice image for
                        // type 4, and the rich view's image otherwise.
                        if (mTopicDetailBean.getType() == 2) {
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mImgCoverImg);
                        } else if (mTopicDetailBean.getType() == 4) {
                            bitmap = CommonUtil.buildVoiceBitmap(getActivity());
                        } else {
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mRichView.mImageView);
                        }

                        // The post's title replaces the default title when present.
                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            title = mTopicDetailBean.getTitle();
                        }
                        try {
                            String[] summaryArray = null;
                            // The summary uses the first five lines of the content, each stripped
                            // of HTML with inner newlines turned into spaces; lines that are just
                            // U+FFFC are skipped.
                            if (!TextUtils.isEmpty(contentSt)) {
                                summaryArray = contentSt.split("\\n");
                            }
                            if (summaryArray != null && summaryArray.length != 0) {
                                for (int i = 0; i < summaryArray.length; i++) {
                                    if (i >= 5) break;
                                    String oneParagraph = CommonUtil.fromHtml(summaryArray[i]).toString();
                                    // Only lines that are exactly U+FFFC are dropped; a line
                                    // holding that character with text keeps it.
                                    if (!oneParagraph.equals("\uFFFC")) {
                                        summarySt.append(oneParagraph.replaceAll("\\n", " "));
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                        String resultSummary = summarySt.toString();
                        // A summary longer than 100 characters is cut to its first 98; one of 150
                        // characters keeps 98.
                        if (!TextUtils.isEmpty(resultSummary) && resultSummary.length() > 100) {
                            resultSummary = resultSummary.substring(0, 98);
                        }

                        // setShareChannel takes a fixed code per branch: 101 here, 102 for wxp,
                        // 100 for wb, 106 for qqzn and 105 for qqhy.
                        shareInfo.setShareChannel(101);
                        shareInfo.setTitle(title);
                        shareInfo.setText(
                                CommonUtil.changePicString(resultSummary.toString()));
                        shareInfo.setDesc("");
                        shareInfo.setLink(
                                CommonUtil.checkUrl("http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WX_TAG));
                        shareInfo.setShareThumb(bitmap);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    case R.id.wxp:
                        // 微信朋友圈
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        mFromWx = true;
                        mShareType = 1;
                        if (mTopicDetailBean.getType() == 2) {
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mImgCoverImg);
                        } else if (mTopicDetailBean.getType() == 4) {
                            bitmap = CommonUtil.buildVoiceBitmap(getActivity());
                        } else {
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mRichView.mImageView);
                        }
                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            title = mTopicDetailBean.getTitle();
                        }

                        shareInfo.setShareChannel(102);
                        shareInfo.setTitle(title);
                        shareInfo.setText("");
                        shareInfo.setDesc("");
                        shareInfo.setLink(
                                CommonUtil.checkUrl("http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WXP_TAG));
                        shareInfo.setShareThumb(bitmap);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    case R.id.wb:
                        // 微博
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        // The wb branch has no client check here; it runs after logging, before
                        // the share call.
                        mShareType = 4;
                        if (mTopicDetailBean.getType() == 2) {
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mImgCoverImg);
                        } else {
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mRichView.mImageView);
                        }

                        // The text is the post's title, or the fixed phrase, followed by the link;
                        // title and description stay empty.
                        String sharePageUrl = "http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WB_TAG;
                        String transferFrontStr = "我在易次元社区发现一篇不错的内容，分享给你传送门：";
                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            transferFrontStr = mTopicDetailBean.getTitle();
                        }
                        String shareText =
                                transferFrontStr + CommonUtil.checkUrl(sharePageUrl);
                        shareInfo.setShareChannel(100);
                        shareInfo.setText(shareText);
                        shareInfo.setTitle("");
                        shareInfo.setDesc("");
                        shareInfo.setShareThumb(bitmap);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    // QQ空间
                    case R.id.qqzn:
                        // The qqzn branch shares the full HTML-stripped content; the image is the
                        // first image for type 2 (the app image when none), a voice image for type
                        // 4, and the rich view's image URL or a fixed fallback otherwise.
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        mShareType = 3;
                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            title = mTopicDetailBean.getTitle();
                        }

                        shareInfo.setShareChannel(106);
                        shareInfo.setTitle(title);
                        shareInfo.setText(CommonUtil.changePicString(CommonUtil.fromHtml(mTopicDetailBean.getContent())));
                        shareInfo.setDesc("");
                        // The image passed is a URL or resource path, not a bitmap, so
                        // setShareThumb is null in this branch.
                        if (mTopicDetailBean.getType() == 2) {
                            if (TextUtils.isEmpty(mImgCover)) {
                                shareInfo.setImage(
                                        CommonUtil.getAppImg(getActivity()));
                            } else {
                                shareInfo.setImage(mImgCover);
                            }
                        } else if (mTopicDetailBean.getType() == 4) {
                            shareInfo.setImage(
                                    CommonUtil.getVoiceImg(getActivity()));
                        } else {
                            // The rich view's image URL is used when it has one, otherwise a fixed
                            // URL.
                            if (TextUtils.isEmpty(mRichView.mImageViewString)) {
                                shareInfo.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                shareInfo.setImage(mRichView.mImageViewString);
                            }
                        }
                        shareInfo.setLink(CommonUtil.checkUrl(
                                "http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQP_TAG));
                        shareInfo.setShareThumb(null);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    // QQ好友
                    case R.id.qqhy:
                        // The qqhy branch builds the same five-line, 98-character summary as wx
                        // and picks its image like qqzn.
                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                        GuideWordsUtil.setBrowse(0);
                        mHasBrowse = true;
                        mShareType = 2;
                        if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                            title = mTopicDetailBean.getTitle();
                        }
                        try {
                            String[] summaryArray = null;
                            if (!TextUtils.isEmpty(contentSt)) {
                                summaryArray = contentSt.split("\\n");
                            }
                            if (summaryArray != null && summaryArray.length != 0) {
                                for (int i = 0; i < summaryArray.length; i++) {
                                    if (i >= 5) break;
                                    String oneParagraph = CommonUtil.fromHtml(summaryArray[i]);
                                    if (!oneParagraph.equals("\uFFFC")) {
                                        summarySt.append(oneParagraph.replaceAll("\\n", " "));
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                        String resultSummaryQQ = summarySt.toString();
                        if (!TextUtils.isEmpty(resultSummaryQQ) && resultSummaryQQ.length() > 100) {
                            resultSummaryQQ = resultSummaryQQ.substring(0, 98);
                        }

                        shareInfo.setShareChannel(105);
                        shareInfo.setTitle(title);
                        shareInfo.setText(
                                CommonUtil.changePicString(resultSummaryQQ));
                        shareInfo.setDesc("");
                        if (mTopicDetailBean.getType() == 2) {
                            if (TextUtils.isEmpty(mImgCover)) {
                                shareInfo.setImage(
                                        CommonUtil.getAppImg(getActivity()));
                            } else {
                                shareInfo.setImage(mImgCover);
                            }
                        } else if (mTopicDetailBean.getType() == 4) {
                            shareInfo.setImage(
                                    CommonUtil.getVoiceImg(getActivity()));
                        } else {
                            if (TextUtils.isEmpty(mRichView.mImageViewString)) {
                                shareInfo.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                shareInfo.setImage(mRichView.mImageViewString);
                            }
                        }
                        shareInfo.setLink(CommonUtil.checkUrl(
                                "http://share.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQ_TAG));
                        shareInfo.setShareThumb(null);

                        if (mSharePopView != null) {
                            mSharePopView.dismiss();
                        }
                        break;
                    // Report buttons are menu actions; their tag selects the action, and they
                    // return before the share is logged.
                    case R.id.report_1:
                    case R.id.report_2:
                    case R.id.report_3:
                    case R.id.report_4:
                    case R.id.report_5:
                    case R.id.report_6:
                    case R.id.report_7:
                    case R.id.report_8:
                    case R.id.report_9: {
                        itemClick(v);
                        return;
                    }
                    default:
                        break;
                }

                // A new session per share start; shareSuccess reuses it when the share returns.
                mShareSession = DeviceUtils.getShareSession();
                if (AppTokenUtil.hasLogin()) {
                    A13LogManager.getInstance()
                            .logShare(1, mTopicId, mShareType, 0, 1, mShareSession);
                } else {
                    A13LogManager.getInstance()
                            .logShare(1, mTopicId, mShareType, 0, 0, mShareSession);
                }
                // The wb share needs its client; it is checked after logging and stops with a
                // toast when missing.
                if (v.getId() == R.id.wb) {
                    if (!CommonUtil.isWbInstall(
                            getContext().getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareThumb());
                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                    CommonUtil.shareQQ(getActivity() , shareInfo, PicTextDynamicDetailFragment.this);
                } else {
                    CommonUtil.shareWx(1, getActivity(), shareInfo);
                }
            }
        };
    }

    @Override
    public void onWarning(int code) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * A completed share from the Tencent SDK counts as success; shareSuccess drops a repeat within
     * 500 ms.
     */
    @Override
    public void onComplete(Object arg) {
        shareSuccess();
    }

    @Override
    public void onError(UiError arg0) {

    }


    /**
     * Maps adapter positions to rows: 0 header, 1..n comments (ad rows where a placeholder sits),
     * n + 1 comment footer, then related posts, and one last row that is a block footer, a
     * load-more row or the second footer. Until both list flags are set, it shows only the header
     * and a skeleton.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        /**
         * Ad rows return this plus their position as the view type, so each ad row gets its own
         * type and RecyclerView never reuses one ad row's holder at another position.
         */
        private static final int TYPE_TOPON = 190000;

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Creates holders by view type; any type at or above TYPE_TOPON becomes an ad row, and an
         * unknown lower type gets a plain item layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder = null;
            int type = viewType;
            View view = null;
            switch (type) {
                case 0://header view
                    view = mInflater.inflate(R.layout.pic_text_detail_header_layout_2, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case 1:
                    // A post with blocked comments gets UnKnowItem rows in place of comment rows.
                    if (mTopicDetailBean != null && mTopicDetailBean.getBlockComment() == 1) {
                        UnKnowItem unKnowItem = new UnKnowItem(getActivity());
                        viewHolder = new ItemViewHolder(unKnowItem);
                    } else {
                        TopicCommentItemView itemView = new TopicCommentItemView(getContext(), true);
                        viewHolder = new ItemViewHolder(itemView);
                    }
                    break;
                case 2://loading more
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    viewHolder = new BlockFooterViewHolder(view);
                    break;
                case 5:
                    DynamicItemView dynamicItemView = new DynamicItemView(getContext(), 12);
                    viewHolder = new DynamicItemViewHolder(dynamicItemView);
                    break;
                case 6:
                    //评论底部1
                    view = mInflater.inflate(R.layout.topic_detail_fotter1, parent, false);
                    viewHolder = new FotterViewHolder1(view);
                    break;
                case 7:
                    //评论底部2
                    view = mInflater.inflate(R.layout.topic_detail_fotter_2, parent, false);
                    viewHolder = new FotterViewHolder2(view);
                    break;
                case 8:
                    view = mInflater.inflate(R.layout.skeleton_topic_detail_comment_layout, parent, false);
                    viewHolder = new SkeletonViewHolder(view);
                    break;
                default:
                    // Since ad types are TYPE_TOPON plus a position, the greater-than branch
                    // covers every ad row past position 0.
                    if (type == TYPE_TOPON) {
                        //信息流广告
                        view = mInflater.inflate(R.layout.yq_ad_pic_text_dynnmic_detail_flow_item_layout, parent, false);
                        viewHolder = new AdViewHolder(view);
                    } else if (type > TYPE_TOPON) {
                        view = mInflater.inflate(R.layout.yq_ad_pic_text_dynnmic_detail_flow_item_layout, parent, false);
                        viewHolder = new AdViewHolder(view);
                    } else {
                        view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                        viewHolder = new ItemViewHolder(view);
                    }
                    break;
            }
            return viewHolder;
        }

        /**
         * Makes the header, comments, ad rows, footers, skeleton and load-more row span both
         * columns; related posts take one column, with 4 sp on the outer side and 2 sp on the
         * inner side. Exceptions are swallowed.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
                    // Every position up to the comment count, ad rows included, spans both
                    // columns.
                    if (holder.getLayoutPosition() == 0
                            || holder instanceof LoadMoreViewHolder
                            || holder.getLayoutPosition() <= mCommentList.size()
                            || holder instanceof FotterViewHolder1
                            || holder instanceof FotterViewHolder2
                            || holder instanceof SkeletonViewHolder
                            || holder instanceof BlockFooterViewHolder) {
                        sglp.setFullSpan(true);
                    } else {
                        // The left column gets 4 sp left and 2 sp right, the right column the
                        // mirror, so the gap between cards is 4 sp in all.
                        ViewGroup.MarginLayoutParams layoutParms = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (layoutParms != null) {
                            if (sglp.getSpanIndex() == 0) {
                                layoutParms.leftMargin = CommonUtil.sp2px(getActivity(), 4f);
                                layoutParms.rightMargin = CommonUtil.sp2px(getActivity(), 2f);
                            } else {
                                layoutParms.leftMargin = CommonUtil.sp2px(getActivity(), 2f);
                                layoutParms.rightMargin = CommonUtil.sp2px(getActivity(), 4f);
                            }
                            holder.itemView.setLayoutParams(layoutParms);
                        }
                        sglp.setFullSpan(false);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Binds by holder class with the index math from the position layout. Ad rows get their ad
         * when they sit at the shifted target and were not dismissed; otherwise they show a
         * placeholder while the request is pending or are removed. Binding past position 6 marks
         * the header body for redraw.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // Comment rows bind entry position - 1, because the header takes position 0.
                    TopicCommentBean.DataBean dataBean = mCommentList.get(position - 1);
                    ((ItemViewHolder) holder).bindView(dataBean, position - 1);
                } else if (holder instanceof DynamicItemViewHolder) {
                    // Related row index is position - comment count - 2: header and comment
                    // footer. Example: with 3 comments, position 5 binds related post 0.
                    TopicListBean.DataBean.ListBean listBean = mAdapterData.get(position - mCommentList.size() - 1 - 1);
                    ((DynamicItemViewHolder) holder).bindView(listBean, position + 3);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView(mTopicDetailBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FotterViewHolder1) {
                    ((FotterViewHolder1) holder).bindContent();
                } else if (holder instanceof FotterViewHolder2) {
                    ((FotterViewHolder2) holder).bindContent();
                } else if (holder instanceof SkeletonViewHolder) {
                    ((SkeletonViewHolder) holder).bindView();
                } else if (holder instanceof BlockFooterViewHolder) {
                    ((BlockFooterViewHolder) holder).bindView();
                } else if (holder instanceof AdViewHolder) {
                    // yq_ad_pic_text_dynnmic_detail_flow_item_layout
                    boolean remove = mRemoveEdList.contains(position);
                    // The shift from CommonUtil.getIndexOffset moves both targets down for rows
                    // removed before them.
                    int index = CommonUtil.getIndexOffset(position, mRemoveEdList);
                    //因元素被删除，position会少1
                    YqSdkFlowAdBean adData = null;
                    // With nothing removed and ads loaded, position mIndexSt binds ad 0; it needs
                    // at least one ad and no dismissal at this position.
                    if (position == (mIndexSt - index) && mFlowAdList.size() > 0 && !remove) {
                        adData = mFlowAdList.get(0);
                    }

                    // Position mIndexNd binds ad 1 and needs at least two ads.
                    if (position == (mIndexNd - index) && mFlowAdList.size() > 1 && !remove) {
                        adData = mFlowAdList.get(1);
                    }
                    if(adData != null){
                        String key = adData.getLocations();
                        ((AdViewHolder) holder).bindView(adData);
                        ((AdViewHolder) holder).mAdAvgView.setOnYQAdCardStyleViewListener(()-> removeItem(holder.getAdapterPosition(),true,key));
                    }else {
                        // A placeholder with no ad shows a grey box while the ad request is
                        // pending, and is removed once it is not.
                        if(mNeedYqAdCommentPlaceholderMap){
                            ((AdViewHolder) holder).bindAdPlaceholderMapView();
                        }else {
                            // Passing false removes the row without reporting it or recording it
                            // as dismissed.
                            removeItem(holder.getAdapterPosition(),false,"");
                        }

                    }
                }
                // Rows past 6 mean the header has scrolled away, so the next header bind redraws
                // the rich body.
                if (position > 6) {
                    mUpdateHeaderRichView = true;
                }
            } catch (Exception e) {
            }

            // On the day's first post view, every bound row wiggles the like icon.
            if(GuideWordsUtil.isTodayFirstDynamic()){
                clickToRotate(mIcLike);
            }
        }

        /**
         * Zero rows for a deleted post and two, header and skeleton, until both lists load. After
         * that it is related posts + comments + 3: header, comment footer and one last row.
         * Example: 4 comments and 10 related posts give 17, with the footer at 5, related posts at
         * 6 to 15 and the last row at 16.
         */
        @Override
        public int getItemCount() {
            if (mHadDelete) {
                return 0;
            }

            hasFooter();
            mAdapter.getData();
            int max;
            // Both branches of each ternary give the same total, so the count does not depend on
            // hasMore.
            if (mHadLoadRecommentd && mHadLoadCommentList) {
                //这里需要拿到 元素的个数
                if (mCommentList.size() == 0) {
                    max = hasMore() ? mAdapterData.size() + 2 + 1 : mAdapterData.size() + 1 + 2;
                } else {
                    max = hasMore() ? mAdapterData.size() + mCommentList.size() + 2 + 1 : mAdapterData.size() + mCommentList.size() + 1 + 2;
                }
                return max + (0);
            } else {
                // Header plus one skeleton row shown while loading.
                return 2;
            }

        }

        /**
         * Returns 0 for the header and 8 for the skeleton until both lists load. After that, the
         * last position is the block footer, the load-more row or footer 2 in that order; other
         * positions are comment rows or ad rows up to the comment count, footer 1 at count + 1,
         * and related posts after it.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;//HeaderView 加载内容
            }
//          分页加载的时候    loadmore
            if (mHadLoadRecommentd && mHadLoadCommentList) {
                TopicCommentBean.DataBean bean = null;
                int count = getItemCount();
                // The last position gets one of the tail rows; the block footer wins over
                // load-more.
                if (position == count - 1) {
                    if (hasFooter()) {
                        return 3;//footer
                    } else if (hasMore()) {
                        return 2;//loadmore
                    } else {
                        if (position <= mCommentList.size()) {
                            //评论列表最后一条元素
                            if (hasHeader() && position > 0) {
                                bean = mCommentList.get(position - 1);//真实元素要减去 “头部” 一个元素
                            }
                            if (bean != null && bean.innerToponType == 1) {
                                //广告数据
                                return TYPE_TOPON + position;
                            }
                            return 1;//评论列表
                        } else {
                            return 7;//评论底部
                        }
                    }
                } else {
                    //判断position 是广告位
                    if (position <= mCommentList.size()) {
                        // Entry position - 1 is looked up to tell ad placeholders from comments.
                        if (hasHeader() && position > 0) {
                            bean = mCommentList.get(position - 1);//真实元素要减去 “头部” 一个元素
                        }
                        if (bean != null && bean.innerToponType == 1) {
                            //广告数据
                            return TYPE_TOPON + position;
                        }
                        return 1;//评论列表
                    } else if (position == mCommentList.size() + 1) {
                        // Footer 1 sits right after the last comment, at count + 1.
                        return 6;//评论底部 1
                    } else {
                        return 5;//推荐动态
                    }
                }
            } else {
                return 8;
            }

        }

        /**
         * The header always exists, so comment entries are read at position - 1.
         */
        @Override
        public boolean hasHeader() {
            return true;
        }

        /**
         * Whether more related posts exist comes from the base class's mHasMore.
         */
        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * The block footer shows when the base class's mHasBlockFooter is set.
         */
        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        /**
         * Moves the related offset forward one page and requests it; binding the load-more row
         * calls this.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadTopicRecommend(mOffset, mLimit);
        }

        /**
         * Footer shown when related posts were blocked; tapping it switches to its second state,
         * marks more as available and loads the next page.
         */
        public class BlockFooterViewHolder extends FooterViewHolder {

            public View mType1;
            public View mType2;

            public BlockFooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            /**
             * Resets to the first state on every bind and sets the tap listener again.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            // Setting mHasMore first turns the next last row into a load-more row
                            // once the page arrives.
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }

        /**
         * 移除广告
         */
        private void removeItem(int pos,boolean isRequestAd,String key) {
            // Removes the comment ad row at adapter position pos, whose comment index is pos - 1,
            // only when that entry is a placeholder. A user dismissal with a key reports
            // no-interest and is recorded in mRemoveEdList so later binds skip it; removal without
            // a request is not recorded.
            int  p = pos - 1;
            if (p >= 0 && p < mCommentList.size()) {
                if(mCommentList.get(p) != null) {
                    if(mCommentList.get(p).innerToponType == 1){
                        if(isRequestAd && !TextUtils.isEmpty(key)){
                            CommonUtil.reportAdNoInterestTrack("COMMENT",key);
                        }
                        // The removal runs now when CommonUtil.getRecyclerViewStatus returns true
                        // and is posted to the RecyclerView otherwise, so it does not happen
                        // during a layout pass.
                        if (CommonUtil.getRecyclerViewStatus(mRecyclerView)) {
                            removeData(p);
                        } else {
                            mRecyclerView.post(() -> removeData(p));
                        }
                        // Each dismissed index is recorded once.
                        if(!mRemoveEdList.contains(p) && isRequestAd){
                            mRemoveEdList.add(p);
                        }
                    }
                }
            }
        }

        /**
         * Removes the comment entry and notifies the adapter with the same index, within bounds
         * only.
         */
        private void removeData(int pos) {
            if (pos >= 0 && pos < mCommentList.size()) {
                mCommentList.remove(pos);
                notifyItemRemoved(pos);
            }
        }
    }


    /**
     * Header row with the post body, images, audio, tags, collection, ad slot and comment sort
     * tabs. Its constructor stores the rich view and audio line in fragment fields for sharing and
     * pausing, attaches the share listener, and wires the sort tabs, pager and empty-comments
     * link.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public View mShareMore;

        public View mQzone;
        public View mWb;
        public View mQQ;
        public View mBottomRightShareLayout;
        public ViewPager mViewPager;
        public View mPicLayout;
        public TextView mPosition;
        public TextView mTopicTitle;
        public A13RichView mRichTextView;
        public TextView mCreateTime;
        public TextView mIpLocation;
        public MaxLineFlowLayout mTagLayout;

        public TextView mCommentTag;

        public TextView mPageView;
        public TextView mCommentNum;
        //头部广告
        public View mCommentHeaderLayout;
        public View mNoReply;
        public View mListBottom;
        public View mWarningLayout;
        public TextView mWarningText;

        //音频
        public VoicePlayLineView1 mVoiceLine;

        //头部排序
        public TextView mHottest;
        public TextView mNewest;

        public TextView mAiDes;



        /**
         * One inflated page view per image, shown by PicPagerAdapter.
         */
        public List<View> mViewList = new ArrayList<>();
        /**
         * Image resource URLs in page order, handed to the full-screen viewer.
         */
        public List<String> pics = new ArrayList<>();
        /**
         * Image beans in page order; showImage reads their sizes.
         */
        public List<ImageInfoBean> picBeans = new ArrayList<>();

        /**
         * 上次点击时间
         */
        public long mLastClickTime;


        //合集
        public View mCollectionLayout;
        public TextView mCollectionTitle;
        public View mCollectionStatus;
        public ImageView mCollectionStatusIcon;
        public TextView mCollectionStatusText;
        public TextView mPreItem;
        public TextView mContentItem;
        public TextView mNextItem;

        /**
         * Post-bottom ad card, bound when the ad has loaded.
         */
        public YQAdCardStyleView mYqAdView;
        public LinearLayout mLlYqAdViewLayout;
        public ImageView mAdPlaceholder;
        public TextView mNumOfWord;
        public View mTagBottomView;
        public View mline;
        public View mline1;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            mBottomRightShareLayout = itemView.findViewById(R.id.bottom_right_share_layout);
            mQzone = (View) itemView.findViewById(R.id.qqzn);
            mWb = (View) itemView.findViewById(R.id.wb);
            mQQ = (View) itemView.findViewById(R.id.qqhy);
            mShareMore = (View) itemView.findViewById(R.id.share_more);

            mViewPager = itemView.findViewById(R.id.view_pager);
            mPicLayout = itemView.findViewById(R.id.pic_layout);
            mPosition = (TextView) itemView.findViewById(R.id.position);
            mTopicTitle = (TextView) itemView.findViewById(R.id.title);
            mRichTextView = (A13RichView) itemView.findViewById(R.id.detail);
            mCreateTime = (TextView) itemView.findViewById(R.id.time);
            mIpLocation = (TextView) itemView.findViewById(R.id.ip_location);
            mTagLayout = (MaxLineFlowLayout) itemView.findViewById(R.id.tag_view);

            mCommentTag = (TextView) itemView.findViewById(R.id.comment_num_tag);
            mCommentNum = (TextView) itemView.findViewById(R.id.comment_num);
            mNoReply = itemView.findViewById(R.id.no_reply);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mWarningLayout = itemView.findViewById(R.id.warning_layout);
            mWarningText = (TextView) itemView.findViewById(R.id.warning_info);
            mVoiceLine = (VoicePlayLineView1) itemView.findViewById(R.id.voice_line);

            mHottest = (TextView) itemView.findViewById(R.id.hottest);
            mNewest = (TextView) itemView.findViewById(R.id.newest);
            mAiDes = (TextView) itemView.findViewById(R.id.ai_des);
            mCollectionLayout = itemView.findViewById(R.id.collection_layout);
            mCollectionTitle = (TextView) itemView.findViewById(R.id.collection_title);
            CommonUtil.boldText(mCollectionTitle);
            mCollectionStatus = itemView.findViewById(R.id.collection_info);
            mCollectionStatusIcon = (ImageView) itemView.findViewById(R.id.collection_status_icon);
            mCollectionStatusText = (TextView) itemView.findViewById(R.id.collection_text);
            mPreItem = (TextView) itemView.findViewById(R.id.pre_item);
            mContentItem = (TextView) itemView.findViewById(R.id.content_item);
            mNextItem = (TextView) itemView.findViewById(R.id.next_item);
            mYqAdView = (YQAdCardStyleView) itemView.findViewById(R.id.yq_ad_view);
            mLlYqAdViewLayout = (LinearLayout) itemView.findViewById(R.id.ll_yq_ad_view_layout);
            mAdPlaceholder = (ImageView) itemView.findViewById(R.id.iv_pic_text_detail_placeholder_map);
            mCommentHeaderLayout = itemView.findViewById(R.id.comment_header_layout);
            mPageView = (TextView) itemView.findViewById(R.id.page_view);
            mTagBottomView = itemView.findViewById(R.id.tag_bottom_view);
            mline = itemView.findViewById(R.id.line1);
            mline1 = itemView.findViewById(R.id.line2);
            mNumOfWord = (TextView) itemView.findViewById(R.id.word_length);
            // Stored in the fragment so onPause can stop the audio.
            mVoicePlayLineView1 = mVoiceLine;
            CommonUtil.boldText(mTopicTitle);
            CommonUtil.boldText(mCommentTag);
            // Sharing reads the header's image through this field.
            mRichView = mRichTextView;
            // The cover image view is handed to the rich view.
            mRichView.setImageView(mImgCoverImg);

            // Created here and set on the pager only when an image post is bound.
            mPicPagerAdapter = new PicPagerAdapter();
            // Keeps up to five pages on each side alive.
            mViewPager.setOffscreenPageLimit(5);

            // mShareListener must already exist here; initShare sets it in onViewCreated.
            mQQ.setOnClickListener(mShareListener);
            mQzone.setOnClickListener(mShareListener);
            mWb.setOnClickListener(mShareListener);

            // Newest tab: when not already selected, switches to sort 2 using the cached first
            // page with no request, then rebinds and scrolls to the comments.
            mNewest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSort == 2) {
                        return;
                    }
                    mSort = 2;
                    mCommentOffset = 0;

                    mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                    mHottest.setTextColor(Color.parseColor("#999999"));

                    mHadLoadCommentAll = false;
                    // Fewer cached entries than the page limit means the end of the list. Example:
                    // 6 entries with limit 10 marks all loaded, so the last comment shows the end
                    // marker.
                    if (mCommentListNew.size() < mLimit) {
                        mHadLoadCommentAll = true;
                    }

                    // The cache is copied, so later appends to mCommentList leave the cache
                    // unchanged.
                    mCommentList.clear();
                    mCommentList.addAll(mCommentListNew);
                    adapterNotifyData();
                    scrollToComment(100, true);
                }
            });

            // Hottest tab: when not already selected, switches to sort 1, fetching the hot first
            // page first when none is cached.
            mHottest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSort == 1) {
                        return;
                    }
                    // The switch runs directly or after loadTopicCommentFirstPage posts it on
                    // success; on failure the tab stays as it was.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            mSort = 1;
                            mCommentOffset = 0;

                            mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                            mNewest.setTextColor(Color.parseColor("#999999"));

                            mHadLoadCommentAll = false;
                            if (mCommentListHot.size() < mLimit) {
                                mHadLoadCommentAll = true;
                            }

                            mCommentList.clear();
                            mCommentList.addAll(mCommentListHot);
                            adapterNotifyData();
                            scrollToComment(100, true);
                        }
                    };
                    // mHadLoadHotData is set by loadTopicCommentFirstPage only.
                    if (mHadLoadHotData) {
                        runnable.run();
                    } else {
                        loadTopicCommentFirstPage(0,mLimit,1,runnable);
                    }
                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Updates the 1-based indicator and lays out the selected page again.
                @Override
                public void onPageSelected(int position) {
                    // Positions beyond the URL list are ignored.
                    if (position < pics.size()) {
                        mLastPosition = position;
                        mPosition.setText((mLastPosition + 1) + "/" + mViewList.size());
                        showImage(mViewList.get(position), position);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Shown for a blocked empty first page; a tap asks for the next page.
            mListBottom.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Advances the comment offset one page before requesting.
                            mCommentOffset = mCommentOffset + mLimit;
                            loadTopicCommentList(mCommentOffset, mLimit, false);
                        }
                    }
            );

        }

        /**
         * Serves the prebuilt views in mViewList as pages, matching page and view by identity.
         */
        public class PicPagerAdapter extends PagerAdapter {
            @Override
            public Object instantiateItem(View container, int position) {
                try {
                    ((ViewPager) container).addView(mViewList.get(position));
                } catch (Exception e) {

                }
                return mViewList.get(position);
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                try {
                    ((ViewPager) container).removeView(mViewList.get(position));
                } catch (Exception e) {

                }
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            /**
             * A page object is its own view, so identity is the match.
             */
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        
        }

        /**
         * Set on the pager once images are bound.
         */
        public PicPagerAdapter mPicPagerAdapter;

        /**
         * Sizes one page and its image, then loads the image. The first page fixes the page size
         * from the screen width and image shape, and the pager is set to it; later pages fit their
         * image into that page. Does nothing when there is no bean for the index.
         */
        private void showImage(View rootView, int index) {
            if (rootView != null && picBeans.size() > index) {
                mDrawImageWidth = CommonUtil.sp2px(getContext(), picBeans.get(index).getW());
                mDrawImageHeight = CommonUtil.sp2px(getContext(), picBeans.get(index).getH());
                int drawHeight;
                int drawWight;
                int screenWidth;
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
                // The first image sets layoutWight and layoutHeight, which later pages reuse.
                if (index == 0) {
                    // An image wider than half the screen fills the width.
                    if (mDrawImageWidth * 2 > screenWidth) {
                        //为竖图和横图
                        if (mDrawImageHeight >= mDrawImageWidth * 4 / 3) {
                            // Example on a 1080 px screen: 800 × 1200 is at least 4:3 tall, so the
                            // draw height is 1440, the width 800 × 1440 / 1200 = 960, and the page
                            // 1080 × 1440.
                            drawHeight = screenWidth * 4 / 3;
                            drawWight = mDrawImageWidth * drawHeight / mDrawImageHeight;
                            layoutHeight = drawHeight;
                        } else if (mDrawImageHeight >= mDrawImageWidth * 3 / 4) {
                            drawHeight = mDrawImageHeight * screenWidth / mDrawImageWidth;
                            drawWight = screenWidth;
                            layoutHeight = drawHeight;
                        } else {
                            // Example: 1000 × 500 is wider than 4:3, so it draws at 1080 × 540
                            // inside a 1080 × 810 page.
                            drawWight = screenWidth;
                            drawHeight = mDrawImageHeight * screenWidth / mDrawImageWidth;
                            layoutHeight = screenWidth * 3 / 4;
                        }
                        layoutWight = screenWidth;
                    } else if (mDrawImageHeight > screenWidth * 4 / 3) {
                        //为长条图
                        drawHeight = screenWidth * 4 / 3;
                        // A narrow image taller than 4/3 of the screen width is capped at that
                        // height and scaled down in width.
                        drawWight = mDrawImageWidth * drawHeight / mDrawImageHeight;
                        layoutHeight = drawHeight;
                        layoutWight = screenWidth;
                    } else {
                        // A small first image keeps its size in a page 3/4 of the screen width
                        // high.
                        drawHeight = mDrawImageHeight;
                        drawWight = mDrawImageWidth;
                        layoutHeight = screenWidth * 3 / 4;
                        layoutWight = screenWidth;
                    }

                    // Built only for the first page and reused for the others.
                    layoutParams = new RelativeLayout.LayoutParams(layoutWight, layoutHeight);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    //动态设置viewpager大小为layout高度
                    RelativeLayout.LayoutParams viewPagerLayoutParam = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
                    // The pager itself takes the page size, so every page is as big as the first.
                    viewPagerLayoutParam.width = layoutWight;
                    viewPagerLayoutParam.height = layoutHeight;
                    mViewPager.setLayoutParams(viewPagerLayoutParam);

                } else {
                    // Later images no more than half the screen wide and 2/3 of it high keep their
                    // size.
                    if (mDrawImageWidth <= screenWidth / 2 && mDrawImageHeight <= screenWidth * 2 / 3) {
                        //长横像素在一半屏幕宽度以下
                        drawHeight = mDrawImageHeight;
                        drawWight = mDrawImageWidth;
                    } else if (mDrawImageWidth * layoutHeight >= mDrawImageHeight * layoutWight) {
                        //1、宽图，直接铺满屏幕。
                        //2、高图，同样最大上限为layout的高度。
                        drawWight = layoutWight;
                        // Comparing width × page height with height × page width picks the side
                        // that hits the page edge first; a wider-than-page shape fills the width.
                        drawHeight = mDrawImageHeight * layoutWight / mDrawImageWidth;
                    } else {

                        // Example in a 1080 × 1440 page: 600 × 1200 gives 864000 < 1296000, so it
                        // is drawn at 720 × 1440.
                        drawHeight = layoutHeight;
                        drawWight = mDrawImageWidth * layoutHeight / mDrawImageHeight;
                    }
                }

                // The item layout takes the first page's size and the image is centered inside it.
                RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_item_layout);
                rootLayout.setLayoutParams(layoutParams);
                params = new RelativeLayout.LayoutParams(drawWight, drawHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                ImageView imageView = rootView.findViewById(R.id.image);
                imageView.setLayoutParams(params);

                // The image loads with its original width and height.
                ImageLoadManager.getInstance().loadImgPicsTopic(getActivity(), picBeans.get(index).getRes(), imageView, picBeans.get(index).getW(), picBeans.get(index).getH());

            }


        }

        /**
         * Toggles the collection's favorite: it requests (isFavorite + 1) % 2, so 0 becomes 1 and
         * 1 becomes 0, and only a successful call flips the bean and restyles the button.
         */
        private void favoriteChange(TopicCollectionBean.DataBean detailBean) {
            if (detailBean == null) {
                return;
            }
            // The new state is computed before the request; the bean is changed only on success.
            int state = (detailBean.getIsFavorite() + 1) % 2;
            UserLikeManager.getInstance().userCollections((Activity) getContext(), state, detailBean.getId(),
                    "topic_theme_detail", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String info) {
                            if (isAdded() && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded()) {
                                            if (mCollectionStatusText == null) {
                                                return;
                                            }
                                            // Flipped again from the bean's current value, so the
                                            // change applies once per success.
                                            detailBean.setIsFavorite((detailBean.getIsFavorite() + 1) % 2);
                                            if (detailBean.getIsFavorite() == 1) {
                                                mCollectionStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                                                mCollectionStatusText.setText("已收藏");
                                                mCollectionStatusIcon.setSelected(true);
                                                ToastUtil.getInstance().toast("已加入收藏");
                                            } else {
                                                mCollectionStatusText.setTextColor(Color.parseColor("#999999"));
                                                mCollectionStatusText.setText("收藏合集");
                                                mCollectionStatusIcon.setSelected(false);
                                                ToastUtil.getInstance().toast("已取消收藏");
                                            }
                                        }

                                    }
                                });

                            }

                        }

                        @Override
                        public void fail(String info) {
                            ToastUtil.getInstance().toast(info);
                        }
                    });
        }

        //隐藏广告并且上报数据
        private void hideAdAndReport(){
            // Hides the post-bottom ad slot and reports the no-interest action for its scene and
            // place.
            mLlYqAdViewLayout.setVisibility(View.GONE);
            CommonUtil.reportAdNoInterestTrack("POSTBOTTOM", "10001");
        }

        /**
         * Binds the header for the post; skips when there is no post or the fragment is detached.
         * Covers the ad slot, comment and bottom bar visibility, collection navigation, sort tabs,
         * images, audio, warnings, body, title, tags, comment markers, author info and bottom bar
         * counts, and syncs the collect fields from the post.
         */
        public void bindView(final TopicDetailBean.DataBean dataBean, int pos) {
            if (dataBean == null || !isAdded()) {
                return;
            }
            // The ad slot shows only with the welfare center and the ad switch on: the card when
            // loaded, a placeholder while pending, and nothing otherwise.
            if (AppTokenUtil.getWelfareCenter() && AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) ==1) {
                mLlYqAdViewLayout.setVisibility(View.VISIBLE);
                if (mRewardFeedsAdInfo != null && mAdSceneBuilder != null) {
                    mYqAdView.bindView(mRewardFeedsAdInfo, mAdSceneBuilder);
                    mYqAdView.setOnYQAdCardStyleViewListener(() -> hideAdAndReport());
                    mAdPlaceholder.setVisibility(View.GONE);
                } else if (mNeedYqAdBottomPlaceholderMap) {
                    // The placeholder is 107 dp tall and as wide as the screen minus 24 dp.
                    mAdPlaceholder.getLayoutParams().height = AndroidHelper.dip2px(107);
                    mAdPlaceholder.getLayoutParams().width = AndroidHelper.getScreenWidthPixels() - AndroidHelper.dip2px(24);
                    mAdPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    mLlYqAdViewLayout.setVisibility(View.GONE);
                    mAdPlaceholder.setVisibility(View.GONE);
                }
            } else {
                mLlYqAdViewLayout.setVisibility(View.GONE);
            }
            // Blocked comments hide the comment header; otherwise it shows.
            if (mTopicDetailBean != null && mTopicDetailBean.getBlockComment() == 1) {
                mCommentHeaderLayout.setVisibility(View.GONE);
            } else {
                mCommentHeaderLayout.setVisibility(View.VISIBLE);
            }
            // Blocked comments also hide both bottom bars and the no-reply view; otherwise the bar
            // chosen by materialType shows.
            if (mTopicDetailBean!=null && mTopicDetailBean.getBlockComment()==1){
                mBottomView.setVisibility(View.GONE);
                mMaterialBottomView.setVisibility(View.GONE);
                mNoReply.setVisibility(View.GONE);
            }else {
                if (materialType==1){
                    mMaterialBottomView.setVisibility(View.VISIBLE);
                }else {
                    mBottomView.setVisibility(View.VISIBLE);
                }

            }
            // Rebinding resets the audio line so it stops.
            if (mVoicePlayLineView1 != null) {
                mVoicePlayLineView1.setScrollNoStop(false);
                mVoicePlayLineView1.resetStatus();
            }
            // A non-empty AI description shows with the prefix in grey.
            if (!TextUtils.isEmpty(dataBean.getAiDesc())) {
                mAiDes.setVisibility(View.VISIBLE);


                String des = "描述：";
                des = des + dataBean.getAiDesc();
                SpannableString s = new SpannableString(des);
                // The span covers the three-character prefix only.
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAiDes.setText(s);

                mAiDes.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A long press copies just the description, without the prefix.
                        CommonUtil.copyString(getActivity(), dataBean.getAiDesc());
                        return false;
                    }
                });
            } else {
                mAiDes.setVisibility(View.GONE);

            }
            CommonUtil.setGradientBackground(mAiDes, getActivity(), 5, "#F6F7F9");
            if (mVoiceLine != null) {
                mVoiceLine.setScrollNoStop(false);
                mVoiceLine.resetStatus();
            }
            CommonUtil.setGradientBackground(mCollectionLayout, getActivity(), 4, "#F6F7F9");
            CommonUtil.setGradientBackground(mPreItem, getActivity(), 3.3f, "#FFFFFF");
            CommonUtil.setGradientBackground(mContentItem, getActivity(), 3.3f, "#FFFFFF");
            CommonUtil.setGradientBackground(mNextItem, getActivity(), 3.3f, "#FFFFFF");

            //合集
            mCollectionLayout.setVisibility(View.GONE);
            // Type 5 posts get a 9.7 sp top margin on the title.
            if (mTopicDetailBean.getType()==5){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTopicTitle.getLayoutParams();
                if (lp==null){
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                lp.topMargin = CommonUtil.sp2px(getActivity(),9.7f);
                mTopicTitle.setLayoutParams(lp);
            }
            // The previous and next listeners are set on every bind; the collection switch below
            // clears them on the edges.
            mPreItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A valid id sets mShowNextTopic so the resulting type 5 refresh event is
                    // accepted, then posts PreTopicEvent.
                    if (getPreId() > 0) {
                        mShowNextTopic = true;
                        EventBus.getDefault().post(new PreTopicEvent(1, getPreId()));
                    } else {
                        ToastUtil.getInstance().toast("视频动态请点击目录查看");
                    }
                }
            });
            mNextItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getNextId() > 0) {
                        mShowNextTopic = true;
                        EventBus.getDefault().post(new PreTopicEvent(1, getNextId()));
                    } else {
                        ToastUtil.getInstance().toast("视频动态请点击目录查看");
                    }
                }
            });
            // The collection block shows only when the post has a collection id and the collection
            // has loaded.
            if (dataBean.getTopicCollectionId() > 0 && mTopicCollectionBean != null) {
                mCollectionLayout.setVisibility(View.VISIBLE);
                mCollectionTitle.setText(mTopicCollectionBean.getName());
                mPreItem.setTextColor(Color.parseColor("#CCCCCC"));
                mNextItem.setTextColor(Color.parseColor("#CCCCCC"));
                mPreItem.setText("上一篇");
                mNextItem.setText("下一篇");
                // Position type 4 disables both buttons, 3 disables previous, 2 disables next, and
                // 1 enables both; enabled buttons are dark and disabled ones light.
                switch (getPosType()) {
                    case 4:
                        mPreItem.setText("已在首篇");
                        mNextItem.setText("已在尾篇");
                        mPreItem.setOnClickListener(null);
                        mNextItem.setOnClickListener(null);
                        break;
                    case 3:
                        mNextItem.setTextColor(Color.parseColor("#333333"));
                        mPreItem.setText("已在首篇");
                        mPreItem.setOnClickListener(null);
                        break;
                    case 2:
                        mPreItem.setTextColor(Color.parseColor("#333333"));
                        mNextItem.setText("已在尾篇");
                        mNextItem.setOnClickListener(null);
                        break;
                    case 1:
                        mPreItem.setTextColor(Color.parseColor("#333333"));
                        mNextItem.setTextColor(Color.parseColor("#333333"));
                        break;
                }

                // The favorite button mirrors the collection's flag.
                if (mTopicCollectionBean.getIsFavorite() == 1) {
                    mCollectionStatusIcon.setSelected(true);
                    mCollectionStatusText.setText("已收藏");
                    mCollectionStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    mCollectionStatusIcon.setSelected(false);
                    mCollectionStatusText.setText("收藏合集");
                    mCollectionStatusText.setTextColor(Color.parseColor("#999999"));
                }
            }
            // The title opens the collection screen.
            mCollectionTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new CollectionDetailFragment(dataBean.getTopicCollectionId(), false));
                }
            });
            mCollectionStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps within one second are ignored, and the collect needs a network
                    // connection and a login.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // After login, the favorite is toggled on the fragment's current collection.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                favoriteChange(PicTextDynamicDetailFragment.this.mTopicCollectionBean);
                            }
                        });
                    } else {
                        favoriteChange(PicTextDynamicDetailFragment.this.mTopicCollectionBean);
                    }
                }
            });
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the content item is wired to this listener, which opens the catalog
                    // popup.
                    if (view.getId() == R.id.content_item) {
                        // Taps within 500 ms are ignored so the popup opens once.
                        if (Math.abs(System.currentTimeMillis() - mCollectionContentClickTime) < 500) {
                            return;
                        }
                        mCollectionContentClickTime = System.currentTimeMillis();
                        // The catalog popup gets the collection and the current post id; its close
                        // control dismisses it.
                        CollectionContentView collectionContentView = new CollectionContentView(getContext(), PicTextDynamicDetailFragment.this, dataBean.getTopicCollectionId(), dataBean.getId());
                        collectionContentView.setPageParamBean(mXParentPageParamBean);
                        collectionContentView.setCloseListenner(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mCollectionContentPopupWindow != null && mCollectionContentPopupWindow.isShowing()) {
                                    mCollectionContentPopupWindow.dismiss();
                                }
                            }
                        });
                        mCollectionContentPopupWindow = CommonUtil.getSharePopupView(getActivity(), collectionContentView);
                        if (mCollectionContentPopupWindow != null) {
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.6f);
                            mCollectionContentPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                }
            };
            mContentItem.setOnClickListener(clickListener);

            // Tab colors follow mSort on every bind.
            if (mSort == 2) {
                mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                mHottest.setTextColor(Color.parseColor("#999999"));
            } else {
                mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                mNewest.setTextColor(Color.parseColor("#999999"));
            }
            //富文本
            if (dataBean.getType() == 1 && !TextUtils.isEmpty(dataBean.getContent()) && dataBean.getWordCount() > 0) {
                mline1.setVisibility(View.GONE);
                mNumOfWord.setText(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                mNumOfWord.setVisibility(View.GONE);
            } else {
                mline1.setVisibility(View.GONE);
                mNumOfWord.setVisibility(View.GONE);
            }

            //图片
            if (dataBean.getType() == 2 && !TextUtils.isEmpty(dataBean.getImageInfo())) {
                // A rebind within 500 ms with the same image JSON keeps the pages and only
                // refreshes the adapter; anything else rebuilds them.
                boolean needChange = true;
                // The image JSON is compared as a string, so a different order counts as a change.
                if (dataBean.getImageInfo().equals(mLastImgs) && Math.abs(System.currentTimeMillis() - mLastImgTime) < 500) {
                    needChange = false;
                }
                // Refreshes the existing pages without rebuilding them.
                if (!needChange) {
                    mPicPagerAdapter.notifyDataSetChanged();
                }
                if (needChange) {
                    // A rebuild clears the pages, URLs and beans and starts at page 0.
                    mViewList.clear();
                    pics.clear();
                    picBeans.clear();
                    mLastPosition = 0;
                    mLastImgs = dataBean.getImageInfo();
                    mLastImgTime = System.currentTimeMillis();
                    mPicLayout.setVisibility(View.VISIBLE);
                    mTagBottomView.setVisibility(View.GONE);
                    // Entries without a resource are dropped, and invalid JSON gives no pages.
                    List<ImageInfoBean> tempPicBeans = new ArrayList<>();
                    Gson gson = new Gson();
                    try {
                        JsonArray array = new JsonParser().parse(dataBean.getImageInfo()).getAsJsonArray();
                        for (JsonElement element : array) {
                            ImageInfoBean bean = gson.fromJson(element, ImageInfoBean.class);
                            if (bean != null && !TextUtils.isEmpty(bean.getRes())) {
                                tempPicBeans.add(bean);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Counts the pages built, so it is the bean index passed to showImage.
                    int index = 0;
                    for (final ImageInfoBean pic : tempPicBeans) {
                        if (pic != null && !TextUtils.isEmpty(pic.getRes())) {
                            // The first image becomes the share cover and is loaded into the cover
                            // view.
                            if (index == 0) {
                                mImgCover = pic.getRes();
                            }
                            final View view = mInflater.inflate(R.layout.pic_dynamic_pic_item, null, false);
                            mViewList.add(view);
                            pics.add(pic.getRes());
                            picBeans.add(pic);
                            int finalIndex = index;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A tap opens the viewer with every URL, starting at the
                                    // tapped image.
                                    if (finalIndex < pics.size()) {
                                        List<BigCardBean> list = new ArrayList<>();
                                        for (String str : pics) {
                                            BigCardBean big = new BigCardBean();
                                            big.setCardUrl(str);
                                            list.add(big);
                                        }
                                        A13FragmentManager.getInstance().openBiPicActivityNew(getActivity(), view, list, finalIndex);
                                    }
                                }
                            });
                            if (index == 0) {
                                ImageLoadManager.getInstance().loadImgPicsTopic(getActivity(), pic.getRes(), mImgCoverImg, pic.getW(), pic.getH());
                            }
                            // Pages are sized in order, so page 0 sets the page size before later
                            // ones use it.
                            showImage(view, index);
                            index++;
                        }
                    }
                    try {
                        // Setting the adapter again shows the rebuilt pages.
                        mViewPager.setAdapter(mPicPagerAdapter);
                    } catch (Exception e) {
                    }
                    mPosition.setText((mLastPosition + 1) + "/" + mViewList.size());
                    CommonUtil.setGradientBackground(mPosition, getActivity(), 50, "#60000000");
                    // The indicator hides for a single image.
                    if (mViewList.size() <= 1) {
                        mPosition.setVisibility(View.INVISIBLE);
                    } else {
                        mPosition.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                // Posts without images hide the pager.
                mPicLayout.setVisibility(View.GONE);
                mTagBottomView.setVisibility(View.INVISIBLE);
            }

            // Voice posts use a voice icon as the share cover.
            if (dataBean.getType() == 4) {
                mImgCoverImg.setImageResource(R.drawable.message_voice_icon);
            }

            //音频
            if (dataBean.getType() == 4 && !TextUtils.isEmpty(dataBean.getAudioInfo())) {
                // Only the first audio entry with a resource is bound; invalid JSON leaves the
                // line empty.
                mVoiceLine.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                try {
                    JsonArray array = new JsonParser().parse(dataBean.getAudioInfo()).getAsJsonArray();
                    for (JsonElement element : array) {
                        AudioInfoBean audioInfoBean = gson.fromJson(element, AudioInfoBean.class);
                        if (audioInfoBean != null && !TextUtils.isEmpty(audioInfoBean.getRes())) {
                            // The audio line is bound by post id, resource and duration.
                            mVoiceLine.bindData(dataBean.getId(), audioInfoBean.getRes(), audioInfoBean.getDuration());
                            mVoiceLine.setScrollNoStop(true);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                mVoiceLine.setVisibility(View.GONE);
            }

            // The warning hides by default; a failed review shows one message, and an admin delete
            // replaces it.
            mWarningLayout.setVisibility(View.GONE);
            if (dataBean.getReviewStatus()==-1){
                mWarningLayout.setVisibility(View.VISIBLE);
                mWarningLayout.setPadding(0,CommonUtil.sp2px(getActivity(),8),0,CommonUtil.sp2px(getActivity(),8));
                mWarningText.setText("该动态违规，其他用户将无法看到，请修订后重新发布");
            }
            // Delete is checked after review, so a post with both shows the delete message.
            if (dataBean.getIsDelete() == 1) {
                mWarningLayout.setVisibility(View.VISIBLE);
                mWarningLayout.setPadding(0,CommonUtil.sp2px(getActivity(),12),0,CommonUtil.sp2px(getActivity(),12));
                mWarningText.setText("该动态已被管理员删除");
            } 
            
            // Copied from the post on each bind.
            mCanEdit = dataBean.isCanModify();
            mAuthorImg.setVisibility(View.VISIBLE);
            mIcShare.setVisibility(View.VISIBLE);
            mLikeStatus.setVisibility(View.VISIBLE);
            String content = dataBean.getContent();
            // An empty paragraph counts as no content.
            if ("<p></p>".equals(content)) {
                content = "";
            }
            mRichTextView.setVisibility(View.VISIBLE);
            // The body is redrawn only when the flag is set and cleared after drawing, so
            // unrelated rebinds keep it.
            if (!TextUtils.isEmpty(CommonUtil.fromHtml(content))) {
                if (mUpdateHeaderRichView) {
                    mRichTextView.clearView();
                    mRichTextView.setRichView(content, 55, mXParentPageParamBean);
                    mRichTextView.setVisibility(View.VISIBLE);
                }
                // Cleared even when no redraw was needed, as long as there is content.
                mUpdateHeaderRichView = false;
            } else {
                mRichTextView.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                mTopicTitle.setText(dataBean.getTitle());
                mTopicTitle.setVisibility(View.VISIBLE);
            } else {
                mTopicTitle.setVisibility(View.GONE);
            }

            // Tags are rebuilt on every bind from the post's themes.
            if (dataBean.getThemes() != null && dataBean.getThemes().size() > 0) {
                mTagLayout.removeAllViews();
                for (int i = 0; i < dataBean.getThemes().size(); i++) {
                    final View themeView = mInflater.inflate(R.layout.pict_ext_topic_detail_theme_tag, mTagLayout, false);
                    TextView title = (TextView) themeView.findViewById(R.id.title);
                    ImageView icon = (ImageView) themeView.findViewById(R.id.image);
                    final ThemeTopicBean.DataBean themeBean = dataBean.getThemes().get(i);
                    if (themeBean != null) {
                        // A null name is set to empty so the tag shows as blank.
                        if (TextUtils.isEmpty(themeBean.getName())) {
                            themeBean.setName("");
                        }
                        title.setText(themeBean.getName());
                        // Themes with a game id get the game icon and open the game detail; the
                        // others open the topic screen.
                        if (themeBean.getGameId() > 0) {
                            icon.setImageResource(R.drawable.blue_game_tag);
                        }
                        themeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //游戏
                                if (themeBean.getGameId() > 0) {
                                    GameDetailHelper.jumpToGameDetail(getActivity(), themeBean.getGameId(), themeBean.getGameName(), 1, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment baseFragment) {

                                        }
                                    });
                                } else {
                                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new TopicDetailFragment(themeBean.getId(), false));
                                }
                            }
                        });
                        mTagLayout.addView(themeView);
                    }

                }
                mTagLayout.setVisibility(View.VISIBLE);
            } else {
                mTagLayout.setVisibility(View.GONE);
            }

            // No reply shows when the post has no comments or a later page reported none, except
            // when comments are blocked.
            if (dataBean.getCommentCount() <= 0 || mNoComments == 1) {
                mNoReply.setVisibility(View.VISIBLE);
                if (mTopicDetailBean != null && mTopicDetailBean.getBlockComment() == 1) {
                    mNoReply.setVisibility(View.GONE);
                }

            } else {
                mNoReply.setVisibility(View.GONE);
            }
            // The blocked empty first page shows the load link.
            if (mTopNoComments == 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // The count is set but stays hidden.
            mCommentNum.setText("(" + dataBean.getCommentCount() + ")");
            mCommentNum.setVisibility(View.GONE);
            // The creation time is shown, followed by the author's IP location when there is one.
            mCreateTime.setText(CommonUtil.longTimeToDate1(dataBean.getCreateTime()));
            if (dataBean.getAuthor()!=null){
                if (!TextUtils.isEmpty(dataBean.getAuthor().getLoginIpLocation())){
                    mIpLocation.setVisibility(View.VISIBLE);
                    mIpLocation.setText(" · "+dataBean.getAuthor().getLoginIpLocation());
                }
            }
            // The view count shows only when above zero.
            if (dataBean.getViewCount() > 0) {
                mline.setVisibility(View.VISIBLE);
                mPageView.setText(CommonUtil.buildNum(dataBean.getViewCount()) + "浏览");
                mPageView.setVisibility(View.VISIBLE);
            }
            //标题
            if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getUserTitle())) {
                mJobLayout.setVisibility(View.VISIBLE);
                mJob.setText(dataBean.getAuthor().getUserTitle());
            } else {
                mJobLayout.setVisibility(View.GONE);
            }
            // The VIP level defaults to 0 with no author.
            int vip = 0;
            if (dataBean.getAuthor() != null) {
                vip = dataBean.getAuthor().getVip();
            }
            mAuthorImg.bindView(dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), vip);
            // Restyles the follow button and puts the author's name in the title.
            changeStatus(dataBean, mLikeStatus);
            mTitleTextLayout.setVisibility(View.VISIBLE);
            setTitle(dataBean.getAuthorName(), true);
            if (dataBean.getAuthor() != null) {
                CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
            }
            // The bottom bar colors and texts follow the post's like and favorite flags.
            if (dataBean.isLike()) {
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mLikeNumMaterial.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                mLikeNumMaterial.setTextColor(getResources().getColor(R.color.text_color_33));
            }
            // Collected posts color the classic bar's count; the material bar's collect state is
            // set only through the icon.
            if (dataBean.isFavorite()) {
                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mCollectNum.setText("已收藏");
            } else {
                mCollectNum.setText("收藏");
            }
            // With no likes the bars show a label instead of 0.
            if (dataBean.getLikeCount() > 0) {
                mLikeNum.setText(CommonUtil.buildNum(dataBean.getLikeCount()));
                mLikeNumMaterial.setText(CommonUtil.buildNum(dataBean.getLikeCount()));
            } else {
                mLikeNum.setText("点赞");
                mLikeNumMaterial.setText("点赞");
            }

            // With no comments the bars show a label instead of 0.
            if (dataBean.getCommentCount() > 0) {
                mTopCommentNum.setText(CommonUtil.buildNum(dataBean.getCommentCount()));
                mTopCommentNumMaterial.setText(CommonUtil.buildNum(dataBean.getCommentCount()));
            } else {
                mTopCommentNum.setText("评论");
                mTopCommentNumMaterial.setText("评论");
            }


            mIcLike.setSelected(dataBean.isLike());
            mIcLikeMaterial.setSelected(dataBean.isLike());
            mTopCommentNum.setVisibility(View.VISIBLE);
            mTopCommentNumMaterial.setVisibility(View.VISIBLE);
            // Only posts not liked may show the like hint.
            if (!dataBean.isLike()) {
                getLikeTips();
            }
            mIcCollect.setSelected(dataBean.isFavorite());
            mIcCollectMaterial.setSelected(dataBean.isFavorite());
            // The collect fields come from the post, so the next bottomCollect inverts the server
            // state.
            mHasCollect = dataBean.isFavorite();
            mHasCollectNum = dataBean.getFavoriteCount();
            mHasCommentNum = dataBean.getCommentCount();
        }
    
    }


    /**
     * Binding this row calls loadMore, so it requests the next related page when it comes into
     * view.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View ItemView) {
            super(ItemView);
        }
    
    }

    /**
     * Related post card; binds a DynamicItemView with this fragment, the post and positions.
     */
    public class DynamicItemViewHolder extends BaseRecyclerViewHolder {

        public DynamicItemViewHolder(View view) {
            super(view);
        }

        /**
         * Skips null posts and detached fragments.
         */
        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            if (bean == null) {
                return;
            }
            // The last position, item count - 1, goes to the card with the post.
            if (mView != null && isAdded()) {
                ((DynamicItemView) mView).bindView(PicTextDynamicDetailFragment.this, bean, position, mAdapter.getItemCount() - 1);
                ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
            }
        }
    
    }

    /**
     * Footer after the comments; its text hides when there are no related posts.
     */
    public class FotterViewHolder1 extends BaseRecyclerViewHolder {

        public TextView con;

        public FotterViewHolder1(View view) {
            super(view);
            con = (TextView) view.findViewById(R.id.content);
        }

        /**
         * Reads the related-post count from mAdapter.
         */
        public void bindContent() {
            if (con != null) {
                if (mAdapter != null && mAdapter.getDataSize() == 0) {
                    con.setVisibility(View.GONE);
                } else {
                    con.setVisibility(View.VISIBLE);
                }
            }
        }

    

    }

    /**
     * Last-row footer; its text hides when there are no related posts.
     */
    public class FotterViewHolder2 extends BaseRecyclerViewHolder {

        public TextView con;

        public FotterViewHolder2(View view) {
            super(view);
            con = (TextView) view.findViewById(R.id.content);
        }

        public void bindContent() {
            if (con != null) {
                if (mAdapter != null && mAdapter.getDataSize() == 0) {
                    con.setVisibility(View.GONE);
                } else {
                    con.setVisibility(View.VISIBLE);
                }
            }
        }

    

    }

    /**
     * Placeholder row shown while loading; visible only when the post has comments, so a post
     * without comments shows blank space.
     */
    public class SkeletonViewHolder extends BaseRecyclerViewHolder {

        public View view;

        public SkeletonViewHolder(View view) {
            super(view);
            this.view = view;
        }

        /**
         * Does nothing before the post is known.
         */
        public void bindView() {
            if (view != null && mTopicDetailBean != null) {
                if (mTopicDetailBean.getCommentCount() > 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }

    

    }

    /**
     * Comment row; binds one comment and sets its list-bottom marker.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds the comment with the post's count and the game id, then sets the bottom marker: on
         * the last comment, an end marker of type 1 (4 when blocked items exist) once all are
         * loaded, or a load-more link; other rows get 0.
         */
        public void bindView(final TopicCommentBean.DataBean dataBean, final int position) {
            if (mTopicDetailBean != null) {
                // Refreshed from the post so every row gets the current count.
                mHasCommentNum = mTopicDetailBean.getCommentCount();
            }
            int gameId = 0;
            if (mFromPageInfo != null) {
                gameId = mFromPageInfo.getGameId();
            }
            ((TopicCommentItemView) mView).bindView(dataBean, position,
                    mHasCommentNum, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener only shows the closed-comment toast when the game
                            // blocks this user.
                            if (AppTokenUtil.hasLogin() && mGameDetail != null
                                    && mGameDetail.getData().getCloseComment() == 1
                                    && AVG.sIsSuperManager != 1 && !CommonUtil.checkTakenOver(mGameDetail)
                                    && CommonUtil.getUserId() != mGameDetail.getData().getAuthorId()) {
                                ToastUtil.getInstance().toast("暂时无法发布内容~");
                                return;
                            }
                        }
                    }, gameId);
            ((TopicCommentItemView) mView).setPageParamBean(mXParentPageParamBean);
            // mHadLoadCommentAll decides between the end marker and the load-more link.
            if (mHadLoadCommentAll) {
                // Only the last comment gets a marker.
                if (position == mCommentList.size() - 1) {     //显示无更多数据
                    int type = 1;
                    if (mHadBlockItem == 1) {
                        type = 4;
                    }
                    ((TopicCommentItemView) mView).showListBottom(type, null);
                } else {
                    ((TopicCommentItemView) mView).showListBottom(0, null);
                }
            } else {   //显示可以加载更多
                // Not all loaded: the last comment shows a link that loads the next page.
                if (position == mCommentList.size() - 1) {
                    ((TopicCommentItemView) mView).showListBottom(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link advances the offset one page and requests it.
                            mCommentOffset += mLimit;
                            loadTopicCommentList(mCommentOffset, mLimit, false);
                        }
                    });
                }else{
                    ((TopicCommentItemView)mView).showListBottom(0, null);
                }
            }
        }
    }

    /**
     * Ad row inside the comments; shows a placeholder or the ad card.
     */
    public class AdViewHolder extends BaseRecyclerViewHolder {
        private YQAdCardStyleView mAdAvgView;
        private LinearLayout mLinearLayout;
        private ImageView mAdPlaceholder;

        public AdViewHolder(View itemView) {
            super(itemView);
            mAdAvgView = itemView.findViewById(R.id.yq_ad_view);
            mLinearLayout = itemView.findViewById(R.id.ll_comments_yq_layout);
            mAdPlaceholder = itemView.findViewById(R.id.iv_comments_placeholder_map);
        }

        /**
         * The placeholder is 285 dp tall and as wide as the screen, with the card hidden.
         */
        public void bindAdPlaceholderMapView() {
            mAdPlaceholder.getLayoutParams().height = AndroidHelper.dip2px(285.0F);
            mAdPlaceholder.getLayoutParams().width = AndroidHelper.getScreenWidthPixels();
            mAdAvgView.setVisibility(View.GONE);
            mAdPlaceholder.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }


        /**
         * Binds the ad and its scene, shows the card and hides the placeholder.
         */
        public void bindView(YqSdkFlowAdBean adBean) {
            //绑定广告
            mAdAvgView.bindView(adBean.getRewardFeedsAdInfo(), adBean.getAdSceneBuilder());
            mLinearLayout.setVisibility(View.VISIBLE);
            mAdPlaceholder.setVisibility(View.GONE);
            mAdAvgView.setVisibility(View.VISIBLE);
        }
    }
}
