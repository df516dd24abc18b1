package com.aa.android.imagetextparser.processor.mrz

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MrzChecksumValidatorTest {

    private val validator = MrzChecksumValidator()

    @Test
    fun checkDigitsOfTheSpecimenPassportZone() {
        // Document number, birth date and expiry date of the ICAO 9303 specimen passport.
        assertEquals(6, validator.computeChecksum("L898902C3"))
        assertEquals(2, validator.computeChecksum("740812"))
        assertEquals(9, validator.computeChecksum("120415"))
    }

    @Test
    fun fillersCountAsZeroAndLowerCaseAsUpperCase() {
        assertEquals(validator.computeChecksum("AB12"), validator.computeChecksum("ab12"))
        assertEquals(validator.computeChecksum("AB12"), validator.computeChecksum("AB12<<<"))
    }

    @Test
    fun aPassportWithNoPersonalNumberIsReadWithAFillerAsItsCheckDigit() {
        // ICAO 9303 lets an empty personal number's check digit be a filler.
        val mrz = MrzProcessProvider().parseMrzLines(
            "P<USAPATEL<<RAJ<<<<<<<<<<<<<<<<<<<<<<<<<<<<<",
            "X5829163<7USA8005023M3108158<<<<<<<<<<<<<<<6")
        assertTrue(mrz?.checkSumsAreValid() == true)
    }
}
