/*
 * Test Dagger component that injects a FlightStatusRepository into airport-search and
 * schedule-list view models, and exposes an Application and a Gson. The builder collects a
 * MockFlifoModule, an Application and a Gson. build rejects any missing one, then initialize
 * copies all three into fields. Each injection builds its own API and repository through the
 * module, so two view models never share a repository instance.
 */
package com.aa.android.flightinfo.di;

import android.app.Application;

import com.aa.android.flightinfo.repository.FlightStatusRepository;
import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel_MembersInjector;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class DaggerTestFlifoComponent implements TestFlifoComponent {
  private Application app;

  private MockFlifoModule mockFlifoModule;

  private Gson gson;

  private DaggerTestFlifoComponent(Builder builder) {
    initialize(builder);
  }

  public static TestFlifoComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module for a new FlightStatusApi, then passes it to the module's repository provider;
   * both proxies throw NullPointerException on a null result.
   */
  private FlightStatusRepository getFlightStatusRepository() {
    return MockFlifoModule_ProvideFlightStatusRepositoryFactory.proxyProvideFlightStatusRepository(mockFlifoModule, MockFlifoModule_ProvideFlightStatusApiFactory.proxyProvideFlightStatusApi(mockFlifoModule));
  }

  private void initialize(final Builder builder) {
    this.app = builder.app;
    this.gson = builder.gson;

    this.mockFlifoModule = builder.mockFlifoModule;
  }

  /**
   * app and gson return the exact objects passed to the builder, because the interface binds them
   * with BindsInstance.
   */
  @Override
  public Application app() {
    return app;
  }

  @Override
  public Gson gson() {
    return gson;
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
    // Each call builds a fresh repository rather than reusing an earlier one.
    AirportSearchViewModel_MembersInjector.injectFlightStatusRepository(instance,
        getFlightStatusRepository());
    return instance;
  }

  private FlightScheduleListViewModel injectFlightScheduleListViewModel(
      FlightScheduleListViewModel instance) {
    FlightScheduleListViewModel_MembersInjector.injectFlightStatusRepository(instance,
        getFlightStatusRepository());
    return instance;
  }

  private static final class Builder implements TestFlifoComponent.Builder {
    private Application app;

    private MockFlifoModule mockFlifoModule;

    private Gson gson;

    @Override
    public Builder app(Application app) {
      // Each setter rejects null at once with NullPointerException and returns the builder, so
      // calls can be chained in any order.
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public Builder mockFlifoModule(MockFlifoModule mockFlifoModule) {
      this.mockFlifoModule = Preconditions.checkNotNull(mockFlifoModule);
      return this;
    }

    @Override
    public Builder gson(Gson gson) {
      this.gson = Preconditions.checkNotNull(gson);
      return this;
    }

    @Override
    public TestFlifoComponent build() {
      // The checks run in the order module, app, gson; with only app set, the exception names
      // MockFlifoModule.
      if (mockFlifoModule == null) {
        throw new IllegalStateException(MockFlifoModule.class.getCanonicalName() + " must be set");
      }
      if (app == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (gson == null) {
        throw new IllegalStateException(Gson.class.getCanonicalName() + " must be set");
      }
      return new DaggerTestFlifoComponent(this);
    }
  }
}
