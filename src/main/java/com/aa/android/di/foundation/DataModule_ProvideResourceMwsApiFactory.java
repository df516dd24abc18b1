/*
 * Builds ResourcesMwsApi for Dagger from DataModule and a NetworkClientManager. The constructor
 * stores only the manager's Provider, and the manager is resolved inside each get() call, so any
 * scoping that Provider applies is kept. The module's result is null-checked before it is
 * returned.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.appConfig.ResourcesMwsApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideResourceMwsApiFactory implements Factory<ResourcesMwsApi> {
    private final DataModule module;
    private final Provider<NetworkClientManager> networkClientManagerProvider;

    public DataModule_ProvideResourceMwsApiFactory(DataModule dataModule, Provider<NetworkClientManager> provider) {
        this.module = dataModule;
        this.networkClientManagerProvider = provider;
    }

    public static ResourcesMwsApi proxyProvideResourceMwsApi(DataModule dataModule, NetworkClientManager networkClientManager) {
        return Preconditions.checkNotNull(dataModule.provideResourceMwsApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ResourcesMwsApi get() {
        return provideInstance(this.module, this.networkClientManagerProvider);
    }

    public static DataModule_ProvideResourceMwsApiFactory create(DataModule dataModule, Provider<NetworkClientManager> provider) {
        return new DataModule_ProvideResourceMwsApiFactory(dataModule, provider);
    }

    public static ResourcesMwsApi provideInstance(DataModule dataModule, Provider<NetworkClientManager> provider) {
        // provider.get() runs before the module is called, so if resolving the
        // NetworkClientManager throws, the module is never invoked.
        return proxyProvideResourceMwsApi(dataModule, provider.get());
    }
}
