/*
 * Binds the activity_cancel_trip layout to a cancel-trip view model and interactor through Android
 * data binding. The static inflate and bind factories build an instance either by inflating the
 * layout or by wrapping a view that is already inflated. Each factory passes the layout resource
 * and a binding component to ViewDataBinding, using DataBindingUtil's default component when none
 * is given. The constructor keeps the layout's views as final fields. The abstract setters, which
 * a subclass must implement, supply the interactor and view model that the getters read back from
 * the @Bindable fields.
 */
package com.aa.android.managetrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.managetrip.R;
import com.aa.android.managetrip.cancel.CancelTripInteractor;
import com.aa.android.managetrip.cancel.CancelTripViewModel;

public abstract class ActivityCancelTripBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView calloutButton;

  @NonNull
  public final AppCompatTextView calloutMessage;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatTextView cancelDetail;

  @NonNull
  public final AppCompatTextView cancelInstructions;

  @NonNull
  public final AppCompatTextView cardContentTitle;

  @NonNull
  public final AppCompatTextView ctaCardButton1;

  @NonNull
  public final AppCompatTextView ctaCardButton2;

  @NonNull
  public final AppCompatTextView ctaModalButton1;

  @NonNull
  public final AppCompatTextView ctaModalButton2;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final RecyclerView segmentRecyclerView;

  @NonNull
  public final RelativeLayout warningSection;

  /**
   * getInteractor returns this field directly, so it stays null until setInteractor stores a
   * value.
   */
  @Bindable
  protected CancelTripInteractor mInteractor;

  @Bindable
  protected CancelTripViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored without
   * checks. Callers must pass the views matching the layout, non-null as annotated.
   */
  protected ActivityCancelTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView calloutButton, AppCompatTextView calloutMessage, Button cancelButton,
      AppCompatTextView cancelDetail, AppCompatTextView cancelInstructions,
      AppCompatTextView cardContentTitle, AppCompatTextView ctaCardButton1,
      AppCompatTextView ctaCardButton2, AppCompatTextView ctaModalButton1,
      AppCompatTextView ctaModalButton2, AppCompatTextView header,
      RecyclerView segmentRecyclerView, RelativeLayout warningSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calloutButton = calloutButton;
    this.calloutMessage = calloutMessage;
    this.cancelButton = cancelButton;
    this.cancelDetail = cancelDetail;
    this.cancelInstructions = cancelInstructions;
    this.cardContentTitle = cardContentTitle;
    this.ctaCardButton1 = ctaCardButton1;
    this.ctaCardButton2 = ctaCardButton2;
    this.ctaModalButton1 = ctaModalButton1;
    this.ctaModalButton2 = ctaModalButton2;
    this.header = header;
    this.segmentRecyclerView = segmentRecyclerView;
    this.warningSection = warningSection;
  }

  /**
   * This is abstract, so the concrete binding decides how the interactor is kept and how bound
   * expressions react to the change.
   */
  public abstract void setInteractor(@Nullable CancelTripInteractor interactor);

  @Nullable
  public CancelTripInteractor getInteractor() {
    return mInteractor;
  }

  public abstract void setViewModel(@Nullable CancelTripViewModel viewModel);

  @Nullable
  public CancelTripViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the result is a detached hierarchy. The caller must attach
    // or display it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityCancelTripBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_cancel_trip, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated hierarchy is added to root. When it is false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityCancelTripBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_cancel_trip, root, attachToRoot, _bindingComponent);
  }

  public static ActivityCancelTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancelTripBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view is expected to be the root of an activity_cancel_trip hierarchy, and the cast
    // assumes ViewDataBinding returns this binding type for that layout.
    return (ActivityCancelTripBinding) ViewDataBinding.bind(_bindingComponent, view,
        R.layout.activity_cancel_trip);
  }
}
