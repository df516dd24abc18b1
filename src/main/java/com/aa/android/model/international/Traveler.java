package com.aa.android.model.international;

/**
 * A traveler as the international (travel document) screens see it: name, residence and the
 * documents the traveler has given.
 */
public interface Traveler {

    String getID();

    String getFirstName();

    String getLastName();

    String getFullName();

    String getCountryOfResidenceCountryCode();

    void setCountryOfResidenceCountryCode(String countryOfResidenceCountryCode);

    /** True while the traveler's documents still have to be verified. */
    boolean needToVerifyDocs();

    void setNeedToVerifyDocs(boolean needToVerifyDocs);

    boolean needResidentCard();

    Passport getPassport();

    ResidentCard getResidentCard();

    TemporaryAddress getTemporaryAddress();

    /** The emergency contact; null for a traveler that keeps none. */
    default EmergencyContact getEmergencyContact() {
        return null;
    }
}
