/*
 * Binds the "new" and "hot" tabs and a back icon of a confession-list screen to a
 * RoleConfessionListFragment, on top of the base recycler-view binding. All three views send
 * debounced clicks to the fragment's click(View). unbind clears this class's fields and listeners
 * first, then hands over to the base unbind.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RoleConfessionListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private RoleConfessionListFragment target;

  private View tabNewView;

  private View tabHotView;

  private View backIconView;

  @UiThread
  public RoleConfessionListFragment_ViewBinding(final RoleConfessionListFragment target,
      View source) {
    // The base binding runs first, so its fields are already set before the tab lookups; a failed
    // lookup here leaves them bound.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_new, "field 'mTabNew' and method 'click'");
    target.mTabNew = Utils.castView(view, R.id.tab_new, "field 'mTabNew'", TextView.class);
    tabNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_hot, "field 'mTabHot' and method 'click'");
    target.mTabHot = Utils.castView(view, R.id.tab_hot, "field 'mTabHot'", TextView.class);
    tabHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ic_back is bound only for its click, so it has a binding field for listener removal but no
    // fragment field.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoleConfessionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabNew = null;
    target.mTabHot = null;

    tabNewView.setOnClickListener(null);
    tabNewView = null;
    tabHotView.setOnClickListener(null);
    tabHotView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;

    // Called last, after the local already-cleared check has passed and this class's views are
    // released.
    super.unbind();
  }
}
