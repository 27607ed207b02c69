/*
 * Binds the views of a fragment's sleep-task screen to the fragment's fields and forwards taps on
 * the back view to the fragment's click method, implementing ButterKnife's Unbinder. The
 * constructor does all lookups and the listener set-up at once, so every id must exist in source
 * when it runs. unbind reverses this: it nulls the same fields, detaches the listener and marks
 * the binding as spent.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class WelfareSleepTaskFragment_ViewBinding implements Unbinder  {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that bindings
     * were already cleared, so a second call throws.
     */
    private WelfareSleepTaskFragment target;

    /**
     * Kept only so unbind can detach the listener; that listener captures target, so leaving it
     * attached would keep the fragment reachable from the view.
     */
    private View icBackView;

    @UiThread
    public WelfareSleepTaskFragment_ViewBinding(final WelfareSleepTaskFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, with the quoted description in its message, if
        // the id is missing from source or the view is not of the given class, so a layout
        // mismatch fails here rather than as a later null.
        target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
        target.mSleepTitle = Utils.findRequiredViewAsType(source, R.id.sleep_tip, "field 'mSleepTitle'", TextView.class);
        target.mSleepDate = Utils.findRequiredViewAsType(source, R.id.sleep_date, "field 'mSleepDate'", TextView.class);
        target.mSleepContent = Utils.findRequiredViewAsType(source, R.id.sleep_content, "field 'mSleepContent'", TextView.class);
        target.mClaimBtn = Utils.findRequiredViewAsType(source, R.id.claim_btn, "field 'mClaimBtn'", TextView.class);
        target.mClaimLayout = Utils.findRequiredViewAsType(source, R.id.claim_layout, "field 'mClaimLayout'", RelativeLayout.class);
        target.mRuleTip = Utils.findRequiredViewAsType(source, R.id.rule_tip, "field 'mRuleTip'", ImageView.class);
        target.mClaimNumText = Utils.findRequiredViewAsType(source, R.id.cliam_num, "field 'mClaimNumText'", TextView.class);
        target.mClaimBubbleLayout = Utils.findRequiredViewAsType(source, R.id.claim_bubble_layout, "field 'mClaimBubbleLayout'", RelativeLayout.class);
        target.mSleepClaimTipLayout = Utils.findRequiredViewAsType(source, R.id.sleep_claim_tip_layout, "field 'mSleepClaimTipLayout'", RelativeLayout.class);
        target.mSleepClaimTipText = Utils.findRequiredViewAsType(source, R.id.sleep_claim_tip_layout_text, "field 'mSleepClaimTipText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches target.click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareSleepTaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding counts as spent even if a later
        // step throws.
        this.target = null;

        target.mHeaderBg = null;
        target.mSleepTitle = null;
        target.mSleepDate = null;
        target.mSleepContent = null;
        target.mClaimBtn = null;
        target.mClaimLayout = null;
        target.mRuleTip = null;
        target.mClaimNumText = null;
        target.mClaimBubbleLayout = null;
        target.mSleepClaimTipLayout = null;
        target.mSleepClaimTipText = null;

        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
