/*
 * Maps the upgrades module's layout resource ids to their binding classes for the data binding
 * framework. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local index
 * from 1 to 9. The root view's tag string then selects the concrete binding, and
 * standby_upgrade_list has four configuration variants under one id. Reverse lookups turn a tag
 * string back into a layout id and a BR id into a variable name. collectDependencies returns the
 * mappers of other modules, so layouts this mapper does not know can be resolved elsewhere.
 */
package com.aa.android.upgrades;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.upgrades.R;
import com.aa.android.upgrades.databinding.Flight500mileUpgradeRowBindingImpl;
import com.aa.android.upgrades.databinding.FlightUpgradeDetailsBindingImpl;
import com.aa.android.upgrades.databinding.FlightUpgradePassengerDetailsBindingImpl;
import com.aa.android.upgrades.databinding.FragmentUpgradePurchaseReviewBindingImpl;
import com.aa.android.upgrades.databinding.FragmentUpgradeRequestViewBindingImpl;
import com.aa.android.upgrades.databinding.StandbyUpgradeListBindingImpl;
import com.aa.android.upgrades.databinding.StandbyUpgradeListBindingLandImpl;
import com.aa.android.upgrades.databinding.StandbyUpgradeListBindingLargeLandImpl;
import com.aa.android.upgrades.databinding.StandbyUpgradeListBindingSw480dpLandImpl;
import com.aa.android.upgrades.databinding.StandbyUpgradeListRowBindingImpl;
import com.aa.android.upgrades.databinding.UpgradeListInlineMessageBindingImpl;
import com.aa.android.upgrades.databinding.UpgradeStandbyPickerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These local indexes are the switch cases in getDataBinder. Index 0 is never used, because
     * SparseIntArray.get returns 0 for a missing key and 0 must mean "not in this module".
     */
    private static final int LAYOUT_FLIGHT500MILEUPGRADEROW = 1;
    private static final int LAYOUT_FLIGHTUPGRADEDETAILS = 2;
    private static final int LAYOUT_FLIGHTUPGRADEPASSENGERDETAILS = 3;
    private static final int LAYOUT_FRAGMENTUPGRADEPURCHASEREVIEW = 4;
    private static final int LAYOUT_FRAGMENTUPGRADEREQUESTVIEW = 5;
    private static final int LAYOUT_STANDBYUPGRADELIST = 6;
    private static final int LAYOUT_STANDBYUPGRADELISTROW = 7;
    private static final int LAYOUT_UPGRADELISTINLINEMESSAGE = 8;
    private static final int LAYOUT_UPGRADESTANDBYPICKER = 9;
    /**
     * Keyed by resource id rather than by index, so the switch stays compact whatever values the
     * resource ids take.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    /**
     * This holder class is initialized on first access to sKeys, so the names table is built only
     * when a name is first requested.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(35);

        private InnerBrLookup() {
        }

        static {
            // Id 0 is the data binding BR._all entry, which stands for every property at once.
            sKeys.put(0, "_all");
            // Ids 1 to 33 are variable names. convertBrIdToString returns whatever string is
            // stored here for an id.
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
            sKeys.put(32, "requestCount");
            sKeys.put(33, "showContinue");
        }
    }

    /**
     * Initialized on first use, like InnerBrLookup, and used only by getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(12);

        private InnerLayoutIdLookup() {
        }

        static {
            // Each key is the tag a binding layout's root carries: the resource folder, the layout
            // name and the suffix "_0".
            sKeys.put("layout/flight_500mile_upgrade_row_0", Integer.valueOf(R.layout.flight_500mile_upgrade_row));
            sKeys.put("layout/flight_upgrade_details_0", Integer.valueOf(R.layout.flight_upgrade_details));
            sKeys.put("layout/flight_upgrade_passenger_details_0", Integer.valueOf(R.layout.flight_upgrade_passenger_details));
            sKeys.put("layout/fragment_upgrade_purchase_review_0", Integer.valueOf(R.layout.fragment_upgrade_purchase_review));
            sKeys.put("layout/fragment_upgrade_request_view_0", Integer.valueOf(R.layout.fragment_upgrade_request_view));
            // These four keys all map to the same standby_upgrade_list id, so getLayoutId cannot
            // tell the variants apart. Only getDataBinder distinguishes them, by comparing the
            // full tag.
            sKeys.put("layout-sw480dp-land/standby_upgrade_list_0", Integer.valueOf(R.layout.standby_upgrade_list));
            sKeys.put("layout-large-land/standby_upgrade_list_0", Integer.valueOf(R.layout.standby_upgrade_list));
            sKeys.put("layout/standby_upgrade_list_0", Integer.valueOf(R.layout.standby_upgrade_list));
            sKeys.put("layout-land/standby_upgrade_list_0", Integer.valueOf(R.layout.standby_upgrade_list));
            sKeys.put("layout/standby_upgrade_list_row_0", Integer.valueOf(R.layout.standby_upgrade_list_row));
            sKeys.put("layout/upgrade_list_inline_message_0", Integer.valueOf(R.layout.upgrade_list_inline_message));
            sKeys.put("layout/upgrade_standby_picker_0", Integer.valueOf(R.layout.upgrade_standby_picker));
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_500mile_upgrade_row, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_upgrade_details, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_upgrade_passenger_details, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upgrade_purchase_review, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upgrade_request_view, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standby_upgrade_list, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.standby_upgrade_list_row, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_list_inline_message, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upgrade_standby_picker, 9);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout from another module yields 0, skips the whole block and returns null, which
        // lets the framework try the dependency mappers.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a variant, so this fails
            // fast rather than guessing.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The string literal is the receiver of equals, so a tag that is not a String
                    // never matches and falls through to the IllegalArgumentException.
                    if ("layout/flight_500mile_upgrade_row_0".equals(tag)) {
                        return new Flight500mileUpgradeRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_500mile_upgrade_row is invalid. Received: " + tag);
                case 2:
                    if ("layout/flight_upgrade_details_0".equals(tag)) {
                        return new FlightUpgradeDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_upgrade_details is invalid. Received: " + tag);
                case 3:
                    if ("layout/flight_upgrade_passenger_details_0".equals(tag)) {
                        return new FlightUpgradePassengerDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flight_upgrade_passenger_details is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_upgrade_purchase_review_0".equals(tag)) {
                        return new FragmentUpgradePurchaseReviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_upgrade_purchase_review is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_upgrade_request_view_0".equals(tag)) {
                        return new FragmentUpgradeRequestViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_upgrade_request_view is invalid. Received: " + tag);
                // Example: layoutId standby_upgrade_list with tag
                // "layout-land/standby_upgrade_list_0" maps to local index 6. The first three
                // comparisons fail and the fourth returns StandbyUpgradeListBindingLandImpl. A tag
                // such as "layout-port/standby_upgrade_list_0" would throw.
                case 6:
                    if ("layout-sw480dp-land/standby_upgrade_list_0".equals(tag)) {
                        return new StandbyUpgradeListBindingSw480dpLandImpl(component, view);
                    } else if ("layout-large-land/standby_upgrade_list_0".equals(tag)) {
                        return new StandbyUpgradeListBindingLargeLandImpl(component, view);
                    } else if ("layout/standby_upgrade_list_0".equals(tag)) {
                        return new StandbyUpgradeListBindingImpl(component, view);
                    } else {
                        if ("layout-land/standby_upgrade_list_0".equals(tag)) {
                            return new StandbyUpgradeListBindingLandImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for standby_upgrade_list is invalid. Received: " + tag);
                    }
                case 7:
                    if ("layout/standby_upgrade_list_row_0".equals(tag)) {
                        return new StandbyUpgradeListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for standby_upgrade_list_row is invalid. Received: " + tag);
                case 8:
                    if ("layout/upgrade_list_inline_message_0".equals(tag)) {
                        return new UpgradeListInlineMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for upgrade_list_inline_message is invalid. Received: " + tag);
                case 9:
                    if ("layout/upgrade_standby_picker_0".equals(tag)) {
                        return new UpgradeStandbyPickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for upgrade_standby_picker is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every case
        // inside the switch either returns or throws.
        return null;
    }

    /**
     * This overload never returns a binding. It returns null for a null or empty array, an unknown
     * layout, or a tagged first view, and throws only when a known layout's first view has no tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The lookup result is assigned inside the condition, so a null tag or an unknown key both
        // give 0. That is the same "not found" value used by INTERNAL_LAYOUT_ID_LOOKUP.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 33.
        return InnerBrLookup.sKeys.get(localId);
    }

    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added. The framework's base adapters come
        // first, followed by the three other modules' mappers.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.common.themes.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        return result;
    }
}
