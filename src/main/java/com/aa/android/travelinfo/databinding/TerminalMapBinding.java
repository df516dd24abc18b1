/*
 * Exposes the animation ImageView of terminal_map and the plain View behind it as final fields,
 * which the protected constructor sets once. The static inflate methods create the layout and its
 * binding together through ViewDataBinding.inflateInternal, and bind wraps an already inflated
 * tree. Each of them uses DataBindingUtil's default component.
 */
package com.aa.android.travelinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.travelinfo.R;

/**
 * Binding for terminal_map (written for part trip): the map loading animation and the view behind
 * it, which TerminalMapActivity shows while the map initializes.
 */
public abstract class TerminalMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView initializationAnimationView;

  /**
   * Typed as a plain View, so any view class in the layout can fill this slot.
   */
  @NonNull
  public final View initializationAnimationViewBackground;

  /**
   * The concrete class passes the views in this order, from slots 1 and 2.
   */
  protected TerminalMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView initializationAnimationView, View initializationAnimationViewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.initializationAnimationView = initializationAnimationView;
    this.initializationAnimationViewBackground = initializationAnimationViewBackground;
  }

  @NonNull
  public static TerminalMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<TerminalMapBinding>inflateInternal(inflater, R.layout.terminal_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TerminalMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return ViewDataBinding.<TerminalMapBinding>inflateInternal(inflater, R.layout.terminal_map, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TerminalMapBinding bind(@NonNull View view) {
    // The view must come from terminal_map, because that layout id selects the binding class.
    return (TerminalMapBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.terminal_map);
  }
}
