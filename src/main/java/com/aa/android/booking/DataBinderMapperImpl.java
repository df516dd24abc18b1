/*
 * Maps layout ids and view tags to data binding classes for the booking module. getDataBinder
 * first turns the resource layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag before it builds FragmentBookingSearchBindingImpl. getLayoutId
 * does the reverse lookup, from a tag string to the layout id. convertBrIdToString gives the name
 * for a binding variable id, and collectDependencies returns the mappers of the other modules this
 * one depends on.
 */
package com.aa.android.booking;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.booking.databinding.FragmentBookingSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constant for fragment_booking_search. It must stay above zero, because
   * SparseIntArray.get returns 0 for an unknown key and getDataBinder treats 0 as a layout this
   * mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTBOOKINGSEARCH = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.booking.R.layout.fragment_booking_search, LAYOUT_FRAGMENTBOOKINGSEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, so the method skips every check and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBOOKINGSEARCH: {
          // The tag must match exactly. The string "layout/fragment_booking_search_0" builds the
          // binding, and any other tag throws IllegalArgumentException.
          if ("layout/fragment_booking_search_0".equals(tag)) {
            return new FragmentBookingSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root path: a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here has several roots, so after the tag check passes this path still returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 50 are filled below; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below, and a new list and new mappers are
    // built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.common.themes.DataBinderMapperImpl());
    result.add(new com.aa.android.edittext.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.android.webview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Id 0 maps to "_all", and each other id maps to the name of a binding variable.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarIcon");
      sKeys.put(2, "titleBarCloseVisibility");
      sKeys.put(3, "cardViewType");
      sKeys.put(4, "titleVisible");
      sKeys.put(5, "titleBarVisibility");
      sKeys.put(6, "sliderData");
      sKeys.put(7, "title");
      sKeys.put(8, "contentOnly");
      sKeys.put(9, "toolbarVisibility");
      sKeys.put(10, "logoVisibility");
      sKeys.put(11, "containerIsFullHeight");
      sKeys.put(12, "toolbarTitle");
      sKeys.put(13, "secondaryAction");
      sKeys.put(14, "viewModel");
      sKeys.put(15, "isCloseButtonVisible");
      sKeys.put(16, "action");
      sKeys.put(17, "model");
      sKeys.put(18, "paymentNickname");
      sKeys.put(19, "paymentAccountNumber");
      sKeys.put(20, "isInProfile");
      sKeys.put(21, "paymentType");
      sKeys.put(22, "paymentAddress");
      sKeys.put(23, "paymentFullName");
      sKeys.put(24, "paymentId");
      sKeys.put(25, "isPrimary");
      sKeys.put(26, "isSelected");
      sKeys.put(27, "paymentLogo");
      sKeys.put(28, "paymentAccountExpiry");
      sKeys.put(29, "failedToProcess");
      sKeys.put(30, "paymentLastFour");
      sKeys.put(31, "addToProfile");
      sKeys.put(32, "calendarIcon");
      sKeys.put(33, "isRefundableOnly");
      sKeys.put(34, "isBookWithMiles");
      sKeys.put(35, "submissionState");
      sKeys.put(36, "newSearch");
      sKeys.put(37, "backPressedCount");
      sKeys.put(38, "finishPageReservationInfo");
      sKeys.put(39, "toAirport");
      sKeys.put(40, "returnDate");
      sKeys.put(41, "isRefundableOptionAvailable");
      sKeys.put(42, "payload");
      sKeys.put(43, "sessionToken");
      sKeys.put(44, "isRoundTrip");
      sKeys.put(45, "homePressed");
      sKeys.put(46, "departureDate");
      sKeys.put(47, "resubmit");
      sKeys.put(48, "fromAirport");
      sKeys.put(49, "bookingData");
      sKeys.put(50, "linkFlights");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the tag string on a layout's root view; the one entry is the same tag that
     * getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_booking_search_0", com.aa.android.booking.R.layout.fragment_booking_search);
    }
  }
}
