/*
 * Binds GameCollectFragment's views from an inflated layout into six fragment fields and sends
 * clicks on five views to the fragment's single click(View) method. The constructor runs the base
 * binding first, then resolves each id and keeps a private reference to each clickable view.
 * unbind may run once: it clears the fields, detaches the listeners through those references, and
 * finally calls the base unbind.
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

public class GameCollectFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private GameCollectFragment target;

    /**
     * These references let unbind remove the five listeners. ic_back has no fragment field, so
     * viewBack is the only way to detach it.
     */
    private View viewEdit;

    private View viewCheckAll;

    private View viewDeleteAll;

    private View viewTopAll;

    private View viewBack;

    @UiThread
    public GameCollectFragment_ViewBinding(final GameCollectFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Lookup throws with the quoted description if the id is missing from source or the view
        // is not a SwipeRefreshLayout.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
        target.mEditAll = Utils.castView(view, R.id.edit, "field 'mEditAll'", TextView.class);
        viewEdit = view;
        // Each listener here calls click(v), so the fragment tells sources apart by the view
        // passed in. DebouncingOnClickListener drops a repeat click that arrives before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // mBottomDel is bound as a plain View, with no type check and no listener.
        target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
        view = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
        target.mCheckAll = Utils.castView(view, R.id.check_all, "field 'mCheckAll'", TextView.class);
        viewCheckAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelAll' and method 'click'");
        target.mDelAll = Utils.castView(view, R.id.delete_all, "field 'mDelAll'", TextView.class);
        viewDeleteAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_all, "field 'mTopAll' and method 'click'");
        target.mTopAll = Utils.castView(view, R.id.top_all, "field 'mTopAll'", TextView.class);
        viewTopAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // ic_back is bound for its click alone.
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
    public void unbind() {
        GameCollectFragment target = this.target;
        // A repeated unbind throws here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mEditAll = null;
        target.mBottomDel = null;
        target.mCheckAll = null;
        target.mDelAll = null;
        target.mTopAll = null;

        // Listeners are removed so that the views no longer reference anonymous listeners that
        // capture the fragment.
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewCheckAll.setOnClickListener(null);
        viewCheckAll = null;
        viewDeleteAll.setOnClickListener(null);
        viewDeleteAll = null;
        viewTopAll.setOnClickListener(null);
        viewTopAll = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // The base binding is released last, after this subclass's fields and listeners.
        super.unbind();
    }
}
