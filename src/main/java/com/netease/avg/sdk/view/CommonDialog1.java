/*
 * Shows an untitled loading dialog. onCreate inflates the layout, loads a rotation animation and
 * finds the message text and the loading image, and each show starts that animation on the image.
 * The views exist only after the first show, because Dialog.show runs onCreate at that point, so
 * setMessage calls made before then do nothing.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.sdk.R;

public class CommonDialog1 extends Dialog {

    private TextView mMessage;

    private ImageView mLoading;
    public RotateAnimation gearAnim;
    private Context mContext;
    /**
     * The context is cast to Activity in onCreate, so it must be an Activity or that cast throws.
     */
    public CommonDialog1(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.__picker_common_dialog_layout1);
        gearAnim = (RotateAnimation) AnimationUtils.loadAnimation(
                getContext(), R.anim.__picker_loading_bg);

        Activity activity = (Activity) mContext;
        WindowManager wm = activity.getWindowManager();

        mMessage = (TextView) findViewById(R.id.text);
        mLoading = (ImageView) findViewById(R.id.loading_image);

    }

    public void setMessage(String message) {
        if (mMessage != null) {
            mMessage.setText(message);
        }
    }

    @Override
    public void show() {
        super.show();
        mLoading.startAnimation(gearAnim);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
