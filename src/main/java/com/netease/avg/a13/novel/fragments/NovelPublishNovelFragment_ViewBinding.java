/*
 * Binds the fragment's views and click handling. The constructor looks up each required view by id
 * into the fragment's public fields, and routes taps on create_confirm and ic_back to the
 * fragment's click method through debouncing listeners. unbind reverses this; the two saved views
 * are kept only so their listeners can be removed there.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class NovelPublishNovelFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings have already been released.
     */
    private NovelPublishNovelFragment target;

    private View createConfirmView;
    private View backView;

    @UiThread
    public NovelPublishNovelFragment_ViewBinding(final NovelPublishNovelFragment target, View source) {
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
        // create_confirm is both a field and a click source. It is looked up once as a plain View,
        // then cast for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.create_confirm, "field 'mCreateConfirm' and method 'click'");
        target.mCreateConfirm = Utils.castView(view, R.id.create_confirm, "field 'mCreateConfirm'", TextView.class);
        createConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // ic_back has no field; it is kept only so that unbind can remove its listener.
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
    @CallSuper
    public void unbind() {
        NovelPublishNovelFragment target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The fields are nulled so the fragment holds no references to the old view hierarchy
        // after unbinding.
        target.mTitleInput = null;
        target.mDescriptionInput = null;
        target.mFemale = null;
        target.mMale = null;
        target.mOriginal = null;
        target.mImitate = null;
        target.mTitleNum = null;
        target.mContentNum = null;
        target.mCreateConfirm = null;

        createConfirmView.setOnClickListener(null);
        createConfirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
