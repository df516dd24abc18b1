/*
 * Provides service API objects for Dagger injection. Twelve of the fourteen providers just call a
 * no-argument constructor and take nothing from the graph. The cobrand API and the eligibility
 * checker instead reach the application's component through AApplication.getApplication() at the
 * moment they are provided, so injecting either one needs that component to be available then.
 */
package com.aa.android.modules;

import com.aa.android.AApplication;
import com.aa.android.auction.api.VolunteerServiceApi;
import com.aa.android.bags.InternationalBagsEligibilityChecker;
import com.aa.android.bags.api.EligibilityServiceApi;
import com.aa.android.cobrand.api.CobrandApi;
import com.aa.android.dr.api.ReaccomEligibilityApi;
import com.aa.android.dr.network.api.ReaccommodationChoicesApi;
import com.aa.android.dr.network.api.RebookApi;
import com.aa.android.instantupsell.api.InstantUpsellService;
import com.aa.android.international.util.EligibilityChecker;
import com.aa.android.network.api.LoadFactorBalancedUpgradeOffersApi;
import com.aa.android.network.api.SeatInventoriesApi;
import com.aa.android.servicerecovery.api.AlternateFlightsApi;
import com.aa.android.travelinfo.network.api.AdmiralClubMobileEntryCheckinApi;
import com.aa.android.travelinfo.network.api.AdmiralClubMobileEntryEligibilityApi;
import com.aa.android.upgrades.network.api.UpgradeApi;

import dagger.Module;
import dagger.Provides;

/**
 * Web service APIs of the services component. No provider is scoped: each injection builds a new
 * API instance.
 */
@Module
public class ServiceModule {

    @Provides
    public AdmiralClubMobileEntryCheckinApi provideAdmiralClubMobileEntryCheckinApi() {
        return new AdmiralClubMobileEntryCheckinApi();
    }

    @Provides
    public AdmiralClubMobileEntryEligibilityApi provideAdmiralClubMobileEntryEligibilityApi() {
        return new AdmiralClubMobileEntryEligibilityApi();
    }

    @Provides
    public AlternateFlightsApi provideAlternateFlightsApi() {
        return new AlternateFlightsApi();
    }

    /**
     * The cobrand API is a Retrofit interface on the BFF client of the application's network
     * clients.
     */
    @Provides
    public CobrandApi provideCobrandApi() {
        // createService runs on every provision, so each CobrandApi is a new Retrofit proxy over
        // the client the manager returns for the name bffNetworkClient. Changing that name string
        // moves all cobrand calls to another client.
        return AApplication.getApplication().getApplicationComponent().networkClientManager()
                .getClient("bffNetworkClient").createService(CobrandApi.class);
    }

    @Provides
    public EligibilityServiceApi provideEligibilityServiceApi() {
        return new EligibilityServiceApi();
    }

    /**
     * Same checker as the application's data module: international bag eligibility from the
     * prepaid bags repository.
     */
    @Provides
    public EligibilityChecker provideEligibiltyChecker() {
        // The repository is fetched from the application component instead of being taken as a
        // provider parameter, so this module's graph never has to supply it. Injection sites see
        // only the EligibilityChecker interface, not the international bags class.
        return new InternationalBagsEligibilityChecker(
                AApplication.getApplication().getApplicationComponent().prepaidBagsRepository());
    }

    @Provides
    public InstantUpsellService provideInstantUpsellService() {
        return new InstantUpsellService();
    }

    @Provides
    public LoadFactorBalancedUpgradeOffersApi provideLFBUOffersApi() {
        return new LoadFactorBalancedUpgradeOffersApi();
    }

    @Provides
    public ReaccomEligibilityApi provideReaccomEligibilityAPI() {
        return new ReaccomEligibilityApi();
    }

    @Provides
    public ReaccommodationChoicesApi provideReaccommdationChoicesApi() {
        return new ReaccommodationChoicesApi();
    }

    @Provides
    public RebookApi provideRebookApi() {
        return new RebookApi();
    }

    @Provides
    public SeatInventoriesApi provideSeatInventoriesApi() {
        return new SeatInventoriesApi();
    }

    @Provides
    public UpgradeApi provideUpgradeApi() {
        return new UpgradeApi();
    }

    @Provides
    public VolunteerServiceApi provideVolunteerServiceApi() {
        // The API is built with no arguments, so nothing from Dagger's graph reaches it; the same
        // holds for each constructor-only provider here.
        return new VolunteerServiceApi();
    }
}
