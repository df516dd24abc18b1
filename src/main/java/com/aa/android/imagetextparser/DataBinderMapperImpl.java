/*
 * Links the activity_photo_scan layout to its binding class, and turns property ids back into
 * names for the data binding library. getDataBinder first turns the app-wide layout resource id
 * into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * before it builds ActivityPhotoScanBindingImpl. getLayoutId does the reverse, from the tag string
 * to the resource id. All the lookup tables are static and are filled once in static initializers.
 */
package com.aa.android.imagetextparser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.imagetextparser.databinding.ActivityPhotoScanBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above zero: SparseIntArray.get returns 0 for an id it does not hold, and
   * getDataBinder reads 0 as "not this mapper's layout".
   */
  private static final int LAYOUT_ACTIVITYPHOTOSCAN = 1;

  /**
   * Holds only the activity_photo_scan entry, so its capacity is 1.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aa.android.imagetextparser.R.layout.activity_photo_scan, LAYOUT_ACTIVITYPHOTOSCAN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0, which skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag is the only way to confirm the layout the view came from, so a view with no
      // tag stops binding with an exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPHOTOSCAN: {
          // Only the exact tag string that InnerLayoutIdLookup also holds is accepted. Any other
          // tag throws instead of returning null, so a wrong view fails at once.
          if ("layout/activity_photo_scan_0".equals(tag)) {
            return new ActivityPhotoScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_scan is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the HashMap, which becomes 0 here rather than failing on
    // unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no root views there is nothing to read a tag from, so null comes back before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the tag's presence is checked here. Even for activity_photo_scan a tagged view array
    // returns null, because no case builds a binding from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new empty list, so this mapper adds no other mappers to search.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an unknown id; for example, 198 gives "viewModel" and 5 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 48 matches the 48 names put below, so the array does not grow while it is filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      // Uses the literal 0, the same value as BR._all.
      sKeys.put(0, "_all");
      sKeys.put(com.aa.android.imagetextparser.BR.action, "action");
      sKeys.put(com.aa.android.imagetextparser.BR.activity, "activity");
      sKeys.put(com.aa.android.imagetextparser.BR.addressLine1, "addressLine1");
      sKeys.put(com.aa.android.imagetextparser.BR.cardViewType, "cardViewType");
      sKeys.put(com.aa.android.imagetextparser.BR.citiAdInteractor, "citiAdInteractor");
      sKeys.put(com.aa.android.imagetextparser.BR.citiAdViewModel, "citiAdViewModel");
      sKeys.put(com.aa.android.imagetextparser.BR.city, "city");
      sKeys.put(com.aa.android.imagetextparser.BR.containerIsFullHeight, "containerIsFullHeight");
      sKeys.put(com.aa.android.imagetextparser.BR.contentOnly, "contentOnly");
      sKeys.put(com.aa.android.imagetextparser.BR.countryCode, "countryCode");
      sKeys.put(com.aa.android.imagetextparser.BR.countryOfResidenceCountryCode, "countryOfResidenceCountryCode");
      sKeys.put(com.aa.android.imagetextparser.BR.fragment, "fragment");
      sKeys.put(com.aa.android.imagetextparser.BR.isCloseButtonVisible, "isCloseButtonVisible");
      sKeys.put(com.aa.android.imagetextparser.BR.item, "item");
      sKeys.put(com.aa.android.imagetextparser.BR.logoVisibility, "logoVisibility");
      sKeys.put(com.aa.android.imagetextparser.BR.model, "model");
      sKeys.put(com.aa.android.imagetextparser.BR.moduleLoaderViewModel, "moduleLoaderViewModel");
      sKeys.put(com.aa.android.imagetextparser.BR.passportDateOfBirthFormatted, "passportDateOfBirthFormatted");
      sKeys.put(com.aa.android.imagetextparser.BR.passportDocumentNumber, "passportDocumentNumber");
      sKeys.put(com.aa.android.imagetextparser.BR.passportExpirationDateFormatted, "passportExpirationDateFormatted");
      sKeys.put(com.aa.android.imagetextparser.BR.passportFirstName, "passportFirstName");
      sKeys.put(com.aa.android.imagetextparser.BR.passportIssuingCountryCode, "passportIssuingCountryCode");
      sKeys.put(com.aa.android.imagetextparser.BR.passportLastName, "passportLastName");
      sKeys.put(com.aa.android.imagetextparser.BR.passportMiddleName, "passportMiddleName");
      sKeys.put(com.aa.android.imagetextparser.BR.passportStatusViewModel, "passportStatusViewModel");
      sKeys.put(com.aa.android.imagetextparser.BR.province, "province");
      sKeys.put(com.aa.android.imagetextparser.BR.residentDocumentNumber, "residentDocumentNumber");
      sKeys.put(com.aa.android.imagetextparser.BR.residentExpireDateFormatted, "residentExpireDateFormatted");
      sKeys.put(com.aa.android.imagetextparser.BR.residentFirstName, "residentFirstName");
      sKeys.put(com.aa.android.imagetextparser.BR.residentIssuingCountryCode, "residentIssuingCountryCode");
      sKeys.put(com.aa.android.imagetextparser.BR.residentLastName, "residentLastName");
      sKeys.put(com.aa.android.imagetextparser.BR.residentMiddleName, "residentMiddleName");
      sKeys.put(com.aa.android.imagetextparser.BR.secondaryAction, "secondaryAction");
      sKeys.put(com.aa.android.imagetextparser.BR.sliderData, "sliderData");
      sKeys.put(com.aa.android.imagetextparser.BR.temporaryAddressVisible, "temporaryAddressVisible");
      sKeys.put(com.aa.android.imagetextparser.BR.title, "title");
      sKeys.put(com.aa.android.imagetextparser.BR.titleBarCloseVisibility, "titleBarCloseVisibility");
      sKeys.put(com.aa.android.imagetextparser.BR.titleBarVisibility, "titleBarVisibility");
      sKeys.put(com.aa.android.imagetextparser.BR.titleText, "titleText");
      sKeys.put(com.aa.android.imagetextparser.BR.titleVisible, "titleVisible");
      sKeys.put(com.aa.android.imagetextparser.BR.toolbarIcon, "toolbarIcon");
      sKeys.put(com.aa.android.imagetextparser.BR.toolbarTitle, "toolbarTitle");
      sKeys.put(com.aa.android.imagetextparser.BR.toolbarVisibility, "toolbarVisibility");
      sKeys.put(com.aa.android.imagetextparser.BR.unread, "unread");
      sKeys.put(com.aa.android.imagetextparser.BR.viewModel, "viewModel");
      sKeys.put(com.aa.android.imagetextparser.BR.viewmodel, "viewmodel");
      sKeys.put(com.aa.android.imagetextparser.BR.zipCode, "zipCode");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps the view tag string to the layout resource; getLayoutId reads it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This key must equal the tag that getDataBinder compares against, or a view whose layout is
      // found here is still rejected there.
      sKeys.put("layout/activity_photo_scan_0", com.aa.android.imagetextparser.R.layout.activity_photo_scan);
    }
  }
}
