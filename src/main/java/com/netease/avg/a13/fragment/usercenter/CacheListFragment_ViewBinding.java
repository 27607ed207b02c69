/*
 * Binds CacheListFragment's edit, select-all and delete-all text views, its bottom delete view and
 * its size label into the fragment's fields. It also forwards clicks on edit, select-all,
 * delete-all and back to the fragment's click method. The base recycler binding's constructor runs
 * first. unbind clears this class's fields and listeners, then calls the base unbind, and it
 * throws if called a second time.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CacheListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private CacheListFragment target;

    /**
     * Only views that carry a listener are kept here, so unbind can detach them; mBottomDel and
     * mHaveSize have no listener and need no holder.
     */
    private View editView;
    private View checkAllView;
    private View deleteAllView;
    private View backView;

    public CacheListFragment_ViewBinding(final CacheListFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field and the listener. castView throws if the view is not a
        // TextView, naming mEditAll in the error.
        view = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
        target.mEditAll = Utils.castView(view, R.id.edit, "field 'mEditAll'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The bottom delete view is stored as a plain View with no click handler.
        target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
        view = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
        target.mCheckAll = Utils.castView(view, R.id.check_all, "field 'mCheckAll'", TextView.class);
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelAll' and method 'click'");
        target.mDelAll = Utils.castView(view, R.id.delete_all, "field 'mDelAll'", TextView.class);
        deleteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // findRequiredViewAsType looks up and casts in one step, for a field that has no click
        // handler.
        target.mHaveSize = Utils.findRequiredViewAsType(source, R.id.have_size, "field 'mHaveSize'", TextView.class);
        // Back gets a listener but no field on the fragment.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        CacheListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared first, then each listener is removed and its holder
        // dropped, and the base binding unbinds last.
        target.mEditAll = null;
        target.mBottomDel = null;
        target.mCheckAll = null;
        target.mDelAll = null;
        target.mHaveSize = null;

        editView.setOnClickListener(null);
        editView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        deleteAllView.setOnClickListener(null);
        deleteAllView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
