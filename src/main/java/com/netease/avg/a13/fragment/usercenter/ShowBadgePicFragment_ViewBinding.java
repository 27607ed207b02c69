/*
 * Connects the badge page's layout to its fragment: it finds the title, image, detail, status and
 * wear views and stores them in the fragment's fields. It sends taps on the wear button and the
 * back icon to the fragment's click method through debouncing listeners. unbind must be called
 * only once: it clears those fields and removes both listeners.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ShowBadgePicFragment_ViewBinding implements Unbinder {
    private ShowBadgePicFragment target;

    private View badgeWearView;
    private View backView;

    @UiThread
    public ShowBadgePicFragment_ViewBinding(final ShowBadgePicFragment target, View source) {
        this.target = target;

        View view;
        target.mBadgeName = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mBadgeName'", TextView.class);
        target.mBadgeImg = Utils.findRequiredViewAsType(source, R.id.badge_img, "field 'mBadgeImg'", ImageView.class);
        target.mBadgeDetail = Utils.findRequiredViewAsType(source, R.id.badge_detail, "field 'mBadgeDetail'", TextView.class);
        target.mBadgeStatus = Utils.findRequiredViewAsType(source, R.id.badge_status, "field 'mBadgeStatus'", TextView.class);
        // badge_wear is both a field and a click target, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.badge_wear, "field 'mBadgeWear' and method 'click'");
        target.mBadgeWear = Utils.castView(view, R.id.badge_wear, "field 'mBadgeWear'", TextView.class);
        badgeWearView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap cannot send two wear
        // requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowBadgePicFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBadgeName = null;
        target.mBadgeImg = null;
        target.mBadgeDetail = null;
        target.mBadgeStatus = null;
        target.mBadgeWear = null;

        // Removing the listeners keeps the views from holding a reference to the fragment after
        // unbinding.
        badgeWearView.setOnClickListener(null);
        badgeWearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
