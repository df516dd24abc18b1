/*
 * Reads typed Parcelable values from a Bundle, using the class-checked getters on API 33
 * (TIRAMISU) and later and the deprecated untyped getters below that.
 */
package com.aa.android.util.bundle

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

@Suppress("intellij.elvis.operator.space.around")
@SuppressLint("ObsoleteSdkInt")
inline fun <reified T : Parcelable> Bundle.getParcelableArrayListExtra(extra: String): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(extra, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(extra)
    }
}

@Suppress("intellij.elvis.operator.space.around")
@SuppressLint("ObsoleteSdkInt")
inline fun <reified T : Any> Bundle.getParcelableExtra(extra: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(extra, T::class.java)
    } else {
        // Before API 33 the value is fetched as a plain Parcelable and cast to T; because T is
        // reified the cast is checked, so a stored value of another type throws ClassCastException
        // rather than returning null.
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(extra) as T?
    }
}
