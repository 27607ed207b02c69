/*
 * Builds a TypeCheckerState from two flags and optional context, preparator and refiner. The file
 * is exposed to JVM callers as a_2. Every argument except errorTypesEqualToAnything has a default,
 * and the third constructor argument is fixed, so callers cannot set it.
 */
@file:JvmName("a_2")

package kotlin.reflect.jvm.internal.impl.types.checker

import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

/**
 * Creates a [TypeCheckerState] for the given context, preparator and refiner.
 */
fun a(
    errorTypesEqualToAnything: Boolean,
    stubTypesEqualToAnything: Boolean = true,
    typeSystemContext: TypeSystemContext = SimpleClassicTypeSystemContext.INSTANCE,
    kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default.INSTANCE,
    kotlinTypeRefiner: KotlinTypeRefiner = KotlinTypeRefiner.Default.INSTANCE
): TypeCheckerState {
    // The third argument is always true here, whatever the caller passes.
    return TypeCheckerState(
        errorTypesEqualToAnything,
        stubTypesEqualToAnything,
        true,
        typeSystemContext,
        kotlinTypePreparator,
        kotlinTypeRefiner
    )
}
