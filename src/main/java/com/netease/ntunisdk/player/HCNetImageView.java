/*
 * An ImageView that fetches a bitmap from a URL through SdkImgLoader and falls back to a
 * placeholder when the URL is empty, the load fails, or the returned bitmap is null or recycled. A
 * placeholder is either a resource id or a bitmap, and applyPlaceHolder reads both through the
 * static getters, preferring a positive resource id. An optional NetImageLoaderListener receives
 * true with the bitmap on success and false with null on every fallback. Placeholders and the
 * listener are read when a result arrives, not when loadImage is called.
 */
package com.netease.ntunisdk.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.engine.AdEngine;
import com.netease.ntunisdk.common.glide.SdkImgLoader;
import com.elravo.adn.base.utils.h;
import com.elravo.api.delegate.ImageLoadingListener;

@SuppressLint("AppCompatCustomView")
public class HCNetImageView extends ImageView {

    /**
     * Bitmap placeholder, used only when placeHolderResId is not positive.
     */
    public Bitmap placeHolderBitmap;
    /**
     * Resource placeholder. The default 0 counts as unset, because applyPlaceHolder only uses
     * values above zero.
     */
    public int placeHolderResId;
    public NetImageLoaderListener netImageLoaderListener;

    public HCNetImageView(Context context) {
        super(context);
    }

    public HCNetImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty URL skips the loader and goes straight to the placeholder. Otherwise the
     * result arrives later in the listener below, and the view keeps its current image until then.
     */
    public void loadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            SdkImgLoader.getInstance().loadImage(url, null, new ImageLoadingListener() {

                @Override
                public void onLoadingSuccess(String s, Bitmap bitmap) {
                    // A recycled bitmap can't be drawn, so it is handled the same way as a failed
                    // load.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        HCNetImageView.this.setVisibility(View.VISIBLE);
                        HCNetImageView.this.setBitmap(bitmap);
                        if (HCNetImageView.this.netImageLoaderListener != null) {
                            HCNetImageView.this.netImageLoaderListener.onImageResult(true, bitmap);
                        }
                    } else {
                        showPlaceHolder(HCNetImageView.this);
                    }
                }

                @Override
                public void onLoadingFailed(String s, String s1) {
                    showPlaceHolder(HCNetImageView.this);
                }
            });
        } else {
            applyPlaceHolder();
        }
    }

    public static void showPlaceHolder(HCNetImageView hcNetImageView) {
        hcNetImageView.applyPlaceHolder();
    }

    /**
     * Shows the resource immediately and also keeps it for later fallbacks.
     */
    public void setPlaceHolderImage(int resId) {
        this.placeHolderResId = resId;
        setImageResource(resId);
    }

    /**
     * Shows the bitmap now and keeps it for later fallbacks, although a positive resource
     * placeholder still takes precedence in applyPlaceHolder.
     */
    public void setPlaceHolderImage(Bitmap bitmap) {
        this.placeHolderBitmap = bitmap;
        setBitmap(bitmap);
    }

    // Falls back to the resource placeholder, then the bitmap placeholder, else hides the view.
    public final void applyPlaceHolder() {
        h.a(new Runnable() {
            @Override
            public void run() {
                // The fields are read when the runnable runs, so a placeholder set after loadImage
                // started is still picked up.
                int resId = getPlaceHolderResId(HCNetImageView.this);
                if (resId > 0) {
                    setImageResource(getPlaceHolderResId(HCNetImageView.this));
                } else if (getPlaceHolderBitmap(HCNetImageView.this) != null) {
                    setBitmap(getPlaceHolderBitmap(HCNetImageView.this));
                } else {
                    // With no placeholder of either kind the view is hidden. A later successful
                    // load makes it visible again.
                    setVisibility(View.GONE);
                }

                // The listener hears a failure on every fallback, including the empty-URL case and
                // cases where a placeholder was shown.
                if (getNetImageLoaderListener(HCNetImageView.this) != null) {
                    getNetImageLoaderListener(HCNetImageView.this).onImageResult(false, null);
                }
            }
        });
    }

    public static int getPlaceHolderResId(HCNetImageView hcNetImageView) {
        return hcNetImageView.placeHolderResId;
    }

    public static Bitmap getPlaceHolderBitmap(HCNetImageView hcNetImageView) {
        return hcNetImageView.placeHolderBitmap;
    }

    public static NetImageLoaderListener getNetImageLoaderListener(HCNetImageView hcNetImageView) {
        return hcNetImageView.netImageLoaderListener;
    }

    /**
     * Builds the drawable with the resources from AdEngine rather than this view's own, and those
     * resources decide the drawable's target density.
     */
    public void setBitmap(@NonNull Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(AdEngine.getResources(), bitmap));
    }

    public void setNetImageLoaderListener(NetImageLoaderListener listener) {
        this.netImageLoaderListener = listener;
    }

    /**
     * Receives true and the loaded bitmap, or false and null when a placeholder or a hidden view
     * is used instead.
     */
    public interface NetImageLoaderListener {
        void onImageResult(boolean loadSuccess, Bitmap bitmap);
    }
}
