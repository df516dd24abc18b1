/*
 * Each test builds a form through a helper that fills every required text field with "x", sets the
 * country code and attaches an observer to isFormValid. The test then sets the terms flag, and the
 * state code where needed, and reads isFormValid.value.
 */
package com.aa.android.model

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The enrollment screen's form: its submit state follows the required fields as they change. */
@RunWith(RobolectricTestRunner::class)
class EnrollmentFormDataTest {

    private fun form(country: String) = EnrollmentFormData().apply {
        listOf(firstName, lastName, birthDate, emailAddress, emailAddressVerify, phoneCountryCode, phoneNumber,
            addressLineOne, addressCity, addressZipCode, password).forEach { it.value = "x" }
        addressCountryCode.value = country
        // The tests read isFormValid.value after changing fields, which relies on this observer
        // being attached first.
        isFormValid.observeForever { }
    }

    @Test
    fun theFormTurnsValidOnceTheTermsAreAccepted() {
        val form = form("GB")
        assertEquals(false, form.isFormValid.value)

        form.hasAcceptedTerms.value = true

        assertEquals(true, form.isFormValid.value)
    }

    @Test
    fun addressesInTheUsAndCanadaNeedAStateOthersDoNot() {
        // A lowercase "us" still needs a state, since this form stays invalid with the terms
        // accepted.
        val us = form("us").apply { hasAcceptedTerms.value = true }
        val canada = form("CA").apply { hasAcceptedTerms.value = true; addressStateCode.value = "ON" }
        val mexico = form("MX").apply { hasAcceptedTerms.value = true }

        assertEquals(false, us.isFormValid.value)
        assertEquals(true, canada.isFormValid.value)
        assertEquals(true, mexico.isFormValid.value)
    }
}
