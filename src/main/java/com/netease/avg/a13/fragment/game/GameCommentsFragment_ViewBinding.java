/*
 * Binds the game comments fragment's views through ButterKnife. It looks up the recycler view, the
 * tab labels, a divider, a selector with its arrow, and a check-in tab. Four tabs get debouncing
 * listeners that forward to target.click, and unbind clears every field and listener once before
 * the base class unbinds.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameCommentsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private GameCommentsFragment target;

  /**
   * Kept so unbind can detach each listener after the matching fragment field is nulled.
   */
  private View tabBulletinClickView;
  private View tabNewClickView;
  private View tabHotClickView;
  private View tabHotNewClickView;

  @UiThread
  public GameCommentsFragment_ViewBinding(final GameCommentsFragment target, View source) {
    super(target, source);

    this.target = target;

    // base_recycler_view is bound as a RecyclerView and stored in this fragment's own
    // mRecyclerView field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tab_bulletin, "field 'mTopTabBulletin' and method 'click'");
    target.mTopTabBulletin = Utils.castView(view, R.id.tab_bulletin, "field 'mTopTabBulletin'", TextView.class);
    tabBulletinClickView = view;
    // The three top tabs and tab_hot_new share target.click, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_new, "field 'mTopTabNew' and method 'click'");
    target.mTopTabNew = Utils.castView(view, R.id.tab_new, "field 'mTopTabNew'", TextView.class);
    tabNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_hot, "field 'mTopTabHot' and method 'click'");
    target.mTopTabHot = Utils.castView(view, R.id.tab_hot, "field 'mTopTabHot'", TextView.class);
    tabHotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The divider, selector, arrow and check-in tab are bound without click handling here.
    target.mTopViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mTopViewLine'");
    target.mTabSelect = Utils.findRequiredViewAsType(source, R.id.tab_select, "field 'mTabSelect'", TextView.class);
    target.mTabSelectArrow = Utils.findRequiredViewAsType(source, R.id.tab_select_arrow, "field 'mTabSelectArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_hot_new, "field 'mTabHotNew' and method 'click'");
    target.mTabHotNew = Utils.castView(view, R.id.tab_hot_new, "field 'mTabHotNew'", TextView.class);
    tabHotNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTabCheckIn = Utils.findRequiredViewAsType(source, R.id.tab_checkin, "field 'mTabCheckIn'", TextView.class);
  }

  @Override
  public void unbind() {
    GameCommentsFragment target = this.target;
    // Calling unbind twice throws instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTopTabBulletin = null;
    target.mTopTabNew = null;
    target.mTopTabHot = null;
    target.mTopViewLine = null;
    target.mTabSelect = null;
    target.mTabSelectArrow = null;
    target.mTabHotNew = null;
    target.mTabCheckIn = null;

    // Listeners are cleared so the tab views no longer reference the fragment.
    tabBulletinClickView.setOnClickListener(null);
    tabBulletinClickView = null;
    tabNewClickView.setOnClickListener(null);
    tabNewClickView = null;
    tabHotClickView.setOnClickListener(null);
    tabHotClickView = null;
    tabHotNewClickView.setOnClickListener(null);
    tabHotNewClickView = null;

    super.unbind();
  }
}
