/*
 * Serves as the data binding mapper for a module with no layouts of its own. The layout table is
 * empty, so neither getDataBinder overload ever builds a binding. getLayoutId resolves no tag,
 * because its map is empty. convertBrIdToString turns binding ids into names through a fixed
 * static table. collectDependencies hands back mappers from three other modules, each a fresh
 * instance per call.
 */
package com.aa.android.edittext;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Mappings between a layout and the data fields within a Binding implementation.</p>
 *
 * <p>The following data bindings exist in this module: None.</p>
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Empty table, and SparseIntArray.get returns 0 for a missing key, so any layoutId looked up
   * here yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With the table empty, this is 0 for every id, so the method returns null without reading the
    // view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so a null or empty array returns null instead of throwing.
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
    // A null tag maps straight to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checks for null before unboxing, since unboxing a missing key would throw
    // NullPointerException, so unknown tags give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside the table, for example 16 or -1.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
            // Keys run without gaps from 0 to 15, so convertBrIdToString(15) returns "viewModel"
            // and convertBrIdToString(4) returns "paymentType".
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
            sKeys.put(15, "viewModel");
    }
  }
}
