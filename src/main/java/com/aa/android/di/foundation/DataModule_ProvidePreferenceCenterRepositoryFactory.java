/*
 * Builds a PreferenceCenterRepository from a DataRequestManager and a PreferenceCenterApi, each
 * pulled from its provider, by passing both to DataModule.providePreferenceCenterRepository. get()
 * and the static provideInstance follow one path, so the non-null check applies either way. Each
 * call pulls fresh values from both providers and calls the module again. Nothing is cached in the
 * factory.
 */
package com.aa.android.di.foundation;

import com.aa.data2.notification.preferencecenter.PreferenceCenterApi;
import com.aa.data2.notification.preferencecenter.PreferenceCenterRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePreferenceCenterRepositoryFactory implements Factory<PreferenceCenterRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<PreferenceCenterApi> preferenceCenterApiProvider;

  public DataModule_ProvidePreferenceCenterRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<PreferenceCenterApi> preferenceCenterApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.preferenceCenterApiProvider = preferenceCenterApiProvider;
  }

  @Override
  public PreferenceCenterRepository get() {
    return provideInstance(module, dataRequestManagerProvider, preferenceCenterApiProvider);
  }

  public static DataModule_ProvidePreferenceCenterRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<PreferenceCenterApi> preferenceCenterApiProvider) {
    return new DataModule_ProvidePreferenceCenterRepositoryFactory(module, dataRequestManagerProvider, preferenceCenterApiProvider);
  }

  public static PreferenceCenterRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<PreferenceCenterApi> preferenceCenterApiProvider) {
    // Java evaluates arguments left to right, so the DataRequestManager is resolved before the
    // PreferenceCenterApi. If the first provider throws, the second is never asked.
    return proxyProvidePreferenceCenterRepository(module, dataRequestManagerProvider.get(), preferenceCenterApiProvider.get());
  }

  public static PreferenceCenterRepository proxyProvidePreferenceCenterRepository(DataModule instance,
      DataRequestManager dataRequestManager, PreferenceCenterApi preferenceCenterApi) {
    // The argument order must match the module method's parameters, manager first and then API. A
    // null repository throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providePreferenceCenterRepository(dataRequestManager, preferenceCenterApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
