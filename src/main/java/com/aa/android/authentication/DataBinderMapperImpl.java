/*
 * Data binding mapper that turns BR ids into property names and layout tags into layout ids, and
 * lists the base adapters and business mappers as dependencies. With an empty layout table, both
 * getDataBinder overloads return null for every layout id.
 */
package com.aa.android.authentication;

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
   * Created with size zero and never filled, so get() returns the SparseIntArray default of 0 for
   * any layoutId.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A tagged view is demanded only when the mapping is positive, and with the empty table that
    // never happens.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty views array yields null before views[0] would be read.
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
    // A null tag maps to 0, the same result as a tag missing from the empty map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // For ids outside 0 through 14 this returns null, since SparseArray.get gives null for absent
    // keys.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 14 are dense, so each id maps straight to a property name, and a capacity of 16
     * holds all 15 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "paymentNickname");
      sKeys.put(2, "paymentAccountNumber");
      sKeys.put(3, "isInProfile");
      sKeys.put(4, "paymentType");
      sKeys.put(5, "paymentAddress");
      sKeys.put(6, "paymentFullName");
      sKeys.put(7, "paymentId");
      sKeys.put(8, "isPrimary");
      sKeys.put(9, "isSelected");
      sKeys.put(10, "paymentLogo");
      sKeys.put(11, "paymentAccountExpiry");
      sKeys.put(12, "failedToProcess");
      sKeys.put(13, "paymentLastFour");
      sKeys.put(14, "addToProfile");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
