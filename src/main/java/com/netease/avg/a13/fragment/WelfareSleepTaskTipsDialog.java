/*
 * Shows a titleless dialog whose title view displays the tip string given at construction, sized
 * to four fifths of the screen width and closed by the ok view. The text is applied only in
 * onCreate, so it cannot change after the dialog is built.
 */
package com.netease.avg.a13.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class WelfareSleepTaskTipsDialog extends Dialog {

    private Context mContext;
    private TextView mOk;
    private String mTips;

    public WelfareSleepTaskTipsDialog(Context context, String tips) {
        super(context);
        this.mContext = context;
        this.mTips = tips;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welfare_sleep_task_tips_dialog_layout);
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Integer arithmetic: a 1080-pixel display gives 1080*4/5 = 864, and 1081 gives 4324/5 =
        // 864 too.
        p.width = display.getWidth() * 4 / 5; //宽度设置为屏幕的4/5
        getWindow().setAttributes(p);
        mOk = findViewById(R.id.ok);
        final TextView mTitle = findViewById(R.id.title);
        mTitle.setText(mTips);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

}
