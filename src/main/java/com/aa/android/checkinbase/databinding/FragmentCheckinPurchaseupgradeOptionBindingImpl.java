/*
 * Concrete binding for the purchase-or-check-in layout. The constructor resolves the root and the
 * two buttons into a three-slot array, hands the buttons to the base class and starts a rebind.
 * The layout declares no variables, so executeBindings writes nothing to the views and only clears
 * the dirty flag, which hasPendingBindings reads.
 */
package com.aa.android.checkinbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.checkinbase.R;

public class FragmentCheckinPurchaseupgradeOptionBindingImpl extends FragmentCheckinPurchaseupgradeOptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The values are slot indices in the bindings array. Slot 0 is reserved for the untagged root
    // LinearLayout.
    sViewsWithIds.put(R.id.purchase_and_checkin, 1);
    sViewsWithIds.put(R.id.just_checkin, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentCheckinPurchaseupgradeOptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentCheckinPurchaseupgradeOptionBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
      // The base constructor takes justCheckin before purchaseAndCheckin, so slot 2 is passed
      // first and then slot 1.
      super(bindingComponent, root, 0
      , (Button) bindings[2]
      , (Button) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tag that mapBindings left on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock that writes it, so a rebind on another thread is seen
    // consistently.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so nothing is stored; the method reports true for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Bindings are marked complete without updating any view, because no expressions depend on
        // data.
        mDirtyFlags = 0;
    }
  }
}
