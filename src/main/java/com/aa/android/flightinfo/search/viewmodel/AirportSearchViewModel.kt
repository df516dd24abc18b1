/*
 * Holds the state of an airport-pair flight search and runs the schedule lookup for it. The
 * airport codes and departure date live in a FlightStatusAirportSearchModel, which is set directly
 * or from picker activity results. searchForFlights queries FlightStatusRepository and reports
 * progress, success, empty results and errors through LiveData. After a non-empty result it saves
 * a recent search built from the model's current values, not from the codes passed to the search.
 * Subscriptions share one CompositeDisposable, which onCleared clears.
 */
package com.aa.android.flightinfo.search.viewmodel

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.flightinfo.recentSearches.RecentSearchesManager
import com.aa.android.flightinfo.search.model.FlightStatusAirportSearchModel
import com.aa.android.model.AAError
import com.aa.android.model.reservation.RecentSearch
import com.aa.android.network.exceptions.AAErrorException
import com.aa.data2.flightstatus.FlightStatusRepository
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class AirportSearchViewModel @Inject constructor(val repository: FlightStatusRepository) : ViewModel() {
    /**
     * Single source for the selected airports and date; the fromAirport, toAirport and
     * departure-date accessors below all read from it.
     */
    val model = FlightStatusAirportSearchModel()

    val searchSuccess = MutableLiveData<AirportSearch>()

    /**
     * Set to true only when a successful response has zero flights; nothing here sets it back to
     * false.
     */
    val noResults = MutableLiveData<Boolean>()

    val searchInProgress = MutableLiveData<Boolean>()

    val errorMessage = MutableLiveData<AAError>()

    /**
     * Each schedule subscription is added here so that onCleared can drop them together.
     */
    val disposables = CompositeDisposable()

    private fun saveCityPairRecentSearch() {
        // With no departure date selected, the record is keyed on epoch time 0.
        val departureDateMillis = departureDateInMillis ?: 0L

        val recentSearchDate = Date(departureDateMillis)
        // Keeps only the first three characters as the airport code, so a seven-character value
        // keeps characters 0 to 2; values of three or fewer characters pass through unchanged.
        val originAirportIata: String = if (fromAirport.length > 3) {
            fromAirport.substring(0, 3)
        } else fromAirport
        val destinationAirportIata: String = if (toAirport.length > 3) {
            toAirport.substring(0, 3)
        } else toAirport
        val searchType: RecentSearch.RecentSearchType = RecentSearch.RecentSearchType.STATUS_CITY_PAIR

        val searchKey: String = RecentSearch.getRecentSearchKey(
            originAirportIata,
            destinationAirportIata,
            recentSearchDate,
            searchType.toString()
        )

        // The key combines both trimmed codes, the date and the type. Repeating the same pair and
        // date therefore finds the earlier record and only refreshes its last-updated date.
        var recentSearch: RecentSearch? = RecentSearch.queryWithRecentSearchKey(searchKey)
        if (recentSearch != null) {
            recentSearch.setLastUpdatedDate(Date())
        } else {
            recentSearch = RecentSearch(
                searchKey,
                fromAirport,
                originAirportIata,
                toAirport,
                destinationAirportIata,
                recentSearchDate,
                searchType
            )
        }
        val status = recentSearch.saveSilently()
        // Cleanup runs only when the save created a new record, not when it updated an existing
        // one.
        if (status.isCreated) {
            RecentSearchesManager.cleanup()
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // A null Intent is reported as unhandled, even for the 808 and 809 codes.
        if (data == null) {
            return false
        }
        // 808: airport selection result, 809: departure date selection result
        when (requestCode) {
            808 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A from_airport extra marks a single-airport pick, and its boolean says which
                    // end to fill; it reads as origin when no boolean is stored. Without that
                    // extra, the result carries both codes and an optional date.
                    if (data.hasExtra("com.aa.android.from_airport")) {
                        val airportCode: String? = data.getStringExtra("com.aa.android.airport_code")
                        if (data.getBooleanExtra("com.aa.android.from_airport", true)) {
                            model.setFromAirport(airportCode)
                        } else {
                            model.setToAirport(airportCode)
                        }
                    } else {
                        val originCode: String? = data.getStringExtra("com.aa.android.from_airport_code")
                        val destCode: String? = data.getStringExtra("com.aa.android.to_airport_code")
                        val date: Date? = data.getSerializableExtra("aa:depart_date") as Date?
                        model.setFromAirport(originCode)
                        model.setToAirport(destCode)
                        // A missing date leaves the model's current departure date unchanged.
                        if (date != null) {
                            model.setDepartureDate(date)
                        }
                    }
                }
                // Handled codes return true whatever the result code, so a cancelled picker still
                // counts as consumed.
                return true
            }
            809 -> {
                if (resultCode == Activity.RESULT_OK) {
                    model.setDepartureDate(data.getSerializableExtra("aa:depart_date") as Date)
                }
                return true
            }
            else -> return false
        }
    }

    fun onBackPressed(): Boolean {
        return false
    }

    override fun onCleared() {
        disposables?.clear()
    }

    /**
     * The search uses the given codes and calendar, but the recent-search record saved afterward
     * reads its values from the model.
     */
    fun searchForFlights(origCode: String, destCode: String, calendar: Calendar) {
        searchInProgress.setValue(true)

        disposables.add(
            repository.getFlightSchedule(origCode, destCode, calendar.time, false)
                .subscribe(
                    {
                        // Progress is cleared on every emission, including a Loading one.
                        searchInProgress.setValue(false)

                        when (it) {
                            is DataResponse.Success -> {
                                if (it.value.flightSchedules.flights.size == 0) {
                                    noResults.postValue(true)
                                } else {
                                    searchSuccess.postValue(AirportSearch(origCode, destCode, calendar.time))
                                    saveCityPairRecentSearch()
                                }
                            }
                            is DataResponse.Loading -> {}
                            is DataResponse.Error -> {
                                // A decommissioned-version error becomes a DECOMMISSIONED AAError
                                // that carries the title, message, store link and button labels
                                // from the response. Any other error is wrapped from its
                                // throwable.
                                when (it.dataError) {
                                    is DataError.MWS_VERSION_DECOMISSIONED -> {
                                        val info = (it.dataError as DataError.MWS_VERSION_DECOMISSIONED).decommissionMessage.info
                                        errorMessage.postValue(AAError(
                                            AAError.ErrorType.DECOMMISSIONED,
                                            AAError.ErrorMessage(
                                                info.title,
                                                info.message,
                                                info.storeUrl,
                                                info.buttonUpdate,
                                                info.buttonCancel
                                            )
                                        ))
                                    }
                                    else -> {
                                        errorMessage.postValue(AAErrorException.wrap(it.throwable).aaError)
                                    }
                                }
                            }
                        }
                    },
                    {
                        // A failure of the stream itself, outside DataResponse, is reported the
                        // same way as a generic error.
                        searchInProgress.setValue(false)
                        errorMessage.postValue(AAErrorException.wrap(it).aaError)
                    }
                )
        )
    }

    fun setFromAirport(airport: String) {
        model.setFromAirport(airport)
    }

    fun setToAirport(airport: String) {
        model.setToAirport(airport)
    }

    val fromAirport: String
        get() = model.fromAirport

    val toAirport: String
        get() = model.toAirport

    fun getDepartureDate(): String? {
        return model.departureDate
    }

    fun setDepartureDate(date: Date) {
        model.setDepartureDate(date)
    }

    val departureDateInMillis: Long?
        get() = model.departureDateInMillis

    fun sendGpsAnalytics() {
        EventUtils.trackEvent(Event.Log(LogType.GPS_USED_FOR_CITY_LOOKUP))
    }

    data class AirportSearch(val origCode: String, val destCode: String, val date: Date)
}
