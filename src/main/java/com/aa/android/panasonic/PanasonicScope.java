/*
 * Dagger scope marking bindings kept once per component that carries this annotation, as
 * PanasonicComponent does.
 */
package com.aa.android.panasonic;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PanasonicScope {
}
