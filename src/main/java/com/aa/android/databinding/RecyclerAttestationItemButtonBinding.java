/*
 * Provides the typed handle for the recycler_attestation_item_button layout. It holds a submit
 * Button and a divider image, plus two bindable variables: an AttestationContent and a
 * ReadyToFlyHubAttestationViewModel. Their setters are abstract, so a subclass decides how each
 * new value reaches the button and divider; the getters only return the stored fields. The static
 * inflate and bind overloads without a component supply DataBindingUtil's default one and delegate
 * to the overloads that name this layout id.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel;
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent;

public abstract class RecyclerAttestationItemButtonBinding extends ViewDataBinding {
  /**
   * Content for this attestation item; assign it through setAttestationContent so the subclass can
   * react to the change.
   */
  @Bindable
  protected AttestationContent mAttestationContent;

  /**
   * View model for the attestation screen, held alongside the content; assign it through
   * setViewModel for the same reason.
   */
  @Bindable
  protected ReadyToFlyHubAttestationViewModel mViewModel;

  @NonNull
  public final Button attestationSubmitButton;

  @NonNull
  public final AppCompatImageView clearedMessageDivider;

  /**
   * Both views come already located in the inflated layout and are stored unchanged;
   * _localFieldCount is passed straight to the base class.
   */
  protected RecyclerAttestationItemButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button attestationSubmitButton,
      AppCompatImageView clearedMessageDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attestationSubmitButton = attestationSubmitButton;
    this.clearedMessageDivider = clearedMessageDivider;
  }

  public abstract void setAttestationContent(@Nullable AttestationContent attestationContent);

  @Nullable
  public AttestationContent getAttestationContent() {
    return mAttestationContent;
  }

  @Nullable
  public ReadyToFlyHubAttestationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ReadyToFlyHubAttestationViewModel viewModel);

  @NonNull
  public static RecyclerAttestationItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerAttestationItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal builds the view tree for this layout id and returns its binding, attaching
    // under root only when attachToParent is true.
    return ViewDataBinding.<RecyclerAttestationItemButtonBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_button, root, attachToParent, component);
  }

  @NonNull
  public static RecyclerAttestationItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerAttestationItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerAttestationItemButtonBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_button, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; the cast in the two-argument form assumes the
   * view came from recycler_attestation_item_button.
   */
  public static RecyclerAttestationItemButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerAttestationItemButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerAttestationItemButtonBinding)bind(component, view, R.layout.recycler_attestation_item_button);
  }
}
