/*
 * Concrete binding for the notification-center layout. It locates the six views with ids plus the
 * root and hands them to the abstract parent. It tracks pending work in the mDirtyFlags word,
 * which invalidateAll, hasPendingBindings and executeBindings access under the instance lock. No
 * view here reads a variable, so a binding pass only clears the flags, and setViewModel just
 * stores the value.
 */
package com.aa.android.notificationcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.notificationcenter.BR;
import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.legacy.NotificationCenterViewModel_Legacy;
import com.aa.android.widget.AAViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class FragmentNotificationCenterTwoLegacyBindingImpl extends FragmentNotificationCenterTwoLegacyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills, where slot 0 holds the root
   * and is not listed.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.notification_tint_layer, 1);
    sViewsWithIds.put(R.id.notification_toolbar_container, 2);
    sViewsWithIds.put(R.id.notification_toolbar, 3);
    sViewsWithIds.put(R.id.notification_toolbar_divider, 4);
    sViewsWithIds.put(R.id.notification_viewpager, 5);
    sViewsWithIds.put(R.id.notification_tablayout, 6);
  }

  public FragmentNotificationCenterTwoLegacyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus the six ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationCenterTwoLegacyBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local field slots because nothing in this layout is observed for changes.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (TabLayout) bindings[6]
        , (FrameLayout) bindings[1]
        , (Toolbar) bindings[3]
        , (AppBarLayout) bindings[2]
        , (FrameLayout) bindings[4]
        , (AAViewPager) bindings[5]
        );
    this.notificationCenterRoot.setTag(null);
    // Stores this binding as the root view's tag so it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x2 is the only flag this binding sets, and it keeps hasPendingBindings true until
          // executeBindings runs.
          mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((NotificationCenterViewModel_Legacy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable NotificationCenterViewModel_Legacy ViewModel) {
    // No dirty bit or rebind request follows, since executeBindings reads no variables.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole binding pass, and no view values are written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
