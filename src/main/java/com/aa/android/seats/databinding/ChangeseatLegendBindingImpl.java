/*
 * Concrete binding for changeseat_legend: it unpacks a 4-slot view array into the parent's fields
 * and owns the included legend holder binding. mapBindings fills the slots from the static tables,
 * and the constructor casts them. The overridden invalidate, pending and lifecycle methods forward
 * to the holder so it updates together with this binding. There are no variables or observed
 * fields, so onFieldChange never reports a change.
 */
package com.aa.android.seats.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seats.R;

public class ChangeseatLegendBindingImpl extends ChangeseatLegendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root frame, slot 1 the scroll view, slot 2 the included holder inside it, and
    // slot 3 the view with id x.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
        new String[] {"changeseat_legend_holder"},
        new int[] {2},
        new int[] {R.layout.changeseat_legend_holder});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.x, 3);
  }
  @Nullable
  private final com.aa.android.seats.databinding.ChangeseatLegendHolderBinding mboundView2;

  public ChangeseatLegendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ChangeseatLegendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0, because there are no observable fields; this matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        );
    this.contentFrame.setTag(null);
    this.legendContainer.setTag(null);
    // The holder is kept in a private field and registered as contained, so the base class treats
    // it as a child binding.
    this.mboundView2 = (com.aa.android.seats.databinding.ChangeseatLegendHolderBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag only marks the binding as needing a pass; the holder is invalidated as
        // well.
        mDirtyFlags = 0x1L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending if either this binding or the holder still has dirty flags.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The only work in a pass is running the holder's pending bindings.
    executeBindingsOn(mboundView2);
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
