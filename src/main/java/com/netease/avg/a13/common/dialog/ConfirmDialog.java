/*
 * Asks a yes-or-no question in a window four fifths of the screen wide. The short constructor
 * keeps the default confirm label and leaves the dialog cancellable; the long one overrides label,
 * colour and cancellability. setContent may be called before or after the dialog is built: it
 * always updates the field, and once onCreate has found the view, the view as well.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * A question with cancel and confirm buttons; the listener hears which one was pressed, and the
 * dialog closes either way.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    private Context mContext;
    private String mContent;
    private ConfirmListener mListener;
    /**
     * Default label; an empty okText passed to the long constructor falls back to the layout's
     * label, not to this value.
     */
    private String mOkText = "确定";
    private String mOkColor;
    private boolean mCancelable = true;
    /**
     * Null until onCreate runs, which is why setContent checks it.
     */
    private TextView mContentView;

    public ConfirmDialog(Context context, String content, ConfirmListener listener) {
        super(context, R.style.dialog);
        mContext = context;
        mContent = content;
        mListener = listener;
    }

    /**
     * @param okText     text of the confirm button
     * @param okColor    its text colour, as "#RRGGBB"
     * @param cancelable whether back closes the dialog
     */
    public ConfirmDialog(Context context, String content, ConfirmListener listener, String okText, String okColor, boolean cancelable) {
        this(context, content, listener);
        mOkText = okText;
        mOkColor = okColor;
        mCancelable = cancelable;
    }

    public void setContent(String content) {
        mContent = content;
        if (mContentView != null) {
            mContentView.setText(content);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog_layout);
        // Applied in onCreate, so the value from the constructor takes effect on first show.
        setCancelable(mCancelable);
        if (getWindow() != null) {
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        mContentView = findViewById(R.id.content);
        TextView ok = findViewById(R.id.ok);
        TextView cancel = findViewById(R.id.cancel);
        mContentView.setText(mContent);
        if (!TextUtils.isEmpty(mOkText)) {
            ok.setText(mOkText);
        }
        // Color.parseColor throws on a string it can't read; the exception is swallowed so the
        // button keeps its default colour and onCreate carries on.
        if (!TextUtils.isEmpty(mOkColor)) {
            try {
                ok.setTextColor(Color.parseColor(mOkColor));
            } catch (Exception e) {
            }
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before notifying; back or outside taps, when allowed, close without
                // calling either listener method.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }
}
