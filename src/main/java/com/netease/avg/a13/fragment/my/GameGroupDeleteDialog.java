/*
 * Confirmation dialog for deleting a group, with a fixed message and cancel and confirm buttons.
 * onCreate inflates the layout, sizes the window to four fifths of the display width and wires
 * both buttons. Each button dismisses the dialog and then calls the matching ClickListener method,
 * if a listener was given. The context passed to the constructor is cast to Activity in onCreate,
 * so it must be one.
 */
package com.netease.avg.a13.fragment.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class GameGroupDeleteDialog extends Dialog {
    private Context mContext;
    private ClickListener mClickListener;
    private TextView mCancel;
    private TextView mOk;
    private TextView mInfo;

    public GameGroupDeleteDialog(Context context, ClickListener listener) {
        super(context);
        mContext = context;
        mClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // Touching outside the dialog does not close it, so it ends only through a button or other
        // means of dismissal.
        setContentView(R.layout.game_dis_reserve_dialog_layout);
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer arithmetic: on a 1080-pixel-wide display the dialog is 864 pixels wide. The
        // height keeps whatever the window attributes already held.
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        mCancel = (TextView) findViewById(R.id.cancel);
        mOk = (TextView) findViewById(R.id.ok);
        mInfo = (TextView) findViewById(R.id.info);
        mInfo.setText("删除仅删除分组，不会取消作品的收藏");
        mCancel.setText("取消");
        mCancel.setTextColor(Color.parseColor("#999999"));
        mOk.setText("确认删除");
        mOk.setTextColor(Color.parseColor("#FF7CC0"));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed, and a null listener just closes it.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.cancel();
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.ok();
                }
            }
        });
    }

    /**
     * Callback for the two buttons. The dialog calls exactly one of these methods for each button
     * press.
     */
    public interface ClickListener {
        void cancel();

        void ok();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
