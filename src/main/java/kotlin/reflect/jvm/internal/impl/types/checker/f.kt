package kotlin.reflect.jvm.internal.impl.types.checker

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeChecker
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

class f(
    kotlinTypeRefiner: c,
    kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.a_2
) : e {
    @JvmField
    val c: c = kotlinTypeRefiner

    @JvmField
    val d: KotlinTypePreparator = kotlinTypePreparator

    /**
     * Built from d(), which reads c, so this declaration must stay below c's.
     */
    @JvmField
    val e: OverridingUtil = OverridingUtil.createWithTypeRefiner(d())

    /**
     * Each call builds a fresh state in which error types are not equal to anything.
     */
    override fun a(a: KotlinType, b: KotlinType): Boolean {
        return kotlin.reflect.jvm.internal.impl.types.checker.a(
            false,
            kotlinTypePreparator = f(),
            kotlinTypeRefiner = d()
        ).e(a.unwrap(), b.unwrap())
    }

    /**
     * Unlike equality, subtyping passes true, so error types match anything here.
     */
    override fun b(subtype: KotlinType, supertype: KotlinType): Boolean {
        return kotlin.reflect.jvm.internal.impl.types.checker.a(
            true,
            kotlinTypePreparator = f(),
            kotlinTypeRefiner = d()
        ).g(subtype.unwrap(), supertype.unwrap())
    }

    override fun c(): OverridingUtil = e

    override fun d(): c = c

    /**
     * Checks [a] and [b] for equality within this state.
     */
    fun TypeCheckerState.e(a: UnwrappedType, b: UnwrappedType): Boolean {
        // Runs as an extension, with the newly built state as its receiver.
        return AbstractTypeChecker.k(this, a, b)
    }

    fun f(): KotlinTypePreparator = d

    /**
     * Checks whether [subType] is a subtype of [superType] within this state.
     */
    fun TypeCheckerState.g(subType: UnwrappedType, superType: UnwrappedType): Boolean {
        return AbstractTypeChecker.isSubtypeOf(this, subType, superType)
    }
}
