/*
 * A confirmation dialog with a title and up to two buttons, reporting the choice through Listener.
 * Each constructor fills some option fields and leaves the rest at their defaults. onCreate then
 * sizes the window to a fraction of the screen width and applies the options to the views. The
 * right button calls Listener.ok and the left calls Listener.cancel, each followed by dismiss.
 */
package com.netease.avg.a13.common.dialog;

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

public class MakeSureDialog extends Dialog {
    private Context mContext;
    private TextView mCancel;
    private TextView mOk;
    private TextView mTitleView;
    private String mTitle;
    private Listener mListener;
    /**
     * These defaults hold whenever a constructor does not set them: right text 删除, pink right
     * color, four-fifths width, bold title and visible left button.
     */
    private String mRightText = "删除";//右边
    private String mRightColor = "#FF7CC0";//右边
    private boolean mLand = false;//宽为屏幕的0.4
    private boolean mBold = true;//是否加粗
    private boolean mShowLeft = true;

    public MakeSureDialog(Context context, String title, Listener listener) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
    }

    /**
     * This is the only overload that hides the cancel button. The boolean argument's value is
     * never read; passing it just selects this variant.
     */
    public MakeSureDialog(boolean l, Context context, String title, Listener listener, String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mShowLeft = false;
    }

    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
    }

    public MakeSureDialog(Context context, String title, Listener listener, String rightText, String rightColor, boolean land) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mRightColor = rightColor;
        mLand = land;
    }

    /**
     * Keeps the default pink right color; only the title boldness can change here.
     */
    public MakeSureDialog(Context context, String title, Listener listener, String rightText, boolean bold) {
        super(context);
        mContext = context;
        mListener = listener;
        mTitle = title;
        mRightText = rightText;
        mBold = bold;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.make_sure_dialog_layout);
        // The dialog must be built with an Activity context, or this cast throws
        // ClassCastException.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Multiplying before dividing keeps integer rounding small. On a 1080-pixel-wide display
        // the landscape width is 1080*2/5 = 432 and the normal width is 1080*4/5 = 864.
        if (mLand) {
            p.width = d.getWidth() * 2 / 5;
        } else {
            p.width = d.getWidth() * 4 / 5;
        }
        getWindow().setAttributes(p);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        // If the layout lacks the ok button, the dialog stays unconfigured: no text, title or
        // click handlers are set.
        if (mOk == null) {
            return;
        }
        mOk.setText(mRightText);
        // mRightColor must be a string Color.parseColor accepts, such as #FF7CC0, or this call
        // throws.
        mOk.setTextColor(Color.parseColor(mRightColor));
        mTitleView = findViewById(R.id.title);
        mTitleView.setText(mTitle);
        // This only turns bold off; when mBold is true the title keeps whatever weight the layout
        // gives it.
        if (!mBold) {
            mTitleView.getPaint().setFakeBoldText(false);
        }

        if (!mShowLeft) {
            mCancel.setVisibility(View.GONE);
        }
        // The listener runs before dismiss, so it sees the dialog still showing. A null listener
        // makes either button simply close the dialog.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        // Only takes effect after onCreate has bound the title view.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void show() {
        super.show();
    }

    public interface Listener {
        void cancel();

        void ok();
    }

}
