/*
 * Binds a StoredValueViewModel to a stored-value activity layout: it finds thirteen views, then
 * keeps four of them in step with four LiveData values of the view model (origin and destination
 * codes, departure date, and flight-info group visibility). Setting the view model, or a change in
 * one of those LiveData values, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later snapshots those bits, re-reads and re-registers only the LiveData whose bits are set, and
 * pushes their values into the views. Field ids 0 to 3 link the observer slots, the onFieldChange
 * cases and the low flag bits one-to-one.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ActivityStoredValueBindingImpl extends ActivityStoredValueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout IDs of views that have no binding expression to slots 5 to 12 of the
        // bindings array; slots 0 to 4 are the expression-bound views, whose tags are cleared in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentParentLayout, 5);
        sViewsWithIds.put(R.id.cityPairArrow, 6);
        sViewsWithIds.put(R.id.calloutSectionParent, 7);
        sViewsWithIds.put(R.id.cardViewSection, 8);
        sViewsWithIds.put(R.id.cardViewSectionParent, 9);
        sViewsWithIds.put(R.id.buttonSectionParent, 10);
        sViewsWithIds.put(R.id.footerTitle, 11);
        sViewsWithIds.put(R.id.footerMessage, 12);
    }

    public ActivityStoredValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 13-slot array, one slot for each index from 0 to 12 used by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStoredValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding can watch, matching registration
        // slots 0 to 3 in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to find the views holding expressions.
        this.departureDate.setTag(null);
        this.destinationAirportCode.setTag(null);
        this.flightInformationGroup.setTag(null);
        this.originAirportCode.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Stores this binding on the root view so a later lookup of the root's binding returns
        // this object.
        setRootTag(root);
        // Starts the first bind with every expression dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5 and drops any other pending bits. Every mask in executeBindings
                // (0x31, 0x32, 0x34, 0x38) includes 0x20, so one rebind refreshes all four views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that exists before
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 198 is the only variable id this binding accepts; it routes to setViewModel, and any
        // other id returns false with nothing changed.
        if (198 == variableId) {
            setViewModel((com.aa.android.storedvalue.viewmodel.StoredValueViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.storedvalue.viewmodel.StoredValueViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 (0x10) is in all four masks, so a new view model, or null, causes every
            // LiveData to be re-read and each observer registration to move to the new object.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of property id 198, the same id setVariable accepts, before the
        // rebind is scheduled.
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: slot 0 is flight-info
        // visibility, 1 is destination code, 2 is departure date and 3 is origin code. Unknown
        // slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlightInfoGroupVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDestinationAirportCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDepartureDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOriginAirportCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlightInfoGroupVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFlightInfoGroupVisibility, int fieldId) {
        // Only fieldId 0 dirties the binding; true lets the base class schedule a rebind, and
        // false leaves the flags untouched. The three handlers below follow the same rule with
        // bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDestinationAirportCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDestinationAirportCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepartureDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDepartureDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOriginAirportCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOriginAirportCode, int fieldId) {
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
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives while views are
            // being set raises new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFlightInfoGroupVisibilityGetValue = 0;
        java.lang.String viewModelDestinationAirportCode = null;
        com.aa.android.storedvalue.viewmodel.StoredValueViewModel viewModel = mViewModel;
        java.lang.String viewModelDepartureDate = null;
        java.lang.String viewModelOriginAirportCode = null;
        java.lang.Integer viewModelFlightInfoGroupVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFlightInfoGroupVisibilityJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDestinationAirportCodeJavaLangObjectNull = null;
        java.lang.String viewModelDepartureDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDepartureDateJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOriginAirportCodeJavaLangObjectNull = null;
        java.lang.String viewModelOriginAirportCodeGetValue = null;

        // 0x3f covers all six flags. Each inner mask combines one LiveData bit with 0x10 (view
        // model) and 0x20 (invalidate all). For example, a departure date change sets 0x4, and 0x4
        // & 0x34 is non-zero while 0x4 & 0x31, 0x32 and 0x38 are all zero, so only the date is
        // re-read.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.flightInfoGroupVisibility
                    viewModelFlightInfoGroupVisibilityJavaLangObjectNull = viewModel.getFlightInfoGroupVisibility();
                }
                // Registers an observer in slot 0 for the current LiveData; passing null when
                // there is no view model drops the observer held for that slot.
                updateLiveDataRegistration(0, viewModelFlightInfoGroupVisibilityJavaLangObjectNull);


                if (viewModelFlightInfoGroupVisibilityJavaLangObjectNull != null) {
                    // read ViewModel.flightInfoGroupVisibility.getValue()
                    viewModelFlightInfoGroupVisibility = viewModelFlightInfoGroupVisibilityJavaLangObjectNull.getValue();
                }
                // safeUnbox turns a null Integer into 0, so a missing view model or unset value
                // gives visibility 0, which equals View.VISIBLE.
                viewModelFlightInfoGroupVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlightInfoGroupVisibility);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.destinationAirportCode
                    viewModelDestinationAirportCodeJavaLangObjectNull = viewModel.getDestinationAirportCode();
                }
                updateLiveDataRegistration(1, viewModelDestinationAirportCodeJavaLangObjectNull);


                if (viewModelDestinationAirportCodeJavaLangObjectNull != null) {
                    // read ViewModel.destinationAirportCode.getValue()
                    viewModelDestinationAirportCode = viewModelDestinationAirportCodeJavaLangObjectNull.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.departureDate
                    viewModelDepartureDateJavaLangObjectNull = viewModel.getDepartureDate();
                }
                updateLiveDataRegistration(2, viewModelDepartureDateJavaLangObjectNull);


                if (viewModelDepartureDateJavaLangObjectNull != null) {
                    // read ViewModel.departureDate.getValue()
                    viewModelDepartureDateGetValue = viewModelDepartureDateJavaLangObjectNull.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.originAirportCode
                    viewModelOriginAirportCodeJavaLangObjectNull = viewModel.getOriginAirportCode();
                }
                updateLiveDataRegistration(3, viewModelOriginAirportCodeJavaLangObjectNull);


                if (viewModelOriginAirportCodeJavaLangObjectNull != null) {
                    // read ViewModel.originAirportCode.getValue()
                    viewModelOriginAirportCodeGetValue = viewModelOriginAirportCodeJavaLangObjectNull.getValue();
                }
            }
        }
        // The view updates use the same masks as the reads above. When the view model is null, the
        // locals stay null and each text is set to null.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureDate, viewModelDepartureDateGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationAirportCode, viewModelDestinationAirportCode);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.flightInformationGroup.setVisibility(viewModelFlightInfoGroupVisibilityGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originAirportCode, viewModelOriginAirportCodeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.flightInfoGroupVisibility
        flag 1 (0x2L): viewModel.destinationAirportCode
        flag 2 (0x4L): viewModel.departureDate
        flag 3 (0x8L): viewModel.originAirportCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
