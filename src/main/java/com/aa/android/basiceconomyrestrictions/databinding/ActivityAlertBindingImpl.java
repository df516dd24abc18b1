/*
 * Binding for activity_alert that declares no variables. The constructor reads a three-slot
 * bindings array, clears the views' tags, tags the root with this binding and calls invalidateAll.
 * After that, the only state is a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.aa.android.basiceconomyrestrictions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aa.android.basiceconomyrestrictions.BR;

/**
 * Impl of ActivityAlertBinding written for part checkin: maps the views by their binding_N tags (in field order)
 * and keeps the variables; the layout binds no expressions.
 */
public class ActivityAlertBindingImpl extends ActivityAlertBinding {

  /**
   * Starts with every bit set and is overwritten with 1 by invalidateAll in the constructor;
   * either way it stays nonzero until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array: index 0 is the root, 1 the pager and 2 the tab layout,
    // which matches the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ActivityAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable field is watched, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]);
    ((View) bindings[0]).setTag(null);
    ((View) this.activityAlertPager).setTag(null);
    ((View) this.activityAlertTabLayout).setTag(null);
    // Tags the root with this binding only after the view tags are cleared, so a later bind on the
    // same view can find the binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags locks on this object.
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
    // No variables exist, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to push to the views; a rebind only clears the flag.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
