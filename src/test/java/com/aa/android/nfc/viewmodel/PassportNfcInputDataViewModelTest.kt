/*
 * Drives PassportNfcInputDataViewModel through the same steps the screen takes: parse the traveler
 * extras, load strings, set the inputs, then validate every field. The screen helper stands up a
 * view model whose string and regex lookups both fail. It prefills the passport from a
 * TravelerModel and sets a fixed date of birth. The tests then change the number and expiry inputs
 * and read back three things: allFieldsValid, the per-field error LiveData, and the validator for
 * the passport number.
 */
package com.aa.android.nfc.viewmodel

import android.os.Bundle
import android.os.Looper
import com.aa.android.aabase.AALibUtils
import com.aa.android.international.R
import com.aa.android.international.model.PassportModel
import com.aa.android.international.model.TravelerModel
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nfc.manager.PassportStateManager
import com.aa.android.nfc.model.PassportInputDate
import com.aa.android.nfc.model.PassportNfcKey
import com.aa.android.nfc.validation.NfcInputFieldValidator
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.configuration.stringsapi.AppStringsMap
import com.aa.data2.configuration.stringsapi.StringsRepository
import com.aa.data2.entity.config.resource.list.RegexList
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * The NFC passport screen prefills the traveler's passport, builds its field validators once the
 * strings and patterns have loaded, and checks every field before it reads the chip.
 */
@RunWith(RobolectricTestRunner::class)
class PassportNfcInputDataViewModelTest {

    @Before
    fun setUp() {
        // The view model code reaches the application through AALibUtils, so it is set before each
        // test builds its screen.
        AALibUtils.get().setApplication(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds a ready view model for a passport with the given issuing country and number. Its date
     * of birth is valid and its expiry date is left empty.
     */
    private fun screen(issuingCountry: String, number: String): PassportNfcInputDataViewModel {
        val strings = mock(StringsRepository::class.java)
        val resources = mock(ResourceRepository::class.java)
        // Both lookups answer with an error response, so loadStrings runs its error path. The
        // tests still read entries from the validators map, so that map is filled either way.
        `when`(strings.getStringsMap()).thenReturn(Observable.just(DataResponse.Error<AppStringsMap>(DataError.UNKNOWN(), Exception("x"), "x")))
        `when`(resources.getRegexList()).thenReturn(Observable.just(DataResponse.Error<RegexList>(DataError.UNKNOWN(), Exception("x"), "x")))
        val passport = PassportModel(documentNumber = number, issuingCountryCode = issuingCountry)
        val vm = PassportNfcInputDataViewModel(strings, resources)
        // A mock state manager keeps scan attempt counting out of these tests.
        vm.passportStateManager = mock(PassportStateManager::class.java)
        // The traveler goes in under the same extra key the screen reads, which is where the
        // passport number and issuing country are prefilled from.
        vm.parseExtras(Bundle().apply {
            putParcelable(TravelerData.getExtraKey(), TravelerModel(firstName = "ann", lastName = "lee", passport = passport))
        })
        vm.loadStrings()
        // 1980-01-15 becomes the date-of-birth part "800115" of the key: two-digit year, then
        // month, then day.
        vm.dobDateInput.value = PassportInputDate(1980, 1, 15)
        return vm
    }

    @Test
    fun missingExpiryAndUsNumberStartingWithCBlockTheScanUntilCorrected() {
        val vm = screen("US", "C1234567")
        // The prefilled number is taken exactly as given in the traveler's passport.
        assertEquals("C1234567", vm.passportNumberInput.value)

        vm.validateAllFields()
        assertFalse(vm.allFieldsValid)
        // The expiry was never set, so its field reports an error, while the date of birth set in
        // screen() passes.
        assertEquals(true, vm.expirationFieldHasError.value)
        assertEquals(false, vm.dobFieldHasError.value)
        val number = vm.validators[NfcInputFieldValidator.Type.PASSPORT_NUMBER]!!
        // For a US passport, a number starting with C fails with a popup that carries the
        // starts-with-C message.
        assertTrue(number.showPopup())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.passport_number_field_starts_with_c),
            number.getErrorMessage())

        // Lowercase input is accepted: the key built below holds the number upper-cased as
        // "A1234567".
        vm.passportNumberInput.value = "a1234567"
        vm.expirationDateInput.value = PassportInputDate(2031, 3, 7)
        vm.validateAllFields()
        assertTrue(vm.allFieldsValid)
        // The key combines the number, the expiry 2031-03-07 as "310307", and the birth date as
        // "800115".
        assertEquals(PassportNfcKey("A1234567", "310307", "800115"), vm.getPassportKey())
    }

    @Test
    fun aPassportThatExpiredLastYearBlocksTheScan() {
        val vm = screen("US", "A1234567")
        // The year is taken from the current calendar, so the date stays one year in the past
        // whenever the test runs.
        vm.expirationDateInput.value = PassportInputDate(Calendar.getInstance().get(Calendar.YEAR) - 1, 3, 7)

        vm.validateAllFields()

        assertFalse(vm.allFieldsValid)
        assertEquals(true, vm.expirationFieldHasError.value)
    }

    @Test
    fun aClearedNumberIsNotReplacedByThePrefilledOne() {
        val vm = screen("US", "A1234567")

        // Clearing the field must not bring back the prefilled number, even after pending
        // main-thread work has run.
        vm.updatePassportNumber("")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", vm.passportNumberInput.value)
    }

    @Test
    fun startsWithCRuleIsForUsPassportsOnlyAndOddCharactersFailWithoutPopup() {
        // The same C number passes for a Mexican passport, because the starts-with-C check applies
        // only when the issuing country is US.
        val foreign = screen("MX", "C1234567")
        foreign.expirationDateInput.value = PassportInputDate(2031, 3, 7)
        foreign.validateAllFields()
        assertTrue(foreign.allFieldsValid)

        // A hyphen is not an allowed character: the field shows an error, but unlike the
        // starts-with-C case there is no popup.
        foreign.passportNumberInput.value = "A12-4567"
        foreign.validateAllFields()
        val number = foreign.validators[NfcInputFieldValidator.Type.PASSPORT_NUMBER]!!
        assertFalse(foreign.allFieldsValid)
        assertTrue(number.showFieldError())
        assertFalse(number.showPopup())
    }
}
