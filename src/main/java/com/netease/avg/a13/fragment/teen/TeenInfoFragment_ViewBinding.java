/*
 * Connects TeenInfoFragment's title and content fields and sends clicks from the back, next and
 * next_1 views to its single click method. Each clickable view is stored in its own field so
 * unbind can remove the listener and drop the reference. unbind also nulls the fragment's fields
 * and can run only once, because a second call throws.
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

public class TeenInfoFragment_ViewBinding implements Unbinder {
    private TeenInfoFragment target;

    private View icBackView;
    private View nextView;
    private View next1View;

    @UiThread
    public TeenInfoFragment_ViewBinding(final TeenInfoFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // The content is bound as a plain View without a cast, since the fragment only calls
        // findViewById on it to reach the info_ rows.
        target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // The local view variable is reused for each clickable view. All three listeners call the
        // same click method, which branches on the view id.
        view = Utils.findRequiredView(source, R.id.next, "method 'click'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_1, "method 'click'");
        next1View = view;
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
        TeenInfoFragment target = this.target;
        // The target is nulled before the fields are, so a repeated unbind fails fast with an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the fragment alive after unbinding.
        icBackView.setOnClickListener(null);
        icBackView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        next1View.setOnClickListener(null);
        next1View = null;
    }
}
