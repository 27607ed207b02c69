/*
 * Shows a dialog with a title, a message and OK and Cancel buttons, and reports the user's choice
 * through ClickListener. The constructors only store the text, the one-button flag and the
 * listener. onCreate runs the first time the dialog is shown: it inflates the layout, sizes the
 * window, wires both buttons and then applies the stored values. With the two-argument
 * constructor, the title and message keep the layout's text and both buttons show.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;

public class A13CommonLineDialog extends Dialog {

    private Context mContext;
    private TextView mCancel;
    private TextView mTitle;
    private TextView mInfo;
    private TextView mOk;
    private View mCancelLine;
    private String mTitleString;
    private String mInfoString;
    /**
     * When true, onCreate hides Cancel and its divider line, so only OK remains.
     */
    private boolean mOneButton;
    private ClickListener mClickListener;

    public A13CommonLineDialog(Context context, ClickListener clickListener) {
        super(context);
        mContext = context;
        mClickListener = clickListener;
    }

    public A13CommonLineDialog(Context context, String title, String info, boolean oneButton, ClickListener clickListener) {
        super(context);
        mContext = context;
        mClickListener = clickListener;
        mTitleString = title;
        mInfoString = info;
        mOneButton = oneButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.a13_common_dialog);
        // The context passed to a constructor must be an Activity, because it is cast here to read
        // the display size.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The dialog is four fifths of the screen width: on a 1080-pixel display that is 1080 * 4
        // / 5 = 864 pixels.
        params.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(params);
        mCancel = (TextView) findViewById(R.id.cancel);
        mTitle = (TextView) findViewById(R.id.title);
        mInfo = (TextView) findViewById(R.id.info);
        mCancelLine = findViewById(R.id.cancel_line);
        CommonUtil.boldText(mTitle);
        mOk = (TextView) findViewById(R.id.ok);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses before it calls the listener, so a null listener simply
                // closes the dialog.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.cancel();
                }
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.ok();
                }
            }
        });

        // A null or empty string leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mTitleString)) {
            mTitle.setText(mTitleString);
        }

        if (!TextUtils.isEmpty(mInfoString)) {
            mInfo.setText(mInfoString);
        }

        if (mOneButton) {
            mCancel.setVisibility(View.GONE);
            mCancelLine.setVisibility(View.GONE);
        }
    }

    public interface ClickListener{
         void ok();

        void cancel();
    }
}
