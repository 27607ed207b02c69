package com.netease.yq.common.adsdk.ad.pic.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import com.netease.yq.common.adsdk.ad.tool.AppLog;

/**
 * Decodes ad images into GifFrame chains. An animated GIF is read through Movie one frame ahead:
 * synDecode returns the first two frames, and continueReadFrame appends the next one; the last
 * frame links back to the first, so the animation loops. Anything else is a single still frame.
 */
public class JPGifDecoder {
    /** Movie gives no per-frame delays, so frames are sampled at this interval (ms). */
    private static final int FRAME_DELAY = 100;

    public static com.netease.yq.common.adsdk.ad.pic.tool.JPGifDecoder getInstance() { return Holder.INSTANCE; }

    /**
     * Appends the frame after the given one when it has none yet, and returns it; after the last
     * frame comes the first again. Null when the frame is a still image or drawing fails.
     */
    public com.netease.yq.common.adsdk.ad.pic.tool.GifFrame continueReadFrame(com.netease.yq.common.adsdk.ad.pic.tool.GifFrame frame) {
        if (frame == null || frame.movie == null) {
            return null;
        }
        if (frame.nextFrame != null) {
            return frame.nextFrame;
        }
        int time = frame.time + FRAME_DELAY;
        if (time >= frame.movie.duration()) {
            frame.nextFrame = frame.first;
            return frame.first;
        }
        GifFrame next = drawFrame(frame.movie, time);
        if (next != null) {
            next.first = frame.first;
            next.imageName = frame.imageName;
            next.fileExt = frame.fileExt;
            frame.nextFrame = next;
        }
        return next;
    }

    /**
     * @param animate true to play a GIF as an animation; false gives its first frame only
     */
    public com.netease.yq.common.adsdk.ad.pic.tool.GifFrame synDecode(byte[] data, boolean animate) {
        if (data == null || data.length == 0) {
            return null;
        }
        if (animate && isGif(data)) {
            Movie movie = Movie.decodeByteArray(data, 0, data.length);
            if (movie != null && movie.duration() > FRAME_DELAY && movie.width() > 0 && movie.height() > 0) {
                GifFrame first = drawFrame(movie, 0);
                if (first != null) {
                    first.first = first;
                    continueReadFrame(first);
                    return first;
                }
            }
        }
        Bitmap bitmap = BaseImage.decodeBitmapBySize(data);
        if (bitmap == null) {
            return null;
        }
        GifFrame frame = new GifFrame();
        frame.image = bitmap;
        return frame;
    }

    private static boolean isGif(byte[] data) {
        return data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8';
    }

    private static GifFrame drawFrame(Movie movie, int time) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
            movie.setTime(time);
            movie.draw(new Canvas(bitmap), 0, 0);
            GifFrame frame = new GifFrame();
            frame.image = bitmap;
            frame.delay = FRAME_DELAY;
            frame.movie = movie;
            frame.time = time;
            return frame;
        } catch (OutOfMemoryError e) {
            AppLog.e("drawFrame oom error:" + e);
            return null;
        }
    }

    private static final class Holder {
        static final JPGifDecoder INSTANCE = new JPGifDecoder();
    }
}
