/*
 * Binding type for activity_reservation_list. It holds no view fields, so callers reach the layout
 * only through getRoot(). The static inflate and bind methods obtain an instance through
 * DataBindingUtil's default component.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handle to the views of the activity_reservation_list layout. The stored reservations list (a ListView root, no other views).
 */
public abstract class ActivityReservationListBinding extends ViewDataBinding {
  /**
   * With no child views to pass on, the constructor only hands the root and field count to
   * ViewDataBinding.
   */
  protected ActivityReservationListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReservationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The downcast depends on DataBindingUtil mapping this layout id to the binding's concrete
    // class.
    return ((ActivityReservationListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.aa.android.tools.R.layout.activity_reservation_list, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static ActivityReservationListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent together with false leaves the inflated root unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityReservationListBinding bind(@NonNull View view) {
    return (ActivityReservationListBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.aa.android.tools.R.layout.activity_reservation_list);
  }
}
