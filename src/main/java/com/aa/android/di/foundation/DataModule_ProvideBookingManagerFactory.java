/*
 * Supplies a BookingManager by calling DataModule.provideBookingManager, which takes no arguments,
 * and rejecting a null result. Only the module is stored, and each get() calls the module method
 * again.
 */
package com.aa.android.di.foundation;

import com.aa.android.booking.search.BookingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideBookingManagerFactory implements Factory<BookingManager> {
  private final DataModule module;

  public DataModule_ProvideBookingManagerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public BookingManager get() {
    return provideInstance(module);
  }

  public static BookingManager provideInstance(DataModule module) {
    return proxyProvideBookingManager(module);
  }

  public static DataModule_ProvideBookingManagerFactory create(DataModule module) {
    return new DataModule_ProvideBookingManagerFactory(module);
  }

  public static BookingManager proxyProvideBookingManager(DataModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideBookingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
