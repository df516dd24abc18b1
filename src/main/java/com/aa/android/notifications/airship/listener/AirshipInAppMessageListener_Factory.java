/*
 * Builds AirshipInAppMessageListener instances for Dagger. The EventUtils dependency comes from a
 * provider each time an instance is made.
 */
package com.aa.android.notifications.airship.listener;

import com.aa.android.event.EventUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirshipInAppMessageListener_Factory implements Factory<AirshipInAppMessageListener> {
  private final Provider<EventUtils> eventUtilsProvider;

  public AirshipInAppMessageListener_Factory(Provider<EventUtils> eventUtilsProvider) {
    this.eventUtilsProvider = eventUtilsProvider;
  }

  @Override
  public AirshipInAppMessageListener get() {
    // Each call builds a new listener; this factory keeps no instance.
    return provideInstance(eventUtilsProvider);
  }

  public static AirshipInAppMessageListener_Factory create(
      Provider<EventUtils> eventUtilsProvider) {
    return new AirshipInAppMessageListener_Factory(eventUtilsProvider);
  }

  /**
   * Builds a listener from an EventUtils that has already been resolved, without going through a
   * provider.
   */
  public static AirshipInAppMessageListener newAirshipInAppMessageListener(
      EventUtils eventUtils) {
    return new AirshipInAppMessageListener(eventUtils);
  }

  public static AirshipInAppMessageListener provideInstance(Provider<EventUtils> eventUtilsProvider) {
    // The provider is queried once per listener, so whether listeners share one EventUtils depends
    // on that provider.
    return new AirshipInAppMessageListener(eventUtilsProvider.get());
  }
}
