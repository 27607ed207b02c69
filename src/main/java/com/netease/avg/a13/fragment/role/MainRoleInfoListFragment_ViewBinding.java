/*
 * Connects a MainRoleInfoListFragment's view fields to views looked up by id inside a given root
 * view, and sends clicks on four of those views to the fragment's click method. The constructor
 * does every lookup and listener setup at once, and fails if a required id is missing or has the
 * wrong class. unbind undoes that work: it nulls every field on the fragment and detaches the four
 * listeners. The fragment reference and the four clickable views are the state shared between the
 * two calls, so unbind must follow construction and can succeed only once.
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
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.common.view.UserIconView;

public class MainRoleInfoListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the bindings as cleared and makes a second
   * unbind throw.
   */
  private MainRoleInfoListFragment target;

  /**
   * Kept so unbind can remove the click listener from the pay card row. The three fields below
   * serve the same purpose for their views.
   */
  private View payCardRlView;

  private View aiChatRlView;

  private View icBackView;

  private View toMyCardView;

  @UiThread
  public MainRoleInfoListFragment_ViewBinding(final MainRoleInfoListFragment target, View source) {
    this.target = target;

    // Temporary reused for each clickable view. Each such view is looked up once, then both cast
    // into the fragment's field and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SimpleViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_1, "field 'mHeaderView'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mTitleLeftIcon = Utils.findRequiredViewAsType(source, R.id.title_left_icon, "field 'mTitleLeftIcon'", ImageView.class);
    target.mTitleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_right_icon, "field 'mTitleRightIcon'", ImageView.class);
    target.mPayCard = Utils.findRequiredViewAsType(source, R.id.pay_card, "field 'mPayCard'", TextView.class);
    // The description names both the field and the click method because this one view serves both.
    // The untyped lookup comes first so the same object can be cast and also receive a listener.
    view = Utils.findRequiredView(source, R.id.play_card_rl, "field 'mPayCardRl' and method 'click'");
    target.mPayCardRl = Utils.castView(view, R.id.play_card_rl, "field 'mPayCardRl'", LinearLayout.class);
    payCardRlView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so rapid taps do not call click twice. All four clickable views share target.click,
    // which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mPlayCardGift = Utils.findRequiredViewAsType(source, R.id.play_card_gift, "field 'mPlayCardGift'", ImageView.class);
    target.mAiChat = Utils.findRequiredViewAsType(source, R.id.ai_chat, "field 'mAiChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ai_chat_rl, "field 'mAiChatRl' and method 'click'");
    target.mAiChatRl = Utils.castView(view, R.id.ai_chat_rl, "field 'mAiChatRl'", LinearLayout.class);
    aiChatRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mAiChatImg = Utils.findRequiredViewAsType(source, R.id.ai_chat_img, "field 'mAiChatImg'", ImageView.class);
    // The back icon is also routed to the shared click method rather than having a handler of its
    // own.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mBaseLayout'", FrameLayout.class);
    target.mTabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'mTabLine'");
    target.mPayCardLayout = Utils.findRequiredView(source, R.id.pay_card_layout, "field 'mPayCardLayout'");
    target.mPayCardMask = Utils.findRequiredView(source, R.id.pay_card_mask, "field 'mPayCardMask'");
    target.mMyTopRank = Utils.findRequiredViewAsType(source, R.id.my_top_rank, "field 'mMyTopRank'", TextView.class);
    // This is the last clickable view. The lookups after it only fill fields.
    view = Utils.findRequiredView(source, R.id.to_my_card, "field 'mToMyCard' and method 'click'");
    target.mToMyCard = Utils.castView(view, R.id.to_my_card, "field 'mToMyCard'", TextView.class);
    toMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mMyCardInfo = Utils.findRequiredViewAsType(source, R.id.my_card_info, "field 'mMyCardInfo'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", UserIconView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUnloginLayout = Utils.findRequiredViewAsType(source, R.id.unlogin_layout, "field 'mUnloginLayout'", RelativeLayout.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mMyLimitRank = Utils.findRequiredViewAsType(source, R.id.limit_rank, "field 'mMyLimitRank'", TextView.class);
    target.mUserLimitLayout = Utils.findRequiredViewAsType(source, R.id.limit_user_info, "field 'mUserLimitLayout'", LinearLayout.class);
    target.mLimitUserIcon = Utils.findRequiredViewAsType(source, R.id.limit_user_icon, "field 'mLimitUserIcon'", UserIconView.class);
    target.mLimitUserName = Utils.findRequiredViewAsType(source, R.id.limit_user_name, "field 'mLimitUserName'", TextView.class);
    target.mBottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.bottom_btn_layout, "field 'mBottomBtnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing this.target lets the fields still be nulled after the
    // binding has dropped the fragment.
    MainRoleInfoListFragment target = this.target;
    // A repeated call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references into the view tree. Fragment code that
    // reads these fields after unbind gets null.
    target.mTabs = null;
    target.mViewPager = null;
    target.mHeaderView = null;
    target.mTitleText = null;
    target.mTitleLeftIcon = null;
    target.mTitleRightIcon = null;
    target.mPayCard = null;
    target.mPayCardRl = null;
    target.mPlayCardGift = null;
    target.mAiChat = null;
    target.mAiChatRl = null;
    target.mAiChatImg = null;
    target.mIcBack = null;
    target.mBaseLayout = null;
    target.mTabLine = null;
    target.mPayCardLayout = null;
    target.mPayCardMask = null;
    target.mMyTopRank = null;
    target.mToMyCard = null;
    target.mMyCardInfo = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mUnloginLayout = null;
    target.mUserInfoLayout = null;
    target.mMyLimitRank = null;
    target.mUserLimitLayout = null;
    target.mLimitUserIcon = null;
    target.mLimitUserName = null;
    target.mBottomBtnLayout = null;

    // Each listener is detached before its view reference is dropped. Otherwise the views could
    // keep calling back into the fragment through the anonymous listeners, which capture target.
    payCardRlView.setOnClickListener(null);
    payCardRlView = null;
    aiChatRlView.setOnClickListener(null);
    aiChatRlView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    toMyCardView.setOnClickListener(null);
    toMyCardView = null;
  }
}
