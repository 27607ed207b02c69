/*
 * Binds a GameBoxDetailFragment's header views and its two back arrows after the base class has
 * bound its own views, and undoes this in unbind. The constructor stores the views it finds in the
 * fragment's fields. It also keeps the two clickable views here so that unbind can detach their
 * listeners. unbind may run only once, because a second call finds target null and throws.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameBoxDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Non-null while the views are bound; unbind sets it to null and checks it to reject a
     * repeated call.
     */
    private GameBoxDetailFragment target;

    private View viewIcBack;
    private View viewIcBack1;

    @UiThread
    public GameBoxDetailFragment_ViewBinding(final GameBoxDetailFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        target.mHeaderLayout1 = Utils.findRequiredView(source, R.id.header_layout_1, "field 'mHeaderLayout1'");
        // ic_back_1 is both a field and a click source, so the same view goes into mBack1 and into
        // viewIcBack1.
        View backView1 = Utils.findRequiredView(source, R.id.ic_back_1, "field 'mBack1' and method 'click'");
        target.mBack1 = backView1;
        viewIcBack1 = backView1;
        backView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // ic_back has a click handler but no field; both back arrows call the same click method.
        View backView = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewIcBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        GameBoxDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStaBars = null;
        target.mHeaderLayout = null;
        target.mHeaderLayout1 = null;
        target.mBack1 = null;

        viewIcBack1.setOnClickListener(null);
        viewIcBack1 = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;

        // The base class's bindings are released last, after this class's own fields and
        // listeners.
        super.unbind();
    }
}
