/*
 * Dagger binds NotificationCenterViewModel into the ViewModel multibinding map under its class
 * key. A factory reading that map can then build this view model when asked for that class.
 */
package com.aa.android.notificationcenter.di

import androidx.lifecycle.ViewModel

import com.aa.android.aabase.di.ViewModelKey
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class NotificationCenterViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(NotificationCenterViewModel::class)
    abstract fun bindNotificationCenterViewModel(notificationCenterViewModel: NotificationCenterViewModel): ViewModel
}
