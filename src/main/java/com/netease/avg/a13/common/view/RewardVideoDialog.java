/*
 * Holds the outcome given to the constructor and turns it into a title and a message in onCreate.
 * A non-empty message from the caller always wins; otherwise a local text is chosen by success,
 * with the count inserted on success. The window is made transparent and four fifths of the screen
 * wide, and OK only dismisses.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * Result of a reward video watched from the user centre: the reward count on success, or the
 * server's message.
 */
public class RewardVideoDialog extends Dialog {
    private Activity mActivity;
    private boolean mSuccess;
    private String mMessage;
    private int mCount;
    private int mType;

    public RewardVideoDialog(Activity activity, boolean success, String message, int count, int type) {
        super(activity, R.style.dialog);
        mActivity = activity;
        mSuccess = success;
        mMessage = message;
        mCount = count;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reward_video_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // Multiplying before dividing keeps precision: 1080 pixels gives 864.
            p.width = mActivity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        if (mSuccess) {
            title.setText("获得奖励");
            // Example: success with an empty message and count 3 shows the local congratulation
            // text with 3 in it; TextUtils.isEmpty treats a null message as empty too.
            content.setText(TextUtils.isEmpty(mMessage) ? "恭喜获得" + mCount + "个奖励" : mMessage);
        } else {
            title.setText("未获得奖励");
            // A failure with its own message shows that message under the failure title.
            content.setText(TextUtils.isEmpty(mMessage) ? "完整观看视频才能获得奖励哦" : mMessage);
        }
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
