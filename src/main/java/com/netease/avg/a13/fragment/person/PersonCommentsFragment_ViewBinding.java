/*
 * Butter Knife binding: the constructor runs the base binding and then sets the fragment's
 * mRecyclerView from the view with id base_recycler_view, failing if that view is missing or of
 * the wrong type.
 */
package com.netease.avg.a13.fragment.person;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonCommentsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonCommentsFragment fragment;

  public PersonCommentsFragment_ViewBinding(PersonCommentsFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonCommentsFragment fragment = this.fragment;
    // A second unbind throws because the first one clears the fragment reference before releasing
    // the view and running the base unbind.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecyclerView = null;
    super.unbind();
  }
}
