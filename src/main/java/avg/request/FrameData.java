/*
 * Holds the state of a possibly multi-frame image: a frame count, a drawable, a bitmap, a raw
 * ByteBuffer and a file, each exposed through a plain getter and setter. Subclasses supply
 * decodeFrame for a given index, release and reset. Which of these fields each of those methods
 * fills or clears is left to the subclass.
 */
package avg.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.nio.ByteBuffer;

public abstract class FrameData {

    public int frameCount;
    public Drawable drawable;
    public Bitmap bitmap;
    public ByteBuffer frameData;
    public File file;

    public Drawable getDrawable() {
        return drawable;
    }

    public File getFile() {
        return file;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public ByteBuffer getFrameData() {
        return frameData;
    }

    public abstract void decodeFrame(int index);

    public abstract void release();

    public abstract void reset();

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setBitmap(Bitmap firstFrame) {
        bitmap = firstFrame;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setFrameData(ByteBuffer frameData) {
        this.frameData = frameData;
    }
}
