/*
 * Concrete binding for activity_instant_upsell_upgrade_trip that only finds and holds its views.
 * It observes no fields and evaluates no expressions, so executeBindings just clears the dirty
 * flags and pushes nothing to the views. The flag handling is kept so hasPendingBindings reports
 * true until the first pass has run.
 */
package com.aa.android.instantupsell.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.instantupsell.R;

public class ActivityInstantUpsellUpgradeTripBindingImpl extends ActivityInstantUpsellUpgradeTripBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iuActivityLayout, 2);
    sViewsWithIds.put(R.id.upgrade_frame_layout, 3);
    sViewsWithIds.put(R.id.total_charge_layout, 4);
    sViewsWithIds.put(R.id.iu_total, 5);
    sViewsWithIds.put(R.id.iu_upgrade_total_charge, 6);
    sViewsWithIds.put(R.id.iu_all_passengers, 7);
    sViewsWithIds.put(R.id.iu_upgrade_next_flight, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityInstantUpsellUpgradeTripBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots in all: the root, the tagged spinner layout and the seven views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityInstantUpsellUpgradeTripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing is observed; this is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (Button) bindings[8]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[4]
        , (FrameLayout) bindings[3]
        );
    // Clears the binding tag once mapBindings has used it to find this view.
    this.iuActivitySpinner.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single 0x1 bit makes hasPendingBindings report true until the next pass clears it.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroing the flags is the whole pass. With no expressions to evaluate, it only ends the
      // pending state.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
