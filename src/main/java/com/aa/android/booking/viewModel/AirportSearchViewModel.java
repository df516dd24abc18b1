/*
 * Backs an airport-picker screen by keeping its state in an AirportSearchModel and its list in a
 * BookingAirportSearchAdapter. parseExtras reads the launch bundle into the model and then calls
 * loadAirports, which subscribes to the model's airport lists and fills the adapter. In
 * flight-search mode only the flight-status list is shown; otherwise the bookable list fills the
 * adapter. newFilter stores the query and filters the adapter, and the shared listener turns the
 * result count into the model's no-results flag. Code validation and full-name lookup both read
 * the adapter's code-to-name map, so they only find codes from whichever list was last set.
 */
package com.aa.android.booking.viewModel;

import android.os.Bundle;
import android.widget.Filter;
import android.widget.ListAdapter;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.booking.adapter.BookingAirportSearchAdapter;
import com.aa.android.booking.model.AirportSearchModel;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.Airports;
import com.aa.android.model.reservation.RecentSearch;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.appconfig.AirportApi;
import com.aa.android.network.listeners.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.SingleSubscriber;

public class AirportSearchViewModel extends ViewModel {

    private AirportSearchModel model;

    private BookingAirportSearchAdapter mAdapter;

    private Filter.FilterListener mFilterListener;
    /**
     * Keyed by airport code; filled from every successful flight-status load, in either mode.
     */
    private Map<String, Airport> mFlightStatusAirports;

    private static final String TAG = "AirportSearchViewModel";

    public void parseExtras(Bundle extras) {
        model.setIsFromAirport(extras.getBoolean("com.aa.android.from_airport"));
        String searchString =  extras.getString("com.aa.android.airport_code");
        model.setAirportName(searchString);
        // An initial code is filtered at once, even though the adapter may still be empty; each
        // successful list load calls newFilter again with the same name so the query is applied to
        // the real data.
        if(!Objects.isNullOrEmpty(searchString)) {
            newFilter(searchString);
        }

        model.setIsFlightSearch(extras.getBoolean("com.aa.android.is_flight_search", false));
        if(model.getIsFlightSearch()) {
            model.setHideTopSeparator(true);
            model.setAllowRecentSearches(true);
        }
        // Called last because loadAirports branches on the flight-search flag set just above.
        loadAirports();
    }

    public AirportSearchViewModel() {
        mFlightStatusAirports = new HashMap<>();
        model = new AirportSearchModel();
        loadRecentSearches();
        mAdapter = new BookingAirportSearchAdapter(AALibUtils.get().getContext());
        mFilterListener = new Filter.FilterListener() {
            @Override
            public void onFilterComplete(final int resultCount) {
                if(model.getIsFlightSearch()) {
                    // In flight-search mode an empty query is never reported as no results: filter
                    // "" with 0 hits gives false, filter "ABC" with 0 hits gives true. Outside
                    // that mode any zero count sets the flag.
                    model.setNoResults(resultCount < 1 && model.getFilter().length() > 0);
                } else {
                    model.setNoResults(resultCount < 1);
                }
            }
        };
    }

    public AirportSearchModel getModel() {
        return model;
    }

    public String getAirportName() {
        return model.getAirportName();
    }

    public ListAdapter getAirportListAdapter() {
        return mAdapter;
    }

    public void newFilter(final String newText) {
        model.setFilter(newText);
        mAdapter.getFilter().filter(newText, mFilterListener);
    }

    public void loadAirports() {
        model.getFlightStatusAirports().subscribe(new SingleSubscriber<List<Airport>>() {
            @Override
            public void onSuccess(final List<Airport> value) {
                // This flag is true only for a non-empty list.
                model.setFlightStatusAirportsLoaded(value.size() > 0);

                for(Airport airport : value) {
                    mFlightStatusAirports.put(airport.getCode(), airport);
                }

                // airports loaded, if its coming from the flight status button it should only
                // show flight status airports
                if(model.getIsFlightSearch()) {
                    // Unlike the bookable branch, the loaded flag is set to true here even when
                    // the returned list is empty.
                    mAdapter.setAirports(value);
                    newFilter(model.getAirportName());
                    model.setAirportsLoaded(true);
                }
            }

            @Override
            public void onError(final Throwable error) {
                // A failure clears the loaded flag only in flight-search mode, where this list
                // is the one shown.
                if(model.getIsFlightSearch()) {
                    model.setAirportsLoaded(false);
                }
            }
        });

        // get bookable airports
        if(!model.getIsFlightSearch()) {
            model.getAirports().subscribe(new SingleSubscriber<List<Airport>>() {
                @Override
                public void onSuccess(final List<Airport> value) {
                    // Airport List Loaded
                    model.setAirportsLoaded(value.size() > 0);
                    mAdapter.setAirports(value);
                    newFilter(model.getAirportName());
                }
    
                @Override
                public void onError(final Throwable error) {
                    model.setAirportsLoaded(false);
                }
            });
        }
    }

    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        model.addOnPropertyChangedCallback(callback);
    }

    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        model.removeOnPropertyChangedCallback(callback);
    }

    public boolean airportsLoaded() {
        return model.getAirportsLoaded();
    }

    public void loadRecentSearches() {
        model.loadRecentSearches().subscribe(new SingleSubscriber<List<RecentSearch>>() {
            @Override
            public void onSuccess(final List<RecentSearch> value) {
                model.setRecentSearches(value);
            }

            @Override
            public void onError(final Throwable error) {
                // On failure the model receives null, so getRecentSearches can return null.
                model.setRecentSearches(null);
            }
        });
    }

    public List<RecentSearch> getRecentSearches(){
        return model.getRecentSearches();
    }

    public boolean recentSearchesLoaded() {
        return model.getRecentSearchesLoaded();
    }

    public void refreshBookingAirports(final AASpicyManager spicyManager, final ResponseListener<Airports>
            listener) {
        // The refreshed airports go only to the given listener; this method does not update the
        // adapter or the model.
        AirportApi.create().withStore(AALibUtils.get().getContext()).execute(spicyManager, listener);
    }

    public void setAirportName(final String airportName) {
        getModel().setAirportName(airportName);
    }

    public boolean getIsFromAirport() {
        return getModel().getIsFromAirport();
    }

    /*
    Method to check if airport code entered is in the bookable airport cache or not
     */
    public boolean isValidAirportCode(String airportCode){
        // Codes are upper-cased with Locale.US before lookup, so "abc" matches a key "ABC"
        // regardless of the device locale.
        if(mAdapter.getAirportCodeNameMap().containsKey(airportCode.toUpperCase(Locale.US))){
            return true;
        }
        return false;
    }

    public String getFullAirportName(String airportCode){
        airportCode = airportCode.toUpperCase(Locale.US);
        HashMap<String, String> airportCodeNameMap = mAdapter.getAirportCodeNameMap();
        if(airportCodeNameMap.containsKey(airportCode)) {
            return airportCodeNameMap.get(airportCode);
        }
        // Returns an empty string, not null, when the code is not in the adapter's map.
        return "";
    }
}
