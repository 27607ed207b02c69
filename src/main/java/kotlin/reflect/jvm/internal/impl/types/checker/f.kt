/*
 * Implements NewKotlinTypeChecker on top of a given refiner and preparator. An OverridingUtil
 * built from the same refiner is kept alongside them. Each equality or subtype query builds a
 * fresh TypeCheckerState through a, unwraps both types and hands them to
 * AbstractTypeChecker.INSTANCE. The two queries differ only in whether error types match anything.
 */
package kotlin.reflect.jvm.internal.impl.types.checker

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeChecker
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

class f(
    kotlinTypeRefiner: KotlinTypeRefiner,
    kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default.INSTANCE
) : NewKotlinTypeChecker {
    @JvmField
    val c: KotlinTypeRefiner = kotlinTypeRefiner

    @JvmField
    val d: KotlinTypePreparator = kotlinTypePreparator

    /**
     * This initializer calls getKotlinTypeRefiner(), which reads c. It relies on c being declared
     * and initialized above it.
     */
    @JvmField
    val e: OverridingUtil = OverridingUtil.createWithTypeRefiner(getKotlinTypeRefiner())

    override fun equalTypes(a: KotlinType, b: KotlinType): Boolean {
        // Equality is built with errorTypesEqualToAnything set to false, so an error type only
        // equals what the checker itself accepts.
        return kotlin.reflect.jvm.internal.impl.types.checker.a(
            false,
            kotlinTypePreparator = f(),
            kotlinTypeRefiner = getKotlinTypeRefiner()
        ).e(a.unwrap(), b.unwrap())
    }

    override fun isSubtypeOf(subtype: KotlinType, supertype: KotlinType): Boolean {
        // Subtyping is built with errorTypesEqualToAnything set to true, so error types match any
        // type.
        return kotlin.reflect.jvm.internal.impl.types.checker.a(
            true,
            kotlinTypePreparator = f(),
            kotlinTypeRefiner = getKotlinTypeRefiner()
        ).g(subtype.unwrap(), supertype.unwrap())
    }

    override fun getOverridingUtil(): OverridingUtil = e

    override fun getKotlinTypeRefiner(): KotlinTypeRefiner = c

    /**
     * Checks [a] and [b] for equality within this state.
     */
    fun TypeCheckerState.e(a: UnwrappedType, b: UnwrappedType): Boolean {
        return AbstractTypeChecker.INSTANCE.equalTypes(this, a, b)
    }

    fun f(): KotlinTypePreparator = d

    /**
     * Checks whether [subType] is a subtype of [superType] within this state.
     */
    fun TypeCheckerState.g(subType: UnwrappedType, superType: UnwrappedType): Boolean {
        return AbstractTypeChecker.INSTANCE.isSubtypeOf(this, subType, superType)
    }
}
