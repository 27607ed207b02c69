/*
 * Binds GameCacheFragment's views from an inflated layout into the fragment's fields and sends
 * clicks on seven views to the fragment's single click(View) method. The constructor first runs
 * the base binding. It then looks up each id in source, casts it where the field is typed, and
 * keeps a private reference to each clickable view so that unbind can detach its listener later.
 * unbind may run only once after construction: it clears the fragment fields, removes the
 * listeners, and calls the base unbind last.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameCacheFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private GameCacheFragment target;

    /**
     * These references to the clickable views are kept only so that unbind can remove their
     * listeners. Most of the same views are also held in typed fields on the fragment, but ic_back
     * has no fragment field.
     */
    private View viewCheckAll;

    private View viewEdit;

    private View viewDeleteAll;

    private View viewStartAll;

    private View viewTopMoreText;

    private View viewTopMoreText2;

    private View viewBack;

    @UiThread
    public GameCacheFragment_ViewBinding(final GameCacheFragment target, View source) {
        // The base binding runs before any field in this subclass is assigned, and its unbind runs
        // after they are cleared.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description if the id is missing from
        // source or the view is not a SwipeRefreshLayout. A layout change that drops or retypes
        // this view therefore fails at bind time, not at first use.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Each clickable view is looked up once and then cast for its field, so the fragment field
        // and the listener host are the same View instance.
        view = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
        target.mEditAll = Utils.castView(view, R.id.edit, "field 'mEditAll'", TextView.class);
        viewEdit = view;
        // Every listener here calls the same click(View) method, so the fragment has to tell the
        // sources apart by the view passed in. DebouncingOnClickListener drops a repeat click that
        // arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // mBottomDel is bound as a plain View, so no type is checked for it.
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
        target.mHaveSize = Utils.findRequiredViewAsType(source, R.id.have_size, "field 'mHaveSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_all, "field 'mStartAll' and method 'click'");
        target.mStartAll = Utils.castView(view, R.id.start_all, "field 'mStartAll'", ImageView.class);
        viewStartAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_more_text, "field 'mUpdateAll' and method 'click'");
        target.mUpdateAll = Utils.castView(view, R.id.top_more_text, "field 'mUpdateAll'", TextView.class);
        viewTopMoreText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_more_text2, "field 'mStartAllGame' and method 'click'");
        target.mStartAllGame = Utils.castView(view, R.id.top_more_text2, "field 'mStartAllGame'", TextView.class);
        viewTopMoreText2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
        // ic_back is bound only for its click, so the fragment gets no field for it, and viewBack
        // is the only reference that can detach it.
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
        GameCacheFragment target = this.target;
        // A second call throws here, instead of failing on the null references cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the rest of the work, so that any repeated call hits the check
        // above.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mEditAll = null;
        target.mBottomDel = null;
        target.mCheckAll = null;
        target.mDelAll = null;
        target.mHaveSize = null;
        target.mStartAll = null;
        target.mUpdateAll = null;
        target.mStartAllGame = null;
        target.mTopMore = null;

        // The listeners are removed because each anonymous listener captures the fragment, and the
        // views would otherwise keep it reachable.
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewCheckAll.setOnClickListener(null);
        viewCheckAll = null;
        viewDeleteAll.setOnClickListener(null);
        viewDeleteAll = null;
        viewStartAll.setOnClickListener(null);
        viewStartAll = null;
        viewTopMoreText.setOnClickListener(null);
        viewTopMoreText = null;
        viewTopMoreText2.setOnClickListener(null);
        viewTopMoreText2 = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // The base binding is released last, after this subclass's fields and listeners have been
        // cleared.
        super.unbind();
    }
}
