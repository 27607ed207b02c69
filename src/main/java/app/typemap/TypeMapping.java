/*
 * Declares operations over Kotlin types and class descriptors. It maps a type, possibly to null,
 * and records a type against a descriptor. It looks up a descriptor's internal name and descriptor
 * string, both nullable. It also computes a common supertype for a collection of types and gives a
 * nullable default of type T for a descriptor.
 */
package app.typemap;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.Collection;

public interface TypeMapping<T> {

    @Nullable
    KotlinType mapType(@NotNull KotlinType type);

    void recordType(@NotNull KotlinType type, @NotNull ClassDescriptor descriptor);

    @Nullable
    String getInternalName(@NotNull ClassDescriptor descriptor);

    @Nullable
    String getDescriptor(@NotNull ClassDescriptor descriptor);

    @NotNull
    KotlinType commonSupertype(@NotNull Collection<KotlinType> types);

    @Nullable
    T mapDefault(@NotNull ClassDescriptor descriptor);
}
