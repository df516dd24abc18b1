package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.BR;
import com.aa.android.R;
import com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel;

/**
 * Binding of R.layout.instantupsell_upgrade_item as the flight-leg card includes it: the cabin
 * model's texts and warning image, and whether this cabin is the selected one.
 */
public class InstantupsellUpgradeItemBindingImpl extends InstantupsellUpgradeItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.upgrade_cabin, 1);
        sViewsWithIds.put(R.id.refundable_text, 2);
        sViewsWithIds.put(R.id.upgrade_offer_price, 3);
        sViewsWithIds.put(R.id.upgrade_warning_image, 4);
        sViewsWithIds.put(R.id.iu_cabin_selection_layout, 5);
        sViewsWithIds.put(R.id.selected_cabin_radio_button, 6);
        sViewsWithIds.put(R.id.per_person_text, 7);
        sViewsWithIds.put(R.id.iu_benefits_layout, 8);
        sViewsWithIds.put(R.id.upgrade_benefits, 9);
    }

    private boolean mIsSelected;

    public InstantupsellUpgradeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private InstantupsellUpgradeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.isSelected == variableId) {
            setIsSelected(Boolean.TRUE.equals(variable));
            return true;
        }
        return false;
    }

    @Override
    public void setUpgradeCabinModel(@Nullable InstantUpsellCabinUpgradeModel upgradeCabinModel) {
        this.mUpgradeCabinModel = upgradeCabinModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstantUpsellCabinUpgradeModel model = mUpgradeCabinModel;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model clears the texts and shows the warning, as for a cabin not offered.
            boolean available = model != null && model.getAvailableForUpgrade();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeCabin, model == null ? null : model.getDisplayCabinType());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundableText, model == null ? null : model.getFareType());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeOfferPrice, model == null ? null : model.getDisplayOfferPrice());
            this.upgradeWarningImage.setVisibility(available ? View.INVISIBLE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectedCabinRadioButton, mIsSelected);
        }
    }

    // flag 0: upgradeCabinModel, flag 1: isSelected, flag 2: all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
