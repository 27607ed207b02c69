/*
 * Connects EditUserTitleFragment to its inflated layout. The constructor stores list_content in
 * mListContent and routes back icon clicks to the fragment's click method, and unbind undoes both.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class EditUserTitleFragment_ViewBinding implements Unbinder {
    private EditUserTitleFragment target;

    private View icBackView;

    @UiThread
    public EditUserTitleFragment_ViewBinding(final EditUserTitleFragment target, View source) {
        this.target = target;

        // Required lookup: a missing view or wrong type throws, and the quoted field name appears
        // in the error message.
        target.mListContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'mListContent'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // pops only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserTitleFragment target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListContent = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

    }
}
