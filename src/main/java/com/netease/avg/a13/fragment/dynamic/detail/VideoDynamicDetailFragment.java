/*
 * Shows one video post as a full-screen detail page: the post's text, author, counters and theme
 * tags, its looping video, a sliding comment list, a comment editor and a share/action sheet. The
 * post reaches the page in four ways: the constructor, the topic request, and two refresh events.
 * Each of these ends by posting mBindDetailRunnable on mHandler, which redraws every view from
 * mTopicDetailBean. Like, collect and follow change that bean and the views only inside the
 * managers' success callbacks. onDestroyView undoes the EventBus registration, keyboard listener
 * and pending runnables that onViewCreated sets up.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CloseVideoPlayEvent;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.ExpansionView;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.SuperMuteDialog;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.CommentEditViewShowEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.LikeNumChangeEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.event.TopicDetailFromNetEvent;
import com.netease.avg.a13.event.TopicDetailRefreshEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserDeleteManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.widget.PopDirListView;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that also serves as the Tencent IUiListener. It is passed to CommonUtil.shareQQ for the
 * qqhy and qqzn share buttons, so those results come back through onComplete, onError, onCancel
 * and onWarning at the end of the class.
 */
public class VideoDynamicDetailFragment extends BaseFragment implements IUiListener {
    @BindView(R.id.header_layout)
    public View mHeaderView;
    @BindView(R.id.right_icon_text)
    public RightIconText mRightIconText;
    @BindView(R.id.left_icon_text)
    public LeftIconText mLeftIconText;
    @BindView(R.id.ic_share)
    public View mIcShare;
    @BindView(R.id.info_layout)
    public View mInfoView;
    @BindView(R.id.info)
    public ExpansionView mInfo;
    @BindView(R.id.author_img)
    public UserIconView mAuthorImg;
    @BindView(R.id.loading)
    public View mVideoLoading;
    @BindView(R.id.author_name)
    public TextView mAuthorName;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.bottom_collect_num)
    public TextView mCollectNum;
    @BindView(R.id.bottom_comment_num)
    public TextView mCommentNum;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.bottom_ic_collect)
    public ImageView mIcCollect;
    @BindView(R.id.video_cover)
    public ImageView mVideoCoverImg;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    @BindView(R.id.video_play_layout)
    public RelativeLayout mVideoLayout;
    @BindView(R.id.pop_layout)
    public FrameLayout mPopLayout;
    @BindView(R.id.pop_layout_view)
    public View maskView;
    @BindView(R.id.mask_view)
    public View mMaskView;
    @BindView(R.id.like_status)
    public TextView mLikeStatus;
    @BindView(R.id.author_lv)
    public ImageView mAuthorLv;
    @BindView(R.id.tag)
    public LinearLayout mTag;
    @BindView(R.id.info_title)
    public TextView mInfoTitle;
    @BindView(R.id.job)
    public TextView mJob;
    @BindView(R.id.job_layout)
    public LinearLayout mJobLayout;
    @BindView(R.id.warning_layout)
    public View mWarningLayout;
    @BindView(R.id.warning_info)
    public TextView mWarningText;
    @BindView(R.id.video_cover_show)
    public ImageView mVideoCoverImgShow;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;

    /**
     * Set to true once the user likes, collects, comments or shares on this page. onDestroyView
     * reads it to either add 1 to the browse counter or reset it, and getLikeTips compares that
     * counter with 9.
     */
    private boolean mHasBrowse = false;
    /**
     * mTopicId keeps the int default 0 unless a bean or an event supplies it, while mFromGameId
     * starts at -1. loadGameDetail skips its request only for 0, so the lookup runs unless
     * setFromGameId(0) is called before the view is created.
     */
    private int mTopicId, mFromGameId = -1;
    /**
     * The post being shown. loadTopicDetail and the refresh events replace it wholesale, while the
     * like, collect and follow callbacks change it in place, so a later rebind shows the updated
     * counts.
     */
    public TopicDetailBean.DataBean mTopicDetailBean;
    private CommentEditViewUtil mCommentEditViewUtil;

    /**
     * Time of the last share success that was logged. shareSuccess ignores any call within 500 ms
     * of it.
     */
    public long mLastTime;

    private PopupWindow mSharePopView;

    /**
     * Playback URL and cover, taken from the first usable entry of the post's videoInfo JSON. The
     * cover also becomes the share image for qqhy and qqzn.
     */
    private String mVideoUrl, mVideoCover;

    //点击评论区域触发
    private View mCommentEditView;

    //分享相关
    private Bitmap bitmap = null;
    /**
     * mFromWx records that a wx or wxp share was launched, so the next onResume logs it as a
     * success. mHadLike limits likeClick's counter bump to the first like made in this fragment.
     */
    private boolean mFromWx, mHadLike;
    private GameDetailBean mGameDetail;
    /**
     * Channel code set by each share button (0 wx, 1 wxp, 2 qqhy, 3 qqzn, 4 wb). Both the start
     * log and the success log pass it to logShare.
     */
    private int mShareType;
    /**
     * Key under which AppConfig.sCommentEditMap keeps this post's comment draft. playVideo builds
     * it as "topic_comment_" plus the post id, e.g. topic_comment_42. It is removed before each
     * rebuild and again in onDestroyView.
     */
    private String mCommentEditKeyName;

    /**
     * mHadDelete is set when the detail request returns state code 522003; it turns the next bind
     * into the empty view. mPlay asks the first bind to start playback and is cleared right after.
     */
    private boolean mHadDelete, mPlay;

    /**
     * Kept as fields so onDestroyView can remove them from mHandler. Each like or collect success
     * reassigns mLikeFailRunnable, so only the latest one can be removed.
     */
    private Runnable mBindDetailRunnable, mLikeFailRunnable, mLikeAnimationRunnable;

    /**
     * Player built anew by every playVideo call. It stays null until the first playback, which is
     * why the lifecycle methods touch it only inside try blocks.
     */
    public EmptyControlVideo mVideo;

    /**
     * Comment count handed to each TopicCommentItemView. It is refreshed from the bean by the bind
     * runnable and by every comment row bind.
     */
    private int mHasCommentNum;

    /**
     * Session id from DeviceUtils.getShareSession, taken when a share starts. shareSuccess reuses
     * it, so the start log and the success log carry the same value.
     */
    private String mShareSession = "";

    public boolean mFromShare;

    private boolean mInfoMoreLine;

    private AlertDialog mRemoveDialog;

    private MakeSureDialog mMakeSureDialog;

    /**
     * Both come from the constructor. mCanRemoveFrom reaches the share view only when
     * mFromPageInfo describes this topic, and mRemoveFromId is the target that removeTopic removes
     * the post from.
     */
    private int mCanRemoveFrom, mRemoveFromId;

    /**
     * Visible window height recorded on the first global layout. Later layouts measure the soft
     * keyboard against it.
     */
    private int mWindowHeight;

    /**
     * Stored only when the listener was actually registered, so onDestroyView removes exactly what
     * it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardHeightListener;

    /**
     * 1 while the comment panel is open, 0 when it is closed. showPopView flips it, doBack reads
     * it, and disMissEditView checks it before posting the editor-hidden event.
     */
    private int mPopUpCommentListStatus;

    /**
     * Framework constructor. It leaves mTopicDetailBean null, so the bind runnable draws nothing
     * until loadTopicDetail supplies a post. The refresh events cannot fill it, because they match
     * against the existing bean's id.
     */
    @SuppressLint("ValidFragment")
    public VideoDynamicDetailFragment() {
    }

    /**
     * play asks the first bind to start the video. canRemoveFrom and removeFromId feed showMore
     * and removeTopic.
     */
    @SuppressLint("ValidFragment")
    public VideoDynamicDetailFragment(TopicDetailBean.DataBean topicDetailBean, boolean play, int canRemoveFrom, int removeFromId) {
        this.mTopicDetailBean = topicDetailBean;
        this.mPlay = play;
        // Without a bean, mTopicId stays 0, and requests built from it use 0 until a post arrives.
        if (mTopicDetailBean != null) {
            mTopicId = mTopicDetailBean.getId();
        }
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_dynamic_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers below run
        // only while the view exists.
        EventBus.getDefault().register(this);
        // Measures the soft keyboard from window frame changes. The first layout stores the full
        // visible height, and a later frame of a different height gives the difference. For
        // example, 2200 px first and 1400 px with the keyboard up gives 800.
        final ViewTreeObserver.OnGlobalLayoutListener keyboardHeightListener = new ViewTreeObserver.
                OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                if (getActivity() != null && getActivity().getWindow() != null &&
                        getActivity().getWindow().getDecorView() != null) {
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int visibleHeight = r.height();
                    // The first callback only records the baseline, so at least two layouts are
                    // needed before any height is measured.
                    if (mWindowHeight == 0) {
                        mWindowHeight = visibleHeight;
                    } else {
                        if (mWindowHeight != visibleHeight) {
                            //直接获取当前键盘高度
                            int keyboardHeight = mWindowHeight - visibleHeight;
                            // Only the first measured difference is stored; once
                            // AppConfig.sSoftKeyboardHeight is non-zero it is kept.
                            if (AppConfig.sSoftKeyboardHeight == 0) {
                                AppConfig.sSoftKeyboardHeight = keyboardHeight;
                            }
                        }
                    }
                }
            }
        };
        // The listener is added only while no keyboard height is known yet, so pages opened after
        // a measurement skip it entirely.
        if (getActivity() != null && getActivity().getWindow() != null &&
                getActivity().getWindow().getDecorView() != null &&
                getActivity().getWindow().getDecorView().getViewTreeObserver() != null &&
                AppConfig.sSoftKeyboardHeight == 0) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(keyboardHeightListener);
            mKeyboardHeightListener = keyboardHeightListener;
        }

        // Sizes the status bar spacer to the real status bar height. showEditView collapses it to
        // 0, and disMissEditView restores it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        // Forces a black status bar with light icons over the video. ImmersionBar failures are
        // ignored.
        try {
            ImmersionBar.with(this).statusBarColor("#000000").init();
            ImmersionBar.with(this).statusBarDarkFont(false, 1.0f).init();
        } catch (Exception e) {

        }
        // The right-hand tip depends on the comment counter, checked here. The left-hand tip is
        // positioned and gated later by getLikeTips, once a bind finds the post unliked.
        getCommentTips();
        mRightIconText.setText(GuideWordsUtil.getComments());
        mLeftIconText.setText(GuideWordsUtil.getTips());
        // The empty view doubles as a retry button: it schedules the loading view after 500 ms and
        // refetches the post.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView(500);
                loadTopicDetail();
            }
        });
        // Must run before the share sheet can open, because showMore hands mShareListener from
        // here to TopicShareView.
        initShare();

        // Rebinds the whole page from mTopicDetailBean, resetting every view rather than patching.
        // It is posted from onViewCreated, loadTopicDetail and both refresh events. A deleted post
        // short-circuits into the empty view with a dark back icon.
        mBindDetailRunnable = new Runnable() {
            @Override
            public void run() {
                // The deleted branch returns only when mIcBack is bound; otherwise it falls
                // through to the normal bind.
                if (isAdded() && getActivity() != null && mHadDelete) {
                    if (mIcBack != null) {
                        mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                        setEmptyText("动态已删除");
                        setEmptyImg(R.drawable.empty_3);
                        showEmptyView(true, 0);
                        return;
                    }
                }
                // Every later view is touched only while the fragment is attached and has a post.
                // Otherwise nothing is drawn and the loading view is left as it is.
                if (isAdded() && mInfo != null && mTopicDetailBean != null && getActivity() != null) {
                    dismissLoadingView();
                    mInfoView.setVisibility(View.VISIBLE);
                    mIcShare.setVisibility(View.VISIBLE);
                    mInfo.showOne(mTopicDetailBean.getContent(), mXParentPageParamBean);
                    changeStatus(mTopicDetailBean, mLikeStatus);
                    // videoInfo is a JSON array, and the first entry with a non-empty res wins.
                    // For example, [{res:""},{res:"a.mp4",cover:"c.jpg"}] picks a.mp4 and c.jpg. A
                    // parse error is swallowed, leaving any earlier URL and cover in place.
                    if (!TextUtils.isEmpty(mTopicDetailBean.getVideoInfo())) {
                        List<VideoInfoBean> list = new ArrayList<>();
                        Gson gson = new Gson();
                        try {
                            JsonArray array = new JsonParser().parse(mTopicDetailBean.getVideoInfo()).getAsJsonArray();
                            for (final JsonElement elem : array) {
                                VideoInfoBean bean = gson.fromJson(elem, VideoInfoBean.class);
                                // Entries without a res are skipped, so a list of only empty
                                // entries leaves mVideoUrl unchanged.
                                if (bean != null && !TextUtils.isEmpty(bean.getRes())) {
                                    mVideoUrl = bean.getRes();
                                    mVideoCover = bean.getCover();
                                    // The cover goes into two image views. mVideoCoverImg is also
                                    // the source of the wb and wx share bitmaps;
                                    // mVideoCoverImgShow becomes the player's cover in playVideo.
                                    ImageLoadManager.getInstance().loadVideoCoverImg(getActivity(), mVideoCover,
                                            mVideoCoverImg);
                                    ImageLoadManager.getInstance().loadVideoCoverImg1(getActivity(), mVideoCover,
                                            mVideoCoverImgShow);
                                    if (TextUtils.isEmpty(mVideoCover)) {
                                        //拉取不到封面，使用默认封面
                                        mVideoCoverImg.setImageResource(R.drawable.avg_app);
                                    }
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Playback starts only on the first bind after the constructor was given
                    // play=true. Clearing mPlay keeps later refresh events from restarting the
                    // video.
                    if (mPlay) {
                        playVideo();
                    }
                    mPlay = false;
                    mWarningLayout.setVisibility(View.GONE);
                    // Review status -1 and isDelete 1 share the same warning bar. The review check
                    // sets 8 sp padding and its notice first.
                    if (mTopicDetailBean.getReviewStatus() == -1) {
                        mWarningLayout.setVisibility(View.VISIBLE);
                        mWarningLayout.setPadding(0, CommonUtil.sp2px(getActivity(), 8), 0, CommonUtil.sp2px(getActivity(), 8));
                        mWarningText.setText("该动态违规，其他用户将无法看到，请修订后重新发布");
                    }
                    // The delete check runs second, so when both conditions hold, its text and 12
                    // sp padding win.
                    if (mTopicDetailBean.getIsDelete() == 1) {
                        mWarningLayout.setVisibility(View.VISIBLE);
                        mWarningLayout.setPadding(0, CommonUtil.sp2px(getActivity(), 12), 0, CommonUtil.sp2px(getActivity(), 12));
                        mWarningText.setText("该动态已被管理员删除");
                    }
                    // Hides the text block when CommonUtil.fromHtmlNoBreak yields empty text for
                    // the content.
                    if (TextUtils.isEmpty(CommonUtil.fromHtmlNoBreak(mTopicDetailBean.getContent()))) {
                        mInfo.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                        mInfoTitle.setVisibility(View.GONE);
                    } else {
                        mInfoTitle.setText(mTopicDetailBean.getTitle());
                        mInfoTitle.setVisibility(View.VISIBLE);
                    }
                    mAuthorName.setText(mTopicDetailBean.getAuthorName());
                    CommonUtil.boldText(mAuthorName);
                    // The job badge appears only when the author object exists and has a non-empty
                    // user title.
                    if (mTopicDetailBean.getAuthor() != null && !TextUtils.isEmpty(mTopicDetailBean.getAuthor().getUserTitle())) {
                        mJobLayout.setVisibility(View.VISIBLE);
                        mJob.setText(mTopicDetailBean.getAuthor().getUserTitle());
                    } else {
                        mJobLayout.setVisibility(View.GONE);
                    }
                    // The VIP flag defaults to 0 when the author object is missing, so the avatar
                    // still binds.
                    int isVip = 0;
                    if (mTopicDetailBean.getAuthor() != null) {
                        isVip = mTopicDetailBean.getAuthor().getVip();
                    }
                    mAuthorImg.bindView(mTopicDetailBean.getAuthorAvatar(),
                            mTopicDetailBean.getAuthorAvatarAttachmentUrl(), isVip);
                    if (mTopicDetailBean.getAuthor() != null) {
                        CommonUtil.bindAuthorLv(mAuthorLv, mTopicDetailBean.getAuthor().getLv());
                    }
                    // Like and collect colours and labels mirror the bean's flags on every bind.
                    if (mTopicDetailBean.isLike()) {
                        mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mLikeNum.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                    }
                    if (mTopicDetailBean.isFavorite()) {
                        mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                        mCollectNum.setText("已收藏");
                        mIcCollect.setSelected(true);
                    } else {
                        mCollectNum.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                        mCollectNum.setText("收藏");
                        mIcCollect.setSelected(false);
                    }
                    // A count of 0 shows the label text instead of a number. Positive counts are
                    // formatted by CommonUtil.buildNum, as are comment counts.
                    if (mTopicDetailBean.getLikeCount() > 0) {
                        mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                    } else {
                        mLikeNum.setText("点赞");
                    }
                    if (mTopicDetailBean.getCommentCount() > 0) {
                        mCommentNum.setText(CommonUtil.buildNum(mTopicDetailBean.getCommentCount()));
                    } else {
                        mCommentNum.setText("评论");
                    }
                    // Only an unliked post schedules getLikeTips, which may then show the like
                    // hint.
                    mIcLike.setSelected(mTopicDetailBean.isLike());
                    if (!mTopicDetailBean.isLike()) {
                        getLikeTips();
                    }
                    mIcCollect.setSelected(mTopicDetailBean.isFavorite());
                    mHasCommentNum = mTopicDetailBean.getCommentCount();
                    // An open comment panel is reloaded from page one, so its counters follow the
                    // new bean.
                    if (mPopupView != null) {
                        mPopupView.bindData();
                    }
                    // Theme chips are rebuilt from scratch on each bind, and tapping one opens
                    // that theme's TopicDetailFragment. An empty or missing theme list leaves the
                    // old chips untouched.
                    if (mTopicDetailBean.getThemes() != null && mTopicDetailBean.getThemes().size() > 0) {
                        mTag.removeAllViews();
                        for (int i = 0; i < mTopicDetailBean.getThemes().size(); i++) {
                            View topicThemeTagView = mInflater.inflate(R.layout.topic_detail_theme_tag, mTag, false);
                            TextView title = topicThemeTagView.findViewById(R.id.title);
                            ImageView image = topicThemeTagView.findViewById(R.id.image);
                            final ThemeTopicBean.DataBean themeItem = mTopicDetailBean.getThemes().get(i);
                            if (themeItem != null) {
                                if (TextUtils.isEmpty(themeItem.getName())) {
                                    themeItem.setName("");
                                }
                                title.setText(themeItem.getName());
                                // Themes linked to a game (gameId > 0) get a different tag icon
                                // from plain ones. A missing name is written back into the bean as
                                // an empty string.
                                if (themeItem.getGameId() <= 0) {
                                    image.setImageResource(R.drawable.topic_tag_white2);
                                } else {
                                    image.setImageResource(R.drawable.topic_tag_white1);
                                }
                                topicThemeTagView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        A13FragmentManager.getInstance().
                                                startShareActivity(getActivity(),
                                                new TopicDetailFragment(themeItem.getId(), false));
                                    }
                                });
                                mTag.addView(topicThemeTagView);
                            }
                        }
                    }
                }
            }
        };
        // Binds whatever bean came through the constructor. No request is sent here, so that bean
        // is shown as is until a refresh event or a retry.
        if (mHandler != null) {
            mHandler.post(mBindDetailRunnable);
        }
        showLoadingView(1);
        // Resyncs the bottom like icon and colour with the bean. The like success handler posts it
        // after changing the bean.
        mLikeAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                if (mTopicDetailBean != null) {
                    boolean isLike = mTopicDetailBean.isLike();
                    if (mIcLike != null && mLikeNum != null) {
                        if (isLike) {
                            mIcLike.setSelected(true);
                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                        } else {
                            mIcLike.setSelected(false);
                            mLikeNum.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                        }
                    }
                }
            }
        };
        // Fetches the source game's detail, which doReport reads later. It uses mFromGameId as set
        // before the view was created.
        loadGameDetail();
    }

    /**
     * Rebuilds the player after 200 ms. It releases every GSY video, replaces the child of
     * mVideoLayout with a new looping EmptyControlVideo and starts it. Exceptions, including a
     * null bean, are swallowed.
     */
    public void playVideo() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mMaskView.setVisibility(View.GONE);
                        mInfo.showOne(mTopicDetailBean.getContent(), mXParentPageParamBean);
                        // Drops the draft stored under the previous key before building the key
                        // for the current post, so a replay does not carry an old draft over.
                        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
                            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
                        }
                        mCommentEditKeyName = "topic_comment_" + mTopicDetailBean.getId();
                        mInfoView.setVisibility(View.VISIBLE);
                        // Releasing every GSY player first means only this page's new player is
                        // active afterwards.
                        GSYVideoManager.releaseAllVideos();
                        mVideoLayout.removeAllViews();
                        mVideo = new EmptyControlVideo(getActivity());
                        mVideo.setCover(mVideoCoverImgShow);
                        mVideo.setLoadingView(mVideoLoading);
                        mVideoLayout.addView(mVideo);
                        // Cache directory passed to setUp together with the source.
                        File dir = new File(SDCardUtil.getVideoCacheDir());
                        mVideo.setLooping(true);
                        // A local file from CommonUtil.getVideoPreFile is preferred and played
                        // with the cache flag off. Otherwise the remote URL is played with the
                        // cache flag on.
                        String pathStr = CommonUtil.getVideoPreFile(mVideoUrl);
                        Map<String, String> map = new HashMap<>();
                        map.put("Referer", NTAvg.getReferer());
                        mVideo.setMapHeadData(map);
                        if (!TextUtils.isEmpty(pathStr)) {
                            mVideo.setUp(pathStr, false, dir, "视频");
                        } else {
                            mVideo.setUp(mVideoUrl, true, dir, "视频");
                        }
                        // Posted so the height is read after the new player has been attached and
                        // laid out.
                        mVideo.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mVideoLayout != null) {
                                    mVideo.setVideoLayoutHeight(mVideoLayout.getHeight());
                                }
                            }
                        });
                        mVideo.startPlayLogic();
                    } catch (Exception e) {
                    }
                }
            }, 200);
        }
    }

    /**
     * Brings the cover image back when the page is hidden. Errors, such as an unbound view, are
     * swallowed.
     */
    public void resetView() {
        try {
            if (mVideoCoverImgShow.getVisibility() != View.VISIBLE) {
                mVideoCoverImgShow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Pager visibility drives playback: becoming visible rebuilds and starts the player, and
     * becoming hidden shows the cover again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isVisibleToUser) {
                playVideo();
            } else {
                resetView();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Shows the comment hint once the comment counter reaches 4, and resets that counter to 0. For
     * example, a count of 5 shows it and stores 0, while 3 keeps it hidden. A hint that is already
     * visible is left alone.
     */
    private void getCommentTips() {
        if (mRightIconText.getVisibility() == View.VISIBLE) {
            return;
        }
        if (GuideWordsUtil.getLike_comment() >= 4) {
            mRightIconText.setVisibility(View.VISIBLE);
            GuideWordsUtil.setLike_comment(0);
        } else {
            mRightIconText.setVisibility(View.GONE);
        }
    }

    /**
     * Wiggles the view to +30, -30, +30 and -30 degrees and back over 1000 ms. One repeat plays it
     * twice, 2000 ms in all.
     */
    public void clickToRotate(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation",
                0f, 30, -30f, 30f, -30f, 0f);
        animator.setDuration(1000);
        animator.setRepeatCount(1);
        animator.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The like icon wiggles whenever GuideWordsUtil reports today's first dynamic.
        if (GuideWordsUtil.isTodayFirstDynamic()) {
            clickToRotate(mIcLike);
        }
        // Both calls are guarded because mVideo is null until playVideo runs. The reset happens
        // only while the info panel is showing.
        try {
            mVideo.onVideoResume();
        } catch (Exception e) {

        }
        try {
            if (mInfoView.getVisibility() == View.VISIBLE) {
                mVideo.reset();
            }
        } catch (Exception e) {

        }

        // wx and wxp shares get no callback here, so coming back to the page counts as success.
        // Clearing the flag keeps the next resume from logging again.
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }

        // Reopens the keyboard for an editor that stayed open while the page was paused.
        try {
            if (mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Forwards every result to the Tencent SDK so this fragment's IUiListener methods fire.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // Request 10100 with result 10103, 10104 or 11103 is also passed to
        // Tencent.handleResultData.
        if (requestCode == 10100
                && (resultCode == 10103
                || resultCode == 10104
                || resultCode == 11103)) {
            Tencent.handleResultData(data, this);
        }
        // Request 1000 with result 1001 closes this page.
        if (requestCode == 1000 && resultCode == 1001) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Pauses and resets the player. The catch covers a player that was never created.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mVideo.onVideoPause();
            mVideo.reset();
        } catch (Exception e) {

        }
    }

    /**
     * Releases every GSY player and drops the player's callback, so nothing calls back into a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            GSYVideoManager.releaseAllVideos();
            mVideo.setVideoAllCallBack(null);
        } catch (Exception e) {

        }
    }

    /**
     * Undoes onViewCreated: it removes the draft, the keyboard listener, the EventBus
     * registration, the immersion bar and the three stored runnables, so none of them touches the
     * dead view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        if (mKeyboardHeightListener != null && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(mKeyboardHeightListener);
            mKeyboardHeightListener = null;
        }
        EventBus.getDefault().unregister(this);
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
        // Only the latest mLikeFailRunnable can be removed; an earlier, replaced instance that is
        // still pending is not tracked.
        if (mHandler != null && mBindDetailRunnable != null) {
            mHandler.removeCallbacks(mBindDetailRunnable);
        }
        if (mHandler != null && mLikeFailRunnable != null) {
            mHandler.removeCallbacks(mLikeFailRunnable);
        }
        if (mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }
        // An interaction-free visit adds 1 to the browse counter, and an interactive one resets it
        // to 0. For example, nine passive visits in a row bring it to 9, the level at which
        // getLikeTips shows its hint.
        if (!mHasBrowse) {
            GuideWordsUtil.setBrowse(GuideWordsUtil.getBrowse() + 1);
        } else {
            GuideWordsUtil.setBrowse(0);
        }
    }

/**
 * Closes the hosting activity when another page asks to stop video play while this one is in the
 * background. A resumed page ignores the event.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onEventMainThread1(CloseVideoPlayEvent event) {
    if (event != null && !isResumed() && getActivity() != null) {
        getActivity().finish();
    }

}
    /**
     * Back handling: an open editor is closed first, otherwise an open comment panel. It returns
     * false when neither is open, leaving back to the caller.
     */
    public boolean doBack() {
        boolean hadHandle = false;
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            hadHandle = true;
        } else if(mPopUpCommentListStatus == 1) {
            disCommentPop();
            hadHandle = true;
        }
        return hadHandle;
    }

/**
 * Keeps the essential flag in mFromPageInfo current for this topic, so the next showMore and the
 * tag-6 action read the new value.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameEssentialEvent event) {
        if(event != null && event.mId == mTopicId) {
            if (mFromPageInfo != null) {
                mFromPageInfo.setIsEssential(event.mIsEssential);
            }
        }

}
/**
 * Mirrors mute and block changes for this post's author into mFromPageInfo. Type 1 updates the
 * no-see flag and type 2 the block flag; noSee, supperBlock and showMore read both.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(SupperDoEvent event) {
        if(event != null) {
            if (mTopicDetailBean != null && mTopicDetailBean.getAuthorId() == event.mUserId) {
                if (mFromPageInfo != null) {
                    if(event.mType == 1) {
                        mFromPageInfo.setIsNoSee(event.mStatus);
                    } else if(event.mType == 2) {
                        mFromPageInfo.setIsBlock(event.mStatus);
                    }
                }
            }
        }

}
    /**
     * Copies the top flag into mFromPageInfo when the event's mGameId equals this topic id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(GameCommentChangeEvent event) {
        if(event != null && event.mGameId == mTopicId) {
            if (mFromPageInfo != null) {
                mFromPageInfo.setIsTop(event.mIsTop);
            }
        }

    }

    /**
     * Takes a newer copy of the same post, closes any open editor and redraws. Events for other
     * post ids, or arriving while no post is held, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(TopicDetailRefreshEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null
                && mTopicDetailBean.getId() == event.mDataBean.getId()) {
            disMissEditView();
            mTopicDetailBean = event.mDataBean;
            mTopicId = mTopicDetailBean.getId();
            if (mHandler != null && mBindDetailRunnable != null) {
                mHandler.post(mBindDetailRunnable);
            }
        }

    }

    /**
     * Same match and redraw as the refresh event, but any open editor stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(TopicDetailFromNetEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null
                && mTopicDetailBean.getId() == event.mDataBean.getId()) {
            mTopicDetailBean = event.mDataBean;
            mTopicId = mTopicDetailBean.getId();
            if (mHandler != null && mBindDetailRunnable != null) {
                mHandler.post(mBindDetailRunnable);
            }
        }

    }

    /**
     * One handler for all bound views. The annotation lists raw resource ids, while the switch
     * matches R.id constants.
     */
    @OnClick({2131298674, 2131300186, 2131300187, 2131298849, 2131298832, 2131302135, 2131297070, 2131297065,
            2131297102, 2131298711, 2131296728, 2131296742, 2131299907, 2131297072, 2131301777})
    public void click(View view) {
        switch (view.getId()) {
            // Follow toggle for the author. A tap on the viewer's own post returns at once;
            // changeStatus hides the button in that case.
            case R.id.like_status:
                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() ==
                        mTopicDetailBean.getAuthorId()) {
                    return;
                }
                // The requested state is the inverse of isAuthorFocus. On success the flag is
                // flipped on the UI thread, and changeStatus repaints the button.
                final boolean isFoucs = mTopicDetailBean.getIsAuthorFocus() != 0;
                UserLikeManager.getInstance().userFoucs((Activity) getContext(), !isFoucs,
                        mTopicDetailBean.getAuthorId(), new UserLikeManager
                                .UserLikeManagerListener() {
                            @Override
                            public void success(String userId) {
                                if(getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded() && mTopicDetailBean != null) {
                                                if (isFoucs) {
                                                    mTopicDetailBean.setIsAuthorFocus(0);
                                                } else {
                                                    mTopicDetailBean.setIsAuthorFocus(1);
                                                }
                                                changeStatus(mTopicDetailBean, mLikeStatus);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        });
                break;
            // Collect toggle. The bean and the views change only in the success callback, posted
            // to mHandler, and failures only show a toast.
            case R.id.bottom_collect_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // Captured before the request, so the success callback applies the state that was
                // asked for, even if the bean changes meanwhile.
                final boolean collect = !mTopicDetailBean.isFavorite();
                UserCollectManager.getInstance().userCollect(
                        mXParentPageParamBean,
                        getActivity(),
                        1,
                        collect,
                        mTopicId,
                        new UserCollectManager.UserFavoriteListener() {
                            @Override
                            public void success(String msg) {
                                mLikeFailRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded() && mIcCollect != null && mCollectNum != null) {
                                            if (!collect) {
                                                mTopicDetailBean.setFavoriteCount(mTopicDetailBean
                                                        .getFavoriteCount() - 1);
                                                mIcCollect.setSelected(false);
                                                mTopicDetailBean.setFavorite(false);
                                                mCollectNum.setTextColor(getResources().getColor(R
                                                        .color.color_white_ffffff));
                                                mCollectNum.setText("收藏");
                                            } else {
                                                GuideWordsUtil.setCollection(GuideWordsUtil
                                                        .getCollection() + 1);
                                                mHasBrowse = true;
                                                mTopicDetailBean.setFavoriteCount
                                                        (mTopicDetailBean.getFavoriteCount() + 1);
                                                mIcCollect.setSelected(true);
                                                mTopicDetailBean.setFavorite(true);
                                                mCollectNum.setTextColor(getResources().getColor
                                                        (R.color.main_theme_color));
                                                mCollectNum.setText("已收藏");
                                            }
                                            // Writes the requested flag again after either branch,
                                            // so the bean always ends at the requested state.
                                            mTopicDetailBean.setFavorite(collect);
                                        }
                                    }
                                };
                                if (mHandler != null) {
                                    mHandler.post(mLikeFailRunnable);
                                }

                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        });
                break;
            // A second tap within 300 ms is dropped. The guide counters update before the network
            // check, so they change even when the panel does not open.
            case R.id.bottom_comment_layout:
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                mLeftIconText.setVisibility(View.GONE);
                GuideWordsUtil.setComment(GuideWordsUtil.getComment() + 1);
                GuideWordsUtil.setBrowse(0);
                mHasBrowse = true;
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                showPopView();
                mRightIconText.setVisibility(View.GONE);
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // Refetches the post so the share sheet gets current canModify and status values. A
            // response without data falls back to the cached bean, and a network failure only
            // shows a toast.
            case R.id.ic_share:
                loadTopicDetail(0);
                break;
            case R.id.pop_layout_view:
                showPopView();
                break;
            // Toggles between full and one-line text. Expanding needs the mask hidden and
            // mInfoMoreLine true; any other state collapses the text.
            case R.id.mask_view:
            case R.id.info_layout_1:
                if (mMaskView.getVisibility() != View.VISIBLE && mInfoMoreLine) {
                    mMaskView.setVisibility(View.VISIBLE);
                    mInfo.showAll(mTopicDetailBean.getContent(), mXParentPageParamBean);
                } else {
                    mMaskView.setVisibility(View.GONE);
                    mInfo.showOne(mTopicDetailBean.getContent(), mXParentPageParamBean);
                }
                break;
            // The info panel's new visibility is decided from the controls' visibility as read
            // before onClickUiToggle runs.
            case R.id.mask_view_1:
                if (mVideo != null) {
                    if(mVideo.mBottomContainer != null && mVideo.mBottomContainer.getVisibility() == View.VISIBLE) {
                        mInfoView.setVisibility(View.VISIBLE);
                    } else {
                        mInfoView.setVisibility(View.GONE);
                    }
                    mVideo.onClickUiToggle();
                }
                break;
            // Like toggle. The source game id, 0 without mFromPageInfo, is sent with the request.
            case R.id.bottom_like_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (mTopicDetailBean != null) {
                    final boolean isLike = !mTopicDetailBean.isLike();
                    int gameId = 0;
                    if (mFromPageInfo != null) {
                        gameId = mFromPageInfo.getGameId();
                    }
                    UserLikeManager.getInstance().userLike(mXParentPageParamBean, getActivity(),
                            1, isLike, mTopicId, gameId, new UserLikeManager
                                    .UserLikeManagerListener() {
                                @Override
                                public void success(String msg) {
                                    mLikeFailRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded() && mIcLike != null && mLikeNum != null) {
                                                // A like adds 1 to the count and shows the plain
                                                // number; an unlike subtracts 1 and shows the label
                                                // once the count reaches 0. For example, 5 becomes 6
                                                // on like, and 1 becomes 0 with the label on unlike.
                                                if (isLike) {
                                                    likeClick();
                                                    mLeftIconText.setVisibility(View.GONE);
                                                    mHasBrowse = true;
                                                    Animation animation = AnimationUtils
                                                            .loadAnimation(getContext(), R.anim
                                                                    .like_animation_show);
                                                    mIcLike.setAnimation(animation);
                                                    mTopicDetailBean.setLike(true);
                                                    mLikeNum.setTextColor(getResources().getColor
                                                            (R.color.main_theme_color));
                                                    mTopicDetailBean.setLikeCount
                                                            (mTopicDetailBean.getLikeCount() + 1);
                                                    mLikeNum.setText(String
                                                            .valueOf(mTopicDetailBean
                                                                    .getLikeCount()));
                                                    ToastUtil.getInstance().toast
                                                            (GuideWordsUtil.getLikes());
                                                } else {
                                                    mTopicDetailBean.setLike(false);
                                                    mTopicDetailBean.setLikeCount
                                                            (mTopicDetailBean.getLikeCount() - 1);
                                                    mLikeNum.setTextColor(getResources().getColor
                                                            (R.color.color_white_ffffff));
                                                    if (mTopicDetailBean.getLikeCount() > 0) {
                                                        mLikeNum.setText(CommonUtil.buildNum
                                                                (mTopicDetailBean.getLikeCount()));
                                                    } else {
                                                        mLikeNum.setText("点赞");
                                                    }
                                                }
                                                // Pages listening for LikeNumChangeEvent get the new
                                                // count and state. The animation runnable then
                                                // resyncs the icon.
                                                EventBus.getDefault().post(new LikeNumChangeEvent
                                                        (mTopicDetailBean.getId(),
                                                                mTopicDetailBean.getLikeCount(),
                                                                mTopicDetailBean.isLike()));
                                                if (mHandler != null) {
                                                    mHandler.post(mLikeAnimationRunnable);
                                                }
                                            }
                                        }
                                    };
                                    if (mHandler != null) {
                                        mHandler.post(mLikeFailRunnable);
                                    }

                                }

                                @Override
                                public void fail(String msg) {
                                    ToastUtil.getInstance().toast(msg);
                                }
                            });
                }
                break;
            case R.id.reply:
                showEditView();
                break;
            // author_table and author_img both open the author's profile.
            case R.id.author_table:
            case R.id.author_img:
                if (mTopicDetailBean != null) {
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(), new
                            PersonInfoFragment(mTopicDetailBean.getAuthorId()));
                }
                break;
        }
    }

    /**
     * Full reload used by the empty-view retry. Data replaces the bean and triggers a rebind, and
     * a network failure calls loadDataFail.
     */
    private void loadTopicDetail() {
        int topicId = mTopicId;
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/" +
                topicId, null, new ResultCallback<TopicDetailBean>() {
            @Override
            public void onResponse(TopicDetailBean response) {
                if (response != null && response.getData() != null) {
                    mTopicDetailBean = response.getData();
                    if (mHandler != null && mBindDetailRunnable != null) {
                        mHandler.post(mBindDetailRunnable);
                    }
                } else if (response != null && response.getState() != null
                        && response.getState().getCode() == 522003) {
                    // State code 522003 switches the next bind to the deleted view. Any other
                    // response without data leaves the page unchanged.
                    mHadDelete = true;
                    if (mHandler != null && mBindDetailRunnable != null) {
                        mHandler.post(mBindDetailRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }
        });
    }

    /**
     * Refetch used only for the share sheet. The loadType argument does not affect the request.
     */
    private void loadTopicDetail(int loadType) {
        int topicId = mTopicId;
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/" +
                topicId, null, new ResultCallback<TopicDetailBean>() {
            @Override
            public void onResponse(final TopicDetailBean response) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The sheet opens only while the fragment is still attached, because
                            // showMore needs getView and the activity.
                            if (isAdded() && !isDetached()) {
                                if (response != null && response.getData() != null) {
                                    showMore(response.getData());
                                } else {
                                    showMore(mTopicDetailBean);
                                }

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
            }
        });
    }

    /**
     * Removes the post with userDel type 3 and then closes the page. A failure is silent, but the
     * sheet is already dismissed.
     */
    private void supperDelete() {
        mSharePopView.dismiss();
        UserLikeManager.getInstance().userDel(3, mTopicId, new UserLikeManager
                .UserLikeManagerListener() {
            @Override
            public void success(String msg) {
                ToastUtil.getInstance().toast("操作成功！");
                if (mTopicDetailBean != null) {
                    // Linked game ids are joined with a leading comma each. For example, themes
                    // with game ids 12, 0 and 34 give ",12,34", and no linked games give an empty
                    // string.
                    String gameIds = "";
                    if (mTopicDetailBean.getThemes() != null) {
                        for (ThemeTopicBean.DataBean theme : mTopicDetailBean.getThemes()) {
                            if (theme != null && theme.getGameId() > 0) {
                                gameIds = gameIds + "," + theme.getGameId();
                            }
                        }
                    }
                    EventBus.getDefault().post(new DeleteDynamicEvent(gameIds));
                }
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Toggles hiding this author. The results of both calls are not shown.
     */
    private void noSee() {
        mSharePopView.dismiss();
        int authorId = 0;
        if (mTopicDetailBean != null) {
            authorId = mTopicDetailBean.getAuthorId();
        }
        int isNoSee = 0;
        // The current state comes from mFromPageInfo only when it describes this topic; otherwise
        // it is 0, which leads to putNotLook.
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            isNoSee = mFromPageInfo.getIsNoSee();
        }
        // A state of 1 calls delNotLook; any other value calls putNotLook.
        if (isNoSee == 1) {
            UserLikeManager.getInstance().delNotLook(authorId, new UserLikeManager
                    .UserLikeManagerListener() {
                @Override
                public void success(String msg) {

                }

                @Override
                public void fail(String msg) {
                }
            });
        } else {
            UserLikeManager.getInstance().putNotLook(getActivity(), authorId,
                    new UserLikeManager.UserLikeManagerListener() {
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
     * Block toggle for the author within the source game. The game id and block state default to 0
     * unless mFromPageInfo matches this topic.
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
        // When the author is not blocked, a SuperMuteDialog takes over. Otherwise userBlock is
        // called directly with 0 and false.
        if (isBlock == 0) {
            SuperMuteDialog dialog = new SuperMuteDialog(getActivity(), authorId, gameId, "屏蔽", new UserLikeManager
                    .UserLikeManagerListener() {
                @Override
                public void success(String msg) {

                }

                @Override
                public void fail(String msg) {

                }
            });
            dialog.show();
        } else {
            UserLikeManager.getInstance().userBlock(authorId, gameId, 0, false, new UserLikeManager
                    .UserLikeManagerListener() {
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
     * Opens AddThemeFragment with the post's themes for re-tagging. Without a network connection
     * it only shows a toast.
     */
    private void supperEditTopic() {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (mTopicDetailBean != null) {
            A13FragmentManager.getInstance().startActivity(getActivity(), new
                    AddThemeFragment(mTopicDetailBean.getId(), mTopicDetailBean.getThemes()).
                    setFromPageParamInfo(mPageParamBean));
        }
    }

    /**
     * Logs a completed share. Calls less than 500 ms after the last logged one return early; for
     * example, calls at t and t+300 ms log once.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        mFromShare = true;
        if (getActivity() == null) {
            return;
        }
        A13LogManager.getInstance().topicShare(mTopicId);
        // Passes 1 in the fourth argument where the share-start log passes 0. The fifth argument
        // follows the login state.
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 0,mShareSession);
        } else {
            A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 1,mShareSession);
        }
    }

    /**
     * Builds the click listener handed to TopicShareView. Report buttons go to itemClick, cancel
     * closes the sheet, and each channel fills a ShareInfo, logs the start and hands off. Nothing
     * happens without both the sheet and a post.
     */
    private void initShare() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final ShareInfo info = new ShareInfo();
                StringBuilder builder = new StringBuilder("");
                if (mSharePopView != null && mTopicDetailBean != null) {
                    String[] lines = null;
                    String title = "我在星屿社区发现一篇不错的内容，分享给你";
                    String content = mTopicDetailBean.getContent();
                    switch (v.getId()) {
                        // Items report_1 to report_9 carry an action code in their id_click_tag
                        // tag, which itemClick dispatches on.
                        case R.id.report_1:
                        case R.id.report_2:
                        case R.id.report_3:
                        case R.id.report_4:
                        case R.id.report_5:
                        case R.id.report_6:
                        case R.id.report_7:
                        case R.id.report_8:
                        case R.id.report_9:
                            itemClick(v);
                            return;
                        // Cancel returns before logging, so dismissing the sheet records no share
                        // attempt.
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                        // wb shares text plus the web link and a bitmap made from the cover view.
                        // When the post has a title, it replaces the default lead sentence.
                        case R.id.wb:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 4;
                            // The bitmap is built from mVideoCoverImg as currently drawn, so a
                            // cover still loading gives whatever the view shows.
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mVideoCoverImg);
                            String text = "";
                            if (TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                text = "我在星屿社区发现一篇不错的内容，分享给你传送门：" + CommonUtil.checkUrl
                                        ("http://portal.example/m/topic/detail/" +
                                                mTopicDetailBean.getId() + AppConfig.WB_TAG);
                            } else {
                                text = mTopicDetailBean.getTitle() + CommonUtil.checkUrl
                                        ("http://portal.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WB_TAG);
                            }
                            // wb sets no title or description, only text and thumbnail, which the
                            // wb hand-off below reads.
                            info.setShareChannel(100);
                            info.setText(text);
                            info.setTitle("");
                            info.setDesc("");
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wx:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            // Returns before mFromWx is set, so a missing app never leads to a
                            // logged success on resume.
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            // Set before the external app opens, so onResume can log the success
                            // when the user returns.
                            mFromWx = true;
                            mShareType = 0;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mVideoCoverImg);
                            String mbody = "";
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            // The body is the first five content lines, each passed through
                            // CommonUtil.fromHtml. Lines that are only the object replacement
                            // character U+FFFC are skipped, and inner line breaks become spaces.
                            try {
                                if (!TextUtils.isEmpty(content)) {
                                    lines = content.split("\\n");
                                }
                                if (lines != null && lines.length != 0) {
                                    int max = lines.length;
                                    if (max > 5)
                                        max = 5;
                                    String temp;
                                    for (int i = 0; i < max; i++) {
                                        temp = CommonUtil.fromHtml(lines[i]).toString();
                                        if (!temp.equals("\uFFFC")) {
                                            builder.append(temp.replaceAll("\\n", " "));
                                        }
                                    }

                                }

                            } catch (Exception e) {

                            }
                            // A body over 100 characters is cut to its first 98. For example, 101
                            // or 150 characters give 98, while exactly 100 stays whole.
                            if (!TextUtils.isEmpty(builder.toString()) && builder.toString()
                                    .length() > 100) {
                                mbody = builder.toString().substring(0, 98);
                            } else {
                                mbody = builder.toString();
                            }
                            info.setShareChannel(101);
                            info.setTitle(title);
                            info.setText(mbody);
                            info.setDesc("");
                            info.setLink(CommonUtil.checkUrl("http://portal.example/m/topic/detail/" +
                                    mTopicDetailBean.getId() + AppConfig.WX_TAG));
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // wxp sends only the title, link and bitmap, with empty text.
                        case R.id.wxp:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 1;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mVideoCoverImg);
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            info.setShareChannel(102);
                            info.setTitle(title);
                            info.setText("");
                            info.setDesc("");
                            info.setLink(CommonUtil.checkUrl("http://portal.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.WXP_TAG));
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // qqhy builds the same five-line body as wx. It shares an image URL
                        // instead of a bitmap.
                        case R.id.qqhy:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 2;
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            try {
                                if (!TextUtils.isEmpty(content)) {
                                    lines = content.split("\\n");
                                } else {
                                    lines = null;
                                }
                                if (lines != null && lines.length != 0) {
                                    int max = lines.length;
                                    if (max > 5)
                                        max = 5;
                                    String temp;
                                    for (int i = 0; i < max; i++) {
                                        temp = CommonUtil.fromHtml(lines[i]);
                                        if (!temp.equals("\uFFFC")) {
                                            builder.append(temp.replaceAll("\\n", " "));
                                        }
                                    }

                                }

                            } catch (Exception e) {

                            }
                            if (!TextUtils.isEmpty(builder.toString()) && builder.toString()
                                    .length() > 100) {
                                // Same cut as wx, done by replacing the builder: over 100
                                // characters keeps the first 98.
                                builder = new StringBuilder(builder.toString().substring(0, 98));
                            }
                            info.setShareChannel(105);
                            info.setTitle(title);
                            info.setText(builder.toString());
                            info.setDesc("");
                            // Without a cover, a fixed hosted image is shared instead.
                            if (TextUtils.isEmpty(mVideoCover)) {
                                info.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                info.setImage(mVideoCover);
                            }
                            info.setLink(CommonUtil.checkUrl("http://portal.example/m/topic/detail/" +
                                    mTopicDetailBean.getId() + AppConfig.QQ_TAG));
                            info.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        // qqzn sends the whole converted content without truncation, with the same
                        // image fallback.
                        case R.id.qqzn:
                            GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                            GuideWordsUtil.setBrowse(0);
                            mHasBrowse = true;
                            mShareType = 3;
                            if (!TextUtils.isEmpty(mTopicDetailBean.getTitle())) {
                                title = mTopicDetailBean.getTitle();
                            }
                            info.setShareChannel(106);
                            info.setTitle(title);
                            // Unlike the other channels, the full content is passed through
                            // fromHtml in one piece, with no line limit.
                            info.setText(CommonUtil.fromHtml(mTopicDetailBean.getContent()));
                            info.setDesc("");
                            if (TextUtils.isEmpty(mVideoCover)) {
                                info.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                info.setImage(mVideoCover);
                            }
                            info.setLink(CommonUtil.checkUrl("http://portal.example/m/topic/detail/" + mTopicDetailBean.getId() + AppConfig.QQP_TAG));
                            info.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                    }

                    // Every share attempt gets a fresh session id, which shareSuccess reuses
                    // later.
                    mShareSession = DeviceUtils.getShareSession();

                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 0, 1,mShareSession);
                    } else {
                        A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 0, 0,mShareSession);
                    }
                    // Hand-off: wb first checks that its app is installed, qqhy and qqzn go
                    // through shareQQ with this fragment as listener, and wx and wxp go to
                    // shareWx.
                    if (v.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), info.getText(), info.getShareThumb());
                    } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                        CommonUtil.shareQQ(getActivity(), info, VideoDynamicDetailFragment.this);
                    } else {
                        CommonUtil.shareWx(1, getActivity(), info);
                    }


                }
            }
        };


    }

    /**
     * Sliding comment list shown in mPopLayout. It keeps its own paging state and loading view,
     * loads pages of 15 comments, and mirrors like and collect actions into both its own bar and
     * the fragment's bar. showPopView creates a new instance on every open, so paging restarts at
     * offset 0.
     */
    public class CommentPopView extends LinearLayout {
        private RelativeLayout mLoadingView;
        private LottieAnimationView mLoadingAnim;

        private TextView commentTag;
        private TextView commentNum;
        private View mContent;
        private View cose;
        private RecyclerView recyclerView;
        private View reply;
        private View commentLayout;
        private TextView commentBottomNum;

        private View likeLayout;
        private View collectLayout;
        private ImageView icLike;
        private ImageView icCollect;
        private TextView likeNum;
        private TextView collectNum;
        private View mEmptyView;


        private TextView mNewest;
        private TextView mHottest;

        private Adapter mAdapter;
        public LinearLayoutManager mLinearLayoutManager;
        private Runnable mDateChangeRunnable;

        /**
         * mLimit is the page size. mOffset grows by it on each loadMore, giving offsets 0, 15, 30
         * and so on.
         */
        private int mLimit = 15;
        private int mOffset = 0;
        /**
         * mHasMore adds a load-more row at the end. mHasBlockFooter adds a block footer row after
         * an empty, blocked page.
         */
        private boolean mHasMore = true, mHasBlockFooter;
        /**
         * mSort is 2 for the newest tab and 1 for the hottest tab. mHadBlock keeps the last
         * non-zero blocked value of the current listing and sets the style of the last row.
         */
        private int mSort = 2, mHadBlock = 0;
        /**
         * Drives the Lottie loading animation; it is cancelled whenever the loader hides or the
         * panel detaches.
         */
        private ValueAnimator mValueAnimator;

        /**
         * Inflates the panel into itself, wires the list, and immediately loads the first page
         * through bindData.
         */
        public CommentPopView(Context context) {
            super(context);
            View view = LayoutInflater.from(context).inflate(R.layout.comment_pop_layout,
                    this);
            mLoadingView = view.findViewById(R.id.loading_view);
            mLoadingAnim = view.findViewById(R.id.animation_view);
            commentTag = view.findViewById(R.id.comment_num_tag);
            commentNum = view.findViewById(R.id.comment_view_num);
            mContent = view.findViewById(R.id.share_layout);
            cose = view.findViewById(R.id.close);
            recyclerView = view.findViewById(R.id.recyclerView);
            reply = view.findViewById(R.id.reply);
            commentLayout = view.findViewById(R.id.bottom_comment_layout);
            commentBottomNum = view.findViewById(R.id.bottom_comment_num);
            likeLayout = view.findViewById(R.id.bottom_like_layout);
            collectLayout = view.findViewById(R.id.bottom_collect_layout);
            icLike = view.findViewById(R.id.bottom_ic_like);
            icCollect = view.findViewById(R.id.bottom_ic_collect);
            likeNum = view.findViewById(R.id.bottom_like_num);
            collectNum = view.findViewById(R.id.bottom_collect_num);
            mEmptyView = view.findViewById(R.id.empty_view);

            mNewest = view.findViewById(R.id.newest);
            mHottest = view.findViewById(R.id.hottest);
            mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mAdapter = new Adapter(getActivity());
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setAdapter(mAdapter);
            CommonUtil.boldText(commentTag);
            bindData();
        }

        /**
         * Cancels a pending loading runnable and the loading animator when the panel is removed,
         * so neither touches detached views.
         */
        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (mHandler != null && mShowLoadingViewRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingViewRunnable);
            }
            if (mValueAnimator != null) {
                mValueAnimator.cancel();
            }
        }

        /**
         * Requests one page with childrenLimit 3 and the current sort. Failures are ignored.
         */
        private void loadTopicCommentList(final long offset, long limit) {
            int id = mTopicId;
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("offset", String.valueOf(offset));
            paramMap.put("limit", String.valueOf(limit));
            paramMap.put("childrenLimit", String.valueOf(3));
            paramMap.put("sort", String.valueOf(mSort));
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api" +
                    "/topic/" + id + "/comment/new/v2", paramMap, new ResultCallback<TopicCommentBean>() {
                @Override
                public void onResponse(final TopicCommentBean response) {
                    // A first page (offset 0) clears the block state before the response can set
                    // it again.
                    if (offset == 0) {
                        mHadBlock = 0;
                        mHasBlockFooter = false;
                    }
                    // Only a non-zero blocked value overwrites mHadBlock, so a later page
                    // reporting 0 keeps the earlier block marker.
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        int isBlock = response.getData().getBlocked();
                        if (isBlock != 0) {
                            mHadBlock = isBlock;
                        }
                        dataArrivedGame(isBlock, offset, response.getData().getList());
                    }

                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }

        /**
         * Restarts the list from offset 0 and syncs the panel's counters. It also sets every click
         * listener, replacing those from an earlier call. Without a post nothing happens.
         */
        public void bindData() {
            if (mTopicDetailBean != null) {
                // Calls the panel's own showLoadingView, so the loader appears only if data has
                // not arrived within 200 ms.
                showLoadingView(200);
                mOffset = 0;
                mHasMore = true;
                mAdapter.clearData();
                loadTopicCommentList(mOffset, mLimit);
                if (mTopicDetailBean.isLike()) {
                    likeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    likeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                }
                if (mTopicDetailBean.isFavorite()) {
                    collectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    collectNum.setText("已收藏");
                } else {
                    collectNum.setText("收藏");
                }
                likeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                commentNum.setText(CommonUtil.buildNum(mTopicDetailBean.getCommentCount()));
                if (mTopicDetailBean.getCommentCount() > 0) {
                    commentBottomNum.setText(CommonUtil.buildNum(mTopicDetailBean.getCommentCount()));
                } else {
                    commentBottomNum.setText("评论");
                }
                // Taps on the sheet are consumed here, so they do not reach the views behind it.
                mContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                icLike.setSelected(mTopicDetailBean.isLike());
                icCollect.setSelected(mTopicDetailBean.isFavorite());
                // Like from the panel. It uses the userLike overload without a game id and, on
                // success, updates both the panel bar and the fragment bar. The panel shows raw
                // counts, while the fragment bar uses buildNum.
                likeLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        if (mTopicDetailBean != null) {
                            final boolean isLike = !mTopicDetailBean.isLike();
                            UserLikeManager.getInstance().userLike("topic_detail",
                                    getActivity(), 1, isLike, mTopicId, new UserLikeManager
                                            .UserLikeManagerListener() {
                                        @Override
                                        public void success(String msg) {
                                            mLikeFailRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isLike) {
                                                        icLike.setSelected(true);
                                                        mTopicDetailBean.setLike(true);
                                                        mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() + 1);
                                                        likeNum.setTextColor(getResources().getColor
                                                                (R.color.main_theme_color));
                                                        likeNum.setText(String.valueOf(mTopicDetailBean.getLikeCount()));
                                                        mIcLike.setSelected(true);
                                                        mLikeNum.setTextColor(getResources().getColor
                                                                (R.color.main_theme_color));
                                                        mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                                                    } else {
                                                        icLike.setSelected(false);
                                                        mTopicDetailBean.setLike(false);
                                                        mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() - 1);
                                                        icLike.setSelected(false);
                                                        likeNum.setTextColor(getResources().getColor
                                                                (R.color.text_color_33));
                                                        likeNum.setText(String.valueOf(mTopicDetailBean.getLikeCount()));
                                                        mIcLike.setSelected(false);
                                                        mLikeNum.setTextColor(getResources().getColor
                                                                (R.color.color_white_ffffff));
                                                        mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                                                    }

                                                }
                                            };
                                            if (mHandler != null) {
                                                mHandler.post(mLikeFailRunnable);
                                            }


                                        }

                                        @Override
                                        public void fail(String msg) {
                                            ToastUtil.getInstance().toast(msg);
                                        }
                                    });
                        }
                    }
                });
                // Collect from the panel. The flag is captured before the request, and on success
                // the bean, both icons and both labels are set to match.
                collectLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        final boolean collect = !mTopicDetailBean.isFavorite();
                        UserCollectManager.getInstance().userCollect("topic_detail", getActivity(), 1, collect, mTopicId, new UserCollectManager
                                .UserFavoriteListener() {
                            @Override
                            public void success(String msg) {
                                mLikeFailRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded() && icCollect != null && collectNum != null) {
                                            if (!collect) {
                                                mTopicDetailBean.setFavoriteCount(mTopicDetailBean.getFavoriteCount() - 1);
                                                mTopicDetailBean.setFavorite(false);
                                                icCollect.setSelected(false);
                                                collectNum.setTextColor(getResources().getColor(R.color.text_color_33));
                                                mIcCollect.setSelected(false);
                                                mCollectNum.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                                                mCollectNum.setText("收藏");
                                                collectNum.setText("收藏");
                                            } else {
                                                mTopicDetailBean.setFavoriteCount(mTopicDetailBean.getFavoriteCount() + 1);
                                                mTopicDetailBean.setFavorite(true);
                                                icCollect.setSelected(true);
                                                collectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                                mIcCollect.setSelected(true);
                                                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                                mCollectNum.setText("已收藏");
                                                collectNum.setText("已收藏");
                                            }
                                        }
                                    }
                                };
                                if (mHandler != null) {
                                    mHandler.post(mLikeFailRunnable);
                                }
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        });
                    }
                });
                // Reply opens the same login-gated editor as the fragment's reply button.
                reply.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showEditView();
                    }
                });
                // The close button and the panel's comment button both fold the list.
                cose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disCommentPop();
                    }
                });
                commentLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disCommentPop();
                    }
                });
                // Switching tabs resets paging and the block footer, clears the rows and reloads
                // page one with the new sort.
                mNewest.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSort = 2;
                        mOffset = 0;
                        mHasMore = true;
                        mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                        mHottest.setTextColor(Color.parseColor("#999999"));
                        mHasBlockFooter = false;
                        mAdapter.clearData();
                        loadTopicCommentList(mOffset, mLimit);
                    }
                });
                // Hottest tab: the same reset with sort 1, and the highlight colours swapped.
                mHottest.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSort = 1;
                        mOffset = 0;
                        mHasMore = true;
                        mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                        mNewest.setTextColor(Color.parseColor("#999999"));
                        mHasBlockFooter = false;
                        mAdapter.clearData();
                        loadTopicCommentList(mOffset, mLimit);
                    }
                });
            }

        }

        /**
         * Applies a page of comments on mHandler and hides the loaders.
         */
        public void dataArrivedGame(final int isBlock, final long oldOffset, final List<TopicCommentBean.DataBean> data) {
            mDateChangeRunnable = new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                    disMissSwipeRefreshLayout();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                    // An empty page ends paging. An empty page with isBlock 1 shows the block
                    // footer instead.
                    if (data != null) {
                        if (data.size() == 0) {
                            mHasMore = false;
                        }
                        // The footer is cleared by any non-empty page, so it only follows a page
                        // that came back empty.
                        if (data.size() == 0 && isBlock == 1) {
                            mHasBlockFooter = true;
                        } else {
                            mHasBlockFooter = false;
                        }
                        mAdapter.addData(data);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.A();
                        }
                    }
                    // The empty view appears only when the adapter has no rows and the page was
                    // not blocked. For example, a first page of zero comments with isBlock 0
                    // leaves 0 rows and shows it.
                    if (mAdapter.getItemCount() == 0 && isBlock == 0) {
                        showEmptyView(true, 0);
                    } else {
                        showEmptyView(false, 0);
                    }
                }
            };
            if (mHandler != null) {
                mHandler.post(mDateChangeRunnable);
            }
        }

        /**
         * Removes a pending delayed loader, so a fast response never shows it, then hides any
         * loader already visible.
         */
        public void dismissLoadingView() {
            if (mHandler != null && mShowLoadingViewRunnable != null) {
                mHandler.removeCallbacks(mShowLoadingViewRunnable);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mValueAnimator != null) {
                            mValueAnimator.cancel();
                        }
                        mLoadingView.setVisibility(GONE);
                    } catch (Exception e) {

                    }
                }
            });
        }

        /**
         * Shows the loader after time ms. Each call replaces the stored runnable, so only the
         * latest one can be cancelled.
         */
        public void showLoadingView(int time) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        mLoadContainerView.setVisibility(View.VISIBLE);
                        if(mLoadingView != null && mLoadingAnim != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                            if (mValueAnimator != null) {
                                mValueAnimator.cancel();
                            }
                            // The Lottie progress is driven by an endlessly repeating
                            // ValueAnimator whose cycle lasts one animation duration.
                            mValueAnimator = ValueAnimator.ofFloat(0, 1);
                            mValueAnimator.setDuration(mLoadingAnim.getDuration());
                            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (mLoadingAnim != null) {
                                        mLoadingAnim.setProgress(culProgress(0, 1, (float) animation.getAnimatedValue()));
                                    }
                                }
                            });
                            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            mValueAnimator.start();
                        }
                    } catch (Exception e) {

                    }
                }
            };
            if(mHandler != null) {
                mHandler.postDelayed(mShowLoadingViewRunnable, time);
            }
        }

        /**
         * Posted to mHandler, so callers need not be on the UI thread.
         */
        public void showEmptyView(final boolean show, final int minHeight) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (show) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

        /**
         * Row layout: comment items first, then a load-more row while mHasMore or a block footer;
         * there is never a header.
         */
        public class Adapter extends BasePageRecyclerViewAdapter<TopicCommentBean.DataBean> {

            public Adapter(Context context) {
                super(context);
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return mHasBlockFooter;
            }

            @Override
            public boolean hasMore() {
                return mHasMore;
            }

            /**
             * Type 1 is a comment, 2 the load-more row and 3 the block footer. For example, 15
             * comments with more to load gives 16 rows: positions 0 to 14 are type 1 and position
             * 15 is type 2.
             */
            @Override
            public int getItemViewType(int position) {

                if (position == 0) {
                    if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                        return 3;
                    } else if (hasMore() && mAdapterData != null && mAdapterData.size() == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                } else if (position == getItemCount() - 1) {
                    // On the last row, load-more wins over the footer; when neither is set, the
                    // row falls through to type 1.
                    if (hasMore()) {
                        return 2;
                    } else if (hasFooter()) {
                        return 3;
                    }
                }
                return 1;
            }

            /**
             * View types follow getItemViewType; any unknown type falls back to a comment item.
             */
            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup
                                                                     parent,
                                                             int
                                                                     viewType) {
                switch (viewType) {
                    case 1:
                        View view1 = new TopicCommentItemView(getContext(), true);
                        return new ItemViewHolder(view1);
                    case 2:
                        View loadMoreView = mInflater.inflate(R.layout
                                        .bottom_loading_more_layout, parent,
                                false);
                        return new LoadMoreViewHolder(loadMoreView);
                    case 3:
                        View footerView = mInflater.inflate(R.layout
                                        .bottom_block_fooder_layout, parent,
                                false);
                        return new FooterViewHolder(footerView);
                    default:
                        View view = new TopicCommentItemView(getContext(), true);
                        ItemViewHolder holder = new ItemViewHolder(view);
                        return holder;
                }
            }

            /**
             * Comments plus one row each for the footer and the load-more row, when present.
             */
            @Override
            public int getItemCount() {
                int headerSize = hasHeader() ? 1 : 0;
                int footerSize = hasFooter() ? 1 : 0;
                int loadMoreSize = hasMore() ? 1 : 0;
                return loadMoreSize + mAdapterData.size() + headerSize + footerSize;
            }

            /**
             * Moves to the next page, e.g. offset 15 becomes 30, and fetches it with the current
             * sort.
             */
            @Override
            public void loadMore() {
                mOffset += mLimit;
                loadTopicCommentList(mOffset, mLimit);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                // Comments are indexed by raw position because there is no header row.
                if (holder instanceof ItemViewHolder) {
                    final TopicCommentBean.DataBean data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row below at least one comment requests the next page,
                    // so scrolling to the end loads more.
                    if (mAdapterData.size() > 0) {
                        loadMore();
                    }
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }

            }

            /**
             * Block footer with two states, type_0 and type_1.
             */
            public class FooterViewHolder extends BaseRecyclerViewHolder {
                public View mType1;
                public View mType2;

                public FooterViewHolder(View view) {
                    super(view);
                    if(view != null) {
                        mType1 = view.findViewById(R.id.type_0);
                        mType2 = view.findViewById(R.id.type_1);
                    }
                }

                /**
                 * Shows type_0 first. A tap switches to type_1, turns paging back on and loads the
                 * next offset, e.g. 30 becomes 45.
                 */
                public void bindView() {
                    if(mType1 != null) {
                        mType1.setVisibility(View.VISIBLE);
                        mType2.setVisibility(View.GONE);
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mType1.setVisibility(View.GONE);
                                mType2.setVisibility(View.VISIBLE);
                                mHasMore = true;
                                mHasBlockFooter = false;
                                loadMore();
                            }
                        });
                    }
                }
            }


        }

        public class ItemViewHolder extends BaseRecyclerViewHolder {
            public ItemViewHolder(View view) {
                super(view);
            }

            /**
             * Binds one comment with the post's comment count and the source game id, 0 without
             * mFromPageInfo.
             */
            public void bindView(TopicCommentBean.DataBean data, int position) {
                if (mTopicDetailBean != null) {
                    mHasCommentNum = mTopicDetailBean.getCommentCount();
                }
                int from = 0;
                if (mFromPageInfo != null) {
                    from = mFromPageInfo.getGameId();
                }
                ((TopicCommentItemView) mView).bindView(data, position, mHasCommentNum,
                        null, from);
                if (mAdapter != null) {
                    // Only the row at the last adapter position gets a bottom marker: type 4 when
                    // the listing was blocked, otherwise 1. It therefore applies only when no
                    // load-more row or footer follows.
                    if (mAdapter.getItemCount() - 1 == position) {
                        int type = 1;
                        if (mHadBlock == 1) {
                            type = 4;
                        }
                        ((TopicCommentItemView) mView).showListBottom(type, null);
                    } else {
                        ((TopicCommentItemView) mView).showListBottom(0, null);
                    }
                } else {
                    ((TopicCommentItemView) mView).showListBottom(0, null);
                }
                ((TopicCommentItemView) mView).setPageParamBean(mXParentPageParamBean);

            }
        }

        public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
            public LoadMoreViewHolder(View view) {
                super(view);
            }

        }

    }

    /**
     * Toggles the comment panel. On first use it sets the panel's top padding to the container
     * height minus CommonUtil.sp2px(getActivity(), 478). For example, a 2000 px container with a
     * 1434 px result gives 566. A container height of 0 leaves it 0, so the next call computes it
     * again.
     */
    public void showPopView() {
        try {
            if(mCommentListPop == 0 && mContainer != null) {
                int rootHeight = mContainer.getHeight();
                mCommentListPop = rootHeight;
                if (mCommentListPop != 0) {
                    mCommentListPop = rootHeight - CommonUtil.sp2px(getActivity(), 478);
                }
            }
            if (mPopUpCommentListStatus == 1) {
                mPopUpCommentListStatus = 0;
                ObjectAnimator alphaAnimator =
                        ObjectAnimator.ofFloat(mPopLayout, "alpha", 1f, 0f).setDuration(300);
                ObjectAnimator move = ObjectAnimator.ofFloat(mPopLayout, "translationY", 0F, mVideoLayout
                        .getHeight()).setDuration(300);
                // The panel is emptied and hidden whether the slide ends or is cancelled, so the
                // next open starts from an empty layout.
                move.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            if (mPopLayout != null) {
                                mPopLayout.removeAllViews();
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        try {
                            if (mPopLayout != null) {
                                mPopLayout.removeAllViews();
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Closing fades the panel and slides it down by the video layout's height, both
                // over 300 ms.
                AnimatorSet set = new AnimatorSet();
                set.playTogether(alphaAnimator, move);
                set.start();
                PopDirListView.setBackgroundAlphaAnimation(maskView, false);
                // Hides the dimming mask and the panel once the 300 ms animation is over.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (maskView != null) {
                                maskView.setVisibility(View.GONE);
                                mPopLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 300);
                EventBus.getDefault().post(new CommentEditViewShowEvent(1, false));
            } else {
                // The padding computed above places the panel's top edge.
                mPopLayout.setPadding(0, mCommentListPop, 0, 0);
                mPopUpCommentListStatus = 1;
                // A new panel on every open, also stored in mPopupView so the bind runnable can
                // reload it.
                mPopupView = new CommentPopView(getContext());
                mPopLayout.removeAllViews();
                mPopLayout.addView(mPopupView);
                mPopLayout.setAlpha(1.0f);
                mPopLayout.setVisibility(View.VISIBLE);
                // The mask is hidden first and shown 10 ms later, after the background alpha
                // animation has started.
                if(maskView != null) {
                    maskView.setVisibility(View.GONE);
                }
                ObjectAnimator alphaAnimator =
                        ObjectAnimator.ofFloat(mPopLayout, "alpha", 0f, 1.0f).setDuration(300);
                // Opening slides up from the video layout's height to 0 while fading in, both over
                // 300 ms.
                ObjectAnimator move = ObjectAnimator.ofFloat(mPopLayout, "translationY", mVideoLayout
                        .getHeight(), 0F).setDuration(300);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(alphaAnimator, move);
                set.start();
                PopDirListView.setBackgroundAlphaAnimation(maskView, true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(maskView != null) {
                                maskView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 10);
                EventBus.getDefault().post(new CommentEditViewShowEvent(1, true));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the panel by toggling it; every caller runs only while the panel is open.
     */
    private void disCommentPop() {
        showPopView();
    }

    /**
     * mCommentListPop caches the panel's top padding once the container has a height. showEditView
     * and disMissEditView shift it by the status bar height.
     */
    private CommentPopView mPopupView;
    private int mCommentListPop;

    /**
     * Opens the comment editor. Taps within 300 ms of the last are dropped, both tips are hidden,
     * and a missing network stops it with a toast.
     */
    private void showEditView() {
        if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 300) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();
        mLeftIconText.setVisibility(View.GONE);
        mRightIconText.setVisibility(View.GONE);
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Setup runs only after login or after CommonUtil.canSpeech lets it through, so the
        // counters change only when the editor opens.
        Runnable show = new Runnable() {
            @Override
            public void run() {
                GuideWordsUtil.setComment(GuideWordsUtil.getComment() + 1);
                GuideWordsUtil.setBrowse(0);
                mHasBrowse = true;
                if(mXParentPageParamBean == null) {
                    mXParentPageParamBean = new PageParamBean();
                }
                // The editor fills the container, and a tap on its root view closes it.
                mCommentEditView = mInflater.inflate(R.layout.comment_edit_view_layout, null, false);
                RelativeLayout.LayoutParams params = new
                        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                Activity activity = getActivity();
                if (activity != null) {
                    // Collapses the status bar spacer; disMissEditView restores it after 300 ms.
                    if (mStatusBar != null) {
                        ViewGroup.LayoutParams viewParams = mStatusBar.getLayoutParams();
                        viewParams.height = 0;
                        mStatusBar.setLayoutParams(viewParams);
                    }
                    if (mVideoLayout != null) {
                        // A negative top padding pulls the video up by the status bar height,
                        // matching the collapsed spacer.
                        mVideoLayout.setPadding(0, -CommonUtil.getStatusBarHeight(getActivity()), 0, 0);
                    }
                    if(mPopLayout != null) {
                        // The panel moves up by the same amount, so an open comment list stays
                        // aligned.
                        mPopLayout.setPadding(0, mCommentListPop -
                                CommonUtil.getStatusBarHeight(getActivity()), 0, 0);
                    }
                    ImmersionBar.with(activity).statusBarColor("#000000").init();
                    ImmersionBar.with(activity).statusBarColor("#000000").statusBarDarkFont(false, 1.0f).init();
                }

                mCommentEditView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disMissEditView();
                    }
                });
                // INVISIBLE rather than GONE keeps the layout in place while the editor covers it.
                mInfoView.setVisibility(View.INVISIBLE);
                int gameId = 0;
                if (mFromPageInfo != null) {
                    gameId = mFromPageInfo.getGameId();
                }
                // The editor saves its draft under mCommentEditKeyName and sends the source game
                // id along with the comment.
                mCommentEditViewUtil = new CommentEditViewUtil(getActivity(), -1,
                        mTopicId, -1, mCommentEditKeyName, gameId, mXParentPageParamBean,
                        mCommentEditView, 0);
                mContainer.addView(mCommentEditView, params);
                EventBus.getDefault().post(new CommentEditViewShowEvent(1, true));

            }
        };
        // A logged-out user goes through login first, and the editor opens afterwards through the
        // same runnable.
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(getActivity(), show);
        } else {

            CommonUtil.canSpeech(getActivity(), show);

        }
    }

    /**
     * Follow button state: hidden on the viewer's own post. Otherwise it shows a grey followed
     * style when isAuthorFocus is 1, and the pink focus style for any other value.
     */
    private void changeStatus(final TopicDetailBean.DataBean userBean, final TextView attention) {
        if (userBean != null && attention != null && isAdded() && mTopicDetailBean != null) {
            if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mTopicDetailBean
                    .getAuthorId()) {
                attention.setVisibility(View.GONE);
            } else {
                attention.setVisibility(View.VISIBLE);
                if (userBean.getIsAuthorFocus() == 1) {
                    attention.setBackgroundResource(R.drawable.bg_cc_50);
                    attention.setTextColor(Color.parseColor("#CCCCCC"));
                    attention.setText("已关注");
                } else {
                    CommonUtil.setGradientBackground(attention, getActivity(), 12, "#FFF3F9");
                    attention.setTextColor(Color.parseColor("#FF7CC0"));
                    attention.setText(getString(R.string.focus));
                }
            }
        }
    }

    private View.OnClickListener mShareListener;

    /**
     * Opens the share and action sheet. canModify and isInvalid come from the fresh post, where
     * isInvalid means deleted or failing review. CommonUtil.setBackgroundAlpha is called with 0.3
     * while the sheet shows.
     */
    private void showMore(TopicDetailBean.DataBean data) {
        int canModify = 0;
        if (data != null && data.isCanModify()) {
            canModify = 1;
        }
        // Same two conditions that make the bind runnable show its warning bar.
        boolean isInvalid = false;
        if (data != null && (data.getIsDelete() == 1 || data.getReviewStatus() == -1)) {
            isInvalid = true;
        }
        int canAddEssential = 0;
        int isEssential = 0;
        int canTop = 0;
        int isTop = 0;
        int isNoSee = 0;
        int isBlock = 0;
        int gameId = 0;
        int canRemoveFrom = 0;
        // Moderation flags, the game id and the removal permission come from mFromPageInfo only
        // when it describes this topic; otherwise all stay 0.
        if (mFromPageInfo != null && mTopicId == mFromPageInfo.getTopicId()) {
            canAddEssential = mFromPageInfo.getCanAddEssential();
            isEssential = mFromPageInfo.getIsEssential();
            canTop = mFromPageInfo.getCanTop();
            isTop = mFromPageInfo.getIsTop();
            isNoSee = mFromPageInfo.getIsNoSee();
            isBlock = mFromPageInfo.getIsBlock();
            canRemoveFrom = mCanRemoveFrom;
            gameId = mFromPageInfo.getGameId();
        }
        int authorId = 0;
        if (data != null) {
            authorId = data.getAuthorId();
        }
        // mFromGameId is passed as is, so the sheet receives -1 when setFromGameId was never
        // called.
        TopicShareView view = new TopicShareView(getContext(), mShareListener, canModify,
                isInvalid, canRemoveFrom, canAddEssential, isEssential, mTopicId, canTop, isTop, isNoSee,
                isBlock, gameId, authorId, mFromGameId, data);
        // The sheet is stored in mSharePopView, which the action methods below dismiss.
        mSharePopView = CommonUtil.getSharePopupView(getActivity(), view);
        if (mSharePopView != null) {
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Fetches the source game's detail with staff info. Only a response with data replaces
     * mGameDetail, and failures are ignored.
     */
    private void loadGameDetail() {
        if (mFromGameId == 0) {
            return;
        }
        StringBuilder url = new StringBuilder("http://portal.example").
                append("/avg-portal-api/game").
                append("/").
                append(mFromGameId).
                append("/detail");

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("showStaff", String.valueOf(1));
        // In teen mode the teen flag is added as well.
        if (AVG.sTeenStatus > 0) {
            paramMap.put("isTeenMode", "1");
            paramMap.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), paramMap, new ResultCallback<GameDetailBean>() {
            @Override
            public void onResponse(final GameDetailBean response) {
                if (response != null && response.getData() != null) {
                    mGameDetail = response;
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Stores the source game id in the static AddThemeFragment.mReEditGameId, 0 without
     * mFromPageInfo, before opening the video editor with the current post.
     */
    private void doEdit() {
        AddThemeFragment.mReEditGameId = 0;
        if (mFromPageInfo != null) {
            AddThemeFragment.mReEditGameId = mFromPageInfo.getGameId();
        }
        A13FragmentManager.getInstance().startActivity(getActivity(), new
                AddVideoFragment(mTopicDetailBean).setFromPageParamInfo(mXParentPageParamBean));
        mSharePopView.dismiss();
    }

    /**
     * Dispatches a sheet action on its id_click_tag: 1 copyLink, 2 doReport, 3 doEdit, 4
     * deleteTopic, 5 removeTopic, 6 essential toggle, 7 supperDelete, 8 toTop, 9 noSee, 10
     * supperBlock, 11 supperEditTopic.
     */
    private void itemClick(View v) {
        switch ((Integer) v.getTag(R.id.id_click_tag)) {
            case 2:
                doReport();
                break;
            case 4:
                deleteTopic();
                break;
            case 1:
                copyLink();
                break;
            case 3:
                doEdit();
                break;
            case 5:
                removeTopic();
                break;
            case 6:
                // The essential flag toggles as (current + 1) % 2, so 0 becomes 1 and 1 becomes 0.
                // It is sent only when the page info allows it, but the sheet closes either way.
                if (mFromPageInfo != null && mFromPageInfo.getCanAddEssential() == 1) {
                    UserLikeManager.getInstance().topicEssential(getActivity(), mFromPageInfo
                            .getGameId(), mTopicId, (mFromPageInfo.getIsEssential() + 1) % 2);
                }
                mSharePopView.dismiss();
                break;
            case 7:
                supperDelete();
                break;
            case 10:
                supperBlock();
                break;
            case 9:
                // noSee needs a logged-in user, so a logged-out user runs it only after login.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        noSee();
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
            case 8:
                toTop();
                break;
            case 11:
                supperEditTopic();
                if (mSharePopView != null && mSharePopView.isShowing()) {
                    mSharePopView.dismiss();
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then removes the post from mRemoveFromId. Success posts
     * RemoveTopicEvent and closes the page.
     */
    private void removeTopic() {
        mRemoveDialog = new AlertDialog.Builder(getContext())
                .setTitle("移除动态")
                .setMessage("确定将此动态从作品下移除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserDeleteManager.getInstance().remove(getActivity(), mTopicId, mRemoveFromId, new
                                UserDeleteManager.UserDeleteListener() {
                                    @Override
                                    public void success(String msg) {
                                        ToastUtil.getInstance().toast("移除成功");
                                        EventBus.getDefault().post(new RemoveTopicEvent(mTopicId));
                                        A13FragmentManager.getInstance().popTopFragment(getActivity
                                                ());
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        ToastUtil.getInstance().toast(msg);
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // The dialog is only dismissed through its buttons, not by touching outside.
        mRemoveDialog.setCanceledOnTouchOutside(false);
        mRemoveDialog.show();
        // Button and message colours are set after show(), because the dialog's button and message
        // views exist only once it has been shown.
        try {
            Button confirm = mRemoveDialog.findViewById(android.R.id.button1);
            Button cancel = mRemoveDialog.findViewById(android.R.id.button2);
            TextView showMessage = mRemoveDialog.findViewById(android.R.id.message);
            int color = Color.parseColor("#FF7CC0");
            int colorGray = Color.parseColor("#999999");
            confirm.setTextColor(color);
            cancel.setTextColor(colorGray);
            showMessage.setTextColor(colorGray);
        } catch (Exception e) {

        }
        mSharePopView.dismiss();
    }

    /**
     * Opens a topic report with the post's content, tagged with the source game when mFromPageInfo
     * exists.
     */
    private void doReport() {
        ReportFragment reportFragment = new ReportFragment(ReportFragment.TOPIC,
                mTopicId, mTopicDetailBean.getContent());
        // The elevated form (extra true) is used when mGameDetail marks the viewer as a super
        // assistant or as the game's author. Without mGameDetail, the plain form is used.
        if (mGameDetail != null && mGameDetail.getData() != null && (mGameDetail
                .getData().getIsSuperAssistant() == 1 || (AppConfig.sUserBean != null &&
                mGameDetail.getData().getAuthorId() == AppConfig.sUserBean.getId()))) {
            reportFragment = new ReportFragment(ReportFragment.TOPIC, mTopicId,
                    mTopicDetailBean.getContent(), true);
        }
        if (mFromPageInfo != null) {
            reportFragment.setFromGameId(mFromPageInfo.getGameId());
        }
        A13FragmentManager.getInstance().startActivity(getContext(), reportFragment);
        mSharePopView.dismiss();
    }

    /**
     * Lets the sheet's TopicShareView carry out the top action, then closes the sheet.
     */
    private void toTop() {
        TopicShareView topicShareView = (TopicShareView) mSharePopView.getContentView();
        topicShareView.toTop();
        mSharePopView.dismiss();
    }

    /**
     * After 200 ms, aligns the like hint with the like icon. rightMargin is A13LogManager.mWidth
     * minus the icon's x minus CommonUtil.sp2px(getActivity(), 46); for example, 1080 - 900 - 138
     * gives 42.
     */
    private void getLikeTips() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int[] location = new int[2];
                    mIcLike.getLocationInWindow(location);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLeftIconText
                            .getLayoutParams();
                    params.rightMargin = A13LogManager.mWidth - location[0] -
                            CommonUtil.sp2px(getActivity(), 46);
                    mLeftIconText.setLayoutParams(params);
                    // Positioning happens even when the hint is already visible, so it follows the
                    // icon after a relayout.
                    if (mLeftIconText.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // The hint shows, and the browse counter resets, only once that counter
                    // reaches 9.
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
     * Only the first like in this fragment adds to the like counter, resets the browse counter and
     * marks the visit as interactive.
     */
    private void likeClick() {
        if (!mHadLike) {
            GuideWordsUtil.setLike(GuideWordsUtil.getLike() + 1);
            GuideWordsUtil.setBrowse(0);
            mHasBrowse = true;
        }
        mHadLike = true;
    }

    /**
     * Closes the editor: hides the keyboard and emoji list, then removes and destroys the editor.
     * Any failure, such as no editor being open, is swallowed before the delayed steps are
     * scheduled.
     */
    private void disMissEditView() {
        try {
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            mCommentEditViewUtil = null;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mInfoView != null && isAdded()) {
                        mInfoView.setVisibility(View.VISIBLE);
                    }
                }
            }, 150);
            // After 200 ms the player is reset, but only when its controls and the info panel are
            // both showing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mVideo.getBottomContainerVisible()) {
                            if(mInfoView.getVisibility() == View.VISIBLE) {
                                mVideo.reset();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }, 200);
            // After 300 ms it restores the spacer, paddings and bar colours that showEditView
            // changed.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        if (mStatusBar != null) {
                            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
                            params.height = CommonUtil.getStatusBarHeight(getActivity());
                            mStatusBar.setLayoutParams(params);
                        }
                        if (mVideoLayout != null) {
                            mVideoLayout.setPadding(0, 0, 0, 0);
                        }
                        if (mPopLayout != null) {
                            mPopLayout.setPadding(0, mCommentListPop, 0, 0);
                        }
                        ImmersionBar.with(activity).statusBarColor("#000000").init();
                        ImmersionBar.with(activity).statusBarDarkFont(false, 1.0f).init();
                        // The editor-hidden event is posted only while the comment panel is
                        // closed. An open panel has already posted its own shown event and keeps
                        // that state.
                        if(mPopUpCommentListStatus == 0) {
                            EventBus.getDefault().post(new CommentEditViewShowEvent(1, false));
                        }
                    }
                }
            }, 300);
        } catch (Exception e) {
        }
    }

    /**
     * Copies the post's web link, passed through CommonUtil.checkUrl, to the clipboard and closes
     * the sheet.
     */
    private void copyLink() {
        ClipboardManager clipboardManager = (ClipboardManager)
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(CommonUtil.checkUrl("http://portal.example/topic/detail/" +
                mTopicId));
        ToastUtil.getInstance().toast("复制成功");
        mSharePopView.dismiss();
    }

    /**
     * Asks for confirmation, then deletes the post with UserDeleteManager.delete type 1. Success
     * posts DeleteDynamicEvent with the same comma-prefixed game id list as supperDelete, then
     * closes the page.
     */
    private void deleteTopic() {
        mMakeSureDialog = new MakeSureDialog(getContext(),
                "是否删除该条动态",
                new MakeSureDialog.Listener() {
                    @Override
                    public void ok() {
                        UserDeleteManager.getInstance().delete(getActivity(), 1, mTopicId, 0, new
                                UserDeleteManager.UserDeleteListener() {
                                    @Override
                                    public void success(String msg) {
                                        if (mTopicDetailBean != null) {
                                            String gameIds = "";
                                            if (mTopicDetailBean.getThemes() != null) {
                                                for (ThemeTopicBean.DataBean theme : mTopicDetailBean.getThemes()) {
                                                    if (theme != null && theme.getGameId() > 0) {
                                                        gameIds = gameIds + "," + theme.getGameId();
                                                    }
                                                }
                                            }
                                            EventBus.getDefault().post(new DeleteDynamicEvent(gameIds));
                                        }
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                        ToastUtil.getInstance().toast("删除成功");
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        ToastUtil.getInstance().toast(msg);
                                    }
                                });
                    }

                    @Override
                    public void cancel() {

                    }
                });
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
        mSharePopView.dismiss();
    }


    /**
     * Must be set before onViewCreated, where loadGameDetail reads it; 0 turns the game lookup
     * off.
     */
    public void setFromGameId(int gameId) {
        mFromGameId = gameId;
    }

    /**
     * Overrides the constructor's canRemoveFrom; showMore reads it when the sheet opens.
     */
    public void setCanRemoveFrom(int canRemoveFrom) {
        mCanRemoveFrom = canRemoveFrom;
    }

    /**
     * A completed Tencent share is logged like a returning wx share; the 500 ms guard in
     * shareSuccess prevents a double log.
     */
    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    /**
     * Errors, cancellations and warnings from the share SDK are ignored.
     */
    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onWarning(int i) {

    }
}
