/*
 * Dagger component interface marked Singleton. It combines four modules with the bindings
 * AuctionComponent exposes, and Dagger turns it into DaggerServicesComponent. Each inject overload
 * fills the members of an object that already exists.
 */
package com.aa.android.components;

import com.aa.android.auction.bannerprovider.AuctionCalloutProvider;
import com.aa.android.auction.dagger.AuctionComponent;
import com.aa.android.auction.viewmodel.AuctionViewModel;
import com.aa.android.dr.ReaccomCalloutProvider;
import com.aa.android.dr.viewmodel.DynamicReaccomOptionsPresenter;
import com.aa.android.dr.viewmodel.ReconcileFlightPresenter;
import com.aa.android.flightinfo.DI.FragmentBuilderModule;
import com.aa.android.modules.ServiceModule;
import com.aa.android.notifications.airship.di.AirshipModule;
import com.aa.android.upgrades.ui.viewmodel.UpgradeRequestViewModel;

import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

/**
 * Because AuctionComponent is listed as a dependency, the generated builder needs an instance of
 * it before build works.
 */
@Singleton
@Component(
        modules = {
                ServiceModule.class,
                FragmentBuilderModule.class,
                AndroidSupportInjectionModule.class,
                AirshipModule.class
        },
        dependencies = { AuctionComponent.class }
)
public interface ServicesComponent {

    // The overload is picked from the argument's static type at compile time, so passing a
    // subclass as one of these types fills only that type's members.
    void inject(ReaccomCalloutProvider reaccomCalloutProvider);

    void inject(DynamicReaccomOptionsPresenter dynamicReaccomOptionsPresenter);

    void inject(ReconcileFlightPresenter reconcileFlightPresenter);

    void inject(AuctionViewModel auctionViewModel);

    void inject(AuctionCalloutProvider auctionCalloutProvider);

    void inject(UpgradeRequestViewModel upgradeRequestViewModel);


}
