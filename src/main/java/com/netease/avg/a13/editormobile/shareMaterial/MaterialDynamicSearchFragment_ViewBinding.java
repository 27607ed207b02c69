/*
 * Binds the fragment's views by resource id and routes clicks on back, clear and go-search to its
 * onViewClicked. The constructor writes the found views into the fragment's public fields and
 * keeps the clickable views so their listeners can be removed later. unbind clears those fields
 * and listeners. It can run only once per binding.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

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

public class MaterialDynamicSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MaterialDynamicSearchFragment target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * fragment fields are nulled.
   */
  private View viewIcBack;

  private View viewClearEditText;

  private View viewGoSearch;

  @UiThread
  public MaterialDynamicSearchFragment_ViewBinding(final MaterialDynamicSearchFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'onViewClicked'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    viewIcBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so fast double taps
    // on the button reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_edit_text, "field 'mIcClearEditText' and method 'onViewClicked'");
    target.mIcClearEditText = Utils.castView(view, R.id.clear_edit_text, "field 'mIcClearEditText'", ImageView.class);
    viewClearEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mEditText'", EditText.class);
    target.mViewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'mViewLayout'", FrameLayout.class);
    // go_search binds no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.go_search, "method 'onViewClicked'");
    viewGoSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDynamicSearchFragment target = this.target;
    // A second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcBack = null;
    target.mIcClearEditText = null;
    target.mEditText = null;
    target.mViewLayout = null;

    // Removing the listeners drops their references to the fragment held through target.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewClearEditText.setOnClickListener(null);
    viewClearEditText = null;
    viewGoSearch.setOnClickListener(null);
    viewGoSearch = null;
  }
}
