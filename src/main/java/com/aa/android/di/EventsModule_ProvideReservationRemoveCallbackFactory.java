/*
 * Hands Dagger the ReservationRemoveCallback built by
 * EventsModule.provideReservationRemoveCallback. The call chain is get(), then provideInstance,
 * then the proxy. The proxy asks the module for the callback and fails with a NullPointerException
 * if it comes back null.
 */
package com.aa.android.di;

import com.aa.android.command.ReservationRemoveCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideReservationRemoveCallbackFactory implements Factory<ReservationRemoveCallback> {
  private final EventsModule module;

  public EventsModule_ProvideReservationRemoveCallbackFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public ReservationRemoveCallback get() {
    return provideInstance(module);
  }

  public static EventsModule_ProvideReservationRemoveCallbackFactory create(EventsModule module) {
    return new EventsModule_ProvideReservationRemoveCallbackFactory(module);
  }

  public static ReservationRemoveCallback provideInstance(EventsModule module) {
    return proxyProvideReservationRemoveCallback(module);
  }

  /**
   * Static entry point that needs no factory object; a null module makes the call on it throw
   * before any check runs.
   */
  public static ReservationRemoveCallback proxyProvideReservationRemoveCallback(EventsModule instance) {
    return Preconditions.checkNotNull(instance.provideReservationRemoveCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
