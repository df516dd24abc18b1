/*
 * Resolves data-binding requests for this module's two layouts, admirals_club_list and
 * terminal_map, and lists the mappers of five other modules in collectDependencies. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number; the
 * single-view getDataBinder then checks the view's tag against the exact string for that layout
 * before building the matching binding class. getLayoutId goes the other way, from a tag string to
 * a layout resource id, and convertBrIdToString turns a property number into its name from this
 * module's own list.
 */
package com.aa.android.travelinfo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.travelinfo.databinding.AdmiralsClubListBindingImpl;
import com.aa.android.travelinfo.databinding.TerminalMapBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ADMIRALSCLUBLIST = 1;

  private static final int LAYOUT_TERMINALMAP = 2;

  /**
   * Keys are layout resource ids and values the local numbers 1 and 2; 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admirals_club_list, LAYOUT_ADMIRALSCLUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terminal_map, LAYOUT_TERMINALMAP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.checkinbase.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the table yields 0 here and skips to the null return, so this method
    // answers null for layouts it does not own.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADMIRALSCLUBLIST: {
          // The tag must equal this exact string; a present tag with any other value throws
          // IllegalArgumentException instead of returning null.
          if ("layout/admirals_club_list_0".equals(tag)) {
            return new AdmiralsClubListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for admirals_club_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMINALMAP: {
          if ("layout/terminal_map_0".equals(tag)) {
            return new TerminalMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terminal_map is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0 instead of throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup; for either known layout the method only
    // checks that the first view has a tag and then still returns null.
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
  public String convertBrIdToString(int localizedId) {
    // Returns null for any id outside 0 to 30, since SparseArray.get gives null for a missing key;
    // ids are positions in the list below, not BR constants, so passing BR.action (3) returns
    // citiAdInteractor.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  private static class InnerBrLookup {
    /**
     * Filled by this nested class's static initializer, so the list is built only when
     * convertBrIdToString first touches it; capacity 31 matches the entries 0 through 30.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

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
      sKeys.put(10, "interactor");
      sKeys.put(11, "isCloseButtonVisible");
      sKeys.put(12, "item");
      sKeys.put(13, "logoVisibility");
      sKeys.put(14, "model");
      sKeys.put(15, "notification");
      sKeys.put(16, "payment");
      sKeys.put(17, "secondaryAction");
      sKeys.put(18, "sliderData");
      sKeys.put(19, "subtitle");
      sKeys.put(20, "title");
      sKeys.put(21, "titleBarCloseVisibility");
      sKeys.put(22, "titleBarVisibility");
      sKeys.put(23, "titleText");
      sKeys.put(24, "titleVisible");
      sKeys.put(25, "toolbarIcon");
      sKeys.put(26, "toolbarTitle");
      sKeys.put(27, "toolbarVisibility");
      sKeys.put(28, "unread");
      sKeys.put(29, "viewModel");
      sKeys.put(30, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key is the exact tag string that getDataBinder accepts for a layout, mapped back to
     * that layout's resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/admirals_club_list_0", R.layout.admirals_club_list);
      sKeys.put("layout/terminal_map_0", R.layout.terminal_map);
    }
  }
}
