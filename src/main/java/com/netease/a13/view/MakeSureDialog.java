/*
 * Shows a confirmation dialog with a title, a cancel button and a confirm button whose label and
 * color can be configured. The constructors only store the title, the listener and the optional
 * label, color and landscape flag. onCreate reads those fields to size the window, style the title
 * and wire both buttons. Each button calls its matching listener method and then dismisses the
 * dialog.
 */
package com.netease.a13.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.sdk.NTAvg;

public class MakeSureDialog extends Dialog {

    private Context mContext;

    private String mTitle;
    private TextView mCancel;
    private TextView mOk;
    private TextView mTitleView;
    /**
     * Default confirm label and color, used by the three-argument constructor; the longer
     * constructors replace both.
     */
    private String mRightText = "删除";
    private String mRightColor = "#FF7CC0";
    /**
     * Set only by the six-argument constructor. When true, the dialog takes two fifths of the
     * display width instead of four fifths.
     */
    private boolean mLand = false;

    private Listener mListener;

    public MakeSureDialog(Context context, String title, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, since window features cannot be requested after content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(CommomUtil.getLayoutResourceId(getContext(), "make_sure_dialog_layout"));

        //set width
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        if (mLand) {
            // In integer math, a 1920-pixel display gives 1920*2/5 = 768 here, against 1920*4/5 =
            // 1536 in the other branch.
            p.width = d.getWidth() * 2 / 5;
        } else {
            p.width = d.getWidth() * 4 / 5;
        }

        getWindow().setAttributes(p);

        mCancel = findViewById(CommomUtil.getIdResourceId(getContext(), "cancel"));
        mOk = findViewById(CommomUtil.getIdResourceId(getContext(), "ok"));
        mOk.setText(mRightText);
        // parseColor throws IllegalArgumentException for a malformed color string, so callers of
        // the longer constructors must pass a valid value such as the default.
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
        mTitleView.setText(mTitle);
        mTitleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

        if (NTAvg.sUseA13Bold) {
            TextPaint tp =mTitleView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        // This is set on every run, but it only changes the drawn text when the paint style
        // includes stroke, which happens only in the bold branch above.
        mTitleView.getPaint().setStrokeWidth((float) 1.2);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
    }

    /**
     * It does nothing before onCreate has run, since mTitleView is assigned there, and it never
     * updates mTitle.
     */
    public void setTitle(String text) {
        if (mTitleView != null) {
            mTitleView.setText(text);
        }

    }

    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
        this.mRightText = rightText;
        this.mRightColor = rightColor;

    }

    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor, boolean land) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
        this.mRightText = rightText;
        this.mRightColor = rightColor;
        this.mLand = land;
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
