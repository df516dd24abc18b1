/*
 * Maps this module's two data-binding layouts to their binding classes and lists the mappers of
 * seven other modules as dependencies. getDataBinder turns a layout resource id into a local id (1
 * or 2) through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the expected
 * "layout/<name>_0" string before it constructs the binding. getLayoutId maps a tag string back to
 * a resource id, and convertBrIdToString maps a property id to its name through InnerBrLookup.
 * Layouts that do not belong to this module give null or 0.
 */
package com.aa.android.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.databinding.ActivityAadvantageCardBindingImpl;
import com.aa.android.account.databinding.ActivityAccount2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as a layout that is not this module's.
     */
    private static final int LAYOUT_ACTIVITYAADVANTAGECARD = 1;
    private static final int LAYOUT_ACTIVITYACCOUNT2 = 2;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    private static class InnerBrLookup {
        /**
         * Capacity 37 matches entries 0 to 36 below; this numbering is its own table, used only by
         * convertBrIdToString.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(37);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "aAdvantageNumber");
            sKeys.put(2, "action");
            sKeys.put(3, "awardMileage");
            sKeys.put(4, "cardViewType");
            sKeys.put(5, "citiAdInteractor");
            sKeys.put(6, "citiAdViewModel");
            sKeys.put(7, "containerIsFullHeight");
            sKeys.put(8, "contentOnly");
            sKeys.put(9, "currentTime");
            sKeys.put(10, "eliteStatus");
            sKeys.put(11, "eliteStatusExprStr");
            sKeys.put(12, "enrollmentSuccess");
            sKeys.put(13, "feed");
            sKeys.put(14, "fragment");
            sKeys.put(15, "handlers");
            sKeys.put(16, "hasEliteStatus");
            sKeys.put(17, "isCloseButtonVisible");
            sKeys.put(18, "item");
            sKeys.put(19, "lastActivityStr");
            sKeys.put(20, "logoVisibility");
            sKeys.put(21, "model");
            sKeys.put(22, "nameProperCase");
            sKeys.put(23, "notification");
            sKeys.put(24, "secondaryAction");
            sKeys.put(25, "sliderData");
            sKeys.put(26, "title");
            sKeys.put(27, "titleBarCloseVisibility");
            sKeys.put(28, "titleBarVisibility");
            sKeys.put(29, "titleText");
            sKeys.put(30, "titleVisible");
            sKeys.put(31, "toolbarIcon");
            sKeys.put(32, "toolbarTitle");
            sKeys.put(33, "toolbarVisibility");
            sKeys.put(34, "unread");
            sKeys.put(35, "viewModel");
            sKeys.put(36, "viewmodel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(2);

        static {
            // Keys are the tag strings set on the layout roots. Adding a layout takes an entry
            // here, one in INTERNAL_LAYOUT_ID_LOOKUP and a switch case in getDataBinder, because
            // the methods read different tables.
            sKeys.put("layout/activity_aadvantage_card_0", Integer.valueOf(R.layout.activity_aadvantage_card));
            sKeys.put("layout/activity_account2_0", Integer.valueOf(R.layout.activity_account2));
        }
    }

    static {
        // These values must match the LAYOUT_ constants and the switch cases; a layout listed here
        // without a case falls through to default and yields null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aadvantage_card, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account2, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Seven mappers are added, so the list is sized to hold them without growing.
        List<DataBinderMapper> result = new ArrayList<>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.cobrand.DataBinderMapperImpl());
        result.add(new com.aa.android.notifications.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.american.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        result.add(new com.aa.android.webview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int i) {
        // An id with no entry, such as 37 or any negative number, gives null.
        return InnerBrLookup.sKeys.get(i);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the value that stands for no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A resource id from another module is missing from the array and reads as 0, so this
        // mapper returns null before it touches the view's tag.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // For a layout this module owns, a root with no tag is an error, not a miss.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // Example: activity_aadvantage_card maps to local id 1, and its root's tag must be
                // exactly layout/activity_aadvantage_card_0; any other tag throws, and the message
                // includes the received value.
                if ("layout/activity_aadvantage_card_0".equals(tag)) {
                    return new ActivityAadvantageCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_aadvantage_card is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_account2_0".equals(tag)) {
                    return new ActivityAccount2BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account2 is invalid. Received: " + tag);
            default:
                // The lookup only holds 1 and 2, so this branch is reached only if a new lookup
                // entry has no matching case.
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array has no root to inspect, so null is returned without error.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view is inspected, and only for layouts this module owns; a tagged first
        // view still leads to null.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // No merged layouts in this module
        return null;
    }
}
