package com.aa.android.model.international;

/**
 * The address a traveler stays at in the destination country.
 */
public interface TemporaryAddress {

    String getAddressLine1();

    void setAddressLine1(String addressLine1);

    String getCity();

    void setCity(String city);

    String getProvince();

    void setProvince(String province);

    String getZipCode();

    void setZipCode(String zipCode);

    String getCountryCode();

    void setCountryCode(String countryCode);
}
