/*
 * Binds the seat-coupon chooser layout to a ChooseYourSeatCouponsViewModel. The public constructor
 * has mapBindings collect the views into an 11-slot array, and the private constructor casts each
 * slot to the view type the parent class expects. A single dirty-flag word, read and written under
 * this object's lock, records whether a rebind is pending. invalidateAll sets a bit and schedules
 * a rebind, while executeBindings clears every bit without touching any view, so this binding only
 * holds view references and the model.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.store.seatcoupon.ui.viewmodel.ChooseYourSeatCouponsViewModel;

public class FragmentChooseYourSeatCouponsBindingImpl extends FragmentChooseYourSeatCouponsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to its slot in the bindings array; slot 0 holds the root
        // LinearLayout, which is why mapBindings is given 11 slots (ten ids plus the root).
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
        // Arguments follow the parent constructor's order, not slot order: bindings[9]
        // (cancel_button) comes first and bindings[0], the root, is the tenth view; the 0 means no
        // observable fields are tracked, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (Button) bindings[9]
            , (ScrollView) bindings[7]
            , (RelativeLayout) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (ImageView) bindings[5]
            , (Button) bindings[10]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[8]
            );
        // Clears the tag left on the root layout, then setRootTag stores this binding on root so
        // it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x2 and queues the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; hasPendingBindings stays true until
                // executeBindings resets the word to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChooseYourSeatCouponsViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 198 is the generated variable id of the view model
        if (198 == variableId) {
            setViewModel((ChooseYourSeatCouponsViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and is reported as not belonging to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock as invalidateAll and hasPendingBindings so all three see
            // one consistent value; no views are updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
