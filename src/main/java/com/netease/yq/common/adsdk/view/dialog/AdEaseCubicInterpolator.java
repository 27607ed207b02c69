/*
 * Maps animation progress through a cubic Bézier curve from (0,0) to (1,1), whose two control
 * points are set by the static factories. getInterpolation searches for the curve parameter t
 * whose x reaches the input, then returns the curve's y at that t. lastI keeps the last match so
 * rising inputs resume the scan from there, which makes each instance stateful. Every factory call
 * returns a new instance.
 */
package com.netease.yq.common.adsdk.view.dialog;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * 自定义缓入缓出Interpolator
 */
public class AdEaseCubicInterpolator implements Interpolator {

    private int  lastI = 0;
    private final PointF ctrlP1 = new PointF();
    private final PointF ctrlP2 = new PointF();

    private static final int ACCURACY = 4096;

    /**
     * 三次贝塞尔曲线
     */
    private AdEaseCubicInterpolator(final float x1, final float y1,
                                    final float x2, final float y2) {
        ctrlP1.x = x1;
        ctrlP1.y = y1;
        ctrlP2.x = x2;
        ctrlP2.y = y2;
    }

    @Override
    public float getInterpolation(float input) {
        double easeInput  = input;
        double easeOutput = input;
        int    i          = 0;
        // This scans t in 1/4096 steps for the first point whose x reaches the input. If the input
        // goes down past the previous match, the scan starts again at 0. If nothing matches, the
        // last t tried, 4095/4096, is used.
        if (lastI > 0 && cubicCurves((lastI - 1) / ((float) ACCURACY), 0.0D, ctrlP1.x, ctrlP2.x, 1.0D) >= input) {
            lastI = 0;
        }
        for (i = lastI; i < ACCURACY; i++) {
            easeInput = i / ((float) ACCURACY);
            if (cubicCurves(easeInput, 0.0D, ctrlP1.x, ctrlP2.x, 1.0D) >= input) {
                lastI = i;
                break;
            }
        }
        // For example, with linear() x and y use the same control values, so for input 0.5 the
        // scan stops at t = 0.5, where x = 3(0.25)(0.5) + 0.125 = 0.5, and the output is also 0.5.
        easeOutput = cubicCurves(easeInput, 0.0D, ctrlP1.y, ctrlP2.y, 1.0D);
        // Outputs above 0.999 snap to exactly 1 and reset lastI, so the next run of the animation
        // scans from t = 0.
        if (easeOutput > 0.999D) {
            easeOutput = 1.0D;
            lastI = 0;
        }
        return (float) easeOutput;
    }

    /**
     * Bernstein form of a one-dimensional cubic Bézier with end values s and e and control values
     * c1 and c2; at t = 0.5 it gives (s + 3c1 + 3c2 + e) / 8.
     */
    public static double cubicCurves(double t, double s, double c1, double c2, double e) {
        return s * (1.0D - t) * (1.0D - t) * (1.0D - t)
                + 3.0D * c1 * t * (1.0D - t) * (1.0D - t)
                + 3.0D * c2 * t * t * (1.0D - t)
                + e * t * t * t;
    }

    public static AdEaseCubicInterpolator custom(final float x1, final float y1,
                                                 final float x2, final float y2) {
        return new AdEaseCubicInterpolator(x1, y1, x2, y2);
    }

    public static AdEaseCubicInterpolator ease() {
        return new AdEaseCubicInterpolator(0.25f, 0.1f, 0.25f, 1.0F);
    }

    public static AdEaseCubicInterpolator easeInOut() {
        return new AdEaseCubicInterpolator(0.66F, 0.0F, 0.33F, 1.0F);
    }

    public static AdEaseCubicInterpolator easeInQuart(int i) {
        float a = 0.0F;
        float b = 1.0F;
        // Any value other than 2 gives control points (0,0) and (1,1), the same curve as linear().
        if (2 == i) {
            a = 0.86F;
            b = 0.07F;
        }
        return new AdEaseCubicInterpolator(a, 0.0F, b, 1.0F);
    }

    public static AdEaseCubicInterpolator easeOutExpo() {
        return new AdEaseCubicInterpolator(0.1F, 0.94F, 0.0F, 1.0F);
    }

    public static AdEaseCubicInterpolator linear() {
        return new AdEaseCubicInterpolator(0.0F, 0.0F, 1.0F, 1.0F);
    }
}
