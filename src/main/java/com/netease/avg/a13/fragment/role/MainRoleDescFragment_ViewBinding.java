/*
 * Connects a MainRoleDescFragment to the views of its layout. At construction it finds each
 * required view under the root view it is given and assigns it to a fragment field. It also gives
 * five views a debouncing click listener, and all five call the fragment's click method. The
 * binding retains those five clickable views itself so that unbind can remove their listeners
 * after the fragment's fields are nulled. Both steps are UI-thread work, and unbind throws if the
 * binding was already cleared.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.common.view.UserIconView;

public class MainRoleDescFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which serves as the marker that bindings are
   * already gone.
   */
  private MainRoleDescFragment target;

  /**
   * Retained by the binding because the fragment's own field for this view is nulled before the
   * listener is removed.
   */
  private View playCardRlView;

  private View aiChatRlView;

  private View icBackView;

  private View toMyCardView;

  /**
   * No fragment field exists for the month rank view, so this is its only holder.
   */
  private View monthRankView;

  /**
   * Views are resolved in a fixed order. The first missing id or mismatched class throws
   * IllegalStateException and aborts the rest, though fields assigned earlier remain set.
   */
  @UiThread
  public MainRoleDescFragment_ViewBinding(final MainRoleDescFragment target, View source) {
    this.target = target;

    View view;
    // The string argument is used only to describe the field in a lookup failure message.
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'mImgLayout'", FrameLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    // Plain findRequiredView does no class check, so mHeaderView gets the view as a generic View.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_1, "field 'mHeaderView'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRoleImg = Utils.findRequiredViewAsType(source, R.id.role_img, "field 'mRoleImg'", ImageView.class);
    target.mRoleImgBg = Utils.findRequiredViewAsType(source, R.id.role_img_bg, "field 'mRoleImgBg'", ImageView.class);
    target.mLevelRoleImgBg = Utils.findRequiredViewAsType(source, R.id.level_role_img_bg, "field 'mLevelRoleImgBg'", ImageView.class);
    target.mMonthRankNum = Utils.findRequiredViewAsType(source, R.id.month_rank_num, "field 'mMonthRankNum'", TextView.class);
    target.mMonthTotalNum = Utils.findRequiredViewAsType(source, R.id.month_total_num, "field 'mMonthTotalNum'", TextView.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'mTotalNum'", TextView.class);
    target.mPayCard = Utils.findRequiredViewAsType(source, R.id.pay_card, "field 'mPayCard'", TextView.class);
    // The found view is used twice, for the field and for the click handler, which is why the
    // label lists both.
    view = Utils.findRequiredView(source, R.id.play_card_rl, "field 'mPayCardRl' and method 'click'");
    // Verifies the view is a LinearLayout; a different class throws here rather than at first use.
    target.mPayCardRl = Utils.castView(view, R.id.play_card_rl, "field 'mPayCardRl'", LinearLayout.class);
    playCardRlView = view;
    // Repeated taps in quick succession are debounced. All five handlers share one click method,
    // so that method must branch on which View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor argument. Once unbind clears the listener, this call can
        // no longer happen.
        target.click(v);
      }
    });
    target.mPlayCardGift = Utils.findRequiredViewAsType(source, R.id.play_card_gift, "field 'mPlayCardGift'", ImageView.class);
    target.mAiChat = Utils.findRequiredViewAsType(source, R.id.ai_chat, "field 'mAiChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ai_chat_rl, "field 'mAiChatRl' and method 'click'");
    target.mAiChatRl = Utils.castView(view, R.id.ai_chat_rl, "field 'mAiChatRl'", LinearLayout.class);
    aiChatRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mAiChatImg = Utils.findRequiredViewAsType(source, R.id.ai_chat_img, "field 'mAiChatImg'", ImageView.class);
    target.mThreeItemLayout = Utils.findRequiredView(source, R.id.three_item_layout, "field 'mThreeItemLayout'");
    target.mNameInfoLayout = Utils.findRequiredViewAsType(source, R.id.name_info_layout, "field 'mNameInfoLayout'", MaxLineFlowLayout.class);
    // The back icon gets a field, a retained reference and a click handler, the same pattern as
    // the rows above.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mBaseLayout'", FrameLayout.class);
    target.mTabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'mTabLine'");
    target.mPayCardLayout = Utils.findRequiredView(source, R.id.pay_card_layout, "field 'mPayCardLayout'");
    target.mPayCardMask = Utils.findRequiredView(source, R.id.pay_card_mask, "field 'mPayCardMask'");
    target.mMyTopRank = Utils.findRequiredViewAsType(source, R.id.my_top_rank, "field 'mMyTopRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_my_card, "field 'mToMyCard' and method 'click'");
    target.mToMyCard = Utils.castView(view, R.id.to_my_card, "field 'mToMyCard'", TextView.class);
    toMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mMyCardInfo = Utils.findRequiredViewAsType(source, R.id.my_card_info, "field 'mMyCardInfo'", TextView.class);
    target.mFrameImageBg = Utils.findRequiredViewAsType(source, R.id.frame_image_bg, "field 'mFrameImageBg'", ImageView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", UserIconView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUnloginLayout = Utils.findRequiredViewAsType(source, R.id.unlogin_layout, "field 'mUnloginLayout'", RelativeLayout.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mMyLimitRank = Utils.findRequiredViewAsType(source, R.id.limit_rank, "field 'mMyLimitRank'", TextView.class);
    target.mUserLimitLayout = Utils.findRequiredViewAsType(source, R.id.limit_user_info, "field 'mUserLimitLayout'", LinearLayout.class);
    target.mLimitUserIcon = Utils.findRequiredViewAsType(source, R.id.limit_user_icon, "field 'mLimitUserIcon'", UserIconView.class);
    target.mLimitUserName = Utils.findRequiredViewAsType(source, R.id.limit_user_name, "field 'mLimitUserName'", TextView.class);
    target.mBottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'mBottomBtnLayout'", LinearLayout.class);
    // This view has no field, only a click, as the label shows.
    view = Utils.findRequiredView(source, R.id.month_rank, "method 'click'");
    monthRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Undoes the constructor's work. CallSuper requires any overriding subclass to invoke this
   * implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainRoleDescFragment target = this.target;
    // Throws on a repeated call, since the first call left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the fragment at once, and the local variable carries the clearing
    // that follows.
    this.target = null;

    // Every view field assigned in the constructor is reset, so the fragment keeps no views from
    // this layout after unbind.
    target.mImgLayout = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.scrollableLayout = null;
    target.mHeaderView = null;
    target.mTitleText = null;
    target.mRoleImg = null;
    target.mRoleImgBg = null;
    target.mLevelRoleImgBg = null;
    target.mMonthRankNum = null;
    target.mMonthTotalNum = null;
    target.mTotalNum = null;
    target.mPayCard = null;
    target.mPayCardRl = null;
    target.mPlayCardGift = null;
    target.mAiChat = null;
    target.mAiChatRl = null;
    target.mAiChatImg = null;
    target.mThreeItemLayout = null;
    target.mNameInfoLayout = null;
    target.mIcBack = null;
    target.mBaseLayout = null;
    target.mTabLine = null;
    target.mPayCardLayout = null;
    target.mPayCardMask = null;
    target.mMyTopRank = null;
    target.mToMyCard = null;
    target.mMyCardInfo = null;
    target.mFrameImageBg = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mUnloginLayout = null;
    target.mUserInfoLayout = null;
    target.mMyLimitRank = null;
    target.mUserLimitLayout = null;
    target.mLimitUserIcon = null;
    target.mLimitUserName = null;
    target.mBottomBtnLayout = null;

    // Listeners hold the fragment through their captured target. Clearing them detaches the
    // fragment from each view before the stored view reference is released.
    playCardRlView.setOnClickListener(null);
    playCardRlView = null;
    aiChatRlView.setOnClickListener(null);
    aiChatRlView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    toMyCardView.setOnClickListener(null);
    toMyCardView = null;
    // Only the binding ever referenced the month rank view, so dropping it here releases it
    // completely from this code.
    monthRankView.setOnClickListener(null);
    monthRankView = null;
  }
}
