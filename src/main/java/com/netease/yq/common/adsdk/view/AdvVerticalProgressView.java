/*
 * Shows a seconds countdown as the view's text while a vertical line on its right edge shrinks
 * toward the vertical center. startProgress runs a linear ValueAnimator from the duration in
 * milliseconds down to zero. On each update the listener stores the remaining time, lowers the
 * shown second when it drops, and requests a redraw. onDraw draws the line from that stored value
 * before the text. When the animator ends, the registered CountDownListener is notified.
 */
package com.netease.yq.common.adsdk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.tools.AndroidHelper;

import java.math.BigDecimal;

public class AdvVerticalProgressView extends AppCompatTextView {
    private Paint mPaint;
    private int progressWith;
    private int progressColor = Color.WHITE;
    private ValueAnimator anim;
    private int duration;
    /**
     * Seconds shown now and at the previous update; the update listener compares them so the text
     * changes only when the second goes down.
     */
    private double curProgressSecond;
    private double lastProgressSecond;
    /**
     * Remaining milliseconds from the last animator update; it stays -1 until the first update,
     * which makes drawCircle draw a full-height line.
     */
    private int curProgress = -1;
    private CountDownListener countDownListener;
    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (countDownListener != null) {
                countDownListener.onCountDownEnd();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
    };
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            curProgress = (int) animation.getAnimatedValue();
            lastProgressSecond = curProgressSecond;
            // Seconds left are rounded up, so 2999 ms still shows 3 and the text turns to 2 at
            // exactly 2000 ms.
            curProgressSecond = Math.ceil(curProgress/1000.0f);
            // Keeps the number from rising. With duration 2400 the start text rounds to 2, but the
            // first update gives ceil(2.4) = 3, so the value is held at 2.
            if (curProgressSecond > lastProgressSecond) {
                curProgressSecond = lastProgressSecond;
            }
            if (curProgressSecond < lastProgressSecond) {
                setText("" + (int)curProgressSecond);
            }
            invalidate();
        }
    };

    public AdvVerticalProgressView(Context context) {
        super(context);
    }

    public AdvVerticalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void drawCircle(Canvas canvas) {
        if (mPaint == null) {
            mPaint = new Paint();
            progressWith = AndroidHelper.dip2px(1);
            progressColor = getResources().getColor(R.color.yq_ad_adv_progress_circle_color);
        }
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(progressWith);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(progressColor);
        // Scales the line length by the share of time remaining. Height 100, duration 3000 and
        // progress 1500 give 50, drawn from y 25 to 75. Before any update the line spans the whole
        // height; zero height or zero progress gives no line.
        int curHeight = 0;
        if (curProgress < 0) {
            curHeight = getHeight();
        } else {
            if (getHeight() * curProgress == 0) {
                curHeight = 0;
            } else {
                curHeight = getHeight() * curProgress / duration;
            }
        }
        canvas.drawLine(getWidth() - progressWith, (getHeight() - curHeight) / 2, getWidth() - progressWith, (getHeight() + curHeight) / 2, mPaint);
    }

    /**
     * Listeners are removed before cancel, so a countdown stopped here never reports
     * onCountDownEnd.
     */
    public void cancelAnim() {
        if (anim != null) {
            anim.removeAllUpdateListeners();
            anim.removeAllListeners();
            anim.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Here cancel runs while the listeners are still attached, and a canceled ValueAnimator
        // also reports onAnimationEnd. A countdown that is running on detach therefore still
        // notifies countDownListener before the animator is dropped.
        if (anim != null) {
            if (anim.isRunning()) {
                anim.cancel();
            }
            anim.removeAllUpdateListeners();
            anim.removeAllListeners();
            anim = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The line is drawn first so that the text paints over it.
        drawCircle(canvas);
        super.onDraw(canvas);
    }


    public void startProgress(int duration){
        // Non-positive durations are ignored, so duration is always positive whenever drawCircle
        // divides by it.
        if (duration <= 0) {
            return;
        }
        this.duration = duration;
        // Any earlier animator is stopped silently before it is replaced, so a restart does not
        // fire the end callback for the old run.
        cancelAnim();
        anim = ValueAnimator.ofInt(duration, 0);
        anim.setInterpolator(new LinearInterpolator());
        // The starting text rounds milliseconds half-up to whole seconds, for example 2500 to 3
        // and 2400 to 2.
        BigDecimal b = new BigDecimal(duration).movePointLeft(3);
        int curSecond = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        lastProgressSecond = -1;
        curProgressSecond = curSecond;
        setText("" + curSecond);
        anim.setDuration(duration);
        anim.addUpdateListener(updateListener);
        anim.addListener(mAnimatorListener);
        anim.setDuration(duration);
        anim.start();
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface CountDownListener {
        void onCountDownEnd();
    }
}
