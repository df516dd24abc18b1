/*
 * Holds one UpgradeListApi, created with the view model, and passes each upgrade list request
 * straight to it; results come back only through the supplied listener.
 */
package com.aa.android.upgrades.viewModel;

import androidx.lifecycle.ViewModel;

import com.aa.android.model.standbyupgrade.UpgradeData;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.upgrades.network.api.UpgradeListApi;

public class UpgradeListViewModel extends ViewModel {
    private static final String TAG = "UpgradeListViewModel";

    private UpgradeListApi mUpgradeListApi;

    public UpgradeListViewModel() {
        this.mUpgradeListApi = new UpgradeListApi();
    }

    public void getUpgradeList(String recordLocator, String departureAirport, String arrivalAirport, String flightNumber, String flightSegmentId, String flightDate, String cabinClass, RxRequestListener<UpgradeData> listener) {
        // All seven values are strings passed by position, and the order (airports, then flight
        // number, segment id, date, cabin) differs from the standby call, so a reordered signature
        // would swap values without a compile error.
        mUpgradeListApi.getUpgradeList(recordLocator, departureAirport, arrivalAirport, flightNumber, flightSegmentId, flightDate, cabinClass, listener);
    }
}
