/*
 * Shows a one-button notice dialog. The constructor stores the message and the callback. onCreate
 * inflates a layout looked up by resource name, sizes the window, fills the message view, and
 * wires the OK button so it calls the listener's ok and then dismisses. Nothing in this class
 * calls cancel.
 */
package com.netease.a14.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.a14.util.CommomUtil;

public class A13CommonDialog extends Dialog {
    private TextView mOk;
    private String mInfo;
    private SdkFixTextView mInfoView;
    private Context mContext;
    private Listener mListener;

    public interface Listener {
        void ok();

        void cancel();
    }

    public A13CommonDialog(Context context, String info, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mInfo = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, otherwise the window
        // feature request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CommomUtil.getLayoutResourceId(getContext(), "a14_avg_sdk_common_dialog_layout"));
        // The context must be an Activity, or this cast throws ClassCastException. The width is
        // four fifths of the display width, so a 1080-pixel-wide display gives 1080*4/5 = 864.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth() * 4 / 5;
        this.getWindow().setAttributes(lp);
        mOk = findViewById(CommomUtil.getIdResourceId(getContext(), "ok"));
        mInfoView = findViewById(CommomUtil.getIdResourceId(getContext(), "info"));
        mInfoView.setText(mInfo);
        mInfoView.setSourceText(mInfo);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                // The dialog is dismissed even when no listener was given, so OK always closes it.
                A13CommonDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
