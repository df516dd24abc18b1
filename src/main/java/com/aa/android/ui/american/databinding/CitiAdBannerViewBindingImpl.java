/*
 * Concrete banner binding that collects the layout's views by id into a five-slot array and passes
 * them to the superclass. It has no variables or observed fields, so a binding pass only takes and
 * clears a dirty flag under the instance lock.
 */
package com.aa.android.ui.american.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aa.android.ui.american.R;
import com.aa.android.widget.textview.AATextView;

public class CitiAdBannerViewBindingImpl extends CitiAdBannerViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding reports pending work until the first
     * executeBindings. It is read and written only while holding this instance's lock.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds.put(R.id.citi_ad_text_container, 1);
        sViewsWithIds.put(R.id.citi_ad_header_text, 2);
        sViewsWithIds.put(R.id.citi_ad_body_text, 3);
        sViewsWithIds.put(R.id.citi_ad_footer_text, 4);
    }

    public CitiAdBannerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CitiAdBannerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the body, 4 the footer, 2 the header, 0 the main container (the root) and 1
        // the text container. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0, (AATextView) bindings[3], (AATextView) bindings[4], (AATextView) bindings[2], (LinearLayout) bindings[0], (LinearLayout) bindings[1]);
        // The layout tag on the root is cleared before setRootTag stores this binding on that
        // view.
        this.citiAdMainContainer.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending, so hasPendingBindings returns true
            // until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are swapped to 0 inside the lock, so a concurrent invalidateAll either
            // lands before the read or leaves a fresh pending flag afterward. No view is written
            // here.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
