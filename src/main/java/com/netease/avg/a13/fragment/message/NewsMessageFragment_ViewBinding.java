package com.netease.avg.a13.fragment.message;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NewsMessageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NewsMessageFragment target;

  private View viewIcBack;

  @UiThread
  public NewsMessageFragment_ViewBinding(final NewsMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
