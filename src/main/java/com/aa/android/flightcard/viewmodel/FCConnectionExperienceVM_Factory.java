/*
 * Dagger factory that builds FCConnectionExperienceVM from a ResourceRepository and an
 * AtriusConnectionValidator. The instance form keeps two providers and resolves both on each
 * get(). The static create, provideInstance and newFCConnectionExperienceVM methods do the same
 * construction for callers that hold providers or already-resolved objects.
 */
package com.aa.android.flightcard.viewmodel;

import com.aa.android.atrius.AtriusConnectionValidator;
import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FCConnectionExperienceVM_Factory implements Factory<FCConnectionExperienceVM> {
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<AtriusConnectionValidator> atriusValidatorProvider;

  public FCConnectionExperienceVM_Factory(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AtriusConnectionValidator> atriusValidatorProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.atriusValidatorProvider = atriusValidatorProvider;
  }

  @Override
  public FCConnectionExperienceVM get() {
    // Nothing is cached here: every call asks both providers again and returns a new view model,
    // so any sharing depends on how the providers themselves are scoped.
    return provideInstance(resourceRepositoryProvider, atriusValidatorProvider);
  }

  public static FCConnectionExperienceVM provideInstance(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AtriusConnectionValidator> atriusValidatorProvider) {
    return new FCConnectionExperienceVM(resourceRepositoryProvider.get(), atriusValidatorProvider.get());
  }

  public static FCConnectionExperienceVM_Factory create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AtriusConnectionValidator> atriusValidatorProvider) {
    return new FCConnectionExperienceVM_Factory(resourceRepositoryProvider, atriusValidatorProvider);
  }

  /**
   * Bypasses providers entirely, for callers that already hold both dependencies.
   */
  public static FCConnectionExperienceVM newFCConnectionExperienceVM(
      ResourceRepository resourceRepository, AtriusConnectionValidator atriusConnectionValidator) {
    return new FCConnectionExperienceVM(resourceRepository, atriusConnectionValidator);
  }
}
