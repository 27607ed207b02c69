/*
 * Butter Knife view binding for GameMatterFragment: the parent binding is set up first, then the
 * required RecyclerView with id base_recycler_view is looked up and assigned. unbind clears that
 * field before the parent's own unbind.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameMatterFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameMatterFragment target;

  @UiThread
  public GameMatterFragment_ViewBinding(GameMatterFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameMatterFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
