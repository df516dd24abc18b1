/*
 * Gives typed access to the views of the activity_about layout through fourteen public final view
 * fields, each set once by the constructor. Static factories either inflate the layout or attach
 * to a view tree that already exists. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_about. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). ActivityAboutBindingImpl decides which view object lands
 * in which field; this class only stores them.
 */
package com.aa.android.appinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.appinfo.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView aaComLegalInfo;

  @NonNull
  public final AppCompatTextView appVersionLabelView;

  @NonNull
  public final AppCompatTextView appVersionView;

  @NonNull
  public final AppCompatTextView baggageOptionalFees;

  @NonNull
  public final AppCompatTextView conditionsCarriageTariffs;

  @NonNull
  public final AppCompatTextView customerServiceContigencyPlans;

  @NonNull
  public final AppCompatTextView deleteAccount;

  @NonNull
  public final View deleteAccountDivider;

  @NonNull
  public final AppCompatTextView faqs;

  @NonNull
  public final LinearLayout generalInfoLayout;

  @NonNull
  public final AppCompatTextView legalPrivacyCopyrightView;

  @NonNull
  public final AppCompatTextView licensingInformation;

  @NonNull
  public final AppCompatTextView oneworld;

  @NonNull
  public final AppCompatTextView receiptsRefunds;

  /**
   * Parameters arrive in the same order the fields are declared, and each is stored unchanged.
   * Twelve of them are AppCompatTextView, so passing two of those in swapped order still compiles
   * but puts the wrong view in a field.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView aaComLegalInfo, AppCompatTextView appVersionLabelView,
      AppCompatTextView appVersionView, AppCompatTextView baggageOptionalFees,
      AppCompatTextView conditionsCarriageTariffs, AppCompatTextView customerServiceContigencyPlans,
      AppCompatTextView deleteAccount, View deleteAccountDivider, AppCompatTextView faqs,
      LinearLayout generalInfoLayout, AppCompatTextView legalPrivacyCopyrightView,
      AppCompatTextView licensingInformation, AppCompatTextView oneworld,
      AppCompatTextView receiptsRefunds) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivityAboutBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aaComLegalInfo = aaComLegalInfo;
    this.appVersionLabelView = appVersionLabelView;
    this.appVersionView = appVersionView;
    this.baggageOptionalFees = baggageOptionalFees;
    this.conditionsCarriageTariffs = conditionsCarriageTariffs;
    this.customerServiceContigencyPlans = customerServiceContigencyPlans;
    this.deleteAccount = deleteAccount;
    this.deleteAccountDivider = deleteAccountDivider;
    this.faqs = faqs;
    this.generalInfoLayout = generalInfoLayout;
    this.legalPrivacyCopyrightView = legalPrivacyCopyrightView;
    this.licensingInformation = licensingInformation;
    this.oneworld = oneworld;
    this.receiptsRefunds = receiptsRefunds;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, so the layout is inflated with no parent
    // and not attached. The caller must add binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_about into root, attaches it only when
    // attachToRoot is true, and returns the binding for the inflated view.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when a parent is known; it supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to ActivityAboutBinding expects view to have been inflated from activity_about.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
