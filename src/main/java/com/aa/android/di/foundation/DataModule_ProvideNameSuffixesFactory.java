/*
 * Supplies MwsNameSuffixesMigration to Dagger through DataModule.provideNameSuffixes(). get()
 * routes the stored module through provideInstance to the proxy method, which rejects a null
 * result with a NullPointerException.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.appConfig.MwsNameSuffixesMigration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideNameSuffixesFactory implements Factory<MwsNameSuffixesMigration> {
    private final DataModule module;

    public DataModule_ProvideNameSuffixesFactory(DataModule dataModule) {
        this.module = dataModule;
    }

    /**
     * No caching in this factory, so repeated get() calls return whatever the module returns on
     * each call.
     */
    public static MwsNameSuffixesMigration proxyProvideNameSuffixes(DataModule dataModule) {
        return Preconditions.checkNotNull(dataModule.provideNameSuffixes(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MwsNameSuffixesMigration get() {
        return provideInstance(this.module);
    }

    public static DataModule_ProvideNameSuffixesFactory create(DataModule dataModule) {
        return new DataModule_ProvideNameSuffixesFactory(dataModule);
    }

    public static MwsNameSuffixesMigration provideInstance(DataModule dataModule) {
        return proxyProvideNameSuffixes(dataModule);
    }
}
