// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.card;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PageDetailFragment2's header and status-bar views as plain Views and wires ic_back clicks
 * to its click method.
 */
public class PageDetailFragment2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PageDetailFragment2 target;

  private View view7f100709;

  @UiThread
  public PageDetailFragment2_ViewBinding(final PageDetailFragment2 target, View source) {
    // Base fields are bound before this class's own, and unbound after them.
    super(target, source);

    this.target = target;

    View view;
    // No type is checked for these two views; only their presence is.
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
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
    PageDetailFragment2 target = this.target;
    // Throws on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mStaBars = null;

    // The ic_back listener is removed so the view drops its reference to the fragment.
    view7f100709.setOnClickListener(null);
    view7f100709 = null;

    super.unbind();
  }
}
