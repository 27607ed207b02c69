/*
 * Shows a progress dialog with a ring, a percentage label and a close button. Callers feed
 * progress through progressChange while it is showing, and show resets the display to zero. The
 * close button dismisses the dialog and, if an SDK-wide game play listener is set, tells it to
 * stop with code 0.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.inteface.OnGamePlayListener;
import com.netease.avg.sdk.util.CommonUtil;

public class CommonProgressDialog extends Dialog {

    private TextView mMessage;
    private CircularProgressView mCircularProgressView;
    private TextView mNumber;
    private View mClose;

    public CommonProgressDialog(Context context) {
        super(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.common_progress_dialog_layout);

        mMessage = (TextView) findViewById(R.id.text);
        mCircularProgressView = (CircularProgressView) findViewById(R.id.progress);
        mNumber = (TextView) findViewById(R.id.number);
        // The ring width is 3 sp converted to pixels for the current display.
        mCircularProgressView.setRingWidth(CommonUtil.sp2px(getContext(), 3));
        mClose = findViewById(R.id.close_dialog);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                OnGamePlayListener listener = NTAvg.mOnGamePlayListener;
                if (listener != null) {
                    listener.playStop(0);
                }
            }
        });
    }


    /**
     * Progress is a fraction: 0.456 sets the ring to 0.456 and the label to (int) 45.6 = 45%.
     * Calls made while the dialog is hidden are dropped.
     */
    public void progressChange(float progress) {
        if (isShowing()) {
            if (mCircularProgressView != null) {
                mCircularProgressView.setProgress(progress);
                mNumber.setText((int) (progress * 100) + "%");
            }
        }
    }

    public void setMessage(String message) {
        if (mMessage != null) {
            mMessage.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so isShowing is true and the reset to 0% is not skipped.
        progressChange(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
