/*
 * Shows a confirm dialog with a title, a message and two buttons, and passes the user's choice to
 * a Listener. The constructors only store the texts. onCreate, which the first show triggers,
 * copies them into the inflated views. Each button calls its listener method first and then
 * dismisses. show does nothing unless the context is an Activity that is neither finishing nor
 * destroyed.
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
import com.netease.avg.a13.util.CommonUtil;

public class A13CommonDialog extends Dialog {

    private Context mContext;
    private Listener mListener;
    private String mInfo;
    private String mTitle;
    private TextView mInfoView;
    private TextView mTitleView;
    private TextView mCancel;
    private TextView mOk;
    private String mRightText;
    /**
     * Fixed color for the confirm button text, parsed with Color.parseColor in onCreate.
     */
    private String mRightColor = "#FF7CC0";
    /**
     * When true, onCreate hides the cancel button so only the confirm action remains; the
     * five-argument constructor leaves it false.
     */
    private boolean mSingleConfirm = false;

    public A13CommonDialog(Context context, String info, Listener listener, String rightText,
                           String title) {
        super(context);

        mContext = context;
        mListener = listener;
        mInfo = info;
        mTitle = title;
        mRightText = rightText;
    }

    public A13CommonDialog(Context context, String info, Listener listener, String rightText,
                           String title, boolean singleConfirm) {
        super(context);

        mContext = context;
        mListener = listener;
        mInfo = info;
        mTitle = title;
        mRightText = rightText;
        mSingleConfirm = singleConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a13_common_dialog_layout);
        // Casts the context, so the dialog must be built with an Activity. The width becomes four
        // fifths of the screen; for example, 720 px gives 576 px.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams
                params =
                getWindow().getAttributes();
        params.width =
                display.getWidth() * 4 /
                        5;
        getWindow().setAttributes(params);
        mCancel =  (TextView) findViewById(R.id.cancel);
        mOk =  (TextView) findViewById(R.id.ok);
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));
        mInfoView =  (TextView) findViewById(R.id.info);
        mInfoView.setText(mInfo);
        mTitleView =  (TextView) findViewById(R.id.title);
        mTitleView.setText(mTitle);
        CommonUtil.boldText(mTitleView);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
        if(mSingleConfirm){
            mCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // Skips showing without error for a non-Activity context or an Activity that is finishing
        // or destroyed, where adding a dialog window would fail.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                super.show();
            }
        }
    }

    public interface Listener {
        public void ok();
        public void cancel();
    }
}
