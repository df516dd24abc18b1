/*
 * Registers the app's ViewModel classes with Dagger so that each one can be looked up by its
 * class. Each abstract method pairs @Binds with @IntoMap. Dagger never calls these methods: it
 * reads the parameter type as the implementation, the ViewModel return type as the map's value
 * type, and the class in @ViewModelKey as the entry's key. Dagger merges these entries with any
 * contributions to the same map type from other installed modules into one map, which the
 * component supplies to whatever asks for it. Adding a view model means adding one more method of
 * the same shape, and no call order is involved.
 */
package com.aa.android.di;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.di.ViewModelFactoryModule;
import com.aa.android.aabase.di.ViewModelKey;
import com.aa.android.account.cobrand.CobrandAdViewModel;
import com.aa.android.account.cobrand.EcmBannerViewModel;
import com.aa.android.account.viewModel.AAdvantageCardViewModel;
import com.aa.android.account.viewModel.AAdvantageCardViewModel2;
import com.aa.android.account.viewModel.AccountViewModel2;
import com.aa.android.account.viewModel.AccountViewModel;
import com.aa.android.account.viewModel.AdmiralsClubCardViewModel;
import com.aa.android.auction.viewmodel.AuctionOfferViewModel;
import com.aa.android.auction.viewmodel.AuctionTutorialDialogViewModel;
import com.aa.android.auction.viewmodel.AuctionViewModel;
import com.aa.android.bags.ui.viewmodel.BagsPricingServiceViewModel;
import com.aa.android.bags.ui.viewmodel.PrepaidBagsApiViewModel;
import com.aa.android.bags.ui.viewmodel.TrackYourBagsViewModel;
import com.aa.android.basiceconomyrestrictions.di.BERestrictionsViewModelModule;
import com.aa.android.boardingpass.viewmodel.BoardingPassPassengerSelectionViewModel;
import com.aa.android.boardingpass.viewmodel.BoardingPassProgressViewModel;
import com.aa.android.boardingpass.viewmodel.BoardingPassViewModel;
import com.aa.android.booking.BookingSearchViewModel;
import com.aa.android.booking.BookingViewModel;
import com.aa.android.booking.ui.viewmodel.AirportSearchViewModel2;
import com.aa.android.booking.ui.viewmodel.BridgedWebViewModel;
import com.aa.android.changetrip.ChangeTripViewModel;
import com.aa.android.changetrip.viewmodel.ChangeTripChooseClassViewModel;
import com.aa.android.changetrip.viewmodel.ChangeTripFlightSearchViewModel;
import com.aa.android.changetrip.viewmodel.ChangeTripSummaryViewModel;
import com.aa.android.checkin.serveractions.viewmodel.CheckinServerActionsViewModel;
import com.aa.android.cobrand.viewmodel.CobrandViewModel;
import com.aa.android.contact.viewmodel.ContactAAViewModel;
import com.aa.android.entertainment.InFlightEntertainmentViewModel;
import com.aa.android.findtrip.viewModel.ReservationSearchViewModel;
import com.aa.android.flight.viewModel.FlightAlertsViewModel;
import com.aa.android.flightcard.viewmodel.FCConnectionExperienceVM;
import com.aa.android.home.v2.TravelCueViewModelV2;
import com.aa.android.home.viewmodel.HomeViewModel;
import com.aa.android.instantupsell.ui.viewmodel.ConfirmationViewModel;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsell2ViewModel;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellBenefitsViewModel;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellSeatReviewViewModel;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel;
import com.aa.android.instantupsell.ui.viewmodel.InstantUpsellViewModel;
import com.aa.android.international.viewModel.PassengerDetailViewModel;
import com.aa.android.lfbu.LfbuViewModel;
import com.aa.android.maintenance.MaintenanceMessagesViewModel;
import com.aa.android.managetrip.cancel.CancelTripConfirmationViewModel;
import com.aa.android.managetrip.cancel.CancelTripViewModel;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;
import com.aa.android.notifications.airship.viewmodel.InAppNotificationViewModel;
import com.aa.android.preferencecenter.view.PreferenceCenterViewModel;
import com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel;
import com.aa.android.sdfc.SameDayFlightChangeFlightCardViewModel;
import com.aa.android.sdfc.SameDayFlightChangeNewFlightsViewModel;
import com.aa.android.sdfc.SameDayFlightChangeViewModel;
import com.aa.android.seats.availability.SeatsAvailabilityViewModel;
import com.aa.android.seats.ui.viewmodel.ChangeSeatPurchaseViewModel;
import com.aa.android.seats.ui.viewmodel.ChangeSeatReviewViewModel;
import com.aa.android.seats.ui.viewmodel.ChangeSeatViewModel;
import com.aa.android.seats.ui.viewmodel.ChangeSeatViewModel2;
import com.aa.android.ssr.SSRAddLapInfantViewModel;
import com.aa.android.ssr.SSRConfirmationViewModel;
import com.aa.android.ssr.SSRPassengerSelectionViewModel;
import com.aa.android.ssr.SSRSelectionViewModel;
import com.aa.android.store.seatcoupon.ui.model.SeatCouponWidgetViewModel;
import com.aa.android.store.seatcoupon.ui.viewmodel.ApplySeatCouponsViewModel;
import com.aa.android.store.seatcoupon.ui.viewmodel.ChooseYourSeatCouponsViewModel;
import com.aa.android.store.ui.viewmodel.PurchaseViewModel;
import com.aa.android.store.ui.viewmodel.ReviewAndPayViewModel;
import com.aa.android.store.ui.viewmodel.StoreViewModel;
import com.aa.android.storedvalue.viewmodel.StoredValueViewModel;
import com.aa.android.tools.viewModel.AircraftSelectionViewModel;
import com.aa.android.tools.viewModel.EditNetworkConfigViewModel;
import com.aa.android.travelinfo.viewmodel.AdmiralsClubListViewModel;
import com.aa.android.travelinfo.viewmodel.SearchListViewModel;
import com.aa.android.travelinfo.viewmodel.TerminalMapViewModel;
import com.aa.android.ui.american.cardview.viewmodel.CardviewViewModel;
import com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel;
import com.aa.android.ui.american.decommission.viewmodel.DecommissionViewModel;
import com.aa.android.upgrades.ui.viewmodel.UpgradeRequestViewModel;
import com.aa.android.upgrades.ui.viewmodel.UpgradeStatusViewModel;
import com.aa.android.upgrades.ui.viewmodel.WaitlistViewModel;
import com.aa.android.upgrades.ui.viewmodel.WaitlistViewModel2;
import com.aa.android.view.HazmatViewModel;
import com.aa.android.viewModel.TravelingWithInfantViewModel;
import com.aa.android.viewmodel.AAdvantageAccountLoginViewModel;
import com.aa.android.viewmodel.EnrollmentViewModel;
import com.aa.android.viewmodel.SplashViewModel;
import com.aa.authentication2.sso.viewmodel.SsoViewModel;
import com.aa.dfm.view.ModuleLoaderViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger includes are transitive, so any component that installs this module also installs the
 * three listed modules, and a module reached twice is installed once.
 * InternationalCheckinViewModelModule has no import, so it lives in this same package. If any
 * installed module contributes a second entry under a key already used here, the component fails
 * to build with a duplicate map key error, so a new key must be unique across all of them.
 */
@dagger.Module(includes = {ViewModelFactoryModule.class, BERestrictionsViewModelModule.class, InternationalCheckinViewModelModule.class})
@StabilityInferred(parameters = 0)
public abstract class ViewModelModule {

    // This field is read by Compose together with @StabilityInferred(parameters = 0). The class
    // holds no instance state and can't be instantiated, so the value has nothing here to track.
    public static final int $stable = 0;

    // For a request by ChangeTripViewModel.class, the map's entry for that key yields a provider
    // that Dagger wires to build a ChangeTripViewModel. The parameter type must be a concrete
    // class Dagger knows how to create, such as one with an @Inject constructor. Without that, any
    // component that requests the map reports a missing binding at build time.
    @Binds
    @IntoMap
    @ViewModelKey(ChangeTripViewModel.class)
    @NotNull
    public abstract ViewModel bindChangeTripViewModel(@NotNull ChangeTripViewModel changeTripViewModel);

    // Dagger reads only the parameter's type, so the parameter name, here carried over from
    // another binding, has no effect on which class is built or under which key it is stored.
    @Binds
    @IntoMap
    @ViewModelKey(ChangeTripFlightSearchViewModel.class)
    @NotNull
    public abstract ViewModel bindChangeTripFlightSearchViewModel(@NotNull ChangeTripFlightSearchViewModel changeTripViewModel);

    // Lookups are by key, not by position, so the order of these declarations doesn't change what
    // any request returns.
    @Binds
    @IntoMap
    @ViewModelKey(ChangeTripSummaryViewModel.class)
    @NotNull
    public abstract ViewModel bindChangeTripSummaryViewModel(@NotNull ChangeTripSummaryViewModel changeTripSummaryViewModel);


    @Binds
    @IntoMap
    @ViewModelKey(ChangeTripChooseClassViewModel.class)
    @NotNull
    public abstract ViewModel bindChangeTripChooseClassViewModel(@NotNull ChangeTripChooseClassViewModel changeTripChooseClassViewModel);

    // The method name differs from the bound class, but Dagger ignores method names for @Binds.
    // The entry is keyed by ChangeSeatPurchaseViewModel.class, and renaming the method changes
    // nothing in the graph.
    @Binds
    @IntoMap
    @ViewModelKey(ChangeSeatPurchaseViewModel.class)
    @NotNull
    public abstract ViewModel bindChangeSeatPurchaseActivityViewModel(@NotNull ChangeSeatPurchaseViewModel changeSeatPurchaseViewModel);

    // ChangeSeatViewModel and ChangeSeatViewModel2 are separate classes, so they get separate keys
    // and coexist. A lookup by one class never returns an instance of the other.
    @Binds
    @IntoMap
    @ViewModelKey(ChangeSeatViewModel.class)
    @NotNull
    public abstract ViewModel bindChangeSeatViewModel(@NotNull ChangeSeatViewModel changeSeatViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ChangeSeatViewModel2.class)
    @NotNull
    public abstract ViewModel bindChangeSeatViewModel2(@NotNull ChangeSeatViewModel2 changeSeatViewModel2);

    // The trailing 3 in the name is just part of the identifier. The only entry created is keyed
    // by ChangeSeatReviewViewModel.class.
    @Binds
    @IntoMap
    @ViewModelKey(ChangeSeatReviewViewModel.class)
    @NotNull
    public abstract ViewModel bindChangeSeatReviewViewModel3(@NotNull ChangeSeatReviewViewModel changeSeatReviewViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SeatsAvailabilityViewModel.class)
    @NotNull
    public abstract ViewModel bindSeatsAvailabilityViewModel(@NotNull SeatsAvailabilityViewModel seatsAvailabilityViewModel);

    // The key and the parameter name both use the seat-coupon class, while the method name does
    // not. Callers must ask by ChooseYourSeatCouponsViewModel.class to reach this entry.
    @Binds
    @IntoMap
    @ViewModelKey(ChooseYourSeatCouponsViewModel.class)
    @NotNull
    public abstract ViewModel bindChooseYourSeatViewModel(@NotNull ChooseYourSeatCouponsViewModel chooseYourSeatCouponsViewModel);

    // The $ in the method name is a legal Java identifier character. Since Dagger looks only at
    // the types and the key, the suffix has no bearing on how CheckinServerActionsViewModel is
    // registered.
    @Binds
    @IntoMap
    @ViewModelKey(CheckinServerActionsViewModel.class)
    @NotNull
    public abstract ViewModel checkinServerActionsViewModel$app_release(@NotNull CheckinServerActionsViewModel checkinDisruptionLimboViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel.class)
    @NotNull
    public abstract ViewModel splashViewModel(@NotNull SplashViewModel splashViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(InFlightEntertainmentViewModel.class)
    @NotNull
    public abstract ViewModel ifeValidatorViewModel(@NotNull InFlightEntertainmentViewModel ifeValidatorViewModel);

    // The JetBrains @NotNull annotations are not Dagger qualifiers, so they don't change a
    // binding's key. Removing them leaves the graph the same.
    @Binds
    @IntoMap
    @ViewModelKey(BookingViewModel.class)
    @NotNull
    public abstract ViewModel bindBookingViewModel(@NotNull BookingViewModel bookingViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BookingSearchViewModel.class)
    @NotNull
    public abstract ViewModel bindBookingSearchViewModel(@NotNull BookingSearchViewModel bookingSearchViewModel);

    // No scope annotation sits on these @Binds methods. Whether a HomeViewModel instance is reused
    // is therefore decided by the bound class's own scope and by the code that consumes the map,
    // not here.
    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel.class)
    @NotNull
    public abstract ViewModel homeViewModel$app_release(@NotNull HomeViewModel homeViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CobrandViewModel.class)
    @NotNull
    public abstract ViewModel cobrandViewModel$app_release(@NotNull CobrandViewModel cobrandViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(TravelCueViewModelV2.class)
    @NotNull
    public abstract ViewModel bindTravelCueBannerViewModelV2(@NotNull TravelCueViewModelV2 travelCueViewModelV2);

    // Dagger does not check that the @ViewModelKey class matches the parameter type. If this key
    // named a different class, a lookup by that class would get a ScheduleChangeViewModel back and
    // fail at the cast. Keep the key and the parameter type identical, as every binding here does.
    @Binds
    @IntoMap
    @ViewModelKey(ScheduleChangeViewModel.class)
    @NotNull
    public abstract ViewModel bindScheduleChangeViewModel(@NotNull ScheduleChangeViewModel changeTripViewModel);

    // @Binds requires exactly one parameter whose type is assignable to the return type, so
    // AAdvantageCardViewModel must extend ViewModel or the module fails to compile under Dagger.
    @Binds
    @IntoMap
    @ViewModelKey(AAdvantageCardViewModel.class)
    @NotNull
    public abstract ViewModel bindAAdvantageCardViewModel(@NotNull AAdvantageCardViewModel accountViewModel2);

    // AAdvantageCardViewModel2 is a distinct key, so this entry and the one above can be built
    // independently.
    @Binds
    @IntoMap
    @ViewModelKey(AAdvantageCardViewModel2.class)
    @NotNull
    public abstract ViewModel bindAAdvantageCardViewModel2(@NotNull AAdvantageCardViewModel2 viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AdmiralsClubListViewModel.class)
    @NotNull
    public abstract ViewModel bindAdmiralsClubListViewModel$app_release(@NotNull AdmiralsClubListViewModel admiralsClubListViewModel);

    // InstantUpsell2ViewModel and InstantUpsellViewModel on the next binding are two separate
    // entries. A caller that switches between them must change the class it asks for.
    @Binds
    @IntoMap
    @ViewModelKey(InstantUpsell2ViewModel.class)
    @NotNull
    public abstract ViewModel bindInstantUpsell2ViewModel(@NotNull InstantUpsell2ViewModel instantUpsellViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(InstantUpsellViewModel.class)
    @NotNull
    public abstract ViewModel bindInstantUpsellViewModel(@NotNull InstantUpsellViewModel instantUpsellViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ConfirmationViewModel.class)
    @NotNull
    public abstract ViewModel bindConfirmationViewModel(@NotNull ConfirmationViewModel confirmationViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(InstantUpsellSeatReviewViewModel.class)
    @NotNull
    public abstract ViewModel bindInstantUpsellSeatReviewViewModel(@NotNull InstantUpsellSeatReviewViewModel instantUpsellSeatReviewViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AuctionOfferViewModel.class)
    @NotNull
    public abstract ViewModel bindAuctionOfferViewModel(@NotNull AuctionOfferViewModel auctionOfferViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AuctionTutorialDialogViewModel.class)
    @NotNull
    public abstract ViewModel bindSameAuctionTutorialDialogViewModel(@NotNull AuctionTutorialDialogViewModel auctionTutorialDialogViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BridgedWebViewModel.class)
    @NotNull
    public abstract ViewModel bindBridgedWebViewModel(@NotNull BridgedWebViewModel bridgedWebViewModel);

    // Whether a method starts with add or bind is irrelevant to Dagger. Each one still contributes
    // a single entry, here keyed by TrackYourBagsViewModel.class.
    @Binds
    @IntoMap
    @ViewModelKey(TrackYourBagsViewModel.class)
    @NotNull
    public abstract ViewModel addTrackYourBagsViewModel$app_release(@NotNull TrackYourBagsViewModel trackYourBagsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PrepaidBagsApiViewModel.class)
    @NotNull
    public abstract ViewModel bindPrepaidBagsApiViewModel(@NotNull PrepaidBagsApiViewModel prepaidBagsApiViewModel);

    // Despite the method name, this entry is keyed by BagsPricingServiceViewModel.class. No entry
    // in this module uses a class named after the method.
    @Binds
    @IntoMap
    @ViewModelKey(BagsPricingServiceViewModel.class)
    @NotNull
    public abstract ViewModel bindPrepaidBagSelectionViewModel(@NotNull BagsPricingServiceViewModel bagsPricingServiceViewModel);

    // A request by ReservationSearchViewModel.class reaches this entry. The parameter name plays
    // no part in the lookup.
    @Binds
    @IntoMap
    @ViewModelKey(ReservationSearchViewModel.class)
    @NotNull
    public abstract ViewModel bindReservationSearchViewModel(@NotNull ReservationSearchViewModel bookFlightViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AirportSearchViewModel2.class)
    @NotNull
    public abstract ViewModel bindAirportSearchViewModel2(@NotNull AirportSearchViewModel2 airportSearchViewModel2);

    @Binds
    @IntoMap
    @ViewModelKey(NotificationCenterViewModel.class)
    @NotNull
    public abstract ViewModel notificationCenterViewModel$app_release(@NotNull NotificationCenterViewModel notificationCenterViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MaintenanceMessagesViewModel.class)
    @NotNull
    public abstract ViewModel bindMaintenanceMessagesViewModel(@NotNull MaintenanceMessagesViewModel maintenanceMessagesViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CobrandAdViewModel.class)
    @NotNull
    public abstract ViewModel cobrandAdViewModel$app_release(@NotNull CobrandAdViewModel cobrandAdViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(EcmBannerViewModel.class)
    @NotNull
    public abstract ViewModel ecmBannerViewModel$app_release(@NotNull EcmBannerViewModel ecmBannerViewModel);

    // AircraftSelectionViewModel is registered in the same flat map as every screen's view model.
    // The map has one key space, so no grouping by package affects lookups.
    @Binds
    @IntoMap
    @ViewModelKey(AircraftSelectionViewModel.class)
    @NotNull
    public abstract ViewModel addAircraftSelectionViewModel$app_release(@NotNull AircraftSelectionViewModel aircraftSelectionViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(StoredValueViewModel.class)
    @NotNull
    public abstract ViewModel bindStoredValueViewModel(@NotNull StoredValueViewModel storedValueViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(EnrollmentViewModel.class)
    @NotNull
    public abstract ViewModel enrollmentViewModel$app_release(@NotNull EnrollmentViewModel enrollmentViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AAdvantageAccountLoginViewModel.class)
    @NotNull
    public abstract ViewModel loginViewModel$app_release(@NotNull AAdvantageAccountLoginViewModel aAdvantageAccountLoginViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(StoreViewModel.class)
    @NotNull
    public abstract ViewModel bindStoreViewModel(@NotNull StoreViewModel storeViewModel);

    // This entry is keyed by PurchaseViewModel.class. ReviewAndPayViewModel, further down, has its
    // own key, so the two are never confused.
    @Binds
    @IntoMap
    @ViewModelKey(PurchaseViewModel.class)
    @NotNull
    public abstract ViewModel bindPaymentReviewViewModel(@NotNull PurchaseViewModel purchaseViewModel);

    // CancelTripViewModel and CancelTripConfirmationViewModel on the next binding are separate
    // entries. Each is created only when its own class is requested.
    @Binds
    @IntoMap
    @ViewModelKey(CancelTripViewModel.class)
    @NotNull
    public abstract ViewModel bindCancelTripViewModel$app_release(@NotNull CancelTripViewModel cancelTripViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CancelTripConfirmationViewModel.class)
    @NotNull
    public abstract ViewModel bindCancelTripConfirmationViewModel$app_release(@NotNull CancelTripConfirmationViewModel cancelTripConfirmationViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UpgradeRequestViewModel.class)
    @NotNull
    public abstract ViewModel bindUpgradeRequestViewModel(@NotNull UpgradeRequestViewModel upgradeRequestViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UpgradeStatusViewModel.class)
    @NotNull
    public abstract ViewModel bindUpgradeStatusViewModel(@NotNull UpgradeStatusViewModel upgradeStatusViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WaitlistViewModel.class)
    @NotNull
    public abstract ViewModel bindWaitlistViewModel(@NotNull WaitlistViewModel waitlistViewModel);

    // The parameter name has no effect here either. The entry is keyed by
    // WaitlistViewModel2.class, separate from the WaitlistViewModel entry above it.
    @Binds
    @IntoMap
    @ViewModelKey(WaitlistViewModel2.class)
    @NotNull
    public abstract ViewModel bindWaitlistViewModel2(@NotNull WaitlistViewModel2 accountViewModel2);

    @Binds
    @IntoMap
    @ViewModelKey(PassengerDetailViewModel.class)
    @NotNull
    public abstract ViewModel bindPassengerDetailViewModel(@NotNull PassengerDetailViewModel passengerDetailViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PreferenceCenterViewModel.class)
    @NotNull
    public abstract ViewModel bindPreferenceCenterViewModel(@NotNull PreferenceCenterViewModel preferenceCenterViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LfbuViewModel.class)
    @NotNull
    public abstract ViewModel bindLfbuViewModel(@NotNull LfbuViewModel lfbuViewModel);

    // The three boarding-pass bindings starting here each use their own class as the key. A lookup
    // by BoardingPassViewModel.class returns only this one.
    @Binds
    @IntoMap
    @ViewModelKey(BoardingPassViewModel.class)
    @NotNull
    public abstract ViewModel bindBoardingPassViewModel(@NotNull BoardingPassViewModel boardingPassViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BoardingPassPassengerSelectionViewModel.class)
    @NotNull
    public abstract ViewModel bindBoardingPassPassengerSelectionViewModel(@NotNull BoardingPassPassengerSelectionViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BoardingPassProgressViewModel.class)
    @NotNull
    public abstract ViewModel bindBoardingPassProgressViewModel(@NotNull BoardingPassProgressViewModel boardingPassProgressViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SsoViewModel.class)
    @NotNull
    public abstract ViewModel bindSsoViewModel(@NotNull SsoViewModel ssoViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CardviewViewModel.class)
    @NotNull
    public abstract ViewModel bindCardviewViewModel(@NotNull CardviewViewModel cardviewViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SeatCouponWidgetViewModel.class)
    @NotNull
    public abstract ViewModel bindSeatCouponWidgetViewModel(@NotNull SeatCouponWidgetViewModel seatCouponViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ApplySeatCouponsViewModel.class)
    @NotNull
    public abstract ViewModel bindApplySeatCouponsViewModel(@NotNull ApplySeatCouponsViewModel viewModel);


    // The four SSR view models from here on occupy four separate keys, and each must stay unique
    // across every installed module.
    @Binds
    @IntoMap
    @ViewModelKey(SSRConfirmationViewModel.class)
    @NotNull
    public abstract ViewModel bindSSRConfirmationViewModel(@NotNull SSRConfirmationViewModel ssrConfirmationViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SSRPassengerSelectionViewModel.class)
    @NotNull
    public abstract ViewModel bindSSRPassengerSelectionViewModel(@NotNull SSRPassengerSelectionViewModel ssrPassengerSelectionViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SSRAddLapInfantViewModel.class)
    @NotNull
    public abstract ViewModel bindSSRAddLapInfantViewModel(@NotNull SSRAddLapInfantViewModel ssrAddLapInfantViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SSRSelectionViewModel.class)
    @NotNull
    public abstract ViewModel bindSSRSelectionViewModel(@NotNull SSRSelectionViewModel ssrSelectionViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(HazmatViewModel.class)
    @NotNull
    public abstract ViewModel hazmatViewModel$app_release(@NotNull HazmatViewModel hazmatViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(FlightAlertsViewModel.class)
    @NotNull
    public abstract ViewModel flightAlertsViewModel$app_release(@NotNull FlightAlertsViewModel flightAlertsViewModel);

    // AdmiralsClubCardViewModel and AdmiralsClubListViewModel, registered earlier, are different
    // keys, so each lookup gets its own type.
    @Binds
    @IntoMap
    @ViewModelKey(AdmiralsClubCardViewModel.class)
    @NotNull
    public abstract ViewModel admiralsCardViewModel$app_release(@NotNull AdmiralsClubCardViewModel admiralsCardViewModel);

    // The method name speaks of a lap infant question, but the entry is keyed by
    // TravelingWithInfantViewModel.class, and that class is what callers must request.
    @Binds
    @IntoMap
    @ViewModelKey(TravelingWithInfantViewModel.class)
    @NotNull
    public abstract ViewModel lapInfantQuestionViewModel$app_release(@NotNull TravelingWithInfantViewModel travelingWithInfantViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SameDayFlightChangeViewModel.class)
    @NotNull
    public abstract ViewModel bindSameDayFlightChangeViewModel(@NotNull SameDayFlightChangeViewModel sameDayFlightChangeViewModel);

    // The entry is keyed by SameDayFlightChangeNewFlightsViewModel.class. The method name's
    // spelling plays no role in lookups.
    @Binds
    @IntoMap
    @ViewModelKey(SameDayFlightChangeNewFlightsViewModel.class)
    @NotNull
    public abstract ViewModel bindSameDayFightChangeNewFlightsViewModel(@NotNull SameDayFlightChangeNewFlightsViewModel changeNewFlightsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SameDayFlightChangeFlightCardViewModel.class)
    @NotNull
    public abstract ViewModel bindSameDayFlightChangeFlightCardViewModel(@NotNull SameDayFlightChangeFlightCardViewModel sameDayFlightChangeFlightCardViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ContactAAViewModel.class)
    @NotNull
    public abstract ViewModel bindContactAAViewModel(@NotNull ContactAAViewModel contactAAViewModel);

    // FCConnectionExperienceVM doesn't end in ViewModel, but @Binds to a ViewModel return type
    // requires it to be a ViewModel subtype. A lookup by FCConnectionExperienceVM.class returns it
    // like any other entry.
    @Binds
    @IntoMap
    @ViewModelKey(FCConnectionExperienceVM.class)
    @NotNull
    public abstract ViewModel fcConnectionExperienceViewModel(@NotNull FCConnectionExperienceVM fcConnectionExperienceVM);

    // AccountViewModel2 and AccountViewModel, bound near the end, are distinct keys, so each can
    // be requested without affecting the other.
    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel2.class)
    @NotNull
    public abstract ViewModel accountViewModel2$app_release(@NotNull AccountViewModel2 accountViewModel2);

    @Binds
    @IntoMap
    @ViewModelKey(DecommissionViewModel.class)
    @NotNull
    public abstract ViewModel decommissionViewModel$app_release(@NotNull DecommissionViewModel decommissionViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(EditNetworkConfigViewModel.class)
    @NotNull
    public abstract ViewModel editNetworkConfigViewModel(@NotNull EditNetworkConfigViewModel editNetworkConfigViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(TerminalMapViewModel.class)
    @NotNull
    public abstract ViewModel bindTerminalMapViewModel(@NotNull TerminalMapViewModel terminalMapViewModel);

    // ModuleLoaderViewModel comes from the com.aa.dfm package. That class, and whatever Dagger
    // needs to build it, must be on this module's classpath for the component to build.
    @Binds
    @IntoMap
    @ViewModelKey(ModuleLoaderViewModel.class)
    @NotNull
    public abstract ViewModel bindModuleLoaderViewModel(@NotNull ModuleLoaderViewModel dfmViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CitiAdViewModel.class)
    @NotNull
    public abstract ViewModel homeCitiAdViewModel$app_release(@NotNull CitiAdViewModel citiAdViewModel);

    // The method name differs from the bound class. The key is SearchListViewModel.class, and that
    // is the class a caller must request.
    @Binds
    @IntoMap
    @ViewModelKey(SearchListViewModel.class)
    @NotNull
    public abstract ViewModel bindMapListViewModel(@NotNull SearchListViewModel mapListViewModel);

    // The view models that AccountActivity, AuctionOfferActivity, ReviewAndPayActivity and the
    // instant upsell screens take from the injected factory.
    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel.class)
    @NotNull
    public abstract ViewModel bindAccountViewModel(@NotNull AccountViewModel accountViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(InAppNotificationViewModel.class)
    @NotNull
    public abstract ViewModel bindInAppNotificationViewModel(@NotNull InAppNotificationViewModel inAppNotificationViewModel);

    // AuctionViewModel has its own key, separate from AuctionOfferViewModel and
    // AuctionTutorialDialogViewModel registered earlier. Each of the three is built only on
    // request for its own class.
    @Binds
    @IntoMap
    @ViewModelKey(AuctionViewModel.class)
    @NotNull
    public abstract ViewModel bindAuctionViewModel(@NotNull AuctionViewModel auctionViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ReviewAndPayViewModel.class)
    @NotNull
    public abstract ViewModel bindReviewAndPayViewModel(@NotNull ReviewAndPayViewModel reviewAndPayViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(InstantUpsellBenefitsViewModel.class)
    @NotNull
    public abstract ViewModel bindInstantUpsellBenefitsViewModel(@NotNull InstantUpsellBenefitsViewModel instantUpsellBenefitsViewModel);

    // Like every other entry, this one is created only when InstantUpsellUpgradeViewModel.class is
    // looked up. Declaring it last gives it no priority over the others.
    @Binds
    @IntoMap
    @ViewModelKey(InstantUpsellUpgradeViewModel.class)
    @NotNull
    public abstract ViewModel bindInstantUpsellUpgradeViewModel(@NotNull InstantUpsellUpgradeViewModel instantUpsellUpgradeViewModel);
}
