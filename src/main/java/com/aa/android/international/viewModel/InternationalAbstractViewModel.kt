/*
 * Holds the passport-entry state that international document screens share: the flight, the
 * travelers as both TravelerModel and TravelerData lists, and the traveler being edited
 * (travelerContext). parseBundle rebuilds this state from a Bundle. If the bundle carries a valid
 * NFC passport result, it switches to scan mode, writes the scanned values into the edited
 * passport and keeps them as a snapshot. LiveData fields expose edit mode, scan validity, the
 * passport number to show and a submit signal. On confirmation, the edited traveler is copied into
 * its travelerModels entry and then into its travelerDataList entry, in that order.
 */
package com.aa.android.international.viewModel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.aa.android.international.model.PassportModel
import com.aa.android.international.model.TravelerModel
import com.aa.android.international.util.InternationalUtils
import com.aa.android.model.international.PassportData
import com.aa.android.model.international.Traveler
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nfc.model.PassportNfcResult
import com.aa.util2.data.CountryCodeUtil
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

abstract class InternationalAbstractViewModel : ViewModelBase() {

    var flightData: FlightData? = null
    var travelerContext: TravelerModel? = null
    var nfcResult: PassportNfcResult? = null
    /**
     * travelerModels and travelerDataList are matched by getID(); every lookup below returns the
     * first matching entry, so a duplicate ID after the first is never reached.
     */
    var travelerModels = ArrayList<TravelerModel>()
    var travelerDataList = arrayListOf<TravelerData>()

    /**
     * Re-read from a bundle extra on each parseBundle call, which makes it false whenever that
     * extra is absent.
     */
    private var doubleCheckInfoPopupViewed = false

    /**
     * Changed only through updateNfcScanMode, which keeps it equal to hasValidNfcScan.
     */
    private var nfcScanMode = false

    /**
     * Snapshot of the last scan, compared field by field in isScannedPassportEdited; each starts
     * as "" until a scan fills it.
     */
    private var scannedPassportFirstName: String = ""
    private var scannedPassportMiddleName: String = ""
    private var scannedPassportLastName: String = ""
    private var scannedPassportExpiration: String = ""
    private var scannedPassportDocumentNumber: String = ""
    private var scannedPassportIssuingCountryCode: String = ""

    var hasValidNfcScan = MutableLiveData<Boolean>(false)
    var isInEditMode = MutableLiveData<Boolean>()
    var displayPassportNumber = MutableLiveData<String>()
    var travelerSubmittedDocs = MutableLiveData<Boolean>()

    private var hasEditedPassportNumber = false

    init {
        // Initializing NFC scan mode to false. It might override later when we
        // restore the state after returning from NFC scan screen
        updateNfcScanMode(false)

        // Default to in edit mode until an NFC scan occurs
        isInEditMode.value = true
    }

    override fun restoreState(bundle: Bundle) {
        parseBundle(bundle)
    }

    override fun parseBundle(bundle: Bundle) {
        flightData = parseFlightData(bundle)
        // getParcelableArrayList returns null for a missing key, so the current list is kept when
        // the bundle has none.
        travelerModels = parseTravelerModels(bundle) ?: travelerModels
        travelerContext = parseTraveler(bundle)
        doubleCheckInfoPopupViewed = parseDoubleCheckInfoPopupViewed(bundle)

        // The data list is read only while empty, so later bundles do not replace it; one model
        // per TravelerData is built only if no model list was found either.
        if (travelerDataList.isEmpty()) {
            travelerDataList = parseTravelerDatas(bundle)
            if (travelerModels.isEmpty()) {
                travelerDataList.forEach { travelerModels.add(TravelerModel(it)) }
            }
        }

        if (travelerContext == null) {
            // Maybe we have a TravelerData instead?
            travelerContext = parseTravelerData(bundle)
        }

        // Parse NFC result. If it contains a valid scan, then update the traveler context with
        // the scanned information
        nfcResult = parsePassportNfcResult(bundle)
        // Only a result with hasValidScan changes state; scan mode is set first so the number
        // check below already sees nfcScanMode as true.
        nfcResult?.apply {
            if (hasValidScan) {
                updateNfcScanMode(true)
                setScannedTravelerContext(this)
            }
        }

        // Set the displayed passport number. We want to obscure the number unless one of the
        // following scenarios is true.
        // 1. There is a valid NFC scan
        // 2. The existing number is empty
        if (travelerContext?.passport?.passportDocumentNumber != null) {
            // Inside the outer non-null check, isNullOrEmpty is true only for "": after a scan of
            // "X1234" the raw number is shown, a stored number without a scan is masked, and a
            // null number leaves displayPassportNumber unchanged; .value requires the main thread.
            if (nfcScanMode || travelerContext?.passport?.passportDocumentNumber.isNullOrEmpty()) {
                displayPassportNumber.value = travelerContext?.passport?.passportDocumentNumber
            } else {
                displayPassportNumber.value = getPassportDocumentNumberMasked()
            }
        }
    }

    /**
     * These four entries come back through restoreState, which runs the same parseBundle path as
     * an incoming bundle.
     */
    override fun saveState(bundle: Bundle): Bundle {
        bundle.apply {
            putParcelable(FlightData.getExtraKey(), flightData)
            putParcelable(TravelerModel.extraKey, travelerContext)
            putParcelableArrayList(TravelerData.getExtrasKey(), travelerDataList)
            putParcelableArrayList(TravelerModel.extrasKey, travelerModels)
        }
        return bundle
    }

    private fun parseFlightData(bundle: Bundle?): FlightData? {
        return if (bundle != null && bundle.containsKey(FlightData.getExtraKey())) {
            bundle.getParcelable(FlightData.getExtraKey())
        } else {
            null
        }
    }

    private fun parseTraveler(bundle: Bundle?): TravelerModel? {
        return if (bundle != null && bundle.containsKey(TravelerModel.extraKey)) {
            bundle.getParcelable(TravelerModel.extraKey)
        } else {
            null
        }
    }

    /**
     * Fallback used only when no TravelerModel extra was found; the single-traveler value is cast
     * to Traveler and wrapped in a new TravelerModel.
     */
    private fun parseTravelerData(bundle: Bundle): TravelerModel? {
        return if (bundle.containsKey(TravelerData.getExtraKey())) {
            val person = bundle.getParcelable<android.os.Parcelable>(TravelerData.getExtraKey()) as Traveler?
            TravelerModel(person)
        } else {
            null
        }
    }

    private fun parsePassportNfcResult(bundle: Bundle): PassportNfcResult? {
        return bundle.takeIf { it.containsKey("passport_nfc_result") }
            ?.run { getParcelable("passport_nfc_result") }
    }

    private fun parseDoubleCheckInfoPopupViewed(bundle: Bundle): Boolean {
        // getBoolean gives false when the key is missing.
        return bundle.getBoolean("com.aa.android.extra.double_check_passport_info")
    }

    /**
     * Returns true for an empty list; stops at the first traveler that still needs verification.
     */
    fun allDocsVerified(): Boolean {
        for (traveler in travelerModels) {
            if (traveler.needToVerifyDocs()) {
                return false
            }
        }
        return true
    }

    fun findTraveler(travelerId: String): TravelerModel? {
        for (t in travelerModels) {
            if (t.getID() == travelerId) {
                return t
            }
        }
        return null
    }

    fun findTravelerData(travelerId: String): TravelerData? {
        for (t in travelerDataList) {
            if (t.getID() == travelerId) {
                return t
            }
        }
        return null
    }

    private fun parseTravelerModels(bundle: Bundle): ArrayList<TravelerModel>? {
        return bundle.getParcelableArrayList(TravelerModel.extrasKey)
    }

    /**
     * Stricter than allDocsVerified: each passport must also report swiped, though a traveler with
     * a null passport passes that second check because null == false is false.
     */
    fun allDocsHaveS1(): Boolean {
        for (traveler in travelerModels) {
            if (traveler.needToVerifyDocs()) {
                return false
            }
            if (traveler.passport?.passportSwiped() == false) {
                return false
            }
        }
        return true
    }

    fun shouldUpdateReservationWithS1(): Boolean {
        // Requires both a recorded valid NFC scan and no field changed since; a null
        // hasValidNfcScan counts as no scan.
        return !isScannedPassportEdited() && hasValidNfcScan.value == true
    }

    fun isScannedPassportEdited(): Boolean {
        val currFirstName = travelerContext?.passport?.passportFirstName
        val currMiddleName = travelerContext?.passport?.passportMiddleName
        val currLastName = travelerContext?.passport?.passportLastName
        val currExpDate = travelerContext?.passport?.passportExpirationDateFormatted
        val currDocumentNumber = travelerContext?.passport?.passportDocumentNumber
        val currIssuingCountry = travelerContext?.passport?.passportIssuingCountryCode
        // Snapshots are non-null strings, so a null current field counts as edited: with no
        // travelerContext or passport every comparison is against null and the result is true, and
        // a scanned middle name "" against a current null is also true. Expiration is compared in
        // its formatted text form.
        return scannedPassportFirstName != currFirstName ||
            scannedPassportMiddleName != currMiddleName ||
            scannedPassportLastName != currLastName ||
            scannedPassportExpiration != currExpDate ||
            scannedPassportDocumentNumber != currDocumentNumber ||
            scannedPassportIssuingCountryCode != currIssuingCountry
    }

    /**
     * Copies one traveler from travelerModels into the matching travelerDataList entry. With no
     * matching entry, or an entry without a passport, nothing is written. A null source passport
     * name, number or issuing country becomes an empty string.
     */
    private fun updateTravelerData(travelerId: String) {
        // find traveler to update in traveler data list
        val t = findTravelerData(travelerId)

        // find traveler object to source data from for updated
        // passport info
        val traveler = findTraveler(travelerId)

        if (t != null) {
            // The verify flag comes from travelerContext, not from the found traveler, and
            // defaults to true when there is no context.
            t.setNeedToVerifyDocs(travelerContext?.needToVerifyDocs() ?: true)
        }

        if (t != null) {
            // Copied as it is, so null can pass through, whereas setTravelerModel turns a null
            // residence code into "".
            t.countryOfResidenceCountryCode = traveler?.countryOfResidenceCountryCode
        }

        val passport = t?.passport
        if (passport != null) {
            passport.setPassportSwiped(traveler?.passport?.passportSwiped() ?: false)
        }

        if (passport != null) {
            passport.passportFirstName = traveler?.passport?.passportFirstName ?: ""
        }

        if (passport != null) {
            passport.passportLastName = traveler?.passport?.passportLastName ?: ""
        }

        if (passport != null) {
            passport.passportMiddleName = traveler?.passport?.passportMiddleName ?: ""
        }

        if (passport != null) {
            // Expiration is the one passport field copied without an empty fallback, so it may
            // become null.
            passport.passportExpirationDate = traveler?.passport?.passportExpirationDate
        }

        if (passport != null) {
            passport.passportDocumentNumber = traveler?.passport?.passportDocumentNumber ?: ""
        }

        if (passport != null) {
            passport.passportIssuingCountryCode = traveler?.passport?.passportIssuingCountryCode ?: ""
        }
    }

    /**
     * Copies travelerContext into the travelerModels entry with the same ID, then calls
     * updateTravelerData to push that entry on into travelerDataList; the order matters because
     * updateTravelerData reads from travelerModels.
     */
    private fun setTravelerModel(travelerId: String) {
        val t = findTraveler(travelerId)

        val passport = travelerContext?.passport

        if (t != null) {
            t.setNeedToVerifyDocs(travelerContext?.needToVerifyDocs() ?: true)
        }

        if (t != null) {
            // Null residence code becomes "" here.
            t.countryOfResidenceCountryCode = travelerContext?.countryOfResidenceCountryCode ?: ""
        }

        val tPassport = t?.passport
        if (tPassport != null) {
            tPassport.setPassportSwiped(passport?.passportSwiped() ?: false)
        }

        if (tPassport != null) {
            tPassport.passportFirstName = passport?.passportFirstName ?: ""
        }

        if (tPassport != null) {
            tPassport.passportLastName = passport?.passportLastName ?: ""
        }

        if (tPassport != null) {
            tPassport.passportMiddleName = passport?.passportMiddleName ?: ""
        }

        if (tPassport != null) {
            tPassport.passportExpirationDate = passport?.passportExpirationDate
        }

        if (tPassport != null) {
            tPassport.passportDocumentNumber = passport?.passportDocumentNumber ?: ""
        }

        if (tPassport != null) {
            tPassport.passportIssuingCountryCode = passport?.passportIssuingCountryCode ?: ""
        }

        updateTravelerData(travelerId)
    }

    /**
     * Writes the snapshot fields into travelerContext's passport; does nothing when there is no
     * context or passport. The flag argument goes straight to setPassportSwiped.
     */
    private fun updatePassportInformation(passportExpirationDate: DateTime, nfcScanComplete: Boolean) {
        travelerContext?.passport?.apply {
            this.setPassportSwiped(nfcScanComplete)
        }
        travelerContext?.passport?.apply {
            this.passportFirstName = scannedPassportFirstName
        }
        travelerContext?.passport?.apply {
            this.passportLastName = scannedPassportLastName
        }
        travelerContext?.passport?.apply {
            this.passportMiddleName = scannedPassportMiddleName
        }
        travelerContext?.passport?.apply {
            this.passportExpirationDate = passportExpirationDate
        }
        travelerContext?.passport?.apply {
            this.passportDocumentNumber = scannedPassportDocumentNumber
        }
        travelerContext?.passport?.apply {
            this.passportIssuingCountryCode = scannedPassportIssuingCountryCode
        }
    }

    /**
     * Photo-scan entry: fills the snapshot from PassportData, marks the passport swiped, and posts
     * the unmasked number; postValue lets it run off the main thread, with the value arriving
     * later.
     */
    fun setScannedTravelerContext(photoScanPassportResult: PassportData) {
        scannedPassportFirstName = photoScanPassportResult.passportFirstName
        scannedPassportMiddleName = photoScanPassportResult.passportMiddleName
        scannedPassportLastName = photoScanPassportResult.passportLastName
        scannedPassportExpiration = photoScanPassportResult.passportExpirationDateFormatted
        scannedPassportDocumentNumber = photoScanPassportResult.passportDocumentNumber
        scannedPassportIssuingCountryCode = photoScanPassportResult.passportIssuingCountryCode

        updatePassportInformation(photoScanPassportResult.passportExpirationDate, true)

        displayPassportNumber.postValue(scannedPassportDocumentNumber)
    }

    /**
     * Null when there is no context, passport or documentNumber; otherwise InternationalUtils
     * produces the masked text.
     */
    fun getPassportDocumentNumberMasked(): String? {
        return travelerContext?.passport?.documentNumber?.let {
            InternationalUtils.getMaskedPassportNumber(it)
        }
    }

    /**
     * NFC entry, called from parseBundle for a valid scan; unlike the photo path, it passes false
     * to setPassportSwiped and leaves edit mode.
     */
    private fun setScannedTravelerContext(photoScanPassportResult: PassportNfcResult) {
        val apiDateFormatter = DateTimeFormat.forPattern("yyMMdd")
        scannedPassportFirstName = photoScanPassportResult.firstName
        scannedPassportMiddleName = photoScanPassportResult.middleName
        scannedPassportLastName = photoScanPassportResult.lastName
        // dateOfExpiration must be six digits in year, month, day order, such as "301231" for day
        // 31 of month 12; Joda throws on text that does not match.
        val expDate = apiDateFormatter.parseDateTime(photoScanPassportResult.dateOfExpiration)
        // Stored in PassportModel.dateFormatter's format so it can be compared with
        // passportExpirationDateFormatted in isScannedPassportEdited.
        scannedPassportExpiration = PassportModel.dateFormatter.format(expDate.toDate())
        scannedPassportDocumentNumber = photoScanPassportResult.passportNumber
        // The issuing country is passed through CountryCodeUtil before being stored and compared.
        scannedPassportIssuingCountryCode = CountryCodeUtil.iso3CountryCodeToIso2CountryCode(photoScanPassportResult.issuingCountry)

        updatePassportInformation(expDate, false)
        isInEditMode.postValue(false)
    }

    fun enterEditModeForPassportData() {
        isInEditMode.postValue(true)
    }

    /**
     * First traveler whose hasS1() is false; null when every traveler has it or the list is empty.
     */
    fun getUnverifiedTraveler(): TravelerModel? {
        for (traveler in travelerModels) {
            if (!traveler.hasS1()) {
                return traveler
            }
        }
        return null
    }

    /**
     * Uses .value, so it must run on the main thread, as it does from init and parseBundle.
     */
    fun updateNfcScanMode(mode: Boolean) {
        nfcScanMode = mode
        hasValidNfcScan.value = mode
    }

    fun completeTravelerContextVerifyDocs() {
        // Cleared first because setTravelerModel and updateTravelerData both copy needToVerifyDocs
        // from travelerContext; without this the stale true would be copied.
        travelerContext?.setNeedToVerifyDocs(false)

        // With no context or ID the lists stay untouched, but the submit signal is still posted.
        travelerContext?.getID()?.let { setTravelerModel(it) }
        travelerSubmittedDocs.postValue(true)
    }

    fun doubleCheckInfoPopupViewed(): Boolean {
        return doubleCheckInfoPopupViewed
    }

    fun setDoubleCheckInfoPopupViewed(doubleCheckInfoPopupViewed: Boolean) {
        this.doubleCheckInfoPopupViewed = doubleCheckInfoPopupViewed
    }

    fun onPassportNumberFocusChanged() {
        hasEditedPassportNumber = true
        // Replaces any masked text with the full document number once the field is focused.
        displayPassportNumber.value = travelerContext?.passport?.documentNumber
    }

    companion object {
        /**
         * Returns an empty list when the bundle is null or the key is absent, so parseBundle never
         * gets null.
         */
        private fun parseTravelerDatas(bundle: Bundle?): ArrayList<TravelerData> {
            return (
                if (bundle != null && bundle.containsKey(TravelerData.getExtrasKey())) {
                    bundle.getParcelableArrayList(TravelerData.getExtrasKey())
                } else {
                    null
                }
                ) ?: arrayListOf()
        }
    }
}
