/*
 * Checks ServerActionRequestUtil's priority-boarding lookups against eligibility entries keyed by
 * flight number, where the entry holds the number as a string and the query passes it as an int.
 * It also checks the date format of the passport expiry in a request built for the
 * view-reservation path.
 */
package com.aa.android.serveraction

import com.aa.android.model.international.PassportData
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.serveraction.model.PpbEligibilitySegment
import com.aa.data2.serveraction.repository.ServerActionRepository
import java.util.Locale
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Priority boarding in the check-in server actions: a slice's flight is eligible (or already
 * purchased) only through the eligibility entry of that same flight.
 */
class PpbEligibilityTest {

    private val util = ServerActionRequestUtil()
    /**
     * Flight 100 is eligible but not bought, and flight 200 is bought but not eligible, so the two
     * lookups must read separate fields of the matching entry.
     */
    private val infos = listOf(
        PpbEligibilitySegment("100", isEligible = true, hasPurchased = false),
        PpbEligibilitySegment("200", isEligible = false, hasPurchased = true)
    )

    @Test
    fun eachFlightIsJudgedByItsOwnEntry() {
        assertTrue(util.isSliceEligibleForPpb(infos, 100))
        assertFalse(util.isPpbPurchasedOnSlice(infos, 100))
        assertFalse(util.isSliceEligibleForPpb(infos, 200))
        assertTrue(util.isPpbPurchasedOnSlice(infos, 200))
    }

    @Test
    fun unknownFlightOrNoEntriesIsNeitherEligibleNorPurchased() {
        // Flight 300 matches no entry and an empty list has none; both cases must answer false.
        assertFalse(util.isSliceEligibleForPpb(infos, 300))
        assertFalse(util.isPpbPurchasedOnSlice(emptyList(), 100))
    }

    @Test
    fun passportDatesAreSentAsGregorianMonthDayYearWhateverTheDeviceLocale() {
        val saved = Locale.getDefault()
        // A Thai locale can bring a Buddhist-era calendar into locale-dependent formatting. The
        // expected 05/17/2030 proves the Gregorian month/day/year form is used regardless.
        Locale.setDefault(Locale("th", "TH"))
        try {
            val traveler = TravelerData("T1").apply {
                passportData = PassportData().apply { passportExpirationDate = DateTime(2030, 5, 17, 12, 0) }
            }
            val flight = FlightData().apply {
                setPnr("ABC123")
                setTravelers(listOf(traveler))
                setRequesterId("T1")
            }
            val request = util.buildServerActionRequestForPathV2(emptyList(), flight,
                path = ServerActionRepository.Path.VIEWRES)
            assertEquals("05/17/2030", request.travelers[0].secureFlightData?.passport?.expirationDate)
        } finally {
            // Restores the default locale even when the assertion fails, so later tests run in the
            // locale they started with.
            Locale.setDefault(saved)
        }
    }
}
