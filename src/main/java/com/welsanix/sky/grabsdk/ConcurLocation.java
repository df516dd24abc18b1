/*
 * Holds a single country code, exposed through a public field and accessors.
 */
package com.welsanix.sky.grabsdk;

public class ConcurLocation {

    public String CountryCode;

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }
}
