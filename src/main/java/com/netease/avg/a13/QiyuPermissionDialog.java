/*
 * Shows a title-less dialog with a caller-given message and two buttons. Back presses and outside
 * taps are disabled, so one of the buttons must close it. Each button dismisses the dialog first
 * and then reports the choice to the ClickListener.
 */
package com.netease.avg.a13;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Explains why a permission is about to be requested; the user goes on (ok) or declines
 * (cancel). It can't be closed otherwise.
 */
public class QiyuPermissionDialog extends Dialog {

    public interface ClickListener {
        void ok();

        void cancel();
    }

    private Context mContext;
    private ClickListener mClickListener;
    private String mMessage;

    public QiyuPermissionDialog(Context context, ClickListener clickListener, String message) {
        super(context, R.style.dialog);
        mContext = context;
        mClickListener = clickListener;
        mMessage = message;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView because Android requires window features to be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiyu_permission_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // The width is four fifths of the screen width, for example 1080 px gives 864 px.
            // Multiplying before dividing keeps integer precision.
            p.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        TextView content = findViewById(R.id.content);
        content.setText(mMessage);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With a null listener the button only closes the dialog.
                if (mClickListener != null) {
                    mClickListener.ok();
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.cancel();
                }
            }
        });
    }
}
