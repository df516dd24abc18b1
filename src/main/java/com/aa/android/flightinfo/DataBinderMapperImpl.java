/*
 * Resolves this module's eight data-bound layouts to their binding classes and converts local
 * property ids back to names. getDataBinder turns a layout resource id into a local index from 1
 * to 8, checks the root view's tag against the one string expected for that layout, and constructs
 * the matching binding. getLayoutId runs the reverse path, from tag string to resource id, through
 * InnerLayoutIdLookup. Every lookup table is filled once in a static initializer and only read
 * after that.
 */
package com.aa.android.flightinfo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flightinfo.databinding.ActivityFlightNumberSearchBindingImpl;
import com.aa.android.flightinfo.databinding.FlightScheduleCityListBindingImpl;
import com.aa.android.flightinfo.databinding.FlightScheduleNumberListBindingImpl;
import com.aa.android.flightinfo.databinding.FlightStatusAirportTabBindingImpl;
import com.aa.android.flightinfo.databinding.FlightStatusFlightNumTabBindingImpl;
import com.aa.android.flightinfo.databinding.FlightStatusInfoBindingImpl;
import com.aa.android.flightinfo.databinding.FragmentFlightScheduleListBindingImpl;
import com.aa.android.flightinfo.databinding.FragmentFlightSchedulePickerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean that a layout is not registered here.
   */
  private static final int LAYOUT_ACTIVITYFLIGHTNUMBERSEARCH = 1;

  private static final int LAYOUT_FLIGHTSCHEDULECITYLIST = 2;

  private static final int LAYOUT_FLIGHTSCHEDULENUMBERLIST = 3;

  private static final int LAYOUT_FLIGHTSTATUSAIRPORTTAB = 4;

  private static final int LAYOUT_FLIGHTSTATUSFLIGHTNUMTAB = 5;

  private static final int LAYOUT_FLIGHTSTATUSINFO = 6;

  private static final int LAYOUT_FRAGMENTFLIGHTSCHEDULELIST = 7;

  private static final int LAYOUT_FRAGMENTFLIGHTSCHEDULEPICKER = 8;

  /**
   * Keyed by resource ids from com.aa.android.flightcard.R. The capacity of 8 matches the eight
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Each put maps a resource id to a local index, and it is that index, not the resource id,
    // that selects a case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.activity_flight_number_search, LAYOUT_ACTIVITYFLIGHTNUMBERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_schedule_city_list, LAYOUT_FLIGHTSCHEDULECITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_schedule_number_list, LAYOUT_FLIGHTSCHEDULENUMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_status_airport_tab, LAYOUT_FLIGHTSTATUSAIRPORTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_status_flight_num_tab, LAYOUT_FLIGHTSTATUSFLIGHTNUMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.flight_status_info, LAYOUT_FLIGHTSTATUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.fragment_flight_schedule_list, LAYOUT_FRAGMENTFLIGHTSCHEDULELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flightcard.R.layout.fragment_flight_schedule_picker, LAYOUT_FRAGMENTFLIGHTSCHEDULEPICKER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below. A new list is built on every call, so a
    // caller that keeps or changes it does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag fails with RuntimeException before any check that is specific to a layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.flight_status_info looks up to 6, and case 6 accepts only the tag
      // "layout/flight_status_info_0". Any other tag throws IllegalArgumentException naming the
      // layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFLIGHTNUMBERSEARCH: {
          if("layout/activity_flight_number_search_0".equals(tag)) {
            return new ActivityFlightNumberSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flight_number_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTSCHEDULECITYLIST: {
          if("layout/flight_schedule_city_list_0".equals(tag)) {
            return new FlightScheduleCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flight_schedule_city_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTSCHEDULENUMBERLIST: {
          if("layout/flight_schedule_number_list_0".equals(tag)) {
            return new FlightScheduleNumberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flight_schedule_number_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTSTATUSAIRPORTTAB: {
          if("layout/flight_status_airport_tab_0".equals(tag)) {
            return new FlightStatusAirportTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flight_status_airport_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTSTATUSFLIGHTNUMTAB: {
          if("layout/flight_status_flight_num_tab_0".equals(tag)) {
            return new FlightStatusFlightNumTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flight_status_flight_num_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTSTATUSINFO: {
          if("layout/flight_status_info_0".equals(tag)) {
            return new FlightStatusInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flight_status_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHTSCHEDULELIST: {
          if("layout/fragment_flight_schedule_list_0".equals(tag)) {
            return new FragmentFlightScheduleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flight_schedule_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHTSCHEDULEPICKER: {
          if("layout/fragment_flight_schedule_picker_0".equals(tag)) {
            return new FragmentFlightSchedulePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flight_schedule_picker is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id absent from INTERNAL_LAYOUT_ID_LOOKUP, because each of the
    // eight cases either returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any tag outside the eight strings both yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check, so a missing key returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once; otherwise only views[0] is inspected.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout registered here, the first view must still carry a tag or a RuntimeException is
    // thrown. Past that check the method returns null for every input, since it has no case for
    // any of the eight layouts.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids follow InnerBrLookup's own numbering, not BR's: 17 gives "flightNumber", while
    // BR.flightNumber is 66. Any id outside 0 to 54 yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds 55 names, numbered 0 to 54, all of which also appear in BR, in the same sorted order
   * with _all again at 0.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 55 equals the entry count, so the array never has to grow while the static
     * block runs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(55);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "arrivalCode");
      sKeys.put(3, "arrivalTime");
      sKeys.put(4, "cardFlightDisplay");
      sKeys.put(5, "cardViewType");
      sKeys.put(6, "citiAdInteractor");
      sKeys.put(7, "citiAdViewModel");
      sKeys.put(8, "containerIsFullHeight");
      sKeys.put(9, "contentOnly");
      sKeys.put(10, "dateTime");
      sKeys.put(11, "departureAirportCode");
      sKeys.put(12, "departureCode");
      sKeys.put(13, "departureDate");
      sKeys.put(14, "departureTime");
      sKeys.put(15, "destinationAirportCode");
      sKeys.put(16, "flightArrives");
      sKeys.put(17, "flightNumber");
      sKeys.put(18, "flightNumberHeader");
      sKeys.put(19, "flightSearchType");
      sKeys.put(20, "flightStoppage");
      sKeys.put(21, "fragment");
      sKeys.put(22, "fromAirport");
      sKeys.put(23, "interconnectingFlights");
      sKeys.put(24, "isCloseButtonVisible");
      sKeys.put(25, "item");
      sKeys.put(26, "lateArrival");
      sKeys.put(27, "lateDeparture");
      sKeys.put(28, "listView");
      sKeys.put(29, "logoVisibility");
      sKeys.put(30, "model");
      sKeys.put(31, "noRecentSearchResults");
      sKeys.put(32, "recentSearches");
      sKeys.put(33, "recentSearchesLoaded");
      sKeys.put(34, "requestCode");
      sKeys.put(35, "resultCode");
      sKeys.put(36, "resultData");
      sKeys.put(37, "searchData");
      sKeys.put(38, "secondaryAction");
      sKeys.put(39, "showLateArrival");
      sKeys.put(40, "showLateDeparture");
      sKeys.put(41, "showRecentSearches");
      sKeys.put(42, "sliderData");
      sKeys.put(43, "title");
      sKeys.put(44, "titleBarCloseVisibility");
      sKeys.put(45, "titleBarVisibility");
      sKeys.put(46, "titleText");
      sKeys.put(47, "titleVisible");
      sKeys.put(48, "toAirport");
      sKeys.put(49, "toolbarIcon");
      sKeys.put(50, "toolbarTitle");
      sKeys.put(51, "toolbarVisibility");
      sKeys.put(52, "unread");
      sKeys.put(53, "viewModel");
      sKeys.put(54, "viewmodel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: the same eight tag strings map back to their
   * resource ids, which getLayoutId returns.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, an initial capacity of 8 gives a resize threshold of
     * 6, so the table grows once, to 16 buckets, while the eight entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_flight_number_search_0", com.aa.android.flightcard.R.layout.activity_flight_number_search);
      sKeys.put("layout/flight_schedule_city_list_0", com.aa.android.flightcard.R.layout.flight_schedule_city_list);
      sKeys.put("layout/flight_schedule_number_list_0", com.aa.android.flightcard.R.layout.flight_schedule_number_list);
      sKeys.put("layout/flight_status_airport_tab_0", com.aa.android.flightcard.R.layout.flight_status_airport_tab);
      sKeys.put("layout/flight_status_flight_num_tab_0", com.aa.android.flightcard.R.layout.flight_status_flight_num_tab);
      sKeys.put("layout/flight_status_info_0", com.aa.android.flightcard.R.layout.flight_status_info);
      sKeys.put("layout/fragment_flight_schedule_list_0", com.aa.android.flightcard.R.layout.fragment_flight_schedule_list);
      sKeys.put("layout/fragment_flight_schedule_picker_0", com.aa.android.flightcard.R.layout.fragment_flight_schedule_picker);
    }
  }
}
