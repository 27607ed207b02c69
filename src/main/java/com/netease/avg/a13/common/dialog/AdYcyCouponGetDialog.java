/*
 * Shows a full-screen dimmed dialog announcing a coupon reward for watching a video, optionally
 * combined with a lucky-bag count. All content comes from the constructor arguments. onCreate
 * picks the panel background from the lucky-bag count, builds the headline with the coupon number
 * enlarged, and wires the buttons. Only two buttons reach the Listener: reward-close calls
 * claimDirect and continue calls continueLook. The close icon and the tomorrow button only
 * dismiss.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class AdYcyCouponGetDialog extends Dialog {

    private LayoutInflater mInflater;
    private Activity mActivity;
    private LinearLayout mLayoutPanel;
    private TextView mRewardYcyCoinText;

    private ImageView mClose;
    private Listener mListener;
    private View mContinurReward;
    private TextView mRewardClose;
    private TextView mRewardTip;
    private View mTomorrowReward;
    private int mYcyCoupon;
    private int mLuckBagCount;

    public AdYcyCouponGetDialog(Activity activity, Listener listener, int ycyCoupon, int luckBagCount) {
        super(activity);
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mListener = listener;
        mYcyCoupon = ycyCoupon;
        mLuckBagCount = luckBagCount;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_ycy_coupon_get_dialog_layout);
        this.setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.ysf_black_80000000);
        }
        // Setting both dimensions to MATCH_PARENT lets the dimmed window background cover the
        // whole screen around the panel.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        getWindow().setAttributes(lp);

        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRewardYcyCoinText = (TextView) findViewById(R.id.reward_ycy_coin_text);
        mRewardTip = findViewById(R.id.reward_tip);
        mContinurReward = findViewById(R.id.continue_reward);
        mRewardClose = findViewById(R.id.reward_close);
        mTomorrowReward = findViewById(R.id.tomorrow_reward);
        mLayoutPanel = (LinearLayout) findViewById(R.id.layout_panel);
        //针对福囊的适配
        if (mLuckBagCount <= 0) {
            // A count of zero or below uses the plain background, and any positive count selects
            // the lucky-bag one. The same test decides the headline text below.
            mLayoutPanel.setBackgroundResource(R.drawable.ad_get_ycy_coupon_bg);
        } else {
            mLayoutPanel.setBackgroundResource(R.drawable.ad_get_ycy_coupon_luckybag_bg);
        }
        mRewardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.claimDirect();
                }
                dismiss();
            }
        });
        // The tomorrow button is hidden a few lines below, so this handler only runs if that
        // visibility is changed.
        mTomorrowReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mContinurReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.continueLook();
                }
                dismiss();
            }
        });

        String couponNum = "" + mYcyCoupon;
        // This visibility is fixed whatever the input: continue and reward-close are always shown,
        // and tomorrow is always hidden.
        mContinurReward.setVisibility(View.VISIBLE);
        mRewardClose.setVisibility(View.VISIBLE);
        mTomorrowReward.setVisibility(View.GONE);
        String rewardText = couponNum + "次元券";
        SpannableString ss = new SpannableString(rewardText);
        // With coupon 10 the text is "10次元券", and characters 0 to 2, the digits, are drawn three
        // times larger.
        ss.setSpan(new RelativeSizeSpan(3f),
                0, couponNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRewardYcyCoinText.setText(ss);
        // Replaces the text above. prefixLength is the count's digits plus "福袋": count 2 and
        // coupon 10 give "2福袋10次元券", with the span on chars 3 to 5.
        if (mLuckBagCount > 0) {
            int prefixLength = (mLuckBagCount + "福袋").length();
            String rewardText2 = mLuckBagCount + "福袋" + couponNum + "次元券";
            SpannableString ss2 = new SpannableString(rewardText2);
            ss2.setSpan(new RelativeSizeSpan(3f),
                    prefixLength, couponNum.length() + prefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRewardYcyCoinText.setText(ss2);
        }
        mRewardTip.setText("看一个视频，立即获得");


    }

    /**
     * This only delegates to Dialog.dismiss, and every button path in this class ends here.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface Listener {
        void claimDirect();
        void continueLook();
    }
}
