/*
 * Binds GameBoxFragment's grid container and sends the back arrow and the tips link to its click
 * method through debouncing listeners. unbind clears the field, detaches both listeners and marks
 * the binding released, so a second call throws.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class GameBoxFragment_ViewBinding implements Unbinder {
    private GameBoxFragment target;

    private View viewIcBack;
    private View viewGameBoxTips;

    @UiThread
    public GameBoxFragment_ViewBinding(final GameBoxFragment target, View source) {
        this.target = target;

        // Throws an exception that names the field if fudai_layout is missing or is not a
        // LinearLayout.
        target.mFuDaiLayout = Utils.findRequiredViewAsType(source, R.id.fudai_layout, "field 'mFuDaiLayout'", LinearLayout.class);
        // The two click views are kept only here, because the fragment has no field for them, and
        // unbind needs them to remove the listeners.
        View backView = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewIcBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View tipsView = Utils.findRequiredView(source, R.id.game_box_tips, "method 'click'");
        viewGameBoxTips = tipsView;
        tipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameBoxFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFuDaiLayout = null;

        // Removing the listeners also drops the anonymous classes' references to the fragment.
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewGameBoxTips.setOnClickListener(null);
        viewGameBoxTips = null;
    }
}
