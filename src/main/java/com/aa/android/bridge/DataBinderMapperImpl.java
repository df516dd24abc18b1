/*
 * Maps data binding layouts and property ids to names for this package, and hands back the mappers
 * of six other packages as its dependencies. Its layout tables are empty, so both getDataBinder
 * overloads return null and getLayoutId returns 0 for every tag; only convertBrIdToString yields
 * real names, from a 28-entry table filled on first use.
 */
package com.aa.android.bridge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Built with capacity 0 and never filled, so get(layoutId) returns the default 0 for any id and
   * the greater-than-zero tag checks below are never entered.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 fits the six mappers added next; the list returns them in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.notifications.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.android.webview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as a tag that is absent from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check before unboxing keeps an unknown tag from throwing NullPointerException; with
    // the map empty, every tag gets null here and so 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns before views[0] is read, so a null or empty array cannot throw; only the first
    // view's tag is ever checked.
    if(views == null || views.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so 28 or any negative id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Held in a nested class so the JVM fills sKeys only when convertBrIdToString first touches it,
   * not when the mapper class itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // Keys run densely from 0 to 27, with names in the same character-code order as BR, so 26
      // gives "viewModel" and 27 gives "viewmodel".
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

  private static class InnerLayoutIdLookup {
    /**
     * Read by getLayoutId; with no entries, every non-null tag resolves to 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
