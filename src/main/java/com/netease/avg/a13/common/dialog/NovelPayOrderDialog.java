/*
 * Confirmation dialog for a novel payment that shows caller-supplied styled text and a buy button.
 * onCreate sizes the window to five sixths of the display width, makes the window background
 * transparent, fills in the info text, and picks light or dark drawables and text colours from
 * AppTokenUtil's novel mode. Tapping buy calls Listener.ok and then dismisses. The close view only
 * dismisses. Taps outside the window do not close it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.AppTokenUtil;

public class NovelPayOrderDialog extends Dialog {

    /**
     * onCreate casts this to Activity to reach the display, so an Activity context is required.
     */
    private Context mContext;
    private Listener mListener;

    private TextView mOk;
    private TextView mInfo;

    private View mClose;

    private View mPayTop;

    private View mPayMiddle;

    /**
     * A SpannableString lets the caller pass differently styled runs of text. It is set on the
     * info view unchanged.
     */
    private SpannableString mInfoString;

    public NovelPayOrderDialog(Context context, SpannableString infoString, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfoString = infoString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.novel_pay_order_dialog_layout);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080-pixel display gives 1080 * 5
        // / 6 = 900 pixels.
        lp.width = display.getWidth() * 5 / 6;
        getWindow().setAttributes(lp);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog为透明背景
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mOk = (TextView) findViewById(R.id.buy);
        mInfo = (TextView) findViewById(R.id.info);
        mInfo.setText(mInfoString);
        mClose = findViewById(R.id.pay_close);
        mPayTop = findViewById(R.id.pay_top_view);
        mPayMiddle = findViewById(R.id.pay_middle_bg);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing. With a
                // null listener, buy acts the same as close.
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });

        // Only taps outside the window are blocked. The back key still cancels, because cancelable
        // is left at its default here.
        setCanceledOnTouchOutside(false);
        // Mode 0 selects the light drawables and dark-grey info text. Any other value selects the
        // dark variants. The buy text is white in both modes.
        if (AppTokenUtil.getNovelDarkLightMode() == 0) {
            mPayTop.setBackgroundResource(R.drawable.novel_pay_top_bg);
            mPayMiddle.setBackgroundResource(R.drawable.novel_pay_middle_bg);
            mInfo.setTextColor(Color.parseColor("#333333"));
            mOk.setTextColor(Color.parseColor("#ffffff"));
            mOk.setBackgroundResource(R.drawable.bg_theme_color_radius_20);
        } else {
            mPayTop.setBackgroundResource(R.drawable.novel_pay_top_bg_dark);
            mPayMiddle.setBackgroundResource(R.drawable.novel_pay_middle_bg_dark);
            mInfo.setTextColor(Color.parseColor("#C1C1C1"));
            mOk.setTextColor(Color.parseColor("#ffffff"));
            mOk.setBackgroundResource(R.drawable.bg_pay_novel_dark_color_radius_20);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void ok();
        void cancel();
    }
}
