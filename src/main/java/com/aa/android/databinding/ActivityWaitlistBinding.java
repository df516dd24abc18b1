/*
 * Declares the abstract binding for the waitlist activity layout: twenty-nine final view
 * references set once by a subclass constructor, a bindable WaitlistViewModel, and static inflate
 * and bind factories. Every factory resolves to R.layout.activity_waitlist, either through
 * ViewDataBinding.inflateInternal or through the inherited bind. The overloads without a component
 * argument fill in DataBindingUtil's default component. The view fields are assigned only in the
 * constructor, and the model field only through the subclass's setViewModel.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.R;
import com.aa.android.upgrades.ui.viewmodel.WaitlistViewModel;
import com.aa.android.widget.CalloutView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityWaitlistBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView cityPairArrow;

  @NonNull
  public final View clearedMessageDivider;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so those
   * views should be shown or hidden through the group rather than one by one.
   */
  @NonNull
  public final Group clearedMessageGroup;

  @NonNull
  public final TextView clearedMessageTextView;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final CalloutView errorBanner;

  @NonNull
  public final CardView errorBannerCardView;

  @NonNull
  public final TextView flightDate;

  @NonNull
  public final TextView flightDestinationCode;

  @NonNull
  public final TextView flightGate;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView flightOriginCode;

  @NonNull
  public final TextView flightStatusBanner;

  /**
   * A ConstraintLayout Barrier has no content of its own; it only positions views against the
   * outermost edge of the views it references.
   */
  @NonNull
  public final Barrier headerDetailsBarrier;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final TextView lastUpdatedTime;

  @NonNull
  public final CardView passengerListCardView;

  @NonNull
  public final TextView seatsAvailableLabel;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout waitlistLayout;

  @NonNull
  public final TextView waitlistPosition;

  /**
   * Nothing in this class sets an adapter on this list.
   */
  @NonNull
  public final RecyclerView waitlistRecyclerView;

  @NonNull
  public final TextView waitlistSeatCount;

  @NonNull
  public final TextView waitlistTermsConditions;

  @NonNull
  public final TextView waitlistTypeHeader;

  @NonNull
  public final Spinner waitlistTypeSpinner;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is.
   */
  @Bindable
  protected WaitlistViewModel mViewModel;

  protected ActivityWaitlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView cityPairArrow, View clearedMessageDivider,
      Group clearedMessageGroup, TextView clearedMessageTextView, TextView emptyListMessage,
      CalloutView errorBanner, CardView errorBannerCardView, TextView flightDate,
      TextView flightDestinationCode, TextView flightGate, TextView flightNumber,
      TextView flightOriginCode, TextView flightStatusBanner, Barrier headerDetailsBarrier,
      View headerDivider, TextView lastUpdatedTime, CardView passengerListCardView,
      TextView seatsAvailableLabel, LinearLayout spinnerLayout,
      SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, LinearLayout waitlistLayout,
      TextView waitlistPosition, RecyclerView waitlistRecyclerView, TextView waitlistSeatCount,
      TextView waitlistTermsConditions, TextView waitlistTypeHeader, Spinner waitlistTypeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cityPairArrow = cityPairArrow;
    this.clearedMessageDivider = clearedMessageDivider;
    this.clearedMessageGroup = clearedMessageGroup;
    this.clearedMessageTextView = clearedMessageTextView;
    this.emptyListMessage = emptyListMessage;
    this.errorBanner = errorBanner;
    this.errorBannerCardView = errorBannerCardView;
    this.flightDate = flightDate;
    this.flightDestinationCode = flightDestinationCode;
    this.flightGate = flightGate;
    this.flightNumber = flightNumber;
    this.flightOriginCode = flightOriginCode;
    this.flightStatusBanner = flightStatusBanner;
    this.headerDetailsBarrier = headerDetailsBarrier;
    this.headerDivider = headerDivider;
    this.lastUpdatedTime = lastUpdatedTime;
    this.passengerListCardView = passengerListCardView;
    this.seatsAvailableLabel = seatsAvailableLabel;
    this.spinnerLayout = spinnerLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.waitlistLayout = waitlistLayout;
    this.waitlistPosition = waitlistPosition;
    this.waitlistRecyclerView = waitlistRecyclerView;
    this.waitlistSeatCount = waitlistSeatCount;
    this.waitlistTermsConditions = waitlistTermsConditions;
    this.waitlistTypeHeader = waitlistTypeHeader;
    this.waitlistTypeSpinner = waitlistTypeSpinner;
  }

  /**
   * Abstract so the layout's implementation decides whether a new model flags a change and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable WaitlistViewModel viewModel);

  @Nullable
  public WaitlistViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityWaitlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWaitlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the component overload it reaches passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWaitlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding created for activity_waitlist,
    // which is this class or a subclass of it.
    return (ActivityWaitlistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_waitlist, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWaitlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the returned root
    // has no parent.
    return (ActivityWaitlistBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_waitlist, null, false, component);
  }

  public static ActivityWaitlistBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating one; the view must be the root of an
    // activity_waitlist layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWaitlistBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the protected ViewDataBinding.bind(Object, View, int) inherited from the base class,
    // not this class's static bind, since the argument order differs.
    return (ActivityWaitlistBinding)bind(component, view, R.layout.activity_waitlist);
  }
}
