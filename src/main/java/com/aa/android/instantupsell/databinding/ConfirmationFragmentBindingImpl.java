/*
 * Drives the confirmation screen from two inputs. The baggage info supplies the baggage title
 * text, and the view model's hasLoaded LiveData switches between a loading view and the baggage
 * info scroll view. Setters and invalidateAll raise dirty bits and request a rebind;
 * executeBindings takes and clears the bits under the lock and updates only the groups whose bits
 * are set. hasLoaded is registered as observed slot 0, so a change to it comes back through
 * onFieldChange, sets its own bit and triggers another pass.
 */
package com.aa.android.instantupsell.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.instantupsell.BR;
import com.aa.android.instantupsell.R;
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo;
import com.aa.android.instantupsell.viewmodel.ConfirmationViewModel;

public class ConfirmationFragmentBindingImpl extends ConfirmationFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Id-only views fill slots 4 to 8 after the bound slots 0 to 3, which gives the 9 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.baggage_info_loading, 4);
    sViewsWithIds.put(R.id.success_banner, 5);
    sViewsWithIds.put(R.id.default_error_banner, 6);
    sViewsWithIds.put(R.id.messages_recycler, 7);
    sViewsWithIds.put(R.id.sections_recycler, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView2;

  public ConfirmationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ConfirmationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, which executeBindings uses for the hasLoaded LiveData.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[4]
        , (com.aa.android.widget.textview.AATextView) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (com.aa.android.widget.CalloutView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.aa.android.widget.CalloutView) bindings[5]
        );
    this.baggageInfoTitle.setTag(null);
    this.baggageInfoView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit map: 0x1 means hasLoaded changed, 0x2 baggageInfo set, 0x4 view model set and 0x8
        // full rebind. invalidateAll sets only 0x8, which both masks in executeBindings include.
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
    // Ids other than the two variables return false. A value of the wrong type throws
    // ClassCastException on the cast.
    if (BR.baggageInfo == variableId) {
      setBaggageInfo((InstantUpsellBaggageInfo) variable);
    }
    else if (BR.baggageViewModel == variableId) {
      setBaggageViewModel((ConfirmationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBaggageInfo(@Nullable InstantUpsellBaggageInfo BaggageInfo) {
    this.mBaggageInfo = BaggageInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.baggageInfo);
    super.requestRebind();
  }

  /**
   * Only the field is replaced here. Moving the hasLoaded observation to the new view model
   * happens in executeBindings, because bit 0x4 is in mask 0xd.
   */
  public void setBaggageViewModel(@Nullable ConfirmationViewModel BaggageViewModel) {
    this.mBaggageViewModel = BaggageViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.baggageViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the only registered observable, so any other slot returns false and causes no
      // rebind.
      case 0 :
        return onChangeBaggageViewModelHasLoaded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBaggageViewModelHasLoaded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BaggageViewModelHasLoaded, int fieldId) {
    // Only a BR._all notification marks bit 0x1. Returning true lets the base class request the
    // rebind.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.aa.android.instantupsell.model.InstantUpsellBaggage baggage = null;
    int baggageInfoLoadingVisibility = 0;
    int baggageInfoViewVisibility = 0;
    java.lang.String baggageTitle = null;
    com.aa.android.instantupsell.model.InstantUpsellBaggageInfo baggageInfo = mBaggageInfo;
    boolean baggageViewModelHasLoadedGetValue = false;
    com.aa.android.instantupsell.viewmodel.ConfirmationViewModel baggageViewModel = mBaggageViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> baggageViewModelHasLoaded = null;
    java.lang.Boolean baggageViewModelHasLoadedGetValueJavaLangBoolean = null;

    // 0xa = 0x2 | 0x8, so the title is recomputed only when baggageInfo was set or everything is
    // invalid. Example: setBaggageInfo alone gives flags 0x2. Since 0x2 & 0xa = 0x2 the title
    // updates, while 0x2 & 0xd = 0 so the visibility views are untouched.
    if ((dirtyFlags & 0xaL) != 0) {



                // A null baggageInfo or null baggage leaves baggageTitle null, and that null is
                // what gets written to the title view.
                if (baggageInfo != null) {
                    // read baggageInfo.baggage
                    baggage = baggageInfo.getBaggage();
                }


                if (baggage != null) {
                    // read baggageInfo.baggage.title
                    baggageTitle = baggage.getTitle();
                }
    }
    // 0xd = 0x1 | 0x4 | 0x8, so visibility is recomputed when hasLoaded changed, the view model
    // was replaced, or everything is invalid.
    if ((dirtyFlags & 0xdL) != 0) {



        if (baggageViewModel != null) {
            // read baggageViewModel.hasLoaded
            baggageViewModelHasLoaded = baggageViewModel.getHasLoaded();
        }
        // Runs even when the view model is null, so slot 0 moves to the current LiveData or is
        // cleared. Without it, a replaced view model would still be observed, or a new one never
        // would be. LiveData updates only arrive if a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, baggageViewModelHasLoaded);


        // A missing LiveData or a null value unboxes to false through safeUnbox. The loading view
        // then shows and the baggage info view stays hidden until hasLoaded holds true.
        if (baggageViewModelHasLoaded != null) {
            // read baggageViewModel.hasLoaded.getValue()
            baggageViewModelHasLoadedGetValueJavaLangBoolean = baggageViewModelHasLoaded.getValue();
        }


        // read ViewDataBinding.safeUnbox(baggageViewModel.hasLoaded.getValue())
        baggageViewModelHasLoadedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(baggageViewModelHasLoadedGetValueJavaLangBoolean);
        if((dirtyFlags & 0xdL) != 0) {
            if(baggageViewModelHasLoadedGetValue) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }


                // read baggageViewModel.hasLoaded.getValue() ? View.GONE : View.VISIBLE
                baggageInfoLoadingVisibility = ((baggageViewModelHasLoadedGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read baggageViewModel.hasLoaded.getValue() ? View.VISIBLE : View.GONE
                baggageInfoViewVisibility = ((baggageViewModelHasLoadedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: hasLoaded true gives baggageInfoLoading GONE and baggageInfoView VISIBLE, while
    // false or null reverses this. The two views are never both visible.
    if ((dirtyFlags & 0xdL) != 0) {

        this.baggageInfoLoading.setVisibility(baggageInfoLoadingVisibility);
        this.baggageInfoView.setVisibility(baggageInfoViewVisibility);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        TextViewBindingAdapter.setText(this.baggageInfoTitle, baggageTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
