/*
 * Backs a passport entry screen that collects the passport number, expiration date and date of
 * birth used as the key for an NFC chip scan. parseExtras fills the LiveData fields from the
 * traveler and flight in the launching bundle, and loadStrings waits for both the strings map and
 * the regex list, then builds one validator per field. validateAllFields checks the current
 * LiveData values with those validators and sets the error flags, and getPassportKey turns the
 * same values into the scan key. processOnActivityResults maps NFC reader results (request 1) and
 * validation results (790) to a flow request, with passportStateManager tracking scan attempts by
 * PNR and traveler name. passportStateManager must be injected before parseExtras,
 * shouldSkipNfcScan or any activity result runs.
 */
package com.aa.android.nfc.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.international.model.TravelerModel
import com.aa.android.international.viewModel.PassportStatusViewModel
import com.aa.android.model.international.Traveler
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nfc.manager.PassportStateManager
import com.aa.android.nfc.model.NfcScanAttemptDetail
import com.aa.android.nfc.model.PassportInputDate
import com.aa.android.nfc.model.PassportInputFlowRequest
import com.aa.android.nfc.model.PassportNfcKey
import com.aa.android.nfc.model.PassportNfcResult
import com.aa.android.nfc.validation.NfcInputFieldValidator
import com.aa.android.nfc.validation.NfcInputFieldValidator.Type
import com.aa.android.nfc.validation.NfcInputFieldValidator.Type.PASSENGER_DATE_OF_BIRTH
import com.aa.android.nfc.validation.NfcInputFieldValidator.Type.PASSPORT_EXPIRY_DATE
import com.aa.android.nfc.validation.NfcInputFieldValidator.Type.PASSPORT_NUMBER
import com.aa.android.nfc.validation.PassportDateInputValidator
import com.aa.android.nfc.validation.PassportNumberInputValidator
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.configuration.stringsapi.AppStringsMap
import com.aa.data2.configuration.stringsapi.StringsRepository
import com.aa.data2.entity.config.resource.list.RegexList
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import org.joda.time.DateTime
import java.util.Calendar
import javax.inject.Inject

class PassportNfcInputDataViewModel @Inject constructor(
    val stringsRepository: StringsRepository,
    val resourceRepository: ResourceRepository
) : ViewModel() {
    val passengerName: MutableLiveData<String> by lazy { MutableLiveData() }
    val expirationDateInput: MutableLiveData<PassportInputDate> by lazy { MutableLiveData() }
    val dobDateInput: MutableLiveData<PassportInputDate> by lazy { MutableLiveData() }
    val passportNumberInput: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Masked copy of the passport number; the view shows it instead of the raw number while
     * passportNumberShouldMask is true.
     */
    val passportNumberMaskedInput: MutableLiveData<String> by lazy { MutableLiveData() }
    val passportNumberShouldMask: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val expirationFieldHasError: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val dobFieldHasError: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val loadStringsState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val shouldShowCoachingScreensOnLoad: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Set only by parseExtras. While it is null, no validators are built, shouldSkipNfcScan
     * returns false and an NFC reader result maps to NONE.
     */
    var traveler: TravelerModel? = null
    var flightData: FlightData? = null
    /**
     * Filled by setupValidators, so it stays empty until loadStrings completes with a traveler
     * present. With no entries, validateAllFields leaves allFieldsValid true.
     */
    val validators: HashMap<Type, NfcInputFieldValidator<String>>
    var regularExpressions: Map<String, String>
    var appStrings: Map<String, String>
    val disposables = CompositeDisposable()
    /**
     * Becomes true the first time the user asks to unmask. From then on maskifyPassportNumber
     * never requests masking again.
     */
    var hasEdited: Boolean = false
    var allFieldsValid: Boolean = false
    /**
     * Field-injected, so reading it before injection throws UninitializedPropertyAccessException,
     * as lateinit does.
     */
    @Inject
    lateinit var passportStateManager: PassportStateManager

    /**
     * Seeds defaults so observers start with no error flags and an empty, unmasked number. The two
     * date fields stay null until parseExtras or the view sets them.
     */
    init {
        validators = HashMap()
        regularExpressions = mapOf()
        appStrings = mapOf()
        expirationFieldHasError.value = false
        dobFieldHasError.value = false
        loadStringsState.value = false
        passportNumberInput.value = ""
        passportNumberShouldMask.value = false
    }

    fun parseExtras(extras: Bundle?) {
        if (extras != null) {
            // Missing key reads as false; the value is only passed on to resetPassportScanResult.
            val entryCheckinFlow = extras.getBoolean("entryInCheckinFlow", false)
            traveler = parseTravelerData(extras)
            if (traveler != null) {
                passengerName.value = traveler!!.fullName
                val passportExpirationDate = traveler!!.passport?.passportExpirationDate
                if (passportExpirationDate != null) {
                    expirationDateInput.value = PassportInputDate(
                        passportExpirationDate.year,
                        passportExpirationDate.monthOfYear,
                        passportExpirationDate.dayOfMonth
                    )
                } else {
                    // Sentinel for no known expiration date. getDateTimeForExpirationFieldInput
                    // treats it like null and falls back to the passport's date.
                    expirationDateInput.value = INVALID_DATE_INPUT
                }
                passportNumberInput.value = traveler!!.passport?.documentNumber ?: ""
                // Passing false always recomputes the mask. Masking is requested only when the
                // number is non-empty and not yet edited.
                maskifyPassportNumber(false)
                flightData = parseFlightData(extras)
                flightData?.let {
                    // Scan state is reset only when flight data is present, because the PNR is
                    // part of its key.
                    passportStateManager.resetPassportScanResult(entryCheckinFlow, it.pnr, traveler!!.firstName, traveler!!.lastName)
                }
            }
            // Evaluated even when the bundle carries no traveler, as long as extras are non-null.
            shouldShowCoachingScreensOnLoad.value = passportStateManager.coachingScreensHaveDisplayed().not()
        }
    }

    fun loadStrings() {
        // zip emits once both sources have emitted. A non-Success response leaves the matching map
        // unchanged, which is empty on the first load.
        val subscription: Disposable = Observable.zip(stringsRepository.getStringsMap(),
            resourceRepository.getRegexList(),
            BiFunction { stringsDataResponse: DataResponse<AppStringsMap>, regexDataResponse: DataResponse<RegexList> ->
                if (stringsDataResponse is DataResponse.Success<AppStringsMap>) {
                    appStrings = stringsDataResponse.value.stringMap
                }
                if (regexDataResponse is DataResponse.Success<RegexList>) {
                    // Entries with null keys are dropped, because associate needs a key for each
                    // pair. For a duplicate key, the later entry wins.
                    regularExpressions = regexDataResponse.value.regularExpressionList.resourceItems
                        .filter { it.key != null }
                        .associate { it.key!! to it.value }
                }
                return@BiFunction true
            })
            .subscribe(
            {
                loadStringsState.value = true
                setupValidators()
            },
            {
                // The error path does the same as success, so loadStringsState still turns true
                // and validators are built from whatever maps are loaded.
                loadStringsState.value = true
                setupValidators()
            })
        disposables.add(subscription)
    }

    fun setupValidators() {
        // Only the passport number validator uses the traveler, strings and regexes. Both date
        // validators get just a fixed title and a date type.
        this.traveler?.let {
            validators[PASSPORT_NUMBER] =
                PassportNumberInputValidator(it, appStrings, regularExpressions)

            validators[PASSPORT_EXPIRY_DATE] =
                PassportDateInputValidator(ERROR_MODAL_TITLE_EXPIRATION,
                    PassportDateInputValidator.Type.PASSPORT_EXPIRATION)

            validators[PASSENGER_DATE_OF_BIRTH] =
                PassportDateInputValidator(ERROR_MODAL_TITLE_DOB,
                    PassportDateInputValidator.Type.PASSENGER_DOB)
        }
    }

    /**
     * Builds the extras for the validation screen. Request code 790 here matches the validation
     * branch of processOnActivityResults.
     */
    fun buildPassportValidationBundle(): Bundle {
        val returnBundle = Bundle()

        // The list holds the current traveler even when it is null, and element 0 is also stored
        // under the single-traveler key.
        val travelers = arrayListOf(traveler)

        returnBundle.putInt("com.aa.android.request_code", 790)
        returnBundle.putParcelable(FlightData.getExtraKey(), flightData)
        returnBundle.putParcelableArrayList(TravelerModel.extrasKey, travelers)
        returnBundle.putParcelable(TravelerModel.extraKey, travelers[0])
        returnBundle.putParcelable("passport_nfc_result", PassportNfcResult())
        return returnBundle
    }

    fun parseFlightData(extras: Bundle): FlightData? {
        if (extras.containsKey(FlightData.getExtraKey()).not()) {
            return null
        }
        // A value of another type under this key gives null instead of a FlightData.
        val parcelable = extras.getParcelable<Parcelable>(FlightData.getExtraKey())
        if (parcelable is FlightData) {
            return parcelable
        }
        return null
    }

    fun parseTravelerData(extras: Bundle): TravelerModel? {
        // Requires the key to be present with a non-null value. The parcelable is cast to Traveler
        // and wrapped in a TravelerModel.
        if (extras.containsKey(TravelerData.getExtraKey()) && extras.get(TravelerData.getExtraKey()) != null) {
            val passengerParcelable =
                extras.getParcelable<Parcelable>(TravelerData.getExtraKey()) as Traveler
            return TravelerModel(passengerParcelable)
        }
        return null
    }

    fun maskifyPassportNumber(allowUnMasking: Boolean) {
        // With unmasking allowed, only the first call before any edit reveals the number and
        // returns early. Later calls fall through and recompute the mask.
        if (allowUnMasking && hasEdited.not()) {
            hasEdited = true
            passportNumberShouldMask.postValue(false)
            return
        }
        val passportNumberNonMaskedInput: String? = passportNumberInput.value
        val maskedPassportNumber =
            AATextUtils.makeMask(passportNumberNonMaskedInput, 4, '*')
        passportNumberMaskedInput.postValue(maskedPassportNumber)
        // Worked cases: an unedited non-empty number gives true, an empty or null number gives
        // false, and any number after the first unmask gives false.
        passportNumberShouldMask.postValue(
            !(hasEdited || passportNumberNonMaskedInput.isNullOrEmpty())
        )
    }

    /**
     * Both LiveData updates use postValue, so observers see the new values only after the main
     * thread processes them.
     */
    fun updatePassportNumber(newPassportNumber: String) {
        val maskedPassportNumber =
            AATextUtils.makeMask(newPassportNumber, 4, '*')

        // The input and its mask are stored when masking changes the text, or when the field is
        // cleared (an empty text masks to itself).
        if (maskedPassportNumber != newPassportNumber || newPassportNumber.isEmpty()) {
            passportNumberInput.postValue(newPassportNumber)
            passportNumberMaskedInput.postValue(maskedPassportNumber)
        }
    }

    /**
     * A field with no input is checked as an empty string, or as the text of INVALID_DATE_INPUT
     * for the dates. A missing validator counts as invalid.
     */
    fun validateAllFields() {
        allFieldsValid = true
        validators.keys.forEach { type ->
            val validator = validators[type]
            // Every validator runs, even after a failure, so each field gets its own error state
            when (type) {
                // Kotlin's infix and evaluates both sides, so this validator runs even when
                // allFieldsValid is already false.
                PASSPORT_NUMBER -> allFieldsValid = (validator?.isValid(passportNumberInput.value
                    ?: "") ?: false) and allFieldsValid
                PASSPORT_EXPIRY_DATE -> allFieldsValid = (validator?.isValid(
                    (expirationDateInput.value ?: INVALID_DATE_INPUT).toString()) ?: false) and allFieldsValid
                PASSENGER_DATE_OF_BIRTH -> allFieldsValid = (validator?.isValid(
                    (dobDateInput.value ?: INVALID_DATE_INPUT).toString()) ?: false) and allFieldsValid
            }
            // Only the two date fields have an error flag. The passport number maps to null, so
            // the safe call skips setting any flag for it.
            when (type) {
                PASSPORT_EXPIRY_DATE -> expirationFieldHasError
                PASSENGER_DATE_OF_BIRTH -> dobFieldHasError
                else -> null
            }?.value = validator?.showFieldError() ?: false
        }
    }

    fun getPassportKey(): PassportNfcKey? {
        val currentExpirationDateInput = expirationDateInput.value
        val currentDobInput = dobDateInput.value
        val currentPassportNumberInput = passportNumberInput.value

        // passportNumberInput starts as "", so a null here normally comes from a date that was
        // never set. INVALID_DATE_INPUT is not null and still produces a key.
        if (currentExpirationDateInput == null || currentDobInput == null || currentPassportNumberInput == null) {
            return null
        }

        return PassportNfcKey(
            passportNumber = currentPassportNumberInput,
            expirationDate = currentExpirationDateInput.getFormattedDateForScan(),
            birthDate = currentDobInput.getFormattedDateForScan()
        )
    }

    /**
     * Returns false without a flight or traveler, because the state manager tracks skips by PNR
     * and traveler name.
     */
    fun shouldSkipNfcScan(): Boolean {
        if (flightData == null || traveler == null) {
            return false
        }
        val pnr = flightData!!.pnr
        return passportStateManager.shouldSkipScan(pnr, traveler!!.firstName, traveler!!.lastName)
    }

    fun processOnActivityResults(requestCode: Int, resultCode: Int, data: Intent?): PassportInputFlowRequest {
        return when (requestCode) {
            // NFC reader result
            1 -> {
                if (flightData == null || traveler == null) {
                    return PassportInputFlowRequest.NONE
                }
                // A missing Intent passes null extras to parseFromBundle.
                val scanAttempt = NfcScanAttemptDetail.parseFromBundle(data?.extras)
                passportStateManager.processScanResult(
                    flightData!!.pnr,
                    traveler!!.firstName,
                    traveler!!.lastName,
                    resultCode,
                    scanAttempt
                )

                // Read after processScanResult so the state includes the attempt just recorded.
                val scanAttemptState = passportStateManager.getScanAttemptState(
                    flightData!!.pnr,
                    traveler!!.firstName,
                    traveler!!.lastName
                )

                when {
                    // Checked first, so result code 10 leads to validation whatever the attempt
                    // state is.
                    resultCode == 10 -> {
                        PassportInputFlowRequest.GO_TO_VALIDATION
                    }
                    scanAttemptState == PassportStateManager.ScanAttemptState.SHOULD_SKIP_SCAN -> {
                        PassportInputFlowRequest.POP_BACK_STACK
                    }
                    else -> PassportInputFlowRequest.NONE
                }
            }

            // Passport validation result
            790 -> {
                // These three results leave the input screen. Any other validation result is
                // passed back to the caller's default handling.
                when (resultCode) {
                    Activity.RESULT_OK,
                    PassportStatusViewModel.RESULT_MORE_OPTIONS,
                    906 -> {
                        PassportInputFlowRequest.POP_BACK_STACK
                    }
                    else -> {
                        PassportInputFlowRequest.CALL_SUPER
                    }
                }
            }
            else -> PassportInputFlowRequest.CALL_SUPER
        }
    }

    /**
     * Returns true for an NFC reader result that does not continue to validation,
     * or for a validation result that does not exit the flow.
     *
     * @param requestCode
     * @param flowRequest
     */
    fun shouldLogTrackStateEvent(
        requestCode: Int,
        flowRequest: PassportInputFlowRequest
    ): Boolean = (requestCode == 1 &&
        flowRequest != PassportInputFlowRequest.GO_TO_VALIDATION) or
        (requestCode == 790 &&
            flowRequest != PassportInputFlowRequest.POP_BACK_STACK)

    /**
     * Falls back to the current time when no date of birth is set. Calendar months start at 0, so
     * 1990-05-12 is set as month 4. The time of day comes from the current instance.
     */
    fun getDateTimeForDobFieldInput(): DateTime? {
        return if (dobDateInput.value == null || dobDateInput.value == INVALID_DATE_INPUT) {
            DateTime.now()
        } else {
            val calendar = Calendar.getInstance()
            calendar.set(dobDateInput.value!!.year,
                dobDateInput.value!!.month - 1,
                dobDateInput.value!!.dayOfMonth)
            DateTime(calendar.time)
        }
    }

    /**
     * Can return null when the input is unset and the traveler or passport has no expiration date.
     */
    fun getDateTimeForExpirationFieldInput(): DateTime? {
        return if (expirationDateInput.value == null || expirationDateInput.value == INVALID_DATE_INPUT) {
            traveler?.passport?.passportExpirationDate
        } else {
            val calendar = Calendar.getInstance()
            calendar.set(expirationDateInput.value!!.year,
                expirationDateInput.value!!.month - 1,
                expirationDateInput.value!!.dayOfMonth)
            DateTime(calendar.time)
        }
    }

    /**
     * Each of these accessors falls back to false or DEFAULT_INVALID_STRING when no validator
     * exists yet for the type, for example before loadStrings completes.
     */
    fun showFieldError(validatorType: Type): Boolean = validators[validatorType]?.showFieldError() ?: false
    fun shouldShowErrorPopup(validatorType: Type): Boolean =  validators[validatorType]?.showPopup() ?: false
    fun getValidationErrorMessage(validatorType: Type): String = validators[validatorType]?.errorMessage ?: DEFAULT_INVALID_STRING
    fun getValidationPopupTitle(validatorType: Type): String = validators[validatorType]?.popupTitle ?: DEFAULT_INVALID_STRING

    override fun onCleared() {
        super.onCleared()
        // Disposes the strings and regex subscription, so its callbacks do not run after the view
        // model is cleared.
        disposables.dispose()
    }

    companion object {
        const val DEFAULT_INVALID_STRING = "Invalid"
        /**
         * Compared with == in the date getters, to tell a placeholder date apart from a date the
         * user entered.
         */
        val INVALID_DATE_INPUT = PassportInputDate(1, 1, 1)
        const val ERROR_MODAL_TITLE_EXPIRATION = "Passport Expiration Date"
        const val ERROR_MODAL_TITLE_DOB = "Passport Date of Birth"
    }
}
