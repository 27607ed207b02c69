// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.image.ImageLoadListener: only the members the app calls.
// Hears how an interstitial's image load ended, for the ad whose listener it is made with; as it stands it lets
// the loader put the image into its view (returns false) and does nothing else.
package avg.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import avg.target.ImageTarget;

import com.melsaro.sdk.core.interstitial.InterstitialADListener;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;

public class ImageLoadListener {
    protected final InterstitialADListener adListener;

    public ImageLoadListener(InterstitialADListener adListener) {
        this.adListener = adListener;
    }

    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
        return false;
    }

    public boolean onResourceReady(Drawable resource) {
        return false;
    }
}
