/*
 * Lists airports in an Android list and narrows them by typed text, marking the matched span of
 * each full name. setAirports records a code-to-full-name map and replaces the private filter,
 * which indexes the airports by code, city and state or country keys and starts out showing the
 * whole list. Filtering follows the Filter contract: performFiltering builds an ordered,
 * de-duplicated result set, and publishResults swaps it into filterList and rebuilds a
 * first-letter index. The adapter's count, items and views all read that list. Subclasses supply
 * view holder creation and binding.
 */
package com.aa.android.widget.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.aa.android.aabase.util.TreeMultiMap
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.util2.data.AirportUtil
import java.util.Locale
import java.util.TreeMap

abstract class AirportSearchAdapter2<VH : AirportSearchAdapter2.ViewHolder>(val showNoFilter: Boolean) : BaseAdapter(), Filterable {

    /**
     * Created lazily from the first parent's context seen in getView.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Replaced wholesale by setAirports; until then it holds no airports, so the adapter shows
     * nothing.
     */
    private var filter: AirportsFilter = AirportsFilter(this, emptyList(), showNoFilter)
    /**
     * Maps airport code to full name; setAirports adds to it without clearing, so codes from
     * earlier lists stay.
     */
    val airportCodeNameMap: HashMap<String, String> = HashMap()

    override fun getCount(): Int {
        return filter.filterList.size
    }

    override fun getItem(position: Int): AirportData {
        return filter.filterList[position]
    }

    /**
     * Ids are positions, so they change whenever a filter pass reorders filterList.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * A new holder's ViewHolder init stores itself as the view's tag, which is how a recycled
     * convertView yields its holder here; binding always uses the current filterList entry at the
     * position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (inflater == null) inflater = LayoutInflater.from(parent.context)

        @Suppress("UNCHECKED_CAST")
        val holder: VH? = if (convertView == null) {
            this.onCreateViewHolder(inflater, parent)
        } else {
            convertView.tag as VH?
        }
        @Suppress("UNCHECKED_CAST")
        onBindViewHolder(holder as VH, filter.filterList[position])

        return holder?.itemView ?: View(parent.context)
    }

    protected abstract fun onBindViewHolder(vh: VH, airportData: AirportData?)

    protected abstract fun onCreateViewHolder(inflater: LayoutInflater?, parent: ViewGroup?): VH

    /**
     * Returns -1 until a filter pass has published results, since the index is only filled in
     * publishResults.
     */
    fun indexForFirstCharacter(character: String): Int {
        return filter.indexForFirstCharacter(character)
    }

    fun setAirports(airports: List<Airport>) {
        for (airport in airports) {
            if (airport != null) {
                airportCodeNameMap[airport.code] = AirportUtil.getFullName(airport)
            }
        }
        // A new filter drops any previous search results and first-letter index, so the list goes
        // back to every airport with no highlight.
        filter = AirportsFilter(this, airports, showNoFilter)
        this.notifyDataSetChanged()
    }

    /**
     * highlightStart and highlightEnd are character offsets into the airport's full name; 0 and 0
     * mean nothing is highlighted.
     */
    class AirportData(val airport: Airport, val highlightStart: Int, val highlightEnd: Int) {

        /**
         * Equality and hash use only the airport, so a result set holds each airport once and
         * keeps whichever highlight was added first.
         */
        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is AirportData -> return false
            }

            return this.airport == other.airport
        }

        override fun hashCode(): Int {
            return airport.hashCode()
        }

        override fun toString(): String {
            return AirportUtil.getFullName(airport)
        }
    }

    /**
     * Builds its lookup maps once in init; performFiltering runs on the Filter's worker thread and
     * publishResults on the UI thread, which is the only place filterList and index change after
     * init.
     */
    private class AirportsFilter(val adapter: BaseAdapter, val airportList: List<Airport>, val showNoFilter: Boolean) : Filter() {
        private val index: TreeMap<String, Int> = TreeMap()
        private val airportCodesMap: TreeMap<String, Airport> = TreeMap()
        private val citiesMap: TreeMultiMap<Airport> = TreeMultiMap()
        /**
         * State codes, country codes and country names share one multimap, so typing the start of
         * any of them matches the airport.
         */
        private val countryStateMap: TreeMultiMap<Airport> = TreeMultiMap()
        val filterList: MutableList<AirportData> = ArrayList()

        init {
            for (airport in airportList) {
                if (airport != null) {
                    airportCodesMap[airport.code] = airport

                    citiesMap.addValue(airport.city, airport)

                    val stateCode = airport.stateCode
                    if (stateCode != null) {
                        countryStateMap.addValue(stateCode, airport)
                    }

                    val countryCode = airport.countryCode
                    if (countryCode != null) {
                        countryStateMap.addValue(countryCode, airport)
                    }

                    val countryName = airport.countryName
                    if (countryName != null) {
                        countryStateMap.addValue(countryName, airport)
                    }

                    filterList.add(AirportData(airport, 0, 0))
                }
            }
            adapter.notifyDataSetChanged()
        }

        /**
         * The key match is a prefix test, but the highlight comes from where the search text falls
         * in the full name; an airport whose full name lacks the text is left out even when its
         * key matched.
         */
        private fun addToResults(searchString: String, fullResults: MutableSet<AirportData>, key: String, airports: Collection<Airport>) {
            if (key.lowercase(Locale.US).startsWith(searchString)) {
                for (airport in airports) {
                    val i = AirportUtil.getFullName(airport).lowercase(Locale.US).indexOf(searchString)
                    if (i != -1) {
                        fullResults.add(AirportData(airport, i, i + searchString.length))
                    }
                }
            }
        }

        /**
         * Expects an already lowercased search string; insertion order sets the ranking: code
         * matches first, then cities, then states and countries.
         */
        private fun getFilteredSearchResult(searchString: String): LinkedHashSet<AirportData> {
            val fullResults = LinkedHashSet<AirportData>()
            // Code prefixes are only tried for searches of up to three characters.
            if (searchString.length <= 3) {
                for (airport in airportList) {
                    val code = airport.code
                    if (code.lowercase(Locale.US).startsWith(searchString)) {
                        // The highlight starts where the code appears in the full name and spans
                        // as many characters as were typed, so two typed letters mark the code's
                        // first two.
                        val i = AirportUtil.getFullName(airport).indexOf(code)
                        fullResults.add(AirportData(airport, i, i + searchString.length))
                    }
                }
            }

            for ((k, v) in citiesMap.treeMultiMap) {
                addToResults(searchString, fullResults, k, v)
            }

            for ((k, v) in countryStateMap.treeMultiMap) {
                addToResults(searchString, fullResults, k, v)
            }

            // Nothing matched by code, city, state or country: fall back to a substring search on full names
            if (fullResults.size == 0) {
                for (airport in airportList) {
                    val fullName = AirportUtil.getFullName(airport)
                    if (fullName.lowercase(Locale.US).contains(searchString)) {
                        val i = fullName.lowercase(Locale.US).indexOf(searchString)
                        fullResults.add(AirportData(airport, i, i + searchString.length))
                    }
                }
            }

            return fullResults
        }

        fun indexForFirstCharacter(character: String): Int {
            if (character.length != 1) {
                throw IllegalArgumentException("character must be 1 length")
            }

            // floorEntry gives the greatest key not above the character: with index {"A"=0,
            // "C"=5}, "B" returns 0 and "C" returns 5, and a character before every key gives -1.
            val entry = index.floorEntry(character)
            return entry?.value?:-1
        }

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            var values: MutableSet<AirportData>? = null
            var count = 0
            when {
                // Empty text lists every airport when showNoFilter is set; otherwise values stays
                // null and publishResults leaves the list empty.
                constraint.isEmpty() -> {
                    if (showNoFilter) {
                        values = LinkedHashSet()
                        for (airport in airportList) {
                            values.add(AirportData(airport, 0, 0))
                        }
                        count = values.size
                    }
                }
                else -> {
                    val constraintString = constraint.toString()
                    values = getFilteredSearchResult(constraintString.lowercase(Locale.US))
                    count = values.size
                }
            }

            results.values = values
            results.count = count
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            index.clear()
            filterList.clear()
            // A null result fails this check, so the list is only cleared.
            if (results.values is Collection<*>) {
                @Suppress("UNCHECKED_CAST")
                val values = results.values as Collection<AirportData>
                filterList.addAll(values)
                // The first result whose code starts with a given letter claims that letter's
                // position; later ones are ignored, and positions follow result order, not
                // alphabetical order.
                var i = -1
                for (airportData in values) {
                    i++
                    val airportCode = airportData.airport.code.substring(0, 1)
                    if (!index.containsKey(airportCode)) {
                        index[airportCode] = i
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Subclasses pass the row view; the holder ties itself to it through the tag so getView can
     * recover it on reuse.
     */
    abstract class ViewHolder(val itemView: View) {
        init {
            itemView.tag = this
        }
    }

    companion object {
        private val TAG = AirportSearchAdapter2::class.java.simpleName
    }
}
