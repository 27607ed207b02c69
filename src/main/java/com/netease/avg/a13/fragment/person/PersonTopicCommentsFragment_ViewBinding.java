/*
 * Butter Knife binding that looks up the fragment's recycler view by id when bound and clears it
 * on unbind, before handing on to the base fragment's binding.
 */
package com.netease.avg.a13.fragment.person;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonTopicCommentsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonTopicCommentsFragment fragment;

  public PersonTopicCommentsFragment_ViewBinding(PersonTopicCommentsFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonTopicCommentsFragment fragment = this.fragment;
    // A second unbind throws, because the first sets the fragment reference to null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;

    super.unbind();
  }
}
