// Stand-in for the single-frame image of the Flutter image plugin (power_image) that the code holds under avg.image:
// the native asset loader's name for BitmapImage.
package avg.image;

import android.graphics.drawable.BitmapDrawable;

public class BitmapResponse extends BitmapImage {
    public BitmapResponse(BitmapDrawable drawable) {
        super(drawable);
    }
}
