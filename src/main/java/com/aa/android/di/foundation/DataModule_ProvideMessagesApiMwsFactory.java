/*
 * Provides MessagesApiMws through Dagger. get() takes a NetworkClientManager from its provider,
 * passes it to DataModule.provideMessagesApiMws, and fails with an exception if the module returns
 * null. The static create and proxy methods let callers build the factory or call the module
 * directly with a manager already in hand.
 */
package com.aa.android.di.foundation;

import com.aa.data2.messages.MessagesApiMws;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideMessagesApiMwsFactory implements Factory<MessagesApiMws> {
  /**
   * The module that constructs the messages API.
   */
  private final DataModule module;

  /**
   * The provider is resolved at each get() call, not when the factory is constructed.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideMessagesApiMwsFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public MessagesApiMws get() {
    // The factory does not memoize, so repeated calls reach the module each time.
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideMessagesApiMwsFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideMessagesApiMwsFactory(module, networkClientManagerProvider);
  }

  public static MessagesApiMws provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideMessagesApiMws(module, networkClientManagerProvider.get());
  }

  public static MessagesApiMws proxyProvideMessagesApiMws(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideMessagesApiMws(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
