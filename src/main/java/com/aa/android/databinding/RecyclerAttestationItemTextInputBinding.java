/*
 * Declares the binding type for the signature-entry row. It holds four views: an edit field, a
 * title, the text input layout around the field and an error image. It also holds two variables,
 * an attestation content object and a view model, whose setters a subclass supplies. Its static
 * inflate and bind methods all target that one layout, and the shorter overloads add the default
 * binding component.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class RecyclerAttestationItemTextInputBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The implementation passes this view to contentSignature together with the view model.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText attestationSignatureText;

  /**
   * The implementation writes the content's text here through setContentText.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView attestationSignatureTitle;

  /**
   * The implementation finds this view by resource id instead of a binding tag.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout electronicSign;

  /**
   * Also found by resource id; no binding expression in the implementation writes to it.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView errorImg;

  /**
   * Read back by getAttestationContent; may be null.
   */
  @Bindable
  protected com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent mAttestationContent;

  /**
   * Read back by getViewModel; may be null.
   */
  @Bindable
  protected com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel mViewModel;

  /**
   * All four view fields are final, so the views are fixed once this constructor has run.
   */
  protected RecyclerAttestationItemTextInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText attestationSignatureText,
      androidx.appcompat.widget.AppCompatTextView attestationSignatureTitle,
      com.google.android.material.textfield.TextInputLayout electronicSign,
      android.widget.ImageView errorImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attestationSignatureText = attestationSignatureText;
    this.attestationSignatureTitle = attestationSignatureTitle;
    this.electronicSign = electronicSign;
    this.errorImg = errorImg;
  }

  /**
   * A change here drives the title text in the implementation.
   */
  public abstract void setAttestationContent(
      @androidx.annotation.Nullable com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent attestationContent);

  @androidx.annotation.Nullable
  public com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent getAttestationContent(
      ) {
    return mAttestationContent;
  }

  /**
   * A change here drives the signature field in the implementation.
   */
  public abstract void setViewModel(
      @androidx.annotation.Nullable com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel viewModel);

  @androidx.annotation.Nullable
  public com.aa.android.readytotravelhub.viewmodel.ReadyToFlyHubAttestationViewModel getViewModel(
      ) {
    return mViewModel;
  }

  @androidx.annotation.NonNull
  public static RecyclerAttestationItemTextInputBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RecyclerAttestationItemTextInputBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerAttestationItemTextInputBinding bind(
      @androidx.annotation.NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static RecyclerAttestationItemTextInputBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<RecyclerAttestationItemTextInputBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_text_input, root, attachToRoot, bindingComponent);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static RecyclerAttestationItemTextInputBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Inflates with no parent view.
    return ViewDataBinding.<RecyclerAttestationItemTextInputBinding>inflateInternal(inflater, R.layout.recycler_attestation_item_text_input, null, false, bindingComponent);
  }

  @Deprecated
  public static RecyclerAttestationItemTextInputBinding bind(
      @androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Returns the binding for a view inflated from this layout, cast to this type.
    return (RecyclerAttestationItemTextInputBinding)bind(bindingComponent, view, R.layout.recycler_attestation_item_text_input);
  }
}
