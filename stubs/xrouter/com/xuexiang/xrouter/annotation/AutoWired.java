package com.xuexiang.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for XRouter's @AutoWired: marks a field filled from the page's arguments by the page's
 * injector (&lt;Page&gt;$$XRouter$$AutoWired).
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoWired {
    String name() default "";
}
