// Stand-in for the generic type lookup of the image loading library that the code holds under avg.util: the type
// argument T a LoadCompleteCallback / LoadListener subclass (Java or Kotlin) was declared with, Object when unknown.
package avg.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassResolver {
    public static Class<?> resolve(Class<?> clazz) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
                return Object.class;
            }
            current = current.getSuperclass();
        }
        return Object.class;
    }
}
