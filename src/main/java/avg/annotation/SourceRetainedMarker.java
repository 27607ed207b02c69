/*
 * Marker annotation kept only in source and applicable to no declaration, which the Checker
 * Framework treats as an invisible qualifier with no supertypes.
 */
package avg.annotation;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.InvisibleQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({})
@InvisibleQualifier
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceRetainedMarker {
}
