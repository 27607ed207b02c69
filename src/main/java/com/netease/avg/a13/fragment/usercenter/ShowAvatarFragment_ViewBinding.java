/*
 * Connects ShowAvatarFragment's four view fields to the inflated layout and sends taps on the wear
 * button and the back icon to its click method. The constructor does every lookup at once and
 * keeps the two clickable views, so unbind can detach their listeners and null the fragment's
 * fields. unbind may run only once.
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

public class ShowAvatarFragment_ViewBinding implements Unbinder {
    private ShowAvatarFragment target;

    /**
     * Kept only so unbind can remove this view's listener.
     */
    private View avatarWearView;
    private View backView;

    @UiThread
    public ShowAvatarFragment_ViewBinding(final ShowAvatarFragment target, View source) {
        this.target = target;

        View view;
        target.mAvatarName = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mAvatarName'", TextView.class);
        target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
        target.mAvatarDetail = Utils.findRequiredViewAsType(source, R.id.avatar_detail, "field 'mAvatarDetail'", TextView.class);
        // One lookup serves both the field and the click, so the view is found once and then cast
        // to TextView.
        view = Utils.findRequiredView(source, R.id.avatar_wear, "field 'mAvatarWear' and method 'click'");
        target.mAvatarWear = Utils.castView(view, R.id.avatar_wear, "field 'mAvatarWear'", TextView.class);
        avatarWearView = view;
        // ButterKnife's debouncing listener filters out a tap that comes right after another
        // before it reaches click.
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
        ShowAvatarFragment target = this.target;
        // Clearing target before the rest makes a second unbind throw instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarName = null;
        target.mAvatarImg = null;
        target.mAvatarDetail = null;
        target.mAvatarWear = null;

        avatarWearView.setOnClickListener(null);
        avatarWearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
