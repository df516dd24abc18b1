/*
 * Lets the data-binding runtime turn an inflated enrollment layout into its binding class. A
 * layout resource id is first mapped to a small local id, and then the root view's tag must be
 * exactly layout/<name>_0 before the binding is built. getLayoutId does the reverse lookup, from
 * tag to resource id. Layouts this module does not know yield null or 0, so they fall through to
 * the mappers listed by collectDependencies.
 */
package com.aa.android.enrollment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.enrollment.databinding.ActivityAadvantageEnrollBindingImpl;
import com.aa.android.enrollment.databinding.ActivityEnrollmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's two enrollment layouts to their bindings; other layouts are resolved by the
 * mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
     * layout does not belong to this module.
     */
    private static final int LAYOUT_ACTIVITYAADVANTAGEENROLL = 1;
    private static final int LAYOUT_ACTIVITYENROLLMENT = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aadvantage_enroll, LAYOUT_ACTIVITYAADVANTAGEENROLL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enrollment, LAYOUT_ACTIVITYENROLLMENT);
    }

    /**
     * Nested holders are initialised only when first touched, so these tables load lazily.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(2);

        static {
            sKeys.put("layout/activity_aadvantage_enroll_0", R.layout.activity_aadvantage_enroll);
            sKeys.put("layout/activity_enrollment_0", R.layout.activity_enrollment);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_enrollment gives 2, while any other id gives 0 and the
        // method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A root without a tag cannot be matched to its layout, so this fails loudly instead of
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYAADVANTAGEENROLL:
                // Any other tag is rejected, and the tag it found is put in the message.
                if ("layout/activity_aadvantage_enroll_0".equals(tag)) {
                    return new ActivityAadvantageEnrollBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_aadvantage_enroll is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYENROLLMENT:
                if ("layout/activity_enrollment_0".equals(tag)) {
                    return new ActivityEnrollmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_enrollment is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    /**
     * No multi-root binding exists here, so after the tag check on the first root this returns
     * null on every path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // An id known to this module whose first root has no tag throws; unknown ids return null
        // silently.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, meaning not found.
        if (tag == null) {
            return 0;
        }
        Integer value = InnerLayoutIdLookup.sKeys.get(tag);
        return value == null ? 0 : value;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 and 198.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // Layouts not mapped here are looked up in the base adapters mapper from the data-binding
        // library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
