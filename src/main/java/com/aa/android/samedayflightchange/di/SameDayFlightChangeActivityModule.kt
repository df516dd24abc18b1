/*
 * Registers SameDayFlightChangeNewFlightsActivity with Dagger Android, so a generated subcomponent
 * can inject that activity's fields.
 */
package com.aa.android.samedayflightchange.di

import com.aa.android.samedayflightchange.view.SameDayFlightChangeNewFlightsActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SameDayFlightChangeActivityModule {

    @ContributesAndroidInjector
    abstract fun contributeSameDayFlightChangeNewFlightsActivity(): SameDayFlightChangeNewFlightsActivity
}
