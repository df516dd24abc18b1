/*
 * Concrete binding for action_view_base that only collects views. Its constructor resolves ten
 * view slots and stores them, and because no binding expressions are evaluated, each rebind pass
 * only clears the dirty flags. hasPendingBindings reports true from construction until the first
 * executeBindings pass.
 */
package com.aa.android.ui.american.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.ui.american.R;
import com.aa.android.widget.AACoordinatorLayout;
import com.aa.android.widget.FeatureActionsView;
import com.aa.android.widget.TeaserView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActionViewBaseBindingImpl extends ActionViewBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, with slot 0 kept for the root,
        // so the nine ids take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.pinned_toolbar, 4);
        sViewsWithIds.put(R.id.parallax_view, 5);
        sViewsWithIds.put(R.id.content_tint_layer, 6);
        sViewsWithIds.put(R.id.bottom_nav, 7);
        sViewsWithIds.put(R.id.teaser_view, 8);
        sViewsWithIds.put(R.id.reaccom_content, 9);
    }

    public ActionViewBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-element array, with one slot for the
        // root and one for each of the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActionViewBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, nothing observable is registered. Each index here must match the
        // number put in sViewsWithIds; for example, app_bar_layout is at 2.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (FeatureActionsView) bindings[7]
            , (CollapsingToolbarLayout) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            , (AACoordinatorLayout) bindings[0]
            , (View) bindings[6]
            , (LinearLayout) bindings[5]
            , (Toolbar) bindings[4]
            , (FrameLayout) bindings[9]
            , (TeaserView) bindings[8]
            );
        // Clears the marker tag that mapBindings used to find the root.
        this.contentFrameCoordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because executeBindings never tests which bits are set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit starts set, so the binding counts as pending even before invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
