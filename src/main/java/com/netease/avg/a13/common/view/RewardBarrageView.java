/*
 * Shows reward messages as a vertical stack of at most three rows, played one at a time in an
 * endless loop. Each added message is cached once by id and queued. tryShowNextBarrage takes the
 * next item only while no animation runs, and it refills an empty queue from the whole cache, so
 * messages keep replaying. When three rows are showing, the top row fades out and is removed
 * before the new row slides in. The end of the slide-in clears the busy flag and pulls the next
 * item. Detaching or clearing cancels the running animators, and attaching starts the loop again.
 */
package com.netease.avg.a13.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.RewardBarrageBean;
import com.netease.avg.a13.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 打赏弹幕 View
 * 最多显示3条弹幕，支持动画效果
 */
public class RewardBarrageView extends LinearLayout {

    /**
     * showBarrageWithAnimation fades out the oldest row before adding a new one once this many
     * rows are visible, so the stack holds at most this many.
     */
    private static final int MAX_BARRAGE_COUNT = 3;
    /**
     * Animation durations are in milliseconds.
     */
    private static final int ENTER_ANIMATION_DURATION = 600;
    private static final int FADE_OUT_ANIMATION_DURATION = 400;
    private static final int PUSH_UP_ANIMATION_DURATION = 400;
    /**
     * Top margin of each row, in dp; dpToPx converts it when the row is created.
     */
    private static final int BARRAGE_MARGIN_DP = 6;
    private static final String TAG = "RewardBarrageView";

    private Context mContext;
    /**
     * Stays null when no Activity is found in the context chain; it is only handed to
     * ImageLoadManager.
     */
    private Activity mActivity;
    private LayoutInflater mInflater;
    // 当前显示的弹幕 View 列表
    private List<View> mBarrageViews = new ArrayList<>();
    // 待显示的弹幕队列
    private LinkedList<RewardBarrageBean.DataBean> mPendingBarrages = new LinkedList<>();
    // 所有弹幕数据缓存
    private List<RewardBarrageBean.DataBean> mAllBarrages = new ArrayList<>();
    // 是否正在播放动画
    private boolean mIsAnimating = false;
    // 正在运行的淡出动画和进入动画
    private Animator mFadeOutAnimator;
    private Animator mEnterAnimator;
    // 本地添加的弹幕Key列表
    // Key格式: userName + "_" + content（无 content 时为 giftName）
    private List<String> mLocalBarrageKeys = new ArrayList<>();

    public RewardBarrageView(Context context) {
        super(context);
        init(context);
    }

    public RewardBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RewardBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        if (context != null) {
            // The image loads below use the Activity found by unwrapping the passed-in context.
            Context base = context;
            // Walks down nested wrappers until it reaches an Activity or a context that is not a
            // wrapper; in the latter case mActivity stays null.
            while (base instanceof ContextWrapper && !(base instanceof Activity)) {
                base = ((ContextWrapper) base).getBaseContext();
            }
            if (base instanceof Activity) {
                mActivity = (Activity) base;
            }
        }
        mInflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        // 允许子View超出父View边界
        setClipChildren(false);
        // Also lets children draw over the padding area.
        setClipToPadding(false);
    }

    /**
     * 检查弹幕是否已存在（通过ID判断）
     */
    private boolean containsBarrage(List<RewardBarrageBean.DataBean> list, int id) {
        // Linear scan by id; its cost grows with the cache, which only clearBarrages empties.
        for (RewardBarrageBean.DataBean bean : list) {
            if (bean.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 生成弹幕唯一标识
     */
    private String generateBarrageKey(RewardBarrageBean.DataBean barrage) {
        // For example, user "u1" with empty content and gift "g1" gives "u1_g1". Two messages with
        // the same user and text share a key, and a null name becomes the text "null".
        if (!TextUtils.isEmpty(barrage.getContent())) {
            return barrage.getUserName() + "_" + barrage.getContent();
        } else {
            return barrage.getUserName() + "_" + barrage.getGiftName();
        }
    }

    /**
     * 检查弹幕是否是本地添加的
     */
    private boolean isLocalBarrage(RewardBarrageBean.DataBean barrage) {
        String key = generateBarrageKey(barrage);
        // A list lookup with equals, so matching is by exact key text.
        return mLocalBarrageKeys.contains(key);
    }

    /**
     * 标记弹幕为本地添加
     */
    private void markAsLocalBarrage(RewardBarrageBean.DataBean barrage) {
        String key = generateBarrageKey(barrage);
        mLocalBarrageKeys.add(key);
        // 限制缓存大小
        if (mLocalBarrageKeys.size() > 20) {
            mLocalBarrageKeys.remove(0);
        }
    }

    /**
     * 重置本地弹幕Key列表
     */
    public void resetShownIds() {
        // Only the key list is cleared; queued and cached messages are kept and keep replaying.
        mLocalBarrageKeys.clear();
    }

    /**
     * 添加打赏弹幕（默认添加到队列尾部）
     *
     * @param barrage 弹幕数据
     */
    public void addBarrage(RewardBarrageBean.DataBean barrage) {
        if (barrage == null) {
            return;
        }
        // 跳过本地已添加的弹幕
        if (isLocalBarrage(barrage)) {
            return;
        }
        // 先缓存（确保不重复）
        if (!containsBarrage(mAllBarrages, barrage.getId())) {
            mAllBarrages.add(barrage);
        }
        // 添加到待显示队列（addBarrage始终添加到队列尾部）
        mPendingBarrages.offer(barrage);
        tryShowNextBarrage();
    }

    /**
     * 添加打赏弹幕到队列头部（用于本地立即显示）
     *
     * @param barrage 弹幕数据
     */
    public void addBarrageFirst(RewardBarrageBean.DataBean barrage) {
        if (barrage == null) {
            return;
        }
        // 本地弹幕：先缓存到本地列表（确保不重复）
        if (!containsBarrage(mAllBarrages, barrage.getId())) {
            mAllBarrages.add(barrage);
        }
        // 添加到队列头部，优先显示
        mPendingBarrages.addFirst(barrage);
        // 标记为本地弹幕
        markAsLocalBarrage(barrage);
        // 尝试显示
        tryShowNextBarrage();
    }

    /**
     * 批量添加弹幕数据
     *
     * @param barrages 弹幕数据列表
     */
    public void addBarrages(List<RewardBarrageBean.DataBean> barrages) {
        if (barrages == null || barrages.isEmpty()) {
            return;
        }
        // Each item goes through addBarrage, so the first may start animating before the rest are
        // queued; the others wait behind the busy flag.
        for (RewardBarrageBean.DataBean barrage : barrages) {
            addBarrage(barrage);
        }
    }

    /**
     * 尝试显示下一条弹幕
     */
    private void tryShowNextBarrage() {
        // The busy flag covers the whole cycle from fade-out through slide-in, so calls made
        // meanwhile only queue. The slide-in end calls back here.
        if (mIsAnimating) {
            return;
        }
        // 如果队列为空但有数据缓存，从缓存补充队列
        if (mPendingBarrages.isEmpty() && !mAllBarrages.isEmpty()) {
            // 直接从缓存补充，不检查已显示状态
            for (RewardBarrageBean.DataBean barrage : mAllBarrages) {
                // Refill from the cache: with A, B, C cached and nothing queued, A, B, C are
                // queued again in insertion order, so the display loops for as long as the cache
                // is non-empty.
                mPendingBarrages.offer(barrage);
            }
        }
        if (mPendingBarrages.isEmpty()) {
            return;
        }
        RewardBarrageBean.DataBean barrage = mPendingBarrages.poll();
        if (barrage == null) {
            return;
        }
        // 显示弹幕动画
        showBarrageWithAnimation(barrage);
    }

    /**
     * 显示弹幕动画
     */
    private void showBarrageWithAnimation(RewardBarrageBean.DataBean barrage) {
        // Set before any animation starts so re-entrant calls to tryShowNextBarrage return early.
        // It is cleared only by the slide-in end, cancelAnimators or clearBarrages.
        mIsAnimating = true;
        // The row is built now but attached only after any fade-out finishes.
        View barrageView = createBarrageView(barrage);

        // 如果已有3条弹幕，需要先淡出最顶部的，然后推动
        if (mBarrageViews.size() >= MAX_BARRAGE_COUNT) {
            fadeOutTopBarrage(new Runnable() {
                @Override
                public void run() {
                    // Runs from the fade-out end listener after the top row has been removed,
                    // leaving two rows.
                    pushUpAndAddNewBarrage(barrageView);
                }
            });
        } else {
            // 直接添加新弹幕
            pushUpAndAddNewBarrage(barrageView);
        }
    }

    /**
     * 创建弹幕 View
     */
    private View createBarrageView(RewardBarrageBean.DataBean barrage) {
        // Inflated with this as parent but not attached; attaching is left to
        // pushUpAndAddNewBarrage, and the params are replaced below.
        View itemView = mInflater.inflate(R.layout.item_reward_barrage, this, false);
        itemView.findViewById(R.id.barrage_item_root);
        RoundImageView ivAvatar = itemView.findViewById(R.id.iv_user_avatar);
        ImageView ivAvatarFrame = itemView.findViewById(R.id.iv_avatar_frame);
        TextView tvUserName = itemView.findViewById(R.id.tv_user_name);
        TextView tvRewardMessage = itemView.findViewById(R.id.tv_reward_message);
        ImageView ivGiftIcon = itemView.findViewById(R.id.iv_gift_icon);

        // 设置用户头像（不使用默认头像）
        if (!TextUtils.isEmpty(barrage.getAvatar())) {
            // When the avatar URL is empty, nothing is loaded and the view keeps whatever the
            // layout gives it.
            ImageLoadManager.getInstance().loadUserCircleImage(mActivity,
                    barrage.getAvatar(), ivAvatar);
        }

        // 设置头像挂件
        if (!TextUtils.isEmpty(barrage.getAvatarAttachment())) {
            ImageLoadManager.getInstance().loadUserCircleImage(mActivity,
                    barrage.getAvatarAttachment(), ivAvatarFrame);
            ivAvatarFrame.setVisibility(VISIBLE);
        } else {
            ivAvatarFrame.setVisibility(GONE);
        }

        // 设置用户名
        tvUserName.setText(barrage.getUserName());

        // 设置打赏内容
        if (!TextUtils.isEmpty(barrage.getContent())) {
            tvRewardMessage.setText(barrage.getContent());
        } else {
            // Fallback text when content is empty: gift "g1" becomes 送出了g1.
            String rewardText = "送出了" + barrage.getGiftName();
            tvRewardMessage.setText(rewardText);
        }

        // 设置礼物图标
        if (!TextUtils.isEmpty(barrage.getGiftIcon())) {
            ImageLoadManager.getInstance().loadBoxCover(1, mActivity,
                    barrage.getGiftIcon(), ivGiftIcon);
            ivGiftIcon.setVisibility(VISIBLE);
        } else {
            ivGiftIcon.setVisibility(GONE);
        }

        // 设置布局参数
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // Only a top margin, so each row sits 6 dp below the one before it, and the first row sits
        // 6 dp below the top edge.
        params.setMargins(0, dpToPx(BARRAGE_MARGIN_DP), 0, 0);
        itemView.setLayoutParams(params);

        return itemView;
    }

    /**
     * 淡出最顶部的弹幕
     */
    private void fadeOutTopBarrage(Runnable onComplete) {
        // With nothing to fade, the continuation runs at once so the new row is still added.
        if (mBarrageViews.isEmpty()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }

        // Index 0 is the oldest row, since pushUpAndAddNewBarrage appends to both the list and the
        // layout.
        final View topView = mBarrageViews.get(0);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(topView, "alpha", 1f, 0f);
        fadeOut.setDuration(FADE_OUT_ANIMATION_DURATION);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel the row is kept and made fully opaque again. Cancelling also fires
                // onAnimationEnd, so the flag makes that callback skip both the removal and the
                // continuation.
                mCanceled = true;
                topView.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                // 移除最顶部的弹幕
                removeView(topView);
                mBarrageViews.remove(topView);
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        // Kept so cancelAnimators can stop it on detach or clear.
        mFadeOutAnimator = fadeOut;
        fadeOut.start();
    }

    /**
     * 添加新弹幕
     * 新弹幕从左侧伸出动画效果
     * 保持已存在弹幕原来的位置和状态不变
     */
    private void pushUpAndAddNewBarrage(View newBarrageView) {
        // 先添加新弹幕到布局（布局顺序保持时间顺序）
        addView(newBarrageView);
        mBarrageViews.add(newBarrageView);

        // 准备动画：新弹幕从左侧开始（隐藏在屏幕外）
        newBarrageView.setTranslationX(-500f);
        // Start values are set before the animator starts so the row is not drawn at its final
        // spot for a frame. The -500 px offset is fixed and not tied to the row width.
        newBarrageView.setAlpha(0f);

        // 不对已存在的弹幕做任何位移操作，保持它们原来的位置

        // 新弹幕的伸出动画：从左侧伸出
        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(newBarrageView, "translationX", -500f, 0f);
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(newBarrageView, "alpha", 0f, 1f);

        AnimatorSet newBarrageAnimatorSet = new AnimatorSet();
        newBarrageAnimatorSet.playTogether(slideInAnimator, fadeInAnimator);
        // A duration set on the AnimatorSet applies to both child animators, so the slide and the
        // fade finish together.
        newBarrageAnimatorSet.setDuration(ENTER_ANIMATION_DURATION);
        newBarrageAnimatorSet.setInterpolator(new DecelerateInterpolator());
        newBarrageAnimatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel snaps the row to its final place. Because cancel also fires
                // onAnimationEnd, the flag stops that callback from pulling the next item.
                mCanceled = true;
                newBarrageView.setTranslationX(0f);
                newBarrageView.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCanceled) {
                    return;
                }
                // The flag must be cleared before tryShowNextBarrage is called; otherwise that
                // call would return at its busy check and the loop would stop.
                mIsAnimating = false;
                // 动画结束后尝试显示下一条弹幕
                tryShowNextBarrage();
            }
        });
        mEnterAnimator = newBarrageAnimatorSet;
        newBarrageAnimatorSet.start();
    }

    /**
     * 清空所有弹幕
     */
    public void clearBarrages() {
        // Animators are cancelled first so their end callbacks cannot add or remove rows after the
        // lists are cleared. Local keys are kept.
        cancelAnimators();
        removeAllViews();
        mBarrageViews.clear();
        mPendingBarrages.clear();
        mAllBarrages.clear();
        mIsAnimating = false;
    }

    /**
     * 取消正在运行的动画
     */
    private void cancelAnimators() {
        if (mFadeOutAnimator != null) {
            mFadeOutAnimator.cancel();
            mFadeOutAnimator = null;
        }
        if (mEnterAnimator != null) {
            mEnterAnimator.cancel();
            mEnterAnimator = null;
        }
        // Reset even when nothing was running, so the next tryShowNextBarrage can proceed.
        mIsAnimating = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop after reattachment, using whatever is still queued or cached.
        tryShowNextBarrage();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Animators stop before detaching. The rows stay in the layout, and the loop resumes on
        // the next attach.
        cancelAnimators();
        super.onDetachedFromWindow();
    }

    /**
     * dp转px
     */
    private int dpToPx(int dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, truncated to 17 px.
        return (int) (dp * density + 0.5f);
    }
}
