/*
 * Provides a Moshi adapter whose writer method turns a BuyBagsRequest into one flat JSON object.
 * Payment fields come first, then record locator, traveler ID, aadvantageNumber, confirmation
 * email and the bag offer ID array.
 */
package com.aa.data2.ppb.request

import com.aa.data2.fulfillment.CreditCardPayment
import com.aa.data2.fulfillment.GoogleWalletPayment
import com.aa.data2.fulfillment.Payment
import com.aa.data2.fulfillment.PaymentJsonSerializer
import com.aa.data2.fulfillment.StoredCardPayment
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class BuyRequestJsonAdapter {

    @Suppress("UNUSED_PARAMETER")
    @FromJson
    fun fromJson(reader : JsonReader, bagsAdapter : JsonAdapter<BuyBagsRequest>): BuyBagsRequest? {
        return null
    }

    @Suppress("UNUSED_PARAMETER")
    @FromJson
    fun fromJson(payment : String) : Payment?{
        return null
    }

    @ToJson
    fun toJson(payment: Payment) : String{
        return ""
    }

    @ToJson
    fun toJson(writer: JsonWriter, buyBagsRequest: BuyBagsRequest) {
        with(writer) {
            beginObject()
            val payment = buyBagsRequest.payment
            // Payment fields are written straight into the open object by PaymentJsonSerializer
            // rather than nested under a name; a null payment, or any Payment subtype other than
            // these three, adds no payment fields.
            if(payment is CreditCardPayment){
                PaymentJsonSerializer.creditCardToJson(this,payment)
            } else if (payment is GoogleWalletPayment){
                PaymentJsonSerializer.googlePayToJson(this,payment)
            } else if (payment is StoredCardPayment){
                PaymentJsonSerializer.storedCardToJson(this,payment)
            }
            name("recordLocator").value(buyBagsRequest.recordLocator)
            // The travelerId property goes out under the JSON name paxId.
            name("paxId").value(buyBagsRequest.travelerId)
            name("aadvantageNumber").value(buyBagsRequest.aadvantageNumber)
            name("confirmationEmail").value(buyBagsRequest.confirmationEmail)
            // Offer IDs are written in list order; an empty list yields an empty array.
            name("bagOfferIds")
            beginArray()
            buyBagsRequest.bagOfferIds.forEach {
                value(it)
            }
            endArray()
            endObject()
        }
    }
}
