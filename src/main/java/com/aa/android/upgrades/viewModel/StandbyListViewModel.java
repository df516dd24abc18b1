/*
 * Holds one StandbyListApi, created with the view model, and passes each standby list request
 * straight to it; the data or error comes back only through the caller's listener.
 */
package com.aa.android.upgrades.viewModel;

import androidx.lifecycle.ViewModel;

import com.aa.android.model.standbyupgrade.StandbyData;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.upgrades.network.api.StandbyListApi;

public class StandbyListViewModel extends ViewModel {
    private static final String TAG = "StandbyListViewModel";

    private StandbyListApi mStandbyListApi;

    public StandbyListViewModel() {
        this.mStandbyListApi = new StandbyListApi();
    }

    public void getStandbyList(String recordLocator, String flightNumber, String originAirport, String destinationAirports, RxRequestListener<StandbyData> listener) {
        // Arguments keep the caller's order, and destinationAirports is passed as one string.
        mStandbyListApi.get(recordLocator, flightNumber, originAirport, destinationAirports, listener);
    }
}
