/*
 * Finds the binding class for a layout in two steps. getLayoutId turns a view tag string into an
 * R.layout id. getDataBinder then turns that id into a module-local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and constructs the matching binding.
 * convertBrIdToString does the reverse of the BR constants through InnerBrLookup. The two nested
 * holder classes build their tables only on the first call that touches them.
 */
package com.aa.android.managetrip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.managetrip.databinding.ActivityCancelTripBindingImpl;
import com.aa.android.managetrip.databinding.DialogCancelTripConfirmationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's two data-binding layouts (the cancel-trip screen and its confirmation
 * dialog) to their bindings. Layouts of other modules are resolved by the mappers returned from
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder treats 0 as a layout that does not belong here.
     */
    private static final int LAYOUT_ACTIVITYCANCELTRIP = 1;
    private static final int LAYOUT_DIALOGCANCELTRIPCONFIRMATION = 2;
    /**
     * Keyed by R.layout id and valued by the local numbers above; a capacity of 2 fits the two
     * entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    /**
     * Holder class: the JVM runs its static block on the first convertBrIdToString call, not when
     * the mapper class loads.
     */
    private static class InnerBrLookup {
        /**
         * A capacity of 201 fits ids 0 through 200, the full range of this package's BR constants.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(201);

        static {
            // Each entry must carry the same number as the like-named BR field, e.g. 198 maps to
            // viewModel and 199 to viewmodel; a mismatch makes convertBrIdToString name the wrong
            // property.
            sKeys.put(0, "_all");
            sKeys.put(1, "FightStatusNotificationData");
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
            sKeys.put(198, "viewModel");
            sKeys.put(199, "viewmodel");
            // The last and highest key; for 201, or any id not put here, SparseArray.get returns
            // null.
            sKeys.put(200, "zipCode");
        }
    }

    /**
     * Holder for the tag-to-layout table, first built when getLayoutId is called.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(2);

        static {
            // Keys are full tag strings, including the "_0" suffix, so a tag such as
            // "layout/activity_cancel_trip" without the suffix is not found.
            sKeys.put("layout/activity_cancel_trip_0", Integer.valueOf(R.layout.activity_cancel_trip));
            sKeys.put("layout/dialog_cancel_trip_confirmation_0", Integer.valueOf(R.layout.dialog_cancel_trip_confirmation));
        }
    }

    static {
        // Static initializers run in textual order, so INTERNAL_LAYOUT_ID_LOOKUP has already been
        // created at the field above when these puts run.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancel_trip, LAYOUT_ACTIVITYCANCELTRIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel_trip_confirmation, LAYOUT_DIALOGCANCELTRIPCONFIRMATION);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on every call, holding only the data-binding library's base-adapters
        // mapper.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int i) {
        // Returns null for any id outside 0 to 200.
        return InnerBrLookup.sKeys.get(i);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same answer as an unknown tag, so callers can treat 0 alone as
        // "no layout".
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes only after the null check; a tag missing from the table yields 0 rather than
        // throwing.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For an R.layout id this module does not own, SparseIntArray.get gives 0. The method then
        // returns null without reading the view's tag, leaving that id to other mappers.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only once the layout is known to belong here.
        Object tag = view.getTag();
        if (tag == null) {
            // A known layout whose root has no tag is treated as an error, not as a missing
            // binding.
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYCANCELTRIP:
                // equals is called on the constant, so a tag of any type works: a non-String tag
                // simply fails the comparison and reaches the exception below.
                if ("layout/activity_cancel_trip_0".equals(tag)) {
                    return new ActivityCancelTripBindingImpl(dataBindingComponent, view);
                }
                // Reached when the layout id matches but the root carries a different tag; the
                // received tag is included in the message.
                throw new IllegalArgumentException("The tag for activity_cancel_trip is invalid. Received: " + tag);
            case LAYOUT_DIALOGCANCELTRIPCONFIRMATION:
                if ("layout/dialog_cancel_trip_confirmation_0".equals(tag)) {
                    return new DialogCancelTripConfirmationBindingImpl(dataBindingComponent, view);
                }
                // Same check as for the cancel-trip screen, against the confirmation dialog's own
                // tag.
                throw new IllegalArgumentException("The tag for dialog_cancel_trip_confirmation is invalid. Received: " + tag);
            default:
                // Covers any other local number; every non-zero value in the lookup is handled by
                // the two cases above.
                return null;
        }
    }

    /**
     * Multi-root form of getDataBinder; every path either returns null or throws, so it never
     * yields a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array means there is nothing to bind.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and only for layouts this module owns; for other
        // layouts the tag is not read.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // No merged layouts in this module
        return null;
    }
}
