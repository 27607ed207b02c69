package app.coroutines;

import app.meta.KotlinRetention;
import app.meta.KotlinTarget;
import app.versions.SinceVersion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Allowed only on classes, and kept in class files but not visible to runtime reflection, in both
 * Java and Kotlin terms.
 */
@KotlinRetention(AnnotationRetention.BINARY)
@KotlinTarget(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@SinceVersion(version = "1.3")
public @interface SuspensionRestricted {
}
