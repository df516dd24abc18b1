/*
 * Binds the layout_traveller_question views, six id-mapped children under a ConstraintLayout root,
 * with no variables or expressions. mapBindings fills a seven-slot array using the indexes in
 * sViewsWithIds. The private constructor reorders those slots into the base constructor's
 * parameter order. After construction the flags are set, so a first pass is pending until
 * executeBindings clears them under the instance lock.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class LayoutTravellerQuestionBindingImpl extends LayoutTravellerQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this order: 1 question text, 2 hyperlink, 3 question border, 4 yes, 5 radio
        // border, 6 no. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_text, 1);
        sViewsWithIds.put(R.id.learn_more_hyper_link, 2);
        sViewsWithIds.put(R.id.question_text_border, 3);
        sViewsWithIds.put(R.id.option_yes, 4);
        sViewsWithIds.put(R.id.radio_button_border, 5);
        sViewsWithIds.put(R.id.option_no, 6);
    }

    public LayoutTravellerQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutTravellerQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked out of order to match the base parameters. For example, optionNo is the
        // second argument but reads slot 6, and parentLayout reads slot 0, the root.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[3]
            , (View) bindings[5]
            );
        // parentLayout is the root, so this clears the root's tag after mapping. setRootTag then
        // links the binding to it.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is pending; this is read under the same lock used for writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Without variables, every id returns true and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    // all bits set until the first binding pass has run
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
