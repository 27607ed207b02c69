/*
 * Wires the back icon of a LikeMessageFragment view to the fragment's click method through a
 * debounced listener, on top of whatever the base binding class sets up, and undoes both in
 * unbind.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class LikeMessageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private LikeMessageFragment target;

    private View icBackView;

    @UiThread
    public LikeMessageFragment_ViewBinding(final LikeMessageFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        icBackView = view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently; this class detaches its own listener
        // before super.unbind so the base bindings are cleared last.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
