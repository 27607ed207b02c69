/*
 * Looks up views in a MyFragment layout by resource id and assigns them to the fragment's fields.
 * Taps on seven of them go to the fragment's click method, and unbind clears all of it. The
 * constructor casts each view to its field's type and keeps the clickable views in private fields,
 * so unbind can detach their listeners. It must run on the UI thread before unbind, and unbind may
 * be called once.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.ParentViewpager;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null. A later call sees the null and throws instead of clearing twice.
   */
  private MyFragment target;

  /**
   * This field and the six below keep only the views that get listeners. unbind can then reach
   * them after the fragment's own fields are nulled.
   */
  private View viewGame;

  private View viewCollection;

  private View viewDynamic;

  private View viewComment;

  private View viewBox;

  private View viewSummon;

  private View viewIcBack;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.game, "field 'mGame' and method 'click'");
    target.mGame = Utils.castView(view, R.id.game, "field 'mGame'", TextView.class);
    viewGame = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread. A double tap therefore invokes click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same click method with the tapped view, so that method must
        // distinguish the views from the argument it gets.
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "field 'mCollection' and method 'click'");
    target.mCollection = Utils.castView(view, R.id.collection, "field 'mCollection'", TextView.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic, "field 'mDynamic' and method 'click'");
    target.mDynamic = Utils.castView(view, R.id.dynamic, "field 'mDynamic'", TextView.class);
    viewDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'mComment' and method 'click'");
    target.mComment = Utils.castView(view, R.id.comment, "field 'mComment'", TextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.box, "field 'mBox' and method 'click'");
    target.mBox = Utils.castView(view, R.id.box, "field 'mBox'", TextView.class);
    viewBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // summon is the sixth clickable text view. Its field, viewSummon, is detached in unbind like
    // the others.
    view = Utils.findRequiredView(source, R.id.summon, "field 'mSummon' and method 'click'");
    target.mSummon = Utils.castView(view, R.id.summon, "field 'mSummon'", TextView.class);
    viewSummon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ParentViewpager.class);
    target.mTitleHeaderView = Utils.findRequiredViewAsType(source, R.id.title_header_layout, "field 'mTitleHeaderView'", LinearLayout.class);
    // The mPublish field is filled from the view with id add. Renaming either side needs this line
    // changed to match.
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);
    // Bound as plain View with no cast, so any widget type at top_more, ic_back_1, ic_back or
    // content is accepted.
    target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
    target.mVisiable = Utils.findRequiredViewAsType(source, R.id.visiable, "field 'mVisiable'", ImageView.class);
    target.mIcBack1 = Utils.findRequiredView(source, R.id.ic_back_1, "field 'mIcBack1'");
    // ic_back gets a listener, while ic_back_1 just above does not.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.user_center_top_bg, "field 'mTopBg'", ImageView.class);
    target.mTopForeBg = Utils.findRequiredViewAsType(source, R.id.user_center_top_fore_bg, "field 'mTopForeBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared immediately after the null check, so a second call throws. The local
    // copy is used for the rest of the teardown.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the view hierarchy even if the fragment object
    // outlives it.
    target.mGame = null;
    target.mCollection = null;
    target.mDynamic = null;
    target.mComment = null;
    target.mBox = null;
    target.mSummon = null;
    target.mViewPager = null;
    target.mTitleHeaderView = null;
    target.mPublish = null;
    target.mTopMore = null;
    target.mVisiable = null;
    target.mIcBack1 = null;
    target.mIcBack = null;
    target.mContent = null;
    target.mTopBg = null;
    target.mTopForeBg = null;

    // Clearing each listener also releases the anonymous class's captured fragment reference. No
    // null checks are made, so this assumes the constructor finished.
    viewGame.setOnClickListener(null);
    viewGame = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewDynamic.setOnClickListener(null);
    viewDynamic = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewBox.setOnClickListener(null);
    viewBox = null;
    viewSummon.setOnClickListener(null);
    viewSummon = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
