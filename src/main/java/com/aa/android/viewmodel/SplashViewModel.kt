/*
 * Prepares app start by tracking app-configuration retrieval as LiveData and keeping deep-link
 * name and record-locator values for the bundles it builds. It also sends the user's reservations
 * to the AirshipMS service when their record locators are new. handleIntent fills the deep-link
 * fields and resets the config status, which fetchAppConfiguration then drives.
 * sendAirshipMSReservationDetails loads reservations and compares their locators with the saved
 * ones through requiresUpdate. It converts them with getFlightsFromReservations and saves the list
 * only after a successful upload. Rx subscriptions are collected in disposables and released in
 * onCleared.
 */
package com.aa.android.viewmodel

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.authentication.UserManager
import com.aa.android.notifications.AccountRegistrationRepository
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.services.AppConfigManager
import com.aa.android.util.NotificationUtils
import com.aa.authentication2.AuthenticationManager
import com.aa.authentication2.TokensHandler
import com.aa.authentication2.model.AuthenticationStatusListener
import com.aa.data2.airship.AirshipMSRepository
import com.aa.data2.entity.airship.AirshipFlight
import com.aa.data2.entity.airship.AirshipReservationDetails
import com.aa.data2.entity.airship.AirshipSegment
import com.aa.data2.entity.airship.AirshipSlice
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.entity.reservation.Slices
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

/**
 * Constructor parameters without val are used only by the login listener in init, while the two
 * repositories stay as properties for the reservation upload.
 */
class SplashViewModel @Inject constructor(
    authenticationManager: AuthenticationManager,
    tokensHandler: TokensHandler,
    accountRegistrationRepository: AccountRegistrationRepository,
    val reservationRepository: ReservationRepository,
    val airshipMSRepository: AirshipMSRepository
) : ViewModel() {

    private val TAG = "SplashViewModel"
    /**
     * Set to NONE by handleIntent and then driven by fetchAppConfiguration.
     */
    val appConfigCompleted by lazy { MutableLiveData<ConfigRetrievalStatus>() }
    var appConfigDisposable: Disposable? = null
    /**
     * Holds the config and reservation subscriptions. Once it is disposed in onCleared, RxJava
     * disposes anything added to it later at once.
     */
    val disposables = CompositeDisposable()

    /**
     * These come from the deep-link query in handleIntent and stay null until then or when a
     * parameter is absent.
     */
    var firstName: String? = null
    var lastName: String? = null
    var recordLocator: String? = null

    init {
        // The listener is installed only when none exists, so a listener that is already set is
        // never replaced.
        if (authenticationManager.authenticationStatusListener == null) {
            authenticationManager.authenticationStatusListener = object : AuthenticationStatusListener {
                override fun onSuccessfulLogin() {
                    val context = AALibUtils.get().context

                    // Registration is validated only when a context is available; otherwise the
                    // login passes without it.
                    context?.let {
                        accountRegistrationRepository.validateAccountRegistrationAndRegisterIfMissing(
                            NotificationUtils.isNotificationsEnabled(it),
                            UserManager.aaNumber
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds one AirshipFlight per reservation, with one slice per entry of flightsBySlice and one
     * segment per flight. Example: a reservation with an outbound and a return slice of one flight
     * each gives one AirshipFlight with two single-segment slices. It returns null, not an empty
     * list, when there are no reservations.
     */
    private fun getFlightsFromReservations(reservations: List<Reservation>): List<AirshipFlight>? {
        if (reservations.isEmpty()) return null

        val tripList = mutableListOf<AirshipFlight>()

        for (reservation in reservations) {
            val recordLocator = reservation.recordLocator
            val slices = Slices(reservation)
            val sliceList = mutableListOf<AirshipSlice>()
            val flightsBySlice = slices.flightsBySlice
            for ((sliceId, value) in flightsBySlice) {
                val segmentList = mutableListOf<AirshipSegment>()
                for (baseFlight: Flight in value) {
                    // A missing flightId becomes 0, so the segment is still included.
                    segmentList.add(
                        AirshipSegment(
                            destinationAirportCode = baseFlight.destinationAirportCode,
                            flightId = baseFlight.flightId ?: 0,
                            originAirportCode = baseFlight.originAirportCode
                        )
                    )
                }
                sliceList.add(
                    AirshipSlice(
                        sliceIndex = sliceId.toInt(),
                        segments = segmentList
                    )
                )
            }
            tripList.add(AirshipFlight(recordLocator = recordLocator, slices = sliceList))
        }
        return tripList
    }

    /**
     * Checks if airshipMS update is required for a new reservation record number
     */
    private fun requiresUpdate(list: List<String>): Boolean {
        // This is the same key that saveSet writes after a successful upload.
        val recordLocatorKey = "recordLocator"
        val savedRecordLocators =
            PreferencesHelper.getSet(recordLocatorKey, mutableSetOf<List<String>?>())
        val pnrList = if (savedRecordLocators.isNotEmpty()) {
            // Only the first element is read, because saveSet always stores a single-element
            // set.
            savedRecordLocators.first() as List<*>
        } else {
            mutableListOf<String?>()
        }
        return if (pnrList.containsAll(list)) {
            false
        } else {
            // The whole current list replaces what was saved once the details are delivered,
            // stored as the only element of the set. Example: saved [A, B], list [B] returns false;
            // list [B, C] returns true. An empty list is always contained, so it returns false.
            true
        }
    }

    /**
     * A true emission always gives SUCCESS. A false emission keeps IN_PROGRESS if that is the
     * current status and gives FAIL otherwise. The subscription stays active until disposables is
     * disposed.
     */
    fun fetchAppConfiguration(isInPersonCession: Boolean) {
        AppConfigManager.appConfigReady.subscribe {
            appConfigCompleted.value = when (it) {
                true -> ConfigRetrievalStatus.SUCCESS
                else -> when (appConfigCompleted.value) {
                    ConfigRetrievalStatus.IN_PROGRESS -> ConfigRetrievalStatus.IN_PROGRESS
                    else -> ConfigRetrievalStatus.FAIL
                }
            }
        }.also {
            disposables.add(it)
        }
        // Set after subscribing, so a false emission arriving during this retrieval leaves the
        // status IN_PROGRESS rather than FAIL.
        appConfigCompleted.value = ConfigRetrievalStatus.IN_PROGRESS
        AppConfigManager.retrieveAppConfig()
    }

    fun getFindTripDeepLinkBundle(): Bundle {
        // Names fall back to an empty string, but the record locator is passed even when null.
        return Bundle().apply {
            putBoolean("com.aa.android.display_find_trip_applink", true)
            putString("com.aa.android.recordLocator", recordLocator)
            putString(
                "com.aa.android.firstName",
                if (Objects.isNullOrEmpty(firstName)) "" else firstName
            )
            putString(
                "com.aa.android.lastName", if (Objects.isNullOrEmpty(lastName)) "" else lastName
            )
        }
    }

    fun getFlightCardDeeplinkBundle(): Bundle {
        // Unlike the find-trip bundle, the names and pnr are passed as they are, possibly null.
        // guestReservation is true whenever no user is logged in.
        return Bundle().apply {
            putString("com.aa.android.firstName", firstName)
            putString("com.aa.android.lastName", lastName)
            putString("com.aa.android.pnr", recordLocator)
            putBoolean("com.aa.android.guestReservation", !UserManager.isLoggedIn())
            putBoolean("com.aa.android.do_refresh", true)
            putInt(
                "com.aa.android.request_code",
                824
            )
        }
    }

    fun handleIntent(intentData: Uri?) {
        // The status is reset before the Uri is read, so each intent starts over. A null Uri keeps
        // the earlier names and locator.
        appConfigCompleted.value = ConfigRetrievalStatus.NONE
        intentData?.apply {
            // Get query parameters for first name, last name and record locator.
            recordLocator = getQueryParameter("recordLocator")
            firstName = getQueryParameter("firstName")
            lastName = getQueryParameter("lastName")
        }
    }

    override fun onCleared() {
        super.onCleared()
        appConfigDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Disposing here also ends the app-config subscription and any reservation upload still
        // running.
        disposables.dispose()
    }

    /**
     * onNext is called exactly once on each handled path: no update needed, no channel ID, upload
     * result or upload error, and reservation loading error. Callers can therefore rely on it to
     * continue.
     */
    fun sendAirshipMSReservationDetails(onNext: () -> Unit) {
        val user = UserManager.currentUser
        val disposable = reservationRepository.listAllReservations(UserManager.aaNumber,
            user?.firstName, user?.lastName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Guest reservations come before user reservations. The derived locator list is
                // what requiresUpdate checks and what gets saved.
                val allReservations =
                    it.guestReservations + it.retrievedUserReservations
                val list = allReservations.map { reservation -> reservation.recordLocator }
                if (requiresUpdate(list)) {
                    val airshipChannelId = AirshipManager.getChannelId()
                    // Without a channel ID nothing is sent or saved, so the next call checks
                    // again.
                    if (airshipChannelId != null) {
                        disposables.add(
                            airshipMSRepository.addReservationDetails(
                                AirshipReservationDetails(
                                    airshipChannelId,
                                    "android",
                                    list,
                                    getFlightsFromReservations(allReservations)
                                )
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ result ->
                                    if (result is DataResponse.Success) {
                                        // The list is saved only on DataResponse.Success. Other
                                        // results and errors skip the save, so the same locators
                                        // count as new on the next call.
                                        PreferencesHelper.saveSet("recordLocator", mutableSetOf(list))
                                        DebugLog.d(TAG, "AirshipMS call succeed")
                                    }
                                    onNext.invoke()
                                }, {
                                    onNext.invoke()
                                })
                        )
                    } else {
                        onNext.invoke()
                    }
                } else {
                    DebugLog.d(TAG, "Not requires update")
                    onNext.invoke()
                }
            }, {
                // A failure loading reservations still calls onNext, so the caller is not left
                // waiting.
                onNext.invoke()
            })
        disposables.add(disposable)
    }

    fun hasRecordLocatorFromDeeplink(): Boolean {
        // True only after handleIntent read a record locator that Objects.isNullOrEmpty does not
        // reject.
        return !Objects.isNullOrEmpty(recordLocator)
    }

}
