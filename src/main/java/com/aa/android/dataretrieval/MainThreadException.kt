/*
 * Passed to onError when getData's fetch body runs on the main thread.
 */
package com.aa.android.dataretrieval

class MainThreadException(msg: String) : Exception(msg)
