/*
 * Writes each payment holder as named JSON members into a Moshi JsonWriter the caller already has
 * open. Every function starts with a name call, so the caller must have begun an enclosing object
 * first and must close it afterwards. Credit card and wallet payments each add one nested object,
 * while a stored card adds flat members.
 */
package com.aa.data2.fulfillment

import com.squareup.moshi.JsonWriter

/**
 * Responsible for serializing the various payment method value holders into their respective serialized format.
 */
object PaymentJsonSerializer {

    fun creditCardToJson(writer: JsonWriter, creditCardPayment: CreditCardPayment) {
        with(writer) {
            name("payment")
            beginObject()
            name("expiryDate").value(creditCardPayment.exirationDate)
            name("number").value(creditCardPayment.creditCardNumber)
            name("cardNickName").value(creditCardPayment.cardNickname)
            name("nameOnCard").value(creditCardPayment.nameOnCard)
            // Card type is upper-cased, so "visa" is written as "VISA".
            name("type").value(creditCardPayment.cardType.toUpperCase())
            // The flag is written as the string "true" or "false", not as a JSON boolean.
            name("addToProfile").value(creditCardPayment.addToProfile.toString())

            // Address
            name("address")
            // The address is nested inside the payment object, so the two endObject calls below
            // close the address first and then the payment.
            beginObject()
            name("line1").value(creditCardPayment.address.line1)
            name("line2").value(creditCardPayment.address.line2)
            name("city").value(creditCardPayment.address.city)
            name("state").value(creditCardPayment.address.state)
            name("zipCode").value(creditCardPayment.address.zipCode)
            endObject() //Address
            endObject() //Payment
        }
    }

    fun googlePayToJson(writer: JsonWriter, googleWalletPayment: GoogleWalletPayment) {
        with(writer) {
            name("wallet")
            beginObject()
            name("token").value(googleWalletPayment.token)
            name("cardDescription").value(googleWalletPayment.cardDescription)
            name("cardNetwork").value(googleWalletPayment.cardNetwork)
            // Wallet type is a fixed value; nothing in the payment holder sets it.
            name("walletType").value("paywithgoogle")
            endObject() //Wallet
        }
    }

    /**
     * Unlike the other two, this opens no wrapping object: both members go straight into whatever
     * object the caller has open.
     */
    fun storedCardToJson(writer: JsonWriter, storedCardPayment: StoredCardPayment) {
        with(writer) {
            name("storedCardId").value(storedCardPayment.storedCardId)
            name("last4").value(storedCardPayment.last4)
        }
    }
}
