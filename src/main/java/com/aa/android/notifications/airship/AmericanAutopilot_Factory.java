/*
 * Lets the dependency graph build AmericanAutopilot. create wraps the listener provider, and
 * newInstance is the single place that calls the constructor, used both by get and by direct
 * callers.
 */
package com.aa.android.notifications.airship;

import com.aa.android.notifications.airship.listener.AirshipInAppMessageListener;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new autopilot with the listener the provider gives at that moment.
 */
public final class AmericanAutopilot_Factory implements Factory<AmericanAutopilot> {
  private final Provider<AirshipInAppMessageListener> inAppMessageListenerProvider;

  public AmericanAutopilot_Factory(Provider<AirshipInAppMessageListener> inAppMessageListenerProvider) {
    this.inAppMessageListenerProvider = inAppMessageListenerProvider;
  }

  @Override
  public AmericanAutopilot get() {
    // The listener is fetched at call time, so the provider's scope decides whether separate
    // autopilots share one listener.
    return newInstance(inAppMessageListenerProvider.get());
  }

  public static AmericanAutopilot_Factory create(
      Provider<AirshipInAppMessageListener> inAppMessageListenerProvider) {
    return new AmericanAutopilot_Factory(inAppMessageListenerProvider);
  }

  public static AmericanAutopilot newInstance(AirshipInAppMessageListener inAppMessageListener) {
    return new AmericanAutopilot(inAppMessageListener);
  }
}
