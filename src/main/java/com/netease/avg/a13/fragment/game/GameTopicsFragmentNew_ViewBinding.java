/*
 * Binds the views of GameTopicsFragmentNew after the base class binds its own. The constructor
 * finds each required view by id in source, casts it into the matching target field, and gives the
 * five tab views and the back icon a DebouncingOnClickListener that forwards to target.click. The
 * clickable views are also kept in this object, so unbind can later detach their listeners. Calls
 * must run in order: the constructor once, then unbind once, which clears the target's fields and
 * this object's references before running the base unbind.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameTopicsFragmentNew_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Held until unbind; null afterwards is the sign that unbind already ran.
   */
  private GameTopicsFragmentNew target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; ic_back has no
   * field on the target, so viewIcBack is its only reference.
   */
  private View viewTabRaiders;

  private View viewTabNew;

  private View viewTabHot;

  private View viewTabEssential;

  private View viewTabSameOne;

  private View viewIcBack;

  @UiThread
  public GameTopicsFragmentNew_ViewBinding(final GameTopicsFragmentNew target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredView fails when the id is absent from source, and the description string
    // names the field and method in that error.
    view =
        Utils.findRequiredView(
            source, R.id.tab_raiders, "field 'mTopTabRaiders' and method 'click'");
    target.mTopTabRaiders = Utils.castView(view, R.id.tab_raiders, "field 'mTopTabRaiders'", ImageView.class);
    viewTabRaiders = view;
    // Each listener captures the final target parameter, and DebouncingOnClickListener filters
    // rapid repeat clicks before doClick reaches target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view =
        Utils.findRequiredView(
            source, R.id.tab_new, "field 'mTopTabNew' and method 'click'");
    target.mTopTabNew = Utils.castView(view, R.id.tab_new, "field 'mTopTabNew'", TextView.class);
    viewTabNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view =
        Utils.findRequiredView(
            source, R.id.tab_hot, "field 'mTopTabHot' and method 'click'");
    target.mTopTabHot = Utils.castView(view, R.id.tab_hot, "field 'mTopTabHot'", TextView.class);
    viewTabHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view =
        Utils.findRequiredView(
            source, R.id.tab_essential, "field 'mTopEssential' and method 'click'");
    target.mTopEssential = Utils.castView(view, R.id.tab_essential, "field 'mTopEssential'", TextView.class);
    viewTabEssential = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view =
        Utils.findRequiredView(
            source, R.id.tab_same_one, "field 'mTopSameOne' and method 'click'");
    target.mTopSameOne = Utils.castView(view, R.id.tab_same_one, "field 'mTopSameOne'", TextView.class);
    viewTabSameOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These two views are bound without a click handler, so no reference is kept for unbind.
    target.mTabSelect = Utils.findRequiredViewAsType(source, R.id.tab_select, "field 'mTabSelect'", TextView.class);
    target.mTabSelectRL = Utils.findRequiredViewAsType(source, R.id.tab_select_rl, "field 'mTabSelectRL'", RelativeLayout.class);
    // ic_back is bound only for its click, so it is looked up without a cast into a target field.
    view =
        Utils.findRequiredView(
            source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameTopicsFragmentNew target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTabRaiders = null;
    target.mTopTabNew = null;
    target.mTopTabHot = null;
    target.mTopEssential = null;
    target.mTopSameOne = null;
    target.mTabSelect = null;
    target.mTabSelectRL = null;

    // Removing each listener drops the view's hold on the anonymous listener, and with it the
    // captured target.
    viewTabRaiders.setOnClickListener(null);
    viewTabRaiders = null;
    viewTabNew.setOnClickListener(null);
    viewTabNew = null;
    viewTabHot.setOnClickListener(null);
    viewTabHot = null;
    viewTabEssential.setOnClickListener(null);
    viewTabEssential = null;
    viewTabSameOne.setOnClickListener(null);
    viewTabSameOne = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
