package com.aa.android.seats.model;

import org.immutables.value.Value;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Naming style of the seat models' generated immutable classes: abstract type X gets the
 * implementation XImpl, builders use set* methods.
 */
@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.CLASS)
@Value.Style(
        typeImmutable = "*Impl",
        init = "set*")
public @interface ModelStyle {
}
