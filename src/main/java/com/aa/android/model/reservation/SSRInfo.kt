/*
 * Mutable holder for lap-infant eligibility and requested SSR descriptions, defaulting to false
 * and an empty list.
 */
package com.aa.android.model.reservation

class SSRInfo(
    var eligibleToHoldLapInfant: Boolean = false,
    var requestedSsrDescriptionList: List<String> = emptyList()
)
