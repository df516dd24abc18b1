/*
 * Holds a reaccommodation eligibility result that Gson builds from the eligibilityResponse object
 * and that can be passed between Android components as a Parcelable.
 */
package com.aa.android.dr.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each property is read from the JSON key named in its annotation.
 */
@Parcelize
data class ReaccomEligibility(
    @SerializedName("eligible")
    var isEligible: Boolean,
    @SerializedName("reason")
    var reason: String,
    @SerializedName("eligibilityDetails")
    var eligibilityDetails: ReaccomEligibilityDetails?,
    @SerializedName("displayReshopMessage")
    var isDisplayReshopMessage: Boolean,
    @SerializedName("displayExceededMessage")
    var isDisplayExceededMessage: Boolean,
    @SerializedName("reshopCount")
    var reshopCount: Int
) : Parcelable
