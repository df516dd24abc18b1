/*
 * Runs the fulfillment result handler for payment and error redirects that carry no messages and
 * checks that its reporting callback is never called.
 */
package com.aa.android.instantupsell.ui

import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.data2.instantupsell.entity.InstantUpsellFulfillmentResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

/**
 * What the upsell's purchase shows once the store's fulfillment answers.
 */
@RunWith(RobolectricTestRunner::class)
class InstantUpsellFulfillmentResultHandlerTest {

    /**
     * Slices are null since only the response decides what the handler shows here.
     */
    private val itinerary = InstantUpsellItinerary(
        ancillaryProductCartName = null, ancillaryProductCartPrice = null, ancillaryProductCartUnits = null,
        bookingCodes = null, correlationId = "iu2-abc", passengers = null, pricing = null,
        slices = null, itineraryFare = 180.0, itineraryTax = 13.5, itineraryTotal = 193.5
    )

    @Test
    fun aPaymentOrErrorAnswerWithNoMessagesLeavesTheScreenAsItIs() {
        val reported = mutableListOf<String>()
        // The same empty-message response is tried once with each redirect value.
        for (redirectTo in listOf("payment", "error")) {
            // The callback's second argument is the text that would be shown; each call adds it to
            // the list, and the activity is a Mockito mock.
            InstantUpsellFulfillmentResultHandler(InstantUpsellFulfillmentResponse(redirectTo, null, emptyList()), itinerary) { _, text, _ ->
                reported.add(text)
            }.showConfirmationModalOnSuccess(mock(AmericanActivity::class.java), "Ann", "Lee")
        }
        // An empty list means neither redirect made the handler report any text.
        assertEquals(emptyList<String>(), reported)
    }
}
