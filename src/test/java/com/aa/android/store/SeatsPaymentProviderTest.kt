/*
 * Calls SeatsPaymentProvider.buildDetailsForSessionTimeoutStatusReason directly with a failed,
 * session-timed-out confirmation that carries no error details. It checks that the result is a
 * failure, shows the string msg_no_72 and uses the FINISH_FLOW error code. The repository is a
 * bare Mockito mock, which answers any call with default values.
 */
package com.aa.android.store

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.seats.SeatConfirmations
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.seats.ui.model.SeatPurchaseInventories
import com.aa.android.store.ui.model.SeatsProduct
import com.aa.data2.seats.SeatsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

/**
 * A timed-out seat purchase is reported to the caller as a failed payment with a message.
 */
@RunWith(RobolectricTestRunner::class)
class SeatsPaymentProviderTest {

    @Before
    fun setUp() {
        // AALibUtils needs the application before any string lookup through it, including the
        // getString call in the assertion.
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    fun sessionTimeoutWithoutAPresentationErrorGivesTheFallbackMessage() {
        val purchases = SeatPurchases.createSeatPurchases("ABC123", emptyList(), emptyList(),
            null as SeatPurchaseInventories?, "viewres", false)
        // The empty list and the two nulls leave the confirmation with no presentation error,
        // which is the case where the fallback message is expected.
        val confirmations = SeatConfirmations(SeatConfirmations.ConfirmationStatus.FAILED,
            SeatConfirmations.ConfirmationStatusReason.SESSION_TIMED_OUT, emptyList(), null, null)

        val details = SeatsPaymentProvider(mock(SeatsRepository::class.java)).buildDetailsForSessionTimeoutStatusReason(
            false, false, SeatsProduct(purchases, PaymentProviderId.SEATS), confirmations)

        assertFalse(details.isSuccess)
        assertEquals(AALibUtils.get().getString(R.string.msg_no_72), details.messageToDisplay)
        assertEquals(ErrorCode.FINISH_FLOW, details.errorCode)
    }
}
