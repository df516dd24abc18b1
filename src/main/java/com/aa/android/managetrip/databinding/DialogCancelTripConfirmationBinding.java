/*
 * Declares the typed view fields and the view-model slot of the cancel-trip confirmation dialog
 * layout, and leaves variable handling and the actual binding work to a concrete subclass. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or the base bind, using
 * the dialog_cancel_trip_confirmation layout id. When the caller gives no component,
 * DataBindingUtil's default component is supplied. The library picks the concrete class from that
 * layout id and hands it the found views. Callers then push a CancelTripConfirmationViewModel in
 * through setViewModel.
 */
package com.aa.android.managetrip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.managetrip.R;
import com.aa.android.managetrip.cancel.CancelTripConfirmationViewModel;

public abstract class DialogCancelTripConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout calloutCard;

  @NonNull
  public final AppCompatTextView calloutMessage;

  @NonNull
  public final AppCompatTextView calloutTitle;

  @NonNull
  public final AppCompatTextView cancelTripTitle;

  @NonNull
  public final AppCompatTextView cardContentMessage;

  @NonNull
  public final AppCompatTextView cardContentTitle;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView greenCheckIcon;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final AppCompatTextView link1;

  @NonNull
  public final AppCompatTextView link2;

  @NonNull
  public final AppCompatTextView recordLocator;

  @NonNull
  public final CardView warningCard;

  @NonNull
  public final RelativeLayout warningSection;

  /**
   * Only a subclass's setViewModel writes this field. It stays null until a model is set, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected CancelTripConfirmationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already located, and this constructor only stores them, so each public field is fixed for the
   * binding's life.
   */
  protected DialogCancelTripConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout calloutCard, AppCompatTextView calloutMessage,
      AppCompatTextView calloutTitle, AppCompatTextView cancelTripTitle,
      AppCompatTextView cardContentMessage, AppCompatTextView cardContentTitle, Button doneButton,
      ImageView greenCheckIcon, CardView infoCard, AppCompatTextView link1,
      AppCompatTextView link2, AppCompatTextView recordLocator, CardView warningCard,
      RelativeLayout warningSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calloutCard = calloutCard;
    this.calloutMessage = calloutMessage;
    this.calloutTitle = calloutTitle;
    this.cancelTripTitle = cancelTripTitle;
    this.cardContentMessage = cardContentMessage;
    this.cardContentTitle = cardContentTitle;
    this.doneButton = doneButton;
    this.greenCheckIcon = greenCheckIcon;
    this.infoCard = infoCard;
    this.link1 = link1;
    this.link2 = link2;
    this.recordLocator = recordLocator;
    this.warningCard = warningCard;
    this.warningSection = warningSection;
  }

  /**
   * Subclasses must store the model in mViewModel, since getViewModel reads only that field.
   */
  public abstract void setViewModel(@Nullable CancelTripConfirmationViewModel viewModel);

  @Nullable
  public CancelTripConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogCancelTripConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like passing a null root and false, but goes through the single-argument component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCancelTripConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated dialog layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCancelTripConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component. The others pass
    // DataBindingUtil.getDefaultComponent(), which is whatever component was last set globally.
    return ViewDataBinding.<DialogCancelTripConfirmationBinding>inflateInternal(inflater, R.layout.dialog_cancel_trip_confirmation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCancelTripConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCancelTripConfirmationBinding>inflateInternal(inflater, R.layout.dialog_cancel_trip_confirmation, null, false, component);
  }

  /**
   * Binds a view that is already inflated. It must come from dialog_cancel_trip_confirmation,
   * because the library chooses the concrete binding by that layout id.
   */
  public static DialogCancelTripConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCancelTripConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the base bind resolves the binding from this same layout id.
    return (DialogCancelTripConfirmationBinding)bind(component, view, R.layout.dialog_cancel_trip_confirmation);
  }
}
