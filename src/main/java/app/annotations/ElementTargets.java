/*
 * Declares a meta-annotation, kept at runtime and placed only on annotation types, that holds a
 * list of element kinds; the list is empty when not given.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface ElementTargets {
    ElementType[] value() default {};
}
