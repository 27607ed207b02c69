/*
 * Uses ButterKnife to connect a CommonDynamicListFragmentV2P to its layout. It sets the skeleton,
 * title strip, horizontal scroller, edit icon, draft list and draft empty view, and routes taps on
 * ic_back to the fragment's click method. unbind clears every field it set and the click listener,
 * so the fragment holds no views afterwards.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CommonDynamicListFragmentV2P_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonDynamicListFragmentV2P target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view7f090972;

  @UiThread
  public CommonDynamicListFragmentV2P_ViewBinding(final CommonDynamicListFragmentV2P target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its view is absent from the layout or has an unexpected type, so the
    // layout must contain all six ids.
    target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
    target.mTitlesLayout = Utils.findRequiredViewAsType(source, R.id.content_titles_layout, "field 'mTitlesLayout'", LinearLayout.class);
    target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_horizontal_layout, "field 'mContentScrollView'", HorizontalScrollView.class);
    target.mEditIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'mEditIcon'", ImageView.class);
    target.mDraftRecyclerView = Utils.findRequiredViewAsType(source, R.id.draft_recycler_view, "field 'mDraftRecyclerView'", RecyclerView.class);
    target.mDraftEmptyView = Utils.findRequiredViewAsType(source, R.id.draft_empty, "field 'mDraftEmptyView'", RelativeLayout.class);
    view7f090972 = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    // A DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled.
    view7f090972.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDynamicListFragmentV2P target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkeletonLayout = null;
    target.mTitlesLayout = null;
    target.mContentScrollView = null;
    target.mEditIcon = null;
    target.mDraftRecyclerView = null;
    target.mDraftEmptyView = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    view7f090972.setOnClickListener(null);
    view7f090972 = null;

    super.unbind();
  }
}
