// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ZmRoute {
    String group() default "";

    String name() default "";

    String path() default "";
}
