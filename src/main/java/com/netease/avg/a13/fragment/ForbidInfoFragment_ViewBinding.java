/*
 * Connects ForbidInfoFragment's text views, row container, background, marker view and scroll view
 * to its fields, and sends back-icon clicks to the fragment's click method through a debouncing
 * listener. Without these fields, the fragment's delayed tasks have nothing to work on. unbind
 * nulls each field and removes the listener. A second call throws because target has already been
 * cleared.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ForbidInfoFragment_ViewBinding implements Unbinder {
  private ForbidInfoFragment target;

  /**
   * Only the back icon is kept, so its listener can be removed in unbind.
   */
  private View viewIcBack;

  @UiThread
  public ForbidInfoFragment_ViewBinding(ForbidInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is absent or the view has another
    // type.
    target.info_1 = Utils.findRequiredViewAsType(source, R.id.info_1, "field 'info_1'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.mViewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'mViewBg'", LinearLayout.class);
    // mShuJiao is bound as a plain View, which is all the fragment needs to change its layout
    // params.
    target.mShuJiao = Utils.findRequiredView(source, R.id.shu_jiao, "field 'mShuJiao'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // The back icon has a click binding only and no fragment field.
    View view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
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
    ForbidInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info_1 = null;
    target.userName = null;
    target.userId = null;
    target.infoLayout = null;
    target.mViewBg = null;
    target.mShuJiao = null;
    target.mScrollView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
