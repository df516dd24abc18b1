/*
 * Holds the state of a find-trip reservation search screen and the steps after a reservation is
 * found. The name and record locator fields are filled from launch extras, a saved-state bundle,
 * the last cached search or the signed-in user. parseExtras decides which of these sources apply
 * and in what order. saveReservation stores the found flight data in the model, registers it with
 * ReservationManager, caches it and records the search. getFlightCardArgs reads that stored flight
 * data back, so it must run after saveReservation.
 */
package com.aa.android.findtrip.viewModel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.cache.ReservationCache;
import com.aa.android.findtrip.R;
import com.aa.android.findtrip.model.ReservationSearchModel;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.model.reservation.ReservationSearchCriteria;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyManager;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.util.BusinessUtils;

public class ReservationSearchViewModel extends ViewModel {
    /**
     * Set to true only when the extras carry a first name, and nothing resets it, so it reports
     * whether any parsed extras supplied one.
     */
    private boolean mHasFirstName = false;
    private ReservationSearchModel model;

    public MutableLiveData<Boolean> hasViewFinishedAnimating = new MutableLiveData<>();

    public ReservationSearchViewModel() {
        this.model = new ReservationSearchModel();
    }

    /**
     * With the applink key present, the saved or cached criteria are skipped and only the extras
     * fill the fields. Otherwise the criteria are applied first, so any names the extras carry
     * then overwrite them.
     */
    public void parseExtras(Bundle extras, Bundle savedInstanceState) {
        if (extras != null && extras.containsKey("com.aa.android.display_find_trip_applink")) {
            parseUiElementExtras(extras);
        } else {
            setInitialCriteria(savedInstanceState);
            parseUiElementExtras(extras);
        }
    }

    /**
     * Null extras leave the model untouched. When a first name is present, a missing last name or
     * record locator is stored as an empty string rather than left as it was.
     */
    public void parseUiElementExtras(Bundle extras) {
        if (extras == null) {
            return;
        }

        if (extras.containsKey("com.aa.android.buttoncategory")) {
            model.setSourceButtonCategory(extras.getString("com.aa.android.buttoncategory"));
        }

        if (extras.containsKey("com.aa.android.firstName")) {
            mHasFirstName = true;
            model.setFirstName(extras.getString("com.aa.android.firstName"));
            model.setLastName(extras.getString("com.aa.android.lastName", ""));
            model.setRecordLocator(extras.getString("com.aa.android.recordLocator", ""));
        }
    }

    public String getSourceButtonCategory() {
        return model.getSourceButtonCategory();
    }

    public String getFirstName() {
        return model.getFirstName();
    }

    public String getLastName() {
        return model.getLastName();
    }

    public String getRecordLocator() {
        return model.getRecordLocator();
    }

    public boolean hasFirstName() {
        return mHasFirstName;
    }

    /**
     * Precedence is saved state, then the last cached search, then the current user. The cached
     * search is read even when saved state wins, but it is then ignored. The user branch sets only
     * non-empty names and never touches the record locator.
     */
    public void setInitialCriteria(Bundle savedInstanceState) {
        ReservationSearchCriteria reservationSearchCriteria = ReservationCache.INSTANCE.getLastReservationSearch();
        if (savedInstanceState != null) {
            // Bundle.getString returns null for an absent key, so missing saved values overwrite
            // the fields with null.
            model.setFirstName(savedInstanceState.getString("com.aa.android.firstName"));
            model.setLastName(savedInstanceState.getString("com.aa.android.lastName"));
            model.setRecordLocator(savedInstanceState.getString("com.aa.android.recordLocator"));
        } else if (reservationSearchCriteria == null) {
            AAUser currentUser = AAUser.getCurrentUser();
            if (!Objects.isNullOrEmpty(currentUser.getFirstName())) {
                model.setFirstName(currentUser.getFirstName());
            }
            if (!Objects.isNullOrEmpty(currentUser.getLastName())) {
                model.setLastName(currentUser.getLastName());
            }
        } else {
            model.setFirstName(reservationSearchCriteria.getFirstName());
            model.setLastName(reservationSearchCriteria.getLastName());
            model.setRecordLocator(reservationSearchCriteria.getPnr());
        }
    }

    public void sendAnalytics() {
        AAnalytics.trackState(AALibUtils.get().getContext(), R.string.screen_findReservation, null);
    }

    /**
     * The flight data goes into the model first because every later step, and getFlightCardArgs,
     * reads it back from there. The names come from the requester traveler, not from what the user
     * typed.
     */
    public void saveReservation(FlightData flightData, AASpicyManager spicyManager) {
        model.setSavedFlightData(flightData);

        TravelerData traveler = model.getSavedFlightData().getRequesterTraveler();
        String firstName = traveler.getFirstName();
        String lastName = traveler.getLastName();
        String pnr = model.getSavedFlightData().getPnr();

        BusinessUtils.get().setShowOnHomeScreen(firstName, lastName, model.getSavedFlightData().getPnr(), true);
        ReservationManager.getInstance().addReservation(firstName, lastName, flightData,
                ReservationOrigin.GUEST);

        putInCache(model.getSavedFlightData(), spicyManager, firstName, lastName);

        // Recording the search here lets setInitialCriteria prefill these same names and PNR the
        // next time the screen opens without saved state.
        ReservationCache.INSTANCE.saveReservationSearch(firstName, lastName, pnr);
    }

    /**
     * The cache key is built from the given names plus the flight's own PNR, which is the same key
     * ReservationCache uses for lookups by name and PNR.
     */
    public static void putInCache(FlightData flightData, AASpicyManager spicyManager, String firstName, String lastName) {
        spicyManager.putInCache(ReservationCache.INSTANCE.getCacheKey(firstName, lastName, flightData.getPnr()), flightData);
    }

    public Bundle getFlightCardArgs() {
        FlightData flightData     = model.getSavedFlightData();
        String         pnr            = flightData.getPnr();

        TravelerData traveler     = flightData.getRequesterTraveler();
        String         firstName      = traveler.getFirstName();
        String         lastName       = traveler.getLastName();

        // This defaults to guest when ReservationManager finds no reservation for this PNR and
        // name, and otherwise takes the stored reservation's flag. The same value fills both
        // guest-related arguments.
        boolean        isGuestFlight  =  true;
        Reservation    addedReservation = ReservationManager.getInstance().
                getReservation(pnr, firstName, lastName);

        if (addedReservation != null) {
            isGuestFlight = addedReservation.isGuest();
        }

        Bundle cardArgs = new Bundle();

        cardArgs.putParcelable("com.aa.android.reservationSource", ReservationSource.SABRE);
        cardArgs.putParcelable("com.aa.android.traveler", traveler);
        cardArgs.putString("com.aa.android.firstName", traveler.getFirstName());
        cardArgs.putString("com.aa.android.lastName", traveler.getLastName());
        cardArgs.putString("com.aa.android.pnr", pnr);
        cardArgs.putBoolean("com.aa.android.guestReservation",
                isGuestFlight);
        cardArgs.putBoolean("com.aa.android.addingGuestReservation", isGuestFlight);
        // The flight card is told not to refresh, since the data was just fetched and cached.
        cardArgs.putBoolean("com.aa.android.do_refresh", false);

        return cardArgs;
    }

}
