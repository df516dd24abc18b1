package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * Stand-in for the Google Pay (play-services-wallet) payment result, which no served package
 * provides. The stand-in wallet never pays, so no result intent carries payment data.
 */
public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /**
     * Always null: no payment data is ever returned by the stand-in wallet.
     */
    public static PaymentData getFromIntent(Intent data) {
        return null;
    }

    public String toJson() {
        return json;
    }
}
