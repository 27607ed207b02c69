/*
 * Binds five views of TongrenFansRankItemFragment into its fields after the base class has bound
 * the shared recycler view fields through super.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class TongrenFansRankItemFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Kept apart from the base binding's target so this class can clear its own fields in unbind.
   */
  private TongrenFansRankItemFragment target;

  @UiThread
  public TongrenFansRankItemFragment_ViewBinding(TongrenFansRankItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mWhiteBg = Utils.findRequiredView(source, R.id.white_bg, "field 'mWhiteBg'");
    target.mWhiteBgOpen = Utils.findRequiredView(source, R.id.white_bg_open, "field 'mWhiteBgOpen'");
    target.mTabView = Utils.findRequiredView(source, R.id.tab_layout_view, "field 'mTabView'");
    target.mEmptyHeaderView = Utils.findRequiredViewAsType(source, R.id.empty_header_view, "field 'mEmptyHeaderView'", ImageView.class);
    target.mRewardAuthor = Utils.findRequiredViewAsType(source, R.id.reward_author, "field 'mRewardAuthor'", TextView.class);
  }

  @Override
  public void unbind() {
    TongrenFansRankItemFragment target = this.target;
    // A second call throws because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhiteBg = null;
    target.mWhiteBgOpen = null;
    target.mTabView = null;
    target.mEmptyHeaderView = null;
    target.mRewardAuthor = null;

    // The subclass fields are cleared first and the base unbind runs last.
    super.unbind();
  }
}
