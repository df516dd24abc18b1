/*
 * Maps server enrollment error text onto form views. Field names resolve case-insensitively to
 * layout or spinner ids, with 0 for unknown names. parseFieldErrors builds a map from view id to
 * message and drops unknown fields. parsePresentationError turns the first title and message pair
 * into an AAErrorException.
 */
package com.aa.android.util

import androidx.annotation.IdRes
import com.aa.android.enrollment.R
import com.aa.android.model.AAError
import com.aa.android.network.exceptions.AAErrorException

object EnrollmentUtils {
    /**
     * The delimiters include their surrounding spaces, so input must use exactly " ; " and " , "
     * to split.
     */
    const val FIELD_DELIMITER = " ; "
    const val TITLE_MESSAGE_DELIMITER = " , "

    @JvmStatic
    @IdRes
    fun getViewIdForFieldName(fieldName: String): Int {
        // Several names (global, street, addressLine1) share one view; 0 is returned for anything
        // else and is not a valid id.
        return when {
            fieldName.equals("firstName", true) -> R.id.firstNameTextInputLayout
            fieldName.equals("middleName", true) -> R.id.middleNameTextInputLayout
            fieldName.equals("lastName", true) -> R.id.lastNameTextInputLayout
            fieldName.equals("dateOfBirth", true) -> R.id.birthDateTextInputLayout
            fieldName.equals("email", true) -> R.id.emailTextInputLayout
            fieldName.equals("emailVerify", true) -> R.id.emailVerifyTextInputLayout
            fieldName.equals("global", true) -> R.id.addressLineOneTextInputLayout
            fieldName.equals("street", true) -> R.id.addressLineOneTextInputLayout
            fieldName.equals("addressLine1", true) -> R.id.addressLineOneTextInputLayout
            fieldName.equals("addressLine2", true) -> R.id.addressLineTwoTextInputLayout
            fieldName.equals("city", true) -> R.id.cityTextInputLayout
            fieldName.equals("state", true) -> R.id.stateCodeSpinner
            fieldName.equals("postalCode", true) -> R.id.zipCodeTextInputLayout
            fieldName.equals("countryCode", true) -> R.id.countryCodeSpinner
            fieldName.equals("countryPhoneCode", true) -> R.id.phoneCountryCodeSpinner
            fieldName.equals("phoneNumber", true) -> R.id.phoneNumberTextInputLayout
            fieldName.equals("password", true) -> R.id.passwordTextInputLayout
            else -> 0
        }
    }

    /**
     * parses the fields on which errors have occurred, the format in which they are delivered
     * Field 1 name , Field 1 message ; Field 2 name , Field 2 message ; ...
     */
    @JvmStatic
    fun parseFieldErrors(fieldErrors: String?): HashMap<Int, String> {
        return if (fieldErrors.isNullOrBlank())
            // Null or blank input gives an empty map rather than null.
            HashMap()
        else
            fieldErrors.split(FIELD_DELIMITER)
                .associateTo(LinkedHashMap()) {
                    // "email , Bad ; city , Missing" gives emailTextInputLayout to "Bad" and
                    // cityTextInputLayout to "Missing", in input order. A segment without " , "
                    // uses the whole text as both name and message, so it usually maps to 0 and is
                    // removed. Names sharing a view keep the later message.
                    getViewIdForFieldName(it.substringBefore(TITLE_MESSAGE_DELIMITER).trim()) to it.substringAfter(TITLE_MESSAGE_DELIMITER).trim()
                }.apply { remove(0) }
    }

    @JvmStatic
    fun parsePresentationError(presentationError: String?): AAErrorException? {
        if (presentationError.isNullOrBlank()) {
            return null
        }

        val errors = presentationError.split(FIELD_DELIMITER)

        // Only the first non-blank segment counts, and it must contain " , ". "Title , Body ; x ,
        // y" gives title "Title" and message "Body", while "Oops" gives null.
        return errors.firstOrNull { !it.isBlank() }?.takeIf { it.contains(TITLE_MESSAGE_DELIMITER) }?.let {
            AAErrorException(AAError(AAError.ErrorMessage(it.substringBefore(TITLE_MESSAGE_DELIMITER).trim(), it.substringAfter(TITLE_MESSAGE_DELIMITER).trim())))
        }
    }
}
