/*
 * Backs the passport validation screen by loading a passport source, such as reservation data, an
 * NFC scan or a camera photo scan, into display LiveData and into editedTravelDocs, which collects
 * the values to be validated and sent. Initialization fetches app strings, regex patterns, country
 * codes and US states; only after the strings and regex pair finishes does setupValidators fill
 * requiredFields with validators whose lambdas read editedTravelDocs. UI callbacks update both
 * stores and toggle the green card and temporary address sections, then the screen calls
 * validateAllFields, followed by updateReservation or buildIntentToFinish. Analytics builders
 * compare the loaded source with editedTravelDocs and read per-passenger NFC attempt counts from
 * passportStateManager. Subscriptions are held in one composite disposable per RxJava version, and
 * onCleared disposes both.
 */
package com.aa.android.international.viewModel

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.international.R
import com.aa.android.international.data.UpdateResPassportData
import com.aa.android.international.model.PassportDataSource
import com.aa.android.international.model.PassportInfo
import com.aa.android.international.model.PassportModel
import com.aa.android.international.model.PassportRequiredField
import com.aa.android.international.model.PassportRequiredField.COUNTRY_OF_RESIDENCE
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_EXPIRATION
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_FIRST
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_LAST
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_NATIONALITY
import com.aa.android.international.model.PassportRequiredField.GREEN_CARD_NUMBER
import com.aa.android.international.model.PassportRequiredField.PASSPORT_DATE_OF_BIRTH
import com.aa.android.international.model.PassportRequiredField.PASSPORT_EXPIRATION
import com.aa.android.international.model.PassportRequiredField.PASSPORT_FIRST_NAME
import com.aa.android.international.model.PassportRequiredField.PASSPORT_LAST_NAME
import com.aa.android.international.model.PassportRequiredField.PASSPORT_NATIONALITY
import com.aa.android.international.model.PassportRequiredField.PASSPORT_NUMBER
import com.aa.android.international.model.PassportRequiredField.TEMP_ADDRESS_ADDRESS
import com.aa.android.international.model.PassportRequiredField.TEMP_ADDRESS_CITY
import com.aa.android.international.model.PassportRequiredField.TEMP_ADDRESS_STATE
import com.aa.android.international.model.PassportRequiredField.TEMP_ADDRESS_ZIPCODE
import com.aa.android.international.model.ResidentCardModel
import com.aa.android.international.model.TemporaryAddressModel
import com.aa.android.international.model.TravelerModel
import com.aa.android.international.model.UpdateResStatus
import com.aa.android.international.repository.ValidatePassportActivityInputProvider
import com.aa.android.international.repository.ValidatePassportMrzPhotoProvider
import com.aa.android.international.repository.ValidatePassportRepository
import com.aa.android.international.util.InternationalUtils
import com.aa.android.international.util.PassportAnalyticUtils
import com.aa.android.international.viewModel.validators.PassportNumberValidator
import com.aa.android.managetrip.UpdateReservationRepository
import com.aa.android.model.international.ResidentCard
import com.aa.android.nfc.manager.NfcScannerEligibilityChecker
import com.aa.android.nfc.manager.NfcScannerEligible
import com.aa.android.nfc.manager.PassportStateManager
import com.aa.android.nfc.model.PassportDataField
import com.aa.android.nfc.model.PassportDataFieldType
import com.aa.android.util.IsValid2
import com.aa.android.widget.AADatePickerDialog
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.configuration.stringsapi.AppStringsMap
import com.aa.data2.configuration.stringsapi.StringsRepository
import com.aa.data2.entity.config.resource.list.RegexList
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.data.CountryCodeUtil
import com.aa.util2.data.RegexDefault
import com.aa.util2.data.RegexUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import org.joda.time.DateTime
import javax.inject.Inject

class ValidatePassportViewModel @Inject constructor() : ViewModel() {
    /**
     * Holds RxJava 2 subscriptions from the repository fetches. The strings, regex, codes and
     * reservation-update subscriptions go into rx3Disposables, because the two libraries use
     * separate CompositeDisposable types.
     */
    var disposables = CompositeDisposable()
    private val rx3Disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Created eagerly with the application's default NFC adapter, which the platform reports as
     * null on a device without NFC. buildReasonForS1NotAddedLabel checks isNfcSupported on this
     * before any other label.
     */
    var eligibilityChecker: NfcScannerEligible =
        NfcScannerEligibilityChecker(NfcAdapter.getDefaultAdapter(AALibUtils.get().context))

    /**
     * The last source handed to repositoryDataConsumer, and the baseline for edit detection. It
     * also supplies the flight and passenger for photo scans, reservation updates and attempt
     * lookups. It is null until the first fetch emits, and most readers then fall back to empty,
     * zero or false.
     */
    var originalPassportData: PassportDataSource? = null
    var repository = ValidatePassportRepository()
    /**
     * True only when the latest source was a camera photo scan. It routes result analytics to the
     * camera builder and makes the scan method read "camera scan".
     */
    var sourceIsCameraScan = false

    @Inject
    lateinit var passportStateManager: PassportStateManager

    @Inject
    lateinit var resourceRepository: ResourceRepository

    @Inject
    lateinit var stringsRepository: StringsRepository

    @Inject
    lateinit var updateReservationRepository: UpdateReservationRepository

    // Holds all changes made by the customer.
    val editedTravelDocs = UpdateResPassportData()
    /**
     * Validators keyed by field and run by processValidation. setupValidators writes seven
     * passport and residence entries, updateGreenCardValidators adds four and
     * updateTemporaryAddressInUsValidators adds three, and each group can be removed again. Each
     * validator receives a lambda over editedTravelDocs, so it checks the value current when
     * validate runs, not the value present at creation.
     */
    val requiredFields = HashMap<PassportRequiredField, IsValid2>()

    /**
     * Filled with postValue from the source's enableEditButton flag, so observers see it on a
     * later main-thread pass.
     */
    val showEditButton: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Set true for NFC, photo and hasS1 sources, and it stays true after later edits.
     * editedTravelDocs.validHardScan differs: updateReservation clears it for an edited scan.
     * Result analytics read this LiveData as isS1Scan.
     */
    val hasValidHardScan: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }

    val passportFirstName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val passportMiddleName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val passportLastName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val passportNumber: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }

    /**
     * Holds UI display text. getTravelerModelEditedTravelDocs parses it back with
     * AADateTimeUtils.fromUiDisplayFormat, so anything written here must be in that format or
     * empty.
     */
    val passportExpirationDate: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }

    /**
     * Same display-text rule as the expiration date; empty text becomes a null date in the built
     * traveler.
     */
    val passportDateOfBirth: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val passportNationality: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    /**
     * Display copy only; the value that gets sent and validated lives in
     * editedTravelDocs.countryOfResidence.
     */
    val permanentResidenceCountry: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    /**
     * Set from the source's flag on load and recomputed by onCountryOfResidenceUpdated.
     */
    val temporaryAddressAreFieldsVisible: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }
    val temporaryAddressLineOneAddress: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val temporaryAddressCity: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val temporaryAddressZipcode: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }

    /**
     * Taken from the passport's passportSwiped result and kept from the previous source when the
     * new passenger has no passport. When true, a non-scanned source is handled like a scan in
     * repositoryDataConsumer.
     */
    private var hasS1 = false
    /**
     * String overrides keyed by name. When a key is missing, each message falls back to the
     * bundled R.string text.
     */
    var appStrings = mapOf<String, String>()
    /**
     * Filled with the order that CountryCodeUtil.orderedCountryCodes gives the fetched codes.
     */
    val countryCodesLiveData = MutableLiveData<Map<String, String>>()
    val usStateCodesLiveData = MutableLiveData<Map<String, String>>()
    /**
     * Regex patterns keyed by name. The map stays empty until the regex call succeeds, and each
     * validator gets its pattern through RegexUtil.regexOrDefault with a RegexDefault entry.
     */
    var regularExpressions = mapOf<String, String>()

    /**
     * Starts four subscriptions. The strings and regex calls are zipped, so setupValidators runs
     * once both have emitted, on success or on error. A non-success DataResponse leaves the
     * matching map empty. Country codes and US states load independently into their LiveData.
     */
    fun initCodesAndStringApis() {
        rx3Disposables.add(
            Observable.zip(
                stringsRepository.getStringsMap(),
                resourceRepository.getRegexList(),
                BiFunction { stringsDataResponse: DataResponse<AppStringsMap>,
                             regexDataResponse: DataResponse<RegexList> ->

                    if (stringsDataResponse is DataResponse.Success) {
                        appStrings = stringsDataResponse.value.stringMap
                    }
                    if (regexDataResponse is DataResponse.Success) {
                        val list = regexDataResponse.value.regularExpressionList.resourceItems
                        // Items with a null key are dropped, and for duplicate keys associate
                        // keeps the later value. Example: (NAME,a), (null,b), (NAME,c) gives
                        // {NAME=c}.
                        regularExpressions = list.filter { it.key != null }.associate { pair ->
                            pair.key!! to pair.value
                        }
                    }
                    // The zipped value is ignored; only completion of the pair matters.
                    true
                }
            ).subscribe(
                { setupValidators() },
                { setupValidators() }
            )
        )

        rx3Disposables.add(
            resourceRepository.getCountryCodes().subscribe {
                if (it is DataResponse.Success) {
                    countryCodesLiveData.value = CountryCodeUtil.orderedCountryCodes(it.value)
                }
            }
        )

        // US states are keyed by their display value and map to their code.
        rx3Disposables.add(
            resourceRepository.getStatesUsa().subscribe {
                if (it is DataResponse.Success) {
                    val list = it.value.usaStatesList.resourceItems
                    // Items with a null key are skipped, and two items sharing a display value
                    // leave only the later code.
                    usStateCodesLiveData.value = list.filter { item -> item.key != null }.associate { item ->
                        item.value to item.key!!
                    }
                }
            }
        )
    }

    /**
     * Call this before processInputOnCreate. assignDefaultValues blanks every displayed passport
     * field, so running it after a source loads would clear the screen while editedTravelDocs
     * keeps the loaded values.
     */
    fun initialize() {
        initCodesAndStringApis()
        assignDefaultValues()
    }

    override fun onCleared() {
        super.onCleared()
        // The RxJava 2 set is a public var that can be replaced, so its state is checked before
        // disposing.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        rx3Disposables.dispose()
    }

    /**
     * Reads the launching Bundle through ValidatePassportActivityInputProvider and passes each
     * emitted source to repositoryDataConsumer.
     */
    fun processInputOnCreate(bundle: Bundle?) {
        disposables.add(
            repository.fetchData(ValidatePassportActivityInputProvider(bundle))
                .subscribe { repositoryDataConsumer.accept(it) }
        )
    }

    fun processPhotoScanBundle(bundle: Bundle?) {
        // Runs only once a source has loaded, because the photo-scan provider needs the current
        // flight data and passenger. When originalPassportData is null the bundle is ignored;
        // otherwise the new source replaces the old one.
        originalPassportData?.apply {
            disposables.add(
                repository.fetchData(
                    ValidatePassportMrzPhotoProvider(
                        bundle,
                        this.flightData,
                        this.passenger
                    )
                )
                    .subscribe { repositoryDataConsumer.accept(it) }
            )
        }
    }

    /**
     * The central load step. It copies a source into the display LiveData and editedTravelDocs,
     * then sets edit mode and hard-scan state. Most fields use setValue, so it must run on the
     * main thread; the posted values arrive after it returns.
     */
    val repositoryDataConsumer: Consumer<PassportDataSource> = Consumer {
        originalPassportData = it
        it.passenger.passport?.let { passport ->
            hasS1 = passport.passportSwiped()
        }

        // These are the reservation passenger's own names, kept separately from the passport names
        // below.
        editedTravelDocs.firstName = it.passenger.firstName
        editedTravelDocs.lastName = it.passenger.lastName

        passengerFullName.value = it.data.fullName

        showEditButton.postValue(it.data.enableEditButton)

        passportFirstName.value = it.data.firstName
        editedTravelDocs.passportFirstName = it.data.firstName

        passportMiddleName.value = it.data.middleName
        editedTravelDocs.passportMiddleName = it.data.middleName

        passportLastName.value = it.data.lastName
        editedTravelDocs.passportLastName = it.data.lastName

        // Only reservation data is masked on screen. editedTravelDocs still receives the full
        // number, and onPassportNumberFieldClicked clears the masked text on focus.
        val passportNumberValue =
            if (it is PassportDataSource.ReservationDataSource) {
                InternationalUtils.getMaskedPassportNumber(it.data.documentNumber)
            } else {
                it.data.documentNumber
            }

        editedTravelDocs.passportNumber = it.data.documentNumber
        passportNumber.value = passportNumberValue

        val isFromPhotoScan = it is PassportDataSource.PhotoScanPassportDataSource
        // Date of birth is filled only for scanned or hasS1 data; for a plain reservation the
        // field and editedTravelDocs keep their earlier values. The display form goes to LiveData
        // and the Sabre month-day-year form goes to editedTravelDocs.
        if (isFromPhotoScan || it is PassportDataSource.NfcScanPassportDataSource || hasS1) {
            val dobValue =
                AADateTimeUtils.toUiDisplayFormat(it.data.dateOfBirth)
            passportDateOfBirth.value = dobValue
            editedTravelDocs.passportDateOfBirth =
                AADateTimeUtils.toSabreMonthDayYear(it.data.dateOfBirth)
        }

        val hardPassportExpirationDate =
            AADateTimeUtils.toUiDisplayFormat(it.data.expirationDate)

        // An expiration date equal to today is treated as missing.
        val hardPassportExpirationDateText =
            if (hardPassportExpirationDate != AADateTimeUtils.toUiDisplayFormat(AADateTimeUtils.now())) {
                hardPassportExpirationDate
            } else {
                ""
            }
        passportExpirationDate.value = hardPassportExpirationDateText
        // Applies the same today-is-missing rule in the Sabre format, and a null expiration date
        // also yields an empty string.
        editedTravelDocs.passportExpDate = if (it.data.expirationDate == null || AADateTimeUtils.toSabreMonthDayYear(DateTime.now()) ==
            AADateTimeUtils.toSabreMonthDayYear(it.data.expirationDate)
        ) "" else AADateTimeUtils.toSabreMonthDayYear(it.data.expirationDate)

        passportNationality.value = it.data.nationality
        editedTravelDocs.passportCountryOfIssue = it.data.nationality

        permanentResidenceCountry.value = it.countryOfResidence
        editedTravelDocs.countryOfResidence = it.countryOfResidence

        // For NFC data, edit mode is the inverse of enableEditButton. Photo and hasS1 data set
        // that value too, but the later posted false wins, so edit mode ends off. Example: a photo
        // scan with enableEditButton false shows true briefly, then false. Any other source turns
        // edit mode on by post.
        if (it is PassportDataSource.NfcScanPassportDataSource) {
            isInEditMode.value = !it.data.enableEditButton
            hasValidHardScan.postValue(true)
            editedTravelDocs.validHardScan = true
        } else if (isFromPhotoScan) {
            isInEditMode.value = !it.data.enableEditButton
            isInEditMode.postValue(false)
            hasValidHardScan.postValue(true)
            editedTravelDocs.validHardScan = true
        } else if (hasS1) {
            isInEditMode.value = !it.data.enableEditButton
            isInEditMode.postValue(false)
            hasValidHardScan.postValue(true)
            editedTravelDocs.validHardScan = true
        } else {
            turnOnEditMode()
        }

        temporaryAddressAreFieldsVisible.value =
            it.temporaryAddressModel.isTemporaryAddressVisible

        temporaryAddressLineOneAddress.value = it.temporaryAddressModel.addressLine1
        editedTravelDocs.tempAdrsStreet = it.temporaryAddressModel.addressLine1

        temporaryAddressCity.value = it.temporaryAddressModel.city
        editedTravelDocs.tempAdrsCity = it.temporaryAddressModel.city

        temporaryAddressZipcode.value = it.temporaryAddressModel.zipCode
        editedTravelDocs.tempAdrsZip = it.temporaryAddressModel.zipCode

        // Province goes only to editedTravelDocs because there is no LiveData field for it.
        editedTravelDocs.tempAdrsState = it.temporaryAddressModel.province

        residentFirstName.value = it.residentCard.residentFirstName
        editedTravelDocs.rcFirstName = it.residentCard.residentFirstName

        residentMiddleName.value = it.residentCard.residentMiddleName
        editedTravelDocs.rcMiddleName = it.residentCard.residentMiddleName

        residentLastName.value = it.residentCard.residentLastName
        editedTravelDocs.rcLastName = it.residentCard.residentLastName

        // Shows the masked number but stores the full one; onResidentCardNumberClicked swaps the
        // full number in when the field gains focus.
        residentCardNumber.value = it.residentCard.residentDocumentNumberMasked
        editedTravelDocs.rcDocumentNumber = it.residentCard.residentDocumentNumber

        // Stores the formatted date here. updateEditedTravelDocsBeforeValidation converts it when
        // it contains a slash.
        residentExpirationDate.value = it.residentCard.residentExpireDateFormatted
        editedTravelDocs.rcExpDate = it.residentCard.residentExpireDateFormatted

        residentNationality.value = it.residentCard.residentIssuingCountryCode
        editedTravelDocs.rcCountryOfIssue = it.residentCard.residentIssuingCountryCode

        // Set last, after the branches above, so the analytics methods see this source's kind.
        sourceIsCameraScan = isFromPhotoScan
    }

    val passengerFullName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }

    // --------------------------------------------------------------------------------------------------------------
    //                                              Resident Card Section Live Data
    val showGreenCardFieldGroup: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }
    val residentFirstName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val residentMiddleName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val residentLastName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val residentCardNumber: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val residentExpirationDate: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }
    val residentNationality: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }

    /**
     * Starts true, so a screen without loaded data is editable.
     */
    val isInEditMode: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = true
        }
    }

    /**
     * Sent as text with updateReservation; assignDefaultValues resets it to 0.
     */
    val passportMismatchFailures: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>().apply {
            value = 0
        }
    }

    /**
     * Uses postValue, so it can be called from any thread. The change lands on a later main-thread
     * pass, after any setValue made in the current one.
     */
    fun turnOnEditMode() {
        isInEditMode.postValue(true)
    }

    /**
     * Uses setValue throughout, so it must be called on the main thread. Resident card text fields
     * are not touched here.
     */
    fun assignDefaultValues() {
        passengerFullName.value = ""
        showGreenCardFieldGroup.value = false
        showEditButton.value = false
        isInEditMode.value = true
        hasValidHardScan.value = false
        passportFirstName.value = ""
        passportMiddleName.value = ""
        passportLastName.value = ""
        passportNumber.value = ""
        passportDateOfBirth.value = ""
        passportExpirationDate.value = ""
        passportNationality.value = ""
        permanentResidenceCountry.value = ""
        temporaryAddressAreFieldsVisible.value = false
        temporaryAddressLineOneAddress.value = ""
        temporaryAddressCity.value = ""
        temporaryAddressZipcode.value = ""
        passportMismatchFailures.value = 0
    }

    /**
     * Returns the loaded source's showDoubleCheckPopup flag, or false when nothing has loaded.
     */
    fun wasDoubleCheckPopupViewed(): Boolean = originalPassportData?.data?.showDoubleCheckPopup ?: false

    /**
     * Null or empty text is rejected and leaves the stored value unchanged; the return value tells
     * the caller whether the input was accepted.
     */
    fun onResidentNationalityUpdated(text: String?): Boolean {
        val isValid = !text.isNullOrEmpty()
        if (isValid) {
            editedTravelDocs.rcCountryOfIssue = text!!
        }

        return isValid
    }

    fun onTemporaryAddressStateUpdated(text: String?): Boolean {
        val isValid = !text.isNullOrEmpty()
        if (isValid) {
            editedTravelDocs.tempAdrsState = text!!
        }

        return isValid
    }

    /**
     * Keeps the picked date twice: display text for the field, and the Sabre month-day-year form
     * for the reservation update and the edit comparison.
     */
    fun onPassportExpirationDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        val date = DateTime(AADatePickerDialog.toDate(year, month, dayOfMonth))
        passportExpirationDate.value = AADateTimeUtils.toUiDisplayFormat(date)
        editedTravelDocs.passportExpDate = AADateTimeUtils.toSabreMonthDayYear(date)
    }

    fun onPassportBirthDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        val date = DateTime(AADatePickerDialog.toDate(year, month, dayOfMonth))
        passportDateOfBirth.value = AADateTimeUtils.toUiDisplayFormat(date)
        editedTravelDocs.passportDateOfBirth = AADateTimeUtils.toSabreMonthDayYear(date)
    }

    /**
     * Same double storage as the passport dates, written to the resident card fields.
     */
    fun onResidentExpirationDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        val date = DateTime(AADatePickerDialog.toDate(year, month, dayOfMonth))
        editedTravelDocs.rcExpDate = AADateTimeUtils.toSabreMonthDayYear(date)
        residentExpirationDate.value = AADateTimeUtils.toUiDisplayFormat(date)
    }

    /**
     * For non-null text, temporary address fields show only when residence is not "US" and
     * InternationalUtils reports the trip as temporarily in the US. The green card section is
     * recomputed from the raw text. Example: "GB" on such a trip shows the fields and returns
     * true. The "Select country / region" placeholder or empty text is not stored and returns
     * false, and null changes nothing.
     */
    fun onCountryOfResidenceUpdated(text: String?): Boolean {
        var isUpdated = false

        if (text != null) {
            val tripIsTemporarilyInUs = text != "US" && InternationalUtils.tripIsTemporarilyInUs(originalPassportData?.flightData)
            temporaryAddressAreFieldsVisible.postValue(tripIsTemporarilyInUs)

            updateGreenCardSection(editedTravelDocs.passportCountryOfIssue, text)

            isUpdated = text.isNotEmpty()  && text != "Select country / region"
            if (isUpdated) {
                editedTravelDocs.countryOfResidence = text
            }
        }

        return isUpdated
    }

    /**
     * Recomputes the green card section with the raw text and the stored residence, then stores
     * the text only when it is neither empty nor the placeholder.
     */
    fun onPassportNationalityUpdated(text: String?): Boolean {
        var isUpdated = false

        if (text != null) {
            updateGreenCardSection(text, editedTravelDocs.countryOfResidence)

            isUpdated = text.isNotEmpty() && text != "Select country / region"
            if (isUpdated) {
                editedTravelDocs.passportCountryOfIssue = text
            }
        }
        return isUpdated
    }

    /**
     * Example: "MX" with residence "US" gives true; "US" with "US", or an empty nationality, gives
     * false.
     */
    fun updateGreenCardSection(passportNationality: String, countryOfResidence: String) {
        val greenCard = passportNationality.isNotEmpty() && passportNationality != "US" && countryOfResidence == "US"
        showGreenCardFieldGroup.postValue(greenCard)
    }

    /**
     * Acts only when the field holds a masked value with '*' and has focus.
     */
    fun onResidentCardNumberClicked(valueInField: String, isInFocus: Boolean) {
        if (valueInField.contains('*') && isInFocus) {
            residentCardNumber.postValue(editedTravelDocs.rcDocumentNumber)
        }
    }

    /**
     * Only reservation sources carry a masked number. Focusing that field clears it for re-entry,
     * while editedTravelDocs keeps the full number until validateAllFields copies in an unmasked
     * entry.
     */
    fun onPassportNumberFieldClicked(valueInField: String, isInFocus: Boolean) {
        if (originalPassportData != null) {
            if (originalPassportData is PassportDataSource.ReservationDataSource
                && valueInField.contains('*')
                && isInFocus
            ) {
                passportNumber.postValue("")
            }
        }
    }

    /**
     * Adding registers required validators for street, city and state, with regex checks and
     * messages for street and city taken from appStrings or bundled strings. Removing clears those
     * keys plus TEMP_ADDRESS_ZIPCODE.
     */
    fun updateTemporaryAddressInUsValidators(addValidation: Boolean) {
        if (addValidation) {
            val addressInvalidMessage = appStrings["addressFieldWithSpecialCharEM"]
                ?: AALibUtils.get().getString(R.string.passport_address_field_invalid)
            requiredFields[TEMP_ADDRESS_ADDRESS] = BaseValidator({ editedTravelDocs.tempAdrsStreet }, true, RegexUtil.regexOrDefault(regularExpressions, RegexDefault.ADDRESS), addressInvalidMessage)

            val cityInvalidMessage = appStrings["cityFieldWithSpecialCharEM"]
                ?: AALibUtils.get().getString(R.string.passport_city_field_invalid)
            requiredFields[TEMP_ADDRESS_CITY] = BaseValidator({ editedTravelDocs.tempAdrsCity }, true, RegexUtil.regexOrDefault(regularExpressions, RegexDefault.CITY), cityInvalidMessage)

            requiredFields[TEMP_ADDRESS_STATE] = BaseValidator({ editedTravelDocs.tempAdrsState }, true)
        } else {
            requiredFields.remove(TEMP_ADDRESS_ADDRESS)
            requiredFields.remove(TEMP_ADDRESS_CITY)
            requiredFields.remove(TEMP_ADDRESS_STATE)
            requiredFields.remove(TEMP_ADDRESS_ZIPCODE)
        }
    }

    /**
     * Adding registers required expiration, name and number validators, and the name validators
     * share one special-character message. Removing also clears GREEN_CARD_NATIONALITY.
     */
    fun updateGreenCardValidators(addValidation: Boolean) {
        if (addValidation) {
            requiredFields[GREEN_CARD_EXPIRATION] = BaseValidator({ editedTravelDocs.rcExpDate }, true)

            val invalidCharStr =
                appStrings["NameFieldWithSpecialCharactersEM"]
                    ?: AALibUtils.get().getString(R.string.passport_name_has_special_characters)

            requiredFields[GREEN_CARD_FIRST] = BaseValidator({ editedTravelDocs.rcFirstName }, true, RegexUtil.regexOrDefault(regularExpressions, RegexDefault.FIRST_NAME), invalidCharStr)
            requiredFields[GREEN_CARD_LAST] = BaseValidator({ editedTravelDocs.rcLastName }, true, RegexUtil.regexOrDefault(regularExpressions, RegexDefault.LAST_NAME), invalidCharStr)
            requiredFields[GREEN_CARD_NUMBER] = BaseValidator({ editedTravelDocs.rcDocumentNumber }, true)
        } else {
            requiredFields.remove(GREEN_CARD_EXPIRATION)
            requiredFields.remove(GREEN_CARD_FIRST)
            requiredFields.remove(GREEN_CARD_LAST)
            requiredFields.remove(GREEN_CARD_NATIONALITY)
            requiredFields.remove(GREEN_CARD_NUMBER)
        }
    }

    /**
     * Overwrites the seven base entries and leaves any green card or temporary address entries in
     * place. Messages come from appStrings when present, otherwise from bundled strings.
     */
    fun setupValidators() {
        val invalidCharStr =
            appStrings["NameFieldWithSpecialCharactersEM"]
                ?: AALibUtils.get().getString(R.string.passport_name_has_special_characters)

        requiredFields[PASSPORT_FIRST_NAME] = BaseValidator({ editedTravelDocs.passportFirstName }, true, RegexUtil.regexOrDefault(regularExpressions, RegexDefault.FIRST_NAME), invalidCharStr)
        requiredFields[PASSPORT_LAST_NAME] = BaseValidator({ editedTravelDocs.passportLastName }, true, RegexUtil.regexOrDefault(regularExpressions, RegexDefault.LAST_NAME), invalidCharStr)

        val startsWithCStr = appStrings["PassportNumberFieldStartsWithLetterC"]
            ?: AALibUtils.get().getString(R.string.passport_number_field_starts_with_c)

        val passportNumberIsInvalid = appStrings["PassportNumberFieldLeftBlankOrWithSpecialCharactersEM"]
            ?: AALibUtils.get().getString(R.string.passport_number_field_invalid)

        // The validator receives two pattern-and-message pairs, the bundled invalid-passport text,
        // and a TravelerModel built from editedTravelDocs at the moment setupValidators runs.
        requiredFields[PASSPORT_NUMBER] = PassportNumberValidator({ editedTravelDocs.passportNumber }, true,
                RegexUtil.regexOrDefault(emptyMap(), RegexDefault.PASSPORT_NUMBER), passportNumberIsInvalid,
                RegexUtil.regexOrDefault(regularExpressions, RegexDefault.PASSPORT_NUMBER_STARTS_W_C), startsWithCStr,
                AALibUtils.get().context.getString(R.string.invalid_passport), getTravelerModelEditedTravelDocs())

        requiredFields[PASSPORT_DATE_OF_BIRTH] = BaseValidator({ editedTravelDocs.passportDateOfBirth }, true)
        requiredFields[PASSPORT_EXPIRATION] = BaseValidator({ editedTravelDocs.passportExpDate }, true)
        requiredFields[PASSPORT_NATIONALITY] = BaseValidator({ editedTravelDocs.passportCountryOfIssue }, true)

        requiredFields[COUNTRY_OF_RESIDENCE] = BaseValidator({ editedTravelDocs.countryOfResidence }, true)
    }

    /**
     * True when any of the seven compared passport fields differs from the loaded source; false
     * when no source has loaded.
     */
    fun isScannedPassportEdited(): Boolean {
        val editedFields = buildManualEditedFieldsList()
        return editedFields.isNotEmpty()
    }

    fun passportHasScannedData(): Boolean {
        return editedTravelDocs.validHardScan
    }

    /**
     * Trace: an NFC scan with no edits gives true; a scan with a changed first name, or an
     * unscanned reservation, gives false.
     */
    fun shouldUpdateReservationWithS1(): Boolean {
        val hardScan = editedTravelDocs.validHardScan
        val edited = isScannedPassportEdited()
        return hardScan && !edited
    }

    /**
     * Calls validate on every registered validator and returns all of them keyed by field, whether
     * they pass or fail, so callers read each result. With only the base set registered, the map
     * has seven entries.
     */
    private fun processValidation(): Map<PassportRequiredField, IsValid2> {
        val errors = HashMap<PassportRequiredField, IsValid2>()

        for (entry in requiredFields.keys) {
            requiredFields[entry]?.let {
                it.validate()
                errors[entry] = it
            }
        }
        return errors
    }

    /**
     * Copies the form into editedTravelDocs before validation. Numbers containing '*' are masked
     * display values and are skipped, so the stored full number survives. State and countries are
     * not copied here; they come from their own update callbacks.
     */
    fun updateEditedTravelDocsBeforeValidation(passportInfo: PassportInfo, greenCard: ResidentCard?, temporaryAddressModel: TemporaryAddressModel?) {
        greenCard?.let {
            editedTravelDocs.rcFirstName = it.residentFirstName
            editedTravelDocs.rcMiddleName = it.residentMiddleName
            editedTravelDocs.rcLastName = it.residentLastName
            if (!it.residentDocumentNumber.contains("*")) {
                editedTravelDocs.rcDocumentNumber = it.residentDocumentNumber
            }
            if (editedTravelDocs.rcExpDate.contains('/')) { // a UI-formatted date is converted to the Sabre format
                editedTravelDocs.rcExpDate = AADateTimeUtils.toSabreMonthDayYear(it.residentExpireDate)
            }
        }
        temporaryAddressModel?.let {
            editedTravelDocs.tempAdrsStreet = it.addressLine1
            editedTravelDocs.tempAdrsCity = it.city
            editedTravelDocs.tempAdrsZip = it.zipCode
        }
        editedTravelDocs.passportFirstName = passportInfo.firstName
        editedTravelDocs.passportMiddleName = passportInfo.middleName
        editedTravelDocs.passportLastName = passportInfo.lastName
        if (!passportInfo.documentNumber.contains("*")) {
            editedTravelDocs.passportNumber = passportInfo.documentNumber
        }
    }

    /**
     * The copy must come first, because the validators' lambdas read editedTravelDocs when
     * validate runs.
     */
    fun validateAllFields(passportInfo: PassportInfo, greenCard: ResidentCard?, temporaryAddressModel: TemporaryAddressModel?): Map<PassportRequiredField, IsValid2> {
        updateEditedTravelDocsBeforeValidation(passportInfo, greenCard, temporaryAddressModel)
        return processValidation()
    }

    /**
     * Without a valid hard scan, the original passenger goes back unchanged; otherwise the
     * traveler is rebuilt from the edits. updateReservation can clear validHardScan, so calling it
     * first changes which branch runs.
     */
    fun buildIntentToFinish(): Intent {
        return Intent().apply {
            putExtra(TravelerModel.extraKey, if (!editedTravelDocs.validHardScan) { originalPassportData?.passenger } else {
                getTravelerModelEditedTravelDocs()
            })
        }
    }

    /**
     * Dates are parsed back from the display LiveData, with empty text giving null. Names,
     * numbers, address and countries come from editedTravelDocs. Identity and need flags come from
     * the loaded passenger, defaulting to empty or false when nothing has loaded.
     */
    private fun getTravelerModelEditedTravelDocs(): TravelerModel {
        val passportModel = PassportModel(
            documentNumber = editedTravelDocs.passportNumber,
            dateOfBirth = passportDateOfBirth.value?.let { if (it.isNotEmpty()) AADateTimeUtils.fromUiDisplayFormat(it) else null },
            expirationDate = passportExpirationDate.value?.let { if (it.isNotEmpty()) AADateTimeUtils.fromUiDisplayFormat(it) else null },
            firstName = editedTravelDocs.passportFirstName,
            middleName = editedTravelDocs.passportMiddleName,
            lastName = editedTravelDocs.passportLastName,
            issuingCountryCode = editedTravelDocs.passportCountryOfIssue,
            isPassportSwiped = editedTravelDocs.validHardScan
        )

        val residentCardModel = ResidentCardModel(
            firstname = editedTravelDocs.rcFirstName,
            middleName = editedTravelDocs.rcMiddleName,
            lastName = editedTravelDocs.rcLastName,
            issuingCountryCode = editedTravelDocs.rcCountryOfIssue,
            documentNumber = editedTravelDocs.rcDocumentNumber,
            expireDate = residentExpirationDate.value?.let { if (it.isNotEmpty()) AADateTimeUtils.fromUiDisplayFormat(it) else null }
        )

        val temporaryAddressModel = TemporaryAddressModel(
            city = editedTravelDocs.tempAdrsCity,
            province = editedTravelDocs.tempAdrsState,
            zipCode = editedTravelDocs.tempAdrsZip,
            addressLine1 = editedTravelDocs.tempAdrsStreet
        )

        return TravelerModel(
            id = originalPassportData?.passenger?.getID() ?: "",
            firstName = originalPassportData?.passenger?.firstName ?: "",
            lastName = originalPassportData?.passenger?.lastName ?: "",
            passport = passportModel,
            residentCard = residentCardModel,
            countryOfResidenceCountryCode = editedTravelDocs.countryOfResidence,
            temporaryAddress = temporaryAddressModel,
            needToVerifyDocs = originalPassportData?.passenger?.needToVerifyDocs()
                ?: false,
            needResidentCard = originalPassportData?.passenger?.needResidentCard()
                ?: false
        )
    }

    /**
     * Returns LiveData that starts at None and later receives whatever UpdateResResponseConsumer
     * posts, or an Error. Before sending, validHardScan is narrowed to a hard scan without edits,
     * so an edited scan is sent as not scanned.
     */
    fun updateReservation(): LiveData<UpdateResStatus> {
        val updateResStatus = MutableLiveData<UpdateResStatus>()
        updateResStatus.value = UpdateResStatus.None()
        editedTravelDocs.validHardScan = shouldUpdateReservationWithS1()

        originalPassportData?.apply {
            // The record locator and traveler ID are taken from the loaded source; without one
            // they keep their previous values.
            editedTravelDocs.recordLocator = this.flightData.pnr
            editedTravelDocs.travelerId = this.passenger.getID()
        }

        // Sends the counter as text; for example, 2 becomes "2".
        editedTravelDocs.passportMismatchFailures = passportMismatchFailures.value.toString()

        rx3Disposables.add(updateReservationRepository.updateReservation(editedTravelDocs.toMap())
                .subscribe(UpdateResResponseConsumer(updateResStatus), { error ->
                    val errorStatus = UpdateResStatus.Error(error)
                    updateResStatus.postValue(errorStatus)
                }))
        return updateResStatus
    }

    /**
     * Fixed modal fields plus the given title, message and code. label2 is "manual", "camera scan"
     * or "nfc scan", chosen by getPassportScanMethodForAnalytics.
     */
    fun buildAnalyticsObjectForModal(errorTitle: String, errorMessage: String, errorCode: String): Map<String, Any> {
        return mapOf(
            "amr.event_category" to "modal",
            "amr.event_name" to errorTitle,
            "amr.event_action" to "view",
            "amr.page_name" to "CI:Validate Passenger",
            "amr.event_label" to errorMessage,
            "amr.error_code" to errorCode,
            "amr.channel" to "Check In",
            "amr.event_label2" to getPassportScanMethodForAnalytics()
        )
    }

    /**
     * The manual-change key is added only when scanned fields were edited; otherwise it is absent
     * rather than 0.
     */
    fun buildAnalyticsObjectForUpdateReservationEvent(): Map<String, Any> {
        val analyticsMap = HashMap<String, Any>()
        analyticsMap["amr.country"] = editedTravelDocs.countryOfResidence
        analyticsMap["amr.nationality"] = editedTravelDocs.passportCountryOfIssue
        if (isScannedPassportEdited()) {
            analyticsMap["amr.passport_manual_change"] = 1
        }
        return analyticsMap
    }

    /**
     * None yields an empty map and camera scans go to the camera builder. Otherwise the action
     * becomes S1_ADDED only when the response reports isUpdateResSuccess and the stored docs are a
     * hard scan without edits. Call this after updateReservation, because it reads the
     * validHardScan value that call sets.
     */
    fun buildAnalyticsObjectForUpdateReservationResultEvent(updateResStatus: UpdateResStatus): Map<String, Any> {
        if (updateResStatus is UpdateResStatus.None) {
            return HashMap()
        }

        val analyticsMap = HashMap<String, Any>()

        // Reads the LiveData flag, which stays true after edits, whereas
        // editedTravelDocs.validHardScan is false for an edited scan.
        val isS1Scan = hasValidHardScan.value ?: false

        return when {
            sourceIsCameraScan -> buildCameraAnalyticsObjectForUpdateResEvent(updateResStatus)

            else -> {
                analyticsMap["amr.channel"] = "Check In"

                analyticsMap[PassportAnalyticUtils.ScreenName.PASSPORT_VALIDATION.key] =
                    PassportAnalyticUtils.ScreenName.PASSPORT_VALIDATION.detail

                analyticsMap[PassportAnalyticUtils.EventCategory.PASSPORT_VERIFICATION.key] =
                    PassportAnalyticUtils.EventCategory.PASSPORT_VERIFICATION.detail

                analyticsMap[PassportAnalyticUtils.EventName.VERIFY_DOCUMENTATION.key] =
                    PassportAnalyticUtils.EventName.VERIFY_DOCUMENTATION.detail

                var eventAction = PassportAnalyticUtils.EventAction.S1_NOT_ADDED

                val manualEditedFields = buildManualEditedFieldsList()
                val reservationCallSuccess = editedTravelDocs.validHardScan && manualEditedFields.isEmpty()

                val eventLabel1 = buildPassportScanEventLabel(updateResStatus, reservationCallSuccess, isS1Scan)

                if (updateResStatus is UpdateResStatus.Success) {
                    if (updateResStatus.resResponse?.fields?.isUpdateResSuccess == true && reservationCallSuccess) {
                        eventAction = PassportAnalyticUtils.EventAction.S1_ADDED
                    }
                }

                analyticsMap[eventAction.key] = eventAction.detail

                val attemptHistoryStr = getActionHistoryAsString()

                // S1_ADDED carries the attempt history. S1_NOT_ADDED carries the reason label,
                // plus the history for unable-to-scan or the edited field keys for manual edits.
                when (eventAction) {
                    PassportAnalyticUtils.EventAction.S1_ADDED -> {
                        analyticsMap["amr.event_label"] = attemptHistoryStr
                    }
                    PassportAnalyticUtils.EventAction.S1_NOT_ADDED -> {
                        analyticsMap["amr.event_label"] = eventLabel1.detail

                        if (eventLabel1 == PassportAnalyticUtils.EventLabel.SCAN_FAILURE_UNABLE_TO_SCAN) {
                            analyticsMap["amr.event_label2"] = attemptHistoryStr
                        } else if (eventLabel1 == PassportAnalyticUtils.EventLabel.SCAN_SUCCESS_SCAN_MANUAL_EDIT) {
                            analyticsMap["amr.event_label2"] = manualEditedFields.joinToString()
                        }
                    }
                    else -> {}
                }
                analyticsMap
            }
        }
    }

    /**
     * Trace: a Success with a name mismatch gives the update-res name and a failure action. A
     * Success with edits gives the passport name, the not-added action and the edited keys as
     * label2. An Error gives a generic failure, and anything else gives an empty map.
     */
    fun buildCameraAnalyticsObjectForUpdateResEvent(updateResStatus: UpdateResStatus) : Map<String, Any> {
        val editedList = buildManualEditedFieldsList()
        val eventLabel = when (updateResStatus) {
            is UpdateResStatus.Success -> {
                if (hasNameMismatchError(updateResStatus)) {
                    PassportAnalyticUtils.EventLabel.CAMERA_RES_CALL_FAILURE_NAME_MISMATCH
                } else if (editedList.isNotEmpty()) {
                    PassportAnalyticUtils.EventLabel.CAMERA_SCAN_MANUAL_EDIT
                } else {
                    PassportAnalyticUtils.EventLabel.CAMERA_SCAN_NO_EDITS
                }
            }
            is UpdateResStatus.Error -> PassportAnalyticUtils.EventLabel.CAMERA_RES_CALL_FAILURE_GENERIC
            else -> PassportAnalyticUtils.EventLabel.NONE
        }

        if (eventLabel == PassportAnalyticUtils.EventLabel.NONE) {
            return emptyMap()
        }

        val eventName = when (eventLabel) {
            PassportAnalyticUtils.EventLabel.CAMERA_SCAN_NO_EDITS,
            PassportAnalyticUtils.EventLabel.CAMERA_SCAN_MANUAL_EDIT -> PassportAnalyticUtils.EventName.CONFIRM_CAMERA_PASSPORT
            else -> PassportAnalyticUtils.EventName.CONFIRM_CAMERA_UPDATE_RES
        }

        val eventAction = when (eventLabel) {
            // S1 was created
            PassportAnalyticUtils.EventLabel.CAMERA_SCAN_NO_EDITS -> PassportAnalyticUtils.EventAction.CAMERA_S1_ADDED
            // S1 was NOT created
            PassportAnalyticUtils.EventLabel.CAMERA_SCAN_MANUAL_EDIT -> PassportAnalyticUtils.EventAction.CAMERA_S1_NOT_ADDED

            else -> PassportAnalyticUtils.EventAction.CAMERA_FAILURE
        }

        val finalMap = mutableMapOf<String, Any>(
            PassportAnalyticUtils.EventCategory.CAMERA_SCAN.key to PassportAnalyticUtils.EventCategory.CAMERA_SCAN.detail,
            eventName.key to eventName.detail,
            eventAction.key to eventAction.detail,
            eventLabel.key to eventLabel.detail
        )

        if (eventLabel == PassportAnalyticUtils.EventLabel.CAMERA_SCAN_MANUAL_EDIT) {
            finalMap["amr.event_label2"] = editedList.joinToString()
        }

        return finalMap
    }

    /**
     * The checks run in order, so edits win over the source kind: an edited camera scan reports
     * "manual".
     */
    private fun getPassportScanMethodForAnalytics() : String {
        return if (isScannedPassportEdited()) {
            "manual"
        } else if (sourceIsCameraScan) {
            "camera scan"
        } else {
            "nfc scan"
        }
    }

    /**
     * Starts from the reason label and overrides it only when the reservation call counts as
     * successful. A Success with a name mismatch becomes RES_CALL_FAILURE_NAME_MISMATCH, a
     * non-Success becomes RES_CALL_FAILURE_GENERIC, and a clean Success keeps the reason label.
     */
    fun buildPassportScanEventLabel(updateResStatus: UpdateResStatus, reservationCallSuccess: Boolean, isS1Scan: Boolean): PassportAnalyticUtils.EventLabel {
        var eventLabel1 = buildReasonForS1NotAddedLabel(reservationCallSuccess, isS1Scan)
        if (reservationCallSuccess) {
            if (updateResStatus is UpdateResStatus.Success) {
                if (hasNameMismatchError(updateResStatus)) {
                    eventLabel1 = PassportAnalyticUtils.EventLabel.RES_CALL_FAILURE_NAME_MISMATCH
                }
            } else {
                eventLabel1 = PassportAnalyticUtils.EventLabel.RES_CALL_FAILURE_GENERIC
            }
        }
        return eventLabel1
    }

    /**
     * True only when the response and its fields exist, the update failed, and a passport mismatch
     * is flagged.
     */
    fun hasNameMismatchError(updateResStatus : UpdateResStatus) : Boolean {
        updateResStatus.resResponse?.let { response ->
            response.fields?.let { fields ->
                return (!fields.isUpdateResSuccess && fields.isPassportMismatch)
            }
        }
        return false
    }

    /**
     * The checks run in order, and defaultErrors includes the invalid-key errors. Example with
     * maxNumberOfAttempts 3: 3 invalid-key errors give INCORRECT_KEY; 1 invalid-key plus 2 read
     * errors sum to 3 and give UNABLE_TO_SCAN; 1 plus 1 gives OTHER.
     */
    fun buildReasonForS1NotAddedLabel(resCallSuccess: Boolean, isS1Scan: Boolean) : PassportAnalyticUtils.EventLabel {
        val invalidKeyErrors = getNumberOfNfcInvalidKeyErrors()
        val defaultErrors = getNumberOfNfcDefaultReadErrors() + invalidKeyErrors
        return if (!eligibilityChecker.isNfcSupported()) {
            PassportAnalyticUtils.EventLabel.NFC_UNAVAILABLE
        } else if (isS1Scan && !resCallSuccess) {
            PassportAnalyticUtils.EventLabel.SCAN_SUCCESS_SCAN_MANUAL_EDIT
        } else if (invalidKeyErrors >= passportStateManager.maxNumberOfAttempts) {
            PassportAnalyticUtils.EventLabel.SCAN_FAILURE_INCORRECT_KEY
        } else if (defaultErrors >= passportStateManager.maxNumberOfAttempts) {
            PassportAnalyticUtils.EventLabel.SCAN_FAILURE_UNABLE_TO_SCAN
        } else {
            PassportAnalyticUtils.EventLabel.SCAN_FAILURE_OTHER
        }
    }

    /**
     * Pairs each original passport value with its edited value, converting dates to the Sabre
     * format so both sides share one form. It returns the analytics keys of the pairs whose
     * hasChanged is true, or an empty list when nothing has loaded.
     */
    fun buildManualEditedFieldsList(): List<String> {
        val originalFieldValues = originalPassportData?.data ?: return emptyList()

        return listOf(
            PassportDataField(originalFieldValues.firstName, editedTravelDocs.passportFirstName, PassportDataFieldType.FIRST_NAME),

            PassportDataField(originalFieldValues.middleName, editedTravelDocs.passportMiddleName, PassportDataFieldType.MIDDLE_NAME),

            PassportDataField(originalFieldValues.lastName, editedTravelDocs.passportLastName, PassportDataFieldType.LAST_NAME),

            PassportDataField(originalFieldValues.documentNumber, editedTravelDocs.passportNumber, PassportDataFieldType.DOCUMENT_NUMBER),

            PassportDataField(AADateTimeUtils.toSabreMonthDayYear(originalFieldValues.dateOfBirth), editedTravelDocs.passportDateOfBirth, PassportDataFieldType.DATE_OF_BIRTH),

            PassportDataField(AADateTimeUtils.toSabreMonthDayYear(originalFieldValues.expirationDate), editedTravelDocs.passportExpDate, PassportDataFieldType.EXPIRATION_DATE),

            PassportDataField(originalFieldValues.nationality, editedTravelDocs.passportCountryOfIssue, PassportDataFieldType.DOCUMENT_NATIONALITY)
        ).filter { it.hasChanged() }.map { it.analyticsKey() }
    }

    /**
     * Looks up the passenger's stored results by record locator and names and joins the attempts
     * with ", ". Returns empty text when nothing has loaded.
     */
    fun getActionHistoryAsString(): String {
        originalPassportData?.flightData?.let { flight ->
            originalPassportData?.passenger?.let { passenger ->
                return passportStateManager.retrievePassengerResults(flight.pnr,
                        passenger.firstName,
                        passenger.lastName).attemptHistory.joinToString()
            }
        }
        return ""
    }

    /**
     * Each count comes from a fresh retrievePassengerResults lookup by record locator and names,
     * and is 0 when nothing has loaded.
     */
    fun getNumberOfNfcDefaultReadErrors(): Int {
        originalPassportData?.flightData?.let { flight ->
            originalPassportData?.passenger?.let { passenger ->
                return passportStateManager.retrievePassengerResults(flight.pnr,
                        passenger.firstName,
                        passenger.lastName).readErrors
            }
        }
        return 0
    }

    /**
     * Counted separately from read errors; buildReasonForS1NotAddedLabel adds the two together.
     */
    fun getNumberOfNfcInvalidKeyErrors(): Int {
        originalPassportData?.flightData?.let { flight ->
            originalPassportData?.passenger?.let { passenger ->
                return passportStateManager.retrievePassengerResults(flight.pnr,
                        passenger.firstName,
                        passenger.lastName).invalidKeyErrors
            }
        }
        return 0
    }

    /**
     * Same lookup as the error counts, reading successfulReads.
     */
    fun getNumberOfSuccessfulNfcScans(): Int {
        originalPassportData?.flightData?.let { flight ->
            originalPassportData?.passenger?.let { passenger ->
                return passportStateManager.retrievePassengerResults(flight.pnr,
                        passenger.firstName,
                        passenger.lastName).successfulReads
            }
        }
        return 0
    }
}
