package com.aa.android.changetrip.ui

import androidx.compose.runtime.MutableState

/**
 * The link text is never read, and this only ever sets the flag to true.
 */
internal class ChangeTripSummaryDisplayTaxesAndFees(
    private val displayTaxesAndFees: MutableState<Boolean>
) : Function1<String?, Unit> {

    // Any link click reveals the taxes and fees section.
    override fun invoke(text: String?) {
        displayTaxesAndFees.value = true
    }
}
