package com.aa.android.booking

/**
 * Where the booking flow goes after a class was chosen: the results of another slice, or the trip
 * summary.
 */
sealed class ClassSelectionActions {
    class MoveToSlice(val position: Int) : ClassSelectionActions()

    object MoveToSummary : ClassSelectionActions()
}
