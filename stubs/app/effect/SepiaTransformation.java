// Stand-in for glide-transformations' SepiaFilterTransformation (GPUImage, not on the class path), held under
// app.effect: a sepia tone of full intensity through a ColorMatrix.
package app.effect;

import android.graphics.ColorMatrix;

public class SepiaTransformation extends ColorMatrixTransformation {

    @Override
    protected ColorMatrix matrix() {
        return new ColorMatrix(new float[]{
                0.3588f, 0.7044f, 0.1368f, 0, 0,
                0.2990f, 0.5870f, 0.1140f, 0, 0,
                0.2392f, 0.4696f, 0.0912f, 0, 0,
                0, 0, 0, 1, 0});
    }
}
