/*
 * Binds an upgrade screen whose root LinearLayout holds four included layouts (two
 * unavailable-segment layouts, a flight-leg layout and an unavailable-warning layout) plus a terms
 * text view. Setting the unavailable slice or the view model sets a dirty bit under the object's
 * lock and requests a rebind. executeBindings then reads those bits and uses the slice index to
 * pick which segment layout is visible. It uses the view model's upgrade LiveData to decide
 * whether the warning shows, then pushes the values into the included bindings and runs their
 * pending work. Changes reported by the included bindings or by the LiveData come back through
 * onFieldChange and set further dirty bits.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentInstantUpsellUpgradeWithUnavailableSliceBindingImpl extends FragmentInstantUpsellUpgradeWithUnavailableSliceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: slot 0 is the root, slots 1 to 4 hold the included layouts
        // listed below, and slot 5 holds the terms text view. The include tags are looked up
        // inside the view at slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Both unavailable-segment entries use the same layout resource but land in separate
        // slots, 1 and 4, so each gets its own binding object.
        sIncludes.setIncludes(0, 
            new String[] {"instantupsell_unavailable_segment_layout", "instantupsell_flight_leg", "instantupsell_unavailable_warning", "instantupsell_unavailable_segment_layout"},
            new int[] {1, 2, 3, 4},
            new int[] {com.aa.android.R.layout.instantupsell_unavailable_segment_layout,
                        com.aa.android.R.layout.instantupsell_flight_leg,
                        com.aa.android.R.layout.instantupsell_unavailable_warning,
                        com.aa.android.R.layout.instantupsell_unavailable_segment_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The terms text view is found by id and put in slot 5, which the constructor passes to
        // the superclass as its first view argument.
        sViewsWithIds.put(com.aa.android.R.id.instantupsell_terms_text, 5);
    }
    // views
    @Nullable
    private final com.aa.android.databinding.InstantupsellUnavailableSegmentLayoutBinding mboundView0;
    /**
     * Root layout taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Second unavailable-segment binding, from slot 4, shown only when the slice index is 1. The
     * first one, mboundView0 from slot 1, is shown only when a slice exists and its index is 0.
     */
    @Nullable
    private final com.aa.android.databinding.InstantupsellUnavailableSegmentLayoutBinding mboundView02;

    public FragmentInstantUpsellUpgradeWithUnavailableSliceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a six-element array using sIncludes and
        // sViewsWithIds. The private constructor then casts each slot to the type it expects
        // there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentInstantUpsellUpgradeWithUnavailableSliceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed, numbered as onFieldChange expects: 0 is the warning
        // binding, 1 is the view model's upgrade LiveData and 2 is the flight-leg binding.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.aa.android.databinding.InstantupsellFlightLegBinding) bindings[2]
            , (com.aa.android.databinding.InstantupsellUnavailableWarningBinding) bindings[3]
            );
        this.mboundView0 = (com.aa.android.databinding.InstantupsellUnavailableSegmentLayoutBinding) bindings[1];
        // Registers the included binding as contained by this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to locate this view.
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.aa.android.databinding.InstantupsellUnavailableSegmentLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView02);
        setContainedBinding(this.upgradeFlightCabins);
        setContainedBinding(this.upgradeNotAvailableSecond);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x20, which falls inside every mask tested in executeBindings (0x28,
                // 0x30 and 0x32), so all blocks run. The assignment replaces any bits already set
                // rather than adding to them.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own dirty state, so each one is invalidated separately.
        mboundView0.invalidateAll();
        upgradeFlightCabins.invalidateAll();
        upgradeNotAvailableSecond.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any included binding has unapplied changes. The
        // flag read uses the same lock that the setters write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (upgradeFlightCabins.hasPendingBindings()) {
            return true;
        }
        if (upgradeNotAvailableSecond.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 198 routes to the unavailable slice and 203 to the view model. A value of
        // the wrong type throws ClassCastException at the cast, and any other id returns false.
        if (198 == variableId) {
            setUnavailableSlice((com.aa.android.instantupsell.model.UnavailableSlice) variable);
        }
        else if (203 == variableId) {
            setViewModel((com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnavailableSlice(@Nullable com.aa.android.instantupsell.model.UnavailableSlice UnavailableSlice) {
        this.mUnavailableSlice = UnavailableSlice;
        synchronized(this) {
            // Bit 0x8 is inside mask 0x28, so the next pass recomputes both segment layouts from
            // the new slice.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside masks 0x30 and 0x32, so it refreshes both the flight-leg view
            // model and the warning's visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down to each included binding so any LiveData they observe follows the
        // same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        upgradeFlightCabins.setLifecycleOwner(lifecycleOwner);
        upgradeNotAvailableSecond.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index used when the object was registered. Returning true tells the
        // base class that the change needs a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeUpgradeNotAvailableSecond((com.aa.android.databinding.InstantupsellUnavailableWarningBinding) object, fieldId);
            case 1 :
                return onChangeViewModelUpgradeModel((androidx.lifecycle.MutableLiveData<com.aa.android.instantupsell.model.InstantUpsellUpgradeModel>) object, fieldId);
            case 2 :
                return onChangeUpgradeFlightCabins((com.aa.android.databinding.InstantupsellFlightLegBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpgradeNotAvailableSecond(com.aa.android.databinding.InstantupsellUnavailableWarningBinding UpgradeNotAvailableSecond, int fieldId) {
        // fieldId 0 is treated as a change to the whole observed object; other property ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpgradeModel(androidx.lifecycle.MutableLiveData<com.aa.android.instantupsell.model.InstantUpsellUpgradeModel> ViewModelUpgradeModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is inside mask 0x32, so a new LiveData value re-reads
                    // isUpgradeAvailableOnAllSegments and updates the warning's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpgradeFlightCabins(com.aa.android.databinding.InstantupsellFlightLegBinding UpgradeFlightCabins, int fieldId) {
        if (fieldId == 0) {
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
        // The flags are copied and cleared in one locked step, so a change that arrives during the
        // pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.instantupsell.model.InstantUpsellUpgradeModel viewModelUpgradeModelGetValue = null;
        androidx.lifecycle.LiveData<com.aa.android.instantupsell.model.InstantUpsellUpgradeModel> viewModelUpgradeModel = null;
        boolean viewModelUpgradeModelIsUpgradeAvailableOnAllSegments = false;
        int viewModelUpgradeModelIsUpgradeAvailableOnAllSegmentsViewGONEViewVISIBLE = 0;
        int unavailableSliceSliceIndex = 0;
        boolean unavailableSliceNotNull = false;
        boolean unavailableSliceSliceIndexInt0 = false;
        boolean unavailableSliceSliceIndexInt1 = false;
        boolean unavailableSliceNotNullUnavailableSliceSliceIndexInt0BooleanFalse = false;
        com.aa.android.instantupsell.model.UnavailableSlice unavailableSlice = mUnavailableSlice;
        com.aa.android.instantupsell.ui.viewmodel.InstantUpsellUpgradeViewModel viewModel = mViewModel;

        // Mask 0x28 is the slice bit 0x8 plus the invalidate-all bit 0x20. With a null slice the
        // index keeps its default of 0.
        if ((dirtyFlags & 0x28L) != 0) {
                if (unavailableSlice != null) {
                    // read unavailableSlice.sliceIndex
                    unavailableSliceSliceIndex = unavailableSlice.getSliceIndex();
                }
            // read unavailableSlice != null
            unavailableSliceNotNull = (unavailableSlice) != (null);
                // Records which side of the null check applies: 0x80 when a slice exists, 0x40
                // when it does not. Only 0x80 is tested later, to decide whether the index-0
                // comparison is computed.
                if ((dirtyFlags & 0x28L) != 0) {
                    if (unavailableSliceNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // read unavailableSlice.sliceIndex == 1
            unavailableSliceSliceIndexInt1 = (unavailableSliceSliceIndex) == (1);
        }
        // Mask 0x32 covers the LiveData bit 0x2, the view model bit 0x10 and 0x20. With no view
        // model the LiveData stays null.
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.upgradeModel
                    viewModelUpgradeModel = viewModel.getUpgradeModel();
                }
                // Points observation slot 1 at the current LiveData, so later value changes reach
                // onChangeViewModelUpgradeModel. Passing null drops the earlier registration.
                updateLiveDataRegistration(1, viewModelUpgradeModel);

                if (viewModelUpgradeModel != null) {
                    // read viewModel.upgradeModel.getValue()
                    viewModelUpgradeModelGetValue = viewModelUpgradeModel.getValue();
                }

                if (viewModelUpgradeModelGetValue != null) {
                    // read viewModel.upgradeModel.getValue().isUpgradeAvailableOnAllSegments
                    viewModelUpgradeModelIsUpgradeAvailableOnAllSegments = viewModelUpgradeModelGetValue.isUpgradeAvailableOnAllSegments();
                }

                // Sets 0x200 or 0x100 depending on availability. The result is View.GONE (8) when
                // the upgrade is available on every segment, otherwise View.VISIBLE (0). It is
                // also VISIBLE when the view model, the LiveData or its value is null, because the
                // flag stays false.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelUpgradeModelIsUpgradeAvailableOnAllSegments) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.upgradeModel.getValue().isUpgradeAvailableOnAllSegments ? View.GONE : View.VISIBLE
                viewModelUpgradeModelIsUpgradeAvailableOnAllSegmentsViewGONEViewVISIBLE = ((viewModelUpgradeModelIsUpgradeAvailableOnAllSegments) ? (8) : (0));
        }
        // Reached only when a slice exists, since 0x80 is set only in that branch.
        if ((dirtyFlags & 0x80L) != 0) {
            // read unavailableSlice.sliceIndex == 0
            unavailableSliceSliceIndexInt0 = (unavailableSliceSliceIndex) == (0);
        }

        // Example: a slice with index 0 gives true, so the first segment layout shows. Index 1, or
        // no slice at all, gives false.
        if ((dirtyFlags & 0x28L) != 0) {
            // read unavailableSlice != null ? unavailableSlice.sliceIndex == 0 : false
            unavailableSliceNotNullUnavailableSliceSliceIndexInt0BooleanFalse = ((unavailableSliceNotNull) ? (unavailableSliceSliceIndexInt0) : (false));
        }
        // With index 1, the first segment layout is hidden and the second is shown. With no slice,
        // both get false, because the index defaults to 0 but the null check fails. Any index
        // other than 0 or 1 hides both.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView0.setUnavailableSlice(unavailableSlice);
            this.mboundView0.setIsVisible(unavailableSliceNotNullUnavailableSliceSliceIndexInt0BooleanFalse);
            this.mboundView02.setUnavailableSlice(unavailableSlice);
            this.mboundView02.setIsVisible(unavailableSliceSliceIndexInt1);
        }
        // Mask 0x30 leaves out the LiveData bit, so the flight-leg binding receives the view model
        // only when the view model itself changes or on invalidate-all.
        if ((dirtyFlags & 0x30L) != 0) {

            this.upgradeFlightCabins.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Sets visibility on the warning layout's root view directly rather than through a
            // variable of that binding.
            this.upgradeNotAvailableSecond.getRoot().setVisibility(viewModelUpgradeModelIsUpgradeAvailableOnAllSegmentsViewGONEViewVISIBLE);
        }
        // Runs the included bindings' pending work after their variables are set, so they apply
        // the new values in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
        androidx.databinding.ViewDataBinding.executeBindingsOn(upgradeFlightCabins);
        androidx.databinding.ViewDataBinding.executeBindingsOn(upgradeNotAvailableSecond);
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upgradeNotAvailableSecond
        flag 1 (0x2L): viewModel.upgradeModel
        flag 2 (0x4L): upgradeFlightCabins
        flag 3 (0x8L): unavailableSlice
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): unavailableSlice != null ? unavailableSlice.sliceIndex == 0 : false
        flag 7 (0x80L): unavailableSlice != null ? unavailableSlice.sliceIndex == 0 : false
        flag 8 (0x100L): viewModel.upgradeModel.getValue().isUpgradeAvailableOnAllSegments ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.upgradeModel.getValue().isUpgradeAvailableOnAllSegments ? View.GONE : View.VISIBLE
    flag mapping end*/
}
