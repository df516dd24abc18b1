/*
 * Fills the dependency fields of an AAFlightcardActivity under Dagger's MembersInjector contract.
 * Ten Providers are captured at construction, through either the constructor or the static create
 * factory, and no value is resolved until injectMembers runs. That method calls get on each
 * provider and hands the result to a setter. The two inherited fields go through
 * AmericanActivity_MembersInjector, and the other eight go through this class's static inject
 * methods, which write the activity's fields directly. Because those setters are public and
 * static, they can be called without an instance of this class.
 */
package com.aa.android.flightinfo.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.aa.android.event.EventUtils;
import com.aa.android.store.ui.PaymentManager;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;
import com.aa.android.view.util.CheckInFlowManager;
import com.aa.cache2.CacheProvider;
import com.aa.data2.flightstatus.FlightStatusRepository;
import com.aa.data2.manage.ManageTripRepository;
import com.aa.data2.reservation.ReservationRepository;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Assigns AAFlightcardActivity's injected fields from the providers given at construction: first
 * the two of AmericanActivity (through its static helpers), then the activity's own in declaration
 * order.
 */
public final class AAFlightcardActivity_MembersInjector implements MembersInjector<AAFlightcardActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Feeds AmericanActivity's eventUtils field. mEventUtilsProvider below has the same type but
   * feeds the activity's own mEventUtils field, so the two are separate providers.
   */
  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<CacheProvider> cacheProviderProvider;

  private final Provider<EventUtils> mEventUtilsProvider;

  private final Provider<CheckInFlowManager> checkInFlowManagerProvider;

  private final Provider<ReservationRepository> reservationRepositoryProvider;

  private final Provider<ManageTripRepository> manageTripRepositoryProvider;

  private final Provider<FlightStatusRepository> flightStatusRepositoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider;

  private final Provider<PaymentManager> mPaymentManagerProvider;

  /**
   * Only stores the providers. A null provider is not detected here and fails with a
   * NullPointerException when injectMembers calls get on it.
   */
  public AAFlightcardActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<CacheProvider> cacheProviderProvider,
      Provider<EventUtils> mEventUtilsProvider,
      Provider<CheckInFlowManager> checkInFlowManagerProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<ManageTripRepository> manageTripRepositoryProvider,
      Provider<FlightStatusRepository> flightStatusRepositoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.cacheProviderProvider = cacheProviderProvider;
    this.mEventUtilsProvider = mEventUtilsProvider;
    this.checkInFlowManagerProvider = checkInFlowManagerProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.manageTripRepositoryProvider = manageTripRepositoryProvider;
    this.flightStatusRepositoryProvider = flightStatusRepositoryProvider;
    this.mDispatchingAndroidInjectorProvider = mDispatchingAndroidInjectorProvider;
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  /**
   * Arguments pass through in the same order as the constructor. Since eventUtilsProvider and
   * mEventUtilsProvider share a type, swapping them still compiles but sends each value to the
   * other field.
   */
  public static MembersInjector<AAFlightcardActivity> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<CacheProvider> cacheProviderProvider,
      Provider<EventUtils> mEventUtilsProvider,
      Provider<CheckInFlowManager> checkInFlowManagerProvider,
      Provider<ReservationRepository> reservationRepositoryProvider,
      Provider<ManageTripRepository> manageTripRepositoryProvider,
      Provider<FlightStatusRepository> flightStatusRepositoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mDispatchingAndroidInjectorProvider,
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new AAFlightcardActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider, cacheProviderProvider, mEventUtilsProvider, checkInFlowManagerProvider, reservationRepositoryProvider, manageTripRepositoryProvider, flightStatusRepositoryProvider, mDispatchingAndroidInjectorProvider, mPaymentManagerProvider);
  }

  @Override
  public void injectMembers(AAFlightcardActivity instance) {
    // get is called once per field on every injectMembers call, so whether two activities share an
    // instance depends on each provider's own scoping. The inherited fields are set before the
    // subclass's own.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
    // Each of these calls writes one field of the activity and none reads another, so reordering
    // them changes no field's value unless a provider's get depends on call order.
    injectCacheProvider(instance, cacheProviderProvider.get());
    injectMEventUtils(instance, mEventUtilsProvider.get());
    injectCheckInFlowManager(instance, checkInFlowManagerProvider.get());
    injectReservationRepository(instance, reservationRepositoryProvider.get());
    injectManageTripRepository(instance, manageTripRepositoryProvider.get());
    injectFlightStatusRepository(instance, flightStatusRepositoryProvider.get());
    injectMDispatchingAndroidInjector(instance, mDispatchingAndroidInjectorProvider.get());
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  /**
   * Writes the field directly, so cacheProvider must stay visible to this package. No null check
   * is made, so a null argument leaves the field null.
   */
  public static void injectCacheProvider(AAFlightcardActivity instance, CacheProvider cacheProvider) {
    instance.cacheProvider = cacheProvider;
  }

  public static void injectMEventUtils(AAFlightcardActivity instance, EventUtils mEventUtils) {
    instance.mEventUtils = mEventUtils;
  }

  public static void injectCheckInFlowManager(AAFlightcardActivity instance, CheckInFlowManager checkInFlowManager) {
    instance.checkInFlowManager = checkInFlowManager;
  }

  public static void injectReservationRepository(AAFlightcardActivity instance, ReservationRepository reservationRepository) {
    instance.reservationRepository = reservationRepository;
  }

  public static void injectManageTripRepository(AAFlightcardActivity instance, ManageTripRepository manageTripRepository) {
    instance.manageTripRepository = manageTripRepository;
  }

  public static void injectFlightStatusRepository(AAFlightcardActivity instance, FlightStatusRepository flightStatusRepository) {
    instance.flightStatusRepository = flightStatusRepository;
  }

  /**
   * The Fragment type argument must match the field's declared type; passing a
   * DispatchingAndroidInjector for another type would not compile.
   */
  public static void injectMDispatchingAndroidInjector(AAFlightcardActivity instance, DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector) {
    instance.mDispatchingAndroidInjector = mDispatchingAndroidInjector;
  }

  /**
   * Like the other setters, this overwrites any value already present, so calling injectMembers
   * twice replaces every field with fresh provider results.
   */
  public static void injectMPaymentManager(AAFlightcardActivity instance, PaymentManager mPaymentManager) {
    instance.mPaymentManager = mPaymentManager;
  }
}
