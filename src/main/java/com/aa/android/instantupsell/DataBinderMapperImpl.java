/*
 * Maps this module's data-binding layouts to their binding classes, so a tagged view can be turned
 * into the matching binding object. A layout resource id first goes through a lookup table to a
 * small local number, and a switch on that number checks the root view's tag before building the
 * binding. Two static lookup tables, built on first use, turn a tag string back into a layout id
 * and a binding property id into its name. Layouts this module does not know give null or 0, and
 * collectDependencies supplies the mappers of other modules that may know them.
 */
package com.aa.android.instantupsell;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.databinding.ActivityConfirmationBindingImpl;
import com.aa.android.instantupsell.databinding.ActivityInstantUpsellUpgradeTripBindingImpl;
import com.aa.android.instantupsell.databinding.ActivitySuppressMarketFilterBindingImpl;
import com.aa.android.instantupsell.databinding.BagGroupsListItemBindingImpl;
import com.aa.android.instantupsell.databinding.BagListItemBindingImpl;
import com.aa.android.instantupsell.databinding.BagTypesListItemBindingImpl;
import com.aa.android.instantupsell.databinding.BenefitsListItemBindingImpl;
import com.aa.android.instantupsell.databinding.BenefitsSegmentHeaderItemBindingImpl;
import com.aa.android.instantupsell.databinding.ConfirmationFragmentBindingImpl;
import com.aa.android.instantupsell.databinding.DescriptionDetailListItemBindingImpl;
import com.aa.android.instantupsell.databinding.DescriptionListItemBindingImpl;
import com.aa.android.instantupsell.databinding.FooterListItemBindingImpl;
import com.aa.android.instantupsell.databinding.FragmentInstantUpsellBenefitsBindingImpl;
import com.aa.android.instantupsell.databinding.FragmentInstantUpsellTeaserBindingImpl;
import com.aa.android.instantupsell.databinding.FragmentInstantUpsellUpgradeBindingImpl;
import com.aa.android.instantupsell.databinding.InstantupsellFlightLegBindingImpl;
import com.aa.android.instantupsell.databinding.InstantupsellFlightLegCitiesBindingImpl;
import com.aa.android.instantupsell.databinding.InstantupsellFullTeaserViewBindingImpl;
import com.aa.android.instantupsell.databinding.InstantupsellMiniteaserViewBindingImpl;
import com.aa.android.instantupsell.databinding.InstantupsellUpgradeItemBindingImpl;
import com.aa.android.instantupsell.databinding.MessagesListItemBindingImpl;
import com.aa.android.instantupsell.databinding.SectionsListItemBindingImpl;
import com.aa.android.instantupsell.databinding.SuccessUpgradeMessageBindingImpl;
import com.aa.android.instantupsell.databinding.UnableToAssignSeatsWarningBindingImpl;
import com.aa.android.instantupsell.databinding.UnableToDisplayBaggageWarningBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as this module's DataBinderMapper; it holds no instance state, so every method reads only
 * the static tables below and any instance gives the same results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 25 with no gaps or repeats; they start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 must keep meaning "not one of this
   * module's layouts".
   */
  private static final int LAYOUT_ACTIVITYCONFIRMATION = 1;

  private static final int LAYOUT_ACTIVITYINSTANTUPSELLUPGRADETRIP = 2;

  private static final int LAYOUT_ACTIVITYSUPPRESSMARKETFILTER = 3;

  private static final int LAYOUT_BAGGROUPSLISTITEM = 4;

  private static final int LAYOUT_BAGLISTITEM = 5;

  private static final int LAYOUT_BAGTYPESLISTITEM = 6;

  private static final int LAYOUT_BENEFITSLISTITEM = 7;

  private static final int LAYOUT_BENEFITSSEGMENTHEADERITEM = 8;

  private static final int LAYOUT_CONFIRMATIONFRAGMENT = 9;

  private static final int LAYOUT_DESCRIPTIONDETAILLISTITEM = 10;

  private static final int LAYOUT_DESCRIPTIONLISTITEM = 11;

  private static final int LAYOUT_FOOTERLISTITEM = 12;

  private static final int LAYOUT_FRAGMENTINSTANTUPSELLBENEFITS = 13;

  private static final int LAYOUT_FRAGMENTINSTANTUPSELLTEASER = 14;

  private static final int LAYOUT_FRAGMENTINSTANTUPSELLUPGRADE = 15;

  private static final int LAYOUT_INSTANTUPSELLFLIGHTLEG = 16;

  private static final int LAYOUT_INSTANTUPSELLFLIGHTLEGCITIES = 17;

  private static final int LAYOUT_INSTANTUPSELLFULLTEASERVIEW = 18;

  private static final int LAYOUT_INSTANTUPSELLMINITEASERVIEW = 19;

  private static final int LAYOUT_INSTANTUPSELLUPGRADEITEM = 20;

  private static final int LAYOUT_MESSAGESLISTITEM = 21;

  private static final int LAYOUT_SECTIONSLISTITEM = 22;

  private static final int LAYOUT_SUCCESSUPGRADEMESSAGE = 23;

  private static final int LAYOUT_UNABLETOASSIGNSEATSWARNING = 24;

  /**
   * Highest local number; INTERNAL_LAYOUT_ID_LOOKUP below is sized for exactly these 25 entries.
   */
  private static final int LAYOUT_UNABLETODISPLAYBAGGAGEWARNING = 25;

  /**
   * Turns an R.layout resource id into the local number used by the switch in getDataBinder; it is
   * filled once, when the class is initialised.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs one layout resource with its constant, and every pair must have a matching
    // case in getDataBinder and a matching tag in InnerLayoutIdLookup; a layout added here alone
    // would fall through the switch and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirmation, LAYOUT_ACTIVITYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instant_upsell_upgrade_trip, LAYOUT_ACTIVITYINSTANTUPSELLUPGRADETRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suppress_market_filter, LAYOUT_ACTIVITYSUPPRESSMARKETFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_groups_list_item, LAYOUT_BAGGROUPSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_list_item, LAYOUT_BAGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bag_types_list_item, LAYOUT_BAGTYPESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.benefits_list_item, LAYOUT_BENEFITSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.benefits_segment_header_item, LAYOUT_BENEFITSSEGMENTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_fragment, LAYOUT_CONFIRMATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.description_detail_list_item, LAYOUT_DESCRIPTIONDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.description_list_item, LAYOUT_DESCRIPTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_list_item, LAYOUT_FOOTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instant_upsell_benefits, LAYOUT_FRAGMENTINSTANTUPSELLBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instant_upsell_teaser, LAYOUT_FRAGMENTINSTANTUPSELLTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instant_upsell_upgrade, LAYOUT_FRAGMENTINSTANTUPSELLUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instantupsell_flight_leg, LAYOUT_INSTANTUPSELLFLIGHTLEG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instantupsell_flight_leg_cities, LAYOUT_INSTANTUPSELLFLIGHTLEGCITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instantupsell_full_teaser_view, LAYOUT_INSTANTUPSELLFULLTEASERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instantupsell_miniteaser_view, LAYOUT_INSTANTUPSELLMINITEASERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instantupsell_upgrade_item, LAYOUT_INSTANTUPSELLUPGRADEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_item, LAYOUT_MESSAGESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sections_list_item, LAYOUT_SECTIONSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_upgrade_message, LAYOUT_SUCCESSUPGRADEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unable_to_assign_seats_warning, LAYOUT_UNABLETOASSIGNSEATSWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unable_to_display_baggage_warning, LAYOUT_UNABLETODISPLAYBAGGAGEWARNING);
  }

  /**
   * Builds the binding for a single root view: layout id, then local number, then a tag check,
   * then the constructor of the matching binding class, with the view and component passed
   * straight through.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, which is how layouts from other modules are told apart from this
    // module's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts go on to the tag check; any other id skips to the final return
    // null, leaving the lookup to another mapper.
    if(localizedLayoutId > 0) {
      // The root view's tag says which layout variant was inflated, and it must match the layout
      // id the caller asked for.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so this fails at once with an
      // unchecked exception instead of building a binding on the wrong views.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single variant tag "layout/<name>_0", so each of these layouts
      // has exactly one variant.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONFIRMATION: {
          // The string literal comes first in equals, so a tag that is not a String just fails the
          // match here and never causes a ClassCastException.
          if("layout/activity_confirmation_0".equals(tag)) {
            return new ActivityConfirmationBindingImpl(component, view);
          }
          // A tag that is present but names another layout or variant is treated as a caller
          // error, and the message includes the tag that was received.
          throw new IllegalArgumentException("The tag for activity_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTANTUPSELLUPGRADETRIP: {
          if("layout/activity_instant_upsell_upgrade_trip_0".equals(tag)) {
            return new ActivityInstantUpsellUpgradeTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instant_upsell_upgrade_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPRESSMARKETFILTER: {
          if("layout/activity_suppress_market_filter_0".equals(tag)) {
            return new ActivitySuppressMarketFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suppress_market_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGGROUPSLISTITEM: {
          if("layout/bag_groups_list_item_0".equals(tag)) {
            return new BagGroupsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bag_groups_list_item is invalid. Received: " + tag);
        }
        // For example, getDataBinder(c, v, R.layout.bag_list_item) finds local number 5 here; if
        // v's tag is "layout/bag_list_item_0" it returns a new BagListItemBindingImpl, and if the
        // tag is "layout/bag_groups_list_item_0" it throws.
        case  LAYOUT_BAGLISTITEM: {
          if("layout/bag_list_item_0".equals(tag)) {
            return new BagListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bag_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BAGTYPESLISTITEM: {
          if("layout/bag_types_list_item_0".equals(tag)) {
            return new BagTypesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bag_types_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BENEFITSLISTITEM: {
          if("layout/benefits_list_item_0".equals(tag)) {
            return new BenefitsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for benefits_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BENEFITSSEGMENTHEADERITEM: {
          if("layout/benefits_segment_header_item_0".equals(tag)) {
            return new BenefitsSegmentHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for benefits_segment_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMATIONFRAGMENT: {
          if("layout/confirmation_fragment_0".equals(tag)) {
            return new ConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DESCRIPTIONDETAILLISTITEM: {
          if("layout/description_detail_list_item_0".equals(tag)) {
            return new DescriptionDetailListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for description_detail_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DESCRIPTIONLISTITEM: {
          if("layout/description_list_item_0".equals(tag)) {
            return new DescriptionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for description_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERLISTITEM: {
          if("layout/footer_list_item_0".equals(tag)) {
            return new FooterListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTANTUPSELLBENEFITS: {
          if("layout/fragment_instant_upsell_benefits_0".equals(tag)) {
            return new FragmentInstantUpsellBenefitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instant_upsell_benefits is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTANTUPSELLTEASER: {
          if("layout/fragment_instant_upsell_teaser_0".equals(tag)) {
            return new FragmentInstantUpsellTeaserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instant_upsell_teaser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTANTUPSELLUPGRADE: {
          if("layout/fragment_instant_upsell_upgrade_0".equals(tag)) {
            return new FragmentInstantUpsellUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instant_upsell_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTANTUPSELLFLIGHTLEG: {
          if("layout/instantupsell_flight_leg_0".equals(tag)) {
            return new InstantupsellFlightLegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instantupsell_flight_leg is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTANTUPSELLFLIGHTLEGCITIES: {
          if("layout/instantupsell_flight_leg_cities_0".equals(tag)) {
            return new InstantupsellFlightLegCitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instantupsell_flight_leg_cities is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTANTUPSELLFULLTEASERVIEW: {
          if("layout/instantupsell_full_teaser_view_0".equals(tag)) {
            return new InstantupsellFullTeaserViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instantupsell_full_teaser_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTANTUPSELLMINITEASERVIEW: {
          if("layout/instantupsell_miniteaser_view_0".equals(tag)) {
            return new InstantupsellMiniteaserViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instantupsell_miniteaser_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTANTUPSELLUPGRADEITEM: {
          if("layout/instantupsell_upgrade_item_0".equals(tag)) {
            return new InstantupsellUpgradeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instantupsell_upgrade_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESLISTITEM: {
          if("layout/messages_list_item_0".equals(tag)) {
            return new MessagesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for messages_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSLISTITEM: {
          if("layout/sections_list_item_0".equals(tag)) {
            return new SectionsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sections_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUCCESSUPGRADEMESSAGE: {
          if("layout/success_upgrade_message_0".equals(tag)) {
            return new SuccessUpgradeMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_upgrade_message is invalid. Received: " + tag);
        }
        case  LAYOUT_UNABLETOASSIGNSEATSWARNING: {
          if("layout/unable_to_assign_seats_warning_0".equals(tag)) {
            return new UnableToAssignSeatsWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unable_to_assign_seats_warning is invalid. Received: " + tag);
        }
        // Last case; the switch has no default, but a local number above 0 can only be one of the
        // 25 constants, so every known layout ends in either a return or a throw.
        case  LAYOUT_UNABLETODISPLAYBAGGAGEWARNING: {
          if("layout/unable_to_display_baggage_warning_0".equals(tag)) {
            return new UnableToDisplayBaggageWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unable_to_display_baggage_warning is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for layouts that inflate into several root views; it uses the same lookup and tag
   * rules as the single-view method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before any lookup, so views[0] below is always safe to read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-means-unknown rule as the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of this module's layouts is built from several root views, so once a known layout
    // passes the tag check the result is still null, as it is for unknown layouts.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a tag string such as
   * "layout/footer_list_item_0" back into R.layout.footer_list_item.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 instead of reaching the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initialiser, so that table is built
    // only when a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, the same "not found" value INTERNAL_LAYOUT_ID_LOOKUP uses; unboxing
    // happens only after the null check.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a binding property id, such as 14 to "viewModel"; ids with no
   * entry give null, since SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its table once; later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the other modules and libraries this one depends on, so layouts and ids
   * not handled here can be resolved by them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 6 matches the six mappers added below; a new fresh list with new mapper
    // instances is returned on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base adapters mapper comes first, then one mapper for each dependent module.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aa.android.business.DataBinderMapperImpl());
    result.add(new com.aa.android.common.themes.DataBinderMapperImpl());
    result.add(new com.aa.android.edittext.DataBinderMapperImpl());
    result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
    result.add(new com.aa.android.webview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding properties in a nested class, so it is built only on
   * first access instead of when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * The 46 is only the starting capacity of the SparseArray; the entries below use the keys 0 to
     * 44.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(46);

    static {
      // Key 0 is "_all", the name data binding uses for the id that stands for every property at
      // once.
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarIcon");
      sKeys.put(2, "titleBarCloseVisibility");
      sKeys.put(3, "cardViewType");
      sKeys.put(4, "titleVisible");
      sKeys.put(5, "titleBarVisibility");
      sKeys.put(6, "sliderData");
      sKeys.put(7, "title");
      sKeys.put(8, "contentOnly");
      sKeys.put(9, "toolbarVisibility");
      sKeys.put(10, "logoVisibility");
      // Keys 1 to 31 hold property names that also reach this module through its dependencies,
      // such as toolbar and payment fields, so one table covers the whole id space.
      sKeys.put(11, "containerIsFullHeight");
      sKeys.put(12, "toolbarTitle");
      sKeys.put(13, "secondaryAction");
      sKeys.put(14, "viewModel");
      sKeys.put(15, "isCloseButtonVisible");
      sKeys.put(16, "action");
      sKeys.put(17, "model");
      sKeys.put(18, "paymentNickname");
      sKeys.put(19, "paymentAccountNumber");
      sKeys.put(20, "isInProfile");
      sKeys.put(21, "paymentType");
      sKeys.put(22, "paymentAddress");
      sKeys.put(23, "paymentFullName");
      sKeys.put(24, "paymentId");
      sKeys.put(25, "isPrimary");
      sKeys.put(26, "isSelected");
      sKeys.put(27, "paymentLogo");
      sKeys.put(28, "paymentAccountExpiry");
      sKeys.put(29, "failedToProcess");
      sKeys.put(30, "paymentLastFour");
      sKeys.put(31, "addToProfile");
      // From key 32 on, the names are models and flags used by this module's own layouts, such as
      // teaser, baggage, benefits and upgrade models.
      sKeys.put(32, "teaserModel");
      sKeys.put(33, "cabin");
      sKeys.put(34, "bagTypesModel");
      sKeys.put(35, "upgradeCabinModel");
      sKeys.put(36, "baggageViewModel");
      sKeys.put(37, "upgradeHeaderModel");
      sKeys.put(38, "benefitsSegmentModel");
      sKeys.put(39, "benefitsModel");
      sKeys.put(40, "footerModel");
      sKeys.put(41, "miniTeaserModel");
      sKeys.put(42, "upgradeModel");
      sKeys.put(43, "baggageInfo");
      // Last entry; any id above 44 gives null from convertBrIdToString.
      sKeys.put(44, "upgradeAvailableOnAllSegments");
    }
  }

  /**
   * Maps tag strings back to layout resource ids for getLayoutId, and is also loaded on first
   * access only.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The HashMap starts with capacity 25, the same number as the layout constants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key must match, character for character, the tag that getDataBinder accepts for the
      // same layout, or getLayoutId and getDataBinder would disagree about which layout a tagged
      // view holds.
      sKeys.put("layout/activity_confirmation_0", R.layout.activity_confirmation);
      sKeys.put("layout/activity_instant_upsell_upgrade_trip_0", R.layout.activity_instant_upsell_upgrade_trip);
      sKeys.put("layout/activity_suppress_market_filter_0", R.layout.activity_suppress_market_filter);
      sKeys.put("layout/bag_groups_list_item_0", R.layout.bag_groups_list_item);
      sKeys.put("layout/bag_list_item_0", R.layout.bag_list_item);
      sKeys.put("layout/bag_types_list_item_0", R.layout.bag_types_list_item);
      sKeys.put("layout/benefits_list_item_0", R.layout.benefits_list_item);
      sKeys.put("layout/benefits_segment_header_item_0", R.layout.benefits_segment_header_item);
      sKeys.put("layout/confirmation_fragment_0", R.layout.confirmation_fragment);
      sKeys.put("layout/description_detail_list_item_0", R.layout.description_detail_list_item);
      sKeys.put("layout/description_list_item_0", R.layout.description_list_item);
      sKeys.put("layout/footer_list_item_0", R.layout.footer_list_item);
      sKeys.put("layout/fragment_instant_upsell_benefits_0", R.layout.fragment_instant_upsell_benefits);
      sKeys.put("layout/fragment_instant_upsell_teaser_0", R.layout.fragment_instant_upsell_teaser);
      sKeys.put("layout/fragment_instant_upsell_upgrade_0", R.layout.fragment_instant_upsell_upgrade);
      sKeys.put("layout/instantupsell_flight_leg_0", R.layout.instantupsell_flight_leg);
      sKeys.put("layout/instantupsell_flight_leg_cities_0", R.layout.instantupsell_flight_leg_cities);
      sKeys.put("layout/instantupsell_full_teaser_view_0", R.layout.instantupsell_full_teaser_view);
      sKeys.put("layout/instantupsell_miniteaser_view_0", R.layout.instantupsell_miniteaser_view);
      sKeys.put("layout/instantupsell_upgrade_item_0", R.layout.instantupsell_upgrade_item);
      sKeys.put("layout/messages_list_item_0", R.layout.messages_list_item);
      sKeys.put("layout/sections_list_item_0", R.layout.sections_list_item);
      sKeys.put("layout/success_upgrade_message_0", R.layout.success_upgrade_message);
      sKeys.put("layout/unable_to_assign_seats_warning_0", R.layout.unable_to_assign_seats_warning);
      // The last of 25 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP; a duplicate key
      // would silently replace the earlier mapping.
      sKeys.put("layout/unable_to_display_baggage_warning_0", R.layout.unable_to_display_baggage_warning);
    }
  }
}
