/*
 * Abstract base of the binding for R.layout.benefits_list_item. It keeps the benefit image view as
 * a public final field and holds an InstantUpsellBenefit as its bindable variable, whose setter a
 * subclass supplies. Instances come only from the static inflate and bind overloads. These fall
 * back to DataBindingUtil.getDefaultComponent() when no component is given and pass this layout id
 * to ViewDataBinding.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the image of one upgrade benefit row (R.layout.benefits_list_item) and the benefit it shows.
 */
public abstract class BenefitsListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView benefitsImage;

  @Bindable
  protected com.aa.android.instantupsell.model.InstantUpsellBenefit mBenefitsModel;

  protected BenefitsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView benefitsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsImage = benefitsImage;
  }

  /**
   * BenefitsListItemBindingImpl implements this: it stores the value, flags it dirty and requests
   * a rebind.
   */
  public abstract void setBenefitsModel(@Nullable com.aa.android.instantupsell.model.InstantUpsellBenefit benefitsModel);

  @Nullable
  public com.aa.android.instantupsell.model.InstantUpsellBenefit getBenefitsModel() {
    return mBenefitsModel;
  }

  @NonNull
  public static BenefitsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BenefitsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; when it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<BenefitsListItemBinding>inflateInternal(inflater, R.layout.benefits_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BenefitsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BenefitsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row is inflated with no parent, so no parent layout parameters apply.
    return ViewDataBinding.<BenefitsListItemBinding>inflateInternal(inflater, R.layout.benefits_list_item, null, false, component);
  }

  public static BenefitsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BenefitsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from this layout, because the result is cast to this type.
    return (BenefitsListItemBinding)bind(component, view, R.layout.benefits_list_item);
  }
}
