/*
 * Concrete binding that fills a coupon choice row from a SeatCouponRewardModel and sends its add
 * and subtract button clicks back to the model. mDirtyFlags drives rebinding: 0x1 marks a new or
 * changed model, 0x2 marks a full refresh from invalidateAll. executeBindings rewrites six texts
 * and both buttons' enabled state when either bit is set. It attaches the click listeners only on
 * a full refresh. The listeners read mViewModel when clicked, so replacing the model needs no new
 * listeners.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;
import com.aa.android.generated.callback.OnClickListener;

public class LineItemChooseYourSeatCouponsBindingImpl extends LineItemChooseYourSeatCouponsBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the available-text label has no bound expression; it is located by id into slot 8.
        sViewsWithIds.put(R.id.seat_coupon_item_available_text, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public LineItemChooseYourSeatCouponsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of view slots, indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LineItemChooseYourSeatCouponsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 title, 2 expired, 3 available count, 4 account, 5 subtract, 6 count, 7
        // add, 8 available text; slot 0 is the root and 1 is the one tracked observable.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.Button) bindings[5]
            );
        // The root RelativeLayout is kept privately because the base class exposes no field for
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seatCouponAccount.setTag(null);
        this.seatCouponAddReward.setTag(null);
        this.seatCouponItemAvailableCount.setTag(null);
        this.seatCouponItemCount.setTag(null);
        this.seatCouponItemExpired.setTag(null);
        this.seatCouponItemTitle.setTag(null);
        this.seatCouponSubtractButton.setTag(null);
        setRootTag(root);
        // Each listener is created with this object and an id: 2 for the add button and 1 for
        // subtract; _internalCallbackOnClick switches on that id.
        mCallback21 = new com.aa.android.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.aa.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which both rewrites the views and reattaches
                // the listeners.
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
        // The model is the only variable; other ids return false.
        if (198 == variableId) {
            setViewModel((com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel ViewModel) {
        // Switches observation in slot 0 to the new model so its change reports reach
        // onFieldChange.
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
                return onChangeViewModel((com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty; reports for other fields return false and trigger
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel viewModel = mViewModel;



        // Id 1 calls onClickSubtract and id 2 calls onClickAdd; any other id is ignored.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickSubtract();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAdd();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock so changes arriving mid-pass are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRewardCount = null;
        // Both enable flags start false, so a null model disables both buttons and clears all six
        // texts.
        boolean viewModelEnableMinusSign = false;
        boolean viewModelEnablePlusSign = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelExpiration = null;
        java.lang.String viewModelAccount = null;
        com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel viewModel = mViewModel;
        java.lang.String viewModelAvailable = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.rewardCount
                    viewModelRewardCount = viewModel.getRewardCount();
                    // read viewModel.enableMinusSign()
                    viewModelEnableMinusSign = viewModel.enableMinusSign();
                    // read viewModel.enablePlusSign()
                    viewModelEnablePlusSign = viewModel.enablePlusSign();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.expiration
                    viewModelExpiration = viewModel.getExpiration();
                    // read viewModel.account
                    viewModelAccount = viewModel.getAccount();
                    // read viewModel.available
                    viewModelAvailable = viewModel.getAvailable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponAccount, viewModelAccount);
            // The add button follows enablePlusSign and the subtract button enablePlusSign's
            // counterpart, enableMinusSign, so the model alone decides which way the count can
            // move.
            this.seatCouponAddReward.setEnabled(viewModelEnablePlusSign);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponItemAvailableCount, viewModelAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponItemCount, viewModelRewardCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponItemExpired, viewModelExpiration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatCouponItemTitle, viewModelTitle);
            this.seatCouponSubtractButton.setEnabled(viewModelEnableMinusSign);
        }
        // Listeners are set only on a full refresh; a 0x1-only change skips this because the
        // listeners never change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.seatCouponAddReward.setOnClickListener(mCallback21);
            this.seatCouponSubtractButton.setOnClickListener(mCallback20);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
