/*
 * Dagger factory that builds a PaymentManager from an injected set of PaymentProvider instances.
 * Each get() call resolves the provider set again and constructs a new manager, while create()
 * only wraps the given provider.
 */
package com.aa.android.model.payment.manager;

import com.aa.android.model.payment.data.PaymentProvider;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class PaymentManager_Factory implements Factory<PaymentManager> {
  private final Provider<Set<PaymentProvider>> providersProvider;

  public PaymentManager_Factory(Provider<Set<PaymentProvider>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  @Override
  public PaymentManager get() {
    return new PaymentManager(providersProvider.get());
  }

  public static PaymentManager_Factory create(Provider<Set<PaymentProvider>> providersProvider) {
    return new PaymentManager_Factory(providersProvider);
  }
}
