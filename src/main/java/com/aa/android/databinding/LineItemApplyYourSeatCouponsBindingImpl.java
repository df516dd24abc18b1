/*
 * Concrete binding that copies an ApplyCouponModel's origin and destination strings into two text
 * views. Pending work lives in mDirtyFlags: bit 0x1 is set when the model is replaced or reports a
 * change on field 0, and bit 0x2 is set by invalidateAll. executeBindings takes and clears the
 * flags under the object's lock and rewrites both texts if either bit is set. Construction maps
 * the view tree into a five-slot array, clears the views' tags and calls invalidateAll, so the
 * first pass always writes the views.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class LineItemApplyYourSeatCouponsBindingImpl extends LineItemApplyYourSeatCouponsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound expression are located by id and placed in slots 3 and 4; the
        // remaining slots are found through view tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.apply_coupons_arrow, 3);
        sViewsWithIds.put(R.id.apply_your_seat_coupon_segments, 4);
    }

    public LineItemApplyYourSeatCouponsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of slots in the view array, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LineItemApplyYourSeatCouponsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 0 section root, 1 origin, 2 destination, 3 arrow, 4 segments; 1 is the one
        // tracked observable, the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tags used to locate these views so they do not stay on the views after
        // mapping.
        this.applySeatCouponSection.setTag(null);
        this.applyYourSeatCouponDestination.setTag(null);
        this.applyYourSeatCouponOrigin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is replaced; the pass still
                // rewrites everything because executeBindings tests 0x3.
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
        // The model is the only variable; any other id returns false so the caller knows it does
        // not belong to this layout.
        if (198 == variableId) {
            setViewModel((com.aa.android.store.seatcoupon.ui.model.ApplyCouponModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.store.seatcoupon.ui.model.ApplyCouponModel ViewModel) {
        // Moves observation in slot 0 to the new model, so its later change reports arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.aa.android.store.seatcoupon.ui.model.ApplyCouponModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.aa.android.store.seatcoupon.ui.model.ApplyCouponModel ViewModel, int fieldId) {
        // Only a change reported with field id 0 marks the model dirty; changes to other fields
        // return false and cause no rebind.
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDestination = null;
        com.aa.android.store.seatcoupon.ui.model.ApplyCouponModel viewModel = mViewModel;
        java.lang.String viewModelOrigin = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, so the texts are cleared rather than left
                // with old values.
                if (viewModel != null) {
                    // read viewModel.destination
                    viewModelDestination = viewModel.getDestination();
                    // read viewModel.origin
                    viewModelOrigin = viewModel.getOrigin();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applyYourSeatCouponDestination, viewModelDestination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applyYourSeatCouponOrigin, viewModelOrigin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
