/*
 * Asks the user to confirm an action, with a title, a cancel button and a right-hand button. That
 * button's text and color use preset defaults unless the longer constructors supply them. Each
 * button notifies the listener, if there is one, and then dismisses. onCreate sets the window
 * width to a fraction of the display width, picked by the land flag.
 */
package com.netease.avg.sdk.view;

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

import com.netease.avg.sdk.R;

/**
 * 确认对话框
 */
public class MakeSureDialog extends Dialog {
    private Listener mListener;
    private TextView mCancel;
    private TextView mOk;
    private TextView mTitleView;
    private String mRightText = "删除";
    private String mRightColor = "#FF7CC0";
    private String mTitle;
    /**
     * Only the six-argument constructor sets this flag.
     */
    private boolean mLand = false;
    private Context mContext;

    public interface Listener {
        void cancel();

        void ok();
    }

    public MakeSureDialog(Context context, String title, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_dialog_layout);
        // Requires the context to be an Activity; any other Context type throws ClassCastException
        // here.
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Example: a 1080 px wide display gives 432 px when land is true and 864 px otherwise.
        if (mLand) {
            lp.width = d.getWidth() * 2 / 5;
        } else {
            lp.width = d.getWidth() * 4 / 5;
        }
        this.getWindow().setAttributes(lp);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mOk.setText(mRightText);
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so the
        // longer constructors need a valid color string.
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = findViewById(R.id.title);
        mTitleView.setText(mTitle);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.cancel();
                }
                MakeSureDialog.this.dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.ok();
                }
                MakeSureDialog.this.dismiss();
            }
        });
    }

    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle =  title;
        mRightText = rightText;
        mRightColor = rightColor;
    }

    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor, boolean land) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle =  title;
        mRightText = rightText;
        mRightColor = rightColor;
        mLand = land;
    }

    /**
     * Updates the text only after onCreate has bound the view. Earlier calls are dropped, and the
     * constructor title is shown instead.
     */
    public void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }


    @Override
    public void show() {
        super.show();
    }
}
