package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;

/**
 * Binding for fragment_instant_upsell_benefits. It has three recyclers plus one view whose
 * visibility follows mUpgradeAvailableOnAllSegments.
 */
public abstract class FragmentInstantUpsellBenefitsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView benefitsFooterRecylerView;

  @NonNull
  public final RecyclerView benefitsRecycler;

  @NonNull
  public final RecyclerView benefitsSegmentRecycler;

  @NonNull
  public final View upgradeNotAvailableSecond;

  /**
   * This is a boxed Boolean, so null is possible. Null is read as false, which leaves
   * upgradeNotAvailableSecond visible.
   */
  @Bindable
  protected Boolean mUpgradeAvailableOnAllSegments;

  protected FragmentInstantUpsellBenefitsBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, RecyclerView benefitsFooterRecylerView,
      RecyclerView benefitsRecycler, RecyclerView benefitsSegmentRecycler,
      View upgradeNotAvailableSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsFooterRecylerView = benefitsFooterRecylerView;
    this.benefitsRecycler = benefitsRecycler;
    this.benefitsSegmentRecycler = benefitsSegmentRecycler;
    this.upgradeNotAvailableSecond = upgradeNotAvailableSecond;
  }

  /**
   * Callers must go through this setter to schedule a rebind; assigning the field alone changes
   * nothing on screen.
   */
  public abstract void setUpgradeAvailableOnAllSegments(
      @Nullable Boolean upgradeAvailableOnAllSegments);

  @Nullable
  public Boolean getUpgradeAvailableOnAllSegments() {
    return mUpgradeAvailableOnAllSegments;
  }

  @NonNull
  public static FragmentInstantUpsellBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInstantUpsellBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only because this layout id maps to this binding class in DataBindingUtil.
    return (FragmentInstantUpsellBenefitsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_instant_upsell_benefits, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInstantUpsellBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInstantUpsellBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentInstantUpsellBenefitsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_instant_upsell_benefits, null, false, component);
  }

  public static FragmentInstantUpsellBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentInstantUpsellBenefitsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentInstantUpsellBenefitsBinding)bind(component, view, R.layout.fragment_instant_upsell_benefits);
  }
}
