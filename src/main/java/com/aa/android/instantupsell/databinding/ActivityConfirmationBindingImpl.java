/*
 * Concrete binding for activity_confirmation that keeps the button row's visibility in step with
 * the view model's hasLoaded LiveData. Setting the model, or a change to hasLoaded, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags, registers
 * the observer again on the current model's hasLoaded, and sets the row's visibility. The row is
 * shown when the value is true and set to GONE when the value is false, null or absent. Every read
 * and write of the flags happens inside synchronized(this), so setters and the rebind pass see one
 * consistent value.
 */
package com.aa.android.instantupsell.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.instantupsell.BR;
import com.aa.android.instantupsell.R;
import com.aa.android.instantupsell.viewmodel.ConfirmationViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public class ActivityConfirmationBindingImpl extends ActivityConfirmationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.confirmationTitle, 3);
    sViewsWithIds.put(R.id.confirmationContentFrameLayout, 4);
    sViewsWithIds.put(R.id.doneButton, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots in all: the root, the tagged button row and the four views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: one observed field, hasLoaded, tracked as local field 0.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (FrameLayout) bindings[4]
        , (AATextView) bindings[3]
        , (AAButton) bindings[5]
        , (LinearLayout) bindings[2]
        );
    // The tags were needed only so mapBindings could find these views, so they are cleared
    // afterwards.
    this.buttonLayout.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Makes sure the first rebind runs even before any view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with the 0x4 bit instead of OR-ing it in. That bit lies inside the
        // 0x7 mask that executeBindings checks, so the next pass refreshes the visibility.
        mDirtyFlags = 0x4L;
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
    // Returns false for any id other than baggageViewModel, so callers can tell that the variable
    // does not belong to this layout.
    boolean variableSet = true;
    if (BR.baggageViewModel == variableId) {
      setBaggageViewModel((ConfirmationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaggageViewModel(@Nullable ConfirmationViewModel BaggageViewModel) {
    this.mBaggageViewModel = BaggageViewModel;
    synchronized(this) {
        // 0x2 marks the model itself as changed. It falls inside the 0x7 mask, so the visibility
        // is recomputed on the next pass.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.baggageViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the hasLoaded LiveData registered in executeBindings; any other id is
        // ignored.
        return onChangeBaggageViewModelHasLoaded((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBaggageViewModelHasLoaded(MutableLiveData<Boolean> BaggageViewModelHasLoaded, int fieldId) {
    // Only a whole-value change (BR._all) sets the 0x1 bit. Any other field id leaves the flags
    // alone and reports false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed in one locked step. A change that arrives during this pass
      // sets new bits, which are kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ConfirmationViewModel baggageViewModel = mBaggageViewModel;
    MutableLiveData<Boolean> baggageViewModelHasLoaded = null;
    Boolean baggageViewModelHasLoadedGetValue = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedGetValue = false;
    int baggageViewModelHasLoadedViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x7L) != 0) {



                if (baggageViewModel != null) {
                    // read baggageViewModel.hasLoaded
                    baggageViewModelHasLoaded = baggageViewModel.getHasLoaded();
                }
                // Called even when the LiveData is null, so switching to a null model drops the
                // observer on the old model's hasLoaded.
                updateLiveDataRegistration(0, baggageViewModelHasLoaded);


                if (baggageViewModelHasLoaded != null) {
                    // read baggageViewModel.hasLoaded.getValue()
                    baggageViewModelHasLoadedGetValue = baggageViewModelHasLoaded.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue())
                androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModelHasLoadedGetValue);
        // safeUnbox turns null into false, so a missing model, a missing LiveData or an unset
        // value all take the 0x8 (GONE) branch. These bits live only in the local copy and are
        // never written back to mDirtyFlags.
        if((dirtyFlags & 0x7L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedGetValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue()) ? View.VISIBLE : View.GONE
        baggageViewModelHasLoadedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxBaggageViewModelHasLoadedGetValue) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

            // Example: hasLoaded holding true gives View.VISIBLE, and holding null gives
            // View.GONE.
            this.buttonLayout.setVisibility(baggageViewModelHasLoadedViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): baggageViewModel.hasLoaded
      flag 1 (0x2L): baggageViewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): baggageViewModel.hasLoaded ? View.VISIBLE : View.GONE (false)
      flag 4 (0x10L): baggageViewModel.hasLoaded ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
