/*
 * Concrete binding for the review-and-pay layout. The constructor maps the root LinearLayout, the
 * cart list and the total view into three slots, passes the last two to the base class and
 * requests a rebind. setVariable routes the view model id to setViewModel. executeBindings only
 * clears the dirty flag, so no view is updated from the view model by this class.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.store.ui.viewmodel.ReviewAndPayViewModel;

public class ActivityReviewAndPayBindingImpl extends ActivityReviewAndPayBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The values are slot indices in the bindings array; slot 0 is the root.
    sViewsWithIds.put(R.id.cart_items, 1);
    sViewsWithIds.put(R.id.cart_total, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ActivityReviewAndPayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the cart list and the total.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityReviewAndPayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Slots 1 and 2 are passed in the order of the base constructor's cartItems and cartTotal
      // parameters.
      super(bindingComponent, root, 0
      , (RecyclerView) bindings[1]
      , (AppCompatTextView) bindings[2]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tag that mapBindings set on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero value makes hasPendingBindings report true until executeBindings resets it.
        mDirtyFlags = 2;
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
    // 203 is the generated binding id of the viewModel variable
    if (203 == variableId) {
      // A variable that is not a ReviewAndPayViewModel fails the cast with ClassCastException.
      setViewModel((ReviewAndPayViewModel) variable);
    }
    else {
      // Unknown ids return false so the caller can tell the variable does not belong to this
      // layout.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReviewAndPayViewModel viewModel) {
    // Stores the reference only; it neither sets dirty bits nor requests a rebind.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole binding pass, because no expression here reads the view
        // model.
        mDirtyFlags = 0;
    }
  }
}
