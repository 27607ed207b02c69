/*
 * Shows a popup announcing the mCardNum and mQuanNum counts over a rotating light image and a star
 * that alternates between two drawables, and lets the user open a box from it. The constructor
 * stores the box and game ids and creates a handler plus a self-rescheduling runnable. onCreate
 * sizes the window, builds the text, and starts the runnable and the rotation. OK hands this
 * dialog to OpenBoxUtil instead of dismissing. The other buttons dismiss, and dismiss stops and
 * clears the handler, runnable and animation.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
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
import com.netease.avg.a13.util.OpenBoxUtil;

public class OpenBagDialog extends Dialog {
    private Activity mContext;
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
    private int mBoxId;
    private int mGameId;

    private RotateAnimation mRotateAnimation;

    public OpenBagDialog(Activity context, int cardNum, int quanNum, int boxId, int gameId) {
        super(context);
        mContext = context;
        mCardNum = cardNum;
        mQuanNum = quanNum;
        mHandler = new Handler();
        mBoxId = boxId;
        mGameId = gameId;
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
        setContentView(R.layout.open_bag_dialog);
        Display display = mContext.getWindowManager().getDefaultDisplay();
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
        info.append(String.valueOf(mCardNum));
        info.append("福袋+");
        info.append(String.valueOf(mQuanNum));
        info.append("次元券");
        // Example: an mCardNum of 2 and an mQuanNum of 5 produce "2福袋+5次元券".
        mInfo.setText(info);
        if (mHandler != null && mRunnable != null) {
            // Queues the first frame without delay; later frames come from the runnable's own 400
            // ms reposts.
            mHandler.post(mRunnable);
        }
        // One full turn around the view's center every 10 s, at constant speed, repeated without
        // end.
        mRotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setDuration(10000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatCount(Animation.INFINITE);//永远旋转
        mLight.setAnimation(mRotateAnimation);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is dismissed here; a new OpenBoxUtil receives the activity and the
                // current mHandler, and openGitBox gets this dialog with the box and game ids.
                OpenBoxUtil openBoxUtil = new OpenBoxUtil(mContext, mHandler);
                openBoxUtil.openGitBox(OpenBagDialog.this, mBoxId, mGameId);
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
