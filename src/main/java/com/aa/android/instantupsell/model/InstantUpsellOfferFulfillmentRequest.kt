/*
 * Request body for fulfilling an upsell offer, serialized with Gson. The caller's PaymentInfo in
 * _payment is turned at construction into an InstantUpsellPayment, which Gson sends as "payment".
 * That object holds a billing address, a credit card and a fixed payment type. The transient
 * _payment and iuPayment are skipped by Gson, so only the converted form is sent.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.payment.Payment
import com.aa.android.store.ui.model.PaymentInfo
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InstantUpsellOfferFulfillmentRequest (
        @SerializedName("recordLocator")
        var recordLocator: String? = "",
        @SerializedName("correlationId")
        var correlationId: String? = "",
        @SerializedName("fulfillmentType")
        var fulfillmentType: String? = "",
        @SerializedName("pointOfSale")
        var pointOfSale: String? = "",
        @SerializedName("locale")
        var locale: String? = "",
        @SerializedName("email")
        var email: String? = "",
        @SerializedName("clientType")
        var clientType: String? = "",
        @Transient
        var _payment: PaymentInfo? = null
) : Parcelable {

    /**
     * Initializers run in declaration order, and _payment is a constructor property, so
     * getIuPayment below can already read it when payment is set.
     */
    @Transient
    private var iuPayment = InstantUpsellPayment()

    /**
     * Computed once at construction from _payment; later changes to _payment do not update it,
     * but setIuPayment replaces it.
     */
    @SerializedName("payment")
    var payment = getIuPayment()

    companion object {
        // The tag takes InstantUpsellPayment's simple name, not this class's name.
        val TAG: String = InstantUpsellPayment::class.java.simpleName
    }

    /**
     * Overrides the object built from _payment by replacing both the stored copy and the
     * serialized payment.
     */
    fun setIuPayment(iuPayment: InstantUpsellPayment) {
        this.iuPayment = iuPayment
        this.payment = iuPayment
    }

    /**
     * Builds a fresh object on each call instead of returning payment, so calling it later
     * reflects the current _payment without changing payment.
     */
    fun getIuPayment(): InstantUpsellPayment {
        DebugLog.d(TAG, "Getting payment object")

        val iuPaymentObject = InstantUpsellPayment()
        val billingAddress = InstantUpsellPaymentBillingAddress()

        // If _payment, paymentUse or paymentAddress is null, the address keeps its default fields
        // but is still attached.
        _payment?.let { p ->
            p.paymentUse?.let { pu ->
                pu.paymentAddress?.let { pa ->
                    billingAddress.lineOne = pa.line1
                    billingAddress.lineTwo = pa.line2
                    billingAddress.city = pa.city
                    billingAddress.stateCode = pa.state
                    billingAddress.zip = pa.zipCode
                    // The country is always "USA" whatever the source address holds.
                    billingAddress.countryCode = "USA"
                }
            }
        }

        iuPaymentObject.billingAddress = billingAddress
        val creditCard = InstantUpsellPaymentCreditCard()

        // The card needs only paymentUse, not an address, so a card can be filled while the
        // billing address stays empty.
        _payment?.let { p ->
            p.paymentUse?.let { pu ->
                creditCard.fullName = pu.paymentFullName
                creditCard.cardNumber = pu.paymentAccountNumber
                // Month and year both derive from the single expiry value through Payment helpers.
                creditCard.expMonth = Payment.getTwoDigitMonth(pu.paymentAccountExpiry)
                creditCard.expYear = Payment.toTwoDigitYear(pu.paymentAccountExpiry)
                // The card type is built even when paymentInfoType is null, wrapping a null name.
                creditCard.cardType = InstantUpsellPaymentCreditCardType(pu.paymentInfoType?.mSerializedName)
            }
        }

        iuPaymentObject.creditCard = creditCard

        val paymentType = InstantUpsellPaymentType()
        // These type values are the same for every request.
        paymentType.typeName = "Credit Card"
        paymentType.typeCode = 4

        iuPaymentObject.paymentType = paymentType

        DebugLog.d(TAG, "Final payment object built")

        DebugLog.d(TAG, "Returning new object")

        return iuPaymentObject
    }
}
