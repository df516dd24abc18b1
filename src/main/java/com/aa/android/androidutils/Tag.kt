package com.aa.android.androidutils

/**
 * Log tag of an object: its class's simple name.
 */
val Any.TAG: String
    get() = this.javaClass.simpleName
