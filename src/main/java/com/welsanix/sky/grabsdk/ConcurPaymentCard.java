/*
 * Card details for a payment: authorization code, masked number and card type, each a public
 * string with a matching getter and setter.
 */
package com.welsanix.sky.grabsdk;

public class ConcurPaymentCard {

    public String AuthorizationCode;
    /**
     * No formatting or validation is applied; values are stored exactly as set.
     */
    public String MaskedNumber;
    public String Type;

    public String getAuthorizationCode() {
        return AuthorizationCode;
    }

    public String getMaskedNumber() {
        return MaskedNumber;
    }

    public String getType() {
        return Type;
    }

    public void setAuthorizationCode(String authorizationCode) {
        AuthorizationCode = authorizationCode;
    }

    public void setMaskedNumber(String maskedNumber) {
        MaskedNumber = maskedNumber;
    }

    public void setType(String type) {
        Type = type;
    }
}
