/*
 * Implements the aircraft_banner binding by tracking pending work in a bit mask and applying the
 * view model's LiveData model to the aircraft-type text and wifi icon. Setters and LiveData
 * callbacks set dirty bits and request a rebind; executeBindings then clears the mask, reads the
 * model and pushes colour, text, padding, background and visibility to the views. The view model's
 * LiveData occupies local field slot 0, so a change in its value re-enters through onFieldChange.
 */
package com.aa.android.flightcard.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.aa.android.flightcard.BR;
import com.aa.android.flightcard.R;
import com.aa.android.flightcard.model.AircraftBannerModel;
import com.aa.android.flightcard.viewmodel.AircraftBannerViewModel;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public class AircraftBannerBindingImpl extends AircraftBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final View mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  /**
   * Bit 0x1 marks a LiveData model change, 0x2 a new view model, and 0x4 a full invalidation;
   * executeBindings does its work when any of these three bits is set.
   */
  private long mDirtyFlags = -1L;

  public AircraftBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,

      @NonNull View[] roots) {
    // Maps four tagged views (indices 0 to 3) from the inflated roots into the bindings array that
    // the private constructor unpacks.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }

  private AircraftBannerBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // One local field is declared, for the LiveData observed in slot 0 by
    // updateLiveDataRegistration.
    super(bindingComponent, roots[0], 1,
        (AutoMinimizeTextView) bindings[2],
        (ImageView) bindings[3]
    );
    this.airplaneTypeValue.setTag(null);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.wifiButton.setTag(null);
    setRootTag(roots);

    // Forces the first binding pass so the views reflect the model as soon as one is available.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, but 0x4 alone already satisfies the 0x7 check, so any earlier
      // bits are not needed for the full rebind.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AircraftBannerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AircraftBannerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: right after construction the mask is 0x4; OR-ing 0x2 gives 0x6, and 0x6 & 0x7 is
      // non-zero, so the next pass reads the new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the LiveData registered in executeBindings; any other slot id reports no
        // change.
        return onChangeViewModelModel((LiveData<AircraftBannerModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelModel(LiveData<AircraftBannerModel> ViewModelModel,
      int fieldId) {
    // Only a whole-object change notification marks the model dirty, so other field ids do not
    // cause a rebind.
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
      // Snapshotting and clearing under the lock means a change that arrives during this pass sets
      // fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelModelAircraftTypeHighlighted = false;
    String viewModelModelAircraftType = null;
    boolean viewModelModelShowWifi = false;
    AircraftBannerViewModel viewModel = mViewModel;
    LiveData<AircraftBannerModel> viewModelModel = null;
    Drawable viewModelModelAircraftTypeHighlightedBackground = null;
    float viewModelModelAircraftTypeHighlightedPaddingBottom = 0;
    int viewModelModelAircraftTypeTextColor = 0;
    AircraftBannerModel viewModelModelValue = null;
    int viewModelModelShowWifiViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.model
        viewModelModel = viewModel.getModel();
      }
      // Re-registers slot 0 on every pass, so replacing the view model moves observation to the
      // new LiveData.
      updateLiveDataRegistration(0, viewModelModel);

      if (viewModelModel != null) {
        // read viewModel.model.value
        viewModelModelValue = viewModelModel.getValue();
      }

      // When the view model, the LiveData or its value is null, the defaults stand: colour 0, null
      // text, no highlight, and the wifi icon hidden.
      if (viewModelModelValue != null) {
        // read viewModel.model.value.aircraftTypeTextColor
        viewModelModelAircraftTypeTextColor = viewModelModelValue.getAircraftTypeTextColor();
        // read viewModel.model.value.showWifi
        viewModelModelShowWifi = viewModelModelValue.getShowWifi();
        // read viewModel.model.value.aircraftTypeHighlighted
        viewModelModelAircraftTypeHighlighted = viewModelModelValue.isAircraftTypeHighlighted();
        // read viewModel.model.value.aircraftType
        viewModelModelAircraftType = viewModelModelValue.getAircraftType();
      }

      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelModelShowWifi) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelModelAircraftTypeHighlighted) {
          dirtyFlags |= 0x10L | 0x40L;
        }
        else {
          dirtyFlags |= 0x8L | 0x20L;
        }
      }

      // read viewModel.model.value.showWifi ? View.VISIBLE : View.GONE
      viewModelModelShowWifiViewVISIBLEViewGONE = ((viewModelModelShowWifi) ? (View.VISIBLE) : (View.GONE));
      // read viewModel.model.value.aircraftTypeHighlighted ? @dimen/flight_card_highlight_margin : @dimen/flight_card_zero_margin
      viewModelModelAircraftTypeHighlightedPaddingBottom = ((viewModelModelAircraftTypeHighlighted) ? (airplaneTypeValue.getResources().getDimension(R.dimen.flight_card_highlight_margin)) : (airplaneTypeValue.getResources().getDimension(R.dimen.flight_card_zero_margin)));
      // read viewModel.model.value.aircraftTypeHighlighted ? @drawable/selector_highlight : null
      viewModelModelAircraftTypeHighlightedBackground = ((viewModelModelAircraftTypeHighlighted) ? (getDrawableFromResource(airplaneTypeValue, R.drawable.selector_highlight)) : (null));
    }
    // All five view updates run together whenever any tracked bit was set, even if only one model
    // property changed.
    if ((dirtyFlags & 0x7L) != 0) {

      this.airplaneTypeValue.setTextColor(viewModelModelAircraftTypeTextColor);
      TextViewBindingAdapter.setText(this.airplaneTypeValue, viewModelModelAircraftType);
      ViewBindingAdapter.setPaddingBottom(this.airplaneTypeValue, viewModelModelAircraftTypeHighlightedPaddingBottom);
      ViewBindingAdapter.setBackground(this.airplaneTypeValue, viewModelModelAircraftTypeHighlightedBackground);
      this.wifiButton.setVisibility(viewModelModelShowWifiViewVISIBLEViewGONE);
    }
  }
}
