/*
 * Static helper that calls createTransformation on the given factory and returns the Glide
 * transformation typed as Object.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

public final class TransformFactoryKt {
    public static Object createTransformation(TransformFactory $this, Context context,
            @Nullable Map params) {
        return $this.createTransformation(context, params);
    }
}
