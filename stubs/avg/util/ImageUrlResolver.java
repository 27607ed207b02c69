// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.util.ImageUrlResolver: only the members the app calls.
// The URL an ad image is loaded from; the stand-in's config asks for no rewriting, so it is the ad's own.
package avg.util;

import android.content.Context;

import com.melsaro.sdk.core.model.ImageRequestParams;

public class ImageUrlResolver {
    public static String resolve(Context context, ImageRequestParams params) {
        return params == null ? null : params.url;
    }
}
