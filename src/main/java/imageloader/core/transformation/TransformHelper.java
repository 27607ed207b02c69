// Stand-in for the transform names of the imageloader library that the tree partly holds (imageloader.core): Func
// names a picture effect (each one made by the matching factory in app.transform, see TransformLookup), Param
// names the settings such an effect reads from its parameter map.
package imageloader.core.transformation;

public class TransformHelper {

    public enum Func {
        Blur, Border, CenterCrop, Color, Contrast, Crop, CropCircle, FitCenter, Grayscale, Identity, Invert, Mask,
        Pixelate, Rotate, Sepia, Sketch, Vignette
    }

    public enum Param {
        Radius, Sampling, Color, MaskId, Rotate, Width, Height, CropType, Margin
    }
}
