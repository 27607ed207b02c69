/*
 * Binds PersonAvatarPendantFragment's views by id. The constructor assigns fourteen target fields
 * and routes five clickable views (select, two type tabs, back and top-more) to the fragment's
 * single click method. Each clickable view is also kept in a private field so unbind can detach
 * its listener. unbind then nulls every field in the same set and calls the base unbind last.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.UserIconView;

public class PersonAvatarPendantFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PersonAvatarPendantFragment target;

  private View mSelectView;

  private View mType1View;

  private View mType2View;

  private View mIcBackView;

  private View mIcTopMoreView;

  @UiThread
  public PersonAvatarPendantFragment_ViewBinding(final PersonAvatarPendantFragment target,
      View source) {
    // The base binding runs first, before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout, so a layout change that
    // drops a view fails here rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
    target.mPersonIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'mPersonIcon'", UserIconView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", TextView.class);
    // The same view is both stored as a field and given a click listener, so the lookup is done
    // once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.select_avatar_pendant, "field 'mSelect' and method 'click'");
    target.mSelect = Utils.castView(view, R.id.select_avatar_pendant, "field 'mSelect'", TextView.class);
    mSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mSource = Utils.findRequiredViewAsType(source, R.id.get_avatar, "field 'mSource'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mSelectLayout = Utils.findRequiredView(source, R.id.select_avatar_layout, "field 'mSelectLayout'");
    target.mAvatarTypeLayout = Utils.findRequiredView(source, R.id.avatar_type_layout, "field 'mAvatarTypeLayout'");
    // The two type tabs and their underline views are bound separately, and both tabs send their
    // clicks to the same click method.
    view = Utils.findRequiredView(source, R.id.type_1, "field 'mType1' and method 'click'");
    target.mType1 = Utils.castView(view, R.id.type_1, "field 'mType1'", TextView.class);
    mType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_2, "field 'mType2' and method 'click'");
    target.mType2 = Utils.castView(view, R.id.type_2, "field 'mType2'", TextView.class);
    mType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mTypeLine1 = Utils.findRequiredView(source, R.id.type_1_line, "field 'mTypeLine1'");
    target.mTypeLine2 = Utils.findRequiredView(source, R.id.type_2_line, "field 'mTypeLine2'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // Back and top-more have click handlers only and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    mIcBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_top_more, "method 'click'");
    mIcTopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonAvatarPendantFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields assigned in the constructor are nulled so the fragment no longer refers
    // to destroyed views.
    target.mRecyclerView = null;
    target.mPersonIcon = null;
    target.mName = null;
    target.mSelect = null;
    target.mSource = null;
    target.mTime = null;
    target.mSelectLayout = null;
    target.mAvatarTypeLayout = null;
    target.mType1 = null;
    target.mType2 = null;
    target.mTypeLine1 = null;
    target.mTypeLine2 = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;

    // Each of the five click listeners is detached and its saved view reference dropped before
    // super.unbind runs.
    mSelectView.setOnClickListener(null);
    mSelectView = null;
    mType1View.setOnClickListener(null);
    mType1View = null;
    mType2View.setOnClickListener(null);
    mType2View = null;
    mIcBackView.setOnClickListener(null);
    mIcBackView = null;
    mIcTopMoreView.setOnClickListener(null);
    mIcTopMoreView = null;

    super.unbind();
  }
}
