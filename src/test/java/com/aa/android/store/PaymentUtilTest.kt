/*
 * Tests PaymentUtil.createPayment, which turns the payment chosen on a PaymentInfo into the object
 * sent with a purchase. A new card becomes a CreditCardPayment and a stored card a
 * StoredCardPayment, while no choice or a wallet entry gives null. The helper info builds a
 * PaymentInfo with a profile name and address plus the given payments, and setPaymentUse marks the
 * one to use. A last test writes a Payment to a Parcel and reads it back.
 */
package com.aa.android.store

import android.os.Parcel
import com.aa.android.store.ui.model.Address
import com.aa.android.store.ui.model.Payment
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.PaymentType
import com.aa.data2.fulfillment.CreditCardPayment
import com.aa.data2.fulfillment.StoredCardPayment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment sent with a purchase is built from the payment the traveler chose. */
@RunWith(RobolectricTestRunner::class)
class PaymentUtilTest {

    private fun info(vararg payments: Payment) = PaymentInfo().apply {
        profileFullName = "Pat Doe"
        profileAddress = Address("1 Main St", null, "Austin", "TX", "78701")
        this.payments.addAll(payments)
    }

    @Test
    fun aNewCardIsSentWithTheProfileAddressAndAFourDigitYear() {
        val card = Payment().apply {
            paymentAccountNumber = "4111 1111 1111 1111"
            paymentAccountExpiry = "12/27"
            paymentType = "VISA"
        }
        val info = info(card).apply { setPaymentUse(card.paymentId) }

        val sent = PaymentUtil.createPayment(info) as CreditCardPayment

        // The spaces in the typed number are dropped, and the expiry "12/27" is widened to a
        // four-digit year, giving "12/2027".
        assertEquals("4111111111111111", sent.creditCardNumber)
        assertEquals("12/2027", sent.exirationDate)
        // The card sets no address, so the city can only come from the profile address that info
        // sets.
        assertEquals("Austin", sent.address.city)
    }

    @Test
    fun aStoredCardIsSentByIdOnlyAndNothingIsSentWithoutAChoiceOrWalletData() {
        val stored = Payment("card-7", "VISA", "Work", "1111", true)
        assertEquals(StoredCardPayment("card-7", "1111"),
            PaymentUtil.createPayment(info(stored).apply { setPaymentUse("card-7") }))

        // Without setPaymentUse no payment is chosen, so createPayment returns null even though a
        // stored card is listed.
        assertNull(PaymentUtil.createPayment(info(stored)))
        val wallet = Payment().apply { paymentId = "GPAY"; paymentType = "GOOGLEPAY" }
        assertNull(PaymentUtil.createPayment(info(wallet).apply { setPaymentUse("GPAY") }))
    }

    @Test
    fun aPaymentPassedBetweenScreensKeepsItsCardType() {
        val parcel = Parcel.obtain()
        Payment("card-7", "VISA", "Work", "1111", true).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        assertEquals(PaymentType.Visa, Payment.CREATOR.createFromParcel(parcel).paymentInfoType)
        parcel.recycle()
    }
}
