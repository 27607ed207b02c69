/*
 * Binds AtUserFragment's search box, clear button, list and self-empty view on top of the bindings
 * made by the base recycler fragment. It sends taps on the clear and back views to the fragment's
 * click method. The super constructor runs first, so base bindings exist before these. unbind
 * clears this class's fields and listeners before calling super.unbind, and throws
 * IllegalStateException if it has already run.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AtUserFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AtUserFragment target;

  private View clearEditTextView;

  private View icBackView;

  @UiThread
  public AtUserFragment_ViewBinding(final AtUserFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_edit_text, "field 'mClear' and method 'click'");
    target.mClear = view;
    clearEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelfEmpty = Utils.findRequiredView(source, R.id.self_empty, "field 'mSelfEmpty'");
    // The back view is bound for its click only, so it is kept in icBackView just to detach the
    // listener later and is never assigned to a fragment field.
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
    AtUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;
    target.mClear = null;
    target.mRecyclerView = null;
    target.mSelfEmpty = null;

    clearEditTextView.setOnClickListener(null);
    clearEditTextView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;

    // Called last so the base binding is released only after this subclass has cleared its own
    // references.
    super.unbind();
  }
}
