/*
 * Declares the typed handle to the confirmation_fragment layout: final references to its spinner
 * include, baggage title, scroll view, two CalloutView banners and two RecyclerViews, plus two
 * bindable inputs, a baggage-info model and a ConfirmationViewModel. The setters are abstract, and
 * the subclass decides how a new value marks work as dirty and schedules a rebind; the getters
 * here return whatever was last stored. The static inflate and bind methods all end in
 * ViewDataBinding with R.layout.confirmation_fragment, the non-deprecated ones supplying
 * DataBindingUtil's default component.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo;
import com.aa.android.instantupsell.ui.viewmodel.ConfirmationViewModel;
import com.aa.android.widget.CalloutView;

public abstract class ConfirmationFragmentBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included spinner layout rather than a plain view, so callers reach
   * its views through it.
   */
  @NonNull
  public final IuSpinnerLayoutBinding baggageInfoLoading;

  @NonNull
  public final AppCompatTextView baggageInfoTitle;

  @NonNull
  public final NestedScrollView baggageInfoView;

  @NonNull
  public final CalloutView defaultErrorBanner;

  @NonNull
  public final RecyclerView messagesRecycler;

  @NonNull
  public final RecyclerView sectionsRecycler;

  @NonNull
  public final CalloutView successBanner;

  /**
   * Read by the subclass when it binds the title; null until a value is set.
   */
  @Bindable
  protected InstantUpsellBaggageInfo mBaggageInfo;

  @Bindable
  protected ConfirmationViewModel mBaggageViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * the implementation passes 2.
   */
  protected ConfirmationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IuSpinnerLayoutBinding baggageInfoLoading, AppCompatTextView baggageInfoTitle,
      NestedScrollView baggageInfoView, CalloutView defaultErrorBanner, RecyclerView messagesRecycler,
      RecyclerView sectionsRecycler, CalloutView successBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baggageInfoLoading = baggageInfoLoading;
    this.baggageInfoTitle = baggageInfoTitle;
    this.baggageInfoView = baggageInfoView;
    this.defaultErrorBanner = defaultErrorBanner;
    this.messagesRecycler = messagesRecycler;
    this.sectionsRecycler = sectionsRecycler;
    this.successBanner = successBanner;
  }

  /**
   * The implementation stores the value, flags it dirty and notifies listeners before requesting a
   * rebind.
   */
  public abstract void setBaggageInfo(@Nullable InstantUpsellBaggageInfo baggageInfo);

  @Nullable
  public InstantUpsellBaggageInfo getBaggageInfo() {
    return mBaggageInfo;
  }

  public abstract void setBaggageViewModel(@Nullable ConfirmationViewModel baggageViewModel);

  @Nullable
  public ConfirmationViewModel getBaggageViewModel() {
    return mBaggageViewModel;
  }

  @NonNull
  public static ConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered with DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params from a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ConfirmationFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a confirmation_fragment layout for the binding to be found or
    // created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and hands the result to DataBindingUtil, which builds
    // the binding for this layout id.
    return ViewDataBinding.<ConfirmationFragmentBinding>inflateInternal(inflater, R.layout.confirmation_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmationFragmentBinding>inflateInternal(inflater, R.layout.confirmation_fragment, null, false, component);
  }

  @Deprecated
  public static ConfirmationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type.
    return (ConfirmationFragmentBinding)bind(component, view, R.layout.confirmation_fragment);
  }
}
