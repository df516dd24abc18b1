/*
 * Binds one seat-coupon row: it copies text and enabled state from a SeatCouponRewardModel onto
 * the row's views and sends taps on the add and subtract buttons back to that model. setViewModel,
 * or a whole-object change notice from the model, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the instance lock and pushes fresh values
 * into the views. mDirtyFlags is the state every method shares: bit 0x1 means the model changed,
 * and bit 0x2 means everything, including the click listeners, must be rebound. Clicks arrive
 * through OnClickListener wrappers whose source id picks the model method.
 */
package com.aa.android.seatcoupons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.seatcoupons.BR;
import com.aa.android.seatcoupons.R;

public class LineItemChooseYourSeatCouponsBindingImpl extends LineItemChooseYourSeatCouponsBinding implements com.aa.android.seatcoupons.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the available-text label is mapped here, by id. It is fixed at slot 8 of the
        // nine-slot bindings array, while mapBindings fills the other slots from the views'
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seat_coupon_item_available_text, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LineItemChooseYourSeatCouponsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the size of the bindings array: one slot per mapped view, from the root at 0 to
        // the label at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LineItemChooseYourSeatCouponsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which setViewModel uses for the model.
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            , (com.aa.android.widget.textview.AATextView) bindings[8]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[1]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags are reset once the views are mapped, so no binding tag stays on them.
        this.mboundView0.setTag(null);
        this.seatCouponAccount.setTag(null);
        this.seatCouponAddReward.setTag(null);
        this.seatCouponItemAvailableCount.setTag(null);
        this.seatCouponItemCount.setTag(null);
        this.seatCouponItemExpired.setTag(null);
        this.seatCouponItemTitle.setTag(null);
        this.seatCouponSubtractButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.aa.android.seatcoupons.generated.callback.OnClickListener(this, 2);
        // Each listener carries its source id. In _internalCallbackOnClick, 2 leads to onClickAdd
        // and 1 leads to onClickSubtract.
        mCallback1 = new com.aa.android.seatcoupons.generated.callback.OnClickListener(this, 1);
        // This runs after the listeners exist, so the first executeBindings can attach them. It
        // also replaces the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, yet it still passes the 0x3 mask in executeBindings. A full
                // invalidate therefore refreshes texts and enabled states and also reattaches the
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a model change or a full
            // invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel) variable);
        }
        else {
            // Unknown variable ids are reported back as false, so the caller learns this binding
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel ViewModel) {
        // Registers the new model as observed local field 0, so its change notices reach
        // onFieldChange; a model previously in that slot is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x1 refreshes the bound values on the next pass but leaves the click
            // listeners alone, because they are only set under 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setViewModel; no other id is tracked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel ViewModel, int fieldId) {
        // Only a whole-object notice marks the row dirty. A notice for a single property returns
        // false and triggers no rebind, because no expression here is keyed to individual
        // properties.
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
            // Flags are read and zeroed together under the lock. A change that arrives during the
            // binding pass therefore sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccount = null;
        boolean jComDeaAaAndroidSeatcouponsViewModelSeatCouponRewardModelEnableMinusSign = false;
        java.lang.String viewModelExpiration = null;
        java.lang.String viewModelRewardCount = null;
        com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel viewModel = mViewModel;
        boolean jComDeaAaAndroidSeatcouponsViewModelSeatCouponRewardModelEnablePlusSign = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelAvailable = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, every string stays null and both booleans stay false, so the text
                // views receive null and both buttons end up disabled.
                if (viewModel != null) {
                    // read viewModel.enableMinusSign()
                    jComDeaAaAndroidSeatcouponsViewModelSeatCouponRewardModelEnableMinusSign = viewModel.enableMinusSign();
                    // read viewModel.enablePlusSign()
                    jComDeaAaAndroidSeatcouponsViewModelSeatCouponRewardModelEnablePlusSign = viewModel.enablePlusSign();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.rewardCount
                    viewModelRewardCount = viewModel.getRewardCount();
                    // read viewModel.available
                    viewModelAvailable = viewModel.getAvailable();
                    // read viewModel.expiration
                    viewModelExpiration = viewModel.getExpiration();
                    // read viewModel.account
                    viewModelAccount = viewModel.getAccount();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponAccount, viewModelAccount);
            this.seatCouponAddReward.setEnabled(jComDeaAaAndroidSeatcouponsViewModelSeatCouponRewardModelEnablePlusSign);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponItemAvailableCount, viewModelAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponItemCount, viewModelRewardCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponItemExpired, viewModelExpiration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponItemTitle, viewModelTitle);
            this.seatCouponSubtractButton.setEnabled(jComDeaAaAndroidSeatcouponsViewModelSeatCouponRewardModelEnableMinusSign);
        }
        // Worked example: after setViewModel the flags are 0x1, which passes the 0x3 mask but not
        // 0x2. The texts update and the listeners already in place stay untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.seatCouponAddReward.setOnClickListener(mCallback2);
            this.seatCouponSubtractButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 2 belongs to the add-reward button's listener.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel viewModel = mViewModel;



                // The field is copied to a local before the null check, so a model swapped out
                // between the check and the call cannot cause a null dereference. With no model,
                // the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickAdd();
                }
                break;
            }
            // Source id 1 belongs to the subtract button's listener.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickSubtract();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
