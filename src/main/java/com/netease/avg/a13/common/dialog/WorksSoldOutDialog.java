/*
 * Tells the user a work is sold out and waits for one acknowledgement button. Back and outside
 * touches are turned off, so the button is the only way out, and it dismisses before calling ok on
 * the listener. The message comes from the three-argument constructor; with the two-argument one
 * the text view is given null and shows nothing.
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
import com.netease.avg.a13.util.CommonUtil;

public class WorksSoldOutDialog extends Dialog {
    private ClickListener mListener;
    private Context mContext;
    private TextView mOk;
    private TextView workSoldOutInfo;
    private String mInfoString;
    private TextView mTitle;

    public WorksSoldOutDialog(Context context, ClickListener listener) {
        super(context);
        mContext = context;
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_works_sold_out);

        // The context is cast to Activity, so either constructor needs an Activity; the width is
        // four fifths of the display, e.g. 1080 px gives 864 px.
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mOk = findViewById(R.id.work_sold_out_know);
        workSoldOutInfo = findViewById(R.id.work_sold_out_info);
        workSoldOutInfo.setText(mInfoString);
        mTitle = findViewById(R.id.title_tips);
        CommonUtil.boldText(mTitle);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the listener runs after the dialog has begun closing and may
                // open another dialog or leave the screen.
                WorksSoldOutDialog.this.dismiss();
                if (mListener != null) {
                    mListener.ok();
                }
            }
        });
    }

    /**
     * Same as the two-argument constructor plus the message; it must be set before the first show,
     * since onCreate reads it only once.
     */
    public WorksSoldOutDialog(Context context, ClickListener listener, String infoString) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfoString = infoString;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface ClickListener {
        void ok();
    }
}
