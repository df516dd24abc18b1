/*
 * Concrete binding for changeseat_legend_item: it finds four views by id and hands them to the
 * parent's fields. mapBindings fills a 5-slot array from the id table, and the constructor casts
 * each slot. There are no variables or observed fields, so the single dirty bit only lets a pass
 * be scheduled and then cleared.
 */
package com.aa.android.seats.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.seats.R;

public class ChangeseatLegendItemBindingImpl extends ChangeseatLegendItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root RelativeLayout. The ids map to slots 1 to 4: title row, image, text and
    // features.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.legend_item_title_row, 1);
    sViewsWithIds.put(R.id.legend_image, 2);
    sViewsWithIds.put(R.id.legend_text, 3);
    sViewsWithIds.put(R.id.legend_features, 4);
  }
  @NonNull
  private final android.widget.RelativeLayout rootView;

  public ChangeseatLegendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ChangeseatLegendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the parent constructor (features, image, title row, text) rather
    // than slot order, so each index must match the table above.
    super(bindingComponent, root, 0
        , (com.aa.android.widget.textview.AATextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (com.aa.android.widget.textview.AATextView) bindings[3]
        );
    this.rootView = (android.widget.RelativeLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag lets a later bind on this root find this
    // binding.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit marks the binding as dirty until executeBindings zeros it.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Zeroing the flags under the lock is all a pass does, so hasPendingBindings returns false
    // after it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
