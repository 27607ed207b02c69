/*
 * Shows a non-cancellable notice that the account is under review, with a fixed title, an optional
 * caller message and a single acknowledge button. onCreate hides the cancel button and its divider
 * and widens the acknowledge button's side margins. The only way out is that button, which reports
 * ok(0) to the Listener before dismissing.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.sdk.util.CommonUtil;

public class AppealingTipDialog extends Dialog {

    private String mMessage;
    private TextView mCancel;
    private TextView mOk;
    private TextView mInfo;
    private TextView mTitle;
    private View mLine;
    private View mVerticalLine;
    private LinearLayout mBottomLayout;
    private Listener mListener;

    public AppealingTipDialog(Context context,
                              String message, Listener listener) {
        super(context);
        mMessage = message;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.appeal_tip_dialog_layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (TextView) findViewById(R.id.info);
        mTitle = (TextView) findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mLine = findViewById(R.id.line);
        mVerticalLine = findViewById(R.id.vetical_line);
        mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        // Back press and outside taps are both disabled, so the user must acknowledge the notice.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTitle.setText("账号审核中");
        mCancel.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
        mOk.setText("知道了");
        LinearLayout.LayoutParams okLayoutParams = (LinearLayout.LayoutParams) mOk.getLayoutParams();
        // 50dp is converted to pixels using the screen density, so at density 3.0 each side margin
        // is 150 px.
        okLayoutParams.leftMargin = (int) (50 * getContext().getResources().getDisplayMetrics().density);
        okLayoutParams.rightMargin = (int) (50 * getContext().getResources().getDisplayMetrics().density);
        // A null or empty message leaves the layout's default info text in place.
        if (!TextUtils.isEmpty(mMessage)) {
            mInfo.setText(mMessage);
        }

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // This dialog always passes 0 as the from value.
                    mListener.ok(0);
                }
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void cancel(int from);
        void ok(int from);
    }
}
