/*
 * Binds AppUpgradeFragment's upgrade label to the layout and sends taps on it and on the back icon
 * to click. Both views are kept in fields so unbind can remove their listeners; unbind clears
 * everything once and throws if it is called again.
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

public class AppUpgradeFragment_ViewBinding implements Unbinder {
  private AppUpgradeFragment target;

  private View upGradeView;

  private View icBackView;

  @UiThread
  public AppUpgradeFragment_ViewBinding(final AppUpgradeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup of up_grade serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.up_grade, "field 'mUpGrade' and method 'click'");
    // castView checks that the found view is a TextView and names the field in its error if it is
    // not.
    target.mUpGrade = Utils.castView(view, R.id.up_grade, "field 'mUpGrade'", TextView.class);
    upGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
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
    AppUpgradeFragment target = this.target;
    // target is nulled before the fields are cleared, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpGrade = null;

    // Removing the listeners means the views no longer reference the fragment through the
    // anonymous listeners.
    upGradeView.setOnClickListener(null);
    upGradeView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
