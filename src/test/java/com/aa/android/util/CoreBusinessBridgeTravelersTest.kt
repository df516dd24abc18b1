/*
 * Tests `CoreBusinessBridgeManager.parseTravelersFromReservation` on reservations with one
 * traveler each. One reservation carries full passenger documents that end up in the traveler's
 * `passportData`, one carries a passport without its expired flag and must fail with a
 * JSONException, and one has no documents and gets no passport data.
 */
package com.aa.android.util

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reservation parser's travelers and their passport documents, as a flight card reads them. */
@RunWith(RobolectricTestRunner::class)
class CoreBusinessBridgeTravelersTest {

    /**
     * A fixed traveler whose `passengerDocuments` value is spliced in as raw text, so the argument
     * must itself be JSON object text.
     */
    private fun reservation(documents: String) = JSONObject(
        """{"airTravelers":[{"firstName":"ANA","lastName":"LOPEZ","reservationTravelerID":"T1","primary":true,
           "needResidentCard":true,"verifyDocs":false,"upgradesBalance":"","passengerDocuments":$documents}]}"""
    )

    @Test
    fun passportDocumentIsReadOntoTheTraveler() {
        // The parser's result can be null, and `!!` makes the test fail if it is.
        val travelers = CoreBusinessBridgeManager().parseTravelersFromReservation(reservation(
            """{"countryOfResidency":"MX",
                "emergencyContact":{"contactDeclined":true},
                "residentCardDoc":{"firstName":"ANA","middleName":"","lastName":"LOPEZ","issuingCountry":"",
                                   "expirationDate":"","documentNumber":"R1"},
                "passportDoc":{"issuingCountry":"MX","documentNumber":"P1","dateOfBirth":"1990-01-02",
                               "expirationDate":"2020-05-06","passportExpired":true}}"""
        ))!!

        val passport = travelers.single().passportData
        assertTrue(passport.isPassportExpired)
        assertEquals("P1", passport.passportDocumentNumber)
        // An empty resident-card country is taken from the passport.
        assertEquals("MX", passport.residentIssuingCountryCode)
        // The resident card's empty expiration date is read as null.
        assertNull(passport.residentExpireDate)
        // A declined contact is not read further.
        assertTrue(passport.isSubmittingContactDeclined)
        assertNull(passport.emergencyContactName)
        // The country of residence is set on the traveler itself, not on its passport data.
        assertEquals("MX", travelers.single().countryOfResidenceCountryCode)
    }

    /**
     * The passport here has only its two empty dates and no expired flag, and the test passes only
     * if the parse throws a JSONException.
     */
    @Test(expected = org.json.JSONException::class)
    fun passportWithoutItsExpiredFlagIsRejected() {
        CoreBusinessBridgeManager().parseTravelersFromReservation(reservation(
            """{"countryOfResidency":"MX","passportDoc":{"dateOfBirth":"","expirationDate":""}}"""
        ))
    }

    @Test
    fun travelerWithoutDocumentsHasNoPassportData() {
        val traveler = CoreBusinessBridgeManager().parseTravelersFromReservation(
            JSONObject("""{"airTravelers":[{"firstName":"A","lastName":"B","reservationTravelerID":"T2","primary":false,
                "needResidentCard":false,"verifyDocs":true,"upgradesBalance":"3"}]}""")
        )!!.single()
        // With no `passengerDocuments` key at all, the traveler gets no passport data rather than
        // an empty one.
        assertNull(traveler.passportData)
        // The balance given as the string "3" is read as the number 3.
        assertEquals(3, traveler.upgradesBalance)
    }
}
