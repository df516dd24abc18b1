/*
 * Writes an OfferPurchaseRequest as one JSON object for Moshi. The payment fields come first,
 * through the PaymentJsonSerializer helper picked by payment subtype. Customer fields and an app
 * mode follow. The object ends with an offers array holding a single offer, whose pax items depend
 * on the product type.
 */
package com.aa.data2.offersfulfillment.request

import com.aa.data2.fulfillment.CreditCardPayment
import com.aa.data2.fulfillment.GoogleWalletPayment
import com.aa.data2.fulfillment.Payment
import com.aa.data2.fulfillment.PaymentJsonSerializer
import com.aa.data2.fulfillment.StoredCardPayment
import com.aa.data2.offersfulfillment.ProductType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

@Deprecated(message = "Remove this when IU is moved to multiproduct API")
internal class OfferPurchaseRequestJsonAdapter {

    @FromJson
    fun fromJson(payment: String): Payment? {
        return null
    }

    @ToJson
    fun toJson(payment: Payment): String {
        return ""
    }

    private fun JsonWriter.emptyJsonObject() {
        beginObject()
        endObject()
    }

    @FromJson
    fun fromJson(reader: JsonReader, bagsAdapter: JsonAdapter<OfferPurchaseRequest>): OfferPurchaseRequest? {
        return null
    }

    @ToJson
    fun toJson(writer: JsonWriter, opr: OfferPurchaseRequest) {
        writer.beginObject()
        // The top-level object is already open, so payment output joins it. A null payment, or one
        // of another type, adds nothing.
        when (val payment = opr.payment) {
            is CreditCardPayment -> {
                PaymentJsonSerializer.creditCardToJson(writer, payment)
            }
            is GoogleWalletPayment -> {
                PaymentJsonSerializer.googlePayToJson(writer, payment)
            }
            is StoredCardPayment -> {
                PaymentJsonSerializer.storedCardToJson(writer, payment)
            }
        }
        writer.name("aadvantageNumber").value(opr.aadvantageNumber)
        // The email address is sent under the key emailId.
        writer.name("emailId").value(opr.emailAddress)
        writer.name("recordLocator").value(opr.recordLocator)
        // A non-empty appMode always wins. Otherwise a non-empty record locator implies "checkin".
        // If both are null or empty, no appMode key is written.
        if (opr.appMode.isNullOrEmpty().not()) {
            writer.name("appMode").value(opr.appMode)
        } else if (opr.recordLocator.isNullOrEmpty().not()) {
            writer.name("appMode").value("checkin")
        }
        writer.name("offers")
        writer.beginArray()
        writer.beginObject()
        writer.name("paxItems")
        writer.beginArray()
        // FIVE_HUNDRED_MILE gives one entry per passenger, carrying the quantity. Any other type
        // gives passengers times items: 2 pax and 3 items make 6 entries. With empty itemIds it
        // gives an empty array.
        opr.paxIds.forEach {
            if (opr.productType == ProductType.FIVE_HUNDRED_MILE) {
                writer.beginObject()
                writer.name("paxId").value(it)
                writer.name("quantity").value(opr.quantity)
                writer.endObject()
            } else {
                opr.itemIds.forEach { itemId ->
                    writer.beginObject()
                    writer.name("paxId").value(it)
                    writer.name("itemId").value(itemId)
                    writer.endObject()
                }
            }
        }
        writer.endArray()
        // productType belongs to the single offer object and comes after paxItems.
        writer.name("productType").value(opr.productType.typeName)
        // Closes the offer, then the offers array, then the top-level object opened before the
        // payment.
        writer.endObject()
        writer.endArray()
        writer.endObject()
    }
}
