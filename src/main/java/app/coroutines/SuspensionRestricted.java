/*
 * Declares a marker annotation for classes. Its Java and Kotlin retention and target
 * meta-annotations match, so both compilers record it in class files, but it cannot be read by
 * runtime reflection.
 */
package app.coroutines;



import kotlin.SinceKotlin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@SinceKotlin(version = "1.3")
public @interface SuspensionRestricted {
}
