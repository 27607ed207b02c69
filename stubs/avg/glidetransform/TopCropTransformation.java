// Stand-in for the top crop of the image loading library (held under avg.glidetransform): scales the picture to
// fill the asked size and keeps its top part, handing on to glide-transformations' CropTransformation (TOP).
package avg.glidetransform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.CropTransformation;

public class TopCropTransformation implements Transformation<Bitmap> {
    private static final String ID = "avg.glidetransform.TopCropTransformation";

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        return new CropTransformation(outWidth, outHeight, CropTransformation.CropType.TOP).transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TopCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
