/*
 * Maps this module's layouts to their ViewDataBinding classes and back, and lists the mappers of
 * the other modules. getDataBinder turns a layout value into a dense internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. That id picks one of three helper switches by bucket, and the chosen
 * case compares the root view's tag with the layout's "layout/<name>_0" string before it builds
 * the binding. An unknown layout gives null, while a known layout with a null or mismatched tag
 * throws. getLayoutId turns a tag back into a layout value, and convertBrIdToString turns a small
 * id into a property name; each reads a table in a nested holder class that is built on first use.
 * All tables are static and are written only during class initialization.
 */
package com.aa.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.databinding.ActivityAirportsSearchBindingImpl;
import com.aa.android.databinding.ActivityBookingBindingImpl;
import com.aa.android.databinding.ActivityCardBindingImpl;
import com.aa.android.databinding.ActivityCoachingScreenBindingImpl;
import com.aa.android.databinding.ActivityConfirmationBindingImpl;
import com.aa.android.databinding.ActivityFlightUpgradeOptionsBindingImpl;
import com.aa.android.databinding.ActivityIu2UpgradeTripBindingImpl;
import com.aa.android.databinding.ActivityLfbuBindingImpl;
import com.aa.android.databinding.ActivityLfbuFooterBindingImpl;
import com.aa.android.databinding.ActivityLoginBindingImpl;
import com.aa.android.databinding.ActivityNotificationPromptBindingImpl;
import com.aa.android.databinding.ActivityPrepaidBagSelectionBindingImpl;
import com.aa.android.databinding.ActivityPurchaseBindingImpl;
import com.aa.android.databinding.ActivityQrcodeUploadBindingImpl;
import com.aa.android.databinding.ActivityReaccomFlightOptionsBindingImpl;
import com.aa.android.databinding.ActivityReaccomFlightReconcileBindingImpl;
import com.aa.android.databinding.ActivityReadyToTravelHubBindingImpl;
import com.aa.android.databinding.ActivityReadyToTravelHubSubmitDocumentsBindingImpl;
import com.aa.android.databinding.ActivityReviewAndPayBindingImpl;
import com.aa.android.databinding.ActivityReadyToTravelHubPassengersStatusBindingImpl;
import com.aa.android.databinding.ActivityRtfPassengerDetailBindingImpl;
import com.aa.android.databinding.ActivitySdfcNewFlightsBindingImpl;
import com.aa.android.databinding.ActivityStoredValueBindingImpl;
import com.aa.android.databinding.ActivityTravelCalendarBindingImpl;
import com.aa.android.databinding.ActivityWaitlistBindingImpl;
import com.aa.android.databinding.AddAnotherFlightItemBindingImpl;
import com.aa.android.databinding.BagGroupsListItemBindingImpl;
import com.aa.android.databinding.BagListItemBindingImpl;
import com.aa.android.databinding.BagTypesListItemBindingImpl;
import com.aa.android.databinding.BenefitsListItemBindingImpl;
import com.aa.android.databinding.BenefitsSegmentHeaderItemBindingImpl;
import com.aa.android.databinding.CardviewLfbuContainerBindingImpl;
import com.aa.android.databinding.CardviewLfbuEligibleSegmentBindingImpl;
import com.aa.android.databinding.CardviewLfbuIneligibleSegmentBindingImpl;
import com.aa.android.databinding.CardviewLfbuKeepInMindDisclaimerBindingImpl;
import com.aa.android.databinding.CardviewLfbuSegmentBenefitsBindingImpl;
import com.aa.android.databinding.CardviewLfbuSegmentInfoBindingImpl;
import com.aa.android.databinding.ChangeseatBindingImpl;
import com.aa.android.databinding.ChangeseatLegendBindingImpl;
import com.aa.android.databinding.ChangeseatLegendHolderBindingImpl;
import com.aa.android.databinding.ChangeseatLegendItemBindingImpl;
import com.aa.android.databinding.ChangeseatLegendTitleBindingImpl;
import com.aa.android.databinding.ChangeseatPurchaseBindingImpl;
import com.aa.android.databinding.ChangeseatPurchaseTableBindingImpl;
import com.aa.android.databinding.ChangeseatPurchaseTablerowBindingImpl;
import com.aa.android.databinding.ChangeseatPurchaseTablerowHeaderBindingImpl;
import com.aa.android.databinding.ChangeseatSelectBindingImpl;
import com.aa.android.databinding.ChangeseatUpperbarBindingImpl;
import com.aa.android.databinding.ClearableAutoCompleteTextViewBindingImpl;
import com.aa.android.databinding.ConfirmationFragmentBindingImpl;
import com.aa.android.databinding.ConnectionExperienceBindingImpl;
import com.aa.android.databinding.ControlPaymentOptionBindingImpl;
import com.aa.android.databinding.DescriptionDetailListItemBindingImpl;
import com.aa.android.databinding.DescriptionListItemBindingImpl;
import com.aa.android.databinding.DividerBindingImpl;
import com.aa.android.databinding.Flight500mileUpgradeRowBindingImpl;
import com.aa.android.databinding.FlightBoardingPassListBindingImpl;
import com.aa.android.databinding.FlightDetailsBindingImpl;
import com.aa.android.databinding.FlightUpgradeDetailsBindingImpl;
import com.aa.android.databinding.FlightUpgradePassengerDetailsBindingImpl;
import com.aa.android.databinding.FooterListItemBindingImpl;
import com.aa.android.databinding.FragmentAddPaymentBindingImpl;
import com.aa.android.databinding.FragmentApplySeatCouponsBindingImpl;
import com.aa.android.databinding.FragmentBookingSearchBindingImpl;
import com.aa.android.databinding.FragmentChooseYourSeatCouponsBindingImpl;
import com.aa.android.databinding.FragmentFareTaxesFeesBindingImpl;
import com.aa.android.databinding.FragmentGlobalAlertBindingImpl;
import com.aa.android.databinding.FragmentInstantUpsellTeaserBindingImpl;
import com.aa.android.databinding.FragmentInstantUpsellUpgradeWithUnavailableSliceBindingImpl;
import com.aa.android.databinding.FragmentIu2BenefitsBindingImpl;
import com.aa.android.databinding.FragmentPaymentReviewBindingImpl;
import com.aa.android.databinding.FragmentPurchaseEditBindingImpl;
import com.aa.android.databinding.FragmentReaccomBindingImpl;
import com.aa.android.databinding.FragmentReadyToFlyHubAttestationBindingImpl;
import com.aa.android.databinding.FragmentReadyToTravelAttestationDisclosureBindingImpl;
import com.aa.android.databinding.FragmentReadyToTravelHubBindingImpl;
import com.aa.android.databinding.FragmentReadytotravelhubPaxVaccinationBindingImpl;
import com.aa.android.databinding.FragmentReadytotravelhubUploadReportsBindingImpl;
import com.aa.android.databinding.FragmentSeatsAvailabilityBindingImpl;
import com.aa.android.databinding.FragmentTaxBreakoutBindingImpl;
import com.aa.android.databinding.FragmentTravelCueBindingImpl;
import com.aa.android.databinding.FragmentUpgradePurchaseReviewBindingImpl;
import com.aa.android.databinding.FragmentUpgradeRequestViewBindingImpl;
import com.aa.android.databinding.GooglepayButtonBindingImpl;
import com.aa.android.databinding.Home2BindingImpl;
import com.aa.android.databinding.HomeAadvantageBindingImpl;
import com.aa.android.databinding.HomeContent2BindingImpl;
import com.aa.android.databinding.HomeGrabBindingImpl;
import com.aa.android.databinding.HomeNextReservationBindingImpl;
import com.aa.android.databinding.HomeReservationRowBindingImpl;
import com.aa.android.databinding.HomeWidgetBindingImpl;
import com.aa.android.databinding.InstantupsellFullTeaserViewBindingImpl;
import com.aa.android.databinding.InstantupsellMiniteaserViewBindingImpl;
import com.aa.android.databinding.InstantupsellUnavailableWarningBindingImpl;
import com.aa.android.databinding.ItemCarouselBindingImpl;
import com.aa.android.databinding.ItemTaxDisplayHeaderBindingImpl;
import com.aa.android.databinding.ItemTaxDisplayItemBindingImpl;
import com.aa.android.databinding.ItemTaxDisplayTotalBindingImpl;
import com.aa.android.databinding.IuSpinnerLayoutBindingImpl;
import com.aa.android.databinding.LayoutDynamicFragmentBindingImpl;
import com.aa.android.databinding.LayoutTravellerQuestionBindingImpl;
import com.aa.android.databinding.LegacyFragmentFlightScheduleListBindingImpl;
import com.aa.android.databinding.LineItemApplyYourSeatCouponsBindingImpl;
import com.aa.android.databinding.LineItemChooseYourSeatCouponsBindingImpl;
import com.aa.android.databinding.ListitemLfbuBenefitBindingImpl;
import com.aa.android.databinding.MessagesListItemBindingImpl;
import com.aa.android.databinding.NextReservationRowBindingImpl;
import com.aa.android.databinding.ReaccomFlightDetailBindingImpl;
import com.aa.android.databinding.ReaccomFlightHdrBindingImpl;
import com.aa.android.databinding.ReaccomOriginalFlightWidgetBindingImpl;
import com.aa.android.databinding.ReadyToTravelHubBannerBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemButtonBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemFinePrintHeadingBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemFinePrintParagraphBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemHeadingBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemParagraphBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemRadioButtonItemBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemRadioButtonListBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemSectionBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemSectionRadioButtonItemBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemTextInputBindingImpl;
import com.aa.android.databinding.RecyclerAttestationItemTitleBindingImpl;
import com.aa.android.databinding.RecyclerLinearItemBannerBindingImpl;
import com.aa.android.databinding.RecyclerLinearItemCardBindingImpl;
import com.aa.android.databinding.RecyclerLinearItemLinkBindingImpl;
import com.aa.android.databinding.RecyclerLinearItemTitleBindingImpl;
import com.aa.android.databinding.RecyclerSubtitleSeparatorBindingImpl;
import com.aa.android.databinding.ReservationBannerViewBindingImpl;
import com.aa.android.databinding.ReservationButtonsBindingImpl;
import com.aa.android.databinding.ReservationDetailsBindingImpl;
import com.aa.android.databinding.SeatCouponTaxBreakoutItemBindingImpl;
import com.aa.android.databinding.SeatsAvailabilityUpperbarBindingImpl;
import com.aa.android.databinding.SectionsListItemBindingImpl;
import com.aa.android.databinding.SsrAddLapInfantBindingImpl;
import com.aa.android.databinding.SsrConfirmationBindingImpl;
import com.aa.android.databinding.SsrPassengerSelectionBindingImpl;
import com.aa.android.databinding.SsrSelectionBindingImpl;
import com.aa.android.databinding.StoredCardRowViewBindingImpl;
import com.aa.android.databinding.TaxBreakoutItemBindingImpl;
import com.aa.android.databinding.TestResultsQuestionarieBindingImpl;
import com.aa.android.databinding.TrackYourBagsEntryBindingImpl;
import com.aa.android.databinding.TrackYourBagsScreenBindingImpl;
import com.aa.android.databinding.TrackYourBagsStatusRowBindingImpl;
import com.aa.android.databinding.VaccineInfoBottomSheetFragmentBindingImpl;
import com.aa.android.databinding.ValidationStatusListitemBindingImpl;
import com.aa.android.databinding.ViewPaymentOptionBindingImpl;
import com.aa.android.databinding.ViewSeatmapDotMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares no instance fields and no constructor. Every instance therefore shares the static
 * tables below and answers each call the same way, so the only cost of an extra instance is the
 * object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 149 without gaps, in the order of the layout names (the last eight
   * follow the others). 0 is left unused because SparseIntArray reports a missing key as 0. Ids 1
   * to 50 are handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYAIRPORTSSEARCH = 1;

  /**
   * Every LAYOUT_ constant is a static final int with a literal value, which makes it a
   * compile-time constant, and that is what lets the helpers use it as a case label. A computed
   * value would stop the switches from compiling. Two constants with the same value are both
   * routed to the helper chosen by that value, so they would clash as duplicate labels if their
   * cases share that helper, and one case would never be reached otherwise.
   */
  private static final int LAYOUT_ACTIVITYBOOKING = 2;

  private static final int LAYOUT_ACTIVITYCARD = 3;

  private static final int LAYOUT_ACTIVITYCOACHINGSCREEN = 4;

  private static final int LAYOUT_ACTIVITYCONFIRMATION = 5;

  private static final int LAYOUT_ACTIVITYFLIGHTUPGRADEOPTIONS = 6;

  private static final int LAYOUT_ACTIVITYIU2UPGRADETRIP = 7;

  private static final int LAYOUT_ACTIVITYLFBU = 8;

  private static final int LAYOUT_ACTIVITYLFBUFOOTER = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONPROMPT = 11;

  private static final int LAYOUT_ACTIVITYPREPAIDBAGSELECTION = 12;

  private static final int LAYOUT_ACTIVITYPURCHASE = 13;

  private static final int LAYOUT_ACTIVITYQRCODEUPLOAD = 14;

  private static final int LAYOUT_ACTIVITYREACCOMFLIGHTOPTIONS = 15;

  private static final int LAYOUT_ACTIVITYREACCOMFLIGHTRECONCILE = 16;

  private static final int LAYOUT_ACTIVITYREADYTOTRAVELHUB = 17;

  private static final int LAYOUT_ACTIVITYREADYTOTRAVELHUBPASSENGERSSTATUS = 18;

  private static final int LAYOUT_ACTIVITYRTFPASSENGERDETAIL = 19;

  private static final int LAYOUT_ACTIVITYSDFCNEWFLIGHTS = 20;

  private static final int LAYOUT_ACTIVITYSTOREDVALUE = 21;

  private static final int LAYOUT_ACTIVITYTRAVELCALENDAR = 22;

  private static final int LAYOUT_ACTIVITYWAITLIST = 23;

  /**
   * Ids 1 to 23 cover the activity_ layouts from activity_airports_search to activity_waitlist,
   * and this id starts the other names in order. Layouts such as activity_review_and_pay share the
   * prefix but have ids past 141, so an id's position says nothing about its name. Only the value
   * matters, through the bucket it selects.
   */
  private static final int LAYOUT_ADDANOTHERFLIGHTITEM = 24;

  private static final int LAYOUT_BAGGROUPSLISTITEM = 25;

  private static final int LAYOUT_BAGLISTITEM = 26;

  private static final int LAYOUT_BAGTYPESLISTITEM = 27;

  private static final int LAYOUT_BENEFITSLISTITEM = 28;

  private static final int LAYOUT_BENEFITSSEGMENTHEADERITEM = 29;

  private static final int LAYOUT_CARDVIEWLFBUCONTAINER = 30;

  private static final int LAYOUT_CARDVIEWLFBUELIGIBLESEGMENT = 31;

  private static final int LAYOUT_CARDVIEWLFBUINELIGIBLESEGMENT = 32;

  private static final int LAYOUT_CARDVIEWLFBUKEEPINMINDDISCLAIMER = 33;

  private static final int LAYOUT_CARDVIEWLFBUSEGMENTBENEFITS = 34;

  private static final int LAYOUT_CARDVIEWLFBUSEGMENTINFO = 35;

  /**
   * The changeseat layouts take ids 36 to 46 and all fall in the first bucket; for example (46 -
   * 1) / 50 = 0. Every one of their cases therefore lives in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CHANGESEAT = 36;

  private static final int LAYOUT_CHANGESEATLEGEND = 37;

  private static final int LAYOUT_CHANGESEATLEGENDHOLDER = 38;

  private static final int LAYOUT_CHANGESEATLEGENDITEM = 39;

  private static final int LAYOUT_CHANGESEATLEGENDTITLE = 40;

  private static final int LAYOUT_CHANGESEATPURCHASE = 41;

  private static final int LAYOUT_CHANGESEATPURCHASETABLE = 42;

  private static final int LAYOUT_CHANGESEATPURCHASETABLEROW = 43;

  private static final int LAYOUT_CHANGESEATPURCHASETABLEROWHEADER = 44;

  private static final int LAYOUT_CHANGESEATSELECT = 45;

  private static final int LAYOUT_CHANGESEATUPPERBAR = 46;

  private static final int LAYOUT_CLEARABLEAUTOCOMPLETETEXTVIEW = 47;

  private static final int LAYOUT_CONFIRMATIONFRAGMENT = 48;

  private static final int LAYOUT_CONNECTIONEXPERIENCE = 49;

  /**
   * This is the last id of the first bucket. If a layout were inserted ahead of it and the ids
   * renumbered, control_payment_option would become 51, whose bucket is 1. Its case would then
   * have to move into internalGetViewDataBinding1, or getDataBinder would return null for it.
   */
  private static final int LAYOUT_CONTROLPAYMENTOPTION = 50;

  /**
   * Opens the second range, 51 to 100, which internalGetViewDataBinding1 serves; for instance the
   * id 85 below gives (85 - 1) / 50 = 1.
   */
  private static final int LAYOUT_DESCRIPTIONDETAILLISTITEM = 51;

  private static final int LAYOUT_DESCRIPTIONLISTITEM = 52;

  private static final int LAYOUT_DIVIDER = 53;

  private static final int LAYOUT_FLIGHT500MILEUPGRADEROW = 54;

  private static final int LAYOUT_FLIGHTBOARDINGPASSLIST = 55;

  private static final int LAYOUT_FLIGHTDETAILS = 56;

  private static final int LAYOUT_FLIGHTUPGRADEPASSENGERDETAILS = 57;

  private static final int LAYOUT_FOOTERLISTITEM = 58;

  private static final int LAYOUT_FRAGMENTADDPAYMENT = 59;

  private static final int LAYOUT_FRAGMENTAPPLYSEATCOUPONS = 60;

  private static final int LAYOUT_FRAGMENTBOOKINGSEARCH = 61;

  private static final int LAYOUT_FRAGMENTCHOOSEYOURSEATCOUPONS = 62;

  private static final int LAYOUT_FRAGMENTFARETAXESFEES = 63;

  private static final int LAYOUT_FRAGMENTGLOBALALERT = 64;

  private static final int LAYOUT_FRAGMENTINSTANTUPSELLTEASER = 65;

  private static final int LAYOUT_FRAGMENTIU2BENEFITS = 66;

  private static final int LAYOUT_FRAGMENTPAYMENTREVIEW = 67;

  private static final int LAYOUT_FRAGMENTPURCHASEEDIT = 68;

  private static final int LAYOUT_FRAGMENTREACCOM = 69;

  private static final int LAYOUT_FRAGMENTREADYTOFLYHUBATTESTATION = 70;

  private static final int LAYOUT_FRAGMENTREADYTOTRAVELATTESTATIONDISCLOSURE = 71;

  private static final int LAYOUT_FRAGMENTREADYTOTRAVELHUB = 72;

  private static final int LAYOUT_FRAGMENTREADYTOTRAVELHUBPAXVACCINATION = 73;

  private static final int LAYOUT_FRAGMENTREADYTOTRAVELHUBUPLOADREPORTS = 74;

  private static final int LAYOUT_FRAGMENTSEATSAVAILABILITY = 75;

  private static final int LAYOUT_FRAGMENTTAXBREAKOUT = 76;

  private static final int LAYOUT_FRAGMENTTRAVELCUE = 77;

  private static final int LAYOUT_FRAGMENTUPGRADEREQUESTVIEW = 78;

  private static final int LAYOUT_GOOGLEPAYBUTTON = 79;

  private static final int LAYOUT_HOME2 = 80;

  private static final int LAYOUT_HOMEAADVANTAGE = 81;

  private static final int LAYOUT_HOMECONTENT2 = 82;

  private static final int LAYOUT_HOMEGRAB = 83;

  private static final int LAYOUT_HOMENEXTRESERVATION = 84;

  /**
   * One of three internal ids that also have a case in the View[] overload of getDataBinder,
   * because this layout's binding class is built from an array of root views. Its id, 85, lies in
   * the second bucket, so the single-view path reaches it through internalGetViewDataBinding1.
   */
  private static final int LAYOUT_HOMERESERVATIONROW = 85;

  private static final int LAYOUT_HOMEWIDGET = 86;

  private static final int LAYOUT_INSTANTUPSELLFULLTEASERVIEW = 87;

  private static final int LAYOUT_INSTANTUPSELLMINITEASERVIEW = 88;

  private static final int LAYOUT_ITEMCAROUSEL = 89;

  private static final int LAYOUT_ITEMTAXDISPLAYHEADER = 90;

  private static final int LAYOUT_ITEMTAXDISPLAYITEM = 91;

  private static final int LAYOUT_ITEMTAXDISPLAYTOTAL = 92;

  private static final int LAYOUT_IUSPINNERLAYOUT = 93;

  private static final int LAYOUT_LAYOUTDYNAMICFRAGMENT = 94;

  private static final int LAYOUT_LAYOUTTRAVELLERQUESTION = 95;

  private static final int LAYOUT_LEGACYFRAGMENTFLIGHTSCHEDULELIST = 96;

  private static final int LAYOUT_LINEITEMAPPLYYOURSEATCOUPONS = 97;

  private static final int LAYOUT_LINEITEMCHOOSEYOURSEATCOUPONS = 98;

  private static final int LAYOUT_LISTITEMLFBUBENEFIT = 99;

  private static final int LAYOUT_MESSAGESLISTITEM = 100;

  /**
   * Opens the third range, which internalGetViewDataBinding2 serves. Like 85 and 122, this id has
   * a case in both getDataBinder overloads, because its binding takes an array of root views.
   */
  private static final int LAYOUT_NEXTRESERVATIONROW = 101;

  private static final int LAYOUT_REACCOMFLIGHTDETAIL = 102;

  private static final int LAYOUT_REACCOMFLIGHTHDR = 103;

  private static final int LAYOUT_REACCOMORIGINALFLIGHTWIDGET = 104;

  private static final int LAYOUT_READYTOTRAVELHUBBANNER = 105;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMBUTTON = 106;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMFINEPRINTHEADING = 107;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMFINEPRINTPARAGRAPH = 108;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMHEADING = 109;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMPARAGRAPH = 110;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMRADIOBUTTONITEM = 111;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMRADIOBUTTONLIST = 112;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMSECTION = 113;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMSECTIONRADIOBUTTONITEM = 114;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMTEXTINPUT = 115;

  private static final int LAYOUT_RECYCLERATTESTATIONITEMTITLE = 116;

  private static final int LAYOUT_RECYCLERLINEARITEMBANNER = 117;

  private static final int LAYOUT_RECYCLERLINEARITEMCARD = 118;

  private static final int LAYOUT_RECYCLERLINEARITEMLINK = 119;

  private static final int LAYOUT_RECYCLERLINEARITEMTITLE = 120;

  private static final int LAYOUT_RECYCLERSUBTITLESEPARATOR = 121;

  /**
   * The third multi-root layout. (122 - 1) / 50 = 2 sends the single-view call to
   * internalGetViewDataBinding2, which wraps the view in an array for the constructor.
   */
  private static final int LAYOUT_RESERVATIONBANNERVIEW = 122;

  private static final int LAYOUT_RESERVATIONBUTTONS = 123;

  private static final int LAYOUT_RESERVATIONDETAILS = 124;

  private static final int LAYOUT_SEATCOUPONTAXBREAKOUTITEM = 125;

  private static final int LAYOUT_SEATSAVAILABILITYUPPERBAR = 126;

  private static final int LAYOUT_SECTIONSLISTITEM = 127;

  private static final int LAYOUT_SSRADDLAPINFANT = 128;

  private static final int LAYOUT_SSRCONFIRMATION = 129;

  private static final int LAYOUT_SSRPASSENGERSELECTION = 130;

  private static final int LAYOUT_SSRSELECTION = 131;

  private static final int LAYOUT_STOREDCARDROWVIEW = 132;

  private static final int LAYOUT_TAXBREAKOUTITEM = 133;

  private static final int LAYOUT_TESTRESULTSQUESTIONARIE = 134;

  private static final int LAYOUT_TRACKYOURBAGSENTRY = 135;

  private static final int LAYOUT_TRACKYOURBAGSSCREEN = 136;

  private static final int LAYOUT_TRACKYOURBAGSSTATUSROW = 137;

  private static final int LAYOUT_VACCINEINFOBOTTOMSHEETFRAGMENT = 138;

  private static final int LAYOUT_VALIDATIONSTATUSLISTITEM = 139;

  private static final int LAYOUT_VIEWPAYMENTOPTION = 140;

  private static final int LAYOUT_VIEWSEATMAPDOTMESSAGE = 141;

  /**
   * Ids 142 to 149 do not continue the name order of ids 1 to 141, yet they need no special
   * handling. For example (145 - 1) / 50 = 2, so they share the third helper with ids 101 to 141.
   */
  private static final int LAYOUT_ACTIVITYREVIEWANDPAY = 142;

  private static final int LAYOUT_FRAGMENTINSTANTUPSELLUPGRADEWITHUNAVAILABLESLICE = 143;

  private static final int LAYOUT_FRAGMENTUPGRADEPURCHASEREVIEW = 144;

  private static final int LAYOUT_ACTIVITYREADYTOTRAVELHUBSUBMITDOCUMENTS = 145;

  private static final int LAYOUT_FLIGHTUPGRADEDETAILS = 146;

  private static final int LAYOUT_INSTANTUPSELLUNAVAILABLEWARNING = 147;

  /**
   * Together with 149 and 154, one of three ids whose binding class comes from the
   * com.aa.android.instantupsell.databinding package. Its layout value is still read from
   * com.aa.android.R.layout, both in the static block and in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYINSTANTUPSELLUPGRADETRIP = 148;

  /**
   * Highest internal id. The lookup capacities of 149 and the last bucket, 101 to 149, both end
   * here, so a new layout means updating the count, a put, a tag key and a case together.
   */
  private static final int LAYOUT_FRAGMENTINSTANTUPSELLBENEFITS = 149;

  // The includes of the instant-upsell upgrade card (fragment_instant_upsell_upgrade_with_unavailable_slice).
  private static final int LAYOUT_INSTANTUPSELLFLIGHTLEG = 150;
  /**
   * Ids 150 to 154 sit past 149. 150 still gives (150 - 1) / 50 = 2, but this id and the three
   * after it give 3, for example (151 - 1) / 50 = 3. getDataBinder routes bucket 3 to the same
   * helper as bucket 2, so all five reach their cases in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_INSTANTUPSELLFLIGHTLEGCITIES = 151;
  /**
   * Like its neighbours, this id has one put in the static block, one key in InnerLayoutIdLookup
   * and one case in internalGetViewDataBinding2. Without the put the layout is unknown to
   * getDataBinder, and without the key getLayoutId returns 0 for its tag. A case placed in any
   * helper other than the one its bucket picks is never reached, so the call returns null.
   */
  private static final int LAYOUT_INSTANTUPSELLUPGRADEITEM = 152;
  /**
   * Like the bindings for 150 to 152, its binding class is named by its full name in
   * com.aa.android.databinding in its case, because that class is absent from the import list.
   */
  private static final int LAYOUT_INSTANTUPSELLUNAVAILABLESEGMENTLAYOUT = 153;
  /**
   * The highest id in use. A next id of 155 would give (155 - 1) / 50 = 3 and still reach the
   * third helper. Ids from 201 give 4 or more, for example (201 - 1) / 50 = 4, which no case of
   * getDataBinder's bucket switch handles, so such a layout would come back as null until that
   * switch and a helper gained a case for it.
   */
  private static final int LAYOUT_ACTIVITYSUPPRESSMARKETFILTER = 154;

  /**
   * Sized for exactly 149 entries, the number of put calls in the static block below. This
   * declaration must stay above that block, because static initializers run in text order and the
   * block needs the array to exist already.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(154);

  static {
    // Keys are the com.aa.android.R.layout values that callers pass as layoutId, and values are
    // the internal ids. SparseIntArray keeps its keys sorted and searches them by binary search,
    // so the order of these puts does not affect lookups, and a second put for the same key would
    // replace the first value. The 154 puts match the capacity given to the array, so it does not
    // have to grow while this block runs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_airports_search, LAYOUT_ACTIVITYAIRPORTSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_booking, LAYOUT_ACTIVITYBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_card, LAYOUT_ACTIVITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_coaching_screen, LAYOUT_ACTIVITYCOACHINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_confirmation, LAYOUT_ACTIVITYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_flight_upgrade_options, LAYOUT_ACTIVITYFLIGHTUPGRADEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_iu2_upgrade_trip, LAYOUT_ACTIVITYIU2UPGRADETRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_lfbu, LAYOUT_ACTIVITYLFBU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_lfbu_footer, LAYOUT_ACTIVITYLFBUFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_notification_prompt, LAYOUT_ACTIVITYNOTIFICATIONPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_prepaid_bag_selection, LAYOUT_ACTIVITYPREPAIDBAGSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_purchase, LAYOUT_ACTIVITYPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_qrcode_upload, LAYOUT_ACTIVITYQRCODEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_reaccom_flight_options, LAYOUT_ACTIVITYREACCOMFLIGHTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_reaccom_flight_reconcile, LAYOUT_ACTIVITYREACCOMFLIGHTRECONCILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_ready_to_travel_hub, LAYOUT_ACTIVITYREADYTOTRAVELHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_ready_to_travel_hub_passengers_status, LAYOUT_ACTIVITYREADYTOTRAVELHUBPASSENGERSSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_rtf_passenger_detail, LAYOUT_ACTIVITYRTFPASSENGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_sdfc_new_flights, LAYOUT_ACTIVITYSDFCNEWFLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_stored_value, LAYOUT_ACTIVITYSTOREDVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_travel_calendar, LAYOUT_ACTIVITYTRAVELCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_waitlist, LAYOUT_ACTIVITYWAITLIST);
    // A layout's put must name the same constant as the layout's case. If this line passed
    // LAYOUT_BAGLISTITEM instead, add_another_flight_item would be routed to the bag_list_item
    // case, whose tag test would then throw for a correctly tagged view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.add_another_flight_item, LAYOUT_ADDANOTHERFLIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.bag_groups_list_item, LAYOUT_BAGGROUPSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.bag_list_item, LAYOUT_BAGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.bag_types_list_item, LAYOUT_BAGTYPESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.benefits_list_item, LAYOUT_BENEFITSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.benefits_segment_header_item, LAYOUT_BENEFITSSEGMENTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.cardview_lfbu_container, LAYOUT_CARDVIEWLFBUCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.cardview_lfbu_eligible_segment, LAYOUT_CARDVIEWLFBUELIGIBLESEGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.cardview_lfbu_ineligible_segment, LAYOUT_CARDVIEWLFBUINELIGIBLESEGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.cardview_lfbu_keep_in_mind_disclaimer, LAYOUT_CARDVIEWLFBUKEEPINMINDDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.cardview_lfbu_segment_benefits, LAYOUT_CARDVIEWLFBUSEGMENTBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.cardview_lfbu_segment_info, LAYOUT_CARDVIEWLFBUSEGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat, LAYOUT_CHANGESEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_legend, LAYOUT_CHANGESEATLEGEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_legend_holder, LAYOUT_CHANGESEATLEGENDHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_legend_item, LAYOUT_CHANGESEATLEGENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_legend_title, LAYOUT_CHANGESEATLEGENDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_purchase, LAYOUT_CHANGESEATPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_purchase_table, LAYOUT_CHANGESEATPURCHASETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_purchase_tablerow, LAYOUT_CHANGESEATPURCHASETABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_purchase_tablerow_header, LAYOUT_CHANGESEATPURCHASETABLEROWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_select, LAYOUT_CHANGESEATSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.changeseat_upperbar, LAYOUT_CHANGESEATUPPERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.clearable_auto_complete_text_view, LAYOUT_CLEARABLEAUTOCOMPLETETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.confirmation_fragment, LAYOUT_CONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.connection_experience, LAYOUT_CONNECTIONEXPERIENCE);
    // The fiftieth put, internal id 50. This put and all the puts before it feed
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.control_payment_option, LAYOUT_CONTROLPAYMENTOPTION);
    // From internal id 51 the puts feed internalGetViewDataBinding1, up to and including id 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.description_detail_list_item, LAYOUT_DESCRIPTIONDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.description_list_item, LAYOUT_DESCRIPTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.divider, LAYOUT_DIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.flight_500mile_upgrade_row, LAYOUT_FLIGHT500MILEUPGRADEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.flight_boarding_pass_list, LAYOUT_FLIGHTBOARDINGPASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.flight_details, LAYOUT_FLIGHTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.flight_upgrade_passenger_details, LAYOUT_FLIGHTUPGRADEPASSENGERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.footer_list_item, LAYOUT_FOOTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_add_payment, LAYOUT_FRAGMENTADDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_apply_seat_coupons, LAYOUT_FRAGMENTAPPLYSEATCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_booking_search, LAYOUT_FRAGMENTBOOKINGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_choose_your_seat_coupons, LAYOUT_FRAGMENTCHOOSEYOURSEATCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_fare_taxes_fees, LAYOUT_FRAGMENTFARETAXESFEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_global_alert, LAYOUT_FRAGMENTGLOBALALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_instant_upsell_teaser, LAYOUT_FRAGMENTINSTANTUPSELLTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_iu2_benefits, LAYOUT_FRAGMENTIU2BENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_payment_review, LAYOUT_FRAGMENTPAYMENTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_purchase_edit, LAYOUT_FRAGMENTPURCHASEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_reaccom, LAYOUT_FRAGMENTREACCOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_ready_to_fly_hub_attestation, LAYOUT_FRAGMENTREADYTOFLYHUBATTESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_ready_to_travel_attestation_disclosure, LAYOUT_FRAGMENTREADYTOTRAVELATTESTATIONDISCLOSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_ready_to_travel_hub, LAYOUT_FRAGMENTREADYTOTRAVELHUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_readytotravelhub_pax_vaccination, LAYOUT_FRAGMENTREADYTOTRAVELHUBPAXVACCINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_readytotravelhub_upload_reports, LAYOUT_FRAGMENTREADYTOTRAVELHUBUPLOADREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_seats_availability, LAYOUT_FRAGMENTSEATSAVAILABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_tax_breakout, LAYOUT_FRAGMENTTAXBREAKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_travel_cue, LAYOUT_FRAGMENTTRAVELCUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_upgrade_request_view, LAYOUT_FRAGMENTUPGRADEREQUESTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.googlepay_button, LAYOUT_GOOGLEPAYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.home2, LAYOUT_HOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.home_aadvantage, LAYOUT_HOMEAADVANTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.home_content2, LAYOUT_HOMECONTENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.home_grab, LAYOUT_HOMEGRAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.home_next_reservation, LAYOUT_HOMENEXTRESERVATION);
    // This layout is known to both getDataBinder overloads. Both read this same lookup, so this
    // one put covers the single-view and the multi-view paths.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.home_reservation_row, LAYOUT_HOMERESERVATIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.home_widget, LAYOUT_HOMEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.instantupsell_full_teaser_view, LAYOUT_INSTANTUPSELLFULLTEASERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.instantupsell_miniteaser_view, LAYOUT_INSTANTUPSELLMINITEASERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.item_carousel, LAYOUT_ITEMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.item_tax_display_header, LAYOUT_ITEMTAXDISPLAYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.item_tax_display_item, LAYOUT_ITEMTAXDISPLAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.item_tax_display_total, LAYOUT_ITEMTAXDISPLAYTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.iu_spinner_layout, LAYOUT_IUSPINNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.layout_dynamic_fragment, LAYOUT_LAYOUTDYNAMICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.layout_traveller_question, LAYOUT_LAYOUTTRAVELLERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.legacy_fragment_flight_schedule_list, LAYOUT_LEGACYFRAGMENTFLIGHTSCHEDULELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.line_item_apply_your_seat_coupons, LAYOUT_LINEITEMAPPLYYOURSEATCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.line_item_choose_your_seat_coupons, LAYOUT_LINEITEMCHOOSEYOURSEATCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.listitem_lfbu_benefit, LAYOUT_LISTITEMLFBUBENEFIT);
    // Id 100 closes the second helper's range, and the next put starts the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.messages_list_item, LAYOUT_MESSAGESLISTITEM);
    // Starts the puts for the third helper. That helper spans ids 101 to 154, so it holds 54 cases
    // against 50 in each of the other two.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.next_reservation_row, LAYOUT_NEXTRESERVATIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.reaccom_flight_detail, LAYOUT_REACCOMFLIGHTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.reaccom_flight_hdr, LAYOUT_REACCOMFLIGHTHDR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.reaccom_original_flight_widget, LAYOUT_REACCOMORIGINALFLIGHTWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.ready_to_travel_hub_banner, LAYOUT_READYTOTRAVELHUBBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_button, LAYOUT_RECYCLERATTESTATIONITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_fine_print_heading, LAYOUT_RECYCLERATTESTATIONITEMFINEPRINTHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_fine_print_paragraph, LAYOUT_RECYCLERATTESTATIONITEMFINEPRINTPARAGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_heading, LAYOUT_RECYCLERATTESTATIONITEMHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_paragraph, LAYOUT_RECYCLERATTESTATIONITEMPARAGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_radio_button_item, LAYOUT_RECYCLERATTESTATIONITEMRADIOBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_radio_button_list, LAYOUT_RECYCLERATTESTATIONITEMRADIOBUTTONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_section, LAYOUT_RECYCLERATTESTATIONITEMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_section_radio_button_item, LAYOUT_RECYCLERATTESTATIONITEMSECTIONRADIOBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_text_input, LAYOUT_RECYCLERATTESTATIONITEMTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_attestation_item_title, LAYOUT_RECYCLERATTESTATIONITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_linear_item_banner, LAYOUT_RECYCLERLINEARITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_linear_item_card, LAYOUT_RECYCLERLINEARITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_linear_item_link, LAYOUT_RECYCLERLINEARITEMLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_linear_item_title, LAYOUT_RECYCLERLINEARITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.recycler_subtitle_separator, LAYOUT_RECYCLERSUBTITLESEPARATOR);
    // Another multi-root layout. Its internal id, 122, is matched both in
    // internalGetViewDataBinding2 and in the View[] overload.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.reservation_banner_view, LAYOUT_RESERVATIONBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.reservation_buttons, LAYOUT_RESERVATIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.reservation_details, LAYOUT_RESERVATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.seat_coupon_tax_breakout_item, LAYOUT_SEATCOUPONTAXBREAKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.seats_availability_upperbar, LAYOUT_SEATSAVAILABILITYUPPERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.sections_list_item, LAYOUT_SECTIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.ssr_add_lap_infant, LAYOUT_SSRADDLAPINFANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.ssr_confirmation, LAYOUT_SSRCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.ssr_passenger_selection, LAYOUT_SSRPASSENGERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.ssr_selection, LAYOUT_SSRSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.stored_card_row_view, LAYOUT_STOREDCARDROWVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.tax_breakout_item, LAYOUT_TAXBREAKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.test_results_questionarie, LAYOUT_TESTRESULTSQUESTIONARIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.track_your_bags_entry, LAYOUT_TRACKYOURBAGSENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.track_your_bags_screen, LAYOUT_TRACKYOURBAGSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.track_your_bags_status_row, LAYOUT_TRACKYOURBAGSSTATUSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.vaccine_info_bottom_sheet_fragment, LAYOUT_VACCINEINFOBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.validation_status_listitem, LAYOUT_VALIDATIONSTATUSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.view_payment_option, LAYOUT_VIEWPAYMENTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.view_seatmap_dot_message, LAYOUT_VIEWSEATMAPDOTMESSAGE);
    // From here the puts leave name order, as the ids 142 onward do. Each key is still a distinct
    // layout value, so the order has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_review_and_pay, LAYOUT_ACTIVITYREVIEWANDPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_instant_upsell_upgrade_with_unavailable_slice, LAYOUT_FRAGMENTINSTANTUPSELLUPGRADEWITHUNAVAILABLESLICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_upgrade_purchase_review, LAYOUT_FRAGMENTUPGRADEPURCHASEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_ready_to_travel_hub_submit_documents, LAYOUT_ACTIVITYREADYTOTRAVELHUBSUBMITDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.flight_upgrade_details, LAYOUT_FLIGHTUPGRADEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.instantupsell_unavailable_warning, LAYOUT_INSTANTUPSELLUNAVAILABLEWARNING);
    // The layout value for this put and the next comes from com.aa.android.R.layout, even though
    // the bindings built for these two layouts belong to the instantupsell package.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_instant_upsell_upgrade_trip, LAYOUT_ACTIVITYINSTANTUPSELLUPGRADETRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.fragment_instant_upsell_benefits, LAYOUT_FRAGMENTINSTANTUPSELLBENEFITS);
    // The last five puts map ids 150 to 154, bringing the array to 154 entries, equal to its
    // initial capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.instantupsell_flight_leg, LAYOUT_INSTANTUPSELLFLIGHTLEG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.instantupsell_flight_leg_cities, LAYOUT_INSTANTUPSELLFLIGHTLEGCITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.instantupsell_upgrade_item, LAYOUT_INSTANTUPSELLUPGRADEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.instantupsell_unavailable_segment_layout, LAYOUT_INSTANTUPSELLUNAVAILABLESEGMENTLAYOUT);
    // The final put. Any layout added after it also needs a constant above, a key in
    // InnerLayoutIdLookup and a case in the helper that its bucket selects.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.R.layout.activity_suppress_market_filter, LAYOUT_ACTIVITYSUPPRESSMARKETFILTER);
  }

  /**
   * Returns a new list holding a new instance of each listed mapper on every call; nothing here
   * keeps or reuses it. The entries appear in the order of the add calls, and this mapper does not
   * appear in its own list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 29 equals the number of add calls below, so the list does not grow while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(29);
    // The androidx base-adapters mapper comes first. Taken together, all 29 entries are in order
    // of their full class names, with the com.aa.android packages ahead of
    // com.aa.dynamicmoduleloader.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.account.DataBinderMapperImpl());
    result.add(new com.aa.android.appinfo.DataBinderMapperImpl());
    result.add(new com.aa.android.auction.DataBinderMapperImpl());
    result.add(new com.aa.android.basiceconomyrestrictions.DataBinderMapperImpl());
    result.add(new com.aa.android.boardingpass.DataBinderMapperImpl());
    result.add(new com.aa.android.bridge.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.checkinbase.DataBinderMapperImpl());
    result.add(new com.aa.android.cobrand.DataBinderMapperImpl());
    result.add(new com.aa.android.enrollment.DataBinderMapperImpl());
    result.add(new com.aa.android.findtrip.DataBinderMapperImpl());
    result.add(new com.aa.android.flight.DataBinderMapperImpl());
    result.add(new com.aa.android.flightcard.DataBinderMapperImpl());
    result.add(new com.aa.android.flightinfo.DataBinderMapperImpl());
    result.add(new com.aa.android.international.DataBinderMapperImpl());
    result.add(new com.aa.android.managetrip.DataBinderMapperImpl());
    result.add(new com.aa.android.notificationcenter.DataBinderMapperImpl());
    result.add(new com.aa.android.notifications.DataBinderMapperImpl());
    result.add(new com.aa.android.panasonic.DataBinderMapperImpl());
    result.add(new com.aa.android.schedulechange.DataBinderMapperImpl());
    result.add(new com.aa.android.servicerecovery.DataBinderMapperImpl());
    result.add(new com.aa.android.tools.DataBinderMapperImpl());
    result.add(new com.aa.android.travelalerts.DataBinderMapperImpl());
    result.add(new com.aa.android.travelinfo.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.android.webview.DataBinderMapperImpl());
    // The twenty-ninth add, which fills the capacity of 29 exactly. Adding one more mapper would
    // only make the list grow once while it fills; it would not fail.
    result.add(new com.aa.dynamicmoduleloader.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case accepts only its layout's exact tag string
   * and then constructs the binding from the component and the root view. Any other tag, including
   * a non-String object, fails equals and throws IllegalArgumentException, which names the layout
   * and shows the tag received. An id without a case here falls out of the switch and yields null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch tests the internal id, never the layout value, so its cases stay valid however
    // the layout values themselves are numbered.
    switch(internalId) {
      // Example: a view inflated from activity_airports_search arrives with internal id 1 and tag
      // "layout/activity_airports_search_0" and gets an ActivityAirportsSearchBindingImpl. If the
      // same view carried "layout/activity_booking_0", this case would throw rather than try the
      // activity_booking case.
      case  LAYOUT_ACTIVITYAIRPORTSSEARCH: {
        if ("layout/activity_airports_search_0".equals(tag)) {
          return new ActivityAirportsSearchBindingImpl(component, view);
        }
        // String concatenation prints the tag through its toString, so the message works for a tag
        // of any type. The tag can't be null here, because getDataBinder has already thrown for a
        // null tag.
        throw new IllegalArgumentException("The tag for activity_airports_search is invalid. Received: " + tag);
      }
      // Every case block ends in a return or a throw, so none can fall through into the next case.
      // A new case has to keep that shape, or a failed tag test would slide into the following
      // layout's tag test.
      case  LAYOUT_ACTIVITYBOOKING: {
        if ("layout/activity_booking_0".equals(tag)) {
          return new ActivityBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARD: {
        if ("layout/activity_card_0".equals(tag)) {
          return new ActivityCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOACHINGSCREEN: {
        if ("layout/activity_coaching_screen_0".equals(tag)) {
          return new ActivityCoachingScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coaching_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMATION: {
        if ("layout/activity_confirmation_0".equals(tag)) {
          return new ActivityConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTUPGRADEOPTIONS: {
        if ("layout/activity_flight_upgrade_options_0".equals(tag)) {
          return new ActivityFlightUpgradeOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flight_upgrade_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIU2UPGRADETRIP: {
        if ("layout/activity_iu2_upgrade_trip_0".equals(tag)) {
          return new ActivityIu2UpgradeTripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_iu2_upgrade_trip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLFBU: {
        if ("layout/activity_lfbu_0".equals(tag)) {
          return new ActivityLfbuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lfbu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLFBUFOOTER: {
        if ("layout/activity_lfbu_footer_0".equals(tag)) {
          return new ActivityLfbuFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lfbu_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONPROMPT: {
        if ("layout/activity_notification_prompt_0".equals(tag)) {
          return new ActivityNotificationPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_prompt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREPAIDBAGSELECTION: {
        if ("layout/activity_prepaid_bag_selection_0".equals(tag)) {
          return new ActivityPrepaidBagSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepaid_bag_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASE: {
        if ("layout/activity_purchase_0".equals(tag)) {
          return new ActivityPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODEUPLOAD: {
        if ("layout/activity_qrcode_upload_0".equals(tag)) {
          return new ActivityQrcodeUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREACCOMFLIGHTOPTIONS: {
        if ("layout/activity_reaccom_flight_options_0".equals(tag)) {
          return new ActivityReaccomFlightOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reaccom_flight_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREACCOMFLIGHTRECONCILE: {
        if ("layout/activity_reaccom_flight_reconcile_0".equals(tag)) {
          return new ActivityReaccomFlightReconcileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reaccom_flight_reconcile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADYTOTRAVELHUB: {
        if ("layout/activity_ready_to_travel_hub_0".equals(tag)) {
          return new ActivityReadyToTravelHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ready_to_travel_hub is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADYTOTRAVELHUBPASSENGERSSTATUS: {
        if ("layout/activity_ready_to_travel_hub_passengers_status_0".equals(tag)) {
          return new ActivityReadyToTravelHubPassengersStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ready_to_travel_hub_passengers_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRTFPASSENGERDETAIL: {
        if ("layout/activity_rtf_passenger_detail_0".equals(tag)) {
          return new ActivityRtfPassengerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rtf_passenger_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSDFCNEWFLIGHTS: {
        if ("layout/activity_sdfc_new_flights_0".equals(tag)) {
          return new ActivitySdfcNewFlightsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sdfc_new_flights is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREDVALUE: {
        if ("layout/activity_stored_value_0".equals(tag)) {
          return new ActivityStoredValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stored_value is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAVELCALENDAR: {
        if ("layout/activity_travel_calendar_0".equals(tag)) {
          return new ActivityTravelCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_travel_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWAITLIST: {
        if ("layout/activity_waitlist_0".equals(tag)) {
          return new ActivityWaitlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_waitlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDANOTHERFLIGHTITEM: {
        if ("layout/add_another_flight_item_0".equals(tag)) {
          return new AddAnotherFlightItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_another_flight_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BAGGROUPSLISTITEM: {
        if ("layout/bag_groups_list_item_0".equals(tag)) {
          return new BagGroupsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bag_groups_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BAGLISTITEM: {
        if ("layout/bag_list_item_0".equals(tag)) {
          return new BagListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bag_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BAGTYPESLISTITEM: {
        if ("layout/bag_types_list_item_0".equals(tag)) {
          return new BagTypesListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bag_types_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BENEFITSLISTITEM: {
        if ("layout/benefits_list_item_0".equals(tag)) {
          return new BenefitsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for benefits_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BENEFITSSEGMENTHEADERITEM: {
        if ("layout/benefits_segment_header_item_0".equals(tag)) {
          return new BenefitsSegmentHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for benefits_segment_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLFBUCONTAINER: {
        if ("layout/cardview_lfbu_container_0".equals(tag)) {
          return new CardviewLfbuContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cardview_lfbu_container is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLFBUELIGIBLESEGMENT: {
        if ("layout/cardview_lfbu_eligible_segment_0".equals(tag)) {
          return new CardviewLfbuEligibleSegmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cardview_lfbu_eligible_segment is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLFBUINELIGIBLESEGMENT: {
        if ("layout/cardview_lfbu_ineligible_segment_0".equals(tag)) {
          return new CardviewLfbuIneligibleSegmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cardview_lfbu_ineligible_segment is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLFBUKEEPINMINDDISCLAIMER: {
        if ("layout/cardview_lfbu_keep_in_mind_disclaimer_0".equals(tag)) {
          return new CardviewLfbuKeepInMindDisclaimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cardview_lfbu_keep_in_mind_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLFBUSEGMENTBENEFITS: {
        if ("layout/cardview_lfbu_segment_benefits_0".equals(tag)) {
          return new CardviewLfbuSegmentBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cardview_lfbu_segment_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDVIEWLFBUSEGMENTINFO: {
        if ("layout/cardview_lfbu_segment_info_0".equals(tag)) {
          return new CardviewLfbuSegmentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cardview_lfbu_segment_info is invalid. Received: " + tag);
      }
      // For changeseat the expected tag is "layout/changeseat_0". equals compares whole strings,
      // so a tag like "layout/changeseat_legend_0" fails here even though it shares the prefix.
      case  LAYOUT_CHANGESEAT: {
        if ("layout/changeseat_0".equals(tag)) {
          return new ChangeseatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATLEGEND: {
        if ("layout/changeseat_legend_0".equals(tag)) {
          return new ChangeseatLegendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_legend is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATLEGENDHOLDER: {
        if ("layout/changeseat_legend_holder_0".equals(tag)) {
          return new ChangeseatLegendHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_legend_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATLEGENDITEM: {
        if ("layout/changeseat_legend_item_0".equals(tag)) {
          return new ChangeseatLegendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_legend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATLEGENDTITLE: {
        if ("layout/changeseat_legend_title_0".equals(tag)) {
          return new ChangeseatLegendTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_legend_title is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATPURCHASE: {
        if ("layout/changeseat_purchase_0".equals(tag)) {
          return new ChangeseatPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATPURCHASETABLE: {
        if ("layout/changeseat_purchase_table_0".equals(tag)) {
          return new ChangeseatPurchaseTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_purchase_table is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATPURCHASETABLEROW: {
        if ("layout/changeseat_purchase_tablerow_0".equals(tag)) {
          return new ChangeseatPurchaseTablerowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_purchase_tablerow is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATPURCHASETABLEROWHEADER: {
        if ("layout/changeseat_purchase_tablerow_header_0".equals(tag)) {
          return new ChangeseatPurchaseTablerowHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_purchase_tablerow_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATSELECT: {
        if ("layout/changeseat_select_0".equals(tag)) {
          return new ChangeseatSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_select is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGESEATUPPERBAR: {
        if ("layout/changeseat_upperbar_0".equals(tag)) {
          return new ChangeseatUpperbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for changeseat_upperbar is invalid. Received: " + tag);
      }
      case  LAYOUT_CLEARABLEAUTOCOMPLETETEXTVIEW: {
        if ("layout/clearable_auto_complete_text_view_0".equals(tag)) {
          return new ClearableAutoCompleteTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for clearable_auto_complete_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMATIONFRAGMENT: {
        if ("layout/confirmation_fragment_0".equals(tag)) {
          return new ConfirmationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for confirmation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTIONEXPERIENCE: {
        if ("layout/connection_experience_0".equals(tag)) {
          return new ConnectionExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connection_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTROLPAYMENTOPTION: {
        if ("layout/control_payment_option_0".equals(tag)) {
          return new ControlPaymentOptionBindingImpl(component, view);
        }
        // The last case of this helper. A layout whose id is 51 or higher never reaches this
        // switch, so a case for it added here would compile but never run.
        throw new IllegalArgumentException("The tag for control_payment_option is invalid. Received: " + tag);
      }
    }
    // Only an id with no case here reaches this return. getDataBinder sends this helper only ids 1
    // to 50, and each of those has a case, so that path never gets here.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100 under the same tag rule as the first helper. Most
   * cases pass the single root view to the binding's constructor, while home_reservation_row's
   * case wraps it in a one-element array.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // The order of cases inside the switch has no effect, since Java matches labels by value;
      // what matters is only which helper a case sits in.
      case  LAYOUT_DESCRIPTIONDETAILLISTITEM: {
        if ("layout/description_detail_list_item_0".equals(tag)) {
          return new DescriptionDetailListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for description_detail_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DESCRIPTIONLISTITEM: {
        if ("layout/description_list_item_0".equals(tag)) {
          return new DescriptionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for description_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIVIDER: {
        if ("layout/divider_0".equals(tag)) {
          return new DividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for divider is invalid. Received: " + tag);
      }
      // Digits in a layout name carry into the tag unchanged, so this case expects
      // "layout/flight_500mile_upgrade_row_0", and a view tagged without the "_0" suffix is
      // rejected.
      case  LAYOUT_FLIGHT500MILEUPGRADEROW: {
        if ("layout/flight_500mile_upgrade_row_0".equals(tag)) {
          return new Flight500mileUpgradeRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_500mile_upgrade_row is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIGHTBOARDINGPASSLIST: {
        if ("layout/flight_boarding_pass_list_0".equals(tag)) {
          return new FlightBoardingPassListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_boarding_pass_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIGHTDETAILS: {
        if ("layout/flight_details_0".equals(tag)) {
          return new FlightDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIGHTUPGRADEPASSENGERDETAILS: {
        if ("layout/flight_upgrade_passenger_details_0".equals(tag)) {
          return new FlightUpgradePassengerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_upgrade_passenger_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FOOTERLISTITEM: {
        if ("layout/footer_list_item_0".equals(tag)) {
          return new FooterListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPAYMENT: {
        if ("layout/fragment_add_payment_0".equals(tag)) {
          return new FragmentAddPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPLYSEATCOUPONS: {
        if ("layout/fragment_apply_seat_coupons_0".equals(tag)) {
          return new FragmentApplySeatCouponsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_apply_seat_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKINGSEARCH: {
        if ("layout/fragment_booking_search_0".equals(tag)) {
          return new FragmentBookingSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEYOURSEATCOUPONS: {
        if ("layout/fragment_choose_your_seat_coupons_0".equals(tag)) {
          return new FragmentChooseYourSeatCouponsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_your_seat_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFARETAXESFEES: {
        if ("layout/fragment_fare_taxes_fees_0".equals(tag)) {
          return new FragmentFareTaxesFeesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fare_taxes_fees is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGLOBALALERT: {
        if ("layout/fragment_global_alert_0".equals(tag)) {
          return new FragmentGlobalAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_global_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSTANTUPSELLTEASER: {
        if ("layout/fragment_instant_upsell_teaser_0".equals(tag)) {
          return new FragmentInstantUpsellTeaserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instant_upsell_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIU2BENEFITS: {
        if ("layout/fragment_iu2_benefits_0".equals(tag)) {
          return new FragmentIu2BenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iu2_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTREVIEW: {
        if ("layout/fragment_payment_review_0".equals(tag)) {
          return new FragmentPaymentReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEEDIT: {
        if ("layout/fragment_purchase_edit_0".equals(tag)) {
          return new FragmentPurchaseEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREACCOM: {
        if ("layout/fragment_reaccom_0".equals(tag)) {
          return new FragmentReaccomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reaccom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADYTOFLYHUBATTESTATION: {
        if ("layout/fragment_ready_to_fly_hub_attestation_0".equals(tag)) {
          return new FragmentReadyToFlyHubAttestationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ready_to_fly_hub_attestation is invalid. Received: " + tag);
      }
      // The tag test is exact even among similar names: "layout/fragment_ready_to_travel_hub_0"
      // belongs to id 72, and a view with that tag sent here with id 71 throws.
      case  LAYOUT_FRAGMENTREADYTOTRAVELATTESTATIONDISCLOSURE: {
        if ("layout/fragment_ready_to_travel_attestation_disclosure_0".equals(tag)) {
          return new FragmentReadyToTravelAttestationDisclosureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ready_to_travel_attestation_disclosure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADYTOTRAVELHUB: {
        if ("layout/fragment_ready_to_travel_hub_0".equals(tag)) {
          return new FragmentReadyToTravelHubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ready_to_travel_hub is invalid. Received: " + tag);
      }
      // This name joins readytotravelhub into one word, so the tag is
      // "layout/fragment_readytotravelhub_pax_vaccination_0". A tag spelled with underscores, like
      // the hub names in the cases above, would throw here.
      case  LAYOUT_FRAGMENTREADYTOTRAVELHUBPAXVACCINATION: {
        if ("layout/fragment_readytotravelhub_pax_vaccination_0".equals(tag)) {
          return new FragmentReadytotravelhubPaxVaccinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_readytotravelhub_pax_vaccination is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREADYTOTRAVELHUBUPLOADREPORTS: {
        if ("layout/fragment_readytotravelhub_upload_reports_0".equals(tag)) {
          return new FragmentReadytotravelhubUploadReportsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_readytotravelhub_upload_reports is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEATSAVAILABILITY: {
        if ("layout/fragment_seats_availability_0".equals(tag)) {
          return new FragmentSeatsAvailabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_seats_availability is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAXBREAKOUT: {
        if ("layout/fragment_tax_breakout_0".equals(tag)) {
          return new FragmentTaxBreakoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tax_breakout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRAVELCUE: {
        if ("layout/fragment_travel_cue_0".equals(tag)) {
          return new FragmentTravelCueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_travel_cue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPGRADEREQUESTVIEW: {
        if ("layout/fragment_upgrade_request_view_0".equals(tag)) {
          return new FragmentUpgradeRequestViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upgrade_request_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GOOGLEPAYBUTTON: {
        if ("layout/googlepay_button_0".equals(tag)) {
          return new GooglepayButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for googlepay_button is invalid. Received: " + tag);
      }
      case  LAYOUT_HOME2: {
        if ("layout/home2_0".equals(tag)) {
          return new Home2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home2 is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEAADVANTAGE: {
        if ("layout/home_aadvantage_0".equals(tag)) {
          return new HomeAadvantageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_aadvantage is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECONTENT2: {
        if ("layout/home_content2_0".equals(tag)) {
          return new HomeContent2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_content2 is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEGRAB: {
        if ("layout/home_grab_0".equals(tag)) {
          return new HomeGrabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_grab is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMENEXTRESERVATION: {
        if ("layout/home_next_reservation_0".equals(tag)) {
          return new HomeNextReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_next_reservation is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERESERVATIONROW: {
        if ("layout/home_reservation_row_0".equals(tag)) {
          // This binding's constructor takes an array of root views, so the single view is wrapped
          // in a one-element array. The View[] overload of getDataBinder has its own case for this
          // id and passes every root instead.
          return new HomeReservationRowBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for home_reservation_row is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEWIDGET: {
        if ("layout/home_widget_0".equals(tag)) {
          return new HomeWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTANTUPSELLFULLTEASERVIEW: {
        if ("layout/instantupsell_full_teaser_view_0".equals(tag)) {
          return new InstantupsellFullTeaserViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instantupsell_full_teaser_view is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTANTUPSELLMINITEASERVIEW: {
        if ("layout/instantupsell_miniteaser_view_0".equals(tag)) {
          return new InstantupsellMiniteaserViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instantupsell_miniteaser_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAROUSEL: {
        if ("layout/item_carousel_0".equals(tag)) {
          return new ItemCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAXDISPLAYHEADER: {
        if ("layout/item_tax_display_header_0".equals(tag)) {
          return new ItemTaxDisplayHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tax_display_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAXDISPLAYITEM: {
        if ("layout/item_tax_display_item_0".equals(tag)) {
          return new ItemTaxDisplayItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tax_display_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAXDISPLAYTOTAL: {
        if ("layout/item_tax_display_total_0".equals(tag)) {
          return new ItemTaxDisplayTotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tax_display_total is invalid. Received: " + tag);
      }
      case  LAYOUT_IUSPINNERLAYOUT: {
        if ("layout/iu_spinner_layout_0".equals(tag)) {
          return new IuSpinnerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iu_spinner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDYNAMICFRAGMENT: {
        if ("layout/layout_dynamic_fragment_0".equals(tag)) {
          return new LayoutDynamicFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRAVELLERQUESTION: {
        if ("layout/layout_traveller_question_0".equals(tag)) {
          return new LayoutTravellerQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_traveller_question is invalid. Received: " + tag);
      }
      case  LAYOUT_LEGACYFRAGMENTFLIGHTSCHEDULELIST: {
        if ("layout/legacy_fragment_flight_schedule_list_0".equals(tag)) {
          return new LegacyFragmentFlightScheduleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for legacy_fragment_flight_schedule_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LINEITEMAPPLYYOURSEATCOUPONS: {
        if ("layout/line_item_apply_your_seat_coupons_0".equals(tag)) {
          return new LineItemApplyYourSeatCouponsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for line_item_apply_your_seat_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_LINEITEMCHOOSEYOURSEATCOUPONS: {
        if ("layout/line_item_choose_your_seat_coupons_0".equals(tag)) {
          return new LineItemChooseYourSeatCouponsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for line_item_choose_your_seat_coupons is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLFBUBENEFIT: {
        if ("layout/listitem_lfbu_benefit_0".equals(tag)) {
          return new ListitemLfbuBenefitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_lfbu_benefit is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGESLISTITEM: {
        if ("layout/messages_list_item_0".equals(tag)) {
          return new MessagesListItemBindingImpl(component, view);
        }
        // The last case of this helper, id 100; every higher id belongs to
        // internalGetViewDataBinding2.
        throw new IllegalArgumentException("The tag for messages_list_item is invalid. Received: " + tag);
      }
    }
    // As in the first helper, getDataBinder never sends an id here that lacks a case, since ids 51
    // to 100 each have one.
    return null;
  }

  /**
   * Handles internal ids 101 to 149, the last and smallest bucket, under the same tag rule.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Holds 54 cases, for ids 101 to 154. The cases for 150 to 154 sit here because their buckets,
    // 2 for 150 and 3 for the rest, are both routed to this method.
    switch(internalId) {
      case  LAYOUT_NEXTRESERVATIONROW: {
        if ("layout/next_reservation_row_0".equals(tag)) {
          // Wraps the single root view in a one-element array, since this binding's constructor
          // takes an array. The View[] overload of getDataBinder has its own case for the same id
          // and passes all of the roots.
          return new NextReservationRowBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for next_reservation_row is invalid. Received: " + tag);
      }
      case  LAYOUT_REACCOMFLIGHTDETAIL: {
        if ("layout/reaccom_flight_detail_0".equals(tag)) {
          return new ReaccomFlightDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reaccom_flight_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_REACCOMFLIGHTHDR: {
        if ("layout/reaccom_flight_hdr_0".equals(tag)) {
          return new ReaccomFlightHdrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reaccom_flight_hdr is invalid. Received: " + tag);
      }
      case  LAYOUT_REACCOMORIGINALFLIGHTWIDGET: {
        if ("layout/reaccom_original_flight_widget_0".equals(tag)) {
          return new ReaccomOriginalFlightWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reaccom_original_flight_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_READYTOTRAVELHUBBANNER: {
        if ("layout/ready_to_travel_hub_banner_0".equals(tag)) {
          return new ReadyToTravelHubBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ready_to_travel_hub_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMBUTTON: {
        if ("layout/recycler_attestation_item_button_0".equals(tag)) {
          return new RecyclerAttestationItemButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_button is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMFINEPRINTHEADING: {
        if ("layout/recycler_attestation_item_fine_print_heading_0".equals(tag)) {
          return new RecyclerAttestationItemFinePrintHeadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_fine_print_heading is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMFINEPRINTPARAGRAPH: {
        if ("layout/recycler_attestation_item_fine_print_paragraph_0".equals(tag)) {
          return new RecyclerAttestationItemFinePrintParagraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_fine_print_paragraph is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMHEADING: {
        if ("layout/recycler_attestation_item_heading_0".equals(tag)) {
          return new RecyclerAttestationItemHeadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_heading is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMPARAGRAPH: {
        if ("layout/recycler_attestation_item_paragraph_0".equals(tag)) {
          return new RecyclerAttestationItemParagraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_paragraph is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMRADIOBUTTONITEM: {
        if ("layout/recycler_attestation_item_radio_button_item_0".equals(tag)) {
          return new RecyclerAttestationItemRadioButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_radio_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMRADIOBUTTONLIST: {
        if ("layout/recycler_attestation_item_radio_button_list_0".equals(tag)) {
          return new RecyclerAttestationItemRadioButtonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_radio_button_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMSECTION: {
        if ("layout/recycler_attestation_item_section_0".equals(tag)) {
          return new RecyclerAttestationItemSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_section is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMSECTIONRADIOBUTTONITEM: {
        if ("layout/recycler_attestation_item_section_radio_button_item_0".equals(tag)) {
          return new RecyclerAttestationItemSectionRadioButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_section_radio_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMTEXTINPUT: {
        if ("layout/recycler_attestation_item_text_input_0".equals(tag)) {
          return new RecyclerAttestationItemTextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERATTESTATIONITEMTITLE: {
        if ("layout/recycler_attestation_item_title_0".equals(tag)) {
          return new RecyclerAttestationItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_attestation_item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERLINEARITEMBANNER: {
        if ("layout/recycler_linear_item_banner_0".equals(tag)) {
          return new RecyclerLinearItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_linear_item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERLINEARITEMCARD: {
        if ("layout/recycler_linear_item_card_0".equals(tag)) {
          return new RecyclerLinearItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_linear_item_card is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERLINEARITEMLINK: {
        if ("layout/recycler_linear_item_link_0".equals(tag)) {
          return new RecyclerLinearItemLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_linear_item_link is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERLINEARITEMTITLE: {
        if ("layout/recycler_linear_item_title_0".equals(tag)) {
          return new RecyclerLinearItemTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_linear_item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERSUBTITLESEPARATOR: {
        if ("layout/recycler_subtitle_separator_0".equals(tag)) {
          return new RecyclerSubtitleSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_subtitle_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONBANNERVIEW: {
        if ("layout/reservation_banner_view_0".equals(tag)) {
          // Uses the same array wrapping as next_reservation_row's case; these are the only two
          // cases in this helper that pass an array.
          return new ReservationBannerViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for reservation_banner_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONBUTTONS: {
        if ("layout/reservation_buttons_0".equals(tag)) {
          return new ReservationButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_RESERVATIONDETAILS: {
        if ("layout/reservation_details_0".equals(tag)) {
          return new ReservationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reservation_details is invalid. Received: " + tag);
      }
      case  LAYOUT_SEATCOUPONTAXBREAKOUTITEM: {
        if ("layout/seat_coupon_tax_breakout_item_0".equals(tag)) {
          return new SeatCouponTaxBreakoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seat_coupon_tax_breakout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEATSAVAILABILITYUPPERBAR: {
        if ("layout/seats_availability_upperbar_0".equals(tag)) {
          return new SeatsAvailabilityUpperbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seats_availability_upperbar is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSLISTITEM: {
        if ("layout/sections_list_item_0".equals(tag)) {
          return new SectionsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sections_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SSRADDLAPINFANT: {
        if ("layout/ssr_add_lap_infant_0".equals(tag)) {
          return new SsrAddLapInfantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ssr_add_lap_infant is invalid. Received: " + tag);
      }
      case  LAYOUT_SSRCONFIRMATION: {
        if ("layout/ssr_confirmation_0".equals(tag)) {
          return new SsrConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ssr_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_SSRPASSENGERSELECTION: {
        if ("layout/ssr_passenger_selection_0".equals(tag)) {
          return new SsrPassengerSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ssr_passenger_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_SSRSELECTION: {
        if ("layout/ssr_selection_0".equals(tag)) {
          return new SsrSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ssr_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_STOREDCARDROWVIEW: {
        if ("layout/stored_card_row_view_0".equals(tag)) {
          return new StoredCardRowViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stored_card_row_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TAXBREAKOUTITEM: {
        if ("layout/tax_breakout_item_0".equals(tag)) {
          return new TaxBreakoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tax_breakout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TESTRESULTSQUESTIONARIE: {
        if ("layout/test_results_questionarie_0".equals(tag)) {
          return new TestResultsQuestionarieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test_results_questionarie is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKYOURBAGSENTRY: {
        if ("layout/track_your_bags_entry_0".equals(tag)) {
          return new TrackYourBagsEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_your_bags_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKYOURBAGSSCREEN: {
        if ("layout/track_your_bags_screen_0".equals(tag)) {
          return new TrackYourBagsScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_your_bags_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKYOURBAGSSTATUSROW: {
        if ("layout/track_your_bags_status_row_0".equals(tag)) {
          return new TrackYourBagsStatusRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for track_your_bags_status_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VACCINEINFOBOTTOMSHEETFRAGMENT: {
        if ("layout/vaccine_info_bottom_sheet_fragment_0".equals(tag)) {
          return new VaccineInfoBottomSheetFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vaccine_info_bottom_sheet_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VALIDATIONSTATUSLISTITEM: {
        if ("layout/validation_status_listitem_0".equals(tag)) {
          return new ValidationStatusListitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for validation_status_listitem is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTOPTION: {
        if ("layout/view_payment_option_0".equals(tag)) {
          return new ViewPaymentOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_option is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEATMAPDOTMESSAGE: {
        if ("layout/view_seatmap_dot_message_0".equals(tag)) {
          return new ViewSeatmapDotMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_seatmap_dot_message is invalid. Received: " + tag);
      }
      // activity_review_and_pay is handled here, far from activity_waitlist's case in the first
      // helper, because its id of 142 puts it in the third bucket. Where a case lives follows its
      // id, not its name.
      case  LAYOUT_ACTIVITYREVIEWANDPAY: {
        if ("layout/activity_review_and_pay_0".equals(tag)) {
          return new ActivityReviewAndPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_and_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSTANTUPSELLUPGRADEWITHUNAVAILABLESLICE: {
        if ("layout/fragment_instant_upsell_upgrade_with_unavailable_slice_0".equals(tag)) {
          return new FragmentInstantUpsellUpgradeWithUnavailableSliceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instant_upsell_upgrade_with_unavailable_slice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPGRADEPURCHASEREVIEW: {
        if ("layout/fragment_upgrade_purchase_review_0".equals(tag)) {
          return new FragmentUpgradePurchaseReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upgrade_purchase_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREADYTOTRAVELHUBSUBMITDOCUMENTS: {
        if ("layout/activity_ready_to_travel_hub_submit_documents_0".equals(tag)) {
          return new ActivityReadyToTravelHubSubmitDocumentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ready_to_travel_hub_submit_documents is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIGHTUPGRADEDETAILS: {
        if ("layout/flight_upgrade_details_0".equals(tag)) {
          return new FlightUpgradeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flight_upgrade_details is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTANTUPSELLUNAVAILABLEWARNING: {
        if ("layout/instantupsell_unavailable_warning_0".equals(tag)) {
          return new InstantupsellUnavailableWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instantupsell_unavailable_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINSTANTUPSELLUPGRADETRIP: {
        // This layout's binding is the instantupsell package's, which its screens use.
        if ("layout/activity_instant_upsell_upgrade_trip_0".equals(tag)) {
          return new com.aa.android.instantupsell.databinding.ActivityInstantUpsellUpgradeTripBindingImpl(component, view);
        }
        // The binding class comes from another package, but the tag test and the error message
        // follow the same pattern as every other case.
        throw new IllegalArgumentException("The tag for activity_instant_upsell_upgrade_trip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSTANTUPSELLBENEFITS: {
        // This layout's binding is the instantupsell package's, which its screens use.
        if ("layout/fragment_instant_upsell_benefits_0".equals(tag)) {
          return new com.aa.android.instantupsell.databinding.FragmentInstantUpsellBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instant_upsell_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTANTUPSELLFLIGHTLEG: {
        if ("layout/instantupsell_flight_leg_0".equals(tag)) {
          // Written with its full name because this class is not in the import list, although it
          // lives in the same com.aa.android.databinding package as the imported bindings.
          return new com.aa.android.databinding.InstantupsellFlightLegBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instantupsell_flight_leg is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTANTUPSELLFLIGHTLEGCITIES: {
        if ("layout/instantupsell_flight_leg_cities_0".equals(tag)) {
          return new com.aa.android.databinding.InstantupsellFlightLegCitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instantupsell_flight_leg_cities is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTANTUPSELLUPGRADEITEM: {
        if ("layout/instantupsell_upgrade_item_0".equals(tag)) {
          return new com.aa.android.databinding.InstantupsellUpgradeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instantupsell_upgrade_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTANTUPSELLUNAVAILABLESEGMENTLAYOUT: {
        if ("layout/instantupsell_unavailable_segment_layout_0".equals(tag)) {
          return new com.aa.android.databinding.InstantupsellUnavailableSegmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instantupsell_unavailable_segment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPRESSMARKETFILTER: {
        // This layout's binding is the instantupsell package's, which its screen uses.
        if ("layout/activity_suppress_market_filter_0".equals(tag)) {
          return new com.aa.android.instantupsell.databinding.ActivitySuppressMarketFilterBindingImpl(component, view);
        }
        // The last case in this helper. A layout added after id 154 would need its case here as
        // long as its bucket is 2 or 3.
        throw new IllegalArgumentException("The tag for activity_suppress_market_filter is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 154.
    return null;
  }

  /**
   * The single-root entry point. It resolves the layout, requires a tag on the root view and
   * passes both to the helper for the id's bucket, which builds the binding, throws for a bad tag
   * or returns null. Example: a view inflated from divider with tag "layout/divider_0" maps to
   * internal id 53, and (53 - 1) / 50 = 1, so internalGetViewDataBinding1 builds a
   * DividerBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense 1 to 149 numbering that the bucket split and the
    // switch statements depend on. The resource ids themselves are not contiguous and cannot be
    // bucketed directly.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A missing key reads back as 0, so layouts this mapper does not own skip all tag handling and
    // end at the final return null without their view ever being read.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read and compared with the expected string; the tags of any
      // child views play no part here.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown only for a known layout; the same untagged view passed with an unknown layout
        // value returns null instead. The type is RuntimeException rather than the
        // IllegalArgumentException used for a wrong tag, so catching IllegalArgumentException
        // handles only the mismatch case.
        throw new RuntimeException("view must have a tag");
      }
      // Splits the internal ids into buckets of 50, so each helper switch holds at most 50 cases.
      // Subtracting 1 first keeps id 50 in the same bucket as ids 1 to 49. For example, (50 - 1) /
      // 50 = 0, (51 - 1) / 50 = 1, (100 - 1) / 50 = 1, (101 - 1) / 50 = 2, and the highest id
      // gives (149 - 1) / 50 = 2. A case must sit in the helper whose bucket matches its
      // constant's value. If a constant is renumbered into another bucket while its case stays
      // put, it is routed to a helper with no matching case and comes back as null instead of a
      // binding. Bucket 3 (ids 151 to 154) shares the third helper.
      switch((localizedLayoutId - 1) / 50) {
        // Bucket 0 covers ids 1 to 50, and this is the only path into internalGetViewDataBinding0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Bucket 1 covers ids 51 to 100, the whole range of the second helper.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Internal ids 101 to 154; 151 to 154 give bucket 3, and their cases sit in the same helper.
        case 2:
        // The switch has no default label, so a bucket past 3 matches nothing and control falls
        // out of the switch to the final return null.
        case 3: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for bucket values with no case. A known id whose case is
    // missing from its helper also yields null, but through that helper's own return.
    return null;
  }

  /**
   * Maps a tag string back to its layout value, the reverse of the tag test in the helpers. It
   * returns 0 both for a null tag and for an unknown one, so a caller cannot tell the two apart
   * from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // HashMap would accept a null key and simply find no entry, giving 0 either way. Returning
      // early also avoids loading InnerLayoutIdLookup when the tag is null.
      return 0;
    }
    // Reading sKeys makes the JVM initialize InnerLayoutIdLookup on first use, which runs its 154
    // puts once. The JVM guards class initialization, so concurrent first calls all see the fully
    // built map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional has type int, and tmpVal is unboxed only on the branch that runs when it is
    // non-null. Example: "layout/home2_0" gives the home2 layout value, while "layout/home2_1" or
    // "home2" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds bindings for layouts whose binding class takes several root views. It checks only the
   * first view's tag and knows just three layouts. Every other layout, known or not, gives null,
   * so a layout outside these three must go through the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Without this guard, views[0] below would throw a NullPointerException for a null array and
    // an ArrayIndexOutOfBoundsException for an empty one.
    if (views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so a layout unknown there is unknown here
    // too.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the later views in the array are passed to the
      // constructor without any test.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With only three cases, this switch tests the internal id directly, without the bucket
      // split. Any known layout other than these three falls out of it to null.
      switch(localizedLayoutId) {
        // Applies the same tag test as the matching case in internalGetViewDataBinding1, but
        // passes the caller's whole array instead of a one-element array built from a single view.
        case  LAYOUT_HOMERESERVATIONROW: {
          if ("layout/home_reservation_row_0".equals(tag)) {
            return new HomeReservationRowBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_reservation_row is invalid. Received: " + tag);
        }
        // Id 101 is handled both here and in internalGetViewDataBinding2, and both cases must
        // compare against the same tag string.
        case  LAYOUT_NEXTRESERVATIONROW: {
          if ("layout/next_reservation_row_0".equals(tag)) {
            return new NextReservationRowBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for next_reservation_row is invalid. Received: " + tag);
        }
        // Example: given the layout value for reservation_banner_view and a first view tagged
        // "layout/reservation_banner_view_0", this returns a ReservationBannerViewBindingImpl over
        // all the given views; with the tag "layout/reservation_buttons_0" it throws.
        case  LAYOUT_RESERVATIONBANNERVIEW: {
          if ("layout/reservation_banner_view_0".equals(tag)) {
            return new ReservationBannerViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reservation_banner_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts without a multi-view case, such as
    // divider.
    return null;
  }

  /**
   * Looks up a property name by its local id. Ids outside 0 to 200 give null, because
   * SparseArray.get returns null for a missing key. Example: 198 gives "viewModel" and 199 gives
   * "viewmodel", two distinct entries that differ only in case.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and builds its table, and later calls reuse it.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder for the id-to-name table. As a nested static class it is initialized the first time its
   * sKeys is read, which only convertBrIdToString does.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 201 equals the number of ids, 0 to 200, so the backing arrays need no growth
     * while the block below runs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(201);

    static {
      // SparseArray stores its keys sorted, so putting 1 before 0 still leaves 0 in the first slot
      // and does not change what get returns.
      sKeys.put(1, "FightStatusNotificationData");
      // Id 0 maps to "_all", the only name in this table that starts with an underscore.
      sKeys.put(0, "_all");
      sKeys.put(2, "aAdvantageNumber");
      sKeys.put(3, "action");
      sKeys.put(4, "activity");
      sKeys.put(5, "activityView");
      sKeys.put(6, "addToProfile");
      sKeys.put(7, "addressLine1");
      sKeys.put(8, "arrivalCode");
      sKeys.put(9, "arrivalTime");
      sKeys.put(10, "arrivalUpdates");
      sKeys.put(11, "attestationContent");
      sKeys.put(12, "attestationHyperLink");
      sKeys.put(13, "awardMileage");
      sKeys.put(14, "backPressedCount");
      sKeys.put(15, "backgroundColor");
      sKeys.put(16, "bagTypesModel");
      sKeys.put(17, "baggageInfo");
      sKeys.put(18, "baggageViewModel");
      sKeys.put(19, "benefit");
      sKeys.put(20, "benefitsModel");
      sKeys.put(21, "benefitsSegmentModel");
      sKeys.put(22, "bookingData");
      sKeys.put(23, "cabin");
      sKeys.put(24, "calendarIcon");
      sKeys.put(25, "cardFlightDisplay");
      sKeys.put(26, "cardViewType");
      sKeys.put(27, "carouselItem");
      sKeys.put(28, "checkinFlow");
      sKeys.put(29, "citiAdInteractor");
      sKeys.put(30, "citiAdViewModel");
      sKeys.put(31, "city");
      sKeys.put(32, "connectionExperienceViewModel");
      sKeys.put(33, "connectionInfo");
      sKeys.put(34, "contactInfo");
      sKeys.put(35, "containerIsFullHeight");
      sKeys.put(36, "contentOnly");
      sKeys.put(37, "continueButtonVisibility");
      sKeys.put(38, "countryCode");
      // Each name is reached only through its number. If "currentSegment" were put under 41
      // instead of 40, convertBrIdToString(40) would return null, and 41 would keep the name put
      // last for it, here "currentSegmentIndex".
      sKeys.put(39, "countryOfResidenceCountryCode");
      sKeys.put(40, "currentSegment");
      sKeys.put(41, "currentSegmentIndex");
      sKeys.put(42, "currentTime");
      sKeys.put(43, "dateTime");
      sKeys.put(44, "departCity");
      sKeys.put(45, "departScheduledTime");
      sKeys.put(46, "departureAirportCode");
      sKeys.put(47, "departureCode");
      sKeys.put(48, "departureDate");
      sKeys.put(49, "departureDateValid");
      sKeys.put(50, "departureTime");
      sKeys.put(51, "departureUpdates");
      sKeys.put(52, "destinationAirportCode");
      sKeys.put(53, "eliteStatus");
      sKeys.put(54, "eliteStatusExprStr");
      sKeys.put(55, "email");
      sKeys.put(56, "enrollmentSuccess");
      sKeys.put(57, "failedToProcess");
      sKeys.put(58, "feed");
      sKeys.put(59, "finishPageReservationInfo");
      sKeys.put(60, "firstName");
      sKeys.put(61, "flight");
      sKeys.put(62, "flightAlertData");
      sKeys.put(63, "flightArrives");
      sKeys.put(64, "flightDetails");
      sKeys.put(65, "flightId");
      sKeys.put(66, "flightNumber");
      sKeys.put(67, "flightNumberHeader");
      sKeys.put(68, "flightSearchType");
      sKeys.put(69, "flightStoppage");
      sKeys.put(70, "footer");
      sKeys.put(71, "footerModel");
      sKeys.put(72, "fragment");
      sKeys.put(73, "fromAirport");
      sKeys.put(74, "fromAirportValid");
      sKeys.put(75, "handler");
      sKeys.put(76, "handlers");
      sKeys.put(77, "hasEliteStatus");
      sKeys.put(78, "homeInteractor");
      sKeys.put(79, "homePressed");
      sKeys.put(80, "info");
      sKeys.put(81, "interactor");
      sKeys.put(82, "interconnectingFlights");
      sKeys.put(83, "isBookWithMiles");
      sKeys.put(84, "isBookingWithMileAvailable");
      sKeys.put(85, "isCloseButtonVisible");
      sKeys.put(86, "isCorporateBooking");
      sKeys.put(87, "isInProfile");
      sKeys.put(88, "isMultiCity");
      sKeys.put(89, "isOriginalTab");
      sKeys.put(90, "isPrimary");
      sKeys.put(91, "isRefundableOnly");
      sKeys.put(92, "isRoundTrip");
      sKeys.put(93, "isSelected");
      sKeys.put(94, "isTextTabSelected");
      sKeys.put(95, "item");
      sKeys.put(96, "itemTitle");
      sKeys.put(97, "lastActivityStr");
      sKeys.put(98, "lastName");
      sKeys.put(99, "lateArrival");
      sKeys.put(100, "lateDeparture");
      sKeys.put(101, "lineText");
      sKeys.put(102, "linkFlights");
      sKeys.put(103, "listView");
      sKeys.put(104, "logoVisibility");
      sKeys.put(105, "maxNumberOfMulticitySearch");
      sKeys.put(106, "miniTeaserModel");
      sKeys.put(107, "model");
      sKeys.put(108, "moduleLoaderViewModel");
      sKeys.put(109, "multiCityFlightCount");
      sKeys.put(110, "nameProperCase");
      sKeys.put(111, "newSearch");
      sKeys.put(112, "noRecentSearchResults");
      sKeys.put(113, "notification");
      sKeys.put(114, "notificationCenterViewModel");
      sKeys.put(115, "numSegments");
      sKeys.put(116, "originAirportCode");
      sKeys.put(117, "pNR");
      sKeys.put(118, "passenger");
      sKeys.put(119, "passengerSeatData");
      sKeys.put(120, "passportDateOfBirthFormatted");
      sKeys.put(121, "passportDocumentNumber");
      sKeys.put(122, "passportExpirationDateFormatted");
      sKeys.put(123, "passportFirstName");
      sKeys.put(124, "passportIssuingCountryCode");
      sKeys.put(125, "passportLastName");
      sKeys.put(126, "passportMiddleName");
      sKeys.put(127, "passportStatusViewModel");
      sKeys.put(128, "payload");
      sKeys.put(129, "payment");
      sKeys.put(130, "paymentAccountExpiry");
      sKeys.put(131, "paymentAccountNumber");
      sKeys.put(132, "paymentAddress");
      sKeys.put(133, "paymentFullName");
      sKeys.put(134, "paymentId");
      sKeys.put(135, "paymentLastFour");
      sKeys.put(136, "paymentLogo");
      sKeys.put(137, "paymentNickname");
      sKeys.put(138, "paymentReviewViewModel");
      sKeys.put(139, "paymentType");
      sKeys.put(140, "phoneNumber");
      sKeys.put(141, "position");
      sKeys.put(142, "province");
      sKeys.put(143, "radioButtonOptions");
      sKeys.put(144, "recentSearches");
      sKeys.put(145, "recentSearchesLoaded");
      sKeys.put(146, "requestCode");
      sKeys.put(147, "reservationButtons");
      sKeys.put(148, "reservationDetails");
      sKeys.put(149, "residentDocumentNumber");
      sKeys.put(150, "residentExpireDateFormatted");
      sKeys.put(151, "residentFirstName");
      sKeys.put(152, "residentIssuingCountryCode");
      sKeys.put(153, "residentLastName");
      sKeys.put(154, "residentMiddleName");
      sKeys.put(155, "restrictionsActionText");
      sKeys.put(156, "restrictionsHeader");
      sKeys.put(157, "restrictionsModel");
      sKeys.put(158, "restrictionsSubHeader");
      sKeys.put(159, "restrictionsViewModel");
      sKeys.put(160, "resubmit");
      sKeys.put(161, "resultCode");
      sKeys.put(162, "resultData");
      sKeys.put(163, "resultsTag");
      sKeys.put(164, "returnDate");
      sKeys.put(165, "rtfHubManager");
      sKeys.put(166, "rtfStringProvider");
      sKeys.put(167, "rthCard");
      sKeys.put(168, "scheduleChangeViewModel");
      sKeys.put(169, "searchData");
      sKeys.put(170, "secondaryAction");
      sKeys.put(171, "segment");
      sKeys.put(172, "segmentData");
      sKeys.put(173, "sessionToken");
      sKeys.put(174, "showLateArrival");
      sKeys.put(175, "showLateDeparture");
      sKeys.put(176, "showRecentSearches");
      sKeys.put(177, "sliderData");
      sKeys.put(178, "submissionState");
      sKeys.put(179, "subtitle");
      sKeys.put(180, "teaserModel");
      sKeys.put(181, "temporaryAddressVisible");
      sKeys.put(182, "termsAndConditionsCheck");
      sKeys.put(183, "title");
      sKeys.put(184, "titleBarCloseVisibility");
      sKeys.put(185, "titleBarVisibility");
      sKeys.put(186, "titleText");
      sKeys.put(187, "titleVisible");
      sKeys.put(188, "toAirport");
      sKeys.put(189, "toAirportValid");
      sKeys.put(190, "toolbarIcon");
      sKeys.put(191, "toolbarTitle");
      sKeys.put(192, "toolbarVisibility");
      sKeys.put(193, "trackBagsDetails");
      sKeys.put(194, "travelCueInteractor");
      sKeys.put(195, "traveler");
      sKeys.put(196, "tripCountDown");
      sKeys.put(197, "unread");
      // Lookups go by number, so "viewModel" at 198 and "viewmodel" here never collide, even
      // though the two names differ only in case.
      sKeys.put(198, "viewModel");
      sKeys.put(199, "viewmodel");
      // 200 is the highest id, so convertBrIdToString(201) or any negative id returns null.
      sKeys.put(200, "zipCode");
    }
  }

  /**
   * Holder for the tag-to-layout map, which only getLayoutId reads. It is not built until that
   * first read, so getDataBinder never pays for building it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 149 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Each key must match,
     * character for character, the string compared in the layout's case. Otherwise getLayoutId
     * would know a tag that getDataBinder rejects, or the other way round.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(154);

    static {
      // Keys follow the form "layout/<layout name>_0". The values are R.layout resource ids, not
      // the internal 1 to 149 ids used by the switches.
      sKeys.put("layout/activity_airports_search_0", com.aa.android.R.layout.activity_airports_search);
      // A HashMap with an initial capacity of 154 rounds its table up to 256 buckets. With the
      // default load factor of 0.75 it resizes only past 192 entries, so these 154 puts never
      // trigger a resize.
      sKeys.put("layout/activity_booking_0", com.aa.android.R.layout.activity_booking);
      sKeys.put("layout/activity_card_0", com.aa.android.R.layout.activity_card);
      sKeys.put("layout/activity_coaching_screen_0", com.aa.android.R.layout.activity_coaching_screen);
      sKeys.put("layout/activity_confirmation_0", com.aa.android.R.layout.activity_confirmation);
      sKeys.put("layout/activity_flight_upgrade_options_0", com.aa.android.R.layout.activity_flight_upgrade_options);
      sKeys.put("layout/activity_iu2_upgrade_trip_0", com.aa.android.R.layout.activity_iu2_upgrade_trip);
      sKeys.put("layout/activity_lfbu_0", com.aa.android.R.layout.activity_lfbu);
      sKeys.put("layout/activity_lfbu_footer_0", com.aa.android.R.layout.activity_lfbu_footer);
      sKeys.put("layout/activity_login_0", com.aa.android.R.layout.activity_login);
      sKeys.put("layout/activity_notification_prompt_0", com.aa.android.R.layout.activity_notification_prompt);
      sKeys.put("layout/activity_prepaid_bag_selection_0", com.aa.android.R.layout.activity_prepaid_bag_selection);
      sKeys.put("layout/activity_purchase_0", com.aa.android.R.layout.activity_purchase);
      sKeys.put("layout/activity_qrcode_upload_0", com.aa.android.R.layout.activity_qrcode_upload);
      sKeys.put("layout/activity_reaccom_flight_options_0", com.aa.android.R.layout.activity_reaccom_flight_options);
      sKeys.put("layout/activity_reaccom_flight_reconcile_0", com.aa.android.R.layout.activity_reaccom_flight_reconcile);
      sKeys.put("layout/activity_ready_to_travel_hub_0", com.aa.android.R.layout.activity_ready_to_travel_hub);
      sKeys.put("layout/activity_ready_to_travel_hub_passengers_status_0", com.aa.android.R.layout.activity_ready_to_travel_hub_passengers_status);
      sKeys.put("layout/activity_rtf_passenger_detail_0", com.aa.android.R.layout.activity_rtf_passenger_detail);
      sKeys.put("layout/activity_sdfc_new_flights_0", com.aa.android.R.layout.activity_sdfc_new_flights);
      sKeys.put("layout/activity_stored_value_0", com.aa.android.R.layout.activity_stored_value);
      sKeys.put("layout/activity_travel_calendar_0", com.aa.android.R.layout.activity_travel_calendar);
      sKeys.put("layout/activity_waitlist_0", com.aa.android.R.layout.activity_waitlist);
      sKeys.put("layout/add_another_flight_item_0", com.aa.android.R.layout.add_another_flight_item);
      sKeys.put("layout/bag_groups_list_item_0", com.aa.android.R.layout.bag_groups_list_item);
      sKeys.put("layout/bag_list_item_0", com.aa.android.R.layout.bag_list_item);
      sKeys.put("layout/bag_types_list_item_0", com.aa.android.R.layout.bag_types_list_item);
      sKeys.put("layout/benefits_list_item_0", com.aa.android.R.layout.benefits_list_item);
      sKeys.put("layout/benefits_segment_header_item_0", com.aa.android.R.layout.benefits_segment_header_item);
      sKeys.put("layout/cardview_lfbu_container_0", com.aa.android.R.layout.cardview_lfbu_container);
      sKeys.put("layout/cardview_lfbu_eligible_segment_0", com.aa.android.R.layout.cardview_lfbu_eligible_segment);
      sKeys.put("layout/cardview_lfbu_ineligible_segment_0", com.aa.android.R.layout.cardview_lfbu_ineligible_segment);
      sKeys.put("layout/cardview_lfbu_keep_in_mind_disclaimer_0", com.aa.android.R.layout.cardview_lfbu_keep_in_mind_disclaimer);
      sKeys.put("layout/cardview_lfbu_segment_benefits_0", com.aa.android.R.layout.cardview_lfbu_segment_benefits);
      sKeys.put("layout/cardview_lfbu_segment_info_0", com.aa.android.R.layout.cardview_lfbu_segment_info);
      sKeys.put("layout/changeseat_0", com.aa.android.R.layout.changeseat);
      sKeys.put("layout/changeseat_legend_0", com.aa.android.R.layout.changeseat_legend);
      sKeys.put("layout/changeseat_legend_holder_0", com.aa.android.R.layout.changeseat_legend_holder);
      sKeys.put("layout/changeseat_legend_item_0", com.aa.android.R.layout.changeseat_legend_item);
      sKeys.put("layout/changeseat_legend_title_0", com.aa.android.R.layout.changeseat_legend_title);
      sKeys.put("layout/changeseat_purchase_0", com.aa.android.R.layout.changeseat_purchase);
      sKeys.put("layout/changeseat_purchase_table_0", com.aa.android.R.layout.changeseat_purchase_table);
      sKeys.put("layout/changeseat_purchase_tablerow_0", com.aa.android.R.layout.changeseat_purchase_tablerow);
      sKeys.put("layout/changeseat_purchase_tablerow_header_0", com.aa.android.R.layout.changeseat_purchase_tablerow_header);
      sKeys.put("layout/changeseat_select_0", com.aa.android.R.layout.changeseat_select);
      sKeys.put("layout/changeseat_upperbar_0", com.aa.android.R.layout.changeseat_upperbar);
      sKeys.put("layout/clearable_auto_complete_text_view_0", com.aa.android.R.layout.clearable_auto_complete_text_view);
      sKeys.put("layout/confirmation_fragment_0", com.aa.android.R.layout.confirmation_fragment);
      sKeys.put("layout/connection_experience_0", com.aa.android.R.layout.connection_experience);
      sKeys.put("layout/control_payment_option_0", com.aa.android.R.layout.control_payment_option);
      sKeys.put("layout/description_detail_list_item_0", com.aa.android.R.layout.description_detail_list_item);
      sKeys.put("layout/description_list_item_0", com.aa.android.R.layout.description_list_item);
      sKeys.put("layout/divider_0", com.aa.android.R.layout.divider);
      sKeys.put("layout/flight_500mile_upgrade_row_0", com.aa.android.R.layout.flight_500mile_upgrade_row);
      sKeys.put("layout/flight_boarding_pass_list_0", com.aa.android.R.layout.flight_boarding_pass_list);
      sKeys.put("layout/flight_details_0", com.aa.android.R.layout.flight_details);
      sKeys.put("layout/flight_upgrade_passenger_details_0", com.aa.android.R.layout.flight_upgrade_passenger_details);
      sKeys.put("layout/footer_list_item_0", com.aa.android.R.layout.footer_list_item);
      sKeys.put("layout/fragment_add_payment_0", com.aa.android.R.layout.fragment_add_payment);
      sKeys.put("layout/fragment_apply_seat_coupons_0", com.aa.android.R.layout.fragment_apply_seat_coupons);
      sKeys.put("layout/fragment_booking_search_0", com.aa.android.R.layout.fragment_booking_search);
      sKeys.put("layout/fragment_choose_your_seat_coupons_0", com.aa.android.R.layout.fragment_choose_your_seat_coupons);
      sKeys.put("layout/fragment_fare_taxes_fees_0", com.aa.android.R.layout.fragment_fare_taxes_fees);
      sKeys.put("layout/fragment_global_alert_0", com.aa.android.R.layout.fragment_global_alert);
      sKeys.put("layout/fragment_instant_upsell_teaser_0", com.aa.android.R.layout.fragment_instant_upsell_teaser);
      sKeys.put("layout/fragment_iu2_benefits_0", com.aa.android.R.layout.fragment_iu2_benefits);
      sKeys.put("layout/fragment_payment_review_0", com.aa.android.R.layout.fragment_payment_review);
      sKeys.put("layout/fragment_purchase_edit_0", com.aa.android.R.layout.fragment_purchase_edit);
      sKeys.put("layout/fragment_reaccom_0", com.aa.android.R.layout.fragment_reaccom);
      sKeys.put("layout/fragment_ready_to_fly_hub_attestation_0", com.aa.android.R.layout.fragment_ready_to_fly_hub_attestation);
      sKeys.put("layout/fragment_ready_to_travel_attestation_disclosure_0", com.aa.android.R.layout.fragment_ready_to_travel_attestation_disclosure);
      sKeys.put("layout/fragment_ready_to_travel_hub_0", com.aa.android.R.layout.fragment_ready_to_travel_hub);
      sKeys.put("layout/fragment_readytotravelhub_pax_vaccination_0", com.aa.android.R.layout.fragment_readytotravelhub_pax_vaccination);
      sKeys.put("layout/fragment_readytotravelhub_upload_reports_0", com.aa.android.R.layout.fragment_readytotravelhub_upload_reports);
      sKeys.put("layout/fragment_seats_availability_0", com.aa.android.R.layout.fragment_seats_availability);
      sKeys.put("layout/fragment_tax_breakout_0", com.aa.android.R.layout.fragment_tax_breakout);
      sKeys.put("layout/fragment_travel_cue_0", com.aa.android.R.layout.fragment_travel_cue);
      sKeys.put("layout/fragment_upgrade_request_view_0", com.aa.android.R.layout.fragment_upgrade_request_view);
      sKeys.put("layout/googlepay_button_0", com.aa.android.R.layout.googlepay_button);
      sKeys.put("layout/home2_0", com.aa.android.R.layout.home2);
      sKeys.put("layout/home_aadvantage_0", com.aa.android.R.layout.home_aadvantage);
      sKeys.put("layout/home_content2_0", com.aa.android.R.layout.home_content2);
      sKeys.put("layout/home_grab_0", com.aa.android.R.layout.home_grab);
      sKeys.put("layout/home_next_reservation_0", com.aa.android.R.layout.home_next_reservation);
      // home_reservation_row has a key here like any other layout; getLayoutId does not treat
      // multi-root layouts differently.
      sKeys.put("layout/home_reservation_row_0", com.aa.android.R.layout.home_reservation_row);
      sKeys.put("layout/home_widget_0", com.aa.android.R.layout.home_widget);
      sKeys.put("layout/instantupsell_full_teaser_view_0", com.aa.android.R.layout.instantupsell_full_teaser_view);
      sKeys.put("layout/instantupsell_miniteaser_view_0", com.aa.android.R.layout.instantupsell_miniteaser_view);
      sKeys.put("layout/item_carousel_0", com.aa.android.R.layout.item_carousel);
      sKeys.put("layout/item_tax_display_header_0", com.aa.android.R.layout.item_tax_display_header);
      sKeys.put("layout/item_tax_display_item_0", com.aa.android.R.layout.item_tax_display_item);
      sKeys.put("layout/item_tax_display_total_0", com.aa.android.R.layout.item_tax_display_total);
      sKeys.put("layout/iu_spinner_layout_0", com.aa.android.R.layout.iu_spinner_layout);
      sKeys.put("layout/layout_dynamic_fragment_0", com.aa.android.R.layout.layout_dynamic_fragment);
      sKeys.put("layout/layout_traveller_question_0", com.aa.android.R.layout.layout_traveller_question);
      sKeys.put("layout/legacy_fragment_flight_schedule_list_0", com.aa.android.R.layout.legacy_fragment_flight_schedule_list);
      sKeys.put("layout/line_item_apply_your_seat_coupons_0", com.aa.android.R.layout.line_item_apply_your_seat_coupons);
      sKeys.put("layout/line_item_choose_your_seat_coupons_0", com.aa.android.R.layout.line_item_choose_your_seat_coupons);
      sKeys.put("layout/listitem_lfbu_benefit_0", com.aa.android.R.layout.listitem_lfbu_benefit);
      sKeys.put("layout/messages_list_item_0", com.aa.android.R.layout.messages_list_item);
      sKeys.put("layout/next_reservation_row_0", com.aa.android.R.layout.next_reservation_row);
      sKeys.put("layout/reaccom_flight_detail_0", com.aa.android.R.layout.reaccom_flight_detail);
      sKeys.put("layout/reaccom_flight_hdr_0", com.aa.android.R.layout.reaccom_flight_hdr);
      sKeys.put("layout/reaccom_original_flight_widget_0", com.aa.android.R.layout.reaccom_original_flight_widget);
      sKeys.put("layout/ready_to_travel_hub_banner_0", com.aa.android.R.layout.ready_to_travel_hub_banner);
      sKeys.put("layout/recycler_attestation_item_button_0", com.aa.android.R.layout.recycler_attestation_item_button);
      sKeys.put("layout/recycler_attestation_item_fine_print_heading_0", com.aa.android.R.layout.recycler_attestation_item_fine_print_heading);
      sKeys.put("layout/recycler_attestation_item_fine_print_paragraph_0", com.aa.android.R.layout.recycler_attestation_item_fine_print_paragraph);
      sKeys.put("layout/recycler_attestation_item_heading_0", com.aa.android.R.layout.recycler_attestation_item_heading);
      sKeys.put("layout/recycler_attestation_item_paragraph_0", com.aa.android.R.layout.recycler_attestation_item_paragraph);
      sKeys.put("layout/recycler_attestation_item_radio_button_item_0", com.aa.android.R.layout.recycler_attestation_item_radio_button_item);
      sKeys.put("layout/recycler_attestation_item_radio_button_list_0", com.aa.android.R.layout.recycler_attestation_item_radio_button_list);
      sKeys.put("layout/recycler_attestation_item_section_0", com.aa.android.R.layout.recycler_attestation_item_section);
      sKeys.put("layout/recycler_attestation_item_section_radio_button_item_0", com.aa.android.R.layout.recycler_attestation_item_section_radio_button_item);
      sKeys.put("layout/recycler_attestation_item_text_input_0", com.aa.android.R.layout.recycler_attestation_item_text_input);
      sKeys.put("layout/recycler_attestation_item_title_0", com.aa.android.R.layout.recycler_attestation_item_title);
      sKeys.put("layout/recycler_linear_item_banner_0", com.aa.android.R.layout.recycler_linear_item_banner);
      sKeys.put("layout/recycler_linear_item_card_0", com.aa.android.R.layout.recycler_linear_item_card);
      sKeys.put("layout/recycler_linear_item_link_0", com.aa.android.R.layout.recycler_linear_item_link);
      sKeys.put("layout/recycler_linear_item_title_0", com.aa.android.R.layout.recycler_linear_item_title);
      sKeys.put("layout/recycler_subtitle_separator_0", com.aa.android.R.layout.recycler_subtitle_separator);
      sKeys.put("layout/reservation_banner_view_0", com.aa.android.R.layout.reservation_banner_view);
      sKeys.put("layout/reservation_buttons_0", com.aa.android.R.layout.reservation_buttons);
      sKeys.put("layout/reservation_details_0", com.aa.android.R.layout.reservation_details);
      sKeys.put("layout/seat_coupon_tax_breakout_item_0", com.aa.android.R.layout.seat_coupon_tax_breakout_item);
      sKeys.put("layout/seats_availability_upperbar_0", com.aa.android.R.layout.seats_availability_upperbar);
      sKeys.put("layout/sections_list_item_0", com.aa.android.R.layout.sections_list_item);
      sKeys.put("layout/ssr_add_lap_infant_0", com.aa.android.R.layout.ssr_add_lap_infant);
      sKeys.put("layout/ssr_confirmation_0", com.aa.android.R.layout.ssr_confirmation);
      sKeys.put("layout/ssr_passenger_selection_0", com.aa.android.R.layout.ssr_passenger_selection);
      sKeys.put("layout/ssr_selection_0", com.aa.android.R.layout.ssr_selection);
      sKeys.put("layout/stored_card_row_view_0", com.aa.android.R.layout.stored_card_row_view);
      sKeys.put("layout/tax_breakout_item_0", com.aa.android.R.layout.tax_breakout_item);
      sKeys.put("layout/test_results_questionarie_0", com.aa.android.R.layout.test_results_questionarie);
      sKeys.put("layout/track_your_bags_entry_0", com.aa.android.R.layout.track_your_bags_entry);
      sKeys.put("layout/track_your_bags_screen_0", com.aa.android.R.layout.track_your_bags_screen);
      sKeys.put("layout/track_your_bags_status_row_0", com.aa.android.R.layout.track_your_bags_status_row);
      sKeys.put("layout/vaccine_info_bottom_sheet_fragment_0", com.aa.android.R.layout.vaccine_info_bottom_sheet_fragment);
      sKeys.put("layout/validation_status_listitem_0", com.aa.android.R.layout.validation_status_listitem);
      sKeys.put("layout/view_payment_option_0", com.aa.android.R.layout.view_payment_option);
      sKeys.put("layout/view_seatmap_dot_message_0", com.aa.android.R.layout.view_seatmap_dot_message);
      // From here the keys leave name order. A HashMap keeps no insertion order, so this has no
      // effect on getLayoutId.
      sKeys.put("layout/activity_review_and_pay_0", com.aa.android.R.layout.activity_review_and_pay);
      sKeys.put("layout/fragment_instant_upsell_upgrade_with_unavailable_slice_0", com.aa.android.R.layout.fragment_instant_upsell_upgrade_with_unavailable_slice);
      sKeys.put("layout/fragment_upgrade_purchase_review_0", com.aa.android.R.layout.fragment_upgrade_purchase_review);
      sKeys.put("layout/activity_ready_to_travel_hub_submit_documents_0", com.aa.android.R.layout.activity_ready_to_travel_hub_submit_documents);
      sKeys.put("layout/flight_upgrade_details_0", com.aa.android.R.layout.flight_upgrade_details);
      sKeys.put("layout/instantupsell_unavailable_warning_0", com.aa.android.R.layout.instantupsell_unavailable_warning);
      // This tag maps to a com.aa.android.R.layout value even though the layout's binding class is
      // in the instantupsell package. getLayoutId deals only in layout values, so the binding's
      // package plays no part here.
      sKeys.put("layout/activity_instant_upsell_upgrade_trip_0", com.aa.android.R.layout.activity_instant_upsell_upgrade_trip);
      sKeys.put("layout/fragment_instant_upsell_benefits_0", com.aa.android.R.layout.fragment_instant_upsell_benefits);
      sKeys.put("layout/instantupsell_flight_leg_0", com.aa.android.R.layout.instantupsell_flight_leg);
      sKeys.put("layout/instantupsell_flight_leg_cities_0", com.aa.android.R.layout.instantupsell_flight_leg_cities);
      sKeys.put("layout/instantupsell_upgrade_item_0", com.aa.android.R.layout.instantupsell_upgrade_item);
      sKeys.put("layout/instantupsell_unavailable_segment_layout_0", com.aa.android.R.layout.instantupsell_unavailable_segment_layout);
      // The last of the 154 keys. A tag with no key here makes getLayoutId return 0 even when
      // getDataBinder would build a binding for the layout, so a new layout needs this key as well
      // as its put and its case.
      sKeys.put("layout/activity_suppress_market_filter_0", com.aa.android.R.layout.activity_suppress_market_filter);
    }
  }
}
