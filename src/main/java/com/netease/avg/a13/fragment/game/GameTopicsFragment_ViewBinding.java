package com.netease.avg.a13.fragment.game;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

/**
 * ButterKnife binding for GameTopicsFragment: runs the base fragment binding, then looks up the
 * recycler view by id and fails at bind time if the layout lacks it.
 */
public class GameTopicsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameTopicsFragment target;

  public GameTopicsFragment_ViewBinding(GameTopicsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameTopicsFragment target = this.target;
    // A second unbind throws; the field is cleared before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
