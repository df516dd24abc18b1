/*
 * Supplies BridgedWebViewModel instances through Dagger's Factory interface, resolving the
 * BridgeAuthenticationHandler from its provider on each get call. get goes through
 * provideInstance, while newBridgedWebViewModel builds from a handler the caller already holds.
 */
package com.aa.android.booking.ui.viewmodel;

import com.aa.android.authentication.BridgeAuthenticationHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BridgedWebViewModel_Factory implements Factory<BridgedWebViewModel> {
  private final Provider<BridgeAuthenticationHandler> authenticationHandlerProvider;

  public BridgedWebViewModel_Factory(
      Provider<BridgeAuthenticationHandler> authenticationHandlerProvider) {
    this.authenticationHandlerProvider = authenticationHandlerProvider;
  }

  @Override
  public BridgedWebViewModel get() {
    return provideInstance(authenticationHandlerProvider);
  }

  public static BridgedWebViewModel_Factory create(
      Provider<BridgeAuthenticationHandler> authenticationHandlerProvider) {
    return new BridgedWebViewModel_Factory(authenticationHandlerProvider);
  }

  public static BridgedWebViewModel newBridgedWebViewModel(
      BridgeAuthenticationHandler authenticationHandler) {
    return new BridgedWebViewModel(authenticationHandler);
  }

  public static BridgedWebViewModel provideInstance(
      Provider<BridgeAuthenticationHandler> authenticationHandlerProvider) {
    return new BridgedWebViewModel(authenticationHandlerProvider.get());
  }
}
