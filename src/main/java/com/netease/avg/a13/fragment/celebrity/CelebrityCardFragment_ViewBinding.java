/*
 * Binds CelebrityCardFragment's two background images by id on top of the parent binding, and on
 * unbind clears them before letting the parent clear its own fields.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CelebrityCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CelebrityCardFragment target;

  @UiThread
  public CelebrityCardFragment_ViewBinding(CelebrityCardFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups fail at bind time if the layout lacks the id or the view is not an ImageView.
    target.mBg2 = Utils.findRequiredViewAsType(source, R.id.bg_2, "field 'mBg2'", ImageView.class);
    target.mBg3 = Utils.findRequiredViewAsType(source, R.id.bg_3, "field 'mBg3'", ImageView.class);
  }

  @Override
  public void unbind() {
    CelebrityCardFragment target = this.target;
    // A repeat unbind throws here, before the parent binding is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg2 = null;
    target.mBg3 = null;

    super.unbind();
  }
}
