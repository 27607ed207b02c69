/*
 * Shows a title and a message in a custom layout, with one OK view that dismisses the dialog. The
 * window has no title bar and a transparent background, and its width is set to four fifths of the
 * screen width.
 */
package com.netease.avg.a13.fragment;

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

public class CommonTipsDialog extends Dialog {

    private String mTitle;

    private String mContent;

    private Context mContext;

    private TextView mOk;

    public CommonTipsDialog(Context context,String title,String content) {
        super(context);

        mContext = context;

        mTitle = title;

        mContent = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_tips_dialog_layout);
        // The context is cast to Activity, so building this dialog with a non-Activity context
        // throws ClassCastException when it is created.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width comes from integer arithmetic: a 1080 px display gives 1080 * 4 / 5 = 864 px.
        p.width = (int) (d.getWidth() * 4 / 5); //宽度适应屏幕
        getWindow().setAttributes(p);     //设置生效
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); //设置window背景
        mOk = (TextView) findViewById(R.id.ok);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(mTitle);
        TextView content = (TextView) findViewById(R.id.content);
        content.setText(mContent);
        mOk.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 dismiss();
             }
         });
    }

    @Override
    public void show() {
        // This only calls the base show.
        super.show();
    }
}
