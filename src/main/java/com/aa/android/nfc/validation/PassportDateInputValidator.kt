/*
 * Validates a passport expiration or date-of-birth field. Each isValid call stores whether the
 * field was empty and whether to show a field error or popup, and the getters report that stored
 * state, so they reflect only the latest isValid call.
 */
package com.aa.android.nfc.validation

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.nfc.model.PassportInputDate
import java.util.Calendar

@StabilityInferred(parameters = 0)
class PassportDateInputValidator(
    val popupErrorTitle: String,
    val type: Type
) : NfcInputFieldValidator<String> {

    enum class Type {
        PASSPORT_EXPIRATION,
        PASSENGER_DOB
    }

    private var isFieldEmpty = true
    private var showPopup = false
    private var showFieldError = false

    companion object {
        val INVALID_DATE_INPUT = PassportInputDate(1,1,1)
        const val DATE_INVALID_ERROR_MESSAGE = "The passport provided has expired. Please provide valid passport information below."
        const val DEFAULT_ERROR_MESSAGE = "This field is required."
    }

    override fun isValid(input: String): Boolean {
        // A blank string and the string form of INVALID_DATE_INPUT both count as empty.
        isFieldEmpty = input.isEmpty() || input == INVALID_DATE_INPUT.toString()

        val isValid = if (isFieldEmpty) {
            false
        } else {
            // Non-empty date-of-birth input always passes; only expiration dates are compared with
            // today.
            if (type == Type.PASSPORT_EXPIRATION) isDateNotExpired(input) else true
        }

        // So a popup shows only for a non-empty expiration date that is not after today.
        showPopup = if (isFieldEmpty || isValid) {
            false
        } else {
            true
        }

        showFieldError = !isValid

        return isValid
    }

    override fun getErrorMessage(): String {
        // Uses isFieldEmpty from the last isValid call, so it assumes isValid has already run.
        return if (!isFieldEmpty && type == Type.PASSPORT_EXPIRATION) {
            DATE_INVALID_ERROR_MESSAGE
        } else {
            DEFAULT_ERROR_MESSAGE
        }
    }

    override fun getPopupTitle(): String {
        return popupErrorTitle
    }

    override fun isEmpty(): Boolean {
        return isFieldEmpty
    }

    override fun showFieldError(): Boolean {
        return showFieldError
    }

    override fun showPopup(): Boolean {
        return showPopup
    }

    // A date equal to today's date counts as expired
    private fun isDateNotExpired(input: String): Boolean {
        // Calendar months start at 0, hence the +1 below to match the 1-based month of the input.
        val c = Calendar.getInstance()
        val passportExpirationDate = PassportInputDate(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH) + 1,
            c.get(Calendar.DAY_OF_MONTH))

        // The input is read back as PassportInputDate.toString() writes it, month/day/year, so it
        // must use that format; only a date after today passes.
        val (month, day, year) = input.split("/").map { it.toInt() }
        // Compares year, then month, then day; for example, if today is the 10th, the 10th of the
        // same month fails and the 11th passes.
        return compareValuesBy(PassportInputDate(year, month, day), passportExpirationDate,
            { it.year }, { it.month }, { it.dayOfMonth }) > 0
    }
}
