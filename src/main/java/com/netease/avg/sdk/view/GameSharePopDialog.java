/*
 * Shows a full-window share dialog that does not take focus, with a preview image decoded from a
 * file path. Six tappable views all share one click listener supplied by the caller. onCreate
 * sizes the window, binds the views and installs the listener, and setClickListener can swap the
 * listener afterwards. Each dismiss clears a static dialog reference in AvgSdkUtils.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;

public class GameSharePopDialog extends Dialog {

    private Activity mActivity;
    private View.OnClickListener mOnClickListener;
    private View mWxHy;
    private View mWxPyq;
    private View mQzon;
    private View mWb;
    private View mQQ;
    private View mCancelShare;
    private String mImgPath;
    private ImageView mImg;

    public GameSharePopDialog(Activity context, View.OnClickListener onClickListener, String imgPath) {
        super(context);
        mActivity = context;
        mOnClickListener = onClickListener;
        mImgPath = imgPath;
    }

    /**
     * Needs the views bound in onCreate, so setClickListener only works after the dialog has been
     * created.
     */
    private void initClickListener() {
        mWxHy.setOnClickListener(mOnClickListener);
        mWxPyq.setOnClickListener(mOnClickListener);
        mQzon.setOnClickListener(mOnClickListener);
        mWb.setOnClickListener(mOnClickListener);
        mQQ.setOnClickListener(mOnClickListener);
        mCancelShare.setOnClickListener(mOnClickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            AvgSdkUtils.sDialog = null;
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_share_pop_layout);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // Stops the dialog window from taking key input focus; show sets the same flag again.
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            Display d = mActivity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = d.getHeight();
            lp.width = d.getWidth();
            // For engine type 1 the size follows the activity's decor view instead. Example: a
            // decor view of 1080x2400 has a ratio of 2.22, above 16/9 (1.78), so the display size
            // is used again; 1080x1800 has a ratio of 1.67 and keeps the decor size. A zero decor
            // width skips the ratio check and keeps the decor size.
            if (NTAvg.sEngineType == 1) {
                lp.width = mActivity.getWindow().getDecorView().getWidth();
                lp.height = mActivity.getWindow().getDecorView().getHeight();
                if (lp.height > lp.width && lp.width > 0 && (float)lp.height / lp.width > 16f / 9) {
                    // 比16:9更窄更高时，改用屏幕尺寸
                    lp.height = d.getHeight();
                    lp.width = d.getWidth();
                }
            }
            dialogWindow.setAttributes(lp);
        }
        mWxHy = findViewById(R.id.wx);
        mWxPyq = findViewById(R.id.wxp);
        mQzon = findViewById(R.id.qqzn);
        mWb = findViewById(R.id.wb);
        mQQ = findViewById(R.id.qqhy);
        mCancelShare = findViewById(R.id.cancel_share);
        mImg = findViewById(R.id.game_image);
        initClickListener();
        // Decodes the file at full size. A null result leaves the image empty, and the resize
        // below then throws inside its catch.
        final Bitmap bmp = BitmapFactory.decodeFile(mImgPath);
        mImg.setImageBitmap(bmp);
        // Posted so that the ImageView has been measured first. The width is then scaled to keep
        // the bitmap's aspect ratio at the measured height. Example: a 1000x500 bitmap in a 300 px
        // tall view gets a width of 600.
        mImg.post(new Runnable() {
            @Override
            public void run() {
                try {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImg.getLayoutParams();
                    layoutParams.height = mImg.getHeight();
                    layoutParams.width = (int) (bmp.getWidth() * (float) mImg.getHeight() / bmp.getHeight());
                    mImg.setLayoutParams(layoutParams);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * A null listener is ignored, and the previous listener stays.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            mOnClickListener = onClickListener;
            initClickListener();
        }
    }

    @Override
    public void show() {
        Window window = this.getWindow();
        // The flag is set before super.show, so it is in place when the window is first added.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
    }

}
