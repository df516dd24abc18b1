/*
 * Supplies an EnrollmentApiCloud that DataModule builds from a NetworkClientManager. get()
 * forwards the module and provider to provideInstance, which resolves the NetworkClientManager and
 * passes it to proxyProvideEnrollmentApiCloud, where the module method runs and its result is
 * null-checked. The factory caches nothing, so every get() repeats these steps.
 */
package com.aa.android.di.foundation;

import com.aa.android.data.EnrollmentApiCloud;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEnrollmentApiCloudFactory implements Factory<EnrollmentApiCloud> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideEnrollmentApiCloudFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public EnrollmentApiCloud get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideEnrollmentApiCloudFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideEnrollmentApiCloudFactory(module, networkClientManagerProvider);
  }

  public static EnrollmentApiCloud provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Calling get() on the provider here, not in the constructor, defers creation of the
    // NetworkClientManager until an API is needed.
    return proxyProvideEnrollmentApiCloud(module, networkClientManagerProvider.get());
  }

  public static EnrollmentApiCloud proxyProvideEnrollmentApiCloud(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from provideEnrollmentApiCloud throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEnrollmentApiCloud(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
