/*
 * Finds the views of the cardview_mws_rr_item layout by id, passes them to
 * CardviewMwsRrItemBinding, and tracks one dirty flag for rebinding. The constructor runs
 * mapBindings over the inflated tree using sViewsWithIds and casts each slot to its view type. It
 * then calls invalidateAll, which queues a binding pass. No expressions or observed fields exist,
 * so executeBindings only takes and clears the flag.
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

public class CardviewMwsRrItemBindingImpl extends CardviewMwsRrItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each of 11 view ids to a slot. Slot 0 is not listed and holds the root LinearLayout,
    // which is why mapBindings is asked for 12 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view, 1);
    sViewsWithIds.put(R.id.mws_cardview_url, 2);
    sViewsWithIds.put(R.id.mws_cardview_elapsed_time, 3);
    sViewsWithIds.put(R.id.mws_cardview_req_headers_btn, 4);
    sViewsWithIds.put(R.id.mws_cardview_request_headers, 5);
    sViewsWithIds.put(R.id.mws_cardview_response_status, 6);
    sViewsWithIds.put(R.id.mws_cardview_resp_headers_btn, 7);
    sViewsWithIds.put(R.id.mws_cardview_response_headers, 8);
    sViewsWithIds.put(R.id.mws_cardview_response_size, 9);
    sViewsWithIds.put(R.id.mws_cardview_resp_body_btn, 10);
    sViewsWithIds.put(R.id.mws_cardview_response_body, 11);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CardviewMwsRrItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private CardviewMwsRrItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass parameter order, not in slot order. For example,
    // mws_cardview_resp_body_btn is slot 10 but is the fifth view argument, so it becomes
    // mwsCardviewRespBodyBtn. A wrong index with a matching type would compile and bind the wrong
    // view.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageButton) bindings[10]
        , (android.widget.ImageButton) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag("mws cards main container");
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
