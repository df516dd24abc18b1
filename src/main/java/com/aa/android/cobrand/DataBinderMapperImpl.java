/*
 * Maps this module's three layout ids and root tags to their binding classes, and numbered
 * bindable ids to names. getDataBinder first turns a resource layout id into a private number
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building the binding.
 * getLayoutId goes the other way, from tag to resource id. collectDependencies lists the other
 * modules' mappers that handle layouts this one does not.
 */
package com.aa.android.cobrand;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.cobrand.databinding.ActivityCobrandConfirmationCitiBindingImpl;
import com.aa.android.cobrand.databinding.ActivityOfferDetailBindingImpl;
import com.aa.android.cobrand.databinding.CobrandCardBannerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0
   * is read as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYCOBRANDCONFIRMATIONCITI = 1;

  private static final int LAYOUT_ACTIVITYOFFERDETAIL = 2;

  private static final int LAYOUT_COBRANDCARDBANNERVIEW = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cobrand_confirmation_citi, LAYOUT_ACTIVITYCOBRANDCONFIRMATIONCITI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_detail, LAYOUT_ACTIVITYOFFERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cobrand_card_banner_view, LAYOUT_COBRANDCARDBANNERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layout id that is not one of these three gives 0, skips the switch and returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOBRANDCONFIRMATIONCITI: {
          // The tag must exactly equal the layout's root tag string; a missing tag throws
          // RuntimeException and a different one throws IllegalArgumentException naming what was
          // received.
          if("layout/activity_cobrand_confirmation_citi_0".equals(tag)) {
            return new ActivityCobrandConfirmationCitiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cobrand_confirmation_citi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFERDETAIL: {
          if("layout/activity_offer_detail_0".equals(tag)) {
            return new ActivityOfferDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COBRANDCARDBANNERVIEW: {
          if("layout/cobrand_card_banner_view_0".equals(tag)) {
            return new CobrandCardBannerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cobrand_card_banner_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // None of the three layouts is built here. A null or empty array gives null, and a known
    // layout with an untagged first view throws; every other path returns null.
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
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_offer_detail_0" gives R.layout.activity_offer_detail; a null or
    // unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 28.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below, kept in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.android.webview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * These 29 names are numbered 0 to 28 in the same order as BR's constants but as a separate
     * sequence, so item is 12 here and 95 in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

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
      sKeys.put(10, "handlers");
      sKeys.put(11, "isCloseButtonVisible");
      sKeys.put(12, "item");
      sKeys.put(13, "logoVisibility");
      sKeys.put(14, "model");
      sKeys.put(15, "notification");
      sKeys.put(16, "secondaryAction");
      sKeys.put(17, "sliderData");
      sKeys.put(18, "title");
      sKeys.put(19, "titleBarCloseVisibility");
      sKeys.put(20, "titleBarVisibility");
      sKeys.put(21, "titleText");
      sKeys.put(22, "titleVisible");
      sKeys.put(23, "toolbarIcon");
      sKeys.put(24, "toolbarTitle");
      sKeys.put(25, "toolbarVisibility");
      sKeys.put(26, "unread");
      sKeys.put(27, "viewModel");
      sKeys.put(28, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Mirrors the tag checks in getDataBinder; adding a layout means a new constant, an
     * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case and an entry here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_cobrand_confirmation_citi_0", R.layout.activity_cobrand_confirmation_citi);
      sKeys.put("layout/activity_offer_detail_0", R.layout.activity_offer_detail);
      sKeys.put("layout/cobrand_card_banner_view_0", R.layout.cobrand_card_banner_view);
    }
  }
}
