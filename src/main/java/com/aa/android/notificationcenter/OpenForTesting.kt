/*
 * Declares a marker annotation, with no members, for classes only, kept at runtime so reflection
 * can read it.
 */
package com.aa.android.notificationcenter

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class OpenForTesting
