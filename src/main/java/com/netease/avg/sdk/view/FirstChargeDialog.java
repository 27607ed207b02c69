/*
 * Asks the user to accept a notice shown before a first top-up and reports the answer through
 * Listener. Both buttons set mClickOk before dismissing, which stops the dismiss override from
 * reporting a cancel by itself. Any other dismissal, such as the back key, reports cancel from
 * that override. Accepting also stores 0 through PreferenceUtil.setFirstCharge before calling ok.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.PreferenceUtil;

public class FirstChargeDialog extends Dialog {

    private TextView mCancel;
    private TextView mOk;
    private SdkFixTextView mInfo;
    private TextView mTitle;
    private Activity mActivity;
    private Listener mListener;
    private View mBg;
    private boolean mClickOk;

    public FirstChargeDialog(Activity context, Listener listener) {
        super(context);
        mActivity = context;
        mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mClickOk is never reset, so once either button has been pressed on this instance, later
        // dismissals report nothing.
        if (!mClickOk) {
            if (mListener != null) {
                mListener.cancel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.first_charge_dialog_layout);
        // The background is made transparent only when the window, the context, its resources and
        // its display metrics are all present.
        if (getWindow() != null && getContext() != null && getContext().getResources() != null && getContext().getResources().getDisplayMetrics() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mBg = findViewById(R.id.base_content);
        CommonUtil.setGradientBackground(mBg, mActivity, 5, "#FFFFFF");
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (SdkFixTextView) findViewById(R.id.info);
        mTitle = (TextView) findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        setCanceledOnTouchOutside(false);
        mInfo.setSourceText("为了更好进行充值、消费的售后服务，充值时会保存您在易次元内的充值、消费、虚拟财产信息，信息将严格保护");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so that cancel is reported once, here, rather than twice:
                // once from dismiss and once below.
                mClickOk = true;
                dismiss();
                if (mListener != null) {
                    mListener.cancel();
                }
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickOk = true;
                dismiss();
                // The preference is written before ok, so a listener that reads it already sees 0.
                PreferenceUtil.setFirstCharge(0);
                if (mListener != null) {
                    mListener.ok();
                }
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
