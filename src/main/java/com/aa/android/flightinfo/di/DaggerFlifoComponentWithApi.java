/*
 * Dagger component that sets the flight-status repository on airport-search and schedule-list view
 * models from a FlifoWithApiModule the caller supplies. The builder must receive that module
 * before build. The component keeps the module, and on every inject call it asks the module again
 * for a repository. Each view model therefore gets whatever the module returns at that moment.
 */
package com.aa.android.flightinfo.di;

import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel_MembersInjector;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFlifoComponentWithApi implements FlifoComponentWithApi {
  /**
   * Set once from the builder, and every repository lookup goes through it.
   */
  private FlifoWithApiModule flifoWithApiModule;

  private DaggerFlifoComponentWithApi(Builder builder) {
    initialize(builder);
  }

  public static FlifoComponentWithApi.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.flifoWithApiModule = builder.flifoWithApiModule;
  }

  @Override
  public void inject(final AirportSearchViewModel airportSearchViewModel) {
    injectAirportSearchViewModel(airportSearchViewModel);
  }

  @Override
  public void inject(final FlightNumberSearchViewModel flightNumberSearchViewModel) {}

  @Override
  public void inject(final FlightScheduleListViewModel flightScheduleListViewModel) {
    injectFlightScheduleListViewModel(flightScheduleListViewModel);
  }

  private AirportSearchViewModel injectAirportSearchViewModel(
      AirportSearchViewModel instance) {
    // The proxy throws NullPointerException if the module's provider returns null, so injection
    // never stores a null repository.
    AirportSearchViewModel_MembersInjector.injectFlightStatusRepository(instance,
        FlifoWithApiModule_ProvideFlightStatusRepositoryFactory.proxyProvideFlightStatusRepository(flifoWithApiModule));
    return instance;
  }

  private FlightScheduleListViewModel injectFlightScheduleListViewModel(
      FlightScheduleListViewModel instance) {
    FlightScheduleListViewModel_MembersInjector.injectFlightStatusRepository(instance,
        FlifoWithApiModule_ProvideFlightStatusRepositoryFactory.proxyProvideFlightStatusRepository(flifoWithApiModule));
    return instance;
  }

  private static final class Builder implements FlifoComponentWithApi.Builder {
    private FlifoWithApiModule flifoWithApiModule;

    @Override
    public Builder mockFlifoModule(FlifoWithApiModule mockFlifoModule) {
      // A null module fails here with NullPointerException, rather than later at build.
      this.flifoWithApiModule = Preconditions.checkNotNull(mockFlifoModule);
      return this;
    }

    @Override
    public FlifoComponentWithApi build() {
      // Calling build before mockFlifoModule throws IllegalStateException naming the module class.
      if (flifoWithApiModule == null) {
        throw new IllegalStateException(FlifoWithApiModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFlifoComponentWithApi(this);
    }
  }
}
