/*
 * Concrete binding for track_your_bags_screen, whose root is a ScrollView and whose
 * executeBindings evaluates nothing. Construction has two stages. First the public constructor has
 * mapBindings fill a sixteen-slot array, with the root at 0 and each id from sViewsWithIds at its
 * mapped index. Then the private constructor casts those slots in the parent's parameter order.
 * After that, invalidateAll starts one rebind, which only clears the dirty flags.
 */
package com.aa.android.trackyourbags.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.trackyourbags.R;

public class TrackYourBagsScreenBindingImpl extends TrackYourBagsScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.alert_icon maps to 5, so bindings[5] is cast to ImageView and becomes
        // alertIcon, the first parent argument. Indices 1 to 15 hold the ids and 0 holds the root,
        // giving sixteen slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.last_updated, 2);
        sViewsWithIds.put(R.id.trip_header, 3);
        sViewsWithIds.put(R.id.trip_date, 4);
        sViewsWithIds.put(R.id.alert_icon, 5);
        sViewsWithIds.put(R.id.bag_status_text, 6);
        sViewsWithIds.put(R.id.bag_status_subtext, 7);
        sViewsWithIds.put(R.id.do_delivery, 8);
        sViewsWithIds.put(R.id.bag_tags_entries, 9);
        sViewsWithIds.put(R.id.no_scan_data, 10);
        sViewsWithIds.put(R.id.disclaimer1, 11);
        sViewsWithIds.put(R.id.disclaimer2, 12);
        sViewsWithIds.put(R.id.disclaimer3, 13);
        sViewsWithIds.put(R.id.anotherBagHeader, 14);
        sViewsWithIds.put(R.id.btn_track_your_bag, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public TrackYourBagsScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TrackYourBagsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.aa.android.widget.textview.AATextView) bindings[14]
            , (com.aa.android.widget.textview.AATextView) bindings[7]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.aa.android.widget.textview.AATextView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (com.aa.android.widget.textview.AATextView) bindings[11]
            , (com.aa.android.widget.textview.AATextView) bindings[12]
            , (com.aa.android.widget.textview.AATextView) bindings[13]
            , (com.aa.android.widget.textview.AAButton) bindings[8]
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[10]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            );
        // The root slot must really be a ScrollView, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Drops the layout tag once the mapper has accepted it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks work as pending; hasPendingBindings reports true until executeBindings
                // runs.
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
        // Always false, because no fields are observed (local field count 0).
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
            // Reading and resetting under the same lock as invalidateAll means an invalidation
            // arriving concurrently is not lost between the read and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
