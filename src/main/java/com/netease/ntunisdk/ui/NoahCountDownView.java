/*
 * Shows a seconds countdown as text and reports its progress to a CountDownListener. startTimer
 * schedules a java.util.Timer whose task posts message 0 through the handler every 1000/speed ms.
 * Each handled message adds one to elapsedSeconds and fires onDelayShow the first time
 * delayShowCount is reached. It then either shows the remaining text and calls onTick, or stops
 * the timer and shows the finish text with onFinish. setCountDownMillis sets the total,
 * reduceCountDown shortens it, and resetCountDown and clearTotal zero it; the hidden flag blocks
 * both timer start and visibility changes.
 */
package com.netease.ntunisdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.util.DrawableBitmapLoader;
import com.netease.ntunisdk.util.LogUtil;
import com.elravo.baseutil.StringUtil;
import com.elravo.baseutil.WeakHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe: 只有倒计时的布局
 */
@SuppressLint("AppCompatCustomView")
public class NoahCountDownView extends TextView implements WeakHandler.MessageCallback {
    public final WeakHandler handler;
    public CountDownListener countDownListener;

    public int delayShowCount; //倒计时多少s才展示
    public int totalSeconds; //倒计时总时间
    public int elapsedSeconds; //倒计时已经消逝的时间
    public boolean finished; //是否已回调延迟展示
    public String customFinishText;
    public boolean hidden;
    public String customText;
    public boolean needSecond;
    /**
     * Ticks per second; each tick still counts as one elapsed second, so speed 2 finishes in half
     * the time.
     */
    public float speed;
    public String countDownFormat;//倒计时显示字符串格式，参数为剩余秒数
    public Timer countDownTimer;
    public TimerTask timerTask;

    public NoahCountDownView(Context context) {
        this(context, null);
    }

    public NoahCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = new WeakHandler(this);
        delayShowCount = 5;
        needSecond = true;
        speed = 1f;
    }

    private void finishCountDown() {
        if (isCountDownFinished()) {
            showFinishText();
            if (countDownListener != null) {
                countDownListener.onFinish();
            }
        }
    }

    /**
     * 启动定时器
     *
     * @param hasFirstDelay 第一次计时是否需要先等待一个计时间隔
     */
    public void startTimer(boolean hasFirstDelay) {
        // A force-hidden view never starts ticking.
        if (hidden) {
            return;
        }

        if (countDownTimer != null) {
            // Cancels the old timer and any queued message, so two timers never drive the same
            // counters.
            stopTimer();
        }
        countDownTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; the message hands the tick to handleMessage through
                // the handler.
                handler.sendEmptyMessage(0);
            }
        };
        // With no first delay the first tick runs at once, so elapsedSeconds rises by one
        // immediately. Speed 2 gives a 500 ms period.
        long firstDelay = hasFirstDelay ? (long) (1000f / speed) : 0;
        countDownTimer.schedule(timerTask, firstDelay, (long) (1000f / speed));
    }

    /**
     * 缩短倒计时总时长并重新启动计时，剩余时间不足时直接清零
     *
     * @param seconds 需要缩短的秒数
     */
    public void reduceCountDown(int seconds) {
        int total = totalSeconds;
        // Example: total 30, elapsed 10 and seconds 5 give 20 > 5, so the total becomes 25. With
        // seconds 25 the total drops to 0, and the next tick finishes.
        if (total - elapsedSeconds > seconds) {
            totalSeconds = total - seconds;
        } else {
            totalSeconds = 0;
        }
        // Restarts after one full interval and keeps elapsedSeconds, so the reduced total is
        // checked on the next tick.
        startTimer(true);
    }

    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        handler.removeMessages(0);
    }

    @Override
    public void handleMessage(Message msg) {
        elapsedSeconds++;
        // finished is set only here, so onDelayShow fires the first time elapsedSeconds reaches
        // delayShowCount.
        if (elapsedSeconds >= delayShowCount && !finished) {
            finished = true;
            if (countDownListener != null) {
                countDownListener.onDelayShow();
            }
        }

        int remainSeconds = totalSeconds - elapsedSeconds;

        if (remainSeconds > 0) {
            String formatStr = getCountDownText(remainSeconds);
            setText(formatStr);

            if (countDownListener != null) {
                countDownListener.onTick(remainSeconds, totalSeconds);
            }
        } else {
            // Stopping first keeps later queued ticks from running after the finish.
            stopTimer();
            finishCountDown();
        }
    }

    /**
     * 修改倒计时显示内容
     *
     * @param countDownTipStr 需要显示的倒计时内容
     */
    public void setCountDownDisplay(@Nullable String countDownTipStr) {
        // An empty string is ignored, so customText cannot be cleared through this method.
        if (TextUtils.isEmpty(countDownTipStr)) {
            return;
        }
        customText = countDownTipStr;
        Log.i("NoahCountDownView", "getRemainCountDownText customText:" + customText);
    }

    @Override
    public void setVisibility(int visibility) {
        // While force-hidden, every visibility change made through this method is dropped.
        if (hidden) {
            return;
        }

        super.setVisibility(visibility);
    }

    public void setCountDownListener(@Nullable CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * 设置倒计时时长，最多99秒
     */
    public void setCountDownMillis(long millis) {
        // Truncates to whole seconds and caps at 99. For example, 150000 ms gives 99 and 500 ms
        // gives 0, and a total of 0 sets no text.
        totalSeconds = (int) (millis / 1000);
        if (totalSeconds > 99) {
            totalSeconds = 99;
        }
        if (totalSeconds > 0) {
            setText(getCountDownText(totalSeconds));
        }
    }

    public boolean isCountDownFinished() {
        return (totalSeconds - elapsedSeconds) <= 0;
    }

    public void showFinishText() {
        if (StringUtil.isNotEmpty(customFinishText)) {
            setText(customFinishText);
        } else {
            setText(DrawableBitmapLoader.getString("noah_msg_rewardvideo_get"));
        }
    }

    public final String formatCountDownText(int remainSeconds) {
        try {
            if (!TextUtils.isEmpty(customText)) {
                // customText is a format pattern that receives the remaining seconds. A bad
                // pattern throws, is logged, and yields null.
                return String.format(customText, remainSeconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 结束倒计时并展示完成结果
     */
    public void resetCountDown() {
        // Clears force-hide first; otherwise the setVisibility override would drop the next call.
        setForceHidden(false);
        setVisibility(View.VISIBLE);
        //清除倒计时剩余时间
        totalSeconds = 0;
        //停止倒计时
        stopTimer();
        //展示完成结果
        finishCountDown();
    }

    /**
     * 清除计时器的时长
     */
    public void clearTotal() {
        totalSeconds = 0;
    }

    /**
     * 开始倒计时
     *
     * @param seconds 已经消逝的时长，单位毫秒
     */
    public void startCountDown(float countdownSpeed, long seconds) {
        // A non-positive speed would make the 1000/speed period negative or unbounded, so it falls
        // back to 1.
        if (countdownSpeed <= 0) {
            LogUtil.log("countdownSpeed must be greater than 0");
            countdownSpeed = 1f;
        }

        stopTimer();
        speed = countdownSpeed;
        // The parameter is in milliseconds: 7500 gives 7 elapsed seconds.
        elapsedSeconds = (int) (seconds / 1000);
        startTimer(false);
    }

    public int getTimeLeft() {
        return totalSeconds - elapsedSeconds;
    }

    public String getCountDownText(int remainSeconds) {
        // Precedence is customText first, then the bare number when needSecond is false, then the
        // format from getCountDownDisplayStringFormat.
        String text = formatCountDownText(remainSeconds);
        if (text != null) {
            return text;
        }
        text = DrawableBitmapLoader.getFormattedString(getCountDownDisplayStringFormat(), remainSeconds);
        // Replaces the formatted text with the bare number, for example "7".
        if (!needSecond) {
            text = String.valueOf(remainSeconds);
        }
        return text;
    }

    /**
     * 强制隐藏，隐藏时不启动计时且忽略setVisibility
     */
    public void setForceHidden(boolean h) {
        hidden = h;
    }

    /**
     * 获取倒计时显示字符串格式，未设置时返回默认资源名
     */
    @Nullable
    public String getCountDownDisplayStringFormat() {
        return TextUtils.isEmpty(countDownFormat) ? "noah_msg_rewardvideo_tips" : countDownFormat;
    }

    public void setCountDownDisplayStringFormat(@Nullable String str) {
        countDownFormat = str;
    }

    public final void setTimeForDelayShowBn(long displayLeftTimeInMillis) {
        if (displayLeftTimeInMillis > 0) {
            // Truncates to seconds: 2500 gives 2, and 500 gives 0, so onDelayShow fires on the
            // first tick.
            delayShowCount = (int) (displayLeftTimeInMillis / 1000);
        }
    }

    public void setCustomCountDownFinishText(@NonNull String customFinishText) {
        this.customFinishText = customFinishText;
    }

    public void setNeedSecond(boolean needSecond) {
        this.needSecond = needSecond;
    }

    public interface CountDownListener {
        void onFinish();

        /**
         * Receives the remaining seconds and the current total; it is called only while seconds
         * remain.
         */
        void onTick(int currentDuration, int totalDuration);

        void onDelayShow();
    }
}
