/*
 * Resolves this module's data-binding layouts to binding classes: generic_banner, the only layout
 * in its tables, becomes a GenericBannerBindingImpl when the root view's tag matches, while any
 * other layout yields null. collectDependencies lists three further mappers for other modules. Two
 * nested holder classes keep the tag-to-layout and property-id-to-name tables, each filled once on
 * first use by Java class initialization.
 */
package com.aa.android.servicerecovery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.servicerecovery.databinding.GenericBannerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_GENERICBANNER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Keys are app-wide R.layout ids and the value is the local case number for the switch below;
    // 0 is never stored, so a missing key reads as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.servicerecovery.R.layout.generic_banner, LAYOUT_GENERICBANNER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an unknown layout skips the switch and
    // ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_GENERICBANNER: {
          // The tag must equal this exact string; a tagged root with any other tag throws instead
          // of returning null.
          if("layout/generic_banner_0".equals(tag)) {
            return new GenericBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              "The tag for generic_banner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Every path here returns null or throws for an untagged first view; no binding is built from
    // a view array.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys 0 to 3 are numbered apart from BR, where fragment is 72 rather than 1; an id with no
    // entry yields null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/generic_banner_0", com.aa.android.servicerecovery.R.layout.generic_banner);
    }
  }
}
