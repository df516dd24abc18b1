/*
 * Concrete binding for the benefits layout: it maps nine id-bearing views into fixed slots, hands
 * them to the parent constructor, and then keeps only a dirty flag. With no variables, expressions
 * or observed fields, invalidateAll only sets one bit and schedules a pass, and executeBindings
 * only clears it.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentIu2BenefitsBindingImpl extends FragmentIu2BenefitsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array mapBindings returns; slot 0 is kept for the root,
        // so the array needs 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aa.android.R.id.cardview_benefits_view, 1);
        sViewsWithIds.put(com.aa.android.R.id.city_pair_container, 2);
        sViewsWithIds.put(com.aa.android.R.id.ord_city, 3);
        sViewsWithIds.put(com.aa.android.R.id.city_to_arrow, 4);
        sViewsWithIds.put(com.aa.android.R.id.dest_city, 5);
        sViewsWithIds.put(com.aa.android.R.id.view_city_pair, 6);
        sViewsWithIds.put(com.aa.android.R.id.cabin_type, 7);
        sViewsWithIds.put(com.aa.android.R.id.benefits_recycler, 8);
        sViewsWithIds.put(com.aa.android.R.id.footer_text, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentIu2BenefitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentIu2BenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, so benefitsRecycler takes slot 8 because
        // benefits_recycler was put at 8 above. A changed slot number must be changed in both
        // places.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 stands for all bindings; it keeps hasPendingBindings
                // returning true until the next pass.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data here, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
