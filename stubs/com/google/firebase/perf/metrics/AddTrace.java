package com.google.firebase.perf.metrics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Firebase Performance's @AddTrace (firebase-perf is not served): marks a method
 * whose run is traced under the given name; without the Firebase build plugin it adds no code.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface AddTrace {
    String name();

    boolean enabled() default true;
}
