/*
 * Concrete binding for admirals_club_list. mapBindings is called with one slot and no include or
 * id tables, so only the root is collected. The constructor clears the root's tag and stores the
 * binding on it. mDirtyFlags is the only state; invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it under the same lock.
 */
package com.aa.android.travelinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.travelinfo.BR;

/**
 * Impl of AdmiralsClubListBinding written for part trip: maps the views by their binding_N tags (in field order)
 * and keeps the variables; the layout binds no expressions.
 */
public class AdmiralsClubListBindingImpl extends AdmiralsClubListBinding {

  /**
   * -1L has every bit set, so the binding counts as pending from creation.
   */
  private long mDirtyFlags = -1L;

  public AdmiralsClubListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Count 1 covers only slot 0, the root read in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private AdmiralsClubListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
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
    // No variable id is handled; every call returns false.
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
