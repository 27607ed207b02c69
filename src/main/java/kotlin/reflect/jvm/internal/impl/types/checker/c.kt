/*
 * Declares an abstract type refiner with seven abstract hooks, together with a default object a_2
 * that implements all of them without doing any lookup. a_2 finds no classes and computes scopes
 * directly. It answers false to both boolean checks and reads supertypes straight from the class's
 * type constructor. Type refinement in a_2 is only a cast.
 */
package kotlin.reflect.jvm.internal.impl.types.checker

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

abstract class c : AbstractTypeRefiner() {
    abstract fun b(classId: ClassId): ClassDescriptor?

    abstract fun <S : MemberScope> c(
        classDescriptor: ClassDescriptor,
        compute: () -> S
    ): S

    abstract fun d(moduleDescriptor: ModuleDescriptor): Boolean

    abstract fun e(typeConstructor: TypeConstructor): Boolean

    abstract fun f(descriptor: DeclarationDescriptor): ClassifierDescriptor?

    abstract fun g(classDescriptor: ClassDescriptor): Collection<KotlinType>

    abstract fun h_4(type: KotlinTypeMarker): KotlinType

    /**
     * Every hook in this object returns a fixed answer or passes its input straight through, so
     * nothing is cached or refined.
     */
    object a_2 : c() {
        // Generic refinement goes through h_4
        override fun refineType(type: KotlinTypeMarker): KotlinTypeMarker = h_4(type)

        override fun b(classId: ClassId): ClassDescriptor? = null

        /**
         * The compute lambda is run on each call, and its result is not stored.
         */
        override fun <S : MemberScope> c(
            classDescriptor: ClassDescriptor,
            compute: () -> S
        ): S = compute()

        override fun d(moduleDescriptor: ModuleDescriptor): Boolean = false

        override fun e(typeConstructor: TypeConstructor): Boolean = false

        /**
         * Supertypes come straight from the descriptor's own type constructor.
         */
        override fun g(classDescriptor: ClassDescriptor): Collection<KotlinType> = classDescriptor.typeConstructor.supertypes

        /**
         * The cast throws ClassCastException if the marker is not a KotlinType.
         */
        override fun h_4(type: KotlinTypeMarker): KotlinType = type as KotlinType

        /**
         * The return type is narrowed from ClassifierDescriptor to ClassDescriptor, which the
         * override allows.
         */
        override fun f(descriptor: DeclarationDescriptor): ClassDescriptor? = null
    }
}
