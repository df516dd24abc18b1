/*
 * Holds the state of the hazmat screen and prepares the arguments for the infant question screen
 * that follows. parseBundle reads the incoming extras in one of two forms. A reservation lookup
 * key triggers an asynchronous reservation fetch; otherwise the flight, traveler and traveler list
 * are read directly as parcels. Either path fills the same fields, prebuilds the infant question
 * Bundle and then publishes flightDataReady. A failed fetch sets error to true instead.
 * setUpCheckInManager and bundleForInfantQuestionActivity read that state, so they only see data
 * once flightDataReady has emitted. onCleared drops any fetch still in flight.
 */
package com.aa.android.viewModel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.util.ReservationLookupKey
import com.aa.android.view.util.CheckInFlowManager
import com.aa.android.view.util.RelevantFlightTranslator
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class HazmatViewModel @Inject constructor(
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: RelevantFlightTranslator,

) : ViewModel() {

    var flightData: FlightData? = null
    var travelerData: TravelerData? = null
    /**
     * Holds only the travelers whose ids were passed in, not every traveler on the flight.
     */
    var travelers: ArrayList<TravelerData> = ArrayList()
    /**
     * Empty until flight data has loaded by either path.
     */
    private var infantQuestionBundleArgs: Bundle = Bundle()
    var isInitialEntryInCheckinFlow: Boolean = false
    var isEUOrigin: Boolean = false

    private val _flightDataReady = MutableLiveData<FlightData?>()
    /**
     * Can emit null when the translator finds no relevant flight or the parcel path carries no
     * FlightData.
     */
    val flightDataReady = _flightDataReady as LiveData<FlightData?>

    private val _error = MutableLiveData<Boolean>()
    val error = _error as LiveData<Boolean>

    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun retrieveFlightData(
        reservationLookupKey: ReservationLookupKey,
        selectedTraveler: String?,
        travelersIds: List<String?>,

    ) {
        // The subscription runs on whatever scheduler the repository supplies, and its results are
        // posted with value, not postValue.
        val disposable =
            reservationRepository.getReservation(
                reservationLookupKey.firstName,
                reservationLookupKey.lastName,
                reservationLookupKey.pnr,

            ).subscribe(
                { reservation ->
                    when (reservation) {
                        is DataResponse.Success -> {
                            flightData =
                                flightTranslator.getRelevantFlightData(reservation.value)
                            travelerData =
                                flightData?.travelerDataForTravId(selectedTraveler)
                            // With flight travelers [T1, T2, T3] and travelersIds [T1, T3], this
                            // keeps [T1, T3]; it yields an empty list when flightData is null.
                            travelers =
                                flightData?.let { flight ->
                                    ArrayList(flight.travelers.filter { travelersIds.contains(it.travelerID) })
                                } ?: ArrayList()
                            // Built before flightDataReady is set, so observers of that LiveData
                            // can read bundleForInfantQuestionActivity right away.
                            infantQuestionBundleArgs = createBundleForInfantQuestionActivity(
                                flightData,
                                travelerData,
                                travelers,
                            )
                            _flightDataReady.value = flightData
                        }

                        is DataResponse.Error -> {
                            _error.value = true
                        }
                        else -> {}
                    }
                },
                {
                    // Errors thrown by the stream itself are flagged the same way as a
                    // DataResponse.Error.
                    _error.value = true
                },
            )
        disposables.add(disposable)
    }

    /**
     * Returns an empty Bundle when any argument is null. Otherwise it sets request code 994. When
     * the hazmat feature is enabled, the Bundle carries only the lookup key and ids, so the next
     * screen reloads the reservation. When it is disabled, the flight and traveler objects travel
     * as parcels.
     */
    fun createBundleForInfantQuestionActivity(
        flightData: FlightData?,
        travelerData: TravelerData?,
        travelers: List<TravelerData>?,
    ): Bundle {
        val bundleArgs = Bundle()

        if (flightData != null &&
            travelerData != null &&
            travelers != null
        ) {
            bundleArgs.putInt(
                "com.aa.android.request_code",
                994,
            )
            if (AAFeatureBinderProxyReduction.isHazmatEnabled()) {
                bundleArgs.putParcelable(
                    "com.aa.android.extra.res_lookup_key",
                    ReservationLookupKey(
                        travelerData.firstName,
                        travelerData.lastName,
                        flightData.pnr,
                    ),
                )

                bundleArgs.putString(
                    "com.aa.android.selected_travelers",
                    travelerData.travelerID,
                )

                bundleArgs.putStringArrayList(
                    "com.aa.android.extra.traveler_ids",
                    ArrayList(travelers.map { it.travelerID }),
                )
            } else {
                bundleArgs.putParcelable(
                    FlightData.getExtraKey(),
                    flightData,
                )
                bundleArgs.putParcelable(
                    TravelerData.getExtraKey(),
                    this.travelerData,
                )

                bundleArgs.putParcelableArrayList(
                    TravelerData.getExtrasKey(),
                    ArrayList(travelers),
                )
            }
            // Reads the property at call time, which is why parseBundle sets
            // isInitialEntryInCheckinFlow before either loading path runs.
            bundleArgs.putBoolean("entryInCheckinFlow", isInitialEntryInCheckinFlow)
        }

        return bundleArgs
    }

    fun getHazmatScreenAnalytics(): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        // Channel and page-name maps are merged in this order, so a key present in both keeps the
        // page-name value.
        result.putAll(AnalyticsUtil.getAnalyticsChannel(AnalyticsUtil.AmrChannel.CHECK_IN))
        result.putAll(AnalyticsUtil.getAnalyticsPageName(AnalyticsUtil.AmrPageName.HAZMAT))
        return result
    }

    /**
     * Does nothing for a null Bundle. When the lookup key is present, only the asynchronous path
     * runs and the parcel extras are ignored.
     */
    fun parseBundle(bundle: Bundle?) {
        bundle?.let {
            isInitialEntryInCheckinFlow =
                it.getBoolean("entryInCheckinFlow", false)

            val reservationKey = it.getParcelable<ReservationLookupKey>(
                "com.aa.android.extra.res_lookup_key",
            )

            reservationKey?.let { key ->
                retrieveFlightData(
                    reservationLookupKey = key,
                    selectedTraveler = it.getString("com.aa.android.selected_travelers"),
                    travelersIds = it.getStringArrayList("com.aa.android.extra.traveler_ids")
                        ?: arrayListOf(),
                )
            } ?: run {
                flightData = it.getParcelable<FlightData>(FlightData.getExtraKey())
                travelerData =
                    it.getParcelable<TravelerData>(TravelerData.getExtraKey())
                travelers =
                    it.getParcelableArrayList<TravelerData>(TravelerData.getExtrasKey()) as ArrayList<TravelerData>
                infantQuestionBundleArgs =
                    this.createBundleForInfantQuestionActivity(flightData, travelerData, travelers)
                _flightDataReady.value = flightData
            }

            // Set after either path starts; in the fetch path this happens before the reservation
            // arrives.
            isEUOrigin = bundle.getBoolean("com.aa.android.extra.is_eu_origin", false)
        }
    }

    /**
     * Does nothing until flightData is set, so it must be called after flightDataReady emits.
     */
    fun setUpCheckInManager(checkInManager: CheckInFlowManager) {
        flightData?.let {
            checkInManager.setFlightAndTravelerData(it, travelers)
        }
    }

    fun trackEvent() {
        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.HAZMAT_SCREEN,
                getHazmatScreenAnalytics(),
            ),
        )
    }

    fun bundleForInfantQuestionActivity(): Bundle {
        // Returns the stored instance itself, so changes a caller makes to it also affect later
        // calls.
        return infantQuestionBundleArgs
    }

    override fun onCleared() {
        // Cancels a reservation fetch still in progress, so its callback cannot write to this
        // ViewModel afterward.
        disposables.clear()
    }
}
