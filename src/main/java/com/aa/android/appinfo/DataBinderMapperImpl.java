/*
 * Turns a layout id and its inflated root view into the matching binding object for four screens,
 * checking the root's tag before building one. INTERNAL_LAYOUT_ID_LOOKUP maps each resource id to
 * a small local number that drives the switch in getDataBinder. InnerLayoutIdLookup maps the other
 * way, from root tag to resource id, and InnerBrLookup names the bindable variable ids. Ids absent
 * from these tables yield null or 0, which leaves the lookup to other mappers, such as the one
 * that collectDependencies returns.
 */
package com.aa.android.appinfo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.appinfo.databinding.ActivityAboutBindingImpl;
import com.aa.android.appinfo.databinding.ActivityLegalBindingImpl;
import com.aa.android.appinfo.databinding.ChatInsteadBindingImpl;
import com.aa.android.appinfo.databinding.ContactAaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the data-binding layouts of the app info screens (about, legal, contact, chat instead) to
 * their binding classes; the app's mapper lists this one among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYLEGAL = 2;

  private static final int LAYOUT_CHATINSTEAD = 3;

  private static final int LAYOUT_CONTACTAA = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_legal, LAYOUT_ACTIVITYLEGAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_instead, LAYOUT_CHATINSTEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_aa, LAYOUT_CONTACTAA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.contact_aa gives 4, so the view's tag must equal "layout/contact_aa_0". An
    // id from anywhere else gives 0, and the method falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A known layout whose root has no tag cannot be matched to a binding, so this throws
      // instead of returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLEGAL: {
          if ("layout/activity_legal_0".equals(tag)) {
            return new ActivityLegalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_legal is invalid. Received: " + tag);
        }
        case LAYOUT_CHATINSTEAD: {
          if ("layout/chat_instead_0".equals(tag)) {
            return new ChatInsteadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_instead is invalid. Received: " + tag);
        }
        case LAYOUT_CONTACTAA: {
          if ("layout/contact_aa_0".equals(tag)) {
            return new ContactAaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_aa is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root to check, so null is returned before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, and every input that gets past this check still ends
      // with null.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "no layout" value that the lookup table above
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id that is not one of the three entries.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adding the base adapters' mapper lets binding lookups continue there for layouts these
    // tables don't hold.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is named _all, the any-property id that ContactAaBindingImpl.onFieldChange checks
      // for.
      sKeys.put(0, "_all");
      sKeys.put(com.aa.android.BR.contactInfo, "contactInfo");
      sKeys.put(com.aa.android.BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_legal_0", R.layout.activity_legal);
      sKeys.put("layout/chat_instead_0", R.layout.chat_instead);
      sKeys.put("layout/contact_aa_0", R.layout.contact_aa);
    }
  }
}
