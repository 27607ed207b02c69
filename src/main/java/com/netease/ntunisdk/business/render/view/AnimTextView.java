/*
 * A TextView that plays one call-to-action animation chosen through enableAnim: a looping breathe
 * scale, a one-shot vertical shake, or a light bitmap swept across under a rounded clip. Animation
 * starts lazily from onDraw, which calls startAnim on every draw. Each start method returns early
 * while an animator exists, so only the first draw creates one. With a positive interval,
 * startCycle posts mCycleRunnable through the bridge, and the runnable stops and restarts the
 * animation to replay it. disableAnim, enableAnim and onDetachedFromWindow all cancel the animator
 * and remove any pending runnable.
 */
package com.netease.ntunisdk.business.render.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.render.SdkBridgeHolder;
import com.netease.ntunisdk.business.render.SdkInitializer;
import com.netease.ntunisdk.business.render.SdkRenderUtil;
import com.netease.ntunisdk.iso.ReflectInvoker;

/**
 * 支持多种动画样式的文本控件
 */
@SuppressLint("AppCompatCustomView")
@Keep
public class AnimTextView extends TextView {
    // 正常
    public static final int CTA_STYLE_NORMAL = 1;
    // 呼吸
    public static final int CTA_STYLE_BREATHE = 2;
    // 竖直抖动
    public static final int CTA_STYLE_VERTICAL_SHAKE = 3;
    // 扫光滑动
    public static final int CTA_STYLE_LIGHT_MOVE = 4;

    /**
     * A non-null value doubles as the "already running" flag that every start method checks.
     */
    @Nullable
    private ValueAnimator mAnim = null;
    private boolean isEnable = true;

    private int mStyle = CTA_STYLE_NORMAL;

    /**
     * Delay handed to the bridge's postMainDelay; zero or less disables replay.
     */
    private long mCycleInterval = -1;

    /**
     * Stopping first clears mAnim, which is what lets startAnim build a fresh animator. startAnim
     * then reposts this runnable through startCycle.
     */
    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            stopAnim();
            startAnim();
        }
    };

    private Paint mPaintForLightMove;
    private Path mClipPathForLightMove; // for clip with radius
    /**
     * Progress from 0 to 1 of the light sweep, written by its animator and read in onDraw.
     */
    private float mPrograssForLightMove;
    private float mWidth; // cta width
    @Nullable
    private Bitmap mLightBitmap; // light bitmap
    private float mLightWidth;

    /**
     * Stays null until enableAnim fills it. needRadius is only reached after light-move style was
     * set there.
     */
    private float[] mCorners; // Radius of cta corners: left top, right top, right bottom, left bottom

    public AnimTextView(Context context) {
        super(context);
        init();
    }

    public AnimTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClipPathForLightMove = new Path();
    }

    /**
     * Shake and light move run once with no repeat count, so these styles replay only through the
     * cycle interval. Breathe repeats by itself.
     */
    public static boolean isCycleAnimStyle(int style) {
        return style == CTA_STYLE_VERTICAL_SHAKE || style == CTA_STYLE_LIGHT_MOVE;
    }

    /**
     * Without layout params the range is 10 dp. Otherwise it is the top margin capped at 16 dp, so
     * a zero top margin gives no visible shake.
     */
    private int getVerticalShakeRange() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (params == null) {
            return SdkRenderUtil.dip2px(getContext(), 10);
        }
        return Math.min(params.topMargin, SdkRenderUtil.dip2px(getContext(), 16));
    }

    // could be call many times
    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        prepareLightMove(w, h);
    }

    /**
     * Loads the light bitmap and scales it up uniformly when it is shorter than the view. For
     * example, a 40 px bitmap in a 120 px view is scaled by 3. It is never scaled down. Any
     * throwable, such as a failed load, leaves mLightBitmap null, and onDraw then skips the light.
     */
    private void prepareLightMove(int w, int h) {
        try {
            if (mStyle != CTA_STYLE_LIGHT_MOVE) {
                return;
            }

            mWidth = getMeasuredWidth();

            mLightBitmap = SdkInitializer.loadBitmap("noah_template_move_light");

            int targetHeight = getMeasuredHeight();
            int originHeight = mLightBitmap.getHeight();
            if (originHeight < getMeasuredHeight()) {
                Matrix matrix = new Matrix();
                float scaleSize = targetHeight / (float) originHeight;
                matrix.postScale(scaleSize, scaleSize);

                mLightBitmap = Bitmap.createBitmap(mLightBitmap, 0, 0, mLightBitmap.getWidth(), mLightBitmap.getHeight(), matrix, true);
            }
            if (mLightBitmap != null) {
                mLightWidth = mLightBitmap.getWidth();
            }

            // The clip uses the w and h arguments, while the sweep width comes from the measured
            // width.
            if (needRadius()) {
                mClipPathForLightMove.reset();
                mClipPathForLightMove.addRoundRect(new RectF(0, 0, w, h), mCorners, Path.Direction.CW);
            }
        } catch (Throwable throwable) {
            mLightBitmap = null;
        }
    }

    private void startAnim() {
        // Normal and unknown styles create no animator but still go through startCycle.
        if (mStyle != CTA_STYLE_NORMAL) {
            switch (mStyle) {
                case CTA_STYLE_BREATHE:
                    startScaleAnim();
                    break;
                case CTA_STYLE_VERTICAL_SHAKE:
                    startVerticalShakeAnim();
                    break;
                case CTA_STYLE_LIGHT_MOVE:
                    startLightMoveAnim();
                    break;
                default:
                    break;
            }
        }
        // 开始循环回调
        startCycle();
    }

    private void startCycle() {
        if (mCycleInterval > 0) {
            // Removing first keeps at most one post pending. Because onDraw calls startAnim on
            // every draw, each draw pushes the next replay back by the full interval.
            ReflectInvoker.invokeVoidMethod(SdkBridgeHolder.getBridge(), new Object[]{mCycleRunnable}, "com.elravo.api.ISdkBridge", "removeRunnable", "(Ljava/lang/Runnable;)V");
            ReflectInvoker.invokeVoidMethod(SdkBridgeHolder.getBridge(), new Object[]{mCycleRunnable, mCycleInterval}, "com.elravo.api.ISdkBridge", "postMainDelay", "(Ljava/lang/Runnable;J)V");
        }
    }

    private void startLightMoveAnim() {
        if (mAnim != null || !isEnable) {
            return;
        }
        mPaintForLightMove = new Paint();
        // A linear 0-to-1 sweep over 800 ms; each update calls postInvalidate, and the redraw
        // moves the light.
        mAnim = ValueAnimator.ofFloat(0, 1);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPrograssForLightMove = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        mAnim.setDuration(800);
        mAnim.setInterpolator(new LinearInterpolator());
        mAnim.start();
    }

    private void startScaleAnim() {
        if (mAnim != null || !isEnable) {
            return;
        }
        // Scales 1, then 0.95, then back to 1 over 1200 ms, repeating without end.
        mAnim = ValueAnimator.ofFloat(1f, 0.95f, 1f);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float v = (Float) valueAnimator.getAnimatedValue();

                setScaleX(v);
                setScaleY(v);

            }
        });

        mAnim.setDuration(1200);
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAnim.start();
    }

    // 竖直抖动
    private void startVerticalShakeAnim() {
        if (mAnim != null || !isEnable) {
            return;
        }
        final float shakeRange = getVerticalShakeRange(); // max range
        // Keyframes scaled by the range. With 16 px the view moves 0, -16, 3.2, -8, 1.6, 0 px: it
        // goes up first, since negative Y is upward, and then settles.
        mAnim = ValueAnimator.ofFloat(0, -1, 0.2f, -0.5f, 0.1f, 0);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float v = (Float) valueAnimator.getAnimatedValue();

                setTranslationY(shakeRange * v);
            }
        });
        mAnim.setDuration(500);
        mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnim.start();
    }

    private void stopAnim() {
        if (mAnim != null) {
            mAnim.cancel();
            mAnim = null;
        }
        // Runs even when no animator exists, so a pending replay is always dropped.
        ReflectInvoker.invokeVoidMethod(SdkBridgeHolder.getBridge(), new Object[]{mCycleRunnable}, "com.elravo.api.ISdkBridge", "removeRunnable", "(Ljava/lang/Runnable;)V");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        startAnim();
        if (mLightBitmap != null) {
            // dx runs from -mLightWidth at progress 0, fully off the left edge, to mWidth at 1.
            // For example, with width 200 and light 40, progress 0.5 gives 240 * 0.5 - 40 = 80.
            float dx = (mWidth + mLightWidth) * mPrograssForLightMove - mLightWidth;
            // The clip is applied after super.onDraw, so it limits only the light bitmap and not
            // the text.
            if (needRadius() && !mClipPathForLightMove.isEmpty()) { // clip with radius
                canvas.clipPath(mClipPathForLightMove);
            }
            canvas.drawBitmap(mLightBitmap, dx, 0, mPaintForLightMove);
        }
    }

    public void disableAnim() {
        isEnable = false;
        mStyle = CTA_STYLE_NORMAL;
        stopAnim();
    }

    /**
     * radius needs at least four dp values in the order left-top, right-top, right-bottom,
     * left-bottom. Each is doubled into an x/y pair and converted to px. For example, {8, 8, 0, 0}
     * at density 2 becomes {16, 16, 16, 16, 0, 0, 0, 0}. Calling prepareLightMove here covers a
     * view that is already laid out, where onSizeChanged may not fire again.
     */
    public void enableAnim(int style, float[] radius, long interval) {
        stopAnim();
        isEnable = true;
        mStyle = style;
        mCycleInterval = interval;
        float r0 = radius[0], r1 = radius[1], r2 = radius[2], r3 = radius[3];
        mCorners = new float[]{r0, r0, r1, r1, r2, r2, r3, r3};
        for (int i = 0; i < mCorners.length; i++) {
            mCorners[i] = SdkRenderUtil.dip2px(getContext(), mCorners[i]);
        }
        prepareLightMove(getWidth(), getHeight());
    }

    private boolean needRadius() {
        for (float corner : mCorners) {
            if (corner > 0) {
                return true;
            }
        }
        return false;
    }
}
