/*
 * Builds InAppNotificationViewModel instances for Dagger. Each one gets a CommandUtils taken from
 * a provider at the moment it is built.
 */
package com.aa.android.notifications.airship.viewmodel;

import com.aa.android.command.CommandUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppNotificationViewModel_Factory implements Factory<InAppNotificationViewModel> {
  private final Provider<CommandUtils> commandUtilsProvider;

  public InAppNotificationViewModel_Factory(Provider<CommandUtils> commandUtilsProvider) {
    this.commandUtilsProvider = commandUtilsProvider;
  }

  @Override
  public InAppNotificationViewModel get() {
    // Each call returns a new view model; this factory keeps no instance.
    return provideInstance(commandUtilsProvider);
  }

  public static InAppNotificationViewModel_Factory create(
      Provider<CommandUtils> commandUtilsProvider) {
    return new InAppNotificationViewModel_Factory(commandUtilsProvider);
  }

  /**
   * Builds a view model from a CommandUtils that is already in hand, without going through the
   * provider.
   */
  public static InAppNotificationViewModel newInAppNotificationViewModel(
      CommandUtils commandUtils) {
    return new InAppNotificationViewModel(commandUtils);
  }

  public static InAppNotificationViewModel provideInstance(
      Provider<CommandUtils> commandUtilsProvider) {
    // The provider is queried once per view model, so whether view models share one CommandUtils
    // depends on that provider.
    return new InAppNotificationViewModel(commandUtilsProvider.get());
  }
}
