/*
 * Declares the typed binding for the passport_scan layout, built the same way as the detail
 * binding. It holds final references to eleven views, including the camera texture view, overlays
 * and text, plus @Bindable PassportScanViewModel and TravelerModel slots. Instances come from the
 * static inflate and bind methods with R.layout.passport_scan. The setters are abstract, and the
 * getters return protected fields that this class never assigns.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.android.international.model.TravelerModel;
import com.aa.android.international.viewModel.PassportScanViewModel;
import com.aa.android.widget.AspectRatioTextureView;
import com.aa.android.widget.textview.AATextView;

public abstract class PassportScanBinding extends ViewDataBinding {
  @Bindable
  protected PassportScanViewModel mViewModel;

  @Bindable
  protected TravelerModel mTraveler;

  @NonNull
  public final RelativeLayout cameraLayout;

  /**
   * An AspectRatioTextureView, the only view here that is neither a platform layout, ImageView nor
   * AATextView.
   */
  @NonNull
  public final AspectRatioTextureView cameraView;

  @NonNull
  public final LinearLayout fieldGuides;

  @NonNull
  public final AATextView instructionsText;

  @NonNull
  public final RelativeLayout passportOverlay;

  @NonNull
  public final RelativeLayout passportScanComplete;

  @NonNull
  public final ImageView passportSilhouette;

  @NonNull
  public final RelativeLayout scanPassportTextLayout;

  @NonNull
  public final RelativeLayout scannableLayout;

  @NonNull
  public final ImageView scannerIndicator;

  @NonNull
  public final AATextView titleText;

  /**
   * Views arrive positionally in alphabetical order after the three base arguments. Several share
   * RelativeLayout or ImageView, so a misordered call compiles but binds the wrong view.
   */
  protected PassportScanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cameraLayout, AspectRatioTextureView cameraView,
      LinearLayout fieldGuides, AATextView instructionsText, RelativeLayout passportOverlay,
      RelativeLayout passportScanComplete, ImageView passportSilhouette,
      RelativeLayout scanPassportTextLayout, RelativeLayout scannableLayout,
      ImageView scannerIndicator, AATextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraLayout = cameraLayout;
    this.cameraView = cameraView;
    this.fieldGuides = fieldGuides;
    this.instructionsText = instructionsText;
    this.passportOverlay = passportOverlay;
    this.passportScanComplete = passportScanComplete;
    this.passportSilhouette = passportSilhouette;
    this.scanPassportTextLayout = scanPassportTextLayout;
    this.scannableLayout = scannableLayout;
    this.scannerIndicator = scannerIndicator;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable PassportScanViewModel viewModel);

  @Nullable
  public PassportScanViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTraveler(@Nullable TravelerModel traveler);

  @Nullable
  public TravelerModel getTraveler() {
    return mTraveler;
  }

  @NonNull
  public static PassportScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (PassportScanBinding)DataBindingUtil.inflate(inflater, R.layout.passport_scan, root, attachToRoot, component);
  }

  @NonNull
  public static PassportScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (PassportScanBinding)DataBindingUtil.inflate(inflater, R.layout.passport_scan, null, false, component);
  }

  public static PassportScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses or creates the binding for a view already inflated from passport_scan, through
   * ViewDataBinding's protected static bind.
   */
  public static PassportScanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (PassportScanBinding)bind(component, view, R.layout.passport_scan);
  }
}
