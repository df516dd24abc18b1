/*
 * Applies a BenefitsSegmentHeaderModel to the benefits segment header row. Origin and destination
 * codes go into two text views, the cabin type goes into two text views, and availableForUpgrade
 * chooses whether cabinText or cabinTextUnavailable is visible. Setting the model or calling
 * invalidateAll raises a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the object lock, reads each model getter once and writes all views together. No
 * field is observed, so changes inside an already set model appear only after the model is set
 * again or invalidateAll runs.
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
import com.aa.android.instantupsell.model.BenefitsSegmentHeaderModel;
import com.aa.android.widget.textview.AATextView;

public class BenefitsSegmentHeaderItemBindingImpl extends BenefitsSegmentHeaderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids but no expressions take the slots after the bound ones. They sit at indices 6
    // and 7, next to bound slots 0 to 5, which is why mapBindings is asked for 8 slots.
    sViewsWithIds.put(R.id.city_pair_container, 6);
    sViewsWithIds.put(R.id.city_to_arrow, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final AATextView mboundView4;

  public BenefitsSegmentHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private BenefitsSegmentHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells the parent that no observable fields are registered. In the bindings array,
    // index 0 is the root LinearLayout and index 4 is an unnamed text view that also receives the
    // cabin type.
    super(bindingComponent, root, 0
        , (com.aa.android.widget.textview.AATextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[2]
        , (com.aa.android.widget.textview.AATextView) bindings[1]
        );
    // Clearing the tags removes the markers mapBindings used to locate the bound views.
    this.cabinText.setTag(null);
    this.cabinTextUnavailable.setTag(null);
    this.destCity.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (com.aa.android.widget.textview.AATextView) bindings[4];
    this.mboundView4.setTag(null);
    this.ordCity.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 means full rebind and 0x1 means a new model. executeBindings accepts either one
        // through mask 0x3.
        mDirtyFlags = 0x2L;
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
    // Only the benefitsSegmentModel id is accepted; any other id returns false so the caller knows
    // nothing was applied. The cast throws ClassCastException for a value of another type.
    if (BR.benefitsSegmentModel == variableId) {
      setBenefitsSegmentModel((BenefitsSegmentHeaderModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBenefitsSegmentModel(@Nullable BenefitsSegmentHeaderModel BenefitsSegmentModel) {
    // The field is written before the flag is raised, so the rebind reads the new model.
    // notifyPropertyChanged then tells listeners of this binding about the change.
    this.mBenefitsSegmentModel = BenefitsSegmentModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.benefitsSegmentModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    boolean benefitsSegmentModelAvailableForUpgrade = false;
    java.lang.String benefitsSegmentModelDestinationAirportCode = null;
    int cabinTextUnavailableVisibility = 0;
    int cabinTextVisibility = 0;
    java.lang.String benefitsSegmentModelCabinType = null;
    java.lang.String benefitsSegmentModelOriginAirportCode = null;
    com.aa.android.instantupsell.model.BenefitsSegmentHeaderModel benefitsSegmentModel = mBenefitsSegmentModel;

    // Mask 0x3 covers model set (0x1) and invalidateAll (0x2). With neither bit set, nothing is
    // read or written.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: the texts stay null and
                // availableForUpgrade stays false. As a result cabinTextUnavailable shows and
                // cabinText is hidden.
                if (benefitsSegmentModel != null) {
                    // read benefitsSegmentModel.availableForUpgrade
                    benefitsSegmentModelAvailableForUpgrade = benefitsSegmentModel.getAvailableForUpgrade();
                    // read benefitsSegmentModel.destinationAirportCode
                    benefitsSegmentModelDestinationAirportCode = benefitsSegmentModel.getDestinationAirportCode();
                    // read benefitsSegmentModel.cabinType
                    benefitsSegmentModelCabinType = benefitsSegmentModel.getCabinType();
                    // read benefitsSegmentModel.originAirportCode
                    benefitsSegmentModelOriginAirportCode = benefitsSegmentModel.getOriginAirportCode();
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(benefitsSegmentModelAvailableForUpgrade) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }


                // read benefitsSegmentModel.availableForUpgrade ? View.GONE : View.VISIBLE
                cabinTextUnavailableVisibility = ((benefitsSegmentModelAvailableForUpgrade) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read benefitsSegmentModel.availableForUpgrade ? View.VISIBLE : View.GONE
                cabinTextVisibility = ((benefitsSegmentModelAvailableForUpgrade) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: availableForUpgrade true gives cabinText VISIBLE and cabinTextUnavailable GONE, and
    // false reverses them. The two values are always opposite, so exactly one of the two views
    // shows.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.cabinText, benefitsSegmentModelCabinType);
        this.cabinText.setVisibility(cabinTextVisibility);
        this.cabinTextUnavailable.setVisibility(cabinTextUnavailableVisibility);
        TextViewBindingAdapter.setText(this.destCity, benefitsSegmentModelDestinationAirportCode);
        // The cabin type is written to both cabinText and the slot 4 view.
        TextViewBindingAdapter.setText(this.mboundView4, benefitsSegmentModelCabinType);
        TextViewBindingAdapter.setText(this.ordCity, benefitsSegmentModelOriginAirportCode);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
