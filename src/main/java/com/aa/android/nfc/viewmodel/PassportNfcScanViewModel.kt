/*
 * Drives a passport chip read over NFC and exposes its progress as LiveData for a screen to
 * observe. parseExtras loads the access key from the launching intent and moves the state to
 * READY, or to an error if the key is absent. While the state is READY, a found tag is passed to
 * scanPassport. It cancels the 20-second attempt timer, marks the state READING and subscribes to
 * the reader's result, which ends in one of three completion states through updateState.
 * passportKey, passportResult and the LiveData fields are shared by these steps.
 * buildPassportDetailBundle and getResultCodeFromScanState then turn the outcome into data for the
 * caller.
 */
package com.aa.android.nfc.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.nfc.Tag
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.international.model.TravelerModel
import com.aa.android.international.util.PassportAnalyticUtils
import com.aa.android.model.reservation.FlightData
import com.aa.android.nfc.manager.PassportNfcReader
import com.aa.android.nfc.manager.PassportReader
import com.aa.android.nfc.manager.PassportStateManager
import com.aa.android.nfc.model.NfcScanAttemptDetail
import com.aa.android.nfc.model.PassportNfcKey
import com.aa.android.nfc.model.PassportNfcResult
import com.aa.android.nfc.model.PassportNfcScanState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

class PassportNfcScanViewModel @Inject constructor() : ViewModel() {
    /**
     * Stays null until parseExtras finds a key; while it is null, scanPassport does nothing.
     */
    var passportKey: PassportNfcKey? = null
    /**
     * Replaced only when a read succeeds; otherwise the empty default is what goes into the detail
     * bundle.
     */
    var passportResult: PassportNfcResult = PassportNfcResult()
    var flightData: FlightData? = null
    var traveler: TravelerModel? = null
    val scanState by lazy { MutableLiveData<PassportNfcScanState>() }
    val scanMessage by lazy { MutableLiveData<String>() }
    val errorReason by lazy { MutableLiveData<String>() }
    val completionModalViewIsDone by lazy { MutableLiveData<Boolean>() }

    /**
     * This runs after the lazy delegates above are created, so the LiveData exist and observers
     * see NONE before parseExtras runs.
     */
    init {
        scanState.value = PassportNfcScanState.NONE
        scanMessage.value = PassportNfcScanState.NONE.message
        errorReason.value = ""
    }

    @Inject
    lateinit var nfcStateManager: PassportStateManager

    /**
     * Fires once after 3000 ms; the 250 ms ticks are ignored. postValue lets onFinish publish from
     * any thread.
     */
    private val completionViewTimer =
        object : CountDownTimer(TIMEOUT_FOR_COMPLETION_VIEW, INTERVAL_FOR_COMPLETION_VIEW) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                completionModalViewIsDone.postValue(true)
            }
        }

    // Reports a timeout when no chip has been read within the allowed time
    private val maxNfcScanAttemptTimeout =
        object : CountDownTimer(TIMEOUT_FOR_ATTEMPT_TO_SCAN, INTERVAL_FOR_COMPLETION_VIEW) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // After 20000 ms with no read started, the scan ends as a default error tagged
                // TIMEOUT, so analytics can tell it apart from a failed read.
                val timeOutState = PassportNfcScanState.COMPLETE_ERROR_DEFAULT
                timeOutState.scanAttemptDetail = NfcScanAttemptDetail.TIMEOUT
                updateState(timeOutState)
            }
        }

    /**
     * Typed by the PassportReader interface and assigned in the init block below, so only the
     * reader's contract matters to scanPassport.
     */
    var nfcReader: PassportReader

    /**
     * Holds each read subscription so onCleared can drop it and stop callbacks after the screen is
     * gone.
     */
    private val disposables = CompositeDisposable()

    init {
        nfcReader = PassportNfcReader()
    }

    fun parseExtras(intent: Intent) {
        passportKey = intent.getParcelableExtra("passport_nfc_key")
        if (passportKey == null) {
            scanState.value = PassportNfcScanState.COMPLETE_ERROR_DEFAULT
            scanMessage.value = PassportNfcScanState.COMPLETE_ERROR_DEFAULT.message
            errorReason.value = NFC_SCAN_ERROR_PASSPORT_NOT_PROVIDED
        } else {
            errorReason.value = ""
            scanState.value = PassportNfcScanState.READY
            scanMessage.value = PassportNfcScanState.READY.message
        }
        // These are read whether or not a key was found and may be null; they only feed
        // buildPassportDetailBundle.
        traveler = intent.getParcelableExtra(TravelerModel.extraKey)
        flightData = intent.getParcelableExtra(FlightData.getExtraKey())
    }

    /**
     * Only READY accepts a tag, so a second tap during READING or after completion is ignored.
     */
    fun shouldLookForNfcChip(): Boolean {
        return scanState.value == PassportNfcScanState.READY
    }

    /**
     * Only success and the default error carry a label built from scanAttemptDetail. NONE and any
     * other unlisted state give an empty map.
     */
    fun buildAnalyticsObject(state: PassportNfcScanState): Map<String, Any> {
        return when (state) {
            PassportNfcScanState.COMPLETE_SUCCESS -> return PassportAnalyticUtils.buildTrackActionObject(
                PassportAnalyticUtils.EventCategory.MODAL,
                PassportAnalyticUtils.EventName.SCAN_COMPLETE_SUCCESS,
                PassportAnalyticUtils.EventAction.VIEW,
                PassportAnalyticUtils.ScreenName.PASSPORT_SCAN,
                PassportAnalyticUtils.mapEventDetailToEventLabel(state.scanAttemptDetail)
            )
            PassportNfcScanState.COMPLETE_ERROR_DEFAULT -> PassportAnalyticUtils.buildTrackActionObject(
                PassportAnalyticUtils.EventCategory.MODAL,
                PassportAnalyticUtils.EventName.SCAN_COMPLETE_ERROR_UNABLE_TO_SCAN,
                PassportAnalyticUtils.EventAction.VIEW,
                PassportAnalyticUtils.ScreenName.PASSPORT_SCAN,
                PassportAnalyticUtils.mapEventDetailToEventLabel(state.scanAttemptDetail)
            )
            PassportNfcScanState.COMPLETE_ERROR_KEY_INVALID -> PassportAnalyticUtils.buildTrackActionObject(
                PassportAnalyticUtils.EventCategory.MODAL,
                PassportAnalyticUtils.EventName.SCAN_COMPLETE_ERROR_INCORRECT_INFO,
                PassportAnalyticUtils.EventAction.VIEW,
                PassportAnalyticUtils.ScreenName.PASSPORT_SCAN
            )
            PassportNfcScanState.READY -> PassportAnalyticUtils.buildTrackActionObject(
                PassportAnalyticUtils.EventCategory.MODAL,
                PassportAnalyticUtils.EventName.SCAN_READY,
                PassportAnalyticUtils.EventAction.VIEW,
                PassportAnalyticUtils.ScreenName.PASSPORT_SCAN
            )
            PassportNfcScanState.READING -> PassportAnalyticUtils.buildTrackActionObject(
                PassportAnalyticUtils.EventCategory.MODAL,
                PassportAnalyticUtils.EventName.SCAN_IN_PROGRESS,
                PassportAnalyticUtils.EventAction.VIEW,
                PassportAnalyticUtils.ScreenName.PASSPORT_SCAN
            )
            else -> mapOf()
        }
    }

    fun startScanAttemptDurationTimer() {
        // Calling start again restarts the countdown from the full 20000 ms.
        maxNfcScanAttemptTimeout.start()
    }

    fun endScanAttemptDurationTimer() {
        maxNfcScanAttemptTimeout.cancel()
    }

    fun updateState(passportNfcScanState: PassportNfcScanState) {
        scanState.value = passportNfcScanState
        scanMessage.value = passportNfcScanState.message
        // errorReason is set here but never cleared; only parseExtras resets it, and only when a
        // key is present.
        if (passportNfcScanState.isError()) {
            errorReason.value = NFC_SCAN_ERROR_PASSPORT_INVALID_READ
        }
    }

    @SuppressLint("CheckResult")
    fun scanPassport(tag: Tag) {
        passportKey?.let { nfcKey->
            endScanAttemptDurationTimer()
            scanState.value = PassportNfcScanState.READING
            scanMessage.value = PassportNfcScanState.READING.message
            disposables.add(nfcReader.readPassportData(nfcKey, tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { passportData ->
                        passportResult = passportData
                        val completeState = PassportNfcScanState.COMPLETE_SUCCESS
                        completeState.scanAttemptDetail = NfcScanAttemptDetail.SUCCESS
                        updateState(completeState)
                    },
                    { throwable ->
                        val exceptionMessage = throwable.message?.uppercase(Locale.getDefault()).orEmpty()
                        val completeState: PassportNfcScanState
                        var scanAttemptDetail = NfcScanAttemptDetail.NONE
                        when {
                            // For example, "Mutual authentication failed" becomes "MUTUAL
                            // AUTHENTICATION FAILED" and maps to KEY_INVALID with detail NONE,
                            // meaning the key data did not match the chip. This check comes first,
                            // so it wins even when the throwable is an IOException.
                            exceptionMessage.contains(INVALID_INPUT_KEY_REASON) -> {
                                completeState = PassportNfcScanState.COMPLETE_ERROR_KEY_INVALID
                            }
                            // Lost contact is reported as MOVED_TOO_QUICKLY, so the user is told
                            // to hold the phone still rather than to fix the entered data.
                            throwable is IOException || exceptionMessage.contains(TAG_LOST_REASON) -> {
                                scanAttemptDetail = NfcScanAttemptDetail.MOVED_TOO_QUICKLY
                                completeState = PassportNfcScanState.COMPLETE_ERROR_DEFAULT
                            }
                            else -> {
                                scanAttemptDetail = NfcScanAttemptDetail.OTHER_ERROR
                                completeState = PassportNfcScanState.COMPLETE_ERROR_DEFAULT
                            }
                        }
                        // The detail is attached to the state before publishing, so observers and
                        // buildAnalyticsObject read the matching detail.
                        completeState.scanAttemptDetail = scanAttemptDetail
                        updateState(completeState)
                    }
                ))
        }
    }

    fun getResultCodeFromScanState(incomingScanState: PassportNfcScanState): Int {
        return when (incomingScanState) {
            // Success gives 10, the default error 11 and a key mismatch 12; any other state gives
            // -1.
            PassportNfcScanState.COMPLETE_SUCCESS -> 10
            PassportNfcScanState.COMPLETE_ERROR_KEY_INVALID -> 12
            PassportNfcScanState.COMPLETE_ERROR_DEFAULT -> 11
            else -> -1
        }
    }

    fun startCompletionModalViewTimer() {
        completionViewTimer.start()
    }

    fun endCompletionModalViewTimer() {
        completionViewTimer.cancel()
    }

    fun buildPassportDetailBundle(scanAttemptDetail: NfcScanAttemptDetail) = Bundle().apply {
        // The list holds exactly one element, the traveler, even when it is null, so list[0] below
        // is that same traveler.
        val list = arrayListOf(traveler)
        // The request code is fixed at 790 for every bundle built here.
        putInt("com.aa.android.request_code", 790)
        putParcelable(FlightData.getExtraKey(), flightData)
        putParcelableArrayList(TravelerModel.extrasKey, list)
        putParcelable(TravelerModel.extraKey, list[0])
        putParcelable("passport_nfc_result", passportResult)
        // Only the detail's string form is stored, not the NfcScanAttemptDetail value itself.
        putString("com.aa.android.nfc.model.NfcScanAttemptDetail", scanAttemptDetail.detailString)
    }

    override fun onCleared() {
        // Clearing disposes any read still in flight, so its callbacks never touch LiveData after
        // the model is cleared.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        /**
         * This is the class name of Android's IsoDep tag technology, the ISO 14443-4 interface
         * used by passport chips.
         */
        const val NFC_TECH_FILTER = "android.nfc.tech.IsoDep"
        /**
         * Both reason strings are uppercase because they are compared against uppercased exception
         * messages.
         */
        const val INVALID_INPUT_KEY_REASON = "MUTUAL AUTHENTICATION FAILED"
        const val TAG_LOST_REASON = "TAG WAS LOST"
        /**
         * Both timers tick every 250 ms but act only in onFinish, so the interval has no visible
         * effect.
         */
        const val TIMEOUT_FOR_COMPLETION_VIEW = 3000L
        const val INTERVAL_FOR_COMPLETION_VIEW = 250L
        const val NFC_SCAN_ERROR_PASSPORT_NOT_PROVIDED = "Passport Key was not provided"
        const val NFC_SCAN_ERROR_PASSPORT_INVALID_READ = "Error when reading passport chip."
        const val TIMEOUT_FOR_ATTEMPT_TO_SCAN = 20000L
    }
}
