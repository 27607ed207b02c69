/*
 * Fires the callback the first time the target's on-screen rectangle covers the required share of
 * its area. The check runs from view-tree pre-draw and scroll callbacks. The order is observe
 * (target, callback, reset), then start (attach listeners); check detaches them after reporting.
 */
package com.netease.yq.common.adsdk.view.common.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

/**
 * Reports once when the observed view first shows at least the given share of its area on screen.
 * observe only registers the view and callback; checking runs between start() and stop(), on every
 * layout, scroll and draw of the view's window. After the report the observer stops by itself.
 */
public class IntersectionObserver {
    private View target;
    /**
     * Default share is half of the view's area, unless the constructor sets another.
     */
    private double ratio = 0.5;
    private ExposureCallback callback;
    private boolean exposed;
    /**
     * Holds the tree the listeners were added to, so stop removes them from that same tree. A
     * non-null value also marks that listening is on.
     */
    private ViewTreeObserver observer;
    private final Rect visibleRect = new Rect();
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            check();
            // Returning true lets the draw go ahead, so the check only watches.
            return true;
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            check();
        }
    };

    public IntersectionObserver() {}
    public IntersectionObserver(com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout view, double visibleRatio) {
        target = view;
        ratio = visibleRatio;
    }
    public void start() {
        // Does nothing without a target and callback, after exposure, or when already listening.
        // So observe must come before start, and repeated starts don't add listeners twice.
        if (target == null || callback == null || exposed || observer != null) {
            return;
        }
        observer = target.getViewTreeObserver();
        observer.addOnPreDrawListener(preDrawListener);
        observer.addOnScrollChangedListener(scrollListener);
    }
    public void stop() {
        if (observer == null) {
            return;
        }
        // A ViewTreeObserver can stop being alive when the view moves to another tree, and calling
        // it then throws. In that case the view's current observer is used instead.
        ViewTreeObserver current = observer.isAlive() ? observer : target.getViewTreeObserver();
        current.removeOnPreDrawListener(preDrawListener);
        current.removeOnScrollChangedListener(scrollListener);
        observer = null;
    }
    public void observe(com.netease.yq.common.adsdk.view.common.ui.AdConstraintLayout view, com.netease.yq.common.adsdk.view.common.helper.IntersectionObserver.ExposureCallback exposureCallback) {
        // Detaching first stops the old view's tree from calling check once the target and
        // callback are replaced.
        stop();
        target = view;
        callback = exposureCallback;
        // Clearing the flag lets a reused observer report again for the new view.
        exposed = false;
    }

    private void check() {
        if (exposed || target == null || callback == null || !target.isShown()) {
            return;
        }
        // Long math keeps width*height from overflowing int. A view with zero width or height
        // never counts as exposed.
        long area = (long) target.getWidth() * target.getHeight();
        // A false return means no part of the view is on screen.
        if (area <= 0 || !target.getGlobalVisibleRect(visibleRect)) {
            return;
        }
        long visibleArea = (long) visibleRect.width() * visibleRect.height();
        // For a 400x300 view with ratio 0.5, the threshold is 120000*0.5 = 60000, so a visible
        // 400x150 strip is just enough.
        if (visibleArea >= area * ratio) {
            // Set before the callback, so a check reached again in the meantime returns at once.
            exposed = true;
            final View view = target;
            // stop runs on a later message rather than inside the current pre-draw or scroll
            // dispatch, and the exposed flag blocks any report until then.
            target.post(new Runnable() {
                @Override
                public void run() {
                    stop();
                }
            });
            callback.onExposed(view);
        }
    }

    public interface ExposureCallback {
        void onExposed(@NonNull View view);
    }
}
