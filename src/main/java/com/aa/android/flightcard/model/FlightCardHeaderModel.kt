/*
 * Holds what a flight card header shows (route, departure date, record locator, alert flag, extra
 * info) and the colors and text styles used to draw it; as a BaseObservable it can back data
 * binding.
 */
package com.aa.android.flightcard.model

import androidx.databinding.BaseObservable
import com.aa.android.flightcard.R
import com.google.android.material.datepicker.c

data class FlightCardHeaderModel(
    var originAirportCode: String = "",
    var destinationAirportCode: String = "",
    var departDate: String = "",
    var recordLocator: String? = null,
    var hasTravelAlert: Boolean = false,
    var flightCardHeaderInfo: String? = null,
    var airportCodeTextColor: Int = c.f().getColor(R.color.white),
    var cityToArrowColor: Int = c.f().getColor(R.color.half_opaque_white),
    var dateTextColor: Int = c.f().getColor(R.color.white),
    var airportCodeTextStyle: Int = R.style.TextAppearance_AA_FlightCard_City_Banner,
    var dateTextStyle: Int = R.style.TextAppearance_AA_FlightCard_Time_Banner
) : BaseObservable()
