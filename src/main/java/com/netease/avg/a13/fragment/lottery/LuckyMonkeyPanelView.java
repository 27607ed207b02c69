/*
 * Runs a lottery by stepping a highlight around eight PanelItemView cells. bindViewData copies the
 * rewards and refreshView paints them. startGame resets the step count and speed, then posts
 * mStepRunnable on a main-looper handler; each tick moves the highlight one cell and reschedules
 * itself. The winner index arrives later through tryToStop, and until then, and for at least
 * MIN_STEPS ticks, the delay shrinks. After that the delay grows until the highlight reaches the
 * winner slowly enough to stop. onDetachedFromWindow cancels any pending tick.
 */
package com.netease.avg.a13.fragment.lottery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery board: eight rewards around the start button. A game moves the highlight round the
 * board, speeding up and then slowing down; once the winning reward is known (tryToStop), the
 * highlight stops on it and the callback hears onGameStop.
 */
public class LuckyMonkeyPanelView extends FrameLayout {

    public interface GameCallBack {
        void onGameStop();
    }

    private static final int[] ITEM_IDS = {R.id.item1, R.id.item2, R.id.item3, R.id.item4,
            R.id.item5, R.id.item6, R.id.item7, R.id.item8};
    /**
     * Tick delays in milliseconds, so a larger value means slower movement, and each game starts
     * at the slow end, MAX_SPEED.
     */
    private static final int MIN_SPEED = 60;
    private static final int MAX_SPEED = 300;
    /**
     * No stop can happen before 24 ticks, which is three full laps of the eight cells.
     */
    private static final int MIN_STEPS = 24;

    private final List<PanelItemView> mItems = new ArrayList<>();
    private final List<WelfareTypeBean.LotteryReward> mRewards = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCurrentIndex = 0;
    /**
     * Stays -1 until tryToStop names the winning cell; startGame sets it back to -1.
     */
    private int mStayIndex = -1;
    private int mSteps;
    private int mSpeed = MAX_SPEED;
    private boolean mIsGameRunning;
    private GameCallBack mGameCallBack;

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_lucky_monkey_panel, this);
        for (int id : ITEM_IDS) {
            mItems.add((PanelItemView) findViewById(id));
        }
    }

    /**
     * Shows the rewards in board order, at most eight.
     */
    public void bindViewData(List<WelfareTypeBean.LotteryReward> rewards) {
        mRewards.clear();
        if (rewards != null) {
            mRewards.addAll(rewards);
        }
        refreshView();
    }

    public void refreshView() {
        for (int i = 0; i < mItems.size(); i++) {
            PanelItemView item = mItems.get(i);
            if (item == null) {
                continue;
            }
            if (i < mRewards.size() && mRewards.get(i) != null) {
                WelfareTypeBean.LotteryReward reward = mRewards.get(i);
                ImageLoadManager.getInstance().loadUrlImage(getContext(), reward.getPicture(), item.mImg);
                item.mText.setText(reward.getYqCoin() > 0 ? reward.getYqCoin() + "" : "");
            }
            // A cell is lit only while idle after a game has picked a winner, which marks where
            // the highlight stopped; before any game mStayIndex is -1, so no cell is lit.
            item.setFocus(!mIsGameRunning && i == mCurrentIndex && mStayIndex >= 0);
        }
    }

    public boolean isGameRunning() {
        return mIsGameRunning;
    }

    public void startGame(GameCallBack callBack) {
        // A call during a running game is ignored, so the earlier callback stays in place.
        if (mIsGameRunning) {
            return;
        }
        mGameCallBack = callBack;
        mIsGameRunning = true;
        mStayIndex = -1;
        mSteps = 0;
        mSpeed = MAX_SPEED;
        mHandler.post(mStepRunnable);
    }

    /**
     * The game stops on the reward with this id; an unknown id stops on the first reward.
     */
    public void tryToStop(int rewardId) {
        // Index 0 is the fallback for an unknown id; only positions that have both a reward and a
        // cell are searched.
        int index = 0;
        for (int i = 0; i < mRewards.size() && i < mItems.size(); i++) {
            if (mRewards.get(i) != null && mRewards.get(i).getId() == rewardId) {
                index = i;
                break;
            }
        }
        // Only the target is set here; the running tick reads it on its next run.
        mStayIndex = index;
    }

    private final Runnable mStepRunnable = new Runnable() {
        @Override
        public void run() {
            int size = mItems.size();
            int previous = mCurrentIndex;
            // Wraps around the board: with eight cells, index 7 moves on to 0.
            mCurrentIndex = (mCurrentIndex + 1) % size;
            mSteps++;
            if (mItems.get(previous) != null) {
                mItems.get(previous).setFocus(false);
            }
            if (mItems.get(mCurrentIndex) != null) {
                mItems.get(mCurrentIndex).setFocus(true);
            }
            // Speed-up phase: each tick cuts 30 ms, from 300 down to the 60 ms floor after eight
            // ticks.
            if (mStayIndex < 0 || mSteps < MIN_STEPS) {
                mSpeed = Math.max(MIN_SPEED, mSpeed - 30);
            } else {
                // Cells still to go forward to the winner; for example, winner 2, current 6 and
                // size 8 give (2 - 6 + 8) % 8 = 4.
                int distance = (mStayIndex - mCurrentIndex + size) % size;
                // The game stops only on the winner and only once the delay is back at 150 ms or
                // more. Otherwise the highlight passes the winner and keeps slowing, taking
                // another lap. From 60 ms it needs three +30 steps to reach 150.
                if (distance == 0 && mSpeed >= MAX_SPEED / 2) {
                    mIsGameRunning = false;
                    if (mGameCallBack != null) {
                        mGameCallBack.onGameStop();
                    }
                    // Returning without postDelayed ends the tick loop.
                    return;
                }
                mSpeed = Math.min(MAX_SPEED, mSpeed + 30);
            }
            mHandler.postDelayed(this, mSpeed);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending tick stops it from touching views after detach, and clearing the
        // flag lets a later startGame run again.
        mHandler.removeCallbacks(mStepRunnable);
        mIsGameRunning = false;
    }
}
