/*
 * Shows a confirm dialog with a transparent window background, an optional title and an optional
 * custom cancel label, and reports the choice to a Listener. Constructors only store texts and the
 * listener. onCreate copies them into the views, hides the title when it is empty and keeps the
 * layout's cancel label when no left text was given. Each button calls the listener and then
 * dismisses. show only proceeds when the context is a live Activity.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class A13CommonDialogV2 extends Dialog {

    private Context mContext;
    private Listener mListener;
    private String mInfo;
    private String mTitle;
    /**
     * Set only by the seven-argument constructor; null or empty keeps the cancel button's text
     * from the layout.
     */
    private String mCancelText;
    private TextView mInfoView;
    private TextView mTitleView;
    private TextView mCancel;
    private TextView mOk;
    private String mRightText;
    private String mRightColor = "#FF7CC0";
    private boolean mSingleConfirm = false;

    public A13CommonDialogV2(Context context, String info, Listener listener, String rightText,
                             String title) {
        super(context);

        mContext = context;
        mListener = listener;
        mInfo = info;
        mTitle = title;
        mRightText = rightText;
    }

    public A13CommonDialogV2(Context context, String info, Listener listener, String rightText,
                             String title, boolean singleConfirm) {
        super(context);

        mContext = context;
        mListener = listener;
        mInfo = info;
        mTitle = title;
        mRightText = rightText;
        mSingleConfirm = singleConfirm;
    }

    /**
     * Argument order differs from the other constructors: title comes first and the listener last,
     * so positional calls cannot be copied between them.
     */
    public A13CommonDialogV2(Context context, String title, String info, String rightText, String leftText, boolean singleConfirm, Listener listener) {
        super(context);

        mContext = context;
        mTitle = title;
        mInfo = info;
        mRightText = rightText;
        mCancelText = leftText;
        mSingleConfirm = singleConfirm;
        mListener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a13_common_dialog_layout_v2);
        // Removes the default dialog background so only what the layout itself draws is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams
                params =
                getWindow().getAttributes();
        // Width is four fifths of the metrics' widthPixels; for example, 1440 gives 1152.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        params.width =
                widthPixels * 4 /
                        5;
        getWindow().setAttributes(params);
        mCancel =  (TextView) findViewById(R.id.cancel);
        mOk =  (TextView) findViewById(R.id.ok);
        // mRightText is applied unconditionally, so a null value leaves the confirm button blank.
        mOk.setText(mRightText);
        if(!TextUtils.isEmpty(mCancelText)) {
            mCancel.setText(mCancelText);
        }
        mOk.setTextColor(Color.parseColor(mRightColor));
        mInfoView =  (TextView) findViewById(R.id.info);
        mInfoView.setText(mInfo);
        mTitleView =  (TextView) findViewById(R.id.title);
        // An empty or null title sets the title view to GONE so it takes up no space.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
        CommonUtil.boldText(mTitleView);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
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
        // The cancel listener is still attached, but in single-confirm mode its hidden button
        // cannot be tapped.
        if(mSingleConfirm){
            mCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // Shows only for an Activity that is neither finishing nor destroyed; otherwise the call
        // is silently ignored.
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
