/*
 * Concrete binding for track_your_bags_entry, whose executeBindings evaluates nothing. The public
 * constructor has mapBindings walk the view tree, placing the root at index 0 and each view whose
 * id appears in sViewsWithIds at its mapped index. It then hands the array to the private
 * constructor, which casts the slots into the parent's fields. The dirty flags only drive the
 * rebind cycle.
 */
package com.aa.android.trackyourbags.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.trackyourbags.R;

public class TrackYourBagsEntryBindingImpl extends TrackYourBagsEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.bag_tag maps to 2, so bindings[2] becomes bagTag. Index 0 is left for the
        // root, which is why eight slots are requested for seven ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.bag_tag, 2);
        sViewsWithIds.put(R.id.bag_status, 3);
        sViewsWithIds.put(R.id.expanded_view, 4);
        sViewsWithIds.put(R.id.arrived_header, 5);
        sViewsWithIds.put(R.id.no_scan_data_text, 6);
        sViewsWithIds.put(R.id.bag_status_layout, 7);
    }
    // views
    @NonNull
    private final com.aa.android.widget.CheckableEntryView mboundView0;

    public TrackYourBagsEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TrackYourBagsEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.aa.android.widget.textview.AACheckedTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            );
        this.mboundView0 = (com.aa.android.widget.CheckableEntryView) bindings[0];
        // Clears the tag the mapper checked, now that the binding exists.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending rebind. requestRebind leads to
                // executeBindings, which resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count passed to the parent is 0 and no fields are
        // observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
