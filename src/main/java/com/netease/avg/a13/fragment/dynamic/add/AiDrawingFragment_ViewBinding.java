/*
 * Connects the views of the AI drawing page layout to an AiDrawingFragment's fields and routes
 * taps on four of them (back, draw again, go community, interrupt) to the fragment's single
 * click(View) method. The constructor looks up every view by id inside the source view. Each
 * lookup fails if its id is absent or has the wrong type, so the layout must contain all of them.
 * unbind reverses this by nulling the fragment's fields and detaching the four listeners, and it
 * may run only once per binding.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AiDrawingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it stays set until unbind, which nulls it so that a second unbind call
   * can be detected.
   */
  private AiDrawingFragment target;

  /**
   * This and the three fields below keep each clickable view so that unbind can remove its
   * listener after the fragment's own fields are cleared.
   */
  private View icBackView;

  private View drawAgainView;

  private View goCommunityView;

  private View interruptView;

  @UiThread
  public AiDrawingFragment_ViewBinding(final AiDrawingFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method in the exception thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    icBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.draw_again, "field 'mDrawAgain' and method 'click'");
    // castView checks that the found view really is a TextView; otherwise it throws with the given
    // description.
    target.mDrawAgain = Utils.castView(view, R.id.draw_again, "field 'mDrawAgain'", TextView.class);
    drawAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_community, "field 'mGoCommunity' and method 'click'");
    target.mGoCommunity = Utils.castView(view, R.id.go_community, "field 'mGoCommunity'", TextView.class);
    goCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.interrupt, "field 'mInterrupt' and method 'click'");
    target.mInterrupt = Utils.castView(view, R.id.interrupt, "field 'mInterrupt'", TextView.class);
    interruptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.drawing_img, "field 'mStatusImg'", ImageView.class);
    target.mLastTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mLastTime'", TextView.class);
    // Bound as plain View because the fragment only needs visibility or layout control here, not a
    // specific widget type.
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mDesIcon = Utils.findRequiredView(source, R.id.ai_des_icon, "field 'mDesIcon'");
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mAiLastView = Utils.findRequiredView(source, R.id.ai_list, "field 'mAiLastView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
    target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'mEmptyTitle'", TextView.class);
    target.mEmptyView1 = Utils.findRequiredView(source, R.id.empty_layout_1, "field 'mEmptyView1'");
    target.mEmptyTitle1 = Utils.findRequiredViewAsType(source, R.id.empty_title_1, "field 'mEmptyTitle1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiDrawingFragment target = this.target;
    // Reading target into a local before the check lets the null test detect a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcBack = null;
    target.mTips = null;
    target.mDrawAgain = null;
    target.mGoCommunity = null;
    target.mInterrupt = null;
    target.mStatusImg = null;
    target.mLastTime = null;
    target.mContentLayout = null;
    target.mDesIcon = null;
    target.mDescription = null;
    target.mAiLastView = null;
    target.mEmptyView = null;
    target.mEmptyTitle = null;
    target.mEmptyView1 = null;
    target.mEmptyTitle1 = null;

    // Listeners are removed from the stored views because the fragment fields pointing to some of
    // them were already nulled above.
    icBackView.setOnClickListener(null);
    icBackView = null;
    drawAgainView.setOnClickListener(null);
    drawAgainView = null;
    goCommunityView.setOnClickListener(null);
    goCommunityView = null;
    interruptView.setOnClickListener(null);
    interruptView = null;
  }
}
