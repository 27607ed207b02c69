/*
 * Binds SearchFragment's annotated view fields from its inflated layout and forwards clicks on the
 * back, clear and go-search views to onViewClicked. Each listener is a DebouncingOnClickListener,
 * which drops a click arriving too soon after another. unbind reverses all of this, and calling it
 * a second time throws.
 */
package com.netease.avg.a13.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a non-null value means the bindings are live.
     */
    private SearchFragment target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View viewIcBack;
    private View viewClearEditText;
    private View viewGoSearch;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'onViewClicked'");
        target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_edit_text, "field 'mIcClearEditText' and method 'onViewClicked'");
        target.mIcClearEditText = Utils.castView(view, R.id.clear_edit_text, "field 'mIcClearEditText'", ImageView.class);
        viewClearEditText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mEditText'", EditText.class);
        target.mViewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'mViewLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.go_search, "field 'mGoSearch' and method 'onViewClicked'");
        target.mGoSearch = Utils.castView(view, R.id.go_search, "field 'mGoSearch'", TextView.class);
        viewGoSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mViewLine is a plain View field, so it needs no cast.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind finds target null and fails here rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcBack = null;
        target.mIcClearEditText = null;
        target.mEditText = null;
        target.mViewLayout = null;
        target.mGoSearch = null;
        target.mViewLine = null;

        // Removing the listeners stops these views from holding the fragment through the anonymous
        // listeners.
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewClearEditText.setOnClickListener(null);
        viewClearEditText = null;
        viewGoSearch.setOnClickListener(null);
        viewGoSearch = null;
    }
}
