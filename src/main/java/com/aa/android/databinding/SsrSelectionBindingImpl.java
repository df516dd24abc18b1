/*
 * Keeps the ssr_selection views in step with an SSRSelectionViewModel: toolbar visibility, done
 * and next button visibility, passenger name, header text and done-button text follow five
 * LiveData values. Pending work is tracked as bits in mDirtyFlags. setViewModel and the LiveData
 * callbacks in onFieldChange set bits and request a rebind; executeBindings later snapshots and
 * clears the bits, re-reads only the values whose bits are set, re-registers observers, and writes
 * to the views. invalidateAll sets the bit that forces a full pass.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class SsrSelectionBindingImpl extends SsrSelectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have IDs but no binding expressions are placed in bindings slots 6, 7 and 8; the
   * views that carry expressions fill slots 0 to 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.closeButton, 6);
    sViewsWithIds.put(R.id.title, 7);
    sViewsWithIds.put(R.id.ssrList, 8);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public SsrSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
   // 9 is the length of the bindings array, covering slots 0 through 8.
   this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SsrSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of LiveData slots watched, the localFieldId values 0 to 4 in onFieldChange.
    // The array maps close button to 6, done to 5, header to 3, next to 4, passenger name to 2,
    // list to 8, title to 7 and toolbar to 1.
    super(bindingComponent, root, 5
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.Button) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    // Clears the tags used to find the bound views once they are mapped. closeButton, title and
    // ssrList were found by ID, so their tags are left alone.
    this.doneButton.setTag(null);
    this.header.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nextButton.setTag(null);
    this.passengerName.setTag(null);
    this.toolbar.setTag(null);
    // Stores this binding on the root, so a later bind on the same view can return it instead of
    // mapping again.
    setRootTag(root);
    // Forces the first executeBindings to fill every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x40 is in every mask executeBindings checks (0x61, 0x62, 0x64, 0x68, 0x70 and
        // 0x7f), so this one bit makes every block run and already covers any bits set earlier.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, whether it came from a LiveData change, a new view model
        // or a full invalidation.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 198 is the variable ID for the view model; setViewModel notifies with the same ID, and any
    // other ID is reported back as not set.
    if (198 == variableId) {
      setViewModel((com.aa.android.ssr.SSRSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.aa.android.ssr.SSRSelectionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x20 is in all five per-value masks, so a new model makes every LiveData be fetched
      // again from it and re-registered.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(198);
    // Schedules executeBindings instead of running it now; several changes made before it runs
    // merge into one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number executeBindings passed to updateLiveDataRegistration: 0
    // close, 1 done, 2 next, 3 passenger name, 4 SSR options. An unknown slot returns false, so no
    // rebind happens.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowCloseButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelShowDoneButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelShowNextButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelPassengerName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelSsrOptionsDetails((androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.ssr.SSROptionsResponse>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelShowCloseButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCloseButton, int fieldId) {
    // fieldId 0 means the whole LiveData value changed. Bit 0x1 falls in mask 0x61, so only the
    // toolbar visibility is recomputed. Returning true makes the base class request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelShowDoneButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowDoneButton, int fieldId) {
    // Bit 0x2 falls in mask 0x62, which drives only the done-button visibility.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelShowNextButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowNextButton, int fieldId) {
    // Bit 0x4 falls in mask 0x64, which drives only the next-button visibility.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelPassengerName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassengerName, int fieldId) {
    // Bit 0x8 falls in mask 0x68, which drives only the passenger name text.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSsrOptionsDetails(androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.ssr.SSROptionsResponse> ViewModelSsrOptionsDetails, int fieldId) {
    // Bit 0x10 falls in mask 0x70, which refreshes both the header and the done-button text.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared under the lock. A change that arrives mid-pass therefore
    // sets fresh bits and triggers another rebind instead of being wiped out.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean safeUnboxViewModelShowNextButtonGetValue = false;
    int viewModelShowNextButtonViewVISIBLEViewGONE = 0;
    androidx.lifecycle.MutableLiveData<com.aa.data2.entity.manage.ssr.SSROptionsResponse> viewModelSsrOptionsDetails = null;
    boolean safeUnboxViewModelShowCloseButtonGetValue = false;
    int viewModelShowCloseButtonViewVISIBLEViewGONE = 0;
    java.lang.String viewModelDoneButtonText = null;
    java.lang.String viewModelPassengerNameGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowDoneButton = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassengerName = null;
    java.lang.Boolean viewModelShowCloseButtonGetValue = null;
    java.lang.String viewModelHeaderText = null;
    java.lang.Boolean viewModelShowDoneButtonGetValue = null;
    com.aa.data2.entity.manage.ssr.SSRSelectionModal viewModelSelectionModal = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowNextButton = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowCloseButton = null;
    java.lang.Boolean viewModelShowNextButtonGetValue = null;
    boolean safeUnboxViewModelShowDoneButtonGetValue = false;
    int viewModelShowDoneButtonViewVISIBLEViewGONE = 0;
    com.aa.android.ssr.SSRSelectionViewModel viewModel = mViewModel;
    com.aa.data2.entity.manage.ssr.SSROptionsResponse viewModelSsrOptionsDetailsGetValue = null;
    com.aa.data2.entity.manage.ssr.SSRButton viewModelSelectionModalButton = null;

    // 0x7f covers bits 0x1 through 0x40, so the reads are skipped only when nothing data-related
    // is pending.
    if ((dirtyFlags & 0x7fL) != 0) {


      // 0x61 is 0x1 (close LiveData) plus 0x20 (view model) plus 0x40 (invalidate all). Example:
      // after setViewModel the flags are 0x20, 0x20 & 0x61 = 0x20, so this block runs.
      if ((dirtyFlags & 0x61L) != 0) {

          if (viewModel != null) {
            // read viewModel.showCloseButton
            viewModelShowCloseButton = viewModel.getShowCloseButton();
          }
          // Points slot 0 at whatever LiveData the current model returns, so a LiveData from a
          // replaced model stops triggering rebinds here.
          updateLiveDataRegistration(0, viewModelShowCloseButton);


          if (viewModelShowCloseButton != null) {
            // read viewModel.showCloseButton.getValue()
            viewModelShowCloseButtonGetValue = viewModelShowCloseButton.getValue();
          }


          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCloseButton.getValue())
          safeUnboxViewModelShowCloseButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowCloseButtonGetValue);
        if((dirtyFlags & 0x61L) != 0) {
          // safeUnbox turns a null Boolean into false, so a missing model, LiveData or value
          // leaves the toolbar GONE rather than throwing.
          if(safeUnboxViewModelShowCloseButtonGetValue) {
                  dirtyFlags |= 0x100L;
          }
          else {
                  dirtyFlags |= 0x80L;
          }
        }


          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showCloseButton.getValue()) ? View.VISIBLE : View.GONE
          viewModelShowCloseButtonViewVISIBLEViewGONE = safeUnboxViewModelShowCloseButtonGetValue ? View.VISIBLE : View.GONE;
      }
      // 0x62 is the done LiveData bit 0x2 plus the model and full-invalidation bits; a null value
      // again yields GONE.
      if ((dirtyFlags & 0x62L) != 0) {

          if (viewModel != null) {
            // read viewModel.showDoneButton
            viewModelShowDoneButton = viewModel.getShowDoneButton();
          }
          updateLiveDataRegistration(1, viewModelShowDoneButton);


          if (viewModelShowDoneButton != null) {
            // read viewModel.showDoneButton.getValue()
            viewModelShowDoneButtonGetValue = viewModelShowDoneButton.getValue();
          }


          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showDoneButton.getValue())
          safeUnboxViewModelShowDoneButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowDoneButtonGetValue);
        if((dirtyFlags & 0x62L) != 0) {
          if(safeUnboxViewModelShowDoneButtonGetValue) {
                  dirtyFlags |= 0x400L;
          }
          else {
                  dirtyFlags |= 0x200L;
          }
        }


          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showDoneButton.getValue()) ? View.VISIBLE : View.GONE
          viewModelShowDoneButtonViewVISIBLEViewGONE = safeUnboxViewModelShowDoneButtonGetValue ? View.VISIBLE : View.GONE;
      }
      // 0x64 is the next LiveData bit 0x4 plus 0x20 and 0x40; the visibility is worked out the
      // same way as for the other buttons.
      if ((dirtyFlags & 0x64L) != 0) {

          if (viewModel != null) {
            // read viewModel.showNextButton
            viewModelShowNextButton = viewModel.getShowNextButton();
          }
          updateLiveDataRegistration(2, viewModelShowNextButton);


          if (viewModelShowNextButton != null) {
            // read viewModel.showNextButton.getValue()
            viewModelShowNextButtonGetValue = viewModelShowNextButton.getValue();
          }


          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNextButton.getValue())
          safeUnboxViewModelShowNextButtonGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNextButtonGetValue);
        if((dirtyFlags & 0x64L) != 0) {
          if(safeUnboxViewModelShowNextButtonGetValue) {
                  dirtyFlags |= 0x1000L;
          }
          else {
                  dirtyFlags |= 0x800L;
          }
        }


          // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNextButton.getValue()) ? View.VISIBLE : View.GONE
          viewModelShowNextButtonViewVISIBLEViewGONE = safeUnboxViewModelShowNextButtonGetValue ? View.VISIBLE : View.GONE;
      }
      // 0x68 is the passenger-name bit 0x8 plus 0x20 and 0x40; if any link is null, the text stays
      // null.
      if ((dirtyFlags & 0x68L) != 0) {

          if (viewModel != null) {
            // read viewModel.passengerName
            viewModelPassengerName = viewModel.getPassengerName();
          }
          updateLiveDataRegistration(3, viewModelPassengerName);


          if (viewModelPassengerName != null) {
            // read viewModel.passengerName.getValue()
            viewModelPassengerNameGetValue = viewModelPassengerName.getValue();
          }
      }
      // 0x70 is the SSR options bit 0x10 plus 0x20 and 0x40. The chain runs from response to
      // selectionModal, then to header and button, then to button text, and each step is
      // null-checked. A missing link leaves the header or done text null.
      if ((dirtyFlags & 0x70L) != 0) {

          if (viewModel != null) {
            // read viewModel.ssrOptionsDetails
            viewModelSsrOptionsDetails = viewModel.getSsrOptionsDetails();
          }
          updateLiveDataRegistration(4, viewModelSsrOptionsDetails);


          if (viewModelSsrOptionsDetails != null) {
            // read viewModel.ssrOptionsDetails.getValue()
            viewModelSsrOptionsDetailsGetValue = viewModelSsrOptionsDetails.getValue();
          }


          if (viewModelSsrOptionsDetailsGetValue != null) {
            // read viewModel.ssrOptionsDetails.getValue().selectionModal
            viewModelSelectionModal = viewModelSsrOptionsDetailsGetValue.getSelectionModal();
          }


          if (viewModelSelectionModal != null) {
            // read viewModel.ssrOptionsDetails.getValue().selectionModal.header
            viewModelHeaderText = viewModelSelectionModal.getHeader();
            // read viewModel.ssrOptionsDetails.getValue().selectionModal.button
            viewModelSelectionModalButton = viewModelSelectionModal.getButton();
          }


          if (viewModelSelectionModalButton != null) {
            // read viewModel.ssrOptionsDetails.getValue().selectionModal.button.text
            viewModelDoneButtonText = viewModelSelectionModalButton.getText();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x62L) != 0) {

      // Each view write is gated by the same mask as its read, so a view is touched only when one
      // of its inputs changed.
      this.doneButton.setVisibility(viewModelShowDoneButtonViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      // Both texts come from the same LiveData, so they always update together; the adapter skips
      // the write when the text is unchanged.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doneButton, viewModelDoneButtonText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelHeaderText);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      this.nextButton.setVisibility(viewModelShowNextButtonViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerName, viewModelPassengerNameGetValue);
    }
    // Toolbar visibility follows showCloseButton; the closeButton view itself is never changed
    // here.
    if ((dirtyFlags & 0x61L) != 0) {

      this.toolbar.setVisibility(viewModelShowCloseButtonViewVISIBLEViewGONE);
    }
  }
}
