/*
 * Binds a fixed slice index to a change callback, giving a click handler that takes no arguments.
 */
package com.aa.android.booking.search.summary

internal class BookingSummaryChangeSliceClick(
        private val changeSliceClicked: (Int) -> Unit,
        private val index: Int
) : () -> Unit {
    override fun invoke() {
        changeSliceClicked.invoke(index)
    }
}
