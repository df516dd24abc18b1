/*
 * Concrete binding for the passenger row. It holds a text view, two separator includes and two
 * passenger-layout includes, and shows or hides the text view from the view model's LiveData.
 * setViewModel and LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock, re-reads
 * viewModel.getModel().getValue().getShowSeats(), and sets mboundView1 to VISIBLE or INVISIBLE.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * four included child bindings, so the children refresh together with the row.
 */
package com.aa.android.flightcard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aa.android.flightcard.BR;
import com.aa.android.flightcard.viewmodel.FlightCardPassengersViewModel;

public class FlightcardPassengerRowBindingImpl extends FlightcardPassengerRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are seven binding slots. Index 0 is the root, 1 is the text view and 2 is the
    // passenger grid. Indexes 3 to 6 are the included layouts, which sit inside the view at index
    // 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(2, 
        new String[] {"flight_card_list_item_separator", "flightcard_passenger_layout", "flight_card_list_item_separator", "flightcard_passenger_layout"},
        new int[] {3, 4, 5, 6},
        new int[] {com.aa.android.flightcard.R.layout.flight_card_list_item_separator, com.aa.android.flightcard.R.layout.flightcard_passenger_layout, com.aa.android.flightcard.R.layout.flight_card_list_item_separator, com.aa.android.flightcard.R.layout.flightcard_passenger_layout});
    // No extra views are looked up by id; the references come from the slots mapped above.
    sViewsWithIds = null;
  }

  @NonNull
  private final com.aa.android.widget.textview.AutoMinimizeTextView mboundView1;

  @Nullable
  private final com.aa.android.flightcard.databinding.FlightCardListItemSeparatorBinding mboundView2;

  @Nullable
  private final com.aa.android.flightcard.databinding.FlightcardPassengerLayoutBinding mboundView21;

  @Nullable
  private final com.aa.android.flightcard.databinding.FlightCardListItemSeparatorBinding mboundView22;

  @Nullable
  private final com.aa.android.flightcard.databinding.FlightcardPassengerLayoutBinding mboundView23;

  /**
   * Dirty bits: 0x1 means the model LiveData changed, 0x2 means a new view model was set, and 0x4
   * means full invalidation. 0x8 and 0x10 are set only on a local copy inside executeBindings.
   * Starting at -1 marks every bit dirty until the constructor's invalidateAll runs.
   */
  private long mDirtyFlags = -1;

  public FlightcardPassengerRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FlightcardPassengerRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, matching the single LiveData registered at slot 0 in
    // executeBindings. bindings[2] becomes passengerGrid, and bindings[0], the root, becomes
    // passengerInfoButton.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[0]
        );
    this.mboundView1 = (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[1];
    // Clearing the tag removes the marker the view was matched by, so it does not stay on the
    // view.
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.aa.android.flightcard.databinding.FlightCardListItemSeparatorBinding) bindings[3];
    // Registers each child binding as part of this one, in the same order as slots 3 to 6.
    setContainedBinding(this.mboundView2);
    this.mboundView21 = (com.aa.android.flightcard.databinding.FlightcardPassengerLayoutBinding) bindings[4];
    setContainedBinding(this.mboundView21);
    this.mboundView22 = (com.aa.android.flightcard.databinding.FlightCardListItemSeparatorBinding) bindings[5];
    setContainedBinding(this.mboundView22);
    this.mboundView23 = (com.aa.android.flightcard.databinding.FlightcardPassengerLayoutBinding) bindings[6];
    setContainedBinding(this.mboundView23);
    this.passengerGrid.setTag(null);
    this.passengerInfoButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, leaving only the full-refresh bit 0x4, which falls inside the
        // 0x7 mask tested in executeBindings.
        mDirtyFlags = 4L;
    }
    // The children are invalidated as well, so a full refresh also rebuilds the included separator
    // and passenger layouts.
    mboundView2.invalidateAll();
    mboundView21.invalidateAll();
    mboundView22.invalidateAll();
    mboundView23.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks this binding first, then each child in turn, and returns true at the first one with
    // pending work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    if (mboundView21.hasPendingBindings()) {
        return true;
    }
    if (mboundView22.hasPendingBindings()) {
        return true;
    }
    if (mboundView23.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.viewModel is accepted. Any other id returns false and stores nothing, which tells
    // the caller the variable does not belong to this layout.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.aa.android.flightcard.viewmodel.FlightCardPassengersViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FlightCardPassengersViewModel ViewModel) {
    // The field is assigned before the dirty bit is set, so the next executeBindings reads the new
    // view model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners that viewModel changed. requestRebind then schedules executeBindings
    // instead of running it immediately.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each child receives the same lifecycle owner, which LiveData observation in those layouts
    // relies on.
    mboundView2.setLifecycleOwner(lifecycleOwner);
    mboundView21.setLifecycleOwner(lifecycleOwner);
    mboundView22.setLifecycleOwner(lifecycleOwner);
    mboundView23.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the LiveData registered with updateLiveDataRegistration(0, ...) in
    // executeBindings. Any other id returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelModel((androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardPassengersModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelModel(
      androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardPassengersModel> object,
      int fieldId) {
    // Only a whole-value change (BR._all) sets bit 0x1. A change to a single property id is
    // reported as not handled.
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
      // Copying and resetting the flags in one locked step means a change that arrives during
      // binding sets fresh bits and leads to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelVisibility = 0;
    com.aa.android.flightcard.viewmodel.FlightCardPassengersViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<com.aa.android.flightcard.model.FlightCardPassengersModel> androidXLifecycleLiveDataFlightCardPassengersModelViewModel = null;
    com.aa.android.flightcard.model.FlightCardPassengersModel viewModelShowSeats = null;
    boolean viewModelShowSeatsBoolean = false;

    // The 0x7 mask covers a model change, a new view model and full invalidation; any one of them
    // re-reads the whole chain.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.model
          androidXLifecycleLiveDataFlightCardPassengersModelViewModel = viewModel.getModel();
        }
        // This runs even when the LiveData is null, which drops observation of a previous view
        // model's LiveData. Otherwise it observes the new LiveData, so its updates reach
        // onFieldChange.
        updateLiveDataRegistration(0, androidXLifecycleLiveDataFlightCardPassengersModelViewModel);


        if (androidXLifecycleLiveDataFlightCardPassengersModelViewModel != null) {
          // read viewModel.model.getValue()
          viewModelShowSeats = androidXLifecycleLiveDataFlightCardPassengersModelViewModel.getValue();
        }


        // A null view model, a null LiveData or a null current value each leaves showSeats false,
        // so the text view ends up INVISIBLE.
        if (viewModelShowSeats != null) {
          // read viewModel.model.getValue().getShowSeats()
          viewModelShowSeatsBoolean = viewModelShowSeats.getShowSeats();
        }
        if ((dirtyFlags & 0x7L) != 0) {
          if(viewModelShowSeatsBoolean) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }


        // read viewModel.model.getValue().getShowSeats() ? View.VISIBLE : View.INVISIBLE
        viewModelVisibility = ((viewModelShowSeatsBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    // Example: with a model whose getShowSeats() is true, the view becomes VISIBLE. After
    // setViewModel(null), the flags hold 0x2 and the view becomes INVISIBLE, which keeps its
    // layout space.
    if ((dirtyFlags & 0x7L) != 0) {

      this.mboundView1.setVisibility(viewModelVisibility);
    }
    // The children are bound on every pass, even when no local bit was dirty, so their own pending
    // changes are applied here.
    executeBindingsOn(mboundView2);
    executeBindingsOn(mboundView21);
    executeBindingsOn(mboundView22);
    executeBindingsOn(mboundView23);
  }
}
