/*
 * Binds the change-seat screen layout and keeps three included child bindings in step with it. The
 * constructor finds every view in one pass through mapBindings, hands them to the superclass
 * fields and registers the upper bar, footer and seat-details bindings as children. Dirty state is
 * a bit set: 0x1, 0x2 and 0x4 record a change in each child and 0x8 records a full invalidation.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each act on this
 * binding first and then pass the call on to the three children.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aa.android.R;
import com.aa.android.seats.ui.SeatDrawView;
import com.aa.android.seats.ui.SeatMapLayout;
import com.aa.android.ui.american.databinding.KartFooterBinding;

public class ChangeseatBindingImpl extends ChangeseatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 10 matches the binding array length given to mapBindings. Container slot 1
        // holds the upper bar include at index 3, and container slot 2 holds the footer and
        // seat-select includes at indexes 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"changeseat_upperbar"}, new int[] {3}, new int[] {R.layout.changeseat_upperbar});
        sIncludes.setIncludes(2, new String[] {"kart_footer", "changeseat_select"}, new int[] {4, 5}, new int[] {R.layout.kart_footer, R.layout.changeseat_select});
        // These views are looked up by resource id rather than by tag, and they fill array indexes
        // 6 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.inline_error_container, 7);
        sViewsWithIds.put(R.id.changeseat_seatmapview, 8);
        sViewsWithIds.put(R.id.compose_view_container, 9);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ChangeseatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The returned array is indexed as the two tables above lay out: 0 is the root, 1 and 2
        // are the tagged containers, 3 to 5 are the includes and 6 to 9 are the id lookups.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChangeseatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observed fields, one per included binding, matching ids 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (KartFooterBinding) bindings[4]
            , (ChangeseatSelectBinding) bindings[5]
            , (SeatMapLayout) bindings[2]
            , (SeatDrawView) bindings[8]
            , (ChangeseatUpperbarBinding) bindings[3]
            , (ComposeView) bindings[9]
            , (ComposeView) bindings[7]
            , (View) bindings[6]
            , (LinearLayout) bindings[1]
            );
        // Each included binding is registered as a child of this one before the first
        // invalidateAll reaches it.
        setContainedBinding(this.changeseatKart);
        setContainedBinding(this.changeseatSeatdetails);
        // The tags that mapBindings used to find these views are cleared once the views have been
        // captured.
        this.changeseatSeatmaplayout.setTag(null);
        setContainedBinding(this.changeseatUpperbar);
        this.mainView.setTag(null);
        // The root ConstraintLayout at index 0 is kept only in this class, because the superclass
        // has no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root view with this binding so that later lookups from the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any child bits, because a full rebind
                // covers them.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated before requestRebind so the next pass refreshes them too.
        changeseatUpperbar.invalidateAll();
        changeseatKart.invalidateAll();
        changeseatSeatdetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock; each child then answers from its
        // own state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (changeseatUpperbar.hasPendingBindings()) {
            return true;
        }
        if (changeseatKart.hasPendingBindings()) {
            return true;
        }
        if (changeseatSeatdetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so any id is reported as accepted and nothing
        // is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 map to footer, seat details and upper bar; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChangeseatKart((KartFooterBinding) object, fieldId);
            case 1 :
                return onChangeChangeseatSeatdetails((ChangeseatSelectBinding) object, fieldId);
            case 2 :
                return onChangeChangeseatUpperbar((ChangeseatUpperbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangeseatKart(KartFooterBinding ChangeseatKart, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is the footer's slot.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeseatSeatdetails(ChangeseatSelectBinding ChangeseatSeatdetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is the seat-details slot.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeseatUpperbar(ChangeseatUpperbarBinding ChangeseatUpperbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is the upper bar's slot.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change that arrives during this
            // pass sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // The children run in the order upper bar, footer, seat details.
        ViewDataBinding.executeBindingsOn(changeseatUpperbar);
        ViewDataBinding.executeBindingsOn(changeseatKart);
        ViewDataBinding.executeBindingsOn(changeseatSeatdetails);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same lifecycle owner as the parent.
        changeseatUpperbar.setLifecycleOwner(lifecycleOwner);
        changeseatKart.setLifecycleOwner(lifecycleOwner);
        changeseatSeatdetails.setLifecycleOwner(lifecycleOwner);
    }
}
