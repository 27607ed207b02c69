// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.mine;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a MyBagFragment to its layout on top of the base recycler-fragment binding. The superclass
 * constructor runs first, then this one looks up the header, recycler view and refresh layout into
 * the fragment's fields and sends back-icon clicks to click. unbind clears those fields and the
 * back listener before calling super.unbind, so each level releases what it bound.
 */
public class MyBagFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyBagFragment target;

  private View view7f100709;

  @UiThread
  public MyBagFragment_ViewBinding(final MyBagFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These assignments come after super's constructor, so the values set here are the ones the
    // fragment keeps; a missing id throws.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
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
    MyBagFragment target = this.target;
    // A second unbind throws here. This class's target is cleared before super.unbind, which holds
    // its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    view7f100709.setOnClickListener(null);
    view7f100709 = null;

    super.unbind();
  }
}
