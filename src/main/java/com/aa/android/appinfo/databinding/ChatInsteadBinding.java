/*
 * Wraps the chat_instead layout with seven typed view references: two LinearLayout containers, two
 * ImageView, one TextView and two AppCompatTextView links. Static inflate and bind factories all
 * resolve through ViewDataBinding using R.layout.chat_instead. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are fixed once the constructor has run.
 */
package com.aa.android.appinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.appinfo.R;

public abstract class ChatInsteadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final TextView chatInsteadHeader;

  @NonNull
  public final LinearLayout chatInsteadLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatTextView startCallLink;

  @NonNull
  public final AppCompatTextView startLiveChatLink;

  /**
   * Parameters follow the field declaration order. callLayout and chatInsteadLayout share a type,
   * as do chatIcon and closeButton, and startCallLink and startLiveChatLink. Swapping any of these
   * pairs compiles but wires the wrong view.
   */
  protected ChatInsteadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout callLayout, ImageView chatIcon, TextView chatInsteadHeader,
      LinearLayout chatInsteadLayout, ImageView closeButton, AppCompatTextView startCallLink,
      AppCompatTextView startLiveChatLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callLayout = callLayout;
    this.chatIcon = chatIcon;
    this.chatInsteadHeader = chatInsteadHeader;
    this.chatInsteadLayout = chatInsteadLayout;
    this.closeButton = closeButton;
    this.startCallLink = startCallLink;
    this.startLiveChatLink = startLiveChatLink;
  }

  @NonNull
  public static ChatInsteadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatInsteadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true, and returns the binding of the inflated
    // view.
    return ViewDataBinding.<ChatInsteadBinding>inflateInternal(inflater, R.layout.chat_instead, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatInsteadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatInsteadBinding>inflateInternal(inflater, R.layout.chat_instead, null, false, component);
  }

  @NonNull
  public static ChatInsteadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatInsteadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to have been inflated from chat_instead.
    return (ChatInsteadBinding)bind(component, view, R.layout.chat_instead);
  }

  public static ChatInsteadBinding bind(@NonNull View view) {
    // Use this form for views already in the hierarchy; it supplies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
