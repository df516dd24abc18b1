/*
 * Gives one final field for each view of the activity_photo_scan layout, typed to match its
 * widget. Each static bind and inflate method ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_photo_scan. The data binding library then builds the concrete binding through
 * the registered mapper, which for this layout is ActivityPhotoScanBindingImpl. Overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(), and the deprecated overloads
 * accept the component as a plain Object.
 */
package com.aa.android.imagetextparser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.imagetextparser.R;

public abstract class ActivityPhotoScanBinding extends ViewDataBinding {

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ImageView completeImage;

  @NonNull
  public final AppCompatTextView completeText;

  @NonNull
  public final LinearLayout fieldGuides;

  @NonNull
  public final AppCompatTextView instructionsText;

  @NonNull
  public final ImageView mobileScanIcon;

  @NonNull
  public final AppCompatTextView nameOnPassport;

  @NonNull
  public final AppCompatTextView photoScanMoreOptions;

  @NonNull
  public final Group scanCompleteGroup;

  @NonNull
  public final ConstraintLayout scanRoot;

  @NonNull
  public final Group scanTextGroup;

  @NonNull
  public final ImageView scannerIndicator;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Takes views the subclass has already looked up, in the same order as the fields. i goes to
   * ViewDataBinding as the count of observable local fields, and ActivityPhotoScanBindingImpl
   * passes 0.
   */
  protected ActivityPhotoScanBinding(
          Object obj,
          View view,
          int i,
          PreviewView previewView,
          ImageView imageView,
          AppCompatTextView appCompatTextView,
          LinearLayout linearLayout,
          AppCompatTextView appCompatTextView2,
          ImageView imageView2,
          AppCompatTextView appCompatTextView3,
          AppCompatTextView appCompatTextView4,
          Group group,
          ConstraintLayout constraintLayout,
          Group group2,
          ImageView imageView3,
          AppCompatTextView appCompatTextView5
  ) {
    super(obj, view, i);
    this.cameraView = previewView;
    this.completeImage = imageView;
    this.completeText = appCompatTextView;
    this.fieldGuides = linearLayout;
    this.instructionsText = appCompatTextView2;
    this.mobileScanIcon = imageView2;
    this.nameOnPassport = appCompatTextView3;
    this.photoScanMoreOptions = appCompatTextView4;
    this.scanCompleteGroup = group;
    this.scanRoot = constraintLayout;
    this.scanTextGroup = group2;
    this.scannerIndicator = imageView3;
    this.titleText = appCompatTextView5;
  }

  /**
   * Binds a view that was already inflated from activity_photo_scan, using the default component.
   */
  public static ActivityPhotoScanBinding bind(@NonNull View view) {
    return bind(view, (Object) DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoScanBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoScanBinding bind(@NonNull View view, @Nullable Object obj) {
    // If the view's tag does not match this layout, DataBinderMapperImpl.getDataBinder throws
    // IllegalArgumentException before the cast is reached.
    return (ActivityPhotoScanBinding) ViewDataBinding.bind(obj, view, R.layout.activity_photo_scan);
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoScanBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
    return (ActivityPhotoScanBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_photo_scan, viewGroup, z, obj);
  }

  @NonNull
  public static ActivityPhotoScanBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoScanBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
    // With a null parent, LayoutInflater ignores the root's layout parameters from the XML until
    // the caller attaches the view.
    return (ActivityPhotoScanBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_photo_scan, null, false, obj);
  }
}
