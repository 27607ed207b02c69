/*
 * Binds the AllAvatarFragment views found in a source view into the fragment's fields, and sends
 * clicks on the two tab views and the back view to the fragment's click method. Each click goes
 * through a DebouncingOnClickListener, so a second tap in quick succession is dropped. The
 * constructor must run before the fragment reads its view fields, and unbind may run only once: it
 * nulls the fields and detaches the three listeners.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AllAvatarFragment_ViewBinding implements Unbinder {
  private AllAvatarFragment target;

  /**
   * The clicked views are kept here, the back view included although it has no field in the
   * fragment, so unbind can remove their listeners.
   */
  private View officialAreaView;

  private View gameAreaView;

  private View icBackView;

  @UiThread
  public AllAvatarFragment_ViewBinding(final AllAvatarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view is of the
    // wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then cast, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.official_area, "field 'mOfficialArea' and method 'click'");
    target.mOfficialArea = Utils.castView(view, R.id.official_area, "field 'mOfficialArea'", TextView.class);
    officialAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_area, "field 'mGameArea' and method 'click'");
    target.mGameArea = Utils.castView(view, R.id.game_area, "field 'mGameArea'", TextView.class);
    gameAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'mBgImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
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
    // The target is nulled before the fields are cleared, so a second call throws instead of
    // touching the views again.
    AllAvatarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mOfficialArea = null;
    target.mGameArea = null;
    target.mBgImage = null;

    // Removing the listeners drops the anonymous objects that hold the fragment, so the views no
    // longer reach it.
    officialAreaView.setOnClickListener(null);
    officialAreaView = null;
    gameAreaView.setOnClickListener(null);
    gameAreaView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
