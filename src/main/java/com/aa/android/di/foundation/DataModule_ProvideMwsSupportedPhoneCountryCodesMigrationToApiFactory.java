/*
 * Hands Dagger a MWSSupportedPhoneCountryCodesMigration by calling DataModule's provider method.
 * get() passes the stored module to provideInstance, which forwards to the proxy method; the proxy
 * calls the module and throws a NullPointerException with a fixed message if the module returns
 * null.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.appConfig.MWSSupportedPhoneCountryCodesMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideMwsSupportedPhoneCountryCodesMigrationToApiFactory implements Factory<MWSSupportedPhoneCountryCodesMigration> {
    private final DataModule module;

    public DataModule_ProvideMwsSupportedPhoneCountryCodesMigrationToApiFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    /**
     * Static path to the value that needs no factory instance. Nothing is cached here, so each
     * call asks the module again, and a null result fails here rather than at the injection site.
     */
    public static MWSSupportedPhoneCountryCodesMigration proxyProvideMwsSupportedPhoneCountryCodesMigrationToApi(DataModule dataModule) {
        return Preconditions.checkNotNull(dataModule.provideMwsSupportedPhoneCountryCodesMigrationToApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MWSSupportedPhoneCountryCodesMigration get() {
        return provideInstance(this.module);
    }

    public static DataModule_ProvideMwsSupportedPhoneCountryCodesMigrationToApiFactory create(DataModule dataModule) {
        return new DataModule_ProvideMwsSupportedPhoneCountryCodesMigrationToApiFactory(dataModule);
    }

    public static MWSSupportedPhoneCountryCodesMigration provideInstance(DataModule dataModule) {
        return proxyProvideMwsSupportedPhoneCountryCodesMigrationToApi(dataModule);
    }
}
