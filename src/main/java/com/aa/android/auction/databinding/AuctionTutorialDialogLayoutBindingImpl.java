/*
 * Concrete binding for the tutorial dialog layout that pushes five LiveData values from
 * AuctionTutorialDialogViewModel into the views. Each LiveData has one dirty bit (0x1 title, 0x2
 * to 0x8 the three texts, 0x10 image); 0x20 marks a new view model and 0x40 a full refresh.
 * setViewModel and onFieldChange only set bits and request a rebind. executeBindings later
 * snapshots and clears the bits under the lock, re-reads and re-registers each LiveData whose own
 * bit or a view model bit is set, and writes only the matching views.
 */
package com.aa.android.auction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.aa.android.auction.BR;
import com.aa.android.auction.R;
import com.aa.android.auction.viewmodel.AuctionTutorialDialogViewModel;

public class AuctionTutorialDialogLayoutBindingImpl extends AuctionTutorialDialogLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have ids but no binding expressions are still captured by mapBindings, into fixed
    // slots 6 to 10 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tutorial_img_group, 6);
    sViewsWithIds.put(R.id.tutorial_text_group, 7);
    sViewsWithIds.put(R.id.status_icon_1, 8);
    sViewsWithIds.put(R.id.status_icon_3, 9);
    // Slot 9 holds status_icon_3 and slot 10 holds status_icon_2, and the constructor reads them
    // back with the same mapping.
    sViewsWithIds.put(R.id.status_icon_2, 10);
  }
  /**
   * Every bit is set, so the binding counts as pending until invalidateAll narrows it.
   */
  private long mDirtyFlags = -1L;

  public AuctionTutorialDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the slot count: 0 to 5 for the root and the views with expressions, 6 to 10 for the
    // views that only have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AuctionTutorialDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 is the number of observed LiveData fields, matching local field ids 0 to 4 in
    // onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 5
        , (ImageView) bindings[8]
        , (ImageView) bindings[10]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[0]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (AppCompatTextView) bindings[2]
        );
    // Only views that carry binding expressions had tags used for lookup, so only those are
    // cleared.
    this.tutorialContent.setTag(null);
    this.tutorialDescription.setTag(null);
    this.tutorialDescription2.setTag(null);
    this.tutorialDescription3.setTag(null);
    this.tutorialImg.setTag(null);
    this.tutorialTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 alone forces a full pass because every per-field mask in executeBindings (0x61, 0x62,
      // 0x64, 0x68, 0x70) contains it; assigning instead of OR-ing drops any narrower bits, which
      // 0x40 already covers.
      mDirtyFlags = 0x40L;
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
      // Any other variable id returns false, telling the caller the variable was not handled.
      if (BR.viewModel == variableId) {
        setViewModel((AuctionTutorialDialogViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AuctionTutorialDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x20 is part of every per-field mask, so a new view model makes all five LiveData be
      // re-read and re-registered.
      mDirtyFlags |= 0x20L;
    }
    // Notifies observers of this binding's viewModel property, then schedules executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the registration slots in executeBindings: 0 title, 1 to 3 tutorial
    // texts, 4 image source. An unknown id returns false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitleText((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelTutorialTextItem1((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewModelTutorialTextItem2((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelTutorialTextItem3((MutableLiveData<String>) object, fieldId);
      case 4 :
        return onChangeViewModelImageSource((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitleText(MutableLiveData<String> ViewModelTitleText,
      int fieldId) {
    // Only the catch-all BR._all id marks the title dirty; returning true makes the base class
    // request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTutorialTextItem1(
      MutableLiveData<String> ViewModelTutorialTextItem1, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTutorialTextItem2(
      MutableLiveData<String> ViewModelTutorialTextItem2, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTutorialTextItem3(
      MutableLiveData<String> ViewModelTutorialTextItem3, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelImageSource(MutableLiveData<Integer> ViewModelImageSource,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change arriving during this pass sets fresh bits
    // and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitleTextGetValue = null;
    java.lang.String viewModelTutorialTextItem3GetValue = null;
    // Stays 0 when the view model or its LiveData is null.
    int viewModelImageSourceUnboxViewModelImageSource = 0;
    java.lang.String viewModelTutorialTextItem1GetValue = null;
    java.lang.String viewModelTutorialTextItem2GetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
    com.aa.android.auction.viewmodel.AuctionTutorialDialogViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTutorialTextItem3 = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelImageSource = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTutorialTextItem1 = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTutorialTextItem2 = null;

    // 0x7f covers all seven bits; with none set, nothing needs to be read.
    if ((dirtyFlags & 0x7fL) != 0) {


      // Example: a title change sets 0x1, so 0x61 matches only here and just the title block runs;
      // a new view model sets 0x20 and every block runs.
      if ((dirtyFlags & 0x61L) != 0) {

          if (viewModel != null) {
            // read viewModel.titleText
            viewModelTitleText = viewModel.getTitleText();
          }
          // Called even with null, so a LiveData from a previous model in slot 0 stops being
          // observed and can no longer trigger rebinds.
          updateLiveDataRegistration(0, viewModelTitleText);


          if (viewModelTitleText != null) {
            // read viewModel.titleText.getValue()
            viewModelTitleTextGetValue = viewModelTitleText.getValue();
          }
      }
      if ((dirtyFlags & 0x62L) != 0) {

          if (viewModel != null) {
            // read viewModel.tutorialTextItem1
            viewModelTutorialTextItem1 = viewModel.getTutorialTextItem1();
          }
          updateLiveDataRegistration(1, viewModelTutorialTextItem1);


          if (viewModelTutorialTextItem1 != null) {
            // read viewModel.tutorialTextItem1.getValue()
            viewModelTutorialTextItem1GetValue = viewModelTutorialTextItem1.getValue();
          }
      }
      if ((dirtyFlags & 0x64L) != 0) {

          if (viewModel != null) {
            // read viewModel.tutorialTextItem2
            viewModelTutorialTextItem2 = viewModel.getTutorialTextItem2();
          }
          updateLiveDataRegistration(2, viewModelTutorialTextItem2);


          if (viewModelTutorialTextItem2 != null) {
            // read viewModel.tutorialTextItem2.getValue()
            viewModelTutorialTextItem2GetValue = viewModelTutorialTextItem2.getValue();
          }
      }
      if ((dirtyFlags & 0x68L) != 0) {

          if (viewModel != null) {
            // read viewModel.tutorialTextItem3
            viewModelTutorialTextItem3 = viewModel.getTutorialTextItem3();
          }
          updateLiveDataRegistration(3, viewModelTutorialTextItem3);


          if (viewModelTutorialTextItem3 != null) {
            // read viewModel.tutorialTextItem3.getValue()
            viewModelTutorialTextItem3GetValue = viewModelTutorialTextItem3.getValue();
          }
      }
      if ((dirtyFlags & 0x70L) != 0) {

          if (viewModel != null) {
            // read viewModel.imageSource
            viewModelImageSource = viewModel.getImageSource();
          }
          updateLiveDataRegistration(4, viewModelImageSource);


          if (viewModelImageSource != null) {
            // read viewModel.imageSource.getValue()
            viewModelImageSourceUnboxViewModelImageSource = androidx.databinding.ViewDataBinding.safeUnbox(viewModelImageSource.getValue());
          }
      }
    }
    // The writes use the same masks as the reads, so a view is updated only in a pass that just
    // read its value; otherwise the local is still null or 0 and must not be written.
    if ((dirtyFlags & 0x62L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorialDescription, viewModelTutorialTextItem1GetValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorialDescription2, viewModelTutorialTextItem2GetValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorialDescription3, viewModelTutorialTextItem3GetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      // Receives 0 when the view model, its LiveData or its value is null.
      this.tutorialImg.setImageResource(viewModelImageSourceUnboxViewModelImageSource);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      // Written last although read first; the order of writes does not matter because each targets
      // a different view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tutorialTitle, viewModelTitleTextGetValue);
    }
  }
}
