/*
 * Connects a WelfareLotteryTaskFragment to the views of its inflated layout and later disconnects
 * it. The constructor looks up each view id inside the given source view, checks its type and
 * stores it in a matching field of the fragment. It also puts a debounced click listener on the
 * back view that calls the fragment's click method. Calling unbind clears every one of those
 * fields and the listener. The constructor must run before unbind, and unbind may run only once
 * per binding.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.lottery.LuckyMonkeyPanelView;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;

public class WelfareLotteryTaskFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind sets it to null and uses that to refuse
   * a second call.
   */
  private WelfareLotteryTaskFragment target;

  /**
   * The only view this binding keeps itself, because it is not stored on the fragment and unbind
   * still needs it to remove the click listener.
   */
  private View backView;

  @UiThread
  public WelfareLotteryTaskFragment_ViewBinding(final WelfareLotteryTaskFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg,
        "field 'mHeaderBg'", ImageView.class);
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.lottery_top_text,
        "field 'mTopText'", ImageView.class);
    target.mDayLayout1 = Utils.findRequiredViewAsType(source, R.id.get_day_1_layout,
        "field 'mDayLayout1'", RelativeLayout.class);
    target.mRewardNum1 = Utils.findRequiredViewAsType(source, R.id.reward_num1,
        "field 'mRewardNum1'", TextView.class);
    target.mRewardText1 = Utils.findRequiredViewAsType(source, R.id.reward_text1,
        "field 'mRewardText1'", TextView.class);
    target.mDayLayout2 = Utils.findRequiredViewAsType(source, R.id.get_day_2_layout,
        "field 'mDayLayout2'", RelativeLayout.class);
    target.mRewardNum2 = Utils.findRequiredViewAsType(source, R.id.reward_num2,
        "field 'mRewardNum2'", TextView.class);
    target.mRewardText2 = Utils.findRequiredViewAsType(source, R.id.reward_text2,
        "field 'mRewardText2'", TextView.class);
    target.mDayLayout3 = Utils.findRequiredViewAsType(source, R.id.get_day_3_layout,
        "field 'mDayLayout3'", RelativeLayout.class);
    target.mRewardNum3 = Utils.findRequiredViewAsType(source, R.id.reward_num3,
        "field 'mRewardNum3'", TextView.class);
    target.mRewardText3 = Utils.findRequiredViewAsType(source, R.id.reward_text3,
        "field 'mRewardText3'", TextView.class);
    target.mDayLayout4 = Utils.findRequiredViewAsType(source, R.id.get_day_4_layout,
        "field 'mDayLayout4'", RelativeLayout.class);
    target.mRewardNum4 = Utils.findRequiredViewAsType(source, R.id.reward_num4,
        "field 'mRewardNum4'", TextView.class);
    target.mRewardText4 = Utils.findRequiredViewAsType(source, R.id.reward_text4,
        "field 'mRewardText4'", TextView.class);
    target.mDayLayout5 = Utils.findRequiredViewAsType(source, R.id.get_day_5_layout,
        "field 'mDayLayout5'", RelativeLayout.class);
    target.mRewardNum5 = Utils.findRequiredViewAsType(source, R.id.reward_num5,
        "field 'mRewardNum5'", TextView.class);
    target.mRewardText5 = Utils.findRequiredViewAsType(source, R.id.reward_text5,
        "field 'mRewardText5'", TextView.class);
    target.mLotteryDayTitle = Utils.findRequiredViewAsType(source, R.id.lottery_day_title,
        "field 'mLotteryDayTitle'", TextView.class);
    target.mLotteryPointTip = Utils.findRequiredViewAsType(source, R.id.lottery_point_tip,
        "field 'mLotteryPointTip'", TextView.class);
    target.mStartLottery = Utils.findRequiredViewAsType(source, R.id.start_lottery,
        "field 'mStartLottery'", RelativeLayout.class);
    // The type check here is against the custom panel class, so the layout must use that class for
    // this id.
    target.mLotteryPanel = Utils.findRequiredViewAsType(source, R.id.lottery_panel,
        "field 'mLotteryPanel'", LuckyMonkeyPanelView.class);
    target.mLotteryText = Utils.findRequiredViewAsType(source, R.id.lottery_text,
        "field 'mLotteryText'", TextView.class);
    target.mLotteryTip = Utils.findRequiredViewAsType(source, R.id.lottery_tip,
        "field 'mLotteryTip'", TextView.class);
    target.mFinishText = Utils.findRequiredViewAsType(source, R.id.finish_text,
        "field 'mFinishText'", TextView.class);
    target.mTextBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner,
        "field 'mTextBanner'", TextBannerView.class);
    // An untyped lookup is enough because this view is only given a listener and never stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on back produces
    // only one call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter rather than the field. This keeps the call working
        // after unbind nulls the field, but unbind removes the listener anyway.
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment can still be reached for the
    // nulling below.
    WelfareLotteryTaskFragment target = this.target;
    // A second unbind fails here and leaves everything unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its references to the destroyed view hierarchy
    // while the fragment object itself lives on.
    target.mHeaderBg = null;
    target.mTopText = null;
    target.mDayLayout1 = null;
    target.mRewardNum1 = null;
    target.mRewardText1 = null;
    target.mDayLayout2 = null;
    target.mRewardNum2 = null;
    target.mRewardText2 = null;
    target.mDayLayout3 = null;
    target.mRewardNum3 = null;
    target.mRewardText3 = null;
    target.mDayLayout4 = null;
    target.mRewardNum4 = null;
    target.mRewardText4 = null;
    target.mDayLayout5 = null;
    target.mRewardNum5 = null;
    target.mRewardText5 = null;
    target.mLotteryDayTitle = null;
    target.mLotteryPointTip = null;
    target.mStartLottery = null;
    target.mLotteryPanel = null;
    target.mLotteryText = null;
    target.mLotteryTip = null;
    target.mFinishText = null;
    target.mTextBanner = null;

    // Removing the listener stops the back view from holding the anonymous listener, which
    // captures the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
