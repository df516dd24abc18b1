/*
 * Implements the home2 binding by wrapping the included home_content2 layout as a child binding
 * and forwarding its three variables to it. Static tables map binding slots to views; the
 * constructor casts each slot into a base-class field and registers the child. Each setter stores
 * its value, sets a dirty bit, notifies and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock, pushes only changed variables into the child, then runs the
 * child's bindings. The bits used are 0x1 for a child change, 0x2 for the notification center view
 * model, 0x4 for the interactor, 0x8 for the view model and 0x10 for invalidate-all.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.R;
import com.aa.android.home.viewmodel.HomeInteractor;
import com.aa.android.home.viewmodel.HomeViewModel;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;

public class Home2BindingImpl extends Home2Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: 0 is the root, 1 the scroll view, 2 the included binding, and 3 to 10 the
    // views listed in sViewsWithIds below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The include sits inside slot 1, the scroll view, and its binding is stored in slot 2.
    sIncludes.setIncludes(1, 
        new String[] {"home_content2"},
        new int[] {2},
        new int[] {R.layout.home_content2});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.home_content_maintenance_spacer, 3);
    sViewsWithIds.put(R.id.home_content_reaccomm_spacer, 4);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
    sViewsWithIds.put(R.id.flight_status_container, 6);
    sViewsWithIds.put(R.id.find_trip_container, 7);
    sViewsWithIds.put(R.id.book_flights_container, 8);
    sViewsWithIds.put(R.id.maintenance_content, 9);
    sViewsWithIds.put(R.id.reaccom_content, 10);
  }

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public Home2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private Home2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order, for example bindings[8] is bookFlightsContainer and
    // bindings[0] is the root homeTopContainer; a mismatch here fails with ClassCastException or
    // wires the wrong view.
    super(bindingComponent, root, 1, (FrameLayout) bindings[8], (FrameLayout) bindings[7], (FrameLayout) bindings[6], (HomeContent2Binding) bindings[2], (Space) bindings[3], (Space) bindings[4], (NestedScrollView) bindings[1], (RelativeLayout) bindings[0], (FrameLayout) bindings[9], (FrameLayout) bindings[10], (SwipeRefreshLayout) bindings[5]);
    // Registers the included binding as contained by this one, so the two are bound together.
    setContainedBinding(this.homeContent2);
    // Clears the tags that data binding placed on these views to locate them while mapping.
    this.homeMainScrollview.setTag(null);
    this.homeTopContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is included in all three masks in executeBindings (0x12, 0x14, 0x18), so the next
      // pass pushes every variable to the child.
      mDirtyFlags = 0x10L;
    }
    // The child is invalidated too, so its own views refresh on the same pass.
    homeContent2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending work here.
    if (homeContent2.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The ids are generated property ids; any other id leaves variableSet false so the caller
    // knows it was not handled.
    if (114 == variableId) {
      setNotificationCenterViewModel((NotificationCenterViewModel) variable);
    }
    else if (78 == variableId) {
      setHomeInteractor((HomeInteractor) variable);
    }
    else if (198 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHomeInteractor(@Nullable HomeInteractor HomeInteractor) {
    this.mHomeInteractor = HomeInteractor;
    synchronized(this) {
      // 0x4 is the interactor bit tested by the 0x14 mask in executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  public void setNotificationCenterViewModel(
      @Nullable NotificationCenterViewModel NotificationCenterViewModel) {
    this.mNotificationCenterViewModel = NotificationCenterViewModel;
    synchronized(this) {
      // 0x2 is the bit tested by the 0x12 mask.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(114);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is the bit tested by the 0x18 mask.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(198);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same lifecycle owner so its LiveData-based expressions are observed too.
    this.homeContent2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the child binding, the only observed field (count 1 in the constructor).
    switch (localFieldId) {
      case 0 :
        return onChangeHomeContent2((HomeContent2Binding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHomeContent2(HomeContent2Binding HomeContent2, int fieldId) {
    // Field id 0 marks a general change of the child; no mask reads 0x1, so it only keeps
    // hasPendingBindings true until the next executeBindings.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags together under the lock means a setter called during this
      // pass sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NotificationCenterViewModel notificationCenterViewModel = mNotificationCenterViewModel;
    HomeInteractor homeInteractor = mHomeInteractor;
    HomeViewModel viewModel = mViewModel;
    // Example: after only setViewModel, the flags are 0x8; 0x8 & 0x18 is nonzero while 0x8 & 0x12
    // and 0x8 & 0x14 are 0, so only setViewModel reaches the child.
    long dirtyFlagsOrZeroOrder = dirtyFlags & 0x12L;
    long dirtyFlagsOrZeroVMOrder = dirtyFlags & 0x18L;
    if ((dirtyFlags & 0x14L) != 0) {
      homeContent2.setHomeInteractor(homeInteractor);
    }
    if (dirtyFlagsOrZeroOrder != 0) {
      homeContent2.setNotificationCenterViewModel(notificationCenterViewModel);
    }
    if (dirtyFlagsOrZeroVMOrder != 0) {
      homeContent2.setViewModel(viewModel);
    }
    // Runs regardless of the flags, since the child tracks its own dirty state.
    executeBindingsOn(homeContent2);
  }
}
