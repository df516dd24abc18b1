/*
 * Typed holder for the home screen layout. Each view with an id is a final field, including two
 * nested bindings for the included home content and internet connection layouts. The constructor
 * registers both nested bindings as contained in this one, so the base class handles them as
 * children. Static inflate and bind factories create an instance for R.layout.home. The holder
 * declares no bindable variables.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.R;

public abstract class HomeBinding extends ViewDataBinding {
  /**
   * Binding for the included home content layout; it is a child binding, not a plain view.
   */
  @NonNull
  public final HomeContentBinding homeContent;

  @NonNull
  public final Space homeContentMaintenanceSpacer;

  @NonNull
  public final Space homeContentReaccommSpacer;

  @NonNull
  public final ScrollView homeMainScrollview;

  @NonNull
  public final RelativeLayout homeTopContainer;

  @NonNull
  public final FrameLayout homeWidget1;

  @NonNull
  public final FrameLayout homeWidget2;

  @NonNull
  public final FrameLayout homeWidget3;

  /**
   * Binding for the included internet connection layout, registered as contained just like
   * homeContent.
   */
  @NonNull
  public final HomeInternetConnectionContentBinding internetConnectionContent;

  @NonNull
  public final FrameLayout maintenanceContent;

  @NonNull
  public final FrameLayout reaccomContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Views and nested bindings arrive already resolved by the subclass. _localFieldCount is the
   * number of observed fields, which in this layout are the nested bindings.
   */
  protected HomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      HomeContentBinding homeContent, Space homeContentMaintenanceSpacer,
      Space homeContentReaccommSpacer, ScrollView homeMainScrollview,
      RelativeLayout homeTopContainer, FrameLayout homeWidget1, FrameLayout homeWidget2,
      FrameLayout homeWidget3, HomeInternetConnectionContentBinding internetConnectionContent,
      FrameLayout maintenanceContent, FrameLayout reaccomContent,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContent = homeContent;
    // Registers the included binding with the base class, so it is treated as part of this
    // binding.
    setContainedBinding(this.homeContent);;
    this.homeContentMaintenanceSpacer = homeContentMaintenanceSpacer;
    this.homeContentReaccommSpacer = homeContentReaccommSpacer;
    this.homeMainScrollview = homeMainScrollview;
    this.homeTopContainer = homeTopContainer;
    this.homeWidget1 = homeWidget1;
    this.homeWidget2 = homeWidget2;
    this.homeWidget3 = homeWidget3;
    this.internetConnectionContent = internetConnectionContent;
    setContainedBinding(this.internetConnectionContent);;
    this.maintenanceContent = maintenanceContent;
    this.reaccomContent = reaccomContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. If attachToRoot is true, the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil picks the binding class from the layout id
    // R.layout.home.
    return ((HomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home, root, attachToRoot, bindingComponent));
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return ((HomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.home, null, false, bindingComponent));
  }

  public static HomeBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of the home layout, since the lookup is made with that id.
    return (HomeBinding)bind(bindingComponent, view, R.layout.home);
  }
}
