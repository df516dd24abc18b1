/*
 * Connects this module's three layouts to their binding classes and maps numeric BR ids to
 * property names. getDataBinder turns an Android layout resource id into a local id from 1 to 3
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one expected
 * "layout/<name>_0" string before building the matching binding class. getLayoutId goes the other
 * way, from tag string to resource id, using InnerLayoutIdLookup. collectDependencies returns the
 * mappers of the other modules this one is listed with.
 */
package com.aa.android.purchases;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.purchases.databinding.FragmentAddPaymentBindingImpl;
import com.aa.android.purchases.databinding.FragmentPurchaseEditBindingImpl;
import com.aa.android.purchases.databinding.ViewPaymentOptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local ids 1 to 3 are written again as literals in the static block and in the switch
     * cases, so all three places must stay in step.
     */
    private static final int LAYOUT_FRAGMENTADDPAYMENT = 1;
    private static final int LAYOUT_FRAGMENTPURCHASEEDIT = 2;
    private static final int LAYOUT_VIEWPAYMENTOPTION = 3;
    /**
     * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means the
     * layout does not belong to this module.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_payment, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_edit, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_option, 3);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id from another module, for example, yields 0 here and falls through to
        // return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A layout of this module whose root view has no tag is treated as an error rather
            // than a miss, so it throws instead of returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The tag must equal this string exactly. Any other non-null tag on a known
                    // layout throws IllegalArgumentException rather than returning null.
                    if ("layout/fragment_add_payment_0".equals(tag)) {
                        return new FragmentAddPaymentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_payment is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_purchase_edit_0".equals(tag)) {
                        return new FragmentPurchaseEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_purchase_edit is invalid. Received: " + tag);
                case 3:
                    if ("layout/view_payment_option_0".equals(tag)) {
                        return new ViewPaymentOptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_payment_option is invalid. Received: " + tag);
                default:
                    // Only 1, 2 and 3 are put in the lookup, so this branch is reached only if the
                    // table gains an entry without a matching case.
                    return null;
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before views[0] is read, which avoids an index error.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked. Whether or not it passes, this overload returns
        // null for every layout in this module.
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as a tag that is not in the table.
        if (tag == null) {
            return 0;
        }
        // InnerLayoutIdLookup is a nested holder class, so its map is built on the first call that
        // reaches this line.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        if (tmpVal != null) {
            return tmpVal.intValue();
        }
        return 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an unknown id. For example, 14 gives "viewModel" and 40
        // gives null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The list holds three mappers: the base adapters mapper and the mappers of two other
        // application modules.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aa.android.business.DataBinderMapperImpl());
        result.add(new com.aa.android.ui.general.DataBinderMapperImpl());
        return result;
    }

    /**
     * Ids 0 to 33 map to property names, 34 entries in all, with 0 reserved for "_all".
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(35);

        static {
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
            sKeys.put(32, "handler");
            sKeys.put(33, "payment");
        }
    }

    /**
     * Keys must be the same tag strings that getDataBinder compares against. Values are the
     * matching layout resource ids.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(3);

        static {
            sKeys.put("layout/fragment_add_payment_0", Integer.valueOf((int) R.layout.fragment_add_payment));
            sKeys.put("layout/fragment_purchase_edit_0", Integer.valueOf((int) R.layout.fragment_purchase_edit));
            sKeys.put("layout/view_payment_option_0", Integer.valueOf((int) R.layout.view_payment_option));
        }
    }
}
