/*
 * Turns an inflated view into the generated binding class for this module's four layouts, and
 * answers reverse lookups from layout tag to resource id and from local variable id to name.
 * getDataBinder first maps the resource id to a small local constant, then checks the root view's
 * tag against the expected layout tag before constructing a binding. Layouts it does not know
 * yield null. collectDependencies lists the mappers of five other modules alongside this one.
 */
package com.aa.android.basiceconomyrestrictions;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.basiceconomyrestrictions.databinding.ActivityAlertBindingImpl;
import com.aa.android.basiceconomyrestrictions.databinding.FragmentRestrictionsBindingImpl;
import com.aa.android.basiceconomyrestrictions.databinding.RestrictionsListItemBindingImpl;
import com.aa.android.basiceconomyrestrictions.databinding.RestrictionsSpinnerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYALERT = 1;

  private static final int LAYOUT_FRAGMENTRESTRICTIONS = 2;

  private static final int LAYOUT_RESTRICTIONSLISTITEM = 3;

  private static final int LAYOUT_RESTRICTIONSSPINNERLAYOUT = 4;

  /**
   * Maps R.layout ids to 1..4; SparseIntArray.get returns 0 for an absent key, so local ids start
   * at 1 and 0 means the layout is not from this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alert, LAYOUT_ACTIVITYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_restrictions, LAYOUT_FRAGMENTRESTRICTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restrictions_list_item, LAYOUT_RESTRICTIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restrictions_spinner_layout, LAYOUT_RESTRICTIONSSPINNERLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALERT: {
          // Only the tag ending in _0 is accepted for each layout; a view whose tag names another
          // layout or variant throws IllegalArgumentException showing the received tag.
          if("layout/activity_alert_0".equals(tag)) {
            return new ActivityAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESTRICTIONS: {
          if("layout/fragment_restrictions_0".equals(tag)) {
            return new FragmentRestrictionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_restrictions is invalid. Received: " + tag);
        }
        case  LAYOUT_RESTRICTIONSLISTITEM: {
          if("layout/restrictions_list_item_0".equals(tag)) {
            return new RestrictionsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restrictions_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RESTRICTIONSSPINNERLAYOUT: {
          if("layout/restrictions_spinner_layout_0".equals(tag)) {
            return new RestrictionsSpinnerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restrictions_spinner_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Null or empty arrays return null before any lookup, so view[0] below always exists.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked for null. No binding is built from
      // a view array, so this overload returns null for every input that does not throw.
      final Object tag = view[0].getTag();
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
    // Inverse of the tag checks above: the exact tag string gives the R.layout id, so the
    // fragment_restrictions tag gives R.layout.fragment_restrictions; an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id missing from the table, such as 36 or any negative
    // id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below; each call creates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.notifications.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Indices are dense, 0 to 35, in ASCII order of the names, a numbering separate from the field
     * values in BR: "action" is 1 here but 3 there.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(36);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "cardViewType");
      sKeys.put(3, "checkinFlow");
      sKeys.put(4, "citiAdInteractor");
      sKeys.put(5, "citiAdViewModel");
      sKeys.put(6, "containerIsFullHeight");
      sKeys.put(7, "contentOnly");
      sKeys.put(8, "currentTime");
      sKeys.put(9, "feed");
      sKeys.put(10, "footer");
      sKeys.put(11, "fragment");
      sKeys.put(12, "isCloseButtonVisible");
      sKeys.put(13, "item");
      sKeys.put(14, "lineText");
      sKeys.put(15, "logoVisibility");
      sKeys.put(16, "model");
      sKeys.put(17, "notification");
      sKeys.put(18, "restrictionsActionText");
      sKeys.put(19, "restrictionsHeader");
      sKeys.put(20, "restrictionsModel");
      sKeys.put(21, "restrictionsSubHeader");
      sKeys.put(22, "restrictionsViewModel");
      sKeys.put(23, "secondaryAction");
      sKeys.put(24, "sliderData");
      sKeys.put(25, "title");
      sKeys.put(26, "titleBarCloseVisibility");
      sKeys.put(27, "titleBarVisibility");
      sKeys.put(28, "titleText");
      sKeys.put(29, "titleVisible");
      sKeys.put(30, "toolbarIcon");
      sKeys.put(31, "toolbarTitle");
      sKeys.put(32, "toolbarVisibility");
      sKeys.put(33, "unread");
      sKeys.put(34, "viewModel");
      sKeys.put(35, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match exactly the tags checked in getDataBinder, including the _0 suffix;
     * otherwise getLayoutId returns 0 for a tag that getDataBinder would accept.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_alert_0", com.aa.android.basiceconomyrestrictions.R.layout.activity_alert);
      sKeys.put("layout/fragment_restrictions_0", com.aa.android.basiceconomyrestrictions.R.layout.fragment_restrictions);
      sKeys.put("layout/restrictions_list_item_0", com.aa.android.basiceconomyrestrictions.R.layout.restrictions_list_item);
      sKeys.put("layout/restrictions_spinner_layout_0", com.aa.android.basiceconomyrestrictions.R.layout.restrictions_spinner_layout);
    }
  }
}
