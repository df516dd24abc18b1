/*
 * Parcelable result of a fulfillment call parsed by Gson: redirectTo picks the next step, while
 * the record locator and app messages stay null when absent.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.aa.android.model.Notification
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InstantUpsellFulfillmentResponse(
    @SerializedName("redirectTo")
    val redirectTo: InstantUpsellFulfillmentRedirectTo,
    @SerializedName("recordLocator")
    val recordLocator: String? = null,
    @SerializedName("appMessages")
    val messages: List<Notification>? = null
): Parcelable
