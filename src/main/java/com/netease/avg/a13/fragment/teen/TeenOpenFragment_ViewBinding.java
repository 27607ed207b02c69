/*
 * Connects TeenOpenFragment's title and content fields and its back and next clicks to an inflated
 * view. Both clickable views are kept in fields so unbind can detach their listeners. unbind then
 * nulls the fragment's fields and throws if it is called a second time.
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

public class TeenOpenFragment_ViewBinding implements Unbinder {
    private TeenOpenFragment target;

    private View icBackView;
    private View nextView;

    @UiThread
    public TeenOpenFragment_ViewBinding(final TeenOpenFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // The content is bound as a plain View, since the fragment only searches it for the info_
        // rows.
        target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // Both listeners call the same click method, which tells back and next apart by view id.
        view = Utils.findRequiredView(source, R.id.next, "method 'click'");
        nextView = view;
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
        TeenOpenFragment target = this.target;
        // Nulling target first turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;

        // The listeners capture target, so clearing them releases the fragment from its views.
        icBackView.setOnClickListener(null);
        icBackView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
