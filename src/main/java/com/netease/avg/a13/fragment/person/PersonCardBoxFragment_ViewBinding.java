/*
 * Binds the card-box fragment's views to its fields and wires five clickable "more" areas to the
 * fragment's single click(View) handler; unbind undoes both. The constructor runs on the UI thread
 * against the inflated root. Every lookup is required, so a layout that lacks one of these ids
 * makes binding throw, and the description string names the missing field or method. Each view
 * that gets a listener is also kept in this object's own fields, so unbind can detach listeners
 * even from the three views the fragment holds no field for. After unbind the fragment's bound
 * fields are null, and a second unbind throws.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyHRecyclerView;

public class PersonCardBoxFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PersonCardBoxFragment target;

  /**
   * This field and the next four hold the views given click listeners, only so that unbind can
   * remove those listeners. Two of these views are also stored in fragment fields; the other three
   * are referenced nowhere else here.
   */
  private View badgeMoreLayoutView;

  private View avatarMoreLayoutView;

  private View moreLayoutView;

  private View cardMoreLayoutView;

  private View starEdgeMoreLayoutView;

  @UiThread
  public PersonCardBoxFragment_ViewBinding(final PersonCardBoxFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTieZiText = Utils.findRequiredViewAsType(source, R.id.tie_zi_text, "field 'mTieZiText'", TextView.class);
    target.mTieZiView = Utils.findRequiredViewAsType(source, R.id.tie_zi_view, "field 'mTieZiView'", MyHRecyclerView.class);
    target.mBoxPageLayout = Utils.findRequiredView(source, R.id.tiezhi_layout, "field 'mBoxPageLayout'");
    target.mCardText = Utils.findRequiredViewAsType(source, R.id.card_text, "field 'mCardText'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", MyHRecyclerView.class);
    target.mCardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'mCardLayout'");
    target.mBadgeLayout = Utils.findRequiredView(source, R.id.my_badge_layout, "field 'mBadgeLayout'");
    target.mBadgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.badge_recycler, "field 'mBadgeRecyclerView'", MyHRecyclerView.class);
    // The description names both a field and a method because this view is stored in mBadgeMore
    // and also routes its clicks to click(View).
    view = Utils.findRequiredView(source, R.id.badge_more_layout, "field 'mBadgeMore' and method 'click'");
    target.mBadgeMore = view;
    badgeMoreLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives before it has re-enabled itself
    // on the main thread, so a fast double tap reaches click(View) once. All five areas share that
    // handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBadgeText = Utils.findRequiredViewAsType(source, R.id.badge_text, "field 'mBadgeText'", TextView.class);
    target.mMyAvatarLayout = Utils.findRequiredView(source, R.id.my_avatar_layout, "field 'mMyAvatarLayout'");
    view = Utils.findRequiredView(source, R.id.avatar_more_layout, "field 'mMyAvatarMore' and method 'click'");
    target.mMyAvatarMore = view;
    avatarMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_recycler, "field 'mAvatarView'", MyHRecyclerView.class);
    target.mAvatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'mAvatarText'", TextView.class);
    target.mStarEdgeText = Utils.findRequiredViewAsType(source, R.id.star_edge_text, "field 'mStarEdgeText'", TextView.class);
    target.mStarEdgeView = Utils.findRequiredViewAsType(source, R.id.star_edge_view, "field 'mStarEdgeView'", MyHRecyclerView.class);
    target.mStarEdgeLayout = Utils.findRequiredView(source, R.id.star_edge_layout, "field 'mStarEdgeLayout'");
    // This area and the next two are bound only for clicks; the fragment gets no reference to
    // them.
    view = Utils.findRequiredView(source, R.id.more_layout, "method 'click'");
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_more_layout, "method 'click'");
    cardMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_edge_more_layout, "method 'click'");
    starEdgeMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCardBoxFragment target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mTieZiText = null;
    target.mTieZiView = null;
    target.mBoxPageLayout = null;
    target.mCardText = null;
    target.mCardView = null;
    target.mCardLayout = null;
    target.mBadgeLayout = null;
    target.mBadgeRecyclerView = null;
    target.mBadgeMore = null;
    target.mBadgeText = null;
    target.mMyAvatarLayout = null;
    target.mMyAvatarMore = null;
    target.mAvatarView = null;
    target.mAvatarText = null;
    target.mStarEdgeText = null;
    target.mStarEdgeView = null;
    target.mStarEdgeLayout = null;

    // Detaching each listener drops the anonymous listener's reference to the fragment, so these
    // views no longer hold it through them.
    badgeMoreLayoutView.setOnClickListener(null);
    badgeMoreLayoutView = null;
    avatarMoreLayoutView.setOnClickListener(null);
    avatarMoreLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    cardMoreLayoutView.setOnClickListener(null);
    cardMoreLayoutView = null;
    starEdgeMoreLayoutView.setOnClickListener(null);
    starEdgeMoreLayoutView = null;
  }
}
