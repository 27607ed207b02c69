/*
 * Extends the base recycler-fragment binding. The constructor lets the base bind first, then binds
 * the card list field and routes back-icon clicks to click(View). unbind clears these two and then
 * calls the base unbind last. A second unbind throws before it touches anything.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonCardFragment target;

  private View backView;

  @UiThread
  public PersonCardFragment_ViewBinding(final PersonCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;

    // Runs after this class's own cleanup, the reverse of the constructor, where the base binds
    // first.
    super.unbind();
  }
}
