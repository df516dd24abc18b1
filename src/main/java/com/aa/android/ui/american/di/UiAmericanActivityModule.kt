package com.aa.android.ui.american.di

import com.aa.android.ui.american.cardview.view.WidgetFragment
import com.aa.android.ui.american.slider.view.SliderActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Injectors for the ui.american screens that the app's activity module does not list itself.
 */
@Module
abstract class UiAmericanActivityModule {
    @ContributesAndroidInjector
    abstract fun contributeSliderActivity(): SliderActivity

    @ContributesAndroidInjector
    abstract fun contributeWidgetFragment(): WidgetFragment
}
