// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.util.InteractionBinder: only the members the app calls.
// Binds an ad's click area: touches go to the ad's touch listener, and a click of the area (one the touch
// listener lets through) calls the click callback, except while paused; release unbinds the area.
package avg.util;

import android.app.Activity;
import android.view.View;

import avg.interaction.AdInteractionHelper;

import com.melsaro.sdk.core.model.AdModel;
import com.solraren.sdk.basic.itf.BYBaseCallBack;

public class InteractionBinder {
    private final Activity activity;
    private View area;
    private volatile boolean paused;

    public InteractionBinder(Activity activity) {
        this.activity = activity;
    }

    public void bind(AdInteractionHelper helper, AdModel ad, View area, View.OnTouchListener touchListener, final BYBaseCallBack onClick) {
        release();
        if (area == null) return;
        this.area = area;
        if (touchListener != null) {
            area.setOnTouchListener(touchListener);
        }
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!paused && onClick != null) {
                    onClick.call();
                }
            }
        });
    }

    public void bindClick(AdInteractionHelper helper, AdModel ad, View area, View.OnTouchListener touchListener, BYBaseCallBack onClick) {
        bind(helper, ad, area, touchListener, onClick);
    }

    public void pause() { paused = true; }

    public void resume() { paused = false; }

    public void release() {
        if (area != null) {
            area.setOnTouchListener(null);
            area.setOnClickListener(null);
            area.setClickable(false);
            area = null;
        }
    }
}
