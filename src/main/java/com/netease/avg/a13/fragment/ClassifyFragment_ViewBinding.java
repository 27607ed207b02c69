/*
 * Binds ClassifyFragment to its inflated view tree. Each required view is looked up by id and
 * stored into the fragment's fields. Clickable views get a debounced listener that forwards to the
 * fragment's single click(View) method. Every clickable view is also kept in a field of this
 * binding, so unbind can detach the listeners later. The superclass binds its own views first in
 * the constructor, and unbind clears this class's references before calling super.unbind.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ClassifyFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * This holds the fragment until unbind. Null here marks the bindings as already cleared.
   */
  private ClassifyFragment target;

  /**
   * These fields keep each view that has a listener, including ic_back, ic_search and
   * header_layout, which are not stored on the fragment. Without them unbind could not remove
   * those listeners.
   */
  private View hotLayout1View;

  private View updateLayout1View;

  private View saleLayout1View;

  private View pushLayout1View;

  private View recommandLayout1View;

  private View newLayout1View;

  private View filterAll1View;

  private View filterUnread1View;

  private View filterUncollect1View;

  private View icBackView;

  private View icSearchView;

  private View headerLayoutView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    // Base-class fields are bound from the same source view before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // description names the field in that error message.
    target.mHadLayout = Utils.findRequiredViewAsType(source, R.id.had_choose, "field 'mHadLayout'", TextView.class);
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mViewContent'", FrameLayout.class);
    target.mBottomTagLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'mBottomTagLayout'", LinearLayout.class);
    View view;
    // The lookup and the cast are separate steps because the raw view is needed both for the field
    // and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.hot_layout1, "field 'mHotLayout1' and method 'click'");
    target.mHotLayout1 = Utils.castView(view, R.id.hot_layout1, "field 'mHotLayout1'", LinearLayout.class);
    hotLayout1View = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the first one, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same target.click(v). The fragment has to tell the sources
        // apart by v.getId().
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout1, "field 'mUpdateLayout1' and method 'click'");
    target.mUpdateLayout1 = Utils.castView(view, R.id.update_layout1, "field 'mUpdateLayout1'", LinearLayout.class);
    updateLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_layout1, "field 'mSaleLayout1' and method 'click'");
    target.mSaleLayout1 = Utils.castView(view, R.id.sale_layout1, "field 'mSaleLayout1'", LinearLayout.class);
    saleLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_layout1, "field 'mPushLayout1' and method 'click'");
    target.mPushLayout1 = Utils.castView(view, R.id.push_layout1, "field 'mPushLayout1'", LinearLayout.class);
    pushLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommand_layout1, "field 'mRecommandLayout1' and method 'click'");
    target.mRecommandLayout1 = Utils.castView(view, R.id.recommand_layout1, "field 'mRecommandLayout1'", LinearLayout.class);
    recommandLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_layout1, "field 'mNewLayout1' and method 'click'");
    target.mNewLayout1 = Utils.castView(view, R.id.new_layout1, "field 'mNewLayout1'", LinearLayout.class);
    newLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These views are display-only, so they are looked up and typed without a listener.
    target.mHotText1 = Utils.findRequiredViewAsType(source, R.id.hot_text1, "field 'mHotText1'", TextView.class);
    target.mUpdateText1 = Utils.findRequiredViewAsType(source, R.id.update_text1, "field 'mUpdateText1'", TextView.class);
    target.mSaleText1 = Utils.findRequiredViewAsType(source, R.id.sale_text1, "field 'mSaleText1'", TextView.class);
    target.mPushText1 = Utils.findRequiredViewAsType(source, R.id.push_text1, "field 'mPushText1'", TextView.class);
    target.mRecommandText1 = Utils.findRequiredViewAsType(source, R.id.recommand_text1, "field 'mRecommandText1'", TextView.class);
    target.mNewText1 = Utils.findRequiredViewAsType(source, R.id.new_text1, "field 'mNewText1'", TextView.class);
    target.mFilterClassifi1 = Utils.findRequiredViewAsType(source, R.id.filter_classifi1, "field 'mFilterClassifi1'", LinearLayout.class);
    target.mTvFilterTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_filter_title1, "field 'mTvFilterTitle1'", TextView.class);
    target.mIvFilterTitle1 = Utils.findRequiredViewAsType(source, R.id.iv_filter_title1, "field 'mIvFilterTitle1'", ImageView.class);
    target.mFilterPanel1 = Utils.findRequiredViewAsType(source, R.id.filter_classifi_panel1, "field 'mFilterPanel1'", LinearLayout.class);
    // The three filter views are cast to TextView, while the six tab containers above are
    // LinearLayout. Changing a view's type in the layout makes this cast throw.
    view = Utils.findRequiredView(source, R.id.filter_all1, "field 'mFilterAll1' and method 'click'");
    target.mFilterAll1 = Utils.castView(view, R.id.filter_all1, "field 'mFilterAll1'", TextView.class);
    filterAll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_unread1, "field 'mFilterUnread1' and method 'click'");
    target.mFilterUnread1 = Utils.castView(view, R.id.filter_unread1, "field 'mFilterUnread1'", TextView.class);
    filterUnread1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The field name mFilterUncollet1 is used as it stands and must match the fragment's declared
    // field.
    view = Utils.findRequiredView(source, R.id.filter_uncollect1, "field 'mFilterUncollet1' and method 'click'");
    target.mFilterUncollet1 = Utils.castView(view, R.id.filter_uncollect1, "field 'mFilterUncollet1'", TextView.class);
    filterUncollect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This view, like ic_search and header_layout below, only triggers click and is not assigned
    // to any fragment field.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'click'");
    icSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'click'");
    headerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so the fragment can no longer be reached through
    // this binding.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after its layout is torn
    // down.
    target.mHadLayout = null;
    target.mViewContent = null;
    target.mBottomTagLayout = null;
    target.mHotLayout1 = null;
    target.mUpdateLayout1 = null;
    target.mSaleLayout1 = null;
    target.mPushLayout1 = null;
    target.mRecommandLayout1 = null;
    target.mNewLayout1 = null;
    target.mHotText1 = null;
    target.mUpdateText1 = null;
    target.mSaleText1 = null;
    target.mPushText1 = null;
    target.mRecommandText1 = null;
    target.mNewText1 = null;
    target.mFilterClassifi1 = null;
    target.mTvFilterTitle1 = null;
    target.mIvFilterTitle1 = null;
    target.mFilterPanel1 = null;
    target.mFilterAll1 = null;
    target.mFilterUnread1 = null;
    target.mFilterUncollet1 = null;

    // Each anonymous listener refers to target. Removing the listeners cuts that reference from
    // the views, and nulling the fields releases the views from this binding.
    hotLayout1View.setOnClickListener(null);
    hotLayout1View = null;
    updateLayout1View.setOnClickListener(null);
    updateLayout1View = null;
    saleLayout1View.setOnClickListener(null);
    saleLayout1View = null;
    pushLayout1View.setOnClickListener(null);
    pushLayout1View = null;
    recommandLayout1View.setOnClickListener(null);
    recommandLayout1View = null;
    newLayout1View.setOnClickListener(null);
    newLayout1View = null;
    filterAll1View.setOnClickListener(null);
    filterAll1View = null;
    filterUnread1View.setOnClickListener(null);
    filterUnread1View = null;
    filterUncollect1View.setOnClickListener(null);
    filterUncollect1View = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    icSearchView.setOnClickListener(null);
    icSearchView = null;
    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
