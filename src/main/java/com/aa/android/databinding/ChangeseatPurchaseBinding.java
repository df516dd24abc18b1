/*
 * Abstract binding for R.layout.changeseat_purchase that exposes the table holder and the nested
 * cart footer binding as final fields, set once through the protected constructor. Each static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Holds the purchase table holder of R.layout.changeseat_purchase (one table per traveler is added at run time) and the included cart footer.
 */
public abstract class ChangeseatPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout changeseatPurchaseTableholder;

  /**
   * Binding of the included kart_footer layout, so its views are reached through this object
   * rather than by id on the root.
   */
  @NonNull
  public final com.aa.android.ui.american.databinding.KartFooterBinding kartFooter;

  protected ChangeseatPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout changeseatPurchaseTableholder,
      com.aa.android.ui.american.databinding.KartFooterBinding kartFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeseatPurchaseTableholder = changeseatPurchaseTableholder;
    this.kartFooter = kartFooter;
  }

  @NonNull
  public static ChangeseatPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeseatPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangeseatPurchaseBinding>inflateInternal(inflater, R.layout.changeseat_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeseatPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeseatPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is not attached anywhere and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ChangeseatPurchaseBinding>inflateInternal(inflater, R.layout.changeseat_purchase, null, false, component);
  }

  public static ChangeseatPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeseatPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view tree already inflated from changeseat_purchase and narrows
    // the general ViewDataBinding result to this class.
    return (ChangeseatPurchaseBinding)bind(component, view, R.layout.changeseat_purchase);
  }
}
