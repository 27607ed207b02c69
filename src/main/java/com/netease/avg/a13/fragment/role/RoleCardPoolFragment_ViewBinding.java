/*
 * Binds the views of a card-pool layout to fields of a RoleCardPoolFragment through ButterKnife,
 * and sends taps on every clickable view to the fragment's single click(View) method through its
 * own DebouncingOnClickListener. The constructor looks up each view in source and stores it on the
 * fragment. For clickable views it also keeps the raw view in a private field of this binding.
 * unbind reverses all of it: it nulls the fragment's fields, detaches every listener through the
 * kept views, and clears the binding's own reference so it can succeed only once.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.NoScrollViewPager;

public class RoleCardPoolFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where it serves as the already-cleared flag: a second
   * unbind reads null and throws IllegalStateException.
   */
  private RoleCardPoolFragment target;

  /**
   * Each of these view fields keeps a clickable view found in the constructor, even when the
   * fragment stores it too. unbind has to reach the view to remove its listener after the
   * fragment's fields have already been nulled.
   */
  private View dynamicButtonView;

  private View staticButtonView;

  private View fansRankIconView;

  private View vindicateWallIconView;

  private View vindicateButtonView;

  private View xiangshiButtonView;

  private View intimacyButtonView;

  private View chatScrollIndicatorView;

  private View chatGiftButtonView;

  private View chatSendButtonView;

  private View focusTabView;

  private View diaryTabView;

  private View vindicateTabView;

  private View vindicateWallTabView;

  /**
   * The back button and the companion back view have no matching fragment field, so this reference
   * is the binding's only handle on them, used just to clear their listeners in unbind.
   */
  private View backButtonView;

  private View companionBackView;

  /**
   * Every lookup is a required one, so a layout that lacks one of these ids, or holds a view of
   * another class there, makes ButterKnife throw IllegalStateException naming the quoted field or
   * method instead of leaving a null. Lookups run in order, so a failure leaves the earlier
   * fragment fields already set.
   */
  @UiThread
  public RoleCardPoolFragment_ViewBinding(final RoleCardPoolFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches the raw view, castView checks its
    // type for the fragment field, and the same object is then kept here and given a listener.
    View view;
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg_layout, "field 'mRlBg'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_role_cards_pool, "field 'mViewPager'", NoScrollViewPager.class);
    target.mLlSwitchTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_switch_type_layout, "field 'mLlSwitchTypeLayout'", RelativeLayout.class);
    target.mLlCardTypeTabs = Utils.findRequiredViewAsType(source, R.id.ll_card_type_tabs, "field 'mLlCardTypeTabs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dynamic_button, "field 'mDynamicButton' and method 'click'");
    // castView requires a TextView at this id, and throws if the layout puts any other view class
    // there.
    target.mDynamicButton = Utils.castView(view, R.id.iv_dynamic_button, "field 'mDynamicButton'", TextView.class);
    dynamicButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the view has run, so a quick double tap reaches click once. Because every clickable
    // here calls the same click(View), that method can tell sources apart only by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_static_button, "field 'mStaticButton' and method 'click'");
    target.mStaticButton = Utils.castView(view, R.id.iv_static_button, "field 'mStaticButton'", TextView.class);
    staticButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fans_rank_icon, "field 'mIvFansRankIcon' and method 'click'");
    target.mIvFansRankIcon = Utils.castView(view, R.id.iv_fans_rank_icon, "field 'mIvFansRankIcon'", ImageView.class);
    fansRankIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vindicate_wall_icon, "field 'mIvVindicateWallIcon' and method 'click'");
    target.mIvVindicateWallIcon = Utils.castView(view, R.id.iv_vindicate_wall_icon, "field 'mIvVindicateWallIcon'", ImageView.class);
    vindicateWallIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vindicate_button, "field 'mVindicateButton' and method 'click'");
    target.mVindicateButton = Utils.castView(view, R.id.iv_vindicate_button, "field 'mVindicateButton'", ImageView.class);
    vindicateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // mBtnXiangshi is bound as a LinearLayout, so the whole container, not a child, is the click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_xiangshi, "field 'mBtnXiangshi' and method 'click'");
    target.mBtnXiangshi = Utils.castView(view, R.id.btn_xiangshi, "field 'mBtnXiangshi'", LinearLayout.class);
    xiangshiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which combines the lookup and the
    // type check and keeps no copy in the binding, so unbind only nulls the fragment field.
    target.mLevelTips = Utils.findRequiredViewAsType(source, R.id.tv_card_pool_card_level_tips, "field 'mLevelTips'", TextView.class);
    target.mLlBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'", LinearLayout.class);
    target.mLlSubCardTabs = Utils.findRequiredViewAsType(source, R.id.ll_sub_card_tabs, "field 'mLlSubCardTabs'", LinearLayout.class);
    target.mIvCompanionBg = Utils.findRequiredViewAsType(source, R.id.iv_companion_bg, "field 'mIvCompanionBg'", ImageView.class);
    target.mIvCompanionCardBg = Utils.findRequiredViewAsType(source, R.id.iv_companion_card_bg, "field 'mIvCompanionCardBg'", ImageView.class);
    target.mIvCompanionCardFg = Utils.findRequiredViewAsType(source, R.id.iv_companion_card_fg, "field 'mIvCompanionCardFg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_intimacy_btn, "field 'mTvIntimacyBtn' and method 'click'");
    target.mTvIntimacyBtn = Utils.castView(view, R.id.tv_intimacy_btn, "field 'mTvIntimacyBtn'", LinearLayout.class);
    intimacyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mFlCompanionChatWrapper = Utils.findRequiredViewAsType(source, R.id.fl_companion_chat_wrapper, "field 'mFlCompanionChatWrapper'", FrameLayout.class);
    // The scroll indicator is both stored on the fragment and clickable, so it follows the
    // two-step lookup with a kept view like the buttons above.
    view = Utils.findRequiredView(source, R.id.iv_chat_scroll_indicator, "field 'mIvChatScrollIndicator' and method 'click'");
    target.mIvChatScrollIndicator = Utils.castView(view, R.id.iv_chat_scroll_indicator, "field 'mIvChatScrollIndicator'", ImageView.class);
    chatScrollIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mRvChatMessages = Utils.findRequiredViewAsType(source, R.id.rv_chat_messages, "field 'mRvChatMessages'", RecyclerView.class);
    target.mLlCompanionActionArea = Utils.findRequiredViewAsType(source, R.id.ll_companion_action_area, "field 'mLlCompanionActionArea'", LinearLayout.class);
    target.mIvActionAreaBlur = Utils.findRequiredViewAsType(source, R.id.iv_action_area_blur, "field 'mIvActionAreaBlur'", ImageView.class);
    target.mIvChatMoreIndicator = Utils.findRequiredViewAsType(source, R.id.iv_chat_more_indicator, "field 'mIvChatMoreIndicator'", ImageView.class);
    target.mLlChatInputBar = Utils.findRequiredViewAsType(source, R.id.ll_chat_input_bar, "field 'mLlChatInputBar'", LinearLayout.class);
    target.mEtChatInput = Utils.findRequiredViewAsType(source, R.id.et_chat_input, "field 'mEtChatInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chat_gift_btn, "field 'mTvChatGiftBtn' and method 'click'");
    target.mTvChatGiftBtn = Utils.castView(view, R.id.tv_chat_gift_btn, "field 'mTvChatGiftBtn'", TextView.class);
    chatGiftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_send_btn, "field 'mTvChatSendBtn' and method 'click'");
    target.mTvChatSendBtn = Utils.castView(view, R.id.tv_chat_send_btn, "field 'mTvChatSendBtn'", TextView.class);
    chatSendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLlCompanionBottom = Utils.findRequiredViewAsType(source, R.id.ll_companion_bottom, "field 'mLlCompanionBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_focus_tab, "field 'mLlFocusTab' and method 'click'");
    target.mLlFocusTab = Utils.castView(view, R.id.ll_focus_tab, "field 'mLlFocusTab'", LinearLayout.class);
    focusTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diary_tab, "field 'mLlDiaryTab' and method 'click'");
    target.mLlDiaryTab = Utils.castView(view, R.id.ll_diary_tab, "field 'mLlDiaryTab'", LinearLayout.class);
    diaryTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vindicate_tab, "field 'mLlVindicateTab' and method 'click'");
    target.mLlVindicateTab = Utils.castView(view, R.id.ll_vindicate_tab, "field 'mLlVindicateTab'", LinearLayout.class);
    vindicateTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vindicate_wall_tab, "field 'mLlVindicateWallTab' and method 'click'");
    target.mLlVindicateWallTab = Utils.castView(view, R.id.ll_vindicate_wall_tab, "field 'mLlVindicateWallTab'", LinearLayout.class);
    vindicateWallTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The description names only the method, so a missing btn_back fails with a message about
    // click. The view is never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_companion_back, "method 'click'");
    companionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local and nulling it first makes a repeated call fail at the check.
    // Without that, a second call would run on with views that are already null and hit
    // NullPointerException at the setOnClickListener calls.
    RoleCardPoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the fragment from keeping the inflated views reachable after unbind;
    // fragment code that runs afterwards sees null here.
    target.mRlBg = null;
    target.mViewPager = null;
    target.mLlSwitchTypeLayout = null;
    target.mLlCardTypeTabs = null;
    target.mDynamicButton = null;
    target.mStaticButton = null;
    target.mIvFansRankIcon = null;
    target.mIvVindicateWallIcon = null;
    target.mVindicateButton = null;
    target.mBtnXiangshi = null;
    target.mLevelTips = null;
    target.mLlBottomLayout = null;
    target.mLlSubCardTabs = null;
    target.mIvCompanionBg = null;
    target.mIvCompanionCardBg = null;
    target.mIvCompanionCardFg = null;
    target.mTvIntimacyBtn = null;
    target.mFlCompanionChatWrapper = null;
    target.mIvChatScrollIndicator = null;
    target.mRvChatMessages = null;
    target.mLlCompanionActionArea = null;
    target.mIvActionAreaBlur = null;
    target.mIvChatMoreIndicator = null;
    target.mLlChatInputBar = null;
    target.mEtChatInput = null;
    target.mTvChatGiftBtn = null;
    target.mTvChatSendBtn = null;
    target.mLlCompanionBottom = null;
    target.mLlFocusTab = null;
    target.mLlDiaryTab = null;
    target.mLlVindicateTab = null;
    target.mLlVindicateWallTab = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which
    // captures target, so a view that outlives the fragment does not keep the fragment reachable.
    // The binding then drops its own view reference too.
    dynamicButtonView.setOnClickListener(null);
    dynamicButtonView = null;
    staticButtonView.setOnClickListener(null);
    staticButtonView = null;
    fansRankIconView.setOnClickListener(null);
    fansRankIconView = null;
    vindicateWallIconView.setOnClickListener(null);
    vindicateWallIconView = null;
    vindicateButtonView.setOnClickListener(null);
    vindicateButtonView = null;
    xiangshiButtonView.setOnClickListener(null);
    xiangshiButtonView = null;
    intimacyButtonView.setOnClickListener(null);
    intimacyButtonView = null;
    chatScrollIndicatorView.setOnClickListener(null);
    chatScrollIndicatorView = null;
    chatGiftButtonView.setOnClickListener(null);
    chatGiftButtonView = null;
    chatSendButtonView.setOnClickListener(null);
    chatSendButtonView = null;
    focusTabView.setOnClickListener(null);
    focusTabView = null;
    diaryTabView.setOnClickListener(null);
    diaryTabView = null;
    vindicateTabView.setOnClickListener(null);
    vindicateTabView = null;
    vindicateWallTabView.setOnClickListener(null);
    vindicateWallTabView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    companionBackView.setOnClickListener(null);
    companionBackView = null;
  }
}
