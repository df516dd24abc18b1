/*
 * Declares the data-binding class for the miles-and-upgrades detail layout, holding its date-range
 * text view, its recycler view and the bindable detail model. Every static inflate and bind
 * overload ends in DataBindingUtil with the activity_miles_and_upgrades_detail layout, and the
 * shorter forms fill in no parent, attachToRoot false or the default binding component. A subclass
 * supplies setUpgradeData and the logic that pushes model values into the views.
 */
package com.aa.android.account.databinding;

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

import com.aa.android.account.R;
import com.aa.android.account.model.MilesAndUpgradesDetailModel;
import com.aa.android.widget.textview.AATextView;

public abstract class ActivityMilesAndUpgradesDetailBinding extends ViewDataBinding {
  @NonNull
  public final AATextView activityDateRange;

  @NonNull
  public final RecyclerView upgradeDetailsCardRecycleView;

  /**
   * Only the subclass's setter writes this, so getUpgradeData returns null until a model is set.
   */
  @Bindable
  protected MilesAndUpgradesDetailModel mUpgradeData;

  protected ActivityMilesAndUpgradesDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AATextView activityDateRange, RecyclerView upgradeDetailsCardRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDateRange = activityDateRange;
    this.upgradeDetailsCardRecycleView = upgradeDetailsCardRecycleView;
  }

  public abstract void setUpgradeData(@Nullable MilesAndUpgradesDetailModel upgradeData);

  @Nullable
  public MilesAndUpgradesDetailModel getUpgradeData() {
    return mUpgradeData;
  }

  @NonNull
  public static ActivityMilesAndUpgradesDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToRoot false under the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMilesAndUpgradesDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMilesAndUpgradesDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root, but the returned binding still
    // wraps the inflated layout.
    return (ActivityMilesAndUpgradesDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_miles_and_upgrades_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMilesAndUpgradesDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMilesAndUpgradesDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_miles_and_upgrades_detail, null, false, bindingComponent);
  }

  public static ActivityMilesAndUpgradesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMilesAndUpgradesDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one, and the
    // cast assumes the view came from that layout.
    return (ActivityMilesAndUpgradesDetailBinding)bind(bindingComponent, view, R.layout.activity_miles_and_upgrades_detail);
  }
}
