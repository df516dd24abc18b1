/*
 * Binds one flight-leg card to an InstantUpsellUpgradeModel. The model's cities header goes to the
 * included leg-header binding and its two cabin models go to two included upgrade-item bindings;
 * its current-cabin text and second-cabin visibility drive views held here. setUpgradeModel or
 * setVariable stores the model, sets a dirty bit and requests a rebind, and a child change reaches
 * onFieldChange, which only sets a bit. executeBindings later takes and clears those bits under
 * the lock, reads the model once, pushes values to views and children, then runs each child's own
 * pending bindings. mDirtyFlags is the shared state, always touched inside synchronized (this).
 */
package com.aa.android.instantupsell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.instantupsell.BR;
import com.aa.android.instantupsell.R;

public class InstantupsellFlightLegBindingImpl extends InstantupsellFlightLegBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 9 matches the nine slots that mapBindings fills. setIncludes(1, ...) says the
        // view in slot 1 holds three included layouts, placed into slots 4, 5 and 6, which the
        // constructor casts to the header and the two upgrade-item bindings. The names, slot
        // numbers and layout ids must line up position by position.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"instantupsell_flight_leg_cities", "instantupsell_upgrade_item", "instantupsell_upgrade_item"},
                new int[]{4, 5, 6},
                new int[]{R.layout.instantupsell_flight_leg_cities,
                        R.layout.instantupsell_upgrade_item,
                        R.layout.instantupsell_upgrade_item});
        // Views that have ids but no bound expression; they land in slot 7 (the LinearLayout) and
        // slot 8 (the RadioButton) so the constructor can hand them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iu_default_cabin, 7);
        sViewsWithIds.put(R.id.default_selected_radioButton, 8);
    }

    /**
     * Bits: 0x1 first-cabin child changed, 0x2 second-cabin child, 0x4 header child, 0x8 model
     * set, 0x10 invalidateAll; 0x20 to 0x100 appear only on the local copy in executeBindings. The
     * -1 start value is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public InstantupsellFlightLegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a nine-slot array using the tags,
        // the include table and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private InstantupsellFlightLegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching onFieldChange ids 0 to 2 for the
        // three child bindings. Every cast depends on the slot numbers set in the static tables.
        super(bindingComponent, root, 3
                , (android.widget.RadioButton) bindings[8]
                , (com.aa.android.instantupsell.databinding.InstantupsellFlightLegCitiesBinding) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (com.aa.android.instantupsell.databinding.InstantupsellUpgradeItemBinding) bindings[5]
                , (com.aa.android.instantupsell.databinding.InstantupsellUpgradeItemBinding) bindings[6]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag that mapBindings used to find this view, now that the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so the first executeBindings pushes values even before any model is set;
        // with no model, the texts become null and both cabins become GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so any pending bits are replaced by 0x10, which lies
            // inside the 0x18 mask and still forces the full block to run.
            mDirtyFlags = 0x10L;
        }
        // Each child keeps its own dirty flags, so invalidating only this binding would not
        // refresh the included layouts.
        instantupsellLegHeader.invalidateAll();
        upgradeFirstCabin.invalidateAll();
        upgradeSecondCabin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while this binding or any child has unapplied changes. Only the read of
            // this binding's own flags is done under the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (instantupsellLegHeader.hasPendingBindings()) {
            return true;
        }
        if (upgradeFirstCabin.hasPendingBindings()) {
            return true;
        }
        if (upgradeSecondCabin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the upgradeModel id is accepted; any other id returns false without touching state.
        // A value of the wrong type throws ClassCastException at the cast.
        if (BR.upgradeModel == variableId) {
            setUpgradeModel((com.aa.android.instantupsell.model.InstantUpsellUpgradeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUpgradeModel(@Nullable com.aa.android.instantupsell.model.InstantUpsellUpgradeModel UpgradeModel) {
        // The field is written outside the lock; only the dirty bit is set inside it.
        this.mUpgradeModel = UpgradeModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.upgradeModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        instantupsellLegHeader.setLifecycleOwner(lifecycleOwner);
        upgradeFirstCabin.setLifecycleOwner(lifecycleOwner);
        upgradeSecondCabin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 map to the first cabin, second cabin and header bindings, in the order
        // the base class registered them; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeUpgradeFirstCabin((com.aa.android.instantupsell.databinding.InstantupsellUpgradeItemBinding) object, fieldId);
            case 1:
                return onChangeUpgradeSecondCabin((com.aa.android.instantupsell.databinding.InstantupsellUpgradeItemBinding) object, fieldId);
            case 2:
                return onChangeInstantupsellLegHeader((com.aa.android.instantupsell.databinding.InstantupsellFlightLegCitiesBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUpgradeFirstCabin(com.aa.android.instantupsell.databinding.InstantupsellUpgradeItemBinding UpgradeFirstCabin, int fieldId) {
        // Only a whole-object change (BR._all) counts; returning true tells the caller the change
        // was recorded, while a change to a single property returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUpgradeSecondCabin(com.aa.android.instantupsell.databinding.InstantupsellUpgradeItemBinding UpgradeSecondCabin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInstantupsellLegHeader(com.aa.android.instantupsell.databinding.InstantupsellFlightLegCitiesBinding instantupsellLegHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear in one locked step, so a change arriving during binding sets fresh
        // bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so a concurrent setUpgradeModel cannot mix values from two models within one
        // pass.
        com.aa.android.instantupsell.model.InstantUpsellUpgradeModel upgradeModel = mUpgradeModel;
        com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel upgradeModelUpgradeCitiesHeader = null;
        com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel upgradeModelSecondUpgradeCabin = null;
        boolean upgradeModelSecondUpgradeCabinShowCabin = false;
        int SecondUpgradeCabinCabinUpgradeModelVISIBLEViewVISIBLEGONE = 0;
        java.lang.String upgradeModelCurrentCabinText = null;
        int UpgradeModelFirstUpgradeCabinCabinUpgradeModelVISIBLEViewVISIBLEGONE = 0;
        boolean upgradeModelFirstUpgradeCabinShowCabin = false;
        com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel upgradeModelFirstUpgradeCabin = null;

        // 0x18 is 0x8 | 0x10, so this block runs only when a model was set or everything was
        // invalidated; child-only bits such as 0x1 skip it.
        if ((dirtyFlags & 0x18L) != 0) {


            // With a null model every local keeps its default: null models and text, and showCabin
            // false.
            if (upgradeModel != null) {
                // read upgradeModel.upgradeCitiesHeader
                upgradeModelUpgradeCitiesHeader = upgradeModel.getUpgradeCitiesHeader();
                // read upgradeModel.secondUpgradeCabin
                upgradeModelSecondUpgradeCabin = upgradeModel.getSecondUpgradeCabin();
                // read upgradeModel.firstUpgradeCabin
                upgradeModelFirstUpgradeCabin = upgradeModel.getFirstUpgradeCabin();
                // read upgradeModel.currentCabinText
                upgradeModelCurrentCabinText = upgradeModel.getCurrentCabinText();
            }


            if (upgradeModelSecondUpgradeCabin != null) {
                // read upgradeModel.secondUpgradeCabin.showCabin
                upgradeModelSecondUpgradeCabinShowCabin = upgradeModelSecondUpgradeCabin.getShowCabin();
            }
            // The 0x40/0x20 and 0x100/0x80 bits record which branch of each showCabin choice was
            // taken; they are set only on the local copy, never on mDirtyFlags.
            if ((dirtyFlags & 0x18L) != 0) {
                if (upgradeModelSecondUpgradeCabinShowCabin) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            if (upgradeModelFirstUpgradeCabin != null) {
                // read upgradeModel.firstUpgradeCabin.showCabin
                upgradeModelFirstUpgradeCabinShowCabin = upgradeModelFirstUpgradeCabin.getShowCabin();
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (upgradeModelFirstUpgradeCabinShowCabin) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read upgradeModel.secondUpgradeCabin.showCabin ? View.VISIBLE : View.GONE
            SecondUpgradeCabinCabinUpgradeModelVISIBLEViewVISIBLEGONE = ((upgradeModelSecondUpgradeCabinShowCabin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read upgradeModel.firstUpgradeCabin.showCabin ? View.VISIBLE : View.GONE
            UpgradeModelFirstUpgradeCabinCabinUpgradeModelVISIBLEViewVISIBLEGONE = ((upgradeModelFirstUpgradeCabinShowCabin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: secondUpgradeCabin present with showCabin true gives VISIBLE; a null
        // secondUpgradeCabin leaves showCabin false and gives GONE for both the divider view and
        // the second item.
        if ((dirtyFlags & 0x18L) != 0) {

            this.instantupsellLegHeader.setUpgradeHeaderModel(upgradeModelUpgradeCitiesHeader);
            // mboundView2 reuses the second cabin's visibility, so it is shown or hidden together
            // with the second upgrade item.
            this.mboundView2.setVisibility(SecondUpgradeCabinCabinUpgradeModelVISIBLEViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, upgradeModelCurrentCabinText);
            this.upgradeFirstCabin.getRoot().setVisibility(UpgradeModelFirstUpgradeCabinCabinUpgradeModelVISIBLEViewVISIBLEGONE);
            // The child receives a null cabin model whenever the parent model or its first cabin
            // is null.
            this.upgradeFirstCabin.setUpgradeCabinModel(upgradeModelFirstUpgradeCabin);
            this.upgradeSecondCabin.getRoot().setVisibility(SecondUpgradeCabinCabinUpgradeModelVISIBLEViewVISIBLEGONE);
            this.upgradeSecondCabin.setUpgradeCabinModel(upgradeModelSecondUpgradeCabin);
        }
        // Children apply their new models in this same pass, and they run whether or not the 0x18
        // block did, so child-only changes are still applied.
        executeBindingsOn(instantupsellLegHeader);
        executeBindingsOn(upgradeFirstCabin);
        executeBindingsOn(upgradeSecondCabin);
    }
}
