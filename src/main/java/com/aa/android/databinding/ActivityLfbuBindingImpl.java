/*
 * Binds R.layout.activity_lfbu. It resolves the layout's views into the fields of
 * ActivityLfbuBinding, nests the footer layout's binding and tracks pending work in mDirtyFlags.
 * Setting the view model, or a change reported by the footer, sets a dirty bit and schedules a
 * rebind; executeBindings then clears every bit and runs the footer's bindings. The footer is the
 * only observed field, and invalidation and the lifecycle owner are both passed on to it.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.aa.android.lfbu.LfbuViewModel;

import com.aa.android.BR;
import com.aa.android.R;

public class ActivityLfbuBindingImpl extends ActivityLfbuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the nine views handed out below. The include sits inside the view in
        // slot 0 (the root), and the footer's binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"activity_lfbu_footer"},
            new int[] {3},
            new int[] {R.layout.activity_lfbu_footer});
        // Slots 1, 2 and 4 through 8 become the view arguments of the super constructor, in that
        // order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_lfbu_bags_disclaimer, 1);
        sViewsWithIds.put(R.id.activity_lfbu_elite_bags_disclaimer, 2);
        sViewsWithIds.put(R.id.activity_lfbu_header, 4);
        sViewsWithIds.put(R.id.activity_lfbu_taxes_terms_conds, 5);
        sViewsWithIds.put(R.id.lfbu_activity_appbar, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.scroll_container, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLfbuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a nine-slot array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLfbuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observed slot, which the footer binding takes.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.aa.android.databinding.ActivityLfbuFooterBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            );
        // Registering the footer makes its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.activityLfbuFooterContainer);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, once the view is in hand.
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which asks for a full rebind. It also replaces the all-ones
                // starting value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        // The footer is invalidated as well, so both bindings refresh on the next pass.
        activityLfbuFooterContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts whether it is set here or in the footer; this binding's own
            // flags are checked first.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityLfbuFooterContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 198 is accepted. Any other id returns false, meaning this layout has no
        // such variable.
        if (198 == variableId) {
            setViewModel((LfbuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LfbuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is the viewModel flag. notifyPropertyChanged tells observers of this binding,
            // and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        activityLfbuFooterContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the footer binding registered in the constructor.
                return onChangeActivityLfbuFooterContainer((com.aa.android.databinding.ActivityLfbuFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityLfbuFooterContainer(com.aa.android.databinding.ActivityLfbuFooterBinding ActivityLfbuFooterContainer, int fieldId) {
        // Only a change to all of the footer's fields sets 0x1; returning true asks for a rebind.
        // Any other field id is ignored.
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
        synchronized(this) {
            // Flags are cleared before the footer runs. A change that arrives during the footer's
            // pass sets new bits and leads to another rebind.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs any bindings still pending in the included footer.
        executeBindingsOn(activityLfbuFooterContainer);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityLfbuFooterContainer
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
