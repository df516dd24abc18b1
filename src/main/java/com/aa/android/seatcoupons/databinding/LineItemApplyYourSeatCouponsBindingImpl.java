/*
 * Concrete binding for the origin-and-destination line item. mapBindings fills five slots, the
 * constructor casts them into the base class's fields, and a two-bit dirty word records what
 * changed. setViewModel registers the model in observed slot 0, sets bit 0x1 and requests a
 * rebind, and a whole-object change notice from the model sets the same bit through onFieldChange.
 * When executeBindings later runs, either bit causes origin and destination to be read from the
 * model and written into the two text views.
 */
package com.aa.android.seatcoupons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.seatcoupons.BR;
import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.viewModel.ApplyCouponModel;
import com.aa.android.widget.textview.AATextView;

public class LineItemApplyYourSeatCouponsBindingImpl extends LineItemApplyYourSeatCouponsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the arrow and the segment container need id entries. Slots 0 to 2, which are the
        // section root and the two text views, are found by tag rather than by id, so the array
        // length is 5.
        sViewsWithIds.put(R.id.apply_coupons_arrow, 3);
        sViewsWithIds.put(R.id.apply_your_seat_coupon_segments, 4);
    }

    public LineItemApplyYourSeatCouponsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LineItemApplyYourSeatCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed field matches the one model registered in setViewModel. Slot 2 is
        // the destination and slot 1 the origin, in the order the base constructor expects.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (AATextView) bindings[2]
            , (AATextView) bindings[1]
            , (LinearLayout) bindings[4]
            );
        // Clears the tags used to locate these views during mapping.
        this.applySeatCouponSection.setTag(null);
        this.applyYourSeatCouponDestination.setTag(null);
        this.applyYourSeatCouponOrigin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ApplyCouponModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ApplyCouponModel ViewModel) {
        // Moves the change listener in slot 0 from any previous model to this one, so later
        // notices from the old model no longer reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ApplyCouponModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ApplyCouponModel ViewModel, int fieldId) {
        // Only a whole-object notice sets the flag and returns true. Any other field id returns
        // false and leaves the views unchanged.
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
        java.lang.String viewModelDestination = null;
        java.lang.String viewModelOrigin = null;
        com.aa.android.seatcoupons.viewModel.ApplyCouponModel viewModel = mViewModel;

        // The mask 0x3 covers both bits, so either one triggers the update: after construction the
        // flags are 0x2, and after setViewModel they include 0x1. With a null model both strings
        // stay null, and the text views are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.destination
                    viewModelDestination = viewModel.getDestination();
                    // read viewModel.origin
                    viewModelOrigin = viewModel.getOrigin();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.applyYourSeatCouponDestination, viewModelDestination);
            TextViewBindingAdapter.setText(this.applyYourSeatCouponOrigin, viewModelOrigin);
        }
    }
    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidation; any nonzero value means a
     * rebind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
