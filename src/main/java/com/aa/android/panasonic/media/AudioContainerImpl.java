/*
 * Concrete binding for the audio player layout that keeps dirty flags for showProgress and the
 * included info binding. A showProgress change sets a flag and requests a rebind. executeBindings
 * then reads and clears the flags under the lock and sets the progress bar to VISIBLE when
 * showProgress is true, otherwise GONE. Finally it runs the included binding's pending work. The
 * bits are 0x1 for the info binding, 0x2 for showProgress and 0x4 for a full invalidation.
 */
package com.aa.android.panasonic.media;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aa.android.panasonic.BR;
import com.aa.android.panasonic.R;

public class AudioContainerImpl extends AudioContainer {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four bound slots: the root at 0, the progress bar at 1, the included info layout at 2, and
    // at 3 the player frame, found by its id.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
      new String[] {"view_panasonic_audio_player_info"},
      new int[] {2},
      new int[] {R.layout.view_panasonic_audio_player_info});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.audio_player, 3);
  }

  public AudioContainerImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AudioContainerImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (com.aa.android.panasonic.media.AudioContainerInfo) bindings[2]
        , (android.widget.ProgressBar) bindings[1]
        );
    // Clears the binding tags on these views, and setRootTag then tags the root with this binding.
    this.audioContainer.setTag(null);
    this.audioProgress.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all flags with the full-invalidation bit, which executeBindings treats like a
        // showProgress change.
        mDirtyFlags = 0x4L;
    }
    audioPlayerInfoBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (audioPlayerInfoBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.showProgress == variableId) {
      setShowProgress((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShowProgress(boolean showProgress) {
    this.mShowProgress = showProgress;
    // The flag is set under the same lock that executeBindings uses to read and clear the flags.
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showProgress);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    audioPlayerInfoBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAudioPlayerInfoBinding((com.aa.android.panasonic.media.AudioContainerInfo) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-binding change (BR._all) of the included binding marks it dirty; changes to its
   * single properties return false.
   */
  private boolean onChangeAudioPlayerInfoBinding(com.aa.android.panasonic.media.AudioContainerInfo AudioPlayerInfoBinding, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean showProgressJavaLangBooleanFalse = false;
    int audioProgressShowProgressViewGONEViewVISIBLE = 0;

    showProgressJavaLangBooleanFalse = mShowProgress;
    // 0x6 covers a showProgress change or a full invalidation; other changes, such as the info
    // flag alone, leave the progress bar untouched.
    if ((dirtyFlags & 0x6L) != 0) {
      if (showProgressJavaLangBooleanFalse) {
        dirtyFlags |= 0x10L;
      } else {
        dirtyFlags |= 0x8L;
      }
    }

    if ((dirtyFlags & 0x6) != 0) {
      audioProgressShowProgressViewGONEViewVISIBLE = ((showProgressJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x6) != 0) {
      this.audioProgress.setVisibility(audioProgressShowProgressViewGONEViewVISIBLE);
    }
    executeBindingsOn(audioPlayerInfoBinding);
  }
  /**
   * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): audioPlayerInfo
        flag 1 (0x2L): showProgress
        flag 2 (0x4L): null
    flag mapping end*/
}
