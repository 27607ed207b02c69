/*
 * Builds a full-screen sign-in reward dialog that shows the basic reward, the total including the
 * ad bonus and a multiplier tip, then asks YQAdSdk for an ad view and places it in the ad section.
 * onCreate inflates the layout and calls initView before setting the content view and window
 * attributes. The listener hears onClickWatchAd when the ad is clicked; any other dismissal (close
 * button, no ad view, or an exception while building it) reports onClickCloseBtn through the
 * dismiss listener. The isClickAd flag is the state that separates these two outcomes.
 */
package com.netease.yq.common.adsdk.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.yq.common.adsdk.R;
import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.ad.AdInfo;
import com.netease.yq.common.adsdk.model.RewardSignInInfo;
import com.netease.yq.common.adsdk.model.RewardSignInViewImageSize;
import com.netease.yq.common.adsdk.tools.log.AdLog;
import com.netease.yq.common.adsdk.tools.utils.ToastUtil;
import com.netease.yq.common.adsdk.view.dialog.AdThemeDialog;

/**
 * @Description java类作用描述：签到+看广告弹窗
 */
public class RewardSignInAdDialog extends AdThemeDialog {

    private static final String TAG = "RewardSignInAdDialog";
    private final Context mContext;
    private final RewardSignInInfo mRewardSignInAdModel;
    private final OnRewardSignInAdDialogListener listener;
    /**
     * Set to true before dismiss() in the ad-click path, so that the dismiss listener can tell an
     * ad-click dismissal apart from every other kind and skip onClickCloseBtn.
     */
    private boolean isClickAd = false;

    public RewardSignInAdDialog(Context context, RewardSignInInfo rewardSignInInfo, OnRewardSignInAdDialogListener listener) {
        super(context, R.style.yq_ad_BottomDialogTheme);
        this.mContext = context;
        this.mRewardSignInAdModel = rewardSignInInfo;
        this.listener = listener;
    }

    /**
     * Values within 0.00001 of a whole number print without decimals, and other values print with
     * one decimal through String.format in the default locale. For example, 2.0000001 gives "2倍奖励"
     * and 1.5 gives "1.5倍奖励".
     */
    public static String formatDouble(double value) {
        if (Math.abs(value - Math.round(value)) < 0.00001) {
            return Math.round(value) + "倍奖励";
        } else {
            return String.format("%.1f倍奖励", value);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView(View contentView) {
        Log.d(TAG, "签到弹窗：onCreateView- initView");
        TextView basicRewardCount = contentView.findViewById(R.id.yq_ad_sign_in_ad_basic_reward_count);
        TextView clickAdRewardCountView = contentView.findViewById(R.id.yq_ad_sign_in_ad_click_ad_reward_count);
        LinearLayout signInBtn2Container = contentView.findViewById(R.id.yq_ad_sign_in_ad_click_container);
        TextView clickBtn2View = contentView.findViewById(R.id.yq_ad_sign_in_ad_click_btn2);
        FrameLayout adSection = contentView.findViewById(R.id.yq_ad_shape_sign_in_ad_dialog_content_ad_section);
        ImageView closeButton = contentView.findViewById(R.id.yq_ad_sign_in_ad_top_close);
        TextView rewardName1View = contentView.findViewById(R.id.yq_ad_sign_in_reward_name1);
        TextView rewardName2View = contentView.findViewById(R.id.yq_ad_sign_in_reward_name2);
        TextView clickBtn2TipsView = contentView.findViewById(R.id.yq_ad_sign_in_ad_click_btn2_tips);
        View maskView = contentView.findViewById(R.id.yq_ad_shape_sign_in_ad_dialog_content_ad_mask);

        // Taps on the mask only show a toast that points the user to the button below.
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast("点击下方按钮领取奖励");
            }
        });

        // With a null model the texts keep their layout defaults, while the close button, ad
        // loading and dismiss handling are still wired.
        if (mRewardSignInAdModel != null) {
            rewardName1View.setText(mRewardSignInAdModel.getRewardName() + "");
            rewardName2View.setText(mRewardSignInAdModel.getRewardName() + "");
            basicRewardCount.setText(mRewardSignInAdModel.getBasicRewardCount() + "");
            // The total shown is the ad bonus plus the basic count. With basic 10 and bonus 20
            // this reads "30", and the button reads "点击再领20".
            clickAdRewardCountView.setText((mRewardSignInAdModel.getClickAdRewardCount() + mRewardSignInAdModel.getBasicRewardCount()) + "");
            clickBtn2View.setText("点击再领" + mRewardSignInAdModel.getClickAdRewardCount() + "");
            // The ratio is shown only when the basic count is positive, which avoids dividing by
            // zero. A bonus of 20 over a basic of 10 gives "2倍奖励", and 15 over 10 gives "1.5倍奖励".
            if (mRewardSignInAdModel.getBasicRewardCount() > 0) {
                clickBtn2TipsView.setText(formatDouble((double) mRewardSignInAdModel.getClickAdRewardCount() * 1.0 / mRewardSignInAdModel.getBasicRewardCount()));
                clickBtn2TipsView.setVisibility(View.VISIBLE);
            } else {
                clickBtn2TipsView.setVisibility(View.GONE);
            }
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Posting to the view defers the SDK call until the view is attached, which is after
        // onCreate has set the content view. Any failure inside the runnable ends in dismiss().
        clickBtn2View.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The button container is handed to the SDK as the view group for the ad view.
                    // The listener supplies the card layout and the image size that the SDK should
                    // use.
                    View rewardSignIdAdView = YQAdSdk.getRewardSignIdAdView(mContext, signInBtn2Container, new YQAdSdk.OnYQRewardSignInViewListener() {
                        @Override
                        public void onClickAd(AdInfo adModel) {
                            isClickAd = true;
                            if (listener != null) {
                                listener.onClickWatchAd(adModel);
                            }
                            dismiss();
                        }

                        @Override
                        public int getCardViewLayout() {
                            return R.layout.yq_ad_reward_sign_in_view_new;
                        }

                        @Override
                        public RewardSignInViewImageSize getSizeAdSize() {
                            return new RewardSignInViewImageSize(101, 57);
                        }
                    });

                    // A null view means there is no ad to show, so the dialog closes. Because
                    // isClickAd is still false, this reports onClickCloseBtn.
                    if (rewardSignIdAdView != null) {
                        adSection.removeAllViews();
                        adSection.addView(rewardSignIdAdView);
                    } else {
                        dismiss();
                    }
                } catch (Exception e) {
                    AdLog.e(TAG, "签到异常" + e.getMessage());
                    dismiss();
                }
            }
        });

        // Set inside initView, so it replaces any dismiss listener installed on this dialog before
        // onCreate ran.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!isClickAd) {
                    if (listener != null) {
                        listener.onClickCloseBtn();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.yq_ad_reward_sign_in_dialog, null);
        initView(rootView);
        // The empty listener makes the root clickable, so taps that land outside the child
        // controls are consumed and do nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(lp);
        // 设置对话框无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature must be requested before setContentView, because a window feature
        // request made after the content is set throws.
        setContentView(rootView);
        // Not cancelable, so the back key and outside touches do not close the dialog. Only the
        // close button, an ad click or a failed ad load end it.
        setCancelable(false);

        Window window = getWindow();
        // A transparent background with match-parent width and height lets the inflated layout's
        // own shapes cover the whole screen.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public boolean supportDefAnim() {
        return true;
    }

    /**
     * onClickCloseBtn fires on every dismissal not caused by an ad click. onClickWatchAd receives
     * the clicked AdInfo just before the dialog dismisses itself.
     */
    public interface OnRewardSignInAdDialogListener {

        void onClickCloseBtn();

        void onClickWatchAd(AdInfo adModel);

    }

}
