/*
 * Builds the CheckinRepository binding from three dependencies, a DataRequestManager and the two
 * check-in API types, by delegating to DataModule. The constructor or create stores the module and
 * three providers. get() hands them to the static provideInstance, which resolves all three and
 * calls the static proxy. The proxy invokes the module and rejects null, so the whole chain either
 * yields a non-null repository or throws.
 */
package com.aa.android.di.foundation;

import com.aa.data2.checkin.api.CheckinApiFlyMinilithApi;
import com.aa.data2.checkin.api.CheckinFlyModernizationApi;
import com.aa.data2.checkin.repository.CheckinRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCheckinRepositoryFactory implements Factory<CheckinRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * The two API providers are separate bindings of different types, so the module receives both on
   * every call.
   */
  private final Provider<CheckinApiFlyMinilithApi> checkinApiFlyMinilithApiProvider;

  private final Provider<CheckinFlyModernizationApi> checkinFlyModernizationApiProvider;

  public DataModule_ProvideCheckinRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<CheckinApiFlyMinilithApi> checkinApiFlyMinilithApiProvider,
      Provider<CheckinFlyModernizationApi> checkinFlyModernizationApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.checkinApiFlyMinilithApiProvider = checkinApiFlyMinilithApiProvider;
    this.checkinFlyModernizationApiProvider = checkinFlyModernizationApiProvider;
  }

  /**
   * Nothing is memoized here, so each call resolves all three providers and runs the module method
   * again.
   */
  @Override
  public CheckinRepository get() {
    return provideInstance(module, dataRequestManagerProvider, checkinApiFlyMinilithApiProvider, checkinFlyModernizationApiProvider);
  }

  /**
   * create builds the same object as the constructor. It is the static entry point a component can
   * use to wire this factory to its providers.
   */
  public static DataModule_ProvideCheckinRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<CheckinApiFlyMinilithApi> checkinApiFlyMinilithApiProvider,
      Provider<CheckinFlyModernizationApi> checkinFlyModernizationApiProvider) {
    return new DataModule_ProvideCheckinRepositoryFactory(module, dataRequestManagerProvider, checkinApiFlyMinilithApiProvider, checkinFlyModernizationApiProvider);
  }

  public static CheckinRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<CheckinApiFlyMinilithApi> checkinApiFlyMinilithApiProvider,
      Provider<CheckinFlyModernizationApi> checkinFlyModernizationApiProvider) {
    // Arguments are evaluated in order: request manager, then the minilith API, then the
    // modernization API. If any provider throws, the ones after it are not resolved and the module
    // is not called.
    return proxyProvideCheckinRepository(module, dataRequestManagerProvider.get(), checkinApiFlyMinilithApiProvider.get(), checkinFlyModernizationApiProvider.get());
  }

  public static CheckinRepository proxyProvideCheckinRepository(DataModule instance,
      DataRequestManager dataRequestManager, CheckinApiFlyMinilithApi checkinApiFlyMinilithApi,
      CheckinFlyModernizationApi checkinFlyModernizationApi) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning it.
    return Preconditions.checkNotNull(instance.provideCheckinRepository(dataRequestManager, checkinApiFlyMinilithApi, checkinFlyModernizationApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
