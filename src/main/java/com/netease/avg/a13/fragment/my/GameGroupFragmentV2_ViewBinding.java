/*
 * Connects a GameGroupFragmentV2 to the views of its layout. The constructor looks up each view by
 * id under the root View it is given and stores it in a fragment field. For thirteen ids it also
 * installs a debouncing click listener that forwards to the fragment's click(View). Eleven of
 * those views also fill a field, while ic_back and move_all are kept only for their listeners.
 * unbind() reverses the work by clearing the eighteen fields and the thirteen listeners before the
 * base binding clears its own, and it may be called only once per instance.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

/**
 * Extends the base recycler-view binding, so the views that base class handles are bound by its
 * constructor and released by its unbind, while this class adds the fragment's own views on top.
 */
public class GameGroupFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind relies on it being null afterwards to detect a
   * second call.
   */
  private GameGroupFragmentV2 target;

  /**
   * Each ref field holds a clicked view only so unbind can detach its listener. The listener
   * captures the fragment, so leaving it attached would keep the fragment reachable from the view.
   */
  private View editViewRef;
  private View checkAllViewRef;
  private View deleteAllViewRef;
  private View finishEditViewRef;
  private View moveGroupLayoutViewRef;
  private View removeGroupLayoutViewRef;
  private View myCollectLayoutViewRef;
  private View filterAllViewRef;
  private View filterInvalidViewRef;
  private View filterReserveInvalidViewRef;
  private View filterReservingViewRef;
  private View icBackViewRef;
  private View moveAllViewRef;

  /**
   * Touches views, so it must run on the main thread. super(target, source) runs first so the base
   * class binds its views before these. If a required id is missing from source, or a view has the
   * wrong class, Utils throws IllegalStateException carrying the description string, e.g. "field
   * 'mEditAll' and method 'click'".
   */
  @UiThread
  public GameGroupFragmentV2_ViewBinding(final GameGroupFragmentV2 target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each lookup that needs both a field and a listener, so the same View is cast into
    // the field and also stored in its ref.
    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
    target.mEditAll = Utils.castView(view, R.id.edit, "field 'mEditAll'", TextView.class);
    editViewRef = view;
    // The Butter Knife debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so a quick double tap calls click(v) once. Every listener
    // forwards the clicked View so the single click handler can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
    target.mCheckAll = Utils.castView(view, R.id.check_all, "field 'mCheckAll'", TextView.class);
    checkAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelAll' and method 'click'");
    target.mDelAll = Utils.castView(view, R.id.delete_all, "field 'mDelAll'", TextView.class);
    deleteAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These four views become typed fields with no listener and no ref, so unbind only has to null
    // them.
    target.mGroupNameText = Utils.findRequiredViewAsType(source, R.id.group_name_text, "field 'mGroupNameText'", TextView.class);
    target.mSelectGameNum = Utils.findRequiredViewAsType(source, R.id.select_game_num, "field 'mSelectGameNum'", TextView.class);
    target.mBackIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'mBackIcon'", ImageView.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_edit, "field 'mFinishEdit' and method 'click'");
    target.mFinishEdit = Utils.castView(view, R.id.finish_edit, "field 'mFinishEdit'", TextView.class);
    finishEditViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Three more listener-free fields; the ImageView, LinearLayout and RelativeLayout casts must
    // match the layout's real view classes or the lookup throws.
    target.mEditGroupMoreIcon = Utils.findRequiredViewAsType(source, R.id.edit_group_more, "field 'mEditGroupMoreIcon'", ImageView.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mFilterLayout'", LinearLayout.class);
    target.mGroupEditBottom = Utils.findRequiredViewAsType(source, R.id.group_editting_bottom, "field 'mGroupEditBottom'", RelativeLayout.class);
    // The three layout containers below are clickable as a whole, with the click landing on the
    // LinearLayout rather than on a child view.
    view = Utils.findRequiredView(source, R.id.move_group_layout, "field 'mMoveGroupLayout' and method 'click'");
    target.mMoveGroupLayout = Utils.castView(view, R.id.move_group_layout, "field 'mMoveGroupLayout'", LinearLayout.class);
    moveGroupLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_group_layout, "field 'mRemoveGroupLayout' and method 'click'");
    target.mRemoveGroupLayout = Utils.castView(view, R.id.remove_group_layout, "field 'mRemoveGroupLayout'", LinearLayout.class);
    removeGroupLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_layout, "field 'mMyCollectLayout' and method 'click'");
    target.mMyCollectLayout = Utils.castView(view, R.id.my_collect_layout, "field 'mMyCollectLayout'", LinearLayout.class);
    myCollectLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The four filter texts all feed the same click handler, so choosing between filters depends
    // on which View reaches click(v).
    view = Utils.findRequiredView(source, R.id.filter_all, "field 'mFilterAllTv' and method 'click'");
    target.mFilterAllTv = Utils.castView(view, R.id.filter_all, "field 'mFilterAllTv'", TextView.class);
    filterAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_invalid, "field 'mFilterInvalidTv' and method 'click'");
    target.mFilterInvalidTv = Utils.castView(view, R.id.filter_invalid, "field 'mFilterInvalidTv'", TextView.class);
    filterInvalidViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_reserve_invalid, "field 'mFilterReserveInvalidTv' and method 'click'");
    target.mFilterReserveInvalidTv = Utils.castView(view, R.id.filter_reserve_invalid, "field 'mFilterReserveInvalidTv'", TextView.class);
    filterReserveInvalidViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_reserving, "field 'mFilterReservingTv' and method 'click'");
    target.mFilterReservingTv = Utils.castView(view, R.id.filter_reserving, "field 'mFilterReservingTv'", TextView.class);
    filterReservingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ic_back and move_all have no field on the fragment; their ref fields are the only reference
    // this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_all, "method 'click'");
    moveAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Order matters here. target is nulled first so a repeated call throws, then the fragment's
   * fields and the listeners are cleared, and super.unbind() runs last to release the base class's
   * bindings.
   */
  @Override
  public void unbind() {
    GameGroupFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all eighteen fields stops the fragment from holding views after its view hierarchy
    // is gone; the fragment must not touch them after this point.
    target.mEditAll = null;
    target.mCheckAll = null;
    target.mDelAll = null;
    target.mGroupNameText = null;
    target.mSelectGameNum = null;
    target.mBackIcon = null;
    target.mSelectAll = null;
    target.mFinishEdit = null;
    target.mEditGroupMoreIcon = null;
    target.mFilterLayout = null;
    target.mGroupEditBottom = null;
    target.mMoveGroupLayout = null;
    target.mRemoveGroupLayout = null;
    target.mMyCollectLayout = null;
    target.mFilterAllTv = null;
    target.mFilterInvalidTv = null;
    target.mFilterReserveInvalidTv = null;
    target.mFilterReservingTv = null;

    // Detaching each of the thirteen listeners drops the view's reference to the anonymous
    // listener and, through its captured target, to the fragment.
    editViewRef.setOnClickListener(null);
    editViewRef = null;
    checkAllViewRef.setOnClickListener(null);
    checkAllViewRef = null;
    deleteAllViewRef.setOnClickListener(null);
    deleteAllViewRef = null;
    finishEditViewRef.setOnClickListener(null);
    finishEditViewRef = null;
    moveGroupLayoutViewRef.setOnClickListener(null);
    moveGroupLayoutViewRef = null;
    removeGroupLayoutViewRef.setOnClickListener(null);
    removeGroupLayoutViewRef = null;
    myCollectLayoutViewRef.setOnClickListener(null);
    myCollectLayoutViewRef = null;
    filterAllViewRef.setOnClickListener(null);
    filterAllViewRef = null;
    filterInvalidViewRef.setOnClickListener(null);
    filterInvalidViewRef = null;
    filterReserveInvalidViewRef.setOnClickListener(null);
    filterReserveInvalidViewRef = null;
    filterReservingViewRef.setOnClickListener(null);
    filterReservingViewRef = null;
    icBackViewRef.setOnClickListener(null);
    icBackViewRef = null;
    moveAllViewRef.setOnClickListener(null);
    moveAllViewRef = null;

    super.unbind();
  }
}
