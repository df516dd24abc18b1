package com.aa.android.imagetextparser.processor.mrz

import org.junit.Assert.assertEquals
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
}
