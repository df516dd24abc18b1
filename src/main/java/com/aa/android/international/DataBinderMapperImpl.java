/*
 * Turns an inflated view and its layout resource id into the matching binding object for eleven
 * passport and travel-document layouts. It also answers two reverse lookups: from a root tag to a
 * layout id, and from a local property id to its name. A static SparseIntArray first translates
 * each R.layout id into a local constant 1 to 11. getDataBinder switches on that constant, accepts
 * the view only if its tag is the layout name with a _0 suffix, and builds the binding. Two nested
 * holder classes keep the string tables, which Java fills on the first use of each.
 * collectDependencies returns six further mappers, created anew on each call.
 */
package com.aa.android.international;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.databinding.ActivityValidatePassportBindingImpl;
import com.aa.android.international.databinding.ActivityVerifyTravelDocumentsBindingImpl;
import com.aa.android.international.databinding.FragmentPassportVerifyOptionsBindingImpl;
import com.aa.android.international.databinding.FragmentSelectPassengerToVerifyBindingImpl;
import com.aa.android.international.databinding.PassportEditMethodItemCardBindingImpl;
import com.aa.android.international.databinding.PassportNfcCoachLayoutBindingImpl;
import com.aa.android.international.databinding.PassportNfcInputLayoutBindingImpl;
import com.aa.android.international.databinding.PassportNfcScanActivityLayoutBindingImpl;
import com.aa.android.international.databinding.PassportNfcScanCompleteFragmentLayoutBindingImpl;
import com.aa.android.international.databinding.PassportNfcScanFragmentLayoutBindingImpl;
import com.aa.android.international.databinding.PassportStatusPassengerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. That lets 0 mean
   * "not a layout of this mapper" in both getDataBinder overloads.
   */
  private static final int LAYOUT_ACTIVITYVALIDATEPASSPORT = 1;

  private static final int LAYOUT_ACTIVITYVERIFYTRAVELDOCUMENTS = 2;

  private static final int LAYOUT_FRAGMENTPASSPORTVERIFYOPTIONS = 3;

  private static final int LAYOUT_FRAGMENTSELECTPASSENGERTOVERIFY = 4;

  private static final int LAYOUT_PASSPORTEDITMETHODITEMCARD = 5;

  private static final int LAYOUT_PASSPORTNFCCOACHLAYOUT = 6;

  private static final int LAYOUT_PASSPORTNFCINPUTLAYOUT = 7;

  private static final int LAYOUT_PASSPORTNFCSCANACTIVITYLAYOUT = 8;

  private static final int LAYOUT_PASSPORTNFCSCANCOMPLETEFRAGMENTLAYOUT = 9;

  private static final int LAYOUT_PASSPORTNFCSCANFRAGMENTLAYOUT = 10;

  private static final int LAYOUT_PASSPORTSTATUSPASSENGER = 11;

  /**
   * The keys are R.layout resource ids and the values are the local constants, sized for the
   * eleven entries. Any other key reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_validate_passport, LAYOUT_ACTIVITYVALIDATEPASSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_travel_documents, LAYOUT_ACTIVITYVERIFYTRAVELDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_passport_verify_options, LAYOUT_FRAGMENTPASSPORTVERIFYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_passenger_to_verify, LAYOUT_FRAGMENTSELECTPASSENGERTOVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_edit_method_item_card, LAYOUT_PASSPORTEDITMETHODITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_nfc_coach_layout, LAYOUT_PASSPORTNFCCOACHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_nfc_input_layout, LAYOUT_PASSPORTNFCINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_nfc_scan_activity_layout, LAYOUT_PASSPORTNFCSCANACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_nfc_scan_complete_fragment_layout, LAYOUT_PASSPORTNFCSCANCOMPLETEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_nfc_scan_fragment_layout, LAYOUT_PASSPORTNFCSCANFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passport_status_passenger, LAYOUT_PASSPORTSTATUSPASSENGER);
  }

  /**
   * Lists the mappers of six other modules, starting with the base adapters; this mapper itself is
   * not among them. The initial capacity of 6 matches the six adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.managetrip.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.dynamicmoduleloader.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for one of the eleven layouts and null for any other layout id. It throws
   * for a known layout whose root tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.passport_nfc_input_layout maps to 7, so the view's tag must be
    // "layout/passport_nfc_input_layout_0" and the result is a PassportNfcInputLayoutBindingImpl.
    // A layout id this mapper lacks maps to 0 and falls through to null without the tag ever being
    // read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with RuntimeException before any case is
      // tried. A tag that is present but wrong gets an IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVALIDATEPASSPORT: {
          // The literal comes first, so equals is called on a String. A tag that is not a String,
          // or that names another layout, fails the test and reaches the throw. Each expected
          // string matches its key in InnerLayoutIdLookup, which keeps this check and getLayoutId
          // in agreement.
          if ("layout/activity_validate_passport_0".equals(tag)) {
            return new ActivityValidatePassportBindingImpl(component, view);
          }
          // The message includes the received tag. For example, a view tagged
          // layout/passport_status_passenger_0 but passed with this layout's id reports that tag
          // here.
          throw new IllegalArgumentException("The tag for activity_validate_passport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYTRAVELDOCUMENTS: {
          if ("layout/activity_verify_travel_documents_0".equals(tag)) {
            return new ActivityVerifyTravelDocumentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_travel_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSPORTVERIFYOPTIONS: {
          if ("layout/fragment_passport_verify_options_0".equals(tag)) {
            return new FragmentPassportVerifyOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_passport_verify_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPASSENGERTOVERIFY: {
          if ("layout/fragment_select_passenger_to_verify_0".equals(tag)) {
            return new FragmentSelectPassengerToVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_passenger_to_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSPORTEDITMETHODITEMCARD: {
          if ("layout/passport_edit_method_item_card_0".equals(tag)) {
            return new PassportEditMethodItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passport_edit_method_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSPORTNFCCOACHLAYOUT: {
          if ("layout/passport_nfc_coach_layout_0".equals(tag)) {
            return new PassportNfcCoachLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passport_nfc_coach_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSPORTNFCINPUTLAYOUT: {
          if ("layout/passport_nfc_input_layout_0".equals(tag)) {
            return new PassportNfcInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passport_nfc_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSPORTNFCSCANACTIVITYLAYOUT: {
          if ("layout/passport_nfc_scan_activity_layout_0".equals(tag)) {
            return new PassportNfcScanActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passport_nfc_scan_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSPORTNFCSCANCOMPLETEFRAGMENTLAYOUT: {
          if ("layout/passport_nfc_scan_complete_fragment_layout_0".equals(tag)) {
            return new PassportNfcScanCompleteFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passport_nfc_scan_complete_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSPORTNFCSCANFRAGMENTLAYOUT: {
          if ("layout/passport_nfc_scan_fragment_layout_0".equals(tag)) {
            return new PassportNfcScanFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passport_nfc_scan_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSPORTSTATUSPASSENGER: {
          if ("layout/passport_status_passenger_0".equals(tag)) {
            return new PassportStatusPassengerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passport_status_passenger is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each of the
    // eleven cases either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 before the nested table is touched, so such calls never trigger its
    // initialisation.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup makes Java initialise that class, filling its eleven
    // entries once. The map is keyed by the exact strings that getDataBinder compares tags
    // against.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing Integer, which would throw NullPointerException. An
    // unknown tag such as layout/unknown_0 returns 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only to reject a missing one with RuntimeException.
      // When a tag is present, every path ends at the null return, so this overload builds no
      // binding from a views array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it lacks, so any id outside 0 to 51 gives null. For
    // example, 49 gives viewModel, a name that BR numbers 198.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Holds 52 names keyed 0 to 51 in name order, each also present in BR but renumbered from 0.
     * As a nested holder, it is filled on the first convertBrIdToString call.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "activity");
      sKeys.put(3, "addressLine1");
      sKeys.put(4, "cardViewType");
      sKeys.put(5, "citiAdInteractor");
      sKeys.put(6, "citiAdViewModel");
      sKeys.put(7, "city");
      sKeys.put(8, "containerIsFullHeight");
      sKeys.put(9, "contentOnly");
      sKeys.put(10, "countryCode");
      sKeys.put(11, "countryOfResidenceCountryCode");
      sKeys.put(12, "currentTime");
      sKeys.put(13, "feed");
      sKeys.put(14, "fragment");
      sKeys.put(15, "interactor");
      sKeys.put(16, "isCloseButtonVisible");
      sKeys.put(17, "item");
      sKeys.put(18, "logoVisibility");
      sKeys.put(19, "model");
      sKeys.put(20, "moduleLoaderViewModel");
      sKeys.put(21, "notification");
      sKeys.put(22, "passportDateOfBirthFormatted");
      sKeys.put(23, "passportDocumentNumber");
      sKeys.put(24, "passportExpirationDateFormatted");
      sKeys.put(25, "passportFirstName");
      sKeys.put(26, "passportIssuingCountryCode");
      sKeys.put(27, "passportLastName");
      sKeys.put(28, "passportMiddleName");
      sKeys.put(29, "passportStatusViewModel");
      sKeys.put(30, "province");
      sKeys.put(31, "residentDocumentNumber");
      sKeys.put(32, "residentExpireDateFormatted");
      sKeys.put(33, "residentFirstName");
      sKeys.put(34, "residentIssuingCountryCode");
      sKeys.put(35, "residentLastName");
      sKeys.put(36, "residentMiddleName");
      sKeys.put(37, "secondaryAction");
      sKeys.put(38, "sliderData");
      sKeys.put(39, "temporaryAddressVisible");
      sKeys.put(40, "title");
      sKeys.put(41, "titleBarCloseVisibility");
      sKeys.put(42, "titleBarVisibility");
      sKeys.put(43, "titleText");
      sKeys.put(44, "titleVisible");
      sKeys.put(45, "toolbarIcon");
      sKeys.put(46, "toolbarTitle");
      sKeys.put(47, "toolbarVisibility");
      sKeys.put(48, "unread");
      sKeys.put(49, "viewModel");
      sKeys.put(50, "viewmodel");
      sKeys.put(51, "zipCode");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the reverse of the tag check in getDataBinder. Each key is a layout name plus _0 and
     * maps to the R.layout id itself, not the local constant, so getLayoutId returns a value that
     * getDataBinder accepts as its layoutId argument.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_validate_passport_0", R.layout.activity_validate_passport);
      sKeys.put("layout/activity_verify_travel_documents_0", R.layout.activity_verify_travel_documents);
      sKeys.put("layout/fragment_passport_verify_options_0", R.layout.fragment_passport_verify_options);
      sKeys.put("layout/fragment_select_passenger_to_verify_0", R.layout.fragment_select_passenger_to_verify);
      sKeys.put("layout/passport_edit_method_item_card_0", R.layout.passport_edit_method_item_card);
      sKeys.put("layout/passport_nfc_coach_layout_0", R.layout.passport_nfc_coach_layout);
      sKeys.put("layout/passport_nfc_input_layout_0", R.layout.passport_nfc_input_layout);
      sKeys.put("layout/passport_nfc_scan_activity_layout_0", R.layout.passport_nfc_scan_activity_layout);
      sKeys.put("layout/passport_nfc_scan_complete_fragment_layout_0", R.layout.passport_nfc_scan_complete_fragment_layout);
      sKeys.put("layout/passport_nfc_scan_fragment_layout_0", R.layout.passport_nfc_scan_fragment_layout);
      sKeys.put("layout/passport_status_passenger_0", R.layout.passport_status_passenger);
    }
  }
}
