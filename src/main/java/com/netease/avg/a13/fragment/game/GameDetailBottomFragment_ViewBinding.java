/*
 * Binds the main view and the recycler view of the game detail bottom fragment on top of the base
 * binding, and nulls both in unbind before the base class unbinds.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;

public class GameDetailBottomFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameDetailBottomFragment target;

  @UiThread
  public GameDetailBottomFragment_ViewBinding(GameDetailBottomFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mMainView = Utils.findRequiredView(source, R.id.main, "field 'mMainView'");
    // The recycler view is cast to the custom MyVRecyclerView, and the lookup throws if the view
    // is missing or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
  }

  @Override
  public void unbind() {
    GameDetailBottomFragment target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainView = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
