/*
 * Maps the auction module's layout resource ids and view tags to their binding classes, so the
 * data binding library can build a binding for an inflated view. A static table turns each of the
 * four layout ids into a small local constant. getDataBinder switches on that constant, checks the
 * root view's tag, and then constructs the matching binding. getLayoutId goes the other way, from
 * tag to layout id, and convertBrIdToString turns a numeric bindable id into its property name.
 * collectDependencies lists the mappers of the base adapters and other modules.
 */
package com.aa.android.auction;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.auction.databinding.AuctionBannerOfferBindingImpl;
import com.aa.android.auction.databinding.AuctionDialogFragmentActivityBindingImpl;
import com.aa.android.auction.databinding.AuctionTutorialDialogLayoutBindingImpl;
import com.aa.android.auction.databinding.TutorialViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean that this module does not own the layout.
   */
  private static final int LAYOUT_AUCTIONBANNEROFFER = 1;

  private static final int LAYOUT_AUCTIONDIALOGFRAGMENTACTIVITY = 2;

  private static final int LAYOUT_AUCTIONTUTORIALDIALOGLAYOUT = 3;

  private static final int LAYOUT_TUTORIALVIEW = 4;

  /**
   * Keys are R.layout ids and values are the local constants above; the static block fills it once
   * and nothing writes to it afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.auction.R.layout.auction_banner_offer, LAYOUT_AUCTIONBANNEROFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.auction.R.layout.auction_dialog_fragment_activity, LAYOUT_AUCTIONDIALOGFRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.auction.R.layout.auction_tutorial_dialog_layout, LAYOUT_AUCTIONTUTORIALDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.auction.R.layout.tutorial_view, LAYOUT_TUTORIALVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below, and each call builds a new list with new
    // mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.bridge.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.android.webview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, which skips the whole block and reaches the null
    // return, so a foreign layout is not an error here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AUCTIONBANNEROFFER: {
          // For example, R.layout.auction_banner_offer maps to local id 1, and its root tag must
          // equal "layout/auction_banner_offer_0" exactly; any other tag throws
          // IllegalArgumentException quoting the tag received.
          if ("layout/auction_banner_offer_0".equals(tag)) {
            return new AuctionBannerOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auction_banner_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_AUCTIONDIALOGFRAGMENTACTIVITY: {
          if ("layout/auction_dialog_fragment_activity_0".equals(tag)) {
            return new AuctionDialogFragmentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auction_dialog_fragment_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_AUCTIONTUTORIALDIALOGLAYOUT: {
          if ("layout/auction_tutorial_dialog_layout_0".equals(tag)) {
            return new AuctionTutorialDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auction_tutorial_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORIALVIEW: {
          if ("layout/tutorial_view_0".equals(tag)) {
            return new TutorialViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tutorial_view is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when layoutId is not one of the four layouts in the table.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/tutorial_view_0" gives R.layout.tutorial_view; an unknown tag gives a
    // null Integer, which becomes 0 rather than being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked. With a tag present, the method
    // still falls through to null, so this overload never returns a binding.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is "_all" and indexes 1 to 28 are property names in alphabetical order; "viewModel"
     * and "viewmodel" are separate ids.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "activityView");
      sKeys.put(3, "cardViewType");
      sKeys.put(4, "citiAdInteractor");
      sKeys.put(5, "citiAdViewModel");
      sKeys.put(6, "containerIsFullHeight");
      sKeys.put(7, "contentOnly");
      sKeys.put(8, "currentTime");
      sKeys.put(9, "feed");
      sKeys.put(10, "fragment");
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
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag string; its values are
     * R.layout ids, not the local constants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/auction_banner_offer_0", com.aa.android.auction.R.layout.auction_banner_offer);
      sKeys.put("layout/auction_dialog_fragment_activity_0", com.aa.android.auction.R.layout.auction_dialog_fragment_activity);
      sKeys.put("layout/auction_tutorial_dialog_layout_0", com.aa.android.auction.R.layout.auction_tutorial_dialog_layout);
      sKeys.put("layout/tutorial_view_0", com.aa.android.auction.R.layout.tutorial_view);
    }
  }
}
