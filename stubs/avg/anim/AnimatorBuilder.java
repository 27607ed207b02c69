// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.anim.AnimatorBuilder: only the members the app calls.
// Plays one of the SDK's view animations (Techniques) with android.animation: with(technique), then the
// repeat count (-1 for ever), pivot (Float.MAX_VALUE: the view's centre), duration (ms), and playOn(view).
package avg.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.melsaro.sdk.thirdParty.animator.Techniques;

import java.util.ArrayList;
import java.util.List;

public class AnimatorBuilder {
    private final Techniques technique;
    private int repeat;
    private float pivotX = Float.MAX_VALUE;
    private float pivotY = Float.MAX_VALUE;
    private long duration = 1000;

    private AnimatorBuilder(Techniques technique) {
        this.technique = technique;
    }

    public static AnimatorBuilder with(Techniques technique) {
        return new AnimatorBuilder(technique);
    }

    public AnimatorBuilder repeat(int times) {
        repeat = times;
        return this;
    }

    public AnimatorBuilder pivot(float x, float y) {
        pivotX = x;
        pivotY = y;
        return this;
    }

    public AnimatorBuilder duration(long ms) {
        duration = ms;
        return this;
    }

    public AnimatorSet playOn(View view) {
        if (view == null) return null;
        if (pivotX != Float.MAX_VALUE) view.setPivotX(pivotX);
        if (pivotY != Float.MAX_VALUE) view.setPivotY(pivotY);
        List<ObjectAnimator> parts = new ArrayList<>();
        if (technique == Techniques.SlideInUp) {
            float distance = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels / 4f;
            parts.add(ObjectAnimator.ofFloat(view, "translationY", distance, 0));
            parts.add(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
        } else {
            parts.add(ObjectAnimator.ofFloat(view, "scaleX", 1, 1.1f, 1));
            parts.add(ObjectAnimator.ofFloat(view, "scaleY", 1, 1.1f, 1));
        }
        for (ObjectAnimator part : parts) {
            part.setRepeatCount(repeat < 0 ? ValueAnimator.INFINITE : repeat);
            part.setRepeatMode(ValueAnimator.RESTART);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new ArrayList<Animator>(parts));
        set.setDuration(duration);
        set.start();
        return set;
    }
}
