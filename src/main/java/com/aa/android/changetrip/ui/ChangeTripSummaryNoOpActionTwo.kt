/*
 * Zero-argument callback that performs no work whenever it is invoked.
 */
package com.aa.android.changetrip.ui

internal object ChangeTripSummaryNoOpActionTwo : Function0<Unit> {
    override fun invoke() {}
}
