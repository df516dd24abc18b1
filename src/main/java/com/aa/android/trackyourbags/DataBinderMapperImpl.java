/*
 * Maps this module's three data-binding layouts to their binding classes and back. getDataBinder
 * turns an R.layout id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against an exact expected string, and constructs the matching *BindingImpl.
 * getLayoutId runs the other way, from tag string to R.layout id, using InnerLayoutIdLookup.
 * convertBrIdToString resolves binding-variable ids to names through InnerBrLookup, and
 * collectDependencies lists the mappers of other modules. All lookup tables are static and filled
 * once in static initializers.
 */
package com.aa.android.trackyourbags;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.trackyourbags.databinding.TrackYourBagsEntryBindingImpl;
import com.aa.android.trackyourbags.databinding.TrackYourBagsScreenBindingImpl;
import com.aa.android.trackyourbags.databinding.TrackYourBagsStatusRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local layout codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * must stay free to mean "not a layout of this module".
   */
  private static final int LAYOUT_TRACKYOURBAGSENTRY = 1;

  private static final int LAYOUT_TRACKYOURBAGSSCREEN = 2;

  private static final int LAYOUT_TRACKYOURBAGSSTATUSROW = 3;

  /**
   * Keyed by R.layout id and valued by the local codes above; getDataBinder switches on the value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_your_bags_entry, LAYOUT_TRACKYOURBAGSENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_your_bags_screen, LAYOUT_TRACKYOURBAGSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_your_bags_status_row, LAYOUT_TRACKYOURBAGSSTATUSROW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the whole block and ends in null. Example:
    // R.layout.track_your_bags_status_row yields 3, which selects the status-row case below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag is rejected with RuntimeException before any case is chosen or any constructor
      // runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRACKYOURBAGSENTRY: {
          // The tag must equal this exact string. A view from a different layout passed under this
          // id throws IllegalArgumentException instead of getting a binding over the wrong views.
          if ("layout/track_your_bags_entry_0".equals(tag)) {
            return new TrackYourBagsEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_your_bags_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKYOURBAGSSCREEN: {
          if ("layout/track_your_bags_screen_0".equals(tag)) {
            return new TrackYourBagsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_your_bags_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKYOURBAGSSTATUSROW: {
          if ("layout/track_your_bags_status_row_0".equals(tag)) {
            return new TrackYourBagsStatusRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_your_bags_status_row is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // This is the reverse of getDataBinder's lookup. A null or unknown tag yields 0, the same "no
    // layout" value the local codes avoid.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in InnerBrLookup, since SparseArray.get without a default gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the eleven mappers added below, and they are returned in insertion
    // order.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.authentication.DataBinderMapperImpl());
    result.add(new com.aa.android.bridge.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.checkinbase.DataBinderMapperImpl());
    result.add(new com.aa.android.common.themes.DataBinderMapperImpl());
    result.add(new com.aa.android.international.DataBinderMapperImpl());
    result.add(new com.aa.android.notifications.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.android.upgrades.DataBinderMapperImpl());
    result.add(new com.aa.android.webview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding-variable id to name, read by convertBrIdToString. Its entries run
   * contiguously from 0 to 66.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(68);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "subtitle");
      sKeys.put(3, "payment");
      sKeys.put(4, "title");
      sKeys.put(5, "zipCode");
      sKeys.put(6, "emergencyContactCountryCode");
      sKeys.put(7, "traveler");
      sKeys.put(8, "city");
      sKeys.put(9, "countryOfResidenceCountryCode");
      sKeys.put(10, "isCountryResidenceFieldInfoVisible");
      sKeys.put(11, "isResidentSectionVisible");
      sKeys.put(12, "emergencyContactPhoneNumber");
      sKeys.put(13, "residentFirstName");
      sKeys.put(14, "emergencyContactNameMasked");
      sKeys.put(15, "province");
      sKeys.put(16, "passportExpirationDateFormatted");
      sKeys.put(17, "residentIssuingCountryCode");
      sKeys.put(18, "passportIssuingCountryCode");
      sKeys.put(19, "countryCode");
      sKeys.put(20, "passportLastName");
      sKeys.put(21, "addressLine1");
      sKeys.put(22, "passportDocumentNumberMasked");
      sKeys.put(23, "passportMiddleName");
      sKeys.put(24, "residentLastName");
      sKeys.put(25, "passportDocumentNumber");
      sKeys.put(26, "emergencyContactName");
      sKeys.put(27, "residentMiddleName");
      sKeys.put(28, "emergencyContactPhoneNumberMasked");
      sKeys.put(29, "residentDocumentNumber");
      sKeys.put(30, "residentExpireDateFormatted");
      sKeys.put(31, "shouldMaskPassportNumber");
      sKeys.put(32, "passportFirstName");
      sKeys.put(33, "viewModel");
      sKeys.put(34, "isTemporaryAddressVisible");
      sKeys.put(35, "passportDateOfBirthFormatted");
      sKeys.put(36, "toolbarIcon");
      sKeys.put(37, "titleBarCloseVisibility");
      sKeys.put(38, "cardViewType");
      sKeys.put(39, "titleVisible");
      sKeys.put(40, "titleBarVisibility");
      sKeys.put(41, "sliderData");
      sKeys.put(42, "contentOnly");
      sKeys.put(43, "toolbarVisibility");
      sKeys.put(44, "logoVisibility");
      sKeys.put(45, "containerIsFullHeight");
      sKeys.put(46, "toolbarTitle");
      sKeys.put(47, "secondaryAction");
      sKeys.put(48, "isCloseButtonVisible");
      sKeys.put(49, "action");
      sKeys.put(50, "model");
      sKeys.put(51, "requestCount");
      sKeys.put(52, "showContinue");
      sKeys.put(53, "paymentNickname");
      sKeys.put(54, "paymentAccountNumber");
      sKeys.put(55, "isInProfile");
      sKeys.put(56, "paymentType");
      sKeys.put(57, "paymentAddress");
      sKeys.put(58, "paymentFullName");
      sKeys.put(59, "paymentId");
      sKeys.put(60, "isPrimary");
      sKeys.put(61, "isSelected");
      sKeys.put(62, "paymentLogo");
      sKeys.put(63, "paymentAccountExpiry");
      sKeys.put(64, "failedToProcess");
      sKeys.put(65, "paymentLastFour");
      sKeys.put(66, "addToProfile");
    }
  }

  /**
   * Tag-to-layout-id table for getLayoutId. Its keys are the same strings getDataBinder compares
   * view tags against, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/track_your_bags_entry_0", R.layout.track_your_bags_entry);
      sKeys.put("layout/track_your_bags_screen_0", R.layout.track_your_bags_screen);
      sKeys.put("layout/track_your_bags_status_row_0", R.layout.track_your_bags_status_row);
    }
  }
}
