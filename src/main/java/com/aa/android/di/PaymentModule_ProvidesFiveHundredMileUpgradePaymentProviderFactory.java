/*
 * Supplies the PaymentProvider for five-hundred-mile upgrades by calling
 * PaymentModule.providesFiveHundredMileUpgradePaymentProvider with an OffersFulfillmentRepository.
 * get passes to provideInstance, which resolves the repository from its Provider at that moment,
 * then to the proxy method, which calls the module and rejects a null result. Nothing is cached
 * here, so two get calls mean two module calls.
 */
package com.aa.android.di;

import com.aa.android.store.PaymentProvider;
import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_ProvidesFiveHundredMileUpgradePaymentProviderFactory implements Factory<PaymentProvider> {
  private final PaymentModule module;

  /**
   * Held as a Provider so the repository is not requested until a PaymentProvider is.
   */
  private final Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider;

  public PaymentModule_ProvidesFiveHundredMileUpgradePaymentProviderFactory(PaymentModule module,
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    this.module = module;
    this.offersFulfillmentRepositoryProvider = offersFulfillmentRepositoryProvider;
  }

  @Override
  public PaymentProvider get() {
    return provideInstance(module, offersFulfillmentRepositoryProvider);
  }

  /**
   * Static, so a caller holding the module and the provider can build a result without creating
   * this factory.
   */
  public static PaymentProvider provideInstance(PaymentModule module,
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    return proxyProvidesFiveHundredMileUpgradePaymentProvider(module, offersFulfillmentRepositoryProvider.get());
  }

  public static PaymentModule_ProvidesFiveHundredMileUpgradePaymentProviderFactory create(PaymentModule module,
      Provider<OffersFulfillmentRepository> offersFulfillmentRepositoryProvider) {
    return new PaymentModule_ProvidesFiveHundredMileUpgradePaymentProviderFactory(module, offersFulfillmentRepositoryProvider);
  }

  public static PaymentProvider proxyProvidesFiveHundredMileUpgradePaymentProvider(PaymentModule instance,
      OffersFulfillmentRepository offersFulfillmentRepository) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // null PaymentProvider never reaches an injection site.
    return Preconditions.checkNotNull(instance.providesFiveHundredMileUpgradePaymentProvider(offersFulfillmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
