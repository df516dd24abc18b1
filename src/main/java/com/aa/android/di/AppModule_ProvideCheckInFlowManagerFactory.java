/*
 * Dagger factory for CheckInFlowManager: get() goes through provideInstance, which takes a
 * CheckInManager from its provider and hands it to AppModule.provideCheckInFlowManager through the
 * proxy method. Callers can start from a module plus provider (create, provideInstance) or from a
 * CheckInManager they already hold (the proxy).
 */
package com.aa.android.di;

import com.aa.android.view.util.CheckInFlowManager;
import com.aa.android.view.util.CheckInManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the CheckInFlowManager that the module hands out for a CheckInManager; every get()
 * asks the module again.
 */
public final class AppModule_ProvideCheckInFlowManagerFactory implements Factory<CheckInFlowManager> {
  private final AppModule module;

  /**
   * Read only when a CheckInFlowManager is requested, not when the factory is constructed, so
   * building the factory does not build a CheckInManager.
   */
  private final Provider<CheckInManager> checkInManagerProvider;

  public AppModule_ProvideCheckInFlowManagerFactory(AppModule module,
      Provider<CheckInManager> checkInManagerProvider) {
    this.module = module;
    this.checkInManagerProvider = checkInManagerProvider;
  }

  @Override
  public CheckInFlowManager get() {
    return provideInstance(module, checkInManagerProvider);
  }

  public static CheckInFlowManager provideInstance(AppModule module,
      Provider<CheckInManager> checkInManagerProvider) {
    return proxyProvideCheckInFlowManager(module, checkInManagerProvider.get());
  }

  public static AppModule_ProvideCheckInFlowManagerFactory create(AppModule module,
      Provider<CheckInManager> checkInManagerProvider) {
    return new AppModule_ProvideCheckInFlowManagerFactory(module, checkInManagerProvider);
  }

  public static CheckInFlowManager proxyProvideCheckInFlowManager(AppModule instance,
      CheckInManager checkInManager) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNull(instance.provideCheckInFlowManager(checkInManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
