/*
 * Dagger module asking dagger.android for an injector subcomponent for each of two receiver types,
 * CommandManager and CheckinReminderReceiver, so each can be members-injected through
 * dagger.android.
 */
package com.aa.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.command.CommandManager;
import com.aa.android.receivers.CheckinReminderReceiver;

import dagger.android.ContributesAndroidInjector;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 0)
public abstract class BroadcastReceiverModule {

    public static final int $stable = 0;

    @ContributesAndroidInjector
    @NotNull
    public abstract CommandManager contributeCommandManager();

    @ContributesAndroidInjector
    @NotNull
    public abstract CheckinReminderReceiver contributeCheckinReminderReceiver();
}
