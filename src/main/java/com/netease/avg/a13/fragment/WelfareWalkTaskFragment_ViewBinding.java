/*
 * Binds the many views of a fragment's walk-task screen to the fragment's fields and forwards taps
 * on the back view to the fragment's click method, implementing ButterKnife's Unbinder. The views
 * form groups: five bubbles, each an image, a text and a frame layout; five step texts with a
 * progress view; and seven day rows, each a layout, a reward number and an image. The constructor
 * binds everything once and unbind nulls the same fields in the same groups, detaches the
 * listener, and refuses a second call.
 */
package com.netease.avg.a13.fragment;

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

public class WelfareWalkTaskFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; null means the bindings are gone,
     * and unbind then throws.
     */
    private WelfareWalkTaskFragment target;

    /**
     * The only view whose listener is set here, kept so unbind can remove it.
     */
    private View icBackView;

    @UiThread
    public WelfareWalkTaskFragment_ViewBinding(final WelfareWalkTaskFragment target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws IllegalStateException naming the quoted field if the id is
        // absent from source or the view has a different class, so the constructor fails as a
        // whole on any mismatch.
        target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
        target.mWalkStep = Utils.findRequiredViewAsType(source, R.id.walk_steps, "field 'mWalkStep'", TextView.class);
        target.mClaimBtnLayout = Utils.findRequiredViewAsType(source, R.id.claim_btn_layout, "field 'mClaimBtnLayout'", RelativeLayout.class);
        target.mClaimBtn = Utils.findRequiredViewAsType(source, R.id.claim_btn, "field 'mClaimBtn'", TextView.class);
        target.mClaimBtnShader = Utils.findRequiredViewAsType(source, R.id.claim_btn_shader, "field 'mClaimBtnShader'", TextView.class);
        // Bubble image and text pairs follow the digit in their ids, bubble_img_N with
        // bubble_text_N, for N from 1 to 5.
        target.mBubbleImg1 = Utils.findRequiredViewAsType(source, R.id.bubble_img_1, "field 'mBubbleImg1'", ImageView.class);
        target.mBubbleText1 = Utils.findRequiredViewAsType(source, R.id.bubble_text_1, "field 'mBubbleText1'", TextView.class);
        target.mBubbleImg2 = Utils.findRequiredViewAsType(source, R.id.bubble_img_2, "field 'mBubbleImg2'", ImageView.class);
        target.mBubbleText2 = Utils.findRequiredViewAsType(source, R.id.bubble_text_2, "field 'mBubbleText2'", TextView.class);
        target.mBubbleImg3 = Utils.findRequiredViewAsType(source, R.id.bubble_img_3, "field 'mBubbleImg3'", ImageView.class);
        target.mBubbleText3 = Utils.findRequiredViewAsType(source, R.id.bubble_text_3, "field 'mBubbleText3'", TextView.class);
        target.mBubbleImg4 = Utils.findRequiredViewAsType(source, R.id.bubble_img_4, "field 'mBubbleImg4'", ImageView.class);
        target.mBubbleText4 = Utils.findRequiredViewAsType(source, R.id.bubble_text_4, "field 'mBubbleText4'", TextView.class);
        target.mBubbleImg5 = Utils.findRequiredViewAsType(source, R.id.bubble_img_5, "field 'mBubbleImg5'", ImageView.class);
        target.mBubbleText5 = Utils.findRequiredViewAsType(source, R.id.bubble_text_5, "field 'mBubbleText5'", TextView.class);
        // The five bubble containers, bound by the same numbering as their image and text views.
        target.mBubbleLayout1 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_1, "field 'mBubbleLayout1'", FrameLayout.class);
        target.mBubbleLayout2 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_2, "field 'mBubbleLayout2'", FrameLayout.class);
        target.mBubbleLayout3 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_3, "field 'mBubbleLayout3'", FrameLayout.class);
        target.mBubbleLayout4 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_4, "field 'mBubbleLayout4'", FrameLayout.class);
        target.mBubbleLayout5 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_5, "field 'mBubbleLayout5'", FrameLayout.class);
        // step_text_1 to step_text_5, one field per numbered id.
        target.mStepText1 = Utils.findRequiredViewAsType(source, R.id.step_text_1, "field 'mStepText1'", TextView.class);
        target.mStepText2 = Utils.findRequiredViewAsType(source, R.id.step_text_2, "field 'mStepText2'", TextView.class);
        target.mStepText3 = Utils.findRequiredViewAsType(source, R.id.step_text_3, "field 'mStepText3'", TextView.class);
        target.mStepText4 = Utils.findRequiredViewAsType(source, R.id.step_text_4, "field 'mStepText4'", TextView.class);
        target.mStepText5 = Utils.findRequiredViewAsType(source, R.id.step_text_5, "field 'mStepText5'", TextView.class);
        // Bound as a plain View with no class check, so the layout may use any view type for this
        // id.
        target.mStepCurrentProgress = Utils.findRequiredView(source, R.id.step_current_progress, "field 'mStepCurrentProgress'");
        // Day rows 1 to 6 each bind three fields in the same order: layout, reward number, image.
        target.mDayLayout1 = Utils.findRequiredViewAsType(source, R.id.get_day_1_layout, "field 'mDayLayout1'", RelativeLayout.class);
        target.mRewardNum1 = Utils.findRequiredViewAsType(source, R.id.reward_num1, "field 'mRewardNum1'", TextView.class);
        target.mDayGet1 = Utils.findRequiredViewAsType(source, R.id.day_get_1, "field 'mDayGet1'", ImageView.class);
        target.mDayLayout2 = Utils.findRequiredViewAsType(source, R.id.get_day_2_layout, "field 'mDayLayout2'", RelativeLayout.class);
        target.mRewardNum2 = Utils.findRequiredViewAsType(source, R.id.reward_num2, "field 'mRewardNum2'", TextView.class);
        target.mDayGet2 = Utils.findRequiredViewAsType(source, R.id.day_get_2, "field 'mDayGet2'", ImageView.class);
        target.mDayLayout3 = Utils.findRequiredViewAsType(source, R.id.get_day_3_layout, "field 'mDayLayout3'", RelativeLayout.class);
        target.mRewardNum3 = Utils.findRequiredViewAsType(source, R.id.reward_num3, "field 'mRewardNum3'", TextView.class);
        target.mDayGet3 = Utils.findRequiredViewAsType(source, R.id.day_get_3, "field 'mDayGet3'", ImageView.class);
        target.mDayLayout4 = Utils.findRequiredViewAsType(source, R.id.get_day_4_layout, "field 'mDayLayout4'", RelativeLayout.class);
        target.mRewardNum4 = Utils.findRequiredViewAsType(source, R.id.reward_num4, "field 'mRewardNum4'", TextView.class);
        target.mDayGet4 = Utils.findRequiredViewAsType(source, R.id.day_get_4, "field 'mDayGet4'", ImageView.class);
        target.mDayLayout5 = Utils.findRequiredViewAsType(source, R.id.get_day_5_layout, "field 'mDayLayout5'", RelativeLayout.class);
        target.mRewardNum5 = Utils.findRequiredViewAsType(source, R.id.reward_num5, "field 'mRewardNum5'", TextView.class);
        target.mDayGet5 = Utils.findRequiredViewAsType(source, R.id.day_get_5, "field 'mDayGet5'", ImageView.class);
        target.mDayLayout6 = Utils.findRequiredViewAsType(source, R.id.get_day_6_layout, "field 'mDayLayout6'", RelativeLayout.class);
        target.mRewardNum6 = Utils.findRequiredViewAsType(source, R.id.reward_num6, "field 'mRewardNum6'", TextView.class);
        target.mDayGet6 = Utils.findRequiredViewAsType(source, R.id.day_get_6, "field 'mDayGet6'", ImageView.class);
        // The seventh day's layout goes into mDayLayout, not a numbered field; code reading day
        // 7's row must use this name.
        target.mDayLayout = Utils.findRequiredViewAsType(source, R.id.get_day_7_layout, "field 'mDayLayout'", RelativeLayout.class);
        target.mRewardNum7 = Utils.findRequiredViewAsType(source, R.id.reward_num7, "field 'mRewardNum7'", TextView.class);
        target.mDayGet7 = Utils.findRequiredViewAsType(source, R.id.day_get_7, "field 'mDayGet7'", ImageView.class);
        // The seventh row has an extra text view beyond the layout, reward and image the other
        // rows bind.
        target.day7ClaimIcon = Utils.findRequiredViewAsType(source, R.id.day_7_claim_icon, "field 'day7ClaimIcon'", TextView.class);
        target.mStepProgressTip = Utils.findRequiredViewAsType(source, R.id.step_progress_tip, "field 'mStepProgressTip'", TextView.class);
        // The id is matched exactly as spelled here, so it must stay identical to the layout
        // resource.
        target.mStepBubbles = Utils.findRequiredViewAsType(source, R.id.step_buubles, "field 'mStepBubbles'", LinearLayout.class);
        target.mNoticeTip = Utils.findRequiredViewAsType(source, R.id.notice_tip, "field 'mNoticeTip'", TextView.class);
        // Looked up without a type check because only setOnClickListener is needed; the
        // description names the method for the error message.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        // Clicks inside the debounce window are dropped, so repeated taps before it re-enables
        // invoke target.click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter, not the field, so unbind clearing
                // this.target does not affect it; only removing the listener stops the calls.
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareWalkTaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding is marked spent even if a later step fails.
        this.target = null;

        // After these assignments the fragment holds no references to this layout's views.
        target.mHeaderBg = null;
        target.mWalkStep = null;
        target.mClaimBtnLayout = null;
        target.mClaimBtn = null;
        target.mClaimBtnShader = null;
        target.mBubbleImg1 = null;
        target.mBubbleText1 = null;
        target.mBubbleImg2 = null;
        target.mBubbleText2 = null;
        target.mBubbleImg3 = null;
        target.mBubbleText3 = null;
        target.mBubbleImg4 = null;
        target.mBubbleText4 = null;
        target.mBubbleImg5 = null;
        target.mBubbleText5 = null;
        target.mBubbleLayout1 = null;
        target.mBubbleLayout2 = null;
        target.mBubbleLayout3 = null;
        target.mBubbleLayout4 = null;
        target.mBubbleLayout5 = null;
        target.mStepText1 = null;
        target.mStepText2 = null;
        target.mStepText3 = null;
        target.mStepText4 = null;
        target.mStepText5 = null;
        target.mStepCurrentProgress = null;
        target.mDayLayout1 = null;
        target.mRewardNum1 = null;
        target.mDayGet1 = null;
        target.mDayLayout2 = null;
        target.mRewardNum2 = null;
        target.mDayGet2 = null;
        target.mDayLayout3 = null;
        target.mRewardNum3 = null;
        target.mDayGet3 = null;
        target.mDayLayout4 = null;
        target.mRewardNum4 = null;
        target.mDayGet4 = null;
        target.mDayLayout5 = null;
        target.mRewardNum5 = null;
        target.mDayGet5 = null;
        target.mDayLayout6 = null;
        target.mRewardNum6 = null;
        target.mDayGet6 = null;
        target.mDayLayout = null;
        target.mRewardNum7 = null;
        target.mDayGet7 = null;
        target.day7ClaimIcon = null;
        target.mStepProgressTip = null;
        target.mStepBubbles = null;
        target.mNoticeTip = null;

        // Detaching breaks the link from the view back to the fragment through the listener.
        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
