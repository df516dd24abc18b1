/*
 * Maps this module's one data-binding layout between its resource id, its root tag string and its
 * binding class, and maps binding variable ids to their names. getDataBinder turns a layout id
 * into an internal index through a sparse table, then requires the root view's tag to match before
 * it builds the binding; getLayoutId goes the other way, from tag to layout resource.
 * collectDependencies lists the mappers of four other packages, so their layouts and variable ids
 * are kept apart from this table.
 */
package com.aa.android.webview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.webview.databinding.ActivityBridgedWebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Internal index for the layout. It must be positive, because getDataBinder reads a 0 from the
   * sparse table as "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYBRIDGEDWEBVIEW = 1;

  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bridged_web_view, LAYOUT_ACTIVITYBRIDGEDWEBVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so a layout not registered in the static
    // block falls through to the null at the end and does not throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBRIDGEDWEBVIEW: {
          // Only this exact tag builds the binding. A view of a registered layout whose tag is any
          // other string throws, and does not return null.
          if ("layout/activity_bridged_web_view_0".equals(tag)) {
            return new ActivityBridgedWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bridged_web_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. For every layout id this overload ends at null, and it
    // throws only when a registered layout's first view has no tag.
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
    // Unknown tags and null tags both give 0, matching the "not found" value that getDataBinder
    // tests for.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for an id that has no entry, for example 32 or a negative id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds the catch-all name. The ids 1 to 31 are the binding variable ids that
     * convertBrIdToString resolves.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This is the inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag string that
      // getDataBinder checks, so the two must change together.
      sKeys.put("layout/activity_bridged_web_view_0", R.layout.activity_bridged_web_view);
    }
  }
}
