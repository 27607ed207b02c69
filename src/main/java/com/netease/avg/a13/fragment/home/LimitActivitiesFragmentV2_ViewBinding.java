// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.home;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the header views and back button of LimitActivitiesFragmentV2 on top of the
 * BaseRecyclerViewFragment binding, and undoes this in unbind.
 */
public class LimitActivitiesFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private LimitActivitiesFragmentV2 target;

  /**
   * Holds the back button only so unbind can remove its listener.
   */
  private View view7f100709;

  @UiThread
  public LimitActivitiesFragmentV2_ViewBinding(final LimitActivitiesFragmentV2 target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every findRequired call throws if the layout lacks the id, so dropping one of these views
    // fails at bind time.
    target.mTopBgImg = Utils.findRequiredViewAsType(source, R.id.top_bg_img, "field 'mTopBgImg'", ImageView.class);
    target.mTopForeBg = Utils.findRequiredViewAsType(source, R.id.top_bg_img_foregroud, "field 'mTopForeBg'", ImageView.class);
    target.mHeaderLayoutBg = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderLayoutBg'");
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f100709 = view;
    // Back taps reach target.click with the button itself, so click can tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LimitActivitiesFragmentV2 target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBgImg = null;
    target.mTopForeBg = null;
    target.mHeaderLayoutBg = null;
    target.mStaBars = null;

    view7f100709.setOnClickListener(null);
    view7f100709 = null;

    // The base binding is unbound last, after this class's own fields and listener.
    super.unbind();
  }
}
