// Stand-in for the Youdao ad network SDK: com.youdao.sdk.video.VideoAd, only the members the app calls.
package com.youdao.sdk.video;

public class VideoAd {
    public double getNativeResponse() { return 0d; }
}
