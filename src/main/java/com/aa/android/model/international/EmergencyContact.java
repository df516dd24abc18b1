/*
 * Get/set contract for one emergency contact. The name and the phone number each have a Masked
 * getter beside the plain one, while the country code has only the plain getter.
 */
package com.aa.android.model.international;

/**
 * A traveler's emergency contact, or the traveler's choice not to give one.
 */
public interface EmergencyContact {

    String getEmergencyContactName();

    String getEmergencyContactNameMasked();

    void setEmergencyContactName(String name);

    String getEmergencyContactCountryCode();

    void setEmergencyContactCountryCode(String countryCode);

    String getEmergencyContactPhoneNumber();

    String getEmergencyContactPhoneNumberMasked();

    void setEmergencyContactPhoneNumber(String phoneNumber);

    /**
     * A flag separate from the contact fields.
     */
    boolean isSubmittingContactDeclined();

    void setSubmittingContactDeclined(boolean declined);
}
