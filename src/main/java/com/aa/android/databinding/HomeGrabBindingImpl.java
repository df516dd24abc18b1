/*
 * Binds home_grab by keeping a bit mask of stale inputs and, on rebind, writing a formatted
 * airport-code string into getFoodOnTheGo and attaching a click listener to the banner. The
 * setters and the LiveData change handler each OR a bit into mDirtyFlags under the object lock and
 * request a rebind. executeBindings takes a snapshot of the mask, clears it, and updates only the
 * views whose bits are set. Banner clicks go through mCallback7 into _internalCallbackOnClick,
 * which forwards them to the current interactor.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class HomeGrabBindingImpl extends HomeGrabBinding implements com.aa.android.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the food button needs an id lookup; slots 0 and 1 (the root card and the text view) are
   * located without one and have their tags cleared in the constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.home_grab_food_button, 2);
  }

  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback7;

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x8. Bits: 0x1
   * airport-code LiveData, 0x2 interactor, 0x4 view model, 0x8 full refresh.
   */
  private long mDirtyFlags = -1L;

  public HomeGrabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array: slot 0 is the card, slot 1 the text view and slot 2 the
    // button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private HomeGrabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 covers the single observed value, the airport-code LiveData registered
    // as field 0.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.getFoodOnTheGo.setTag(null);
    this.grabBanner.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new com.aa.android.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone falls inside both masks tested in executeBindings, so a full refresh
        // recomputes the text and reattaches the listener.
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
    // 194 and 198 are the variable ids for the interactor and the view model; any other id returns
    // false to signal it does not belong to this layout.
    if (194 == variableId) {
      setTravelCueInteractor((com.aa.android.home.v2.TravelCueInteractor) variable);
    }
    else if (198 == variableId) {
      setViewModel((com.aa.android.home.v2.TravelCueViewModelV2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTravelCueInteractor(@Nullable com.aa.android.home.v2.TravelCueInteractor TravelCueInteractor) {
    this.mTravelCueInteractor = TravelCueInteractor;
    synchronized(this) {
      // Neither mask in executeBindings tests 0x2, so a new interactor only schedules a rebind;
      // clicks read the field directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(194);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.aa.android.home.v2.TravelCueViewModelV2 ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is inside the 0xd mask, so swapping the view model rereads its LiveData and reformats
      // the text.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(198);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Field 0 is the airport-code LiveData that executeBindings registers.
            return onChangeViewModelGrabBannerAirportCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGrabBannerAirportCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGrabBannerAirportCode, int fieldId) {
    // Only field id 0 marks the value dirty and returns true so a rebind follows; other ids are
    // ignored.
    if (fieldId == 0) {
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
      // The mask is read and reset in one locked step, so a change arriving mid-bind sets fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.aa.android.home.v2.TravelCueViewModelV2 viewModel = mViewModel;
    java.lang.String stringFormatResourceGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGrabBannerAirportCode = null;
    java.lang.String viewModelGrabBannerAirportCodeGetValue = null;

    // 0xd is 0x1|0x4|0x8. After setViewModel alone the mask is 0x4, 0x4 & 0xd is nonzero, and the
    // text is rebuilt; the 0x8 test fails and the listener is left as is.
    if ((dirtyFlags & 0xdL) != 0) {



                    // read viewModel.grabBannerAirportCode
                    viewModelGrabBannerAirportCode = (viewModel != null) ? viewModel.getGrabBannerAirportCode() : null;
                    // read viewModel.grabBannerAirportCode.getValue()
                    viewModelGrabBannerAirportCodeGetValue = (viewModelGrabBannerAirportCode != null) ? viewModelGrabBannerAirportCode.getValue() : null;
            // Registering under field 0 routes later LiveData changes to onFieldChange; a null
            // here drops the observer held for the previous view model.
            updateLiveDataRegistration(0, viewModelGrabBannerAirportCode);


                // read String.format(getFoodOnTheGo.getResources().getString(R.string.get_food_on_the_go_at),viewModel.grabBannerAirportCode.getValue())
                stringFormatResourceGet = java.lang.String.format(getFoodOnTheGo.getResources().getString(R.string.get_food_on_the_go_at), viewModelGrabBannerAirportCodeGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.getFoodOnTheGo, stringFormatResourceGet);
    }
    // mCallback7 never changes, so the listener is attached only on a full refresh.
    if ((dirtyFlags & 0x8L) != 0) {

        this.grabBanner.setOnClickListener(mCallback7);
    }
  }
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // travelCueInteractor != null
    boolean travelCueInteractorJavaLangObjectNull = false;
    // travelCueInteractor
    com.aa.android.home.v2.TravelCueInteractor travelCueInteractor = mTravelCueInteractor;



    // The field is copied into a local before the check so a concurrent setter cannot clear it
    // between check and call; with no interactor the click does nothing.
    travelCueInteractorJavaLangObjectNull = (travelCueInteractor) != (null);
    if (travelCueInteractorJavaLangObjectNull) {




        travelCueInteractor.grabClicked(callbackArg_0);
    }
  }
}
