/*
 * Yields a MessagesApi from DataModule.provideMessagesApi, given a NetworkClientManager from its
 * provider. get(), provideInstance and proxyProvideMessagesApi each forward to the next.
 */
package com.aa.android.di.foundation;

import com.aa.data2.messages.MessagesApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMessagesApiFactory implements Factory<MessagesApi> {
  private final DataModule module;

  /**
   * Read only inside provideInstance; the factory never stores the manager it returns.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideMessagesApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public MessagesApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideMessagesApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideMessagesApiFactory(module, networkClientManagerProvider);
  }

  public static MessagesApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Each get() repeats the manager lookup and the module call. If the provider throws, the
    // module is not called.
    return proxyProvideMessagesApi(module, networkClientManagerProvider.get());
  }

  public static MessagesApi proxyProvideMessagesApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws a NullPointerException with this message if provideMessagesApi returns
    // null.
    return Preconditions.checkNotNull(instance.provideMessagesApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
