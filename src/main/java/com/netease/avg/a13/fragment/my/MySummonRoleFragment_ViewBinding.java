/*
 * Connects the back button to MySummonRoleFragment.click through a debouncing listener, after the
 * base binding has set up its own views. unbind removes that listener and can run only once.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MySummonRoleFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private MySummonRoleFragment target;

    private View icBackView;

    @UiThread
    public MySummonRoleFragment_ViewBinding(final MySummonRoleFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout lacks ic_back; the text names the binding in that error.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
