/*
 * Builds a reward popup as a plain overlay rather than a Dialog. show() adds a dimmed full-screen
 * FrameLayout to the activity's decor view, inflates the card into it, wires the buttons, then
 * fetches the current video-ad config. That config sets the headline amount and whether the
 * continue or the tomorrow button is visible. The views are updated once the encrypted response is
 * decoded. dismiss() removes the overlay and clears mRootView, which isShowing() also checks. The
 * Listener receives the user's choice between watching another ad and stopping for the day.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.AesBaseBean;
import com.netease.avg.a13.bean.UserCenterVideoAdInfoBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.sdk.util.AESUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

public class AdYcyCoinGetDialog {

    private LayoutInflater mInflater;
    private ViewGroup mRootView;
    private View mDialogView;
    private Activity mActivity;
    private TextView mRewardYcyCoinText;

    private String mMaxRewardCoin = "0.5";
    private String mScene = "usercenter";
    private ImageView mClose;
    private Listener mListener;
    private View mContinurReward;
    private View mTomorrowReward;
    private String mExpireDesc = "";
    private TextView mExpireDescText;
    private TextView mRewardTip;

    public AdYcyCoinGetDialog(Activity activity, String maxRewardCoin,
            Listener listener, String expireDesc) {
        // The scene is fixed to "usercenter", and that value is sent as the scene on every
        // tracking event.
        this(activity, maxRewardCoin, listener, "usercenter", expireDesc);
    }

    public AdYcyCoinGetDialog(Activity activity, String maxRewardCoin,
            Listener listener, String scene, String expireDesc) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mListener = listener;
        mMaxRewardCoin = maxRewardCoin;
        mScene = scene;
        mExpireDesc = expireDesc;
    }

    /**
     * This needs mDialogView to be inflated already, so it is called only from show() after the
     * card is added to the overlay.
     */
    private void initViews() {
        mClose = mDialogView.findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking failures are ignored so the close button always dismisses. In the
                // shared click event, pos 1 marks the close button and pos 0 marks the continue
                // button.
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("scene", mScene);
                    hashMap.put("pos", "1");
                    LofterTracker.trackEventMap("adgetcoinpop-clk", hashMap);
                } catch (Exception e) {
                }
                dismiss();
            }
        });
        mRewardYcyCoinText = mDialogView.findViewById(R.id.reward_ycy_coin_text);
        mExpireDescText = mDialogView.findViewById(R.id.expire_desc_text);
        mRewardTip = mDialogView.findViewById(R.id.reward_tip);
        // The expiry line keeps its layout visibility unless a non-empty description was passed.
        if (!TextUtils.isEmpty(mExpireDesc)) {
            mExpireDescText.setText(mExpireDesc);
            mExpireDescText.setVisibility(View.VISIBLE);
        }
        mContinurReward = mDialogView.findViewById(R.id.continue_reward);
        mTomorrowReward = mDialogView.findViewById(R.id.tomorrow_reward);
        // The tomorrow button notifies the listener but sends no tracking event.
        mTomorrowReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.tomorrow();
                }
                dismiss();
            }
        });
        mContinurReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("scene", mScene);
                    hashMap.put("pos", "0");
                    LofterTracker.trackEventMap("adgetcoinpop-clk", hashMap);
                } catch (Exception e) {
                }
                if (mListener != null) {
                    mListener.continueLook();
                }
                dismiss();
            }
        });
    }

    /**
     * Fetches the config asynchronously. The response's data field is AES-decoded and then parsed
     * as JSON into the DataBean. View changes are posted through runOnUiThread. A failed request
     * or a parse error leaves the card as it was inflated.
     */
    private void loadVideoAdInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/personal/center/videoAd/config/v2",
                params, new ResultCallback<AesBaseBean>() {
            @Override
            public void onResponse(AesBaseBean response) {
                if (response != null && response.getData() != null) {
                    try {
                        String jsonData = AESUtil.aes128Decode(response.getData());
                        Gson gson = new Gson();
                        UserCenterVideoAdInfoBean.DataBean userCenterVideoAdInfoBean = gson.fromJson(jsonData,
                                UserCenterVideoAdInfoBean.DataBean.class);
                        if (userCenterVideoAdInfoBean != null) {
                            mActivity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    float coin = userCenterVideoAdInfoBean.getCoin();
                                    // The "#.#" pattern keeps at most one decimal place and drops
                                    // a trailing zero: 0.5 becomes "0.5" and 2.0 becomes "2".
                                    String coinText = new DecimalFormat("#.#").format(coin);

                                    // While today's watch count is below the daily limit, the
                                    // continue button is shown. Reaching the limit, for example 5
                                    // of 5, swaps in the tomorrow button.
                                    if (userCenterVideoAdInfoBean.getDayTimes() < userCenterVideoAdInfoBean.getDayTimesLimit()) {
                                        mContinurReward.setVisibility(View.VISIBLE);
                                        mTomorrowReward.setVisibility(View.GONE);
                                    } else {
                                        mContinurReward.setVisibility(View.GONE);
                                        mTomorrowReward.setVisibility(View.VISIBLE);
                                    }

                                    String rewardText = coinText + "次元币";
                                    SpannableString ss = new SpannableString(rewardText);
                                    // Only the number is enlarged three times. For "0.5" the span
                                    // covers characters 0 to 3, and the currency suffix keeps its
                                    // normal size.
                                    ss.setSpan(new RelativeSizeSpan(3f),
                                            0, coinText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mRewardYcyCoinText.setText(ss);
                                    mRewardTip.setText("恭喜获得");

                                }
                            });

                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    public void dismiss() {
        // Nothing happens once the activity is finishing or the overlay is already gone. Clearing
        // mRootView makes isShowing() return false and lets a later show() build a fresh overlay.
        if (mRootView != null && mActivity != null && !mActivity.isFinishing()) {
            ViewGroup parent = (ViewGroup) mActivity.getWindow().
                    getDecorView();
            parent.removeView(mRootView);
            mRootView = null;
        }
    }

    public void show() {
        if (mActivity != null && !mActivity.isFinishing()) {
            ViewGroup parent = (ViewGroup) mActivity.getWindow().
                    getDecorView();
            mRootView = new FrameLayout(mActivity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(layoutParams);
            mRootView.setBackgroundColor(Color.parseColor("#cc000000"));
            // A clickable root consumes touches, so taps on the dimmed area never reach the
            // activity views beneath it. The overlay closes only through its buttons.
            mRootView.setClickable(true);
            mDialogView = mInflater.inflate(R.layout.ad_ycy_get_dialog_layout, mRootView, false);
            mRootView.addView(mDialogView);
            parent.addView(mRootView);
            initViews();
            try {
                // Exposure is logged once for each button position, pos 0 and pos 1, matching the
                // positions used by the click events.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("scene", mScene);
                hashMap.put("pos", "0");
                LofterTracker.trackEventMap("adgetcoinpop-exp", hashMap);

                HashMap<String, String> hashMap1 = new HashMap<>();
                hashMap1.put("scene", mScene);
                hashMap1.put("pos", "1");
                LofterTracker.trackEventMap("adgetcoinpop-exp", hashMap1);
            } catch (Exception e) {
            }
            loadVideoAdInfo();
        }
    }

    public boolean isShowing() {
        // Checking the parent also reports false if the overlay was detached from the decor view
        // elsewhere while mRootView still refers to it.
        return mRootView != null && mRootView.getParent() != null;
    }

    public interface Listener {
        void continueLook();
        void tomorrow();
    }
}
