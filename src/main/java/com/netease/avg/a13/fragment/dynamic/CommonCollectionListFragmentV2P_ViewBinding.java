/*
 * Connects CommonCollectionListFragmentV2P to its layout. It stores the titles row, the horizontal
 * scroller and the edit icon in the fragment's fields, and sends back-button clicks to click.
 * unbind empties those fields and detaches the listener, and fails if the bindings were already
 * cleared.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CommonCollectionListFragmentV2P_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonCollectionListFragmentV2P target;

  private View viewIcBack;

  @UiThread
  public CommonCollectionListFragmentV2P_ViewBinding(
      final CommonCollectionListFragmentV2P target, View source) {
    super(target, source);

    this.target = target;

    target.mTitlesLayout = Utils.findRequiredViewAsType(source, R.id.content_titles_layout, "field 'mTitlesLayout'", LinearLayout.class);
    target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_horizontal_layout, "field 'mContentScrollView'", HorizontalScrollView.class);
    target.mEditIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'mEditIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // Rapid repeated taps are debounced before reaching the fragment's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommonCollectionListFragmentV2P target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlesLayout = null;
    target.mContentScrollView = null;
    target.mEditIcon = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
