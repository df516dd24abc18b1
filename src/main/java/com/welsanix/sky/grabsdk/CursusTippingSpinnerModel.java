/*
 * Card entry shown by the tipping spinner, with every field starting as an empty string.
 */
package com.welsanix.sky.grabsdk;

public class CursusTippingSpinnerModel {
    public String CardType = "";
    public String CardName = "";
    public String CardMaskedNumber = "";
    public String CardToken = "";

    /**
     * Returns the last four characters, so a number ending in 1234 gives 1234. A null value, or
     * one shorter than four characters, gives an empty string.
     */
    public String maskedCardNumber() {
        if (StringHelpers.isNullOrEmpty(CardMaskedNumber)) {
            return "";
        }
        if (CardMaskedNumber.length() < 4) {
            return "";
        }
        return CardMaskedNumber.substring(CardMaskedNumber.length() - 4, CardMaskedNumber.length());
    }
}
