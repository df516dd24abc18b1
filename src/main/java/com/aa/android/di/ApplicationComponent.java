/*
 * Declares the application-wide Dagger graph: the listed modules supply bindings, the accessor
 * methods expose selected objects to code that is not itself injected, and inject fills the
 * members of AApplication. A component is made through Builder, which takes the Application and a
 * Moshi instance as bound values before build(). Bindings scoped @Singleton are created at most
 * once per component instance, so the app should keep a single component to share them.
 */
package com.aa.android.di;

import android.app.Application;

import com.aa.android.AApplication;
import com.aa.android.AppComponent;
import com.aa.android.CheckinModule;
import com.aa.android.analytics.di.AnalyticsModule;
import com.aa.android.auction.api.AuctionRepository;
import com.aa.android.authentication.BridgeAuthenticationHandler;
import com.aa.android.authentication.ChatAuthenticationHandler;
import com.aa.android.booking.search.BookingManager;
import com.aa.android.data.lfbu.LfbuOffersRepository;
import com.aa.android.di.foundation.AuthenticationModule;
import com.aa.android.di.foundation.DataModule;
import com.aa.android.di.foundation.NetworkModule;
import com.aa.android.dr.api.ReaccomRepository;
import com.aa.android.flightinfo.search.view.NearbyAirportProvider;
import com.aa.android.notifications.airship.di.AirshipModule;
import com.aa.android.servicerecovery.api.AlternateFlightsRepository;
import com.aa.android.ui.american.serveractions.ServerActionModule;
import com.aa.android.util.target.repository.AdobeTargetRepository;
import com.aa.authentication2.AuthenticationManager;
import com.aa.authentication2.TokensManager;
import com.aa.cache2.CacheProvider;
import com.aa.data2.boardingpass.BoardingPassRepository;
import com.aa.data2.booking.BookingRepository;
import com.aa.data2.checkin.repository.CheckinRepository;
import com.aa.data2.configuration.appConfig.ConfigRepository;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.configuration.stringsapi.StringsRepository;
import com.aa.data2.manage.ManageTripRepository;
import com.aa.data2.manage.OffersRepository;
import com.aa.data2.messages.MessagesRepository;
import com.aa.data2.ppb.PrepaidBagsRepository;
import com.aa.data2.readytotravelhub.TravelHubEligibilityRepository;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.data2.store.StoreApi;
import com.aa.dataretrieval2.DataRequestManager;
import com.aa.network2.HttpClientBuilderFactory;
import com.aa.network2.NetworkClientManager;
import com.aa.util2.image.BitmapDownloader;
import com.squareup.moshi.Moshi;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Every binding that an accessor below or the injected AApplication needs must come from one of
 * these modules or from the two bound instances; a missing or duplicated binding makes Dagger
 * reject the graph.
 */
@Component(
    modules = {
        AppModule.class,
        AppActivityModule.class,
        AnalyticsModule.class,
        AirshipModule.class,
        BroadcastReceiverModule.class,
        ServiceModule.class,
        FlavorModule.class,
        ServerActionModule.class,
        InternationalCheckinRepositoryModule.class,
        EventsModule.class,
        PaymentModule.class,
        CheckinModule.class,
        AuthenticationModule.class,
        DataModule.class,
        NetworkModule.class,
        FeatureModule.class,
    }
)
@Singleton
public interface ApplicationComponent extends AppComponent {

  // Provision methods like this one hand out objects from the graph on demand; @NotNull promises
  // callers a non-null value.
  @NotNull
  BitmapDownloader bitmapDownloader();

  @NotNull
  TokensManager tokensManager();

  @NotNull
  AuthenticationManager authenticationManager();

  @NotNull
  Moshi moshi();

  @NotNull
  NetworkClientManager networkClientManager();

  @NotNull
  HttpClientBuilderFactory httpClientBuilderFactory();

  @NotNull
  StoreApi storeApi();

  @NotNull
  DataRequestManager dataManager();

  @NotNull
  CacheProvider cacheProvider();

  // Returns the Application that was passed to Builder.application.
  @NotNull
  Application application();

  @NotNull
  ResourceRepository resourceRepository();

  @NotNull
  ConfigRepository configRepository();

  @NotNull
  AdobeTargetRepository adobeRepo();

  @NotNull
  LfbuOffersRepository lfbuOffersRepository();

  @NotNull
  AlternateFlightsRepository alternateFlightRepository();

  @NotNull
  MessagesRepository messageRepository();

  @NotNull
  CheckinRepository checkinRepository();

  @NotNull
  OffersRepository offersRepository();

  @NotNull
  BookingManager bookingManager();

  @NotNull
  ManageTripRepository manageTripRepository();

  // Read by FlightCardViewModel, which its no-argument factory builds without injection.
  @NotNull
  TravelHubEligibilityRepository travelHubEligibilityRepository();

  @NotNull
  ReaccomRepository reaccomRepository();

  @NotNull
  BookingRepository bookingRepository();

  @NotNull
  BoardingPassRepository boardingPassRepository();

  @NotNull
  PrepaidBagsRepository prepaidBagsRepository();

  @NotNull
  ReservationRepository reservationRepository();

  @NotNull
  NearbyAirportProvider nearbyAirportProvider();

  @NotNull
  StringsRepository stringsRepository();

  @NotNull
  AuctionRepository auctionRepository();

  @NotNull
  BridgeAuthenticationHandler bridgeAuthenticationHandler();

  @NotNull
  ChatAuthenticationHandler chatAuthenticationHandler();

  // Members injection: sets the @Inject fields and methods of the given AApplication from this
  // graph; it does not create the object.
  void inject(@NotNull AApplication application);

  // Dagger builds the component through this interface; both bound values must be set before
  // build(), or build() fails.
  @Component.Builder
  interface Builder {

    /**
     * Binds the given Application directly into the graph so it can be injected wherever
     * Application is requested; a null argument is rejected.
     */
    @NotNull
    @BindsInstance
    Builder application(@NotNull Application application);

    /**
     * Binds the supplied Moshi as the Moshi that injections in this component receive.
     */
    @NotNull
    @BindsInstance
    Builder moshi(@NotNull Moshi moshi);

    @NotNull
    ApplicationComponent build();
  }
}
