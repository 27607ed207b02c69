/*
 * Shows a dialog whose message and icon are chosen by the type and text passed to the constructor.
 * Its OK button posts a DismissHuaweiActivityEvent on the default EventBus and then closes the
 * dialog. The constructor only stores its arguments, and onCreate sizes the window and fills the
 * views, so the context must be an Activity.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.R;
import com.netease.avg.a13.event.DismissHuaweiActivityEvent;

/**
 * 华为活动通用弹窗
 * 1、2：显示 hw_ac_icon_0
 * 3：显示 hw_ac_icon_1
 */
public class HuaweiAcCommonDialog extends Dialog {

    private Context mContext;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mOk;
    private int mType;
    private String mInfo;

    public HuaweiAcCommonDialog(Context context, int type, String info) {
        super(context);
        this.mContext = context;
        mType = type;
        mInfo = info;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hw_ac_common_dialog);
        Activity activity = (Activity) mContext;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Integer math keeps 64% of the screen width, so a 1080 px display gives 1080 * 64 / 100 =
        // 691 px.
        lp.width = display.getWidth() * 64 / 100;
        this.getWindow().setAttributes(lp);
        this.getWindow().setDimAmount(0.6f);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mTitle = findViewById(R.id.info);
        mOk = findViewById(R.id.ok);
        mImage = findViewById(R.id.image);

        // Types 1 and 2 share one icon. Any type other than 1, 2 or 3 leaves the text and image as
        // the layout defines them.
        switch (mType) {
            case 1:
            case 2:
                mTitle.setText(mInfo);
                mImage.setImageResource(R.drawable.hw_ac_icon_0);
                break;
            case 3:
                mTitle.setText(mInfo);
                mImage.setImageResource(R.drawable.hw_ac_icon_1);
                break;
        }

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted on every OK tap, before the dialog is dismissed.
                EventBus.getDefault().post(new DismissHuaweiActivityEvent());
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

}
