/*
 * Test Dagger component that extends FlifoComponent, wiring MockFlifoModule for the three
 * flight-search view models and exposing the Application and Gson it was built with.
 */
package com.aa.android.flightinfo.di;

import android.app.Application;

import com.aa.android.flightinfo.repository.FlifoComponent;
import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel;
import com.google.gson.Gson;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = MockFlifoModule.class)
public interface TestFlifoComponent extends FlifoComponent {

    @Component.Builder
    interface Builder {
        /**
         * MockFlifoModule needs constructor arguments, so it must be handed in. The two
         * BindsInstance methods put their arguments into the graph as they are, and build requires
         * all three inputs.
         */
        Builder mockFlifoModule(MockFlifoModule module);
        @BindsInstance
        Builder app(Application app);
        @BindsInstance
        Builder gson(Gson gson);
        TestFlifoComponent build();
    }

    @Override
    void inject(AirportSearchViewModel viewModel);

    @Override
    void inject(FlightNumberSearchViewModel viewModel);

    @Override
    void inject(FlightScheduleListViewModel viewModel);

    @Override
    Application app();

    @Override
    Gson gson();
}
