/*
 * Holds the state for a flight waitlist screen: it restores passenger names, the flight segment
 * and the entry path from a saved Bundle, then asks WaitlistRepository for the waitlists and turns
 * each reply into LiveData and observable fields for the layout. initializeState has to run first,
 * because getWaitlist only sends a request once segmentData is set. Each successful reply goes
 * through updateViewModel, which picks the list to show and fills the seat, empty-message and
 * footer values. It then clears isInitialLoad, so later list choices and errors are handled as
 * refreshes. All subscriptions sit in one CompositeDisposable, which onCleared disposes.
 */
package com.aa.android.upgrades.ui.viewmodel

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.waitlist.WaitlistPathRequester
import com.aa.android.upgrades.model.LoadErrorType
import com.aa.android.util.BusinessUtils
import com.aa.data2.waitlist.entity.Waitlist
import com.aa.data2.waitlist.entity.WaitlistResponse
import com.aa.data2.waitlist.repository.WaitlistPathReferrer
import com.aa.data2.waitlist.repository.WaitlistRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * initializeState reads the saved Bundle under these keys.
 */
private const val KEY_FIRST_NAME = "com.aa.android.firstName"
private const val KEY_LAST_NAME = "com.aa.android.lastName"
private const val KEY_SEGMENT_DATA = "com.aa.android.segment_data"
private const val KEY_PATH_REQUESTER = "com.aa.android.path_requester"

class WaitlistViewModel @Inject constructor(
        private val waitlistRepository: WaitlistRepository
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private var segmentData: SegmentData? = null

    /**
     * Kept from the last reply so onSpinnerItemSelected can show it for another list without a new
     * request.
     */
    private var emptyListMessageText = ""
    /**
     * Replaced on every successful reply; spinner selections look up lists in it by name.
     */
    private var cabinWaitlists: List<Waitlist> = emptyList()

    /**
     * Stays true until the first successful reply. It decides whether getRelevantWaitlist uses the
     * server's relevantList or the user's current choice, and whether an error is INITIAL_LOAD or
     * REFRESH.
     */
    private var isInitialLoad = true

    var pathRequester: WaitlistPathRequester = WaitlistPathRequester.RESERVATION
    private var firstName: String = ""
    private var lastName: String = ""

    var flightNumber = ""
    var flightStatus = ""

    /**
     * Left at 0, a fully transparent ARGB value, when the segment has no status color.
     */
    @ColorInt
    var flightStatusBannerTintColor: Int = 0

    var flightOriginCode = ""
    var flightDestinationCode = ""
    var flightDepartDate = ""
    var flightDepartGate = ""

    val loadErrorType = MutableLiveData<LoadErrorType>()
    val isRefreshing = MutableLiveData<Boolean>()
    val lastUpdatedDateAndTimePair = MutableLiveData<Pair<String,String>>()
    val currentWaitlist = MutableLiveData<Waitlist>()
    val waitlistNameList = MutableLiveData<List<String>>()
    val clearedMessagePair = MutableLiveData<Pair<String?, String?>>()

    private var lastUpdatedTime: DateTime? = null

    val waitlistPositionMessage = ObservableField("")
    val termsAndConditionsText = ObservableField("")
    val spinnerLayoutVisibility = ObservableInt(View.GONE)
    val lastUpdatedTextViewVisibility = ObservableInt(View.GONE)
    val emptyListMessage = ObservableField("")

    private val _seatsAvailable = MutableLiveData<String>()
    val seatsAvailable: LiveData<String> = _seatsAvailable

    private val _seatsAvailableLabel = MutableLiveData<String>()
    val seatsAvailableLabel: LiveData<String> = _seatsAvailableLabel

    private val _seatsAvailableBackgroundColor = MutableLiveData<Int>()
    val seatsAvailableBackgroundColor: LiveData<Int> = _seatsAvailableBackgroundColor

    private val _seatsAvailableVisibility = MutableLiveData<Int>(View.GONE)
    val seatsAvailableVisibility: LiveData<Int> = _seatsAvailableVisibility

    private val _waitlistPositionVisibility = MutableLiveData<Int>(View.VISIBLE)
    val waitlistPositionVisibility: LiveData<Int> = _waitlistPositionVisibility

    /**
     * With a null bundle, the names stay empty and segmentData stays null, so getWaitlist sends
     * nothing; callServer false restores state without a fetch.
     */
    fun initializeState(savedInstanceState: Bundle?, callServer: Boolean = true) {
        savedInstanceState?.let { bundle ->
            firstName = bundle.getString(KEY_FIRST_NAME, "")
            lastName = bundle.getString(KEY_LAST_NAME, "")
            // Also copies the flight number, status, airports, date and gate into the public
            // fields.
            setSegmentData(bundle.getParcelable(KEY_SEGMENT_DATA))
            // A missing or null value falls back to RESERVATION.
            pathRequester = bundle.getParcelable(KEY_PATH_REQUESTER)
                    ?: WaitlistPathRequester.RESERVATION
        }
        if (callServer) {
            getWaitlist()
        }
    }

    /**
     * Stops pending subscriptions so their callbacks no longer post into this ViewModel.
     */
    override fun onCleared() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    /**
     * If no list has the given name, currentWaitlist is posted as null and the empty message is
     * cleared, but the seat values stay as they were, because updateSeatsAvailableInfo does
     * nothing on null.
     */
    fun onSpinnerItemSelected(waitlistName: String) {
        val selectedWaitlist: Waitlist? = cabinWaitlists.find { it.listName == waitlistName }
        currentWaitlist.postValue(selectedWaitlist)
        updateEmptyListMessage(selectedWaitlist)
        updateSeatsAvailableInfo(selectedWaitlist)
    }

    @VisibleForTesting
    fun updateViewModel(waitlistResponse: WaitlistResponse) {
        clearError()
        cabinWaitlists = waitlistResponse.lists

        setLastUpdatedTime(DateTime.now())

        val waitlistNames = createWaitlistNameList(waitlistResponse)

        // Example: on the first load with relevantList "Upgrade", the "Upgrade" list is chosen. If
        // the user then picks "Standby", a refresh keeps "Standby"; if the new reply has no
        // "Standby" list, the result is null.
        val relevantWaitlist = getRelevantWaitlist(waitlistResponse, isInitialLoad, currentWaitlist.value?.listName.orEmpty()).also {
            emptyListMessageText = waitlistResponse.emptyListMessage.orEmpty()
            updateEmptyListMessage(waitlist = it)
        }

        termsAndConditionsText.set(
                createTermsAndConditionsText(waitlistResponse.footer)
        )

        updateSeatsAvailableInfo(relevantWaitlist)

        waitlistNameList.postValue(waitlistNames)
        currentWaitlist.postValue(relevantWaitlist)

        clearedMessagePair.postValue(
                Pair(waitlistResponse.clearedMessagePrimary, waitlistResponse.clearedMessageSecondary)
        )

        // A reply with 0 or 1 lists hides the spinner, while the last-updated text is always
        // shown.
        showSpinnerLayoutAndLastUpdatedView(waitlistNames.size)

        isInitialLoad = false
    }

    private fun clearError() {
        updateErrorMessageLiveData(isError = false)
    }

    private fun showError() {
        updateErrorMessageLiveData(isError = true)
    }

    fun onRefresh() {
        getWaitlist()
    }

    private fun getWaitlist() {
        // If segmentData is null, nothing is requested, isRefreshing is not touched and no
        // disposable is added.
        val disposable = segmentData?.let {
            isRefreshing.postValue(true)
            waitlistRepository.getWaitlist(
                    referrer = convertPathRequester(pathRequester),
                    passengerName = BusinessUtils.getPipeDelimitedPassengerName(firstName, lastName),
                    carrierCode = it.getDisplayOperatorCode(),
                    flightNumber = it.flight,
                    departureDate = it.rawDepartScheduledTime?.toOffsetDateTime()?.format(DateTimeFormatter.ISO_LOCAL_DATE),
                    originCode = it.originAirportCode,
                    destinationCode = it.destinationAirportCode,
                    operatingCarrierCode = it.operatorCode
            ).subscribe(
                    { response ->
                        isRefreshing.postValue(false)
                        // The indicator is turned off first, then turned back on for Loading, so
                        // it stays visible until a Success or Error arrives.
                        when (response) {
                            is DataResponse.Success -> updateViewModel(response.value)
                            is DataResponse.Error -> showError()
                            is DataResponse.Loading -> isRefreshing.postValue(true)
                        }
                    }, {
                // A failure in the stream itself is treated the same as DataResponse.Error.
                isRefreshing.postValue(false)
                showError()
            })
        }
        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * The when covers every WaitlistPathRequester value; because it is used as an expression,
     * adding a value to that enum stops the build until a branch is added.
     */
    private fun convertPathRequester(pathRequester: WaitlistPathRequester): WaitlistPathReferrer =
            when (pathRequester) {
                WaitlistPathRequester.FLIGHT_STATUS -> WaitlistPathReferrer.FLIGHT_STATUS
                WaitlistPathRequester.RESERVATION -> WaitlistPathReferrer.RESERVATION
                WaitlistPathRequester.SAME_DAY_FLIGHT_CHANGE -> WaitlistPathReferrer.SAME_DAY_FLIGHT_CHANGE
                WaitlistPathRequester.STANDBY_CARD -> WaitlistPathReferrer.STANDBY_CARD
            }

    /**
     * A null list changes nothing. Otherwise the position view is hidden and the seats view shown.
     * The values are assigned with value, which LiveData only allows on the main thread, unlike
     * the postValue calls elsewhere.
     */
    private fun updateSeatsAvailableInfo(waitlist: Waitlist?) {
        waitlist?.let {
            waitlistPositionMessage.set(it.positionMessage)
            _waitlistPositionVisibility.value = View.GONE
            _seatsAvailableVisibility.value = View.VISIBLE
            _seatsAvailableLabel.value = waitlist.seatsAvailableLabel.orEmpty()
            _seatsAvailable.value = waitlist.seatsAvailableValue.toString()

            toColorFromSemanticColor(waitlist.seatsAvailableSemanticColor.orEmpty())
                    .let {
                        _seatsAvailableBackgroundColor.value = it
                    }
        }
    }

    @ColorInt
    private fun toColorFromSemanticColor(semanticColor: String): Int {
        // Matching is exact and case-sensitive: "warning" maps to status_warning, but "Warning" or
        // an empty string falls through to transparent.
        val colorRes = when {
            semanticColor == "success" -> R.color.status_success
            semanticColor == "warning" -> R.color.status_warning
            semanticColor == "failure" -> R.color.status_failure
            else -> android.R.color.transparent
        }
        // Resolves the resource through the context held by AALibUtils, not through a view.
        return ContextCompat.getColor(AALibUtils.get().context, colorRes)
    }

    private fun createWaitlistNameList(waitlists: WaitlistResponse): List<String> =
            waitlists.lists.map {
                it.listName
            }

    /**
     * A null time clears the field and posts nothing; a non-null time posts the formatted date and
     * time together.
     */
    private fun setLastUpdatedTime(updateTime: DateTime?) {
        lastUpdatedTime = updateTime
        lastUpdatedTime?.let {
            val date = AADateTimeUtils.formattedDateForMDY(it)
            val time = AADateTimeUtils.getAATimeStr(it)
            lastUpdatedDateAndTimePair.postValue(Pair(date, time))
        }
    }

    private fun showSpinnerLayoutAndLastUpdatedView(listCount: Int) {
        // For example, a count of 0 or 1 gives GONE and a count of 2 gives VISIBLE.
        if (listCount <= 1) spinnerLayoutVisibility.set(View.GONE) else spinnerLayoutVisibility.set(View.VISIBLE)
        lastUpdatedTextViewVisibility.set(View.VISIBLE)
    }

    /**
     * As a side effect, each list's index is set to its position in the reply. If several lists
     * share the chosen name, the last one wins; if none matches, the result is null.
     */
    private fun getRelevantWaitlist(waitlists: WaitlistResponse, isInitialLoad: Boolean, selectedList: String): Waitlist? {
        val selectedListName = if (isInitialLoad) waitlists.relevantList else selectedList

        var relevantWaitlist: Waitlist? = null

        waitlists.lists.forEachIndexed { index, waitlist ->
            waitlist.travelers.sorted()
            waitlist.index = index
            if (selectedListName == waitlist.listName) {
                relevantWaitlist = waitlist
            }
        }

        return relevantWaitlist
    }

    @VisibleForTesting
    fun createTermsAndConditionsText(footerParagraphList: List<String>): String =
            if (footerParagraphList.isNullOrEmpty()) {
                ""
            } else {
                // ["A", "B"] becomes "A", a blank line, then "B", so each footer paragraph is
                // separated by an empty line.
                footerParagraphList.joinToString("\n\n")
            }

    private fun updateEmptyListMessage(waitlist: Waitlist?) {
        when {
            // The message shows only when a list exists and its travelers are non-null and empty;
            // a null list or null travelers clears it.
            waitlist?.travelers?.isEmpty() == true -> emptyListMessage.set(emptyListMessageText)
            else -> emptyListMessage.set("")
        }
    }

    private fun setSegmentData(segmentData: SegmentData?) {
        this.segmentData = segmentData

        segmentData?.let {
            flightNumber = it.flight.orEmpty()
            flightStatus = it.flightStatusPrimary.orEmpty()
            val flightStatusColor = it.flightStatusPrimaryColor.orEmpty()
            // A non-empty color must be in a format that Color.parseColor accepts, such as
            // #RRGGBB, or the call throws IllegalArgumentException.
            flightStatusBannerTintColor = if (flightStatusColor.isEmpty()) {
                0
            } else {
                Color.parseColor(flightStatusColor)
            }

            flightOriginCode = it.originAirportCode.orEmpty()
            flightDestinationCode = it.destinationAirportCode.orEmpty()
            // Unlike the other fields, this one is copied as is, with no orEmpty fallback.
            flightDepartDate = it.departScheduledDate
            flightDepartGate = it.departGate.orEmpty()
        }
    }

    private fun updateErrorMessageLiveData(isError: Boolean) {
        // No error gives NONE, an error before the first success gives INITIAL_LOAD, and any later
        // error gives REFRESH.
        val laodErrorType = when {
            !isError -> LoadErrorType.NONE
            isInitialLoad -> LoadErrorType.INITIAL_LOAD
            else -> LoadErrorType.REFRESH
        }

        loadErrorType.postValue(laodErrorType)
    }
}
