/*
 * Abstract list adapter that searches a list of airports by typed text and shows the matches
 * through view holders that subclasses create and bind. setAirports fills a code-to-name map and
 * hands the airports to an inner Filter. The filter computes matches in performFiltering;
 * publishResults then replaces the shared filterList and a first-letter index and notifies this
 * adapter. getCount, getItem and getView read filterList, so the visible rows change only after a
 * filter pass is published. Each match records the range to highlight in the airport's full name.
 */
package com.aa.android.widget.adapters;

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
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class AirportSearchAdapter<VH extends AirportSearchAdapter.ViewHolder> extends BaseAdapter implements Filterable {

    private final AirportsFilter filter;
    /**
     * Entries build up across setAirports calls. A later airport with the same code overwrites the
     * earlier name.
     */
    private final HashMap<String, String> airportCodeNameMap = new HashMap<>();
    private final LayoutInflater inflater;

    public AirportSearchAdapter(Context context, boolean showNoFilter) {
        inflater = LayoutInflater.from(context);
        filter = new AirportsFilter(this, showNoFilter);
    }

    public void setAirports(List<Airport> airportData) {

        for (Airport airport : airportData) {
            if (airport != null) {
                airportCodeNameMap.put(airport.getCode(), airport.getFullName());
            }
        }

        // filterList is not rebuilt here. The new airports are used only on the next filter pass,
        // so the notify below redraws the previous results.
        filter.airports = new Airports(airportData);
        notifyDataSetChanged();
    }

    public int indexForFirstCharacter(String character) {
        // Returns the position of the first result whose code starts with that letter, or with the
        // nearest earlier letter present, or -1.
        return filter.indexForFirstCharacter(character);
    }

    public HashMap<String, String> getAirportCodeNameMap() {
        return airportCodeNameMap;
    }

    @Override
    public int getCount() {
        // Counts published results, not loaded airports, so it is 0 before any filter pass.
        return filter.filterList.size();
    }

    @Override
    public AirportData getItem(int position) {
        return filter.filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so the same airport can get a different id after each filter
        // pass.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        VH viewHolder;
        if (convertView == null) {
            viewHolder = onCreateViewHolder(inflater, viewGroup);
        } else {
            // Holders store themselves as their view's tag in the ViewHolder constructor. A
            // recycled view therefore gives back its holder, as long as it came from this adapter.
            viewHolder = (VH) convertView.getTag();
        }
        onBindViewHolder(viewHolder, filter.filterList.get(i));
        return viewHolder.itemView;
    }

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup);

    protected abstract void onBindViewHolder(VH viewHolder, AirportData viewable);

    @Override
    public Filter getFilter() {
        return filter;
    }


    /**
     * Subclasses pass their inflated row view. The constructor tags the view with the holder so
     * getView can reuse it.
     */
    public static abstract class ViewHolder {
        final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
        }

    }


    /**
     * One search match with a start and end offset to highlight in the airport's full name.
     * Equality depends only on the airport, so in a LinkedHashSet the first match added for an
     * airport wins and keeps its highlight. This makes the order of the search phases decide which
     * range is highlighted.
     */
    public static final class AirportData {
        private final int mHighlightStart;
        private final int mHighlightEnd;
        private final Airport mAirport;

        private AirportData(Airport airport, int start, int end) {
            this.mAirport = airport;
            this.mHighlightStart = start;
            this.mHighlightEnd = end;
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
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AirportData)) {
                return false;
            }
            AirportData other = (AirportData) obj;
            return this.mAirport.equals(other.mAirport);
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

    private static class AirportsFilter extends Filter {

        private final BaseAdapter adapter;
        private final boolean showNoFilter;
        private final List<AirportData> filterList = new ArrayList<>();
        private Airports airports;
        /**
         * Maps the first letter of a result's code to the position of its first result. It is a
         * TreeMap so floorEntry can find the nearest earlier letter.
         */
        private final TreeMap<String, Integer> index = new TreeMap<>();

        private AirportsFilter(BaseAdapter adapter, boolean showNoFilter) {
            this.adapter = adapter;
            this.showNoFilter = showNoFilter;
        }

        private int indexForFirstCharacter(String character) {
            // Callers must pass exactly one character; anything else throws.
            if (character.length() != 1) {
                throw new IllegalArgumentException("character must be 1 length");
            }

            // floorEntry returns the greatest key not above the character. For example, with keys
            // "A"→0 and "C"→5, asking for "B" gives 0, and asking for a letter before "A" gives
            // -1. Keys are compared as case-sensitive strings.
            Map.Entry<String, Integer> entry = index.floorEntry(character);
            if (entry != null) {
                return entry.getValue();
            } else {
                return -1;
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            LinkedHashSet<AirportData> tempList = null;

            // Empty input lists every airport with a 0,0 highlight only when showNoFilter is set.
            // Otherwise values stay null with count 0, and publishResults turns that into an empty
            // list.
            if (constraint == null || constraint.length() == 0) {
                int length = 0;
                if (showNoFilter) {
                    tempList = new LinkedHashSet<>();

                    List<Airport> airportList = airports.getAirports();
                    for (Airport airport : airportList) {
                        tempList.add(new AirportData(airport, 0, 0));
                    }
                    length = tempList.size();
                }
                filterResults.values = tempList;
                filterResults.count = length;

            } else {

                // Lowercased with Locale.US so matching does not depend on the device locale. Each
                // compared field is lowercased the same way.
                String searchStr = constraint.toString().toLowerCase(Locale.US);
                tempList = getFilteredSearchResult(searchStr);

                filterResults.values = tempList;
                filterResults.count = tempList.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing first makes each published pass replace the previous results instead of
            // adding to them.
            index.clear();
            filterList.clear();

            if (filterResults != null && filterResults.values instanceof Collection) {
                Collection<AirportData> tempList = (Collection) filterResults.values;

                filterList.addAll(tempList);

                // The index is built in the same order as addAll, so i is each item's position in
                // filterList. Only the first item per letter is recorded.
                int i = -1;
                for (AirportData data : tempList) {
                    i++;
                    // Codes must be non-empty, or substring throws.
                    String start = data.getAirport().getCode().substring(0, 1);
                    if (!index.containsKey(start)) {
                        index.put(start, i);
                    }
                }

            }

            adapter.notifyDataSetChanged();
        }

        /**
         * Search phases run in priority order: code prefix, city prefix, country or state prefix,
         * then full-name substring. Matches go into the all set, and flight-status airports also
         * go into their own set. Because the sets are LinkedHashSets, an airport found by an
         * earlier phase keeps that phase's position and highlight.
         */
        private LinkedHashSet<AirportData> getFilteredSearchResult(String searchStr) {

            LinkedHashSet<AirportData> flightStatusAirports = new LinkedHashSet<>();
            LinkedHashSet<AirportData> allAirports = new LinkedHashSet<>();
            // Codes are compared only for searches of up to three characters. For example, "dfwx"
            // skips this phase and goes straight to the city names.
            if (searchStr.length() <= 3) {
                List<Airport> airportList = airports.getAirports();
                for (Airport airport : airportList) {
                    String code = airport.getCode();
                    if (code.toLowerCase(Locale.US).startsWith(searchStr)) {
                        String fullName = airport.getFullName();
                        // The highlight starts at the first place the code appears in the full
                        // name and spans the typed length. For example, "df" highlights two
                        // characters.
                        int start = fullName.indexOf(code);
                        int end = start + searchStr.length();
                        AirportData data = new AirportData(airport, start, end);

                        if (airport.isFlightStatusAirport()) {
                            flightStatusAirports.add(data);
                        }
                        allAirports.add(data);
                    }
                }
            }

            // add airport where city name starts with search string
            Map.Entry<String, Set<Airport>> cityData;
            // Each key of the city map is tested as a prefix, and all airports under a matching
            // key are added.
            for (Map.Entry<String, Set<Airport>> entry : airports.getCitiesMap().getTreeMultiMap().entrySet()) {
                cityData = entry;
                addToResults(searchStr, flightStatusAirports, allAirports, cityData.getKey(), cityData.getValue());
            }

            // airports where country or state starts with search string
            for (Map.Entry<String, Set<Airport>> entry : airports.getCountryStateMap().getTreeMultiMap().entrySet()) {
                cityData = entry;
                addToResults(searchStr, flightStatusAirports, allAirports, cityData.getKey(), cityData.getValue());
            }

            // airport name contains search string
            if (flightStatusAirports.size() == 0) {
                List<Airport> airportList = airports.getAirports();
                for (Airport airport : airportList) {
                    String fullName = airport.getFullName();
                    if (fullName.toLowerCase(Locale.US).contains(searchStr)) {
                        int start = fullName.toLowerCase(Locale.US).indexOf(searchStr);
                        int end = start + searchStr.length();
                        AirportData data = new AirportData(airport, start, end);

                        if (airport.isFlightStatusAirport()) {
                            flightStatusAirports.add(data);
                        }
                        allAirports.add(data);
                    }
                }
            }

            // The flight-status set is preferred only when it holds two or more airports. For
            // example, a single flight-status match returns the full set instead.
            return flightStatusAirports.size() >= 2 ? flightStatusAirports : allAirports;
        }

        private void addToResults(String searchStr,
                                  Set<AirportData> flightStatus,
                                  Set<AirportData> all,
                                  String cityData,
                                  Collection<Airport> airports) {

            // The key is matched as a prefix, but the highlight is found by searching the key's
            // own text in the full name, case-sensitively. Airports whose name does not contain
            // the key are skipped.
            if (cityData.toLowerCase(Locale.US).startsWith(searchStr)) {
                for (Airport airport : airports) {
                    String fullName = airport.getFullName();
                    int start = fullName.indexOf(cityData);
                    if (start != -1) {
                        int end = start + searchStr.length();
                        AirportData data = new AirportData(airport, start, end);
                        if (airport.isFlightStatusAirport()) {
                            flightStatus.add(data);
                        }
                        all.add(data);
                    }
                }
            }
        }
    }
}
