/*
 * Asks the user to confirm or cancel with a titled message and two buttons whose labels come from
 * the caller. Each button calls the matching Listener method, if a listener was given, and then
 * dismisses, so the callback runs while the dialog is still showing. The right button always uses
 * the same pink colour, and the width is four fifths of the display, which needs an Activity
 * context.
 */
package com.netease.avg.a13.common.dialog;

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
import com.netease.avg.a13.common.view.FixTextView;
import com.netease.avg.a13.util.CommonUtil;

public class UserPhoneDialog extends Dialog {
    private Context mContext;
    private Listener mListener;
    private TextView mCancel;
    private TextView mOk;
    private String mLeftText;
    private String mRightText;
    private FixTextView mInfoView;
    private TextView mTitleView;
    private String mTitle;
    private String mInfo;
    /**
     * Parsed by Color.parseColor in onCreate, so it must stay a valid colour string.
     */
    private String mRightColor = "#FF7CC0";

    public UserPhoneDialog(Context context, String title, String info, String leftText, String rightText, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfo = info;
        mTitle = title;
        mRightText = rightText;
        mLeftText = leftText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_phone_dialog);
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));
        mCancel.setText(mLeftText);
        mInfoView = findViewById(R.id.info);
        mInfoView.setText(mInfo);
        // The message is passed both as shown text and as the FixTextView's source text.
        mInfoView.setSourceText(mInfo);
        mTitleView = findViewById(R.id.title);
        mTitleView.setText(mTitle);
        CommonUtil.boldText(mTitleView);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener still lets either button close the dialog. Closing with the back
                // key calls neither method.
                if (mListener != null) {
                    mListener.cancel();
                }
                UserPhoneDialog.this.dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.ok();
                }
                UserPhoneDialog.this.dismiss();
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
