/*
 * Writes an InstantUpsellFulfillmentRequest as JSON through Moshi's @ToJson hook. A nested payment
 * object, built from either a credit card or a stored card, comes before the fixed string fields.
 * The credit card branch splits the card into expiry month and year, a card-type code looked up
 * through CreditCard, and a billing address. Both branches append the same paymentType block.
 */
package com.aa.data2.instantupsell.request

import com.aa.data2.fulfillment.CreditCardPayment
import com.aa.data2.fulfillment.StoredCardPayment
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

@Deprecated("Remove this when IU is moved to multiproduct API")
class InstantUpsellFulfillmentRequestJsonAdapter {

    /**
     * Both payment branches call this, so stored cards are also labelled typeCode 4, Credit Card.
     */
    private fun addPaymentType(writer: JsonWriter) {
        writer.name("paymentType")
        writer.beginObject()
        writer.name("typeCode").value(4L)
        writer.name("typeName").value("Credit Card")
        writer.endObject()
    }

    private fun creditCardToJson(writer: JsonWriter, payment: CreditCardPayment) {
        writer.name("payment")
        writer.beginObject()
        writer.name("creditCard")
        writer.beginObject()
        writer.name("fullName").value(payment.nameOnCard)
        writer.name("cardNumber").value(payment.creditCardNumber)

        // The month is the first two characters and the year the last two, so 07/2025 gives 07 and
        // 25; a value shorter than two characters throws StringIndexOutOfBoundsException.
        val expiryMonth = payment.exirationDate.substring(0, 2)
        val expiryYear = payment.exirationDate.substring(payment.exirationDate.length - 2, payment.exirationDate.length)

        writer.name("expMonth").value(expiryMonth)
        writer.name("expYear").value(expiryYear)
        writer.name("cardType")
        writer.beginObject()

        // Matches cardName first, then altName, and otherwise falls back to UNKNOWN. For example,
        // AMEX misses the cardName AMERICAN EXPRESS but hits altName, giving sabreCode AX.
        val creditCard = CreditCard.fromString(payment.cardType)

        writer.name("sabreCardCode").value(creditCard.sabreCode)
        writer.endObject()
        writer.endObject()

        writer.name("billingAddress")
        writer.beginObject()
        writer.name("lineOne").value(payment.address.line1)
        writer.name("lineTwo").value(payment.address.line2)
        writer.name("city").value(payment.address.city)
        writer.name("stateCode").value(payment.address.state)
        writer.name("zip").value(payment.address.zipCode)
        // The country code is fixed here rather than taken from the address.
        writer.name("countryCode").value("USA")
        writer.endObject()

        addPaymentType(writer)

        // Closes payment; paymentType sits inside it, after billingAddress.
        writer.endObject()
    }

    private fun storedCardToJson(writer: JsonWriter, payment: StoredCardPayment) {
        writer.name("payment")
        writer.beginObject()

        addPaymentType(writer)

        writer.name("storedCardId").value(payment.storedCardId)
        writer.endObject()
    }

    @ToJson
    fun toJson(writer: JsonWriter, instantUpsellFulfillmentRequest: InstantUpsellFulfillmentRequest) {
        writer.beginObject()

        // With no else branch, a null payment or any other Payment type writes no payment key at
        // all.
        when (val payment = instantUpsellFulfillmentRequest.payment) {
            is CreditCardPayment -> creditCardToJson(writer, payment)
            is StoredCardPayment -> storedCardToJson(writer, payment)
        }

        writer.name("recordLocator").value(instantUpsellFulfillmentRequest.recordLocator)
        writer.name("correlationId").value(instantUpsellFulfillmentRequest.correlationId)
        writer.name("fulfillmentType").value(instantUpsellFulfillmentRequest.fulfillmentType)
        writer.name("pointOfSale").value(instantUpsellFulfillmentRequest.pointOfSale)
        writer.name("locale").value(instantUpsellFulfillmentRequest.locale)
        writer.name("email").value(instantUpsellFulfillmentRequest.email)
        writer.name("clientType").value(instantUpsellFulfillmentRequest.clientType)
        writer.endObject()
    }

    @FromJson
    fun fromJson(reader: JsonReader, bagsAdapter: JsonAdapter<InstantUpsellFulfillmentRequest>): InstantUpsellFulfillmentRequest? =
            null
}
