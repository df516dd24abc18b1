/*
 * Holds passport machine-readable-zone fields as a parcelable value, with a check that recomputes
 * the four check digits and a placeholder for failed parses. The isValid flag is stored as given
 * and is not derived from that check.
 */
package com.aa.android.imagetextparser.model.mrz

import android.os.Parcelable
import com.aa.android.imagetextparser.processor.mrz.MrzChecksumValidator
import kotlinx.parcelize.Parcelize
import java.util.Arrays

@Parcelize data class MrzData(
    val firstSegment: String,
    val country: String,
    val lastName: String,
    val firstName: String,
    val middleName: String?,
    val passportNumber: String,
    val nationality: String,
    val dateOfBirth: String,
    val gender: String,
    val expiration: String,
    val personalNumber: String,
    val checkDigits: List<Int>,
    val isValid: Boolean = true
) : Parcelable {

    fun checkSumsAreValid(): Boolean {
        // Exactly four digits are expected, in this order: passport number, date of birth,
        // expiration, personal number.
        if (checkDigits.size != 4) {
            return false
        }
        val calc =
            MrzChecksumValidator()
        val expectedValues = intArrayOf(
            calc.computeChecksum(passportNumber),
            calc.computeChecksum(dateOfBirth),
            calc.computeChecksum(expiration),
            calc.computeChecksum(personalNumber)
        )
        val actualValues = checkDigits.toIntArray()
        // Arrays.equals compares element by element, so digits in a different order fail.
        return (actualValues.size == 4 && Arrays.equals(
            actualValues,
            expectedValues
        ))
    }

    companion object {

        const val BUNDLE_KEY = "MrzData_key"

        /**
         * Every text field and the check digits are empty and isValid is false, so
         * checkSumsAreValid returns false.
         */
        fun createError(): MrzData = MrzData(
            firstSegment = "",
            country = "",
            lastName = "",
            firstName = "",
            middleName = "",
            passportNumber = "",
            nationality = "",
            dateOfBirth = "",
            gender = "",
            expiration = "",
            personalNumber = "",
            checkDigits = emptyList(),
            isValid = false
        )
    }
}
