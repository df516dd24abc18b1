/*
 * Tracks one reservation's upgrade request screen and sends the request. parseExtras must run
 * first so flightData is set. UI callbacks then adjust counters for shown and eligible segments
 * and add or remove selected flight ids, while the request count and display flags live in
 * UpgradeRequestModel. requestUpgrades turns the selected segments into passengers and posts one
 * UpgradeRequest through UpgradeApi. The analytics maps read the counters.
 */
package com.aa.android.upgrades.viewModel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.model.Passenger;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.upgrades.InstantUpgrade;
import com.aa.android.model.upgrades.UpgradeRequest;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.store.analytics.PurchaseAncillaryProduct;
import com.aa.android.upgrades.model.UpgradeRequestModel;
import com.aa.android.upgrades.network.api.UpgradeApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UpgradeRequestViewModel extends ViewModel {

    private static final String TAG = UpgradeRequestViewModel.class.getName();
    protected FlightData flightData = null;
    /**
     * Selected flight ids in selection order, kept free of duplicates by segmentRequested.
     */
    private List<Integer> segmentIds = new ArrayList<>();
    /**
     * Both counters move by one per callback and have no lower bound, so more false calls than
     * true calls leave them negative.
     */
    private int numberOfSegmentsShown = 0;
    private int numberOfSegmentsUpgradeEligible = 0;

    private UpgradeRequestModel model = new UpgradeRequestModel();

    /**
     * The constructor fills this field, and member injection, if run, replaces that instance.
     */
    @Inject
    public UpgradeApi mUpgradeApi;

    public UpgradeRequestViewModel() {
        mUpgradeApi = new UpgradeApi();
    }

    public void parseExtras(Bundle extras) {
        // If the bundle has nothing under that key, flightData stays null and getSegments returns
        // an empty list.
        flightData = extras.getParcelable(FlightData.getExtraKey());
    }

    /**
     * For each selected id, scans every segment with that flight id and adds each traveler once.
     * Example: selected flights 1 (travelers A, B) and 2 (B, C) give A, B, C.
     */
    public List<Passenger> addPassengersFromSelectedSegments() {
        List<Passenger> passengers = new ArrayList<>();
        List<String> addedTravelerIds = new ArrayList<>();

        for (Integer id : segmentIds) {
            for (SegmentData segmentData : flightData.getSegments()) {
                if (segmentData.getFlightId() == id) {
                    for (String travelerId : segmentData.getTravelerIds()) {
                        if (!addedTravelerIds.contains(travelerId)) {
                            // The lookup only finds a match if TravelerData equality holds for an
                            // instance built from the id alone.
                            int index = flightData.getTravelers().indexOf(new TravelerData(travelerId));
                            if (index != -1) {
                                TravelerData travelerData = flightData.getTravelers().get(index);
                                if (travelerData != null) {
                                    Passenger passenger = new Passenger(travelerData.getFirstName(),
                                            travelerData.getLastName(),
                                            travelerData.getTravelerID());
                                    passengers.add(passenger);
                                    // The id is marked only after a passenger is added, so an id
                                    // with no traveler record is tried again on later segments.
                                    addedTravelerIds.add(travelerId);
                                }
                            }
                        }
                    }
                }
            }
        }

        return passengers;
    }

    public List getSegments() {
        return flightData != null ? flightData.getSegments() : Collections.emptyList();
    }

    public void segmentShown(boolean isShown) {
        if (isShown) {
            numberOfSegmentsShown++;
        } else {
            numberOfSegmentsShown--;
        }
    }

    public void segmentUpgradeEligible(boolean isEligible) {
        if (isEligible) {
            numberOfSegmentsUpgradeEligible++;
        } else {
            numberOfSegmentsUpgradeEligible--;
        }
    }

    public void segmentRequested(Integer segmentId, boolean isRequested) {
        // The model's count changes on every call, even when segmentId is null or already
        // selected, so it can differ from segmentIds.size().
        model.updateRequestCount(isRequested);
        if (segmentId != null) {
            if (isRequested) {
                if (segmentIds.indexOf(segmentId) == -1) {
                    segmentIds.add(segmentId);
                }
            } else {
                // Because segmentId is an Integer, this calls remove(Object) and removes by value,
                // not by index.
                segmentIds.remove(segmentId);
            }
        }
    }

    public int getRequestedCount() {
        return model.getRequestCount();
    }

    public Map<String, Object> getRequestAnalyticsData() {
        Map<String, Object> data = new HashMap<>();
        data.put("anc_product_name_offered", PurchaseAncillaryProduct.ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN);
        data.put("req_upg_seglisted", numberOfSegmentsShown);
        data.put("req_upg_segeligible", numberOfSegmentsUpgradeEligible);
        return data;
    }

    public Map<String, Object> getRequestActionAnalyticsData(int totalSelectedSegment) {
        Map<String, Object> data = new HashMap<>();
        // Always 1. The selected count comes from the caller, not from segmentIds.
        data.put("req_upg_requested", 1);
        data.put("req_upg_segselected", totalSelectedSegment);
        return data;
    }

    public void requestUpgrades(RxRequestListener<InstantUpgrade> upgradeRequestRxRequestListener) {
        // Passengers are rebuilt at send time, so they match the current selection.
        List<Passenger> passengers = addPassengersFromSelectedSegments();
        mUpgradeApi.request(new UpgradeRequest(flightData.getPnr(),
                segmentIds,
                passengers), upgradeRequestRxRequestListener);
    }

    public void setCanRequest(boolean canRequest) {
        model.setCanRequest(canRequest);
    }

    public void setAlwaysShowContinue(boolean alwaysShowContinue) {
        model.setAlwaysShowContinue(alwaysShowContinue);
    }

    public UpgradeRequestModel getModel() {
        return model;
    }

    public void addVisibleCheckbox() {
        model.addVisibleCheckbox(true);
    }

}
