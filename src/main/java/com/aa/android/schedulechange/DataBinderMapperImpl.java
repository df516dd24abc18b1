/*
 * Resolves view-binding objects for the six layouts of this package and answers reverse lookups.
 * getDataBinder first turns an R.layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string to choose the binding
 * class. getLayoutId maps a tag string back to an R.layout id, and convertBrIdToString maps an
 * integer id to a property name, each through its own nested lookup class. collectDependencies
 * returns mappers from other packages for the caller to consult. All tables are filled once in
 * static initializers and only read afterwards.
 */
package com.aa.android.schedulechange;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.schedulechange.databinding.FragmentOriginalFlightBindingImpl;
import com.aa.android.schedulechange.databinding.FragmentScheduleChangeBindingImpl;
import com.aa.android.schedulechange.databinding.FragmentScheduleChangeBindingSmallImpl;
import com.aa.android.schedulechange.databinding.FragmentScheduleChangeFlightCardBindingImpl;
import com.aa.android.schedulechange.databinding.FragmentUpdatedFlightBindingImpl;
import com.aa.android.schedulechange.databinding.LoadingLayoutBindingImpl;
import com.aa.android.schedulechange.databinding.UpdatedPassengerSeatsListitemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean "not one of this package's layouts".
     */
    private static final int LAYOUT_FRAGMENTORIGINALFLIGHT = 1;

    private static final int LAYOUT_FRAGMENTSCHEDULECHANGE = 2;

    private static final int LAYOUT_FRAGMENTSCHEDULECHANGEFLIGHTCARD = 3;

    private static final int LAYOUT_FRAGMENTUPDATEDFLIGHT = 4;

    private static final int LAYOUT_LOADINGLAYOUT = 5;

    private static final int LAYOUT_UPDATEDPASSENGERSEATSLISTITEM = 6;

    /**
     * Keyed by R.layout id with the local constant as value; the capacity of 6 matches the six
     * puts below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_original_flight, LAYOUT_FRAGMENTORIGINALFLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_change, LAYOUT_FRAGMENTSCHEDULECHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_change_flight_card, LAYOUT_FRAGMENTSCHEDULECHANGEFLIGHTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_updated_flight, LAYOUT_FRAGMENTUPDATEDFLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.updated_passenger_seats_listitem, LAYOUT_UPDATEDPASSENGERSEATSLISTITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout from another package is absent here and yields 0, so it skips the switch and
        // reaches the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag check comes before the layout-specific checks, so an untagged view of a
            // known layout fails with RuntimeException rather than IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTORIGINALFLIGHT: {
                    // The tag names the resource folder, the layout and a "_0" suffix, e.g. a view
                    // inflated from layout/fragment_original_flight gets
                    // FragmentOriginalFlightBindingImpl. A known layout with any other tag throws
                    // instead of returning null.
                    if("layout/fragment_original_flight_0".equals(tag)) {
                        return new FragmentOriginalFlightBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_original_flight is invalid. Received: " + tag);
                }
                // This layout has two tagged variants, the default folder and layout-small, and
                // each gets its own binding class.
                case  LAYOUT_FRAGMENTSCHEDULECHANGE: {
                    if("layout/fragment_schedule_change_0".equals(tag)) {
                        return new FragmentScheduleChangeBindingImpl(component, view);
                    }
                    // A view inflated from the layout-small folder carries this tag and gets
                    // FragmentScheduleChangeBindingSmallImpl. Dropping this branch would make such
                    // views throw at the next line.
                    if("layout-small/fragment_schedule_change_0".equals(tag)) {
                        return new FragmentScheduleChangeBindingSmallImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_schedule_change is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCHEDULECHANGEFLIGHTCARD: {
                    if("layout/fragment_schedule_change_flight_card_0".equals(tag)) {
                        return new FragmentScheduleChangeFlightCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_schedule_change_flight_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUPDATEDFLIGHT: {
                    if("layout/fragment_updated_flight_0".equals(tag)) {
                        return new FragmentUpdatedFlightBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_updated_flight is invalid. Received: " + tag);
                }
                case  LAYOUT_LOADINGLAYOUT: {
                    if("layout/loading_layout_0".equals(tag)) {
                        return new LoadingLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_UPDATEDPASSENGERSEATSLISTITEM: {
                    if("layout/updated_passenger_seats_listitem_0".equals(tag)) {
                        return new UpdatedPassengerSeatsListitemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for updated_passenger_seats_listitem is invalid. Received: " + tag);
                }
            }
        }
        // Null here means the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, not that binding
        // failed.
        return null;
    }

    /**
     * Overload for layouts inflated into several root views. A null or empty array returns null
     * before any lookup, so views[0] below is never out of range.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is read; the other views in the array are not inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case is listed, so even a known layout whose first view has a tag ends at the
            // null return below.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, so callers must treat 0 as "no layout".
        if (tag == null) {
            return 0;
        }
        // Example: "layout-small/fragment_schedule_change_0" and
        // "layout/fragment_schedule_change_0" both return R.layout.fragment_schedule_change, since
        // both keys map to the same id.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 through 76 return a name; any other id returns null, because SparseArray.get
        // yields null for a missing key.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 equals the number of mappers added. A new package dependency needs one
        // more add here and a larger capacity to keep the two in step.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.flightcard.DataBinderMapperImpl());
        result.add(new com.aa.android.flightinfo.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        return result;
    }

    /**
     * Placing the table in a nested class means Java runs its static initializer only on the first
     * read of sKeys, in the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * The 77 slots match ids 0 through 76, assigned in alphabetical order of name after "_all"
         * at 0.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(77);

        static {
            // Id 0 maps to "_all", not to any single property.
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
            sKeys.put(11, "currentSegment");
            sKeys.put(12, "currentSegmentIndex");
            sKeys.put(13, "currentTime");
            sKeys.put(14, "dateTime");
            sKeys.put(15, "departCity");
            sKeys.put(16, "departScheduledTime");
            sKeys.put(17, "departureAirportCode");
            sKeys.put(18, "departureCode");
            sKeys.put(19, "departureDate");
            sKeys.put(20, "departureTime");
            sKeys.put(21, "destinationAirportCode");
            sKeys.put(22, "feed");
            sKeys.put(23, "firstName");
            sKeys.put(24, "flight");
            sKeys.put(25, "flightArrives");
            sKeys.put(26, "flightNumber");
            sKeys.put(27, "flightNumberHeader");
            sKeys.put(28, "flightSearchType");
            sKeys.put(29, "flightStoppage");
            sKeys.put(30, "fragment");
            sKeys.put(31, "fromAirport");
            sKeys.put(32, "interactor");
            sKeys.put(33, "interconnectingFlights");
            sKeys.put(34, "isCloseButtonVisible");
            sKeys.put(35, "isOriginalTab");
            sKeys.put(36, "item");
            sKeys.put(37, "lastName");
            sKeys.put(38, "lateArrival");
            sKeys.put(39, "lateDeparture");
            sKeys.put(40, "listView");
            sKeys.put(41, "logoVisibility");
            sKeys.put(42, "model");
            sKeys.put(43, "noRecentSearchResults");
            sKeys.put(44, "notification");
            sKeys.put(45, "numSegments");
            sKeys.put(46, "pNR");
            sKeys.put(47, "passengerSeatData");
            sKeys.put(48, "payment");
            sKeys.put(49, "position");
            sKeys.put(50, "recentSearches");
            sKeys.put(51, "recentSearchesLoaded");
            sKeys.put(52, "requestCode");
            sKeys.put(53, "resultCode");
            sKeys.put(54, "resultData");
            sKeys.put(55, "scheduleChangeViewModel");
            sKeys.put(56, "searchData");
            sKeys.put(57, "secondaryAction");
            sKeys.put(58, "segmentData");
            sKeys.put(59, "showLateArrival");
            sKeys.put(60, "showLateDeparture");
            sKeys.put(61, "showRecentSearches");
            sKeys.put(62, "sliderData");
            sKeys.put(63, "subtitle");
            sKeys.put(64, "title");
            sKeys.put(65, "titleBarCloseVisibility");
            sKeys.put(66, "titleBarVisibility");
            sKeys.put(67, "titleText");
            sKeys.put(68, "titleVisible");
            sKeys.put(69, "toAirport");
            sKeys.put(70, "toolbarIcon");
            sKeys.put(71, "toolbarTitle");
            sKeys.put(72, "toolbarVisibility");
            sKeys.put(73, "traveler");
            sKeys.put(74, "unread");
            // "viewModel" and "viewmodel" differ only in case and are separate entries with
            // separate ids, 75 and 76. Code must use the exact spelling that matches its id.
            sKeys.put(75, "viewModel");
            sKeys.put(76, "viewmodel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Seven entries for six layouts, because fragment_schedule_change has both a default and a
         * layout-small tag. Each key equals a tag string checked in getDataBinder, so a tag added
         * there needs a matching entry here.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

        static {
            sKeys.put("layout/fragment_original_flight_0", R.layout.fragment_original_flight);
            sKeys.put("layout/fragment_schedule_change_0", R.layout.fragment_schedule_change);
            // This duplicate value is why the map is keyed by tag rather than by layout id; the
            // reverse map could not hold both variants under one key.
            sKeys.put("layout-small/fragment_schedule_change_0", R.layout.fragment_schedule_change);
            sKeys.put("layout/fragment_schedule_change_flight_card_0", R.layout.fragment_schedule_change_flight_card);
            sKeys.put("layout/fragment_updated_flight_0", R.layout.fragment_updated_flight);
            sKeys.put("layout/loading_layout_0", R.layout.loading_layout);
            sKeys.put("layout/updated_passenger_seats_listitem_0", R.layout.updated_passenger_seats_listitem);
        }
    }
}
