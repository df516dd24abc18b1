/*
 * Binds a BenefitsSegmentHeaderModel onto a header row: the origin and destination codes, the
 * cabin text in two views, and which of two cabin views is visible. setBenefitsSegmentModel stores
 * the model, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * later reads the model once and writes every view if either bit is set. The dirty-flag field is
 * shared by these methods and is only touched inside synchronized(this), so a setter can run while
 * a rebind is pending.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class BenefitsSegmentHeaderItemBindingImpl extends BenefitsSegmentHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id go into slots 6 and 7 of the bindings array, which the super
     * constructor call casts to the city-pair container and the arrow image.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.city_pair_container, 6);
        sViewsWithIds.put(R.id.city_to_arrow, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public BenefitsSegmentHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots (indices 0 through 7) from the view tree under
        // root; slot 0 is the LinearLayout root and slot 4 is the unnamed AppCompatTextView kept
        // in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BenefitsSegmentHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            );
        // Tags on the bound views are reset to null once the views are mapped; the constructor
        // then ends with invalidateAll, so the first executeBindings writes every view.
        this.cabinText.setTag(null);
        this.cabinTextUnavailable.setTag(null);
        this.destCity.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.ordCity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the flags to 0x2 rather than ORing them in; executeBindings treats 0x2 the same as a
     * model change, so one rebind refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; executeBindings clears every bit at its
     * start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 21 is the only one accepted. Its value is cast to BenefitsSegmentHeaderModel, so
     * an object of another type throws ClassCastException. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setBenefitsSegmentModel((com.aa.android.instantupsell.model.BenefitsSegmentHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the flag is raised, so the rebind scheduled by requestRebind
     * reads the new value. A null model is allowed; it binds null texts and shows the unavailable
     * view.
     */
    @Override
    public void setBenefitsSegmentModel(@Nullable com.aa.android.instantupsell.model.BenefitsSegmentHeaderModel BenefitsSegmentModel) {
        this.mBenefitsSegmentModel = BenefitsSegmentModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, since the local field count passed to super is 0, so a
     * field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // marks a new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean availableForUpgrade = false;
        java.lang.String stringValueOfBenefitsSegmentModelDestinationAirportCode = null;
        java.lang.String cabinType = null;
        com.aa.android.instantupsell.model.BenefitsSegmentHeaderModel benefitsSegmentModel = mBenefitsSegmentModel;
        int benefitsSegmentModelAvailableForUpgradeViewVISIBLEViewGONE = 0;
        java.lang.String benefitsSegmentModelOriginAirportCode = null;
        int benefitsSegmentModelAvailableForUpgradeViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four values keep their defaults: null texts and
                // availableForUpgrade false.
                if (benefitsSegmentModel != null) {
                    // read benefitsSegmentModel.destinationAirportCode
                    stringValueOfBenefitsSegmentModelDestinationAirportCode = benefitsSegmentModel.getDestinationAirportCode();
                    // read benefitsSegmentModel.availableForUpgrade
                    availableForUpgrade = benefitsSegmentModel.getAvailableForUpgrade();
                    // read benefitsSegmentModel.cabinType
                    cabinType = benefitsSegmentModel.getCabinType();
                    // read benefitsSegmentModel.originAirportCode
                    benefitsSegmentModelOriginAirportCode = benefitsSegmentModel.getOriginAirportCode();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(availableForUpgrade) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read availableForUpgrade ? View.VISIBLE : View.GONE
                    benefitsSegmentModelAvailableForUpgradeViewVISIBLEViewGONE = ((availableForUpgrade) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read availableForUpgrade ? View.GONE : View.VISIBLE
                    benefitsSegmentModelAvailableForUpgradeViewGONEViewVISIBLE = ((availableForUpgrade) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        // Example: availableForUpgrade true gives cabinText VISIBLE and cabinTextUnavailable GONE;
        // false, including a null model, gives the reverse, so exactly one of the two is shown.
        // cabinType is written to both cabinText and mboundView4.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cabinText, cabinType);
            this.cabinText.setVisibility(benefitsSegmentModelAvailableForUpgradeViewVISIBLEViewGONE);
            this.cabinTextUnavailable.setVisibility(benefitsSegmentModelAvailableForUpgradeViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destCity, stringValueOfBenefitsSegmentModelDestinationAirportCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, cabinType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordCity, benefitsSegmentModelOriginAirportCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
