// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.person;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds only CommonBadgeListFragment's back button to its click method. The base recycler view
 * binding runs before this binding is set up and after it is torn down.
 */
public class CommonBadgeListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonBadgeListFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view7f100709;

  @UiThread
  public CommonBadgeListFragment_ViewBinding(final CommonBadgeListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if ic_back is missing from the layout; the text names the click method in the error.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f100709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Without this, the view would keep a reference to the fragment after unbinding.
    view7f100709.setOnClickListener(null);
    view7f100709 = null;

    super.unbind();
  }
}
