/*
 * Shows a payment restriction notice with a single OK button that dismisses it and reports result
 * code 0. The type chooses the built-in text, and a non-empty info string passed in replaces that
 * text. The back key and outside touches are both disabled, so OK is the only way the user can
 * close it.
 */
package com.netease.avg.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;

public class ForbidChargeInfoDialog extends Dialog {

    private TextView mOk;
    private TextView mInfo;
    private int mType;
    private Listener mListener;
    private TextView mTitle;
    private String mInfoString;

    public ForbidChargeInfoDialog(Context context, int type, String info, Listener listener) {
        super(context);
        mType = type;
        mListener = listener;
        mInfoString = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forbid_charge_info_dialog);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (TextView) findViewById(R.id.info);
        mTitle = (TextView) findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Type 0 says the user's age bracket gets no paid service, 1 that this top-up exceeds the
        // limit for the age, and 2 that it would pass the monthly total. Any other value says the
        // current time is restricted for minors.
        if (mType == 0) {
            mInfo.setText("根据易次元健康系统限制，您是0-7岁用户，无法向您提供付费服务，感谢您的理解");
        } else if (mType == 1) {
            mInfo.setText("根据易次元健康系统限制，您本次充值额已超出您当前年龄的充值额要求，请更换充值金额");
        } else if (mType == 2) {
            mInfo.setText("根据易次元健康系统限制，您本次充值金额+本月累计充值已达到该年龄月充值金额上限，请更换充值金额后重新尝试");
        } else {
            mInfo.setText("根据易次元健康系统，当前时段为未成年人限制时段，您暂时无法进行操作");
        }

        if (!TextUtils.isEmpty(mInfoString)) {
            mInfo.setText(mInfoString);
        }

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.result(0);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void result(int code);
    }
}
