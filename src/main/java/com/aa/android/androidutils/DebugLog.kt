package com.aa.android.androidutils

/**
 * The app's log: the same object as [com.aa.android.aabase.util.DebugLog], under the name this
 * package's callers import.
 */
typealias DebugLog = com.aa.android.aabase.util.DebugLog
