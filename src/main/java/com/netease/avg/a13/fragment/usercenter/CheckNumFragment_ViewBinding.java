/*
 * Connects a CheckNumFragment to its inflated layout. The constructor looks up the number input,
 * the time text and the next button, stores them in the fragment's fields, and routes clicks on
 * the next and back views to the fragment's click method through debouncing listeners. unbind
 * clears those fields and detaches both listeners; a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class CheckNumFragment_ViewBinding implements Unbinder {

    private CheckNumFragment target;

    /**
     * These views are kept only so unbind can detach the click listeners they were given.
     */
    private View getNextView;
    private View backView;

    public CheckNumFragment_ViewBinding(final CheckNumFragment target, View source) {
        this.target = target;

        View view;
        target.mNumEdit = (EditText) Utils.findRequiredViewAsType(source, R.id.num_edit, "field 'mNumEdit'", EditText.class);
        target.mNumText = (TextView) Utils.findRequiredViewAsType(source, R.id.time, "field 'mNumText'", TextView.class);
        // The next view is both stored in mGetNetx and given the click handler, so it is fetched
        // once and cast afterwards.
        view = Utils.findRequiredView(source, R.id.get_next, "field 'mGetNetx' and method 'click'");
        target.mGetNetx = (TextView) Utils.castView(view, R.id.get_next, "field 'mGetNetx'", TextView.class);
        getNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back view has no field on the fragment; only its listener is wired, so it is kept
        // here for unbind.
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
        CheckNumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing anything makes a repeated unbind fail fast instead of
        // touching views that were already cleared.
        this.target = null;

        target.mNumEdit = null;
        target.mNumText = null;
        target.mGetNetx = null;

        getNextView.setOnClickListener(null);
        getNextView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
