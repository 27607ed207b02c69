/*
 * Binds BiHistoryFragment's no-network view on top of the base recycler binding and clears it on
 * unbind. The base constructor runs first; on unbind, this class's field is cleared before control
 * passes to the base unbind.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class BiHistoryFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private BiHistoryFragment target;

    public BiHistoryFragment_ViewBinding(BiHistoryFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mNoNetLayout = Utils.findRequiredView(source, R.id.no_net_layout, "field 'mNoNetLayout'");
    }

    @Override
    public void unbind() {
        BiHistoryFragment target = this.target;
        // A second unbind throws here before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoNetLayout = null;

        super.unbind();
    }
}
