/*
 * Maps the home_reservation_row views into the parent's fields from a layout with more than one
 * top-level view, taking roots[0] as the primary root. Slots 0 to 2 (passenger name, a
 * RelativeLayout and dates) are found without ids, and six ids map to slots 3 to 8. No variables
 * or observed fields exist, so executeBindings only clears the dirty mask.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class HomeReservationRowBindingImpl extends HomeReservationRowBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These numbers are slots in the bindings array that the private constructor casts from.
    sViewsWithIds.put(R.id.flight_name_layout, 3);
    sViewsWithIds.put(R.id.flight_name, 4);
    sViewsWithIds.put(R.id.flight_pair_layout, 5);
    sViewsWithIds.put(R.id.flight_origin, 6);
    sViewsWithIds.put(R.id.flight_destination, 7);
    sViewsWithIds.put(R.id.flight_travel_alert, 8);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView1;

  private long mDirtyFlags = -1L;

  public HomeReservationRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // 9 slots in all: three located without ids plus the six listed above.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
  }
  private HomeReservationRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Only roots[0] becomes the binding's root; the parent stores a single root view.
    super(bindingComponent, roots[0], 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    this.flightDates.setTag(null);
    this.flightPassengerName.setTag(null);
    // Slot 1 has no public field and is kept only here; its tag is cleared like the other views
    // located without ids.
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Tags every root view with this binding, not only roots[0].
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, since nothing is bound; it just forces one pass.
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
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reading and clearing the mask is the whole pass; afterwards hasPendingBindings returns
    // false.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
