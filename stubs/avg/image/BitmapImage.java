// Stand-in for the single-frame image of the Flutter image plugin (power_image) that the code holds under avg.image
// (also avg.image.BitmapResponse): one bitmap drawable handed to Flutter.
package avg.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapImage {
    public final BitmapDrawable drawable;

    public BitmapImage(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    public Bitmap getBitmap() {
        return drawable != null ? drawable.getBitmap() : null;
    }
}
