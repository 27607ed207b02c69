/*
 * Builds a titleless dialog from welfare_tips_dialog_layout whose title view shows the string
 * passed to the constructor, sized to four fifths of the display width and dismissed by the ok
 * view. It behaves like WelfareSleepTaskTipsDialog apart from the layout.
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

public class WelfareTipsDialog extends Dialog {

    private Context mContext;
    private TextView mOk;
    private String mTips;

    public WelfareTipsDialog(Context context, String tips) {
        super(context);
        this.mContext = context;
        this.mTips = tips;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, because the platform rejects feature requests once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welfare_tips_dialog_layout);
        // Only works when the constructor's context is an Activity; any other context fails this
        // cast.
        Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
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
