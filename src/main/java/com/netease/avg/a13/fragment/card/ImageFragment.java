/*
 * A LinearLayout that inflates an image layout and, as soon as it is constructed, loads one URL
 * into it as a bitmap. The progress bar appears only if the load takes more than half a second. A
 * delayed runnable shows the bar, and the Glide callback cancels that runnable and hides the bar
 * once the bitmap arrives. Nothing happens for an empty URL, and no load starts when the activity
 * is no longer alive.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class ImageFragment extends LinearLayout {

    private String mImgUrl;

    private ImageView mImage2;

    private ProgressBar mProgressBar;

    /**
     * Created without a looper argument, so it posts to the thread that constructs the view.
     */
    private Handler mHandler;

    /**
     * Replaced on each showImage call; the load callback cancels whichever instance is current.
     */
    private Runnable mShowProgressBarRunnable;

    private Activity mActivity;

    @SuppressLint("ValidFragment")
    public ImageFragment(Activity activity, String url) {
        super(activity);
        mActivity = activity;
        mImgUrl = url;
        mHandler = new Handler();
        final LayoutInflater inflater = LayoutInflater.from(activity);
        inflater.inflate(R.layout.fragment_image_layout, this);
        mImage2 = (ImageView) this.findViewById(R.id.img);
        mProgressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
        showImage();
    }

    private void showImage() {
        if (!TextUtils.isEmpty(mImgUrl)) {
            mShowProgressBarRunnable = new Runnable() {
                @Override
                public void run() {
                    //视图可能已不存在，加入try catch
                    try {
                        mProgressBar.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                }
            };
            if (mHandler != null) {
                mHandler.removeCallbacks(mShowProgressBarRunnable);
                // Shows the bar after 500 ms, so a load that finishes sooner never shows it.
                mHandler.postDelayed(mShowProgressBarRunnable, 500);
            }


            // Stops before starting the load when the activity is no longer alive.
            if (!CommonUtil.isActivityLived(mActivity)) {
                return;
            }
            // with(this) ties the Glide request to this view's lifecycle.
            GlideApp.with(this)
                    .asBitmap()
                    .load(mImgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable
                                Transition<? super Bitmap> transition) {
                            // Cancels the pending show so that a fast load never flashes the bar.
                            if (mHandler != null && mShowProgressBarRunnable != null) {
                                mHandler.removeCallbacks(mShowProgressBarRunnable);
                            }
                            // Exceptions while setting the bitmap or hiding the bar are swallowed,
                            // as in the show runnable.
                            try {
                                mImage2.setImageBitmap(resource);
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
