/*
 * Holds the data-binding state for flight-number selection: the typed flight number and the loaded
 * recent searches. It also derives showRecentSearches, which is true only when the flight number
 * is null or empty and the recent-search list is non-empty. Both setters recompute that flag and
 * raise change notifications that bound views and registered callbacks receive.
 */
package com.aa.android.flightinfo.flightNumber.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.aabase.Objects;
import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.recentSearches.RecentSearchesUtils;
import com.aa.android.model.reservation.RecentSearch;

import java.util.List;

import rx.Single;

public class FlightNumberSelectorModel extends BaseObservable {

    private String flightNumber;
    private boolean showRecentSearches = false;
    private List<RecentSearch> recentSearches;


    @Bindable
    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
        notifyPropertyChanged(BR.flightNumber);
        // For example, an empty number with three loaded searches gives true, while "100" with the
        // same searches gives false.
        showRecentSearches = Objects.isNullOrEmpty(this.flightNumber) && getRecentSearchesLoaded();
        notifyPropertyChanged(BR.showRecentSearches);
    }

    @Bindable
    public boolean getShowRecentSearches() {
        return showRecentSearches;
    }

    @Bindable
    public boolean getNoRecentSearchResults() {
        // Always the exact opposite of getRecentSearchesLoaded: a null list and an empty list both
        // count as no results.
        return this.recentSearches == null || this.recentSearches.size() < 1;
    }

    public Single<List<RecentSearch>> loadRecentSearches() {
        // Only returns the query; nothing is stored here until the caller passes the result to
        // setRecentSearches.
        return RecentSearchesUtils.getRecentSearches(RecentSearchesUtils.FLIGHT_NUMBER_SEARCH);
    }

    @Bindable
    public boolean getRecentSearchesLoaded() {
        return this.recentSearches != null && this.recentSearches.size() > 0;
    }

    @Bindable
    public List<RecentSearch> getRecentSearches() {
        return recentSearches;
    }

    public void setRecentSearches(List<RecentSearch> recentSearches) {
        this.recentSearches = recentSearches;
        // noRecentSearchResults is announced only for a null or empty list, while
        // recentSearchesLoaded is announced on every call.
        if (this.recentSearches == null || this.recentSearches.size() < 1) {
            notifyPropertyChanged(BR.noRecentSearchResults);
        }
        notifyPropertyChanged(BR.recentSearchesLoaded);
        this.showRecentSearches = Objects.isNullOrEmpty(this.flightNumber) && getRecentSearchesLoaded();
        notifyPropertyChanged(BR.showRecentSearches);
    }
}
