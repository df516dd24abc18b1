/*
 * Decides whether a flight's travel alert dialog appears and shows it once per pnr.
 * showTravelAlertIfNeeded checks hasTravelAlert, then hasShownTravelAlertForFlight, which records
 * the pnr in preferences on its first call. showTravelAlerts fetches server strings when
 * stringsRepository is set and otherwise falls back to an empty map. stringsReady then builds the
 * body and footer through getShowTravelAlertArgs and shows an AAlertFragment. Callers use the lazy
 * shared instance, and stringsRepository must be set on that instance before showing for server
 * strings to be used.
 */
package com.aa.android.util

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.model.reservation.FlightData
import com.aa.android.travelalerts.R
import com.aa.android.widget.AAlertFragment
import com.aa.data2.configuration.stringsapi.StringsRepository
import com.aa.dataretrieval2.DataResponse
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class TravelAlertsUtil {

    /**
     * When null, showTravelAlerts skips the fetch and uses only the bundled resource strings.
     */
    var stringsRepository: StringsRepository? = null

    private fun stringsReady(strings: Map<String, String>, fm: FragmentManager, data: FlightData?) {
        val context = AALibUtils.get().context
        // Calls through the shared instance rather than this. args is null only when data is null,
        // and then no dialog is shown.
        val args = instance.getShowTravelAlertArgs(strings, data)
        args?.let {
            val alertBody = it.getString("alertBody")
            val alertFooter = it.getString("alertFooter")
            val fragment = AAlertFragment.newInstance(
                R.layout.fragment_travel_alert,
                alertBody,
                alertFooter,
                context.getString(R.string.Manage_trip),
                context.getString(R.string.No_thanks)
            )
            fragment.show(fm, TAG_TRAVEL_ALERT)
        }
    }

    fun getShowTravelAlertArgs(strings: Map<String, String>, data: FlightData?): Bundle? {
        // Null flight data gives null. Otherwise the keys travelAlertBody and travelAlertFooter
        // from strings are used, with resource strings when a key is missing or empty.
        data?.let {
            val resultBundle = Bundle()
            val context = AALibUtils.get().context
            var travelAlertBodyString = strings["travelAlertBody"]
            if (Objects.isNullOrEmpty(travelAlertBodyString)) {
                travelAlertBodyString = context.getString(R.string.Travel_alert_in_effect)
            }
            var travelAlertFooterString = strings["travelAlertFooter"]
            if (Objects.isNullOrEmpty(travelAlertFooterString)) {
                travelAlertFooterString = context.getString(R.string.travel_alert_explanation)
            }

            // A set merges cities repeated across segments and keeps first-seen order. For
            // example, segments with [DFW] and [DFW, ORD] give DFW then ORD, joined by newlines.
            val travelAlertCitySet = mutableSetOf<String>()
            data.segments?.let {
                it.map { segment ->
                    segment.travelAlertCities?.let { cities -> travelAlertCitySet.addAll(cities) }
                }
            }
            val cityStringList = AATextUtils.toString(travelAlertCitySet, "\n")

            // The leading newline starts the city list on its own line after the text before the
            // placeholder.
            val finalCitiesString = "\n$cityStringList"

            // The braces are escaped so the {reservation.flight.travelAlertCities} placeholder is
            // replaced by the city list. A body without the placeholder is left as it is.
            travelAlertBodyString = travelAlertBodyString?.replace("""\{reservation.flight.travelAlertCities\}""".toRegex(), Objects.nullToEmpty(finalCitiesString))

            // A screen view is tracked each time args are built, whichever caller builds them.
            EventUtils.trackEvent(Event.ScreenView(Screen.TRAVEL_ALERT))
            resultBundle.putString("alertBody", travelAlertBodyString)
            resultBundle.putString("alertFooter", travelAlertFooterString)
            return resultBundle
        }
        return null
    }

    fun hasShownTravelAlertForFlight(flightData: FlightData?): Boolean {
        // The key is the prefix plus the pnr. A null flightData appends the text null, so every
        // such call shares one key.
        val shownTravelAlertFlightAttribute = SHOWN_TRAVEL_ALERT_POPUP + flightData?.pnr
        val hasShownTravelAlertPopup = PreferencesHelper.getBoolean(shownTravelAlertFlightAttribute, false)

        // Reading also sets the flag, so this returns false only on the first call per pnr. Any
        // call made just to check will suppress the later popup.
        if (!hasShownTravelAlertPopup) {
            PreferencesHelper.saveBoolean(shownTravelAlertFlightAttribute, true)
            return false
        }
        return true
    }

    fun showTravelAlertIfNeeded(fm: FragmentManager, flightData: FlightData?): Boolean {
        if (hasTravelAlert(flightData)) {
            if (!hasShownTravelAlertForFlight(flightData)) {
                showTravelAlerts(fm, flightData)
            }
            // True whenever the flight has an alert, even when the popup was already shown and is
            // skipped.
            return true
        }
        return false
    }

    fun showTravelAlerts(fm: FragmentManager, flightData: FlightData?) {
        val defaultStrings: Map<String, String> = emptyMap()

        val repository = stringsRepository
        if (repository != null) {
            // Success uses the server map. Error and the error callback fall back to the empty
            // map, so resource strings are used. Loading shows nothing.
            repository.getStringsMap().subscribe(
                { dataResponse ->
                    when (dataResponse) {
                        is DataResponse.Success -> stringsReady(dataResponse.value.stringMap, fm, flightData)
                        is DataResponse.Loading -> { /* no-op */ }
                        is DataResponse.Error -> stringsReady(defaultStrings, fm, flightData)
                        else -> { /* no-op */ }
                    }
                },
                {
                    stringsReady(defaultStrings, fm, flightData)
                }
            )
        } else {
            stringsReady(defaultStrings, fm, flightData)
        }
    }

    fun hasTravelAlert(flightData: FlightData?): Boolean {
        return flightData != null && flightData.hasTravelAlert()
    }

    companion object {
        @JvmStatic
        val instance: TravelAlertsUtil by lazy {
            TravelAlertsUtil()
        }

        @JvmField
        val TAG_TRAVEL_ALERT = "flightcard_travel_alert"

        @JvmStatic
        private val SHOWN_TRAVEL_ALERT_POPUP = "shownTravelAlert"
    }
}
