/*
 * Wires a three-slot view array (root, toolbar, RecyclerView) into the base binding. It runs a
 * one-flag dirty cycle: construction marks a pass pending, executeBindings clears it, and only
 * invalidateAll raises it again. The list's contents are set elsewhere, never by a binding pass.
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
 * Concrete binding for activity_logging_recyclerview. It has no variables, so a binding pass never changes the views.
 */
public class ActivityLoggingRecyclerviewBindingImpl extends ActivityLoggingRecyclerviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The root takes slot 0, so the toolbar and the list take slots 1 and 2.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recyclerview, 2);
  }

  public ActivityLoggingRecyclerviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root and the two views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityLoggingRecyclerviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    // Runs after the root's tag is cleared, so the root ends up holding this binding.
    setRootTag(root);
    // Marks one pass pending as soon as the binding exists.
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
        // Non-zero from construction until the first pass.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id and keeps nothing, because no field exists to store a variable.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field was registered (count 0 above), so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing in the views depends on data, so the pass only resets the flag.
        mDirtyFlags = 0;
    }
  }

  /**
   * The constructor's invalidateAll overwrites this start value before any pass can read it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
