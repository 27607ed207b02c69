/*
 * Binds GamePlayHistoryFragment's refresh and delete-related views from an inflated layout. The
 * constructor fills five fragment fields and routes four views (delete, check_all, delete_all,
 * ic_back) to the fragment's click(View) through debounced listeners. unbind() undoes this once by
 * nulling the fields, detaching the listeners, and then handing off to the base binding.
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

public class GamePlayHistoryFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GamePlayHistoryFragment target;

  /**
   * Held so unbind can detach listeners; icBackView is the only handle to ic_back, which has no
   * fragment field.
   */
  private View deleteView;

  private View checkAllView;

  private View deleteAllView;

  private View icBackView;

  @UiThread
  public GamePlayHistoryFragment_ViewBinding(final GamePlayHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up once untyped, so the same instance serves both as the cast TextView field and as
    // the listener host.
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelAll' and method 'click'");
    target.mDelAll = Utils.castView(view, R.id.delete, "field 'mDelAll'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Stored as a plain View, so only its presence is required and no type is checked.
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
    GamePlayHistoryFragment target = this.target;
    // A second call fails here, before any of the already-nulled view references below are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mDelAll = null;
    target.mBottomDel = null;
    target.mCheckAll = null;
    target.mDelMany = null;

    // All four views are non-null at this point, since the constructor either assigned every one
    // of them or threw before the binding existed.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;

    // The base binding is released last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
