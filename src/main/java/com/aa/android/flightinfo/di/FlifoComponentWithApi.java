/*
 * Dagger component contract for the API-backed flight info setup, built from a FlifoWithApiModule
 * and used to inject three flight-search view models.
 */
package com.aa.android.flightinfo.di;

import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel;

import dagger.Component;

@Component(
        modules = {
                FlifoWithApiModule.class,
        }
)
public interface FlifoComponentWithApi {

    @Component.Builder
    interface Builder {
        FlifoComponentWithApi build();

        /**
         * Takes the FlifoWithApiModule that supplies the repository; build fails if this was never
         * called.
         */
        Builder mockFlifoModule(FlifoWithApiModule module);
    }

    void inject(AirportSearchViewModel viewModel);

    void inject(FlightNumberSearchViewModel viewModel);

    void inject(FlightScheduleListViewModel viewModel);
}
