/*
 * Builds a rounded question box from constructor arguments: the constructor only stores the
 * context, texts and listener, and onCreate, run when the dialog is first shown, inflates the
 * layout, sizes the window and fills the views from those fields. Either button dismisses the
 * dialog before calling its listener method, so the listener runs with the box already closing. A
 * null listener is allowed; the buttons then only close the dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * A rounded dialog with a title, a message, and cancel and ok buttons.
 */
public class A13RoundCommonDialog extends Dialog {

    /**
     * Told which button closed the dialog; only the two button handlers call it, so back or
     * outside taps close the box without either method running.
     */
    public interface Listener {
        void ok();

        void cancel();
    }

    private Context mContext;
    private String mContent;
    private Listener mListener;
    private String mOkText;
    private String mTitle;

    public A13RoundCommonDialog(Context context, String content, Listener listener, String okText, String title) {
        super(context, R.style.dialog);
        mContext = context;
        mContent = content;
        mListener = listener;
        mOkText = okText;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since the platform refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a13_round_common_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // Four fifths of the screen width in pixels, e.g. 1080 * 4 / 5 = 864; multiplying
            // before dividing keeps integer division from dropping the fraction.
            p.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        TextView title = findViewById(R.id.title);
        TextView content = findViewById(R.id.content);
        TextView ok = findViewById(R.id.ok);
        TextView cancel = findViewById(R.id.cancel);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(mTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(mTitle);
        }
        content.setText(mContent);
        // With no ok text the label from the layout stays.
        if (!TextUtils.isEmpty(mOkText)) {
            ok.setText(mOkText);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.ok();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.cancel();
                }
            }
        });
    }
}
