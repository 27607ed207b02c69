package avg.annotation;

import avg.m10.DefaultImplementation;
import avg.m10.RetentionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SOURCE retention drops it from class files, so reflection never sees it.
 */
@DefaultImplementation({})
@RetentionAnnotation
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceRetainedMarker {
}
