/*
 * Holds credit card details as nullable strings plus a card type, each keyed for Gson by its
 * annotation.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class InstantUpsellPaymentCreditCard(
        @SerializedName("fullName")
        var fullName: String? = null,
        @SerializedName("cardNumber")
        var cardNumber: String? = null,
        @SerializedName("expMonth")
        var expMonth: String? = null,
        @SerializedName("expYear")
        var expYear: String? = null,
        @SerializedName("cvvNumber")
        var cvvNumber: String? = null,
        @SerializedName("cardType")
        var cardType: InstantUpsellPaymentCreditCardType? = null): Parcelable
