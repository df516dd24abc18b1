/*
 * Serves as the abstract data-binding base for the home2 layout. It holds final references to its
 * frame containers, spacers, scroll view, top container, swipe-refresh layout and the nested
 * HomeContent2Binding, plus three bindable variables. The concrete subclass implements the setters
 * so it can mark dirty state and request a rebind; the getters here only read the protected
 * fields. All static inflate and bind overloads fill in the default DataBindingComponent when none
 * is given. They end in ViewDataBinding's inflateInternal or bind keyed by R.layout.home2, which
 * builds the concrete binding for the inflated or existing view.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.R;
import com.aa.android.home.viewmodel.HomeInteractor;
import com.aa.android.home.viewmodel.HomeViewModel;
import com.aa.android.notificationcenter.viewmodel.NotificationCenterViewModel;

public abstract class Home2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bookFlightsContainer;

  @NonNull
  public final FrameLayout findTripContainer;

  @NonNull
  public final FrameLayout flightStatusContainer;

  /**
   * A child binding for an included layout rather than a view; Home2BindingImpl forwards all three
   * variables of this class into it.
   */
  @NonNull
  public final HomeContent2Binding homeContent2;

  @NonNull
  public final Space homeContentMaintenanceSpacer;

  @NonNull
  public final Space homeContentReaccommSpacer;

  @NonNull
  public final NestedScrollView homeMainScrollview;

  @NonNull
  public final RelativeLayout homeTopContainer;

  @NonNull
  public final FrameLayout maintenanceContent;

  @NonNull
  public final FrameLayout reaccomContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Starts null and is written only through the subclass setter, which also schedules a rebind;
   * assigning it directly would skip that.
   */
  @Bindable
  protected HomeInteractor mHomeInteractor;

  /**
   * Same rule as mHomeInteractor: written only via setNotificationCenterViewModel.
   */
  @Bindable
  protected NotificationCenterViewModel mNotificationCenterViewModel;

  /**
   * Same rule as mHomeInteractor: written only via setViewModel.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Only stores the views the subclass has already cast from its binding slots; _localFieldCount
   * is how many observed fields the base class tracks, 1 in Home2BindingImpl for the child
   * binding.
   */
  protected Home2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bookFlightsContainer, FrameLayout findTripContainer,
      FrameLayout flightStatusContainer, HomeContent2Binding homeContent2,
      Space homeContentMaintenanceSpacer, Space homeContentReaccommSpacer,
      NestedScrollView homeMainScrollview, RelativeLayout homeTopContainer,
      FrameLayout maintenanceContent, FrameLayout reaccomContent,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookFlightsContainer = bookFlightsContainer;
    this.findTripContainer = findTripContainer;
    this.flightStatusContainer = flightStatusContainer;
    this.homeContent2 = homeContent2;
    this.homeContentMaintenanceSpacer = homeContentMaintenanceSpacer;
    this.homeContentReaccommSpacer = homeContentReaccommSpacer;
    this.homeMainScrollview = homeMainScrollview;
    this.homeTopContainer = homeTopContainer;
    this.maintenanceContent = maintenanceContent;
    this.reaccomContent = reaccomContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract so the implementation can set its dirty bit, notify property 78 and request a rebind
   * along with storing the value.
   */
  public abstract void setHomeInteractor(@Nullable HomeInteractor homeInteractor);

  @Nullable
  public HomeInteractor getHomeInteractor() {
    return mHomeInteractor;
  }

  public abstract void setNotificationCenterViewModel(
      @Nullable NotificationCenterViewModel notificationCenterViewModel);

  @Nullable
  public NotificationCenterViewModel getNotificationCenterViewModel() {
    return mNotificationCenterViewModel;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Home2Binding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Home2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Home2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.home2 and creates the matching binding for the inflated
    // root using the given component.
    return ViewDataBinding.<Home2Binding>inflateInternal(inflater, R.layout.home2, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static Home2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Home2Binding>inflateInternal(inflater, R.layout.home2, null, false, component);
  }

  public static Home2Binding bind(@NonNull View view) {
    // Binds an already inflated home2 view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Home2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the data-binding mapper creates for the view; the cast
    // narrows the base result to this type.
    return (Home2Binding)bind(component, view, R.layout.home2);
  }
}
