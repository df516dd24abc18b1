/*
 * Binds analytics and account helpers into the Dagger graph as singletons. Four providers each add
 * one `EventHandler` to a multibound set. `provideEventUtils` receives that combined set, so
 * `EventUtils` is built from every handler contributed with `IntoSet`, and adding a handler needs
 * only another such provider. The remaining providers bind interfaces to default implementations.
 */
package com.aa.android.di

import com.aa.android.account.util.AdmiralsCardDataProvider
import com.aa.android.account.util.AdmiralsCardDataProviderImpl
import com.aa.android.analytics.handler.AdobeExperienceAnalyticsEventHandler
import com.aa.android.analytics.handler.EmptyAnalyticsEventHandler
import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.command.ReservationRemoveCallback
import com.aa.android.event.EventHandler
import com.aa.android.event.EventUtils
import com.aa.android.flightcard.connectionexperience.AtriusConnectionValidatorImpl
import com.aa.android.notifications.airship.analytics.AirshipAnalyticsEventHandler
import com.aa.android.qm.QuantumMetricEventHandler
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
open class EventsModule {

    /**
     * The handler is referenced by name rather than constructed, so the same instance comes back
     * whatever the scope.
     */
    @IntoSet
    @Provides
    @Singleton
    fun provideAirshipAnalyticsHandler(): EventHandler {
        return AirshipAnalyticsEventHandler
    }

    @IntoSet
    @Provides
    @Singleton
    fun provideAdobeExperienceHandler(): EventHandler {
        return AdobeExperienceAnalyticsEventHandler
    }

    @IntoSet
    @Provides
    @Singleton
    fun provideEmptyAnalyticsHandler(): EventHandler {
        return EmptyAnalyticsEventHandler
    }

    @IntoSet
    @Provides
    @Singleton
    fun provideQuantumMetricsEventHandler(): EventHandler {
        return QuantumMetricEventHandler
    }

    @Singleton
    @Provides
    fun provideEventUtils(eventHandlers: Set<@JvmSuppressWildcards EventHandler>): EventUtils {
        return EventUtils(eventHandlers)
    }

    @Singleton
    @Provides
    fun provideAdmiralsDataProvider(): AdmiralsCardDataProvider {
        return AdmiralsCardDataProviderImpl()
    }

    @Singleton
    @Provides
    fun provideReservationRemoveCallback(): ReservationRemoveCallback {
        return ReservationRemoveCallback()
    }

    @Singleton
    @Provides
    fun provideAtriusConnectionValidator(): AtriusConnectionValidator {
        return AtriusConnectionValidatorImpl()
    }
}
