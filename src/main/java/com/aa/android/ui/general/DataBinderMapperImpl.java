/*
 * Maps this package's data-binding layouts to binding classes in both directions: from a layout
 * resource id, after checking the root view's tag, to a new binding object, and from a tag string
 * back to the resource id. Layout ids are first turned into small local codes through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the switch in getDataBinder works on those codes. Layouts not
 * listed here give null or 0, and collectDependencies names two further mappers. A separate small
 * table turns local variable ids into names.
 */
package com.aa.android.ui.general;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.databinding.AaModalDialogFragmentBindingImpl;
import com.aa.android.ui.general.databinding.CalloutLayoutBindingImpl;
import com.aa.android.ui.general.databinding.FlightChangeMessageViewBindingImpl;
import com.aa.android.ui.general.databinding.FlightInformationViewBindingImpl;
import com.aa.android.ui.general.databinding.FullScreenListItemBindingImpl;
import com.aa.android.ui.general.databinding.FullScreenListModalLayoutBindingImpl;
import com.aa.android.ui.general.databinding.GrayHorizontalLineSeparatorBindingImpl;
import com.aa.android.ui.general.databinding.MultiMessageDialogBindingImpl;
import com.aa.android.ui.general.databinding.MultiMessageViewBindingImpl;
import com.aa.android.ui.general.databinding.PageIndicatorsBindingImpl;
import com.aa.android.ui.general.databinding.ProductMessageViewBindingImpl;
import com.aa.android.ui.general.databinding.WidgetFlightStatusBannerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these.
   */
  private static final int LAYOUT_AAMODALDIALOGFRAGMENT = 1;

  private static final int LAYOUT_CALLOUTLAYOUT = 2;

  private static final int LAYOUT_FLIGHTCHANGEMESSAGEVIEW = 3;

  private static final int LAYOUT_FLIGHTINFORMATIONVIEW = 4;

  private static final int LAYOUT_FULLSCREENLISTITEM = 5;

  private static final int LAYOUT_FULLSCREENLISTMODALLAYOUT = 6;

  private static final int LAYOUT_GRAYHORIZONTALLINESEPARATOR = 7;

  private static final int LAYOUT_MULTIMESSAGEDIALOG = 8;

  private static final int LAYOUT_MULTIMESSAGEVIEW = 9;

  private static final int LAYOUT_PAGEINDICATORS = 10;

  private static final int LAYOUT_PRODUCTMESSAGEVIEW = 11;

  private static final int LAYOUT_WIDGETFLIGHTSTATUSBANNER = 12;

  /**
   * Sized for its twelve entries, it maps each R.layout id to one of the local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa_modal_dialog_fragment, LAYOUT_AAMODALDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.callout_layout, LAYOUT_CALLOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_change_message_view, LAYOUT_FLIGHTCHANGEMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_information_view, LAYOUT_FLIGHTINFORMATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_list_item, LAYOUT_FULLSCREENLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_list_modal_layout, LAYOUT_FULLSCREENLISTMODALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gray_horizontal_line_separator, LAYOUT_GRAYHORIZONTALLINESEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_message_dialog, LAYOUT_MULTIMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_message_view, LAYOUT_MULTIMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_indicators, LAYOUT_PAGEINDICATORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_message_view, LAYOUT_PRODUCTMESSAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_flight_status_banner, LAYOUT_WIDGETFLIGHTSTATUSBANNER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new two-element list on each call, holding the base-adapters mapper and the
    // business mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts from other modules are not keys here and come back as 0, which skips the block and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a binding, so it fails at once instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AAMODALDIALOGFRAGMENT: {
          // Each case accepts only the exact string "layout/<layout name>_0" as the tag; any other
          // tag throws IllegalArgumentException naming the layout and the tag received.
          if ("layout/aa_modal_dialog_fragment_0".equals(tag)) {
            return new AaModalDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aa_modal_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLOUTLAYOUT: {
          if ("layout/callout_layout_0".equals(tag)) {
            return new CalloutLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for callout_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTCHANGEMESSAGEVIEW: {
          if ("layout/flight_change_message_view_0".equals(tag)) {
            return new FlightChangeMessageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flight_change_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIGHTINFORMATIONVIEW: {
          if ("layout/flight_information_view_0".equals(tag)) {
            return new FlightInformationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flight_information_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENLISTITEM: {
          if ("layout/full_screen_list_item_0".equals(tag)) {
            return new FullScreenListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENLISTMODALLAYOUT: {
          if ("layout/full_screen_list_modal_layout_0".equals(tag)) {
            return new FullScreenListModalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_list_modal_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GRAYHORIZONTALLINESEPARATOR: {
          if ("layout/gray_horizontal_line_separator_0".equals(tag)) {
            return new GrayHorizontalLineSeparatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gray_horizontal_line_separator is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIMESSAGEDIALOG: {
          if ("layout/multi_message_dialog_0".equals(tag)) {
            return new MultiMessageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_message_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIMESSAGEVIEW: {
          if ("layout/multi_message_view_0".equals(tag)) {
            return new MultiMessageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multi_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEINDICATORS: {
          if ("layout/page_indicators_0".equals(tag)) {
            return new PageIndicatorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_indicators is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTMESSAGEVIEW: {
          if ("layout/product_message_view_0".equals(tag)) {
            return new ProductMessageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_message_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETFLIGHTSTATUSBANNER: {
          if ("layout/widget_flight_status_banner_0".equals(tag)) {
            return new WidgetFlightStatusBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_flight_status_banner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, because every listed code either returns a
    // binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The reverse of the tag checks above: "layout/page_indicators_0", for example, gives
    // R.layout.page_indicators, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a listed layout only the first view's tag is checked; every path then ends in null, so
    // none of the twelve layouts is bound through this overload.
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
    // SparseArray.get returns null for any id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * This table has its own numbering, 0 to 3, which is separate from the field values in BR;
     * there viewModel is 198, while here it is 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Sized for twelve entries, its keys must equal the tag strings checked in getDataBinder.
     * Adding a layout needs a new local code, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case
     * and an entry here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/aa_modal_dialog_fragment_0", R.layout.aa_modal_dialog_fragment);
      sKeys.put("layout/callout_layout_0", R.layout.callout_layout);
      sKeys.put("layout/flight_change_message_view_0", R.layout.flight_change_message_view);
      sKeys.put("layout/flight_information_view_0", R.layout.flight_information_view);
      sKeys.put("layout/full_screen_list_item_0", R.layout.full_screen_list_item);
      sKeys.put("layout/full_screen_list_modal_layout_0", R.layout.full_screen_list_modal_layout);
      sKeys.put("layout/gray_horizontal_line_separator_0", R.layout.gray_horizontal_line_separator);
      sKeys.put("layout/multi_message_dialog_0", R.layout.multi_message_dialog);
      sKeys.put("layout/multi_message_view_0", R.layout.multi_message_view);
      sKeys.put("layout/page_indicators_0", R.layout.page_indicators);
      sKeys.put("layout/product_message_view_0", R.layout.product_message_view);
      sKeys.put("layout/widget_flight_status_banner_0", R.layout.widget_flight_status_banner);
    }
  }
}
