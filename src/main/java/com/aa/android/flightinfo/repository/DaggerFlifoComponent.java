/*
 * Implements FlifoComponent by holding the Application, Gson and FlifoModule captured by its
 * Builder, and by wiring a FlightStatusRepository into view models on request. The Builder must be
 * given app and gson before build; the module is optional. Each inject call for
 * FlightScheduleListViewModel asks the module for a new FlightStatusApi, wraps it in a new
 * FlightStatusRepository and writes that into the view model's field through
 * FlightScheduleListViewModel_MembersInjector, so no repository is shared between view models.
 */
package com.aa.android.flightinfo.repository;

import android.app.Application;

import com.aa.android.flightinfo.search.viewmodel.AirportSearchViewModel;
import com.aa.android.flightinfo.search.viewmodel.FlightNumberSearchViewModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel;
import com.aa.android.flightinfo.searchResults.viewmodel.FlightScheduleListViewModel_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class DaggerFlifoComponent implements FlifoComponent {
  private FlifoModule flifoModule;

  private Application app;

  private Gson gson;

  private DaggerFlifoComponent(Builder builder) {
    initialize(builder);

  }

  public static FlifoComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds the API first and hands it to the module's repository method, both through the
   * null-checking static proxies; nothing is cached, so each call yields a fresh repository and
   * API.
   */
  private FlightStatusRepository getFlightStatusRepository() {
    return FlifoModule_ProvideFlightStatusRepositoryFactory.proxyProvideFlightStatusRepository(flifoModule, FlifoModule_ProvideFlightStatusApiFactory.proxyProvideFlightStatusApi(flifoModule));
  }

  /**
   * Copies values that build has already checked, so after construction app, gson and flifoModule
   * are never null.
   */
  private void initialize(final Builder builder) {
    this.app = builder.app;
    this.gson = builder.gson;
    this.flifoModule = builder.flifoModule;
  }

  @Override
  public Application app() {
    return app;
  }

  @Override
  public Gson gson() {
    return gson;
  }

  @Override
  public void inject(FlightNumberSearchViewModel flightNumberSearchViewModel) {
  }

  @Override
  public void inject(AirportSearchViewModel airportSearchViewModel) {
  }

  @Override
  public void inject(FlightScheduleListViewModel flightScheduleListViewModel) {
    injectFlightScheduleListViewModel(flightScheduleListViewModel);
  }

  private FlightScheduleListViewModel injectFlightScheduleListViewModel(FlightScheduleListViewModel instance) {
    FlightScheduleListViewModel_MembersInjector.injectFlightStatusRepository(instance, getFlightStatusRepository());
    return instance;
  }

  /**
   * Collects the bound instances; build fails fast instead of producing a component whose app() or
   * gson() would return null.
   */
  private static final class Builder implements FlifoComponent.Builder {
    private FlifoModule flifoModule;

    private Application app;

    private Gson gson;

    @Override
    public FlifoComponent build() {
      // The module needs no constructor arguments, so a missing one is created here rather than
      // rejected.
      if (flifoModule == null) {
        this.flifoModule = new FlifoModule();
      }
      if (app == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (gson == null) {
        throw new IllegalStateException(Gson.class.getCanonicalName() + " must be set");
      }
      return new DaggerFlifoComponent(this);
    }

    @Override
    public Builder flifoModule(FlifoModule flifoModule) {
      this.flifoModule = Preconditions.checkNotNull(flifoModule);
      return this;
    }

    @Override
    public Builder app(Application app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public Builder gson(Gson gson) {
      this.gson = Preconditions.checkNotNull(gson);
      return this;
    }
  }
}
