/*
 * Lists five Android services that receive members injection through Dagger-Android. Each abstract
 * method's return type names a service, and Dagger reads the annotation to give that service its
 * own subcomponent.
 */
package com.aa.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.notifications.service.FCMAppServerDebug;
import com.aa.android.notifications.service.PushListenerService;
import com.aa.android.notifications.service.PushRegistrationService;
import com.aa.android.services.DownloadService;
import com.aa.android.services.checkinreminder.CheckinReminderService;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
@StabilityInferred(parameters = 0)
public abstract class ServiceModule {
    /**
     * Each method here matches a ServiceModule_Contribute… module in this package that declares
     * the subcomponent and its map key, so a new service needs both.
     */
    @ContributesAndroidInjector
    public abstract PushListenerService contributePushListenerService();

    @ContributesAndroidInjector
    public abstract PushRegistrationService contributePushRegistrationService();

    @ContributesAndroidInjector
    public abstract FCMAppServerDebug contributeFCMAppServerDebug();

    @ContributesAndroidInjector
    public abstract DownloadService contributeDownloadService();

    @ContributesAndroidInjector
    public abstract CheckinReminderService contributeCheckinReminderService();
}
