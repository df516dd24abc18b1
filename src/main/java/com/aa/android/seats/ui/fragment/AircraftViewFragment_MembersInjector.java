/*
 * Dagger members injector for AircraftViewFragment. create wraps two providers, and injectMembers
 * takes one repository from each provider and writes it into the fragment's package-visible
 * fields. The static inject methods can also be called on their own, each setting a single field.
 * Injection has to happen before the fragment's first load(), which calls both repositories.
 */
package com.aa.android.seats.ui.fragment;

import com.aa.data2.aircraft.AircraftRepository;
import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger injector for AircraftViewFragment: fills its two repository fields.
 */
public final class AircraftViewFragment_MembersInjector<S extends com.aa.android.seats.ui.DrawState, T extends com.aa.android.seats.ui.DrawStateView<S>>
        implements MembersInjector<AircraftViewFragment<S, T>> {
  /**
   * Providers are held rather than instances, so each injectMembers call asks them again; the
   * binding's scope decides whether that yields the same repository.
   */
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<AircraftRepository> aircraftRepositoryProvider;

  public AircraftViewFragment_MembersInjector(Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AircraftRepository> aircraftRepositoryProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.aircraftRepositoryProvider = aircraftRepositoryProvider;
  }

  public static <S extends com.aa.android.seats.ui.DrawState, T extends com.aa.android.seats.ui.DrawStateView<S>> MembersInjector<AircraftViewFragment<S, T>> create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AircraftRepository> aircraftRepositoryProvider) {
    return new AircraftViewFragment_MembersInjector<S, T>(resourceRepositoryProvider, aircraftRepositoryProvider);
  }

  @Override
  public void injectMembers(AircraftViewFragment<S, T> instance) {
    injectResourceRepository(instance, resourceRepositoryProvider.get());
    injectAircraftRepository(instance, aircraftRepositoryProvider.get());
  }

  /**
   * The annotation names the field this method writes. The direct write compiles because this
   * class is in the fragment's package and the field has package access.
   */
  @InjectedFieldSignature("com.aa.android.seats.ui.fragment.AircraftViewFragment.resourceRepository")
  public static void injectResourceRepository(AircraftViewFragment<?, ?> instance,
      ResourceRepository resourceRepository) {
    instance.resourceRepository = resourceRepository;
  }

  @InjectedFieldSignature("com.aa.android.seats.ui.fragment.AircraftViewFragment.aircraftRepository")
  public static void injectAircraftRepository(AircraftViewFragment<?, ?> instance,
      AircraftRepository aircraftRepository) {
    instance.aircraftRepository = aircraftRepository;
  }
}
