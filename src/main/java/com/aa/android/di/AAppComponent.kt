/*
 * Declares the Dagger singleton component that builds the app's object graph from the listed
 * modules and injects the application class. Its builder takes the Application instance and an
 * AppModule instance before build() is called.
 */
package com.aa.android.di

import android.app.Application
import com.aa.android.AApplication
import com.aa.android.analytics.di.AnalyticsModule
import com.aa.android.flightinfo.repository.FlifoModule
import com.aa.android.notifications.airship.di.AirshipModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidInjectionModule::class,
    AppModule::class,
    AppActivityModule::class,
    AnalyticsModule::class,
    AirshipModule::class,
    FlifoModule::class
])
interface AAppComponent {

    @Component.Builder
    interface Builder {
        fun build(): AAppComponent

        /**
         * Makes the supplied Application injectable anywhere in this graph.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun appModule(appModule: AppModule): Builder
    }

    fun inject(aApplication: AApplication)
}
