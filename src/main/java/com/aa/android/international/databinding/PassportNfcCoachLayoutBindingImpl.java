/*
 * Binds the coach screen layout to a CoachScreenViewModel variable without updating any view from
 * it: the view model is stored, dirty flags track pending work, and a rebind only clears them.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.ui.american.coaching.CoachScreenViewModel;
import com.aa.android.international.BR;

/**
 * Impl of PassportNfcCoachLayoutBinding written for part checkin: maps the views by their binding_N tags (in field order)
 * and keeps the variables; the layout binds no expressions.
 */
public class PassportNfcCoachLayoutBindingImpl extends PassportNfcCoachLayoutBinding {

  /**
   * All bits are set, so the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public PassportNfcCoachLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects one view slot, the root, which the private constructor then untags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private PassportNfcCoachLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules a first pass.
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
    // Only the viewModel variable is accepted; any other id returns false, so the caller knows it
    // was not set.
    if (BR.viewModel == variableId) {
      setViewModel((CoachScreenViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable CoachScreenViewModel viewModel) {
    // Stores the view model without marking anything dirty, since executeBindings reads no
    // variable.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass only clears the flags, after which hasPendingBindings reports false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
