/*
 * Butter Knife binding for GameTeamChatFragment. After the base binding runs, the constructor
 * looks up each view by id and assigns it to the fragment's public fields. unbind clears them,
 * then the base binding.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameTeamChatFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Cleared in unbind, so a second unbind finds null and throws.
   */
  private GameTeamChatFragment target;

  @UiThread
  public GameTeamChatFragment_ViewBinding(GameTeamChatFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view has another type, so the layout
    // must contain all seven views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mHotIcon = Utils.findRequiredViewAsType(source, R.id.hot_icon, "field 'mHotIcon'", TextView.class);
    target.mNewIcon = Utils.findRequiredViewAsType(source, R.id.new_icon, "field 'mNewIcon'", TextView.class);
    target.mCreateTeam = Utils.findRequiredViewAsType(source, R.id.create_team, "field 'mCreateTeam'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mChatCreateBtn = Utils.findRequiredViewAsType(source, R.id.chat_creat_btn, "field 'mChatCreateBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GameTeamChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes the fragment's null checks on its views skip network results that
    // arrive late.
    target.mRecyclerView = null;
    target.mTopLayout = null;
    target.mHotIcon = null;
    target.mNewIcon = null;
    target.mCreateTeam = null;
    target.mEmptyLayout = null;
    target.mChatCreateBtn = null;

    super.unbind();
  }
}
