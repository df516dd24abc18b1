/*
 * Implements the ops-messages binding over a ConstraintLayout root. The constructor maps the
 * layout's views into an array by index, passes three of them to the base class and clears the
 * root's tag. Setting either variable sets a dirty bit, notifies listeners and asks for a rebind.
 * executeBindings then only clears the flags, because no view reads either variable.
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
import androidx.recyclerview.widget.RecyclerView;
import com.aa.android.notificationcenter.BR;
import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.type.FeedType;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;

/**
 * The layout binds no expressions: its views are found by id and the fragment fills the list.
 */
public class FragmentOpsMessagesBindingImpl extends FragmentOpsMessagesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The values 1 to 3 are the slots of the bindings array that the constructor casts; slot 0
    // holds the root.
    sViewsWithIds.put(R.id.ops_messages_divider, 1);
    sViewsWithIds.put(R.id.notification_empty_message, 2);
    sViewsWithIds.put(R.id.ops_messages_recyclerview, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentOpsMessagesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root and fills a four-slot array with the root and the three ids
    // registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentOpsMessagesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable local fields are registered, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (FrameLayout) bindings[1]
        , (RecyclerView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the bit above the two variable bits (0x1 for feed, 0x2 for view model), so it marks
      // the whole layout dirty.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.feed == variableId) {
      setFeed((FeedType) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((NotificationCenterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeed(@Nullable FeedType Feed) {
    this.mFeed = Feed;
    synchronized(this) {
      // Feed sets bit 0x1 and view model sets 0x2, so the dirty flags show which variable changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.feed);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable NotificationCenterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, so hasPendingBindings returns false until a setter
      // or invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
