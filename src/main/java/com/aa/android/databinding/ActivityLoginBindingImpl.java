/*
 * Binds the login layout, which has no binding variables or observed fields. A static table maps
 * each view id to a slot in an array that mapBindings fills from the view tree, and the private
 * constructor casts each slot into the matching superclass field. Slot 0 holds the root
 * RelativeLayout, which has no entry in the table. Dirty state lives in mDirtyFlags under
 * synchronized(this): invalidateAll sets it, hasPendingBindings reads it and executeBindings takes
 * it and clears it.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * A null value tells mapBindings the layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view id resources and values are slots in the bindings array. For example,
     * R.id.logo maps to 3, so bindings[3] is cast to ImageView and becomes the logo field. The
     * values run from 1 to 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.aa.android.R.id.maintenance_content, 1);
        sViewsWithIds.put(com.aa.android.R.id.login_background, 2);
        sViewsWithIds.put(com.aa.android.R.id.logo, 3);
        sViewsWithIds.put(com.aa.android.R.id.login_window, 4);
        sViewsWithIds.put(com.aa.android.R.id.username_header, 5);
        sViewsWithIds.put(com.aa.android.R.id.username, 6);
        sViewsWithIds.put(com.aa.android.R.id.lastname_header, 7);
        sViewsWithIds.put(com.aa.android.R.id.lastname, 8);
        sViewsWithIds.put(com.aa.android.R.id.password_header, 9);
        sViewsWithIds.put(com.aa.android.R.id.password, 10);
        sViewsWithIds.put(com.aa.android.R.id.stay_logged_in, 11);
        sViewsWithIds.put(com.aa.android.R.id.login_button, 12);
        sViewsWithIds.put(com.aa.android.R.id.login_options_menu, 13);
        sViewsWithIds.put(com.aa.android.R.id.home_button_signup, 14);
        sViewsWithIds.put(com.aa.android.R.id.continue_as_guest_button, 15);
        sViewsWithIds.put(com.aa.android.R.id.reset_password_link, 16);
        sViewsWithIds.put(com.aa.android.R.id.privacy_policy_link, 17);
        sViewsWithIds.put(com.aa.android.R.id.content_container, 18);
        sViewsWithIds.put(com.aa.android.R.id.username_layout, 19);
        sViewsWithIds.put(com.aa.android.R.id.username_field, 20);
        sViewsWithIds.put(com.aa.android.R.id.lastname_layout, 21);
        sViewsWithIds.put(com.aa.android.R.id.lastname_field, 22);
        sViewsWithIds.put(com.aa.android.R.id.password_layout, 23);
        sViewsWithIds.put(com.aa.android.R.id.password_field, 24);
        sViewsWithIds.put(com.aa.android.R.id.login_compose_view, 25);
    }
    /**
     * The root view comes from slot 0. It is kept private because the superclass has no field for
     * it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, slots 0 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count is 0 because nothing is observed, which matches onFieldChange always
     * returning false. Each cast index must match the table: continueAsGuestButton comes first and
     * reads bindings[15], the slot given to continue_as_guest_button.
     */
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (com.aa.android.widget.AAEditTextClearable) bindings[8]
            , (com.aa.android.widget.textview.AATextView) bindings[7]
            , (android.widget.ScrollView) bindings[2]
            , (com.aa.android.widget.textview.AAButton) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.aa.android.widget.AAEditTextClearable) bindings[10]
            , (com.aa.android.widget.textview.AATextView) bindings[9]
            , (com.aa.android.widget.textview.AATextView) bindings[17]
            , (com.aa.android.widget.textview.AATextView) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (com.aa.android.widget.AAEditTextClearable) bindings[6]
            , (com.aa.android.widget.textview.AATextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (androidx.compose.ui.platform.ComposeView) bindings[25]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // This clears the plain tag that mapBindings read. setRootTag then records this binding on
        // root, so later lookups on that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, so executeBindings runs before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags hold the instance lock, the same lock that hasPendingBindings and
        // executeBindings use.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means something was invalidated since the last executeBindings.
            // The field starts with all bits set, so a new instance reports pending work until its
            // first pass.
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
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock keeps any invalidation that arrives
        // afterward for the next pass. The body then updates no views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
