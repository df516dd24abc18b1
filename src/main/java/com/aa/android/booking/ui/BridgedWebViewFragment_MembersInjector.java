/*
 * Dagger members injector that fills two fields of BridgedWebViewFragment: its ViewModel factory
 * and its bridge authentication handler. injectMembers calls get() on each Provider and passes the
 * value to the static inject methods. Those methods assign the fragment fields directly, so they
 * can also be called on their own. create wraps the two providers in a new injector.
 */
package com.aa.android.booking.ui;

import androidx.lifecycle.ViewModelProvider;

import com.aa.android.authentication.BridgeAuthenticationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BridgedWebViewFragment_MembersInjector implements MembersInjector<BridgedWebViewFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BridgeAuthenticationHandler> tokensHandlerProvider;

  public BridgedWebViewFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BridgeAuthenticationHandler> tokensHandlerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tokensHandlerProvider = tokensHandlerProvider;
  }

  @Override
  public void injectMembers(BridgedWebViewFragment instance) {
    // The factory is set before the authentication handler. get() is called again on every
    // injection, so the providers' own scoping decides whether fragments share instances.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTokensHandler(instance, tokensHandlerProvider.get());
  }

  public static MembersInjector<BridgedWebViewFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BridgeAuthenticationHandler> tokensHandlerProvider) {
    return new BridgedWebViewFragment_MembersInjector(viewModelFactoryProvider, tokensHandlerProvider);
  }

  public static void injectTokensHandler(BridgedWebViewFragment instance,
      BridgeAuthenticationHandler tokensHandler) {
    instance.tokensHandler = tokensHandler;
  }

  public static void injectViewModelFactory(BridgedWebViewFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
