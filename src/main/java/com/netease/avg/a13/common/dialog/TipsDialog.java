/*
 * Shows a fixed tip message with a single button that closes the dialog. The width is four fifths
 * of the display, so the context passed in must be an Activity or onCreate fails on the cast.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class TipsDialog extends Dialog {
    private Context mContext;
    private TextView mOk;
    private String mTips;

    public TipsDialog(Context context, String tipsMsg) {
        super(context);
        mContext = context;
        mTips = tipsMsg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tips_dialog_layout);
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Integer arithmetic, e.g. a 1080 px display gives 1080 * 4 / 5 = 864 px.
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        mOk = findViewById(R.id.ok);
        TextView title = findViewById(R.id.title);
        title.setText(mTips);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipsDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

}
