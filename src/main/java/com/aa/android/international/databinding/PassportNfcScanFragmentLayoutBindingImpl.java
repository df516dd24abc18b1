/*
 * Implements the scan fragment binding for a layout whose views bind no expressions. The
 * constructor maps the root and the scan image. setFragment and setViewModel only store their
 * argument. Nothing is observed, so onFieldChange always returns false and executeBindings just
 * clears the dirty flag.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.nfc.view.PassportNfcScanFragment;
import com.aa.android.nfc.viewmodel.PassportNfcScanViewModel;
import com.aa.android.international.BR;

/**
 * Impl of PassportNfcScanFragmentLayoutBinding written for part checkin: maps the views by their binding_N tags (in field order)
 * and keeps the variables; the layout binds no expressions.
 */
public class PassportNfcScanFragmentLayoutBindingImpl extends PassportNfcScanFragmentLayoutBinding {

  /**
   * Only bit 0x1 is set, and only by invalidateAll. The variable setters leave it alone, so
   * setting a variable schedules no rebind.
   */
  private long mDirtyFlags = -1L;

  public PassportNfcScanFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 tagged views: the root at index 0 and scanPassportGif at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private PassportNfcScanFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, since this binding registers no observable.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    ((View) this.scanPassportGif).setTag(null);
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
    if (BR.fragment == variableId) {
      setFragment((PassportNfcScanFragment) variable);
      return true;
    }
    if (BR.viewModel == variableId) {
      setViewModel((PassportNfcScanViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable PassportNfcScanFragment fragment) {
    // No dirty bit and no rebind here, because no view reads the fragment.
    this.mFragment = fragment;
  }

  @Override
  public void setViewModel(@Nullable PassportNfcScanViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole bind; after the first pass hasPendingBindings returns
      // false.
      mDirtyFlags = 0;
    }
  }
}
