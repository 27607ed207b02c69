/*
 * Shows the lower part of a game detail page as one vertical list: a header row, an optional
 * comment row, an optional topic row, then recommended games two per row. loadData(bean, 0) clears
 * six load flags and starts the loaders. Each loader stores its result in a fragment field, sets
 * its flag and calls bindCommentsAndTopics. That method posts mBindViewRunnable only once all six
 * flags are set, and the runnable refreshes the Adapter, whose holders read the fragment's shared
 * lists and beans. Scroll callbacks report exposure for topics and recommended games, and EventBus
 * events registered in onViewCreated reload single sections.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import org.greenrobot.eventbus.EventBus;
import butterknife.BindView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.bean.GameActorListBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameLimitMainPersonBean;
import com.netease.avg.a13.bean.GameMainPersonBean;
import com.netease.avg.a13.bean.GameRecommendGameBean;
import com.netease.avg.a13.bean.GameVoteListBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.dialog.ActorRoleInfoDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.VoteBannerLayout;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.event.GameDetailDataEvent;
import com.netease.avg.a13.event.GameDetailmainPersonDataEvent;
import java.util.HashMap;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import avg.cache.PlayerCache;
import org.greenrobot.eventbus.Subscribe;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.NovelPayOrderBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PayActorSuccessEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.event.SendGiftGameEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.avg3dgame.Avg3DGameDetailFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.sdk.bean.ActorPayParams;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.sdk.bean.FromPageInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.ExpandTextViewNew;
import com.netease.avg.a13.fragment.avatarmall.ActorRuleTipsDialog;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.GameDetailHelper;
import android.os.Build;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.role.RoleCardFlutterFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.PopupWindow;
import com.netease.avg.a13.bean.GameMainPersonBeanV2;
import com.netease.avg.a13.bean.RedeemGiftTeamIdBean;
import com.netease.avg.a13.bean.TeamChatCheckBean;
import com.netease.avg.a13.common.view.TeamChatCheckListView;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.role.RoleCardPoolFragment;
import com.netease.avg.a13.fragment.teamChat.TeamChatFlutterFragment;
import com.netease.avg.a13.fragment.usercenter.ThemeGameListFragment;
import java.util.Map;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.TypedValue;
import com.netease.avg.a13.common.dialog.GameExchangeCardGiftDialog;
import com.netease.avg.a13.common.dialog.GameExchangeShowGiftDialog;
import android.graphics.Paint;
import com.netease.avg.a13.common.dialog.TipsDialog;
import com.netease.avg.a13.common.view.A13VideoPlayViewSmall;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import java.io.File;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import java.lang.reflect.Field;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.fragment.person.AuthorInfoFragment;


/**
 * Extends BaseRecyclerViewFragment and implements HeaderScrollHelper.ScrollableContainer.
 * getScrollableView returns mRecyclerView so the header-scroll helper can tell when this list is
 * scrolled. Most state sits in fragment fields that the inner holders read at bind time, so a row
 * bound before its data arrives shows whatever those fields held then. The fields are refreshed by
 * the loaders and by the next full adapter refresh.
 */
public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements
        HeaderScrollHelper.ScrollableContainer {
    /**
     * Handler created in initRecyclerView and null until then. bindCommentsAndTopics, the deferred
     * main-role renders, the voice-button taps and the vote, actor and limited-role callbacks all
     * post through it.
     */
    private Handler mHandler;
    /**
     * Inflater built from the activity in initRecyclerView. Every row builder and holder in this
     * fragment inflates with it, so no row or card can be created before initRecyclerView has run.
     */
    private LayoutInflater mInflater;

    /**
     * Game bean passed to loadData. getItemCount returns 0 while it is null. getItemViewType and
     * the row-offset count in onBindViewHolder read its excellent-comment and essential-topic
     * counts to decide which optional rows exist.
     */
    private GameDetailBean.DataBean mGameDetailBean;
    @BindView(R.id.main)
    public View mMainView;
    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;

    /**
     * Voice-actor data stored by loadActorGuests. getFinished feeds the cast strip and getOnline
     * feeds the list strip. The header's actor tab reads both sizes to decide which strip and
     * whether the chooser row are shown.
     */
    private GameActorListBean.Data mGameActorData;

    /**
     * These header views are found by HeaderViewHolder's constructor but kept on the fragment, so
     * loadActorGuests and the tab listeners can reach them. They stay null until a header row has
     * been created, and a newer header holder overwrites them.
     */
    public HorizontalScrollView mActorCast;
    public LinearLayout mActorCastLineanerView;
    public TextView mActorCastText;
    public HorizontalScrollView mActorList;
    public LinearLayout mActorListLineanerView;
    public TextView mActorListText;
    public HorizontalScrollView mRoleList;
    public View mMainPersonLayout;
    public ImageView mMainPersonTag;
    public TextView mMainPersonTitle;
    public LinearLayout mMainPersonView;
    public TextView mMainActorTitle;
    public ImageView mMainActorTip;
    public LinearLayout mActorChooseLayout;
    /**
     * Guard for HeaderViewHolder.bindView. bindView sets it and returns early while it is true;
     * mBindViewRunnable clears it. As a result the header rebinds after a full data load, not on
     * every notifyDataSetChanged triggered by events.
     */
    public boolean mHadBind;

    /**
     * Main-role data from loadMainPersons: first from the cache, then replaced by a network
     * response that carries a list. HeaderViewHolder.bindView passes it to bindMainPerson and
     * counts its entries to decide whether the role tab is shown.
     */
    private GameMainPersonBean.DataBean mGameMainPersonBean;

    /**
     * The outer list adapter created in initRecyclerView. Several event handlers call
     * notifyDataSetChanged on it inside try blocks, so a call that arrives before initRecyclerView
     * fails quietly.
     */
    private Adapter mAdapter;
    /**
     * Set to the header's video container when the header binds. The list's scroll listener
     * compares its window position with the list's own position to stop a playing preview once it
     * has scrolled far enough away.
     */
    private View mBaseVideoParent;
    /**
     * Runnable built in initRecyclerView that refreshes the whole adapter. bindCommentsAndTopics
     * removes a pending copy before posting it again, so loaders that finish close together cause
     * a single refresh.
     */
    private Runnable mBindViewRunnable;
    public LinearLayout mCollectBackLayout;
    public LinearLayout mCollectMainPersonView;
    public HorizontalScrollView mCollectRoleList;
    public ImageView mCollectSwitchImg;
    /**
     * Overlay views added to the parent's full-screen container by HeaderViewHolder.resetVideo
     * when a full-screen video ends. Tapping the cover removes both and sets them back to null.
     */
    private ImageView mFullRePlayView;
    private ImageView mFullVideoCover;
    /**
     * Built anew each time the preview cover is tapped. doBack and resetVideo ask it whether the
     * video is full screen.
     */
    private GSYVideoHelper mGSYVideoHelper;
    /**
     * Card-box data, null when the game has no boxes or before loading. The header's box strip,
     * BoxItemAdapter (which picks the large layout when there is exactly one box) and bindCard
     * (which picks the card size) read it.
     */
    private GameBoxBean.DataBean mGameBoxBean;
    /**
     * Whole limited-role response stored by loadLimitMainPersons. The header shows the collection
     * switch only when its data list is non-empty, and bindCollectMainPerson builds the collection
     * strip from it.
     */
    private GameLimitMainPersonBean mGameLimitMainPersonBean;
    /**
     * Copy of the parent page parameters made in bindCommentsAndTopics with the recommend board,
     * ad and photo names set. Recommend clicks and the recommend exposure report carry it, so it
     * is null until the first complete load.
     */
    private PageParamBean mGameRecommendPageParamBean;
    /**
     * Sort value that produced the current topic list: 4, 1 or another value. TopicItemHolder uses
     * it for the title and to choose the type code passed to showMore.
     */
    private int mGameTopicsType;
    /**
     * Set by reportGameRecommend so the recommend block is reported once. onResume and scrollTop
     * clear it, which lets the next check report again.
     */
    private boolean mHadShowGameRecommend;
    /**
     * Not read or written by the code shown.
     */
    private long mLastTime;

    /**
     * One AnimationDrawable shared by every voice button in both role strips. Starting it on one
     * button moves the animation there, and ViewHandler stops it when playback messages arrive.
     */
    private AnimationDrawable mPlayAnim;
    /**
     * URL of the first preview video. resetVideo loads its frame as the full-screen cover image.
     */
    private String mVideoPlayUrl;

  /**
   * True from the tap that starts a preview until resetVideo releases the player. The scroll
   * listener and resetVideo act only while it is true, so a second resetVideo call is a no-op.
   */
  private boolean mVideoPlaying;
    /**
     * Handler created in onViewCreated and handed to A13AudioPlayManager.getInstance when a voice
     * line plays or pauses. It holds the fragment only through a weak reference.
     */
    private ViewHandler mViewHandler;
    /**
     * Vote banner found in the header. loadGameVotingDetails shows or hides it and skips the
     * update when no header has been created yet.
     */
    public VoteBannerLayout mVoteBannerLayouyt;
    /**
     * Last vote list received. A response without a list leaves the previous value, so the banner
     * can show an older list after such a response.
     */
    private List<GameVoteListBean.DataBean> mVoteList;
    /**
     * Offset sent with comment, bulletin and topic requests. It stays 0, so every request fetches
     * the first page. mLimit caps excellent and latest comments at 5, while bulletins ask for 1
     * and topics for 6.
     */
    private int mOffset = 0;
    private int mLimit = 5;
    /**
     * Result lists written from network callbacks and worker threads and read by the holders.
     * Collections.synchronizedList makes each single add, clear, remove or size call synchronized.
     */
    private List<GameCommentBean.DataBean> mGameComments = Collections.synchronizedList(new ArrayList<>());
    private List<GameCommentBean.DataBean> mBulletinComments = Collections.synchronizedList(new ArrayList<>());
    private List<GameCommentBean.DataBean> mExcellentComments = Collections.synchronizedList(new ArrayList<>());
    private List<TopicListBean.DataBean.ListBean> mGameTopics = Collections.synchronizedList(new ArrayList<>());
    private List<GameRecommendGameBean.DataBean.ListBean> mGameRecommends = Collections.synchronizedList(new ArrayList<>());


    /**
     * Load flags, one per gated section. loadData(bean, 0) clears them and bindCommentsAndTopics
     * waits until box, topic, bulletin, comment, main-person and recommend are true. The loaders
     * set them on failure too, directly or through a fallback, so one failing request does not
     * block the page.
     */
    private boolean mHasLoadComment = false;
    private boolean mHasLoadRecommend = false;
    private boolean mHasLoadBulletin = false;
    private boolean mHasLoadTopic = false;
    private boolean mHasLoadBox = false;
    private boolean mHasLoadMainPerson = false;
    /**
     * Id of the current game, -1 until loadData sets it. The loader URLs, the module-show logs and
     * the game-id filter in the essential-topic event use it.
     */
    private int mGameId = -1;
    private boolean b1 = false;
    private boolean b2 = false;
    private boolean b3 = false;
    /**
     * Index of the role whose voice line is playing, or -1. A second tap on the same index pauses
     * instead of replaying, and ViewHandler sets it back to -1 on messages 0 and 5.
     */
    private int mPlayingPos = -1;
    /**
     * Voice buttons of the main strip and of the collection strip. resetPlayStatus sets each one
     * back to the idle image. Each list is cleared when its strip is rebuilt, so it holds only the
     * current cards.
     */
    private List<ImageView> mPlayImgs = new ArrayList<>();
    private List<ImageView> mCollectPlayImgs = new ArrayList<>();
    /**
     * True while bindMainPerson is adding cards, including the ones it defers by one second. A
     * second call during that time returns at once instead of rebuilding the same strip in
     * parallel. scrollTop clears it.
     */
    private boolean isAddingMainPerson = false;

    /**
     * Stops getRolePool from sending a second request while one is in flight, for example after a
     * double tap. Both callbacks clear it.
     */
    public boolean mRolePoolRequesting = false;
    /**
     * Chooses which parent's static sPosition mBindViewRunnable reads: Avg3DGameDetailFragment's
     * when true, GameDetailFragment's otherwise. scrollTop reads GameDetailFragment.sPosition
     * regardless.
     */
    public boolean mGameFlag = false;
    /**
     * View passed in by the host through the three-argument constructor. mBindViewRunnable toggles
     * its visibility, and the exposure checks compare list rows with its window position. With the
     * no-argument constructor it stays null, and the runnable and both doReport methods return
     * early.
     */
    private View mBottomView;

    /**
     * No-argument constructor. It leaves mShowMoreListener and mBottomView null and mGameFlag
     * false, so show-more taps do nothing and the bind runnable never refreshes.
     */
    @SuppressLint("ValidFragment")
    public GameDetailBottomFragment() {
    }

    /**
     * Static nested handler holding the fragment only through a WeakReference, so queued messages
     * do not keep a destroyed fragment in memory. Messages with what 0 or 5 clear the playing
     * index, put every voice button back to idle and stop the shared animation.
     */
    public static class ViewHandler extends Handler {
        public WeakReference<GameDetailBottomFragment> mActivity;

        public ViewHandler(GameDetailBottomFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                int what = msg.what;
                switch (what) {
                    case 0:
                    case 5: {
                        // If the fragment has been collected, get() returns null and the resulting
                        // exception is caught, so a late message is dropped.
                        try {
                            mActivity.get().mPlayingPos = -1;
                            mActivity.get().resetPlayStatus();
                            mActivity.get().mPlayAnim.stop();
                        } catch (Exception e) {

                        }
                    }
                    break;
                    default: {
                    }
                }
            }
        }
    
    }


    /**
     * Rebuilds the cast strip from getFinished. It removes old cards, then inflates one card per
     * non-null entry with a 9 sp left margin on the first card and a 9 sp right margin on the
     * last. Tapping a card opens ActorRoleInfoDialog with false as its third argument, and tapping
     * the user name opens that user's profile.
     */
    private void bindActorCast(final GameActorListBean.Data actorListData) {
        if (actorListData == null) {
            return;
        }

        // Clearing first makes repeated calls safe: bindActorCast runs from loadActorGuests and
        // again from the header's bindView, and without this the cards would be added twice.
        mActorCastLineanerView.removeAllViews();

        final List<GameActorListBean.DataBean> actorCastList = actorListData.getFinished();

        if (actorCastList != null && actorCastList.size() > 0) {
            for (int i = 0; i < actorCastList.size(); i++) {
                if (actorCastList.get(i) != null) {
                    View item = mInflater.inflate(R.layout.game_actor_cast_card_layout, mActorCastLineanerView, false);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) item.getLayoutParams();
                    // With a single entry i is 0, so the first-card margins apply and the
                    // last-card branch is skipped; that card gets no right margin.
                    if (i == 0) {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    } else if (i == actorCastList.size() - 1) {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                    } else {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    }
                    item.setLayoutParams(linearParams);
                    final GameActorListBean.DataBean dataBean = actorCastList.get(i);
                    final RoundImageView avatar = (RoundImageView) item.findViewById(R.id.actor_avatar);
                    View avatarLayout = item.findViewById(R.id.actor_avatar_layout);
                    // Creative type 3 shows the full background image and an avatar; other types
                    // hide the avatar views and show only the entry's image. The avatar falls back
                    // from the entry's avatar to its user avatar, then to the signed-in user's
                    // avatar, and stays empty if none is set.
                    if (mGameDetailBean.getCreativeType() != 3) {
                        avatar.setVisibility(View.GONE);
                        avatarLayout.setVisibility(View.GONE);
                        final RoundImageView roleBg = (RoundImageView) item.findViewById(R.id.role_bg);
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getImage(), roleBg);
                    } else {
                        final RoundImageView roleBg = (RoundImageView) item.findViewById(R.id.role_bg);
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getBgFullImgUrl(), roleBg);
                        if (!TextUtils.isEmpty(dataBean.getAvatar())) {
                            ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getAvatar(), avatar);
                        } else if (!TextUtils.isEmpty(dataBean.getUserAvatar())) {
                            ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getUserAvatar(), avatar);
                        } else {
                            if (AppConfig.sUserBean != null && !TextUtils.isEmpty(AppConfig.sUserBean.getAvatar())) {
                                ImageLoadManager.getInstance().loadCardImage(getActivity(), AppConfig.sUserBean.getAvatar(), avatar);
                            }
                        }
                    }

                    TextView roleName = (TextView) item.findViewById(R.id.role_name);
                    LinearLayout appearcoinLayout = (LinearLayout) item.findViewById(R.id.appearcoin_layout);
                    TextView userName = (TextView) item.findViewById(R.id.user_name);
                    TextView actorCast = (TextView) item.findViewById(R.id.try_actor);
                    // Cast cards hide the try button and coin row, which only the online strip
                    // uses.
                    actorCast.setVisibility(View.GONE);
                    appearcoinLayout.setVisibility(View.GONE);
                    userName.setText(dataBean.getUsername());
                    roleName.setText(actorCastList.get(i).getName());
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // userId stays 0 when nobody is signed in; it is passed to
                            // AppTokenUtil.getFirstPayActor to read that user's stored value.
                            int userId = 0;
                            if (AppConfig.sUserBean != null) {
                                userId = AppConfig.sUserBean.getId();
                            }
                            new ActorRoleInfoDialog(getActivity(), dataBean, false, mGameDetailBean, AppTokenUtil.getFirstPayActor(userId)).show();
                        }
                    });
                    userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseFragment fragment = new PersonInfoFragment(dataBean.getUserId(), true);
                            fragment.setFromPageParamInfo(getPageParamInfo());
                            A13FragmentManager.getInstance().startPersonActivity(getActivity(), fragment);
                        }
                    });
                    mActorCastLineanerView.addView(item);
                }
            }
        }
    }


    /**
     * Rebuilds the online strip from getOnline with the same margins and images as bindActorCast.
     * Each card also shows its appear-coin count and a try button, which is hidden when the game's
     * reserve flag is 1. The actor info row is hidden.
     */
    private void bindActorList(GameActorListBean.Data actorListData) {
        if (actorListData == null) {
            return;
        }

        mActorListLineanerView.removeAllViews();

        final List<GameActorListBean.DataBean> actorList = actorListData.getOnline();

        if (actorList != null && actorList.size() > 0) {
            for (int i = 0; i < actorList.size(); i++) {
                if (actorList.get(i) != null) {
                    View item = mInflater.inflate(R.layout.game_actor_cast_card_layout, mActorListLineanerView, false);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) item.getLayoutParams();
                    if (i == 0) {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    } else if (i == actorList.size() - 1) {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                    } else {
                        linearParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                        linearParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                    }
                    item.setLayoutParams(linearParams);
                    final GameActorListBean.DataBean dataBean = actorList.get(i);
                    final RoundImageView avatar = (RoundImageView) item.findViewById(R.id.actor_avatar);
                    View avatarLayout = item.findViewById(R.id.actor_avatar_layout);
                    if (mGameDetailBean.getCreativeType() != 3) {
                        avatar.setVisibility(View.GONE);
                        avatarLayout.setVisibility(View.GONE);
                        final RoundImageView roleBg = (RoundImageView) item.findViewById(R.id.role_bg);
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getImage(), roleBg);
                    } else {
                        final RoundImageView roleBg = (RoundImageView) item.findViewById(R.id.role_bg);
                        ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getBgFullImgUrl(), roleBg);
                        if (!TextUtils.isEmpty(dataBean.getAvatar())) {
                            ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getAvatar(), avatar);
                        } else if (!TextUtils.isEmpty(dataBean.getUserAvatar())) {
                            ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getUserAvatar(), avatar);
                        } else {
                            if (AppConfig.sUserBean != null && !TextUtils.isEmpty(AppConfig.sUserBean.getAvatar())) {
                                ImageLoadManager.getInstance().loadCardImage(getActivity(), AppConfig.sUserBean.getAvatar(), avatar);
                            }
                        }
                    }

                    final TextView roleName = (TextView) item.findViewById(R.id.role_name);
                    final TextView coinNum = (TextView) item.findViewById(R.id.coin_num);
                    final TextView tryActor = (TextView) item.findViewById(R.id.try_actor);
                    if (mGameDetailBean.getReserve() == 1) {
                        tryActor.setVisibility(View.GONE);
                    }
                    coinNum.setText(CommonUtil.buildNum(dataBean.getAppearCoin()));
                    RelativeLayout actorInfoLauyout = (RelativeLayout) item.findViewById(R.id.actor_info_layout);
                    actorInfoLauyout.setVisibility(View.GONE);
                    roleName.setText(actorList.get(i).getName());
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Entries with status 2 or 3 are taken, so the card only shows a
                            // toast. Other cards open ActorRoleInfoDialog, passing false when the
                            // user has already reserved the game and true otherwise.
                            if (dataBean.getStatus() == 2 || dataBean.getStatus() == 3) {
                                ToastUtil.getInstance().toast("该角色已被预订");
                            } else {
                                int userId = 0;
                                if (AppConfig.sUserBean != null) {
                                    userId = AppConfig.sUserBean.getId();
                                }
                                if (mGameDetailBean.getIsReserved() == 1) {
                                    new ActorRoleInfoDialog(getActivity(), dataBean, false, mGameDetailBean, AppTokenUtil.getFirstPayActor(userId)).show();
                                } else {
                                    new ActorRoleInfoDialog(getActivity(), dataBean, true, mGameDetailBean, AppTokenUtil.getFirstPayActor(userId)).show();
                                }
                            }
                        }
                    });
                    // Taken entries also restyle the try button to a grey reserved state that only
                    // toasts. For other entries the button asks for login when needed, then opens
                    // the dialog with true.
                    if (dataBean.getStatus() == 2 || dataBean.getStatus() == 3) {
                        tryActor.setText("预定中");
                        tryActor.setBackgroundResource(R.drawable.game_actor_reserve_bg);
                        tryActor.setTextColor(Color.parseColor("#999999"));
                        tryActor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.getInstance().toast("该角色已被预订");
                            }
                        });
                    } else {
                        tryActor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AppTokenUtil.hasLogin()) {
                                    LoginManager.getInstance().loginIn(getActivity(), null);
                                    return;
                                }
                                int userId = 0;
                                if (AppConfig.sUserBean != null) {
                                    userId = AppConfig.sUserBean.getId();
                                }
                                new ActorRoleInfoDialog(getActivity(), dataBean, true, mGameDetailBean, AppTokenUtil.getFirstPayActor(userId)).show();
                            }
                        });
                    }
                    mActorListLineanerView.addView(item);
                }
            }
        }
    }


    /**
     * Gate called by each loader when it finishes. It is synchronized because loadGameBoxes and
     * loadMainPersons call it from worker threads while other callers use callback or main
     * threads. Calls before all six flags are true, or before initRecyclerView has created the
     * handler and runnable, do nothing, so the last loader to finish triggers the bind.
     */
    private synchronized void bindCommentsAndTopics() {
        if (mHasLoadBox && mHasLoadTopic && mHasLoadBulletin && mHasLoadComment &&
                mHandler != null && mBindViewRunnable != null && mHasLoadMainPerson && mHasLoadRecommend) {

            // The recommend page parameters are rebuilt on each passing call, so recommend clicks
            // and reports carry the parent's current values with the recommend names set.
            mGameRecommendPageParamBean = CommonUtil.copyPageParamBean(mXParentPageParamBean);
            mGameRecommendPageParamBean.setPageDetailLocationName("作品相关推荐");

            mGameRecommendPageParamBean.setFromAdName("作品封面");
            mGameRecommendPageParamBean.setPhotoName("作品封面");
            mGameRecommendPageParamBean.setIsAdPage(1);

            // Removing the pending post first means that two quick passing calls, such as a cached
            // and then a network box result, still produce a single adapter refresh.
            mHandler.removeCallbacks(mBindViewRunnable);
            mHandler.post(mBindViewRunnable);
        }
    }

    /**
     * Runnable that calls checkOrderStatus again with the same order id. It is rebuilt on each
     * poll and reposted after 500 ms while the order is pending.
     */
    private Runnable mCheckRunnable;

    /**
     * Index of the first topic card not yet reported as shown. The reporters send ids from here to
     * the last visible card and then move it past that card. loadData(bean, 0) and scrollTop reset
     * it to 0, and 0 also makes the scroll checks call doReport.
     */
    private int mShowPosition = 0;

    /**
     * Recommended games whose exposure event has been sent. GameItemHolder.bindView checks
     * contains before tracking, so each bean is tracked once while this fragment lives.
     */
    private List<GameRecommendGameBean.DataBean.ListBean> mRecommonGameShows = new ArrayList<>();


    /**
     * Number of status polls made for the current order. payActorRole resets it to 0 before the
     * first poll, and checkOrderStatus stops with a failure toast when it reaches 20.
     */
    public int checkNum = 0;

    // Polls the order status, retrying every 500 ms while the order is pending, up to 20 attempts
    private void checkOrderStatus(final String mOrderId) {
        // The retry runnable is built before the count check, so a later delayed post reuses the
        // same order id.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(mOrderId);
            }
        };
        // The count goes up before the limit check, so the twentieth call stops without a request:
        // at most nineteen requests go out per order. With 500 ms between retries that is about
        // nine and a half seconds of waiting plus request time.
        checkNum++;
        if (checkNum >= 20) {
            ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
            return;
        }
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/pay/order/" + mOrderId + "/status", null,
                new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onResponse(OrderStatusBean response) {
                        if (response != null && response.getData() != null) {
                            // Status 1 ends polling with a success toast and posts
                            // VoteStatusChangeEvent, which makes onEventMainThread10 reload the
                            // voting details. Statuses 0 and 2 schedule another poll. Any other
                            // status ends polling with a toast.
                            if (response.getData().getStatus() == 1) {
                                ToastUtil.getInstance().toast("支付成功");
                                EventBus.getDefault().post(new VoteStatusChangeEvent());
                            } else if (response.getData().getStatus() != 0 && response.getData().getStatus() != 2) {
                                ToastUtil.getInstance().toastNoVersion("支付，请稍后重试");
                            } else {
                                // The repost runs through runOnUiThread, so the callback thread
                                // does not matter, and it is posted on mHandler. If the fragment
                                // has no activity, polling ends without a message.
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the handler or runnable is null, or the page is
                                        // gone, polling stops with no message.
                                        if (mCheckRunnable != null && mHandler != null && isAdded()) {
                                            mHandler.postDelayed(mCheckRunnable, 500);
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
                        ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
                    }
                });
    }

    /**
     * Callback implemented by the host. The holders pass a type code: -1 from the bulletin's more
     * button, 1 for excellent comments, 0 for latest comments, and 2, 3 or 4 for topics sorted by
     * 4, by 1 or by anything else.
     */
    public interface ShowMoreListener {
        void showMore(int type);
    
    }

    /**
     * Set only by the three-argument constructor. Show-more taps check it for null and do nothing
     * without it.
     */
    private ShowMoreListener mShowMoreListener;



    /**
     * 获取游戏声优
     */
    private void loadActorGuests() {
        // Fetches voice-actor roles for mGameId and ignores failures. With data it counts finished
        // and online entries. When both are zero nothing is posted. With only one kind, the
        // chooser row is hidden and only that strip is built; with both kinds, both strips are
        // built. The binding is posted to mHandler because it changes header views kept on the
        // fragment.
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-guest-role/list", params, 
        new ResultCallback<GameActorListBean>() {
            @Override
            public void onFailure(String value) {

            }

            @Override
            public void onResponse(GameActorListBean response) {
                if (response != null && response.getData() != null) {
                    mGameActorData = response.getData();
                    int liveNum = 0;
                    int finishNum = 0;
                    if (mGameActorData.getFinished() != null) {
                        finishNum = mGameActorData.getFinished().size();
                    }
                    if (mGameActorData.getOnline() != null) {
                        liveNum = mGameActorData.getOnline().size();
                    }
                    // The counts are copied into effectively final locals so the posted runnable
                    // can read them.
                    if (mHandler != null && liveNum + finishNum > 0) {
                        int finalFinishNum = finishNum;
                        int finalLiveNum = liveNum;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mMainActorTitle.setVisibility(View.VISIBLE);
                                mMainActorTip.setVisibility(View.VISIBLE);
                                //只有一种
                                if(finalFinishNum == 0) {
                                    mActorChooseLayout.setVisibility(View.GONE);
                                    bindActorList(mGameActorData);
                                }else if (finalLiveNum == 0) {
                                    mActorChooseLayout.setVisibility(View.GONE);
                                    bindActorCast(mGameActorData);
                                } else {
                                    bindActorCast(mGameActorData);
                                    bindActorList(mGameActorData);
                                }
                            }
                        });

                    }
                } else if (response != null && response.getState() != null
                        && response.getState().getCode() != 200000) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });

    }


    /**
     * 获取游戏首页投票
     */
    private void loadGameVotingDetails() {
        // Fetches the game's vote list and posts a banner update to mHandler when the fragment is
        // attached. The banner is shown and initialised with the list and game id when the list is
        // non-empty, and hidden otherwise. A failed request leaves the banner as it was.
        // VoteStatusChangeEvent calls this again, for example after an order poll succeeds.
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-voting/detail", params, 
        new ResultCallback<GameVoteListBean>() {
            @Override
            public void onFailure(String value) {

            }

            @Override
            public void onResponse(GameVoteListBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mVoteList = response.getData().getList();
                } else if (response != null && response.getState() != null
                        && response.getState().getCode() != 200000) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
                if (mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mVoteBannerLayouyt == null) return;

                            if (mVoteList != null && !mVoteList.isEmpty()) {
                                mVoteBannerLayouyt.setVisibility(View.VISIBLE);

                                mVoteBannerLayouyt.initVote(mVoteList, mGameId);
                            } else {
                                mVoteBannerLayouyt.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

        });
    }



    /**
     * 加载首页推荐游戏
     */
    private void loadRecommendGames() {
        // When AVG.sTeenStatus is positive, no request is sent: the list is emptied and the flag
        // set so the page can bind with no recommend rows. Otherwise a response replaces the list,
        // or clears it when it carries none. A failure keeps the previous list. Both callbacks set
        // mHasLoadRecommend and call the gate.
        if (AVG.sTeenStatus > 0 && mGameRecommends != null) {
            mHasLoadRecommend = true;
            mGameRecommends.clear();
            bindCommentsAndTopics();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/recommend/guess", params, 
        new ResultCallback<GameRecommendGameBean>() {
            @Override
            public void onFailure(String value) {
                mHasLoadRecommend = true;
                bindCommentsAndTopics();
            }

            @Override
            public void onResponse(GameRecommendGameBean response) {
                mHasLoadRecommend = true;
                mGameRecommends.clear();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mGameRecommends.addAll(response.getData().getList());
                }
                bindCommentsAndTopics();
            }
        });
    }

    /**
     * 加载精彩评论
     */
    private void loadExcellentCommentList() {
        // With a positive AVG.sTeenStatus, it empties the excellent list and sets the comment flag
        // without a request. Otherwise it asks for up to mLimit excellent comments without
        // replies. Only a non-empty result sets mHasLoadComment here; an empty result or a failure
        // hands over to loadGameCommentList, which sets the same flag when it finishes.
        if (AVG.sTeenStatus > 0 && mExcellentComments != null) {
            mExcellentComments.clear();
            mHasLoadComment = true;
            bindCommentsAndTopics();
            return;
        }
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(mLimit));
        params.put("replyLimit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/comment/excellent/v2", params, 
        new ResultCallback<GameCommentBean>() {
            @Override
            public void onFailure(String value) {
                // 精彩评论加载失败时改为加载全部评论
                loadGameCommentList();
            }

            @Override
            public void onResponse(GameCommentBean response) {
                // A null or empty list falls back to loadGameCommentList, as onFailure does, which
                // fills mGameComments instead of mExcellentComments.
                if (response == null
                        || response.getData() == null
                        || response.getData().getList() == null
                        || response.getData().getList().size() <= 0) {
                    // Clearing before the fallback makes the comment holder pick mGameComments,
                    // since it prefers the excellent list whenever that list is non-empty.
                    mExcellentComments.clear();
                    loadGameCommentList();
                } else {
                    mExcellentComments.clear();
                    mExcellentComments.addAll(response.getData().getList());
                    mHasLoadComment = true;
                    bindCommentsAndTopics();
                }
            }
        });
    }

    /**
     * 加载公告评论
     */
    private void loadBulletinCommentList() {
        // Requests one bulletin (limit 1); the comment holder shows only element 0 of
        // mBulletinComments. A positive AVG.sTeenStatus empties the list and sets the flag without
        // a request. A failure sets the flag and keeps the old list, and a response carrying a
        // list replaces it.
        if (AVG.sTeenStatus > 0 && mBulletinComments != null) {
            mBulletinComments.clear();
            mHasLoadBulletin = true;
            bindCommentsAndTopics();
            return;
        }
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(1));
        params.put("replyLimit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/comment/bulletin-board/v2", params, 
        new ResultCallback<GameCommentBean>() {
            @Override
            public void onFailure(String value) {
                mHasLoadBulletin = true;
                bindCommentsAndTopics();
            }

            @Override
            public void onResponse(GameCommentBean response) {
                if (response == null
                        || response.getData() == null
                        || response.getData().getList() == null) {

                } else {
                    mBulletinComments.clear();
                    mBulletinComments.addAll(response.getData().getList());
                    mHasLoadBulletin = true;
                    bindCommentsAndTopics();
                }
            }
        });
    }

    /**
     * 加载所有评论
     */
    private void loadGameCommentList() {
        // Requests up to mLimit latest comments without replies. loadData uses it directly when
        // the game has no excellent comments, and loadExcellentCommentList uses it as its
        // fallback. A positive AVG.sTeenStatus empties the list and sets the flag without a
        // request.
        if (AVG.sTeenStatus > 0 && mGameComments != null) {
            mGameComments.clear();
            mHasLoadComment = true;
            bindCommentsAndTopics();
            return;
        }
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(mLimit));
        params.put("replyLimit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/comment/all/new/v2", params
                , new ResultCallback<GameCommentBean>() {
                    @Override
                    public void onFailure(String value) {
                        mHasLoadComment = true;
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(GameCommentBean response) {
                        if (response == null
                                || response.getData() == null
                                || response.getData().getList() == null) {

                        } else {
                            mGameComments.clear();
                            mGameComments.addAll(response.getData().getList());
                            mHasLoadComment = true;
                            bindCommentsAndTopics();
                        }
                    }
                });
    }

    /**
     * Loads up to six topics, trying sorts in order until one returns data. A requested 4 stays 4
     * when the game has essential topics, becomes 1 when it has none but has hot topics, and
     * otherwise stays 4. Example: no essential topics and 3 hot ones send sort 1. If that returns
     * nothing, sort 2 follows; if sort 2 is empty too, the list ends empty.
     */
    private void loadGameTopicList(final int type) {
        if (AVG.sTeenStatus > 0 && mGameTopics != null) {
            mGameTopics.clear();
            mHasLoadTopic = true;
            // The teen-mode path records the requested type, so the topic title still matches it
            // even though the list is empty.
            mGameTopicsType = type;
            bindCommentsAndTopics();
            return;
        }
        int sort = type;
        if (sort == 4) {
            if (mGameDetailBean.getEssentialTopicCount() > 0) {
                sort = 4;
            } else if (mGameDetailBean.getHotTopicCount() != null && mGameDetailBean.getHotTopicCount() > 0) {
                sort = 1;
            }
        }
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(6));
        params.put("sort", String.valueOf(sort));
        params.put("childrenLimit", String.valueOf(0));
        // finalSort holds the sort actually sent, so the callback retries from it rather than from
        // the requested type.
        final int finalSort = sort;
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/game/" + gameId + "/topics",
                params, new ResultCallback<TopicListBean>() {
                    @Override
                    public void onFailure(String value) {
                        mHasLoadTopic = true;
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(TopicListBean response) {
                        if (response == null
                                || response.getData() == null
                                || response.getData().getList() == null
                                || response.getData().getList().size() <= 0) {
                            // 没有数据时换一种排序重新加载
                            if (finalSort == 4) {
                                loadGameTopicList(1);
                            } else if (finalSort == 1) {
                                loadGameTopicList(2);
                            } else {
                                mGameTopics.clear();
                                mHasLoadTopic = true;
                                // The chain ends here for sort 2 or any sort other than 4 and 1,
                                // which bounds the retries at three requests for a starting sort
                                // of 4.
                                mGameTopicsType = finalSort;
                                bindCommentsAndTopics();
                            }
                        } else {
                            mGameTopics.clear();
                            mGameTopics.addAll(response.getData().getList());
                            mHasLoadTopic = true;
                            mGameTopicsType = finalSort;
                            bindCommentsAndTopics();
                        }

                    }
                });
    }

    /**
     * With a game bean that reports zero card boxes, no request is sent: mGameBoxBean becomes
     * null, GameDetailDataEvent is posted with it, and the flag is set. Otherwise a worker thread
     * reads a cached response for the same URL and, when it has data, posts and binds it at once.
     * Then a network request follows, and a response with boxes replaces the bean, is posted again
     * and saved to the cache.
     */
    private void loadGameBoxes() {
        if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() == 0) {
            mGameBoxBean = null;
            EventBus.getDefault().post(new GameDetailDataEvent(mGameId, 1, mGameBoxBean));
            mHasLoadBox = true;
            bindCommentsAndTopics();
            return;
        }
        // The URL is built once so the cache read, the cache write and the request use the same
        // key.
        final StringBuilder urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/game").append("/").append(mGameId)
                .append("/card-box");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 先用缓存数据，再请求网络
                GameBoxBean cacheData = CommonUtil.getNetUrlData(GameBoxBean.class,
                        CommonUtil.checkUrl(urlBuilder.toString()), getActivity(), true);
                if (cacheData != null) {
                    if (cacheData != null && cacheData.getData() != null) {
                        mGameBoxBean = cacheData.getData();
                        EventBus.getDefault().post(new GameDetailDataEvent(mGameId, 1, mGameBoxBean));
                        mHasLoadBox = true;
                        bindCommentsAndTopics();
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params,
                        new ResultCallback<GameBoxBean>() {
                            @Override
                            public void onFailure(String value) {
                                // A failure after a cached result keeps the cached bean; without a
                                // cache the box strip stays hidden because mGameBoxBean is null.
                                mHasLoadBox = true;
                                bindCommentsAndTopics();
                            }

                            @Override
                            public void onResponse(GameBoxBean response) {
                                if (response != null && response.getData() != null
                                        && response.getData().getBoxes() != null) {
                                    mGameBoxBean = response.getData();
                                    EventBus.getDefault().post(new GameDetailDataEvent(mGameId, 1, mGameBoxBean));
                                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(urlBuilder.toString()));
                                    mHasLoadBox = true;
                                    Gson gson = new Gson();
                                    // 与缓存不同时才重新绑定
                                    if (cacheData == null || !gson.toJson(cacheData.hashCode())
                                            .equals(gson.toJson(response.hashCode()))) {
                                        bindCommentsAndTopics();
                                    }
                                }


                            }
                        });
            }
        }).start();

    }

    /**
     * Same cache-then-network pattern as loadGameBoxes on a worker thread, without the hash check.
     * The cached bean binds first. A network response with a list replaces it, is cached, is
     * posted as GameDetailmainPersonDataEvent with mGameId and binds again. SendGiftGameEvent runs
     * this again. A positive AVG.sTeenStatus only sets the flag.
     */
    private void loadMainPersons() {
        if (AVG.sTeenStatus > 0) {
            mHasLoadMainPerson = true;
            bindCommentsAndTopics();
            return;
        }
        final StringBuilder urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/game").append("/").append(mGameId).append("/role/v2");
        new Thread(new Runnable() {
            @Override
            public void run() {
                GameMainPersonBean cacheData = CommonUtil.getNetUrlData(GameMainPersonBean.class,
                        CommonUtil.checkUrl(urlBuilder.toString()), getActivity(), true);
                if (cacheData != null) {
                    if (cacheData != null && cacheData.getData() != null) {
                        mGameMainPersonBean = cacheData.getData();
                        mHasLoadMainPerson = true;
                        bindCommentsAndTopics();
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params,
                        new ResultCallback<GameMainPersonBean>() {
                            @Override
                            public void onFailure(String value) {
                                mHasLoadMainPerson = true;
                                bindCommentsAndTopics();
                            }

                            @Override
                            public void onResponse(GameMainPersonBean response) {
                                if (response != null && response.getData() != null
                                        && response.getData().getList() != null) {
                                    mGameMainPersonBean = response.getData();
                                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(urlBuilder.toString()));
                                    mHasLoadMainPerson = true;
                                    EventBus.getDefault().post(new GameDetailmainPersonDataEvent(response,mGameId));
                                    bindCommentsAndTopics();
                                }
                            }
                        });
            }
        }).start();

    }

    /**
     * Fetches limited roles for the collection strip. It has no load flag of its own: with data it
     * stores the whole response and posts bindCommentsAndTopics to mHandler, and a failure calls
     * the gate directly. The header shows the result the next time the gate passes, at once if the
     * other loaders have already finished. With a positive AVG.sTeenStatus it sets
     * mHasLoadMainPerson, the flag loadMainPersons also sets.
     */
    private void loadLimitMainPersons() {
        if (AVG.sTeenStatus > 0 ) {
            mHasLoadMainPerson = true;
            bindCommentsAndTopics();
            return;
        }
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/limit/card/reserve/list/" + gameId,
                params, new ResultCallback<GameLimitMainPersonBean>() {
                    @Override
                    public void onFailure(String value) {
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(GameLimitMainPersonBean response) {
                        if (response != null && response.getData() != null) {
                            mGameLimitMainPersonBean = response;

                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        bindCommentsAndTopics();

                                    }
                                });
                            }
                        }

                    }
                });
    }

    /**
     * Sends a PUT carrying the pay type and coin amount as JSON for the given role. A response
     * with code 200000 and data starts polling its pay order after resetting checkNum, so the
     * attempt limit counts from zero for each order. Code 523004 opens the recharge page on the UI
     * thread, passing the user's coin balance, or 0 when no user bean exists.
     */
    private void payActorRole(int mRoleId, int mType, int mCoin) {
        ActorPayParams mParams = new ActorPayParams();
        mParams.type = mType;
        mParams.coin = mCoin;
        OkHttpManager.getInstance().putAsyn(
                "http://portal.example/avg-portal-api/game-guest-role/" + mRoleId + "/pay", new Gson().toJson(mParams), new ResultCallback<NovelPayOrderBean>() {
                    @Override
                    public void onResponse(NovelPayOrderBean novelPayOrderBean) {
                        if (null != novelPayOrderBean
                                && null != novelPayOrderBean.getState()
                                && novelPayOrderBean.getState().getCode() == 200000 && null != novelPayOrderBean.getData()) {
                            checkNum = 0;
                            checkOrderStatus(String.valueOf(novelPayOrderBean.getData().getPayOrderId()));
                        } else if (novelPayOrderBean != null
                                && novelPayOrderBean.getState() != null
                                && novelPayOrderBean.getState().getCode() == 523004) {
                            // not enough coins: open the recharge page
                            ((Activity)GameDetailBottomFragment.this.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppConfig.sUserBean == null) {
                                        A13FragmentManager.getInstance().
                                                startRechargeActivity(GameDetailBottomFragment.this.getContext(),
                                                        new RechargeFragment(0));
                                    } else {
                                        A13FragmentManager.getInstance().
                                                startRechargeActivity(GameDetailBottomFragment.this.getContext(),
                                                        new RechargeFragment(AppConfig.sUserBean.getCoin()));
                                    }
                                }
                            });
                        } else {
                            // Any other response shows its state message; a null response or state
                            // throws inside the try and is dropped. A network failure is ignored.
                            try {
                                ToastUtil.getInstance().toast(novelPayOrderBean.getState().getMessage());
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(String exception) {

                    }
                });
    }


    /**
     * Reports one ad exposure for the recommend block. The block is described as a single banner
     * entry whose board and photo names match the ones set on mGameRecommendPageParamBean. Setting
     * mHadShowGameRecommend afterwards stops showGameRecommend until onResume or scrollTop clears
     * it.
     */
    private void reportGameRecommend() {
        List<BannerBean.DataBean> mBeansShow = new ArrayList<>();
        BannerBean.DataBean mBean4 = new BannerBean.DataBean();
        mBean4.setBoardName("作品相关推荐");
        mBean4.setPhotoName("作品封面");
        mBeansShow.add(mBean4);
        A13LogManager.getInstance().doAdsShowNew(mGameRecommendPageParamBean, mBeansShow);
        mHadShowGameRecommend = true;
    }


    /**
     * Puts every voice button in both role strips back to the idle image. It does not pause audio
     * or stop mPlayAnim; the tap handlers call A13AudioPlayManager for that, and ViewHandler stops
     * the animation.
     */
    private void resetPlayStatus() {
        if (mPlayImgs != null) {
            for (ImageView mImageView : mPlayImgs) {
                if (mImageView != null) {
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));
                }
            }
        }
        if (mCollectPlayImgs != null) {
            for (ImageView mImageView : mCollectPlayImgs) {
                if (mImageView != null) {
                    mImageView.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));
                }
            }
        }
    }

    /**
     * Checks recommend exposure. It returns when the fragment is detached, the list is missing or
     * the block has already been reported. Otherwise, when recommendations exist and the last
     * laid-out row is a game row, GameItemHolder.doReport compares that row with mBottomView.
     * Called from the list scroll listener, doScrollChange, onResume and scrollTop.
     */
    private void showGameRecommend() {
        if (!isAdded() || isDetached() || mRecyclerView == null || mHadShowGameRecommend) {
            return;
        }
        if (mGameRecommends != null
                && mGameRecommends.size() > 0
                && mAdapter != null) {
            // getChildAt(getChildCount() - 1) is the lowest row currently laid out, not the last
            // adapter item.
            View mView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (mView != null && mRecyclerView.getChildViewHolder(mView) != null) {
                if (mRecyclerView.getChildViewHolder(mView) instanceof GameItemHolder) {
                    ((GameItemHolder) mRecyclerView.getChildViewHolder(mView)).doReport();
                }
            }
        }
    }

    /**
     * Lets the host consume a back press. When the preview is full screen, it leaves full screen,
     * resets the header video and returns true. Otherwise it returns false and the host handles
     * back itself.
     */
    public boolean doBack() {
        if (mGSYVideoHelper != null && mGSYVideoHelper.isFull()) {
            mGSYVideoHelper.doFullBtnLogic();
            resetVideoView();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same exposure logic the list's scroll listener runs, for callers outside the list;
     * initRecyclerView runs it once after 2 seconds. When the last laid-out row is the topic row
     * and mShowPosition is 0, TopicItemHolder.doReport runs. Otherwise the topic strip is redrawn
     * when mBottomView's top lies above the row's top plus 30 sp. Recommend exposure is checked
     * afterwards.
     */
    public void doScrollChange() {
        if (!isAdded() || isDetached() || mRecyclerView == null) {
            return;
        }
        if (mGameTopics != null && mGameTopics.size() > 0 && mAdapter != null) {
            View mView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (mView != null && mRecyclerView.getChildViewHolder(mView) != null) {
                if (mRecyclerView.getChildViewHolder(mView) instanceof TopicItemHolder) {
                    if (mShowPosition == 0) {
                        ((TopicItemHolder) mRecyclerView.getChildViewHolder(mView)).doReport();
                    } else {
                        // Index 1 of a window location is the y coordinate. For a row whose top is
                        // at y 1500 with 30 sp equal to 90 px, a bottom-view top of 1550 is below
                        // 1590, so the strip is redrawn.
                        int[] mLocation = new int[2];
                        int[] mLocation1 = new int[2];
                        mView.getLocationInWindow(mLocation);
                        mBottomView.getLocationInWindow(mLocation1);
                        if (mLocation1[1] < mLocation[1] + CommonUtil.sp2px(getActivity(), 30)) {
                            ((TopicItemHolder) mRecyclerView.getChildViewHolder(mView)).resetStatus();
                        }
                    }
                }
            }
        }
        showGameRecommend();
    }


    /**
     * Frees memory when the host asks. It clears the player cache and Glide's memory cache,
     * ignoring failures, then stops the header video through resetVideoView.
     */
    public void doViewRecycler() {
        try {
            PlayerCache.getInstance().clearCache();
            if (getActivity() != null) {
                GlideApp.get(getActivity()).clearMemory();
            }
        } catch (Exception e) {
        }
        resetVideoView();
    }

    /**
     * Pause and resume of the page need nothing here; video pause and resume are handled in
     * onPause and onResume.
     */
    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Sets up the list and everything that needs the activity: adapter, layout manager, handler,
     * inflater and bind runnable. mHandler and mBindViewRunnable are created here, so
     * bindCommentsAndTopics does nothing before this method runs. The delayed doScrollChange after
     * 2 seconds covers exposure for content that is visible without any scroll.
     */
    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    doScrollChange();
                } catch (Exception e) {

                }
            }
        }, 2000);
        mInflater = LayoutInflater.from(getActivity());
        // Needs the fragment attached and the box, comment and topic flags set, plus the adapter
        // and mBottomView. mBottomView is shown only while the chosen parent's sPosition is 0.
        // mHadBind is cleared so the header's bindView, which returns early once bound, runs again
        // during notifyDataSetChanged.
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (mHasLoadBox
                            && mHasLoadComment
                            && mHasLoadTopic
                            && mAdapter != null
                            && mBottomView != null) {
                        if ((mGameFlag ? Avg3DGameDetailFragment.sPosition : GameDetailFragment.sPosition) == 0) {
                            mBottomView.setVisibility(View.VISIBLE);
                        } else {
                            mBottomView.setVisibility(View.GONE);
                        }
                        mHadBind = false;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Two checks on every vertical scroll. The preview stops once the list's top is at
            // least 187 sp below the video container's top. Then the same topic and recommend
            // exposure logic as doScrollChange runs.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mBaseVideoParent != null && mRecyclerView != null && mVideoPlaying) {
                    int[] mLocation = new int[2];
                    int[] mLocation1 = new int[2];
                    mRecyclerView.getLocationInWindow(mLocation);
                    mBaseVideoParent.getLocationInWindow(mLocation1);
                    // Example: with the container top at y 200 and 187 sp equal to 561 px, the
                    // video stops once the list's top is at y 761 or lower.
                    if (mLocation[1] >= mLocation1[1] + CommonUtil.sp2px(getActivity(), 187)) {
                        resetVideoView();
                    }
                }
                if (mRecyclerView != null && mGameTopics != null && mGameTopics.size() > 0) {
                    View mView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
                    if (mView != null && mRecyclerView.getChildViewHolder(mView) != null) {
                        if (mRecyclerView.getChildViewHolder(mView) instanceof TopicItemHolder) {
                            if (mShowPosition == 0) {
                                ((TopicItemHolder) mRecyclerView.getChildViewHolder(mView)).doReport();
                            } else {
                                int[] mLocation = new int[2];
                                int[] mLocation1 = new int[2];
                                mView.getLocationInWindow(mLocation);
                                mBottomView.getLocationInWindow(mLocation1);
                                if (mLocation1[1] < mLocation[1] + CommonUtil.sp2px(getActivity(), 30)) {
                                    ((TopicItemHolder) mRecyclerView.getChildViewHolder(mView)).resetStatus();
                                }

                            }
                        }
                    }
                }
                showGameRecommend();
            }
        });
    }

    /**
     * Entry point called by the host with the game bean and a refresh type; a null bean is
     * ignored. Type 0 is a full load: it stores the bean and id, refreshes the adapter, clears the
     * six load flags and the topic report position, then starts every loader. Type 1 reloads only
     * bulletins and comments, and type 2 only topics.
     */
    public void loadData(GameDetailBean.DataBean mGameDetailBean, int type) {
        if (mGameDetailBean != null && type == 0) {
            this.mGameDetailBean = mGameDetailBean;
            mGameId = mGameDetailBean.getId();
            if (mAdapter != null) {
                // Refreshing before the loads start lets getItemCount see the new bean straight
                // away, with whatever the lists still hold from before.
                mAdapter.notifyDataSetChanged();
            }
            mHasLoadMainPerson = false;
            mHasLoadBox = false;
            mHasLoadTopic = false;
            mHasLoadBulletin = false;
            mHasLoadComment = false;
            mHasLoadRecommend = false;
            mShowPosition = 0;
            loadGameTopicList(4);
            // Games without excellent comments go straight to the latest list. Only mGameComments
            // is cleared here, so an excellent list left from an earlier load remains until that
            // load path clears it.
            if (this.mGameDetailBean.getExcellentCommentCount() <= 0) {
                mGameComments.clear();
                loadGameCommentList();
            } else {
                loadExcellentCommentList();
            }
            // With no bulletins, no request is sent: the list is emptied and the flag set
            // directly.
            if (this.mGameDetailBean.getBulletinCommentCount() <= 0) {
                mBulletinComments.clear();
                mHasLoadBulletin = true;
                bindCommentsAndTopics();
            } else {
                loadBulletinCommentList();
            }
            loadGameBoxes();
            loadMainPersons();
            loadLimitMainPersons();
            loadRecommendGames();
            loadGameVotingDetails();
            loadActorGuests();
        } else if (mGameDetailBean != null && type == 1) {
            this.mGameDetailBean = mGameDetailBean;
            mGameId = mGameDetailBean.getId();
            if (this.mGameDetailBean.getBulletinCommentCount() <= 0) {
                mBulletinComments.clear();
                mHasLoadBulletin = true;
                bindCommentsAndTopics();
            } else {
                loadBulletinCommentList();
            }
            if (this.mGameDetailBean.getExcellentCommentCount() <= 0) {
                mGameComments.clear();
                loadGameCommentList();
            } else {
                loadExcellentCommentList();
            }
        } else if (mGameDetailBean != null && type == 2) {
            this.mGameDetailBean = mGameDetailBean;
            mGameId = mGameDetailBean.getId();
           loadGameTopicList(4);
        }
    }

    /**
     * Undoes the EventBus registration made in onViewCreated and drops a pending bind, so the
     * runnable cannot touch views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    /**
     * Voice-line changes redraw the list. An exception such as a missing adapter is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent mEvent) {
        if (null != mEvent) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Applies an essential-flag change in place to the first topic of this game with the event's
     * id, then redraws. Events for other games are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameEssentialEvent event) {
        if (null != event) {
            try {
                if (event.mGameId == mGameId) {
                    for (TopicListBean.DataBean.ListBean mBean : mGameTopics) {
                        if (mBean != null && mBean.getId() == event.mId) {
                            mBean.setIsGameEssential(event.mIsEssential);
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Pauses the shared video manager with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Coming back to the page clears the recommend report flag and checks at once, so each visible
     * return can report again. Video playback resumes through the shared manager.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHadShowGameRecommend = false;
        showGameRecommend();
        GSYVideoManager.onResume();
    }

    /**
     * Registering here and unregistering in onDestroyView keeps the EventBus pair balanced when
     * the view is recreated. mPlayAnim is one drawable shared by every voice button, so only one
     * button can animate at a time.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mPlayAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.play_music);
        mViewHandler = new ViewHandler(this);
    }

    /**
     * The header is adapter position 0, so only the first laid-out child can hold it. When the
     * header has scrolled out and child 0 is another row, nothing is reset.
     */
    public void resetVideoView() {
        if (mRecyclerView != null
                && mRecyclerView.getChildCount() >= 0
                && mRecyclerView.getChildAt(0) != null) {
            View mView = mRecyclerView.getChildAt(0);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mView);
            if (viewHolder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) viewHolder).resetVideo();
            }
        }
    }

    /**
     * The no-argument load is empty; loading starts only from loadData(bean, type).
     */
    @Override
    public void loadData() {
    }

    /**
     * Jumps to the top and resets exposure and role state. Topic reporting restarts at 0,
     * recommend exposure may fire again, and bindMainPerson may rebuild again. After 150 ms it
     * checks recommend exposure, but only while GameDetailFragment.sPosition is 0.
     */
    public void scrollTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        mShowPosition = 0;
        mHadShowGameRecommend = false;
        isAddingMainPerson = false;
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (GameDetailFragment.sPosition == 0) {
                            showGameRecommend();
                        }
                    } catch (Exception e) {

                    }
                }
            }, 150);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold the R.id.main and R.id.base_recycler_view views bound to mMainView
        // and mRecyclerView.
        return inflater.inflate(R.layout.fragment_game_detail_bottom_layout, container, false);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * After a gift is sent, the main roles are fetched again, cache first then network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(SendGiftGameEvent event) {
        if (event == null) {
            return;
        }
        loadMainPersons();
    }

    /**
     * Posted by checkOrderStatus on a finished order, and possibly by other pages, to refresh the
     * vote banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread10(VoteStatusChangeEvent event) {
        if (event == null) {
            return;
        }
        loadGameVotingDetails();
    }

    /**
     * A paid actor role changes the actor lists, so they are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayActorSuccessEvent event) {
        if (event == null) {
            return;
        }
        loadActorGuests();
    }

    /**
     * Login changes the avatar fallback and the reserved state used by the actor cards, so the
     * actor lists are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event == null) {
            return;
        }
        loadActorGuests();
    }

    /**
     * Removes the first topic with the event's id and redraws; ids of 0 or below are ignored. When
     * no topic matches, remove(null) leaves the list unchanged. Unlike the essential-flag handler
     * it does not compare game ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        if (event == null || event.mId <= 0) {
            return;
        }
        try {
            TopicListBean.DataBean.ListBean mTargetBean = null;
            for (TopicListBean.DataBean.ListBean mBean : mGameTopics) {
                if (mBean != null && mBean.getId() == event.mId) {
                    mTargetBean = mBean;
                    break;
                }
            }
            mGameTopics.remove(mTargetBean);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Constructor used by the host. It stores the show-more callback, the bottom view used for
     * visibility and exposure checks, and which parent's sPosition the bind runnable reads.
     */
    @SuppressLint("ValidFragment")
    public GameDetailBottomFragment(ShowMoreListener pShowMoreListener, View mView, boolean mGameFlag) {
        mShowMoreListener = pShowMoreListener;
        mBottomView = mView;
        this.mGameFlag = mGameFlag;
    }
    /**
     * Module exposure flags. The first bind of a comment row or topic row logs the module once for
     * the life of this fragment.
     */
    private boolean mCommentModuleShown = false;
    private boolean mTopicModuleShown = false;

    /**
     * Outer list adapter. It holds no item data of its own: item count and view types are worked
     * out from the fragment's lists and counts each time they are asked for, so the fragment must
     * call notifyDataSetChanged whenever those lists change. Row order is header, optional comment
     * row, optional topic row, then recommend rows.
     */
    public class Adapter extends BaseRecyclerViewAdapter<BaseBean> {

        /**
         * View type codes shared by getItemViewType and onCreateViewHolder.
         */
        public final int TYPE_HEADER = -1;
        public final int TYPE_SUMMARY = 0;
        public final int TYPE_AUTHOR = 1;
        public final int TYPE_VIDEO = 2;
        public final int TYPE_BOX = 3;
        public final int TYPE_PERSON = 4;
        public final int TYPE_COMMENT = 5;
        public final int TYPE_TOPIC = 6;
        public final int TYPE_GAMES = 7;

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Binds each row from the fragment's state. Exceptions inside holder binds are caught, so
         * one failing section does not stop the rest of the list from binding.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                try {
                    ((HeaderViewHolder) holder).bindView(mGameDetailBean);
                } catch (Exception e) {
                }
            } else if (holder instanceof CommentItemHolder) {
                if (!mCommentModuleShown) {
                    mCommentModuleShown = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "2", "作品评论");
                }
                try {
                    ((CommentItemHolder) holder).bindView();
                } catch (Exception e) {
                    L.error("wwwwwww", e.toString());
                }
            } else if (holder instanceof TopicItemHolder) {
                if (!mTopicModuleShown) {
                    mTopicModuleShown = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "3", "作品话题");
                }
                try {
                    ((TopicItemHolder) holder).bindView();
                } catch (Exception e) {
                }
            } else if (holder instanceof GameItemHolder) {
                try {
                    // The game index is the position minus the rows before the first game row.
                    // Those rows are the header, plus one when any comment list is non-empty, plus
                    // one when topics are non-empty. With both present, position 3 maps to index
                    // 0. These checks also use the excellent and essential counts, as
                    // getItemViewType does.
                    int diffNum = 1;
                    if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0
                            && mGameDetailBean.getExcellentCommentCount() != 0) {
                        diffNum++;
                    }
                    if (mGameTopics.size() > 0 && mGameDetailBean.getEssentialTopicCount() != 0) {
                        diffNum++;
                    }
                    ((GameItemHolder) holder).bindView(position - diffNum);
                } catch (Exception e) {
                }
            }
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type without its own case falls back to a header holder.
            switch (viewType) {
                case TYPE_HEADER:
                    return new HeaderViewHolder(mInflater.inflate(R.layout.fragment_game_bottom_header_layout, parent, false));
                case TYPE_COMMENT:
                    return new CommentItemHolder(mInflater.inflate(R.layout.fragment_game_detail_bottom_comment_item, parent, false));
                case TYPE_TOPIC:
                    return new TopicItemHolder(mInflater.inflate(R.layout.fragment_game_detail_bottom_topic_item, parent, false));
                case TYPE_GAMES:
                    return new GameItemHolder(mInflater.inflate(R.layout.fragment_game_detail_bottom_game_item, parent, false));
            }
            return new HeaderViewHolder(mInflater.inflate(R.layout.fragment_game_bottom_header_layout, parent, false));
        }

        /**
         * Works the type out from position alone. A comment row exists when any comment list is
         * non-empty and the game's excellent-comment count is not 0. A topic row exists when
         * topics are loaded and the essential-topic count is not 0. Position 1 is the comment row
         * if present, else the topic row, else a game row. Position 2 is the topic row only when
         * both exist.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == 1) {
                if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0
                        && mGameDetailBean.getExcellentCommentCount() != 0) {
                    return TYPE_COMMENT;
                } else {
                    if (mGameTopics.size() > 0
                            && mGameDetailBean.getEssentialTopicCount() != 0) {
                        return TYPE_TOPIC;
                    } else {
                        return TYPE_GAMES;
                    }
                }
            } else if (position == 2) {
                // Example: with topics but no comments, the topic row takes position 1, so
                // position 2 is the first game row.
                if (mGameTopics.size() > 0 && mGameDetailBean.getEssentialTopicCount() != 0) {
                    if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0
                            && mGameDetailBean.getExcellentCommentCount() != 0) {
                        return TYPE_TOPIC;
                    } else {
                        return TYPE_GAMES;
                    }
                } else {
                    return TYPE_GAMES;
                }
            } else {
                return TYPE_GAMES;
            }
        }

        /**
         * One header, one row each for present comment and topic sections, and one row per two
         * recommended games, rounded up. With comments, topics and 5 games: 3 + (5 + 1) / 2 = 6
         * rows. With none of them the count is 1, just the header. These conditions must match
         * getItemViewType and the diffNum count in onBindViewHolder.
         */
        @Override
        public int getItemCount() {
            if (mGameDetailBean == null) {
                return 0;
            } else {
                if (mExcellentComments.size() + mBulletinComments.size() + mGameComments.size() > 0
                        && mGameDetailBean.getExcellentCommentCount() != 0) {
                    if (mGameTopics.size() > 0 && mGameDetailBean.getEssentialTopicCount() != 0) {
                        return 3 + (mGameRecommends.size() + 1)/2;
                    } else {
                        return 2 + (mGameRecommends.size() + 1)/2;
                    }
                } else {
                    if (mGameTopics.size() > 0 && mGameDetailBean.getEssentialTopicCount() != 0) {
                        return 2 + (mGameRecommends.size() + 1)/2;
                    } else {
                        return 1 + (mGameRecommends.size() + 1)/2;
                    }
                }
            }
        }

        /**
         * Passes the list and the recycled row's type to the base class's viewRecycled.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView, holder.getItemViewType());
        }
    }

    /**
     * Row showing the loaded topics in a horizontal list of DynamicItemView cards. It also reports
     * which cards have been seen, using the fragment's mShowPosition as the first index still to
     * report, so the report position is shared with every TopicItemHolder.
     */
    public class TopicItemHolder extends BaseRecyclerViewHolder {

        public View mView;
        public TextView mAllTopicTitle;
        public View mShowMore;
        public HorizontalRecyclerView mAllTopicTRecyclerView;
        public TopicAdapter mTopicAdapter;
        public LinearLayoutManager mLinearLayoutManager;

        public TopicItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mAllTopicTitle = itemView.findViewById(R.id.topic_title);
            mShowMore = itemView.findViewById(R.id.show_more_topic);
            mAllTopicTRecyclerView = itemView.findViewById(R.id.topic_recyclerview);

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mAllTopicTRecyclerView.setLayoutManager(mLinearLayoutManager);
            mTopicAdapter = new TopicAdapter(getActivity());
            mAllTopicTRecyclerView.setAdapter(mTopicAdapter);
            // When horizontal scrolling stops, the cards from mShowPosition to the last visible
            // one are reported by id, and mShowPosition moves past them. Example: mShowPosition 2
            // and last visible 4 report cards 2, 3 and 4 and leave it at 5. Nothing is reported
            // when mShowPosition is already beyond the last visible card.
            mAllTopicTRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//说明停止滑动
                        int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                        if (mShowPosition <= lastPosition) {
                            List<Integer> integerList = new ArrayList<>();
                            for (int t = mShowPosition; t <= lastPosition; t++) {
                                if (mTopicAdapter.getDataSize() > t) {
                                    integerList.add(mTopicAdapter.getData().get(t).getId());
                                }
                            }
                            A13LogManager.getInstance().topicShow(mXParentPageParamBean, integerList);
                            if (lastPosition >= 0) {
                                mShowPosition = (lastPosition + 1);
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }

        /**
         * Sets the title from mGameTopicsType, replaces the adapter's data with mGameTopics and
         * wires the more button. The button passes 2, 3 or 4 to showMore for the sorts 4, 1 and
         * anything else.
         */
        public void bindView() {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            if (mAllTopicTitle == null || mTopicAdapter == null) {
                return;
            }
            CommonUtil.boldText(mAllTopicTitle);

            //type: 1 热门, 4 精华, 其他 最新
            if (mGameTopicsType == 4) {
                mAllTopicTitle.setText("精华动态");
            } else if (mGameTopicsType == 1) {
                mAllTopicTitle.setText("热门动态");
            } else {
                mAllTopicTitle.setText("最新动态");
            }
            // clearData before addData replaces the cards rather than appending to those left from
            // an earlier bind.
            mTopicAdapter.clearData();
            mTopicAdapter.addData(mGameTopics);
            mShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowMoreListener != null) {
                        if (mGameTopicsType == 4) {
                            mShowMoreListener.showMore(2);
                        } else if (mGameTopicsType == 1) {
                            mShowMoreListener.showMore(3);
                        } else {
                            mShowMoreListener.showMore(4);
                        }
                    }
                }
            });
        }

        /**
         * Vertical check before reporting. It acts only when the last laid-out row of the outer
         * list is a topic row and mBottomView's top is at least 30 sp below that row's top. Then
         * it reports cards from mShowPosition to the last visible one, skipping null entries, and
         * advances mShowPosition.
         */
        public void doReport() {
            if (!isAdded() || isDetached()) {
                return;
            }
            if (mGameTopics == null || mGameTopics.size() <= 0 || mLinearLayoutManager == null
                    || mAdapter == null || mBottomView == null) {
                return;
            }
            View child = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (child == null) {
                return;
            }
            if (mRecyclerView.getChildViewHolder(child) == null) {
                return;
            }
            if (!(mRecyclerView.getChildViewHolder(child) instanceof TopicItemHolder)) {
                return;
            }
            int[] outLocation = new int[2];
            int[] bottomViewLocation = new int[2];
            child.getLocationInWindow(outLocation);
            mBottomView.getLocationInWindow(bottomViewLocation);
            // Example: a row top at y 1500 with 30 sp equal to 90 px needs the bottom view's top
            // at y 1590 or lower before anything is reported.
            if (bottomViewLocation[1] >= outLocation[1] + CommonUtil.sp2px(getActivity(), 30)) {
                int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                List<TopicListBean.DataBean.ListBean> topicList = mTopicAdapter.getData();
                if (mShowPosition <= lastPosition && topicList != null) {
                    List<Integer> integerList = new ArrayList<>();
                    for (int t = mShowPosition; t <= lastPosition; t++) {
                        if (topicList.size() > t && topicList.get(t) != null) {
                            integerList.add(topicList.get(t).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, integerList);
                    if (lastPosition >= 0) {
                        mShowPosition = (lastPosition + 1);
                    }
                }
            }
        }

        /**
         * Redraws the cards of this row without changing the report position.
         */
        public void resetStatus() {
            if (mTopicAdapter != null) {
                mTopicAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Single-page adapter with no header, footer or paging. Each card is a DynamicItemView
         * built in code with 30 and the current game id.
         */
        public class TopicAdapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

            public TopicAdapter(Context context) {
                super(context);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                // A bind after the fragment has left its activity returns early and the card keeps
                // its old content.
                if (!isAdded() || isDetached() || getActivity() == null) {
                    return;
                }
                if (mAdapterData != null && mAdapterData.size() > position) {
                    TopicListBean.DataBean.ListBean data = mAdapterData.get(position);
                    ((TopicItemViewHolder) holder).bindView(data, position);
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                DynamicItemView dynamicItemView = new DynamicItemView(GameDetailBottomFragment.this.getContext(), 30);
                dynamicItemView.setFromGameId(mGameId);
                return new TopicItemViewHolder(dynamicItemView);
            }

            @Override
            public void loadMore() {

            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }
        }

        public class TopicItemViewHolder extends BaseRecyclerViewHolder {

            public TopicItemViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Gives each card this game's author permissions. isThemeGameAuthor from the game bean
             * is raised from 0 to 1 when the signed-in user's id is in the topic's assistant list
             * or when AVG.sIsSuperManager is 1; the same value sets canTop. The card then binds
             * with the outer adapter's item count as the total.
             */
            public void bindView(TopicListBean.DataBean.ListBean data, int position) {
                if (data == null || mView == null || !isAdded()) {
                    return;
                }
                if (mGameDetailBean != null) {
                    int isThemeGameAuthor = mGameDetailBean.getIsThemeGameAuthor();
                    if ((isThemeGameAuthor == 0 && data.getGameAssistants() != null
                        && AppConfig.sUserBean != null && data.getGameAssistants().contains(AppConfig.sUserBean.getId()))
                        || (isThemeGameAuthor == 0 && AVG.sIsSuperManager == 1)) {
                        isThemeGameAuthor = 1;
                    }
                    FromPageInfo fromPageInfo = new FromPageInfo(isThemeGameAuthor, mGameId);
                    fromPageInfo.setRemoveFromId(mGameDetailBean.getTopicThemeId());
                    fromPageInfo.setIsEssential(data.getIsGameEssential());
                    fromPageInfo.setIsTop(data.getIsTop());
                    fromPageInfo.setCanTop(isThemeGameAuthor);
                    ((DynamicItemView) mView).setFromPageInfo(fromPageInfo);
                }
                ((DynamicItemView) mView).bindView(GameDetailBottomFragment.this, data, position, mAdapter.getItemCount());
                ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
                RelativeLayout.LayoutParams layoutParas = null;
                if (mView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    layoutParas = (RelativeLayout.LayoutParams) mView.getLayoutParams();
                }
                // Views without RelativeLayout params get new ones of 163 by 233 sp before the
                // margins are set.
                if (layoutParas == null) {
                    layoutParas = new RelativeLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 163),
                            CommonUtil.sp2px(getActivity(), 233));
                }
                // Margins: 14 sp before the first card, 6 sp before the others, and 14 sp after
                // the last. A single card matches position 0 first, so it gets no right margin.
                if (position == 0) {
                    layoutParas.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                    layoutParas.rightMargin = 0;
                } else if (position == mTopicAdapter.getItemCount() - 1) {
                    layoutParas.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                    layoutParas.rightMargin = CommonUtil.sp2px(getActivity(), 14);
                } else {
                    layoutParas.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                    layoutParas.rightMargin = 0;
                }
                mView.setLayoutParams(layoutParas);
            }
        }
    }

    /**
     * Recommend row with two game slots, item_1 and item_2. The slot views are looked up by name
     * through reflection, so the layout must define ids named game_image_, game_name_, game_tag_,
     * recommend_text_, time_ and item_ with the endings 1 and 2.
     */
    public class GameItemHolder extends BaseRecyclerViewHolder {
        public View mItem1;
        public View mItem2;
        public TextView mTitle;
        public LinearLayout mLayout;

        public GameItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTitle = (TextView) mView.findViewById(R.id.title);
            mItem1 = (View) mView.findViewById(R.id.item_1);
            mItem2 = (View) mView.findViewById(R.id.item_2);
            mLayout = (LinearLayout) mView.findViewById(R.id.layout);
            CommonUtil.boldText(mTitle);
        }

        /**
         * Shows the server's recommendation text when present. Otherwise it joins up to three
         * comma-separated tags with a separator, drops the trailing one, and lays a
         * CenterImageSpan over each separator. Offsets come from adding each tag's length plus
         * one: for tags a and bb the text is a·bb, and the first span covers index 1. An exception
         * is caught and the text built so far is shown.
         */
        private void buildTag(TextView textView, final GameRecommendGameBean.DataBean.ListBean bean) {
            if (textView == null || bean == null) {
                return;
            }
            if (!TextUtils.isEmpty(bean.getRecommendation())) {
                textView.setText(bean.getRecommendation());
            } else {
                StringBuilder sb = new StringBuilder("");
                SpannableString spanText = new SpannableString("");
                try {
                    if (!TextUtils.isEmpty(bean.getTags())) {
                        String tags[] = bean.getTags().split(",");
                        int count = 0;
                        if (tags.length > 0) {
                            for (count = 0; count < tags.length && count < 3; count++) {
                                sb.append(tags[count]);
                                sb.append("·");
                            }
                        }
                        if (sb.length() > 0) {
                            spanText = new SpannableString(sb.toString()
                                    .substring(0, sb.length() - 1));
                            int index = 0;
                            for (int i = 0; i < count; i++) {
                                CenterImageSpan imageSpan = new CenterImageSpan(getContext(), R.drawable
                                        .point_112);
                                index = index + tags[i].length() + 1;
                                spanText.setSpan(imageSpan, index - 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                } catch (Exception e) {

                }
                textView.setText(spanText);
            }
        }

        /**
         * position is the recommend row index, already reduced by diffNum. Row 0 shows the title,
         * whose wording depends on the community-recommendation and personal-recommend settings.
         * The slots take games index and index + 1, where index is position * 2.
         */
        public void bindView(final int position) {
            if (isAdded() && getActivity() != null) {
                if (mGameRecommends == null) {
                    return;
                }
                if (position == 0) {
                    mTitle.setVisibility(View.VISIBLE);
                    if (AppTokenUtil.getCommunityRecommendation() == 0 && AppTokenUtil
                            .getPersonalRecommendOpen
                                    (com.netease.avg.a13.util.CommonUtil.getUserId()) == 1) {
                        mTitle.setText("猜你也喜欢");
                    } else {
                        mTitle.setText("热门作品");
                    }
                } else {
                    mTitle.setVisibility(View.GONE);
                }
                // Both slots start invisible; the loop makes visible only the slots it fills, so a
                // half row keeps its second slot hidden.
                mItem1.setVisibility(View.INVISIBLE);
                mItem2.setVisibility(View.INVISIBLE);
                // A negative position hides the row's layout.
                if (position < 0) {
                    mLayout.setVisibility(View.GONE);
                }

                int index = position * 2;
                final int endIndex;
                // When the list ends inside the row, only the first slot is filled. With 5 games,
                // row 2 gives index 4 and endIndex 4, so one slot.
                if (mGameRecommends.size() > index + 1) {
                    endIndex = index + 1;
                } else {
                    endIndex = index;
                }

                for (int i = 0; i <= endIndex - index; i++) {
                    try {
                        // getDeclaredField finds a static id field by name and getInt reads it;
                        // for a static field the object argument passed to getInt is ignored. A
                        // missing field throws, and the catch breaks out of the loop.
                        int cover_id = R.id.class.getDeclaredField("game_image_" + (i + 1)).getInt(R.drawable.class);
                        final ImageView cover = (ImageView) itemView.findViewById(cover_id);
                        int name_id = R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class);
                        TextView nameView = (TextView) itemView.findViewById(name_id);
                        int tag_id = R.id.class.getDeclaredField("game_tag_" + (i + 1)).getInt(R.drawable.class);
                        final TextView tagView = (TextView) itemView.findViewById(tag_id);
                        int recommend_id = R.id.class.getDeclaredField("recommend_text_" + (i + 1)).getInt
                                (R.drawable.class);
                        final TextView recommentView = (TextView) itemView.findViewById(recommend_id);
                        int time_id = R.id.class.getDeclaredField("time_" + (i + 1)).getInt(R.drawable.class);
                        final TextView timeView = (TextView) itemView.findViewById(time_id);
                        // The time view doubles as the discount tag: it is hidden and its
                        // background cleared first, because recycled rows may still show an
                        // earlier game's discount.
                        timeView.setVisibility(View.GONE);
                        timeView.setBackground(null);
                        int item_id = R.id.class.getDeclaredField("item_" + (i + 1)).getInt(R.drawable.class);
                        final View item = (View) itemView.findViewById(item_id);
                        item.setVisibility(View.VISIBLE);
                        item.setOnClickListener(null);
                        final GameRecommendGameBean.DataBean.ListBean bean = mGameRecommends.get(
                                index + i);
                        final int finalI = i;

                        if (bean != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                                    timeView.getLayoutParams();
                            // A discount name turns the time view into a wrapped, padded tag about
                            // 17 sp high with the discount background.
                            if (!TextUtils.isEmpty(bean.getDiscountName())) {
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                layoutParams.height = CommonUtil.sp2px(getActivity(), 17.3f);
                                timeView.setPadding(CommonUtil.sp2px(getActivity(), 3.7f), 0, CommonUtil.sp2px(
                                        getActivity(), 3.7f), 0);
                                timeView.setVisibility(View.VISIBLE);
                                timeView.setBackgroundResource(R.drawable.discount_tag_bg);
                                timeView.setText(bean.getDiscountName());
                            }
                            // The status label prefers the server's status name, then the finished
                            // label when getIsFinish is 1. Otherwise it is emptied and hidden.
                            if (!TextUtils.isEmpty(bean.getCurrentStatusName())) {
                                recommentView.setText(bean.getCurrentStatusName());
                                recommentView.setVisibility(View.VISIBLE);
                                recommentView.setBackgroundResource(R.drawable.bg_common_label1);
                            } else if (bean.getIsFinish() == 1) {
                                recommentView.setText("完结");
                                recommentView.setVisibility(View.VISIBLE);
                                recommentView.setBackgroundResource(R.drawable.bg_common_label1);
                            } else {
                                recommentView.setText("");
                                recommentView.setVisibility(View.GONE);
                                recommentView.setBackground(null);
                            }
                            nameView.setText(bean.getGameName());

                            buildTag(tagView, bean);

                            String coverUrl = bean.getCover();
                            // The animated cover is used only when the bean has one and
                            // AppConfig.sUseCoverGif is set.
                            if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                                coverUrl = bean.getCoverGif();
                            }
                            ImageLoadManager.getInstance().loadGameCover(1, GameDetailBottomFragment.this,
                                    coverUrl, cover);
                            // Opens the game detail. Once the new fragment exists, the click is
                            // tracked and a source string is handed to it when it is a
                            // GameDetailFragment. pos is the game's flat index: row 1, slot 1
                            // gives 1 * 2 + 1 = 3.
                            item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GameDetailHelper.jumpToGameDetail(getContext(), bean.getId(), bean
                                                    .getGameName(),
                                            mGameRecommendPageParamBean, new GameDetailHelper
                                                    .OnFragmentInstance() {
                                                @Override
                                                public void onFragment(BaseFragment fragment) {
                                                    HashMap itemMap = new HashMap();
                                                    itemMap.put("itemId", bean.getId() + "");
                                                    itemMap.put("itemType", "GAME");
                                                    itemMap.put("scene", "game_detail");
                                                    itemMap.put("module", "0");
                                                    itemMap.put("moduleIndex", "0");
                                                    itemMap.put("pos", position * 2 + finalI + "");
                                                    if (!TextUtils.isEmpty(bean.getAlgInfo())) {
                                                        itemMap.put("algInfo", bean.getAlgInfo());
                                                    }
                                                    // When both are present, recId overwrites algInfo
                                                    // under the same key.
                                                    if (!TextUtils.isEmpty(bean.getRecId())) {
                                                        itemMap.put("algInfo", bean.getRecId());
                                                    }
                                                    LofterTracker.trackEventMap("game-flow-clk", itemMap);

                                                    String source = LofterTracker.getGameSource("game_detail",
                                                            "0", 0, position * 2 + finalI);
                                                    if (fragment instanceof GameDetailFragment) {
                                                        ((GameDetailFragment) fragment).setTrackSource
                                                                (source);
                                                    }
                                                }
                                            });
                                }
                            });

                            // The exposure event is sent once per bean, the first time its slot
                            // binds, using the same flat index as the click.
                            if (!mRecommonGameShows.contains(bean)) {
                                mRecommonGameShows.add(bean);
                                HashMap itemMap = new HashMap();
                                itemMap.put("itemId", bean.getId() + "");
                                itemMap.put("itemType", "GAME");
                                itemMap.put("scene", "game_detail");
                                itemMap.put("module", "0");
                                itemMap.put("moduleIndex", "0");
                                itemMap.put("pos", (position * 2 + i) + "");
                                if (!TextUtils.isEmpty(bean.getAlgInfo())) {
                                    itemMap.put("algInfo", bean.getAlgInfo());
                                }
                                if (!TextUtils.isEmpty(bean.getRecId())) {
                                    itemMap.put("algInfo", bean.getRecId());
                                }
                                LofterTracker.trackEventMap("game-flow-exp", itemMap);
                            }
                        }
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        }

        /**
         * Fires reportGameRecommend when the last laid-out row is a game row and mBottomView's top
         * is at or below that row's top. Unlike the topic check there is no 30 sp offset, so any
         * row reaching the bottom view's top counts.
         */
        public void doReport() {
            if (!isAdded() || isDetached()) {
                return;
            }
            if (mGameRecommends == null || mGameRecommends.size() <= 0) {
                return;
            }

            if (GameDetailBottomFragment.this.mLinearLayoutManager == null || mAdapter == null
                    || mBottomView == null) {
                return;
            }
            View lastChild = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (lastChild != null) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView
                        .getChildViewHolder(lastChild);
                if (viewHolder != null && viewHolder instanceof GameItemHolder) {
                    int itemLocation[] = new int[2];
                    int bottomLocation[] = new int[2];
                    lastChild.getLocationInWindow(itemLocation);
                    mBottomView.getLocationInWindow(bottomLocation);
                    if (bottomLocation[1] >= itemLocation[1]) {
                        reportGameRecommend();
                    }
                }
            }
        }
    }

    /**
     * The first row. Its constructor finds every header view and also stores several on the
     * fragment (role and actor strips, tab titles, vote banner) so that loaders can update them
     * directly. Those fields are overwritten whenever a new header holder is created, so they
     * point at the most recently created header. bindView fills the header from the game bean and
     * loaded data.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public View mView;
        public HorizontalRecyclerView mGameBoxView;
        public LinearLayoutManager mLinearLayoutManager;
        public BoxItemAdapter mBoxItemAdapter;

        public ExpandTextViewNew mSummary;
        public View mMask;
        public LinearLayout mTagView;
        public HorizontalScrollView mTagScroll;
        public View mTagScrollLayout;

        public LinearLayout mAuthorView;
        public HorizontalScrollView mAuthorScroll;
        public View mAuthorViewLayout;
        public View mMask1;

        public TextView mGamePrice;
        public TextView mGamePriceText;
        public TextView mGamePriceDiscount;
        public TextView mGamePriceUnit;
        public TextView mProfitTip;
        public View mProfitTipLayout;

        public ImageView mGameVideoCover;
        public ImageView mGameVideoCoverMask;
        public TextView mGameVideoTitle;
        public ImageView mGameVideoTag;
        public View mGameVideoLayout;
        public FrameLayout mVideoParent;

        public TextView mGameBoxTitle;
        public View mGameBoxLayout;
        public View mGameBoxTips;

        public TextView mSummaryTitle;
        public TextView mGamePublishTime;
        public LinearLayout mActivityLayout;

        public LinearLayout mExchangeRewardLayout;
        public TextView mExchageRewardTitle;
        public HorizontalScrollView mExchangeRewardListScroll;
        public LinearLayout mExchangeRewardLineanerView;
        public HorizontalScrollView mExchangeCardListScroll;
        public LinearLayout mExchangeCardLineanerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            mSummaryTitle = (TextView) mView.findViewById(R.id.summary_title);
            mTagScrollLayout = (View) mView.findViewById(R.id.tag_scroll_view_layout);
            mTagScroll = (HorizontalScrollView) mView.findViewById(R.id.tag_scroll_view);
            mTagView = (LinearLayout) mView.findViewById(R.id.tag_layout);
            mSummary = (ExpandTextViewNew) mView.findViewById(R.id.summary_text);
            mMask = (View) mView.findViewById(R.id.tag_mask);
            CommonUtil.setTextViewBlod(mSummaryTitle);

            mAuthorViewLayout = (View) mView.findViewById(R.id.author_scroll_view_layout);
            mAuthorScroll = (HorizontalScrollView) mView.findViewById(R.id.author_scroll_view);
            mMask1 = (View) mView.findViewById(R.id.tag_mask_1);
            mAuthorView = (LinearLayout) mView.findViewById(R.id.author_layout);
            mGamePublishTime = (TextView) mView.findViewById(R.id.game_publish_time);
            mGamePrice = (TextView) mView.findViewById(R.id.game_price);
            mGamePriceText = (TextView) mView.findViewById(R.id.game_price_text);
            mGamePriceDiscount = (TextView) mView.findViewById(R.id.game_price_discount);
            mGamePriceUnit = (TextView) mView.findViewById(R.id.game_price_unit);

            mProfitTipLayout = (View) mView.findViewById(R.id.profit_tip_layout);
            mProfitTip = (TextView) mView.findViewById(R.id.profit_tip);

            mGameVideoLayout = (View) mView.findViewById(R.id.game_video);
            mGameVideoCover = (ImageView) mView.findViewById(R.id.video_img);
            mGameVideoCoverMask = (ImageView) mView.findViewById(R.id.video_img_mask);
            mGameVideoTitle = (TextView) mView.findViewById(R.id.game_video_name);
            mVideoParent = (FrameLayout) mView.findViewById(R.id.video_parent);
            mGameVideoTag = (ImageView) mView.findViewById(R.id.video_tag);
            CommonUtil.setTextViewBlod(mGameVideoTitle);

            mGameBoxLayout = (View) mView.findViewById(R.id.game_box);
            mGameBoxTitle = (TextView) mView.findViewById(R.id.game_box_name);
            mGameBoxTips = (View) mView.findViewById(R.id.game_box_tips);
            mGameBoxView = (HorizontalRecyclerView) mView.findViewById(R.id.game_box_view);
            CommonUtil.setTextViewBlod(mGameBoxTitle);
            // The box strip scrolls horizontally and snaps one page at a time.
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mGameBoxView.setLayoutManager(mLinearLayoutManager);
            mBoxItemAdapter = new BoxItemAdapter(getActivity());
            mGameBoxView.setAdapter(mBoxItemAdapter);
            // attachToRecyclerView throws when the list already has a fling listener, so any
            // listener is cleared before the snap helper is attached.
            mGameBoxView.setOnFlingListener(null);
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mGameBoxView);

            mMainPersonTitle = (TextView) mView.findViewById(R.id.main_person_text);
            mMainPersonTag = (ImageView) mView.findViewById(R.id.card_tips);
            mRoleList = (HorizontalScrollView) mView.findViewById(R.id.role_list);
            mMainPersonView = (LinearLayout) mView.findViewById(R.id.linear_main_person_layout);
            mMainPersonLayout = (View) mView.findViewById(R.id.main_person_layout);

            mActivityLayout = (LinearLayout) mView.findViewById(R.id.activity_layout);
            CommonUtil.setTextViewBlod(mMainPersonTitle);
            // A new header holder has never been bound, so the bind guard is cleared for it.
            mHadBind = false;

            mCollectRoleList = (HorizontalScrollView) mView.findViewById(R.id.collection_role_list);
            mCollectMainPersonView = (LinearLayout) mView.findViewById(R.id
                    .collect_linear_main_person_layout);
            mCollectSwitchImg = (ImageView) mView.findViewById(R.id.collect_switch);
            mCollectBackLayout = (LinearLayout) mView.findViewById(R.id.collect_back_layout);
            mActorChooseLayout = (LinearLayout) mView.findViewById(R.id.actor_choose_layout);
            mActorCastText = (TextView) mView.findViewById(R.id.actor_cast_text);
            mActorListText = (TextView) mView.findViewById(R.id.actor_list_text);
            mMainActorTitle = (TextView) mView.findViewById(R.id.main_actor_text);
            mMainActorTip = (ImageView) mView.findViewById(R.id.actor_tips);

            mActorCast = (HorizontalScrollView) mView.findViewById(R.id.actor_cast);
            mActorCastLineanerView = (LinearLayout) mView.findViewById(R.id
                    .linear_actor_cast_layout);
            mActorList = (HorizontalScrollView) mView.findViewById(R.id.actor_list);
            mActorListLineanerView = (LinearLayout) mView.findViewById(R.id
                    .linear_actor_list_layout);
            mVoteBannerLayouyt = (VoteBannerLayout) mView.findViewById(R.id.vote_banner);

            mExchangeRewardLayout = (LinearLayout) mView.findViewById(R.id.exchage_reward_layout);
            mExchangeRewardListScroll = (HorizontalScrollView) mView.findViewById(R.id
                    .exchage_reward_list);
            mExchangeRewardLineanerView = (LinearLayout) mView.findViewById(R.id
                    .linear_exchage_reward_layout);
            mExchangeCardListScroll = (HorizontalScrollView) mView.findViewById(R.id
                    .exchage_card_list);
            mExchangeCardLineanerView = (LinearLayout) mView.findViewById(R.id
                    .linear_exchage_card_layout);
            mExchageRewardTitle = (TextView) mView.findViewById(R.id.exchage_reward_text);
            CommonUtil.setTextViewBlod(mExchageRewardTitle);

            // The actor tip opens the actor rules dialog.
            mMainActorTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ActorRuleTipsDialog(getActivity()).show();
                }
            });
            // The collection switch swaps the main strip for the collection strip and shows the
            // back button in place of the switch; the back button below reverses this.
            mCollectSwitchImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRoleList.setVisibility(View.INVISIBLE);
                    mCollectRoleList.setVisibility(View.VISIBLE);
                    mCollectSwitchImg.setVisibility(View.INVISIBLE);
                    mCollectBackLayout.setVisibility(View.VISIBLE);
                }
            });
            mCollectBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRoleList.setVisibility(View.VISIBLE);
                    mCollectRoleList.setVisibility(View.INVISIBLE);
                    mCollectSwitchImg.setVisibility(View.VISIBLE);
                    mCollectBackLayout.setVisibility(View.INVISIBLE);
                }
            });
        }

        /**
         * Rebuilds the main role strip. The isAddingMainPerson guard stops a second call while
         * cards are still being added. The first four cards render at once and the rest after one
         * second, all with the same delay. With 6 roles, cards 0 to 3 appear now and cards 4 and 5
         * about one second later, and the guard clears once the last deferred card is added.
         */
        private void bindMainPerson(GameMainPersonBean.DataBean gameMainPersonBean) {
            if (null == gameMainPersonBean) {
                return;
            }
            if (isAddingMainPerson) {
                return;
            }
            isAddingMainPerson = true;
            mMainPersonView.removeAllViews();
            mMainPersonTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowH5RuleDialog dialog = new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://rules.example/campaign/20190829/mobile/rule/characterUpgradeSort.html"));
                    dialog.show();
                }
            });
            // The role module exposure is logged once per fragment through mMainPersonShown, which
            // bindCollectMainPerson shares.
            List<GameMainPersonBean.DataBean.ListBean> list = gameMainPersonBean.getList();
            if (null != list && list.size() > 0) {
                if (!mMainPersonShown) {
                    mMainPersonShown = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "1", "作品主角");
                }
                // The voice-button list is cleared so resetPlayStatus only touches buttons of the
                // current strip.
                mPlayImgs.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (i <= 3) {
                        if (list.get(i) != null) {
                            renderMainPerson(list, i);
                        }
                        // With four cards or fewer nothing is deferred, so the flag is cleared at
                        // once.
                        if (list.size() <= 4) {
                            isAddingMainPerson = false;
                        }
                    } else {
                        // Deferred cards are skipped when the handler is missing or the fragment
                        // is detached; renderMainPerson checks the same again when the delay ends.
                        if (null != mHandler && isAdded()) {
                            final int finalI = i;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    renderMainPerson(list, finalI);
                                    isAddingMainPerson = false;
                                }
                            }, 1000);
                        }
                    }
                }
            }
        }

        /**
         * Builds the collection strip from the limited-role response in one pass, with no
         * deferral. Each card binds the role art and badges, hides the action row and sets up the
         * like button, the AI chat entry, the rank tag and the voice button.
         */
        private void bindCollectMainPerson(GameLimitMainPersonBean gameMainPersonBean) {
            if (null == gameMainPersonBean) {
                return;
            }
            mCollectMainPersonView.removeAllViews();
            mMainPersonTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowH5RuleDialog dialog = new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://rules.example/campaign/20190829/mobile/rule/characterUpgradeSort.html"));
                    dialog.show();
                }
            });
            final List<GameMainPersonBean.DataBean.ListBean> list = gameMainPersonBean.getData();
            if (null != list && list.size() > 0) {
                if (!mMainPersonShown) {
                    mMainPersonShown = true;
                    A13LogManager.getInstance().gameModuleShow(mGameId, "1", "作品主角");
                }
                mCollectPlayImgs.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        View child = mInflater.inflate(R.layout.game_main_person_card_layout, mCollectMainPersonView, false);

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                        if (i == 0) {
                            lp.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                            lp.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                        } else if (i == list.size() - 1) {
                            lp.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                            lp.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                        } else {
                            lp.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                            lp.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                        }
                        child.setLayoutParams(lp);

                        final GameMainPersonBean.DataBean.ListBean bean = list.get(i);
                        RoleCardView roleCardView = child.findViewById(R.id.person_image);
                        roleCardView.bindView(bean.getPainting(), bean.getDecoration(), bean.getDecorationMoving(), bean.getIsPopular(), bean.getFrame(), bean.getCornerTag(), bean.getIsLimit(), bean.getAnimationType());
                        roleCardView.setLight(bean.getLightUpChampion());
                        roleCardView.setBirthdayBadge(bean.getIsBirthday() == 1);
                        final ImageView playMusic = child.findViewById(R.id.role_voice);
                        final FrameLayout playMusicLayout = child.findViewById(R.id.role_voice_layout);
                        TextView roleName = child.findViewById(R.id.person_name);
                        TextView roleLikeNum = child.findViewById(R.id.person_like_num);
                        TextView roleLike = child.findViewById(R.id.person_like);

                        RelativeLayout aiChatLayout = child.findViewById(R.id.ai_chat);
                        ImageView roleTopTag = child.findViewById(R.id.role_top_tag);

                        LinearLayout mLLActionLayout = child.findViewById(R.id.ll_action_layout);
                        mLLActionLayout.setVisibility(View.GONE);
                        // The like button is hidden for reserve games and when getDoujinIpId is 0;
                        // limited roles relabel it, and roles with an AI avatar replace it with
                        // the AI chat entry.
                        if ((mGameDetailBean != null && mGameDetailBean.getReserve() == 1) || (mGameDetailBean != null && (mGameDetailBean.getDoujinIpId() != null) && (mGameDetailBean.getDoujinIpId() == 0))) {
                            roleLike.setVisibility(View.GONE);
                        } else {
                            roleLike.setVisibility(View.VISIBLE);
                        }
                        if (list.get(i).getIsLimit() == 1) {
                            roleLike.setText("查看");
                        }
                        if (!TextUtils.isEmpty(list.get(i).getAiAvatar())) {
                            aiChatLayout.setVisibility(View.VISIBLE);
                            roleLike.setVisibility(View.GONE);
                        } else {
                            aiChatLayout.setVisibility(View.GONE);
                        }
                        if (list.get(i).getRoleActTopType() == 5) {
                            roleTopTag.setVisibility(View.VISIBLE);
                            roleTopTag.setImageResource(R.drawable.role_top_5);
                        } else if (list.get(i).getRoleActTopType() == 10) {
                            roleTopTag.setVisibility(View.VISIBLE);
                            roleTopTag.setImageResource(R.drawable.role_top_10);
                        } else if (list.get(i).getRoleActTopType() == 20) {
                            roleTopTag.setVisibility(View.VISIBLE);
                            roleTopTag.setImageResource(R.drawable.role_top_20);
                        } else {
                            roleTopTag.setVisibility(View.GONE);
                            roleTopTag.setImageDrawable(null);
                        }
                        // Gold styling applies to popular, top-ranked, champion or black-gold
                        // roles; others get the pink style.
                        if ((list.get(i).getIsPopular() == 1) || (list.get(i).getRoleActTopType() == 5) || (list.get(i).getRoleActTopType() == 10) || (list.get(i).getRoleActTopType() == 20) || (list.get(i).getLightUpChampion() == 1) || (list.get(i).getIsBlackGold() == 1)) {
                            roleLike.setTextColor(Color.parseColor("#61380D"));
                            roleLike.setBackgroundResource(R.drawable.game_detail_main_person_liked_bg_2);
                        } else {
                            roleLike.setTextColor(Color.parseColor("#FF7CC0"));
                            roleLike.setBackgroundResource(R.drawable.game_detail_main_person_liked_bg);
                        }
                        roleLikeNum.setText(String.valueOf(list.get(i).getSugar()));
                        if (TextUtils.isEmpty(list.get(i).getAudio())) {
                            playMusic.setVisibility(View.GONE);
                        } else {
                            playMusic.setVisibility(View.VISIBLE);
                        }
                        // 语音按钮和排行标签同时显示时，截断过长的角色名
                        if (playMusic.getVisibility() == View.VISIBLE && roleTopTag.getVisibility() == View.VISIBLE) {
                            if (!TextUtils.isEmpty(bean.getRoleName()) && bean.getRoleName().length() > 4) {
                                bean.setRoleName(bean.getRoleName().substring(0,3) + "...");
                            }
                        }
                        final int pos = i;
                        // The button joins mCollectPlayImgs so resetPlayStatus can return it to
                        // idle.
                        mCollectPlayImgs.add(playMusic);
                        playMusic.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));
                        // Resets every button first, then after 100 ms either pauses when this
                        // index is already playing, or starts the shared animation on this button
                        // and plays the role's audio. The audio manager receives mViewHandler, so
                        // its messages reach ViewHandler.
                        playMusicLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetPlayStatus();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (mPlayingPos == pos) {
                                                // 暂停
                                                mPlayingPos = -1;
                                                resetPlayStatus();
                                                A13AudioPlayManager.getInstance(mViewHandler).pause();
                                            } else {
                                                playMusic.setImageDrawable(mPlayAnim);
                                                mPlayAnim.start();
                                                mPlayingPos = pos;
                                                A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), list.get(pos).getAudio());
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 100);
                            }
                        });
                        roleName.setText(list.get(i).getRoleName());
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The payload is a JSON object whose payload field is itself a
                                // JSON string holding roleId, which is why the inner quotes are
                                // escaped twice. For role id 12 the text is
                                // {"payload":"{\"roleId\":12}"}.
                                String str = "{\"payload\":\"{\\\"roleId\\\":" + list.get(pos).getId() + "}\"}";
                                BaseFragment fragment = new RoleCardFlutterFragment(str, list.get(pos).getId(), list.get(pos).getGameId());
                                fragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                            }
                        });
                        aiChatLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String str = "{\"payload\":\"{\\\"roleId\\\":" + list.get(pos).getId() + "}\"}";
                                BaseFragment fragment = new RoleCardFlutterFragment(str, list.get(pos).getId(), list.get(pos).getGameId());
                                fragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                            }
                        });
                        mCollectMainPersonView.addView(child);
                    }
                }
            }
        }

        /**
         * Shows the box strip only when boxes exist, replacing the adapter's data; otherwise the
         * whole box section is hidden.
         */
        private void bindGameBox() {
            if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null && mGameBoxBean.getBoxes().size() != 0) {
                mGameBoxLayout.setVisibility(View.VISIBLE);
                mBoxItemAdapter.clearData();
                mBoxItemAdapter.addData(mGameBoxBean.getBoxes());
            } else {
                mGameBoxLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Rebuilds the author strip from the game's certification authors and hides it when there
         * are none. The subtitle uses the position when the action is null; the work detail when
         * the action is empty; otherwise action, a space, and work detail if present. Example:
         * action Script with detail Chapter 1 reads Script Chapter 1.
         */
        private void bindMainAuthor(GameDetailBean.DataBean mGameDetailBean) {
            mAuthorViewLayout.setVisibility(View.GONE);
            mAuthorView.removeAllViews();
            final List<GameDetailBean.DataBean.CertificationAuthor> list = new ArrayList<>();
            if (mGameDetailBean.getCertificationAuthors() != null) {
                list.addAll(mGameDetailBean.getCertificationAuthors());
            }
            if (list.size() > 0) {
                mAuthorViewLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < list.size(); i++) {
                final GameDetailBean.DataBean.CertificationAuthor authorBean = list.get(i);
                if (authorBean != null) {
                    View authorChild = mInflater.inflate(R.layout.game_main_creator_layout, mAuthorView, false);
                    UserIconView authorImage = authorChild.findViewById(R.id.creator_image);
                    TextView authorType = authorChild.findViewById(R.id.type_name);
                    TextView authorName = authorChild.findViewById(R.id.creator_name);

                    // Author taps open the profile, except with a positive AVG.sTeenStatus, which
                    // shows a toast instead.
                    authorChild.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            PersonInfoFragment personInfoFragment = new PersonInfoFragment(authorBean.getUserId());
                            personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startPersonActivity(getActivity(), personInfoFragment);
                        }
                    });
                    CommonUtil.boldText(authorName);
                    authorName.setText(authorBean.getUserName());
                    if (authorBean.getAction() == null) {
                        if (!TextUtils.isEmpty(authorBean.getPosition())) {
                            authorType.setText(authorBean.getPosition());
                        } else {
                            authorType.setText("");
                        }
                    } else {
                        if (TextUtils.isEmpty(authorBean.getAction())) {
                            if (!TextUtils.isEmpty(authorBean.getWorkDetail())) {
                                authorType.setText(authorBean.getWorkDetail());
                            } else {
                                authorType.setText("");
                            }
                        } else {
                            if (!TextUtils.isEmpty(authorBean.getWorkDetail())) {
                                authorType.setText(new StringBuilder(authorBean.getAction()).append(" ").append(authorBean.getWorkDetail()));
                            } else {
                                authorType.setText(new StringBuilder(authorBean.getAction()).append(" "));
                            }
                        }
                    }
                    authorImage.bindView(1, GameDetailBottomFragment.this, authorBean.getUserAvatar(), authorBean.getUserAvatarAttachmentUrl(), authorBean.getUserVip());
                    mAuthorView.addView(authorChild);
                }
            }
            // The fade mask starts visible and the strip is nudged by one pixel.
            mMask1.setVisibility(View.VISIBLE);
            mAuthorScroll.scrollBy(1, 0);
            // View.OnScrollChangeListener needs API 23. The mask stays visible while the strip can
            // scroll further right and hides at the right end; on older versions it stays visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mAuthorScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (mAuthorScroll.canScrollHorizontally(1)) {
                            mMask1.setVisibility(View.VISIBLE);
                        } else {
                            mMask1.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * Rebuilds the tag strip in a fixed order: a box tag when the game has card boxes, a
         * creative-type tag, each category, the match name, then each non-empty comma tag. Each
         * tag opens a filtered list except with a positive AVG.sTeenStatus. The strip stays hidden
         * when no tag is added.
         */
        private void bindTag(final GameDetailBean.DataBean dataBean) {
            //标签
            mTagScrollLayout.setVisibility(View.GONE);
            mTagView.removeAllViews();
            // The box tag opens the classify page filtered on the box condition, built as a
            // one-element filter list.
            if (dataBean.getCardBoxCount() > 0) {
                mTagScrollLayout.setVisibility(View.VISIBLE);
                View tagView = mInflater.inflate(R.layout.game_detail_tag_layout, mTagView, false);
                TextView tag = tagView.findViewById(R.id.tag);
                tag.setText("福袋");

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("hasCard");
                        categoriesBean.setId("福袋");
                        categoriesBean.setKey("1");
                        List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                        list.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(list, 0);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                    }
                });
                mTagView.addView(tagView);
            }
            // The creative-type tag needs a positive type and a non-empty name; it filters by the
            // type number with the name as the shown label.
            if (dataBean.getCreativeType() > 0 && !TextUtils.isEmpty(dataBean.getCreativeTypeName())) {
                mTagScrollLayout.setVisibility(View.VISIBLE);
                View tagView = mInflater.inflate(R.layout.game_detail_tag_layout, mTagView, false);
                TextView tag = tagView.findViewById(R.id.tag);
                tag.setText(dataBean.getCreativeTypeName());

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AVG.sTeenStatus > 0) {
                            ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                            return;
                        }
                        GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                        categoriesBean.setName("creativeType");
                        categoriesBean.setId(dataBean.getCreativeTypeName());
                        categoriesBean.setKey(String.valueOf(dataBean.getCreativeType()));
                        List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                        list.add(categoriesBean);
                        BaseFragment fragment = new ClassifyFragment(list, 0);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                    }
                });
                mTagView.addView(tagView);
            }

            if (dataBean.getCategories() != null && dataBean.getCategories().size() > 0) {
                for (GameDetailBean.DataBean.CategoriesBean categoriesBean : dataBean.getCategories()) {
                    if (categoriesBean != null) {
                        doTag(categoriesBean);
                    }
                }
            }
            if (!TextUtils.isEmpty(dataBean.getMatchName())) {
                doTag(dataBean.getMatchName(), 3);
            }
            if (!TextUtils.isEmpty(dataBean.getTags())) {
                String[] tags = dataBean.getTags().split(",");
                for (int i = 0; i < tags.length; i++) {
                    if (!TextUtils.isEmpty(tags[i])) {
                        doTag(tags[i], 2);
                    }
                }
            }
            // The same fade-mask handling as the author strip, needing API 23.
            mMask.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= 23) {
                mTagScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (mTagScroll.canScrollHorizontally(1)) {
                            mMask.setVisibility(View.VISIBLE);
                        } else {
                            mMask.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * Adds one text tag whose tap depends on type: 1 opens the game's theme list, 2 filters by
         * the tag text, 3 filters by the game's match, 4 opens a theme list named by the text.
         * Other types add a tag with no tap action.
         */
        private void doTag(final String tex, int type) {
            mTagScrollLayout.setVisibility(View.VISIBLE);
            // Inflated without a parent, so the tag takes default layout params from addView
            // rather than those of its root in the layout file.
            final View tagItem = LayoutInflater.from(GameDetailBottomFragment.this.getContext()).inflate(R.layout.game_detail_tag_layout, null);
            TextView tag = tagItem.findViewById(R.id.tag);
            tag.setText(tex);
            switch (type) {
                case 1:
                    tagItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            BaseFragment fragment = new ThemeGameListFragment(mGameDetailBean.getThemeId(), mGameDetailBean.getThemeName(), "");
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                        }
                    });
                    break;
                case 2:
                    tagItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                            List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                            categoriesBean.setName("tags");
                            categoriesBean.setId(tex);
                            categoriesBean.setKey(tex);
                            list.add(categoriesBean);
                            BaseFragment fragment = new ClassifyFragment(list, 0);
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                        }
                    });
                    break;
                case 3:
                    tagItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                            List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                            categoriesBean.setName("matchId");
                            categoriesBean.setId(mGameDetailBean.getMatchName());
                            categoriesBean.setKey(mGameDetailBean.getMatchId());
                            list.add(categoriesBean);
                            BaseFragment fragment = new ClassifyFragment(list, 0);
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                        }
                    });
                    break;
                case 4:
                    tagItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AVG.sTeenStatus > 0) {
                                ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                                return;
                            }
                            String param = tex;
                            BaseFragment fragment = new ThemeGameListFragment(0, tex, tex);
                            fragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(GameDetailBottomFragment.this.getContext(), fragment);
                        }
                    });
                    break;

            }

            mTagView.addView(tagItem);

        }

        /**
         * Asks the server for the draw's team. Status 1 opens the team chat with the gift as JSON
         * when a user with a non-zero id is signed in, and asks for login otherwise. Status 0 runs
         * getTeamChatCheck with the same gift. Other codes show the server message; failures are
         * ignored.
         */
        private void getRedeemGiftTeamId(int drawId, final GameDetailBean.DataBean.GameRedeemGift gameRedeemGift) {
            String url = "http://api.example/avg-portal-api/game/redeem-gift/draw/" + drawId;
            HashMap<String, String> map = new HashMap<>();
            OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<RedeemGiftTeamIdBean>() {
                @Override
                public void onResponse(final RedeemGiftTeamIdBean data) {
                    if (data != null && data.getData() != null && data.getState() != null && data.getState().getCode() == 200000) {
                        if (mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The gift is sent to the chat page as a JSON string inside
                                    // the payload map, which is itself turned into a JSON string
                                    // under payload.
                                    String giftStr = new Gson().toJson(gameRedeemGift);
                                    if (data.getData().getStatus() == 1) {
                                        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                                            Map<String, Object> objectmap = new HashMap<>();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("userId", AppConfig.sUserBean.getId());
                                            map.put("teamId", String.valueOf(data.getData().getTeamId()));
                                            map.put("giftData", giftStr);
                                            objectmap.put("payload", new Gson().toJson(map));
                                            TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(new Gson().toJson(objectmap));
                                            A13FragmentManager.getInstance().startShareActivity(GameDetailBottomFragment.this.getContext(), teamChatFlutterFragment);
                                        } else {
                                            LoginManager.getInstance().loginIn(getActivity(), null);
                                        }
                                    } else if (data.getData().getStatus() == 0) {
                                        getTeamChatCheck(data.getData().getTeamId(), giftStr);
                                    }
                                }
                            });
                        }
                    } else {
                        if (data != null && data.getState() != null && data.getState().getCode() != 200000) {
                            ToastUtil.getInstance().toast(data.getState().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(final String msg) {
                }
            });
        }

        /**
         * Loads the role's card pool and opens RoleCardPoolFragment with its static and dynamic
         * lists, using empty lists for missing ones. The guard drops taps while a request is
         * running. A bad response shows its message, and a failure shows the callback's text or a
         * generic network-error toast.
         */
        private void getRolePool(final int finalRoleId) {
            if (mRolePoolRequesting) {
                return;
            }
            mRolePoolRequesting = true;
            String url = "http://api.example/avg-portal-api/game/" + mGameId + "/rolePool";
            //参数
            HashMap<String, String> map = new HashMap<>();
            map.put("roleId", String.valueOf(finalRoleId));
            OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<GameMainPersonBeanV2>() {
                @Override
                public void onResponse(GameMainPersonBeanV2 data) {
                    mRolePoolRequesting = false;
                    if (data != null && data.getData() != null && data.getState() != null && data.getState().getCode() == 200000) {
                        List staticList = new ArrayList<>();
                        List dynamicList = new ArrayList<>();
                        if (data.getData().getStaticSubRoleList() != null) {
                            staticList = data.getData().getStaticSubRoleList();
                        }
                        if (data.getData().getDynamicSubRoleList() != null) {
                            dynamicList = data.getData().getDynamicSubRoleList();
                        }
                        RoleCardPoolFragment roleCardPoolFragment = new RoleCardPoolFragment(getActivity(), finalRoleId,
                                mGameId, staticList, dynamicList);
                        A13FragmentManager.getInstance().startShareActivity(GameDetailBottomFragment.this.getContext(), roleCardPoolFragment);

                    } else {
                        if (data != null && data.getState() != null && !TextUtils.isEmpty(data.getState().getMessage())) {
                            ToastUtil.getInstance().toast(data.getState().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(final String msg) {
                    mRolePoolRequesting = false;
                    String errorMsg = TextUtils.isEmpty(msg) ? "网络错误，请稍后重试" : msg;
                    ToastUtil.getInstance().toast(errorMsg);
                }
            });
        }

        /**
         * Checks whether the user may join the team; a team id of 0 or less is left out of the
         * query. When the check passes, the team chat opens with the gift data if any, or login is
         * requested. Otherwise a bottom popup lists the check results with the page dimmed.
         */
        private void getTeamChatCheck(final long teamId, String jsonGiftStr) {
            HashMap<String, String> objectmap = new HashMap<>();
            if (teamId > 0) {
                objectmap.put("teamId", String.valueOf(teamId));
            }
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-nim-api/team/check", objectmap, new ResultCallback<TeamChatCheckBean>() {
                @Override
                public void onResponse(final TeamChatCheckBean response) {
                    if (response != null && response.getData() != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (response.getData().getTotalPass()) {
                                        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() != 0) {
                                            Map<String, Object> objectmap = new HashMap<>();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("userId", AppConfig.sUserBean.getId());
                                            map.put("teamId", String.valueOf(response.getData().getTeamInfo().getTeamId()));
                                            if (!TextUtils.isEmpty(jsonGiftStr)) {
                                                map.put("giftData", jsonGiftStr);
                                            }
                                            objectmap.put("payload", new Gson().toJson(map));
                                            TeamChatFlutterFragment teamChatFlutterFragment = new TeamChatFlutterFragment(new Gson().toJson(objectmap));
                                            A13FragmentManager.getInstance().startShareActivity(GameDetailBottomFragment.this.getContext(), teamChatFlutterFragment);
                                        } else {
                                            LoginManager.getInstance().loginIn((Activity) GameDetailBottomFragment.this.getContext(), null);
                                        }
                                    } else {
                                        final TeamChatCheckListView teamChatCheckListView = new TeamChatCheckListView(
                                                GameDetailBottomFragment.this.getContext(), response.getData(), response.getData().getGameId(), jsonGiftStr);
                                        int width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        final PopupWindow popupWindow = new PopupWindow(teamChatCheckListView, width, height);
                                        teamChatCheckListView.setBackClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (popupWindow.isShowing()) {
                                                    popupWindow.dismiss();
                                                }
                                            }
                                        });
                                        // Transparent background with focus and outside touches
                                        // enabled, so a tap outside dismisses the popup.
                                        popupWindow.setTouchable(true);
                                        popupWindow.setFocusable(true);
                                        popupWindow.setOutsideTouchable(true);
                                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                        popupWindow.setAnimationStyle(R.style.collection_pop_anim);
                                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                CommonUtil.setBackgroundAlpha(getActivity(), 1f);
                                            }
                                        });
                                        // The window is dimmed to 0.3 while the popup shows, and
                                        // onDismiss restores it to 1.
                                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                        popupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                } catch (Exception e) {
                                }

                            }
                        });

                    } else {
                        if (response != null && response.getState() != null) {
                            String msg = response.getState().getMessage();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }

        /**
         * Splits the game's redeem gifts: type 1 goes to the reserve list, types 2, 3 and 4 to the
         * card list, and other types are dropped. The section is hidden when the game has no
         * gifts. Both strips are cleared before rebuilding, so an empty split leaves them empty.
         */
        private void renderExchangeRewardList() {

            List<GameDetailBean.DataBean.GameRedeemGift> mReserveList = new ArrayList<>();
            List<GameDetailBean.DataBean.GameRedeemGift> mCardList = new ArrayList<>();

            if (mGameDetailBean != null && mGameDetailBean.getGameRedeemGifts() != null && mGameDetailBean.getGameRedeemGifts().size() > 0) {
                mExchangeRewardLayout.setVisibility(View.VISIBLE);

                for (GameDetailBean.DataBean.GameRedeemGift gameRedeemGift : mGameDetailBean.getGameRedeemGifts()) {
                    if (gameRedeemGift.getType() == 1) {
                        mReserveList.add(gameRedeemGift);
                    } else if (gameRedeemGift.getType() == 2 || gameRedeemGift.getType() == 3 || gameRedeemGift.getType() == 4) {
                        mCardList.add(gameRedeemGift);
                    }
                }
            } else {
                mExchangeRewardLayout.setVisibility(View.GONE);
            }

            mExchangeRewardLineanerView.removeAllViews();
            mExchangeCardLineanerView.removeAllViews();

            // Only the first reserve gift is drawn, as a row of steps from its details. Each step
            // shows its cover, a number icon, the reserve count it needs and its reward.
            if (!mReserveList.isEmpty()) {
                GameDetailBean.DataBean.GameRedeemGift redeemGift = mReserveList.get(0);
                if (redeemGift.getDetails() != null) {

                    // only the first step not yet reached keeps its short line at full opacity
                    boolean lastUnlock = true;
                    for (int i = 0; i < redeemGift.getDetails().size(); i++) {

                        GameDetailBean.DataBean.RedeemGiftDetail detail = redeemGift.getDetails().get(i);

                        View giftView = mInflater.inflate(R.layout.game_exchange_reward_reserve_card_layout, mExchangeRewardLineanerView, false);
                        LinearLayout.LayoutParams giftLayoutParams = (LinearLayout.LayoutParams) giftView.getLayoutParams();
                        if (i == 0) {
                            giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                            giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                        } else if (i == redeemGift.getDetails().size() - 1) {
                            giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                            giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                        } else {
                            giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                            giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                        }
                        giftView.setLayoutParams(giftLayoutParams);
                        ImageView goodsIcon = giftView.findViewById(R.id.gooods_icon);
                        if (detail != null) {
                            ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), detail.getCover(), goodsIcon);
                        }
                        ImageView numberIcon = giftView.findViewById(R.id.number_icon);
                        // Number icons come from drawables named exchange_reward_ plus the step
                        // number, for the first ten steps. getIdentifier returns 0 when no
                        // drawable has that name, which leaves the icon empty.
                        if (i < 10) {
                            int id = getResources().getIdentifier("exchange_reward_" + (i + 1),
                                    "drawable", getContext().getPackageName());
                            numberIcon.setImageResource(id);
                        }
                        TextView reserveNum = giftView.findViewById(R.id.reserve_num);
                        TextView description = giftView.findViewById(R.id.description);

                        if (detail.getRequireIndex() > 0) {
                            reserveNum.setText(CommonUtil.build10000Num(detail.getRequireIndex()) + "人预约");
                        }
                        if (!TextUtils.isEmpty(detail.getReward())) {
                            description.setText(detail.getReward());
                        }

                        RelativeLayout numberIconLayout = giftView.findViewById(R.id.top_layout);
                        ImageView lineShort = giftView.findViewById(R.id.line_short);
                        ImageView linePoint = giftView.findViewById(R.id.line_point);
                        ImageView lineLong = giftView.findViewById(R.id.line_long);

                        if (redeemGift.getReserveCount() < detail.getRequireIndex()) {
                            if (lastUnlock) {
                                lastUnlock = false;
                                linePoint.setAlpha(0.3f);
                                lineLong.setAlpha(0.3f);
                                numberIcon.setAlpha(0.3f);
                                lineShort.setAlpha(1.0f);
                            } else {
                                linePoint.setAlpha(0.3f);
                                lineLong.setAlpha(0.3f);
                                numberIcon.setAlpha(0.3f);
                                lineShort.setAlpha(0.3f);
                            }
                        } else {
                            numberIcon.setAlpha(1.0f);
                            linePoint.setAlpha(1.0f);
                            lineLong.setAlpha(1.0f);
                            lineShort.setAlpha(1.0f);
                        }
                        // The first step hides its short line because no step comes before it.
                        if (i == 0) {
                            lineShort.setVisibility(View.INVISIBLE);
                        }
                        mExchangeRewardLineanerView.addView(giftView);
                    }
                }
                mExchangeRewardListScroll.setVisibility(View.VISIBLE);
            } else {
                mExchangeRewardListScroll.setVisibility(View.GONE);
            }

            // One card per card-type gift, with 14 sp before the first, 9 sp after the last and 6
            // sp between the others. A single card matches the first case.
            for (int j = 0; j < mCardList.size(); j++) {
                GameDetailBean.DataBean.GameRedeemGift redeemGift = mCardList.get(j);
                View giftView = mInflater.inflate(R.layout.game_exchange_reward_card_layout, mExchangeCardLineanerView, false);
                LinearLayout.LayoutParams giftLayoutParams = (LinearLayout.LayoutParams) giftView.getLayoutParams();
                if (j == 0) {
                    giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                    giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 6);
                } else if (j == mCardList.size() - 1) {
                    giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                    giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                } else {
                    giftLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                    giftLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 6);
                }
                giftView.setLayoutParams(giftLayoutParams);
                TextView cardName = giftView.findViewById(R.id.card_name);
                if (!TextUtils.isEmpty(redeemGift.getName())) {
                    cardName.setText(redeemGift.getName());
                }
                ImageView cardCover = giftView.findViewById(R.id.card_cover);
                TextView text1 = giftView.findViewById(R.id.text_1);
                TextView text2 = giftView.findViewById(R.id.text_2);
                ImageView btnShadow = giftView.findViewById(R.id.btn_shadow);
                ImageView claimBtn = giftView.findViewById(R.id.claim_btn);
                ImageView typeIcon = giftView.findViewById(R.id.card_type_icon);

                GameDetailBean.DataBean.RedeemGiftDetail giftDetail = null;
                // The card shows the gift's last detail.
                if (redeemGift.getDetails() != null && redeemGift.getDetails().size() > 0) {
                    giftDetail = redeemGift.getDetails().get(redeemGift.getDetails().size() - 1);
                }
                if (giftDetail != null) {
                    ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), giftDetail.getCover(), cardCover);

                    // A reward longer than 11 characters moves to the second text view and shows
                    // the button shadow; shorter ones use the first view.
                    if (giftDetail.getReward().length() > 11) {
                        text1.setVisibility(View.GONE);
                        text2.setVisibility(View.VISIBLE);
                        btnShadow.setVisibility(View.VISIBLE);
                        text2.setText(giftDetail.getReward());
                    } else {
                        text1.setVisibility(View.VISIBLE);
                        text2.setVisibility(View.GONE);
                        btnShadow.setVisibility(View.GONE);
                        text1.setText(giftDetail.getReward());
                    }
                }

                if (redeemGift.getType() == 3) {
                    typeIcon.setImageResource(R.drawable.publicity_top_title);
                } else if (redeemGift.getType() == 2) {
                    typeIcon.setImageResource(R.drawable.card_top_title);
                } else if (redeemGift.getType() == 4) {
                    typeIcon.setImageResource(R.drawable.like_top_title);
                }

                // Type 3 opens the show-gift dialog and types 2 and 4 the card-gift dialog. The
                // claim button needs login before getRedeemGiftTeamId runs.
                giftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (redeemGift.getType() == 3) {
                            new GameExchangeShowGiftDialog(getActivity(), redeemGift, mRecyclerView).show();
                        } else if (redeemGift.getType() == 2 || redeemGift.getType() == 4) {
                            new GameExchangeCardGiftDialog(getActivity(), redeemGift, mRecyclerView).show();
                        }
                    }
                });
                claimBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppTokenUtil.hasLogin()) {
                            getRedeemGiftTeamId(redeemGift.getId(), redeemGift);
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }
                    }
                });
                mExchangeCardLineanerView.addView(giftView);
            }

        }

        /**
         * Adds one card to the main role strip, returning early when the fragment is gone or the
         * entry is null, which also covers cards deferred by bindMainPerson. Margins follow the
         * same first and last rule as the other strips, and the card's art, badges, action row,
         * rank tag, likes and voice button are set from the entry.
         */
        private void renderMainPerson(List<GameMainPersonBean.DataBean.ListBean> list, int pos) {
            if (mHandler == null || !isAdded() || isDetached() || list.get(pos) == null) {
                return;
            }
            View mainPersonLine = mInflater.inflate(R.layout.game_main_person_card_layout, mMainPersonView, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainPersonLine.getLayoutParams();
            if (pos == 0) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            } else if (pos == list.size() - 1) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
            } else {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            }
            mainPersonLine.setLayoutParams(layoutParams);
            GameMainPersonBean.DataBean.ListBean data = list.get(pos);
            RoleCardView mainIcon = mainPersonLine.findViewById(R.id.person_image);


            mainIcon.bindView(data.getPainting(), data.getDecoration(), data.getDecorationMoving(), data.getIsPopular(),
                    data.getFrame(), data.getCornerTag(), data.getIsLimit(), data.getAnimationType());
            mainIcon.setLight(data.getLightUpChampion());
            mainIcon.setBirthdayBadge(data.getIsBirthday() == 1);

            ImageView roleVoice = mainPersonLine.findViewById(R.id.role_voice);
            FrameLayout roleVoiceLayout = mainPersonLine.findViewById(R.id.role_voice_layout);

            TextView personName = mainPersonLine.findViewById(R.id.person_name);
            TextView personLikeNum = mainPersonLine.findViewById(R.id.person_like_num);
            LinearLayout actionLayout = mainPersonLine.findViewById(R.id.ll_action_layout);
            TextView enterCardPool = mainPersonLine.findViewById(R.id.tv_enter_card_pool);
            TextView enterAction = mainPersonLine.findViewById(R.id.tv_enter_action);
            TextView aiChatText = mainPersonLine.findViewById(R.id.ai_chat_text);

            ImageView roleTopTag = mainPersonLine.findViewById(R.id.role_top_tag);

            // The action text shows one label when the user is signed in and has not punched in
            // for the role, and another label otherwise. An AI avatar replaces the second label
            // with the interact label.
            boolean punchIn = data.getUserPunchFlag() == 0 && AppTokenUtil.hasLogin();
            if (punchIn) {
                enterAction.setText("比心");
            } else {
                enterAction.setText("表白");
            }

            // Reserve games hide the whole action row.
            if (mGameDetailBean != null && mGameDetailBean.getReserve() == 1) {
                actionLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getAiAvatar()) && !punchIn) {
                enterAction.setText("互动");
            }
            if (data.getRoleActTopType() == 5) {
                roleTopTag.setVisibility(View.VISIBLE);
                roleTopTag.setImageResource(R.drawable.role_top_5);
            } else if (data.getRoleActTopType() == 10) {
                roleTopTag.setVisibility(View.VISIBLE);
                roleTopTag.setImageResource(R.drawable.role_top_10);
            } else if (data.getRoleActTopType() == 20) {
                roleTopTag.setVisibility(View.VISIBLE);
                roleTopTag.setImageResource(R.drawable.role_top_20);
            } else {
                roleTopTag.setVisibility(View.GONE);
                roleTopTag.setImageDrawable(null);
            }

            // Gold styling applies to popular, top-ranked or champion roles; others get the pink
            // style.
            if (data.getIsPopular() == 1 ||
                    data.getRoleActTopType() == 5 || data.getRoleActTopType() == 10 || data.getRoleActTopType() == 20 ||
                    data.getLightUpChampion() == 1) {
                actionLayout.setBackgroundResource(R.drawable.game_detail_role_action_bg_gold);
                enterCardPool.setTextColor(Color.parseColor("#93673D"));
                enterAction.setTextColor(Color.parseColor("#3D1E10"));
            } else {
                actionLayout.setBackgroundResource(R.drawable.game_detail_role_action_bg_pink);
                enterCardPool.setTextColor(Color.parseColor("#FF799C"));
                enterAction.setTextColor(Color.parseColor("#FFFFFF"));
            }

            personLikeNum.setText(String.valueOf(data.getSugar()));
            if (TextUtils.isEmpty(list.get(pos).getAudio())) {
                roleVoice.setVisibility(View.GONE);
            } else {
                roleVoice.setVisibility(View.VISIBLE);
            }

            // When both the voice button and the rank tag show, names over four characters are cut
            // to three plus an ellipsis: ABCDEF becomes ABC... . The bean itself is changed, and
            // cutting ABC... again gives ABC..., so repeated binds stay stable.
            if (roleVoice.getVisibility() == View.VISIBLE && roleTopTag.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(data.getRoleName()) && data.getRoleName().length() > 4) {
                    data.setRoleName(data.getRoleName().substring(0, 3) + "...");
                }
            }

            // The button joins mPlayImgs so resetPlayStatus can return it to idle.
            mPlayImgs.add(roleVoice);
            roleVoice.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));

            // Same toggle as the collection strip: reset every button, then after 100 ms pause
            // when this index is playing, or animate this button and play the role's audio.
            roleVoiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetPlayStatus();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mPlayingPos == pos) {
                                    mPlayingPos = -1;
                                    resetPlayStatus();
                                    A13AudioPlayManager.getInstance(mViewHandler).pause();
                                } else {
                                    roleVoice.setImageDrawable(mPlayAnim);
                                    mPlayAnim.start();
                                    mPlayingPos = pos;
                                    A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), list.get(pos).getAudio());
                                }

                            } catch (Exception e) {

                            }
                        }
                    }, 100);
                }
            });
            personName.setText(list.get(pos).getRoleName());
            // The card and its action button open the same role page with the double-escaped
            // payload.
            mainPersonLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String params = "{\"payload\":\"{\\\"roleId\\\":" + list.get(pos).getId() + "}\"}";
                    BaseFragment gameFragment = new RoleCardFlutterFragment(params, list.get(pos).getId(), list.get(pos).getGameId());
                    gameFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), gameFragment);
                }
            });

            enterAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String params = "{\"payload\":\"{\\\"roleId\\\":" + list.get(pos).getId() + "}\"}";
                    BaseFragment gameFragment = new RoleCardFlutterFragment(params, list.get(pos).getId(), list.get(pos).getGameId());
                    gameFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), gameFragment);
                }
            });

            // The pool button rechecks the index first, since the list may have changed since the
            // card was built, then asks getRolePool for that role.
            enterCardPool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.size() <= pos || list.get(pos) == null) {
                        return;
                    }
                    int roleId = list.get(pos).getId();
                    getRolePool(roleId);
                }
            });

            mMainPersonView.addView(mainPersonLine);
        }

        /**
         * Selected tab style: 16 sp text with a vertical gradient from the view's top to its
         * current height, and the selected tip icon.
         */
        private void setTextViewStylesSelect(TextView textView, ImageView imageView) {
            float desiredSp = 16;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, desiredSp);

            int startColor = Color.parseColor("#C9995E");
            int endColor = Color.parseColor("#9F6E33");

            LinearGradient textGradient = new LinearGradient(
                    0, 0,
                    0, textView.getHeight(),
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
            );
            textView.getPaint().setShader(textGradient);
            textView.invalidate();

            imageView.setImageResource(R.drawable.ic_card_tips_select);
        }
        /**
         * Unselected tab style: 14 sp grey text, gradient removed, unselected tip icon.
         */
        private void setTextViewStylesUnselect(TextView textView, ImageView imageView) {
            float desiredSp = 14;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, desiredSp);

            textView.setTextColor(Color.parseColor("#333333"));
            textView.getPaint().setShader(null);

            textView.invalidate();

            imageView.setImageResource(R.drawable.ic_card_tips_unselect);
        }

    /**
     * Fills the header once per full load; mHadBind stops repeat binds until mBindViewRunnable
     * clears it. It binds tags, summary, authors, date, price, preview video, box strip, rewards
     * and the activity banner, then sets up the role and actor tabs and builds the role and actor
     * strips. mBaseVideoParent is stored for the scroll listener's video check.
     */
    public void bindView(GameDetailBean.DataBean dataBean) {
      if (dataBean == null || !isAdded() || getContext() == null) {
        return;
      }
      if (mHadBind) {
        return;
      }
      mBaseVideoParent = mVideoParent;
      mHadBind = true;
      bindTag(dataBean);

      // The summary is measured as the screen width minus 28 sp and folds after six lines.
      int width = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 28.0F);
      mSummary.initWidth(width);
      mSummary.setMaxLines(6);
      mSummary.setCloseText(dataBean.getDescription());

      bindMainAuthor(dataBean);

      // Reserve games show the estimated launch date; others show the actual online date.
      if (mGameDetailBean!=null && mGameDetailBean.getReserve() == 1) {
        mGamePublishTime.setText("预计" + CommonUtil.longTimeToYearDay(dataBean.getEstimatedOnlineTime()) + "上线");
      } else {
        mGamePublishTime.setText(
            CommonUtil.longTimeToYearDay(dataBean.getOnlineTime()) + " 上线");
      }

      // All price views start hidden and each case turns on only the ones it uses.
      mGamePrice.setVisibility(View.GONE);
      mGamePriceDiscount.setVisibility(View.GONE);
      mGamePriceUnit.setVisibility(View.GONE);

      if (!TextUtils.isEmpty(dataBean.getProfitTip())) {
        mProfitTipLayout.setVisibility(View.VISIBLE);
        mProfitTip.setText(dataBean.getProfitTip());
        mProfitTipLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!TextUtils.isEmpty(dataBean.getProfitDetail())) {
              new TipsDialog(getActivity(), dataBean.getProfitDetail()).show();
            }
          }
        });
      } else {
        mProfitTipLayout.setVisibility(View.GONE);
      }

      // A positive estimated price is shown in numbers. With a discount name, the original price
      // appears struck through next to the discounted price in pink; for example 30 struck through
      // beside 18. A price of 0 or less shows the pay mode name.
      if (dataBean.getEstimatedPrice() > 0) {
        mGamePriceUnit.setVisibility(View.VISIBLE);
        mGamePrice.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
          mGamePriceDiscount.setVisibility(View.VISIBLE);
          mGamePriceDiscount.setText(String.valueOf(dataBean.getEstimatedPrice()));
          mGamePriceDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
          mGamePrice.setText(String.valueOf(dataBean.getDiscountEstimatedPrice()));
          mGamePrice.setTextColor(Color.parseColor("#FF7CC0"));
        } else {
          mGamePrice.setText(String.valueOf(dataBean.getEstimatedPrice()));
          mGamePrice.setTextColor(Color.parseColor("#333333"));
        }
      } else {
        mGamePriceText.setVisibility(View.VISIBLE);
        mGamePriceText.setText(dataBean.getPayModeName());
      }

      mGameVideoLayout.setVisibility(View.GONE);
      // Only the first preview URL is shown; count stops the loop from binding later ones.
      if (!TextUtils.isEmpty(dataBean.getPreviewVideos())) {
        String[] previewVideos = dataBean.getPreviewVideos().split(",");
        int count = 0;
        // Only the first preview video is shown.
        for (int i = 0; i < previewVideos.length; i++) {
          if (count < 1) {
            mGameVideoLayout.setVisibility(View.VISIBLE);
            String preViewVideo = previewVideos[i];
            mVideoPlayUrl = preViewVideo;
            ImageLoadManager.getInstance()
              .loadGameVideoUrlImage(GameDetailBottomFragment.this, preViewVideo, mGameVideoCover);
            mGameVideoTag.setVisibility(View.VISIBLE);
            mGameVideoCover.setVisibility(View.VISIBLE);
            View.OnClickListener clickListener = new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Each tap builds a new small player in mVideoParent, replacing any earlier one,
                // and marks the video as playing. The helper plays it with caching to the SD card
                // video directory, a locked landscape full screen and the parent's full-screen
                // container.
                if (mVideoParent != null) {
                  mVideoParent.removeAllViews();
                }
                mVideoPlaying = true;

                A13VideoPlayViewSmall videoPlayViewSmall =
                    new A13VideoPlayViewSmall(getActivity());
                videoPlayViewSmall.setEnlargeImageRes(R.drawable.full_screen);
                videoPlayViewSmall.setShrinkImageRes(R.drawable.un_full_screen);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mVideoParent.addView(videoPlayViewSmall, layoutParams);
                mGSYVideoHelper = new GSYVideoHelper(getActivity(), videoPlayViewSmall);
                GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new GSYVideoHelper.GSYVideoHelperBuilder();
                gsyVideoOption.setHideStatusBar(true)
                  .setNeedLockFull(true)
                  .setCacheWithPlay(true)
                  .setCachePath(new File(SDCardUtil.getVideoCacheDir()))
                  .setShowFullAnimation(false)
                  .setRotateViewAuto(false)
                  .setLockLand(true)
                  .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                      super.onAutoComplete(url, objects);
                      // When playback finishes, resetVideo restores the cover and releases the
                      // player.
                      resetVideo();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                      super.onPrepared(url, objects);
                    }
                  });
                mGSYVideoHelper.setGsyVideoOptionBuilder(gsyVideoOption);

                mGSYVideoHelper.setFullViewContainer(GameDetailFragment.mVideoFullView);
                // The Referer header and the URL are set on the same builder after it is handed to
                // the helper and before startPlay runs.
                Map<String, String> header = new HashMap<>();
                header.put("Referer", NTAvg.getReferer());
                gsyVideoOption.setMapHeadData(header);
                gsyVideoOption.setVideoTitle("title ").setUrl(preViewVideo);

                mGSYVideoHelper.startPlay();
                // The cover and tag are hidden while the video plays; resetVideo shows them again.
                mGameVideoTag.setVisibility(View.GONE);
                mGameVideoCover.setVisibility(View.GONE);
              }
            };
            mGameVideoCover.setOnClickListener(clickListener);
            count++;
          }
        }
      }
      // The box tips button opens a help page in an H5PageFragment.
      mGameBoxTips.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          H5PageFragment h5PageFragment =
              new H5PageFragment(CommonUtil.checkUrl("http://app.example/appHelp/luckyBagIntroduce.html"), true);
          h5PageFragment.setFromPageParamInfo(mXParentPageParamBean);
          A13FragmentManager.getInstance()
              .startActivity(getActivity(), h5PageFragment);
        }
      });

      bindGameBox();
      renderExchangeRewardList();

      // The activity banner shows when the global event config has a greeting with isShow 1;
      // otherwise it is hidden.
      if (AppConfig.sEventAdvLocationsBean != null
          && AppConfig.sEventAdvLocationsBean.getGreetConfig() != null
          && AppConfig.sEventAdvLocationsBean.getGreetConfig().getIsShow() == 1) {
        CommonUtil.buildActivityView(mActivityLayout,
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getTitle(),
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getHelpUrl(), getActivity(),
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getUrl(),
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getNeedLogin(),
            AppConfig.sEventAdvLocationsBean.getGreetConfig().getBgImg(),
            mXParentPageParamBean);
      } else {
        mActivityLayout.setVisibility(View.GONE);
      }
      // The role tab starts selected.
      setTextViewStylesSelect(mMainPersonTitle, mMainPersonTag);
      // Selecting the role tab shows both role strips and hides the actor strips and chooser. With
      // limited roles it shows the switch and clicks the back button, which returns to the main
      // strip; without them both collection controls are hidden.
      mMainPersonTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          setTextViewStylesSelect(mMainPersonTitle, mMainPersonTag);
          setTextViewStylesUnselect(mMainActorTitle, mMainActorTip);
          mMainPersonView.setVisibility(View.VISIBLE);
          mCollectMainPersonView.setVisibility(View.VISIBLE);
          mActorCast.setVisibility(View.INVISIBLE);
          mActorList.setVisibility(View.INVISIBLE);
          mActorChooseLayout.setVisibility(View.GONE);
          if (mGameLimitMainPersonBean != null
              && mGameLimitMainPersonBean.getData() != null &&
              mGameLimitMainPersonBean.getData().size() > 0) {
            mCollectSwitchImg.setVisibility(View.VISIBLE);
            mCollectBackLayout.callOnClick();
          } else {
            mCollectSwitchImg.setVisibility(View.GONE);
            mCollectBackLayout.setVisibility(View.GONE);
          }
        }
      });
      // Selecting the actor tab hides the role strips and collection controls. With no finished
      // actors only the list strip shows; with no online actors only the cast strip shows; with
      // both, the chooser shows and the cast text is clicked to select the cast strip. Nothing
      // changes when no actor data has loaded.
      mMainActorTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          setTextViewStylesUnselect(mMainPersonTitle, mMainPersonTag);
          setTextViewStylesSelect(mMainActorTitle, mMainActorTip);

          mMainPersonView.setVisibility(View.INVISIBLE);
          mCollectMainPersonView.setVisibility(View.INVISIBLE);
          mCollectSwitchImg.setVisibility(View.GONE);
          mCollectBackLayout.setVisibility(View.GONE);

          if (mGameActorData != null) {
            int finished = mGameActorData.getFinished() != null ?
                mGameActorData.getFinished().size() : 0;
            int online = mGameActorData.getOnline() != null ?
                mGameActorData.getOnline().size() : 0;
            if (finished == 0) {
              mActorCast.setVisibility(View.INVISIBLE);
              mActorList.setVisibility(View.VISIBLE);
              mActorChooseLayout.setVisibility(View.INVISIBLE);
              mActorList.callOnClick();
            } else if (online == 0) {
              mActorCast.setVisibility(View.VISIBLE);
              mActorList.setVisibility(View.INVISIBLE);
              mActorChooseLayout.setVisibility(View.INVISIBLE);
              mActorCast.callOnClick();
            } else {
              mActorCast.setVisibility(View.VISIBLE);
              mActorList.setVisibility(View.INVISIBLE);
              mActorChooseLayout.setVisibility(View.VISIBLE);
              mActorCastText.callOnClick();
            }
          }
        }
      });
      // The chooser texts switch between cast and list strips, darkening the chosen label and
      // greying the other.
      mActorCastText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mActorCastText.setTextColor(Color.parseColor("#333333"));
          mActorListText.setTextColor(Color.parseColor("#999999"));
          mMainPersonView.setVisibility(View.INVISIBLE);
          mCollectMainPersonView.setVisibility(View.INVISIBLE);
          mActorCast.setVisibility(View.VISIBLE);
          mActorList.setVisibility(View.INVISIBLE);
        }
      });
      mActorListText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mActorListText.setTextColor(Color.parseColor("#333333"));
          mActorCastText.setTextColor(Color.parseColor("#999999"));
          mMainPersonView.setVisibility(View.INVISIBLE);
          mCollectMainPersonView.setVisibility(View.INVISIBLE);
          mActorCast.setVisibility(View.INVISIBLE);
          mActorList.setVisibility(View.VISIBLE);
        }
      });
      // With limited roles the switch shows and the back button is clicked, which leaves the main
      // strip visible and the back button invisible.
      if (mGameLimitMainPersonBean != null
          && mGameLimitMainPersonBean.getData() != null &&
          mGameLimitMainPersonBean.getData().size() > 0) {
        mCollectSwitchImg.setVisibility(View.VISIBLE);
        mCollectBackLayout.setVisibility(View.GONE);
        mCollectBackLayout.callOnClick();
      } else {
        mCollectSwitchImg.setVisibility(View.GONE);
        mCollectBackLayout.setVisibility(View.GONE);
      }

      int finishedCount = 0, onlineCount = 0;
      if (mGameActorData != null) {
        finishedCount =
            mGameActorData.getFinished() != null ? mGameActorData.getFinished().size() : 0;
        onlineCount = mGameActorData.getOnline() != null ? mGameActorData.getOnline().size() : 0;
      }
      int mainPersonCount = 0;
      if (mGameMainPersonBean != null
          && mGameMainPersonBean.getList() != null) {
        mainPersonCount = mGameMainPersonBean.getList().size();
      }
      // The role section hides when there are no roles and no actors. With actors but no main
      // roles, the role title and tip are hidden and the actor tab is selected.
      if (finishedCount + onlineCount + mainPersonCount <= 0) {
        mMainPersonLayout.setVisibility(View.GONE);
      } else {
        mMainPersonLayout.setVisibility(View.VISIBLE);
        if (mainPersonCount == 0) {
          mMainPersonTitle.setVisibility(View.GONE);
          mMainPersonTag.setVisibility(View.GONE);
          mMainActorTitle.callOnClick();
        }
      }
      // Both role strips are rebuilt on each header bind; bindMainPerson may return early while a
      // previous rebuild is still adding cards.
      bindMainPerson(mGameMainPersonBean);
      bindCollectMainPerson(mGameLimitMainPersonBean);

      // With actor data present, the actor title and tip show, the activity banner hides, and the
      // strips are built by the same rule as loadActorGuests.
      if (mGameActorData != null && finishedCount + onlineCount > 0) {
        mMainActorTitle.setVisibility(View.VISIBLE);
        mMainActorTip.setVisibility(View.VISIBLE);
        mActivityLayout.setVisibility(View.GONE);
        if (finishedCount == 0) {
          mActorChooseLayout.setVisibility(View.GONE);
          bindActorList(mGameActorData);
        } else if (onlineCount == 0) {
          mActorChooseLayout.setVisibility(View.GONE);
          bindActorCast(mGameActorData);
        } else {
          bindActorCast(mGameActorData);
          bindActorList(mGameActorData);
        }
      }
    }


        /**
         * Stops the preview and restores the cover and play tag; it does nothing unless a video is
         * playing. When the video is full screen, a cover image and a 52 sp centred replay button
         * are added to the parent's full-screen container, and tapping the cover restarts playback
         * and removes both overlays. In both cases the player is released and mVideoPlaying
         * cleared.
         */
        public void resetVideo() {
            if (!mVideoPlaying) {
                return;
            }
            try {
                if (mGameVideoTag != null && mGameVideoCover != null) {
                    mGameVideoTag.setVisibility(View.VISIBLE);
                    mGameVideoCover.setVisibility(View.VISIBLE);
                }
                if (mGSYVideoHelper != null && mGSYVideoHelper.isFull()) {
                    mFullRePlayView = new ImageView(getActivity());
                    mFullRePlayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mFullRePlayView.setImageResource(R.drawable.btn_video_play_normal);
                    mFullVideoCover = new ImageView(getActivity());
                    mFullVideoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoadManager.getInstance().loadGameVideoUrlImage(getOuterFragment(), mVideoPlayUrl, mFullVideoCover);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtil.sp2px(getActivity(), 52.0F), CommonUtil.sp2px(getActivity(), 52.0F));
                    layoutParams.gravity = Gravity.CENTER;
                    GameDetailFragment.mVideoFullView.addView(mFullVideoCover);
                    GameDetailFragment.mVideoFullView.addView(mFullRePlayView, layoutParams);
                    mFullVideoCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mVideoPlaying = true;
                            if (mGSYVideoHelper.getGsyVideoPlayer() != null) {
                                mGSYVideoHelper.getGsyVideoPlayer().startPlayLogic();
                            }
                            if (null != mFullRePlayView) {
                                mFullRePlayView.setVisibility(View.GONE);
                                GameDetailFragment.mVideoFullView.removeView(mFullRePlayView);
                                mFullVideoCover.setVisibility(View.GONE);
                                GameDetailFragment.mVideoFullView.removeView(mFullVideoCover);
                                mFullVideoCover = null;
                                mFullRePlayView = null;
                            }
                        }
                    });
                    GSYVideoManager.releaseAllVideos();
                    mVideoPlaying = false;
                } else {
                    GSYVideoManager.releaseAllVideos();
                    mVideoPlaying = false;
                }
            } catch (Exception e) {
            }
        }

        /**
         * Gives nested holders an explicit reference to the fragment for image loading.
         */
        final GameDetailBottomFragment getOuterFragment() {
            return GameDetailBottomFragment.this;
        }

        /**
         * Adds a category tag. The filter bean swaps fields: the category's id becomes the key and
         * its name the id, under the name categories. A positive AVG.sTeenStatus shows a toast
         * instead of opening the list.
         */
        private void doTag(GameDetailBean.DataBean.CategoriesBean categoriesBean) {
            mTagScrollLayout.setVisibility(View.VISIBLE);
            View tagViewChild = LayoutInflater.from(getContext()).inflate(R.layout.game_detail_tag_layout, null);
            TextView name = (TextView) tagViewChild.findViewById(R.id.tag);
            name.setText(categoriesBean.getName());
            GameDetailBean.DataBean.CategoriesBean bean = new GameDetailBean.DataBean.CategoriesBean();
            bean.setKey(categoriesBean.getId());
            bean.setId(categoriesBean.getName());
            bean.setName("categories");
            tagViewChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                    } else {
                        List<GameDetailBean.DataBean.CategoriesBean> list = new ArrayList<>();
                        list.add(bean);
                        BaseFragment f = new ClassifyFragment(list, 0);
                        f.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), f);
                    }

                }
            });
            mTagView.addView(tagViewChild);
        }

        /**
         * Single-page box adapter with no header, footer or paging.
         */
        public class BoxItemAdapter extends BasePageRecyclerViewAdapter<GameBoxBean.DataBean.BoxesBean> {
            public BoxItemAdapter(Context context) {
                super(context);
            }

            @Override
            public void loadMore() {

            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view;
                // For view type 1, the full-size layout is used only when there is exactly one box
                // and the small one otherwise; other types use the full-size layout.
                if (viewType == 1) {
                    // a single box uses the full-size layout
                    if (mGameBoxBean != null && mGameBoxBean.getBoxes() != null && mGameBoxBean.getBoxes().size() == 1) {
                        view = mInflater.inflate(R.layout.game_detail_box_item_layout, parent, false);
                    } else {
                        view = mInflater.inflate(R.layout.game_detail_box_item_small_layout, parent, false);
                    }
                } else {
                    view = mInflater.inflate(R.layout.game_detail_box_item_layout, parent, false);
                }
                BaseRecyclerViewHolder itemViewHolder = new BoxItemViewHolder(view);
                return itemViewHolder;
            }

            /**
             * Binds the box at this position from the adapter's data.
             */
            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof BoxItemViewHolder) {
                    final GameBoxBean.DataBean.BoxesBean boxesBean = mAdapterData.get(position);
                    BoxItemViewHolder boxItemViewHolder = (BoxItemViewHolder) holder;
                    boxItemViewHolder.bindView(boxesBean, position);
                }
            }

        }

        /**
         * Box card with a background image, icon, name, info line and four card slots.
         */
        public class BoxItemViewHolder extends BaseRecyclerViewHolder {
            public ImageView mBgImg;
            public TextView mName;
            public TextView mInfo;
            public ImageView mIcon;
            public View mView;

            public BoxItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                mIcon = (ImageView) itemView.findViewById(R.id.box_img);
                mBgImg = (ImageView) itemView.findViewById(R.id.back_img);
                mName = (TextView) itemView.findViewById(R.id.box_name);
                mInfo = (TextView) itemView.findViewById(R.id.box_info);
                CommonUtil.boldText(mName);
            }

            // Views of each card slot are looked up by their indexed resource id names
            private void bindCard(int index, GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean) {
                try {
                    Class<R.id> idClass = R.id.class;
                    Field declaredField = idClass.getDeclaredField("page_item_" + index);
                    int layoutId = declaredField.getInt(R.drawable.class);
                    View pageItem = mView.findViewById(layoutId);
                    // The slot starts invisible, so a null card leaves an empty gap rather than a
                    // stale card. Any exception, such as a missing id field, is caught and the
                    // slot stays as it was.
                    pageItem.setVisibility(View.INVISIBLE);
                    if (cardsBean != null) {
                        pageItem.setVisibility(View.VISIBLE);
                        // Avatar slots show the user icon and hide the card image; normal slots do
                        // the reverse.
                        if (cardsBean.getIsAvatar() == 1) {
                            declaredField = idClass.getDeclaredField("user_avatar_" + index);
                            layoutId = declaredField.getInt(R.drawable.class);
                            UserIconView userIconView = mView.findViewById(layoutId);
                            if (userIconView != null) {
                                userIconView.setVisibility(View.VISIBLE);
                                userIconView.bindView(1, getOuterFragment(), AppConfig.DEFAULT_USER_ICON_NEW, cardsBean.getAvatar(), 0);
                            }
                            declaredField = idClass.getDeclaredField("card_image_" + index);
                            layoutId = declaredField.getInt(R.drawable.class);
                            PageCardView pageCardView = mView.findViewById(layoutId);
                            pageCardView.setVisibility(View.GONE);
                        } else {
                            declaredField = idClass.getDeclaredField("card_image_" + index);
                            layoutId = declaredField.getInt(R.drawable.class);
                            PageCardView pageCardView = mView.findViewById(layoutId);
                            pageCardView.setVisibility(View.VISIBLE);
                            // The card view gets 71 when the game has a single box and 68
                            // otherwise.
                            if (mGameBoxBean.getBoxes().size() == 1) {
                                pageCardView.bindView(cardsBean, 71);
                            } else {
                                pageCardView.bindView(cardsBean, 68);
                            }
                            declaredField = idClass.getDeclaredField("user_avatar_" + index);
                            layoutId = declaredField.getInt(R.drawable.class);
                            UserIconView userIconView = mView.findViewById(layoutId);
                            if (userIconView != null) {
                                userIconView.setVisibility(View.GONE);
                            }
                        }
                        declaredField = idClass.getDeclaredField("card_name_" + index);
                        layoutId = declaredField.getInt(R.drawable.class);
                        TextView name = mView.findViewById(layoutId);
                        name.setText(cardsBean.getName());
                    }
                } catch (Exception e) {
                }
            }

            /**
             * Binds margins, click, name, info, icon, background and card slots. A single box is
             * 12 sp from both edges and the screen width minus 24 sp wide. With several, each is
             * the width minus 37 sp, with 12 sp at the outer edges and 5 sp between. Width changes
             * only when A13LogManager.mWidth is positive.
             */
            public void bindView(final GameBoxBean.DataBean.BoxesBean boxesBean, final int position) {
                if (!isAdded()) {
                    return;
                }
                if (mView == null) {
                    return;
                }
                if (boxesBean == null) {
                    return;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mView.getLayoutParams();
                if (params != null) {
                    if (mBoxItemAdapter.getItemCount() <= 1) {
                        params.leftMargin = CommonUtil.sp2px(getActivity(), 12.0F);
                        params.rightMargin = CommonUtil.sp2px(getActivity(), 12.0F);
                        if (A13LogManager.mWidth > 0) {
                            params.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 24.0F);
                        }
                    } else {
                        if (A13LogManager.mWidth > 0) {
                            params.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 37.0F);
                        }
                        if (position == 0) {
                            params.leftMargin = CommonUtil.sp2px(getActivity(), 12.0F);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 5.0F);
                        } else if (position == mBoxItemAdapter.getItemCount() - 1) {
                            params.leftMargin = CommonUtil.sp2px(getActivity(), 0.0F);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 12.0F);
                        } else {
                            params.leftMargin = CommonUtil.sp2px(getActivity(), 0.0F);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 5.0F);
                        }
                    }
                    mView.setLayoutParams(params);
                }
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseFragment fragment = new CardBoxDetailFragment(boxesBean.getId());
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                });
                // The background is the badge icon or the box cover, falling back to the game's
                // cover, with the same image-processing query appended.
                StringBuilder coverSb = new StringBuilder();
                if (boxesBean.getBadge() != null) {
                    mName.setText(boxesBean.getBadge().getName());
                    mInfo.setText("集齐一套贴纸可合成徽章哦~");
                    ImageLoadManager.getInstance().loadGameBadge(1, getOuterFragment(), boxesBean.getBadge().getIconUrl(), mIcon);
                    if (!TextUtils.isEmpty(boxesBean.getBadge().getIconUrl())) {
                        coverSb.append(boxesBean.getBadge().getIconUrl());
                        coverSb.append("?fop=imageView/2/w/500/g/50/f/png");
                    } else {
                        coverSb.append(mGameDetailBean.getCover());
                        coverSb.append("?fop=imageView/2/w/500/g/50/f/png");
                    }
                } else {
                    mName.setText(boxesBean.getName());
                    mInfo.setText(new StringBuilder().append("贴纸数：").append(boxesBean.getCardCount()).toString());
                    ImageLoadManager.getInstance().loadGameBoxImg(getOuterFragment(), boxesBean.getId(), mGameId, mIcon, boxesBean.getCover());
                    if (!TextUtils.isEmpty(boxesBean.getCover())) {
                        coverSb.append(boxesBean.getCover());
                        coverSb.append("?fop=imageView/2/w/500/g/50/f/png");
                    } else {
                        coverSb.append(mGameDetailBean.getCover());
                        coverSb.append("?fop=imageView/2/w/500/g/50/f/png");
                    }
                }
                ImageLoadManager.getInstance().loadGameCover(0, getOuterFragment(), coverSb.toString(), mBgImg);

                // A box is drawn as a badge set only when it has both a badge and an avatar
                // attachment; a badge without an attachment uses the four-card layout.
                boolean isBadge = false;
                if (boxesBean.getBadge() != null && boxesBean.getAvatarAttachment() != null) {
                    isBadge = true;
                }
                if (boxesBean.getCards() != null) {
                    if (isBadge) {
                        // the avatar takes the first slot, cards fill the remaining three
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setIsAvatar(1);
                        cardsBean.setAvatar(boxesBean.getAvatarAttachment().getUrl());
                        cardsBean.setName(boxesBean.getAvatarAttachment().getName());
                        bindCard(0, cardsBean);
                        // Cards 0 to 2 go to slots 1 to 3; missing cards pass null, which leaves
                        // their slot invisible.
                        for (int i = 0; i < 3; i++) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean bean = null;
                            if (boxesBean.getCards().size() > i) {
                                bean = boxesBean.getCards().get(i);
                            }
                            bindCard(i + 1, bean);
                        }
                    } else {
                        // Slots 0 to 3 take cards 0 to 3; a box with 2 cards leaves slots 2 and 3
                        // invisible.
                        for (int i = 0; i < 4; i++) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean bean = null;
                            if (boxesBean.getCards().size() > i) {
                                bean = boxesBean.getCards().get(i);
                            }
                            bindCard(i, bean);
                        }
                    }
                }
            }

        }
    
    }
    // 主角模块曝光是否已上报
    private boolean mMainPersonShown = false;

    /**
     * Comment row: the newest bulletin on top and a horizontal, page-snapping list of excellent or
     * latest comments below.
     */
    public class CommentItemHolder extends BaseRecyclerViewHolder {
        public final GameDetailBottomFragment fragment = GameDetailBottomFragment.this;
        public View mView;
        public View mBulletinNameView;
        public ImageView mLv;
        public LinearLayout mBulletinLayout;
        public LinearLayout mCommentLayout;
        public TextView mBulletinCommentTitle;
        public View mShowMore1;
        public TextView mAllCommentTitle;
        public TextView mAllCommentTitle1;
        public View mShowMore2;
        public HorizontalRecyclerView mAllCommentRecyclerView;
        public CommentsAdapter mCommentsAdapter;
        public UserIconView mBulletinIcon;
        public TextView mBulletinName;
        public A13RichView mBulletinInfo;
        public View mPageCardLayout;
        public PageCardView mPageCard1;
        public PageCardView mPageCard2;
        public PageCardView mPageCard3;
        public TextView mFocusStatus;

        public CommentItemHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mBulletinNameView = mView.findViewById(R.id.author_table);
            mLv = (ImageView) mView.findViewById(R.id.author_lv);
            mBulletinLayout = (LinearLayout) mView.findViewById(R.id.bulletin_layout);
            mCommentLayout = (LinearLayout) mView.findViewById(R.id.comment_layout);
            mBulletinCommentTitle = (TextView) mView.findViewById(R.id.bulletin_title);
            mShowMore1 = mView.findViewById(R.id.show_more_bulletin);
            mAllCommentTitle = (TextView) mView.findViewById(R.id.all_comment_title);
            mAllCommentTitle1 = (TextView) mView.findViewById(R.id.all_comment_title_1);
            mShowMore2 = mView.findViewById(R.id.show_more_comment);
            mAllCommentRecyclerView = (HorizontalRecyclerView) mView.findViewById(R.id.comment_recyclerview);
            mBulletinIcon = (UserIconView) mView.findViewById(R.id.author_image);
            mBulletinName = (TextView) mView.findViewById(R.id.author_name);
            mBulletinInfo = (A13RichView) mView.findViewById(R.id.bulletin_info);
            mPageCardLayout = mView.findViewById(R.id.page_card_layout);
            mPageCard1 = mView.findViewById(R.id.page_card_1);
            mPageCard2 = mView.findViewById(R.id.page_card_2);
            mPageCard3 = mView.findViewById(R.id.page_card_3);
            mFocusStatus = mView.findViewById(R.id.like_status);
            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mAllCommentRecyclerView.setLayoutManager(mLinearLayoutManager);
            mCommentsAdapter = new CommentsAdapter(getActivity());
            mAllCommentRecyclerView.setAdapter(mCommentsAdapter);
            // The fling listener is cleared first because attaching a snap helper throws when one
            // is already set.
            mAllCommentRecyclerView.setOnFlingListener(null);
            PagerSnapHelper snapHeler1 = new PagerSnapHelper();
            snapHeler1.attachToRecyclerView(mAllCommentRecyclerView);
        }

        /**
         * Shows the follow button as followed or unfollowed from the bean's studio follow flag; it
         * returns early when the fragment has left its activity.
         */
        final void changeStatus(GameCommentBean.DataBean dataBean, TextView mFocusStatus) {
            if (dataBean == null || mFocusStatus == null || getActivity() == null || !isAdded()) {
                return;
            }
            mFocusStatus.setVisibility(View.VISIBLE);
            if (dataBean.getIsStudioFocus() == 1) {
                mFocusStatus.setBackgroundResource(R.drawable.bg_cc_50);
                mFocusStatus.setTextColor(Color.parseColor("#CCCCCC"));
                mFocusStatus.setText("已关注");
            } else {
                mFocusStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
                mFocusStatus.setTextColor(Color.parseColor("#FF7CC0"));
                mFocusStatus.setText(getActivity().getString(R.string.focus));
            }
        }

        /**
         * Fills the bulletin block from element 0 of mBulletinComments and the comment list from
         * the excellent comments, or the latest ones when there are none. Each block is hidden
         * when it has nothing to show.
         */
        public void bindView() {

            if (!isAdded() || getActivity() == null || mBulletinCommentTitle == null || mBulletinComments == null) {
                return;
            }
            CommonUtil.boldText(mBulletinCommentTitle);
            CommonUtil.boldText(mAllCommentTitle);
            mBulletinInfo.setVisibility(View.VISIBLE);
            if (mBulletinComments.size() > 0 && mBulletinComments.get(0) != null) {
                final GameCommentBean.DataBean bean = mBulletinComments.get(0);
                mBulletinLayout.setVisibility(View.VISIBLE);
                if (bean != null && bean.getAuthor() != null) {
                    CommonUtil.bindAuthorLv(mLv, 0);
                }
                mLv.setVisibility(View.GONE);
                changeStatus(bean, mFocusStatus);
                // A bulletin whose HTML has no text shows up to three cards instead, each at 110;
                // missing cards stay hidden.
                if (TextUtils.isEmpty(CommonUtil.fromHtml(bean.getContent()))) {
                    mBulletinInfo.setVisibility(View.GONE);
                    mPageCardLayout.setVisibility(View.VISIBLE);
                    mPageCard1.setVisibility(View.GONE);
                    mPageCard2.setVisibility(View.GONE);
                    mPageCard3.setVisibility(View.GONE);
                    if (bean.getCards() != null && bean.getCards().size() >= 1 && bean.getCards().get(0) != null) {
                        mPageCard1.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(bean.getCards().get(0).getId());
                        cardsBean.setCover(bean.getCards().get(0).getCover());
                        cardsBean.setFileType(bean.getCards().get(0).getFileType());
                        cardsBean.setProperty(bean.getCards().get(0).getProperty());
                        mPageCard1.bindView(cardsBean, 110);
                    }

                    if (bean.getCards() != null && bean.getCards().size() >= 2 && bean.getCards().get(1) != null) {
                        mPageCard2.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(bean.getCards().get(1).getId());
                        cardsBean.setCover(bean.getCards().get(1).getCover());
                        cardsBean.setFileType(bean.getCards().get(1).getFileType());
                        cardsBean.setProperty(bean.getCards().get(1).getProperty());
                        mPageCard2.bindView(cardsBean, 110);
                    }

                    if (bean.getCards() != null && bean.getCards().size() >= 3 && bean.getCards().get(2) != null) {
                        mPageCard3.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardsBean.setId(bean.getCards().get(2).getId());
                        cardsBean.setCover(bean.getCards().get(2).getCover());
                        cardsBean.setFileType(bean.getCards().get(2).getFileType());
                        cardsBean.setProperty(bean.getCards().get(2).getProperty());
                        mPageCard3.bindView(cardsBean, 110);
                    }
                } else {
                    mPageCardLayout.setVisibility(View.GONE);
                    mBulletinInfo.setVisibility(View.VISIBLE);
                }

                mBulletinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mGameDetailBean != null) {
                            BaseFragment targetFragment = new GameCommentDetailFragment(bean, mGameDetailBean.getGameName(), mGameDetailBean.getDescription());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startActivity(
                                    getContext(), targetFragment);
                        }
                    }
                });
                // Studio bulletins show the studio's avatar and name and open the studio page.
                // Other bulletins with an author show the author and open the author's profile. A
                // bulletin with neither keeps the name and listeners from an earlier bind.
                if (bean.getIsStudioComment() == 1) {
                    mBulletinIcon.bindView(2, GameDetailBottomFragment.this, bean.getStudioAvatar(), bean.getStudioLvImg(), 0);
                    mBulletinIcon.setBottomTipsClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CommonUtil.isClickQuickly()) {
                                return;
                            }
                            BaseFragment targetFragment = new H5PageFragment(CommonUtil.checkUrl("http://studio.example/appHelp/studioIntroduce.html"), true);
                            targetFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment targetFragment = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment targetFragment = new AuthorInfoFragment(mGameDetailBean.getStudioId());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinName.setText(bean.getStudioName());
                } else if (bean.getAuthor() != null) {
                    mBulletinIcon.bindView(bean.getAuthorAvatar(), bean.getAuthorAvatarAttachmentUrl(), bean.getAuthor().getVip());

                    mBulletinIcon.setBottomTipsClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    mBulletinIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment targetFragment = new PersonInfoFragment(bean.getAuthorId());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BaseFragment targetFragment = new PersonInfoFragment(bean.getAuthorId());
                            targetFragment.setFromPageParamInfo(mXParentPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), targetFragment);
                        }
                    });
                    mBulletinName.setText(bean.getAuthorName());
                }
                CommonUtil.boldText(mBulletinName);
                mBulletinInfo.setBulletinHtmlString(bean.getContent(), mXParentPageParamBean);
                mShowMore1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGameDetailBean != null && mShowMoreListener != null) {
                            mShowMoreListener.showMore(-1);
                        }
                    }
                });
                // Tapping follow toggles following the studio or the author and redraws the button
                // from the callback's new state.
                mFocusStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.getIsStudioComment() == 1) {
                            CommonUtil.focusStudioWithCallBack(bean.getIsStudioFocus(), bean.getStudioId(), new CommonUtil.FocusStudioCallBack() {
                                @Override
                                public void focus(boolean isSuccess, boolean isSwitchSuccess, boolean isFocus) {
                                    bean.setIsStudioFocus(isFocus);
                                    changeStatus(bean, mFocusStatus);
                                }
                            });
                        } else {
                            CommonUtil.focusWithCallBack(bean.getIsFocus(), bean.getAuthorId(), new CommonUtil.FocusCallBack() {
                                @Override
                                public void focus(boolean isSuccess, boolean isSwitchSuccess, boolean isFocus) {
                                    bean.setIsFocus(isFocus);
                                    changeStatus(bean, mFocusStatus);
                                }
                            });
                        }
                    }
                });
            } else {
                mBulletinLayout.setVisibility(View.GONE);
            }
            mCommentLayout.setVisibility(View.VISIBLE);
            // Excellent comments take priority; the more button sends 1 for them and 0 for latest
            // comments.
            List<GameCommentBean.DataBean> commentsList = new ArrayList<>();
            if (mExcellentComments.size() > 0) {
                mAllCommentTitle.setText("精彩评论");
                mAllCommentTitle1.setText("全部精评");
                commentsList.addAll(mExcellentComments);
            } else if (mGameComments.size() > 0) {
                mAllCommentTitle.setText("最新评论");
                mAllCommentTitle1.setText("全部评论");
                commentsList.addAll(mGameComments);
            }
            if (commentsList.size() > 0) {
                mShowMore2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mShowMoreListener != null) {
                            if (mExcellentComments.size() > 0) {
                                mShowMoreListener.showMore(1);
                            } else {
                                mShowMoreListener.showMore(0);
                            }
                        }
                    }
                });
                mCommentLayout.setVisibility(View.VISIBLE);
                mCommentsAdapter.clearData();
                mCommentsAdapter.addData(commentsList);
            } else {
                mCommentLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Single-page adapter for the comment cards, with no header, footer or paging.
         */
        public class CommentsAdapter extends BasePageRecyclerViewAdapter<GameCommentBean.DataBean> {

            public CommentsAdapter(Context context) {
                super(context);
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
            public boolean hasHeader() {
                return false;
            }

            @Override
            public void loadMore() {

            }

            /**
             * Binding runs 80 ms later on mHandler and rechecks the position against the current
             * data, which may have changed in the meantime. Nothing binds when the handler is
             * missing.
             */
            @Override
            public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
                if (holder instanceof CommentItemViewHolder) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached() && getActivity() != null) {
                                    if (mAdapterData == null || mAdapterData.size() <= position) {
                                        return;
                                    }
                                    final GameCommentBean.DataBean bean = mAdapterData.get(position);
                                    ((CommentItemViewHolder) holder).bindView(bean, position);
                                }
                            }
                        }, 80);
                    }
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = mInflater.inflate(R.layout.fragment_game_detail_bottom_comment_simple_item, parent, false);
                return new CommentItemViewHolder(itemView);
            }
        }

        /**
         * One comment card: author row with level or role tags, folded content, badge cards and
         * page cards.
         */
        public class CommentItemViewHolder extends BaseRecyclerViewHolder {

            public View mView;
            public View mItemView;
            public ImageView mLv;
            public ExpandTextView mContent;
            public ImageView mAuthorTag;
            public UserIconView mAuthorImage;
            public TextView mAuthorName;
            public TextView mAuthorNameTag;
            public PageCardView mCard1;
            public PageCardView mCard2;
            public PageCardView mCard3;
            public ExpandTextView mContent1;
            public LinearLayout mJobLayout;
            public TextView mJob1;
            public View mPageCardLayout;
            public PageCardView mPageCard1;
            public PageCardView mPageCard2;
            public PageCardView mPageCard3;
            public View mNameView;

            public CommentItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                mNameView = itemView.findViewById(R.id.author_table);
                mLv = itemView.findViewById(R.id.author_lv);
                mAuthorTag = itemView.findViewById(R.id.author_tag);
                mAuthorImage = itemView.findViewById(R.id.author_image);
                mAuthorName = itemView.findViewById(R.id.author_name);
                mAuthorNameTag = itemView.findViewById(R.id.author_name_tag);
                mContent = itemView.findViewById(R.id.content);
                mContent1 = itemView.findViewById(R.id.content1);
                mJobLayout = itemView.findViewById(R.id.job_layout);
                mJob1 = itemView.findViewById(R.id.job_1);
                mCard1 = itemView.findViewById(R.id.card_1);
                mCard2 = itemView.findViewById(R.id.card_2);
                mCard3 = itemView.findViewById(R.id.card_3);
                mPageCardLayout = itemView.findViewById(R.id.page_card_layout);
                mPageCard1 = itemView.findViewById(R.id.page_card_1);
                mPageCard2 = itemView.findViewById(R.id.page_card_2);
                mPageCard3 = itemView.findViewById(R.id.page_card_3);
                mItemView = itemView.findViewById(R.id.view);
            }

            /**
             * Shows the author's user title when present; otherwise the title row is hidden.
             */
            private void bindRoleTag(GameCommentBean.DataBean bean) {
                if (mJobLayout == null || bean == null || mJob1 == null) {
                    return;
                }
                if (bean.getAuthor() != null && !TextUtils.isEmpty(bean.getAuthor().getUserTitle())) {
                    mJobLayout.setVisibility(View.VISIBLE);
                    mJob1.setText(bean.getAuthor().getUserTitle());
                } else {
                    mJobLayout.setVisibility(View.GONE);
                }
            }

            /**
             * Shows up to three equipped badges, each at 25; tapping one opens BigBadgeDialog at
             * that badge's index.
             */
            private void bindCard(final GameCommentBean.DataBean bean) {
                if (bean == null || mCard1 == null || getActivity() == null) {
                    return;
                }
                mCard1.setVisibility(View.GONE);
                mCard2.setVisibility(View.GONE);
                mCard3.setVisibility(View.GONE);
                final List<GameBoxBean.DataBean.BoxesBean.CardsBean> badgeEquipment = new ArrayList<>();
                if (bean.getBadgeEquipments() != null) {
                    for (BadgeItemBean item : bean.getBadgeEquipments()) {
                        if (item != null) {
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardBean.setId(item.getId());
                            cardBean.setCover(item.getIconUrl());
                            cardBean.setName(item.getName());
                            cardBean.setGameCardBoxId(item.getGameCardBoxId());
                            cardBean.setGameId(item.getGameId());
                            badgeEquipment.add(cardBean);
                        }
                    }
                }
                if (bean.getBadgeEquipments() != null && bean.getBadgeEquipments().size() > 0) {
                    if (bean.getBadgeEquipments().size() >= 1 && bean.getBadgeEquipments().get(0) != null) {
                        mCard1.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardBean.setId(bean.getBadgeEquipments().get(0).getId());
                        cardBean.setCover(bean.getBadgeEquipments().get(0).getIconUrl());
                        mCard1.bindView(cardBean, 25);
                        mCard1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new BigBadgeDialog(GameDetailBottomFragment.this.getActivity(), bean.getBadgeEquipments(), 0, mXParentPageParamBean).show();
                            }
                        });
                    }
                    if (bean.getBadgeEquipments().size() >= 2 && bean.getBadgeEquipments().get(1) != null) {
                        mCard2.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardBean.setId(bean.getBadgeEquipments().get(1).getId());
                        cardBean.setCover(bean.getBadgeEquipments().get(1).getIconUrl());
                        mCard2.bindView(cardBean, 25);
                        mCard2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new BigBadgeDialog(GameDetailBottomFragment.this.getActivity(), bean.getBadgeEquipments(), 1, mXParentPageParamBean).show();
                            }
                        });
                    }
                    if (bean.getBadgeEquipments().size() >= 3 && bean.getBadgeEquipments().get(2) != null) {
                        mCard3.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean cardBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        cardBean.setId(bean.getBadgeEquipments().get(2).getId());
                        cardBean.setCover(bean.getBadgeEquipments().get(2).getIconUrl());
                        mCard3.bindView(cardBean, 25);
                        mCard3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new BigBadgeDialog(GameDetailBottomFragment.this.getActivity(), bean.getBadgeEquipments(), 2, mXParentPageParamBean).show();
                            }
                        });
                    }
                }
            }

            /**
             * Sizes and fills one comment card. A single card sits 14 sp from both edges and is
             * the width minus 28 sp wide. With several, each card is the width minus 60 sp, with
             * 14 sp at the outer edges and 7 sp between cards. Width changes only when
             * A13LogManager.mWidth is positive.
             */
            public void bindView(final GameCommentBean.DataBean dataBean, int position) {
                if (mCommentsAdapter != null && dataBean != null && getOuterFragment().isAdded() && mItemView != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        if (mCommentsAdapter.getItemCount() <= 1) {
                            marginLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                            marginLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 14);
                            if (A13LogManager.mWidth > 0) {
                                marginLayoutParams.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 28);
                            }
                        } else {
                            if (A13LogManager.mWidth > 0) {
                                marginLayoutParams.width = A13LogManager.mWidth - CommonUtil.sp2px(getActivity(), 60);
                            }
                            if (position == 0) {
                                marginLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 14);
                                marginLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 7);
                            } else if (position == mCommentsAdapter.getItemCount() - 1) {
                                marginLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                marginLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 14);
                            } else {
                                marginLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                marginLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 7);
                            }
                        }
                        mItemView.setLayoutParams(marginLayoutParams);
                    }

                    int lv = 0;
                    if (dataBean.getAuthor() != null) {
                        lv = dataBean.getAuthor().getVip();
                    }
                    mAuthorImage.bindView(2, GameDetailBottomFragment.this, dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), lv);
                    // A null author name is replaced with an empty string in the bean before it is
                    // shown.
                    if (dataBean.getAuthorName() == null) {
                        dataBean.setAuthorName("");
                    }
                    CommonUtil.boldText(mAuthorNameTag);
                    CommonUtil.boldText(mAuthorName);
                    mAuthorNameTag.setVisibility(View.GONE);
                    mAuthorName.setText(dataBean.getAuthorName());
                    mLv.setVisibility(View.GONE);
                    mAuthorTag.setVisibility(View.GONE);
                    // Tag priority: game author, then game assistant, then the author's level when
                    // an author object exists.
                    if (dataBean.getIsGameAuthor() == 1) {
                        mAuthorTag.setVisibility(View.VISIBLE);
                        mAuthorTag.setImageResource(R.drawable.game_author_tag);
                    } else if (dataBean.getGameAssistants() != null
                            && dataBean.getGameAssistants().contains(dataBean.getAuthorId())) {
                        mAuthorTag.setVisibility(View.VISIBLE);
                        mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
                    } else if (dataBean.getAuthor() != null) {
                        mLv.setVisibility(View.VISIBLE);
                        CommonUtil.bindAuthorLv(mLv, dataBean.getAuthor().getLv());
                    }
                    // The text measuring width is the screen width minus 84 sp when several cards
                    // show and minus 56 sp for one, matching the card widths above.
                    int mWidth;
                    float density = getResources().getDisplayMetrics().density;
                    if (mCommentsAdapter.getItemCount() > 1) {
                        mWidth = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 84);
                    } else {
                        mWidth = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 56);
                    }
                    mContent1.initWidth(mWidth);
                    mContent.initWidth(mWidth);
                    mContent1.setMaxLines(5);
                    mContent.setMaxLines(5);
                    mContent.initCloseEnd("");
                    // Extra line spacing of 7 applies only on screens with density below 3.
                    if (density < 3) {
                        mContent1.setLineSpacing(7, 1f);
                        mContent.setLineSpacing(7, 1f);
                    }
                    mContent1.setCloseText(A13RichView.getBulletinString("<p>\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97[\u5f00\u6000\u7b11]\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253\u7b97\u6253</p>"), false);
                    mContent.setCloseText(CommonUtil.changePicString(A13RichView.getBulletinString(dataBean.getContent())), false);
                    mContent.setVisibility(View.VISIBLE);
                    // Content whose HTML has no text hides the text and shows up to three page
                    // cards at 90; missing cards stay hidden.
                    if (TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getContent()))) {
                        mPageCardLayout.setVisibility(View.VISIBLE);
                        mContent.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(CommonUtil.fromHtml(dataBean.getContent()))) {
                            mPageCardLayout.setVisibility(View.VISIBLE);
                            mPageCard1.setVisibility(View.GONE);
                            mPageCard2.setVisibility(View.GONE);
                            mPageCard3.setVisibility(View.GONE);
                            if (dataBean.getCards() != null && dataBean.getCards().size() >= 1 && dataBean.getCards().get(0) != null) {
                                mPageCard1.setVisibility(View.VISIBLE);
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getCards().get(0).getId());
                                cardsBean.setCover(dataBean.getCards().get(0).getCover());
                                cardsBean.setFileType(dataBean.getCards().get(0).getFileType());
                                cardsBean.setProperty(dataBean.getCards().get(0).getProperty());
                                mPageCard1.bindView(cardsBean, 90);
                            }
                            if (dataBean.getCards() != null && dataBean.getCards().size() >= 2 && dataBean.getCards().get(1) != null) {
                                mPageCard2.setVisibility(View.VISIBLE);
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getCards().get(1).getId());
                                cardsBean.setCover(dataBean.getCards().get(1).getCover());
                                cardsBean.setFileType(dataBean.getCards().get(1).getFileType());
                                cardsBean.setProperty(dataBean.getCards().get(1).getProperty());
                                mPageCard2.bindView(cardsBean, 90);
                            }
                            if (dataBean.getCards() != null && dataBean.getCards().size() >= 3 && dataBean.getCards().get(2) != null) {
                                mPageCard3.setVisibility(View.VISIBLE);
                                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                                cardsBean.setId(dataBean.getCards().get(2).getId());
                                cardsBean.setCover(dataBean.getCards().get(2).getCover());
                                cardsBean.setFileType(dataBean.getCards().get(2).getFileType());
                                cardsBean.setProperty(dataBean.getCards().get(2).getProperty());
                                mPageCard3.bindView(cardsBean, 90);
                            }
                        }
                    } else {
                        mPageCardLayout.setVisibility(View.GONE);
                    }
                    bindCard(dataBean);
                    bindRoleTag(dataBean);
                    // The card opens the comment detail, and the name, name tag and avatar open
                    // the author's profile.
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGameDetailBean != null) {
                                BaseFragment fragment = new GameCommentDetailFragment(dataBean, mGameDetailBean.getGameName(), mGameDetailBean.getDescription());
                                fragment.setFromPageParamInfo(mXParentPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            }
                        }
                    });
                    mAuthorNameTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mXParentPageParamBean);
                        }
                    });
                    mNameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mXParentPageParamBean);
                        }
                    });
                    mAuthorImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openPersonInfo(getContext(), dataBean.getAuthorId(), mXParentPageParamBean);
                        }
                    });
                }
            }
        
        }

        /**
         * Gives the comment holders an explicit reference to the fragment.
         */
        final GameDetailBottomFragment getOuterFragment() {
            return GameDetailBottomFragment.this;
        }
    
    }
}
