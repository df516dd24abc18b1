package com.aa.android.aabase.common

/**
 * Return the simple name of the associated class as a String
 */
val Any.TAG: String get() = this::class.java.simpleName
