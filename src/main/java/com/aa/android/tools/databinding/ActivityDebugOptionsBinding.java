/*
 * Holds typed references to the views of the debug options layout and a bindable
 * DebugOptionsViewModel, so an activity can reach its controls without view lookups. The static
 * inflate and bind factories all funnel into ViewDataBinding's inflateInternal or bind, keyed on
 * R.layout.activity_debug_options, and the concrete subclass returned by the binding library fills
 * the fields. The constructor receives every view already resolved, so the fields are final and
 * set once before any caller sees the binding. The view model is stored only through the
 * subclass's setViewModel and read back through getViewModel.
 */
package com.aa.android.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.tools.R;
import com.aa.android.tools.viewModel.DebugOptionsViewModel;
import com.aa.android.widget.textview.AAEditText;
import com.aa.android.widget.textview.AASwitchCompat;

/**
 * Abstract so the binding library can supply the subclass that maps the inflated view tree onto
 * these fields and implements the variable and dirty-flag handling.
 */
public abstract class ActivityDebugOptionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView adobeVersionMenuButton;

  @NonNull
  public final LinearLayout cartIdLayout;

  @NonNull
  public final AAEditText cartIdTextbox;

  @NonNull
  public final AppCompatTextView editMobileLinks;

  @NonNull
  public final AppCompatTextView editNetworkConfig;

  @NonNull
  public final TextView goButton;

  @NonNull
  public final AppCompatTextView mockFlowDesc;

  @NonNull
  public final TextView mockFlowGoButton;

  @NonNull
  public final Spinner mockFlowSpinner;

  @NonNull
  public final AppCompatTextView processorInfoButton;

  @NonNull
  public final Spinner purchaseFlowSpinner;

  @NonNull
  public final AppCompatTextView pushDebug;

  @NonNull
  public final AppCompatTextView qaGatingButton;

  @NonNull
  public final AppCompatTextView relevancySettingsButton;

  @NonNull
  public final AppCompatTextView serverContentDebug;

  @NonNull
  public final LinearLayout storeDebugMenu;

  @NonNull
  public final AppCompatTextView storeDesc;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final AASwitchCompat storeMockToggle;

  @NonNull
  public final AppCompatTextView storeTitle;

  @NonNull
  public final AppCompatTextView viewAircraft;

  @NonNull
  public final AppCompatTextView viewReservations;

  @Bindable
  protected DebugOptionsViewModel mViewModel;

  /**
   * The view arguments must arrive in exactly this order, because the subclass passes its mapped
   * bindings array slot by slot and a swap would put a view in the wrong field or fail the cast
   * there.
   */
  protected ActivityDebugOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView adobeVersionMenuButton, LinearLayout cartIdLayout,
      AAEditText cartIdTextbox, AppCompatTextView editMobileLinks,
      AppCompatTextView editNetworkConfig, TextView goButton, AppCompatTextView mockFlowDesc,
      TextView mockFlowGoButton, Spinner mockFlowSpinner, AppCompatTextView processorInfoButton,
      Spinner purchaseFlowSpinner, AppCompatTextView pushDebug, AppCompatTextView qaGatingButton,
      AppCompatTextView relevancySettingsButton, AppCompatTextView serverContentDebug,
      LinearLayout storeDebugMenu, AppCompatTextView storeDesc, LinearLayout storeLayout,
      AASwitchCompat storeMockToggle, AppCompatTextView storeTitle, AppCompatTextView viewAircraft,
      AppCompatTextView viewReservations) {
    // The superclass has to be set up with the root and component before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adobeVersionMenuButton = adobeVersionMenuButton;
    this.cartIdLayout = cartIdLayout;
    this.cartIdTextbox = cartIdTextbox;
    this.editMobileLinks = editMobileLinks;
    this.editNetworkConfig = editNetworkConfig;
    this.goButton = goButton;
    this.mockFlowDesc = mockFlowDesc;
    this.mockFlowGoButton = mockFlowGoButton;
    this.mockFlowSpinner = mockFlowSpinner;
    this.processorInfoButton = processorInfoButton;
    this.purchaseFlowSpinner = purchaseFlowSpinner;
    this.pushDebug = pushDebug;
    this.qaGatingButton = qaGatingButton;
    this.relevancySettingsButton = relevancySettingsButton;
    this.serverContentDebug = serverContentDebug;
    this.storeDebugMenu = storeDebugMenu;
    this.storeDesc = storeDesc;
    this.storeLayout = storeLayout;
    this.storeMockToggle = storeMockToggle;
    this.storeTitle = storeTitle;
    this.viewAircraft = viewAircraft;
    this.viewReservations = viewReservations;
  }

  /**
   * The contract for assigning the view model; the subclass decides whether the layout is
   * refreshed afterwards.
   */
  public abstract void setViewModel(@Nullable DebugOptionsViewModel viewModel);

  @Nullable
  public DebugOptionsViewModel getViewModel() {
    // Returns whatever was last passed to setViewModel, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static ActivityDebugOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent so callers don't need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDebugOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_debug_options under root; with attachToRoot false, root only provides
    // layout parameters and the returned binding's root view is left detached.
    return ViewDataBinding.<ActivityDebugOptionsBinding>inflateInternal(inflater, R.layout.activity_debug_options, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDebugOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, delegating through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDebugOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view is created without a parent
    // and has to be attached by the caller, for example with setContentView.
    return ViewDataBinding.<ActivityDebugOptionsBinding>inflateInternal(inflater, R.layout.activity_debug_options, null, false, component);
  }

  public static ActivityDebugOptionsBinding bind(@NonNull View view) {
    // For a view tree already inflated from activity_debug_options, such as one created by
    // setContentView outside data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDebugOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding looked up for this layout id is an
    // ActivityDebugOptionsBinding subclass.
    return (ActivityDebugOptionsBinding)bind(component, view, R.layout.activity_debug_options);
  }

}
