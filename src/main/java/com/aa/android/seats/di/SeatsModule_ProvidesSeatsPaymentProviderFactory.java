/*
 * Supplies the seats PaymentProvider to Dagger by delegating to
 * SeatsModule.providesSeatsPaymentProvider. A null result from that method throws instead of being
 * returned.
 */
package com.aa.android.seats.di;

import com.aa.android.model.payment.data.PaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeatsModule_ProvidesSeatsPaymentProviderFactory implements Factory<PaymentProvider> {
    /**
     * The module is held and asked again on each get().
     */
    private final SeatsModule module;

    public SeatsModule_ProvidesSeatsPaymentProviderFactory(SeatsModule module) {
        this.module = module;
    }

    /**
     * Nothing is cached here, so each call runs the module's provider method once.
     */
    public PaymentProvider get() {
        return Preconditions.checkNotNull(this.module.providesSeatsPaymentProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SeatsModule_ProvidesSeatsPaymentProviderFactory create(SeatsModule module) {
        return new SeatsModule_ProvidesSeatsPaymentProviderFactory(module);
    }

    /**
     * Static form of get() that takes a module instance directly and applies the same null check.
     */
    public static PaymentProvider proxyProvidesSeatsPaymentProvider(SeatsModule instance) {
        return Preconditions.checkNotNull(instance.providesSeatsPaymentProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
