/*
 * Binds one upgrade-row layout from two inputs, a cabin model and a selected flag. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the bits and redoes only the views tied to the bits that were set, so a
 * change of selection leaves the texts and the image alone.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.instantupsell.BR;
import com.aa.android.R;

/**
 * Row binding: three texts and the warning image's visibility come from the cabin model, the
 * radio button's check from isSelected.
 */
public class InstantupsellUpgradeItemBindingImpl extends InstantupsellUpgradeItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids of views the binding only looks up; slots 0 to 4 hold the root, the three bound text
        // views and the warning image, so mapBindings is sized to 10.
        sViewsWithIds.put(R.id.iu_cabin_selection_layout, 5);
        sViewsWithIds.put(R.id.selected_cabin_radioButton, 6);
        sViewsWithIds.put(R.id.per_person_text, 7);
        sViewsWithIds.put(R.id.iu_benefits_layout, 8);
        sViewsWithIds.put(R.id.upgrade_benefits, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Defaults to false, so before setIsSelected is called the first pass binds the radio button
     * unchecked.
     */
    private boolean mIsSelected;

    public InstantupsellUpgradeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InstantupsellUpgradeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must line up with the base-class parameter order; for example slot 6 is the
        // radio button and slot 4 the warning image.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refundableText.setTag(null);
        this.upgradeCabin.setTag(null);
        this.upgradeOfferPrice.setTag(null);
        this.upgradeWarningImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) alone makes executeBindings redo every text, the visibility and the check.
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
        if (BR.upgradeCabinModel == variableId) {
            setUpgradeCabinModel((com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel) variable);
        }
        else if (BR.isSelected == variableId) {
            // Boolean.TRUE.equals turns null or any non-Boolean value into false instead of
            // throwing.
            setIsSelected(Boolean.TRUE.equals(variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpgradeCabinModel(@Nullable com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel UpgradeCabinModel) {
        this.mUpgradeCabinModel = UpgradeCabinModel;
        synchronized(this) {
            // Bit 0 makes the next pass rewrite the three texts and the warning image, but not the
            // radio button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.upgradeCabinModel);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            // Bit 4 (0x10) reaches only the 0x12 check in executeBindings; for example
            // setIsSelected(true) alone gives 0x10, 0x10 & 0x3 is 0 so the texts are skipped, and
            // 0x10 & 0x12 is nonzero so the button is checked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the constructor passes a
        // local field count of 0, so model changes reach the views only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter that runs during this pass sets new
            // bits and requests another pass rather than being dropped.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel upgradeCabinModel = mUpgradeCabinModel;
        java.lang.String upgradeCabinModelDisplayOfferPrice = null;
        // Starts false, so a null model keeps it false and the warning image ends up VISIBLE, with
        // all three texts bound to null.
        boolean upgradeCabinModelAvailableForUpgrade = false;
        java.lang.String upgradeCabinModelFareType = null;
        java.lang.String upgradeCabinModelDisplayCabinType = null;
        int upgradeWarningImageAndroidVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (upgradeCabinModel != null) {
                    // read upgradeCabinModel.displayOfferPrice
                    upgradeCabinModelDisplayOfferPrice = upgradeCabinModel.getDisplayOfferPrice();
                    // read upgradeCabinModel.availableForUpgrade
                    upgradeCabinModelAvailableForUpgrade = upgradeCabinModel.getAvailableForUpgrade();
                    // read upgradeCabinModel.fareType
                    upgradeCabinModelFareType = upgradeCabinModel.getFareType();
                    // read upgradeCabinModel.displayCabinType
                    upgradeCabinModelDisplayCabinType = upgradeCabinModel.getDisplayCabinType();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(upgradeCabinModelAvailableForUpgrade) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read upgradeCabinModelAvailableForUpgrade ? View.INVISIBLE : View.VISIBLE
                upgradeWarningImageAndroidVisibility = ((upgradeCabinModelAvailableForUpgrade) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundableText, upgradeCabinModelFareType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeCabin, upgradeCabinModelDisplayCabinType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeOfferPrice, upgradeCabinModelDisplayOfferPrice);
            this.upgradeWarningImage.setVisibility(upgradeWarningImageAndroidVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Reads mIsSelected directly rather than a local copy, so it uses the value current
            // when the pass runs.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectedCabinRadioButton, mIsSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upgradeCabinModel
        flag 1 (0x2L): null
        flag 2 (0x4L): upgradeCabinModel.availableForUpgrade ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): upgradeCabinModel.availableForUpgrade ? View.INVISIBLE : View.VISIBLE
        flag 4 (0x10L): isSelected
    flag mapping end*/
}
