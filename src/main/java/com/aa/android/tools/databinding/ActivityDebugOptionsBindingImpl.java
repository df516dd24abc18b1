/*
 * Maps the views of the debug options layout into the fields of ActivityDebugOptionsBinding and
 * tracks whether a rebind is pending. A static table gives each view id a slot in the array that
 * mapBindings fills, and the private constructor passes those slots to the superclass in its
 * parameter order. Changes are tracked in one dirty-flag word under the instance lock:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it. No layout
 * expressions read the view model, so binding does nothing beyond clearing the flag.
 */
package com.aa.android.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.BR;
import com.aa.android.tools.R;

public class ActivityDebugOptionsBindingImpl extends ActivityDebugOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left out of the table because it holds the root ScrollView; ids 1 to 22
        // follow, so the array needs 23 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_network_config, 1);
        sViewsWithIds.put(R.id.editMobileLinks, 2);
        sViewsWithIds.put(R.id.view_aircraft, 3);
        sViewsWithIds.put(R.id.view_reservations, 4);
        sViewsWithIds.put(R.id.qaGatingButton, 5);
        sViewsWithIds.put(R.id.relevancySettingsButton, 6);
        sViewsWithIds.put(R.id.store_title, 7);
        sViewsWithIds.put(R.id.store_layout, 8);
        sViewsWithIds.put(R.id.store_desc, 9);
        sViewsWithIds.put(R.id.store_mock_toggle, 10);
        sViewsWithIds.put(R.id.store_debug_menu, 11);
        sViewsWithIds.put(R.id.mock_flow_spinner, 12);
        sViewsWithIds.put(R.id.mock_flow_desc, 13);
        sViewsWithIds.put(R.id.mock_flow_go_button, 14);
        sViewsWithIds.put(R.id.cartIdLayout, 15);
        sViewsWithIds.put(R.id.cart_id_textbox, 16);
        sViewsWithIds.put(R.id.purchase_flow_spinner, 17);
        sViewsWithIds.put(R.id.go_button, 18);
        sViewsWithIds.put(R.id.push_debug, 19);
        sViewsWithIds.put(R.id.server_content_debug, 20);
        sViewsWithIds.put(R.id.adobeVersionMenuButton, 21);
        sViewsWithIds.put(R.id.processorInfoButton, 22);
    }
    @NonNull
    private final ScrollView mboundView0;

    public ActivityDebugOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and puts each view whose id is in sViewsWithIds
        // at its slot, e.g. the view with R.id.processorInfoButton lands in bindings[22].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityDebugOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing here is observed; the casts then follow the superclass
        // parameter order, not slot order, so adobeVersionMenuButton comes first from
        // bindings[21].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (com.aa.android.widget.textview.AAEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Spinner) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.Spinner) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.aa.android.widget.textview.AASwitchCompat) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the root's tag once its view has been taken from the array keeps a later tag
        // lookup from mapping it a second time.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; this overwrites whatever was set before
                // rather than OR-ing bits in.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock so scheduling the rebind does not run while this object's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses to clear the flags, so a
            // concurrent clear is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id leaves the binding unchanged
        // and returns false so the caller can tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.tools.viewModel.DebugOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.tools.viewModel.DebugOptionsViewModel ViewModel) {
        // Only stores the reference; it neither sets a dirty flag nor requests a rebind, because
        // no view in this layout reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so the only work is to reset the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after the superclass constructor but before the rest of this class's
     * constructor, where invalidateAll overwrites it with 0x2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
