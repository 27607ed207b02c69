/*
 * Binds a GameGroupFragment to its layout. The constructor finds each required view under source,
 * fills six fragment fields and attaches debouncing click listeners to five views, all of which
 * call the fragment's click(View). unbind() undoes this once, clearing fields and listeners. The
 * base recycler-view binding is set up first and torn down last.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameGroupFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameGroupFragment target;

  /**
   * Kept only so unbind can remove the listeners; back and move_all have no fragment field, so
   * these refs are their sole reference here.
   */
  private View editViewRef;
  private View checkAllViewRef;
  private View deleteAllViewRef;
  private View icBackViewRef;
  private View moveAllViewRef;

  @UiThread
  public GameGroupFragment_ViewBinding(final GameGroupFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
    target.mEditAll = Utils.castView(view, R.id.edit, "field 'mEditAll'", TextView.class);
    editViewRef = view;
    // Every listener forwards the clicked View to the same click handler. The debouncing base
    // drops a click that comes while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // mBottomDel is stored as a plain View with no cast, so any view class at bottom_delete is
    // accepted; it gets no listener.
    target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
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
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", TextView.class);
    target.mGroupCount = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'mGroupCount'", TextView.class);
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
   * A second call finds target null and throws IllegalStateException, so each binding can be
   * released only once.
   */
  @Override
  public void unbind() {
    GameGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditAll = null;
    target.mBottomDel = null;
    target.mCheckAll = null;
    target.mDelAll = null;
    target.mGroupName = null;
    target.mGroupCount = null;

    // Removing the listeners breaks the path from each view back to the fragment that the
    // listener's captured target would otherwise keep.
    editViewRef.setOnClickListener(null);
    editViewRef = null;
    checkAllViewRef.setOnClickListener(null);
    checkAllViewRef = null;
    deleteAllViewRef.setOnClickListener(null);
    deleteAllViewRef = null;
    icBackViewRef.setOnClickListener(null);
    icBackViewRef = null;
    moveAllViewRef.setOnClickListener(null);
    moveAllViewRef = null;

    super.unbind();
  }
}
