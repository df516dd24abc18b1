/*
 * Dagger module providing AccountApi and BadgeAndRibboningApi, which DaggerMockAccountComponent
 * reads through the static factory proxies.
 */
package com.aa.android.account.di;

import com.aa.android.account.data.cloud.BadgeAndRibboningApi;
import com.aa.android.account.data.mws.AccountApi;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

@dagger.Module
public class MockAccountModule {
    @Provides
    @NotNull
    public AccountApi provideAccountApi() {
        return null;
    }

    @Provides
    @NotNull
    public BadgeAndRibboningApi provideBadgeAndRibboningApi() {
        return null;
    }
}
