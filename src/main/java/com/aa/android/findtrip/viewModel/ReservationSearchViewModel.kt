/*
 * Runs a find-trip search and turns each result into navigation or an error. A search by name plus
 * record locator or ticket number goes to the reservation or stored value repository. The result
 * opens the stored value screen or the flight card, or is pushed to errorResponse, while
 * searchInProgress tracks the running search. The last search is cached for three days and
 * reloaded at construction to prefill the name and locator fields, falling back to the signed-in
 * user's name. Deep links go through handleDeeplinkFor, where pnrFlowStarted stops the same PNR's
 * flow from opening twice until cleanDeeplinkFlags resets it. Every Rx subscription is added to
 * one CompositeDisposable that onCleared clears.
 */
package com.aa.android.findtrip.viewModel

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.authentication.UserManager
import com.aa.android.command.CommandUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.feature.manage.AAFeatureFindTripConfirmationCode
import com.aa.android.feature.manage.AAFeatureSveManageMigration
import com.aa.android.findtrip.R
import com.aa.android.model.AAError
import com.aa.android.model.extras.StoredValueExtras
import com.aa.android.model.push.PushRegistration
import com.aa.android.model.reservation.ReservationSearchCriteria
import com.aa.android.model.reservation.ReservationSource
import com.aa.android.model.user.User
import com.aa.android.nav.NavUtils
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.util.BusinessUtils
import com.aa.android.util.JobIntentServiceHelper
import com.aa.android.util.intent.Extras
import com.aa.android.util.intent.IntentFactory
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.storedvalue.api.StoredValueRequest
import com.aa.data2.storedvalue.entity.ResponseError
import com.aa.data2.storedvalue.repository.StoredValueRepository
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.data.ReservationUtil
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmField
import retrofit2.HttpException

/**
 * Implements ReservationSearchViewModelContract; the repositories and Moshi come from injection,
 * and moshi is used only by createAAError to parse HTTP error bodies.
 */
class ReservationSearchViewModel @Inject constructor(
    val reservationRepository: ReservationRepository,
    val cacheProvider: CacheProvider,
    private val storedValueRepository: StoredValueRepository,
    private val moshi: Moshi
) : ViewModel(), ReservationSearchViewModelContract {

    /**
     * Collects every subscription made here, including the nested guest check, so onCleared can
     * dispose them together.
     */
    private val disposables = CompositeDisposable()
    val TAG: String? = ReservationSearchViewModel::class.simpleName

    var searchInProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * A PublishSubject does not replay, so an error emitted before the screen subscribes through
     * getObservableErrorResponse is lost.
     */
    private var errorResponse: PublishSubject<AAError> = PublishSubject.create<AAError>()
    var firstName: MutableLiveData<String> = MutableLiveData()
    var lastName: MutableLiveData<String> = MutableLiveData()
    var recordLocator: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the PNR of the last travel hub or host flight card deep link; cancel and check-in
     * links and cleanDeeplinkFlags set it to null, so the next link for any PNR goes through.
     */
    var pnrFlowStarted: String? = ""

    /**
     * Joined with the suffix below, this forms the single key that saveReservationSearch writes
     * and getLastReservationSearch reads.
     */
    val CACHE_PREFIX = "AA:CACHE:reservation:"
    val CACHE_LAST_SEARCHED_SUFFIX = "lastSearched"

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below the LiveData
     * fields and cache key constants it uses; placed above them, they would still be null here.
     */
    init {
        updateModel(getLastReservationSearch(), UserManager.getCurrentUser())
    }

    /**
     * Builds the flight card extras from the traveler whose reservationTravelerID equals
     * requesterId; if none matches, both names are stored as null. The source is always SABRE and
     * do_refresh is always false.
     */
    private fun getFlightCardArgs(
        reservation: Reservation,
        guestReservation: Boolean
    ): Bundle {
        val pnr = reservation.recordLocator
        val requesterId = reservation.requesterId
        val traveler = reservation.airTravelers.firstOrNull {
            it.reservationTravelerID == requesterId
        }

        val args = Bundle()
        args.putParcelable("com.aa.android.reservationSource", ReservationSource.SABRE)
        args.putString("com.aa.android.firstName", traveler?.firstName)
        args.putString("com.aa.android.lastName", traveler?.lastName)
        args.putString("com.aa.android.pnr", pnr)
        args.putBoolean("com.aa.android.guestReservation", guestReservation)
        args.putBoolean("com.aa.android.do_refresh", false)
        args.putInt("com.aa.android.request_code", 824)
        return args
    }

    /**
     * With no current user, the result is true at once. Otherwise the user's reservation list is
     * fetched, Loading responses are skipped, and each remaining response becomes a flag. A
     * non-Success response counts as guest. A Success counts as guest only when no listed
     * reservation has this locator; for example, with a list of ABC123 and XYZ789, a search for
     * ABC123 yields false.
     */
    private fun isGuestReservation(recordLocator: String): Observable<Boolean> {
        val currentUser = UserManager.getCurrentUser() ?: return Observable.just(true)
        return reservationRepository.listUserReservations(
            currentUser.aaNumber,
            currentUser.firstName,
            currentUser.lastName
        )
            .filter { it !is DataResponse.Loading }
            .map {
                val isGuest: Boolean =
                    it !is DataResponse.Success || it.value.myFlights.reservationList.filter {
                        it.recordLocator == recordLocator
                    }.isNullOrEmpty()
                isGuest
            }
    }

    private fun launchStoredValueActivity(
        firstName: String,
        lastName: String,
        recordLocator: String?,
        creationTime: OffsetDateTime?
    ) {
        // The date is appended after a pipe in MM/dd/yyyy form for analytics, so the display text
        // is either "ABC123" or "ABC123|" followed by the date.
        val time: String = when (creationTime) {
            null -> ""
            else -> "|" + creationTime.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        }
        val displayText = recordLocator + time
        val extras = Bundle().apply {
            putParcelable(
                "com.aa.android.extra.action_extras",
                StoredValueExtras(
                    firstName = firstName,
                    lastName = lastName,
                    pnrId = recordLocator ?: "",
                    pnrAnalyticsInfo = displayText,
                )
            )
        }

        // pnrId falls back to an empty string when the locator is null, while displayText still
        // uses the raw locator.
        NavUtils.startActivity("com.aa.android.action.stored_value", extras)
    }

    /**
     * Returns null for any cache response that is not CacheResponse.Success, and init then falls
     * back to the user's name.
     */
    fun getLastReservationSearch(): ReservationSearchCriteria? {
        val value = cacheProvider.get(
            getLastSearchedCacheKey(), ApplicationScope,
            ReservationSearchCriteria::class.java
        ) as? CacheResponse.Success
        return value?.value
    }

    fun getLastSearchedCacheKey(): String {
        return CACHE_PREFIX + CACHE_LAST_SEARCHED_SUFFIX
    }

    /**
     * Exposed as a plain Observable so callers can subscribe but cannot emit errors themselves.
     */
    fun getObservableErrorResponse(): Observable<AAError> {
        return errorResponse
    }

    private val _findTripConfirmationCode: MutableLiveData<Boolean> = MutableLiveData()
    val findTripConfirmationCode: LiveData<Boolean> get() = _findTripConfirmationCode

    fun showConfirmationCode() {
        // postValue lets this run off the main thread; the value is simply the current state of
        // the confirmation code feature flag.
        _findTripConfirmationCode.postValue(run { AAFeatureFindTripConfirmationCode.isEnabled() })
    }

    /**
     * Returns a new LiveData on each call. It is set to false at once when this PNR's flow has
     * already started, false on a repository error or when no primary traveler is found, and true
     * after the flight card is launched. Names not passed in fall back to the current user's.
     */
    override fun handleDeeplinkFor(
        pnr: String,
        action: Int,
        firstName: String?,
        lastName: String?,
    ): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()

        val currentUser = UserManager.getCurrentUser()

        // A flow already started for this PNR is not opened again
        if (pnrFlowStarted != pnr) {
            // The repository work runs on the io scheduler and the results come back on the main
            // thread, which the LiveData value setters in the handlers require.
            disposables.add(
                reservationRepository.listAllReservationsJoined(
                    aaNumber = currentUser?.aaNumber,
                    firstName = firstName ?: currentUser?.firstName,
                    lastName = lastName ?: currentUser?.lastName
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { allReservations ->
                            val matchingReservation = allReservations.firstOrNull { reservation ->
                                reservation.recordLocator == pnr
                            }

                            // A match without a primary traveler ends with false, just as no match
                            // does, because everything below depends on primary.
                            val primary = matchingReservation?.airTravelers?.firstOrNull { it.primary }
                            val reservation = matchingReservation

                            val aaNumber = primary?.aadvantageNumber
                            // A guest reservation here means the primary traveler's AAdvantage
                            // number is missing or differs from the current user's.
                            val isGuest = aaNumber == null || aaNumber != currentUser?.aaNumber

                            if (primary != null) {
                                val args = Bundle()
                                args.putString("com.aa.android.firstName", primary.firstName)
                                args.putString("com.aa.android.lastName", primary.lastName)
                                args.putString("com.aa.android.pnr", reservation?.recordLocator)
                                args.putBoolean("com.aa.android.guestReservation", isGuest)
                                args.putBoolean("com.aa.android.do_refresh", false)

                                // Travel hub and host flight card record the PNR, so a repeat link
                                // for it is refused; cancel and check-in clear the record. Any
                                // other action adds no bundle_action and leaves pnrFlowStarted
                                // unchanged.
                                when (action) {
                                    R.string.deep_link_travel_hub -> {
                                        args.putInt("com.aa.android.bundle_action", R.string.deep_link_travel_hub)
                                        pnrFlowStarted = pnr
                                    }

                                    R.string.deep_link_cancel -> {
                                        args.putInt("com.aa.android.bundle_action", action)
                                        pnrFlowStarted = null
                                    }

                                    R.string.deep_link_check_in -> {
                                        args.putInt("com.aa.android.bundle_action", action)
                                        pnrFlowStarted = null
                                    }

                                    R.string.deep_link_host_flight_card -> {
                                        args.putInt("com.aa.android.bundle_action", R.string.deep_link_host_flight_card)
                                        pnrFlowStarted = pnr
                                    }
                                }

                                // Uses the same request code as getFlightCardArgs.
                                args.putInt("com.aa.android.request_code", 824)
                                NavUtils.startActivity("com.aa.android.action.flight_card", args)
                                // After the launch, the search form shows the deep-linked PNR with
                                // blank names.
                                this.recordLocator.value = pnr
                                this.firstName.value = ""
                                this.lastName.value = ""
                                liveData.value = true
                            } else {
                                liveData.value = false
                            }
                        },
                        {
                            liveData.value = false
                        }
                    )
            )
        } else {
            liveData.value = false
        }

        return liveData
    }

    /**
     * Exposed as a plain field to Java callers, with no getter.
     */
    @JvmField
    var hasViewFinishedAnimating: MutableLiveData<Boolean> = MutableLiveData()

    override fun cleanDeeplinkFlags() {
        pnrFlowStarted = null
    }

    override fun viewFinishedAnimating() {
        hasViewFinishedAnimating.value = true
    }

    /**
     * clear disposes the current subscriptions but leaves the container usable, unlike dispose.
     */
    protected override fun onCleared() {
        disposables.clear()
    }

    /**
     * Logs only when the error title contains the localized EM433 title; all other errors are
     * ignored.
     */
    fun logUnableToLocateReservationAction(error: AAError) {
        if (error.title.contains(AALibUtils.get().getString(R.string.EM433_title))) {

            val unableToLocateExtra: MutableMap<String, Any?> = HashMap()
            unableToLocateExtra["amr.event_action"] = "View"
            unableToLocateExtra["amr.event_category"] = AnalyticsUtil.AmrEventCategory.MODAL.value
            unableToLocateExtra["amr.event_name"] = "unable to locate reservation"

            EventUtils.trackEvent(Event.Log(LogType.UNABLE_TO_LOCATE_RESERVATION, unableToLocateExtra))
        }
    }


    /**
     * Stores the reservation as a guest reservation, then asks for reminder updates and a
     * reservation push sync. In this class it is called only from navigateToFlightCard for guest
     * reservations.
     */
    fun saveReservation(reservation: Reservation) {
        reservationRepository.saveGuestReservation(reservation)
        CommandUtils.sendAsyncCommand("com.aa.android.command.update_reservation_reminders", null)
        JobIntentServiceHelper.enqueueWork(
            AALibUtils.get().context,
            IntentFactory.fromAction(
                "com.aa.android.action.sync_push", Extras().ExtraPush(
                    PushRegistration.Type.RESERVATION
                )
            )
        )
    }

    /**
     * Written under the same key that getLastReservationSearch reads, in application scope, with a
     * lifetime of three days in milliseconds.
     */
    fun saveReservationSearch(rsc: ReservationSearchCriteria) {
        cacheProvider.put(
            getLastSearchedCacheKey(), rsc,
            ApplicationScope, TimeUnit.DAYS.toMillis(3)
        )
    }

    /**
     * Progress is shown before branching. Input that ReservationUtil recognizes as a ticket number
     * goes through the stored value lookup; anything else is treated as a record locator.
     */
    fun searchForReservation(firstName: String, lastName: String, pnrId: String) {
        searchInProgress.setValue(true)
        if (ReservationUtil.isTicketNumber(pnrId)) {
            retrieveStoredValue(firstName, lastName, pnrId)
        } else {
            retrieveReservation(firstName, lastName, pnrId)
        }
    }

    /**
     * Non-null criteria overwrite all three fields. Null criteria set only the names, to the
     * user's or to empty strings, and leave recordLocator unchanged.
     */
    fun updateModel(criteria: ReservationSearchCriteria?, user: User?) {
        criteria?.let {
            firstName.value = it.firstName
            lastName.value = it.lastName
            recordLocator.value = it.pnr
        }

        if (criteria == null) {
            firstName.value = user?.firstName ?: ""
            lastName.value = user?.lastName ?: ""
        }
    }

    override fun sendAnalytics() {
        EventUtils.trackEvent(Event.ScreenView(Screen.RESERVATION_SEARCH))
    }

    /**
     * A Success with blank presentationErrors opens the stored value screen when the reservation
     * has stored value. Otherwise it opens the flight card after a guest check, and a failed check
     * means guest. Non-blank presentationErrors emit the first error instead. Error responses
     * clear progress and emit either a decommission error or the wrapped throwable.
     */
    private fun retrieveReservation(firstName: String, lastName: String, recordLocator: String) {
        disposables.add(
            reservationRepository.getReservation(firstName, lastName, recordLocator)
                .subscribe(
                    {

                        when (it) {
                            is DataResponse.Success -> {
                                val reservation = it.value
                                if (reservation.presentationErrors.isNullOrBlank()) {
                                    val hasStoredValue = reservation.hasStoredValue
                                    // hasStoredValue is nullable, so null is treated like false.
                                    if (hasStoredValue == true) {
                                        searchInProgress.setValue(false)
                                        launchStoredValueActivity(
                                            firstName, lastName,
                                            reservation.recordLocator, reservation.creationTime
                                        )
                                    } else {
                                        // navigateToFlightCard runs once for each non-loading
                                        // emission of the guest check.
                                        disposables.add(isGuestReservation(recordLocator)
                                            .subscribe(
                                                { isGuest: Boolean ->
                                                    navigateToFlightCard(
                                                        reservation = reservation,
                                                        guestReservation = isGuest
                                                    )
                                                },
                                                {
                                                    navigateToFlightCard(
                                                        reservation = reservation,
                                                        guestReservation = true
                                                    )
                                                }
                                            ))
                                    }
                                } else {
                                    searchInProgress.setValue(false)
                                    errorResponse.onNext(
                                        AAError(AAError.ErrorMessage.getFirstError(reservation.presentationErrors))
                                    )
                                }
                                // The criteria are saved in both Success branches, even when
                                // presentationErrors were present. They use the method's own
                                // arguments, so after a ticket lookup the cached locator is the
                                // one from the stored value response, not the ticket number.
                                val rsc = createReservationSearchCriteria(
                                    firstName, lastName,
                                    recordLocator
                                )
                                saveReservationSearch(rsc)
                                // Passing null for the user works because the criteria are
                                // non-null, and the form fields now show the uppercased values.
                                updateModel(rsc, null)
                            }
                            is DataResponse.Error -> {
                                searchInProgress.setValue(false)
                                val dataError = it.dataError
                                // A decommissioned service version gets its own error type
                                // carrying the store link and button labels from the decommission
                                // info.
                                if (dataError is DataError.MWS_VERSION_DECOMISSIONED) {
                                    val info = dataError.decommissionMessage.info
                                    errorResponse.onNext(
                                        AAError(
                                            AAError.ErrorType.DECOMMISSIONED,
                                            AAError.ErrorMessage(
                                                info.title,
                                                info.message,
                                                info.storeUrl,
                                                info.buttonUpdate,
                                                info.buttonCancel
                                            )
                                        )
                                    )
                                } else {
                                    errorResponse.onNext(
                                        AAErrorException.wrap(it.throwable).aaError
                                    )
                                }
                            }
                            is DataResponse.Loading -> {}
                        }
                    },
                    {
                        searchInProgress.setValue(false)
                        // A bare Exception is not an HttpException, so the error carries the
                        // default stored value title and message.
                        errorResponse.onNext(createAAError(Exception()))
                    }
                )
        )
    }

    /**
     * Clears progress, persists guest reservations, and decrements AACountingIdlingResource before
     * starting the flight card activity.
     */
    private fun navigateToFlightCard(
        reservation: Reservation,
        guestReservation: Boolean
    ) {
        searchInProgress.setValue(false)
        if (guestReservation) {
            saveReservation(reservation)
        }
        val flightCardArgs = getFlightCardArgs(reservation, guestReservation)
        AACountingIdlingResource.decrease()
        NavUtils.startActivity("com.aa.android.action.flight_card", flightCardArgs)
    }

    private fun retrieveStoredValue(firstName: String, lastName: String, ticketNumber: String) {
        // The name is combined with the pipe-delimited helper for the stored value request; the
        // feature flag selects the new or the legacy endpoint.
        val passengerName = BusinessUtils.getPipeDelimitedPassengerName(firstName, lastName)
        val request = StoredValueRequest(passengerName, ticketNumber)

        val flag = AAFeatureSveManageMigration.enabled()
        disposables.add(
            when (flag) {
                true -> storedValueRepository.getStoredValue(request)
                else -> storedValueRepository.getStoredValueLegacy(request)
            }
                .subscribe(
                    {
                        when (it) {
                            is DataResponse.Success -> {
                                // A non-empty locator chains into retrieveReservation with that
                                // locator, so searchInProgress stays true until that lookup
                                // finishes. An empty locator opens the stored value screen with
                                // the ticket number and no date.
                                if (it.value.recordLocator.length > 0) {
                                    retrieveReservation(firstName, lastName, it.value.recordLocator)
                                } else {
                                    searchInProgress.setValue(false)
                                    launchStoredValueActivity(
                                        firstName, lastName, ticketNumber, null
                                    )
                                }
                            }
                            is DataResponse.Error -> {
                                searchInProgress.setValue(false)
                                errorResponse.onNext(createAAError(it.throwable))
                            }
                            is DataResponse.Loading -> {}
                        }
                    },
                    {
                        searchInProgress.setValue(false)
                        // A null throwable yields the default title and message.
                        errorResponse.onNext(createAAError(null))
                    }
                )
        )
    }


    @VisibleForTesting
    fun createAAError(throwable: Throwable?): AAError {
        val context = AALibUtils.get().context
        var errorTitle = context.getString(R.string.stored_value_search_error_title)
        var errorMessage = context.getString(R.string.stored_value_search_error_message)
        return if (throwable is HttpException) {
            val body = throwable.response()?.errorBody()?.string() ?: ""
            val error = moshi.adapter<ResponseError>(ResponseError::class.java).fromJson(body)
            errorTitle = error?.errorTitle ?: errorTitle
            errorMessage = error?.errorMessage ?: errorMessage
            AAError(title = errorTitle, message = errorMessage)
        } else {
            AAError(title = errorTitle, message = errorMessage)
        }
    }

    /**
     * Uppercases with Locale.ENGLISH so the cached criteria do not depend on the device locale;
     * under a Turkish locale, for example, "i" would not become "I".
     */
    fun createReservationSearchCriteria(
        firstName: String, lastName: String, pnr: String
    ): ReservationSearchCriteria {
        return ReservationSearchCriteria(
            firstName.uppercase(Locale.ENGLISH),
            lastName.uppercase(Locale.ENGLISH),
            pnr.uppercase(Locale.ENGLISH)
        )
    }
}
