/*
 * Gives typed access to the views of the passport_status layout and to the PassportStatusViewModel
 * bound to it. The static inflate overloads all lead to inflateInternal with
 * R.layout.passport_status, and the bind overloads attach to a view that already exists. Overloads
 * without a component argument pass DataBindingUtil's default component. This type holds only the
 * view references and the model field, and the subclass supplies setViewModel and the binding
 * work.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.international.R;
import com.aa.android.international.viewModel.PassportStatusViewModel;

public abstract class PassportStatusBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final RecyclerView passengers;

  @NonNull
  public final AppCompatTextView titleTextview;

  /**
   * The subclass's setViewModel writes this field and getViewModel reads it back. It stays null
   * until a model is set.
   */
  @Bindable
  protected PassportStatusViewModel mViewModel;

  /**
   * The four views arrive already resolved from the layout, so these final fields are set once
   * here and never change.
   */
  protected PassportStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Button continueButton, RecyclerView passengers,
      AppCompatTextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.continueButton = continueButton;
    this.passengers = passengers;
    this.titleTextview = titleTextview;
  }

  public abstract void setViewModel(@Nullable PassportStatusViewModel viewModel);

  @Nullable
  public PassportStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PassportStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PassportStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassportStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. A null root with false gives a
    // view that is not attached.
    return ViewDataBinding.<PassportStatusBinding>inflateInternal(inflater, R.layout.passport_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PassportStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is attached to no parent.
    return ViewDataBinding.<PassportStatusBinding>inflateInternal(inflater, R.layout.passport_status, null, false, component);
  }

  public static PassportStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassportStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view is bound against passport_status. The cast then narrows
    // the general binding to this type.
    return (PassportStatusBinding)bind(component, view, R.layout.passport_status);
  }
}
