package com.aa.android.preferencecenter.data

/**
 * A stored user preference, read and saved under its key.
 */
interface Preference<T> {
    var key: String

    fun getValue(): T

    fun savePreference(value: T)
}
