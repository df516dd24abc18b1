/*
 * Drives the schedule-change screen from two Boolean LiveData fields of ScheduleChangeViewModel.
 * The tabs show once successSeatReaccomResponse is true, and the loading row shows while neither
 * the success nor the error value is true. setScheduleChangeViewModel and the LiveData observers
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock, reads the LiveData values, re-registers the observers and sets both
 * visibilities. Bits 0 to 3 record what changed; bits 4 to 9 are set only on the local copy, to
 * record the branch taken.
 */
package com.aa.android.schedulechange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aa.android.schedulechange.BR;

public class FragmentScheduleChangeBindingImpl extends FragmentScheduleChangeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the tabs and the pager are found by id, in slots 3 and 4. Slots 1 and 2 hold
        // loadingView and tabsView, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.schedulechange.R.id.sliding_tabs, 3);
        sViewsWithIds.put(com.aa.android.schedulechange.R.id.schedule_change_pager, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentScheduleChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: id 0 for errorStateSeatReaccomResponse and id 1 for
        // successSeatReaccomResponse, matching onFieldChange and the updateLiveDataRegistration
        // calls.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.aa.android.widget.SlidingTabLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.loadingView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which lies inside both the 0xf and 0xe masks, so the next
                // pass recomputes both visibilities.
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
        if (BR.scheduleChangeViewModel == variableId) {
            setScheduleChangeViewModel((com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScheduleChangeViewModel(@Nullable com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel ScheduleChangeViewModel) {
        this.mScheduleChangeViewModel = ScheduleChangeViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model, null included, refreshes the tabs and the
            // loading row together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.scheduleChangeViewModel);
        // Views change on the next rebind pass, not inside this call, so they reflect the model
        // only after executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScheduleChangeViewModelErrorStateSeatReaccomResponse((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeScheduleChangeViewModelSuccessSeatReaccomResponse((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScheduleChangeViewModelErrorStateSeatReaccomResponse(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ScheduleChangeViewModelErrorStateSeatReaccomResponse, int fieldId) {
        // A change to the LiveData's value arrives as BR._all; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScheduleChangeViewModelSuccessSeatReaccomResponse(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ScheduleChangeViewModelSuccessSeatReaccomResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Copying and then clearing the flags under the lock lets changes that arrive during
            // this pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.schedulechange.viewmodel.ScheduleChangeViewModel scheduleChangeViewModel = mScheduleChangeViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> scheduleChangeViewModelSuccessSeatReaccomResponse = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> scheduleChangeViewModelErrorStateSeatReaccomResponse = null;
        java.lang.Boolean scheduleChangeViewModelSuccessSeatReaccomResponseGetValue = null;
        java.lang.Boolean scheduleChangeViewModelErrorStateSeatReaccomResponseGetValue = null;
        boolean successSeatReaccomResponseSafeUnbox = false;
        boolean notSuccessSeatReaccomResponse = false;
        boolean notErrorStateSeatReaccomResponse = false;
        boolean showLoading = false;
        int tabsViewVisibility = 0;
        int loadingViewVisibility = 0;

        // Any change, including one to the error LiveData alone, re-reads the success value,
        // because showLoading depends on it.
        if ((dirtyFlags & 0xfL) != 0) {
                if (scheduleChangeViewModel != null) {
                    scheduleChangeViewModelSuccessSeatReaccomResponse = scheduleChangeViewModel.successSeatReaccomResponse;
                }
                // Re-registering on every pass moves the observer to the current model's LiveData,
                // or drops it when the model is null.
                updateLiveDataRegistration(1, scheduleChangeViewModelSuccessSeatReaccomResponse);

                if (scheduleChangeViewModelSuccessSeatReaccomResponse != null) {
                    scheduleChangeViewModelSuccessSeatReaccomResponseGetValue = scheduleChangeViewModelSuccessSeatReaccomResponse.getValue();
                }

                // A null model, LiveData or value unboxes to false, so the tabs stay hidden by
                // default.
                successSeatReaccomResponseSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(scheduleChangeViewModelSuccessSeatReaccomResponseGetValue);
            if((dirtyFlags & 0xeL) != 0) {
                if(successSeatReaccomResponseSafeUnbox) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                notSuccessSeatReaccomResponse = !successSeatReaccomResponseSafeUnbox;
            if((dirtyFlags & 0xfL) != 0) {
                if(notSuccessSeatReaccomResponse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                    tabsViewVisibility = ((successSeatReaccomResponseSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // the error state is only read while no successful response has arrived
        if ((dirtyFlags & 0x80L) != 0) {
                if (scheduleChangeViewModel != null) {
                    scheduleChangeViewModelErrorStateSeatReaccomResponse = scheduleChangeViewModel.errorStateSeatReaccomResponse;
                }
                // Registration id 0 is only updated in this branch. Once success is true, the
                // error LiveData's value is not read.
                updateLiveDataRegistration(0, scheduleChangeViewModelErrorStateSeatReaccomResponse);

                if (scheduleChangeViewModelErrorStateSeatReaccomResponse != null) {
                    scheduleChangeViewModelErrorStateSeatReaccomResponseGetValue = scheduleChangeViewModelErrorStateSeatReaccomResponse.getValue();
                }

                // When this branch is skipped because success is true, the default false stands,
                // but showLoading takes its false arm anyway.
                notErrorStateSeatReaccomResponse = !androidx.databinding.ViewDataBinding.safeUnbox(scheduleChangeViewModelErrorStateSeatReaccomResponseGetValue);
        }

        if ((dirtyFlags & 0xfL) != 0) {
                // Worked cases: success false and error false gives true, so loading is VISIBLE;
                // success false and error true gives false; success true gives false whatever the
                // error value.
                showLoading = ((notSuccessSeatReaccomResponse) ? (notErrorStateSeatReaccomResponse) : (false));
            if((dirtyFlags & 0xfL) != 0) {
                if(showLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                loadingViewVisibility = ((showLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Skipped when no bit in 0xf is set, which leaves the last visibility in place.
            this.loadingView.setVisibility(loadingViewVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Uses the narrower 0xe mask, so a change only to the error LiveData (bit 0x1) leaves
            // tabsView untouched.
            this.tabsView.setVisibility(tabsViewVisibility);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scheduleChangeViewModel.errorStateSeatReaccomResponse
        flag 1 (0x2L): scheduleChangeViewModel.successSeatReaccomResponse
        flag 2 (0x4L): scheduleChangeViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): loading view shown == false
        flag 5 (0x20L): loading view shown == true
        flag 6 (0x40L): !successSeatReaccomResponse == false
        flag 7 (0x80L): !successSeatReaccomResponse == true
        flag 8 (0x100L): successSeatReaccomResponse == false
        flag 9 (0x200L): successSeatReaccomResponse == true
    flag mapping end*/
}
