// Stand-in for the Mercury ad network SDK (shipped under the renamed package com.melsaro): com.melsaro.sdk.core.model.ImageRequestParams, only the members the app calls.
// What an ad image is loaded from: its URL and the ad's config.
package com.melsaro.sdk.core.model;

import avg.config.AdConfig;

public class ImageRequestParams {
    public final String url;
    public final AdConfig config;

    public ImageRequestParams(String url, AdConfig config) {
        this.url = url;
        this.config = config;
    }
}
