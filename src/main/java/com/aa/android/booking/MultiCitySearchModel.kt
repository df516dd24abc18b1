/*
 * Holds the editable fields of one multi-city search leg for data binding. Each public text
 * property reads and writes its underscore-prefixed backing field and then notifies bound views
 * through its BR id. Three validity flags carry per-field error state, and departureLocalDate
 * turns the date text into a LocalDate.
 */
package com.aa.android.booking

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.aa.util2.moshi.LocalDateAdapter
import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * Only the four constructor fields take part in equals, hashCode and copy; the validity flags
 * declared in the body are left out. Writing an underscore field directly notifies no view.
 */
data class MultiCitySearchModel(
    var _departureDate: String = "",
    var _itemTitle: String = "",
    var _fromAirport: String = "",
    var _toAirport: String = "",
) : BaseObservable() {
    @get:Bindable
    var departureDate: String
        get() = _departureDate
        set(value) {
            _departureDate = value
            notifyPropertyChanged(BR.departureDate)
        }

    @get:Bindable
    var fromAirport: String
        get() = _fromAirport
        set(value) {
            _fromAirport = value
            notifyPropertyChanged(BR.fromAirport)
        }

    @get:Bindable
    var toAirport: String
        get() = _toAirport
        set(value) {
            _toAirport = value
            notifyPropertyChanged(BR.toAirport)
        }

    @get:Bindable
    var itemTitle: String
        get() = _itemTitle
        set(value) {
            _itemTitle = value
            notifyPropertyChanged(BR.itemTitle)
        }

    @get:Bindable
    var isDepartureDateValid = true

    @get:Bindable
    var isFromAirportValid = true

    @get:Bindable
    var isToAirportValid = true

    // Unlike the plain property setters, these notify bound views of the change.
    fun setIsDepartureDateValid(isDepartureDateValid: Boolean) {
        this.isDepartureDateValid = isDepartureDateValid
        notifyPropertyChanged(BR.departureDateValid)
    }

    fun setIsFromAirportValid(isFromAirportValid: Boolean) {
        this.isFromAirportValid = isFromAirportValid
        notifyPropertyChanged(BR.fromAirportValid)
    }

    fun setIsToAirportValid(isToAirportValid: Boolean) {
        this.isToAirportValid = isToAirportValid
        notifyPropertyChanged(BR.toAirportValid)
    }

    /**
     * Recomputed on each read; text that doesn't match the formatter gives null instead of
     * throwing.
     */
    val departureLocalDate: LocalDate?
        get() = try {
            LocalDate.parse(departureDate, LocalDateAdapter.DATE_TIME_FORMATTER2)
        } catch (ex: DateTimeParseException) {
            null
        }
}
