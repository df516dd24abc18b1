package com.aa.android.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

/**
 * Qualifies all retained dependencies to be {@link ActivityScope} dependencies
 *
 */
@Documented
@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
