/*
 * Shows a full-width, centered confirmation dialog with a title, a body text and two buttons, and
 * reports the tapped button through Listener before dismissing itself. The constructors only store
 * text, colors and the listener in fields. onCreate, which runs when the dialog is first shown,
 * copies those fields into the inflated views. A button's label and color are replaced only when
 * both were supplied; otherwise the button keeps the label and color from the layout. setTitle can
 * be called before or after the dialog is shown.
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

public class GameInvalidDialogV2 extends Dialog {

    private Context mContext;
    private Listener mListener;
    private String mTitle = "";
    private String mContent;
    private String mRightText = "";
    private String mRightColor = "";
    private TextView mOk;
    /**
     * This default label is never applied unless a left color is also supplied, and only the
     * eight-argument constructor supplies one, so with the other constructors the cancel button
     * keeps the layout's text.
     */
    private String mLeftText = "删除";
    private TextView mCancel;
    private TextView mTitleView;
    private TextView mContentView;
    private boolean mLand = false;
    private String mLeftColor = "";
    private boolean mBold = true;

    /**
     * With this constructor the title stays an empty string, and the right button keeps its layout
     * label because mRightText and mRightColor both stay empty.
     */
    public GameInvalidDialogV2(Context context, String content, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mContent = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // After inflating, the next statement casts the constructor's context to Activity, so a
        // non-Activity context throws ClassCastException here.
        setContentView(R.layout.game_invalid_dialog_v2);
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT stretches the window across the screen, and the transparent background
        // replaces the default window background so that only the inflated layout is drawn.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        if (!TextUtils.isEmpty(mRightText) && !TextUtils.isEmpty(mRightColor)) {
            mOk.setText(mRightText);
            // parseColor accepts forms such as "#FF7CC0" and throws IllegalArgumentException for
            // an unrecognized string, so a non-empty but malformed color fails onCreate.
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
                // The listener is called before dismiss(), so it still sees the dialog open; with
                // a null listener the tap just closes the dialog.
                GameInvalidDialogV2.this.dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                GameInvalidDialogV2.this.dismiss();
            }
        });
    }

    /**
     * Because the parameter is a String, String arguments bind to this overload rather than to
     * Dialog's CharSequence one. Before onCreate only the field changes and onCreate applies it;
     * afterwards the view is updated directly.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public GameInvalidDialogV2(Context context, String title, String content, Listener listener,
            String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mContent = content;
    }


    /**
     * This is the only constructor that sets mLeftColor, and so the only way to relabel and
     * recolor the cancel button.
     */
    public GameInvalidDialogV2(Context context, String title, String content, Listener listener,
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

    /**
     * Both callbacks run from click handlers on the UI thread, and each is followed by dismiss().
     */
    public interface Listener {

        void ok();

        void cancel();

    }
}
