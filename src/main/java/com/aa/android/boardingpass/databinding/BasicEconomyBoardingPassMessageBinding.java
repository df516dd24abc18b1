/*
 * Exposes the four AppCompatTextView children of a message layout as final fields. It also gives
 * static entry points that either inflate that layout or bind an existing view to it. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to a deprecated overload. That overload calls ViewDataBinding's bind or inflateInternal with the
 * layout resource and casts the result to this type. A concrete subclass supplies the views
 * through the protected constructor.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.boardingpass.R;

public abstract class BasicEconomyBoardingPassMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView disclaimer;

  @NonNull
  public final AppCompatTextView messageBodyItems;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Subclasses pass views already looked up from the inflated tree, in the order disclaimer,
   * messageBodyItems, subtitle, title, and the local field count goes straight to ViewDataBinding.
   */
  protected BasicEconomyBoardingPassMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView disclaimer, AppCompatTextView messageBodyItems,
      AppCompatTextView subtitle, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disclaimer = disclaimer;
    this.messageBodyItems = messageBodyItems;
    this.subtitle = subtitle;
    this.title = title;
  }

  public static BasicEconomyBoardingPassMessageBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil holds, which is null unless the app has
    // set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BasicEconomyBoardingPassMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean
      attachToRoot) {
    // root and attachToRoot pass through unchanged, and a null root means the view cannot be
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BasicEconomyBoardingPassMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view under the message layout resource, so the view is
    // expected to come from that layout, since the result is cast to this type.
    return (BasicEconomyBoardingPassMessageBinding)bind(component, view, R.layout.basic_economy_boarding_pass_message);
  }

  @Deprecated
  @NonNull
  public static BasicEconomyBoardingPassMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BasicEconomyBoardingPassMessageBinding)inflateInternal(inflater, R.layout.basic_economy_boarding_pass_message, root, attachToRoot, component);
  }

  @NonNull
  public static BasicEconomyBoardingPassMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BasicEconomyBoardingPassMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new view comes back detached and without parent layout params, so the
    // caller must add getRoot() to a hierarchy itself.
    return (BasicEconomyBoardingPassMessageBinding)inflateInternal(inflater, R.layout.basic_economy_boarding_pass_message, null, false, component);
  }
}
