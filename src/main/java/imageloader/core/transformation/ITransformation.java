// Stand-in for a caller's own picture effect in the imageloader library that the tree partly holds
// (imageloader.core): transform returns the changed bitmap (or the source itself), key() names the effect and its
// settings for the cache.
package imageloader.core.transformation;

import android.graphics.Bitmap;

public interface ITransformation {
    Bitmap transform(Bitmap source, int outWidth, int outHeight);

    String key();
}
