// Stand-in for the transform maker of the imageloader library that the tree partly holds (imageloader.core):
// makes the effect for a context and a parameter map (keys are TransformHelper.Param).
package imageloader.core.transformation;

import android.content.Context;

import java.util.Map;

public interface Transformer {
    Object transform(Context context, Map params);
}
