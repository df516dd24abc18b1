/*
 * Maps twelve seat-screen layouts to their generated data-binding classes. getDataBinder turns a
 * layout resource id into a local constant from 1 to 12 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks that the root view's tag equals the expected "layout/<name>_0" string before constructing
 * the binding. getLayoutId goes the other way, from tag to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns binding variable ids into names, and
 * collectDependencies lists the mappers of the modules these layouts rely on.
 */
package com.aa.android.seats;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seats.databinding.ChangeseatBindingImpl;
import com.aa.android.seats.databinding.ChangeseatLegendBindingImpl;
import com.aa.android.seats.databinding.ChangeseatLegendHolderBindingImpl;
import com.aa.android.seats.databinding.ChangeseatLegendItemBindingImpl;
import com.aa.android.seats.databinding.ChangeseatLegendTitleBindingImpl;
import com.aa.android.seats.databinding.ChangeseatPurchaseBindingImpl;
import com.aa.android.seats.databinding.ChangeseatPurchaseTableBindingImpl;
import com.aa.android.seats.databinding.ChangeseatPurchaseTablerowBindingImpl;
import com.aa.android.seats.databinding.ChangeseatPurchaseTablerowHeaderBindingImpl;
import com.aa.android.seats.databinding.ChangeseatSelectBindingImpl;
import com.aa.android.seats.databinding.ChangeseatUpperbarBindingImpl;
import com.aa.android.seats.databinding.ViewSeatmapDotMessageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * has to mean "not one of these layouts".
   */
  private static final int LAYOUT_CHANGESEAT = 1;

  private static final int LAYOUT_CHANGESEATLEGEND = 2;

  private static final int LAYOUT_CHANGESEATLEGENDHOLDER = 3;

  private static final int LAYOUT_CHANGESEATLEGENDITEM = 4;

  private static final int LAYOUT_CHANGESEATLEGENDTITLE = 5;

  private static final int LAYOUT_CHANGESEATPURCHASE = 6;

  private static final int LAYOUT_CHANGESEATPURCHASETABLE = 7;

  private static final int LAYOUT_CHANGESEATPURCHASETABLEROW = 8;

  private static final int LAYOUT_CHANGESEATPURCHASETABLEROWHEADER = 9;

  private static final int LAYOUT_CHANGESEATSELECT = 10;

  private static final int LAYOUT_CHANGESEATUPPERBAR = 11;

  private static final int LAYOUT_VIEWSEATMAPDOTMESSAGE = 12;

  /**
   * Keyed by resource id, with the local constant as the value; it holds exactly the twelve
   * layouts listed below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat, LAYOUT_CHANGESEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_legend, LAYOUT_CHANGESEATLEGEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_legend_holder, LAYOUT_CHANGESEATLEGENDHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_legend_item, LAYOUT_CHANGESEATLEGENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_legend_title, LAYOUT_CHANGESEATLEGENDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_purchase, LAYOUT_CHANGESEATPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_purchase_table, LAYOUT_CHANGESEATPURCHASETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_purchase_tablerow, LAYOUT_CHANGESEATPURCHASETABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_purchase_tablerow_header, LAYOUT_CHANGESEATPURCHASETABLEROWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_select, LAYOUT_CHANGESEATSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changeseat_upperbar, LAYOUT_CHANGESEATUPPERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_seatmap_dot_message, LAYOUT_VIEWSEATMAPDOTMESSAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the lookup yields 0, which skips the tag check and returns null at the
    // end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is rejected before any tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag string for its own layout. Example:
      // R.layout.changeseat_legend maps to 2 here, and the view's tag must equal
      // "layout/changeseat_legend_0". Any other tag throws IllegalArgumentException naming the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_CHANGESEAT: {
          // Comparing the literal against the tag keeps equals safe for any tag type, even though
          // the tag is known to be non-null here.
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
        case  LAYOUT_VIEWSEATMAPDOTMESSAGE: {
          if ("layout/view_seatmap_dot_message_0".equals(tag)) {
            return new ViewSeatmapDotMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_seatmap_dot_message is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, because every matched case
    // either returns a binding or throws.
    return null;
  }

  /**
   * The multi-view overload returns null for a null or empty array. For a known layout it only
   * checks that the first view has a tag, then returns null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // A null tag maps to 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The lookup resolves resource ids through com.aa.android.seatcoupons.R, not the R class used
    // by INTERNAL_LAYOUT_ID_LOOKUP.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that has no entry below.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is rebuilt on each call, with capacity for the four mappers added below in this
    // fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.common.themes.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids 0 to 31 map to their property names, with id 0 reserved for "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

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
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string, with the twelve tags matching those checked in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/changeseat_0", com.aa.android.seatcoupons.R.layout.changeseat);
      sKeys.put("layout/changeseat_legend_0", com.aa.android.seatcoupons.R.layout.changeseat_legend);
      sKeys.put("layout/changeseat_legend_holder_0", com.aa.android.seatcoupons.R.layout.changeseat_legend_holder);
      sKeys.put("layout/changeseat_legend_item_0", com.aa.android.seatcoupons.R.layout.changeseat_legend_item);
      sKeys.put("layout/changeseat_legend_title_0", com.aa.android.seatcoupons.R.layout.changeseat_legend_title);
      sKeys.put("layout/changeseat_purchase_0", com.aa.android.seatcoupons.R.layout.changeseat_purchase);
      sKeys.put("layout/changeseat_purchase_table_0", com.aa.android.seatcoupons.R.layout.changeseat_purchase_table);
      sKeys.put("layout/changeseat_purchase_tablerow_0", com.aa.android.seatcoupons.R.layout.changeseat_purchase_tablerow);
      sKeys.put("layout/changeseat_purchase_tablerow_header_0", com.aa.android.seatcoupons.R.layout.changeseat_purchase_tablerow_header);
      sKeys.put("layout/changeseat_select_0", com.aa.android.seatcoupons.R.layout.changeseat_select);
      sKeys.put("layout/changeseat_upperbar_0", com.aa.android.seatcoupons.R.layout.changeseat_upperbar);
      sKeys.put("layout/view_seatmap_dot_message_0", com.aa.android.seatcoupons.R.layout.view_seatmap_dot_message);
    }
  }
}
