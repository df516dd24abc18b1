package com.aa.android.store.ui.model

import androidx.annotation.DrawableRes
import com.aa.android.R

/**
 * The image shown for a payment method, looked up by the type name the server or the card-number
 * rules give it (see [valueOfKnownAs]).
 */
enum class PaymentMethodImageResource(@DrawableRes val resourceID: Int, private vararg val knownAs: String) {
    Visa(R.drawable.credit_card_visa, "VISA"),
    Mastercard(R.drawable.credit_card_mc, "MASTER CARD", "MASTERCARD"),
    Amex(R.drawable.credit_card_amex, "AMERICAN EXPRESS", "AMEX"),
    Discover(R.drawable.credit_card_discover, "DISCOVER", "DISCOVER/NOVUS"),
    Jcb(R.drawable.credit_card_jcb, "JCB"),
    DinersClub(R.drawable.credit_card_diners_club, "DINERS CLUB", "DINERSCLUB"),
    GooglePay(R.drawable.credit_card_google_pay, "GOOGLEPAY", "GOOGLE PAY"),
    Unknown(R.drawable.credit_card_default);

    companion object {
        /**
         * Matches a type name ignoring case; null or an unknown name gives [Unknown].
         */
        fun valueOfKnownAs(type: String?): PaymentMethodImageResource =
            entries.firstOrNull { entry -> entry.knownAs.any { it.equals(type, ignoreCase = true) } }
                ?: Unknown
    }
}
