/*
 * Concrete binding for the home layout that has no variables of its own and mostly passes work on
 * to its two included bindings. mapBindings fills a 12-slot array: slots 2 and 3 hold the included
 * content bindings, and slots 4 to 11 hold the views with ids. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both included bindings. A change reported
 * by either included binding sets a dirty bit here.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class HomeBindingImpl extends HomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
  static {
    // Include table: the root at slot 0 contains the internet connection layout at slot 3, and the
    // scroll view at slot 1 contains the home content layout at slot 2.
    sIncludes.setIncludes(0, 
      new String[] {"home_internet_connection_content"},
      new int[] {3},
      new int[] {com.aa.android.R.layout.home_internet_connection_content});
    sIncludes.setIncludes(1, 
      new String[] {"home_content"},
      new int[] {2},
      new int[] {com.aa.android.R.layout.home_content});
  }
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.home_content_maintenance_spacer, 4);
    sViewsWithIds.put(R.id.home_content_reaccomm_spacer, 5);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
    sViewsWithIds.put(R.id.home_widget1, 7);
    sViewsWithIds.put(R.id.home_widget2, 8);
    sViewsWithIds.put(R.id.home_widget3, 9);
    sViewsWithIds.put(R.id.maintenance_content, 10);
    sViewsWithIds.put(R.id.reaccom_content, 11);
  }
  /**
   * Bits of pending work: 0x1 for internet connection content, 0x2 for home content and 0x4 for a
   * full refresh. The field starts with every bit set until invalidateAll resets it.
   */
  private long mDirtyFlags = -1L;

  public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private HomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 observed fields are local field 0, internetConnectionContent, and local field 1,
    // homeContent, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.aa.android.databinding.HomeContentBinding) bindings[2]
        , (androidx.legacy.widget.Space) bindings[4]
        , (androidx.legacy.widget.Space) bindings[5]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[9]
        , (com.aa.android.databinding.HomeInternetConnectionContentBinding) bindings[3]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[11]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        );
    this.homeMainScrollview.setTag(null);
    this.homeTopContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Also invalidates both included bindings, so a full refresh reaches their views as well as
    // this one.
    homeContent.invalidateAll();
    internetConnectionContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work is pending if this binding or either included binding still has bindings to run.
    if (homeContent.hasPendingBindings()) {
        return true;
    }
    if (internetConnectionContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both included bindings get the same lifecycle owner as this binding.
    homeContent.setLifecycleOwner(lifecycleOwner);
    internetConnectionContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInternetConnectionContent((com.aa.android.databinding.HomeInternetConnectionContentBinding) object, fieldId);
      case 1 :
        return onChangeHomeContent((com.aa.android.databinding.HomeContentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInternetConnectionContent(HomeInternetConnectionContentBinding InternetConnectionContent, int fieldId) {
    // Field id 0 means the whole included binding changed. It sets bit 0x1 and returns true, so
    // the base class requests a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHomeContent(HomeContentBinding HomeContent, int fieldId) {
    // The same rule as above for home content, which sets bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are cleared here, and each pass then runs the pending bindings of both included
      // layouts, whichever bit was set.
      mDirtyFlags = 0;
    }
    executeBindingsOn(homeContent);
    executeBindingsOn(internetConnectionContent);
  }
  /* flag mapping
      flag 0 (0x1L): internetConnectionContent
      flag 1 (0x2L): homeContent
      flag 2 (0x4L): null
  flag mapping end*/
}
