/*
 * Binds a fans-ranking screen's recycler view, its week, month and all tabs, a rule icon and a
 * refresh layout to a RoleFansRankFragment, on top of the base recycler-view binding. The three
 * tabs and the rule icon each send debounced clicks to the fragment's click(View). unbind undoes
 * every assignment and listener, then calls the base unbind.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RoleFansRankFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind, so a second unbind sees null and
   * throws.
   */
  private RoleFansRankFragment target;

  private View weekTopView;

  private View monthTopView;

  private View allTopView;

  private View rankRuleView;

  @UiThread
  public RoleFansRankFragment_ViewBinding(final RoleFansRankFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Assigned after super(target, source) has run, so whatever the base constructor put in
    // mRecyclerView is replaced by the view at base_recycler_view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.week_top, "field 'mWeekTop' and method 'click'");
    // Each tab goes through findRequiredView and then castView. The raw view is kept in the
    // binding for listener removal, and the typed view goes to the fragment.
    target.mWeekTop = Utils.castView(view, R.id.week_top, "field 'mWeekTop'", TextView.class);
    weekTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_top, "field 'mMonthTop' and method 'click'");
    target.mMonthTop = Utils.castView(view, R.id.month_top, "field 'mMonthTop'", TextView.class);
    monthTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_top, "field 'mAllTop' and method 'click'");
    target.mAllTop = Utils.castView(view, R.id.all_top, "field 'mAllTop'", TextView.class);
    allTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The rule icon must be an ImageView, while the three tabs must be TextViews; castView throws
    // if the layout disagrees.
    view = Utils.findRequiredView(source, R.id.rank_rule, "field 'mRankRule' and method 'click'");
    target.mRankRule = Utils.castView(view, R.id.rank_rule, "field 'mRankRule'", ImageView.class);
    rankRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Looked up last and with no click handler, so it is held only on the fragment and has no
    // binding field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
  }

  @Override
  public void unbind() {
    RoleFansRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mWeekTop = null;
    target.mMonthTop = null;
    target.mAllTop = null;
    target.mRankRule = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are cleared through the binding's own view references, because the fragment fields
    // above are already null by this point.
    weekTopView.setOnClickListener(null);
    weekTopView = null;
    monthTopView.setOnClickListener(null);
    monthTopView = null;
    allTopView.setOnClickListener(null);
    allTopView = null;
    rankRuleView.setOnClickListener(null);
    rankRuleView = null;

    // Runs after this class's fields and listeners are released, so the base binding clears its
    // part last.
    super.unbind();
  }
}
