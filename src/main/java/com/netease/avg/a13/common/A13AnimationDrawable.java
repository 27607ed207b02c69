/*
 * Only one animation runs at a time, tracked by sImageView, a static token. Each frame posts the
 * next one to the main-thread handler after that frame's own duration. Starting a new animation or
 * calling release() clears both the pending posts and the token. A chain still running from an
 * earlier call then finds the token changed and stops without calling back.
 */
package com.netease.avg.a13.common;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays a frame animation (an animation-list drawable resource) once on an ImageView, frame by
 * frame from a handler, with callbacks at the start and at the end.
 */
public class A13AnimationDrawable {
    /**
     * Shared by every call, so release() can drop all pending frame posts in one step.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the view that is animating, and with it that view's context, until the last frame ends
     * or release() runs.
     */
    private static ImageView sImageView;

    /**
     * @param resId an animation-list drawable resource
     */
    public static void animateRawManuallyFromXML(int resId, final ImageView imageView, final Runnable onStart, final Runnable onComplete) {
        if (imageView == null) {
            return;
        }
        // Stops any earlier animation first; that animation's onComplete is never run.
        release();
        Drawable drawable;
        try {
            drawable = imageView.getResources().getDrawable(resId);
        } catch (Exception e) {
            // When the resource cannot be loaded, onComplete still runs but onStart does not.
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        if (!(drawable instanceof AnimationDrawable)) {
            // A drawable that is not animated is shown as it is, and both callbacks run at once.
            imageView.setImageDrawable(drawable);
            if (onStart != null) {
                onStart.run();
            }
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        final AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
        // Set before the first frame so that the token check in showFrame passes.
        sImageView = imageView;
        if (onStart != null) {
            onStart.run();
        }
        showFrame(animationDrawable, imageView, 0, onComplete);
    }

    private static void showFrame(final AnimationDrawable animationDrawable, final ImageView imageView, final int index, final Runnable onComplete) {
        // The token no longer matches after release() or a newer start, so this stale chain ends
        // silently.
        if (sImageView != imageView) {
            return;
        }
        // With three frames, indices 0, 1 and 2 are shown and index 3 ends the run; with zero
        // frames, onComplete runs at once.
        if (index >= animationDrawable.getNumberOfFrames()) {
            sImageView = null;
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        imageView.setImageDrawable(animationDrawable.getFrame(index));
        // Frame i stays on screen for its own duration before frame i + 1 replaces it.
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFrame(animationDrawable, imageView, index + 1, onComplete);
            }
        }, animationDrawable.getDuration(index));
    }

    /**
     * Stops the animation that is playing; its end callback is not run.
     */
    public static void release() {
        sHandler.removeCallbacksAndMessages(null);
        sImageView = null;
    }
}
