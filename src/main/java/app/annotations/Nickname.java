/*
 * Declares a marker meta-annotation for annotation types; with no retention given, it is kept in
 * class files but not at runtime.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface Nickname {
}
