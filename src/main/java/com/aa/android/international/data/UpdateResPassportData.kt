/*
 * Collects one traveler's identity, passport, resident-card, residence and temporary-address
 * details for a reservation update, and flattens them into a string-to-string map. The companion
 * constants are the keys of that map. Calling toMap can write to the object itself, so the map is
 * built from the state left after that write. Boolean flags are sent as the text "true" or
 * "false".
 */
package com.aa.android.international.data

/**
 * Every property has a default, so callers fill in only what they have. Empty strings count as
 * absent because toMap drops them.
 */
class UpdateResPassportData(
    var recordLocator: String = "",
    var travelerId: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var travelingWithInfant: Boolean = false,
    var validHardScan: Boolean = false,
    val countryOfResidenceUpdated: Boolean = true,
    var countryOfResidence: String = "",
    var passportUpdate: Boolean = true,
    var passportFirstName: String = "",
    var passportLastName: String = "",
    var passportMiddleName: String = "",
    var passportNumber: String = "",
    var passportCountryOfIssue: String = "",
    var passportDateOfBirth: String = "",
    var passportExpDate: String = "",
    var rcUpdate: Boolean = true,
    var rcFirstName: String = "",
    var rcMiddleName: String = "",
    var rcLastName: String = "",
    var rcExpDate: String = "",
    var rcDocumentNumber: String = "",
    var rcCountryOfIssue: String = "",
    var tempAdrsStreet: String = "",
    var tempAdrsCity: String = "",
    var tempAdrsState: String = "",
    var tempAdrsZip: String = "",
    var passportMismatchFailures: String = ""
) {

    /**
     * Most keys match their property names, but a few do not: travelingWithInfant goes out as
     * "infantCheck", and countryOfResidenceUpdated goes out as "corUpdate".
     */
    companion object {
        const val MAP_KEY_PNR = "recordLocator"
        const val MAP_KEY_TRAVELER_ID = "travelerId"
        const val MAP_KEY_FIRST_NAME = "firstName"
        const val MAP_KEY_LAST_NAME = "lastName"
        const val MAP_KEY_INFANT_CHECK = "infantCheck"
        const val MAP_KEY_S1_SCAN = "validHardScan"
        const val MAP_KEY_COR_UPDATE = "corUpdate"
        const val MAP_KEY_COR = "countryOfResidence"
        const val MAP_KEY_PASSPORT_UPDATE = "passportUpdate"
        const val MAP_KEY_PASSPORT_FIRST_NAME = "passportFirstName"
        const val MAP_KEY_PASSPORT_LAST_NAME = "passportLastName"
        const val MAP_KEY_PASSPORT_MIDDLE_NAME = "passportMiddleName"
        const val MAP_KEY_PASSPORT_NUMBER = "passportNumber"
        const val MAP_KEY_PASSPORT_COUNTRY = "passportCountryOfIssue"
        const val MAP_KEY_PASSPORT_DOB = "passportDateOfBirth"
        const val MAP_KEY_PASSPORT_EXPIRE = "passportExpDate"
        const val MAP_KEY_RC_UPDATE = "rcUpdate"
        const val MAP_KEY_RC_FIRST_NAME = "rcFirstName"
        const val MAP_KEY_RC_MIDDLE_NAME = "rcMiddleName"
        const val MAP_KEY_RC_LAST_NAME = "rcLastName"
        const val MAP_KEY_RC_EXP_DATE = "rcExpDate"
        const val MAP_KEY_RC_NUMBER = "rcDocumentNumber"
        const val MAP_KEY_RC_COUNTRY = "rcCountryOfIssue"
        const val MAP_KEY_TEMP_STREET = "tempAdrsStreet"
        const val MAP_KEY_TEMP_CITY = "tempAdrsCity"
        const val MAP_KEY_TEMP_STATE = "tempAdrsState"
        const val MAP_KEY_TEMP_ZIP = "tempAdrsZip"
        const val MAP_KEY_PASSPORT_MISMATCH_FAILURES = "passportMismatchFailures"
    }

    /**
     * Builds the map in three steps. It may first fill in the resident-card country, then it maps
     * every field, and finally it removes the card-update flag and any empty values.
     */
    fun toMap(): Map<String, String> {
        // This writes to the object itself, so the change stays after the call, and a later toMap
        // sees the filled-in country. If countryOfResidence is also empty, the country stays empty
        // and is later filtered out.
        if (tempAdrsStreet.isNotEmpty() && rcCountryOfIssue.isEmpty()) {
            // With an address but no RC country, fall back to the country of residence.
            rcCountryOfIssue = countryOfResidence
        }
        // A HashMap keeps no key order, and callers should not rely on one. filterValues then
        // returns a separate map.
        return hashMapOf(
            MAP_KEY_PNR to recordLocator,
            MAP_KEY_TRAVELER_ID to travelerId,
            MAP_KEY_FIRST_NAME to firstName,
            MAP_KEY_LAST_NAME to lastName,
            MAP_KEY_INFANT_CHECK to travelingWithInfant.toString(),
            MAP_KEY_S1_SCAN to validHardScan.toString(),
            MAP_KEY_COR_UPDATE to countryOfResidenceUpdated.toString(),
            MAP_KEY_COR to countryOfResidence,
            MAP_KEY_PASSPORT_UPDATE to passportUpdate.toString(),
            MAP_KEY_PASSPORT_FIRST_NAME to passportFirstName,
            MAP_KEY_PASSPORT_LAST_NAME to passportLastName,
            MAP_KEY_PASSPORT_MIDDLE_NAME to passportMiddleName,
            MAP_KEY_PASSPORT_NUMBER to passportNumber,
            MAP_KEY_PASSPORT_COUNTRY to passportCountryOfIssue,
            MAP_KEY_PASSPORT_DOB to passportDateOfBirth,
            MAP_KEY_PASSPORT_EXPIRE to passportExpDate,
            MAP_KEY_RC_UPDATE to rcUpdate.toString(),
            MAP_KEY_RC_FIRST_NAME to rcFirstName,
            MAP_KEY_RC_MIDDLE_NAME to rcMiddleName,
            MAP_KEY_RC_LAST_NAME to rcLastName,
            MAP_KEY_RC_EXP_DATE to rcExpDate,
            MAP_KEY_RC_NUMBER to rcDocumentNumber,
            MAP_KEY_RC_COUNTRY to rcCountryOfIssue,
            MAP_KEY_TEMP_STREET to tempAdrsStreet,
            MAP_KEY_TEMP_CITY to tempAdrsCity,
            MAP_KEY_TEMP_STATE to tempAdrsState,
            MAP_KEY_TEMP_ZIP to tempAdrsZip,
            MAP_KEY_PASSPORT_MISMATCH_FAILURES to passportMismatchFailures
        ).apply {
            // This explicit removal is needed because the filter below cannot catch rcUpdate: its
            // value is always "true" or "false", never empty. For example, with rcDocumentNumber
            // "" and rcUpdate true, rcUpdate is removed here, and the empty rcDocumentNumber is
            // dropped by the filter.
            if (rcDocumentNumber.isEmpty()) {
                remove(MAP_KEY_RC_UPDATE)
            }
        }.filterValues { it.isNotEmpty() }
    }
}
