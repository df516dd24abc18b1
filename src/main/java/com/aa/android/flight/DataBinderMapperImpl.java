/*
 * Maps this module's two data-binding layouts to their generated binding classes, and translates
 * between layout tags, layout resource ids and property names. getDataBinder turns an R.layout id
 * into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's
 * tag names the expected layout, and only then builds the binding. getLayoutId and
 * convertBrIdToString answer reverse lookups from two lazily loaded nested tables, and
 * collectDependencies lists four other modules' mappers.
 */
package com.aa.android.flight;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.flight.databinding.FragmentDialogFlightAlertsConfirmationBindingImpl;
import com.aa.android.flight.databinding.FragmentFlightAlertsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0 must keep
   * meaning "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTDIALOGFLIGHTALERTSCONFIRMATION = 1;

  private static final int LAYOUT_FRAGMENTFLIGHTALERTS = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flight.R.layout.fragment_dialog_flight_alerts_confirmation, LAYOUT_FRAGMENTDIALOGFLIGHTALERTSCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.flight.R.layout.fragment_flight_alerts, LAYOUT_FRAGMENTFLIGHTALERTS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is not a key here, so this yields 0. The test
    // below then fails and the method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the exact string checked below for that layout. A missing tag and a
      // wrong tag both throw, only with different exception types.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDIALOGFLIGHTALERTSCONFIRMATION: {
          if ("layout/fragment_dialog_flight_alerts_confirmation_0".equals(tag)) {
            return new FragmentDialogFlightAlertsConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_flight_alerts_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHTALERTS: {
          if ("layout/fragment_flight_alerts_0".equals(tag)) {
            return new FragmentFlightAlertsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flight_alerts is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] is read only when at least
    // one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // Reverse of the switch in getDataBinder: the exact tag string maps back to its R.layout id,
    // and an unknown tag, like null, yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id above 38 gives null here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below. Each call builds new mapper objects rather
    // than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is filled only when sKeys is first read, not when the
   * outer mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "FightStatusNotificationData");
      sKeys.put(2, "action");
      sKeys.put(3, "arrivalUpdates");
      sKeys.put(4, "cardViewType");
      sKeys.put(5, "citiAdInteractor");
      sKeys.put(6, "citiAdViewModel");
      sKeys.put(7, "containerIsFullHeight");
      sKeys.put(8, "contentOnly");
      sKeys.put(9, "countryCode");
      sKeys.put(10, "departureDate");
      sKeys.put(11, "departureUpdates");
      sKeys.put(12, "destinationAirportCode");
      sKeys.put(13, "email");
      sKeys.put(14, "flightAlertData");
      sKeys.put(15, "flightId");
      sKeys.put(16, "fragment");
      sKeys.put(17, "isCloseButtonVisible");
      sKeys.put(18, "isTextTabSelected");
      sKeys.put(19, "item");
      sKeys.put(20, "logoVisibility");
      sKeys.put(21, "model");
      sKeys.put(22, "originAirportCode");
      sKeys.put(23, "phoneNumber");
      sKeys.put(24, "secondaryAction");
      sKeys.put(25, "segmentData");
      sKeys.put(26, "sliderData");
      sKeys.put(27, "termsAndConditionsCheck");
      sKeys.put(28, "title");
      sKeys.put(29, "titleBarCloseVisibility");
      sKeys.put(30, "titleBarVisibility");
      sKeys.put(31, "titleText");
      sKeys.put(32, "titleVisible");
      sKeys.put(33, "toolbarIcon");
      sKeys.put(34, "toolbarTitle");
      sKeys.put(35, "toolbarVisibility");
      sKeys.put(36, "unread");
      sKeys.put(37, "viewModel");
      sKeys.put(38, "viewmodel");
    }
  }

  /**
   * Uses the same lazy loading as InnerBrLookup. Its two keys are the tag strings that
   * getDataBinder compares against, each mapped to the matching R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_dialog_flight_alerts_confirmation_0", com.aa.android.flight.R.layout.fragment_dialog_flight_alerts_confirmation);
      sKeys.put("layout/fragment_flight_alerts_0", com.aa.android.flight.R.layout.fragment_flight_alerts);
    }
  }
}
