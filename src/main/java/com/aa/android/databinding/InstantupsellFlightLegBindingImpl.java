/*
 * Binds one flight-leg card to an InstantUpsellUpgradeViewModel. It observes the view model's
 * upgradeModel LiveData and copies the current InstantUpsellUpgradeModel into a radio button, a
 * text view, a plain View and three included child bindings (a cities header and two upgrade cabin
 * items). Each change is recorded as a bit in mDirtyFlags under a lock, and requestRebind
 * schedules executeBindings. executeBindings takes a snapshot of those bits, clears them, and
 * decides what to refresh. The three children get lifecycle owner, invalidation and pending checks
 * forwarded from here, and are flushed at the end of every executeBindings pass.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.aa.android.R;

public class InstantupsellFlightLegBindingImpl extends InstantupsellFlightLegBinding  {

    /**
     * Slot table for mapBindings. The three included layouts sit inside the view at slot 1 and
     * take slots 5, 6 and 7 (cities header, first upgrade item, second upgrade item); 9 is the
     * total slot count.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; iu_default_cabin is captured into slot 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"instantupsell_flight_leg_cities", "instantupsell_upgrade_item", "instantupsell_upgrade_item"},
            new int[] {5, 6, 7},
            new int[] {R.layout.instantupsell_flight_leg_cities,
                R.layout.instantupsell_upgrade_item,
                R.layout.instantupsell_upgrade_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iu_default_cabin, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks root and fills a 9-element array, finding views by tag and through
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public InstantupsellFlightLegBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InstantupsellFlightLegBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching localFieldId 0 to 3 in
        // onFieldChange. The slot order passed here must match the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 4
            , (android.widget.RadioButton) bindings[3]
            , (com.aa.android.databinding.InstantupsellFlightLegCitiesBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.aa.android.databinding.InstantupsellUpgradeItemBinding) bindings[6]
            , (com.aa.android.databinding.InstantupsellUpgradeItemBinding) bindings[7]
            );
        // Each captured view has its tag reset to null, so the tag used to find it is not left on
        // the view.
        this.defaultSelectedRadioButton.setTag(null);
        // Marks the included binding as contained, so its rebind requests are routed through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.instantupsellLegHeader);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setContainedBinding(this.upgradeFirstCabin);
        setContainedBinding(this.upgradeSecondCabin);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this call narrows it to
        // 0x20 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone forces a full refresh because it lies inside the 0x34 mask tested
                // in executeBindings. Children are invalidated separately because they keep their
                // own flags.
                mDirtyFlags = 0x20L;
        }
        instantupsellLegHeader.invalidateAll();
        upgradeFirstCabin.invalidateAll();
        upgradeSecondCabin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or any of its three children still has dirty bits. Own
        // flags are checked first, so the children are not asked when the answer is already known.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 203 is accepted, and it goes to setViewModel. Any other id returns
        // false, so the caller can tell the variable does not belong here. A null value is
        // accepted and clears the view model.
        if (203 == variableId) {
            setViewModel((com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside the 0x34 mask, so the next executeBindings calls getUpgradeModel
            // on the new instance.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child receives the same owner, so any LiveData it observes follows the same
        // lifecycle as this binding.
        instantupsellLegHeader.setLifecycleOwner(lifecycleOwner);
        upgradeFirstCabin.setLifecycleOwner(lifecycleOwner);
        upgradeSecondCabin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot: 0 first cabin, 1 header, 2 upgradeModel LiveData, 3
        // second cabin. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUpgradeFirstCabin((com.aa.android.databinding.InstantupsellUpgradeItemBinding) object, fieldId);
            case 1 :
                return onChangeInstantupsellLegHeader((com.aa.android.databinding.InstantupsellFlightLegCitiesBinding) object, fieldId);
            case 2 :
                return onChangeViewModelUpgradeModel((androidx.lifecycle.MutableLiveData<com.aa.android.instantupsell.model.InstantUpsellUpgradeModel>) object, fieldId);
            case 3 :
                return onChangeUpgradeSecondCabin((com.aa.android.databinding.InstantupsellUpgradeItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpgradeFirstCabin(com.aa.android.databinding.InstantupsellUpgradeItemBinding UpgradeFirstCabin, int fieldId) {
        // fieldId 0 means the whole object changed, and only then is bit 0x1 set. This bit lies
        // outside the 0x34 mask, so a child change refreshes only the child through
        // executeBindingsOn, not this binding's own views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInstantupsellLegHeader(com.aa.android.databinding.InstantupsellFlightLegCitiesBinding InstantupsellLegHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpgradeModel(androidx.lifecycle.MutableLiveData<com.aa.android.instantupsell.model.InstantUpsellUpgradeModel> ViewModelUpgradeModel, int fieldId) {
        // Bit 0x4 is inside the 0x34 mask, so a new value in the upgradeModel LiveData reruns the
        // full read of the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpgradeSecondCabin(com.aa.android.databinding.InstantupsellUpgradeItemBinding UpgradeSecondCabin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a change that arrives while
        // bindings run sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel viewModel = mViewModel;
        int viewModelUpgradeModelIsMainCabinSelectedInt0 = 0;
        androidx.lifecycle.LiveData<com.aa.android.instantupsell.model.InstantUpsellUpgradeModel> viewModelUpgradeModel = null;
        com.aa.android.instantupsell.model.InstantUpsellUpgradeModel viewModelUpgradeModelGetValue = null;
        com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel viewModelUpgradeModelFirstUpgradeCabin = null;
        boolean viewModelUpgradeModelIsFirstCabinSelected = false;
        boolean viewModelUpgradeModelIsSecondCabinSelected = false;
        java.lang.String viewModelUpgradeModelCurrentCabinText = null;
        com.aa.android.instantupsell.model.InstantUpsellCabinUpgradeModel viewModelUpgradeModelSecondUpgradeCabin = null;
        com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel viewModelUpgradeModelUpgradeCitiesHeader = null;
        boolean viewModelUpgradeModelFirstUpgradeCabinShowCabin = false;
        boolean viewModelUpgradeModelSecondUpgradeCabinShowCabin = false;
        int viewModelUpgradeModelFirstUpgradeCabinShowCabinViewVISIBLEViewGONE = 0;
        int viewModelUpgradeModelSecondUpgradeCabinShowCabinViewVISIBLEViewGONE = 0;

        // 0x34 combines bit 0x4 (LiveData value), 0x10 (view model) and 0x20 (full invalidate);
        // any one of them rereads everything below.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.upgradeModel
                    viewModelUpgradeModel = viewModel.getUpgradeModel();
                }
            // Re-registers the observer at local slot 2 on the current LiveData, replacing any
            // earlier one. With a null view model the null argument drops the registration.
            updateLiveDataRegistration(2, viewModelUpgradeModel);


            if (viewModelUpgradeModel != null) {
                // read viewModel.upgradeModel.getValue()
                viewModelUpgradeModelGetValue = viewModelUpgradeModel.getValue();
            }


            // If the view model is null or the LiveData holds no value, every local keeps its
            // default: radio unchecked, header and cabin models null, both selected flags false,
            // and cabin text null.
            if (viewModelUpgradeModelGetValue != null) {
                // read viewModel.upgradeModel.getValue().upgradeCitiesHeader
                viewModelUpgradeModelUpgradeCitiesHeader = viewModelUpgradeModelGetValue.getUpgradeCitiesHeader();
                // read viewModel.upgradeModel.getValue().isMainCabinSelected
                viewModelUpgradeModelIsMainCabinSelectedInt0 = viewModelUpgradeModelGetValue.isMainCabinSelected() ? 1 : 0;
                // read viewModel.upgradeModel.getValue().firstUpgradeCabin
                viewModelUpgradeModelFirstUpgradeCabin = viewModelUpgradeModelGetValue.getFirstUpgradeCabin();
                // read viewModel.upgradeModel.getValue().isFirstCabinSelected
                viewModelUpgradeModelIsFirstCabinSelected = viewModelUpgradeModelGetValue.isFirstCabinSelected();
                // read viewModel.upgradeModel.getValue().isSecondCabinSelected
                viewModelUpgradeModelIsSecondCabinSelected = viewModelUpgradeModelGetValue.isSecondCabinSelected();
                // read viewModel.upgradeModel.getValue().secondUpgradeCabin
                viewModelUpgradeModelSecondUpgradeCabin = viewModelUpgradeModelGetValue.getSecondUpgradeCabin();
                // read viewModel.upgradeModel.getValue().currentCabinText
                viewModelUpgradeModelCurrentCabinText = viewModelUpgradeModelGetValue.getCurrentCabinText();
            }


            if ((dirtyFlags & 0x34L) != 0) {
                // Records on the local copy which branch of isMainCabinSelected was taken, using
                // bits 0x800 and 0x400 from the flag mapping. The same is done below for each
                // showCabin.
                if (viewModelUpgradeModelIsMainCabinSelectedInt0 != 0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                if (viewModelUpgradeModelFirstUpgradeCabin != null) {
                    // read viewModel.upgradeModel.getValue().firstUpgradeCabin.showCabin
                    viewModelUpgradeModelFirstUpgradeCabinShowCabin = viewModelUpgradeModelFirstUpgradeCabin.getShowCabin();
                }


            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModelUpgradeModelFirstUpgradeCabinShowCabin) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                if (viewModelUpgradeModelSecondUpgradeCabin != null) {
                    // read viewModel.upgradeModel.getValue().secondUpgradeCabin.showCabin
                    viewModelUpgradeModelSecondUpgradeCabinShowCabin = viewModelUpgradeModelSecondUpgradeCabin.getShowCabin();
                }


            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModelUpgradeModelSecondUpgradeCabinShowCabin) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // A cabin with showCabin true gives VISIBLE. A null cabin leaves showCabin false
                // and gives GONE, so a missing cabin is hidden rather than shown empty.
                viewModelUpgradeModelFirstUpgradeCabinShowCabinViewVISIBLEViewGONE = ((viewModelUpgradeModelFirstUpgradeCabinShowCabin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelUpgradeModelSecondUpgradeCabinShowCabinViewVISIBLEViewGONE = ((viewModelUpgradeModelSecondUpgradeCabinShowCabin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0x34L) != 0) {
            // Runs only when the 0x34 mask matched. The plain View at slot 2 takes the second
            // cabin's visibility, and each cabin item gets its root visibility, then its model,
            // then its selected state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.defaultSelectedRadioButton, viewModelUpgradeModelIsMainCabinSelectedInt0 != 0);
            this.instantupsellLegHeader.setUpgradeHeaderModel(viewModelUpgradeModelUpgradeCitiesHeader);
            this.mboundView2.setVisibility(viewModelUpgradeModelSecondUpgradeCabinShowCabinViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUpgradeModelCurrentCabinText);
            this.upgradeFirstCabin.getRoot().setVisibility(viewModelUpgradeModelFirstUpgradeCabinShowCabinViewVISIBLEViewGONE);
            this.upgradeFirstCabin.setUpgradeCabinModel(viewModelUpgradeModelFirstUpgradeCabin);
            this.upgradeFirstCabin.setIsSelected(viewModelUpgradeModelIsFirstCabinSelected);
            this.upgradeSecondCabin.getRoot().setVisibility(viewModelUpgradeModelSecondUpgradeCabinShowCabinViewVISIBLEViewGONE);
            this.upgradeSecondCabin.setUpgradeCabinModel(viewModelUpgradeModelSecondUpgradeCabin);
            this.upgradeSecondCabin.setIsSelected(viewModelUpgradeModelIsSecondCabinSelected);
        }
        // Children run on every pass, even when the mask did not match, so a child flagged only
        // through bit 0x1, 0x2 or 0x8 is still refreshed.
        executeBindingsOn(instantupsellLegHeader);
        executeBindingsOn(upgradeFirstCabin);
        executeBindingsOn(upgradeSecondCabin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upgradeFirstCabin
        flag 1 (0x2L): instantupsellLegHeader
        flag 2 (0x4L): viewModel.upgradeModel
        flag 3 (0x8L): upgradeSecondCabin
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.upgradeModel.getValue().secondUpgradeCabin.showCabin ? 128 : 64
        flag 7 (0x80L): viewModel.upgradeModel.getValue().secondUpgradeCabin.showCabin ? 128 : 64
        flag 8 (0x100L): viewModel.upgradeModel.getValue().firstUpgradeCabin.showCabin ? 512 : 256
        flag 9 (0x200L): viewModel.upgradeModel.getValue().firstUpgradeCabin.showCabin ? 512 : 256
        flag 10 (0x400L): viewModel.upgradeModel.getValue().isMainCabinSelected ? 2048 : 1024
        flag 11 (0x800L): viewModel.upgradeModel.getValue().isMainCabinSelected ? 2048 : 1024
    flag mapping end*/
}
