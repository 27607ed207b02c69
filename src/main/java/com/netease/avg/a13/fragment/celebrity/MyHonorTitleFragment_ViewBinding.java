/*
 * Wires MyHonorTitleFragment's six annotated views with the Butter Knife helpers. The constructor
 * first lets the base binding bind the recycler fields. It then looks up each required view by id,
 * checks its type and assigns it to the fragment field. unbind nulls those fields, then defers to
 * the base unbind.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyHonorTitleFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyHonorTitleFragment target;

  @UiThread
  public MyHonorTitleFragment_ViewBinding(MyHonorTitleFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type. The quoted field
    // name is used in that error message.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
    target.mTotalTitle = Utils.findRequiredViewAsType(source, R.id.total_title, "field 'mTotalTitle'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avtar, "field 'mAvatar'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickName'", TextView.class);
    target.mTotalTitleTip = Utils.findRequiredViewAsType(source, R.id.total_title_tip, "field 'mTotalTitleTip'", TextView.class);
    target.mIcBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mIcBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyHonorTitleFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mTotalTitle = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mTotalTitleTip = null;
    target.mIcBack = null;

    // The base bindings are released after this class's fields.
    super.unbind();
  }
}
