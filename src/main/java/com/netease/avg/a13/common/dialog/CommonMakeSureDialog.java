/*
 * Shows a confirmation dialog whose message is a SpannableString, with cancel and ok buttons. The
 * constructor stores the text and listener. onCreate sizes the window to three quarters of the
 * display width, passes the text to the FixTextView and wires both buttons to notify the listener
 * and then dismiss. The Context must be an Activity, since onCreate casts it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.FixTextView;

/**
 * 弹框
 */
public class CommonMakeSureDialog extends Dialog {

    private TextView mCancel, mOk;
    private Context mContext;
    private FixTextView mInfo;
    private Listener mListener;
    private SpannableString mInfoString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_make_sure_dialog_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // Integer arithmetic on the default display's width; a 1080-pixel display gives 1080 * 3 /
        // 4 = 810 pixels.
        p.width = display.getWidth() * 3 / 4;
        getWindow().setAttributes(p);

        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);

        mInfo = (FixTextView) findViewById(R.id.info);
        // The spanned text goes to the view through both setText and setSourceText.
        mInfo.setText(mInfoString);
        mInfo.setSourceText(mInfoString);

        // Cancel and ok differ only in the listener method they call: the listener, if any, runs
        // first and the dialog is dismissed either way.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {

        void cancel();

        void ok();
    }

    public CommonMakeSureDialog(Context context, SpannableString info, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfoString = info;
    }
}
