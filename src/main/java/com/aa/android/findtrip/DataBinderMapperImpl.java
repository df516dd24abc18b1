/*
 * Maps this module's one data-bound layout to its binding class and translates between layout ids,
 * root-view tags and bindable property names. The data-binding runtime calls getDataBinder with a
 * layout resource id. That id is first turned into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag is checked before the binding is built.
 * getLayoutId does the reverse lookup from tag to resource id, and convertBrIdToString turns
 * numeric binding ids into property names. collectDependencies hands the runtime the mappers of
 * other modules, so it can ask them about layouts this class does not know. All tables are static
 * and filled once at class load.
 */
package com.aa.android.findtrip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.findtrip.databinding.FragmentReservationSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above zero: SparseIntArray.get returns 0 for a missing key, and both getDataBinder
   * methods treat 0 as "not this module's layout".
   */
  private static final int LAYOUT_FRAGMENTRESERVATIONSEARCH = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.findtrip.R.layout.fragment_reservation_search, LAYOUT_FRAGMENTRESERVATIONSEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id gives 0 here, so the method skips to the final null and leaves the
    // layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTRESERVATIONSEARCH: {
          // The tag must match this exact string. A different non-null tag for a registered layout
          // throws instead of returning null, so a layout mismatch fails loudly.
          if ("layout/fragment_reservation_search_0".equals(tag)) {
            return new FragmentReservationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reservation_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout is registered for multi-root binding, so a recognised id still passes the tag
      // check and then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside the table, e.g. 36 or any negative id, give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the five dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.edittext.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 35 are contiguous; key 0, "_all", is the entry for all properties at once.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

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
      sKeys.put(32, "sourceButtonCategory");
      sKeys.put(33, "firstName");
      sKeys.put(34, "lastName");
      sKeys.put(35, "recordLocator");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP's key side: it maps the tag string back to the layout
     * resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_reservation_search_0", com.aa.android.findtrip.R.layout.fragment_reservation_search);
    }
  }
}
