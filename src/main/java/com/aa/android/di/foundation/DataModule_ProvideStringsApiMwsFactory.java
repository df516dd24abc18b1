/*
 * Supplies StringsApiMws to Dagger by passing a NetworkClientManager into
 * DataModule.provideStringsApiMws. On each get(), the manager is requested from the stored
 * Provider and handed to the module. A null result from the module raises a NullPointerException
 * with a fixed message.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.stringsapi.StringsApiMws;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStringsApiMwsFactory implements Factory<StringsApiMws> {
    private final DataModule module;
    private final Provider<NetworkClientManager> networkClientManagerProvider;

    public DataModule_ProvideStringsApiMwsFactory(DataModule dataModule, Provider<NetworkClientManager> provider) {
        this.module = dataModule;
        this.networkClientManagerProvider = provider;
    }

    /**
     * Takes an already resolved manager, so callers outside the factory get the same null check
     * without creating a Provider.
     */
    public static StringsApiMws proxyProvideStringsApiMws(DataModule dataModule, NetworkClientManager networkClientManager) {
        return Preconditions.checkNotNull(dataModule.provideStringsApiMws(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StringsApiMws get() {
        return provideInstance(this.module, this.networkClientManagerProvider);
    }

    public static DataModule_ProvideStringsApiMwsFactory create(DataModule dataModule, Provider<NetworkClientManager> provider) {
        return new DataModule_ProvideStringsApiMwsFactory(dataModule, provider);
    }

    public static StringsApiMws provideInstance(DataModule dataModule, Provider<NetworkClientManager> provider) {
        return proxyProvideStringsApiMws(dataModule, provider.get());
    }
}
