/*
 * Fills PersonTopicsFragment's mRecyclerView with the base_recycler_view view once the base
 * binding has run. unbind clears that field and then runs the base unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.netease.avg.a13.fragment.person;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonTopicsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonTopicsFragment target;

  public PersonTopicsFragment_ViewBinding(PersonTopicsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonTopicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
