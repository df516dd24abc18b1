/*
 * Concrete binding for activity_photo_scan that declares no variables and no observable fields, so
 * its only work is wiring the views. The constructor maps the 13 tagged views under the root into
 * an array and passes them to the parent in field order. It then clears their tags, sets the root
 * tag and calls invalidateAll, which sets the dirty flag. The next executeBindings call takes that
 * flag and clears the view tags again.
 */
package com.aa.android.imagetextparser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPhotoScanBindingImpl extends ActivityPhotoScanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts with every bit set, so the binding counts as pending until invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityPhotoScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the number of tagged views in the layout, one per field of ActivityPhotoScanBinding.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityPhotoScanBindingImpl(
          DataBindingComponent bindingComponent,
          View root,
          Object[] bindings
  ) {
    // Index 0 is the root ConstraintLayout (scanRoot). The other indexes follow the layout's tags,
    // not the field order: for example, index 2 is the PreviewView and 12 is scanCompleteGroup.
    super(bindingComponent, root, 0, (PreviewView) bindings[2], (ImageView) bindings[9], (AppCompatTextView) bindings[10], (LinearLayout) bindings[4], (AppCompatTextView) bindings[7], (ImageView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[8], (Group) bindings[12], (ConstraintLayout) bindings[0], (Group) bindings[11], (ImageView) bindings[3], (AppCompatTextView) bindings[6]);
    this.cameraView.setTag(null);
    this.completeImage.setTag(null);
    this.completeText.setTag(null);
    this.fieldGuides.setTag(null);
    this.instructionsText.setTag(null);
    this.mobileScanIcon.setTag(null);
    this.nameOnPassport.setTag(null);
    this.photoScanMoreOptions.setTag(null);
    this.scanCompleteGroup.setTag(null);
    this.scanRoot.setTag(null);
    this.scanTextGroup.setTag(null);
    this.scannerIndicator.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id and returns true, even for ids this layout does not declare, and stores
    // nothing.
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero flag means a rebind is still pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flag under the lock, so an invalidateAll that runs at the same time
    // sets it again and is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is the only flag that invalidateAll sets.
    if ((dirtyFlags & 0x1L) != 0) {
      this.cameraView.setTag(null);
      this.completeImage.setTag(null);
      this.completeText.setTag(null);
      this.fieldGuides.setTag(null);
      this.instructionsText.setTag(null);
      this.mobileScanIcon.setTag(null);
      this.nameOnPassport.setTag(null);
      this.photoScanMoreOptions.setTag(null);
      this.scanCompleteGroup.setTag(null);
      this.scanRoot.setTag(null);
      this.scanTextGroup.setTag(null);
      this.scannerIndicator.setTag(null);
      this.titleText.setTag(null);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any earlier value with the single bit that executeBindings tests.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever handled and false is always
    // returned.
    return false;
  }
}
