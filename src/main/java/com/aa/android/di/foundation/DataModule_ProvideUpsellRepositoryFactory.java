/*
 * Builds an InstantUpsellRepository for Dagger from a DataRequestManager and an InstantUpsellApi,
 * each fetched from its own provider. get() passes the stored module and providers to
 * provideInstance, which resolves both and calls proxyProvideUpsellRepository to run
 * DataModule.provideUpsellRepository. No result is kept, so each get() calls both providers and
 * the module method again.
 */
package com.aa.android.di.foundation;

import com.aa.android.instantupsell.data.InstantUpsellApi;
import com.aa.android.instantupsell.data.InstantUpsellRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUpsellRepositoryFactory implements Factory<InstantUpsellRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<InstantUpsellApi> instantUpsellApiProvider;

  public DataModule_ProvideUpsellRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<InstantUpsellApi> instantUpsellApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.instantUpsellApiProvider = instantUpsellApiProvider;
  }

  @Override
  public InstantUpsellRepository get() {
    return provideInstance(module, dataRequestManagerProvider, instantUpsellApiProvider);
  }

  public static DataModule_ProvideUpsellRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<InstantUpsellApi> instantUpsellApiProvider) {
    return new DataModule_ProvideUpsellRepositoryFactory(module, dataRequestManagerProvider, instantUpsellApiProvider);
  }

  public static InstantUpsellRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<InstantUpsellApi> instantUpsellApiProvider) {
    // Java evaluates arguments left to right, so the DataRequestManager is obtained before the
    // InstantUpsellApi, and an exception from the first provider means the second is never asked.
    return proxyProvideUpsellRepository(module, dataRequestManagerProvider.get(), instantUpsellApiProvider.get());
  }

  public static InstantUpsellRepository proxyProvideUpsellRepository(DataModule instance,
      DataRequestManager dataRequestManager, InstantUpsellApi upsellApi) {
    // If the module returns a null repository, a NullPointerException with this message is raised
    // instead of null reaching the caller.
    return Preconditions.checkNotNull(instance.provideUpsellRepository(dataRequestManager, upsellApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
