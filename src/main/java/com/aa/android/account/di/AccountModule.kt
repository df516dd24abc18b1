/*
 * Dagger module that supplies the account APIs; neither provider is scoped, so each injection gets
 * a new instance.
 */
package com.aa.android.account.di

import com.aa.android.account.data.cloud.BadgeAndRibboningApi
import com.aa.android.account.data.mws.AccountApi
import dagger.Module
import dagger.Provides

@Module
class AccountModule {

    @Provides
    fun provideAccountApi(): AccountApi = AccountApi()

    @Provides
    fun provideBadgeAndRibboningApi(): BadgeAndRibboningApi = BadgeAndRibboningApi()
}
