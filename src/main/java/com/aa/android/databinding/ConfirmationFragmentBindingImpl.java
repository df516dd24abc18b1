/*
 * Wires confirmation_fragment's views and turns two inputs into view state: baggageInfo's baggage
 * title fills baggageInfoTitle, and the view model's hasLoaded LiveData switches between the
 * spinner include and the baggage scroll view. Setters and change callbacks OR bits into
 * mDirtyFlags under the instance lock and request a rebind; executeBindings snapshots and clears
 * those bits, recomputes only the values whose masks match, then runs the two included bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the spinner and divider
 * includes so they follow this binding.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConfirmationFragmentBindingImpl extends ConfirmationFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 root, 1 scroll view, 2 inner LinearLayout, 3 title, 4 spinner include, 5
        // divider include, 6 to 9 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The iu_spinner_layout include sits directly under the root (slot 0) and its binding is
        // stored in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"iu_spinner_layout"},
            new int[] {4},
            new int[] { com.aa.android.R.layout.iu_spinner_layout});
        // The divider include sits inside the LinearLayout at slot 2, and its binding goes to slot
        // 5.
        sIncludes.setIncludes(2, 
            new String[] {"divider"},
            new int[] {5},
            new int[] { com.aa.android.R.layout.divider});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.R.id.success_banner, 6);
        sViewsWithIds.put(com.aa.android.R.id.default_error_banner, 7);
        sViewsWithIds.put(com.aa.android.R.id.messages_recycler, 8);
        sViewsWithIds.put(com.aa.android.R.id.sections_recycler, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.aa.android.databinding.DividerBinding mboundView21;

    public ConfirmationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConfirmationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the spinner include, slot 1 for the hasLoaded LiveData.
        super(bindingComponent, root, 2
            , (com.aa.android.databinding.IuSpinnerLayoutBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.aa.android.widget.CalloutView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.aa.android.widget.CalloutView) bindings[6]
            );
        // Registers the include as a child binding so that lifecycle and rebinds reach it through
        // this binding.
        setContainedBinding(this.baggageInfoLoading);
        this.baggageInfoTitle.setTag(null);
        this.baggageInfoView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.aa.android.databinding.DividerBinding) bindings[5];
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        // Runs only after every field is assigned, because it touches both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in both masks used by executeBindings (0x14 and 0x1a), so a full
                // invalidate recomputes the title and the visibility.
                mDirtyFlags = 0x10L;
        }
        // Includes keep their own dirty state, so they are invalidated separately.
        baggageInfoLoading.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work may also sit in either include, so those are checked after this
            // binding's own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (baggageInfoLoading.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 and 18 are the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false to signal that nothing was set.
        if (17 == variableId) {
            // A value of the wrong type throws ClassCastException here.
            setBaggageInfo((com.aa.android.instantupsell.model.InstantUpsellBaggageInfo) variable);
        }
        else if (18 == variableId) {
            setBaggageViewModel((com.aa.android.instantupsell.ui.viewmodel.ConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaggageInfo(@Nullable com.aa.android.instantupsell.model.InstantUpsellBaggageInfo BaggageInfo) {
        this.mBaggageInfo = BaggageInfo;
        synchronized(this) {
            // Bit 0x4 is matched only by mask 0x14, so just the title is recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setBaggageViewModel(@Nullable com.aa.android.instantupsell.ui.viewmodel.ConfirmationViewModel BaggageViewModel) {
        this.mBaggageViewModel = BaggageViewModel;
        synchronized(this) {
            // Bit 0x8 falls under mask 0x1a, so hasLoaded is read again and its observer moves to
            // the new view model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The LiveData registration depends on this owner, and the includes need it too.
        super.setLifecycleOwner(lifecycleOwner);
        baggageInfoLoading.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed at registration: 0 for the spinner include, 1 for
        // hasLoaded.
        switch (localFieldId) {
            case 0 :
                return onChangeBaggageInfoLoading((com.aa.android.databinding.IuSpinnerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBaggageViewModelHasLoaded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaggageInfoLoading(com.aa.android.databinding.IuSpinnerLayoutBinding BaggageInfoLoading, int fieldId) {
        // Only a whole-object change counts; returning true asks the base class to rebind.
        if (fieldId == com.aa.android.BR._all) {
            synchronized(this) {
                    // Bit 0x1 is in neither 0x14 nor 0x1a, so it triggers a rebind that recomputes
                    // nothing here and only lets executeBindingsOn refresh the include.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaggageViewModelHasLoaded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BaggageViewModelHasLoaded, int fieldId) {
        if (fieldId == com.aa.android.BR._all) {
            synchronized(this) {
                    // Bit 0x2 is covered by mask 0x1a, so the visibility is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.instantupsell.model.InstantUpsellBaggageInfo baggageInfo = mBaggageInfo;
        java.lang.String baggageInfo1Title = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> baggageViewModelHasLoaded = null;
        java.lang.Boolean baggageViewModelHasLoadedGetValue = null;
        com.aa.android.instantupsell.ui.viewmodel.ConfirmationViewModel baggageViewModel = mBaggageViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedBaggageViewMode10 = 0;
        com.aa.android.instantupsell.model.InstantUpsellBaggage baggageInfoBaggage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedBaggageViewMode1 = false;

        if ((dirtyFlags & 0x14L) != 0) {



                // Each step of the chain is null-checked, so a missing baggageInfo or baggage
                // leaves the title null.
                if (baggageInfo != null) {
                    // read baggageInfo.baggage
                    baggageInfoBaggage = baggageInfo.getBaggage();
                }


                if (baggageInfoBaggage != null) {
                    // read baggageInfo.baggage.title
                    baggageInfo1Title = baggageInfoBaggage.getTitle();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (baggageViewModel != null) {
                    // read baggageViewModel.hasLoaded
                    baggageViewModelHasLoaded = baggageViewModel.getHasLoaded();
                }
                // Replaces any earlier observer in slot 1, and passing null removes it; this runs
                // before the value is read so the observer always tracks the current LiveData.
                updateLiveDataRegistration(1, baggageViewModelHasLoaded);


                // A null LiveData or null value stays null, which safeUnbox turns into false.
                if (baggageViewModelHasLoaded != null) {
                    // read baggageViewModel.hasLoaded.getValue()
                    baggageViewModelHasLoadedGetValue = baggageViewModelHasLoaded.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue())
                androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedBaggageViewMode1 = androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModelHasLoadedGetValue);
            if((dirtyFlags & 0x1aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedBaggageViewMode1) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }



                // read androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedBaggageViewMode10 = ((androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedBaggageViewMode1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, hasLoaded true hides the spinner and shows baggageInfoView; false, null or
        // no view model shows the spinner and hides the scroll view.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.baggageInfoLoading.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedBaggageViewMode1 ? android.view.View.GONE : android.view.View.VISIBLE);
            this.baggageInfoView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedBaggageViewMode10);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // With no baggage the title is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baggageInfoTitle, baggageInfo1Title);
        }
        // Included bindings run after this binding's own views, inside the same pass.
        executeBindingsOn(baggageInfoLoading);
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baggageInfoLoading
        flag 1 (0x2L): baggageViewModel.hasLoaded
        flag 2 (0x4L): baggageInfo
        flag 3 (0x8L): baggageViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue()) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue()) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue())
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue())
    flag mapping end*/
}
