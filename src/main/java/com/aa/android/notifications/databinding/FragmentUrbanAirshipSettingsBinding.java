/*
 * Declares the data-binding holder for the settings layout with a channel id label, its value and
 * a copy-to-clipboard image button. Every inflate and bind overload ends in ViewDataBinding with
 * this layout's resource id. ViewDataBinding's layout mapping decides which concrete subclass is
 * created. Overloads without a component argument fetch DataBindingUtil's default component and
 * forward it to the overload that takes one.
 */
package com.aa.android.notifications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.notifications.R;

public abstract class FragmentUrbanAirshipSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView channelIdLabel;

  @NonNull
  public final AppCompatTextView channelIdValue;

  @NonNull
  public final AppCompatImageView copyToClipboardButton;

  /**
   * Protected so only subclasses construct it. _localFieldCount tells ViewDataBinding how many
   * observable fields the subclass tracks, and FragmentUrbanAirshipSettingsBindingImpl passes 0.
   */
  protected FragmentUrbanAirshipSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView channelIdLabel, AppCompatTextView channelIdValue,
      AppCompatImageView copyToClipboardButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelIdLabel = channelIdLabel;
    this.channelIdValue = channelIdValue;
    this.copyToClipboardButton = copyToClipboardButton;
  }

  @NonNull
  public static FragmentUrbanAirshipSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUrbanAirshipSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding ViewDataBinding builds for it.
    // The explicit type argument only fixes the static return type.
    return ViewDataBinding.<FragmentUrbanAirshipSettingsBinding>inflateInternal(inflater, R.layout.fragment_urban_airship_settings, null, false, component);
  }

  @NonNull
  public static FragmentUrbanAirshipSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUrbanAirshipSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same path as the parentless form, but root supplies layout parameters and attachToRoot
    // decides whether the inflated view is added to it.
    return ViewDataBinding.<FragmentUrbanAirshipSettingsBinding>inflateInternal(inflater, R.layout.fragment_urban_airship_settings, root, attachToRoot, component);
  }

  public static FragmentUrbanAirshipSettingsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUrbanAirshipSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The layout id lets ViewDataBinding pick the binding for this
    // layout, and the cast assumes it produces this type.
    return (FragmentUrbanAirshipSettingsBinding)bind(component, view, R.layout.fragment_urban_airship_settings);
  }
}
