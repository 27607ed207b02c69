// Stand-in for com.qiyukf.unicorn.api.UnicornGifImageLoader (Qiyu customer-service SDK; not served): the GIF loader the
// app hands to the SDK.
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornGifImageLoader {
    void loadGifImage(String url, ImageView imageView, String imgName);
}
