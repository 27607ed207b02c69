/*
 * Binds the AllBadgeListFragment views found in a source view into the fragment's fields, and
 * sends clicks on the official tab, the game tab and the back view to the fragment's click method.
 * Each click goes through a DebouncingOnClickListener, which drops a second tap that comes too
 * soon after the first. The constructor fills the fields the fragment reads in onViewCreated and
 * bindPos, and unbind, allowed once, nulls them and detaches the three listeners.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.NoScrollViewPager;

public class AllBadgeListFragment_ViewBinding implements Unbinder {
  private AllBadgeListFragment target;

  /**
   * The three clicked views are kept so unbind can clear their listeners; the game tab and back
   * view have no field in the fragment, so this is their only reference.
   */
  private View officialLayoutView;

  private View icBackView;

  private View gameLayoutView;

  @UiThread
  public AllBadgeListFragment_ViewBinding(final AllBadgeListFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the source, and the typed ones also
    // throw if the view has another type.
    target.mHeaderViewBg = Utils.findRequiredViewAsType(source, R.id.header_view_bg, "field 'mHeaderViewBg'", ImageView.class);
    target.mTabView = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabView'");
    // The official tab is both a field and a click target, so one lookup serves both, and a plain
    // View needs no cast.
    view = Utils.findRequiredView(source, R.id.official_layout, "field 'mOfficialLayout' and method 'click'");
    target.mOfficialLayout = view;
    officialLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mOfficial = Utils.findRequiredViewAsType(source, R.id.official, "field 'mOfficial'", TextView.class);
    target.mOfficialLine = Utils.findRequiredView(source, R.id.official_line, "field 'mOfficialLine'");
    target.mOfficialNum = Utils.findRequiredViewAsType(source, R.id.official_num, "field 'mOfficialNum'", TextView.class);
    target.mGame = Utils.findRequiredViewAsType(source, R.id.game, "field 'mGame'", TextView.class);
    target.mGameLine = Utils.findRequiredView(source, R.id.game_line, "field 'mGameLine'");
    target.mGameNum = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'mGameNum'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The game tab is bound only for its click; the fragment uses mGame, mGameLine and mGameNum
    // for its styling.
    view = Utils.findRequiredView(source, R.id.game_layout, "method 'click'");
    gameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBadgeListFragment target = this.target;
    // The target is nulled first, so a second call fails here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes bindPos return early afterwards, since it checks mOfficial.
    target.mHeaderViewBg = null;
    target.mTabView = null;
    target.mOfficialLayout = null;
    target.mOfficial = null;
    target.mOfficialLine = null;
    target.mOfficialNum = null;
    target.mGame = null;
    target.mGameLine = null;
    target.mGameNum = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous objects that hold the fragment, so the views no
    // longer reach it.
    officialLayoutView.setOnClickListener(null);
    officialLayoutView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    gameLayoutView.setOnClickListener(null);
    gameLayoutView = null;
  }
}
