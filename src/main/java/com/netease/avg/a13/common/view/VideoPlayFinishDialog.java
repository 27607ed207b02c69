/*
 * Builds a transparent, title-less dialog four fifths of the screen wide. Its title and text come
 * from the values passed in, and its single button dismisses it.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * Result of watching a reward video on the activity page: the credit earned and the chances left,
 * or that the video was not watched to the end.
 */
public class VideoPlayFinishDialog extends Dialog {
    private Activity mActivity;
    private boolean mPlaySuccess;
    private int mCredit;
    private int mChance;
    private int mAdType;

    public VideoPlayFinishDialog(Activity activity, boolean playSuccess, int credit, int chance, int adType) {
        super(activity, R.style.dialog);
        mActivity = activity;
        mPlaySuccess = playSuccess;
        mCredit = credit;
        mChance = chance;
        mAdType = adType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window refuses feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_play_finish_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = mActivity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        // Only the success case shows the credit and chance counts. Example: credit 10 and chance
        // 2 say that 10 points were earned and 2 more views are left today.
        if (mPlaySuccess) {
            title.setText("恭喜获得" + mCredit + "积分");
            content.setText("今日还可观看" + mChance + "次");
        } else {
            title.setText("未获得奖励");
            content.setText("完整观看视频才能获得奖励哦");
        }
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
