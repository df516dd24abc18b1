package com.dradalin.chatsdk.utils

import android.os.Bundle
import android.os.Parcelable

/**
 * Gets nullable resource from [Bundle] that specifies the defensive default value (0).
 * Use [putNullableResId] to set this integer value.
 */
internal fun Bundle.getNullableResId(key: String): Int? =
    getInt(key).let { if (it == 0) null else it }

/**
 * Puts a nullable resource id into the extras using the defensive default value (0).
 * Use [getNullableResId] to retrieve this integer value.
 */
internal fun Bundle.putNullableResId(key: String, resId: Int?) =
    putInt(key, resId ?: 0)

/**
 * Extracts an array of [Parcelable]s from the [Bundle] as a list.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T: Parcelable> Bundle.getParcelableList(key: String): List<T> {
    // A missing key yields null, and casting null to the non-null array type throws instead of
    // returning an empty list.
    val parcelableArray = getParcelableArray(key) as Array<out T>
    return parcelableArray.toList()
}

/**
 * Puts an array of [Parcelable]s to the [Bundle].
 */
internal inline fun <reified T: Parcelable> Bundle.putParcelableList(key: String, items: List<T>) {
    // Reified T lets toTypedArray build an array of the real element type, not Array<Any>.
    putParcelableArray(key, items.toTypedArray())
}

/**
 * Replaces all current items with the items provided.
 */
internal fun <T> MutableCollection<T>.replaceAll(elements: Collection<T>) {
    // Clearing happens before copying, so afterwards the collection holds exactly the given
    // elements.
    clear()
    addAll(elements)
}

/**
 * Replaces all current items with the single item provided.
 */
internal fun <T> MutableCollection<T>.replaceWith(element: T) {
    clear()
    add(element)
}
