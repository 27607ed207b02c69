/*
 * Binds AboutUsFragment's annotated fields to views in the inflated layout and sends taps on three
 * views to its click method. The constructor looks up each required view, keeps the three
 * clickable views in fields so their listeners can be removed later, and sets a debouncing
 * listener on each. unbind clears every field and listener exactly once, and a second call throws.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  private AboutUsFragment target;

  private View homeLayoutView;

  private View icBackView;

  private View versionLayoutView;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field or method in that error.
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersion'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingImg = Utils.findRequiredView(source, R.id.loading_image, "field 'mLoadingImg'");
    target.mHomeAdrs = Utils.findRequiredViewAsType(source, R.id.home_adrs, "field 'mHomeAdrs'", TextView.class);
    // home_layout is both a field and a click source, so one lookup feeds the field, the stored
    // view and the listener.
    view = Utils.findRequiredView(source, R.id.home_layout, "field 'mHomeLayout' and method 'click'");
    target.mHomeLayout = view;
    homeLayoutView = view;
    // DebouncingOnClickListener filters rapid repeat taps before it calls doClick, which forwards
    // the view to click so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mHomeLayoutLine = Utils.findRequiredView(source, R.id.home_layout_line, "field 'mHomeLayoutLine'");
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_layout, "method 'click'");
    versionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and nulled before anything else, so any later call finds null and
    // throws.
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersion = null;
    target.mLoadingView = null;
    target.mLoadingImg = null;
    target.mHomeAdrs = null;
    target.mHomeLayout = null;
    target.mHomeLayoutLine = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the fragment.
    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    versionLayoutView.setOnClickListener(null);
    versionLayoutView = null;
  }
}
