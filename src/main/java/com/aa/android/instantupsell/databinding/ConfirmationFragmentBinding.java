/*
 * Declares the typed holder for the confirmation_fragment layout. It keeps seven public view
 * references fixed at construction, plus two bindable inputs, an InstantUpsellBaggageInfo and a
 * ConfirmationViewModel, each with a getter and an abstract setter. The static inflate and bind
 * overloads become DataBindingUtil calls for that layout, with the shorter ones supplying the
 * default DataBindingComponent. DataBindingUtil returns the concrete subclass that implements the
 * setters.
 */
package com.aa.android.instantupsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.instantupsell.R;
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo;
import com.aa.android.instantupsell.viewmodel.ConfirmationViewModel;
import com.aa.android.widget.CalloutView;
import com.aa.android.widget.textview.AATextView;

public abstract class ConfirmationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View baggageInfoLoading;

  @NonNull
  public final AATextView baggageInfoTitle;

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
   * Protected so the subclass setter can write it. The getter returns whatever was last set, or
   * null before any set.
   */
  @Bindable
  protected InstantUpsellBaggageInfo mBaggageInfo;

  @Bindable
  protected ConfirmationViewModel mBaggageViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will track. Views are assigned
   * by parameter position, so swapping two arguments of the same type, such as the two
   * RecyclerViews or the two CalloutViews, still compiles but wires the wrong view.
   */
  protected ConfirmationFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View baggageInfoLoading, AATextView baggageInfoTitle, NestedScrollView baggageInfoView,
      CalloutView defaultErrorBanner, RecyclerView messagesRecycler,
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
   * The two setters are independent, so a caller that binds both must call each one.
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

  /**
   * Passes root and attachToRoot through unchanged. With attachToRoot false, root only provides
   * layout params and the caller attaches the view.
   */
  @NonNull
  public static ConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ConfirmationFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.confirmation_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the view comes back detached and without container layout params.
   */
  @NonNull
  public static ConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ConfirmationFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.confirmation_fragment, null, false, component);
  }

  /**
   * Wraps an existing view inflated from confirmation_fragment rather than inflating a new tree.
   */
  public static ConfirmationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ConfirmationFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ConfirmationFragmentBinding)bind(component, view, R.layout.confirmation_fragment);
  }
}
