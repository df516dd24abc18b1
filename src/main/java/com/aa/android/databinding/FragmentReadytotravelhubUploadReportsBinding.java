/*
 * Declares the binding type for R.layout.fragment_readytotravelhub_upload_reports. It exposes
 * twenty-nine views from that layout as final public fields and holds five bindable variables: a
 * hub manager, a scanner type, a view model, a fragment and a string provider. The constructor
 * assigns each view once from its argument. Each variable has a plain getter and an abstract
 * setter that a subclass must implement, and every variable reads null until its setter runs. The
 * static inflate and bind methods create or attach the binding in the same way as the other
 * layouts, passing DataBindingUtil's default component when none is given.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the views of R.layout.fragment_readytotravelhub_upload_reports that code reads, and its variables.
 */
public abstract class FragmentReadytotravelhubUploadReportsBinding extends ViewDataBinding {
  /**
   * The only RelativeLayout among the fields; the other three containers are ConstraintLayout.
   */
  @NonNull
  public final android.widget.RelativeLayout attestationLayout;

  /**
   * Fifteen fields share the type AppCompatTextView, so mix-ups between them pass the compiler and
   * must be caught by checking the names.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView attestationText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView covid19MessageUploadTips;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView headingPassengerAttestation;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView headingResultVerification;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView headingVaccinationVerification;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView legalCopy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView messageNoQrCodeUploadTips;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView messageQrCodeUploadTips;

  /**
   * Typed as a plain View, like the other two dividers, so only View methods are available without
   * a cast.
   */
  @NonNull
  public final android.view.View qrCodeDivider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout qrCodeLayout;

  /**
   * One of three ImageView arrows; the others are testResultsArrow and vaccinationResultsArrow.
   */
  @NonNull
  public final android.widget.ImageView qrCodeResultsArrow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView qrCodeText;

  /**
   * One of four Button fields, with resultVerificationUploadButton, submitButton and
   * vaccinationUploadButton; they are held here and get no listener in this class.
   */
  @NonNull
  public final android.widget.Button qrCodeUploadButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView qrCodeUploadTips;

  @NonNull
  public final android.view.View resultVerificationDivider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout resultVerificationLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView resultVerificationText;

  @NonNull
  public final android.widget.Button resultVerificationUploadButton;

  @NonNull
  public final android.widget.Button submitButton;

  @NonNull
  public final android.widget.ImageView testResultsArrow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView testResultsUploadTips;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textOr;

  @NonNull
  public final android.widget.ImageView vaccinationResultsArrow;

  @NonNull
  public final android.widget.Button vaccinationUploadButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView vaccinationUploadTips;

  @NonNull
  public final android.view.View vaccinationVerificationDivider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vaccinationVerificationLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView vaccinationVerificationText;

  /**
   * Bindable, so it is exposed to the layout under its BR id. getRtfHubManager returns whatever
   * the subclass's setRtfHubManager last stored, or null before that.
   */
  @Bindable
  protected com.aa.android.readytotravelhub.util.ReadyToTravelHubManager mRtfHubManager;

  /**
   * Holds one value of ScannerType, a type nested in the passenger status view model, or null.
   */
  @Bindable
  protected com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel.ScannerType mResultsTag;

  /**
   * The passenger status view model that the layout's expressions can read once it is set.
   */
  @Bindable
  protected com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel mViewModel;

  /**
   * The hosting fragment, available to the layout's expressions after setFragment stores it.
   */
  @Bindable
  protected com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment mFragment;

  /**
   * The string provider that setRtfStringProvider stores; getRtfStringProvider returns it
   * unchanged.
   */
  @Bindable
  protected com.aa.android.readytotravelhub.util.ReadyToFlyHubStringProvider mRtfStringProvider;

  /**
   * The views are taken positionally in alphabetical field order. A subclass must pass all
   * twenty-nine in exactly this order, because swapping two arguments of the same type compiles
   * and puts a view in the wrong field.
   */
  protected FragmentReadytotravelhubUploadReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout attestationLayout,
      androidx.appcompat.widget.AppCompatTextView attestationText,
      androidx.appcompat.widget.AppCompatTextView covid19MessageUploadTips,
      androidx.appcompat.widget.AppCompatTextView headingPassengerAttestation,
      androidx.appcompat.widget.AppCompatTextView headingResultVerification,
      androidx.appcompat.widget.AppCompatTextView headingVaccinationVerification,
      androidx.appcompat.widget.AppCompatTextView legalCopy,
      androidx.appcompat.widget.AppCompatTextView messageNoQrCodeUploadTips,
      androidx.appcompat.widget.AppCompatTextView messageQrCodeUploadTips,
      android.view.View qrCodeDivider,
      androidx.constraintlayout.widget.ConstraintLayout qrCodeLayout,
      android.widget.ImageView qrCodeResultsArrow,
      androidx.appcompat.widget.AppCompatTextView qrCodeText,
      android.widget.Button qrCodeUploadButton,
      androidx.appcompat.widget.AppCompatTextView qrCodeUploadTips,
      android.view.View resultVerificationDivider,
      androidx.constraintlayout.widget.ConstraintLayout resultVerificationLayout,
      androidx.appcompat.widget.AppCompatTextView resultVerificationText,
      android.widget.Button resultVerificationUploadButton,
      android.widget.Button submitButton,
      android.widget.ImageView testResultsArrow,
      androidx.appcompat.widget.AppCompatTextView testResultsUploadTips,
      androidx.appcompat.widget.AppCompatTextView textOr,
      android.widget.ImageView vaccinationResultsArrow,
      android.widget.Button vaccinationUploadButton,
      androidx.appcompat.widget.AppCompatTextView vaccinationUploadTips,
      android.view.View vaccinationVerificationDivider,
      androidx.constraintlayout.widget.ConstraintLayout vaccinationVerificationLayout,
      androidx.appcompat.widget.AppCompatTextView vaccinationVerificationText) {
    // The base class gets the component, the root and the count of observable fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.attestationLayout = attestationLayout;
    this.attestationText = attestationText;
    this.covid19MessageUploadTips = covid19MessageUploadTips;
    this.headingPassengerAttestation = headingPassengerAttestation;
    this.headingResultVerification = headingResultVerification;
    this.headingVaccinationVerification = headingVaccinationVerification;
    this.legalCopy = legalCopy;
    this.messageNoQrCodeUploadTips = messageNoQrCodeUploadTips;
    this.messageQrCodeUploadTips = messageQrCodeUploadTips;
    this.qrCodeDivider = qrCodeDivider;
    this.qrCodeLayout = qrCodeLayout;
    this.qrCodeResultsArrow = qrCodeResultsArrow;
    this.qrCodeText = qrCodeText;
    this.qrCodeUploadButton = qrCodeUploadButton;
    this.qrCodeUploadTips = qrCodeUploadTips;
    this.resultVerificationDivider = resultVerificationDivider;
    this.resultVerificationLayout = resultVerificationLayout;
    this.resultVerificationText = resultVerificationText;
    this.resultVerificationUploadButton = resultVerificationUploadButton;
    this.submitButton = submitButton;
    this.testResultsArrow = testResultsArrow;
    this.testResultsUploadTips = testResultsUploadTips;
    this.textOr = textOr;
    this.vaccinationResultsArrow = vaccinationResultsArrow;
    this.vaccinationUploadButton = vaccinationUploadButton;
    this.vaccinationUploadTips = vaccinationUploadTips;
    this.vaccinationVerificationDivider = vaccinationVerificationDivider;
    this.vaccinationVerificationLayout = vaccinationVerificationLayout;
    this.vaccinationVerificationText = vaccinationVerificationText;
  }

  /**
   * Each setter is abstract, so how it flags a rebind and notifies observers is left to the
   * subclass; this class only reads the field back.
   */
  public abstract void setRtfHubManager(@Nullable com.aa.android.readytotravelhub.util.ReadyToTravelHubManager rtfHubManager);

  @Nullable
  public com.aa.android.readytotravelhub.util.ReadyToTravelHubManager getRtfHubManager() {
    return mRtfHubManager;
  }

  /**
   * Accepts null, which clears the scanner type.
   */
  public abstract void setResultsTag(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel.ScannerType resultsTag);

  @Nullable
  public com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel.ScannerType getResultsTag() {
    return mResultsTag;
  }

  /**
   * Implementations are expected to store the model in mViewModel, the field that getViewModel
   * returns.
   */
  public abstract void setViewModel(@Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel viewModel);

  @Nullable
  public com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubPassengerStatusViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment fragment);

  @Nullable
  public com.aa.android.readytotravelhub.view.ReadyToTravelHubUploadReportsFragment getFragment() {
    return mFragment;
  }

  public abstract void setRtfStringProvider(@Nullable com.aa.android.readytotravelhub.util.ReadyToFlyHubStringProvider rtfStringProvider);

  @Nullable
  public com.aa.android.readytotravelhub.util.ReadyToFlyHubStringProvider getRtfStringProvider() {
    return mRtfStringProvider;
  }

  @NonNull
  public static FragmentReadytotravelhubUploadReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null, to the overload marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadytotravelhubUploadReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding built for this layout id.
    return ViewDataBinding.<FragmentReadytotravelhubUploadReportsBinding>inflateInternal(inflater, R.layout.fragment_readytotravelhub_upload_reports, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReadytotravelhubUploadReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadytotravelhubUploadReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentReadytotravelhubUploadReportsBinding>inflateInternal(inflater, R.layout.fragment_readytotravelhub_upload_reports, null, false, component);
  }

  public static FragmentReadytotravelhubUploadReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadytotravelhubUploadReportsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, looked up by its layout
    // id; nothing new is inflated.
    return (FragmentReadytotravelhubUploadReportsBinding)bind(component, view, R.layout.fragment_readytotravelhub_upload_reports);
  }
}
