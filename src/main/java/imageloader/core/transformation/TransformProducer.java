/*
 * Produces a T from a Context and a map of transform parameters.
 */
package imageloader.core.transformation;

import android.content.Context;

import java.util.Map;

public interface TransformProducer<T> {
    public T transform(Context context, Map<TransformHelper.Param, Object> params);

}
