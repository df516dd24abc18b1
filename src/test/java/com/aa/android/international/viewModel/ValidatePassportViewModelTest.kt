/*
 * Robolectric tests of ValidatePassportViewModel that cover per-field results of manual entry and
 * the green card section's visibility. The visibility follows the residence and nationality
 * updates. setUp keeps a fixed order: it gives AALibUtils the application, then builds the view
 * model, then calls setupValidators before any test validates.
 */
package com.aa.android.international.viewModel

import android.os.Looper
import com.aa.android.aabase.AALibUtils
import com.aa.android.international.R
import com.aa.android.international.model.PassportInfo
import com.aa.android.international.model.PassportRequiredField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ValidatePassportViewModelTest {

    private lateinit var viewModel: ValidatePassportViewModel

    @Before
    fun setUp() {
        // The expected messages are read from this same application's strings, so both sides
        // resolve the same resources.
        AALibUtils.get().setApplication(RuntimeEnvironment.getApplication())
        viewModel = ValidatePassportViewModel()
        viewModel.setupValidators()
    }

    /**
     * Only the first name and document number vary, and the last name stays fixed. The result maps
     * each required field to its outcome. The tests index it with !!, so a missing field fails
     * with a NullPointerException.
     */
    private fun check(first: String, number: String) =
        viewModel.validateAllFields(PassportInfo(firstName = first, lastName = "Lee", documentNumber = number), null, null)

    @Test
    fun manualEntryChecksNameAndPassportNumberRules() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(check("Ann", "A8765432")[PassportRequiredField.PASSPORT_NUMBER]!!.isValid)
        // A digit in the first name fails that field.
        assertFalse(check("Ann2", "A8765432")[PassportRequiredField.PASSPORT_FIRST_NAME]!!.isValid)

        // A number beginning with C gets its own message, not the generic one.
        val passportCard = check("Ann", "C03005988")[PassportRequiredField.PASSPORT_NUMBER]!!
        assertFalse(passportCard.isValid)
        assertEquals(app.getString(R.string.passport_number_field_starts_with_c), passportCard.message)

        // This number fails with the generic invalid message rather than the C-specific one.
        val sequence = check("Ann", "A12345B")[PassportRequiredField.PASSPORT_NUMBER]!!
        assertFalse(sequence.isValid)
        assertEquals(app.getString(R.string.invalid_passport), sequence.message)

        // An empty number is invalid too.
        assertFalse(check("Ann", "")[PassportRequiredField.PASSPORT_NUMBER]!!.isValid)
    }

    @Test
    fun greenCardSectionOnlyForNonUsPassportWithUsResidence() {
        // Both updates return true when accepted. The looper is idled so that queued main-thread
        // work runs before the LiveData value is read.
        assertTrue(viewModel.onCountryOfResidenceUpdated("US"))
        assertTrue(viewModel.onPassportNationalityUpdated("MX"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.showGreenCardFieldGroup.value)

        // The placeholder entry is refused with false, and the issuing country keeps its earlier
        // value, MX.
        assertFalse(viewModel.onPassportNationalityUpdated("Select country / region"))
        assertEquals("MX", viewModel.editedTravelDocs.passportCountryOfIssue)

        // A US nationality hides the group again, even though residence is still US.
        viewModel.onPassportNationalityUpdated("US")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.showGreenCardFieldGroup.value)
    }
}
