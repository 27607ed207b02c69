/*
 * Shows one card's cover full-width with optional overlay layers, and reports taps on the
 * background to a ClickBgListener. onViewCreated makes the background square at the display width,
 * then showImage schedules a progress bar to appear after 500 ms. It also loads the cover as a
 * Bitmap to learn its pixel size. When that Bitmap arrives, the main image and the overlays are
 * sized from the card's property and file type. buildWeight then loads the same URL into the image
 * view as a Drawable. Completion or failure of either load cancels the pending spinner and hides
 * it; mHandler is inherited from BaseFragment.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class BigPageInfoFragment extends BaseFragment {

    /**
     * Card data for this page; it is null with the no-arg constructor, in which case onViewCreated
     * never calls showImage.
     */
    private GameBoxBean.DataBean.BoxesBean.CardsBean mCardsBean;
    /**
     * May be null; click then does nothing.
     */
    private ClickBgListener mClickBgListener;

    @BindView(R.id.img_2)
    public ImageView mImage2;
    @BindView(R.id.shan_image_2)
    public SimpleDraweeView mShanImage2;
    @BindView(R.id.a13_shan_image_1)
    public SimpleDraweeView mShanImage1;
    @BindView(R.id.layout_2)
    public View mLayout2;
    @BindView(R.id.main_bg)
    public View mMainBg;
    @BindView(R.id.progressBar1)
    public ProgressBar mPogressBar;
    /**
     * Replaced on each showImage call, so the callbacks can only cancel the latest instance.
     */
    private Runnable mShowProgressBarRunnable;

    @OnClick({R.id.main_bg})
    public void click(View view) {
        // Only main_bg is registered for clicks, and the tap is passed on to the listener when one
        // is set.
        if (view.getId() == R.id.main_bg) {
            if (mClickBgListener != null) {
                mClickBgListener.click();
            }
        }
    }

    /**
     * Leaves card and listener null, so the page shows no image and ignores taps.
     */
    @SuppressLint("ValidFragment")
    public BigPageInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public BigPageInfoFragment(GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean, ClickBgListener listener) {
        mCardsBean = cardsBean;
        mClickBgListener = listener;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_big_page_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            // Display width in pixels, used below as the background height.
            int width = display.getWidth();
            if (width > 0) {
                FrameLayout.LayoutParams lp;
                // Only FrameLayout params are changed; with any other type, the background keeps
                // its layout height.
                if (mMainBg.getLayoutParams() != null
                        && (mMainBg.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                    lp = (FrameLayout.LayoutParams) mMainBg.getLayoutParams();
                    // Height equals width, so the background is square; for example, a 1080 px
                    // wide display gives 1080 px.
                    lp.height = width;
                    mMainBg.setLayoutParams(lp);
                }
            }
        }
        if (mCardsBean != null) {
            showImage();
        }
    }

    private void showImage() {
        if (mCardsBean == null) {
            return;
        }

        // Any exception raised while showing the bar is swallowed.
        mShowProgressBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mPogressBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        };

        if (mHandler != null) {
            mHandler.removeCallbacks(mShowProgressBarRunnable);
            // Delayed by 500 ms, so a load that finishes sooner cancels it before the bar ever
            // appears.
            mHandler.postDelayed(mShowProgressBarRunnable, 500);
        }

        // Glide is started only while the fragment is live, but the spinner has already been
        // scheduled by this point.
        if (!CommonUtil.isFragmentLived(this)) {
            return;
        }

        // This first load is a Bitmap, used only to read the cover's pixel width and height.
        GlideApp.with(this).asBitmap().load(mCardsBean.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // buildWeight never runs, so the pending spinner is dropped here.
                if (mHandler != null) {
                    mHandler.removeCallbacks(mShowProgressBarRunnable);
                }
                if (mPogressBar != null) {
                    mPogressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Any exception, including one from a null activity after detach, is swallowed and
                // skips buildWeight.
                try {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    display.getHeight();
                    // The flash overlay mShanImage2 shows only for property 1 with a "gif" file
                    // type, matched case-insensitively.
                    if (mCardsBean.getProperty() == 1 && !TextUtils.isEmpty(mCardsBean.getFileType()) && mCardsBean.getFileType().toLowerCase().equals("gif")) {
                        mShanImage2.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadLocalWebP(getActivity(), R.drawable.flash_layer, mShanImage2);
                        RelativeLayout.LayoutParams lp;
                        lp = (RelativeLayout.LayoutParams) mShanImage2.getLayoutParams();
                        if (lp != null) {
                            // Starts at a 28 sp square with 5.3 sp margins, then everything is
                            // scaled by 186/133; at 3 px per sp, 84 px becomes 84*186/133 = 117
                            // px.
                            lp.width = CommonUtil.sp2px(getContext(), 28);
                            lp.height = CommonUtil.sp2px(getContext(), 28);
                            lp.rightMargin = CommonUtil.sp2px(getContext(), (float) 5.3);
                            int bottomMargin = CommonUtil.sp2px(getContext(), (float) 5.3);
                            lp.width = (int) (lp.width * 186f / 133f);
                            lp.height = (int) (lp.height * 186f / 133f);
                            lp.rightMargin = (int) (lp.rightMargin * 186f / 133f);
                            lp.bottomMargin = (int) (bottomMargin * 186f / 133f);
                            mShanImage2.setLayoutParams(lp);
                        }

                    } else {
                        mShanImage2.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(mCardsBean.getFileType()) && mCardsBean.getFileType().toLowerCase().equals("gif")) {
                        if (resource != null && resource.getWidth() != 0 && resource.getHeight() != 0) {
                            RelativeLayout.LayoutParams lp;
                            lp = (RelativeLayout.LayoutParams) mImage2.getLayoutParams();
                            if (lp != null) {
                                lp.width = resource.getWidth();
                                lp.height = resource.getHeight();
                                // For GIFs the image is a fixed 186 sp square, replacing the
                                // bitmap dimensions set just above.
                                lp.width = CommonUtil.sp2px(getContext(), (float) 186);
                                lp.height = CommonUtil.sp2px(getContext(), (float) 186);
                                mImage2.setLayoutParams(lp);
                            }
                        }
                    } else {
                        if (resource != null && resource.getWidth() != 0 && resource.getHeight() != 0) {
                            RelativeLayout.LayoutParams lp;
                            lp = (RelativeLayout.LayoutParams) mImage2.getLayoutParams();
                            if (lp != null) {
                                // Non-GIF covers fill the display width and keep their aspect
                                // ratio; for example, a 600x900 bitmap on a 1080 px display gives
                                // a height of 1080*900/600 = 1620 px.
                                lp.width = width;
                                // The zero checks above keep this division from dividing by a zero
                                // width.
                                lp.height = (int) (lp.width * (float) resource.getHeight() / resource.getWidth());
                                mImage2.setLayoutParams(lp);
                            }
                        }
                    }
                    // mShanImage1 appears only for property 1 covers that are not GIFs, so at most
                    // one overlay shows at a time, and neither shows unless property is 1.
                    if (mCardsBean.getProperty() == 1) {
                        if (!TextUtils.isEmpty(mCardsBean.getFileType()) && mCardsBean.getFileType().toLowerCase().equals("gif")) {
                            mShanImage1.setVisibility(View.GONE);
                        } else {
                            mShanImage1.setVisibility(View.VISIBLE);
                            ImageLoadManager.getInstance().loadLocalWebP(getActivity(), R.drawable.layer, mShanImage1);
                        }

                    } else {
                        mShanImage1.setVisibility(View.GONE);
                    }
                    // Runs after all the sizes above are set, and loads the cover again for
                    // display.
                    buildWeight(mImage2, resource.getWidth(), resource.getHeight(), mCardsBean.getCover());
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Loads url as a Drawable with thumbnail(0.1f), which shows a request at a tenth of the size
     * first; the width and height arguments are not read.
     */
    private void buildWeight(ImageView view, int width, int height, String url) {
        GlideApp.with(getActivity())
                .load(url)
                .thumbnail(0.1f)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (mHandler != null && mShowProgressBarRunnable != null) {
                            mHandler.removeCallbacks(mShowProgressBarRunnable);
                        }
                        if (mPogressBar != null) {
                            mPogressBar.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (mHandler != null && mShowProgressBarRunnable != null) {
                            mHandler.removeCallbacks(mShowProgressBarRunnable);
                        }
                        try {
                            if (mPogressBar != null) {
                                mPogressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        // Returning false lets Glide set the drawable on the view as usual.
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * Implemented by the owner to receive taps on the main background.
     */
    public interface ClickBgListener {
        void click();
    }
}
