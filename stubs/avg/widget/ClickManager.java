// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.widget.ClickManager: only the members the app calls.
// Passes the touches of the views it is given to their TouchListener; release lets go of every view.
package avg.widget;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ClickManager {
    private static final ClickManager INSTANCE = new ClickManager();
    private final List<View> views = new ArrayList<>();

    // A screen overrides one of the two names: onTouch hands the touch on to onTouched unless overridden.
    public interface TouchListener {
        default void onTouch(View view, MotionEvent event) {
            onTouched(view, event);
        }

        default void onTouched(View view, MotionEvent event) {
        }
    }

    public static ClickManager getInstance() { return INSTANCE; }

    public synchronized void register(View view, final TouchListener listener) {
        if (view == null || listener == null) return;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listener.onTouch(v, event);
                return false;
            }
        });
        views.add(view);
    }

    public synchronized void release() {
        for (View view : views) {
            view.setOnTouchListener(null);
        }
        views.clear();
    }
}
