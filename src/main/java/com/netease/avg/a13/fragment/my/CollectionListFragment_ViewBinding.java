/*
 * Binds views from the layout into a CollectionListFragment: the swipe-refresh layout and the add
 * button go into the fragment's fields, and clicks on top_more go to its click method. unbind
 * reverses this once, then hands off to the base binding.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CollectionListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private CollectionListFragment target;

    private View topMoreView;

    @UiThread
    public CollectionListFragment_ViewBinding(final CollectionListFragment target, View source) {
        super(target, source);
        this.target = target;

        // The lookup fails with an exception naming mSwipeRefreshLayout if the layout has no
        // swipe_refresh_layout view of that type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.top_more, "method 'click'");
        // Stored so that unbind can later remove the listener set below.
        topMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        CollectionListFragment target = this.target;
        // target being null means unbind already ran, so a repeated call throws rather than
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mPublish = null;


        // Removing the listener stops later clicks from reaching a fragment whose bindings are
        // gone.
        topMoreView.setOnClickListener(null);
        topMoreView = null;

        super.unbind();
    }

}
