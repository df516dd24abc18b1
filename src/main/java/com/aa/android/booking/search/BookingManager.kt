package com.aa.android.booking.search

import com.aa.util2.DebugLog
import java.time.format.DateTimeFormatter

private const val TAG = "BookingManager"

internal val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

/**
 * Example with size 2: index 1 replaces, index 2 appends, and index 3 or a negative index is
 * logged and dropped.
 */
fun <E> MutableList<E>.setOrAdd(index: Int, element: E) {
    try {
        this.set(index, element)
    } catch (e: IndexOutOfBoundsException) {
        try {
            this.add(index, element)
        } catch (e: IndexOutOfBoundsException) {
            DebugLog.w(TAG, "Couldn't add $element at $index", e)
        }
    }
}
