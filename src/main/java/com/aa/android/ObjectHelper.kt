/*
 * Adds a TAG property giving any object's simple class name.
 */
package com.aa.android

inline val Any.TAG: String get() = javaClass.simpleName
