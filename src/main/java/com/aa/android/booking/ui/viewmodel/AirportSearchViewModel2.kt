package com.aa.android.booking.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.flightinfo.recentSearches.RecentSearchesUtils
import com.aa.android.model.reservation.RecentSearch
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.data2.entity.config.resource.airport.Airports
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/**
 * State of the airport picker (AirportSearchActivity2): the airline's bookable airports and all
 * airports from the resource service, the recent searches of one type, and the flags read from the
 * starting intent (origin or destination, change-trip and multi-city positions).
 */
class AirportSearchViewModel2 @Inject constructor(
    private val resourceRepository: ResourceRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val recentSearchSubscriptions = CompositeSubscription()

    private val _aaAirports = MutableLiveData<List<Airport>>()
    val aaAirports: LiveData<List<Airport>> = _aaAirports

    private val _allAirports = MutableLiveData<List<Airport>>()
    val allAirports: LiveData<List<Airport>> = _allAirports

    private val _recentSearches = MutableLiveData<List<RecentSearch>>()
    val recentSearches: LiveData<List<RecentSearch>> = _recentSearches

    /** Read by the layout: the "from" or "to" label. */
    val isOriginAirport = MutableLiveData(false)

    /** Read by the layout: recent searches replace the airport list until the user types. */
    val showRecentSearches = MutableLiveData(false)

    /** Read by the layout: the "no results" row replaces the airport list. */
    val noResults = MutableLiveData(false)

    var isChangeTripFlow = false
        private set
    var changeTripPosition = 0
        private set
    var isMultiCitySearch = false
        private set
    var multiCitySearchPosition = 0
        private set

    private var userTyped = false

    fun parseExtras(bundle: Bundle) {
        isOriginAirport.value = bundle.getBoolean("com.aa.android.from_airport", false)
        isChangeTripFlow = bundle.getBoolean("com.aa.android.is_change_trip_flow", false)
        changeTripPosition = bundle.getInt("com.aa.android.change_trip_position", 0)
        if (bundle.getBoolean("com.aa.android.is_multi_city_booking_search")) {
            isMultiCitySearch = true
            multiCitySearchPosition = bundle.getInt("com.aa.android.multi_city_booking_position")
        }
    }

    fun retrieveAaAirports() {
        retrieveAirports(resourceRepository.getAaAirports(), _aaAirports)
    }

    fun retrieveAllAirports() {
        retrieveAirports(resourceRepository.allAirports, _allAirports)
    }

    /** Only successful responses change the list; loading and error responses keep the last one. */
    private fun retrieveAirports(
        source: Observable<DataResponse<Airports>>,
        target: MutableLiveData<List<Airport>>
    ) {
        disposables.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it is DataResponse.Success) {
                        target.value = it.value.airportLookup.airportList
                    }
                }, { })
        )
    }

    /** The saved city searches of [searchType], newest first; a failed query gives an empty list. */
    fun loadRecentSearches(searchType: RecentSearch.RecentSearchType) {
        recentSearchSubscriptions.add(
            RecentSearchesUtils.getRecentSearches(RecentSearchesUtils.CITY_AIRPORT_SEARCH)
                .subscribe({ searches ->
                    val ofType = searches.filter { it.recentSearchType == searchType }
                    _recentSearches.value = ofType
                    showRecentSearches.value = !userTyped && ofType.isNotEmpty()
                }, {
                    _recentSearches.value = emptyList()
                    showRecentSearches.value = false
                })
        )
    }

    /**
     * Called when a filter pass ends. [settled] is true once the user has typed: from then on the
     * airport list (or the "no results" row) replaces the recent searches.
     */
    fun setFilteredResultsCount(count: Int, settled: Boolean) {
        if (settled) {
            userTyped = true
            showRecentSearches.value = false
        }
        noResults.value = settled && count < 1
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        recentSearchSubscriptions.clear()
    }
}
