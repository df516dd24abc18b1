package com.aa.data2.entity.readytotravelhub.response

/**
 * A tappable disclaimer line at the end of a slice; tapping runs its action.
 */
data class LegalDisclaimer(
    val body: String,
    val action: RtthAction
) : ReadyToTravelHubRecyclerViewItem()
