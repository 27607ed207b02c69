/*
 * Shows a two-button confirmation dialog whose title, right-hand button label and right-hand
 * button colour come from the constructor. onCreate inflates the layout by resource name, sets the
 * window width from the display, and styles the title. Cancel calls the listener's cancel and OK
 * calls its ok; either way the dialog then dismisses itself. The title can be changed after
 * creation through setTitle.
 */
package com.netease.a14.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.a14.util.CommomUtil;
import com.netease.avg.sdk.NTAvg;

public class MakeSureDialog extends Dialog {
    private TextView mCancel;
    private TextView mOk;
    private String mTitle;
    private TextView mTitleView;
    private Context mContext;
    private Listener mListener;
    /**
     * These defaults for the OK label and colour apply only through the three-argument
     * constructor, because the other constructors overwrite them with the arguments they are
     * given.
     */
    private String mRightText = "删除";
    private String mRightColor = "#FF7CC0";
    private boolean mLand = false;

    /**
     * Updates the shown title once onCreate has assigned mTitleView; before that it does nothing.
     */
    public void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public interface Listener {
        void ok();

        void cancel();
    }

    /**
     * rightColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or onCreate
     * throws IllegalArgumentException when it colours the OK button.
     */
    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor,
                          boolean land) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
        this.mRightText = rightText;
        this.mRightColor = rightColor;
        this.mLand = land;
    }

    /**
     * mLand keeps its false default, so this constructor always produces the four-fifths portrait
     * width.
     */
    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
        this.mRightText = rightText;
        this.mRightColor = rightColor;
    }

    /**
     * The OK button keeps the default label and pink colour set on the fields.
     */
    public MakeSureDialog(Context context, String title, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CommomUtil.getLayoutResourceId(getContext(), "make_sure_dialog_layout"));
        // The context must be an Activity for this cast to succeed.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Landscape uses two fifths of the display width and portrait uses four fifths. On a
        // 2400-pixel-wide display that gives 960 and 1920 pixels respectively.
        if (mLand) {
            lp.width = display.getWidth() * 2 / 5;
        } else {
            lp.width = display.getWidth() * 4 / 5;
        }
        this.getWindow().setAttributes(lp);
        mCancel = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "cancel"));
        mOk = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "ok"));
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = (TextView) findViewById(CommomUtil.getIdResourceId(getContext(), "title"));
        mTitleView.setText(mTitle);
        mTitleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        // FILL_AND_STROKE fakes bold text. The 1.2 stroke width set just below only thickens the
        // glyphs when the paint style includes stroke, so without this flag it has no visible
        // effect.
        if (NTAvg.sUseA13Bold) {
            mTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        }
        mTitleView.getPaint().setStrokeWidth(1.2f);
        // Each button notifies the listener first and then dismisses, so any listener work runs
        // while the dialog is still showing.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                MakeSureDialog.this.dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                MakeSureDialog.this.dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
