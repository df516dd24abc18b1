/*
 * Contributes the Airship analytics handler as one singleton element of the Dagger-injected set of
 * EventHandler bindings.
 */
package com.aa.android.notifications.airship.di

import com.aa.android.notifications.airship.analytics.AirshipAnalyticsEventHandler
import com.aa.android.event.EventHandler

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
class AirshipModule {

    /**
     * IntoSet adds this handler to the shared EventHandler set rather than binding EventHandler
     * alone.
     */
    @Provides
    @IntoSet
    @Singleton
    fun provideAirshipAnalyticsHandler(): EventHandler {
        return AirshipAnalyticsEventHandler
    }
}
