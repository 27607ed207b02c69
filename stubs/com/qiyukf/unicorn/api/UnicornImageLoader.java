// Stand-in for com.qiyukf.unicorn.api.UnicornImageLoader (Qiyu customer-service SDK; not served): the image loader the
// app hands to the SDK.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
