/*
 * Validates a passport number against a general pattern, plus a starts-with-C pattern that applies
 * only to US-issued passports; both patterns come from the supplied map or library defaults.
 * isValid records the error reason and whether to show a popup or field error, and the getters and
 * getErrorMessage then report that state from the latest call.
 */
package com.aa.android.nfc.validation

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.aabase.AALibUtils
import com.aa.android.international.R
import com.aa.android.international.model.TravelerModel
import com.aa.util2.data.RegexDefault
import com.aa.util2.data.RegexUtil

@StabilityInferred(parameters = 0)
class PassportNumberInputValidator(
    val travelerModel: TravelerModel,
    val strings: Map<String, String>,
    regularExpressions: Map<String, String>,
) : NfcInputFieldValidator<String> {

    enum class Reason {
        STARTS_WITH_C_USA,
        INVALID_CHARACTERS,
        NONE,
    }

    companion object {
        const val TITLE = "Invalid Passport"
        const val DEFAULT_ERROR_MESSAGE = "Invalid Passport Number"
    }

    private val title: String = TITLE

    private var errorReason: Reason = Reason.NONE
    private var showPopup = false
    private var showFieldError = false
    private var isFieldEmpty = true
    private val startsWithCRegex: String =
        RegexUtil.regexOrDefault(regularExpressions, RegexDefault.PASSPORT_NUMBER_STARTS_W_C)
    private val validPassportNumberRegex: String =
        RegexUtil.regexOrDefault(regularExpressions, RegexDefault.PASSPORT_NUMBER)
    /**
     * Messages come from the supplied strings map first, then from app string resources.
     */
    private val startsWithCErrorMessage: String = strings["PassportNumberFieldStartsWithLetterC"]
        ?: AALibUtils.get().getString(R.string.passport_number_field_starts_with_c)
        ?: DEFAULT_ERROR_MESSAGE
    private val defaultInvalidNumberErrorMessage: String = strings["PassportNumberFieldLeftBlankOrWithSpecialCharactersEM"]
        ?: AALibUtils.get().getString(R.string.passport_number_field_invalid)
        ?: DEFAULT_ERROR_MESSAGE

    override fun getErrorMessage(): String {
        return when (errorReason) {
            Reason.STARTS_WITH_C_USA -> startsWithCErrorMessage
            Reason.INVALID_CHARACTERS -> defaultInvalidNumberErrorMessage
            else -> DEFAULT_ERROR_MESSAGE
        }
    }

    override fun isValid(input: String): Boolean {

        // Elvis binds tighter than ==, so a missing passport or country code compares "" with "US"
        // and counts as non-US.
        val isUSPassport = travelerModel.passport?.passportIssuingCountryCode ?: "" == "US"
        val startsWithCLetterInvalid = isUSPassport && Regex(startsWithCRegex).matches(input)

        // matches requires the whole input to fit the pattern, not just part of it.
        val validPassportNumber = Regex(validPassportNumberRegex).matches(input)
        isFieldEmpty = input.isEmpty()

        val isValid = when {
            validPassportNumber -> !startsWithCLetterInvalid
            else -> validPassportNumber
        }

        // The starts-with-C reason wins over invalid characters; for example, a US number matching
        // both patterns is invalid with reason STARTS_WITH_C_USA, while the same number on a
        // non-US passport is valid with reason NONE.
        errorReason = when {
            startsWithCLetterInvalid -> Reason.STARTS_WITH_C_USA
            !validPassportNumber -> Reason.INVALID_CHARACTERS
            else -> Reason.NONE
        }

        // Only the starts-with-C error on non-empty input raises a popup; other failures show just
        // the field error.
        showPopup = if (isFieldEmpty || isValid) {
            false
        } else {
            errorReason == Reason.STARTS_WITH_C_USA
        }
        showFieldError = !isValid

        return isValid
    }

    override fun getPopupTitle(): String {
        return title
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
}
