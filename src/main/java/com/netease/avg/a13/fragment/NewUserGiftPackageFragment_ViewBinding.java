/*
 * Wires NewUserGiftPackageFragment to its inflated view. The constructor runs the base binding,
 * assigns mRecyclerView and routes ic_back clicks through a debouncing listener to click. unbind
 * reverses this, clearing the field and listener before the base unbind.
 */
package com.netease.avg.a13.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NewUserGiftPackageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private NewUserGiftPackageFragment target;

    private View icBackView;

    @UiThread
    public NewUserGiftPackageFragment_ViewBinding(final NewUserGiftPackageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // Both views are required, so a missing id throws with the given description.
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
        NewUserGiftPackageFragment target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
