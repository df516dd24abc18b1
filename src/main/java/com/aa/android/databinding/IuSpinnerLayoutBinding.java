/*
 * Declares the data-binding contract for the iu_spinner_layout layout, exposing its ProgressBar
 * and its spinner text view as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Every bind overload ends in
 * ViewDataBinding.bind with the same id. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(). Subclasses fill the fields through the protected
 * constructor.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class IuSpinnerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar afiProgressBar;

  @NonNull
  public final AppCompatTextView spinnerText;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; IuSpinnerLayoutBindingImpl
   * passes 0.
   */
  protected IuSpinnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar afiProgressBar, AppCompatTextView spinnerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.afiProgressBar = afiProgressBar;
    this.spinnerText = spinnerText;
  }

  @NonNull
  public static IuSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IuSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so a null root with attachToRoot false
    // returns a detached view tree.
    return ViewDataBinding.<IuSpinnerLayoutBinding>inflateInternal(inflater, R.layout.iu_spinner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IuSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IuSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<IuSpinnerLayoutBinding>inflateInternal(inflater, R.layout.iu_spinner_layout, null, false, component);
  }

  public static IuSpinnerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IuSpinnerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from iu_spinner_layout, because the cast to this type depends on the
    // binding returned for that layout id.
    return (IuSpinnerLayoutBinding)bind(component, view, R.layout.iu_spinner_layout);
  }
}
