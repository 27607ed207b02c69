// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.image.ImageLoadListener: only the members the app calls.
// Hears how an ad image load ended (the SDK's copy of Glide's RequestListener), for the interstitial ad whose
// listener it is made with, if any; returning true keeps the loader from putting the result into its view. As it
// stands it lets the loader do so (returns false) and does nothing else; the full onResourceReady hands on to the
// one that takes the resource alone.
package avg.image;

import androidx.annotation.Nullable;

import avg.imagetarget.ImageTarget;

import com.melsaro.sdk.core.interstitial.InterstitialADListener;
import com.melsaro.sdk.thirdParty.glide.load.DataSource;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;

public class ImageLoadListener<T> {
    protected final InterstitialADListener adListener;

    public ImageLoadListener() {
        this(null);
    }

    public ImageLoadListener(InterstitialADListener adListener) {
        this.adListener = adListener;
    }

    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<T> target, boolean isFirstResource) {
        return false;
    }

    public boolean onResourceReady(T resource, Object model, ImageTarget<T> target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady(resource);
    }

    public boolean onResourceReady(T resource) {
        return false;
    }
}
