/*
 * Declares the data-binding class for the multi_message_dialog layout, holding five view
 * references and a bindable MultiMessageDialogViewModel variable. Every static inflate and bind
 * overload routes to ViewDataBinding with this layout id. Unless a component is passed, they use
 * DataBindingUtil's default component, and the returned object is cast to this type. Reading the
 * model is concrete here, while setting it is abstract so the implementation can also mark its
 * views for rebinding.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;
import com.aa.android.widget.multimessage.view.MultiMessageView;
import com.aa.android.widget.multimessage.viewmodel.MultiMessageDialogViewModel;

@SuppressWarnings("deprecation")
public abstract class MultiMessageDialogBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout multiMessageLayout;

  @NonNull
  public final MultiMessageView productChangeView;

  @NonNull
  public final AppCompatTextView secondaryButton;

  @NonNull
  public final AppCompatTextView submitButton;

  /**
   * Holds the model last passed to setViewmodel; it may be null, and getViewmodel then returns
   * null.
   */
  @Bindable
  protected MultiMessageDialogViewModel mViewmodel;

  protected MultiMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout multiMessageLayout, MultiMessageView productChangeView,
      AppCompatTextView secondaryButton, AppCompatTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.multiMessageLayout = multiMessageLayout;
    this.productChangeView = productChangeView;
    this.secondaryButton = secondaryButton;
    this.submitButton = submitButton;
  }

  /**
   * Implementations store the model and schedule the views to be refreshed from it.
   */
  public abstract void setViewmodel(@Nullable MultiMessageDialogViewModel viewmodel);

  @Nullable
  public MultiMessageDialogViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static MultiMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<MultiMessageDialogBinding>inflateInternal(inflater, R.layout.multi_message_dialog, null, false, component);
  }

  @NonNull
  public static MultiMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MultiMessageDialogBinding>inflateInternal(inflater, R.layout.multi_message_dialog, root, attachToRoot, component);
  }

  public static MultiMessageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiMessageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a multi_message_dialog inflation, since
    // ViewDataBinding.bind chooses the binding by that layout id.
    return (MultiMessageDialogBinding)bind(component, view, R.layout.multi_message_dialog);
  }
}
