/*
 * The constructor applies the dialog theme and turns off both back-press cancel and outside-touch
 * cancel, so these hold from the first show. onCreate inflates the layout and sets the width to
 * four fifths of the screen. It also makes links in the content text clickable and wires the two
 * buttons. With a listener set, the buttons only report the choice and leave closing the dialog to
 * the listener; without one, each button just dismisses.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * The privacy agreement dialog shown before the main screen. It can't be dismissed by back or an
 * outside touch; the listener gets agree(true) or agree(false).
 */
public class A13Dialog extends Dialog {
    /**
     * Type 1: the user agreement and privacy policy dialog of the first launch.
     */
    public static final int TYPE_AGREE_PROTOCOL = 1;
    private Context mContext;
    private int mType;
    private AgreeProtocolListener mAgreeProtocolListener;

    public interface AgreeProtocolListener {
        void agree(boolean agree);
    }

    public A13Dialog(Context context, int type) {
        super(context, R.style.dialog);
        mContext = context;
        mType = type;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Clicks read this field when they happen, so a listener set even after show() is still used.
     */
    public void setAgreeProtocolListener(AgreeProtocolListener listener) {
        mAgreeProtocolListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a13_agree_protocol_dialog);
        if (getWindow() != null) {
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // For example, a screen 1080 px wide gives a dialog width of 864.
            p.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(p);
        }
        TextView content = findViewById(R.id.content);
        // The null checks let a layout that lacks these ids still open without a crash.
        if (content != null) {
            // Without LinkMovementMethod, link spans in the content text would not respond to
            // taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        View agree = findViewById(R.id.agree);
        View disagree = findViewById(R.id.disagree);
        if (agree != null) {
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog does not dismiss itself, so the listener must
                    // close it.
                    if (mAgreeProtocolListener != null) {
                        mAgreeProtocolListener.agree(true);
                    } else {
                        dismiss();
                    }
                }
            });
        }
        if (disagree != null) {
            disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Likewise, agree(false) leaves the dialog open unless the listener dismisses
                    // it.
                    if (mAgreeProtocolListener != null) {
                        mAgreeProtocolListener.agree(false);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }
}
