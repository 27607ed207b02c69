/*
 * Shows a popup announcing a coupon count, with a rotating light image and a star image that
 * alternates between two drawables. The constructor creates the handler and a self-rescheduling
 * runnable. onCreate sizes the window, fills in the text, and starts the runnable and the
 * rotation. Every button dismisses. dismiss stops the runnable and the animation and clears those
 * fields, so they do not restart if this instance is shown again.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class OpenBagCouponDialog extends Dialog {
    private Context mContext;
    private int mCardNum;
    private int mQuanNum;

    private TextView mInfo;
    private TextView mOk;
    private TextView mLater;
    private ImageView mLight;
    private ImageView mStart;
    private ImageView mClose;

    private Handler mHandler;
    private int mViewNum = 0;

    private Runnable mRunnable;

    private RotateAnimation mRotateAnimation;

    public OpenBagCouponDialog(Context context, int quanNum) {
        super(context);
        mContext = context;
        mQuanNum = quanNum;
        mHandler = new Handler();
        // Flips the star every 400 ms while the dialog is showing. It keeps rescheduling even
        // while hidden, and stops only when dismiss nulls the handler or the runnable.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mStart != null && isShowing()) {
                    if (mViewNum % 2 == 0) {
                        mStart.setImageResource(R.drawable.start_1);
                    } else {
                        mStart.setImageResource(R.drawable.start_2);
                    }

                    mViewNum++;
                    // The reset keeps the counter bounded; because 1000001 wraps to 0, the next
                    // frame after a reset repeats start_1.
                    if (mViewNum > 1000000) {
                        mViewNum = 0;
                    }
                }
                if (mHandler != null && mRunnable != null) {
                    mHandler.postDelayed(mRunnable, 400);
                }
            }
        };
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending post stops the loop, and nulling the fields stops any later run
        // from posting again.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler = null;
        mRunnable = null;
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
        }
        mRotateAnimation = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.open_bag_dialog_1);
        // Casts the context to Activity, so the dialog must be created with one.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer math truncates: a 1080 px wide display gives 1080 * 746 / 1000 = 805 px.
        lp.width = (display.getWidth() * 746 / 1000); //设置宽度
        getWindow().setAttributes(lp);
        getWindow().setDimAmount(0.6f);
        getWindow().setWindowAnimations(R.style.dialogAni);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInfo = findViewById(R.id.info_text);
        mOk = findViewById(R.id.ok);
        mLater = findViewById(R.id.later);
        mLight = findViewById(R.id.light);
        mStart = findViewById(R.id.start);
        mClose = findViewById(R.id.close);
        StringBuilder info = new StringBuilder("");
        info.append(String.valueOf(mQuanNum));
        info.append("次元券");
        mInfo.setText(info);
        // Queues the first frame without delay; later frames come from the runnable's own 400 ms
        // reposts.
        if (mHandler != null && mRunnable != null) {
            mHandler.post(mRunnable);
        }
        // One full turn around the view's center every 10 s, at constant speed, repeated without
        // end.
        mRotateAnimation = new RotateAnimation(0.0f, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true); // 设置保持动画最后的状态
        mRotateAnimation.setDuration(10000); // 设置动画时间
        mRotateAnimation.setInterpolator(new LinearInterpolator()); //设置插值器
        mRotateAnimation.setRepeatCount(Animation.INFINITE);//永远旋转
        mLight.setAnimation(mRotateAnimation);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

}
