/*
 * Text-change callback that ignores each new string it receives.
 */
package com.aa.android.changetrip.ui

internal object ChangeTripSummaryTextChanged : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
