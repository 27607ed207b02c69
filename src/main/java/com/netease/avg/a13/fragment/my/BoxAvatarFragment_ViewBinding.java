/*
 * Connects BoxAvatarFragment's header views for ButterKnife: the recycler view, user icon, name,
 * source, expiry and time text, plus the header background. The top_more view is both stored as
 * mTopMore and given a debounced listener that calls the fragment's click method. unbind clears
 * every field and that listener, then defers to the base binding.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.UserIconView;

public class BoxAvatarFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private BoxAvatarFragment target;

  /**
   * Holds the top_more view separately from the fragment's field so its listener can be removed
   * even after the fields are cleared.
   */
  private View view7f091bcb;

  @UiThread
  public BoxAvatarFragment_ViewBinding(final BoxAvatarFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
    target.mPersonIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'mPersonIcon'", UserIconView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", TextView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.get_avatar, "field 'mSource'", TextView.class);
    target.mAvatarExpire = Utils.findRequiredViewAsType(source, R.id.avatar_expire, "field 'mAvatarExpire'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    // One lookup serves both the field and the click handler, so the layout needs only one view
    // with this id.
    view = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore' and method 'click'");
    target.mTopMore = view;
    view7f091bcb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Looked up after the click handler, and like the others it throws if the layout lacks
    // header_bg.
    target.mHeaderBgView = Utils.findRequiredView(source, R.id.header_bg, "field 'mHeaderBgView'");
  }

  @Override
  public void unbind() {
    BoxAvatarFragment target = this.target;
    // A second unbind throws here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPersonIcon = null;
    target.mName = null;
    target.mSource = null;
    target.mAvatarExpire = null;
    target.mTime = null;
    target.mTopMore = null;
    target.mHeaderBgView = null;

    // The listener is removed here, after the fields are nulled, because this reference was kept
    // apart from mTopMore.
    view7f091bcb.setOnClickListener(null);
    view7f091bcb = null;

    super.unbind();
  }
}
