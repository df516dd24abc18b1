/*
 * Holds the fields of a partner login request, filled one by one through setters. It has no
 * getters, so the values are read only when the object is serialized.
 */
package com.welsanix.sky.grabsdk.models;

import com.welsanix.sky.grabsdk.WebserviceHandler;

/**
 * JSON body of Cursus_PartnerLogin_POST (sent with Gson, so unset fields are left out).
 */
public class CursusPartnerLoginRequest {
    /**
     * Set from WebserviceHandler.getKOBP() when the object is built, so every request carries it
     * even though no setter changes it.
     */
    private String kobp = WebserviceHandler.getKOBP();
    private String firstName;
    private String lastName;
    private String email;
    private String mobilePhone;
    private String mobilePhoneCountry;
    private String cartToken;
    private String userToken;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobilePhoneCountry(String mobilePhoneCountry) {
        this.mobilePhoneCountry = mobilePhoneCountry;
    }

    public void setCartToken(String cartToken) {
        this.cartToken = cartToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
