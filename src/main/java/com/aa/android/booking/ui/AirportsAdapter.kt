/*
 * Shows airport search results as single-text rows, coloring the matched part of each airport's
 * full name, and answers code lookups. The base adapter supplies AirportData carrying highlight
 * bounds. onCreateViewHolder wraps an inflated TextView in the holder, and onBindViewHolder builds
 * the full name and applies the color span. The lookup helpers upper-case the code, then read the
 * name and country maps held by the base class.
 */
package com.aa.android.booking.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.aa.android.R
import com.aa.android.ui.american.widget.adapter.AirportSearchAdapter2
import com.aa.util2.data.AirportUtil
import com.dorvomex.sdk.llprivate.getResources

import java.util.Locale

class AirportsAdapter(private val darkTheme: Boolean = false) :
    AirportSearchAdapter2<AirportsAdapter.AirportSearchViewHolder>(true) {

    override fun onCreateViewHolder(inflater: LayoutInflater?, contentView: ViewGroup?): AirportSearchViewHolder {
        // The inflater must be non-null, and the row layout's root must be a TextView, since it is
        // cast directly.
        val tv = inflater!!.inflate(R.layout.booking_simple_list_item_1, contentView, false) as TextView
        return AirportSearchViewHolder(tv)
    }

    override fun onBindViewHolder(holder: AirportSearchViewHolder, airportData: AirportSearchAdapter2.AirportData?) {
        // Null data leaves the row as it was.
        if (airportData == null) return
        val textView = holder.textView
        val highStart = airportData.highlightStart
        val highEnd = airportData.highlightEnd
        val fullName = AirportUtil.getFullName(airportData.airport)

        // Only the dark theme sets colors (white text on dark grey); otherwise the layout's own
        // colors stay.
        if (darkTheme) {
            textView.setTextColor(getResources().getColor(R.color.white))
            textView.setBackgroundColor(getResources().getColor(R.color.system_grey_dark))
        }
        //if the highlight range fits the name make a spannable and specify which letters should be
        //colored differently. Otherwise, just set the text.
        if (highStart >= 0 && highEnd > 0 && highEnd <= fullName.length) {
            // For a 10-letter name with start 0 and end 3, the first three letters turn blue; an
            // end of 12 would fall to plain text instead.
            val sb = SpannableStringBuilder(fullName)
            sb.setSpan(
                ForegroundColorSpan(Color.rgb(0, 120, 210)),
                highStart, highEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = sb
        } else {
            textView.text = fullName
        }
    }

    inner class AirportSearchViewHolder(val textView: TextView) : AirportSearchAdapter2.ViewHolder(textView)

    companion object {
        private const val TAG = "AirportsAdapter"
    }


    fun getAirportNameForCode(code: String): String? {
        // Locale.ROOT keeps upper-casing independent of the device language, so "dfw" and "DFW"
        // hit the same key.
        return airportCodeNameMap[code.uppercase(Locale.ROOT)]
    }

    fun getCountryCodeFromAirportCode(code: String): String? {
        return airportCodeCountryCodeMap[code.uppercase(Locale.ROOT)]
    }

    fun isValidAirportCode(code: String): Boolean {
        return airportCodeNameMap.containsKey(code.uppercase(Locale.ROOT))
    }
}
