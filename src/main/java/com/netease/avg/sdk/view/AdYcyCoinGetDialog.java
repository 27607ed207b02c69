/*
 * Shows a full-screen reward dialog after a video ad and fills it from the video-ad configuration,
 * which is fetched when the dialog is created. onCreate picks the landscape or portrait layout,
 * wires the close, continue and tomorrow controls, shows the optional expiry text and then starts
 * the request. When the response arrives, the view updates run on the UI thread. They choose
 * between a continue state and a done-for-today state by comparing the day's watch count with its
 * limit. Only the continue control calls the listener; the other controls only dismiss.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.UserCenterVideoAdInfoBean;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;

import java.text.DecimalFormat;
import java.util.HashMap;

public class AdYcyCoinGetDialog extends Dialog {
    private ImageView mClose;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private Listener mListener;
    private TextView mRewardYcyCoinText;
    private TextView mRewardTip;
    private View mTomorrowReward;
    private View mContinurReward;
    private TextView mRewardClose;
    /**
     * True selects the landscape layout and false the portrait one.
     */
    private boolean mHorizontal = true;
    private String mExpireDesc = "";

    public AdYcyCoinGetDialog(Activity activity, Listener continueListener, boolean horizontal, String expireDesc) {
        super(activity);
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mListener = continueListener;
        mHorizontal = horizontal;
        mExpireDesc = expireDesc;
    }

    /**
     * Sends the request with no query parameters. The views it updates must already be found,
     * which is why onCreate calls it last.
     */
    private void loadVideoAdInfo() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/personal/center/videoAd/config", map, new ResultCallback<UserCenterVideoAdInfoBean>() {
            @Override
            public void onResponse(final UserCenterVideoAdInfoBean response) {
                try {
                    if (response != null && response.getData() != null) {
                        // The view changes are posted to the Activity's UI thread rather than made
                        // inside the callback itself.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                float coin = response.getData().getCoin();
                                // The "#.#" pattern keeps at most one decimal and drops a trailing
                                // zero, so 2.0 shows as "2" and 1.5 as "1.5".
                                DecimalFormat df = new DecimalFormat("#.#");
                                String coinStr = df.format(coin);
                                // Below the daily limit the user can watch again. For example, 2
                                // watches against a limit of 5 shows the continue and close
                                // controls, while 5 of 5 shows only the tomorrow control.
                                if (response.getData().getDayTimes() < response.getData().getDayTimesLimit()) {
                                    mContinurReward.setVisibility(View.VISIBLE);
                                    mRewardClose.setVisibility(View.VISIBLE);
                                    mTomorrowReward.setVisibility(View.GONE);
                                    String text = "继续得" + coinStr + "次元币";
                                    SpannableString spannableString = new SpannableString(text);
                                    // The prefix is three characters, so the number starts at
                                    // index 3. For "1.5" the span covers indices 3 to 6 and draws
                                    // only the number at three times the size.
                                    spannableString.setSpan(new RelativeSizeSpan(3f), 3, 3 + coinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mRewardYcyCoinText.setText(spannableString);
                                    mRewardTip.setText("已得" + coinStr + "次元币，再看视频");
                                } else {
                                    mContinurReward.setVisibility(View.GONE);
                                    mRewardClose.setVisibility(View.GONE);
                                    mTomorrowReward.setVisibility(View.VISIBLE);
                                    String text = coinStr + "次元币";
                                    SpannableString spannableString = new SpannableString(text);
                                    // Here the number starts the text, so the enlarged span runs
                                    // from 0 to the number's length.
                                    spannableString.setSpan(new RelativeSizeSpan(3f), 0, coinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mRewardYcyCoinText.setText(spannableString);
                                    mRewardTip.setText("恭喜获得");
                                }
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mHorizontal) {
            setContentView(R.layout.ad_ycy_get_dialog_hor_layout);
        } else {
            setContentView(R.layout.ad_ycy_get_dialog_layout);
        }
        // Touching outside the dialog does not close it; its own controls do.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.black_80);
        }
        // The window is stretched to fill the screen in both directions, behind the
        // semi-transparent black background set above.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mRewardYcyCoinText = findViewById(R.id.reward_ycy_coin_text);
        mRewardTip = findViewById(R.id.reward_tip);

        mContinurReward = findViewById(R.id.continue_reward);
        mRewardClose = findViewById(R.id.reward_close);
        mTomorrowReward = findViewById(R.id.tomorrow_reward);
        mRewardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTomorrowReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mContinurReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the dialog is dismissed. Without a listener, this
                // control only closes the dialog.
                if (mListener != null) {
                    mListener.continueLook();
                }
                dismiss();
            }
        });
        // The expiry line is filled and made visible only for non-empty text; otherwise it keeps
        // the layout's visibility.
        if (!TextUtils.isEmpty(mExpireDesc)) {
            TextView expire = findViewById(R.id.reward_expire_desc);
            expire.setText(mExpireDesc);
            expire.setVisibility(View.VISIBLE);
        }
        loadVideoAdInfo();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface Listener {
        void continueLook();
    }
}
