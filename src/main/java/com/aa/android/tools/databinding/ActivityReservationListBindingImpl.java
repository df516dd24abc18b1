/*
 * Concrete binding for activity_reservation_list. mapBindings is called with a single slot, the
 * root, and no id table, and the constructor only retags that root. The sole state is mDirtyFlags,
 * which invalidateAll sets and executeBindings clears, and which hasPendingBindings reads under
 * the same lock.
 */
package com.aa.android.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;

/**
 * Concrete binding for activity_reservation_list. It has no variables, so a binding pass never changes the views.
 */
public class ActivityReservationListBindingImpl extends ActivityReservationListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null means no child is looked up by id; mapBindings fills only slot 0.
    sViewsWithIds = null;
  }

  public ActivityReservationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Count 1 is the root alone, matching the single bindings[0] read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActivityReservationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, reporting that this binding took no variable.
    return false;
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

  /**
   * All bits set makes the binding pending before its constructor body runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
