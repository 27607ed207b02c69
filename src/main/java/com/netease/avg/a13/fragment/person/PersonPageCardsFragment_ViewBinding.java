/*
 * Connects PersonPageCardsFragment to its inflated views. The constructor assigns the recycler
 * view by id and sends back-icon clicks to target.click through a DebouncingOnClickListener, which
 * drops clicks that arrive in quick succession. unbind clears the field and the listener, then
 * lets the superclass release its own bindings.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonPageCardsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private PersonPageCardsFragment target;

    private View icBackView;

    @UiThread
    public PersonPageCardsFragment_ViewBinding(final PersonPageCardsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonPageCardsFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing things
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
