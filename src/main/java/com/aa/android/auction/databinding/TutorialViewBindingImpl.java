/*
 * Keeps the tutorial page views in step with a CoachScreenViewModel. setViewModel or setVariable
 * marks the binding dirty and asks for a rebind, and the LiveData observer in slot 0 marks it
 * dirty again when the coach item changes. executeBindings then reads and clears the flags,
 * registers the current LiveData and copies the item's resource ids into the image and the two
 * text views. Views 4 and 5 are only looked up by id and are never bound.
 */
package com.aa.android.auction.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.auction.BR;
import com.aa.android.auction.R;
import com.aa.android.ui.american.coaching.CoachItem;
import com.aa.android.ui.american.coaching.CoachScreenViewModel;

/**
 * Binds layout tutorial_view to a CoachScreenViewModel: the page's image, title and description
 * come from viewModel.coachItem (resource ids) and follow it while the lifecycle owner is active.
 * Dirty bits: 0x1 coachItem, 0x2 viewModel, 0x4 the first pass.
 */
public class TutorialViewBindingImpl extends TutorialViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 4 and 5 of the bindings array: these views have ids but no expressions, so they are
    // only found by id and passed to the superclass.
    sViewsWithIds.put(R.id.tutorial_img_group, 4);
    sViewsWithIds.put(R.id.tutorial_text_group, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to the first-pass bit.
   */
  private long mDirtyFlags = -1;

  public TutorialViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TutorialViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields; only slot 0, the coachItem LiveData, is observed.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tutorialImg.setTag(null);
    this.tutorialTitle.setTag(null);
    this.tutorialDescription.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.viewModel (198) is accepted; viewmodel (199) or any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((CoachScreenViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable CoachScreenViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CoachScreenViewModel viewModel = mViewModel;
    CoachItem item = null;
    // 0x7 covers all three bits, so a new view model, a new coach item or the first pass each runs
    // this block.
    if ((dirtyFlags & 0x7L) != 0) {
      MutableLiveData<CoachItem> coachItem = viewModel != null ? viewModel.getCoachItem() : null;
      // Registering on every pass moves the observer to the LiveData of the current view model, or
      // drops it when there is none.
      updateLiveDataRegistration(0, coachItem);
      item = coachItem != null ? coachItem.getValue() : null;
      // A null item leaves the views as they were, so clearing the view model or its item does not
      // blank the page.
      if (item != null) {
        this.tutorialImg.setImageResource(item.getImageId());
        this.tutorialTitle.setText(item.getTitleId());
        this.tutorialDescription.setText(item.getContentId());
      }
    }
  }
}
