// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up views in a ClassifFragment's inflated layout, stores them in the fragment's fields, and
 * routes clicks on six of them to the fragment's click method; unbind undoes all of it once.
 */
public class ClassifFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings are already
   * gone and a second unbind fails.
   */
  private ClassifFragment target;

  /**
   * The six view fields hold exactly the views that got a click listener, so unbind can remove
   * those listeners later; each name follows the hex value of its resource id.
   */
  private View view7f1006f9;

  private View view7f1010b4;

  private View view7f100d14;

  private View view7f1006d6;

  private View view7f100709;

  private View view7f10072a;

  @UiThread
  public ClassifFragment_ViewBinding(final ClassifFragment target, View source) {
    // The base binding wires the shared recycler-view fields first, before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes this description text when the id is
    // absent from the layout, so a renamed id shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.hot_layout1, "field 'mHotLayout1' and method 'click'");
    target.mHotLayout1 = Utils.castView(view, R.id.hot_layout1, "field 'mHotLayout1'", LinearLayout.class);
    view7f1006f9 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished being handled, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout1, "field 'mUpdateLayout1' and method 'click'");
    target.mUpdateLayout1 = Utils.castView(view, R.id.update_layout1, "field 'mUpdateLayout1'", LinearLayout.class);
    view7f1010b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_layout1, "field 'mSaleLayout1' and method 'click'");
    target.mSaleLayout1 = Utils.castView(view, R.id.sale_layout1, "field 'mSaleLayout1'", LinearLayout.class);
    view7f100d14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views are bound without listeners; findRequiredViewAsType also fails if the view found
    // is not of the given class.
    target.mHotText1 = Utils.findRequiredViewAsType(source, R.id.hot_text1, "field 'mHotText1'", TextView.class);
    target.mUpdateText1 = Utils.findRequiredViewAsType(source, R.id.update_text1, "field 'mUpdateText1'", TextView.class);
    target.mSaleText1 = Utils.findRequiredViewAsType(source, R.id.sale_text1, "field 'mSaleText1'", TextView.class);
    target.mHotView1 = Utils.findRequiredViewAsType(source, R.id.hot_tag1, "field 'mHotView1'", ImageView.class);
    target.mUpdateView1 = Utils.findRequiredViewAsType(source, R.id.update_tag1, "field 'mUpdateView1'", ImageView.class);
    target.mSaleView1 = Utils.findRequiredViewAsType(source, R.id.sale_tag1, "field 'mSaleView1'", ImageView.class);
    target.mBottomTagLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'mBottomTagLayout'", LinearLayout.class);
    target.mHadChooseLayout = Utils.findRequiredViewAsType(source, R.id.had_choose_layout, "field 'mHadChooseLayout'", LinearLayout.class);
    target.mHadLayout = Utils.findRequiredViewAsType(source, R.id.had_choose, "field 'mHadLayout'", LinearLayout.class);
    // header_layout, ic_back and ic_search are wired for clicks only and get no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'click'");
    view7f1006d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    view7f100709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'click'");
    view7f10072a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifFragment target = this.target;
    // Calling unbind twice throws here instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment release its old views when the view hierarchy is torn
    // down.
    target.mHotLayout1 = null;
    target.mUpdateLayout1 = null;
    target.mSaleLayout1 = null;
    target.mHotText1 = null;
    target.mUpdateText1 = null;
    target.mSaleText1 = null;
    target.mHotView1 = null;
    target.mUpdateView1 = null;
    target.mSaleView1 = null;
    target.mBottomTagLayout = null;
    target.mHadChooseLayout = null;
    target.mHadLayout = null;

    // Removing the listeners breaks the links from the views back to the fragment that the
    // anonymous listeners held.
    view7f1006f9.setOnClickListener(null);
    view7f1006f9 = null;
    view7f1010b4.setOnClickListener(null);
    view7f1010b4 = null;
    view7f100d14.setOnClickListener(null);
    view7f100d14 = null;
    view7f1006d6.setOnClickListener(null);
    view7f1006d6 = null;
    view7f100709.setOnClickListener(null);
    view7f100709 = null;
    view7f10072a.setOnClickListener(null);
    view7f10072a = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
