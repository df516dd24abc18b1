/*
 * Resolves binding classes for this module's 17 layouts, names its bindable ids, and lists five
 * other modules' mappers for everything else. getDataBinder turns an R.layout id into a local code
 * 1 to 17 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the exact
 * tag string for that layout before constructing the matching binding. getLayoutId maps a tag
 * string back to an R.layout id, and convertBrIdToString maps an id to a property name. All state
 * lives in three static tables that are filled once on class initialization and only read
 * afterwards.
 */
package com.aa.android.tools;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.databinding.ActivityDebugOptionsBindingImpl;
import com.aa.android.tools.databinding.ActivityEditMobileLinksBindingImpl;
import com.aa.android.tools.databinding.ActivityEditNetworkConfigBindingImpl;
import com.aa.android.tools.databinding.ActivityReservationListBindingImpl;
import com.aa.android.tools.databinding.ActivityLoggeroutputBindingImpl;
import com.aa.android.tools.databinding.ActivityLoggingRecyclerviewBindingImpl;
import com.aa.android.tools.databinding.ActivityMwsLoggeroutputBindingImpl;
import com.aa.android.tools.databinding.ActivityPastLoggingRecyclerviewBindingImpl;
import com.aa.android.tools.databinding.ActivityRecorderBindingImpl;
import com.aa.android.tools.databinding.AircraftSelectionListBindingImpl;
import com.aa.android.tools.databinding.CardviewMwsRrItemBindingImpl;
import com.aa.android.tools.databinding.FragmentMockRelevancySettingsBindingImpl;
import com.aa.android.tools.databinding.MockFrameLayoutBindingImpl;
import com.aa.android.tools.databinding.QaEditMwsUrlDialogBindingImpl;
import com.aa.android.tools.databinding.ReservationListRowBindingImpl;
import com.aa.android.tools.view.GatingActivityBindingImpl;
import com.aa.android.tools.view.GatingItemHolderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown input never reaches a binding constructor: a layout outside the table yields null and a
 * tag outside the table yields 0, which tells the caller that this mapper does not handle it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * one of this module's layouts". Any new code must be positive and unique among these constants.
   */
  private static final int LAYOUT_ACTIVITYDEBUGOPTIONS = 1;

  private static final int LAYOUT_ACTIVITYEDITMOBILELINKS = 2;

  private static final int LAYOUT_ACTIVITYEDITNETWORKCONFIG = 3;

  private static final int LAYOUT_ACTIVITYGATING = 4;

  private static final int LAYOUT_ACTIVITYRESERVATIONLIST = 5;

  private static final int LAYOUT_AIRCRAFTSELECTIONLIST = 6;

  private static final int LAYOUT_CARDVIEWMWSRRITEM = 7;

  private static final int LAYOUT_FRAGMENTMOCKRELEVANCYSETTINGS = 8;

  private static final int LAYOUT_GATINGENTRY = 9;

  private static final int LAYOUT_MOCKFRAMELAYOUT = 10;

  private static final int LAYOUT_QAEDITMWSURLDIALOG = 11;

  private static final int LAYOUT_RESERVATIONLISTROW = 12;

  private static final int LAYOUT_ACTIVITYLOGGEROUTPUT = 13;

  private static final int LAYOUT_ACTIVITYLOGGINGRECYCLERVIEW = 14;

  private static final int LAYOUT_ACTIVITYMWSLOGGEROUTPUT = 15;

  private static final int LAYOUT_ACTIVITYPASTLOGGINGRECYCLERVIEW = 16;

  /**
   * Adding a layout takes four matching edits: a new code here, a put in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder's switch, and its tag in
   * InnerLayoutIdLookup. A layout missing from the first table is answered with null without any
   * error.
   */
  private static final int LAYOUT_ACTIVITYRECORDER = 17;

  /**
   * Keyed by R.layout id with the local code as the value. The 17 is only the starting capacity
   * and matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each layout id is put once; a second put with the same id would replace the earlier code, so
    // every id here must be distinct for the switch to reach each case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_options, LAYOUT_ACTIVITYDEBUGOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_mobile_links, LAYOUT_ACTIVITYEDITMOBILELINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_network_config, LAYOUT_ACTIVITYEDITNETWORKCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gating, LAYOUT_ACTIVITYGATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reservation_list, LAYOUT_ACTIVITYRESERVATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aircraft_selection_list, LAYOUT_AIRCRAFTSELECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_mws_rr_item, LAYOUT_CARDVIEWMWSRRITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mock_relevancy_settings, LAYOUT_FRAGMENTMOCKRELEVANCYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gating_entry, LAYOUT_GATINGENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mock_frame_layout, LAYOUT_MOCKFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qa_edit_mws_url_dialog, LAYOUT_QAEDITMWSURLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_list_row, LAYOUT_RESERVATIONLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loggeroutput, LAYOUT_ACTIVITYLOGGEROUTPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logging_recyclerview, LAYOUT_ACTIVITYLOGGINGRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mws_loggeroutput, LAYOUT_ACTIVITYMWSLOGGEROUTPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_past_logging_recyclerview, LAYOUT_ACTIVITYPASTLOGGINGRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recorder, LAYOUT_ACTIVITYRECORDER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added. The data binding library merges these with this
    // one, so bindings from the listed modules can be resolved alongside the 17 here; a module
    // left off this list is not reached through it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.notifications.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layoutId that was never put into the table gives 0, so the if is skipped and the
    // method ends at the final return null; activity_recorder's id gives 17 and goes to the last
    // case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be local, so views from other modules
      // are never required to carry one here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag with the _0 suffix and compares with the literal on the
      // left. A tag that is not a String therefore just fails equals and reaches the
      // IllegalArgumentException, whose message includes the tag's text.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEBUGOPTIONS: {
          if("layout/activity_debug_options_0".equals(tag)) {
            return new ActivityDebugOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITMOBILELINKS: {
          if("layout/activity_edit_mobile_links_0".equals(tag)) {
            return new ActivityEditMobileLinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_mobile_links is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITNETWORKCONFIG: {
          if("layout/activity_edit_network_config_0".equals(tag)) {
            return new ActivityEditNetworkConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_network_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGATING: {
          if("layout/activity_gating_0".equals(tag)) {
            // activity_gating is bound by GatingActivityBindingImpl from the view package, not
            // from the databinding package that most of the other cases use.
            return new GatingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gating is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESERVATIONLIST: {
          if("layout/activity_reservation_list_0".equals(tag)) {
            return new ActivityReservationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reservation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_AIRCRAFTSELECTIONLIST: {
          if("layout/aircraft_selection_list_0".equals(tag)) {
            return new AircraftSelectionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aircraft_selection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDVIEWMWSRRITEM: {
          if("layout/cardview_mws_rr_item_0".equals(tag)) {
            return new CardviewMwsRrItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardview_mws_rr_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOCKRELEVANCYSETTINGS: {
          if("layout/fragment_mock_relevancy_settings_0".equals(tag)) {
            return new FragmentMockRelevancySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mock_relevancy_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_GATINGENTRY: {
          if("layout/gating_entry_0".equals(tag)) {
            // gating_entry likewise maps to GatingItemHolderBindingImpl, whose class name does not
            // follow the layout name; the tag check still uses the layout name.
            return new GatingItemHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gating_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_MOCKFRAMELAYOUT: {
          if("layout/mock_frame_layout_0".equals(tag)) {
            return new MockFrameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mock_frame_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QAEDITMWSURLDIALOG: {
          if("layout/qa_edit_mws_url_dialog_0".equals(tag)) {
            return new QaEditMwsUrlDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qa_edit_mws_url_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RESERVATIONLISTROW: {
          if("layout/reservation_list_row_0".equals(tag)) {
            return new ReservationListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reservation_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGGEROUTPUT: {
          if("layout/activity_loggeroutput_0".equals(tag)) {
            return new ActivityLoggeroutputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loggeroutput is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGGINGRECYCLERVIEW: {
          if("layout/activity_logging_recyclerview_0".equals(tag)) {
            return new ActivityLoggingRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logging_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMWSLOGGEROUTPUT: {
          if("layout/activity_mws_loggeroutput_0".equals(tag)) {
            return new ActivityMwsLoggeroutputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mws_loggeroutput is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASTLOGGINGRECYCLERVIEW: {
          if("layout/activity_past_logging_recyclerview_0".equals(tag)) {
            return new ActivityPastLoggingRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_past_logging_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDER: {
          if("layout/activity_recorder_0".equals(tag)) {
            return new ActivityRecorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recorder is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because each local code
    // from 1 to 17 has a case that either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same value an unknown tag produces.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its map.
    // The null check before unboxing stops an unknown tag from throwing NullPointerException.
    // Example: "layout/activity_recorder_0" gives R.layout.activity_recorder, while
    // "layout/activity_recorder_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the first element is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a local layout this only requires that the first root has a tag. No case builds a
    // binding from several roots, so every path through this method returns null.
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
    // SparseArray.get returns null for an id without an entry, so any id outside 0 to 27 yields
    // null; for example, 13 gives "model".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Kept in its own nested class, so the table is built the first time convertBrIdToString reads
   * it rather than when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 28 matches the 28 entries, ids 0 through 27, with the names in character-code
     * order; that is why viewModel is 26 and viewmodel is 27.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "cardViewType");
      sKeys.put(3, "citiAdInteractor");
      sKeys.put(4, "citiAdViewModel");
      sKeys.put(5, "containerIsFullHeight");
      sKeys.put(6, "contentOnly");
      sKeys.put(7, "currentTime");
      sKeys.put(8, "feed");
      sKeys.put(9, "fragment");
      sKeys.put(10, "isCloseButtonVisible");
      sKeys.put(11, "item");
      sKeys.put(12, "logoVisibility");
      sKeys.put(13, "model");
      sKeys.put(14, "notification");
      sKeys.put(15, "secondaryAction");
      sKeys.put(16, "sliderData");
      sKeys.put(17, "title");
      sKeys.put(18, "titleBarCloseVisibility");
      sKeys.put(19, "titleBarVisibility");
      sKeys.put(20, "titleText");
      sKeys.put(21, "titleVisible");
      sKeys.put(22, "toolbarIcon");
      sKeys.put(23, "toolbarTitle");
      sKeys.put(24, "toolbarVisibility");
      sKeys.put(25, "unread");
      sKeys.put(26, "viewModel");
      sKeys.put(27, "viewmodel");
    }
  }

  /**
   * Also a nested holder, built only when getLayoutId first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap asked for capacity 17 rounds up to 32 buckets, with a resize threshold of 24 at
     * the default load factor, so the 17 entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Keys must match the tag literals in getDataBinder character for character. If the two
      // spellings differed, getLayoutId would find the layout while getDataBinder rejected the
      // same tag.
      sKeys.put("layout/activity_debug_options_0", R.layout.activity_debug_options);
      sKeys.put("layout/activity_edit_mobile_links_0", R.layout.activity_edit_mobile_links);
      sKeys.put("layout/activity_edit_network_config_0", R.layout.activity_edit_network_config);
      sKeys.put("layout/activity_gating_0", R.layout.activity_gating);
      sKeys.put("layout/activity_reservation_list_0", R.layout.activity_reservation_list);
      sKeys.put("layout/aircraft_selection_list_0", R.layout.aircraft_selection_list);
      sKeys.put("layout/cardview_mws_rr_item_0", R.layout.cardview_mws_rr_item);
      sKeys.put("layout/fragment_mock_relevancy_settings_0", R.layout.fragment_mock_relevancy_settings);
      sKeys.put("layout/gating_entry_0", R.layout.gating_entry);
      sKeys.put("layout/mock_frame_layout_0", R.layout.mock_frame_layout);
      sKeys.put("layout/qa_edit_mws_url_dialog_0", R.layout.qa_edit_mws_url_dialog);
      sKeys.put("layout/reservation_list_row_0", R.layout.reservation_list_row);
      sKeys.put("layout/activity_loggeroutput_0", R.layout.activity_loggeroutput);
      sKeys.put("layout/activity_logging_recyclerview_0", R.layout.activity_logging_recyclerview);
      sKeys.put("layout/activity_mws_loggeroutput_0", R.layout.activity_mws_loggeroutput);
      sKeys.put("layout/activity_past_logging_recyclerview_0", R.layout.activity_past_logging_recyclerview);
      sKeys.put("layout/activity_recorder_0", R.layout.activity_recorder);
    }
  }
}
