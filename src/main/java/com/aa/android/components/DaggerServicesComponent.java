/*
 * Dagger-generated ServicesComponent. Its Builder must be given an AuctionComponent and creates a
 * default AirshipModule if none is set. Then initialize links three providers: the Airship
 * analytics EventHandler feeds a one-item Set of handlers, which feeds EventUtils. Of the six
 * inject methods, only the two reaccommodation presenter ones write anything, and both get the
 * same cached EventUtils.
 */
package com.aa.android.components;

import com.aa.android.auction.bannerprovider.AuctionCalloutProvider;
import com.aa.android.auction.dagger.AuctionComponent;
import com.aa.android.auction.viewmodel.AuctionViewModel;
import com.aa.android.dr.ReaccomCalloutProvider;
import com.aa.android.dr.viewmodel.DynamicReaccomOptionsPresenter;
import com.aa.android.dr.viewmodel.DynamicReaccomOptionsPresenter_MembersInjector;
import com.aa.android.dr.viewmodel.ReconcileFlightPresenter;
import com.aa.android.dr.viewmodel.ReconcileFlightPresenter_MembersInjector;
import com.aa.android.event.EventHandler;
import com.aa.android.event.EventUtils;
import com.aa.android.event.EventUtils_Factory;
import com.aa.android.modules.ServiceModule;
import com.aa.android.notifications.airship.di.AirshipModule;
import com.aa.android.notifications.airship.di.AirshipModule_ProvideAirshipAnalyticsHandlerFactory;
import com.aa.android.upgrades.ui.viewmodel.UpgradeRequestViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

public final class DaggerServicesComponent implements ServicesComponent {
    /**
     * Cached with DoubleCheck, so every user of this component gets one analytics handler.
     */
    private Provider<EventHandler> provideAirshipAnalyticsHandlerProvider;

    /**
     * Not cached itself; each get builds a new Set, but its only item comes from the cached
     * handler provider.
     */
    private Provider<Set<EventHandler>> setOfEventHandlerProvider;

    /**
     * Cached, so all presenters injected by one component instance share one EventUtils.
     */
    private Provider<EventUtils> eventUtilsProvider;

    private DaggerServicesComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Collects the module and dependency instances, and build checks them before the component is
     * made.
     */
    public static final class Builder {
        private AirshipModule airshipModule;

        private AuctionComponent auctionComponent;

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder serviceModule(ServiceModule serviceModule) {
            // The argument is only checked for null and then dropped, since the component never
            // reads this module.
            Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public Builder airshipModule(AirshipModule airshipModule) {
            this.airshipModule = Preconditions.checkNotNull(airshipModule);
            return this;
        }

        public Builder auctionComponent(AuctionComponent auctionComponent) {
            this.auctionComponent = Preconditions.checkNotNull(auctionComponent);
            return this;
        }

        public ServicesComponent build() {
            // AirshipModule can be made with no arguments, so a default is created when none was
            // given.
            if (this.airshipModule == null) {
                this.airshipModule = new AirshipModule();
            }
            // AuctionComponent is a declared dependency with no default, so build fails here if
            // auctionComponent was never called.
            if (this.auctionComponent == null) {
                throw new IllegalStateException(AuctionComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerServicesComponent(this);
        }

        private Builder() {
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is built from the one made on the line before, so they can't be
     * reordered.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck makes the handler lazily on the first get and then returns that same object
        // every time after.
        this.provideAirshipAnalyticsHandlerProvider = DoubleCheck.provider(AirshipModule_ProvideAirshipAnalyticsHandlerFactory.create(builder.airshipModule));
        // builder(1, 0) sizes the set for one single-item provider and no collection providers, so
        // the set holds only the Airship analytics handler.
        this.setOfEventHandlerProvider = SetFactory.<EventHandler>builder(1, 0).addProvider(provideAirshipAnalyticsHandlerProvider).build();
        this.eventUtilsProvider = DoubleCheck.provider(EventUtils_Factory.create(setOfEventHandlerProvider));
    }

    /**
     * Neither these types nor their parents have members this component injects, so the call does
     * nothing.
     */
    @Override
    public void inject(ReaccomCalloutProvider reaccomCalloutProvider) {
        // Nothing to inject.
    }

    @Override
    public void inject(DynamicReaccomOptionsPresenter dynamicReaccomOptionsPresenter) {
        injectDynamicReaccomOptionsPresenter(dynamicReaccomOptionsPresenter);
    }

    @Override
    public void inject(ReconcileFlightPresenter reconcileFlightPresenter) {
        injectReconcileFlightPresenter(reconcileFlightPresenter);
    }

    @Override
    public void inject(AuctionViewModel auctionViewModel) {
        // Nothing to inject.
    }

    @Override
    public void inject(AuctionCalloutProvider auctionCalloutProvider) {
        // Nothing to inject.
    }

    @Override
    public void inject(UpgradeRequestViewModel upgradeRequestViewModel) {
        // Nothing to inject.
    }

    @CanIgnoreReturnValue
    private DynamicReaccomOptionsPresenter injectDynamicReaccomOptionsPresenter(DynamicReaccomOptionsPresenter instance) {
        // The first get builds EventUtils and with it the handler set; later calls reuse that same
        // object.
        DynamicReaccomOptionsPresenter_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private ReconcileFlightPresenter injectReconcileFlightPresenter(ReconcileFlightPresenter instance) {
        ReconcileFlightPresenter_MembersInjector.injectEventUtils(instance, eventUtilsProvider.get());
        return instance;
    }
}
