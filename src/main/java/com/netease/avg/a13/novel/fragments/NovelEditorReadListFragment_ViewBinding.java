/*
 * Binds the fragment's views and click handlers. The constructor looks up each required view by
 * id, stores it in the fragment's field, and sends taps on the title and both back icons to the
 * fragment's click method through debouncing listeners. unbind reverses this by clearing the
 * fields and listeners, and it may run only once per binding.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelEditorReadListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {

    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private NovelEditorReadListFragment target;

    @UiThread
    public NovelEditorReadListFragment_ViewBinding(NovelEditorReadListFragment target, View view) {
        super(target, view);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The title is both a field and a click target, so it is looked up once and kept in
        // titleTextView so unbind can detach its listener.
        View view2 = Utils.findRequiredView(view, R.id.title_text, "field 'mTitle' and method 'click'");
        target.mTitle = Utils.castView(view2, R.id.title_text, "field 'mTitle'", TextView.class);
        titleTextView = view2;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        target.mMenuTop = Utils.findRequiredViewAsType(view, R.id.menu_status_top, "field 'mMenuTop'", LinearLayout.class);
        target.mMenuBottom = Utils.findRequiredViewAsType(view, R.id.menu_status_bottom, "field 'mMenuBottom'", LinearLayout.class);
        target.mMenuOpen = Utils.findRequiredViewAsType(view, R.id.mune_open, "field 'mMenuOpen'", LinearLayout.class);
        target.mMenuReset = Utils.findRequiredViewAsType(view, R.id.menu_reset, "field 'mMenuReset'", LinearLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(view, R.id.novel_read_container, "field 'mContainer'", RelativeLayout.class);

        target.mRlBookMark = Utils.findRequiredViewAsType(view, R.id.ll_book_mark, "field 'mRlBookMark'", RelativeLayout.class);

        // The back icons are click targets only, so no fragment field is set for them.
        view2 = Utils.findRequiredView(view, R.id.ic_back, "method 'click'");
        icBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.ic_back_2, "method 'click'");
        icBack2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because the first call sets target to null.
     */
    @Override
    public void unbind() {
        NovelEditorReadListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;
        target.mMenuTop = null;
        target.mMenuBottom = null;
        target.mMenuOpen = null;
        target.mMenuReset = null;
        target.mContainer = null;
        target.mRlBookMark = null;

        // The listeners are removed from the kept views so those views no longer reference the
        // fragment.
        titleTextView.setOnClickListener(null);
        titleTextView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
        icBack2View.setOnClickListener(null);
        icBack2View = null;
        // The base binding is released last, after this class's own fields.
        super.unbind();
    }

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View titleTextView;
    private View icBackView;
    private View icBack2View;
}
