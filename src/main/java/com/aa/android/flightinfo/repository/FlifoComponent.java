/*
 * Declares the dependency graph built from FlifoModule: three view model types that can receive
 * injected fields, the Application and Gson it exposes, and a Builder through which callers bind
 * those two instances, and may pass their own module, before calling build.
 */
package com.aa.android.flightinfo.repository;

import android.app.Application;

import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel;
import com.google.gson.Gson;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = FlifoModule.class)
public interface FlifoComponent {
    
    void inject(FlightNumberSearchViewModel flightNumberSearchViewModel);
    void inject(AirportSearchViewModel airportSearchViewModel);
    void inject(FlightScheduleListViewModel flightScheduleListViewModel);

    Application app();

    Gson gson();

    @Component.Builder
    interface Builder {
        Builder flifoModule(FlifoModule module);

        @BindsInstance
        Builder app(Application application);

        @BindsInstance
        Builder gson(Gson gson);

        FlifoComponent build();
    }
}
