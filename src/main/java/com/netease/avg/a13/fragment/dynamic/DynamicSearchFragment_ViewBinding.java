/*
 * Binds the fragment's views and click handlers using ButterKnife. The constructor finds each
 * required view by id in the inflated layout, casts it where a typed field is needed, stores it on
 * the fragment, and attaches click listeners that all forward to onViewClicked. unbind reverses
 * this by nulling the fragment fields and detaching the listeners, and must be called at most
 * once.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class DynamicSearchFragment_ViewBinding implements Unbinder {
  private DynamicSearchFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View icBackView;

  private View clearEditTextView;

  private View goSearchView;

  @UiThread
  public DynamicSearchFragment_ViewBinding(final DynamicSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'onViewClicked'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_edit_text, "field 'mIcClearEditText' and method 'onViewClicked'");
    target.mIcClearEditText = Utils.castView(view, R.id.clear_edit_text, "field 'mIcClearEditText'", ImageView.class);
    clearEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSearchDivider = Utils.findRequiredView(source, R.id.search_divider, "field 'mSearchDivider'");
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mEditText'", EditText.class);
    target.mViewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'mViewLayout'", FrameLayout.class);
    // go_search is bound only for its click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.go_search, "method 'onViewClicked'");
    goSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicSearchFragment target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcBack = null;
    target.mIcClearEditText = null;
    target.mSearchDivider = null;
    target.mEditText = null;
    target.mViewLayout = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    clearEditTextView.setOnClickListener(null);
    clearEditTextView = null;
    goSearchView.setOnClickListener(null);
    goSearchView = null;
  }
}
