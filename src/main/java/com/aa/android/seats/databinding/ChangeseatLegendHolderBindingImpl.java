/*
 * Concrete binding for changeseat_legend_holder that tracks only its root view, a
 * ChangeSeatLegendHolder. There are no includes, no id lookups and no variables, so it keeps a
 * single dirty bit. invalidateAll schedules a pass, and executeBindings clears that bit with
 * nothing else to apply.
 */
package com.aa.android.seats.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChangeseatLegendHolderBindingImpl extends ChangeseatLegendHolderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Both tables are null because the layout has no includes and no views reached by id;
    // mapBindings then fills a single slot, the root.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final com.aa.android.seats.view.ChangeSeatLegendHolder mboundView0;

  public ChangeseatLegendHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ChangeseatLegendHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (com.aa.android.seats.view.ChangeSeatLegendHolder) bindings[0];
    // The root's binding tag is cleared once it is mapped, and setRootTag then ties the root to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with a single bit; hasPendingBindings reports true
        // until a pass clears it.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking the flags under the lock and zeroing them is the whole pass, so hasPendingBindings
    // returns false afterwards.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
