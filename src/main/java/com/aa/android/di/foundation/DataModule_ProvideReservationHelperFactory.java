/*
 * Supplies a ReservationHelper from DataModule.provideReservationHelper, which takes no arguments,
 * so the factory needs no providers and holds only the module. Every get() calls the module again
 * and checks the result for null.
 */
package com.aa.android.di.foundation;

import com.aa.data2.reservation.ReservationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideReservationHelperFactory implements Factory<ReservationHelper> {
  private final DataModule module;

  public DataModule_ProvideReservationHelperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ReservationHelper get() {
    return provideInstance(module);
  }

  public static DataModule_ProvideReservationHelperFactory create(DataModule module) {
    return new DataModule_ProvideReservationHelperFactory(module);
  }

  public static ReservationHelper provideInstance(DataModule module) {
    return proxyProvideReservationHelper(module);
  }

  public static ReservationHelper proxyProvideReservationHelper(DataModule instance) {
    // A null helper throws NullPointerException with this message, so no injection site ever
    // receives null.
    return Preconditions.checkNotNull(instance.provideReservationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
