/*
 * Binds NewBadgeListFragment's views by id: the constructor fills the count TextView and routes
 * the back button to the fragment's click method, and unbind clears both before the base binding
 * releases its own views.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NewBadgeListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NewBadgeListFragment target;

  private View mIcBackView;

  @UiThread
  public NewBadgeListFragment_ViewBinding(final NewBadgeListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'mTotalNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    mIcBackView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewBadgeListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalNum = null;

    // The listener is detached before the reference is dropped, so the view no longer holds on to
    // the fragment.
    mIcBackView.setOnClickListener(null);
    mIcBackView = null;

    super.unbind();
  }
}
