/*
 * Connects this module's five data-binding layouts to their binding classes, and its BR ids to
 * names, for androidx data binding. A layout resource id is first translated by
 * INTERNAL_LAYOUT_ID_LOOKUP into a local index from 1 to 5. getDataBinder then checks the root
 * view's tag string before constructing the matching binding implementation. getLayoutId runs the
 * reverse path from tag to resource id, and collectDependencies names the base adapters mapper and
 * the mappers of six other modules.
 */
package com.aa.android.checkinbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.checkinbase.databinding.ActivityGetOffKioskBindingImpl;
import com.aa.android.checkinbase.databinding.BlockCheckinListItemLayoutBindingImpl;
import com.aa.android.checkinbase.databinding.FragmentFormattedMessageIconDialogBindingImpl;
import com.aa.android.checkinbase.databinding.FragmentHazmatBindingImpl;
import com.aa.android.checkinbase.databinding.ItemUpgradeCheckinpopupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYGETOFFKIOSK = 1;

  private static final int LAYOUT_BLOCKCHECKINLISTITEMLAYOUT = 2;

  private static final int LAYOUT_FRAGMENTFORMATTEDMESSAGEICONDIALOG = 3;

  private static final int LAYOUT_FRAGMENTHAZMAT = 4;

  private static final int LAYOUT_ITEMUPGRADECHECKINPOPUP = 5;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants. SparseIntArray.get returns 0 for a
   * missing key, so the constants start at 1 and 0 means a layout this class does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_off_kiosk, LAYOUT_ACTIVITYGETOFFKIOSK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_checkin_list_item_layout, LAYOUT_BLOCKCHECKINLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_formatted_message_icon_dialog, LAYOUT_FRAGMENTFORMATTEDMESSAGEICONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hazmat, LAYOUT_FRAGMENTHAZMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upgrade_checkinpopup, LAYOUT_ITEMUPGRADECHECKINPOPUP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.bridge.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.managetrip.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.android.webview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0, skips the switch and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag on the root view selects and verifies the layout, so a view without one throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGETOFFKIOSK: {
          // Only the tag ending in _0 is accepted; any other tag reaching this layout id throws
          // IllegalArgumentException carrying the tag that was received.
          if ("layout/activity_get_off_kiosk_0".equals(tag)) {
            return new ActivityGetOffKioskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_off_kiosk is invalid. Received: " + tag);
        }
        case  LAYOUT_BLOCKCHECKINLISTITEMLAYOUT: {
          if ("layout/block_checkin_list_item_layout_0".equals(tag)) {
            return new BlockCheckinListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for block_checkin_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMATTEDMESSAGEICONDIALOG: {
          if ("layout/fragment_formatted_message_icon_dialog_0".equals(tag)) {
            return new FragmentFormattedMessageIconDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_formatted_message_icon_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHAZMAT: {
          if ("layout/fragment_hazmat_0".equals(tag)) {
            return new FragmentHazmatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hazmat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPGRADECHECKINPOPUP: {
          if ("layout/item_upgrade_checkinpopup_0".equals(tag)) {
            return new ItemUpgradeCheckinpopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upgrade_checkinpopup is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly, the same result as any unknown tag. For example,
    // "layout/fragment_hazmat_0" yields R.layout.fragment_hazmat, while "layout/fragment_hazmat_1"
    // yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For this module's ids the method only
    // checks that the first view has a tag, and every path ends in null.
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
  public String convertBrIdToString(int localId) {
    // Keys run from 0 to 30; SparseArray.get returns null for any other id, so
    // convertBrIdToString(12) gives "item" and convertBrIdToString(31) gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    /**
     * Capacity 31 matches the 31 entries, keys 0 to 30, put in the block below.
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
     * Holds the same five tag strings that getDataBinder accepts, each mapped back to its R.layout
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_get_off_kiosk_0", R.layout.activity_get_off_kiosk);
      sKeys.put("layout/block_checkin_list_item_layout_0", R.layout.block_checkin_list_item_layout);
      sKeys.put("layout/fragment_formatted_message_icon_dialog_0", R.layout.fragment_formatted_message_icon_dialog);
      sKeys.put("layout/fragment_hazmat_0", R.layout.fragment_hazmat);
      sKeys.put("layout/item_upgrade_checkinpopup_0", R.layout.item_upgrade_checkinpopup);
    }
  }
}
