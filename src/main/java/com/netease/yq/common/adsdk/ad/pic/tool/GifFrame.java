package com.netease.yq.common.adsdk.ad.pic.tool;

/**
 * One decoded frame: its bitmap, how long it shows (ms) and the frame after it. A still image is a
 * single frame with no nextFrame. imageName is the cache file path the image was read from.
 */
public class GifFrame {
    public android.graphics.Bitmap image;
    public com.netease.yq.common.adsdk.ad.pic.tool.GifFrame nextFrame;
    public long delay;
    public java.lang.String imageName;
    public java.lang.String fileExt;
    /** The animation this frame was drawn from, so JPGifDecoder can read the frames after it. */
    android.graphics.Movie movie;
    /** Position of this frame in the animation, in ms. */
    int time;
    /** The frame at time 0 of the same animation; the last frame links back to it. */
    GifFrame first;
}
