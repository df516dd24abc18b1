/*
 * Binds an UpgradeDetailsItemModel to a RelativeLayout row of three text views showing a date, a
 * count and a description. The count is colored by whether it is negative, and the description is
 * hidden when the model asks. Setting the model registers a listener on it. Each change the model
 * reports, a model swap, or invalidateAll sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears those bits under the object lock and writes to the views
 * only the values whose bits are set. Every access to mDirtyFlags after construction happens
 * inside synchronized (this).
 */
package com.aa.android.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.account.BR;
import com.aa.android.account.R;
import com.aa.android.account.model.UpgradeDetailsItemModel;

public class UpgradeDetailsItemBindingImpl extends UpgradeDetailsItemBinding {

    /**
     * No included layouts, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no bound expression to their slots 4 and 5 in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.space, 5);
    }
    /**
     * Root of the row, kept only so its layout tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public UpgradeDetailsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a six-slot array: slot 0 is the root, slots 4
        // and 5 come from sViewsWithIds, and the other slots hold the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UpgradeDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which matches the single registration slot 0
        // used for the model.
        super(bindingComponent, root, 1
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (com.aa.android.widget.textview.AATextView) bindings[2]
                , (com.aa.android.widget.textview.AATextView) bindings[1]
                , (com.aa.android.widget.textview.AATextView) bindings[3]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find the views, so those views no longer carry
        // binding markers.
        this.mboundView0.setTag(null);
        this.upgradeDetailsCount.setTag(null);
        this.upgradeDetailsDate.setTag(null);
        this.upgradeDetailsDescription.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Forces a full first bind even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // This is an assignment, not an OR: 0x40 on its own is enough, because every
                    // view-update mask in executeBindings includes 0x40, so the next pass
                    // refreshes all five view properties.
                    mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.upgradeData == variableId) {
            setUpgradeData((UpgradeDetailsItemModel) variable);
        }
        else {
            // Any id other than BR.upgradeData is rejected, so callers learn that the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpgradeData(@Nullable UpgradeDetailsItemModel UpgradeData) {
        // Moves the change listener in slot 0 to the new model, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, UpgradeData);
        this.mUpgradeData = UpgradeData;
        synchronized(this) {
            // Bit 0x1 means the whole model changed, and every update mask in executeBindings
            // includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.upgradeData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, so any other localFieldId is ignored.
                return onChangeUpgradeData((UpgradeDetailsItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property to its own dirty bit: _all 0x1, date 0x2, count 0x4, countNegative
     * 0x8, description 0x10, descriptionVisible 0x20. Returning true asks for a rebind, and
     * unknown field ids return false without touching the flags.
     */
    private boolean onChangeUpgradeData(UpgradeDetailsItemModel UpgradeData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.upgradeDetailsDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.upgradeDetailsCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.upgradeCountNegative) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.upgradeDetailsDescription) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.descriptionVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means that changes arriving during
            // this pass set fresh bits for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean upgradeCountNegative = false;
        boolean upgradeDataIsDescriptionVisible = false;
        java.lang.String upgradeDataUpgradeDetailsDate = null;
        java.lang.String upgradeDataUpgradeDetailsCount = null;
        int upgradeDataUpgradeCountNegativeUpgradeDetailsCountAmericanDarkRedUpgradeDetailsCountAmericanBlueGray = 0;
        // A local copy keeps the whole pass on one model, even if setUpgradeData runs at the same
        // time.
        com.aa.android.account.model.UpgradeDetailsItemModel upgradeData = mUpgradeData;
        java.lang.String upgradeDataUpgradeDetailsDescription = null;
        int upgradeDataIsDescriptionVisibleViewVISIBLEViewGONE = 0;

        // 0x7f covers bits 0x1 through 0x40; if none of them is set, no model property is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x43 is a model swap (0x1), a date change (0x2) or a full invalidate (0x40).
            if ((dirtyFlags & 0x43L) != 0) {
                if (upgradeData != null) {
                    // read upgradeData.upgradeDetailsDate
                    upgradeDataUpgradeDetailsDate = upgradeData.getUpgradeDetailsDate();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (upgradeData != null) {
                    // read upgradeData.upgradeDetailsDescription
                    upgradeDataUpgradeDetailsDescription = upgradeData.getUpgradeDetailsDescription();
                }
            }
            // Example: a change to upgradeCountNegative alone sets 0x8, which passes 0x49 but
            // fails 0x45 (0x8 & 0x45 = 0), so only the color is recomputed and the count text is
            // left unchanged.
            if ((dirtyFlags & 0x49L) != 0) {
                // With a null model upgradeCountNegative stays false, so the count is colored
                // american_blue_gray.
                if (upgradeData != null) {
                    // read upgradeData.upgradeCountNegative
                    upgradeCountNegative = upgradeData.isUpgradeCountNegative();
                }
                if(upgradeCountNegative) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read upgradeCountNegative ? @color/american_dark_red : @color/american_blue_gray
                upgradeDataUpgradeCountNegativeUpgradeDetailsCountAmericanDarkRedUpgradeDetailsCountAmericanBlueGray = ((upgradeCountNegative) ? (getColorFromResource(upgradeDetailsCount, R.color.american_dark_red)) : (getColorFromResource(upgradeDetailsCount, R.color.american_blue_gray)));
            }
            if ((dirtyFlags & 0x61L) != 0) {
                // With a null model the flag stays false, so the description is set to GONE.
                if (upgradeData != null) {
                    // read upgradeData.isDescriptionVisible()
                    upgradeDataIsDescriptionVisible = upgradeData.isDescriptionVisible();
                }
                if(upgradeDataIsDescriptionVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read isDescriptionVisible() ? View.VISIBLE : View.GONE
                upgradeDataIsDescriptionVisibleViewVISIBLEViewGONE = ((upgradeDataIsDescriptionVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (upgradeData != null) {
                    // read upgradeData.upgradeDetailsCount
                    upgradeDataUpgradeDetailsCount = upgradeData.getUpgradeDetailsCount();
                }
            }
        }
        // The view writes use the same masks as the reads above, so a view only receives a value
        // read in this pass; with a null model the texts are set to null.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeDetailsCount, upgradeDataUpgradeDetailsCount);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.upgradeDetailsCount.setTextColor(upgradeDataUpgradeCountNegativeUpgradeDetailsCountAmericanDarkRedUpgradeDetailsCountAmericanBlueGray);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeDetailsDate, upgradeDataUpgradeDetailsDate);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeDetailsDescription, upgradeDataUpgradeDetailsDescription);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.upgradeDetailsDescription.setVisibility(upgradeDataIsDescriptionVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
