/*
 * Zero-argument callback whose invoke has no effect and returns Unit.
 */
package com.aa.android.changetrip.ui

internal object ChangeTripSummaryNoOpActionOne : Function0<Unit> {
    override fun invoke() {}
}
