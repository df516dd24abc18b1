/*
 * Dagger MembersInjector for ReconcileFlightActivity. It holds one Provider per dependency, and on
 * injectMembers it takes a value from each and writes it into the activity. The two fields
 * declared on AmericanActivity, the view-model factory and event utilities, are set first through
 * that class's injector. The four fields declared in ReconcileFlightActivity are then set through
 * the static helpers here, which can also be called alone to set a single field.
 */
package com.aa.android.dr.view;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.dr.api.ReaccomRepository;
import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;
import com.aa.android.view.util.CheckInFlowManager;
import com.aa.data2.manage.ManageTripRepository;
import com.aa.data2.reservation.ReservationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReconcileFlightActivity_MembersInjector implements MembersInjector<ReconcileFlightActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<EventUtils> eventUtilsProvider;
    private final Provider<ManageTripRepository> manageTripRepositoryProvider;
    private final Provider<ReservationRepository> reservationRepositoryProvider;
    private final Provider<ReaccomRepository> reaccomRepositoryProvider;
    private final Provider<CheckInFlowManager> checkInFlowManagerProvider;

    public ReconcileFlightActivity_MembersInjector(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<EventUtils> eventUtilsProvider,
            Provider<ManageTripRepository> manageTripRepositoryProvider,
            Provider<ReservationRepository> reservationRepositoryProvider,
            Provider<ReaccomRepository> reaccomRepositoryProvider,
            Provider<CheckInFlowManager> checkInFlowManagerProvider) {

        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.eventUtilsProvider = eventUtilsProvider;
        this.manageTripRepositoryProvider = manageTripRepositoryProvider;
        this.reservationRepositoryProvider = reservationRepositoryProvider;
        this.reaccomRepositoryProvider = reaccomRepositoryProvider;
        this.checkInFlowManagerProvider = checkInFlowManagerProvider;
    }

    /**
     * Each Provider.get() is called once per injection. Whether it yields a shared or a new
     * instance depends on the provider's binding. Base-class fields are always written before the
     * subclass fields.
     */
    @Override
    public void injectMembers(ReconcileFlightActivity instance) {
        AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
        injectManageTripRepository(instance, manageTripRepositoryProvider.get());
        injectReservationRepository(instance, reservationRepositoryProvider.get());
        injectReaccomRepository(instance, reaccomRepositoryProvider.get());
        injectCheckInFlowManager(instance, checkInFlowManagerProvider.get());
    }

    /**
     * Static factory equivalent to calling the constructor with the same six providers in the same
     * order.
     */
    public static MembersInjector<ReconcileFlightActivity> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<EventUtils> eventUtilsProvider,
            Provider<ManageTripRepository> manageTripRepositoryProvider,
            Provider<ReservationRepository> reservationRepositoryProvider,
            Provider<ReaccomRepository> reaccomRepositoryProvider,
            Provider<CheckInFlowManager> checkInFlowManagerProvider) {
        return new ReconcileFlightActivity_MembersInjector(
                viewModelFactoryProvider,
                eventUtilsProvider,
                manageTripRepositoryProvider,
                reservationRepositoryProvider,
                reaccomRepositoryProvider,
                checkInFlowManagerProvider);
    }

    /**
     * Assigns the package-private field directly, so this class must stay in the activity's
     * package.
     */
    public static void injectCheckInFlowManager(ReconcileFlightActivity instance, CheckInFlowManager checkInFlowManager) {
        instance.checkInFlowManager = checkInFlowManager;
    }

    public static void injectManageTripRepository(
            ReconcileFlightActivity instance, ManageTripRepository manageTripRepository) {
        instance.manageTripRepository = manageTripRepository;
    }

    public static void injectReaccomRepository(
            ReconcileFlightActivity instance, ReaccomRepository reaccomRepository) {
        instance.reaccomRepository = reaccomRepository;
    }

    public static void injectReservationRepository(
            ReconcileFlightActivity instance, ReservationRepository reservationRepository) {
        instance.reservationRepository = reservationRepository;
    }
}
