/*
 * Shows a full-width, centered confirmation dialog with a title, a content text and two buttons,
 * and reports the tapped button through Listener before dismissing itself. The constructors store
 * values in fields, and onCreate moves them into the views when the dialog is first shown. A
 * button is relabeled and recolored only when both its text and its color are non-empty, so
 * partial input leaves the layout's values.
 */
package com.netease.avg.a13.common.bigpic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class MakeSureDialogV2 extends Dialog {

    private Context mContext;
    private Listener mListener;
    /**
     * There is no default here, so with the three-argument constructor both the title and mContent
     * stay null when onCreate sets them.
     */
    private String mTitle;
    private String mContent;
    private String mRightText = "删除";
    /**
     * Because both defaults are non-empty, the three-argument constructor does relabel and recolor
     * the ok button. If a caller passes null or an empty rightText or rightColor to a longer
     * constructor, both are skipped.
     */
    private String mRightColor = "#FF7CC0";
    private TextView mOk;
    private String mLeftText = "";
    private TextView mCancel;
    private TextView mTitleView;
    private TextView mContentView;
    private boolean mLand = false;
    /**
     * Left text and color both default to empty, so the cancel button keeps the layout's label
     * unless the eight-argument constructor supplies both.
     */
    private String mLeftColor = "";
    private boolean mBold = true;

    public MakeSureDialogV2(Context context, String title, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The statement after this one casts the context to Activity, so only an Activity context
        // works.
        setContentView(R.layout.make_sure_dialog_v2);
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        if (!TextUtils.isEmpty(mRightText) && !TextUtils.isEmpty(mRightColor)) {
            mOk.setText(mRightText);
            // parseColor throws IllegalArgumentException for a non-empty string it cannot read,
            // for example a missing '#'.
            mOk.setTextColor(Color.parseColor(mRightColor));
        }
        if (!TextUtils.isEmpty(mLeftText) && !TextUtils.isEmpty(mLeftColor)) {
            mCancel.setText(mLeftText);
            mCancel.setTextColor(Color.parseColor(mLeftColor));
        }
        mTitleView = findViewById(R.id.title);
        mContentView = findViewById(R.id.content);
        mContentView.setText(mContent);
        mTitleView.setText(mTitle);
        if (!mBold) {
            mTitleView.getPaint().setFakeBoldText(false);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                MakeSureDialogV2.this.dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                // Unlike MakeSureDialog2, ok also dismisses, after the listener has run.
                MakeSureDialogV2.this.dismiss();
            }
        });
    }

    /**
     * Stored only, before onCreate; once the views exist, the title view is updated directly.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public MakeSureDialogV2(Context context, String title, String content, Listener listener,
            String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mContent = content;
    }


    public MakeSureDialogV2(Context context, String title, String content, Listener listener,
            String rightText, String rightColor, String leftText, String leftColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mContent = content;
        mLeftText = leftText;
        mLeftColor = leftColor;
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
