/*
 * A minimal loading dialog whose only adjustable part is an optional message line.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class MyProgressDialog extends Dialog {
    private Context mContext;
    private ImageView mLoading;
    private TextView mMessage;

    public MyProgressDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_progress_dialog_layout);
        ((Activity) mContext).getWindowManager();

        mMessage = findViewById(R.id.text);
    }

    /**
     * Calls made before the dialog is first shown do nothing, because the text view is only bound
     * in onCreate. A null or empty message hides the line rather than leaving a blank gap.
     */
    public void setMessage(String message) {
        if (mMessage != null) {
            mMessage.setText(message);
            if (TextUtils.isEmpty(message)) {
                mMessage.setVisibility(View.GONE);
            } else {
                mMessage.setVisibility(View.VISIBLE);
            }
        }
    }
}
