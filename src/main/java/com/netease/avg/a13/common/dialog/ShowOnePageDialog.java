/*
 * Shows a full-screen dialog that reveals one card from an opened box. It binds the card view from
 * the given data bean, downloads and plays a PAG opening animation, and then fades the card
 * content in. All timing runs through one Handler: once the PAG file loads, the fade is posted at
 * 1100 ms, and the vote toast plus tap-to-close are posted at 2400 ms. dismiss clears these
 * pending callbacks and releases A13AnimationDrawable. The OK button only forwards to the
 * Listener, which decides what to do with the dialog.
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
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.OpenFuDaiBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.util.PAGFileDownloader;
import com.netease.avg.a13.util.ToastUtil;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class ShowOnePageDialog extends Dialog {

    private Context mContext;
    private TextView mInfo;
    private PageCardView mCardImg;
    private TextView mOk;
    private View mView;
    private TextView mCardName;
    private Listener mListener;
    private OpenFuDaiBean.DataBean mDataBean;
    private Handler mHandler;
    /**
     * Runs 2400 ms after the PAG load; only from then on does a tap on the main view close the
     * dialog, so taps during the animation do nothing.
     */
    private Runnable mDisBgViewRunnable;
    /**
     * Starts the alpha fade of the card content, 1100 ms after the PAG load.
     */
    private Runnable mShowViewRunnable;
    private ObjectAnimator mObjectAnimatorA;
    private PAGImageView mAniPagImg;
    private View mMainView;
    /**
     * A toast is shown only when this is greater than zero.
     */
    private int mVoteCount;

    public interface Listener {
        void ok(Dialog dialog);
    }

    /**
     * The context must be an Activity, because onCreate casts it to read the display size.
     */
    public ShowOnePageDialog(Context context, OpenFuDaiBean.DataBean dataBean, Listener listener, int voteCount) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mListener = listener;
        mVoteCount = voteCount;
    }

    @Override
    public void dismiss() {
        // Cancels the timed runnables and anything else queued on the handler so none of them run
        // after the dialog is gone; mHandler is still null if dismiss happens before onCreate.
        super.dismiss();
        if (mHandler != null && mDisBgViewRunnable != null) {
            mHandler.removeCallbacks(mDisBgViewRunnable);
        }
        if (mHandler != null && mShowViewRunnable != null) {
            mHandler.removeCallbacks(mShowViewRunnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }

        A13AnimationDrawable.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.show_one_page_layout);
        // Sizes the window to the full display width and height so the layout covers the screen
        // behind the 0.7 dim.
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight();
        getWindow().setAttributes(p);
        getWindow().setDimAmount(0.7F);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mInfo = (TextView) findViewById(R.id.info);
        mCardImg = (PageCardView) findViewById(R.id.image);
        mOk = (TextView) findViewById(R.id.ok);
        mCardName = (TextView) findViewById(R.id.card_name);
        mView = findViewById(R.id.content);
        mAniPagImg = (PAGImageView) this.findViewById(R.id.ani_pag_img);
        mMainView = this.findViewById(R.id.main_content);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.ok(ShowOnePageDialog.this);
                }
            }
        });
        // With null data, dismiss is requested, but the rest of onCreate still runs and schedules
        // the animation steps.
        if (mDataBean == null) {
            dismiss();
        } else {
            mCardName.setText(mDataBean.getName());
            // Copies id, cover, file type and property into a CardsBean because
            // PageCardView.bindView takes that type; 192 is passed through unchanged.
            GameBoxBean.DataBean.BoxesBean.CardsBean temp = new GameBoxBean.DataBean.BoxesBean.CardsBean();
            temp.setId(mDataBean.getId());
            temp.setCover(mDataBean.getCover());
            temp.setFileType(mDataBean.getFileType());
            temp.setProperty(mDataBean.getProperty());
            mCardImg.bindView(temp, 192);
        }

        // Fades mView from fully transparent to opaque over 600 ms; mShowViewRunnable starts it.
        mObjectAnimatorA = ObjectAnimator.ofFloat(mView, "alpha", 0, 1);
        mObjectAnimatorA.setDuration(600);
        // Created here, so every runnable posted to it runs on the thread that created the dialog.
        mHandler = new Handler();
        mDisBgViewRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mVoteCount > 0) {
                        ToastUtil.getInstance().toastTop("成功获得" + mVoteCount + "票，一起投票吧！");
                    }
                    if (mMainView != null) {
                        mMainView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        };
        mShowViewRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mObjectAnimatorA != null) {
                        mObjectAnimatorA.start();
                    }
                } catch (Exception e) {

                }
            }
        };

        // Posted so that the download starts after onCreate has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Default animation address, used unless AppConfig.sPagRes supplies a non-empty
                // open-box value.
                String temp = "https://cdn.example/file/open_box";
                if (AppConfig.sPagRes != null && !TextUtils.isEmpty(AppConfig.sPagRes.getOpenBox())) {
                    temp = AppConfig.sPagRes.getOpenBox();
                }
                PAGFileDownloader.loadPAGFile(mAniPagImg, temp, new PAGFile.LoadListener() {
                    @Override
                    public void onLoad(PAGFile pagFile) {
                        if (mHandler != null) {
                            // Re-posts to the dialog's handler so the view calls and the
                            // scheduling happen on its thread, whatever thread delivers onLoad.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // If the file is null, no animation plays, but the delayed
                                    // steps are still scheduled below, so the card still appears.
                                    if (pagFile != null) {
                                        mAniPagImg.setPath(pagFile.path());
                                        mAniPagImg.setScaleMode(1);
                                        // With a repeat count of 1 the animation plays once;
                                        // onAnimationEnd then hides the view so its last frame
                                        // does not sit over the card.
                                        mAniPagImg.setRepeatCount(1);
                                        mAniPagImg.play();
                                    }
                                    // Timeline from the load at time t: the fade runs from t+1100
                                    // to t+1700 ms, and the toast and tap-to-close arrive at
                                    // t+2400 ms.
                                    mHandler.postDelayed(mShowViewRunnable, 1100);
                                    mHandler.postDelayed(mDisBgViewRunnable, 2400);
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
                        // INVISIBLE keeps the view's layout space, so hiding it does not shift the
                        // card.
                        mAniPagImg.setVisibility(View.INVISIBLE);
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
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
