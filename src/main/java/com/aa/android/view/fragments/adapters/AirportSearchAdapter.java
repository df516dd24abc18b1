/*
 * Adapts a list of airports into a filterable list whose rows are built by a subclass through
 * onCreateViewHolder and onBindViewHolder. AirportsFilter owns all the row data. performFiltering
 * builds an ordered, de-duplicated result set: city-name matches first, then airport-code
 * prefixes, then country or state keys, and full-name substrings only when nothing else matched.
 * publishResults copies that set into filterList and rebuilds a first-character index for jumping.
 * Each result wraps its airport together with the character span of its full name to highlight.
 */
package com.aa.android.view.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.Airports;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class AirportSearchAdapter<VH extends AirportSearchAdapter.ViewHolder> extends BaseAdapter implements Filterable {
    private static final String TAG = AirportSearchAdapter.class.getSimpleName();

    /**
     * Holds the source airports, the current result rows and the jump index; getCount, getItem and
     * getView all read filterList from here.
     */
    private final AirportsFilter filter;
    private final LayoutInflater inflater;

    public AirportSearchAdapter(Context context, boolean showNoFilterResults) {
        inflater = LayoutInflater.from(context);
        filter = new AirportsFilter(this, showNoFilterResults);
    }

    /**
     * Replaces the source airports but does not rerun the filter, so the rows shown stay the same
     * until filter() is called again. Filtering reads airports without a null check, so this has
     * to run before the first filter call.
     */
    public void setAirports(List<Airport> airports) {
        filter.airports = new Airports(airports);
        notifyDataSetChanged();
    }

    /**
     * Requires a one-character string (otherwise IllegalArgumentException) and returns the result
     * position to jump to, or -1.
     */
    public int indexForFirstCharacter(String firstCharacter) {
        return filter.indexForFirstCharacter(firstCharacter);
    }

    @Override
    public int getCount() {
        return filter.filterList.size();
    }

    @Override
    public AirportData getItem(int position) {
        return filter.filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VH viewHolder;
        if (convertView == null) {
            viewHolder = onCreateViewHolder(inflater, parent);
        } else {
            // Unchecked cast: convertView is expected to be a row that this adapter created
            // earlier, so its tag is a VH.
            viewHolder = (VH) convertView.getTag();
        }

        onBindViewHolder(viewHolder, filter.filterList.get(position));

        return viewHolder.itemView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, AirportData data);

    private static class AirportsFilter extends android.widget.Filter {
        private Airports airports;

        private final BaseAdapter adapter;

        private final boolean showNoFilter;
        private final List<AirportData> filterList = new ArrayList<>();

        /**
         * Maps the first character of an airport code to the position of the first result starting
         * with that character; keys are sorted and compared case-sensitively.
         */
        private final TreeMap<String, Integer> index = new TreeMap<>();


        private AirportsFilter(BaseAdapter adapter, boolean showNoFilter) {
            this.adapter = adapter;
            this.showNoFilter = showNoFilter;
        }

        private int indexForFirstCharacter(String firstCharacter) {
            if (firstCharacter.length() != 1) {
                throw new IllegalArgumentException("character must be 1 length");
            }
            // floorEntry picks the greatest key not above the argument. With keys {"A"=0, "D"=5},
            // "C" jumps to 0 and "F" to 5, while a character below "A" finds no entry and gives
            // -1.
            Map.Entry<String, Integer> entry = index.floorEntry(firstCharacter);
            return entry != null ? entry.getValue() : -1;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            Set<AirportData> filteredSearchResult =  null;
            int count = 0;

            // For a non-empty constraint the query is lower-cased with Locale.US before matching.
            // An empty constraint lists every airport with a 0..0 highlight when showNoFilter is
            // set; otherwise values stays null and the published list ends up empty.
            if (constraint != null && constraint.length() != 0) {
                filteredSearchResult = getFilteredSearchResult(constraint.toString().toLowerCase(Locale.US));
                count = filteredSearchResult.size();
            } else if (showNoFilter) {
                filteredSearchResult = new LinkedHashSet<>();
                for (Airport airport : airports.getAirports()) {
                    filteredSearchResult.add(new AirportData(airport, 0, 0));
                }
                count = filteredSearchResult.size();
            }

            filterResults.values = filteredSearchResult;
            filterResults.count = count;
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Both structures are cleared first, so a null or non-collection result leaves the
            // list empty.
            index.clear();
            filterList.clear();

            if (results != null && results.values instanceof Collection<?>) {
                Collection<AirportData> collection = (Collection<AirportData>) results.values;
                filterList.addAll(collection);

                // Starts at -1 and is incremented before use, so the first result is recorded at
                // position 0.
                int i = -1;
                for (AirportData data : collection) {
                    i++;

                    // Assumes every airport code is at least one character long, otherwise
                    // substring throws. Only the first position seen for each character is kept.
                    String firstCharacter = data.getAirport().getCode().substring(0, 1);
                    if (!index.containsKey(firstCharacter)) {
                        index.put(firstCharacter, i);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }

        /**
         * The LinkedHashSet keeps insertion order and, because AirportData equality depends only
         * on the airport, an airport matched by an earlier pass keeps that earlier highlight and
         * position.
         */
        private LinkedHashSet<AirportData> getFilteredSearchResult (String query) {
            final LinkedHashSet<AirportData> result = new LinkedHashSet<>();

            for (Map.Entry<String, Set<Airport>> entry : airports.getCitiesMap().getTreeMultiMap().entrySet()) {
                addToResults(query, result, entry.getKey(), entry.getValue());
            }

            for (Airport airport : airports.getAirports()) {
                String code = airport.getCode();
                if (code.toLowerCase(Locale.US).startsWith(query)) {
                    // The highlight starts where the code appears in the full name and spans the
                    // typed length. For example, query "df" and code "DFW" found at index 10 gives
                    // 10..12. If the code is absent, the start is -1.
                    int highlightStart = airport.getFullName().indexOf(code);
                    int highlightEnd = highlightStart + query.length();
                    result.add(new AirportData(airport, highlightStart, highlightEnd));
                }
            }

            for (Map.Entry<String, Set<Airport>> entry : airports.getCountryStateMap().getTreeMultiMap().entrySet()) {
                addToResults(query, result, entry.getKey(), entry.getValue());
            }

            // Full-name substring search runs only as a fallback when none of the three prefix
            // passes matched anything.
            if (result.size() == 0) {
                for (Airport airport : airports.getAirports()) {
                    String fullName = airport.getFullName();
                    if (fullName.toLowerCase(Locale.US).contains(query)) {
                        int highlightStart = fullName.toLowerCase(Locale.US).indexOf(query);
                        int highlightEnd = highlightStart + query.length();
                        result.add(new AirportData(airport, highlightStart, highlightEnd));
                    }
                }
            }

            return result;
        }

        private void addToResults(String query, Set<AirportData> set, String key, Collection<Airport> collection) {
            // Only the key is prefix-matched, case-insensitively. An airport is added only when
            // its full name contains the key in its original case, and the highlight covers the
            // typed prefix of that key.
            if (key.toLowerCase(Locale.US).startsWith(query)) {
                for (Airport airport : collection) {
                    int highlightStart = airport.getFullName().indexOf(key);
                    if (highlightStart != -1) {
                        set.add(new AirportData(airport, highlightStart, highlightStart + query.length()));
                    }
                }
            }
        }
    }

    /**
     * Stores itself as the row's tag so that getView can recover the holder from a recycled
     * convertView.
     */
    public static abstract class ViewHolder {
        final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.itemView.setTag(this);
        }
    }

    /**
     * One result row: an airport plus the start and end indexes of its full name to highlight.
     */
    public static final class AirportData {
        private final Airport mAirport;
        private final int mHighlightStart;
        private final int mHighlightEnd;

        private AirportData(Airport airport, int highlightStart, int highlightEnd) {
            mAirport = airport;
            mHighlightStart = highlightStart;
            mHighlightEnd = highlightEnd;
        }

        public int getHighlightStart() {
            return mHighlightStart;
        }

        public int getHighlightEnd() {
            return mHighlightEnd;
        }

        public Airport getAirport() {
            return mAirport;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (!(o instanceof AirportData)) return false;

            AirportData that = (AirportData) o;

            // Equality and hash use only the airport, so the highlight span plays no part in
            // de-duplication.
            return mAirport.equals(that.mAirport);
        }

        @Override
        public int hashCode() {
            return mAirport.hashCode();
        }

        @Override
        public String toString() {
            return mAirport.getFullName();
        }
    }
}
