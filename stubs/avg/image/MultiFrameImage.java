// Stand-in for the animated image of the Flutter image plugin (power_image) that the code holds under avg.image
// (also avg.image.AnimatedDrawableImage): an animated drawable whose frames Flutter reads one by one; start() and
// release() drive it, recycle says whether the drawable is dropped on release.
package avg.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class MultiFrameImage {
    protected final Drawable drawable;
    protected final boolean needRecycle;

    public MultiFrameImage(Drawable drawable, boolean needRecycle) {
        this.drawable = drawable;
        this.needRecycle = needRecycle;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public abstract Bitmap getCurrentFrame(Drawable who);

    public abstract int getFrameCount();

    protected abstract void onStart(Drawable who);

    protected abstract void onRelease(Drawable who);

    public void start() {
        onStart(drawable);
    }

    public void release() {
        onRelease(drawable);
    }
}
