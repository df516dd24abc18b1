/*
 * Concrete binding for the changeseat layout: it maps the inflated view tree into the fields of
 * ChangeseatBinding and keeps the three included bindings in step with itself. The static tables
 * tell mapBindings which slot of an 8-entry array receives each included layout and each
 * id-bearing view. The private constructor then casts those slots into the parent's fields. It
 * declares no variables and binds no expressions, so its dirty flags only decide when
 * invalidation, lifecycle owners and executeBindings cascade to the upper bar, kart footer and
 * select details bindings.
 */
package com.aa.android.seats.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seats.BR;
import com.aa.android.seats.R;

public class ChangeseatBindingImpl extends ChangeseatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Eight slots in total: 0 is the root frame, 1 and 2 are the main view and the seat-map
    // layout, 3 to 5 are included bindings, and 6 and 7 are views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Includes under the view in slot 2: the kart footer lands in slot 4 and the select details in
    // slot 5. The name, slot and layout arrays are parallel and must stay the same length.
    sIncludes.setIncludes(2, 
        new String[] {"kart_footer", "changeseat_select"},
        new int[] {4, 5},
        new int[] {R.layout.kart_footer, R.layout.changeseat_select});
    // The upper bar include sits under the main view in slot 1 and lands in slot 3.
    sIncludes.setIncludes(1, 
        new String[] {"changeseat_upperbar"},
        new int[] {3},
        new int[] {R.layout.changeseat_upperbar});
    // Views reached only through their ids: the loading view goes to slot 6 and the seat draw view
    // to slot 7.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.loading_view, 6);
    sViewsWithIds.put(R.id.changeseat_seatmapview, 7);
  }
  @NonNull
  private final android.widget.FrameLayout rootFrame;

  public ChangeseatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills the 8-slot array that the private constructor
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ChangeseatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the local field count, one observer slot per included binding, matching ids 0 to 2 in
    // onFieldChange. Each cast index must agree with the static tables; a mismatch fails with a
    // ClassCastException during inflation.
    super(bindingComponent, root, 3
        , (com.aa.android.common.themes.databinding.KartFooterBinding) bindings[4]
        , (com.aa.android.seats.databinding.ChangeseatSelectBinding) bindings[5]
        , (com.aa.android.seats.view.SeatMapLayout) bindings[2]
        , (com.aa.android.seats.view.SeatDrawView) bindings[7]
        , (com.aa.android.seats.databinding.ChangeseatUpperbarBinding) bindings[3]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        );
    // Clears the binding markers on the mapped views so the views are left with null tags.
    this.changeseatSeatmaplayout.setTag(null);
    this.mainView.setTag(null);
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    // setRootTag ties the root view to this binding, so a later bind on the same root finds this
    // instance.
    setRootTag(root);
    // Runs last so that every field is already assigned before a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 3 (0x8) has no variable behind it and only marks the binding as dirty. The
        // assignment replaces any earlier flags rather than adding to them.
        mDirtyFlags = 0x8L;
    }
    changeseatUpperbar.invalidateAll();
    changeseatKart.invalidateAll();
    changeseatSeatdetails.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true if this binding or any of the three nested bindings still has work; the checks
    // stop at the first one that does.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (changeseatUpperbar.hasPendingBindings()) {
        return true;
    }
    if (changeseatKart.hasPendingBindings()) {
        return true;
    }
    if (changeseatSeatdetails.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passes the same owner down so the nested bindings observe under the same lifecycle as this
    // one.
    super.setLifecycleOwner(lifecycleOwner);
    changeseatUpperbar.setLifecycleOwner(lifecycleOwner);
    changeseatKart.setLifecycleOwner(lifecycleOwner);
    changeseatSeatdetails.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes change callbacks by local field id: 0 is select details, 1 is kart footer and 2 is
    // upper bar. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeChangeseatSeatdetails((com.aa.android.seats.databinding.ChangeseatSelectBinding) object, fieldId);
      case 1 :
        return onChangeChangeseatKart((com.aa.android.common.themes.databinding.KartFooterBinding) object, fieldId);
      case 2 :
        return onChangeChangeseatUpperbar((com.aa.android.seats.databinding.ChangeseatUpperbarBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Each of the three handlers sets its own bit (0x1, 0x2 or 0x4) only when fieldId is BR._all,
   * and returns whether it did so; the base class uses that result to decide on a rebind.
   */
  private boolean onChangeChangeseatSeatdetails(com.aa.android.seats.databinding.ChangeseatSelectBinding ChangeseatSeatdetails, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeChangeseatKart(com.aa.android.common.themes.databinding.KartFooterBinding ChangeseatKart, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeChangeseatUpperbar(com.aa.android.seats.databinding.ChangeseatUpperbarBinding ChangeseatUpperbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With no expressions of its own, a pass only runs the pending bindings of the nested
    // bindings, starting with the upper bar.
    executeBindingsOn(changeseatUpperbar);
    executeBindingsOn(changeseatKart);
    executeBindingsOn(changeseatSeatdetails);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): changeseatSeatdetails
      flag 1 (0x2L): changeseatKart
      flag 2 (0x4L): changeseatUpperbar
      flag 3 (0x8L): null
    flag mapping end*/
}
