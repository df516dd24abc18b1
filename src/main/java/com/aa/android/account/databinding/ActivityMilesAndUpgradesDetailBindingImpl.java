/*
 * Implements the miles-and-upgrades detail binding by recording in a bitmask which parts of the
 * model changed and, on rebind, writing the model's date-range text and visibility into the
 * date-range view. Setting the model, or a change event from it, sets bits and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the properties
 * those bits cover. Bits: 0x1 whole model, 0x2 date range, 0x4 visibility, 0x8 full invalidation.
 */
package com.aa.android.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.account.BR;
import com.aa.android.account.R;

public class ActivityMilesAndUpgradesDetailBindingImpl extends ActivityMilesAndUpgradesDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The recycler view is found by its id and stored at slot 2 of the bindings array, while
        // mapBindings fills slots 0 and 1 for the root scroll view and the date-range text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.upgrade_details_card_recycle_view, 2);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityMilesAndUpgradesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root, date-range text and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMilesAndUpgradesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects: the model, watched in slot 0.
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.activityDateRange.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is set by no other path, yet it falls inside every mask that executeBindings
                // tests, so both the text and the visibility are rebuilt.
                mDirtyFlags = 0x8L;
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
        // False for any other id tells the caller that this layout has no such variable.
        if (BR.upgradeData == variableId) {
            setUpgradeData((com.aa.android.account.model.MilesAndUpgradesDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpgradeData(@Nullable com.aa.android.account.model.MilesAndUpgradesDetailModel UpgradeData) {
        // Slot 0 is re-pointed at the new model so its change events reach onFieldChange with
        // localFieldId 0, and the old model stops being observed.
        updateRegistration(0, UpgradeData);
        this.mUpgradeData = UpgradeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.upgradeData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUpgradeData((com.aa.android.account.model.MilesAndUpgradesDetailModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field ids map to bits: _all to 0x1, activityDateRange to 0x2, activityRangeVisible to 0x4.
     * Any other field returns false and marks nothing dirty.
     */
    private boolean onChangeUpgradeData(com.aa.android.account.model.MilesAndUpgradesDetailModel UpgradeData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.activityDateRange) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.activityRangeVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String upgradeDataActivityDateRange = null;
        boolean upgradeDataIsActivityRangeVisible = false;
        com.aa.android.account.model.MilesAndUpgradesDetailModel upgradeData = mUpgradeData;
        int upgradeDataIsActivityRangeVisibleViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so a change to only the date range (0x2) skips recomputing the
            // visibility.
            if ((dirtyFlags & 0xdL) != 0) {

                if (upgradeData != null) {
                    // read upgradeData.activityRangeVisible
                    upgradeDataIsActivityRangeVisible = upgradeData.isActivityRangeVisible();
                }
                    // read !upgradeData.activityRangeVisible
                    boolean temNotUpgradeDataIsActivityRangeVisible = !upgradeDataIsActivityRangeVisible;
                // 0x20 or 0x10 records which branch was taken, and nothing later in this method
                // reads them.
                if((dirtyFlags & 0xdL) != 0) {
                    if(upgradeDataIsActivityRangeVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read !upgradeData.activityRangeVisible ? View.GONE : View.VISIBLE
                    upgradeDataIsActivityRangeVisibleViewGONEViewVISIBLE = ((temNotUpgradeDataIsActivityRangeVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xb is 0x1|0x2|0x8, so a change to only the visibility (0x4) leaves the text alone.
            if ((dirtyFlags & 0xbL) != 0) {

                if (upgradeData != null) {
                    // read upgradeData.activityDateRange
                    upgradeDataActivityDateRange = upgradeData.getActivityDateRange();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null model the text is null, which clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityDateRange, upgradeDataActivityDateRange);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.activityDateRange.setVisibility(upgradeDataIsActivityRangeVisibleViewGONEViewVISIBLE);
        }
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x8, so every binding starts with a
     * full rebind pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
