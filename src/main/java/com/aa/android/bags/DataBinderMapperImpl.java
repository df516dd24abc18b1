/*
 * Maps layout resource ids and view tags to binding classes for this module's single layout,
 * activity_prepaid_bag_selection, and maps binding-variable ids back to their names. getDataBinder
 * turns a layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root
 * view's tag before building the binding. getLayoutId goes the other way, from a tag string to the
 * resource id. collectDependencies returns the mappers of eight other packages alongside this one.
 */
package com.aa.android.bags;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.bags.databinding.ActivityPrepaidBagSelectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constant for the one layout. It must stay positive because getDataBinder treats 0 as
   * "not found", and it must equal the value stored in the static block below.
   */
  private static final int LAYOUT_ACTIVITYPREPAIDBAGSELECTION = 1;

  /**
   * SparseIntArray.get returns 0 for absent keys, so any layout id not registered here maps to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.bags.R.layout.activity_prepaid_bag_selection, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the id of activity_prepaid_bag_selection gives 1 and the switch builds the
    // binding; any other id gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout without a tag throws instead of returning null, so callers can tell a wrong
      // view from an unrelated layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPREPAIDBAGSELECTION: {
          // The tag must match this exact string, including the _0 suffix; the right layout with
          // any other tag throws IllegalArgumentException.
          if ("layout/activity_prepaid_bag_selection_0".equals(tag)) {
            return new ActivityPrepaidBagSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prepaid_bag_selection is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this module does not register.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early for a null or empty array guarantees that views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a registered layout with a tag ends at the null return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_prepaid_bag_selection_0" yields the resource id; any other
    // string yields null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 37, such as 38 or a negative value.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 8 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.checkinbase.DataBinderMapperImpl());
    result.add(new com.aa.android.cobrand.DataBinderMapperImpl());
    result.add(new com.aa.android.common.themes.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.android.upgrades.DataBinderMapperImpl());
    result.add(new com.aa.android.webview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder class: its map is built the first time getLayoutId reads sKeys, not when the
   * outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_prepaid_bag_selection_0", com.aa.android.bags.R.layout.activity_prepaid_bag_selection);
    }
  }

  /**
   * Id-to-name table for binding variables; 0 is "_all" and 1 to 37 are variable names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "subtitle");
      sKeys.put(3, "payment");
      sKeys.put(4, "title");
      sKeys.put(5, "handlers");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "toolbarIcon");
      sKeys.put(8, "titleBarCloseVisibility");
      sKeys.put(9, "cardViewType");
      sKeys.put(10, "titleVisible");
      sKeys.put(11, "titleBarVisibility");
      sKeys.put(12, "sliderData");
      sKeys.put(13, "contentOnly");
      sKeys.put(14, "toolbarVisibility");
      sKeys.put(15, "logoVisibility");
      sKeys.put(16, "containerIsFullHeight");
      sKeys.put(17, "toolbarTitle");
      sKeys.put(18, "secondaryAction");
      sKeys.put(19, "isCloseButtonVisible");
      sKeys.put(20, "action");
      sKeys.put(21, "model");
      sKeys.put(22, "requestCount");
      sKeys.put(23, "showContinue");
      sKeys.put(24, "paymentNickname");
      sKeys.put(25, "paymentAccountNumber");
      sKeys.put(26, "isInProfile");
      sKeys.put(27, "paymentType");
      sKeys.put(28, "paymentAddress");
      sKeys.put(29, "paymentFullName");
      sKeys.put(30, "paymentId");
      sKeys.put(31, "isPrimary");
      sKeys.put(32, "isSelected");
      sKeys.put(33, "paymentLogo");
      sKeys.put(34, "paymentAccountExpiry");
      sKeys.put(35, "failedToProcess");
      sKeys.put(36, "paymentLastFour");
      sKeys.put(37, "addToProfile");
    }
  }
}
