/*
 * Binds NovelHomeFragment's views by id and routes clicks on the create, income and back views to
 * its click method. The constructor looks up each required view and fails at once if one is
 * missing or has the wrong type. The clickable views are kept in fields so unbind can detach their
 * listeners, after clearing the fragment's view fields; a second unbind throws.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;

public class NovelHomeFragment_ViewBinding implements Unbinder {
  private NovelHomeFragment target;

  private View createNovelView;

  private View novelIncomeView;

  private View icBackView;

  @UiThread
  public NovelHomeFragment_ViewBinding(final NovelHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    // The create and income views are both bound to a field and given a click listener, so they
    // are looked up once and cast in a separate step.
    view = Utils.findRequiredView(source, R.id.create_novel, "field 'mCreateButton' and method 'click'");
    target.mCreateButton = Utils.castView(view, R.id.create_novel, "field 'mCreateButton'", RelativeLayout.class);
    createNovelView = view;
    // DebouncingOnClickListener drops a click that comes right after an earlier one, so a quick
    // double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.novel_income, "field 'mInComeLl' and method 'click'");
    target.mInComeLl = Utils.castView(view, R.id.novel_income, "field 'mInComeLl'", LinearLayout.class);
    novelIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The back view has no field on the fragment; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelHomeFragment target = this.target;
    // Unbinding twice is treated as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mTitle = null;
    target.mCreateButton = null;
    target.mInComeLl = null;

    // Listeners are removed because each one holds a reference to the fragment, which would
    // otherwise stay reachable from the views.
    createNovelView.setOnClickListener(null);
    createNovelView = null;
    novelIncomeView.setOnClickListener(null);
    novelIncomeView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
