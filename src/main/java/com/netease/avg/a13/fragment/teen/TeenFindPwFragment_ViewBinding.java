/*
 * Connects TeenFindPwFragment's title, name and UID fields and its back-button click to an
 * inflated view, and undoes that in unbind. The constructor looks up each view by id through
 * Butter Knife's Utils, which fails with the given description if a view is absent or has the
 * wrong type. It keeps the back view in a field so unbind can detach its listener later.
 */
package com.netease.avg.a13.fragment.teen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class TeenFindPwFragment_ViewBinding implements Unbinder {
    private TeenFindPwFragment target;

    private View icBackView;

    @UiThread
    public TeenFindPwFragment_ViewBinding(final TeenFindPwFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mUid = Utils.findRequiredViewAsType(source, R.id.uid, "field 'mUid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        // The debouncing listener forwards the click to target.click, which tells the views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenFindPwFragment target = this.target;
        // Clearing target first makes a second unbind throw rather than silently null the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mName = null;
        target.mUid = null;

        // Removing the listener matters because the anonymous listener captures target, and it
        // would otherwise keep the fragment reachable through the view.
        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
