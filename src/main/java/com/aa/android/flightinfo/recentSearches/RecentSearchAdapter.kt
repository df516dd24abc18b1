/*
 * Backs a list of recent searches, choosing one of three row layouts and one matching way of
 * filling it from the searchType given at construction. Callers push data in through
 * setRecentSearches, which replaces the list and calls notifyDataSetChanged so the list view asks
 * again through getCount, getItem and getView. getView fills a flight-number row with a date, a
 * multi-city row with an HTML route whose inline images imageGetter resolves, or an
 * origin/destination row with a date or date range and a return code for round trips. searchType
 * never changes, so every recycled row already has the layout that getView expects.
 */
package com.aa.android.flightinfo.recentSearches

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.flightinfo.R
import com.aa.android.model.reservation.RecentSearch
import com.aa.android.model.reservation.RecentSearch.RecentSearchType
import com.aa.android.model.reservation.RecentSearch.RecentSearchType.FLIGHT_SEARCH_MULTICITY
import com.aa.android.model.reservation.RecentSearch.RecentSearchType.FLIGHT_SEARCH_ONEWAY
import com.aa.android.model.reservation.multiCityPairs
import com.aa.android.util.spToPx

import org.joda.time.DateTime

/**
 * searchType picks both the layout and the branch in getView, so every row in one adapter shares
 * one layout.
 */
class RecentSearchAdapter(val searchType: RecentSearchType) : BaseAdapter() {
    /**
     * Stays null until setRecentSearches is called, and getCount reports 0 while it is null.
     */
    private var recentSearchList: List<RecentSearch>? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val viewHolder: RecentSearchAdapter.ViewHolder
        if (convertView == null) {
            val layoutId : Int
            if (searchType == RecentSearchType.STATUS_FLIGHT_NUMBER) {
                layoutId = R.layout.flight_number_search_list_item
            } else if (searchType == FLIGHT_SEARCH_MULTICITY) {
                layoutId = R.layout.flight_airport_search_multicity_item
            } else {
                layoutId = R.layout.flight_airport_search_list_item
            }
            // attachToRoot is false because the list view attaches the returned row itself.
            convertView = LayoutInflater.from(AALibUtils.get().context).inflate(layoutId, parent, false)
            viewHolder = RecentSearchAdapter.ViewHolder(convertView)
            // The holder is stored in the tag so that recycled rows skip the findViewById lookups.
            convertView!!.tag = viewHolder
        } else {
            viewHolder = convertView.tag as RecentSearchAdapter.ViewHolder
        }
        val recentSearch = getItem(position)
        val date = recentSearch?.searchedForDate
        when {
            searchType == RecentSearchType.STATUS_FLIGHT_NUMBER -> {
                viewHolder.flightNumber?.text = AALibUtils.get().context.getString(R.string.flight_search_number_format, recentSearch?.flightNumber ?: "")
                // The date is hidden when isPastDate is true and isYesterday is false; INVISIBLE
                // keeps the row's spacing, unlike GONE.
                if (AADateTimeUtils.isPastDate(date) && !AADateTimeUtils.isYesterday(date)) {
                    viewHolder.departureDate?.visibility = View.INVISIBLE
                } else {
                    viewHolder.departureDate?.visibility = View.VISIBLE
                    viewHolder.departureDate?.text = AADateTimeUtils.getAADateWithoutDayStr(DateTime(date))
                }
            }
            searchType == FLIGHT_SEARCH_MULTICITY -> {
                // Each pair whose two codes are both non-empty adds "FROM arrow TO", with a
                // separator image before every pair after the first, so (DFW,LAX),(LAX,JFK) gives
                // "DFW arrow LAX separator LAX arrow JFK". A pair with an empty side is skipped
                // and adds no separator. Each img src is a drawable resource id written as a
                // decimal string.
                var string = ""
                val cityPairs = recentSearch?.multiCityPairs() ?: listOf()

                cityPairs.forEachIndexed { index, pair ->
                    if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
                        if (string.isNotEmpty()) {
                            string = string
                                    .plus("&nbsp;&nbsp;&nbsp;<img src=\"")
                                    .plus(R.drawable.american_primary_separator)
                                    .plus("\"/>&nbsp;&nbsp;&nbsp; ")
                        }

                        string = string.plus(pair.first)
                                .plus("&nbsp;&nbsp;&nbsp;<img src=\"")
                                .plus(R.drawable.ic_arrow_small_15sp)
                                .plus("\"/>&nbsp;")
                                .plus(pair.second)
                    }
                }

                // Html calls imageGetter with each img src string to get the drawable that is
                // drawn inline.
                viewHolder.multicityRecentText?.text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
            }
            else -> {
                viewHolder.originCode?.text = recentSearch?.fromAirportCode
                viewHolder.destinationCode?.text = recentSearch?.toAirportCode

                val departDate = recentSearch?.departDate

                // A missing departure date is treated like a past one, and the date view is
                // hidden.
                if (departDate == null || AADateTimeUtils.isPastDate(departDate)) {
                    viewHolder.departureDate?.visibility = View.INVISIBLE
                } else {
                    viewHolder.departureDate?.visibility = View.VISIBLE

                    // A "depart - arrive" range in short-month form is shown only when an arrive
                    // date exists and the search is not one-way; otherwise a single date is shown.
                    if (recentSearch == null || recentSearch.arriveDate == null || recentSearch.recentSearchType == FLIGHT_SEARCH_ONEWAY) {
                        viewHolder.departureDate?.text = AADateTimeUtils.getAADateWithoutDayStr(DateTime(recentSearch?.departDate
                                ?: recentSearch?.searchedForDate))
                    } else {
                        viewHolder.departureDate?.text = AADateTimeUtils.getAADateShortMonthStr(DateTime(recentSearch.departDate)) +
                                " - " + AADateTimeUtils.getAADateShortMonthStr(DateTime(recentSearch.arriveDate))
                    }
                }

                // A round trip repeats the origin code after a second arrow as the return stop;
                // other types use GONE so the space collapses.
                if(recentSearch?.recentSearchType == RecentSearchType.FLIGHT_SEARCH_ROUNDTRIP) {
                    viewHolder.arrivalArrow?.visibility = View.VISIBLE
                    viewHolder.arrivalCode?.visibility = View.VISIBLE
                    viewHolder.arrivalCode?.text = recentSearch.fromAirportCode
                } else {
                    viewHolder.arrivalArrow?.visibility = View.GONE
                    viewHolder.arrivalCode?.visibility = View.GONE
                }
            }
        }

        // convertView is non-null here because it was either passed in or inflated above.
        return convertView!!
    }

    fun setRecentSearches(recentSearchList: List<RecentSearch>?) {
        this.recentSearchList = recentSearchList
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): RecentSearch? {
        // Returns null when no list has been set; a position outside the list makes List.get
        // throw.
        return recentSearchList?.get(position)
    }

    override fun getCount(): Int {
        return recentSearchList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids do not stay the same when the list changes.
        return position.toLong()
    }

    // Resolves the drawable resource ids used as img sources in the multi-city HTML
    private val imageGetter: (String) -> Drawable? = { source ->
        when (source) {
            // Matches the same decimal resource-id strings that getView writes into the img tags.
            R.drawable.ic_arrow_small_15sp.toString() -> {
                ContextCompat.getDrawable(AALibUtils.get().context, R.drawable.ic_arrow_small_15sp)?.apply {
                    // Bounds must be set because Html draws the drawable within them; here it uses
                    // the drawable's intrinsic size.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }

            }
            R.drawable.american_primary_separator.toString() -> {
                ContextCompat.getDrawable(AALibUtils.get().context, R.drawable.american_primary_separator)?.apply {
                    // The separator is fixed at 2 px wide and 20 sp tall, converted to pixels.
                    setBounds(0, 0, 2, 20f.spToPx())
                }
            }
            else -> null
        }
    }

    /**
     * Every field is nullable because each of the three layouts holds only some of these ids, and
     * findViewById returns null for an id it does not find.
     */
    private class ViewHolder(view: View) {
        val flightNumber: TextView? = view.findViewById(R.id.flight_number)
        val originCode: TextView? = view.findViewById(R.id.origin_code)
        val destinationCode: TextView? = view.findViewById(R.id.destination_code)
        val arrivalArrow: ImageView? = view.findViewById(R.id.arrival_arrow)
        val arrivalCode: TextView? = view.findViewById(R.id.arrival_code)
        val departureDate: TextView? = view.findViewById(R.id.departure_date)
        val multicityRecentText: TextView? = view.findViewById(R.id.multicity_recent_text)
    }
}
