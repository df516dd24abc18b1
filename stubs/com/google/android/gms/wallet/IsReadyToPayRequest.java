package com.google.android.gms.wallet;

/**
 * Stand-in for the Google Pay (play-services-wallet) readiness request, which no served package
 * provides: it keeps the request JSON.
 */
public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
