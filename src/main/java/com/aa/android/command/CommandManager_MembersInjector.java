/*
 * Dagger members injector that fills six fields of a CommandManager that already exists, instead
 * of passing them to its constructor. A component builds it through create with one Provider per
 * dependency, then calls injectMembers, which reads each provider once and writes the value
 * through the matching static inject method. The static methods can also be called alone to set a
 * single field. They assign package-level fields directly, so those CommandManager fields must not
 * be private.
 */
package com.aa.android.command;

import com.aa.android.model.checkinreminder.CheckinReminderManager;
import com.aa.authentication2.AuthenticationManager;
import com.aa.cache2.CacheProvider;
import com.aa.data2.loyalty.cobrand.CobrandBannerRepository;
import com.aa.data2.reservation.ReservationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandManager_MembersInjector implements MembersInjector<CommandManager> {
    private final Provider<CacheProvider> cacheProvider;

    private final Provider<CheckinReminderManager> checkinReminderManagerProvider;

    private final Provider<ReservationRepository> reservationRepositoryProvider;

    private final Provider<CobrandBannerRepository> cobrandBannerRepositoryProvider;

    private final Provider<AuthenticationManager> authenticationManagerProvider;

    /**
     * Supplies the ReservationRemoveCallback that ends up in CommandManager's jobIntentSender
     * field; the provider name follows that field, not the type.
     */
    private final Provider<ReservationRemoveCallback> jobIntentSenderProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs, so building this
     * object creates no dependencies.
     */
    public CommandManager_MembersInjector(Provider<CacheProvider> cacheProvider,
                                          Provider<CheckinReminderManager> checkinReminderManagerProvider,
                                          Provider<ReservationRepository> reservationRepositoryProvider,
                                          Provider<CobrandBannerRepository> cobrandBannerRepositoryProvider,
                                          Provider<AuthenticationManager> authenticationManagerProvider,
                                          Provider<ReservationRemoveCallback> jobIntentSenderProvider) {
        this.cacheProvider = cacheProvider;
        this.checkinReminderManagerProvider = checkinReminderManagerProvider;
        this.reservationRepositoryProvider = reservationRepositoryProvider;
        this.cobrandBannerRepositoryProvider = cobrandBannerRepositoryProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.jobIntentSenderProvider = jobIntentSenderProvider;
    }

    public static void injectAuthenticationManager(CommandManager instance,
                                                   AuthenticationManager authenticationManager) {
        instance.authenticationManager = authenticationManager;
    }

    /**
     * Each call asks every provider again, so injecting twice may give different objects unless
     * the binding is scoped. The six assignments do not depend on each other; the order only sets
     * which provider is asked first. A provider that throws leaves the earlier fields set and the
     * later ones untouched.
     */
    @Override
    public void injectMembers(CommandManager instance) {
        injectCacheProvider(instance, cacheProvider.get());
        injectCheckinReminderManager(instance, checkinReminderManagerProvider.get());
        injectReservationRepository(instance, reservationRepositoryProvider.get());
        injectCobrandBannerRepository(instance, cobrandBannerRepositoryProvider.get());
        injectAuthenticationManager(instance, authenticationManagerProvider.get());
        injectJobIntentSender(instance, jobIntentSenderProvider.get());
    }

    /**
     * Plain field writes with no null check, so a null value is stored as is.
     */
    public static void injectCacheProvider(CommandManager instance, CacheProvider cacheProvider) {
        instance.cacheProvider = cacheProvider;
    }

    public static void injectCheckinReminderManager(CommandManager instance,
                                                    CheckinReminderManager checkinReminderManager) {
        instance.checkinReminderManager = checkinReminderManager;
    }

    public static void injectReservationRepository(CommandManager instance,
                                                   ReservationRepository reservationRepository) {
        instance.reservationRepository = reservationRepository;
    }

    public static void injectCobrandBannerRepository(CommandManager instance,
                                                     CobrandBannerRepository cobrandBannerRepository) {
        instance.cobrandBannerRepository = cobrandBannerRepository;
    }

    /**
     * Takes the ReservationRemoveCallback and stores it under the jobIntentSender field name.
     */
    public static void injectJobIntentSender(CommandManager instance,
                                             ReservationRemoveCallback jobIntentSender) {
        instance.jobIntentSender = jobIntentSender;
    }

    /**
     * Static factory equal to the constructor; the arguments must keep this order, because each is
     * bound to the field in that position.
     */
    public static MembersInjector<CommandManager> create(Provider<CacheProvider> cacheProvider,
                                                  Provider<CheckinReminderManager> checkinReminderManagerProvider,
                                                  Provider<ReservationRepository> reservationRepositoryProvider,
                                                  Provider<CobrandBannerRepository> cobrandBannerRepositoryProvider,
                                                  Provider<AuthenticationManager> authenticationManagerProvider,
                                                  Provider<ReservationRemoveCallback> jobIntentSenderProvider) {
        return new CommandManager_MembersInjector(cacheProvider, checkinReminderManagerProvider,
                reservationRepositoryProvider, cobrandBannerRepositoryProvider,
                authenticationManagerProvider, jobIntentSenderProvider);
    }
}
