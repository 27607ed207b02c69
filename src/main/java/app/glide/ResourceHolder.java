package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import avg.request.FrameData;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

/**
 * FrameData of a downloaded GIF. decodeFrame decodes one frame from the raw GIF bytes into
 * bitmap, so callers can step through the frames themselves.
 */
public class ResourceHolder extends FrameData {

    public GifDecoder decoder;

    @Override
    public void decodeFrame(int index) {
        if (frameData == null) {
            return;
        }
        if (decoder == null) {
            decoder = new StandardGifDecoder(new GifBitmapProvider(new LruBitmapPool(0)));
            java.nio.ByteBuffer data = frameData.duplicate();
            data.rewind();
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            decoder.read(bytes);
        }
        // Frames are decoded in order, so the decoder is rewound when asked for an earlier or the current one.
        if (index <= decoder.getCurrentFrameIndex()) {
            decoder.resetFrameIndex();
        }
        Bitmap frame = null;
        int steps = decoder.getFrameCount();
        while (steps-- > 0 && (decoder.getCurrentFrameIndex() < index || frame == null)) {
            decoder.advance();
            frame = decoder.getNextFrame();
        }
        if (frame != null) {
            bitmap = frame;
        }
    }

    @Override
    public void release() {
        if (decoder != null) {
            decoder.clear();
            decoder = null;
        }
        Drawable current = drawable;
        drawable = null;
        if (current instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            ((com.bumptech.glide.load.resource.gif.GifDrawable) current).stop();
        }
    }

    @Override
    public void reset() {
        if (decoder != null) {
            decoder.resetFrameIndex();
        }
    }
}
