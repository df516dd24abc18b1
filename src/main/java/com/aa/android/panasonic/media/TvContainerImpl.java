/*
 * Concrete binding for the TV player layout. It maps the three views into fields, records pending
 * changes as dirty bits, and in executeBindings shows the progress bar when showProgress is true
 * and hides it (GONE) otherwise. Bit 0x1 marks a showProgress change and bit 0x2 a full
 * invalidation; a pass applies visibility when either is set.
 */
package com.aa.android.panasonic.media;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.panasonic.BR;
import com.aa.android.panasonic.R;

public class TvContainerImpl extends TvContainer  {


  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // tv_player, located by id, fills slot 2 of the three-slot array that mapBindings fills. The
    // constructor reads the container from slot 0 and the progress bar from slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_player, 2);
  }

  /**
   * Starts with every bit set, so the binding reports pending work even before invalidateAll runs
   * in the constructor.
   */
  private long mDirtyFlags = -1;

  public TvContainerImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TvContainerImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[1]
        );
    // Clears the view tags now that the views are held in fields. setRootTag then associates the
    // root view with this binding.
    this.tvContainer.setTag(null);
    this.tvProgress.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-invalidation bit. It forces the next pass to reapply visibility even
        // if showProgress never changed.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, either a variable change or a full invalidation, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.showProgress == variableId) {
      // The Boolean is unboxed, so passing null for showProgress throws NullPointerException.
      setShowProgress((Boolean) variable);
    }
    else {
      // Ids this layout does not declare are reported as not set instead of failing.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowProgress(boolean showProgress) {
    this.mShowProgress = showProgress;
    synchronized(this) {
      // Marks bit 0x1 under the same lock that executeBindings uses when it takes the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showProgress);
    // Schedules executeBindings instead of touching the view directly.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and zeroes the flags together under the lock, so a change that arrives during this
      // pass marks a fresh pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean showProgress = mShowProgress;
    int tvProgressAndroidVisibility = 0;

    // For example, right after construction the flags are 2, and 2 & 0x3 is non-zero, so
    // visibility is applied even though showProgress was never set.
    if ((dirtyFlags & 0x3L) != 0) {



                    if (showProgress) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        tvProgressAndroidVisibility = ((showProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.tvProgress.setVisibility(tvProgressAndroidVisibility);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout observes no fields, so no field change ever triggers a rebind.
    return false;
  }
}
