/*
 * Keeps the flight-number model alive across configuration changes and starts the recent-search
 * load when it is created. The activity reads the model and its recent searches only through this
 * class and registers its property callbacks here. Those callbacks are forwarded to the model,
 * which fires them when the load completes.
 */
package com.aa.android.flightinfo.flightNumber.viewmodel;

import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModel;

import com.aa.android.flightinfo.flightNumber.model.FlightNumberSelectorModel;
import com.aa.android.model.reservation.RecentSearch;

import java.util.List;

import rx.SingleSubscriber;

public class FlightNumberSelectorViewModel extends ViewModel {

    private static final String TAG = "FlightNumberSelectorViewModel";

    private FlightNumberSelectorModel model = new FlightNumberSelectorModel();

    public FlightNumberSelectorViewModel() {
        // Starts the load during construction, so results may arrive before or after the activity
        // binds the model.
        loadRecentSearches();
    }

    public void parseExtras(Bundle extras) {
        // A missing key yields null, which setFlightNumber treats like an empty number.
        String flightNumber = extras.getString("com.aa.android.flight_num");
        model.setFlightNumber(flightNumber);
    }

    public FlightNumberSelectorModel getModel() {
        return model;
    }

    public void loadRecentSearches() {
        // The Single from RecentSearchesUtils queries on an IO thread and delivers on the main
        // thread, so the model and its bound views are updated on the UI thread.
        model.loadRecentSearches().subscribe(new SingleSubscriber<List<RecentSearch>>() {
            @Override
            public void onSuccess(List<RecentSearch> value) {
                model.setRecentSearches(value);
            }

            @Override
            public void onError(Throwable error) {
                // A failed load is stored as null, so the model reports no results instead of
                // holding stale data.
                model.setRecentSearches(null);
            }
        });
    }

    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        model.addOnPropertyChangedCallback(callback);
    }

    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        model.removeOnPropertyChangedCallback(callback);
    }

    public List<RecentSearch> getRecentSearches() {
        return model.getRecentSearches();
    }

    public boolean recentSearchesLoaded() {
        return model.getRecentSearchesLoaded();
    }
}
