/*
 * Holds typed, non-null handles to the views of the activity_notification_prompt layout: header
 * and title texts, four check-icon and text pairs, several images, a text area and two buttons.
 * The static bind and inflate entry points either wrap an existing view tree or inflate the
 * layout. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one. The concrete subclass locates the views and
 * passes them to the constructor, so the fields are fixed for the binding's lifetime.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public abstract class ActivityNotificationPromptBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a binding never swaps its views
   * after it is built.
   */
  @NonNull
  public final AppCompatButton allowBtn;

  @NonNull
  public final ImageView flightChangesCheck;

  @NonNull
  public final AppCompatTextView flightChangesTxt;

  @NonNull
  public final AppCompatTextView headerTxt;

  @NonNull
  public final AppCompatButton notNowBtn;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final ImageView phoneImageBottom;

  @NonNull
  public final ImageView phoneImageTop;

  @NonNull
  public final ImageView remindersCheck;

  @NonNull
  public final AppCompatTextView remindersText;

  @NonNull
  public final ImageView seatChangesCheck;

  @NonNull
  public final AppCompatTextView seatChangesTxt;

  @NonNull
  public final ImageView skyImage;

  @NonNull
  public final LinearLayout textArea;

  @NonNull
  public final AppCompatTextView titleTxt;

  @NonNull
  public final ImageView updatesCheck;

  @NonNull
  public final AppCompatTextView updatesTxt;

  /**
   * Takes the views already located in the inflated tree, in the same order as the fields;
   * _localFieldCount goes straight to ViewDataBinding and states how many observable fields the
   * binding watches.
   */
  protected ActivityNotificationPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton allowBtn, ImageView flightChangesCheck,
      AppCompatTextView flightChangesTxt, AppCompatTextView headerTxt, AppCompatButton notNowBtn,
      ImageView notificationImage, ImageView phoneImage, ImageView phoneImageBottom,
      ImageView phoneImageTop, ImageView remindersCheck, AppCompatTextView remindersText,
      ImageView seatChangesCheck, AppCompatTextView seatChangesTxt, ImageView skyImage,
      LinearLayout textArea, AppCompatTextView titleTxt, ImageView updatesCheck,
      AppCompatTextView updatesTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowBtn = allowBtn;
    this.flightChangesCheck = flightChangesCheck;
    this.flightChangesTxt = flightChangesTxt;
    this.headerTxt = headerTxt;
    this.notNowBtn = notNowBtn;
    this.notificationImage = notificationImage;
    this.phoneImage = phoneImage;
    this.phoneImageBottom = phoneImageBottom;
    this.phoneImageTop = phoneImageTop;
    this.remindersCheck = remindersCheck;
    this.remindersText = remindersText;
    this.seatChangesCheck = seatChangesCheck;
    this.seatChangesTxt = seatChangesTxt;
    this.skyImage = skyImage;
    this.textArea = textArea;
    this.titleTxt = titleTxt;
    this.updatesCheck = updatesCheck;
    this.updatesTxt = updatesTxt;
  }

  /**
   * Wraps a view tree already inflated from activity_notification_prompt, using the default
   * component from DataBindingUtil.
   */
  public static ActivityNotificationPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout params for the new view; attachToRoot decides whether the view is
   * also added to it.
   */
  @NonNull
  public static ActivityNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationPromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the base class builds the binding for this layout; the result is
    // cast to this abstract type.
    return (ActivityNotificationPromptBinding) bind(component, view, R.layout.activity_notification_prompt);
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityNotificationPromptBinding) inflateInternal(inflater, R.layout.activity_notification_prompt, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the view is neither attached nor given a parent's layout params.
   */
  @NonNull
  public static ActivityNotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument inflate with root null and attachToRoot false, keeping the
   * caller's component.
   */
  @Deprecated
  @NonNull
  public static ActivityNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNotificationPromptBinding) inflateInternal(inflater, R.layout.activity_notification_prompt, null, false, component);
  }
}
