/*
 * Creates the passport NFC key provider and a PassportStateManager that depends on it. The state
 * manager is scoped as a singleton, while the key provider is not.
 */
package com.aa.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.nfc.manager.PassportNfcStateManager;
import com.aa.android.nfc.manager.PassportStateManager;
import com.aa.android.nfc.repository.PassportNfcKeyDataProvider;
import com.aa.android.nfc.repository.PassportNfcKeyPersistenceProvider;

import dagger.Provides;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 0)
public final class InternationalCheckinRepositoryModule {
    public static final int $stable = 0;
    /**
     * Unscoped: each request builds a new PassportNfcKeyPersistenceProvider.
     */
    @Provides
    @NotNull
    public final PassportNfcKeyDataProvider nfcKeyPersistenceDataProvider() {
        return new PassportNfcKeyPersistenceProvider();
    }

    /**
     * Singleton-scoped, so the component builds one manager and reuses it. It calls
     * nfcKeyPersistenceDataProvider() directly instead of taking it as a parameter, so the manager
     * gets its own provider object, apart from any injected elsewhere.
     */
    @Provides
    @Singleton
    @NotNull
    public final PassportStateManager nfcPassportStateManager() {
        return new PassportNfcStateManager(nfcKeyPersistenceDataProvider());
    }
}
