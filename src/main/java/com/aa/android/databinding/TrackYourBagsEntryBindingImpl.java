/*
 * Binds the track_your_bags_entry layout, which has no variables and no observed fields. The
 * constructor maps eight views, hands seven to the superclass and keeps the root
 * CheckableEntryView itself. The dirty-flag methods follow the usual pattern, but with a single
 * flag and nothing to bind, so executeBindings only clears the flag.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;

public class TrackYourBagsEntryBindingImpl extends TrackYourBagsEntryBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1–7 are looked up by view id; slot 0 is the root view.
    sViewsWithIds.put(R.id.header_layout, 1);
    sViewsWithIds.put(R.id.bag_tag, 2);
    sViewsWithIds.put(R.id.bag_status, 3);
    sViewsWithIds.put(R.id.expanded_view, 4);
    sViewsWithIds.put(R.id.arrived_header, 5);
    sViewsWithIds.put(R.id.no_scan_data_text, 6);
    sViewsWithIds.put(R.id.bag_status_layout, 7);
  }
  // views
  @NonNull
  private final com.aa.android.widget.CheckableEntryView mboundView0;

  public TrackYourBagsEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The eight slots are the root view plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private TrackYourBagsEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, so onFieldChange has no ids to handle.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (com.aa.android.widget.textview.AACheckedTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.mboundView0 = (com.aa.android.widget.CheckableEntryView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; setting it schedules a pass that just clears it.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for every id, although no variable is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so every change reports false and never triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  /**
   * Lazy data binding executeBindings()
   */
  @Override
  protected void executeBindings() {
    // Clearing the flag makes hasPendingBindings return false after each pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
