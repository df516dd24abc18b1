/*
 * Fills the checkinReminderManager field of a CheckinReminderService. The constructor and create
 * only store the provider; each injectMembers call pulls one CheckinReminderManager from it and
 * writes it through the static injectCheckinReminderManager helper, so nothing is fetched until
 * injection.
 */
package com.aa.android.services.checkinreminder;

import com.aa.android.model.checkinreminder.CheckinReminderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckinReminderService_MembersInjector implements MembersInjector<CheckinReminderService> {
    private final Provider<CheckinReminderManager> checkinReminderManagerProvider;

    public CheckinReminderService_MembersInjector(Provider<CheckinReminderManager> provider) {
        this.checkinReminderManagerProvider = provider;
    }

    @Override
    public void injectMembers(CheckinReminderService checkinReminderService) {
        // Calls get on every injection, so whether services share one manager or get separate ones
        // depends on how the provider is bound.
        injectCheckinReminderManager(checkinReminderService, this.checkinReminderManagerProvider.get());
    }

    public static MembersInjector<CheckinReminderService> create(Provider<CheckinReminderManager> provider) {
        return new CheckinReminderService_MembersInjector(provider);
    }

    public static void injectCheckinReminderManager(CheckinReminderService checkinReminderService, CheckinReminderManager checkinReminderManager) {
        checkinReminderService.checkinReminderManager = checkinReminderManager;
    }
}
