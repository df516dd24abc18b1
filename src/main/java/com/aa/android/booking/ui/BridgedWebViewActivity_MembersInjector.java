/*
 * Fills the injectable fields of a BridgedWebViewActivity from three providers. Each injectMembers
 * call asks every provider for a value at that moment. It sets the view model factory and event
 * utilities through AmericanActivity's static helpers, then sets the tokens handler itself.
 */
package com.aa.android.booking.ui;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.authentication.BridgeAuthenticationHandler;
import com.aa.android.event.EventUtils;
import com.aa.android.ui.american.view.AmericanActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BridgedWebViewActivity_MembersInjector implements MembersInjector<BridgedWebViewActivity> {
  /**
   * Providers are stored rather than values, so a later injectMembers call gets whatever each
   * provider returns at that time.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<EventUtils> eventUtilsProvider;

  private final Provider<BridgeAuthenticationHandler> tokensHandlerProvider;

  public BridgedWebViewActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventUtils> eventUtilsProvider, Provider<BridgeAuthenticationHandler> tokensHandlerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventUtilsProvider = eventUtilsProvider;
    this.tokensHandlerProvider = tokensHandlerProvider;
  }

  @Override
  public void injectMembers(BridgedWebViewActivity instance) {
    // The inherited fields are set before this class's own field.
    AmericanActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AmericanActivity_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
    injectTokensHandler(instance, tokensHandlerProvider.get());
  }

  /**
   * Static factory that only wraps the three providers; nothing is fetched until injectMembers
   * runs.
   */
  public static MembersInjector<BridgedWebViewActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<EventUtils> eventUtilsProvider,
      Provider<BridgeAuthenticationHandler> tokensHandlerProvider) {
    return new BridgedWebViewActivity_MembersInjector(viewModelFactoryProvider, eventUtilsProvider, tokensHandlerProvider);
  }

  /**
   * Injects the {@code tokensHandler} property of {@link
   * com.aa.android.booking.ui.BridgedWebViewActivity}.
   */
  public static void injectTokensHandler(BridgedWebViewActivity instance,
      BridgeAuthenticationHandler tokensHandler) {
    // Plain field assignment, so tokensHandler must be visible within this package.
    instance.tokensHandler = tokensHandler;
  }
}
