/*
 * Plays a timed, full-screen celebration once a badge has been composed. It shows a first PAG
 * animation, then the badge image growing and fading in, then its caption texts, then a looping
 * final PAG animation. onCreate binds the views, builds one Runnable per step and schedules them
 * all on mHandler. The runnables share the animator fields, so the badge step at 1560 ms must run
 * before the text steps at 3200 ms that start those animators. When an avatar name is given, the
 * badge shrinks and slides aside to reveal the avatar section instead of showing the caption.
 * dismiss cancels every pending step.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonAvatarPendantFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PAGFileDownloader;
import com.netease.avg.a13.util.ToastUtil;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public class CompositeBadgeSuccessDialog extends Dialog {

    private Activity mContext;
    private ObjectAnimator mObjectAnimatorImage;
    private ObjectAnimator mObjectAnimatorImage1;
    private ObjectAnimator mObjectAnimatorImage2;
    /**
     * These text animators are created inside mShowBadgeRunnable. mShowImageTextRunnable and
     * mShowTextRunnable only start them, so they stay null until that runnable has run.
     */
    private ObjectAnimator mObjectAnimatorText;
    private ObjectAnimator mObjectAnimatorText1;
    private String mBadgeUrl;
    private String mBadgeName;
    private String mAvatarName;
    private String mAvatarUrl;

    private ImageView mBadgeImg;
    private ImageView mBadgeImg1;
    private ImageView mGetBadge;
    private TextView mBadgeNameView;
    private TextView mAvatarNameView1;
    private UserIconView mAvatarImgView;
    private TextView mBadgeNameView1;
    private ImageView mGiveWordView;
    private View mAvatarLayout;

    /**
     * Created in onCreate. Every step and both PAG load callbacks are posted through it, and
     * dismiss clears its queue.
     */
    private Handler mHandler;
    /**
     * Number of votes granted. A top toast is shown only when it is above zero.
     */
    private int mVoteCount;
    private PAGImageView mPagAniFirst;
    private PAGImageView mPagAniFinal;
    private Runnable mShowBadgeRunnable;
    private Runnable mShowImageTextRunnable;
    private Runnable mShowTextRunnable;
    private Runnable mShowEndRunnable;
    private Runnable mDismissFirstRunnable;
    private Runnable mShowToastRunnable;
    private Runnable mDoAvatarRunnable;

    /**
     * Chooses between the caption ending and the avatar ending, and decides whether the badge
     * image is lifted by 27 sp.
     */
    private boolean mShowAvatar;

    public CompositeBadgeSuccessDialog(@NonNull Activity context, String badgeUrl, int voteCount, String badgeName,
                                       String avatarUrl, String avatarName) {
        super(context);
        mBadgeUrl = badgeUrl;
        mContext = context;
        mVoteCount = voteCount;
        mBadgeName = badgeName;
        mAvatarName = avatarName;
        mAvatarUrl = avatarUrl;
        // Only the name decides avatar mode. A name with an empty avatar URL still takes the
        // avatar path, just without binding an image.
        if (!TextUtils.isEmpty(avatarName)) {
            mShowAvatar = true;
        }
    }

    /**
     * Shows the second PAG view and loads the closing animation into it. Once the file is loaded,
     * playback is set up through mHandler so the view calls run on the handler's thread.
     * mShowEndRunnable starts this at 3200 ms, and the listener added here reacts to no events.
     */
    private void showFinalAni() {
        mPagAniFinal.setVisibility(View.VISIBLE);
        PAGFileDownloader.loadPAGFile(mPagAniFinal, "https://files.example/file/68ae7caffeb0999e3fbda10bdypv0ugl06",
                new PAGFile.LoadListener() {
                    @Override
                    public void onLoad(final PAGFile pagFile) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null file leaves the view visible but empty, and nothing
                                    // plays.
                                    if (pagFile != null) {
                                        mPagAniFinal.setPath(pagFile.path());
                                        mPagAniFinal.setScaleMode(1);
                                        mPagAniFinal.setRepeatCount(-1);
                                        // This view is never hidden again. After
                                        // mShowToastRunnable runs, it becomes the tap target that
                                        // dismisses the dialog.
                                        mPagAniFinal.play();
                                    }
                                }
                            });
                        }
                    }
                });
        mPagAniFinal.addListener(new PAGImageView.PAGImageViewListener() {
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

    /**
     * Shows the first PAG view and plays the opening animation. onCreate calls it directly, so it
     * starts before any scheduled step.
     */
    private void showFirstAni() {
        mPagAniFirst.setVisibility(View.VISIBLE);
        // Built-in address, replaced by the configured composite badge resource whenever
        // AppConfig.sPagRes supplies a non-empty one.
        String url = "https://files.example/file/68ae7ab17c96e7bec64b9d39hX1gBzj006";
        if (AppConfig.sPagRes != null && !TextUtils.isEmpty(AppConfig.sPagRes.getCompositeBadge())) {
            url = AppConfig.sPagRes.getCompositeBadge();
        }
        PAGFileDownloader.loadPAGFile(mPagAniFirst, url,
                new PAGFile.LoadListener() {
                    @Override
                    public void onLoad(final PAGFile pagFile) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (pagFile != null) {
                                        mPagAniFirst.setPath(pagFile.path());
                                        mPagAniFirst.setScaleMode(1);
                                        mPagAniFirst.setRepeatCount(1);
                                        mPagAniFirst.play();
                                    }
                                }
                            });
                        }
                    }
                });
        mPagAniFirst.addListener(new PAGImageView.PAGImageViewListener() {
            @Override
            public void onAnimationStart(PAGImageView pagImageView) {

            }

            // Hides the view when playback ends. mDismissFirstRunnable also hides it at 5335 ms,
            // so it is gone by then even if this callback never fires, for example when the load
            // returned null.
            @Override
            public void onAnimationEnd(PAGImageView pagImageView) {
                mPagAniFirst.setVisibility(View.INVISIBLE);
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


    /**
     * Closes the dialog and removes every scheduled step, so no runnable touches views or shows
     * toasts after closing. removeCallbacksAndMessages(null) also drops any posted PAG setup that
     * has not run yet.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null && mShowBadgeRunnable != null) {
            mHandler.removeCallbacks(mShowBadgeRunnable);
        }
        if (mHandler != null && mShowImageTextRunnable != null) {
            mHandler.removeCallbacks(mShowImageTextRunnable);
        }
        if (mHandler != null && mShowTextRunnable != null) {
            mHandler.removeCallbacks(mShowTextRunnable);
        }
        if (mHandler != null && mShowEndRunnable != null) {
            mHandler.removeCallbacks(mShowEndRunnable);
        }
        if (mHandler != null && mDismissFirstRunnable != null) {
            mHandler.removeCallbacks(mDismissFirstRunnable);
        }
        if (mHandler != null && mShowToastRunnable != null) {
            mHandler.removeCallbacks(mShowToastRunnable);
        }
        if (mHandler != null && mDoAvatarRunnable != null) {
            mHandler.removeCallbacks(mDoAvatarRunnable);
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.composite_badge_success_layout);
        // Dims what lies behind the dialog to 0.76. The window background is made transparent
        // below, so only the layout's own content is drawn.
        getWindow().setDimAmount(0.76f);
        mBadgeImg = (ImageView) findViewById(R.id.badge_img);
        mBadgeImg1 = (ImageView) findViewById(R.id.badge_img_1);
        mGiveWordView = (ImageView) findViewById(R.id.give_work);
        mBadgeNameView1 = (TextView) findViewById(R.id.badge_name_1);
        mAvatarImgView = (UserIconView) findViewById(R.id.avatar_img_1);
        mAvatarNameView1 = (TextView) findViewById(R.id.avatar_name_1);
        mGetBadge = (ImageView) findViewById(R.id.get_badge);
        mPagAniFirst = (PAGImageView) findViewById(R.id.pag_ani_1);
        mPagAniFinal = (PAGImageView) findViewById(R.id.pag_ani_2);
        mAvatarLayout = findViewById(R.id.avatar_layout);
        mBadgeNameView = (TextView) findViewById(R.id.badge_name);
        mBadgeNameView.setText(mBadgeName);
        CommonUtil.boldText(mBadgeNameView);
        mHandler = new Handler();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Sizes the window to the full display of the owning activity, so the animations span the
        // whole screen.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight();
        getWindow().setAttributes(layoutParams);
        Glide.with(mContext).load(mBadgeUrl).into(mBadgeImg);
        // Back and outside taps cannot close the dialog until mShowToastRunnable turns them back
        // on, so the sequence cannot be cut short by the user.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The avatar picture is bound only when both name and URL are present. The two names are
        // set on their text views in every case.
        if (mShowAvatar && !TextUtils.isEmpty(mAvatarUrl)) {
            mAvatarImgView.bindView(PersonAvatarPendantFragment.mDefaultUrl, mAvatarUrl, 0);
        }
        if (mShowAvatar) {
            // Only in avatar mode, moves the badge image up with a negative top margin of 27 sp
            // converted to pixels.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBadgeImg.getLayoutParams();
            params.topMargin = -CommonUtil.sp2px(mContext, 27);
            mBadgeImg.setLayoutParams(params);
        }
        mAvatarNameView1.setText(mAvatarName);
        mBadgeNameView1.setText(mBadgeName);
        showFirstAni();
        // Badge entrance: scale X and Y go from 0 to 1 over 520 ms, while alpha rises from 0.2 to
        // 1 over 1520 ms after a 960 ms delay inside the set. Posted at 1560 ms, the scale ends
        // near 2080 ms and the fade runs from about 2520 to 4040 ms. It also builds the two text
        // animators without adding them to the set, leaving them for the later runnables to start.
        mShowBadgeRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mObjectAnimatorImage = ObjectAnimator.ofFloat(mBadgeImg, "alpha",
                            new float[]{0.2f, 1f});
                    mObjectAnimatorImage.setDuration(1520);
                    mObjectAnimatorImage.setStartDelay(960);
                    mObjectAnimatorText = ObjectAnimator.ofFloat(mGetBadge, "alpha",
                            new float[]{0f, 1f});
                    mObjectAnimatorText.setDuration(360);
                    mObjectAnimatorText1 = ObjectAnimator.ofFloat(mBadgeNameView, "alpha",
                            new float[]{0f, 1f});
                    mObjectAnimatorText1.setDuration(360);
                    mObjectAnimatorImage1 = ObjectAnimator.ofFloat(mBadgeImg, "scaleX",
                            new float[]{0f, 1f});
                    mObjectAnimatorImage1.setDuration(520);
                    mObjectAnimatorImage2 = ObjectAnimator.ofFloat(mBadgeImg, "scaleY",
                            new float[]{0f, 1f});
                    mObjectAnimatorImage2.setDuration(520);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(mObjectAnimatorImage).with(mObjectAnimatorImage1).with(mObjectAnimatorImage2);
                    animatorSet.start();
                } catch (Exception e) {

                }
            }
        };
        // At 3200 ms, fades in the label image over 360 ms, using the animator built by
        // mShowBadgeRunnable.
        mShowImageTextRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mObjectAnimatorText.start();
                } catch (Exception e) {

                }
            }
        };
        // Scheduled only without an avatar: fades in the badge name under the badge over 360 ms.
        mShowTextRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mObjectAnimatorText1.start();
                } catch (Exception e) {

                }
            }
        };
        mShowEndRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    showFinalAni();
                } catch (Exception e) {

                }
            }
        };
        // Fixed-time hide of the first animation at 5335 ms, independent of its end callback.
        mDismissFirstRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mPagAniFirst.setVisibility(View.INVISIBLE);
                } catch (Exception e) {

                }
            }
        };
        // Final step. It makes tapping the final animation dismiss the dialog, lets back and
        // outside taps cancel it, and shows a toast pointing to where the badge can be viewed. A
        // second toast at the top reports the votes only when mVoteCount is above zero; with 0 or
        // less, only the first toast appears.
        mShowToastRunnable = new Runnable() {
            @Override
            public void run() {
                mPagAniFinal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                ToastUtil.getInstance().toast("请前往我的-展柜-徽章查看哦");
                if (mVoteCount > 0) {
                    ToastUtil.getInstance().toastTop("成功获得" + mVoteCount + "票，一起投票吧！");
                }
            }
        };
        // Avatar step at 3800 ms. The badge shrinks to 0.68 over 120 ms, then after 120 ms slides
        // for 320 ms to line up with badge_img_1. After 440 ms, the second badge name, the avatar
        // layout and mGiveWordView fade in together over 680 ms, ending near 3800 + 440 + 680 =
        // 4920 ms.
        mDoAvatarRunnable = new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimatorImage1 = ObjectAnimator.ofFloat(mBadgeImg, "scaleX",
                        new float[]{1f, 0.68f});
                objectAnimatorImage1.setDuration(120);

                ObjectAnimator objectAnimatorImage2 = ObjectAnimator.ofFloat(mBadgeImg, "scaleY",
                        new float[]{1f, 0.68f});
                objectAnimatorImage2.setDuration(120);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimatorImage1).with(objectAnimatorImage2);
                animatorSet.start();

                // Both ends subtract the same 27 sp in pixels from screen lefts read by
                // getLocationOnScreen, so the travel equals the on-screen distance between the two
                // images. For example, lefts of 200 and 420 give a 220 px slide.
                int[] location = new int[2];
                mBadgeImg1.getLocationOnScreen(location);
                int endX = location[0] - CommonUtil.sp2px(mContext, 27);
                mBadgeImg.getLocationOnScreen(location);
                int startX = location[0] - CommonUtil.sp2px(mContext, 27);
                ObjectAnimator objectAnimatorImage3 = ObjectAnimator.ofFloat(mBadgeImg, "X",
                        new float[]{startX, endX});
                objectAnimatorImage3.setDuration(320);
                objectAnimatorImage3.setStartDelay(120);
                objectAnimatorImage3.start();

                ObjectAnimator objectAnimatorImage4 = ObjectAnimator.ofFloat(mBadgeNameView1, "alpha",
                        new float[]{0f, 1f});
                objectAnimatorImage4.setDuration(680);

                ObjectAnimator objectAnimatorImage5 = ObjectAnimator.ofFloat(mAvatarLayout, "alpha",
                        new float[]{0f, 1f});
                objectAnimatorImage5.setDuration(680);

                ObjectAnimator objectAnimatorImage6 = ObjectAnimator.ofFloat(mGiveWordView, "alpha",
                        new float[]{0f, 1f});
                objectAnimatorImage6.setDuration(680);

                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.play(objectAnimatorImage4).with(objectAnimatorImage5).with(objectAnimatorImage6);
                animatorSet2.setStartDelay(440);
                animatorSet2.start();
            }
        };
        // Delays count from onCreate, not from one another, so changing one step's time does not
        // move the others. The toast step at 3200 or 4320 ms is what finally lets the user close
        // the dialog.
        mHandler.postDelayed(mShowBadgeRunnable, 1560);
        mHandler.postDelayed(mShowImageTextRunnable, 3200);
        mHandler.postDelayed(mShowEndRunnable, 3200);
        mHandler.postDelayed(mDismissFirstRunnable, 5335);
        // Without an avatar, the caption and the toast come at 3200 ms together with the label.
        // With an avatar, mShowTextRunnable is never scheduled, the avatar step runs at 3800 ms,
        // and the toast waits until 4320 ms.
        if (!mShowAvatar) {
            mHandler.postDelayed(mShowTextRunnable, 3200);
            mHandler.postDelayed(mShowToastRunnable, 3200);
        } else {
            mHandler.postDelayed(mShowToastRunnable, 4320);
            mHandler.postDelayed(mDoAvatarRunnable, 3800);
        }
    }

}
