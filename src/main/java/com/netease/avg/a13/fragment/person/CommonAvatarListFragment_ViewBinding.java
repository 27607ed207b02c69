/*
 * Routes taps on the fragment's back icon to its click method, on top of the base
 * recycler-fragment bindings. The view is kept so unbind can remove that listener before releasing
 * the base bindings; unbind works only once per binding.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CommonAvatarListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonAvatarListFragment target;

  private View icBackClickView;

  @UiThread
  public CommonAvatarListFragment_ViewBinding(final CommonAvatarListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackClickView = view;
    // The debouncing listener drops rapid repeated taps, so the fragment is not popped twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind fails here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    icBackClickView.setOnClickListener(null);
    icBackClickView = null;

    super.unbind();
  }
}
