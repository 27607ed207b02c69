/*
 * Bottom-anchored, full-width dialog that offers three text buttons for a user: report, the
 * not-look action and a plain cancel. onCreate inflates the layout, stretches the window to the
 * display width and wires the buttons. The report and not-look buttons dismiss the dialog and then
 * call the matching NotLookListener method, while cancel only dismisses. The listener comes from
 * the three-argument constructor or from setNotLookListener and may be null, in which case those
 * two buttons just close the dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class NotLookTaDialog extends Dialog {

    /**
     * onCreate casts this to Activity to reach the display, so the dialog must be built with an
     * Activity context or that cast throws ClassCastException.
     */
    private Context mContext;

    private TextView mReport;
    private TextView mCancelNotLook;
    private TextView mCancel;
    private NotLookListener mListener;
    private int mUserId;

    /**
     * This constructor leaves the listener null, so set it with setNotLookListener before the user
     * taps, or taps on report and not-look only close the dialog.
     */
    public NotLookTaDialog(Context context) {
        super(context);
        mContext = context;
    }

    public NotLookTaDialog(Context context, NotLookListener listener, int userId) {
        super(context);
        mContext = context;
        mUserId = userId;
        mListener = listener;
    }

    public void setNotLookListener(NotLookListener listener){
        mListener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_look_ta_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window takes the whole display width. Removing the background and the decor padding
        // below lets the layout reach the screen edges.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(null);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

//        设置窗口位置
        getWindow().setGravity(Gravity.BOTTOM);
        mReport = (TextView) findViewById(R.id.report);
        mCancelNotLook = (TextView) findViewById(R.id.cancel_not_look);
        mCancel = (TextView) findViewById(R.id.cancel);
        // 为按钮绑定点击事件监听器
        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener always sees it
                // already closed.
                dismiss();
                if(mListener != null){
                    mListener.report();
                }
            }
        });

        mCancelNotLook.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mListener != null){
                    mListener.notLookTa();
                }
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface NotLookListener{
        void notLookTa();

        void report();
    }

}
