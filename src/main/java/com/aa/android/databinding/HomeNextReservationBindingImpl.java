/*
 * Resolves the home_next_reservation view references without binding any data. Eight ids map to
 * slots 1–8, slot 0 is the root layout, and the private constructor casts each slot into the
 * parent's fields. There are no variables or observed fields, so a rebind only clears the dirty
 * mask.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class HomeNextReservationBindingImpl extends HomeNextReservationBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each number is the slot in the bindings array that the private constructor reads for that
    // view.
    sViewsWithIds.put(R.id.basic_economy_fare_banner, 1);
    sViewsWithIds.put(R.id.flight_reservation_row, 2);
    sViewsWithIds.put(R.id.reservation_details_row, 3);
    sViewsWithIds.put(R.id.btn_track_your_bag, 4);
    sViewsWithIds.put(R.id.checkin_layout, 5);
    sViewsWithIds.put(R.id.upgrades_button, 6);
    sViewsWithIds.put(R.id.checkin_boardingpass_button, 7);
    sViewsWithIds.put(R.id.basic_economy_message, 8);
  }

  private long mDirtyFlags = -1L;

  public HomeNextReservationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root at 0 plus the eight id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HomeNextReservationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (com.aa.android.home.view.ReservationBannerView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (com.aa.android.flightcard.view.FlightCardRow) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.nextReservationLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit in use; it just marks the binding as needing one pass.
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
    // Resets the mask so hasPendingBindings reports false after the pass; there are no views to
    // update.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
