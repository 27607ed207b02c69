/*
 * The caller passes the listener, the message text and a type; onCreate sizes the window, picks
 * the title from the type, shows the text and wires two buttons, each of which closes the dialog
 * and then calls the matching listener method. With a null listener a button only closes the
 * dialog.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.sdk.R;

/**
 * Asks to confirm removing games (from reservations, a group, the play history or the cache); the
 * text names what is removed. Type 1 to 4 picks the title for those cases.
 */
public class GameDisReserveDialog extends Dialog {

    public interface ClickListener {
        void ok();

        void cancel();
    }

    /**
     * Index 0 is the general title, used for any type outside 0 to 4.
     */
    private static final String[] TITLES = {"提示", "取消预约", "移出分组", "删除记录", "取消预约"};

    private Context mContext;
    private ClickListener mClickListener;
    private String mDesc;
    private int mType;

    public GameDisReserveDialog(Context context, ClickListener clickListener, String desc, int type) {
        // Cancelable stays at the Dialog default, so Back closes it without calling ok or cancel.
        super(context);
        mContext = context;
        mClickListener = clickListener;
        mDesc = desc;
        mType = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_dis_reserve_dialog_layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Four fifths of the screen width, e.g. 1080 px gives 864 px.
            lp.width = mContext.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            getWindow().setAttributes(lp);
        }
        TextView title = findViewById(R.id.title);
        TextView desc = findViewById(R.id.desc);
        // A type of 7 or -1 falls back to TITLES[0].
        title.setText(mType >= 0 && mType < TITLES.length ? TITLES[mType] : TITLES[0]);
        desc.setText(mDesc);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already closed when the listener runs.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.ok();
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mClickListener != null) {
                    mClickListener.cancel();
                }
            }
        });
    }
}
