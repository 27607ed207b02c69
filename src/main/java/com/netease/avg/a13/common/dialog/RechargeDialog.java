/*
 * Loading dialog with a message line and a spinning image. onCreate inflates the layout and loads
 * the rotate animation. show starts the animation on the image each time the dialog appears.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class RechargeDialog extends Dialog {

    private Context mContext;

    private TextView mMessage;
    private ImageView mLoading;

    /**
     * Before onCreate has run, the text view is null and the message is dropped, so call this
     * after show.
     */
    public void setMessage(String message) {
        if (mMessage != null) {
            mMessage.setText(message);
        }
    }

    public RechargeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recharge_dialog_layout);
        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(),
                R.anim.__picker_loading_bg);
        ((Activity) mContext).getWindowManager();
        mMessage = (TextView) findViewById(R.id.text);
        mLoading = (ImageView) findViewById(R.id.loading_image);
    }

    @Override
    public void show() {
        // On first display, super.show runs onCreate, so mLoading and gearAnim exist before the
        // animation starts.
        super.show();
        mLoading.startAnimation(gearAnim);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * This field is public, so callers can reach the loaded animation. It stays null until
     * onCreate runs.
     */
    public RotateAnimation gearAnim;
}
