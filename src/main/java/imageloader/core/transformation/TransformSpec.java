/*
 * Describes one transform step, either a built-in function with an optional parameter map or a
 * custom ITransformation; each constructor fills only its own fields and leaves the others null.
 */
package imageloader.core.transformation;

import java.util.Map;

/**
 * 描述一次变换：内置变换及其参数，或自定义变换
 */
public class TransformSpec {
    public TransformHelper.Func func;
    public Map<TransformHelper.Param, Object> params;

    public ITransformation customTransform;

    public TransformSpec(TransformHelper.Func ourFunc) {
        func = ourFunc;
    }

    public TransformSpec(TransformHelper.Func ourFunc, Map<TransformHelper.Param, Object> ourParams) {
        func = ourFunc;
        params = ourParams;
    }

    public TransformSpec(ITransformation yourFunc) {
        customTransform = yourFunc;
    }
}
