/*
 * Connects an AddCommentUrlFragment to its layout. It stores the two EditTexts and the publish
 * TextView in the fragment, and attaches debounced click listeners on publish and ic_back that
 * both call the fragment's click(View). unbind() nulls the fragment's fields and removes both
 * listeners, and it throws if called a second time.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AddCommentUrlFragment_ViewBinding implements Unbinder {
  private AddCommentUrlFragment target;

  private View publishView;

  private View icBackView;

  @UiThread
  public AddCommentUrlFragment_ViewBinding(final AddCommentUrlFragment target, View source) {
    this.target = target;

    View view;
    target.mUrlEdit = Utils.findRequiredViewAsType(source, R.id.url_edit, "field 'mUrlEdit'", EditText.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    // The same publish view is both typed into the fragment field and kept here untyped so
    // unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // ic_back has no fragment field; icBackView is its only reference for unbinding.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentUrlFragment target = this.target;
    // The local copy plus nulling the field first makes any repeated unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrlEdit = null;
    target.mTitleEdit = null;
    target.mPublish = null;

    publishView.setOnClickListener(null);
    publishView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
