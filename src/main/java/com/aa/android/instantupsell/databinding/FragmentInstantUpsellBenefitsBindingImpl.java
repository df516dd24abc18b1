/*
 * Shows or hides upgradeNotAvailableSecond based on the Boolean upgradeAvailableOnAllSegments:
 * true sets it GONE, while false or null sets it VISIBLE. The setter, called directly or through
 * setVariable, stores the value, raises bit 0x1 and requests a rebind; invalidateAll raises bit
 * 0x2. executeBindings swaps the dirty bits for zero under a lock and applies the visibility when
 * either bit is set. The three RecyclerViews are only exposed as fields, and no values are bound
 * to them here.
 */
package com.aa.android.instantupsell.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.BR;
import com.aa.android.instantupsell.R;

public class FragmentInstantUpsellBenefitsBindingImpl extends FragmentInstantUpsellBenefitsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 must match the casts in the private constructor; slots 0 and 1 are the
        // ScrollView and the inner LinearLayout.
        sViewsWithIds.put(R.id.upgrade_not_available_second, 2);
        sViewsWithIds.put(R.id.benefits_segment_recycler, 3);
        sViewsWithIds.put(R.id.benefits_recycler, 4);
        sViewsWithIds.put(R.id.benefitsFooterRecylerView, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentInstantUpsellBenefitsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the LinearLayout at 1, and then the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentInstantUpsellBenefitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order: footer recycler 5,
        // benefits 4, segments 3, placeholder view 2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 flag is set, and it still satisfies the 0x3 test, so visibility is
                // recomputed from the current value.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a Boolean makes the cast throw
        // ClassCastException.
        if (BR.upgradeAvailableOnAllSegments == variableId) {
            setUpgradeAvailableOnAllSegments((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpgradeAvailableOnAllSegments(@Nullable java.lang.Boolean UpgradeAvailableOnAllSegments) {
        this.mUpgradeAvailableOnAllSegments = UpgradeAvailableOnAllSegments;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so both reasons for the rebind survive until
            // executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.upgradeAvailableOnAllSegments);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The Boolean is not observable, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean upgradeAvailableOnAllSegments = mUpgradeAvailableOnAllSegments;
        int upgradeWillBeAvailedOnSecondPageUpgradeAvailableOnAllSegmentsViewGONEViewVISIBLE = 0;
        boolean upgradeAvailableOnAllSegmentsBooleanValue = false;

        // For example, after only the setter, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the value
        // is read.
        if ((dirtyFlags & 0x3L) != 0) {


            // read upgradeAvailableOnAllSegments.booleanValue()
            upgradeAvailableOnAllSegmentsBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(upgradeAvailableOnAllSegments);
            if((dirtyFlags & 0x3L) != 0) {
                // For example, a null value unboxes to false, takes the else branch and sets 0x4,
                // and the view ends up VISIBLE; no later test reads 0x4 or 0x8.
                if(upgradeAvailableOnAllSegmentsBooleanValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read upgradeAvailableOnAllSegments.booleanValue() ? View.GONE : View.VISIBLE
                upgradeWillBeAvailedOnSecondPageUpgradeAvailableOnAllSegmentsViewGONEViewVISIBLE = (upgradeAvailableOnAllSegmentsBooleanValue) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The visibility is written on every pass that clears a set 0x1 or 0x2 bit, even if
            // the value is unchanged.
            this.upgradeNotAvailableSecond.setVisibility(upgradeWillBeAvailedOnSecondPageUpgradeAvailableOnAllSegmentsViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upgradeAvailableOnAllSegments
        flag 1 (0x2L): null
        flag 2 (0x4L): upgradeAvailableOnAllSegments.booleanValue() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): upgradeAvailableOnAllSegments.booleanValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
