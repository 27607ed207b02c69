package com.netease.avg.a13.fragment.avg3dgame;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.a13.util.TextInfoUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.MainUnityActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AppVersionBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.game.Utils;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.HashMap;

public class Avg3DGameDetailFragment extends BaseFragment implements
        GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    private int mGameId;
    Handler mHandler;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.top_like_num)
    public TextView mTopLikeNum;
    private GameDetailBean.DataBean mGameDetailBean;
    private CommentEditViewUtil mCommentEditViewUtil;
    @BindView(R.id.edit_comment)
    public TextView mEditComment;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    private View mCommentEditView;
    public String mAppVersion;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private Runnable mDismissDialogRunnable;
    private Runnable mDialogCancelRunnable;
    private Runnable mShowDialogRunnable;
    /**
     * Starts true, so the layout counts as already shown and the first doActEntryAni(true) call
     * does not animate.
     */
    private boolean mActEntryIn = true;

    @BindView(R.id.act_entry_layout)
    public View mActEntryLayout;

    @BindView(R.id.recommend_comment_view)
    public View mRecommendCommentView;

    @BindView(R.id.tab_comment_layout)
    public View mTabCommentLayout;

    /**
     * Drops a pending show or cancel of the loading dialog first, so a late show cannot appear
     * after the dismiss. The dismiss itself waits 400 ms. Nothing runs while mHandler is null.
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
     * Everything is in one try block with an empty catch. If mCommentEditViewUtil is already null,
     * the first call throws and every later step is silently skipped, so a second call does
     * nothing.
     */
    private void disMissEditView() {
        try {
            // The keyboard and emotion list are hidden while the util still exists, before its
            // view is removed and the util is destroyed.
            mCommentEditViewUtil.showKeyBoardNew(false);
            mCommentEditViewUtil.showEmotionList(false, false, false);
            mContainer.removeView(mCommentEditView);
            mCommentEditViewUtil.destroy();
            mCommentEditViewUtil = null;
            FragmentActivity activity = getActivity();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(true);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout
                        .getLayoutParams();
                // Puts the list back at the top and resets the status bar spacer to the status bar
                // height.
                layoutParams.topMargin = 0;
                mSwipeRefreshLayout.setLayoutParams(layoutParams);
                status_bar_fix
                        .setLayoutParams(new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, Utils
                                .getStatusHeight(getActivity())));
            }
            // Only runs while the fragment is attached to an activity.
            if (null != activity) {
                RequestCancelHelper.with(this)
                        .setCancel(true, 0.9f).execute();
            }
            // Fires the comment tab's own click handler rather than setting tab state here.
            mTabCommentLayout.callOnClick();
            // Only views hidden with INVISIBLE are restored. GONE views stay gone.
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
     * Slides the activity entry in or out sideways by its own full width. A repeat request for the
     * current state returns early. mActEntryIn changes even when the layout is missing or not
     * visible, so a later call with the same value does nothing.
     */
    private void doActEntryAni(boolean show) {
        if (show) {
            if (mActEntryIn == show) {
                return;
            }
            if (mActEntryLayout != null && mActEntryLayout.getVisibility() == View.VISIBLE) {
                mActEntryLayout.setClickable(true);
                // Start at one full self-width to the right (1.0f) and end at the resting position
                // (0.0f).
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
                // setFillAfter only keeps the drawn position. The view's real bounds stay on
                // screen, so it is made unclickable while slid out.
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
     * Toggles the like state on the server. With type 1 an already liked game is left as is, so
     * that call can only like. Any other type flips the current state.
     */
    private void bottomLike(int type) {
        // The four runnables are rebuilt on every call. Server callbacks post whichever instance
        // the fields hold when they arrive.
        mGameLikeRunnable = new Runnable() {
            @Override
            public void run() {
                // These run later through mHandler, so the bound views may already be gone. If any
                // one is null the whole update is skipped.
                if (mIcLike == null || mLikeNum == null || mTopLikeNum == null) {
                    return;
                }
                mGameDetailBean.setIsLike(true);
                mIcLike.setAnimation(AnimationUtils.loadAnimation(getContext(),
                        R.anim.like_animation_show));
                // The count is changed locally by one instead of being fetched again. For example,
                // 41 becomes 42 on like and 41 again on unlike.
                mGameDetailBean
                        .setRevisedLikeCount(mGameDetailBean.getRevisedLikeCount() + 1);
                mLikeNum
                        .setText(CommonUtil.buildNum(mGameDetailBean
                                .getRevisedLikeCount()));
                mTopLikeNum
                        .setText(CommonUtil.buildNum(mGameDetailBean
                                .getRevisedLikeCount()));
                // The icon and colour change 200 ms after the count. The unlike path posts its
                // colour change at once.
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

        if (mGameDetailBean.isIsLike() && type == 1) {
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
     * Shows the loading dialog, checks the installed version against the server, then opens
     * MainUnityActivity. A not-logged-in user goes through login first.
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
        // isEmpty is also true for null, so a failed lookup ends up as "". That empty value leads
        // to the upgrade toast below.
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = "";
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("platform", String.valueOf(2));
        param.put("channel", AppConfig.APP_CHANNEL);
        L.error("channel:", AppConfig.APP_CHANNEL);
        param.put("version", mAppVersion);
        // Sends the signing certificate SHA-1 next to the version and channel.
        param.put("signatures", com.netease.avg.sdk.util.CommonUtil.getSHA1(getActivity()));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/app/version", param, new ResultCallback<AppVersionBean>() {
            @Override
            public void onResponse(AppVersionBean response) {
                if (response != null && response.getData() != null) {
                    // Teen settings are applied before the version check, so they take effect even
                    // when an upgrade is required.
                    AVG.setTeenStatus(response.getData().getTeenStatus(), response.getData().getTeenLockTip(), 0);
                    AVG.sShowTeenDialog = response.getData().getShowTeenSlide();
                    if (response.getData().getApp() != null) {
                        try {
                            // An empty local or server version is treated the same as an outdated
                            // one.
                            if (TextUtils.isEmpty(mAppVersion) || TextUtils.isEmpty(response.getData().getApp().getVersion())) {
                                ToastUtil.getInstance().toast("请升级版本");
                                dismissLoadingDialog(false);
                                return;
                            }
                            // lessVer(local, server) being true means the installed version is
                            // older than the server's.
                            boolean needUpgrade = CommonUtil.lessVer(mAppVersion, response.getData().getApp().getVersion());
                            if (needUpgrade) {
                                ToastUtil.getInstance().toast("请升级版本");
                                dismissLoadingDialog(false);
                            } else {
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The login state is read when the runnable runs on
                                            // mHandler, not when the response arrives.
                                            if (AppTokenUtil.hasLogin()) {
                                                Intent intent = new Intent();
                                                intent.setClass(getContext(), MainUnityActivity.class);
                                                intent.putExtra("extra_game_id", mGameId);
                                                intent.putExtra("extra_csrf_token", TextInfoUtil.getCsrfToken());
                                                intent.putExtra("extra_a13_token", TextInfoUtil.getA13Token());
                                                intent.putExtra("extra_token", TextInfoUtil.getToken());
                                                // The orientation comes from mGameDetailBean, so
                                                // this needs the detail data to be loaded.
                                                intent.putExtra("extra_orientation", mGameDetailBean.getOrientationMode());
                                                intent.putExtra("extra_net_type", MainActivity.mNetType);
                                                getActivity().startActivity(intent);
                                                dismissLoadingDialog(true);
                                            } else {
                                                // The activity starts from the login callback only.
                                                // The loading dialog is dismissed right away in this
                                                // branch, before login finishes.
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
                        }
                    }
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Replaced on every bottomLike call; null until its first call.
     */
    private Runnable mGameLikeRunnable;
    private Runnable mGameUnLikeRunnable;
    private Runnable mGameAnimationLikeRunnable;
    private Runnable mGameAnimationUnLikeRunnable;
}
