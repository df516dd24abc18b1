package com.welsanix.sky.grabsdk;

/**
 * The partner account's details, handed back by the host app after a partner login.
 */
public interface OnPartnerLoginDetailsListener {
    void onPartnerLoginDetails(String email, String firstName, String lastName, String phoneNumber,
                               String phoneCountryCode, String cartToken, String userToken);
}
