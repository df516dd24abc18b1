/*
 * Concrete binding for the seat coupon chooser layout. A static table maps ten view ids to slots
 * in the array that mapBindings fills, and the private constructor casts those slots into the base
 * class's view fields. A dirty-flag word tracks whether a rebind is pending. No view reads the
 * model, so setViewModel only stores the reference and executeBindings just clears the flags.
 */
package com.aa.android.seatcoupons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.seatcoupons.BR;
import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.viewModel.ChooseYourSeatCouponsViewModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;

public class FragmentChooseYourSeatCouponsBindingImpl extends FragmentChooseYourSeatCouponsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers are array indexes used by the constructor below. Slot 0 is the root
        // layout, which needs no id entry, and slots 1 to 10 come from these ids, so the 11 passed
        // to mapBindings is the array length.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_your_seat_coupon_title, 1);
        sViewsWithIds.put(R.id.choose_your_seat_coupon_subtitle, 2);
        sViewsWithIds.put(R.id.choose_your_seat_coupon_notice, 3);
        sViewsWithIds.put(R.id.choose_seat_coupon_error_section, 4);
        sViewsWithIds.put(R.id.icon_error, 5);
        sViewsWithIds.put(R.id.choose_your_seat_coupon_error, 6);
        sViewsWithIds.put(R.id.choose_coupon_scrollview, 7);
        sViewsWithIds.put(R.id.seat_coupon_recycle_view, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
        sViewsWithIds.put(R.id.next_button, 10);
    }

    public FragmentChooseYourSeatCouponsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChooseYourSeatCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, since no model property is watched. Each cast index must
        // match the id table: for example, slot 9 is the cancel button and slot 10 the next
        // button.
        super(bindingComponent, root, 0
            , (AAButton) bindings[9]
            , (ScrollView) bindings[7]
            , (RelativeLayout) bindings[4]
            , (AATextView) bindings[6]
            , (AATextView) bindings[3]
            , (AATextView) bindings[2]
            , (AATextView) bindings[1]
            , (ImageView) bindings[5]
            , (AAButton) bindings[10]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[8]
            );
        // Clears the tag the library used to locate the root during mapping, before setRootTag
        // marks the root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 marks everything stale. Because no view depends on the model here,
                // the scheduled rebind only resets the flags.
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
            setViewModel((ChooseYourSeatCouponsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Neither marks the flags dirty nor requests a rebind, because nothing in executeBindings
     * depends on the model.
     */
    public void setViewModel(@Nullable ChooseYourSeatCouponsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a concurrent invalidateAll either
            // lands before this read or leaves the flags nonzero for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Any nonzero value makes hasPendingBindings return true until executeBindings sets it back to
     * zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
