/*
 * Shows a dialog after phone binding that reports the mNumber value in its text, and both of its
 * buttons simply dismiss it. Each dismissal then asks OpenDialogUtils to show the next dialog.
 * Only when the type is 1 and AVG.sShowBindInfo is 0 does it also post a ChannelBindPhoneEvent.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.ChannelBindPhoneEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;

public class BindPhoneCreditDialog extends Dialog {
    private Activity mActivity;
    private int mNumber;
    private int mType;

    private View mClose;
    private TextView mInfo;
    private TextView mGet;

    private View mBg;
    public BindPhoneCreditDialog(final Activity context, int number, int type) {
        super(context);
        mActivity = context;
        mNumber = number;
        mType = type;
    }

    /**
     * The follow-up work runs after super.dismiss on every dismissal path, whether it is close,
     * get or a back press.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        OpenDialogUtils.showDialog(mActivity,null,1);
        if(AVG.sShowBindInfo == 0 && mType == 1){
            EventBus.getDefault().post(new ChannelBindPhoneEvent(true, mType));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bind_phone_credit_layout);
        // Outside taps are ignored, so the dialog closes only through its buttons or back.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mBg = findViewById(R.id.bg);
        // Gives the background view a white gradient with an 11.0 corner value.
        CommonUtil.setGradientBackground(mBg, mActivity, 11.0f, "#FFFFFF");
        mInfo = (TextView)findViewById(R.id.info);
        mInfo.setText("绑定成功！\n恭喜获得"+mNumber+"次元券");
        mGet = (TextView)findViewById(R.id.get);
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
