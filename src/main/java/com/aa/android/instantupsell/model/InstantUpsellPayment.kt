/*
 * Bundles a billing address, credit card and payment type into one payment record that Gson maps
 * to and from JSON.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class InstantUpsellPayment(
        @SerializedName("billingAddress")
        var billingAddress: InstantUpsellPaymentBillingAddress? = null,
        @SerializedName("creditCard")
        var creditCard: InstantUpsellPaymentCreditCard? = null,
        @SerializedName("paymentType")
        var paymentType: InstantUpsellPaymentType? = null): Parcelable
