/*
 * Connects ChampionCardFragment's eight view fields to the views with matching ids inside the
 * given root view, after the base class has bound its own fields. Each lookup is required and
 * typed, so a missing id or a view of another class fails during binding with a message naming the
 * field. unbind reverses this once, nulling the fields before the base unbind.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ChampionCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ChampionCardFragment target;

  /**
   * The UiThread annotation marks this for the main thread; target is kept so unbind clears the
   * same fragment.
   */
  @UiThread
  public ChampionCardFragment_ViewBinding(ChampionCardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mBg2 = Utils.findRequiredViewAsType(source, R.id.bg_2, "field 'mBg2'", ImageView.class);
    target.mBg3 = Utils.findRequiredViewAsType(source, R.id.bg_3, "field 'mBg3'", ImageView.class);
    target.mStarlight = Utils.findRequiredViewAsType(source, R.id.tv_starlight_awards, "field 'mStarlight'", TextView.class);
    target.mChampionVote = Utils.findRequiredViewAsType(source, R.id.champion_vote, "field 'mChampionVote'", TextView.class);
    target.mChampionLight = Utils.findRequiredViewAsType(source, R.id.champion_light, "field 'mChampionLight'", TextView.class);
    target.mMonthVote = Utils.findRequiredViewAsType(source, R.id.month_vote, "field 'mMonthVote'", TextView.class);
    target.mMonthVote2025 = Utils.findRequiredViewAsType(source, R.id.month_vote_2025, "field 'mMonthVote2025'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChampionCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any second unbind call hits the check above and throws.
    this.target = null;

    target.mBg2 = null;
    target.mBg3 = null;
    target.mStarlight = null;
    target.mChampionVote = null;
    target.mChampionLight = null;
    target.mMonthVote = null;
    target.mMonthVote2025 = null;
    target.mEmptyView = null;

    super.unbind();
  }
}
