/*
 * Shows a fixed explanation of the rules for scheduled release times in an untitled dialog sized
 * to four fifths of the display width, closed by its confirm button.
 */
package com.netease.avg.a13.editormobile;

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

public class PublishTimeExplainDialog extends Dialog {
    /**
     * Used in onCreate to reach the activity's window manager. The context passed in must be an
     * Activity, or the cast there fails.
     */
    private Context mContext;

    public PublishTimeExplainDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_publish_time_explain);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a 1080-pixel-wide display gives a dialog width of 1080 * 4 / 5 = 864.
        lp.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(lp);
        // A transparent window background lets the layout's own background define the dialog's
        // look.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
    }

    private void initViews() {
        TextView content = (TextView) findViewById(R.id.dialog_content);
        TextView confirm = (TextView) findViewById(R.id.dialog_confirm_btn);
        content.setText("1. 预计正式上线时间用于展示给读者看，到了时间需要手动发布作品，不会自动上架；\n" +
                "2. 作品发布预约可提前曝光，营造热度；\n" +
                "3. 预约时长最多90天；\n" +
                "4. 上架前可以多次发布预约覆盖内容；\n" +
                "5. 预约发布时间最多可修改一次且最多可延长15天。");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
