/*
 * Abstract data-binding holder for the callout_layout layout, exposing ten views: the banner row
 * with its image and text, the left and right pane groups, and the texts and image within them.
 * Every inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind, both with R.layout.callout_layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass maps the view tree into
 * the arguments of the protected constructor.
 */
package com.aa.android.ui.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.general.R;

public abstract class CalloutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView calloutBodyText;

  @NonNull
  public final AppCompatTextView calloutCallToActionText;

  /**
   * The subclass fills this from slot 0 of its bindings array, the one slot not keyed by an ID in
   * sViewsWithIds.
   */
  @NonNull
  public final LinearLayout calloutContent;

  @NonNull
  public final ConstraintLayout calloutLeftPaneGroup;

  @NonNull
  public final AppCompatTextView calloutMessageText;

  @NonNull
  public final ImageView calloutPrimaryImage;

  @NonNull
  public final ConstraintLayout calloutRightPaneGroup;

  @NonNull
  public final LinearLayout calloutTopBanner;

  @NonNull
  public final ImageView calloutTopImage;

  @NonNull
  public final AppCompatTextView calloutTopText;

  /**
   * _localFieldCount tells the base class how many observable local fields it tracks; the subclass
   * passes 0.
   */
  protected CalloutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView calloutBodyText, AppCompatTextView calloutCallToActionText,
      LinearLayout calloutContent, ConstraintLayout calloutLeftPaneGroup,
      AppCompatTextView calloutMessageText, ImageView calloutPrimaryImage,
      ConstraintLayout calloutRightPaneGroup, LinearLayout calloutTopBanner,
      ImageView calloutTopImage, AppCompatTextView calloutTopText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calloutBodyText = calloutBodyText;
    this.calloutCallToActionText = calloutCallToActionText;
    this.calloutContent = calloutContent;
    this.calloutLeftPaneGroup = calloutLeftPaneGroup;
    this.calloutMessageText = calloutMessageText;
    this.calloutPrimaryImage = calloutPrimaryImage;
    this.calloutRightPaneGroup = calloutRightPaneGroup;
    this.calloutTopBanner = calloutTopBanner;
    this.calloutTopImage = calloutTopImage;
    this.calloutTopText = calloutTopText;
  }

  @NonNull
  public static CalloutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout ID fixes which layout is inflated, and component is handed through as given, so
    // it may be null.
    return ViewDataBinding.<CalloutLayoutBinding>inflateInternal(inflater, R.layout.callout_layout, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static CalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with parent null and attachToParent false.
    return ViewDataBinding.<CalloutLayoutBinding>inflateInternal(inflater, R.layout.callout_layout, null, false, component);
  }

  public static CalloutLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalloutLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base bind which binding to create for the view, and the result is
    // cast down to this type.
    return ((CalloutLayoutBinding)bind(component, view, R.layout.callout_layout));
  }
}
