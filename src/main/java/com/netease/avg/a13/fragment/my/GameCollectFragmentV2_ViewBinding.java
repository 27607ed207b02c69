/*
 * Binds GameCollectFragmentV2's views from an inflated layout into 21 fragment fields and sends
 * clicks on 15 views to the fragment's single click(View) method. The constructor runs the base
 * binding first. It then resolves each id in source, casting where the field is typed, and keeps a
 * private reference to every clickable view. Some views are bound only as fields with no listener,
 * and two are bound only as click sources. unbind may be called once: it nulls the fragment
 * fields, detaches the 15 listeners through the saved references, and calls the base unbind last.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameCollectFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private GameCollectFragmentV2 target;

    /**
     * These references exist so that unbind can remove each listener. They cover all 15 clickable
     * views, including ic_back and finish_edit, which have no fragment field.
     */
    private View viewEdit;

    private View viewCheckAll;

    private View viewDeleteAll;

    private View viewTopAll;

    private View viewEditIcon;

    private View viewFilterAll;

    private View viewFilterInvalid;

    private View viewFilterUpdateOut;

    private View viewFilterReserving;

    private View viewFilterReservingOut;

    private View viewFilterReserveInvalid;

    private View viewFilterAllOut;

    private View viewFilterFinishOut;

    private View viewBack;

    private View viewFinishEdit;

    @UiThread
    public GameCollectFragmentV2_ViewBinding(final GameCollectFragmentV2 target, View source) {
        // The base class binds first, so its views are in place before this constructor assigns
        // any subclass field.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description if the id is absent from
        // source or has the wrong type. Renaming or retyping a view in the layout therefore fails
        // here, at bind time.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Each clickable view is fetched once, and that same instance is cast into the fragment
        // field and given the listener.
        view = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
        target.mEditAll = Utils.castView(view, R.id.edit, "field 'mEditAll'", TextView.class);
        viewEdit = view;
        // Every listener in this constructor calls click(v), so the fragment tells actions apart
        // only by the view it receives. DebouncingOnClickListener ignores a second click that
        // comes before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // mBottomDel is bound as a plain View, with no type check.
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
        // These three views get fragment fields but no listener, so clicks on them do not reach
        // click(View) through this binding.
        target.mTopEditFilterPanel = Utils.findRequiredViewAsType(source, R.id.top_edit_filter_panel, "field 'mTopEditFilterPanel'", LinearLayout.class);
        target.mSelectGameNumTv = Utils.findRequiredViewAsType(source, R.id.select_game_num, "field 'mSelectGameNumTv'", TextView.class);
        target.mSelectAllTv = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
        // edit_icon is the only clickable view here that is bound as an ImageView; a TextView in
        // the layout at this id would make castView throw.
        view = Utils.findRequiredView(source, R.id.edit_icon, "field 'mEditIcon' and method 'click'");
        target.mEditIcon = Utils.castView(view, R.id.edit_icon, "field 'mEditIcon'", ImageView.class);
        viewEditIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The four filter views bound from here on each get both a typed field and a listener.
        // Adding a new filter id means adding a field, a saved view reference, and matching lines
        // in unbind.
        view = Utils.findRequiredView(source, R.id.filter_all, "field 'mFilterAllTv' and method 'click'");
        target.mFilterAllTv = Utils.castView(view, R.id.filter_all, "field 'mFilterAllTv'", TextView.class);
        viewFilterAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_invalid, "field 'mFilterInvalidTv' and method 'click'");
        target.mFilterInvalidTv = Utils.castView(view, R.id.filter_invalid, "field 'mFilterInvalidTv'", TextView.class);
        viewFilterInvalid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_reserve_invalid, "field 'mFilterReserveInvalidTv' and method 'click'");
        target.mFilterReserveInvalidTv = Utils.castView(view, R.id.filter_reserve_invalid, "field 'mFilterReserveInvalidTv'", TextView.class);
        viewFilterReserveInvalid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_reserving, "field 'mFilterReservingTv' and method 'click'");
        target.mFilterReservingTv = Utils.castView(view, R.id.filter_reserving, "field 'mFilterReservingTv'", TextView.class);
        viewFilterReserving = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The container, empty layout and out_filter_panel are held as fields only. A mismatch
        // with LinearLayout or RelativeLayout in the layout makes binding throw.
        target.mCollectContainer = Utils.findRequiredViewAsType(source, R.id.collect_container_layout, "field 'mCollectContainer'", LinearLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
        target.mOutFilterPanel = Utils.findRequiredViewAsType(source, R.id.out_filter_panel, "field 'mOutFilterPanel'", LinearLayout.class);
        // The second group of four filter views follows the same field-plus-listener pattern as
        // the first group.
        view = Utils.findRequiredView(source, R.id.filter_all_out, "field 'mFilterAllOut' and method 'click'");
        target.mFilterAllOut = Utils.castView(view, R.id.filter_all_out, "field 'mFilterAllOut'", TextView.class);
        viewFilterAllOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_reserving_out, "field 'mFilterReservingOut' and method 'click'");
        target.mFilterReservingOut = Utils.castView(view, R.id.filter_reserving_out, "field 'mFilterReservingOut'", TextView.class);
        viewFilterReservingOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_update_out, "field 'mFilterUpdateOut' and method 'click'");
        target.mFilterUpdateOut = Utils.castView(view, R.id.filter_update_out, "field 'mFilterUpdateOut'", TextView.class);
        viewFilterUpdateOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_finish_out, "field 'mFilterFinishOut' and method 'click'");
        target.mFilterFinishOut = Utils.castView(view, R.id.filter_finish_out, "field 'mFilterFinishOut'", TextView.class);
        viewFilterFinishOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // ic_back and finish_edit are bound for their clicks only. viewBack and viewFinishEdit are
        // the sole references used to detach them.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_edit, "method 'click'");
        viewFinishEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        GameCollectFragmentV2 target = this.target;
        // Calling unbind twice throws here instead of dereferencing the listener fields, which are
        // null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so any repeated call is caught by the check
        // above.
        this.target = null;

        // Every field the constructor assigned on the fragment is cleared, so the fragment holds
        // no views after unbind.
        target.mSwipeRefreshLayout = null;
        target.mEditAll = null;
        target.mBottomDel = null;
        target.mCheckAll = null;
        target.mDelAll = null;
        target.mTopAll = null;
        target.mTopEditFilterPanel = null;
        target.mSelectGameNumTv = null;
        target.mSelectAllTv = null;
        target.mEditIcon = null;
        target.mFilterAllTv = null;
        target.mFilterInvalidTv = null;
        target.mFilterReserveInvalidTv = null;
        target.mFilterReservingTv = null;
        target.mCollectContainer = null;
        target.mEmptyLayout = null;
        target.mOutFilterPanel = null;
        target.mFilterAllOut = null;
        target.mFilterReservingOut = null;
        target.mFilterUpdateOut = null;
        target.mFilterFinishOut = null;

        // Each saved view has its listener removed and its reference dropped. Because the
        // anonymous listeners capture the fragment, leaving them set would keep it reachable from
        // the views.
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewCheckAll.setOnClickListener(null);
        viewCheckAll = null;
        viewDeleteAll.setOnClickListener(null);
        viewDeleteAll = null;
        viewTopAll.setOnClickListener(null);
        viewTopAll = null;
        viewEditIcon.setOnClickListener(null);
        viewEditIcon = null;
        viewFilterAll.setOnClickListener(null);
        viewFilterAll = null;
        viewFilterInvalid.setOnClickListener(null);
        viewFilterInvalid = null;
        viewFilterReserveInvalid.setOnClickListener(null);
        viewFilterReserveInvalid = null;
        viewFilterReserving.setOnClickListener(null);
        viewFilterReserving = null;
        viewFilterAllOut.setOnClickListener(null);
        viewFilterAllOut = null;
        viewFilterReservingOut.setOnClickListener(null);
        viewFilterReservingOut = null;
        viewFilterUpdateOut.setOnClickListener(null);
        viewFilterUpdateOut = null;
        viewFilterFinishOut.setOnClickListener(null);
        viewFilterFinishOut = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewFinishEdit.setOnClickListener(null);
        viewFinishEdit = null;

        // The base unbind runs only after this subclass has released all of its own bindings.
        super.unbind();
    }
}
