/*
 * Shows a single-message confirmation dialog whose title doubles as the message, with a cancel
 * button and a colored confirm button. The constructors only fill fields, and onCreate applies
 * them to the views when the dialog is first shown. The dialog width is a fraction of the display
 * width. Cancel notifies Listener and dismisses the dialog; ok only notifies it.
 */
package com.netease.avg.a13.common.bigpic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class MakeSureDialog2 extends Dialog {

    private Context mContext;
    private Listener mListener;
    private String mTitle;
    /**
     * The three-argument constructor and the bold constructor keep this color, and the
     * three-argument constructor also keeps this label.
     */
    private String mRightText = "删除";
    private String mRightColor = "#FF7CC0";
    private TextView mOk;
    private TextView mCancel;
    private TextView mTitleView;
    private boolean mLand = false;
    private boolean mBold = true;

    public MakeSureDialog2(Context context, String title, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_dialog_2);
        // Casting requires an Activity context. The width then uses integer math: on a 720-pixel
        // display, landscape gives 720*2/5 = 288 and portrait gives 720*4/5 = 576.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (mLand) {
            params.width = display.getWidth() * 2 / 5;
        } else {
            params.width = display.getWidth() * 4 / 5;
        }
        getWindow().setAttributes(params);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mOk.setText(mRightText);
        // The color is parsed on every create, so a null or malformed rightColor passed to a
        // constructor makes onCreate throw.
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = findViewById(R.id.title);
        mTitleView.setText(mTitle);
        // Only the constructor that takes a bold flag can clear mBold. Passing false turns off
        // fake bold on the title paint.
        if (!mBold) {
            mTitleView.getPaint().setFakeBoldText(false);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                MakeSureDialog2.this.dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ok does not dismiss, so the caller or the listener must close the dialog after
                // confirming.
                if (mListener != null) {
                    mListener.ok();
                }
            }
        });
    }

    /**
     * Before onCreate the stored title is applied when the view is created; afterwards the view is
     * updated at once. Unlike LoginTipsDialog, visibility is never changed.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public MakeSureDialog2(Context context, String title, Listener listener,
            String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
    }

    /**
     * land=true narrows the dialog to 2/5 of the display width instead of 4/5.
     */
    public MakeSureDialog2(Context context, String title, Listener listener,
            String rightText, String rightColor, boolean land) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mLand = land;
    }

    /**
     * The right label is set here but its color stays at the default.
     */
    public MakeSureDialog2(Context context, String title, Listener listener, String rightText,
            boolean bold) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mBold = bold;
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
