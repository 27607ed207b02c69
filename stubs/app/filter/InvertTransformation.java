// Stand-in for glide-transformations' InvertFilterTransformation (GPUImage, not on the class path), held under
// app.filter: inverts the colours, keeping alpha.
package app.filter;

import android.graphics.ColorMatrix;

import app.effect.ColorMatrixTransformation;

public class InvertTransformation extends ColorMatrixTransformation {

    @Override
    protected ColorMatrix matrix() {
        return new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }
}
