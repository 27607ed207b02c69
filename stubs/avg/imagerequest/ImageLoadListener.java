// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.imagerequest.ImageLoadListener: only the members the app calls.
// Hears how an ad image load ended (the SDK's copy of Glide's RequestListener); returning true keeps the
// loader from putting the result into its view.
package avg.imagerequest;

import androidx.annotation.Nullable;

import avg.imagetarget.ImageTarget;

import com.melsaro.sdk.thirdParty.glide.load.DataSource;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;

public interface ImageLoadListener<T> {
    boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<T> target, boolean isFirstResource);

    boolean onResourceReady(T resource, Object model, ImageTarget<T> target, DataSource dataSource, boolean isFirstResource);
}
