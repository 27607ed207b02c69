// Stand-in for a marker annotation of the ad SDK's router library, held under the shrunk name avg.ly.c: marks a
// class as route parameters. Nothing reads it at run time.
package avg.ly;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface c {
}
