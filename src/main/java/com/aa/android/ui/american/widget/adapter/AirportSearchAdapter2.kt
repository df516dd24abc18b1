/*
 * Backs a searchable airport list with highlight ranges for the matched text. setAirports fills
 * the code-to-name and code-to-country maps from the full list, then replaces the AirportsFilter.
 * That filter indexes the primary airports by code, city, state code, country code and country
 * name. A filter request runs through stableFilter, which forwards to whichever AirportsFilter the
 * field holds at that moment. performFiltering builds an ordered set of AirportData, and
 * publishResults replaces filterList, rebuilds the first-letter index and notifies the adapter.
 * getView, getCount and getItem all read filterList, and subclasses supply holders that store
 * themselves in their view's tag for recycling.
 */
package com.aa.android.ui.american.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.aa.android.aabase.util.TreeMultiMap
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.util2.data.AirportUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TreeMap

@Suppress("DEPRECATION")
abstract class AirportSearchAdapter2<VH : AirportSearchAdapter2.ViewHolder?>(val showNoFilter: Boolean) :
    BaseAdapter(), Filterable {
    private var inflater: LayoutInflater? = null
    /**
     * Starts with empty lists, so getCount is 0 until setAirports runs; setAirports replaces this
     * object rather than changing it.
     */
    private var filter: AirportsFilter = AirportsFilter(
        this, emptyList(), emptyList(), showNoFilter
    )
    /**
     * Returned by every getFilter call and reads the filter field on each call, so callers keep
     * one Filter object across setAirports calls.
     */
    private val stableFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults = filter.search(constraint)
        override fun publishResults(constraint: CharSequence, results: FilterResults) =
            filter.publish(constraint, results)
    }
    /**
     * Filled from allAirports by setAirports. Entries build up across calls because the maps are
     * never cleared, and a repeated code keeps the last airport's value.
     */
    val airportCodeNameMap: HashMap<String?, String> =
        HashMap<String?, String>()
    val airportCodeCountryCodeMap: HashMap<String?, String> =
        HashMap<String?, String>()

    /**
     * Each new holder is stored in its view's tag by ViewHolder's init, and getView reads that tag
     * back when a view is recycled.
     */
    protected abstract fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?): VH
    protected abstract fun onBindViewHolder(holder: VH, data: AirportData?)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        // A recycled view carries its holder in the tag
        val viewHolder: VH = if (convertView == null) {
            onCreateViewHolder(inflater, parent)
        } else {
            convertView.tag as VH
        }
        onBindViewHolder(viewHolder, filter.filterList[position])
        // VH is nullable, so a null holder yields an empty View and the return type stays
        // non-null.
        return viewHolder?.itemView ?: View(parent.context)
    }

    override fun getCount(): Int {
        return filter.filterList.size
    }

    override fun getItem(position: Int): AirportData {
        return filter.filterList[position]
    }

    /**
     * Ids are positions, so an id points to a different airport after each filter pass.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getFilter(): Filter {
        return stableFilter
    }

    /**
     * Uses floorEntry, so a letter with no entry falls back to the nearest lower letter that has
     * one. For example, with the index {A=0, C=5}, "B" gives 0, and any letter below A gives -1. A
     * string whose length is not 1 throws IllegalArgumentException.
     */
    fun indexForFirstCharacter(character: String): Int {
        return filter.indexForFirstCharacter(character)
    }

    fun setAirports(airports: List<Airport>?, allAirports: List<Airport>?) {
        for (airport in allAirports ?: emptyList()) {
            airportCodeNameMap[airport.code] = AirportUtil.getFullName(airport)
            airportCodeCountryCodeMap[airport.code] = airport.countryCode
        }
        // The new filter's init resets filterList to every primary airport with no highlight and
        // notifies the adapter; the first-letter index stays empty until the next publish.
        filter = AirportsFilter(
            this, airports ?: emptyList(), allAirports ?: emptyList(), showNoFilter
        )
        notifyDataSetChanged()
    }

    private class AirportsFilter(
        val adapter: BaseAdapter,
        val aaAirportList: List<Airport>,
        val allAirportList: List<Airport>,
        val showNoFilter: Boolean
    ) :
        Filter() {
        // First letter of an airport code -> position of its first entry in filterList
        private val index = TreeMap<String, Int>()
        private val airportCodesMap = TreeMap<String, Airport>()
        private val citiesMap: TreeMultiMap<Airport> = TreeMultiMap<Airport>()
        private val countryStateMap: TreeMultiMap<Airport> =
            TreeMultiMap<Airport>()
        val filterList: MutableList<AirportData> = ArrayList<AirportData>()

        /**
         * Each airport is filed under its city, its state code when present, its country code and
         * its country name, so one airport can sit under several keys.
         */
        init {
            for (airport in aaAirportList) {
                airportCodesMap[airport.code] = airport
                citiesMap.addValue(airport.city, airport)
                val stateCode = airport.stateCode
                if (stateCode != null) {
                    countryStateMap.addValue(stateCode, airport)
                }
                countryStateMap.addValue(airport.countryCode, airport)
                countryStateMap.addValue(airport.countryName, airport)
                filterList.add(AirportData(airport, 0, 0))
            }
            adapter.notifyDataSetChanged()
        }

        /**
         * The key must start with filterString, and the airport's full name must also contain it.
         * Otherwise no highlight can be placed and the airport is skipped, even though its key
         * matched.
         */
        private fun addToResults(
            filterString: String,
            results: MutableSet<AirportData>,
            key: String,
            values: Collection<Airport>
        ) {
            val lowerCaseKey = key.lowercase(Locale.US)
            if (lowerCaseKey.startsWith(filterString)) {
                for (airport in values) {
                    val fullAirportName = AirportUtil.getFullName(airport)
                    val start = fullAirportName.lowercase(Locale.US)
                        .indexOf(filterString)
                    if (start != -1) {
                        val end = start + filterString.length
                        results.add(AirportData(airport, start, end))
                    }
                }
            }
        }

        /**
         * Matches are added in this order: codes (only for inputs of up to three characters), then
         * city keys, then state and country keys. AirportData compares by airport, so the
         * LinkedHashSet keeps the first highlight found, and a code match keeps its code
         * highlight.
         */
        private fun getFilteredSearchResult(filterString: String): LinkedHashSet<AirportData> {
            val results = LinkedHashSet<AirportData>()
            if (filterString.length <= 3) {
                for (airport in aaAirportList) {
                    val code = airport.code
                    if (code.lowercase(Locale.US).startsWith(filterString)) {
                        // The highlight starts where the code appears in the full name and spans
                        // the typed length. For example, with the code at offset 10 and the input
                        // "df", the range is 10 to 12.
                        val highlightStart = AirportUtil.getFullName(airport)
                            .indexOf(code)
                        results.add(
                            AirportData(airport, highlightStart, filterString.length + highlightStart)
                        )
                    }
                }
            }
            // Keys are visited in the multimap's own iteration order, and results keep that order.
            for ((key, values) in citiesMap.treeMultiMap) {
                addToResults(filterString, results, key!!, values)
            }
            for ((key, values) in countryStateMap.treeMultiMap) {
                addToResults(filterString, results, key!!, values)
            }
            // Used only when no code or key prefix matched: any primary airport whose full name
            // contains the input, wherever it occurs.
            if (results.isEmpty()) {
                for (airport in aaAirportList) {
                    val fullAirportName = AirportUtil.getFullName(airport)
                    if (fullAirportName.lowercase(Locale.US).contains(filterString)) {
                        val start = fullAirportName.lowercase(Locale.US)
                            .indexOf(filterString)
                        results.add(
                            AirportData(airport, start, start + filterString.length)
                        )
                    }
                }
                // This last fallback searches allAirportList, which can hold airports missing from
                // the primary list, so only here can the results include them.
                if (results.isEmpty()) {
                    val matchingAirports = ArrayList<Airport>()
                    for (airport in allAirportList) {
                        val name = AirportUtil.getFullName(airport).lowercase(Locale.getDefault())
                        val code = airport.code
                        if (name.contains(filterString) || code.contains(filterString)) {
                            matchingAirports.add(airport)
                        }
                    }
                    val matchingAirportsData = ArrayList<AirportData>(
                        matchingAirports.size
                    )
                    for (matchingAirport in matchingAirports) {
                        val fullAirportNameLC = AirportUtil.getFullName(matchingAirport)
                        val start = fullAirportNameLC.lowercase(Locale.US)
                            .indexOf(filterString)
                        matchingAirportsData.add(
                            AirportData(matchingAirport, start, filterString.length + start)
                        )
                    }
                    results.addAll(matchingAirportsData)
                }
            }
            return results
        }

        fun search(constraint: CharSequence): FilterResults = performFiltering(constraint)

        fun publish(constraint: CharSequence, results: FilterResults) = publishResults(constraint, results)

        fun indexForFirstCharacter(character: String): Int {
            require(character.length == 1) { "character must be 1 length" }
            return index.floorEntry(character)?.value ?: -1
        }

        /**
         * An empty input either lists every primary airport without highlight (showNoFilter) or
         * returns null values, which makes publishResults clear the list. Any other input is
         * lowercased with Locale.US before matching.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            val filterString = constraint.toString().lowercase(Locale.US)
            val data: MutableCollection<AirportData>?
            val count: Int
            if (filterString.isEmpty()) {
                if (showNoFilter) {
                    val dataCollection = LinkedHashSet<AirportData>()
                    for (airport in aaAirportList) {
                        dataCollection.add(AirportData(airport, 0, 0))
                    }
                    data = dataCollection
                    count = data.size
                } else {
                    data = null
                    count = 0
                }
            } else {
                val filteredResults = getFilteredSearchResult(filterString)
                data = filteredResults
                count = filteredResults.size
            }
            results.values = data
            results.count = count
            return results
        }

        /**
         * Records the first position of each initial letter of the airport codes. For example, the
         * codes DFW, DAL, ORD give {D=0, O=2}. Null values leave both the list and the index
         * empty.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            index.clear()
            filterList.clear()
            if (results.values is Collection<*>) {
                val array = results.values as Collection<AirportData>
                filterList.addAll(array)
                var i = -1
                for (ad in array) {
                    i++
                    val firstLetter = ad.airport.code.substring(0, 1)
                    if (!index.containsKey(firstLetter)) {
                        index[firstLetter] = i
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * equals and hashCode use the airport only, so two entries with different highlights count as
     * duplicates in the result sets. toString returns the full name, which Filter's default
     * result-to-string conversion uses.
     */
    class AirportData(val airport: Airport, val highlightStart: Int, val highlightEnd: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return if (other !is AirportData) {
                false
            } else airport == other.airport
        }

        override fun hashCode(): Int {
            return airport.hashCode()
        }

        override fun toString(): String {
            return AirportUtil.getFullName(airport)
        }
    }

    /**
     * Stores itself in itemView.tag at construction, which getView needs to cast a recycled view
     * back to its holder.
     */
    abstract class ViewHolder(itemView: View) {
        val itemView: View

        init {
            this.itemView = itemView
            itemView.tag = this
        }
    }

    companion object {
        private const val TAG = "AirportSearchAdapter2"
    }
}
