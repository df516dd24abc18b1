/*
 * Declares the typed handle for the modal dialog fragment layout: five view fields for the icon,
 * title, message and the content and button containers, filled in through the protected
 * constructor. The static inflate and bind overloads fall back to DataBindingUtil's default
 * component when none is given. They then pass R.layout.aa_modal_dialog_fragment to the
 * ViewDataBinding runtime, which builds the binding and returns it, cast to this type.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;

/**
 * Abstract: instances come from a subclass such as AaModalDialogFragmentBindingImpl, which
 * resolves each view from the inflated tree before calling the constructor.
 */
public abstract class AaModalDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The first three arguments go straight to ViewDataBinding. The five views are stored unchanged,
   * so their order must match the subclass call.
   */
  protected AaModalDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, LinearLayout contentLayout, AppCompatImageView icon,
      AppCompatTextView message, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static AaModalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AaModalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AaModalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one call; with attachToRoot true the new
    // view is added to root.
    return ViewDataBinding.<AaModalDialogFragmentBinding>inflateInternal(inflater, R.layout.aa_modal_dialog_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AaModalDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<AaModalDialogFragmentBinding>inflateInternal(inflater, R.layout.aa_modal_dialog_fragment, null, false, component);
  }

  public static AaModalDialogFragmentBinding bind(@NonNull View view) {
    // Forwards to the component-taking overload using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AaModalDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime's bind receives this layout's id and returns a general ViewDataBinding, which
    // the cast narrows to this type.
    return (AaModalDialogFragmentBinding)bind(component, view, R.layout.aa_modal_dialog_fragment);
  }
}
