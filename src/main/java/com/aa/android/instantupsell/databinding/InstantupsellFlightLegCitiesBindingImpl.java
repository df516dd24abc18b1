/*
 * Fills the four text views of the cities layout from an InstantUpsellUpgradeHeaderModel.
 * setUpgradeHeaderModel or setVariable stores the model, sets bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags under the lock, reads the four strings once and
 * sets them through TextViewBindingAdapter. No observable fields are tracked, so only a new model
 * or invalidateAll refreshes the texts; changes inside the same model object are not picked up.
 */
package com.aa.android.instantupsell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.instantupsell.BR;
import com.aa.android.instantupsell.R;

public class InstantupsellFlightLegCitiesBindingImpl extends InstantupsellFlightLegCitiesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Three views with ids but no expressions go to slots 5, 6 and 7; the root and the four
        // text views take slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.city_pair_container, 5);
        sViewsWithIds.put(R.id.city_to_arrow, 6);
        sViewsWithIds.put(R.id.reservation_date_info, 7);
    }

    /**
     * Bit 0x1 means a model was set and 0x2 means invalidateAll; the -1 start value is replaced by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public InstantupsellFlightLegCitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four text views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InstantupsellFlightLegCitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false. Slot order is
        // flightBound 1, ordCity 2, destCity 3, reservationDate 4, which differs from the
        // parameter order, so the indices must be kept paired with the right views.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[3]
                , (com.aa.android.widget.textview.AATextView) bindings[1]
                , (com.aa.android.widget.textview.AATextView) bindings[2]
                , (com.aa.android.widget.textview.AATextView) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
        );
        // Clears the tags mapBindings used to locate each bound view.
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
        synchronized (this) {
            // Replaces any pending bits with 0x2, which still falls inside the 0x3 mask checked by
            // executeBindings.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the stored model unchanged.
        if (BR.upgradeHeaderModel == variableId) {
            setUpgradeHeaderModel((com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUpgradeHeaderModel(@Nullable com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel UpgradeHeaderModel) {
        this.mUpgradeHeaderModel = UpgradeHeaderModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's upgradeHeaderModel property before the rebind is
        // requested.
        notifyPropertyChanged(BR.upgradeHeaderModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a model set during binding leaves a fresh bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so all four texts in a pass come from the same model object.
        com.aa.android.instantupsell.model.InstantUpsellUpgradeHeaderModel upgradeModel = mUpgradeHeaderModel;
        java.lang.String upgradeModelDisplayDate = null;
        java.lang.String upgradeModelOriginAirportCode = null;
        java.lang.String upgradeModelDestinationAirportCode = null;
        java.lang.String upgradeModelFlightBound = null;

        // Either bit refreshes all four texts. Example: after setUpgradeHeaderModel the flags are
        // 0x1, and 0x1 & 0x3 is nonzero, so the block runs; with a null model all four texts are
        // set to null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (upgradeModel != null) {
                // read upgradeModel.displayDate
                upgradeModelDisplayDate = upgradeModel.getDisplayDate();
                // read upgradeModel.originAirportCode
                upgradeModelOriginAirportCode = upgradeModel.getOriginAirportCode();
                // read upgradeModel.flightBound
                upgradeModelFlightBound = upgradeModel.getFlightBound();
                // read upgradeModel.destinationAirportCode
                upgradeModelDestinationAirportCode = upgradeModel.getDestinationAirportCode();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The destination code goes to destCity and the origin code to ordCity; flightBound
            // and the display date fill the other two views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destCity, upgradeModelDestinationAirportCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightBound, upgradeModelFlightBound);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordCity, upgradeModelOriginAirportCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationDate, upgradeModelDisplayDate);
        }
    }
}
