package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import avg.cache.PlayerCache;
import avg.eventbus.EventDispatcher;
import avg.eventbus.EventSubscriber;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameRecommendGameBean;
import com.netease.avg.a13.bean.NovelPayOrderBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PayActorSuccessEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.event.SendGiftGameEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.avg3dgame.Avg3DGameDetailFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.ActorPayParams;
import com.netease.avg.sdk.bean.PageParamBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom half of the game detail page: one RecyclerView whose sections fill in as separate
 * requests finish. It hands that view to HeaderScrollHelper through getScrollableView().
 */
public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {
    private GameDetailBean.DataBean mGameDetailBean;
    private LayoutInflater mInflater;
    /**
     * These lists are wrapped so that single add, remove and clear calls are serialized between
     * network callbacks and the main thread.
     */
    private List<GameCommentBean.DataBean> mGameComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());
    private List<GameCommentBean.DataBean> mBulletinComments = Collections.synchronizedList(new ArrayList<GameCommentBean.DataBean>());
    private List<TopicListBean.DataBean.ListBean> mGameTopics = Collections.synchronizedList(new ArrayList<TopicListBean.DataBean.ListBean>());
    private List<GameRecommendGameBean.DataBean.ListBean> mGameRecommends = Collections.synchronizedList(new ArrayList<GameRecommendGameBean.DataBean.ListBean>());
    /**
     * Each flag is cleared by a full reload in loadData(type 0). mBindViewRunnable only refreshes
     * once the box, comment and topic flags are all true.
     */
    private boolean mHasLoadComment = false;
    private boolean mHasLoadRecommend = false;
    private boolean mHasLoadBulletin = false;
    private boolean mHasLoadTopic = false;
    private boolean mHasLoadBox = false;
    private boolean mHasLoadMainPerson = false;
    public boolean mHadBind;
    /**
     * Stays -1 until loadData receives a bean. Event handlers compare incoming game ids against
     * this value.
     */
    private int mGameId = -1;
    private Handler mHandler;
    private Adapter mAdapter;
    @BindView(R.id.base_recycler_view)
    public MyVRecyclerView mRecyclerView;
    private GSYVideoHelper mGSYVideoHelper;
    private View mBaseVideoParent;
    private boolean mVideoPlaying;
    /**
     * Set back to -1 together with the play icons when ViewHandler gets message 0 or 5.
     */
    private int mPlayingPos = -1;
    private List<ImageView> mPlayImgs = new ArrayList<ImageView>();
    private List<ImageView> mCollectPlayImgs = new ArrayList<ImageView>();
    private AnimationDrawable mPlayAnim;
    private PageParamBean mGameRecommendPageParamBean;
    private Runnable mBindViewRunnable;
    private boolean mHadShowGameRecommend;

    private ViewHandler mViewHandler;
    private boolean isAddingMainPerson = false;

    public boolean mGameFlag = false;
    public int checkNum = 0;

    /**
     * Pays for a guest role over PUT. Code 200000 starts the order check, 523004 opens the
     * recharge page, and any other reply shows the server message. A request failure is ignored.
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
                            // checkNum is reset right before each new order is checked.
                            checkNum = 0;
                            checkOrderStatus(String.valueOf(novelPayOrderBean.getData().getPayOrderId()));
                        } else if (novelPayOrderBean != null
                                && novelPayOrderBean.getState() != null
                                && novelPayOrderBean.getState().getCode() == 523004) {
                            // not enough coins: open the recharge page
                            ((Activity)GameDetailBottomFragment.this.getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With no logged-in user the recharge page is opened with a
                                    // balance of 0.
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
                            // This branch is also reached when the reply or its state is null. The
                            // exception is swallowed and no toast is shown.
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
     * Logs one ad-show entry for the recommendation block. It then marks the block as shown, so
     * showGameRecommend does nothing until onResume or scrollTop clears the flag.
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

    private int mShowPosition = 0;
    private ShowMoreListener mShowMoreListener;


    /**
     * Puts every collected play icon back to the idle image. Null entries are skipped.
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
     * Reports the recommendation row only when it is the last attached child, and at most once
     * until mHadShowGameRecommend is cleared.
     */
    private void showGameRecommend() {
        if (!isAdded() || isDetached() || mRecyclerView == null || mHadShowGameRecommend) {
            return;
        }
        if (mGameRecommends != null
                && mGameRecommends.size() > 0
                && mAdapter != null) {
            // ViewGroup.getChildAt returns null for index -1, so an empty list falls through the
            // null check.
            View mView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            if (mView != null && mRecyclerView.getChildViewHolder(mView) != null) {
                if (mRecyclerView.getChildViewHolder(mView) instanceof GameItemHolder) {
                    ((GameItemHolder) mRecyclerView.getChildViewHolder(mView)).doReport();
                }
            }
        }
    }

    /**
     * Returns true when the back press was used to leave fullscreen video.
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
     * At mShowPosition 0, a topic row at the bottom is reported. Otherwise it is reset once the
     * bottom view's top sits less than 30sp below that row's top. Example: row top 1000px, 30sp =
     * 90px at scale 3, so it resets while the bottom view's top is under 1090px.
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
     * Clears the player cache and Glide's memory cache, ignoring any error, then stops the header
     * video.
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

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The Handler binds to the thread calling initRecyclerView. The 2s post gives a first
        // visibility check without any scroll. That post is not removed in onDestroyView, so
        // doScrollChange's isAdded check is what guards a late run.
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
        // Refreshes the list only once boxes, comments and topics have all loaded. The bottom view
        // is shown only while the selected tab (3D or normal page, per mGameFlag) is 0.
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
                        // mHadBind is cleared before the refresh so the next bind pass starts with
                        // it false.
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

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mBaseVideoParent != null && mRecyclerView != null && mVideoPlaying) {
                    int[] mLocation = new int[2];
                    int[] mLocation1 = new int[2];
                    mRecyclerView.getLocationInWindow(mLocation);
                    mBaseVideoParent.getLocationInWindow(mLocation1);
                    // Stops the header video once its top has scrolled 187sp or more above the
                    // list's top. Example: video top at 200px and 187sp = 561px at scale 3, so it
                    // stops when the list top reaches 761px or lower.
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
     * type 0 reloads every section and resets all load flags and mShowPosition. type 1 reloads
     * only bulletins and comments, and type 2 only topics. A null bean or any other type does
     * nothing.
     */
    public void loadData(GameDetailBean.DataBean mGameDetailBean, int type) {
        if (mGameDetailBean != null && type == 0) {
            this.mGameDetailBean = mGameDetailBean;
            mGameId = mGameDetailBean.getId();
            if (mAdapter != null) {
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
            // With no excellent comments, the normal comment list is loaded instead of the
            // excellent list.
            if (this.mGameDetailBean.getExcellentCommentCount() <= 0) {
                mGameComments.clear();
                loadGameCommentList();
            } else {
                loadExcellentCommentList();
            }
            // With no bulletins, no request is made. The flag is set at once so binding can go
            // ahead without waiting.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onViewCreated. Only mBindViewRunnable is removed from the
        // handler.
        EventDispatcher.getDefault().unregister(this);
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent mEvent) {
        if (null != mEvent) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameEssentialEvent event) {
        if (null != event) {
            try {
                // Only the first topic with a matching id is changed, and only for this page's
                // game.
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

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag makes the recommendation block report again on every resume.
        mHadShowGameRecommend = false;
        showGameRecommend();
        GSYVideoManager.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventDispatcher.getDefault().register(this);
        // The cast requires play_music to be an animation drawable.
        mPlayAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.play_music);
        mViewHandler = new ViewHandler(this);
    }

    public void resetVideoView() {
        if (mRecyclerView != null
                && mRecyclerView.getChildCount() >= 0
                && mRecyclerView.getChildAt(0) != null) {
            // Only the first attached child is checked, so the header video is reset only while
            // the header row is laid out.
            View mView = mRecyclerView.getChildAt(0);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mView);
            if (viewHolder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) viewHolder).resetVideo();
            }
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Resets the report state for a fresh pass. The 150ms delay lets the jump to position 0 lay
     * out before the last child is checked.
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
        return inflater.inflate(R.layout.fragment_game_detail_bottom_layout, container, false);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Holds the fragment weakly so queued messages don't keep it alive. After it is collected,
     * get() returns null and the exception is swallowed.
     */
    public static class ViewHandler extends Handler {
        public WeakReference<GameDetailBottomFragment> mActivity;

        public ViewHandler(GameDetailBottomFragment pActivity) {
            mActivity = new WeakReference(pActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 0:
                    case 5:
                        try {
                            mActivity.get().mPlayingPos = -1;
                            mActivity.get().resetPlayStatus();
                            mActivity.get().mPlayAnim.stop();
                        } catch (Exception e) {

                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(SendGiftGameEvent event) {
        if (event == null) {
            return;
        }
        loadMainPersons();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread10(VoteStatusChangeEvent event) {
        if (event == null) {
            return;
        }
        loadGameVotingDetails();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayActorSuccessEvent event) {
        if (event == null) {
            return;
        }
        loadActorGuests();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event == null) {
            return;
        }
        loadActorGuests();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        // Ids of 0 or less are ignored. If no topic matches, remove(null) leaves the list as it
        // is.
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
     * Takes arguments, so the system cannot recreate this fragment with them after process death.
     * SuppressLint only silences that check.
     */
    @SuppressLint("ValidFragment")
    public GameDetailBottomFragment(ShowMoreListener pShowMoreListener, View mView, boolean mGameFlag) {
        mShowMoreListener = pShowMoreListener;
        mBottomView = mView;
        this.mGameFlag = mGameFlag;
    }

    /**
     * Receives a comment count for the "show more" action.
     */
    public interface ShowMoreListener {
        void showMore(int pCommentsCount);
    }

    private View mBottomView;
}
