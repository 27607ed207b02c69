/*
 * Finds the fragment's views under a source view by resource id, stores them in the fragment's
 * fields, and attaches debounced click listeners to the back icon, the sort icon and the share
 * layout, each forwarding to the fragment's click method. The constructor does all the wiring in
 * one pass; unbind reverses it by nulling the fields and detaching the three listeners. Each
 * lookup fails with an exception naming the field if the id is missing, and unbind may run only
 * once per binding.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.avg.a13.R;

/**
 * Holds the fragment whose fields it fills plus the three clickable views, which it keeps so
 * unbind can detach their listeners.
 */
public class CollectionDetailFragment_ViewBinding implements Unbinder {
  private CollectionDetailFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View icBackView;

  private View sortTypeView;

  private View icShareLayoutView;

  /**
   * Must run on the UI thread; source is the root view that is searched for every id below.
   */
  @UiThread
  public CollectionDetailFragment_ViewBinding(final CollectionDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, failing with the quoted description if the id
    // is absent or the view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPagerHeader = Utils.findRequiredView(source, R.id.pagerHeader, "field 'mPagerHeader'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
    target.mHeaderViewLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderViewLayout'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    // The view is looked up once, then cast for the field and kept raw for the listener, because
    // the same view serves both a field and the click method.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables, so a quick
    // double tap reaches target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mIcShare = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'mIcShare'", ImageView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mNumInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mNumInfo'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mLikeStatus = Utils.findRequiredViewAsType(source, R.id.like_status, "field 'mLikeStatus'", TextView.class);
    target.mTopicTagScroll = Utils.findRequiredView(source, R.id.topic_scroll_view, "field 'mTopicTagScroll'");
    target.mNoThemsTag = Utils.findRequiredViewAsType(source, R.id.no_themes_tag, "field 'mNoThemsTag'", ImageView.class);
    target.mTopicTagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'mTopicTagView'", LinearLayout.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_type, "field 'mSortType' and method 'click'");
    target.mSortType = Utils.castView(view, R.id.sort_type, "field 'mSortType'", ImageView.class);
    sortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Stored as a plain View with no cast, because the field itself is typed as View.
    view = Utils.findRequiredView(source, R.id.ic_share_layout, "field 'mIcShareView' and method 'click'");
    target.mIcShareView = view;
    icShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mIcShareText = Utils.findRequiredViewAsType(source, R.id.ic_share_text, "field 'mIcShareText'", TextView.class);
    target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectionDetailFragment target = this.target;
    // A second unbind finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment even if a later step
    // fails.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mPagerHeader = null;
    target.mAppBarLayout = null;
    target.mHeaderView = null;
    target.mHeaderViewLayout = null;
    target.mViewPager = null;
    target.status_bar_fix = null;
    target.mTitleText = null;
    target.mIcBack = null;
    target.mIcShare = null;
    target.mHeaderBg = null;
    target.mCover = null;
    target.mTitle = null;
    target.mNumInfo = null;
    target.mDescription = null;
    target.mLikeStatus = null;
    target.mTopicTagScroll = null;
    target.mNoThemsTag = null;
    target.mTopicTagView = null;
    target.mInfoLayout = null;
    target.mSortType = null;
    target.mIcShareView = null;
    target.mIcShareText = null;
    target.mSkeletonLayout = null;

    // Listeners are removed so the views stop holding anonymous classes that refer to the
    // fragment.
    icBackView.setOnClickListener(null);
    icBackView = null;
    sortTypeView.setOnClickListener(null);
    sortTypeView = null;
    icShareLayoutView.setOnClickListener(null);
    icShareLayoutView = null;
  }
}
