/*
 * Shows a full-screen dialog that reveals a card from a bag and lets the user open the same bag
 * again from it. The constructor stores the first card; onCreate wires the views, builds three
 * Runnables on one Handler and calls bindData in state 0. bindData renders the state held in
 * mContinuous, each with its own entry animation and a delayed step that turns on tap-to-dismiss.
 * The confirm button calls openGitBox, whose PUT result swaps in a new card and re-runs bindData
 * in state 1, or state 2 for one particular error code. dismiss clears every pending callback on
 * the shared Handler.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.AnimatorSet;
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

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.OpenFuDaiBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.GetMoreCardBoxEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.OpenFuDaiNumEvent;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PAGFileDownloader;
import com.netease.avg.a13.util.ToastUtil;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class ShowOnePageDialogNew extends Dialog {


    /**
     * Must be an Activity: onCreate and the login path both cast it.
     */
    private Context mContext;
    private View mView;
    /**
     * Gets a dismiss-on-tap listener only once mDisBgViewRunnable has run.
     */
    private View mMainView;
    private TextView mInfo;
    private PageCardView mCardImg;
    private TextView mOk;
    private TextView mCardName;
    private View mNoBadgeLayout;
    private View mNoBadgeImg;
    private View mNoBadgeInfo;
    private View mNoBadgeOk;
    /**
     * Plays the one-shot opening animation in state 0 and is hidden again when that animation
     * ends.
     */
    private PAGImageView mAniPagImg;
    /**
     * Fade-in of mView, created only in state 0 and started later by mShowViewRunnable rather than
     * immediately.
     */
    private ObjectAnimator mObjectAnimatorA;
    /**
     * Card currently displayed; replaced by the first returned card after each successful open.
     */
    private OpenFuDaiBean.DataBean mDataBean;
    /**
     * Created once in onCreate and reused for every request; shown only through
     * mShowDialogRunnable.
     */
    private LoadingDialog2 loadingDialog;
    /**
     * Overwritten by showLoading before the delayed show reads it.
     */
    private String mLoadingString = "送糖中...";
    private View mImageLayout;
    // 0: first card, 1: card from a further opened bag, 2: no-badge layout
    private int mContinuous;
    /**
     * Plays the particle animation behind a card revealed in state 1.
     */
    private PAGImageView mAniPagImgContinuous;

    /**
     * Created in onCreate, so every null check on it skips work if bindData or a request runs
     * before onCreate.
     */
    private Handler mHandler;
    private Runnable mShowDialogRunnable;
    private Runnable mShowViewRunnable;
    private Runnable mDisBgViewRunnable;
    /**
     * Shown in one toast and then zeroed, so later runs of mDisBgViewRunnable do not repeat it.
     */
    private int mVoteCount;
    /**
     * Time of the last open request, used by the 100 ms repeat-tap guard in openGitBox.
     */
    private long mLastSend1;
    /**
     * Goes into the open request path; when it is 0 the no-badge button only closes the dialog.
     */
    private int mBagId;

    /**
     * Only stores the arguments; no views exist until onCreate runs.
     */
    public ShowOnePageDialogNew(Context context, OpenFuDaiBean.DataBean dataBean, int voteCount, int bagId) {
        super(context);
        mContext = context;
        mDataBean = dataBean;
        mVoteCount = voteCount;
        mBagId = bagId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_one_page_layout_new);
        // Sizes the window to the full display so the layout covers the whole screen.
        Display display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        getWindow().setAttributes(lp);
        getWindow().setDimAmount(0.7f);
        // A transparent window background leaves only the layout and the 0.7 dim visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInfo = (TextView) findViewById(R.id.info);
        mCardImg = (PageCardView) findViewById(R.id.image);
        mOk = (TextView) findViewById(R.id.ok);
        mCardName = (TextView) findViewById(R.id.card_name);
        mView = findViewById(R.id.content);
        mMainView = findViewById(R.id.main_content);
        mAniPagImg = findViewById(R.id.pag_ani_img);
        mAniPagImgContinuous = findViewById(R.id.pag_ani_img_continuous);
        mImageLayout = findViewById(R.id.image_layout);
        // Opens the same bag again and re-renders this dialog with the result.
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGitBox();
            }


        });
        mCardImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        mNoBadgeLayout = findViewById(R.id.no_badge_layout);
        mNoBadgeImg = findViewById(R.id.no_badge_image);
        mNoBadgeInfo = findViewById(R.id.no_badge_info);
        mNoBadgeOk = findViewById(R.id.no_badge_ok);
        mNoBadgeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // Closes first, then, for a non-zero bag id, either posts GetMoreCardBoxEvent or opens the
        // bag's detail page, depending on AppConfig.sSendGiftFragment. A logged-out user is sent
        // to login with the same choice run as the callback.
        mNoBadgeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mBagId != 0) {
                    if (AppTokenUtil.hasLogin()) {
                        if (AppConfig.sSendGiftFragment) {
                            EventBus.getDefault().post(new GetMoreCardBoxEvent());
                        } else {
                            A13FragmentManager.getInstance().startShareActivity(mContext, new CardBoxDetailFragment(mBagId));
                        }
                    } else {
                        LoginManager.getInstance().loginIn((Activity) mContext, new Runnable() {
                            @Override
                            public void run() {
                                if (AppConfig.sSendGiftFragment) {
                                    EventBus.getDefault().post(new GetMoreCardBoxEvent());
                                } else {
                                    A13FragmentManager.getInstance().startShareActivity(mContext, new CardBoxDetailFragment(mBagId));
                                }
                            }
                        });
                    }

                }
            }
        });
        // Built here so showLoading and doFinish can share one instance across requests.
        loadingDialog = new LoadingDialog2(mContext);
        loadingDialog.setMessage(mLoadingString);
        loadingDialog.setCanceledOnTouchOutside(false);
        mHandler = new Handler();
        // Exceptions from showing the loading dialog are swallowed, so a failed show never breaks
        // the request flow.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage(mLoadingString);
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
        // Runs a fixed delay after each bindData: shows the vote toast once, then lets a tap on
        // the opening animation or the main view close the dialog. Until it runs, neither view has
        // a dismiss listener.
        mDisBgViewRunnable = new Runnable() {
            @Override
            public void run() {
                try {

                    if (mVoteCount > 0) {
                        ToastUtil.getInstance().toastTop("成功获得" + mVoteCount + "票，一起投票吧！");
                        mVoteCount = 0;
                    }

                    if (mMainView != null) {
                        mAniPagImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                        mMainView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        };
        // The first render always uses state 0.
        mContinuous = 0;
        bindData();
    }

    /**
     * Copies the card fields into a CardsBean so PageCardView can draw it at size 192, then runs
     * the entry animation for the current state and schedules mDisBgViewRunnable.
     */
    private void bindData() {
        if (mDataBean != null && mCardName != null) {
            mCardName.setText(mDataBean.getName());
            final GameBoxBean.DataBean.BoxesBean.CardsBean
                    cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
            cardsBean.setId(mDataBean.getId());
            cardsBean.setCover(mDataBean.getCover());
            cardsBean.setFileType(mDataBean.getFileType());
            cardsBean.setProperty(mDataBean.getProperty());
            mCardImg.bindView(cardsBean, 192);
        } else {
            dismiss();
        }
        // Cancels a pending run from an earlier bind, so a re-bind restarts the dismiss delay
        // instead of inheriting the old one.
        if (mHandler != null && mDisBgViewRunnable != null) {
            mHandler.removeCallbacks(mDisBgViewRunnable);
        }
        // State 1: the card panel is shown fully opaque with the particle animation. The card
        // zooms from 1.3x to 1x over 200 ms while fading from 0.2 to 1 over 120 ms, and the button
        // and info text fade in over 200 ms, all at once.
        if (mContinuous == 1) {
            mView.setVisibility(View.VISIBLE);
            mNoBadgeLayout.setVisibility(View.GONE);
            mView.setAlpha(1.0f);
            showAni();

            ObjectAnimator objectAnimatorCardLayoutScaleX = ObjectAnimator.ofFloat(mImageLayout, "scaleX", 1.3f, 1f);
            objectAnimatorCardLayoutScaleX.setDuration(200);
            ObjectAnimator objectAnimatorCardLayoutScaleY = ObjectAnimator.ofFloat(mImageLayout, "scaleY", 1.3f, 1f);
            objectAnimatorCardLayoutScaleY.setDuration(200);
            ObjectAnimator objectAnimatorCardLayoutA = ObjectAnimator.ofFloat(mImageLayout, "alpha", 0.2f, 1f);
            objectAnimatorCardLayoutA.setDuration(120);

            ObjectAnimator objectAnimatorOkA = ObjectAnimator.ofFloat(mOk, "alpha", 0.0f, 1f);
            objectAnimatorOkA.setDuration(200);
            ObjectAnimator objectAnimatorInfoA = ObjectAnimator.ofFloat(mInfo, "alpha", 0.0f, 1f);
            objectAnimatorInfoA.setDuration(200);
            AnimatorSet zoomAnimatorSet = new AnimatorSet();
            zoomAnimatorSet.playTogether(objectAnimatorCardLayoutScaleX, objectAnimatorCardLayoutScaleY, objectAnimatorCardLayoutA, objectAnimatorOkA, objectAnimatorInfoA);
            zoomAnimatorSet.start();
        } else if (mContinuous == 2) {
            mView.setVisibility(View.INVISIBLE);
            mNoBadgeLayout.setVisibility(View.VISIBLE);

            ObjectAnimator objectAnimatorCardLayoutScaleX = ObjectAnimator.ofFloat(mNoBadgeImg, "scaleX", 1.2f, 1f);
            objectAnimatorCardLayoutScaleX.setDuration(200);
            ObjectAnimator objectAnimatorCardLayoutScaleY = ObjectAnimator.ofFloat(mNoBadgeImg, "scaleY", 1.2f, 1f);
            objectAnimatorCardLayoutScaleY.setDuration(200);
            ObjectAnimator objectAnimatorCardLayoutA = ObjectAnimator.ofFloat(mNoBadgeImg, "alpha", 0.2f, 1f);
            objectAnimatorCardLayoutA.setDuration(120);

            ObjectAnimator objectAnimatorInfoA = ObjectAnimator.ofFloat(mNoBadgeInfo, "alpha", 0.0f, 1f);
            objectAnimatorInfoA.setDuration(200);
            ObjectAnimator objectAnimatorOkA = ObjectAnimator.ofFloat(mNoBadgeOk, "alpha", 0.0f, 1f);
            objectAnimatorOkA.setDuration(200);
            AnimatorSet zoomAnimatorSet = new AnimatorSet();
            zoomAnimatorSet.playTogether(objectAnimatorCardLayoutScaleX, objectAnimatorCardLayoutScaleY, objectAnimatorCardLayoutA, objectAnimatorInfoA, objectAnimatorOkA);
            zoomAnimatorSet.start();
        } else {
            mView.setVisibility(View.VISIBLE);
            mNoBadgeLayout.setVisibility(View.GONE);
            mView.setAlpha(0.0f);
            mObjectAnimatorA = ObjectAnimator.ofFloat(mView, "alpha", 0.0f, 1f);
            mObjectAnimatorA.setDuration(600);
            if (mHandler != null && mShowViewRunnable != null) {
                mHandler.postDelayed(mShowViewRunnable, 1100);
                // Posted rather than run inline, so the animation setup runs on the Handler's
                // thread after the current message.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAniPagImg.setVisibility(View.VISIBLE);
                        String bigImgUrl = "https://files.example/file/68ae7c69c78965b26f3bc95eyUpCbpgj06";
                        // A configured openBox resource, when non-empty, replaces the built-in
                        // default file.
                        if (AppConfig.sPagRes != null && !TextUtils.isEmpty(AppConfig.sPagRes.getOpenBox())) {
                            bigImgUrl = AppConfig.sPagRes.getOpenBox();
                        }
                        PAGFileDownloader.loadPAGFile(mAniPagImg, bigImgUrl, new PAGFile.LoadListener() {
                            @Override
                            public void onLoad(PAGFile pagFile) {
                                if (mHandler != null) {
                                    // The view is only touched in a Runnable posted to mHandler; a
                                    // null file leaves the animation view visible but without
                                    // content.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != pagFile) {
                                                mAniPagImg.setPath(pagFile.path());
                                                mAniPagImg.setScaleMode(1);
                                                // A repeat count of 1 plays the opening animation
                                                // once.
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
                                // Hiding it when playback ends uncovers the card underneath.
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
        }
        // State 0 waits 2400 ms, which is 700 ms after the card's fade finishes at 1100 + 600 =
        // 1700 ms; states 1 and 2 wait 1000 ms.
        int delay = 1000;
        if (mContinuous == 0) {
            delay = 2400;
        }
        if (mHandler != null && mDisBgViewRunnable != null) {
            mHandler.postDelayed(mDisBgViewRunnable, delay);
        }
    }

    /**
     * Delays the loading dialog by 500 ms and drops any earlier pending show, so a request
     * answered within 500 ms never shows it.
     */
    private void showLoading(String loadingString) {
        mLoadingString = loadingString;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
    }

    /**
     * Cancels a still-pending show, then posts a dismiss for the case where the dialog already
     * appeared.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {

                    }


                }
            });
        }

    }

    /**
     * Sends the open request for mBagId and routes the reply to a re-render, a no-badge state or a
     * toast.
     */
    private void openGitBox() {
        if (NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Ignores taps within 100 ms of the last send; for example, taps at 1000 and 1050 ms
        // differ by 50, so the second returns here. The absolute value also covers a clock that
        // moved backwards.
        if (!(Math.abs(System.currentTimeMillis() - mLastSend1) > 100)) {
            return;
        }
        showLoading("开启福袋...");
        mLastSend1 = System.currentTimeMillis();
        // PUT with an empty body; the timestamp is recorded before the call so the guard applies
        // while the request is in flight.
        OkHttpManager.getInstance().putAsyn("http://portal.example/portal-api/luck-bag/" + mBagId + "/open", "", new ResultCallback<OpenFuDaiBean>() {
            @Override
            public void onResponse(OpenFuDaiBean response) {
                // Runs on every response, so the loading dialog closes whatever the outcome.
                doFinish();
                if (response != null && response.getData() != null) {
                    // The change events go out before the dialog re-renders, whatever the list
                    // contains.
                    EventBus.getDefault().post(new OpenFuDaiEvent());
                    EventBus.getDefault().post(new CardsChangeEvent(1));
                    EventBus.getDefault().post(new OpenFuDaiNumEvent(response));
                    // Both branches take element 0. An empty list or a null first element leaves
                    // mDataBean unchanged, but state 1 still re-binds the previous card.
                    if (response.getData().size() == 1 && response.getData().get(0) != null) {
                        mDataBean = response.getData().get(0);
                    } else if (response.getData().size() > 1 && response.getData().get(0) != null) {
                        mDataBean = response.getData().get(0);
                    }
                    if (mHandler != null) {
                        // Posted so bindData runs on the Handler's thread; exceptions are
                        // swallowed so a render error does not escape the callback.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mContinuous = 1;
                                    bindData();
                                } catch (Exception e) {

                                }

                            }
                        });

                    }

                } else if (response != null && response.getState() != null && response.getState().getCode() == 548206) {

                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mContinuous = 2;
                                    bindData();
                                } catch (Exception e) {

                                }


                            }
                        });

                    }

                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }

            }

            @Override
            public void onFailure(String errorString) {
                doFinish();
            }
        });
    }

    /**
     * Shows the particle view and loads either the configured particle resource or the built-in
     * default into it. As in state 0, playback is set up only inside a Runnable posted to
     * mHandler.
     */
    private void showAni() {
        mAniPagImgContinuous.setVisibility(View.VISIBLE);
        String bigImgUrl = "https://files.example/file/68ae7c8ed02eb58996e47821MOBYs7Uh06";
        if (AppConfig.sPagRes != null && !TextUtils.isEmpty(AppConfig.sPagRes.getParticle())) {
            bigImgUrl = AppConfig.sPagRes.getParticle();
        }
        PAGFileDownloader.loadPAGFile(mAniPagImgContinuous, bigImgUrl, new PAGFile.LoadListener() {
            @Override
            public void onLoad(PAGFile pagFile) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != pagFile) {
                                mAniPagImgContinuous.setPath(pagFile.path());
                                mAniPagImgContinuous.setScaleMode(1);
                                // Unlike the opening animation's count of 1, this one is given a
                                // repeat count of -1.
                                mAniPagImgContinuous.setRepeatCount(-1);
                                mAniPagImgContinuous.play();

                            }
                        }
                    });


                }
            }
        });
    }

    /**
     * Removes every pending Runnable and message on mHandler after closing, so no delayed toast,
     * fade or loading dialog fires once the dialog is gone, then calls
     * A13AnimationDrawable.release().
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null && mDisBgViewRunnable != null) {
            mHandler.removeCallbacks(mDisBgViewRunnable);
        }
        if (mHandler != null && mShowViewRunnable != null) {
            mHandler.removeCallbacks(mShowViewRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        A13AnimationDrawable.release();
    }
}
