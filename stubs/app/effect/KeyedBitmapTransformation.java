// Base for the stand-ins of the glide-transformations effects that the code holds under app.effect, app.filter and
// app.bitmap and that glide-transformations 4.3.0 serves only through GPUImage (not on the class path) or not at
// all: the cache key, equals and hashCode come from the class name and the key() of the settings.
package app.effect;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public abstract class KeyedBitmapTransformation extends BitmapTransformation {

    /** The settings of this transformation, as text. */
    protected String key() {
        return "";
    }

    private String id() {
        return getClass().getName() + "(" + key() + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((KeyedBitmapTransformation) o).id().equals(id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }

    @Override
    public String toString() {
        return id();
    }
}
