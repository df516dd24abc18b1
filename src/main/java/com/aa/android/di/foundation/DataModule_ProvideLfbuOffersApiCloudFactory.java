/*
 * Produces an LfbuOffersApiCloud by handing a NetworkClientManager to
 * DataModule.provideLfbuOffersApiCloud. get() delegates to provideInstance, which resolves the
 * manager. proxyProvideLfbuOffersApiCloud then makes the module call and rejects null.
 */
package com.aa.android.di.foundation;

import com.aa.android.data.lfbu.LfbuOffersApiCloud;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLfbuOffersApiCloudFactory implements Factory<LfbuOffersApiCloud> {
  private final DataModule module;

  /**
   * Resolved again on every get(); the factory holds the provider, never the manager itself.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideLfbuOffersApiCloudFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public LfbuOffersApiCloud get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Works the same as calling the constructor, and neither checks its arguments for null.
   */
  public static DataModule_ProvideLfbuOffersApiCloudFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideLfbuOffersApiCloudFactory(module, networkClientManagerProvider);
  }

  public static LfbuOffersApiCloud provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Each get() does one manager lookup and one module call, and repeated calls repeat both.
    return proxyProvideLfbuOffersApiCloud(module, networkClientManagerProvider.get());
  }

  public static LfbuOffersApiCloud proxyProvideLfbuOffersApiCloud(DataModule instance,
      NetworkClientManager networkClientManager) {
    // Throws a NullPointerException with this message when provideLfbuOffersApiCloud returns null.
    return Preconditions.checkNotNull(instance.provideLfbuOffersApiCloud(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
