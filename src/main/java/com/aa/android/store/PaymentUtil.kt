/*
 * Converts the payment chosen in PaymentInfo into one of three fulfillment Payment types, or null.
 * Checks run in order: no paymentUse gives null; GooglePay gives a wallet payment built from the
 * token, or null without Google payment data; a card already in the profile gives a stored-card
 * payment by id and last four digits. Anything else becomes a new credit card built from the
 * entered details.
 */
package com.aa.android.store

import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.PaymentType
import com.aa.data2.entity.address.Address
import com.aa.data2.fulfillment.CreditCardPayment
import com.aa.data2.fulfillment.GoogleWalletPayment
import com.aa.data2.fulfillment.Payment
import com.aa.data2.fulfillment.StoredCardPayment

object PaymentUtil {
    fun createPayment(paymentInfo: PaymentInfo): Payment? {

        val paymentUse = paymentInfo.paymentUse ?: return null
        if (paymentUse.paymentInfoType == PaymentType.GooglePay) {
            val googlePayment = paymentUse.googlePayment ?: return null
            return GoogleWalletPayment(
                googlePayment.token,
                googlePayment.description,
                googlePayment.network
            )
        } else if (paymentUse.isInProfile) {
            return StoredCardPayment(
                paymentUse.paymentId,
                paymentUse.paymentLastFour
            )
        } else {
            // A card entered without its own billing address uses the profile address.
            val pdAddress = paymentUse.paymentAddress ?: paymentInfo.profileAddress
            val address = Address(
                pdAddress.line1,
                pdAddress.line2,
                pdAddress.city,
                pdAddress.state,
                pdAddress.zipCode
            )
            // The entered expiry is normalized to a four-digit year before being sent.
            val expiry = com.aa.android.store.ui.model.Payment.toFourDigitYear(paymentUse.paymentAccountExpiry)
            // The cardholder name falls back to the profile's full name, and the addToProfile
            // choice is passed through unchanged.
            return CreditCardPayment(
                expiry,
                paymentUse.paymentAccountNumber,
                paymentUse.paymentNickname,
                paymentUse.paymentFullName
                    ?: paymentInfo.profileFullName,
                paymentUse.paymentType,
                paymentUse.addToProfile, address
            )
        }

    }
}
