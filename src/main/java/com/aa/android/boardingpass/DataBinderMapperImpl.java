/*
 * Maps the layout resource ids of seven boarding pass layouts to their binding classes for
 * androidx data binding. getDataBinder turns an R.layout id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected string for that
 * layout and builds the matching binding. getLayoutId goes the other way, from tag to layout id,
 * and convertBrIdToString turns a local variable id back into its name. collectDependencies lists
 * four other mappers for the library to consult about layouts this class does not know.
 */
package com.aa.android.boardingpass;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.boardingpass.databinding.ActivityBoardingPassBindingImpl;
import com.aa.android.boardingpass.databinding.ActivityBoardingPassListBindingImpl;
import com.aa.android.boardingpass.databinding.ActivityBoardingPassProgressBindingImpl;
import com.aa.android.boardingpass.databinding.ActivityBoardingPassSelectionBindingImpl;
import com.aa.android.boardingpass.databinding.ActivityPassengerSelectionBindingImpl;
import com.aa.android.boardingpass.databinding.BasicEconomyBoardingPassMessageBindingImpl;
import com.aa.android.boardingpass.databinding.FlightBoardingPassBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must mean
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYBOARDINGPASS = 1;

  private static final int LAYOUT_ACTIVITYBOARDINGPASSLIST = 2;

  private static final int LAYOUT_ACTIVITYBOARDINGPASSPROGRESS = 3;

  private static final int LAYOUT_ACTIVITYBOARDINGPASSSELECTION = 4;

  private static final int LAYOUT_ACTIVITYPASSENGERSELECTION = 5;

  private static final int LAYOUT_BASICECONOMYBOARDINGPASSMESSAGE = 6;

  private static final int LAYOUT_FLIGHTBOARDINGPASS = 7;

  /**
   * Filled once in the static block below with one entry for each of the seven layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boarding_pass, LAYOUT_ACTIVITYBOARDINGPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boarding_pass_list, LAYOUT_ACTIVITYBOARDINGPASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boarding_pass_progress, LAYOUT_ACTIVITYBOARDINGPASSPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boarding_pass_selection, LAYOUT_ACTIVITYBOARDINGPASSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_passenger_selection, LAYOUT_ACTIVITYPASSENGERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_economy_boarding_pass_message, LAYOUT_BASICECONOMYBOARDINGPASSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_boarding_pass, LAYOUT_FLIGHTBOARDINGPASS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id from another module maps to 0, skips the whole switch and reaches the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check guards against binding a view that was not inflated from the expected
      // layout; a null tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOARDINGPASS: {
          // Tags follow the pattern layout/<name>_0; a view from activity_boarding_pass tagged
          // that way yields ActivityBoardingPassBindingImpl, and any other tag throws with the tag
          // quoted in the message.
          if ("layout/activity_boarding_pass_0".equals(tag)) {
            return new ActivityBoardingPassBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_boarding_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOARDINGPASSLIST: {
          if ("layout/activity_boarding_pass_list_0".equals(tag)) {
            return new ActivityBoardingPassListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_boarding_pass_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOARDINGPASSPROGRESS: {
          if ("layout/activity_boarding_pass_progress_0".equals(tag)) {
            return new ActivityBoardingPassProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_boarding_pass_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOARDINGPASSSELECTION: {
          if ("layout/activity_boarding_pass_selection_0".equals(tag)) {
            return new ActivityBoardingPassSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_boarding_pass_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSENGERSELECTION: {
          if ("layout/activity_passenger_selection_0".equals(tag)) {
            return new ActivityPassengerSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_passenger_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICECONOMYBOARDINGPASSMESSAGE: {
          if ("layout/basic_economy_boarding_pass_message_0".equals(tag)) {
            return new BasicEconomyBoardingPassMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for basic_economy_boarding_pass_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTBOARDINGPASS: {
          if ("layout/flight_boarding_pass_0".equals(tag)) {
            return new FlightBoardingPassBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for flight_boarding_pass is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside this module, since every known code returns a binding or
    // throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, because a missing HashMap key returns
    // null.
    if (tag == null) {
      return 0;
    }
    // For example, layout/flight_boarding_pass_0 returns R.layout.flight_boarding_pass; the keys
    // must match the tag strings in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Every path in this overload returns null; it throws only when a known layout's first view
    // has no tag.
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
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 24 return null, since SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * These ids are this module's own numbering and do not match the BR constants: action is 1 here
   * but BR.action is 3.
   */
  private static class InnerBrLookup {
    /**
     * Holds 25 names under keys 0 to 24.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "cardViewType");
      sKeys.put(3, "citiAdInteractor");
      sKeys.put(4, "citiAdViewModel");
      sKeys.put(5, "containerIsFullHeight");
      sKeys.put(6, "contentOnly");
      sKeys.put(7, "fragment");
      sKeys.put(8, "isCloseButtonVisible");
      sKeys.put(9, "item");
      sKeys.put(10, "logoVisibility");
      sKeys.put(11, "model");
      sKeys.put(12, "secondaryAction");
      sKeys.put(13, "sliderData");
      sKeys.put(14, "title");
      sKeys.put(15, "titleBarCloseVisibility");
      sKeys.put(16, "titleBarVisibility");
      sKeys.put(17, "titleText");
      sKeys.put(18, "titleVisible");
      sKeys.put(19, "toolbarIcon");
      sKeys.put(20, "toolbarTitle");
      sKeys.put(21, "toolbarVisibility");
      sKeys.put(22, "unread");
      sKeys.put(23, "viewModel");
      sKeys.put(24, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same seven layouts as INTERNAL_LAYOUT_ID_LOOKUP, so adding a layout means editing
     * both tables and the switch in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_boarding_pass_0", com.aa.android.boardingpass.R.layout.activity_boarding_pass);
      sKeys.put("layout/activity_boarding_pass_list_0", com.aa.android.boardingpass.R.layout.activity_boarding_pass_list);
      sKeys.put("layout/activity_boarding_pass_progress_0", com.aa.android.boardingpass.R.layout.activity_boarding_pass_progress);
      sKeys.put("layout/activity_boarding_pass_selection_0", com.aa.android.boardingpass.R.layout.activity_boarding_pass_selection);
      sKeys.put("layout/activity_passenger_selection_0", com.aa.android.boardingpass.R.layout.activity_passenger_selection);
      sKeys.put("layout/basic_economy_boarding_pass_message_0", com.aa.android.boardingpass.R.layout.basic_economy_boarding_pass_message);
      sKeys.put("layout/flight_boarding_pass_0", com.aa.android.boardingpass.R.layout.flight_boarding_pass);
    }
  }
}
