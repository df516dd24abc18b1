/*
 * Concrete sections list item binding. Its root contains an included divider layout, which has its
 * own nested binding. View references come from an index table filled by mapBindings. Each of the
 * binding's operations is forwarded to the nested divider binding: invalidating, pending-binding
 * checks, lifecycle owner changes and executing bindings. This keeps parent and child in step.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class SectionsListItemBindingImpl extends SectionsListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots hold the root at 0, the divider include at 1 and four views at 2 to 5. The
        // include is registered under the root's slot 0 with tag "divider", and its binding is
        // placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"divider"},
            new int[] {1},
            new int[] {R.layout.divider});
        sViewsWithIds = new SparseIntArray();
        // The remaining ids of the layout take slots 2 to 5, after the root and the included
        // divider.
        sViewsWithIds.put(R.id.sectionHeading, 2);
        sViewsWithIds.put(R.id.bagGroupsRecyclerView, 3);
        sViewsWithIds.put(R.id.descriptionGroupsRecyclerView, 4);
        sViewsWithIds.put(R.id.footerGroupsRecyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.aa.android.databinding.DividerBinding mboundView01;

    public SectionsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six matches the slot count used by the include table and the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SectionsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView01 = (com.aa.android.databinding.DividerBinding) bindings[1];
        // Registers the divider binding as contained by this one, so the parent and its included
        // divider binding are tracked together.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the divider dirty as well, so a rebind of this item also refreshes the included
        // layout.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This item counts as pending when either its own flag or the divider binding still has
        // work.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The divider binding gets the same lifecycle owner, so both bindings follow one owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the divider's pending bindings within this pass, after the local flag is cleared.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
