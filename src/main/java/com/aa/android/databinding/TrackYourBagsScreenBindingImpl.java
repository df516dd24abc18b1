/*
 * Binds the track-your-bags screen layout to the view fields declared by its base binding class. A
 * static table maps each view ID to a slot index. The public constructor has mapBindings fill a
 * 16-slot array from the inflated tree, and the private constructor casts each slot into the
 * superclass fields, with slot 0 holding the root ScrollView. The layout has no variables or
 * observed fields, so the dirty flag only records whether a rebind was requested, and
 * executeBindings just clears it.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.aa.android.R;

public class TrackYourBagsScreenBindingImpl extends TrackYourBagsScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers start at 1 because slot 0 is kept for the root view, which needs no ID
        // entry. The highest slot, 15, is why the constructor asks for 16 entries.
        sViewsWithIds = new android.util.SparseIntArray();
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
    @androidx.annotation.NonNull
    private final android.widget.ScrollView mboundView0;

    public TrackYourBagsScreenBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 16 must cover slots 0 through 15, one more than the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TrackYourBagsScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters, not in slot
        // order. For example, slot 5 (alert_icon) comes first as the ImageView and slot 14 second,
        // so any new view must be matched to its parameter by ID.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.Button) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout binds no variables. Writing it under the
                // lock keeps it consistent with the synchronized read in hasPendingBindings.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
