/*
 * Dagger factory for the EventHandler that EventsModule.provideAdobeExperienceHandler returns. It
 * shares the EventHandler type with other EventsModule factories, and the module method it calls
 * is what sets it apart. get() delegates through provideInstance to the proxy, repeating the
 * module call every time.
 */
package com.aa.android.di;

import com.aa.android.event.EventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideAdobeExperienceHandlerFactory implements Factory<EventHandler> {
  private final EventsModule module;

  public EventsModule_ProvideAdobeExperienceHandlerFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    return provideInstance(module);
  }

  public static EventsModule_ProvideAdobeExperienceHandlerFactory create(EventsModule module) {
    return new EventsModule_ProvideAdobeExperienceHandlerFactory(module);
  }

  public static EventHandler provideInstance(EventsModule module) {
    return proxyProvideAdobeExperienceHandler(module);
  }

  /**
   * Null from the module becomes a NullPointerException.
   */
  public static EventHandler proxyProvideAdobeExperienceHandler(
      com.aa.android.di.EventsModule instance) {
    return Preconditions.checkNotNull(instance.provideAdobeExperienceHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
