package com.netease.avg.a13.fragment.game;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import avg.helper.RequestCancelHelper;

import butterknife.BindView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.dialog.WorksSoldOutDialog;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.HashMap;

public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    /**
     * This holds the detail of the last successful load from any instance of this fragment.
     */
    public static GameDetailBean.DataBean sCurrentGameDetailBean;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout
            mSwipeRefreshLayout;
    @BindView(R.id.edit_comment)
    public TextView mEditComment;
    @BindView(R.id.tab_comment_layout)
    public View mTabCommentLayout;
    @BindView(R.id.recommend_comment_view)
    public View mRecommendCommentView;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.top_like_num)
    public TextView mTopLikeNum;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    @BindView(R.id.act_entry_layout)
    public View mActEntryLayout;
    private int mGameId;
    private int mAuthorId;
    private int mReserve;
    private String mGameDesc;
    private GameDetailBean.DataBean mGameDetailBean;
    private GameCommentsFragment mGameCommentsFragment;
    private int mGameCommentNum;
    /**
     * This starts as true, so the first hide animates and the first show does not.
     */
    private boolean mActEntryIn = true;
    private CommentEditViewUtil mCommentEditViewUtil;
    private View mCommentEditView;
    private DownLoadManager.OperateListener mOperateListener;
    /**
     * -1 means the online version is not known yet. downLoadGame only uses it when it is above 0.
     */
    private int mGameVersion = -1;
    Handler mHandler;
    private Runnable mGameLikeRunnable;
    private Runnable mGameUnLikeRunnable;
    private Runnable mGameAnimationLikeRunnable;
    private Runnable mGameAnimationUnLikeRunnable;
    private Runnable mShowEmpty;
    private Runnable mShowDialogRunnable;
    private Runnable mDialogCancelRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mBindViewRunnable;
    private boolean showDialog;

    /**
     * The four runnables are rebuilt on every call. The success callbacks post whatever the fields
     * hold when the server answers, so a later call replaces the work of an earlier request that
     * is still pending.
     */
    private void bottomLike(final int isLike) {
        mGameLikeRunnable = new Runnable() {
            @Override
            public void run() {
                // The views can be null once the view is unbound while the request is in flight,
                // so nothing is touched in that case.
                if (mIcLike != null && mLikeNum != null && mTopLikeNum != null) {
                    mGameDetailBean.setIsLike(true);
                    mIcLike.setAnimation(AnimationUtils.loadAnimation
                            (getContext(), R.anim.like_animation_show));
                    // The local count and isLike change only after the server reports success, and
                    // by exactly one. The bottom and top counters always show the same value.
                    mGameDetailBean.setRevisedLikeCount(mGameDetailBean.getRevisedLikeCount() + 1);
                    mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                    mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                    if (mHandler != null && mGameAnimationLikeRunnable != null) {
                        // The selected icon and theme colour are applied 200 ms after the show
                        // animation starts. Unliking resets them at once through post().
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
        // With isLike 1, a game that is already liked is left as it is, so repeated like gestures
        // never cancel the like. Any other value toggles: an unliked game gets a like request and
        // a liked one gets a cancel request.
        if (mGameDetailBean.isIsLike() && isLike == 1) {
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
     * Pending show and cancel runnables are removed first, so a delayed show cannot reopen the
     * dialog after this dismiss. The dismiss itself runs 400 ms later.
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
     * The keyboard and emotion list are closed before the edit view is removed and its helper
     * destroyed. The helper is then nulled, so a second call throws at the first line. The catch
     * below drops it and skips every later step.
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
                // resized to the status bar height from Utils.getStatusHeight.
                layoutParams.topMargin = 0;
                mSwipeRefreshLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams status = new RelativeLayout.LayoutParams(RelativeLayout
                        .LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity()));
                status_bar_fix.setLayoutParams(status);
            }
            // This is applied only while the fragment is attached to an activity.
            if (activity != null) {
                RequestCancelHelper.with(this)
                        .setDarkFont(true, 0.9f)
                        .apply();
            }
            // This runs the comment tab's own click handler, as if the user had tapped it.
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

    private void doActEntryAni(boolean isShow) {
        if (isShow) {
            // The entry animates only when its shown state actually changes and the view is
            // visible. It slides in from one own width to the right.
            if (mActEntryIn != isShow && mActEntryLayout != null && mActEntryLayout.getVisibility() == View.VISIBLE) {
                mActEntryLayout.setClickable(true);
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(400);
                // With repeat count 0, REVERSE has no effect; the animation plays once.
                animation.setRepeatMode(Animation.REVERSE);
                animation.setRepeatCount(0);
                animation.setInterpolator(new LinearInterpolator());
                // fillAfter keeps the end offset on screen. The view's real bounds do not move, so
                // clickable is switched to match what is visible.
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
        // The state is recorded even when no animation ran, for example while the entry is hidden.
        // A later call with the same value then does nothing.
        mActEntryIn = isShow;
    }

    /**
     * The progress dialog is shown before any branch. Branches that only start a background thread
     * or a manager call leave its dismissal to mOperateListener.
     */
    private void downLoadGame() {
        DBCacheManager.getInstance().deleteAvgNetease();
        showDialog();
        final GameConfigBean bean = DBCacheManager.getInstance().getGameConfigBean(mGameId);
        // With no local config, the game is registered with flag 0 only when the online version is
        // already known. Otherwise the config is loaded first with loadGameConfig(true, null).
        if (bean == null) {
            if (DownLoadService.getDownLoadManager() != null && mGameDetailBean != null) {
                if (mGameVersion > 0) {
                    String coverUrl = mGameDetailBean.getCover();
                    // The gif cover replaces the static cover only when one exists and
                    // AppConfig.sUseCoverGif is set.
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
            // The stored status is acted on when featureVersion is non-zero and either the status
            // is not 2 or no newer version exists online. Otherwise the game is re-added below
            // with the online version and flag 1.
            if (bean.getFeatureVersion() != 0 && (bean.status != 2 || mGameVersion <= bean.gameVersion)) {
                // Statuses other than 1, 4, 5, 6 and 7 fall through with no action besides the
                // dialog.
                switch (bean.getStatus()) {
                    case 1:
                        // stopGameDownload is called on a new thread, never on the caller's
                        // thread.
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
                        // Here the stored gameVersion and the static cover are used, not the
                        // online version or the gif.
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

    private WorksSoldOutDialog mWorksSoldOutDialog;

    private void gameDetailArrived(final GameDetailBean response) {
        // Only code 200000 with non-null data counts as success.
        if (response != null && response.getData() != null &&
                response.getState() != null && response.getState().getCode() == 200000) {
            mGameDetailBean = response.getData();
            // This is shared statically, so the most recently loaded detail from any instance
            // replaces it.
            sCurrentGameDetailBean = mGameDetailBean;
            mReserve = mGameDetailBean.getReserve();
            mGameDesc = mGameDetailBean.getDescription();
            mGameCommentNum = mGameDetailBean.getCommentCount();
            mAuthorId = mGameDetailBean.getAuthorId();
            // An author id of 0 is not forwarded to the comments fragment.
            if (mGameCommentsFragment != null && mAuthorId != 0) {
                mGameCommentsFragment.setAuthorId(mAuthorId);
            }
            // View binding is posted, so it runs on the handler's thread after this method
            // returns.
            if (mHandler != null && mBindViewRunnable != null) {
                mHandler.post(mBindViewRunnable);
            }
        } else if (response != null && response.getState() != null &&
                response.getState().getCode() == 505103) {
            // 空页面
            mShowEmpty = new Runnable() {
                @Override
                public void run() {
                    // The runnable may run after the fragment was removed, so it returns without
                    // touching the UI.
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    StringBuilder message = new StringBuilder("该内容已失效，无法访问");
                    // With an empty server message the default text is shown. Otherwise the server
                    // message replaces it. Either dialog's OK pops the top fragment.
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
                    // A server message also sets the empty text "作品已下架" and uses mode 0. Without
                    // one, mode 1 is used.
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
                    // For any other failure, including a null response, the server message becomes
                    // the empty text when present. Otherwise mode 1 is shown.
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
}
