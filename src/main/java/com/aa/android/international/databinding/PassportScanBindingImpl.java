/*
 * Binds the passport-scan layout by mapping each view id to a slot in a 12-entry bindings array,
 * passing those views to the parent binding and tracking pending work in a dirty-flag bitmask. The
 * setters only store the traveler and view model; they set no flag and request no rebind.
 * onFieldChange marks bit 0x1 when the traveler reports a change to all its properties, and
 * executeBindings reads and clears the mask without writing any view value.
 */
package com.aa.android.international.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.BR;
import com.aa.android.international.R;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.viewModel.PassportScanViewModel;

public class PassportScanBindingImpl extends PassportScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its index in the array that mapBindings fills; index 0 holds the root
        // LinearLayout, so ids run from 1 to 11.
        sViewsWithIds.put(R.id.camera_layout, 1);
        sViewsWithIds.put(R.id.camera_view, 2);
        sViewsWithIds.put(R.id.passport_overlay, 3);
        sViewsWithIds.put(R.id.passport_silhouette, 4);
        sViewsWithIds.put(R.id.scannable_layout, 5);
        sViewsWithIds.put(R.id.scanner_indicator, 6);
        sViewsWithIds.put(R.id.field_guides, 7);
        sViewsWithIds.put(R.id.scan_passport_text_layout, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.instructions_text, 10);
        sViewsWithIds.put(R.id.passport_scan_complete, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PassportScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and places each view at the index given by
        // sViewsWithIds; a size of 12 covers indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PassportScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the parent's count of observed local fields; onFieldChange handles only
        // field 0, the traveler.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.aa.android.widget.AspectRatioTextureView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.aa.android.widget.textview.AATextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.aa.android.widget.textview.AATextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag stores this binding on the root view so
        // it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the initial flag and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any earlier traveler or view-model bits; 0x4 is the bit
                // mapped to null in the table below.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so a binding is reported pending until the first
            // executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the traveler and viewModel ids; any other id changes nothing and
        // reports false.
        boolean variableSet = true;
        if (BR.traveler == variableId) {
            setTraveler((TravelerModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PassportScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTraveler(@Nullable TravelerModel Traveler) {
        // Stores the reference only: no dirty bit is set, no rebind is requested and the traveler
        // is not registered as an observed field here.
        this.mTraveler = Traveler;
    }

    @Override
    public void setViewModel(@Nullable PassportScanViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one handled; any other index returns false.
                return onChangeTraveler((TravelerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTraveler(TravelerModel TravelerModel, int fieldId) {
        // Only a BR._all event marks the traveler dirty; a change to a single property returns
        // false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a concurrent invalidateAll from being lost
            // between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): traveler
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
