/*
 * Binds the game-picker screen's search field, clear button, list and empty view into the
 * fragment, after the base class has bound its own views. Taps on the clear button and the back
 * button are forwarded to the fragment's click method. unbind clears these fields and listeners,
 * then calls the base unbind last.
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

public class AddProductUrlFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private AddProductUrlFragment target;

  private View clearEditView;

  private View icBackView;

  @UiThread
  public AddProductUrlFragment_ViewBinding(AddProductUrlFragment target, View source) {
    // The base binding runs first, so its views are bound before this subclass's own fields and
    // listeners.
    super(target, source);

    this.target = target;

    View view;
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_edit_text, "field 'mClear' and method 'click'");
    target.mClear = view;
    clearEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelfEmpty = Utils.findRequiredView(source, R.id.self_empty, "field 'mSelfEmpty'");
    // The back button gets only a click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddProductUrlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;
    target.mClear = null;
    target.mRecyclerView = null;
    target.mSelfEmpty = null;

    clearEditView.setOnClickListener(null);
    clearEditView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;

    // The base bindings are cleared after this class's own cleanup, reversing the order used in
    // the constructor.
    super.unbind();
  }
}
