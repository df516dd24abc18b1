/*
 * Registers a Dagger Android subcomponent so that LfbuActivity instances can receive member
 * injection.
 */
package com.aa.android.lfbu.di

import com.aa.android.lfbu.view.LfbuActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LfbuActivityModule {
    @ContributesAndroidInjector
    abstract fun contributeLfbuActivity(): LfbuActivity
}
