/*
 * Implements the binding for a layout with no variables or observed fields, so its only state is
 * one dirty flag. invalidateAll sets the flag and executeBindings clears it.
 */
package com.aa.android.panasonic.media;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of view_panasonic_audio_player_info: the layout binds no variables, so it only maps its
 * root (included by the audio player's AudioContainerImpl).
 */
public class AudioContainerInfoImpl extends AudioContainerInfo {
  /**
   * Starts at -1, with all bits set, so the binding counts as pending even before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public AudioContainerInfoImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Maps the root into one binding slot; the two null arguments mean there are no included
    // layouts and no views with ids.
    mapBindings(bindingComponent, root, 1, null, null);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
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
    // Returns false for every id in BR because the layout declares no variables.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
