/*
 * Connects a GameEditorPublishFragment to its inflated layout. The constructor finds each required
 * view under the source view by id, checks and casts its type, and assigns it to the fragment's
 * matching field. It hooks the publish-confirm and back views to the fragment's click method
 * through debounced listeners. It keeps those two views so that unbind can detach them again.
 * Unbind runs once, clearing the target first and then every field it set.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.EditText;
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

public class GameEditorPublishFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private GameEditorPublishFragment target;

  /**
   * Retained solely so unbind can clear the listener on the confirm view.
   */
  private View publishConfirmView;

  /**
   * Retained solely so unbind can clear the listener on the back view, which has no fragment
   * field.
   */
  private View icBackView;

  /**
   * Any lookup below throws if its id is missing under source or the view has a different type. A
   * broken layout is therefore reported as soon as the fragment binds.
   */
  @UiThread
  public GameEditorPublishFragment_ViewBinding(final GameEditorPublishFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPublishVersionUpdateLayout = Utils.findRequiredViewAsType(source, R.id.publish_version_update_layout, "field 'mPublishVersionUpdateLayout'", LinearLayout.class);
    target.mPublishFutureUpdateLayout = Utils.findRequiredViewAsType(source, R.id.publish_future_update_layout, "field 'mPublishFutureUpdateLayout'", LinearLayout.class);
    target.mVersionUpdateInput = Utils.findRequiredViewAsType(source, R.id.version_update_input, "field 'mVersionUpdateInput'", EditText.class);
    target.mFutureUpdateInput = Utils.findRequiredViewAsType(source, R.id.future_update_input, "field 'mFutureUpdateInput'", EditText.class);
    target.mVersionUpdateNum = Utils.findRequiredViewAsType(source, R.id.version_update_num, "field 'mVersionUpdateNum'", TextView.class);
    target.mFutureUpdateNum = Utils.findRequiredViewAsType(source, R.id.future_update_num, "field 'mFutureUpdateNum'", TextView.class);
    target.mPublishSettingLayout = Utils.findRequiredViewAsType(source, R.id.publish_setting_layout, "field 'mPublishSettingLayout'", LinearLayout.class);
    target.mPublishNowBtn = Utils.findRequiredViewAsType(source, R.id.publish_now_btn, "field 'mPublishNowBtn'", TextView.class);
    target.mPublishFutureBtn = Utils.findRequiredViewAsType(source, R.id.publish_future_btn, "field 'mPublishFutureBtn'", TextView.class);
    // The confirm view is both assigned to a field and given a listener, so it is fetched once and
    // reused for the cast, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.publish_confirm, "field 'mPublishConfirm' and method 'click'");
    target.mPublishConfirm = Utils.castView(view, R.id.publish_confirm, "field 'mPublishConfirm'", TextView.class);
    publishConfirmView = view;
    // Debounced, so a click arriving before the previous one has been re-enabled is dropped and
    // does not trigger click a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shares the click method with the back view. The fragment must decide what to do from the
        // view it receives.
        target.click(v);
      }
    });
    target.mPublishDateLayout = Utils.findRequiredViewAsType(source, R.id.publish_date_layout, "field 'mPublishDateLayout'", RelativeLayout.class);
    // Stored as a plain View without any type check.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mPublishDateText = Utils.findRequiredViewAsType(source, R.id.publish_date_text, "field 'mPublishDateText'", TextView.class);
    target.mGameFinishTypeTip = Utils.findRequiredViewAsType(source, R.id.game_finish_type_tip, "field 'mGameFinishTypeTip'", TextView.class);
    target.mGameUnfinishBtn = Utils.findRequiredViewAsType(source, R.id.unfinish_btn, "field 'mGameUnfinishBtn'", TextView.class);
    target.mGameFinishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'mGameFinishBtn'", TextView.class);
    target.mGameFinishInfoLayout = Utils.findRequiredViewAsType(source, R.id.game_finish_info_layout, "field 'mGameFinishInfoLayout'", RelativeLayout.class);
    target.mAgreeProtocolLayout = Utils.findRequiredViewAsType(source, R.id.agree_protocol_layout, "field 'mAgreeProtocolLayout'", LinearLayout.class);
    target.mAgreeIcon = Utils.findRequiredViewAsType(source, R.id.agree_icon, "field 'mAgreeIcon'", ImageView.class);
    target.mAgreeText = Utils.findRequiredViewAsType(source, R.id.agree_text, "field 'mAgreeText'", TextView.class);
    target.mFutureDescLayout = Utils.findRequiredViewAsType(source, R.id.future_publish_desc_layout, "field 'mFutureDescLayout'", LinearLayout.class);
    target.mFutureDescText = Utils.findRequiredViewAsType(source, R.id.future_desc_text, "field 'mFutureDescText'", TextView.class);
    target.mVersionUpdateTip = Utils.findRequiredViewAsType(source, R.id.version_update_tip, "field 'mVersionUpdateTip'", TextView.class);
    target.mPublishSettingTip = Utils.findRequiredViewAsType(source, R.id.publish_setting_tip, "field 'mPublishSettingTip'", TextView.class);
    target.mFutureUpdateTip = Utils.findRequiredViewAsType(source, R.id.future_update_tip, "field 'mFutureUpdateTip'", TextView.class);
    target.mPublishTimeInfoIcon = Utils.findRequiredViewAsType(source, R.id.publish_time_info_icon, "field 'mPublishTimeInfoIcon'", ImageView.class);
    target.mFutureBodyText = Utils.findRequiredViewAsType(source, R.id.tv_future_body_text, "field 'mFutureBodyText'", TextView.class);
    target.mCheckRule = Utils.findRequiredViewAsType(source, R.id.tv_check_rule, "field 'mCheckRule'", TextView.class);
    target.mSignApplyButton = Utils.findRequiredViewAsType(source, R.id.iv_contract_apply, "field 'mSignApplyButton'", ImageView.class);
    // Found only to attach a listener; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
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
    GameEditorPublishFragment target = this.target;
    // Prevents a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old layout. Later reads of
    // these fields return null.
    target.mPublishVersionUpdateLayout = null;
    target.mPublishFutureUpdateLayout = null;
    target.mVersionUpdateInput = null;
    target.mFutureUpdateInput = null;
    target.mVersionUpdateNum = null;
    target.mFutureUpdateNum = null;
    target.mPublishSettingLayout = null;
    target.mPublishNowBtn = null;
    target.mPublishFutureBtn = null;
    target.mPublishConfirm = null;
    target.mPublishDateLayout = null;
    target.mLine = null;
    target.mPublishDateText = null;
    target.mGameFinishTypeTip = null;
    target.mGameUnfinishBtn = null;
    target.mGameFinishBtn = null;
    target.mGameFinishInfoLayout = null;
    target.mAgreeProtocolLayout = null;
    target.mAgreeIcon = null;
    target.mAgreeText = null;
    target.mFutureDescLayout = null;
    target.mFutureDescText = null;
    target.mVersionUpdateTip = null;
    target.mPublishSettingTip = null;
    target.mFutureUpdateTip = null;
    target.mPublishTimeInfoIcon = null;
    target.mFutureBodyText = null;
    target.mCheckRule = null;
    target.mSignApplyButton = null;

    // The listeners capture the fragment, so they are removed from both views before the
    // references are dropped.
    publishConfirmView.setOnClickListener(null);
    publishConfirmView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
