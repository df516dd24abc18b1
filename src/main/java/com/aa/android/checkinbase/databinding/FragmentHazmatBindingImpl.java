/*
 * Concrete binding for the hazmat layout, which binds no data. The constructor maps the view tree,
 * passes the views with ids to the parent, clears the root's placeholder tag, attaches the binding
 * and marks it dirty. The dirty-flag logic keeps a single bit, so executeBindings only clears that
 * bit and writes nothing to any view.
 */
package com.aa.android.checkinbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.checkinbase.R;

public class FragmentHazmatBindingImpl extends FragmentHazmatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0, the root ScrollView, is found by its binding tag; the views with ids take slots 1
   * through 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.header1, 2);
    sViewsWithIds.put(R.id.entries1card, 3);
    sViewsWithIds.put(R.id.entries1, 4);
    sViewsWithIds.put(R.id.header2, 5);
    sViewsWithIds.put(R.id.entries2card, 6);
    sViewsWithIds.put(R.id.entries2, 7);
    sViewsWithIds.put(R.id.hazmat_footer, 8);
    sViewsWithIds.put(R.id.Continue, 9);
  }

  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public FragmentHazmatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the highest slot, 9, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentHazmatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indexes must match the parent's parameter order; for example, bindings[9] becomes
    // Continue and bindings[1] becomes container.
    super(bindingComponent, root, 0
        , (com.aa.android.widget.textview.AAButton) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (com.aa.android.widget.textview.AATextView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Removes the binding-tag placeholder from the root so its tag is free for other uses.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root so that a later bind call on the same view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, so hasPendingBindings stays true until the first pass.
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
    // Accepts any id and ignores the value, since no variables are declared for this layout.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so there is no change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the flag makes hasPendingBindings return false once the first pass has run.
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
