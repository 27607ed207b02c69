// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Implements Unbinder directly, with no base binding, so unbind ends without a super call.
 */
public class TopicDetailFragment_ViewBinding implements Unbinder {
  private TopicDetailFragment target;

  /**
   * The ic_back view, kept so that unbind can detach its listener; the three fields below do the
   * same for ic_share, home_share_more and send_dynamic.
   */
  private View view7f100709;

  private View view7f10072b;

  private View view7f1006ee;

  private View view7f100d79;

  @UiThread
  public TopicDetailFragment_ViewBinding(final TopicDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting this description, when the id is missing or the view
    // is not the given type, so the layout must contain every id bound here.
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    // ic_back is looked up once and then both cast into mIcBack and wired to click.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    view7f100709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
    target.mIcShare = Utils.castView(view, R.id.ic_share, "field 'mIcShare'", ImageView.class);
    view7f10072b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTopicTag = Utils.findRequiredViewAsType(source, R.id.topic_tag, "field 'mTopicTag'", ImageView.class);
    target.mLikeStatus = Utils.findRequiredViewAsType(source, R.id.like_status, "field 'mLikeStatus'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
    // mPagerHeader, and likewise mHeaderView, mHeaderViewLayout and status_bar_fix, are bound as
    // plain View with no type check.
    target.mPagerHeader = Utils.findRequiredView(source, R.id.pagerHeader, "field 'mPagerHeader'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
    target.mHeaderViewLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderViewLayout'");
    view = Utils.findRequiredView(source, R.id.home_share_more, "field 'mHomeShare' and method 'click'");
    target.mHomeShare = Utils.castView(view, R.id.home_share_more, "field 'mHomeShare'", ImageView.class);
    view7f1006ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mTopicInfo = Utils.findRequiredViewAsType(source, R.id.topic_info, "field 'mTopicInfo'", ExpandTextView.class);
    target.mRichTopicInfo = Utils.findRequiredViewAsType(source, R.id.rich_topic_info, "field 'mRichTopicInfo'", A13RichView.class);
    target.mTopicNum = Utils.findRequiredViewAsType(source, R.id.topic_num, "field 'mTopicNum'", TextView.class);
    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", TextView.class);
    target.mBottomUserIcon = Utils.findRequiredViewAsType(source, R.id.bottom_user_icon, "field 'mBottomUserIcon'", ImageView.class);
    target.mBottomFoucs = Utils.findRequiredViewAsType(source, R.id.bottom_foucs, "field 'mBottomFoucs'", ImageView.class);
    target.mGameTag = Utils.findRequiredViewAsType(source, R.id.game_tag, "field 'mGameTag'", TextView.class);
    // send_dynamic has a click binding only and no field on the fragment.
    view = Utils.findRequiredView(source, R.id.send_dynamic, "method 'click'");
    view7f100d79 = view;
    // All four clickable views call the same target.click, which has to tell them apart by the
    // view passed in.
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
    TopicDetailFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the fragment holds none of these views after unbinding.
    target.mHeaderBg = null;
    target.mIcBack = null;
    target.mIcShare = null;
    target.mTopicTag = null;
    target.mLikeStatus = null;
    target.mInfoLayout = null;
    target.mTabs = null;
    target.mPagerHeader = null;
    target.mViewPager = null;
    target.scrollableLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mHeaderView = null;
    target.mHeaderViewLayout = null;
    target.mHomeShare = null;
    target.mSkeletonLayout = null;
    target.status_bar_fix = null;
    target.mTitleText = null;
    target.mTopicInfo = null;
    target.mRichTopicInfo = null;
    target.mTopicNum = null;
    target.mTopicTitle = null;
    target.mBottomUserIcon = null;
    target.mBottomFoucs = null;
    target.mGameTag = null;

    // The anonymous listeners capture target, so detaching them removes the views' references back
    // to the fragment.
    view7f100709.setOnClickListener(null);
    view7f100709 = null;
    view7f10072b.setOnClickListener(null);
    view7f10072b = null;
    view7f1006ee.setOnClickListener(null);
    view7f1006ee = null;
    view7f100d79.setOnClickListener(null);
    view7f100d79 = null;
  }
}
