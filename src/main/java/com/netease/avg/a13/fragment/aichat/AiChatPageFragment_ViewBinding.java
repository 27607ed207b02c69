/*
 * Binds the AI chat page layout's views to fields of AiChatPageFragment and sends taps on nine of
 * those views to the fragment's single click(View) method. The constructor runs the base-class
 * binding first. It then finds each view by resource id through ButterKnife's Utils, which throws
 * if a required view is missing or has the wrong type. Views that get a listener are also kept in
 * private fields so that unbind can detach the listener later. unbind nulls every fragment field
 * set here, removes those listeners and then calls the base class, and it can succeed only once
 * per binding.
 */
package com.netease.avg.a13.fragment.aichat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.AiChatOperateView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;

public class AiChatPageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, so a null value means the bindings are already
   * cleared.
   */
  private AiChatPageFragment target;

  /**
   * Each of these holds a view that was given a click listener here; they are kept only so unbind
   * can remove that listener.
   */
  private View backClickView;
  private View faceClickView;
  private View inputFaceClickView;
  private View editTextMaskClickView;
  private View sendReplyClickView;
  private View orderListClickView;
  private View sendGiftClickView;
  private View enegerPanelClickView;
  private View powerPanelClickView;

  /**
   * Must run on the UI thread. source is the root of the inflated layout, and the super call binds
   * the inherited fields before the ones below.
   */
  @UiThread
  public AiChatPageFragment_ViewBinding(final AiChatPageFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field from the description string, when the id is
    // absent or the view is not the requested class, so a layout change shows up at bind time
    // rather than as a later null.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    // Reused as a scratch reference for each clickable view in turn.
    View view;
    // The description names both the field and the click method, so a lookup failure reports both
    // uses of the view.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIvBack' and method 'click'");
    // castView checks the type of the view already found instead of searching the layout again.
    target.mIvBack = Utils.castView(view, R.id.ic_back, "field 'mIvBack'", ImageView.class);
    backClickView = view;
    // All nine listeners call the same target.click(v), so the fragment must tell them apart by
    // the clicked view's id; the debouncing listener drops extra taps that arrive before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", AtDeletableEditText.class);
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    target.mChatOperatePanel = Utils.findRequiredViewAsType(source, R.id.chat_operate_panel, "field 'mChatOperatePanel'", AiChatOperateView.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    faceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_face, "field 'mInputFace' and method 'click'");
    target.mInputFace = Utils.castView(view, R.id.input_face, "field 'mInputFace'", ImageView.class);
    inputFaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_mask, "field 'mEditTextMask' and method 'click'");
    // Kept as a plain View, so no type check is needed.
    target.mEditTextMask = view;
    editTextMaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Plain field bindings with no listeners, each failing at bind time if its id is missing or
    // mistyped.
    target.mPowerNum = Utils.findRequiredViewAsType(source, R.id.tv_power_num, "field 'mPowerNum'", TextView.class);
    target.mEngerNum = Utils.findRequiredViewAsType(source, R.id.tv_enger_num, "field 'mEngerNum'", TextView.class);
    target.mIntimacyNum = Utils.findRequiredViewAsType(source, R.id.tv_intimacy_num, "field 'mIntimacyNum'", TextView.class);
    target.mReplayLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'mReplayLayout'", RelativeLayout.class);
    target.mBottomReport = Utils.findRequiredViewAsType(source, R.id.ll_bottom_report, "field 'mBottomReport'", LinearLayout.class);
    target.mTvBottomReport = Utils.findRequiredViewAsType(source, R.id.tv_bottom_report, "field 'mTvBottomReport'", TextView.class);
    target.mChatHeaderLayout = Utils.findRequiredViewAsType(source, R.id.chat_header_layout, "field 'mChatHeaderLayout'", RelativeLayout.class);
    target.mReportHeaderLayout = Utils.findRequiredViewAsType(source, R.id.report_header_layout, "field 'mReportHeaderLayout'", RelativeLayout.class);
    target.mCancelReport = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'mCancelReport'", TextView.class);
    target.mReportTitle = Utils.findRequiredViewAsType(source, R.id.title_report, "field 'mReportTitle'", TextView.class);
    target.mUserTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mUserTitle'", TextView.class);
    target.mEnegerIcon = Utils.findRequiredViewAsType(source, R.id.iv_eneger_icon, "field 'mEnegerIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_reply, "field 'mSendReply' and method 'click'");
    target.mSendReply = Utils.castView(view, R.id.send_reply, "field 'mSendReply'", ImageView.class);
    sendReplyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mIntiPanel = Utils.findRequiredViewAsType(source, R.id.intimacy_panel, "field 'mIntiPanel'", RelativeLayout.class);
    // Nine TextViews, water_1 to water_9, each bound one by one to the matching field.
    target.mWater1 = Utils.findRequiredViewAsType(source, R.id.water_1, "field 'mWater1'", TextView.class);
    target.mWater2 = Utils.findRequiredViewAsType(source, R.id.water_2, "field 'mWater2'", TextView.class);
    target.mWater3 = Utils.findRequiredViewAsType(source, R.id.water_3, "field 'mWater3'", TextView.class);
    target.mWater4 = Utils.findRequiredViewAsType(source, R.id.water_4, "field 'mWater4'", TextView.class);
    target.mWater5 = Utils.findRequiredViewAsType(source, R.id.water_5, "field 'mWater5'", TextView.class);
    target.mWater6 = Utils.findRequiredViewAsType(source, R.id.water_6, "field 'mWater6'", TextView.class);
    target.mWater7 = Utils.findRequiredViewAsType(source, R.id.water_7, "field 'mWater7'", TextView.class);
    target.mWater8 = Utils.findRequiredViewAsType(source, R.id.water_8, "field 'mWater8'", TextView.class);
    target.mWater9 = Utils.findRequiredViewAsType(source, R.id.water_9, "field 'mWater9'", TextView.class);
    // These four views get only a click listener; no fragment field holds them, so the private
    // field is the sole reference used to detach the listener.
    view = Utils.findRequiredView(source, R.id.order_list, "method 'click'");
    orderListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_gift, "method 'click'");
    sendGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eneger_panel, "method 'click'");
    enegerPanelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_panel, "method 'click'");
    powerPanelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call throws IllegalStateException instead of
   * nulling fields on a fragment twice.
   */
  @Override
  public void unbind() {
    AiChatPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references into the view hierarchy so they cannot be used after
    // unbinding.
    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIvBack = null;
    target.mEditText = null;
    target.mA13EmojiView = null;
    target.mChatOperatePanel = null;
    target.mFace = null;
    target.mInputFace = null;
    target.mEditTextMask = null;
    target.mPowerNum = null;
    target.mEngerNum = null;
    target.mIntimacyNum = null;
    target.mReplayLayout = null;
    target.mBottomReport = null;
    target.mTvBottomReport = null;
    target.mChatHeaderLayout = null;
    target.mReportHeaderLayout = null;
    target.mCancelReport = null;
    target.mReportTitle = null;
    target.mUserTitle = null;
    target.mEnegerIcon = null;
    target.mSendReply = null;
    target.mContainer = null;
    target.mIntiPanel = null;
    target.mWater1 = null;
    target.mWater2 = null;
    target.mWater3 = null;
    target.mWater4 = null;
    target.mWater5 = null;
    target.mWater6 = null;
    target.mWater7 = null;
    target.mWater8 = null;
    target.mWater9 = null;

    // Each listener captures target, so it is detached before the reference is dropped; otherwise
    // the view would keep the fragment reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    faceClickView.setOnClickListener(null);
    faceClickView = null;
    inputFaceClickView.setOnClickListener(null);
    inputFaceClickView = null;
    editTextMaskClickView.setOnClickListener(null);
    editTextMaskClickView = null;
    sendReplyClickView.setOnClickListener(null);
    sendReplyClickView = null;
    orderListClickView.setOnClickListener(null);
    orderListClickView = null;
    sendGiftClickView.setOnClickListener(null);
    sendGiftClickView = null;
    enegerPanelClickView.setOnClickListener(null);
    enegerPanelClickView = null;
    powerPanelClickView.setOnClickListener(null);
    powerPanelClickView = null;

    // The base class clears its own fields last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
