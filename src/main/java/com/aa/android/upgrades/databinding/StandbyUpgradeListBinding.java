package com.aa.android.upgrades.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.upgrades.R;
import com.aa.android.widget.textview.AutoMinimizeTextView;

/**
 * Holds references to the views of R.layout.standby_upgrade_list. It declares no bindable
 * variables.
 */
public abstract class StandbyUpgradeListBinding extends ViewDataBinding {
  @NonNull
  public final TextView arriveTime;

  @NonNull
  public final TextView departTime;

  /**
   * AutoMinimizeTextView rather than a plain TextView.
   */
  @NonNull
  public final AutoMinimizeTextView flightDetails;

  @NonNull
  public final TextView flightStatus;

  @NonNull
  public final TextView gate;

  @NonNull
  public final ListView list;

  @NonNull
  public final FrameLayout listFrame;

  /**
   * Typed as a plain View, so callers must cast to use anything beyond View methods.
   */
  @NonNull
  public final View positionDetails;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Every view argument is stored as is in a final field. _localFieldCount sizes the
   * observed-field slots.
   */
  protected StandbyUpgradeListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView arriveTime, TextView departTime,
      AutoMinimizeTextView flightDetails, TextView flightStatus, TextView gate, ListView list,
      FrameLayout listFrame, View positionDetails, ProgressBar spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arriveTime = arriveTime;
    this.departTime = departTime;
    this.flightDetails = flightDetails;
    this.flightStatus = flightStatus;
    this.gate = gate;
    this.list = list;
    this.listFrame = listFrame;
    this.positionDetails = positionDetails;
    this.spinner = spinner;
  }

  @NonNull
  public static StandbyUpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent including Observable bindable properties and Observable list bindable
   * properties from base classes.
   */
  @NonNull
  public static StandbyUpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated tree is added to root.
    return DataBindingUtil.<StandbyUpgradeListBinding>inflate(inflater, R.layout.standby_upgrade_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static StandbyUpgradeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent including Observable bindable properties and Observable list bindable
   * properties from base classes.
   */
  @NonNull
  public static StandbyUpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and attachToRoot false leave the returned root detached for the caller to add.
    return DataBindingUtil.<StandbyUpgradeListBinding>inflate(inflater, R.layout.standby_upgrade_list, null, false, bindingComponent);
  }

  public static StandbyUpgradeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent including Observable bindable properties and Observable list bindable
   * properties from base classes.
   */
  public static StandbyUpgradeListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (StandbyUpgradeListBinding)bind(bindingComponent, view, R.layout.standby_upgrade_list);
  }
}
