/*
 * Values redirectTo can take; Gson matches them by these lowercase constant names.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class InstantUpsellFulfillmentRedirectTo: Parcelable
{
    success,
    error,
    payment
}
