/*
 * Extends the base recycler-fragment binding to connect CollectGamesFragment to its layout. The
 * base binding runs first; then the edit, bottom bar, select-all and delete views are stored on
 * the fragment. Clicks on edit, select-all, delete and back all go to the fragment's click method
 * through debouncing listeners. unbind clears these fields and listeners before calling the base
 * unbind, and throws IllegalStateException if it is called twice.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CollectGamesFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {

    private CollectGamesFragment target;

    /**
     * These views are held only so unbind can detach their listeners; the back view has no field
     * on the fragment.
     */
    private View editView;
    private View checkAllView;
    private View deleteAllView;
    private View backView;

    public CollectGamesFragment_ViewBinding(final CollectGamesFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
        target.mEditAll = (TextView) Utils.castView(view, R.id.edit, "field 'mEditAll'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The bottom bar gets no listener and is only stored, since the fragment reads its
        // visibility as the edit-mode flag.
        target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
        view = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
        target.mCheckAll = (TextView) Utils.castView(view, R.id.check_all, "field 'mCheckAll'", TextView.class);
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelAll' and method 'click'");
        target.mDelAll = (TextView) Utils.castView(view, R.id.delete_all, "field 'mDelAll'", TextView.class);
        deleteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CollectGamesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditAll = null;
        target.mBottomDel = null;
        target.mCheckAll = null;
        target.mDelAll = null;

        editView.setOnClickListener(null);
        editView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        deleteAllView.setOnClickListener(null);
        deleteAllView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The base bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
