/*
 * Data-binding base for the activity_flight_upgrade_options layout, exposing the ListView of
 * upgrade offers. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding's
 * static bind, using this layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Because this class is
 * abstract, the object returned is always a concrete subclass, and this class only holds the view
 * reference.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class ActivityFlightUpgradeOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ListView upgradeOffersListview;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. The list view arrives already found,
   * passed in by the subclass.
   */
  protected ActivityFlightUpgradeOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView upgradeOffersListview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upgradeOffersListview = upgradeOffersListview;
  }

  @NonNull
  public static ActivityFlightUpgradeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFlightUpgradeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from activity_flight_upgrade_options, using the default
   * component.
   */
  public static ActivityFlightUpgradeOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlightUpgradeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates and binds in one step, and bindingComponent may be null.
    return ViewDataBinding.<ActivityFlightUpgradeOptionsBinding>inflateInternal(inflater, R.layout.activity_flight_upgrade_options, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityFlightUpgradeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and never attaches.
    return ViewDataBinding.<ActivityFlightUpgradeOptionsBinding>inflateInternal(inflater, R.layout.activity_flight_upgrade_options, null, false, bindingComponent);
  }

  @Deprecated
  public static ActivityFlightUpgradeOptionsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves the binding for view against this layout id and casts it to this type.
    return (ActivityFlightUpgradeOptionsBinding)bind(bindingComponent, view, R.layout.activity_flight_upgrade_options);
  }
}
