/*
 * Finds the views of the cardview_past_logging layout by id, passes them to
 * CardviewPastLoggingBinding, and tracks one dirty flag for rebinding. The constructor runs
 * mapBindings using sViewsWithIds and casts each slot to its view type. It then calls
 * invalidateAll, which queues a binding pass. No expressions or observed fields exist, so
 * executeBindings only takes and clears the flag.
 */
package com.aa.android.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;

public class CardviewPastLoggingBindingImpl extends CardviewPastLoggingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot. Slot 0 is not listed and holds the root LinearLayout, so the
    // array needs 4 slots for 3 ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view, 1);
    sViewsWithIds.put(R.id.logging_past_cardview_time, 2);
    sViewsWithIds.put(R.id.logging_past_cardview_rows, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CardviewPastLoggingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CardviewPastLoggingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass parameter order. For example, logging_past_cardview_rows
    // is slot 3 but is the second view argument, ahead of the time view in slot 2.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag("logging cards in past container");
    // Records this binding on the root view so the binding can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending rebind, and hasPendingBindings tests for exactly that.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports success for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // Always returns false, so a field change never triggers a rebind; the superclass was given
    // zero local fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flag under the same lock as invalidateAll. A concurrent invalidation is
    // therefore either taken by this pass or left set for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
