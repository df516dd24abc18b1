/*
 * Exposes the ListView of aircraft_selection_list as a final typed field. Several inflate and bind
 * overloads are provided: the plain ones pass DataBindingUtil's default component to the
 * deprecated forms, which take an explicit component. Inflation goes through
 * ViewDataBinding.inflateInternal, and wrapping an existing tree goes through the inherited bind.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;

/**
 * Binding of aircraft_selection_list: the list of aircraft codes of the debug aircraft screen.
 */
public abstract class AircraftSelectionListBinding extends ViewDataBinding {
  @NonNull
  public final ListView listview;

  /**
   * The component is typed Object, so any value passed by the deprecated overloads reaches
   * ViewDataBinding unchanged.
   */
  protected AircraftSelectionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
  }

  @NonNull
  public static AircraftSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers of this overload never touch the deprecated
    // path directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AircraftSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for its layout id; the result's
    // type comes from the explicit type argument, with no cast needed here.
    return ViewDataBinding.<AircraftSelectionListBinding>inflateInternal(inflater, R.layout.aircraft_selection_list, root, attachToRoot, component);
  }

  @NonNull
  public static AircraftSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the deprecated two-argument overload, which inflates with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AircraftSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AircraftSelectionListBinding>inflateInternal(inflater, R.layout.aircraft_selection_list, null, false, component);
  }

  public static AircraftSelectionListBinding bind(@NonNull View view) {
    // Same pattern as inflate: the default component is forwarded to the deprecated bind overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AircraftSelectionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (AircraftSelectionListBinding)bind(component, view, R.layout.aircraft_selection_list);
  }
}
