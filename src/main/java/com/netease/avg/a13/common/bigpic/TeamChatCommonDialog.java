/*
 * Shows a full-width, centered two-button dialog with a content text and an optional check box. If
 * select text is given, tapping the box icon toggles mSelectFlag and swaps the icon, and ok passes
 * that flag to Listener. The constructor stores the values, and onCreate builds the views and
 * wires the handlers the first time the dialog is shown. Both buttons notify the listener first
 * and then dismiss.
 */
package com.netease.avg.a13.common.bigpic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.R;

public class TeamChatCommonDialog extends Dialog {

    private Context mContext;
    private Listener mListener;
    private String mContent;
    private TextView mOk;
    private TextView mCancel;
    private TextView mTitleView;
    private TextView mContentView;
    private boolean mBold = true;
    private LinearLayout mBoxLayout;
    private ImageView mBoxIcon;
    private TextView mBoxText;
    private String mSelectContent;
    /**
     * Starts false and changes only when the box icon is tapped. Nothing resets it on dismiss, so
     * showing the same instance again keeps the last choice and icon.
     */
    private boolean mSelectFlag = false;

    public TeamChatCommonDialog(Context context, String content, String selectContent, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mContent = content;
        mSelectContent = selectContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The statement after this one casts the context to Activity, so a non-Activity context
        // throws ClassCastException.
        setContentView(R.layout.team_chat_common_dialog);
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        mBoxLayout = findViewById(R.id.ll_box_layout);
        mBoxIcon = findViewById(R.id.iv_box_icon);
        mBoxText = findViewById(R.id.tv_box_text);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        // The title view is found but never given text here, so it shows whatever the layout
        // defines.
        mTitleView = findViewById(R.id.title);
        mContentView = findViewById(R.id.content);
        // A null or empty content keeps the layout's text instead of clearing it.
        if (!TextUtils.isEmpty(mContent)) {
            mContentView.setText(mContent);
        }
        if (!mBold) {
            mTitleView.getPaint().setFakeBoldText(false);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                TeamChatCommonDialog.this.dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the current box state. It is always false when no select text was
                    // given, because the toggle handler is then never attached.
                    mListener.ok(mSelectFlag);
                }
                TeamChatCommonDialog.this.dismiss();
            }
        });
        // The box layout is made visible and the toggle is wired only for non-empty select text.
        if (!TextUtils.isEmpty(mSelectContent)) {
            mBoxLayout.setVisibility(View.VISIBLE);
            mBoxIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectFlag = !mSelectFlag;
                    if (mSelectFlag) {
                        // The icon is looked up by drawable name at each tap, so tapping twice
                        // returns to the unselected image and sets the flag back to false.
                        mBoxIcon.setImageResource(
                                CommomUtil.getDrawableResourceId(getContext(), "cart_select"));
                    } else {
                        mBoxIcon.setImageResource(
                                CommomUtil.getDrawableResourceId(getContext(), "cart_unselect"));
                    }
                }
            });
            mBoxText.setText(mSelectContent);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {

        /**
         * Receives mSelectFlag, which is true only if the user left the box checked when tapping
         * ok.
         */
        void ok(boolean selectContent);

        void cancel();
    }
}
