/*
 * Binds the fragment's annotated view fields to views found in a layout and routes taps on the
 * confirm button and back icon to its click method. The constructor looks up each required view by
 * id and assigns it to the target. unbind clears those fields and the two click listeners, so the
 * views no longer reach the fragment.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ModifyGameInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Null means the bindings have already been
     * released.
     */
    private ModifyGameInfoFragment target;

    private View viewCreateConfirm;

    private View viewBack;

    @UiThread
    public ModifyGameInfoFragment_ViewBinding(final ModifyGameInfoFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleInput = Utils.findRequiredViewAsType(source, R.id.novel_title_input, "field 'mTitleInput'", EditText.class);
        target.mDescriptionInput = Utils.findRequiredViewAsType(source, R.id.description_input, "field 'mDescriptionInput'", EditText.class);
        target.mFemale = Utils.findRequiredViewAsType(source, R.id.gender_female, "field 'mFemale'", TextView.class);
        target.mMale = Utils.findRequiredViewAsType(source, R.id.gender_male, "field 'mMale'", TextView.class);
        target.mOriginal = Utils.findRequiredViewAsType(source, R.id.original_type, "field 'mOriginal'", TextView.class);
        target.mImitate = Utils.findRequiredViewAsType(source, R.id.imitate_type, "field 'mImitate'", TextView.class);
        target.mTitleNum = Utils.findRequiredViewAsType(source, R.id.title_num, "field 'mTitleNum'", TextView.class);
        target.mContentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'mContentNum'", TextView.class);
        // The confirm view serves both as a typed field and as a click source, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.create_confirm, "field 'mCreateConfirm' and method 'click'");
        target.mCreateConfirm = Utils.castView(view, R.id.create_confirm, "field 'mCreateConfirm'", TextView.class);
        viewCreateConfirm = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewBack = view;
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
        ModifyGameInfoFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleInput = null;
        target.mDescriptionInput = null;
        target.mFemale = null;
        target.mMale = null;
        target.mOriginal = null;
        target.mImitate = null;
        target.mTitleNum = null;
        target.mContentNum = null;
        target.mCreateConfirm = null;

        // Removing the listeners stops later taps from calling into the released fragment.
        viewCreateConfirm.setOnClickListener(null);
        viewCreateConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
