package com.aa.data2.instantupsell.request

import com.aa.data2.entity.address.Address
import com.aa.data2.fulfillment.CreditCardPayment
import com.aa.data2.ppb.request.BuyRequestJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertTrue
import org.junit.Test

/** The fulfillment request names a credit card by its two-letter card code. */
class InstantUpsellFulfillmentRequestJsonAdapterTest {

    @Test
    fun aCreditCardIsSentWithItsCardCode() {
        val card = CreditCardPayment("09/2027", "4111111111111111", "", "Ann Lee", "VISA", false,
            Address("1 Main St", null, "Dallas", "TX", "75201"))
        val request = InstantUpsellFulfillmentRequest(card, "MPLKRD", "c1", "IU", "US", "en_US", "ann@example.com", "AAMOB")

        // As the app's Moshi: the bags adapter brings the Payment adapter that the reflective one needs.
        val json = Moshi.Builder().add(BuyRequestJsonAdapter()).add(InstantUpsellFulfillmentRequestJsonAdapter())
            .add(KotlinJsonAdapterFactory()).build()
            .adapter(InstantUpsellFulfillmentRequest::class.java).toJson(request)

        assertTrue(json, json.contains("\"cardType\":{\"sabreCardCode\":\"BA\"}"))
    }
}
