/*
 * Connects EditUserNameFragment's annotated fields to views in the inflated layout by id, and
 * sends clicks on the clear and back views to its click method. The constructor does all the
 * lookups; unbind reverses them. A required id missing from the layout fails in the
 * Utils.findRequired calls.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class EditUserNameFragment_ViewBinding implements Unbinder {
    private EditUserNameFragment target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view7f0904d7;
    private View view7f090972;

    @UiThread
    public EditUserNameFragment_ViewBinding(final EditUserNameFragment target, View source) {
        this.target = target;

        View view;
        target.mWarningText = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'mWarningText'", TextView.class);
        target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEditUserName'", EditText.class);
        // clear_text is bound both as the mClearView field and as a click target.
        view = Utils.findRequiredView(source, R.id.clear_text, "field 'mClearView' and method 'click'");
        target.mClearView = view;
        view7f0904d7 = view;
        // The debouncing listener collapses rapid repeat clicks into one call to target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mRenameCardNum = Utils.findRequiredViewAsType(source, R.id.rename_card_num, "field 'mRenameCardNum'", TextView.class);
        target.mSaveName = Utils.findRequiredViewAsType(source, R.id.save_name, "field 'mSaveName'", TextView.class);
        // ic_back is only a click target and is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        view7f090972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserNameFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWarningText = null;
        target.mEditUserName = null;
        target.mClearView = null;
        target.mRenameCardNum = null;
        target.mSaveName = null;

        // Clearing the listeners stops the views from referring to the fragment after unbinding.
        view7f0904d7.setOnClickListener(null);
        view7f0904d7 = null;
        view7f090972.setOnClickListener(null);
        view7f090972 = null;
    }
}
