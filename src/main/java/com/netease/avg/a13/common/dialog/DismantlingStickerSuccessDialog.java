/*
 * Shows the result of a card breakdown: a PAG animation plays first, the large star-sand image
 * fades in at 1520 ms and the text block at 2000 ms, each fade lasting 480 ms. The displayed total
 * is the reward plus the user's current star sand from AppConfig. A DismantlingEvent is posted as
 * soon as the dialog is constructed, before it is shown. dismiss clears every pending delayed
 * step, and the close view posts a CardsChangeEvent before dismissing.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.DismantlingEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PAGFileDownloader;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;
import org.libpag.PAGScaleMode;

public class DismantlingStickerSuccessDialog extends Dialog {

    private TextView mGetStarNum;
    private TextView mMyStarNum;
    private PAGImageView mAniPagImg;
    private ImageView mBigStarSand;
    private LinearLayout mTextInfoLayout;
    private View mClose;
    private Handler mHandler;
    private Runnable mShowStarSandRunnable;
    private Runnable mShowTextRunnable;
    private Runnable mEndShowRunnable;
    private ObjectAnimator mObjectAnimatorImage;
    private ObjectAnimator mObjectAnimatorText;
    /**
     * Reward passed in by the caller; mTotalNum adds it to the stored balance, e.g. a reward of 60
     * with 100 held shows 160.
     */
    private int mStarNum;
    private int mTotalNum;
    private Context mContext;

    public DismantlingStickerSuccessDialog(@NonNull Context context, int starNumber) {
        super(context);
        mContext = context;
        mStarNum = starNumber;
        mTotalNum = starNumber;
        // Without a logged-in user bean, the total falls back to the reward alone.
        if (AppConfig.sUserBean != null) {
            mTotalNum = starNumber + AppConfig.sUserBean.getStarSand();
        }
        EventBus.getDefault().post(new DismantlingEvent());
    }

    private void showAni() {
        mAniPagImg.setVisibility(View.VISIBLE);
        // This default animation path is used unless the PAG resource config supplies a non-empty
        // dismantling entry.
        String ANI_PATH = "https://files.example/file/68aef28cadeccec59d2749fci46voPDw06";
        if (AppConfig.sPagRes != null
                && !TextUtils.isEmpty(AppConfig.sPagRes.getDismantlingSticker())) {
            ANI_PATH = AppConfig.sPagRes.getDismantlingSticker();
        }
        PAGFileDownloader.loadPAGFile(mAniPagImg, ANI_PATH, new PAGFile.LoadListener() {
            @Override
            public void onLoad(PAGFile pagFile) {
                // The load callback may arrive off the main thread, so playback is moved to the UI
                // thread; this cast requires the dialog's context to be an Activity.
                if (mContext != null) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pagFile != null) {
                                mAniPagImg.setPath(pagFile.path());
                                mAniPagImg.setScaleMode(PAGScaleMode.Stretch);
                                // A repeat count of 1 plays the animation once.
                                mAniPagImg.setRepeatCount(1);
                                mAniPagImg.play();
                            }
                        }
                    });
                }
            }
        });

        mAniPagImg.addListener(new PAGImageView.PAGImageViewListener() {
            @Override
            public void onAnimationStart(PAGImageView pagImageView) {

            }

            @Override
            public void onAnimationEnd(PAGImageView pagImageView) {

            }

            @Override
            public void onAnimationCancel(PAGImageView pagImageView) {

            }

            @Override
            public void onAnimationRepeat(PAGImageView pagImageView) {

            }

            @Override
            public void onAnimationUpdate(PAGImageView pagImageView) {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each delayed step is removed by reference; removeCallbacksAndMessages(null) below then
        // clears everything still queued on this handler, so no fade starts after the dialog
        // closes.
        if (mHandler != null
                && mShowStarSandRunnable != null) {
            mHandler.removeCallbacks(mShowStarSandRunnable);
        }
        if (mHandler != null
                && mShowTextRunnable != null) {
            mHandler.removeCallbacks(mShowTextRunnable);
        }
        if (mHandler != null
                && mEndShowRunnable != null) {
            mHandler.removeCallbacks(mEndShowRunnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dismantling_success_layout);
        getWindow().setDimAmount(0.76f);

        mBigStarSand = findViewById(R.id.star_sand);
        mAniPagImg = findViewById(R.id.ani_pag_img);
        mGetStarNum = findViewById(R.id.get_star_num);
        mMyStarNum = findViewById(R.id.my_star_num);
        mTextInfoLayout = findViewById(R.id.text_info_layout);
        mClose = findViewById(R.id.ccc);


        mGetStarNum.setText("获得" + CommonUtil.toWestNumFormat(mStarNum) + "星砂");
        mMyStarNum.setText("我的星砂 " + CommonUtil.toWestNumFormat(mTotalNum));

        mHandler = new Handler();

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Sizes the window to the full display width and height; like the cast in showAni, this
        // needs an Activity context.
        Activity activity = (Activity) mContext;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight();
        getWindow().setAttributes(params);

        showAni();

        // Both views fade from fully transparent to opaque when their runnables fire.
        mObjectAnimatorImage = ObjectAnimator.ofFloat(mBigStarSand, "alpha", 0, 1f);
        mObjectAnimatorImage.setDuration(480);

        mObjectAnimatorText = ObjectAnimator.ofFloat(mTextInfoLayout, "alpha", 0, 1f);
        mObjectAnimatorText.setDuration(480);

        mShowStarSandRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mObjectAnimatorImage != null) {
                        mObjectAnimatorImage.start();
                    }
                } catch (Exception e) {
                }
            }
        };

        mShowTextRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mObjectAnimatorText != null) {
                        mObjectAnimatorText.start();
                    }
                } catch (Exception e) {
                }
            }
        };

        mEndShowRunnable = new Runnable() {
            @Override
            public void run() {

            }
        };

        // Delays are measured from onCreate: image fade at 1520 ms, text fade at 2000 ms, and the
        // empty end step at 3320 ms.
        mHandler.postDelayed(mShowStarSandRunnable, 1520);
        mHandler.postDelayed(mShowTextRunnable, 2000);
        mHandler.postDelayed(mEndShowRunnable, 3320);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before dismiss so listeners can refresh their card lists; closing through
                // dismiss alone does not post it.
                EventBus.getDefault().post(new CardsChangeEvent());
                dismiss();
            }
        });
    }
}
