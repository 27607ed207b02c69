/*
 * Shows an account or device block notice whose title, buttons and layout depend on a server code,
 * and passes button presses to Listener together with that code. Neither button dismisses the
 * dialog, and the back key and outside touches are disabled. The dialog therefore stays up until
 * the listener or another caller dismisses it. The OK press also passes the user id given to the
 * constructor.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;

public class ForbidDialog extends Dialog {

    private TextView mCancel;
    private TextView mOk;
    private ForbidDialog.Listener mListener;
    private int mCode;
    private String mMessage;
    private TextView mInfo;
    private View mLine;
    private TextView mTitle;
    private String mUserId;
    private View mVerticalLine;
    private LinearLayout mBottomLayout;

    public ForbidDialog(Context context, Listener listener, int code, String message, String userId) {
        super(context);
        mListener = listener;
        mCode = code;
        mMessage = message;
        mUserId = userId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forbid_dialog_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (TextView) findViewById(R.id.info);
        mTitle = (TextView) findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mLine = findViewById(R.id.line);
        mVerticalLine = findViewById(R.id.vetical_line);
        mBottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);

        setCancelable(false);
        setCanceledOnTouchOutside(false);


        // 511014 (frozen account) and 511016 (review failed) hide cancel and its divider and turn
        // OK into an appeal button. 511015 (sign-out notice) keeps both buttons. Any other code
        // shows a device-frozen notice with a single acknowledge button.
        if (mCode == 511014) {
            mTitle.setText("账号已被冻结");
            mCancel.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mOk.setText("申诉");
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mOk.getLayoutParams();
            // This is 50 dp in pixels, so at density 3 it is 150 px on each side. The params are
            // edited in place during onCreate, before the view is first laid out, which is when
            // they are read.
            lp.rightMargin = (int) (50 * getContext().getResources().getDisplayMetrics().density);
            lp.leftMargin = (int) (50 * getContext().getResources().getDisplayMetrics().density);
        } else if (mCode == 511015) {
            mTitle.setText("下线通知");
            // For the two-button case, OK drops its background and takes the theme text color, the
            // vertical divider is shown, and the bottom row loses its bottom margin.
            mOk.setTextColor(getContext().getResources().getColor(R.color.main_theme_color_1));
            mOk.setBackground(null);
            mVerticalLine.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBottomLayout.getLayoutParams();
            lp.bottomMargin = 0;
        } else if (mCode == 511016){
            mTitle.setText("审核不通过");
            mCancel.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mOk.setText("申诉");
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mOk.getLayoutParams();
            lp.rightMargin = (int) (50 * getContext().getResources().getDisplayMetrics().density);
            lp.leftMargin = (int) (50 * getContext().getResources().getDisplayMetrics().density);
        }else {
            mTitle.setText("设备暂时被冻结");
            mCancel.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mOk.setText("知道了");
        }

        // A non-empty message replaces the layout's text, while the title set above stays.
        if (!TextUtils.isEmpty(mMessage)) {
            mInfo.setText(mMessage);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Every code except 511015 hides cancel, so only that case can reach this.
                    mListener.cancel(mCode);
                }
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok(mCode, mUserId);
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void cancel(int code);

        void ok(int code, String userId);
    }
}
