/*
 * Dagger factory for an AtriusConnectionValidator produced by
 * EventsModule.provideAtriusConnectionValidator with no arguments. get() forwards to
 * provideInstance, which forwards to the proxy; the static methods let callers skip making a
 * factory object. Nothing is cached, so repeated get() calls repeat the module call.
 */
package com.aa.android.di;

import com.aa.android.atrius.AtriusConnectionValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideAtriusConnectionValidatorFactory implements Factory<AtriusConnectionValidator> {
  private final EventsModule module;

  public EventsModule_ProvideAtriusConnectionValidatorFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public AtriusConnectionValidator get() {
    return provideInstance(module);
  }

  public static EventsModule_ProvideAtriusConnectionValidatorFactory create(EventsModule module) {
    return new EventsModule_ProvideAtriusConnectionValidatorFactory(module);
  }

  public static AtriusConnectionValidator provideInstance(EventsModule module) {
    return proxyProvideAtriusConnectionValidator(module);
  }

  /**
   * Turns a null result into a NullPointerException with the message below.
   */
  public static AtriusConnectionValidator proxyProvideAtriusConnectionValidator(
      com.aa.android.di.EventsModule instance) {
    return Preconditions.checkNotNull(instance.provideAtriusConnectionValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
