/*
 * Runs a flight-number status search and reports the outcome through LiveData. The departure date
 * lives in a FlightNumberSearchModel, and the screen sets it by position (yesterday, today,
 * tomorrow) or by an explicit Date. searchForFlights reads that date through getDate and asks the
 * repository for the flight. An empty segment list posts noResults, a non-empty one posts
 * searchSuccess and records a recent search, and errors are posted as AAError. The pending
 * repository subscription is held in subscriptions until onCleared releases it.
 */
package com.aa.android.flightinfo.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.dataretrieval.DataResponse
import com.aa.android.flightinfo.recentSearches.RecentSearchesManager
import com.aa.android.flightinfo.repository.FlightStatusRepository
import com.aa.android.flightinfo.search.model.FlightNumberSearchModel
import com.aa.android.model.AAError
import com.aa.android.model.flifo.FlifoFlightKey
import com.aa.android.model.reservation.RecentSearch
import com.aa.android.model.reservation.SegmentList
import com.aa.android.network.exceptions.AAErrorException

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import org.joda.time.DateTime

import rx.subscriptions.CompositeSubscription

class FlightNumberSearchViewModel @Inject constructor(
    val repository: FlightStatusRepository
) : ViewModel() {
    /**
     * Holds the chosen departure date that the setters write and getDate reads back.
     */
    val model = FlightNumberSearchModel()

    /**
     * Carries the flight number and the exact date that was searched, so an observer can open
     * results with the same inputs.
     */
    val searchSuccess = MutableLiveData<Pair<String, Date>>()
    val noResults = MutableLiveData<Boolean>()
    val searchInProgress = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<AAError>()

    private val disposables = CompositeDisposable()
    private val subscriptions = CompositeSubscription()

    fun getDepartureDateInMillis(): Long? {
        return model.departureDateInMillis
    }

    fun setFlightNumber(flightNumber: String) {
        model.setFlightNumber(flightNumber)
    }

    /**
     * The labels line up with the positions that setDepartureDateByPosition accepts: index 0 is
     * yesterday, 1 is today and 2 is tomorrow. Each step moves one day on from the previous date,
     * starting from now minus one day.
     */
    fun getDepartureDateList(): List<String> {
        val calendarEntries = mutableListOf<String>()
        var dateTime = DateTime()
        dateTime = dateTime.plusDays(-1)
        calendarEntries.add(AADateTimeUtils.getWeekdayWithMonthDay(dateTime))
        dateTime = dateTime.plusDays(1)
        calendarEntries.add(AADateTimeUtils.getWeekdayWithMonthDay(dateTime))
        dateTime = dateTime.plusDays(1)
        calendarEntries.add(AADateTimeUtils.getWeekdayWithMonthDay(dateTime))
        return calendarEntries
    }

    fun setDepartureDate(date: Date) {
        model.setDepartureDate(date)
    }

    /**
     * Positions mirror getDepartureDateList, and any other value, such as -1 or 3, falls back to
     * today; Calendar.getInstance keeps the current time of day on the stored date.
     */
    fun setDepartureDateByPosition(position: Int) {
        val calendar = Calendar.getInstance()
        when (position) {
            0 -> {
                calendar.add(Calendar.DATE, -1) //yesterday
                model.setDepartureDate(calendar.time)
            }
            1 -> {
                model.setDepartureDate(calendar.time) //today
            }
            2 -> {
                calendar.add(Calendar.DATE, 1) //tomorrow
                model.setDepartureDate(calendar.time)
            }
            else -> { //today
                model.setDepartureDate(calendar.time)
            }
        }
    }

    fun searchForFlights(flightNumber: String) {
        val date = getDate()
        val dateString = AADateTimeUtils.formattedDateForYMD(date)
        // The first line of the success callback clears this flag, so any emitted response clears
        // it, including Loading.
        searchInProgress.value = true
        // Only the flight number and the date string are filled; the other key fields are empty
        // strings.
        val flightKey = FlifoFlightKey("", flightNumber, "", "", dateString)
        subscriptions.add(repository.getFlightInfo(flightKey, true)
                .subscribe(
                        { dataResponse ->
                            searchInProgress.value = false
                            when (dataResponse) {
                                is DataResponse.Success -> {
                                    val segmentList = dataResponse.value
                                    // An empty segment list counts as no results rather than an
                                    // error, and nothing is saved to recent searches.
                                    if (segmentList.size == 0) {
                                        noResults.postValue(true)
                                    } else {
                                        searchSuccess.postValue(Pair(flightNumber, date))
                                        saveRecentSearch(flightNumber, date)
                                    }
                                }
                                is DataResponse.Loading -> {}
                                is DataResponse.Error -> {
                                    // Error responses and stream failures both go through
                                    // AAErrorException.wrap, so observers of errorMessage always
                                    // receive an AAError.
                                    val aaError = AAErrorException.wrap(dataResponse.throwable).aaError
                                    errorMessage.postValue(aaError)
                                }
                            }
                        },
                        { throwable ->
                            searchInProgress.postValue(false)
                            val aaError = AAErrorException.wrap(throwable).aaError
                            errorMessage.postValue(aaError)
                        }
                ))
    }

    /**
     * A null or zero stored date means none was chosen, so the current moment is used and written
     * back into the model. For example, millis 0 gives Date() now, and later reads then return
     * that same instant.
     */
    private fun getDate(): Date {
        val millis = getDepartureDateInMillis()
        val date = if (millis == null || millis == 0L) {
            val d = Date()
            setDepartureDate(d)
            d
        } else {
            Date(millis)
        }
        return date
    }

    /**
     * The key combines the flight number, the date and the search type. A matching stored entry
     * only has its last-updated date refreshed; otherwise a new entry is built. Cleanup runs only
     * when the save created a new record.
     */
    private fun saveRecentSearch(flightNumber: String, date: Date) {
        val searchKey = RecentSearch.getRecentSearchKey(flightNumber, date, RecentSearch.RecentSearchType.STATUS_FLIGHT_NUMBER.toString())
        var recentSearch = RecentSearch.queryWithRecentSearchKey(searchKey)
        if (recentSearch != null) {
            recentSearch.setLastUpdatedDate(Date())
        } else {
            recentSearch = RecentSearch(searchKey, flightNumber, null, null, null, null, date, 0, RecentSearch.RecentSearchType.STATUS_FLIGHT_NUMBER)
        }
        val status = recentSearch.saveSilently()
        if (status.isCreated) {
            RecentSearchesManager.cleanup()
        }
    }

    /**
     * Unsubscribing ends the pending repository search, so its callbacks stop posting once the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        subscriptions.unsubscribe()
    }

    companion object {
        private val TAG = FlightNumberSearchViewModel::class.java.simpleName
    }
}
