/*
 * Declares the binding type for the legacy_fragment_flight_schedule_list layout, exposing its
 * ListView. LegacyFragmentFlightScheduleListBindingImpl passes the layout root as listView, so the
 * list is also the binding's root. All inflate overloads go through
 * ViewDataBinding.inflateInternal, and all bind overloads go through ViewDataBinding.bind, each
 * with this layout's id. Overloads that lack a component parameter use
 * DataBindingUtil.getDefaultComponent().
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

/**
 * A view binding class for the legacy_fragment_flight_schedule_list.xml layout file.
 */
public abstract class LegacyFragmentFlightScheduleListBinding extends ViewDataBinding {
  /**
   * The flight schedule list view.
   */
  @NonNull
  public final ListView listView;

  /**
   * Subclasses pass the root ListView here. _localFieldCount is 0 in the subclass because no
   * fields are observed.
   */
  protected LegacyFragmentFlightScheduleListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static LegacyFragmentFlightScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LegacyFragmentFlightScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the list is returned detached whatever attachToRoot is; with a non-null
    // root and true, it is added to root.
    return ViewDataBinding.<LegacyFragmentFlightScheduleListBinding>inflateInternal(inflater, R.layout.legacy_fragment_flight_schedule_list, root, attachToRoot, component);
  }

  @NonNull
  public static LegacyFragmentFlightScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the detached overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LegacyFragmentFlightScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned ListView.
    return ViewDataBinding.<LegacyFragmentFlightScheduleListBinding>inflateInternal(inflater, R.layout.legacy_fragment_flight_schedule_list, null, false, component);
  }

  public static LegacyFragmentFlightScheduleListBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LegacyFragmentFlightScheduleListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from legacy_fragment_flight_schedule_list.
    return (LegacyFragmentFlightScheduleListBinding)bind(component, view, R.layout.legacy_fragment_flight_schedule_list);
  }
}
