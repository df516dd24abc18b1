/*
 * Finds the views of the fragment_mock_relevancy_settings layout by id, passes them to
 * FragmentMockRelevancySettingsBinding, and tracks one dirty flag for rebinding. The constructor
 * runs mapBindings over the inflated tree using sViewsWithIds and casts each slot to its view
 * type. It then calls invalidateAll, which queues a binding pass. No expressions or observed
 * fields exist, so executeBindings only takes and clears the flag.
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

public class FragmentMockRelevancySettingsBindingImpl extends FragmentMockRelevancySettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each of 12 view ids to a slot. Slot 0 is not listed and holds the root LinearLayout,
    // which is why mapBindings is asked for 13 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.currentTime, 1);
    sViewsWithIds.put(R.id.date, 2);
    sViewsWithIds.put(R.id.editDate, 3);
    sViewsWithIds.put(R.id.time, 4);
    sViewsWithIds.put(R.id.editTime, 5);
    sViewsWithIds.put(R.id.resetTime, 6);
    sViewsWithIds.put(R.id.currentLocation, 7);
    sViewsWithIds.put(R.id.editLocation, 8);
    sViewsWithIds.put(R.id.latitude, 9);
    sViewsWithIds.put(R.id.longitude, 10);
    sViewsWithIds.put(R.id.airportSpinner, 11);
    sViewsWithIds.put(R.id.toggleGogo, 12);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentMockRelevancySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentMockRelevancySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass parameter order, not in slot order. For example,
    // airportSpinner is slot 11 but is the first view argument, and toggleGogo, slot 12, is the
    // last. Ten arguments are AATextView, so a wrong index among them would compile and bind the
    // wrong view.
    super(bindingComponent, root, 0
        , (android.widget.Spinner) bindings[11]
        , (com.aa.android.widget.textview.AATextView) bindings[7]
        , (com.aa.android.widget.textview.AATextView) bindings[1]
        , (com.aa.android.widget.textview.AATextView) bindings[2]
        , (com.aa.android.widget.textview.AATextView) bindings[3]
        , (com.aa.android.widget.textview.AATextView) bindings[8]
        , (com.aa.android.widget.textview.AATextView) bindings[5]
        , (com.aa.android.widget.textview.AATextView) bindings[9]
        , (com.aa.android.widget.textview.AATextView) bindings[10]
        , (com.aa.android.widget.textview.AATextView) bindings[6]
        , (com.aa.android.widget.textview.AATextView) bindings[4]
        , (android.widget.Switch) bindings[12]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root layout's tag, whereas the card bindings set a fixed string in the same step.
    this.rootLayout.setTag(null);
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
