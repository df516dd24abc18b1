/*
 * Concrete binding for the next-reservation row. The public constructor maps the inflated views
 * into an eight-slot array, finding five by id through a static table and the rest by their
 * binding tags. The private constructor then passes them to the base type. No variables or
 * observable fields exist, so the dirty-flag bookkeeping only records whether a rebind is pending,
 * and executeBindings has nothing to write to the views beyond clearing the flags.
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

import com.aa.android.R;
import com.aa.android.flightcard.view.FlightCardRow;
import com.aa.android.home.view.ReservationBannerView;

public class NextReservationRowBindingImpl extends NextReservationRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 3 to 7 of the bindings array; slots 0 to 2 (the root, btnTrackYourBag
   * and checkinLayout) have no entry here and are found by binding tag instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.flight_reservation_row, 3);
    sViewsWithIds.put(R.id.reservation_details_row, 4);
    sViewsWithIds.put(R.id.upgrades_button, 5);
    sViewsWithIds.put(R.id.checkin_boardingpass_button, 6);
    sViewsWithIds.put(R.id.basic_economy_message, 7);
  }

  @NonNull
  private final LinearLayout boundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it to zero.
   */
  private long mDirtyFlags = -1L;

  public NextReservationRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Eight is the array size: slot 0 for the root plus seven child views.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Any non-zero value marks a rebind as pending; requestRebind then schedules
        // executeBindings.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  private NextReservationRowBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    super(bindingComponent, root[0], 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (com.aa.android.home.view.ReservationBannerView) bindings[3]
        , (com.aa.android.flightcard.view.FlightCardRow) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // These three views were located by binding tag, so their tags are cleared once mapped; the
    // id-mapped views keep their tags.
    this.btnTrackYourBag.setTag(null);
    this.checkinLayout.setTag(null);
    this.boundView0 = (android.widget.LinearLayout) bindings[0];
    this.boundView0.setTag(null);
    // Associates this binding with the root views so it can be looked up from them later.
    setRootTag(root);
    // Leaves an initial binding pass pending right after construction.
    invalidateAll();
  }

}
