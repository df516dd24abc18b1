/*
 * Injects four fields into a ChangeSeatViewModel that the caller has already built: the resource,
 * aircraft and seat repositories and a bitmap downloader. injectMembers resolves each provider
 * once and passes the value to a static setter that writes the field directly. Those fields must
 * therefore stay visible to this package.
 */
package com.aa.android.seats.ui.viewmodel;

import com.aa.data2.aircraft.AircraftRepository;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.seats.SeatsRepository;
import com.aa.util2.image.BitmapDownloader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeSeatViewModel_MembersInjector implements MembersInjector<ChangeSeatViewModel> {
  /**
   * Each provider is kept until injectMembers asks it for a value.
   */
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<AircraftRepository> aircraftRepositoryProvider;

  private final Provider<SeatsRepository> seatsRepositoryProvider;

  private final Provider<BitmapDownloader> bitmapDownloaderProvider;

  /**
   * Only stores the providers; none is asked for a value before injectMembers runs.
   */
  public ChangeSeatViewModel_MembersInjector(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AircraftRepository> aircraftRepositoryProvider,
      Provider<SeatsRepository> seatsRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.aircraftRepositoryProvider = aircraftRepositoryProvider;
    this.seatsRepositoryProvider = seatsRepositoryProvider;
    this.bitmapDownloaderProvider = bitmapDownloaderProvider;
  }

  /**
   * Static entry point that returns the injector as its MembersInjector interface type.
   */
  public static MembersInjector<ChangeSeatViewModel> create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AircraftRepository> aircraftRepositoryProvider,
      Provider<SeatsRepository> seatsRepositoryProvider,
      Provider<BitmapDownloader> bitmapDownloaderProvider) {
    return new ChangeSeatViewModel_MembersInjector(resourceRepositoryProvider, aircraftRepositoryProvider, seatsRepositoryProvider, bitmapDownloaderProvider);
  }

  @Override
  public void injectMembers(ChangeSeatViewModel instance) {
    // The fields are written in this fixed order, one provider get each, on every call to
    // injectMembers.
    injectResourceRepository(instance, resourceRepositoryProvider.get());
    injectAircraftRepository(instance, aircraftRepositoryProvider.get());
    injectSeatsRepository(instance, seatsRepositoryProvider.get());
    injectBitmapDownloader(instance, bitmapDownloaderProvider.get());
  }

  /**
   * Public and static, so a caller can fill a single field with an object of its own choosing,
   * without going through injectMembers.
   */
  public static void injectResourceRepository(ChangeSeatViewModel instance,
      ResourceRepository resourceRepository) {
    instance.resourceRepository = resourceRepository;
  }

  public static void injectAircraftRepository(ChangeSeatViewModel instance,
      AircraftRepository aircraftRepository) {
    instance.aircraftRepository = aircraftRepository;
  }

  public static void injectSeatsRepository(ChangeSeatViewModel instance,
      SeatsRepository seatsRepository) {
    instance.seatsRepository = seatsRepository;
  }

  /**
   * Like the other setters, this one only assigns the field and does not check for null.
   */
  public static void injectBitmapDownloader(ChangeSeatViewModel instance,
      BitmapDownloader bitmapDownloader) {
    instance.bitmapDownloader = bitmapDownloader;
  }
}
