/*
 * Declares conversions between names, JVM descriptors, primitive types and a caller-chosen type
 * form T, together with boxing and a default value; every result is declared non-null.
 */
package app.typemap;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public interface TypeMapper<T> {
    @NotNull
    T fromName(@NotNull String name);

    @NotNull
    T defaultValue();

    @NotNull
    T boxed(@NotNull T type);

    @NotNull
    T primitiveType(@NotNull PrimitiveType type);

    @NotNull
    String toDescriptor(@NotNull T type);

    @NotNull
    T fromDescriptor(@NotNull String descriptor);
}
