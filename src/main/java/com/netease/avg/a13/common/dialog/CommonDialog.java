/*
 * Shows a confirm-or-cancel dialog with an info text, an optional title and a configurable confirm
 * button. onCreate sizes the window to a fraction of the display width and fills the views from
 * values the constructors stored. It wires both buttons so each one notifies the Listener and then
 * dismisses. The Context must be an Activity, since onCreate casts it to read the display.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MTextView;

/**
 * 弹框
 */
public class CommonDialog extends Dialog {

    /**
     * Confirm label and color read by onCreate; the second constructor replaces the label.
     */
    private String mRightText = "充值";
    private String mRightColor = "#FF7CC0";
    private TextView mCancel, mOk, mTitleView;
    private Context mContext;
    private String mInfo;
    private String mTitle;
    private Listener mListener;
    private MTextView mInfoView;
    private boolean mLand = false;
    private boolean mBold = true;
    private boolean mShowLeft = true;

    public CommonDialog(Context context, String info, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfo = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_1);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is a fraction of the default display's width in pixels: 2/5 with mLand, otherwise
        // 4/5. With integer division a 1080-pixel display gives 432 or 864.
        if (mLand) {
            p.width = display.getWidth() * 2 / 5;
        } else {
            p.width = display.getWidth() * 4 / 5;
        }
        getWindow().setAttributes(p);

        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));

        mInfoView = (MTextView) findViewById(R.id.info);
        mInfoView.setMText(mInfo);
        mInfoView.setTextSize(15);
        mInfoView.setTextColor(Color.parseColor("#999999"));
        mInfoView.invalidate();
        mTitleView = (TextView) findViewById(R.id.title);
        // A null or empty title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        }
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });

        // The listener runs before dismiss, and the dialog closes even when no listener was given.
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

    public void setTitle(String title) {
        if (mInfoView != null) {
            mInfoView.setText(title);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void cancel();

        void ok();
    }

    public CommonDialog(Context context, String info, Listener listener, String rightText, String title) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfo = info;
        mTitle = title;
        mRightText = rightText;
    }
}
