/*
 * Binding contract for the fragment_restrictions layout: five view fields (two LinearLayouts, the
 * got-it button and two RecyclerViews) and two bindable variables, a RestrictionsFragmentViewModel
 * and a RestrictionsModel. The setters are abstract, so the subclass decides how a new value marks
 * the views for rebinding, while the getters here only read the protected fields. Every static
 * factory ends in ViewDataBinding.inflateInternal or bind with the fragment_restrictions layout
 * id; the overloads without a component argument pass DataBindingUtil's default component.
 */
package com.aa.android.basiceconomyrestrictions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_restrictions, with one field per view that has an id (written from FragmentRestrictionsBindingImpl, part checkin).
 */
public abstract class FragmentRestrictionsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout additionalFlightInfoContent;

  @NonNull
  public final android.widget.LinearLayout additionalFlightInfoSpinner;

  @NonNull
  public final com.aa.android.widget.textview.AAButton gotItBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView restrictionsFooterRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView restrictionsRecyclerView;

  @Bindable
  protected com.aa.android.basiceconomyrestrictions.viewmodel.RestrictionsFragmentViewModel mRestrictionsViewModel;

  @Bindable
  protected com.aa.android.basiceconomyrestrictions.model.RestrictionsModel mRestrictionsModel;

  /**
   * The views arrive in the same order as the fields and are assigned once; _localFieldCount tells
   * the base class how many observable fields the subclass watches.
   */
  protected FragmentRestrictionsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout additionalFlightInfoContent, android.widget.LinearLayout additionalFlightInfoSpinner, com.aa.android.widget.textview.AAButton gotItBtn, androidx.recyclerview.widget.RecyclerView restrictionsFooterRecyclerView, androidx.recyclerview.widget.RecyclerView restrictionsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalFlightInfoContent = additionalFlightInfoContent;
    this.additionalFlightInfoSpinner = additionalFlightInfoSpinner;
    this.gotItBtn = gotItBtn;
    this.restrictionsFooterRecyclerView = restrictionsFooterRecyclerView;
    this.restrictionsRecyclerView = restrictionsRecyclerView;
  }

  /**
   * Abstract so that the subclass can store the value and request a rebind; null is accepted.
   */
  public abstract void setRestrictionsViewModel(@Nullable com.aa.android.basiceconomyrestrictions.viewmodel.RestrictionsFragmentViewModel restrictionsViewModel);

  @Nullable
  public com.aa.android.basiceconomyrestrictions.viewmodel.RestrictionsFragmentViewModel getRestrictionsViewModel() {
    // Returns null until setRestrictionsViewModel has been called.
    return mRestrictionsViewModel;
  }

  public abstract void setRestrictionsModel(@Nullable com.aa.android.basiceconomyrestrictions.model.RestrictionsModel restrictionsModel);

  @Nullable
  public com.aa.android.basiceconomyrestrictions.model.RestrictionsModel getRestrictionsModel() {
    // Returns null until setRestrictionsModel has been called.
    return mRestrictionsModel;
  }

  @NonNull
  public static FragmentRestrictionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; with attachToRoot false
    // the parent only lends its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRestrictionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is written fully qualified, so it points at this module's R class.
    return ViewDataBinding.<FragmentRestrictionsBinding>inflateInternal(inflater, com.aa.android.basiceconomyrestrictions.R.layout.fragment_restrictions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRestrictionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRestrictionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRestrictionsBinding>inflateInternal(inflater, com.aa.android.basiceconomyrestrictions.R.layout.fragment_restrictions, null, false, component);
  }

  public static FragmentRestrictionsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRestrictionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from fragment_restrictions.
    return (FragmentRestrictionsBinding) bind(component, view, com.aa.android.basiceconomyrestrictions.R.layout.fragment_restrictions);
  }
}
