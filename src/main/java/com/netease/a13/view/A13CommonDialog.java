/*
 * Shows a message dialog with a single confirm button. The constructor only stores the text and
 * listener, and onCreate inflates the layout, sizes the window and fills the message view. Tapping
 * the button reports ok to the listener and then closes the dialog.
 */
package com.netease.a13.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.a13.util.CommomUtil;

public class A13CommonDialog extends Dialog {

    private Context mContext;

    private String mInfo;
    private SdkFixTextView mInfoView;
    private TextView mOk;

    private Listener mListener;

    public A13CommonDialog(Context context, String info, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;

        this.mInfo = info;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(CommomUtil.getLayoutResourceId(getContext(), "avg_sdk_common_dialog_layout"));

        //set width
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide display gives
        // 1080*4/5 = 864 pixels. The cast above requires the dialog to be built with an Activity
        // context.
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);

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
                // The dialog closes whether or not a listener was supplied.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void ok();

        void cancel();
    }
}
