/*
 * Contributes two event handlers to Dagger's multibound Set<EventHandler>, so any class that
 * injects that set receives both the Adobe analytics handler and the empty handler.
 */
package com.aa.android.analytics.di

import com.aa.android.analytics.handler.AdobeAnalyticsEventHandler
import com.aa.android.analytics.handler.EmptyAnalyticsEventHandler
import com.aa.android.event.EventHandler
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class AnalyticsModule {

    @IntoSet
    @Provides
    @Singleton
    fun provideAdobeAnalyticsHandler(): EventHandler {
        return AdobeAnalyticsEventHandler
    }

    @IntoSet
    @Provides
    @Singleton
    fun provideEmptyAnalyticsHandler(): EventHandler {
        return EmptyAnalyticsEventHandler
    }
}
