/*
 * Binds GamePlayHistoryFragmentV2's list, edit-mode and filter views from an inflated layout. The
 * constructor resolves fifteen fragment fields and attaches debounced listeners to ten views. All
 * ten listeners forward to the one click(View) method on the fragment. Views that are both fields
 * and click targets are found once and cast, so the field and the listener host are the same
 * instance. unbind() must follow construction and may run only once: it nulls the fields, detaches
 * every listener, then releases the base binding.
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

public class GamePlayHistoryFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind, which makes it the marker for
   * whether bindings are still live.
   */
  private GamePlayHistoryFragmentV2 target;

  /**
   * One private reference per clickable view, ten in all, each matching a listener set in the
   * constructor. unbind uses them to detach listeners, since ic_back and finish_edit are never
   * stored on the fragment.
   */
  private View deleteView;

  private View checkAllView;

  private View deleteAllView;

  private View selectAllView;

  private View editIconView;

  private View filterAllView;

  private View filterInvalidView;

  private View filterReserveInvalidView;

  private View icBackView;

  private View finishEditView;

  @UiThread
  public GamePlayHistoryFragmentV2_ViewBinding(final GamePlayHistoryFragmentV2 target,
      View source) {
    // The base binding performs its own lookups against the same source before any of the ones
    // below.
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The description names both the field and the method, so an error for a missing delete view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelAll' and method 'click'");
    target.mDelAll = Utils.castView(view, R.id.delete, "field 'mDelAll'", TextView.class);
    deleteView = view;
    // The debounced listener filters rapid repeat taps, then hands the tapped view to the shared
    // click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // bottom_delete is kept as a plain View, so only its presence is checked, not its type.
    target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
    view = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
    target.mCheckAll = Utils.castView(view, R.id.check_all, "field 'mCheckAll'", TextView.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelMany' and method 'click'");
    target.mDelMany = Utils.castView(view, R.id.delete_all, "field 'mDelMany'", TextView.class);
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Required lookups throw IllegalStateException when an id is missing or mistyped, so a layout
    // lacking any of these fails at bind time rather than later with a null field.
    target.mTopEditFilterPanel = Utils.findRequiredViewAsType(source, R.id.top_edit_filter_panel, "field 'mTopEditFilterPanel'", LinearLayout.class);
    target.mSelectGameNumTv = Utils.findRequiredViewAsType(source, R.id.select_game_num, "field 'mSelectGameNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'click'");
    target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_icon, "field 'mEditIcon' and method 'click'");
    target.mEditIcon = Utils.castView(view, R.id.edit_icon, "field 'mEditIcon'", ImageView.class);
    editIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The three filter views share the same click handler, so the fragment can tell them apart
    // only through the View it receives.
    view = Utils.findRequiredView(source, R.id.filter_all, "field 'mFilterAllTv' and method 'click'");
    target.mFilterAllTv = Utils.castView(view, R.id.filter_all, "field 'mFilterAllTv'", TextView.class);
    filterAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_invalid, "field 'mFilterInvalidTv' and method 'click'");
    target.mFilterInvalidTv = Utils.castView(view, R.id.filter_invalid, "field 'mFilterInvalidTv'", TextView.class);
    filterInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_reserve_invalid, "field 'mFilterReserveInvalidTv' and method 'click'");
    target.mFilterReserveInvalidTv = Utils.castView(view, R.id.filter_reserve_invalid, "field 'mFilterReserveInvalidTv'", TextView.class);
    filterReserveInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These three layouts get no listener, so unbind only has to clear their fields.
    target.mCollectContainer = Utils.findRequiredViewAsType(source, R.id.collect_container_layout, "field 'mCollectContainer'", LinearLayout.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    // ic_back and finish_edit are bound for clicks only, with no fragment field to fill.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_edit, "method 'click'");
    finishEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    GamePlayHistoryFragmentV2 target = this.target;
    // Without this guard, a second call would reach setOnClickListener on view references already
    // nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the fragment that reads these fields sees null rather than views from
    // the unbound layout.
    target.mSwipeRefreshLayout = null;
    target.mDelAll = null;
    target.mBottomDel = null;
    target.mCheckAll = null;
    target.mDelMany = null;
    target.mTopEditFilterPanel = null;
    target.mSelectGameNumTv = null;
    target.mSelectAllTv = null;
    target.mEditIcon = null;
    target.mFilterAllTv = null;
    target.mFilterInvalidTv = null;
    target.mFilterReserveInvalidTv = null;
    target.mCollectContainer = null;
    target.mFilterLayout = null;
    target.mEmptyLayout = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // captures target and would otherwise keep it reachable from the view.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    editIconView.setOnClickListener(null);
    editIconView = null;
    filterAllView.setOnClickListener(null);
    filterAllView = null;
    filterInvalidView.setOnClickListener(null);
    filterInvalidView = null;
    filterReserveInvalidView.setOnClickListener(null);
    filterReserveInvalidView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    finishEditView.setOnClickListener(null);
    finishEditView = null;

    // Base fields are released only after every field and listener owned by this subclass.
    super.unbind();
  }
}
