/*
 * Carries a passenger's auction eligibility flags together with the screen content and request
 * data, as a Parcelable model that Gson can read.
 */
package com.aa.android.auction.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EligibilityDetails(
    var isEligible: Boolean = false,
    var isVolunteer: Boolean = false,
    var showPostVolBanner: Boolean = false,
    var hasPassengerResponded: Boolean = false,
    @SerializedName(value = "screen") var screenInfo: AuctionScreenInfo,
    @SerializedName(value = "meta") var volunteerRequestParams: VolunteerRequestParameters?
) : Parcelable
