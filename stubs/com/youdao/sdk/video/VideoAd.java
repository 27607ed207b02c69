// Stand-in for the Youdao ad network SDK: com.youdao.sdk.video.VideoAd, only the members the app calls.
package com.youdao.sdk.video;

public class VideoAd {
    private final com.youdao.sdk.nativeads.NativeResponse mNativeResponse = new com.youdao.sdk.nativeads.NativeResponse();
    public com.youdao.sdk.nativeads.NativeResponse getNativeResponse() { return mNativeResponse; }
    public double getVideoDuration() { return 0d; }
}
