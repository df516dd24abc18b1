/*
 * Concrete binding for the ops-messages layout that switches between an empty-state message and
 * the message list. setFeed and setViewModel each record a dirty bit and request a rebind.
 * executeBindings then asks the view model whether the list for the current feed is empty and
 * observes the returned LiveData<Boolean> in local slot 0. It then sets the two views to opposite
 * visibilities. When that LiveData changes, onFieldChange sets bit 0x1 so the next pass
 * reevaluates it.
 */
package com.aa.android.notificationcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.notificationcenter.BR;
import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.legacy.NotificationCenterViewModel_Legacy;
import com.aa.android.notificationcenter.legacy.NotificationFeed_Legacy;

public class FragmentOpsMessagesLegacyBindingImpl extends FragmentOpsMessagesLegacyBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the divider is listed here, yet mapBindings still fills slots 0 to 2 with the root, list
   * and empty message, which the constructor casts.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ops_messages_divider, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentOpsMessagesLegacyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentOpsMessagesLegacyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot is reserved for the empty-feed LiveData registered in executeBindings.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[2]
        , (FrameLayout) bindings[3]
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.notificationEmptyMessage.setTag(null);
    this.opsMessagesRecyclerview.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x8 stands for a full invalidation. Together with 0x1 (LiveData), 0x2 (feed) and 0x4
          // (view model) it forms the 0xf mask that executeBindings tests.
          mDirtyFlags = 0x8L;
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
    if (BR.feed == variableId) {
      setFeed((NotificationFeed_Legacy) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((NotificationCenterViewModel_Legacy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeed(@Nullable NotificationFeed_Legacy Feed) {
    this.mFeed = Feed;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.feed);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable NotificationCenterViewModel_Legacy ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelGetListEmptyFeed((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGetListEmptyFeed(
      LiveData<Boolean> ViewModelGetListEmptyFeed, int fieldId) {
    // Only a whole-value change (BR._all) dirties the binding, and any other field id returns
    // false, so no rebind is triggered.
    if (fieldId == BR._all) {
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
      // Flags are copied and cleared under the lock, so a setter running meanwhile sets bits for a
      // fresh pass instead of having them wiped afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NotificationFeed_Legacy feed = mFeed;
    LiveData<Boolean> emptyFeed = null;
    NotificationCenterViewModel_Legacy viewModel = mViewModel;
    int viewModelGetListEmptyViewVisibilityRvVisibility = 0;
    Boolean viewModelGetListEmptyFeedGetValue = null;
    boolean viewModelGetListEmptyViewModelGetListEmptyFeedGetValue = false;
    int viewModelGetListEmptyViewModelGetListEmptyViewVisibilityRvVisibility = 0;

    if ((dirtyFlags & 0xfL) != 0) {

        if (viewModel != null) {
          // read viewModel.getListEmpty(feed)
          emptyFeed = viewModel.getListEmpty(feed);
        }
        // Registering in slot 0 replaces any previously observed LiveData, including with null, so
        // only the current feed's flag is watched.
        updateLiveDataRegistration(0, emptyFeed);

        if (emptyFeed != null) {
          // read viewModel.getListEmpty(feed).getValue()
          viewModelGetListEmptyFeedGetValue = emptyFeed.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getListEmpty(feed).getValue())
        viewModelGetListEmptyViewModelGetListEmptyFeedGetValue = ViewDataBinding.safeUnbox(viewModelGetListEmptyFeedGetValue);
        if((dirtyFlags & 0xfL) != 0) {
          if(viewModelGetListEmptyViewModelGetListEmptyFeedGetValue) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
          }
        }

      // Empty list gives message VISIBLE (0) and list GONE (8), and a false or null value does the
      // opposite. For example, getValue() returning null unboxes to false, so the message is GONE
      // and the list VISIBLE.
      viewModelGetListEmptyViewVisibilityRvVisibility = ((viewModelGetListEmptyViewModelGetListEmptyFeedGetValue) ? (0) : (8));
      viewModelGetListEmptyViewModelGetListEmptyViewVisibilityRvVisibility = ((viewModelGetListEmptyViewModelGetListEmptyFeedGetValue) ? (8) : (0));
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // Both visibilities are written whenever any of the four input bits was dirty, even if the
      // computed values did not change.
      this.notificationEmptyMessage.setVisibility(viewModelGetListEmptyViewVisibilityRvVisibility);
      this.opsMessagesRecyclerview.setVisibility(viewModelGetListEmptyViewModelGetListEmptyViewVisibilityRvVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
