/*
 * Concrete binding for the instant upsell teaser layout: the root LinearLayout sits at slot 0, and
 * the two included layouts' bindings fill slots 1 and 2. Each included binding is an observed
 * local field (ids 0 and 1) whose change sets its own dirty bit, while invalidateAll sets bit 0x4
 * and cascades to both children. hasPendingBindings, executeBindings and setLifecycleOwner each
 * handle this binding's own state and then consult or forward to both child bindings, so the two
 * includes are refreshed and owned together with the parent.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentInstantUpsellTeaserBindingImpl extends FragmentInstantUpsellTeaserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Records that the view at slot 0 contains the two include tags, whose bindings go to
        // slots 1 and 2 using the listed layout ids.
        sIncludes.setIncludes(0, 
            new String[] {"instantupsell_full_teaser_view", "instantupsell_miniteaser_view"},
            new int[] {1, 2},
            new int[] {com.aa.android.R.layout.instantupsell_full_teaser_view,
                com.aa.android.R.layout.instantupsell_miniteaser_view});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInstantUpsellTeaserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a three-element array: the root, then
        // the two included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInstantUpsellTeaserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.aa.android.databinding.InstantupsellFullTeaserViewBinding) bindings[1]
            , (com.aa.android.databinding.InstantupsellMiniteaserViewBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each include as contained in this binding, so a rebind request from the child
        // is routed through this one.
        setContainedBinding(this.fullTeaserLayout);
        setContainedBinding(this.miniTeaserLayout);
        setRootTag(root);
        // Marks everything dirty so the first pass binds both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        fullTeaserLayout.invalidateAll();
        miniTeaserLayout.invalidateAll();
        // Bit 0x4 matches no include, so it stands for a full refresh; requestRebind schedules
        // executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, even when this binding's own flags are 0.
        if (fullTeaserLayout.hasPendingBindings()) {
            return true;
        }
        if (miniTeaserLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held here, so nothing is stored and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the full teaser and 1 the mini teaser, matching the two observed
        // fields; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFullTeaserLayout((com.aa.android.databinding.InstantupsellFullTeaserViewBinding) object, fieldId);
            case 1 :
                return onChangeMiniTeaserLayout((com.aa.android.databinding.InstantupsellMiniteaserViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFullTeaserLayout(com.aa.android.databinding.InstantupsellFullTeaserViewBinding FullTeaserLayout, int fieldId) {
        switch (fieldId) {
            // 0 is the "all fields" id: the whole included binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMiniTeaserLayout(com.aa.android.databinding.InstantupsellMiniteaserViewBinding MiniTeaserLayout, int fieldId) {
        switch (fieldId) {
            // 0 is the "all fields" id: the whole included binding changed
            case 0: {
                synchronized(this) {
                        // For example, with flags at 0 this yields 0x2, so hasPendingBindings
                        // returns true until the next executeBindings.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, and executeBindingsOn runs each child's
            // pending bindings now instead of waiting for its own scheduled pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(fullTeaserLayout);
        executeBindingsOn(miniTeaserLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fullTeaserLayout
        flag 1 (0x2L): miniTeaserLayout
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding keeps both includes observing under the same lifecycle owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        fullTeaserLayout.setLifecycleOwner(lifecycleOwner);
        miniTeaserLayout.setLifecycleOwner(lifecycleOwner);
    }
}
