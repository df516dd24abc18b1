/*
 * Resolves Android data-binding requests for this module's thirteen layouts, translating between
 * layout resource IDs, root-view tag strings and binding-variable names. A binder request first
 * turns the resource ID into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. The switch
 * then checks the root view's tag against the expected string before constructing the matching
 * binding class. getLayoutId works the other way, from tag string to resource ID through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. Every table is
 * static, filled once in a static initializer and only read afterward, while collectDependencies
 * supplies the mappers of the other modules the framework should also consult.
 */
package com.aa.android.flightcard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each LAYOUT_ constant is a local index used only as a switch case; its value must equal the
     * second argument of the matching put in the static block below, e.g. LAYOUT_FLIGHTCARD is 7
     * and R.layout.flightcard is stored with 7. Declaration order differs from index order, so
     * check values, not positions, when adding a layout.
     */
    private static final int LAYOUT_AIRCRAFTBANNER = 1;

    private static final int LAYOUT_FLIGHTCARD = 7;

    private static final int LAYOUT_FLIGHTCARDCONNECTIONINFO = 8;

    private static final int LAYOUT_FLIGHTCARDFLIGHTDETAIL = 2;

    private static final int LAYOUT_FLIGHTCARDFLIGHTDETAILSVIEW = 3;

    private static final int LAYOUT_FLIGHTCARDHEADER = 9;

    private static final int LAYOUT_FLIGHTCARDINCOMING = 10;

    private static final int LAYOUT_FLIGHTCARDLISTITEMSEPARATOR = 4;

    private static final int LAYOUT_FLIGHTCARDPASSENGERLAYOUT = 11;

    private static final int LAYOUT_FLIGHTCARDPASSENGERROW = 12;

    private static final int LAYOUT_FLIGHTCARDROW = 5;

    private static final int LAYOUT_FLIGHTCARDROWHORIZ = 6;

    private static final int LAYOUT_FRAGMENTFLIGHTCARD = 13;

    /**
     * Maps resource layout ID to local index. SparseIntArray.get returns 0 for a missing key, so
     * indices start at 1 and both getDataBinder methods read 0 as "not one of this module's
     * layouts". The capacity of 13 matches the thirteen puts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

    static {
        // Keys are resource IDs, which are not small or contiguous, hence a sparse array rather
        // than a plain int array; each value is the local index switched on in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.aircraft_banner, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_card_flight_detail, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_card_flight_details_view, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_card_list_item_separator, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_card_row, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_card_row_horiz, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flightcard, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flightcard_connection_info, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flightcard_header, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flightcard_incoming, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flightcard_passenger_layout, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flightcard_passenger_row, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.fragment_flightcard, 13);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 7 matches the seven mappers added: the library's base adapters mapper and six
        // other module mappers. A new instance is created on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.flightinfo.DataBinderMapperImpl());
        result.add(new com.aa.android.managetrip.DataBinderMapperImpl());
        result.add(new com.aa.android.notifications.DataBinderMapperImpl());
        result.add(new com.aa.android.travelinfo.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layoutId belonging to another module maps to 0, skips the whole block and makes the
        // method return null rather than throw.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Tag checks happen only after the layout is known to be this module's, so a missing
            // tag on a recognised layout is an error, not a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_AIRCRAFTBANNER: {
                    // The tag must equal this exact string; calling equals on the literal means a
                    // null-safe comparison, and a tag of another type or another layout's string
                    // falls through to the exception below.
                    if ("layout/aircraft_banner_0".equals(tag)) {
                        // This binding's constructor takes a View array, so the single root is
                        // wrapped in a one-element array; the same holds for
                        // flight_card_flight_detail and flightcard_incoming, the three layouts the
                        // array overload below also handles.
                        return new com.aa.android.flightcard.databinding.AircraftBannerBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for aircraft_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDFLIGHTDETAIL: {
                    if ("layout/flight_card_flight_detail_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightCardFlightDetailBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for flight_card_flight_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDFLIGHTDETAILSVIEW: {
                    if ("layout/flight_card_flight_details_view_0".equals(tag)) {
                        // From here on, apart from flightcard_incoming, the constructors take the
                        // single root view directly.
                        return new com.aa.android.flightcard.databinding.FlightCardFlightDetailsViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_card_flight_details_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDLISTITEMSEPARATOR: {
                    if ("layout/flight_card_list_item_separator_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightCardListItemSeparatorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_card_list_item_separator is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDROW: {
                    if ("layout/flight_card_row_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightCardRowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_card_row is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDROWHORIZ: {
                    if ("layout/flight_card_row_horiz_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightCardRowHorizBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_card_row_horiz is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARD: {
                    if ("layout/flightcard_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightcardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for flightcard is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDCONNECTIONINFO: {
                    if ("layout/flightcard_connection_info_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightcardConnectionInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for flightcard_connection_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDHEADER: {
                    if ("layout/flightcard_header_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightcardHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for flightcard_header is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDINCOMING: {
                    if ("layout/flightcard_incoming_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightcardIncomingBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for flightcard_incoming is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDPASSENGERLAYOUT: {
                    if ("layout/flightcard_passenger_layout_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightcardPassengerLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for flightcard_passenger_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDPASSENGERROW: {
                    if ("layout/flightcard_passenger_row_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightcardPassengerRowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for flightcard_passenger_row is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFLIGHTCARD: {
                    if ("layout/fragment_flightcard_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FragmentFlightcardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flightcard is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource ID is not in INTERNAL_LAYOUT_ID_LOOKUP; every index from
        // 1 to 13 has a case above that either returns or throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unrecognised tag, so callers get one "not
        // found" value for both.
        if (tag == null) {
            return 0;
        }
        // The Integer is null for a tag not in the table; the ternary avoids unboxing null, which
        // would throw a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Guards views[0] below, so null or empty input returns null instead of throwing.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource-ID-to-index lookup as the single-view overload; a layout from another
        // module gives 0 and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked; for flightcard_incoming, views[0] must carry
            // "layout/flightcard_incoming_0", and the other roots are passed to the constructor
            // unchecked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only three layouts have array cases. Another of this module's layouts, e.g.
            // flight_card_row with index 5, passes the greater-than-zero test, matches no case and
            // falls through to return null.
            switch(localizedLayoutId) {
                case  LAYOUT_AIRCRAFTBANNER: {
                    if ("layout/aircraft_banner_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.AircraftBannerBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for aircraft_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDFLIGHTDETAIL: {
                    if ("layout/flight_card_flight_detail_0".equals(tag)) {
                        return new com.aa.android.flightcard.databinding.FlightCardFlightDetailBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for flight_card_flight_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FLIGHTCARDINCOMING: {
                    if ("layout/flightcard_incoming_0".equals(tag)) {
                        // The whole array is handed to the constructor as given, so the order of
                        // views is whatever the caller supplied.
                        return new com.aa.android.flightcard.databinding.FlightcardIncomingBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for flightcard_incoming is invalid. Received: " + tag);
                }
            }
        }
        // Covers both an unknown resource ID and a known one without an array case.
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an ID outside 0 to 72, so callers must handle a null
        // name.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * Capacity 73 covers IDs 0 through 72, one name each. ID 0 is "_all"; the rest are in
         * alphabetical order, and "viewModel" (71) and "viewmodel" (72) are distinct names with
         * distinct IDs, so they must not be merged.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(73);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "action");
            sKeys.put(2, "arrivalCode");
            sKeys.put(3, "arrivalTime");
            sKeys.put(4, "cardFlightDisplay");
            sKeys.put(5, "cardViewType");
            sKeys.put(6, "citiAdInteractor");
            sKeys.put(7, "citiAdViewModel");
            sKeys.put(8, "connectionExperienceViewModel");
            sKeys.put(9, "containerIsFullHeight");
            sKeys.put(10, "contentOnly");
            sKeys.put(11, "currentSegmentIndex");
            sKeys.put(12, "currentTime");
            sKeys.put(13, "dateTime");
            sKeys.put(14, "departCity");
            sKeys.put(15, "departScheduledTime");
            sKeys.put(16, "departureAirportCode");
            sKeys.put(17, "departureCode");
            sKeys.put(18, "departureDate");
            sKeys.put(19, "departureTime");
            sKeys.put(20, "destinationAirportCode");
            sKeys.put(21, "feed");
            sKeys.put(22, "firstName");
            sKeys.put(23, "flight");
            sKeys.put(24, "flightArrives");
            sKeys.put(25, "flightNumber");
            sKeys.put(26, "flightNumberHeader");
            sKeys.put(27, "flightSearchType");
            sKeys.put(28, "flightStoppage");
            sKeys.put(29, "fragment");
            sKeys.put(30, "fromAirport");
            sKeys.put(31, "interactor");
            sKeys.put(32, "interconnectingFlights");
            sKeys.put(33, "isCloseButtonVisible");
            sKeys.put(34, "item");
            sKeys.put(35, "lastName");
            sKeys.put(36, "lateArrival");
            sKeys.put(37, "lateDeparture");
            sKeys.put(38, "listView");
            sKeys.put(39, "logoVisibility");
            sKeys.put(40, "model");
            sKeys.put(41, "noRecentSearchResults");
            sKeys.put(42, "notification");
            sKeys.put(43, "numSegments");
            sKeys.put(44, "pNR");
            sKeys.put(45, "payment");
            sKeys.put(46, "position");
            sKeys.put(47, "recentSearches");
            sKeys.put(48, "recentSearchesLoaded");
            sKeys.put(49, "requestCode");
            sKeys.put(50, "resultCode");
            sKeys.put(51, "resultData");
            sKeys.put(52, "searchData");
            sKeys.put(53, "secondaryAction");
            sKeys.put(54, "segmentData");
            sKeys.put(55, "showLateArrival");
            sKeys.put(56, "showLateDeparture");
            sKeys.put(57, "showRecentSearches");
            sKeys.put(58, "sliderData");
            sKeys.put(59, "subtitle");
            sKeys.put(60, "title");
            sKeys.put(61, "titleBarCloseVisibility");
            sKeys.put(62, "titleBarVisibility");
            sKeys.put(63, "titleText");
            sKeys.put(64, "titleVisible");
            sKeys.put(65, "toAirport");
            sKeys.put(66, "toolbarIcon");
            sKeys.put(67, "toolbarTitle");
            sKeys.put(68, "toolbarVisibility");
            sKeys.put(69, "traveler");
            sKeys.put(70, "unread");
            sKeys.put(71, "viewModel");
            sKeys.put(72, "viewmodel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Maps each root tag string to its resource layout ID, the inverse of the tag comparisons
         * in getDataBinder; capacity 13 matches the thirteen entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

        static {
            // Each key must be the same literal the switch compares against and each value the
            // same resource ID keyed in INTERNAL_LAYOUT_ID_LOOKUP, or getLayoutId and
            // getDataBinder would disagree about a layout.
            sKeys.put("layout/aircraft_banner_0", com.aa.android.flightcard.R.layout.aircraft_banner);
            sKeys.put("layout/flight_card_flight_detail_0", com.aa.android.flightcard.R.layout.flight_card_flight_detail);
            sKeys.put("layout/flight_card_flight_details_view_0", com.aa.android.flightcard.R.layout.flight_card_flight_details_view);
            sKeys.put("layout/flight_card_list_item_separator_0", com.aa.android.flightcard.R.layout.flight_card_list_item_separator);
            sKeys.put("layout/flight_card_row_0", com.aa.android.flightcard.R.layout.flight_card_row);
            sKeys.put("layout/flight_card_row_horiz_0", com.aa.android.flightcard.R.layout.flight_card_row_horiz);
            sKeys.put("layout/flightcard_0", com.aa.android.flightcard.R.layout.flightcard);
            sKeys.put("layout/flightcard_connection_info_0", com.aa.android.flightcard.R.layout.flightcard_connection_info);
            sKeys.put("layout/flightcard_header_0", com.aa.android.flightcard.R.layout.flightcard_header);
            sKeys.put("layout/flightcard_incoming_0", com.aa.android.flightcard.R.layout.flightcard_incoming);
            sKeys.put("layout/flightcard_passenger_layout_0", com.aa.android.flightcard.R.layout.flightcard_passenger_layout);
            sKeys.put("layout/flightcard_passenger_row_0", com.aa.android.flightcard.R.layout.flightcard_passenger_row);
            sKeys.put("layout/fragment_flightcard_0", com.aa.android.flightcard.R.layout.fragment_flightcard);
        }
    }
}
