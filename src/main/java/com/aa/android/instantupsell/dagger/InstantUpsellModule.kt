/*
 * Dagger module whose unscoped provider builds a new InstantUpsellService for every request.
 */
package com.aa.android.instantupsell.dagger

import com.aa.android.instantupsell.api.InstantUpsellService
import dagger.Module
import dagger.Provides

@Module(includes = [])
class InstantUpsellModule {

    @Provides
    fun provideInstantUpsellService(): InstantUpsellService = InstantUpsellService()
}
