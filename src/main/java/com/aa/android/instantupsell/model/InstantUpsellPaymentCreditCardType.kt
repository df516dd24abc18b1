/*
 * Parcelable Gson model holding a card's sabreCardCode, which stays null when the JSON leaves that
 * field out.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InstantUpsellPaymentCreditCardType(@SerializedName("sabreCardCode")
                                   var sabreCardCode: String? = null): Parcelable
