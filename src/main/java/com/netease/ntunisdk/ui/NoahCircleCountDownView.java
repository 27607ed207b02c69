/*
 * Draws a countdown as a red arc that grows clockwise from the top as time runs out. Each message
 * the handler delivers to handleMessage counts one tick. It fires onDelayShow once after
 * delayShowCount ticks and turns the remaining share into a percentage for setProgress, which
 * onDraw reads. When nothing remains, stopTimer cancels the timer and any pending messages, and
 * finishIfDone fills the arc and calls onFinish.
 */
package com.netease.ntunisdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elravo.baseutil.WeakHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe: 圆形进度条倒计时view
 */
public class NoahCircleCountDownView extends View implements WeakHandler.MessageCallback {
    public WeakHandler handler;

    public int totalCount; //倒计时总时间
    public int elapsedCount; //倒计时已经消逝的时间
    public boolean finished; //是否已回调延迟展示
    /**
     * Counts ticks, not wall time; the constructor sets 5.
     */
    public int delayShowCount; //倒计时多少s才展示按钮
    public NoahCountDownView.CountDownListener countDownListener;
    public Paint paint;
    public RectF arcBounds;

    /**
     * Holds the already inverted value, so 0 draws no arc and 100 draws a full circle.
     */
    public int progress;

    public Timer countDownTimer;
    public TimerTask timerTask;

    public NoahCircleCountDownView(Context context) {
        this(context, null);
    }

    public NoahCircleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        handler = new WeakHandler(this);
        delayShowCount = 5;
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        arcBounds = new RectF();
    }

    private boolean isCountDownOver() {
        return (totalCount - elapsedCount) <= 0;
    }

    public final void finishIfDone() {
        if (isCountDownOver()) {
            // setProgress(0) stores 100, so the finished state is a full red ring.
            setProgress(0);
            if (countDownListener != null) {
                countDownListener.onFinish();
            }
        }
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
        // Also drops a queued message 0, so no tick runs after a stop.
        handler.removeMessages(0);
    }


    @Override
    public void handleMessage(Message msg) {
        elapsedCount++;
        if (elapsedCount >= delayShowCount && !finished) {
            finished = true;
            if (countDownListener != null) {
                countDownListener.onDelayShow();
            }
        }

        int remainCount = totalCount - elapsedCount;

        if (remainCount > 0) {
            // Example: totalCount 10 and elapsedCount 3 give 7*100/10 = 70, which is stored as
            // progress 30. The division runs only when remainCount is positive, and that implies
            // totalCount is positive.
            setProgress(remainCount * 100 / totalCount);
        } else {
            stopTimer();
            finishIfDone();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();

        // Insets the arc by a tenth of each side, using integer division, so the stroke stays
        // inside the view.
        arcBounds.set(width / 10, height / 10, width - width / 10, height - height / 10);

        paint.setColor(Color.TRANSPARENT);
        canvas.drawArc(arcBounds, 0, -360, false, paint);

        paint.setColor(Color.RED);
        // Starts at 270 degrees, the top of the circle; progress 30 sweeps 30*360/100 = 108
        // degrees clockwise.
        canvas.drawArc(arcBounds, 270, progress * 360 / 100, false, paint);
    }

    public void setProgress(int progress) {
        // Inverts the remaining percentage so the arc shows the elapsed share; invalidate
        // schedules onDraw.
        this.progress = 100 - progress;

        invalidate();
    }

    public void setCountDownListener(@Nullable NoahCountDownView.CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }
}
