/*
 * Holds observable state for an airport picker: a from/to label, the typed filter, load flags for
 * two airport lists, and the recent searches. Each setter stores its value and raises a numeric
 * property notification. The airport and recent-search loaders only return Single sources, so
 * results enter this model only through setAirportsLoaded, setFlightStatusAirportsLoaded and
 * setRecentSearches. showRecentSearches is derived and is recomputed whenever the list, the filter
 * or the permission flag changes.
 */
package com.aa.android.booking.model;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.booking.R;
import com.aa.android.flightinfo.recentSearches.RecentSearchesUtils;
import com.aa.android.loaders.AirportsLoader;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.reservation.RecentSearch;

import java.util.List;

import rx.Single;

public class AirportSearchModel extends BaseObservable {

    /**
     * Defaults to the from side, so the constructor's first setLabelText picks the from label.
     */
    private boolean isFromAirport = true;
    private String labelText = null;
    private String airportName;
    private boolean airportsLoaded = false;
    private boolean flightStatusAirportsLoaded = false;
    private boolean noResults;
    private boolean hideTopSeparator = false;
    private boolean isFlightSearch = false;
    private boolean showRecentSearches = false;
    private boolean allowRecentSearches = false;
    private String filter;
    private List<RecentSearch> recentSearches;

    public AirportSearchModel() {
        // Reads string resources through the AALibUtils context, so that context must be available
        // whenever a model is created.
        setLabelText();
    }

    @Bindable
    public boolean getIsFromAirport() {
        return isFromAirport;
    }

    public void setIsFromAirport(boolean isFromAirport) {
        this.isFromAirport = isFromAirport;
        // The label is refreshed before the notifications so that observers read the new text.
        setLabelText();
        notifyPropertyChanged(202);
        notifyPropertyChanged(203);
    }

    private void setLabelText() {
        Resources r = AALibUtils.get().getContext().getResources();
        if (isFromAirport) {
            labelText = r.getString(R.string.from_airport);

        } else {
            labelText = r.getString(R.string.to_airport);
        }
    }

    @Bindable
    public String getLabelText() {
        return labelText;
    }

    @Bindable
    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
        notifyPropertyChanged(204);
    }

    @Bindable
    public boolean getNoResults() {
        return noResults;
    }

    public void setNoResults(boolean noResults) {
        this.noResults = noResults;
        notifyPropertyChanged(208);
    }

    /**
     * Returns AirportsLoader's Single directly; nothing is cached here, and the loaded flags are
     * not changed.
     */
    public Single<List<Airport>> getFlightStatusAirports() {
        return AirportsLoader.createFlightStatusList();
    }

    public Single<List<Airport>> getAirports() {
        return AirportsLoader.create();
    }

    @Bindable
    public boolean getAirportsLoaded() {
        return airportsLoaded;
    }

    public void setAirportsLoaded(boolean airportsLoaded) {
        this.airportsLoaded = airportsLoaded;
        notifyPropertyChanged(210);
    }

    @Bindable
    public boolean getFlightStatusAirportsLoaded() {
        return flightStatusAirportsLoaded;
    }

    public void setFlightStatusAirportsLoaded(boolean flightStatusAirportsLoaded) {
        this.flightStatusAirportsLoaded = flightStatusAirportsLoaded;
        notifyPropertyChanged(211);
    }

    @Bindable
    public boolean getHideTopSeparator() {
        return hideTopSeparator;
    }

    public void setHideTopSeparator(boolean hideTopSeparator) {
        this.hideTopSeparator = hideTopSeparator;
    }

    @Bindable
    public boolean getShowRecentSearches() {
        return showRecentSearches;
    }

    @Bindable
    public boolean getNoRecentSearchResults() {
        // True for a null or empty list, and always the opposite of getRecentSearchesLoaded.
        return recentSearches == null || recentSearches.size() < 1;
    }

    public Single<List<RecentSearch>> loadRecentSearches() {
        return RecentSearchesUtils.getRecentSearches(1);
    }

    @Bindable
    public boolean getRecentSearchesLoaded() {
        return recentSearches != null && recentSearches.size() > 0;
    }

    @Bindable
    public List<RecentSearch> getRecentSearches() {
        return recentSearches;
    }

    public void setRecentSearches(List<RecentSearch> recentSearches) {
        this.recentSearches = recentSearches;
        // The empty-result notification is sent only for a null or empty list, while the list
        // notification and the showRecentSearches update happen on every call.
        if (recentSearches == null || recentSearches.size() < 1) {
            notifyPropertyChanged(104);
        }
        notifyPropertyChanged(112);
        updateShowRecentSearches();
    }

    public void setFilter(String filter) {
        this.filter = filter;
        updateShowRecentSearches();
    }

    public String getFilter() {
        return this.filter;
    }

    @Bindable
    public boolean getIsFlightSearch() {
        return isFlightSearch;
    }

    public void setIsFlightSearch(boolean isFlightSearch) {
        this.isFlightSearch = isFlightSearch;
    }

    public void setAllowRecentSearches(boolean allowRecentSearches) {
        this.allowRecentSearches = allowRecentSearches;
        updateShowRecentSearches();
    }

    private void updateShowRecentSearches() {
        // All three conditions must hold: with recent searches allowed, a null filter and two
        // loaded searches this is true, and any typed filter text turns it false. The notification
        // fires even when the value has not changed.
        showRecentSearches = allowRecentSearches && Objects.isNullOrEmpty(filter) && getRecentSearchesLoaded();
        notifyPropertyChanged(115);
    }
}
