/*
 * Connects CommonCollectionListFragment to its layout. It stores the create button, its container
 * and the count label in the fragment, and routes taps on three views to the fragment's single
 * click method. That method gets the tapped view, so it must branch on the view id. unbind clears
 * the fields and all three listeners, and throws if called again.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CommonCollectionListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonCollectionListFragment target;

  private View viewCreateCollection;

  private View viewIcBack;

  private View viewCreateCollectionClick;

  @UiThread
  public CommonCollectionListFragment_ViewBinding(final CommonCollectionListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // This one view is both a stored field and a click target, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.create_collection, "field 'mCreateCollection' and method 'click'");
    target.mCreateCollection = Utils.castView(view, R.id.create_collection, "field 'mCreateCollection'", TextView.class);
    viewCreateCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mCreateCollectionLayout = Utils.findRequiredView(source, R.id.create_collection_layout, "field 'mCreateCollectionLayout'");
    target.mCreateNum = Utils.findRequiredViewAsType(source, R.id.collection_num, "field 'mCreateNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_collection_click, "method 'click'");
    viewCreateCollectionClick = view;
    // A separate tappable area that calls the same handler as the create button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommonCollectionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateCollection = null;
    target.mCreateCollectionLayout = null;
    target.mCreateNum = null;

    // Each listener is detached before its reference is dropped, so the views keep no link to the
    // fragment.
    viewCreateCollection.setOnClickListener(null);
    viewCreateCollection = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewCreateCollectionClick.setOnClickListener(null);
    viewCreateCollectionClick = null;

    super.unbind();
  }
}
