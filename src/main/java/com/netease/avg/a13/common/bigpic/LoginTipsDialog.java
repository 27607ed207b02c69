/*
 * Shows a prompt dialog with an optional title, an info text and two buttons, sized to a fraction
 * of the display width. The constructors store fields, and onCreate copies them into the views
 * when the dialog is first shown. Cancel notifies Listener and closes the dialog. Ok only notifies
 * Listener, so closing the dialog after ok is left to the caller.
 */
package com.netease.avg.a13.common.bigpic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class LoginTipsDialog extends Dialog {

    private Context mContext;
    private Listener mListener;
    private String mTitle = "提示";
    private String mInfo;
    private String mRightText = "登录";
    /**
     * This default color is used by the constructors that take no color, which are the three- and
     * seven-argument ones.
     */
    private String mRightColor = "#FF7CC0";
    private TextView mOk;
    private String mLeftText = "取消";
    private TextView mCancel;
    private TextView mTitleView;
    private TextView mInfoView;
    private boolean mLand = false;
    private boolean mBold = true;

    public LoginTipsDialog(Context context, String info, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfo = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_tips_dialog_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width uses integer math on the display width: on a 1080-pixel display, landscape
        // mode gives 1080*2/5 = 432 and portrait mode gives 1080*4/5 = 864.
        if (mLand) {
            params.width = display.getWidth() * 2 / 5;
        } else {
            params.width = display.getWidth() * 4 / 5;
        }
        getWindow().setAttributes(params);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mCancel.setText(mLeftText);
        mOk.setText(mRightText);
        // Unlike the V2 dialogs, the color is parsed unconditionally, so mRightColor must be a
        // string parseColor accepts. The five-argument constructor passes the caller's value
        // straight through.
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = findViewById(R.id.title);
        mInfoView = findViewById(R.id.info);
        mTitleView.setText(mTitle);
        // A null or empty title hides the title view, so the info text moves up in its place.
        mTitleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mInfoView.setText(mInfo);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                LoginTipsDialog.this.dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss() here, so the dialog stays open after ok until the listener
                // or the caller closes it.
                if (mListener != null) {
                    mListener.ok();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
            // Visibility is recomputed on every call, so setting an empty title after showing
            // hides the view, and a later non-empty title shows it again.
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * This constructor never sets mInfo, so the info view gets null.
     */
    public LoginTipsDialog(Context context, String title, Listener listener,
            String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
    }

    /**
     * The right color stays at its default, and land switches the width fraction from 4/5 to 2/5.
     */
    public LoginTipsDialog(Context context, String title, String info, Listener listener, String leftText,
            String rightText, boolean land) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mInfo = info;
        mLeftText = leftText;
        mRightText = rightText;
        mLand = land;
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
