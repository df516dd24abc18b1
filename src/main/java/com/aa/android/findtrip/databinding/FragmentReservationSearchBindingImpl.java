/*
 * Implements the search form's two-way binding, where three text fields mirror the view model's
 * firstName, lastName and recordLocator LiveData. A long of dirty bits records what changed: 0x1,
 * 0x2 and 0x4 for each LiveData, 0x8 for a new view model and 0x10 for a full rebind.
 * setViewModel, LiveData callbacks and invalidateAll set bits and request a rebind.
 * executeBindings then takes and clears the bits and refreshes only the affected fields. User
 * edits flow back through the three inverse listeners, which are installed on a full rebind.
 */
package com.aa.android.findtrip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.BR;
import com.aa.android.findtrip.R;
import com.aa.android.findtrip.viewModel.ReservationSearchViewModel;

/**
 * fragment_reservation_search: android:text="@={viewModel.firstName}", "@={viewModel.lastName}"
 * and "@={viewModel.recordLocator}" on the three fields.
 */
public class FragmentReservationSearchBindingImpl extends FragmentReservationSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions take slots 4 to 7 of the bindings array.
        // The root takes slot 0 and the three bound fields take 1 to 3, matching the casts in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_name_layout, 4);
        sViewsWithIds.put(R.id.last_name_layout, 5);
        sViewsWithIds.put(R.id.pnr_identifier_layout, 6);
        sViewsWithIds.put(R.id.search, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The write is skipped while there is no view model or no LiveData, so edits made then reach
     * no model.
     */
    private InverseBindingListener firstNameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.getValue()
            //         is viewModel.firstName.setValue((java.lang.String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(firstNameField);
            ReservationSearchViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getFirstName() != null) {
                viewModel.getFirstName().setValue(callbackArg0);
            }
        }
    };
    private InverseBindingListener lastNameFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(lastNameField);
            ReservationSearchViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getLastName() != null) {
                viewModel.getLastName().setValue(callbackArg0);
            }
        }
    };
    private InverseBindingListener pnrIdentifierFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(pnrIdentifierField);
            ReservationSearchViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getRecordLocator() != null) {
                viewModel.getRecordLocator().setValue(callbackArg0);
            }
        }
    };

    /**
     * Every bit starts set; the constructor's invalidateAll then narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentReservationSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total number of slots, numbered 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentReservationSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots: viewModel.firstName (0), viewModel.lastName (1), viewModel.recordLocator (2).
        super(bindingComponent, root, 3
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (android.widget.Button) bindings[7]
        );
        // Clears the tags the layout used to mark these views for binding.
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.pnrIdentifierField.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding, which also installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 is part of every mask in executeBindings, so all
            // fields refresh and the watchers are set again.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, even a lone 0x8 from setViewModel, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReservationSearchViewModel) variable);
        } else {
            // viewModel is the only variable of this layout; false tells the caller the id was not
            // used.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReservationSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of all three masks, so every LiveData registration moves to the new
            // model. The text watchers are not reinstalled, because they depend on 0x10 only.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeLiveData(fieldId, 0x1L);
            case 1:
                return onChangeLiveData(fieldId, 0x2L);
            case 2:
                return onChangeLiveData(fieldId, 0x4L);
        }
        return false;
    }

    private boolean onChangeLiveData(int fieldId, long flag) {
        // LiveData changes arrive with BR._all. Returning true requests a rebind limited to that
        // field's bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change arriving during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReservationSearchViewModel viewModel = mViewModel;
        String firstNameValue = null;
        String lastNameValue = null;
        String recordLocatorValue = null;

        // 0x19 = firstName 0x1 | viewModel 0x8 | full rebind 0x10
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: a firstName change sets 0x1. 0x1 & 0x19 is nonzero, while 0x1 & 0x1a and
            // 0x1 & 0x1c are 0, so only the first name is read and written. With no view model the
            // LiveData is null, the slot's observation is dropped and the field gets null text.
            MutableLiveData<String> firstName = viewModel != null ? viewModel.getFirstName() : null;
            updateLiveDataRegistration(0, firstName);
            if (firstName != null) {
                firstNameValue = firstName.getValue();
            }
        }
        // 0x1a = lastName 0x2 | viewModel 0x8 | full rebind 0x10
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<String> lastName = viewModel != null ? viewModel.getLastName() : null;
            updateLiveDataRegistration(1, lastName);
            if (lastName != null) {
                lastNameValue = lastName.getValue();
            }
        }
        // 0x1c = recordLocator 0x4 | viewModel 0x8 | full rebind 0x10
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<String> recordLocator = viewModel != null ? viewModel.getRecordLocator() : null;
            updateLiveDataRegistration(2, recordLocator);
            if (recordLocator != null) {
                recordLocatorValue = recordLocator.getValue();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setText leaves the field alone when the text is unchanged, so a value echoed back by
            // the inverse listener neither resets the cursor nor loops.
            TextViewBindingAdapter.setText(this.firstNameField, firstNameValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.lastNameField, lastNameValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.pnrIdentifierField, recordLocatorValue);
        }
        // Watchers are installed only on a full rebind, not on every change; after an edit, each
        // one calls its inverse listener.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstNameField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, firstNameFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastNameField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, lastNameFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pnrIdentifierField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, pnrIdentifierFieldandroidTextAttrChanged);
        }
    }
}
