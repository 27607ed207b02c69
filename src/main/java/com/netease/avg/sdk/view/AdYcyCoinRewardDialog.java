/*
 * Shows a full-screen notice with the coins just earned and the running total. It closes itself
 * three seconds after onCreate unless the user taps first. A main-looper Handler holds the timed
 * close, and every call to dismiss removes it, so a manual close leaves no pending call behind.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.sdk.R;

public class AdYcyCoinRewardDialog extends Dialog {
    private final Activity mActivity;
    private final boolean mHorizontal;
    private final String mCoin;
    private final String mHistoryObtainCoin;
    /**
     * The handler is bound to the main looper, so the delayed close runs on the UI thread that
     * owns the dialog.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mExpireDesc;

    public AdYcyCoinRewardDialog(Activity activity, boolean horizontal, String coin, String historyObtainCoin, String expireDesc) {
        super(activity);
        this.mActivity = activity;
        this.mHorizontal = horizontal;
        this.mCoin = coin;
        this.mHistoryObtainCoin = historyObtainCoin;
        this.mExpireDesc = expireDesc;
    }

    private final Runnable mAutoDismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The check skips the close if the dialog is no longer showing when the delay ends.
            if (isShowing()) dismiss();
        }
    };

    @Override
    public void dismiss() {
        mHandler.removeCallbacks(mAutoDismissRunnable);
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mHorizontal) {
            setContentView(R.layout.ad_ycy_reward_dialog_hor_layout);
        } else {
            setContentView(R.layout.ad_ycy_reward_dialog_layout);
        }
        // Touching outside the dialog, or anywhere on the root view below, closes it early.
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.black_80);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }

        View root = findViewById(R.id.ad_reward_root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A null or empty amount shows as "0". The same rule puts 0 into the total line when the
        // history value is empty.
        String coinStr = TextUtils.isEmpty(mCoin) ? "0" : mCoin;
        TextView coinTv = findViewById(R.id.reward_coin_amount);
        coinTv.setText(coinStr);

        String historyStr = TextUtils.isEmpty(mHistoryObtainCoin) ? "0" : mHistoryObtainCoin;
        TextView historyTv = findViewById(R.id.reward_history_text);
        String unlock = "共领" + historyStr + "币，继续积累即将解锁作品！";
        historyTv.setText(unlock);

        if (!TextUtils.isEmpty(mExpireDesc)) {
            TextView expire = findViewById(R.id.reward_expire_desc);
            expire.setText(mExpireDesc);
            expire.setVisibility(View.VISIBLE);
        }

        // 3秒后自动关闭
        mHandler.postDelayed(mAutoDismissRunnable, 3000L);
    }
}
