/*
 * Fills the cities header views from an InstantUpsellUpgradeHeaderModel. setUpgradeHeaderModel
 * stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then copies four
 * strings from the model into the destination, flight bound, origin and date text views. Nothing
 * inside the model is observed, so edits to a model after it was set appear only after it is set
 * again or the binding is invalidated.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class InstantupsellFlightLegCitiesBindingImpl extends InstantupsellFlightLegCitiesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included. Three views with ids but no expressions take slots 5, 6 and 7,
        // after root slot 0 and the four text views at slots 1 to 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.city_pair_container, 5);
        sViewsWithIds.put(R.id.city_to_arrow, 6);
        sViewsWithIds.put(R.id.reservation_date_info, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public InstantupsellFlightLegCitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count, matching slots 0 to 7 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InstantupsellFlightLegCitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.destCity.setTag(null);
        this.flightBound.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ordCity.setTag(null);
        this.reservationDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. It lies inside the 0x3 mask checked in
                // executeBindings, so all four texts are rewritten.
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
        // Only variable id 202 is accepted, and it goes to setUpgradeHeaderModel; other ids return
        // false.
        if (202 == variableId) {
            setUpgradeHeaderModel((com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpgradeHeaderModel(@Nullable com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel UpgradeHeaderModel) {
        // The flight-leg binding calls this on each of its own full passes, which keeps the header
        // in step with that binding's upgradeModel.
        this.mUpgradeHeaderModel = UpgradeHeaderModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen together under the lock, so changes arriving mid-pass
            // set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String upgradeHeaderModelOriginAirportCode = null;
        java.lang.String upgradeHeaderModelFlightBound = null;
        com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel upgradeHeaderModel = mUpgradeHeaderModel;
        java.lang.String upgradeHeaderModelDisplayDate = null;
        java.lang.String upgradeHeaderModelDestinationAirportCode = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four strings stay null, so every text view is cleared
                // rather than left showing older text.
                if (upgradeHeaderModel != null) {
                    // read upgradeHeaderModel.originAirportCode
                    upgradeHeaderModelOriginAirportCode = upgradeHeaderModel.getOriginAirportCode();
                    // read upgradeHeaderModel.flightBound
                    upgradeHeaderModelFlightBound = upgradeHeaderModel.getFlightBound();
                    // read upgradeHeaderModel.displayDate
                    upgradeHeaderModelDisplayDate = upgradeHeaderModel.getDisplayDate();
                    // read upgradeHeaderModel.destinationAirportCode
                    upgradeHeaderModelDestinationAirportCode = upgradeHeaderModel.getDestinationAirportCode();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The destination code goes to destCity and the origin code to ordCity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destCity, upgradeHeaderModelDestinationAirportCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightBound, upgradeHeaderModelFlightBound);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordCity, upgradeHeaderModelOriginAirportCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationDate, upgradeHeaderModelDisplayDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upgradeHeaderModel
        flag 1 (0x2L): null
    flag mapping end*/
}
