/*
 * Concrete binding for terminal_map. The public constructor collects the root and the two id'd
 * views with one mapBindings pass, and the private constructor casts slots 1 and 2 into the
 * parent's fields. mDirtyFlags alone records whether a rebind is pending; invalidateAll sets it
 * and executeBindings clears it.
 */
package com.aa.android.travelinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aa.android.travelinfo.R;

/**
 * Impl of TerminalMapBinding written for part trip: maps the two views by their ids; the layout
 * binds no expressions.
 */
public class TerminalMapBindingImpl extends TerminalMapBinding {
  /**
   * The field initializer runs before the static block below because it comes first in the source,
   * so the table exists before it is filled.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.initializationAnimationView, 1);
    // Slots 1 and 2 match the casts in the private constructor; the count 3 passed to mapBindings
    // adds slot 0 for the root.
    sViewsWithIds.put(R.id.initializationAnimationViewBackground, 2);
  }

  /**
   * -1L sets every bit, so the binding is pending before invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public TerminalMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TerminalMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (View) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // Clears the root's tag first, then stores this binding on the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
