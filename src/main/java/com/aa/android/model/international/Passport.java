/*
 * Get/set contract for one passport. The two dates are Joda-Time DateTime values, each paired with
 * a Formatted getter that returns text. Expiry has both a date and its own expired flag, set
 * separately through setIsPassportExpired.
 */
package com.aa.android.model.international;

import org.joda.time.DateTime;

/**
 * A traveler's passport data.
 */
public interface Passport {

    String getPassportFirstName();

    void setPassportFirstName(String firstName);

    String getPassportMiddleName();

    void setPassportMiddleName(String middleName);

    String getPassportLastName();

    void setPassportLastName(String lastName);

    String getPassportGender();

    void setPassportGender(String gender);

    String getPassportDocumentNumber();

    void setPassportDocumentNumber(String documentNumber);

    String getPassportIssuingCountryCode();

    void setPassportIssuingCountryCode(String issuingCountryCode);

    DateTime getPassportDateOfBirth();

    String getPassportDateOfBirthFormatted();

    void setPassportDateOfBirth(DateTime dateOfBirth);

    DateTime getPassportExpirationDate();

    String getPassportExpirationDateFormatted();

    void setPassportExpirationDate(DateTime expirationDate);

    boolean isPassportExpired();

    void setIsPassportExpired(boolean isPassportExpired);

    /** True when the passport was read by a scan rather than typed. */
    boolean passportSwiped();

    /**
     * Pairs with passportSwiped(), which has no is or get prefix.
     */
    void setPassportSwiped(boolean passportSwiped);
}
