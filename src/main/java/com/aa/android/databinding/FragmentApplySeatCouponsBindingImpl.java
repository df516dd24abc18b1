/*
 * Concrete binding for the apply-seat-coupons layout. It has no variables or expressions, so its
 * work is locating views and keeping the rebind bookkeeping. The constructor asks mapBindings to
 * walk the root into a 12-slot array, with sViewsWithIds putting each view that has an id at a
 * fixed index. It then hands the slots to the parent constructor in that constructor's parameter
 * order. A dirty-flag field, guarded by synchronized(this), links invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class FragmentApplySeatCouponsBindingImpl extends FragmentApplySeatCouponsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The key is a view id and the value is that view's slot in the bindings array. Slot 0 is
        // not listed because the root fills it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.apply_seat_coupon_title, 1);
        sViewsWithIds.put(R.id.apply_seat_coupon_subtitle, 2);
        sViewsWithIds.put(R.id.apply_seat_coupon_error_section, 3);
        sViewsWithIds.put(R.id.apply_coupons_icon_error_image, 4);
        sViewsWithIds.put(R.id.apply_coupons_error_text, 5);
        sViewsWithIds.put(R.id.apply_Coupons_scrollview, 6);
        sViewsWithIds.put(R.id.apply_seat_coupon_recycle_view, 7);
        sViewsWithIds.put(R.id.apply_coupon_totalPrice, 8);
        sViewsWithIds.put(R.id.apply_coupon_price_money, 9);
        sViewsWithIds.put(R.id.previous_button, 10);
        sViewsWithIds.put(R.id.apply_button, 11);
    }

    public FragmentApplySeatCouponsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven mapped ids plus the root's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentApplySeatCouponsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false. bindings[0], the root, becomes containerLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[10]
            );
        // Clears the tag on the root layout, then stores this binding on root so the view can be
        // traced back to its binding.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. Setting it marks one pending rebind and replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so running only clears the flags. After that,
        // hasPendingBindings reports false until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
