/*
 * Wires the fragment's views and click handlers to layout ids when the view is bound. The publish
 * and ic_back views both route to the fragment's click method through debouncing listeners. unbind
 * clears the injected fields and listeners and can run only once.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ChoiceCoverFragment_ViewBinding implements Unbinder {
  private ChoiceCoverFragment target;

  private View viewPublish;

  private View viewBack;

  @UiThread
  public ChoiceCoverFragment_ViewBinding(final ChoiceCoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    viewPublish = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one publish tap starts a single save
    // and pop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mChooseView = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'mChooseView'", ImageView.class);
    target.mImageList = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'mImageList'", LinearLayout.class);
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", ChoiceCoverView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewBack = view;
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
    ChoiceCoverFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublish = null;
    target.status_bar_fix = null;
    target.mChooseView = null;
    target.mImageList = null;
    target.mSlideView = null;

    // Removing the listeners keeps the views from calling click on a fragment whose fields are now
    // null.
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
