/*
 * Registers every listed activity, fragment and dialog with dagger.android so each one can receive
 * member injection. No method here is ever called. For each @ContributesAndroidInjector method,
 * Dagger derives a module named after the method, such as
 * AppActivityModule_ContributeAccountActivity2 for contributeAccountActivity2. That module
 * declares a subcomponent for the returned type and binds the subcomponent's builder into a
 * class-keyed map of injector factories. The included modules add their own bindings to the same
 * graph. The methods carry no scope and no module list, so each derived subcomponent is unscoped
 * and adds nothing beyond the parent graph.
 */
package com.aa.android.di;

import androidx.compose.foundation.ExperimentalFoundationApi;
import androidx.compose.material.ExperimentalMaterialApi;
import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.account.AccountActivity2;
import com.aa.android.account.view.AAdvantageCardActivity;
import com.aa.android.account.view.AAdvantageCardActivity2;
import com.aa.android.account.view.AdmiralsClubCardActivity;
import com.aa.android.auction.view.AuctionBannerOfferActivity;
import com.aa.android.auction.view.AuctionDialogFragmentActivity;
import com.aa.android.auction.view.AuctionTutorialDialogFragment;
import com.aa.android.bags.ui.AAPrepaidBagSelectionActivity;
import com.aa.android.bags.ui.GetOffKioskActivity;
import com.aa.android.bags.ui.TrackYourBagsActivity;
import com.aa.android.boardingpass.view.BoardingPassActivity;
import com.aa.android.boardingpass.view.BoardingPassPassengerSelectionActivity;
import com.aa.android.boardingpass.view.BoardingPassProgressActivity;
import com.aa.android.booking.BookingActivity;
import com.aa.android.booking.BookingSearchFragment;
import com.aa.android.booking.ui.AirportSearchActivity2;
import com.aa.android.booking.ui.BookingBridgedWebViewFragment;
import com.aa.android.booking.ui.BookingComposeFragment;
import com.aa.android.booking.ui.BridgedWebViewActivity;
import com.aa.android.booking.ui.BridgedWebViewFragment;
import com.aa.android.changetrip.ChangeTripActivity;
import com.aa.android.cobrand.view.CobrandCitiOfferDetailActivity;
import com.aa.android.cobrand.view.CobrandConfirmationCitiActivity;
import com.aa.android.contact.view.ContactAAActivity;
import com.aa.android.dr.view.ReconcileFlightActivity;
import com.aa.android.entertainment.InFlightEntertainmentActivity;
import com.aa.android.findtrip.view.ReservationSearchFragment;
import com.aa.android.flight.view.FlightAlertsActivity;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.v2.TravelCueFragment;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.instantupsell.ui.ConfirmationActivity;
import com.aa.android.instantupsell.ui.InstantUpsellActivity;
import com.aa.android.international.view.PassengerDetailActivity;
import com.aa.android.lfbu.LfbuActivity;
import com.aa.android.managetrip.cancel.CancelTripActivity;
import com.aa.android.managetrip.cancel.CancelTripConfirmationDialog;
import com.aa.android.overlay.view.MaintenanceOutageFragment;
import com.aa.android.preferencecenter.view.PreferenceCenterActivity;
import com.aa.android.sdfc.SameDayFlightChangeActivity;
import com.aa.android.sdfc.SameDayFlightChangeNewFlightsActivity;
import com.aa.android.seats.availability.SeatsAvailabilityFragment;
import com.aa.android.seats.di.SeatsActivityModule;
import com.aa.android.seats.ui.SeatMapFragment;
import com.aa.android.seats.ui.activity.AircraftViewActivity;
import com.aa.android.seats.ui.activity.ChangeSeatReviewActivity;
import com.aa.android.seats.ui.fragment.ChangeSeatLegendFragment;
import com.aa.android.ssr.SSRAddLapInfantActivity;
import com.aa.android.ssr.SSRConfirmationActivity;
import com.aa.android.ssr.SSRPassengerSelectionActivity;
import com.aa.android.ssr.SSRSelectionActivity;
import com.aa.android.store.seatcoupon.ui.activity.CardActivity;
import com.aa.android.store.ui.activity.PurchaseActivity;
import com.aa.android.store.ui.activity.StoreActivity;
import com.aa.android.store.ui.fragment.AddPaymentFragment;
import com.aa.android.storedvalue.view.StoredValueActivity;
import com.aa.android.tools.view.AircraftSelectionActivity;
import com.aa.android.tools.view.EditNetworkConfigActivity;
import com.aa.android.tools.view.MockRelevancySettingsActivity;
import com.aa.android.tools.view.MockRelevancySettingsFragment;
import com.aa.android.travelinfo.view.AdmiralsClubListActivity;
import com.aa.android.travelinfo.view.SearchListActivity;
import com.aa.android.travelinfo.view.TerminalMapActivity;
import com.aa.android.travelinfo.view.TerminalMapListActivity;
import com.aa.android.ui.american.cardview.view.CardviewActivity;
import com.aa.android.ui.american.di.UiAmericanActivityModule;
import com.aa.android.upgrades.ui.ControllerActivity;
import com.aa.android.upgrades.ui.UpgradeStatusActivity;
import com.aa.android.upgrades.ui.WaitlistActivity;
import com.aa.android.upgrades.ui.WaitlistActivity2;
import com.aa.android.view.AAdvantageAccountLoginActivity;
import com.aa.android.view.AfterCheckInActivity;
import com.aa.android.view.EUProhibitedItemsActivity;
import com.aa.android.view.EnrollmentActivity;
import com.aa.android.view.HazmatActivity;
import com.aa.android.view.LandingPageActivity;
import com.aa.android.view.SplashActivity;
import com.aa.android.view.TravelingWithInfantActivity;
import com.aa.android.view.auction.AuctionOfferActivity;
import com.aa.android.webview.WebViewActivity;

import dagger.android.ContributesAndroidInjector;

// This is where you should register all of your Activities using @ContributesAndroidInjector
@StabilityInferred(parameters = 0)
@dagger.Module(includes = {SeatsActivityModule.class, UiAmericanActivityModule.class, AppFragmentBuildersModule.class, InternationalCheckinActivityModule.class})
public abstract class AppActivityModule {
    // Stability bitmask that pairs with @StabilityInferred(parameters = 0). Zero marks the class
    // as stable for Compose, which fits because it has no instance state. It is a plain constant,
    // not a binding.
    public static final int $stable = 0;

    // Worked example of the pairing: this method yields
    // AppActivityModule_ContributeAccountActivity2. Its @Binds method uses
    // @ActivityKey(AccountActivity2.class), so the map key comes from the return type and the
    // module name comes from the method name.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AccountActivity2 contributeAccountActivity2();

    // Each returned class may appear only once, because two methods for one class would put the
    // same map key in twice and Dagger rejects duplicate keys. AAdvantageCardActivity2 here and
    // AAdvantageCardActivity further down are different classes, so each gets its own entry.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AAdvantageCardActivity2 contributeAAdvantageCardActivity2();

    // The derived module is named AppActivityModule_ContributeAdmiralsCardActivity, after this
    // method, even though it binds AdmiralsClubCardActivity. Renaming the method renames that
    // module, but the map key stays the activity class.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AdmiralsClubCardActivity contributeAdmiralsCardActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AircraftViewActivity contributeAircraftViewActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AircraftSelectionActivity contributeAircraftSelectionActivity();

    // These Compose experimental-API opt-in markers carry the opt-in requirement onto this
    // declaration. They act only at compile time and do not change the binding Dagger derives.
    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract BookingActivity contributeBookingActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract ConfirmationActivity contributeConfirmationActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract ControllerActivity contributeControllerActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract EUProhibitedItemsActivity contributeEuProhibitedItemsActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract EditNetworkConfigActivity contributeEditNetworkConfigActivity();

    // The "contributes" prefix carries into the derived name, giving
    // AppActivityModule_ContributesAadvantageAccountLoginActivity. The map key is still
    // AAdvantageAccountLoginActivity.class.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AAdvantageAccountLoginActivity contributesAadvantageAccountLoginActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract EnrollmentActivity contributesEnrollmentActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract PassengerDetailActivity contributePassengerDetailActivity();

    // WaitlistActivity and WaitlistActivity2 are separate classes, so each needs its own method
    // and key. Contributing one does not make the other injectable.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract WaitlistActivity contributeWaitlistActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract WaitlistActivity2 contributeWaitlistActivity2();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AuctionOfferActivity contributeAuctionOfferActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract HomeActivity contributeHomeActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract PreferenceCenterActivity contributePreferenceCenterActivity();

    // The method name says LapInfant but the bound type is TravelingWithInfantActivity. Only the
    // return type decides which class gets injected.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract TravelingWithInfantActivity contributeTravelingWithLapInfantActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract InFlightEntertainmentActivity contributesInflightEntertainmentActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract WebViewActivity contributeWebViewActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AuctionDialogFragmentActivity contributeAuctionDialogFragmentActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AuctionBannerOfferActivity contributeAuctionBannerOfferActivity();

    // Not every entry is an activity. dagger.android chooses the activity map or the fragment map
    // from the returned type's supertype, so dialog and fragment types can sit in this list as
    // well.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AuctionTutorialDialogFragment contributeAuctionTutorialDialogFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AdmiralsClubListActivity contributeAdmiralsClubListActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract LfbuActivity contributeLfbuActivity();

    // The derived module is named after this method while the key is
    // AAPrepaidBagSelectionActivity.class. Searching for the module by activity name will not find
    // it.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AAPrepaidBagSelectionActivity contributePrepaidBagSelectionActivity();

    // Fragments get their own subcomponent, created when the fragment is injected. That is
    // separate from the subcomponent of whichever activity hosts it.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract BookingSearchFragment contributeBookingSearchFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract MaintenanceOutageFragment contributeMaintenanceOutageFragment();

    // BridgedWebViewFragment and BridgedWebViewActivity below each need an entry. Contributing an
    // activity does not cover the fragments it shows, and a fragment with no entry has no factory
    // in the map.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract BridgedWebViewFragment contributeBridgedWebViewFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract BridgedWebViewActivity contributeBridgedWebViewActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract HazmatActivity contributeHazmatActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract CardActivity contributeCardActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract TerminalMapListActivity contributeTerminalMapListActivity();

    // The bound type is SearchListActivity even though the method says MapList. The derived module
    // is AppActivityModule_ContributeMapListActivity.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SearchListActivity contributeMapListActivity();

    // Same opt-in markers as the booking activity entry. Removing them changes only compile-time
    // opt-in checks, not the binding.
    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract BookingComposeFragment contributeBookingComposeFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SSRConfirmationActivity contributeSSRConfirmationActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract TerminalMapActivity contributeTerminalMapActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract CobrandCitiOfferDetailActivity contributeCobrandCitiOfferDetailActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract CobrandConfirmationCitiActivity contributeCobrandConfirmationCitiActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract InstantUpsellActivity contributeInstantUpsellActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SeatsAvailabilityFragment contributeSeatsAvailabilityFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract StoredValueActivity contributeStoredValueActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AAdvantageCardActivity contributeAAdvantageCardActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract CancelTripActivity contributeCancelTripActivity();

    // The confirmation dialog gets an injector separate from CancelTripActivity. Both entries are
    // needed if both types use injection.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract CancelTripConfirmationDialog contributeCancelTripConfirmationDialog();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract PurchaseActivity contributePurchaseActivity();

    // Only the Material opt-in marker is carried here, unlike the booking entries, which carry
    // both the Foundation and Material markers.
    @ExperimentalMaterialApi
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract ChangeTripActivity contributeChangeTripActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract BoardingPassActivity contributeBoardingPassActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract UpgradeStatusActivity contributeUpgradeStatusActivity();

    // The method spells it "Checkin" while the class is AfterCheckInActivity. The derived module
    // follows the method's spelling.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AfterCheckInActivity contributeAfterCheckinActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract FlightAlertsActivity contributeFlightAlertsActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract ContactAAActivity contributeContactAAActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract ChangeSeatReviewActivity contributeChangeSeatReviewActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AirportSearchActivity2 contributeAirportSearchActivity2();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract BookingBridgedWebViewFragment contributeBookingBridgedWebViewFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract ReconcileFlightActivity contributeReconcileFlightActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract MockRelevancySettingsActivity contributeMockRelevancySettingsActivity();

    // The settings fragment and the settings activity above are contributed separately, so each
    // gets its own key and subcomponent.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract MockRelevancySettingsFragment contributeMockRelevancySettingsFragment();

    // The derived module for this entry uses @FragmentKey from dagger.android.support on the
    // androidx Fragment map, not @ActivityKey. This shows how the supertype picks the map.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AddPaymentFragment contributeAddPaymentFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract GetOffKioskActivity contributeGetOffKioskActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SSRAddLapInfantActivity contributeSSRAddLapInfantActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SSRPassengerSelectionActivity contributeSSRPassengerSelectionActivity();

    // SeatsActivityModule is included above. If any type were contributed both there and here, the
    // map would hold a duplicate key and Dagger would fail.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SeatMapFragment contributeSeatMapFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract ReservationSearchFragment contributeReservationSearchFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SameDayFlightChangeActivity contributeSameDayFlightChangeActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SameDayFlightChangeNewFlightsActivity contributeSameDayFlightChangeNewFlightsActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract StoreActivity contributeStoreActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SSRSelectionActivity contributeSSRSelectionActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract BoardingPassPassengerSelectionActivity contributeBoardingPassPassengerSelectionActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract BoardingPassProgressActivity contributeBoardingPassProgressActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract TrackYourBagsActivity contributeTrackYourBagsActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract SplashActivity contributeSplashActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract LandingPageActivity contributeLandingPageActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract TravelCueFragment contributeTravelCueFragment();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract CardviewActivity contributeCardviewActivity();

    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract ChangeSeatLegendFragment contributeChangeSeatLegendFragment();

    // Bound type is AAFlightcardActivity. The order of methods does not matter because each one
    // only adds a keyed map entry, so new entries can go anywhere in the class.
    @ContributesAndroidInjector
    @org.jetbrains.annotations.NotNull
    public abstract AAFlightcardActivity contributeFlightcardActivity();
}
