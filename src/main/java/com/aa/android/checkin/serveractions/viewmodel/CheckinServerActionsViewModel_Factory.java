/*
 * Builds CheckinServerActionsViewModel objects from two providers held by a factory instance.
 * get() hands the stored providers to the static provideInstance, which takes one
 * ResourceRepository and one ServerActionManager from them and passes both to the constructor.
 * create wraps a pair of providers in a new factory, and newCheckinServerActionsViewModel builds
 * the view model directly from ready objects without any provider.
 */
package com.aa.android.checkin.serveractions.viewmodel;

import com.aa.android.ui.american.serveractions.ServerActionManager;
import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckinServerActionsViewModel_Factory implements Factory<CheckinServerActionsViewModel> {
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<ServerActionManager> serverActionManagerProvider;

  public CheckinServerActionsViewModel_Factory(Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ServerActionManager> serverActionManagerProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.serverActionManagerProvider = serverActionManagerProvider;
  }

  public static CheckinServerActionsViewModel provideInstance(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ServerActionManager> serverActionManagerProvider) {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // manager provider, and every call ends in a new view model object.
    return new CheckinServerActionsViewModel(resourceRepositoryProvider.get(), serverActionManagerProvider.get());
  }

  @Override
  public CheckinServerActionsViewModel get() {
    return provideInstance(resourceRepositoryProvider, serverActionManagerProvider);
  }

  public static CheckinServerActionsViewModel_Factory create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ServerActionManager> serverActionManagerProvider) {
    return new CheckinServerActionsViewModel_Factory(resourceRepositoryProvider, serverActionManagerProvider);
  }

  public static CheckinServerActionsViewModel newCheckinServerActionsViewModel(
      ResourceRepository resourceRepository, ServerActionManager serverActionManager) {
    return new CheckinServerActionsViewModel(resourceRepository, serverActionManager);
  }
}
