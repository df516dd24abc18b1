/*
 * Concrete binding for the notification prompt layout: it locates the layout's views once, hands
 * them to the parent constructor, and keeps a bitmask of pending work. Construction runs
 * mapBindings over the root, feeds the resulting array into the parent, tags the root and then
 * calls invalidateAll, which sets a dirty bit and requests a rebind. executeBindings only clears
 * the mask and writes nothing to the views. As a result, hasPendingBindings is true from
 * construction or an invalidation until the next execution.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class ActivityNotificationPromptBindingImpl extends ActivityNotificationPromptBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root
        // ConstraintLayout, so the ids take slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sky_image, 1);
        sViewsWithIds.put(R.id.phone_image_bottom, 2);
        sViewsWithIds.put(R.id.notification_image, 3);
        sViewsWithIds.put(R.id.phone_image_top, 4);
        sViewsWithIds.put(R.id.header_txt, 5);
        sViewsWithIds.put(R.id.phone_image, 6);
        sViewsWithIds.put(R.id.text_area, 7);
        sViewsWithIds.put(R.id.title_txt, 8);
        sViewsWithIds.put(R.id.reminders_check, 9);
        sViewsWithIds.put(R.id.reminders_text, 10);
        sViewsWithIds.put(R.id.updates_check, 11);
        sViewsWithIds.put(R.id.updates_txt, 12);
        sViewsWithIds.put(R.id.seat_changes_check, 13);
        sViewsWithIds.put(R.id.seat_changes_txt, 14);
        sViewsWithIds.put(R.id.flight_changes_check, 15);
        sViewsWithIds.put(R.id.flight_changes_txt, 16);
        sViewsWithIds.put(R.id.not_now_btn, 17);
        sViewsWithIds.put(R.id.allow_btn, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The count of 19 is the highest slot, 18, plus one; a smaller count would make the index
     * reads below fail.
     */
    public ActivityNotificationPromptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationPromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the views in the parent's parameter order rather than
        // slot order, for example allowBtn from slot 18 first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping is done, then setRootTag stores this binding on
        // the root so a later lookup of the view's binding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty mask starts as all ones, and this call replaces it with bit 0x1 and schedules
        // the first execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so hasPendingBindings, which reads under the same lock,
                // sees the new value.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
