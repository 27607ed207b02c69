// Stand-in for glide-transformations' ContrastFilterTransformation (GPUImage, not on the class path), held under
// app.filter: scales each colour around mid grey by the contrast (1.0, the default, leaves the picture as it is).
package app.filter;

import android.graphics.ColorMatrix;

import app.effect.ColorMatrixTransformation;

public class ContrastTransformation extends ColorMatrixTransformation {
    private final float contrast;

    public ContrastTransformation() {
        this(1.0f);
    }

    public ContrastTransformation(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected String key() {
        return String.valueOf(contrast);
    }

    @Override
    protected ColorMatrix matrix() {
        float offset = 128f * (1f - contrast);
        return new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0});
    }
}
