/*
 * Declares what an implementation keeps for a permanent resident card: the holder's three name
 * parts, the document number, the issuing country code and the expiry date, each with a getter and
 * setter.
 */
package com.aa.android.model.international;

import org.joda.time.DateTime;

/**
 * A traveler's permanent resident card data.
 */
public interface ResidentCard {

    String getResidentFirstName();

    void setResidentFirstName(String firstName);

    String getResidentMiddleName();

    void setResidentMiddleName(String middleName);

    String getResidentLastName();

    void setResidentLastName(String lastName);

    String getResidentDocumentNumber();

    void setResidentDocumentNumber(String documentNumber);

    String getResidentIssuingCountryCode();

    void setResidentIssuingCountryCode(String issuingCountryCode);

    DateTime getResidentExpireDate();

    /**
     * A text form of the same expiry; it has no setter of its own, and its format is left to the
     * implementation.
     */
    String getResidentExpireDateFormatted();

    void setResidentExpireDate(DateTime expireDate);
}
